/*
 * Shows locally stored products with is_sale 0 as a clickable list and keeps the store in step
 * with the server. onCreate draws the stored rows first, then posts to product/list with the
 * highest stored product id; the refresh button sends the same post. The shared callback saves
 * every returned product through ServiceProduct and redraws the list only if at least one of them
 * has is_sale 0. Tapping a row opens TypeViewActivity with that row's id.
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

public class TypeActivity extends Activity {
	/**
	 * Assigned in onCreate before read_from_db runs; read_from_db and the callback both
	 * build ServiceProduct from it.
	 */
	public Context context;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.type);
        TextView app_name = (TextView) findViewById(R.id.app_name);
        app_name.setText("项目");

        context = this;
        
        read_from_db();
        new HttpConnection().post("product/list","id="+BaseApp.getMaxProductId(), callbackListener);
        
        ImageView btn_refresh = (ImageView) findViewById(R.id.btn_refresh);
        btn_refresh.setVisibility(View.VISIBLE);
        btn_refresh.setOnClickListener(new View.OnClickListener(){
	        public void onClick(View arg0) {
	        	BaseApp.showToast("正在刷新...");
	        	new HttpConnection().post("product/list","id="+BaseApp.getMaxProductId(), callbackListener);
	        }
        });
    }
    HttpConnection.CallbackListener callbackListener = new HttpConnection.CallbackListener(){
        public void callBack(String result){
        	// A null or empty result and the literal "fail" all show the network error toast, and
        	// nothing is stored.
        	if(result==null || result.equals("") || result.equals("fail")){BaseApp.showToast(R.string.net_error);}
        	else{
				Map<String, Object> ary = BaseApp.getMap(result);

				if(ary!=null){
					// Only a header of 200 leads to parsing body; any other header shows the data
					// error toast, and a null map from getMap shows nothing.
					if(ary.get("header").toString().equals("200")){
						List<Map<String, Object>> list = BaseApp.getList(ary.get("body").toString());
						int type_counter = 0;
						for(int i=0;i<list.size();i++){
							Map<String, Object> tm = list.get(i);
							
							// Every returned product is stored, whatever its is_sale value; the
							// third argument is the user id from BaseApp, not a value from the
							// response.
							ModProduct modProduct = new ModProduct(
								Integer.parseInt(tm.get("id").toString()),
								Integer.parseInt(tm.get("admin_id").toString()),
								Integer.parseInt(BaseApp.getSavedUserId()),
								Integer.parseInt(tm.get("type_id").toString()),
								tm.get("name").toString(),
								tm.get("jj").toString(),
								tm.get("market_price").toString(),
								tm.get("user_price").toString(),
								tm.get("content").toString(),
								tm.get("img_urls").toString(),
								tm.get("add_time").toString(),
								Integer.parseInt(tm.get("is_sale").toString()));
							ServiceProduct serviceProduct = new ServiceProduct(context);
							serviceProduct.add(modProduct);
							// Example: three products with is_sale 0, 1, 0 give type_counter 2, so
							// the toast shows and the list is redrawn, and all three are stored.
							if(tm.get("is_sale").toString().equals("0")){type_counter++;}
						}
						if(type_counter>0){
							BaseApp.showToast(R.string.update_toast_type);
							read_from_db();//存入数据库后，重新加载数据
						}
					}else{
						BaseApp.showToast(R.string.data_error);
					}
				}
				
        	}
        }
    };
    public void read_from_db(){
    	ServiceProduct serviceProduct = new ServiceProduct(context);
    	
    	ListView lv;
    	SearchAdapter adapter;
    	List<Map<String, Object>> dblist = new ArrayList<Map<String, Object>>();
    	
		// If no row matches, the adapter and click listener are left unchanged, so any list
		// already on screen stays.
		List<ModProduct> list = serviceProduct.getList(" is_sale=0 ");
		if(!list.isEmpty()){
			for(ModProduct product:list){
        		Map<String, Object> map2 = new HashMap<String, Object>();
        		// id is stored as a String so the click handler can read it back with toString.
        		map2.put("id", String.valueOf(product.getId()));
        		map2.put("name", product.getName());
        		map2.put("market_price", product.getMarket_price());
        		map2.put("user_price", product.getUser_price());
        		// Example: market price 100 and user price 80 give 市场价:100元 会员价:80元, which fills
        		// item_jj.
        		map2.put("jj", "市场价:"+product.getMarket_price()+"元 会员价:"+product.getUser_price()+"元");
        		map2.put("img", product.getImg_urls());
        		
        		dblist.add(map2);
        	}
			
			adapter = new SearchAdapter(
				context, dblist,
				R.layout.type_list_item, new String[] { "name", "jj", "img", "id"},
				new int[] { R.id.item_name, R.id.item_jj, R.id.item_img, R.id.product_id});
			lv = (ListView) findViewById(R.id.product_list);
			lv.setAdapter(adapter);
	        
	        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            	ListView lv = (ListView) parent;
	            	// The item is the map built in read_from_db, so this is its id string.
	            	String product_id = ((Map<String, Object>) lv.getItemAtPosition(position)).get("id").toString();
	            	
	            	Intent intent = new Intent(TypeActivity.this,TypeViewActivity.class);
	            	intent.putExtra("product_id", product_id);
	            	startActivity(intent);
	            }
	        });
		}
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // TCAgent.onResume and onPause are called in matching pairs around the time this screen is
        // in the foreground.
        TCAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }
}
