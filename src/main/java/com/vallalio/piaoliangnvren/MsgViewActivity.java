/*
 * Shows one message thread and lets the user post a reply to it. onCreate takes the message id
 * from the launching intent and calls read_from_db. read_from_db loads that message and its
 * replies from the local store, oldest first, and hands them to MsgAdapter for the list. The reply
 * button posts the typed text to the server. On a 200 reply the returned message is saved locally
 * and read_from_db runs again, so the new reply appears when the adapter is rebuilt.
 */
package com.vallalio.piaoliangnvren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgViewActivity extends Activity {
	
	String msg_id;
	Button btn_re;
	EditText re_content;
	Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_view);
		
		Intent intent = getIntent();
		// msg_id must be a decimal integer string, because read_from_db parses it with
		// Integer.parseInt.
		msg_id = intent.getStringExtra("msg_id");
		
		TextView txt_title = (TextView) findViewById(R.id.app_name);
		txt_title.setText("信息");
		
		btn_re = (Button) findViewById(R.id.btn_resend);
		btn_re.setOnClickListener(btn_re_listener);
		
		// Kept so the reply callback can build a ServiceMsg against this activity.
		context = this;
		
		read_from_db();
	}
	
	/**
	 * Builds a new adapter on every call instead of updating the old one, so it can be re-run
	 * after a reply is saved.
	 */
	public void read_from_db(){
		ServiceMsg serviceMsg = new ServiceMsg(this);
		List<Map<String, Object>> dblist = new ArrayList<Map<String, Object>>();
		
		int id = Integer.parseInt(msg_id);
		// With msg_id "7" the clause is "id=7 OR parent_id=7 ORDER BY id ASC", giving the root
		// message first and then its replies in id order.
		List<ModMsg> msgs = serviceMsg.getList("id="+id+" OR parent_id="+id+" ORDER BY id ASC");
		
		for(ModMsg msg : msgs){
			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("id", String.valueOf(msg.getId()));
			map2.put("time", msg.getAdd_time());
			map2.put("content", msg.getContent());
			// getView turns this value into a string and compares it with "1" to choose which side
			// the bubble sits on.
			map2.put("msg_type", msg.getMsg_type());
			map2.put("img", msg.getImg_urls());
			dblist.add(map2);
		}
		
		MsgAdapter adapter = new MsgAdapter(this, dblist);
		
		ListView lv = (ListView) findViewById(R.id.msg_view_list);
		lv.setAdapter(adapter);
	}
	
	private View.OnClickListener btn_re_listener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			
			// The button is given back when the reply comes, whatever it says.
			btn_re.setEnabled(false);
			btn_re.setText("发送中");
			re_content = (EditText)findViewById(R.id.re_content);
			
			HttpConnection.CallbackListener callbacklistener = new HttpConnection.CallbackListener(){
				@Override
				public void callBack(String result) {
					btn_re.setEnabled(true);
					btn_re.setText(R.string.btn_ref);
					// Null and "fail" both count as a network error; the button was already given
					// back above, before any check.
					if(result == null || result.equals("fail")){
						BaseApp.showToast(R.string.net_error);
					}
					else{
						Map<String, Object> ary = BaseApp.getMap(result);
						if(ary == null){
							BaseApp.showToast(R.string.net_error);
						}else{
							// Header "200" means success; the body is then parsed again as its own
							// map holding the saved message.
							if(ary.get("header").toString().equals("200")){
								BaseApp.showToast(R.string.ret_re);
								Map<String, Object> tm = BaseApp.getMap(ary.get("body").toString());
								
								if(tm == null){
									BaseApp.showToast(R.string.server_error);
									return;
								}
								
								// Every listed key must be in the body, since each is read with
								// toString, and the numeric ones must parse as integers.
								ModMsg modMsg = new ModMsg(
									Integer.parseInt(tm.get("id").toString()),
									Integer.parseInt(tm.get("parent_id").toString()),
									Integer.parseInt(tm.get("msg_type").toString()),
									Integer.parseInt(tm.get("admin_id").toString()),
									Integer.parseInt(tm.get("user_id").toString()),
									tm.get("title").toString(),
									tm.get("content").toString(),
									tm.get("img_urls").toString(),
									tm.get("add_time").toString(),
									tm.get("read_time").toString()
								);
								
								ServiceMsg serviceMsg = new ServiceMsg(context);
								serviceMsg.add(modMsg);
								
								// The input is cleared only after the reply is stored, and the
								// reload then shows it at the end of the thread.
								re_content.setText("");
								read_from_db();
							}else{
								// Any other header shows the server's own "msg" text.
								BaseApp.showToast(ary.get("msg").toString());
							}
						}
					}
					
				}
			};
			
			// The content is URL-encoded, so "&", "=", "+" or "%" in the text stay part of it.
			new HttpConnection().post("msg/resend", "content="+Uri.encode(re_content.getText().toString())+"&parent_id="+msg_id, callbacklistener);
		}
	};
	
	/**
	 * Tells TCAgent the page is active; onPause reports the matching end.
	 */
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
	
	 /**
	  * Serves the maps built by read_from_db. getView inflates a new row on every call and does
	  * not reuse convertView.
	  */
	 class MsgAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
		 
		LayoutInflater layoutInflater;

		
		private List<Map<String, Object>> listInner=null;
		public MsgAdapter(Context context){
			
		}
		public MsgAdapter(Context context, List<Map<String, Object>> list){
			this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.listInner = list;
		}
		public int getCount() {
			return listInner.size();
		}
		public Object getItem(int arg0) {
			return listInner.get(arg0);
		}
		public long getItemId(int position) {
			// The item id is simply the row position.
			return position;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
		
			LinearLayout linearLayout = (LinearLayout)layoutInflater.inflate(R.layout.msg_view_item, null);
			TextView msg_content = (TextView)linearLayout.findViewById(R.id.msg_content);
			msg_content.setText(listInner.get(position).get("content").toString());
			
			TextView msg_time = (TextView)linearLayout.findViewById(R.id.msg_time);
			msg_time.setText(listInner.get(position).get("time").toString());
			
			// The image view is filled and shown only when "img" is non-null and non-empty;
			// otherwise it keeps the layout's own setting.
			if(listInner.get(position).get("img") != null && !listInner.get(position).get("img").toString().equals("")){
				ImageView img = (ImageView)linearLayout.findViewById(R.id.img);
				BaseApp.setViewImage(img, listInner.get(position).get("img").toString());
				img.setVisibility(View.VISIBLE);
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				
			}
			
			RelativeLayout rl = (RelativeLayout)linearLayout.findViewById(R.id.msg_layout);
			// A msg_type of "1" gets the msg_in background aligned right; any other value gets
			// msg_out aligned left.
			if(listInner.get(position).get("msg_type").toString().equals("1")){
				rl.setBackgroundResource(R.drawable.msg_in);
				rl.setGravity(Gravity.RIGHT);
			}else{
				rl.setBackgroundResource(R.drawable.msg_out);
				rl.setGravity(Gravity.LEFT);
			}

			return linearLayout;
		}
		
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		}
	
	}

}
