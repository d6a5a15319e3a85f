/*
 * Message inbox. On creation it first lists the messages already stored in the local database. It
 * then posts the highest stored message id from BaseApp.getMaxMsgId to msg/list and saves each
 * returned message through ServiceMsg. When the reply holds at least one message, it shows a toast
 * and rebuilds the list from the database, so rows come only from local storage and never straight
 * from the reply. The refresh icon repeats the same request, and tapping a row opens
 * MsgViewActivity with that row's id.
 */
package com.vallalio.piaoliangnvren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgActivity extends Activity {
    
	/**
	 * This is set in onCreate before the first read, and both the callback and read_from_db build
	 * ServiceMsg from it.
	 */
	public Context context;
	
	HttpConnection.CallbackListener callbackListener = new HttpConnection.CallbackListener(){

		@Override
		public void callBack(String result) {
			// A null result or "fail" shows a toast. An unparsed reply further down returns
			// silently, with no toast.
			if(result== null || result.equals("fail")){
				BaseApp.showToast(R.string.net_error);
				return;
			}
			Map<String,Object> ary = BaseApp.getMap(result);
			
			if(ary==null){
				return;
			}
			
			if(ary.get("header").toString().equals("200")){		
				// Every field is read with toString, and the numeric ones go through
				// Integer.parseInt, so each of them must arrive as plain integer text.
				List<Map<String, Object>> list = BaseApp.getList(ary.get("body").toString());
				
				ModMsg modMsg; 
				for(int i=0;i<list.size();i++){
					Map<String,Object> tm = list.get(i);
					
					modMsg = new ModMsg( Integer.parseInt(tm.get("id").toString()),
							Integer.parseInt(tm.get("parent_id").toString()),
							Integer.parseInt(tm.get("msg_type").toString()),
							Integer.parseInt(tm.get("admin_id").toString()),
							Integer.parseInt(tm.get("user_id").toString()),
							tm.get("title").toString(),
							tm.get("content").toString(),
							tm.get("img_urls").toString(),
							tm.get("add_time").toString(),
							tm.get("read_time").toString());
					
					ServiceMsg serviceMsg = new ServiceMsg(context);
					serviceMsg.add(modMsg);
				}
				
				// An empty list means nothing newer came back, so no toast is shown and the list
				// is not rebuilt.
				if(list.size()>0){
					BaseApp.showToast(R.string.update_toast_msg);
					read_from_db();
				}
	
				
				
			}else{
				BaseApp.showToast(R.string.data_error);
			}
			
		}
	};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg);

        TextView app_name =(TextView)findViewById(R.id.app_name);
        app_name.setText("信息");
        
        
        context = this;
        // Local rows are shown before the network call, so the list fills even when the request
        // fails.
        read_from_db();
        new HttpConnection().post("msg/list", "id=" + BaseApp.getMaxMsgId(), callbackListener);
        
        ImageView btn_refresh = (ImageView)findViewById(R.id.btn_refresh);
        btn_refresh.setVisibility(View.VISIBLE);
        btn_refresh.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				BaseApp.showToast("正在刷新...");
				new HttpConnection().post("msg/list", "id=" + BaseApp.getMaxMsgId(), callbackListener);
			}
        	
        });
    }
    
    public void read_from_db(){
    	
    	ServiceMsg serviceMsg = new ServiceMsg(context);
		List<Map<String,Object>> dblist = new ArrayList<Map<String,Object>>();
		// Only rows whose parent_id is 0 are listed; other rows stay in the table.
		List<ModMsg> msgs = serviceMsg.getList("parent_id=0");
     	// With no stored rows, no adapter is set and the ListView keeps whatever it showed before.
     	if(!msgs.isEmpty()) {
     		// DBのメッセージを一覧表示用のデータに変換
		 for (ModMsg msg : msgs) {
			 HashMap<String,Object> map2 = new HashMap<String,Object>();
			 // The id is stored as a String, and the click handler reads it back with toString.
			 map2.put("id", String.valueOf(msg.getId()));
			 map2.put("title", msg.getTitle());
			 map2.put("content", msg.getContent());
			 map2.put("add_time", msg.getAdd_time());
			 dblist.add(map2);
		 }

		// The from keys and to view ids pair by position: title goes to item_title, content to
		// item_content, add_time to item_time, img_status to img_status and id to msg_id.
		SearchAdapter adapter = new SearchAdapter(
		     context,
		     dblist,
		     R.layout.msg_list_item,
		     new String[]{"title","content","add_time","img_status","id"},
		     new int[]{R.id.item_title,R.id.item_content,R.id.item_time,R.id.img_status,R.id.msg_id});

			 ListView lv = (ListView)findViewById(R.id.msg_list);
			 lv.setAdapter(adapter);

			 // Each rebuild sets a new click listener, which replaces the previous one.
			 lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					ListView lv = (ListView)parent;
					// getItemAtPosition returns the HashMap built above for that row, so its "id"
					// entry is the message id.
					String msg_id = ((HashMap)lv.getItemAtPosition(position)).get("id").toString();
					
					
					// 对话ページに移る
					Intent intent = new Intent(MsgActivity.this,MsgViewActivity.class);
					intent.putExtra("msg_id", msg_id);
					startActivity(intent);
				}
			 		
			 });
		}
    }
    
    /* (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
    	super.onResume();
    	// TCAgent gets each resume here and each pause in onPause.
    	TCAgent.onResume(this);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
    	super.onPause();
    	TCAgent.onPause(this);
    }
}
