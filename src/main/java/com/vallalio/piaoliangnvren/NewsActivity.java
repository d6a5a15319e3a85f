/*
 * Lists news stored on the device and fetches newer items and a banner from the server. onCreate
 * first fills the list from the local store, then posts "news/list" with the highest stored news
 * id and also posts "admin/get_banner". callbackListener saves each returned item and reloads the
 * list when at least one arrived. bannerListener loads the banner image and keeps its link in
 * banner_url for bannerOnClick. The refresh button sends the news request again.
 */
package com.vallalio.piaoliangnvren;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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

public class NewsActivity extends Activity {
	
	/**
	 * The callbacks reach the database through it; it holds this instance.
	 */
	public Context context;
	ImageView ad_img;
	/**
	 * Stays empty until the banner reply arrives; bannerOnClick ignores taps while it is empty.
	 */
	public String banner_url = "";
	
	HttpConnection.CallbackListener callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {

			// An empty reply is treated as a network error here, along with null and "fail".
			if(result == null || result.equals("") || result.equals("fail")){
				BaseApp.showToast(R.string.net_error);
			}else{
				Map<String, Object> ary = BaseApp.getMap(result);
				// A reply that does not parse as a map is dropped without a message.
				if(ary == null){
				}else{
					if(ary.get("header").toString().equals("200")){
						// On success the body is parsed as a list of maps, one per news item.
						List<Map<String, Object>> list = BaseApp.getList(ary.get("body").toString());
						
						for(int i = 0; i < list.size(); i++){
							
							Map<String, Object> tm = list.get(i);	
							
							ModNews modNews = new ModNews(
								Integer.parseInt(tm.get("id").toString()),
								Integer.parseInt(tm.get("admin_id").toString()),
								Integer.parseInt(BaseApp.getSavedUserId()),
								tm.get("title").toString(),
								tm.get("jj").toString(),
								tm.get("content").toString(),
								tm.get("img_urls").toString(),
								tm.get("add_time").toString()
							);
									
							ServiceNews serviceNews = new ServiceNews(context);
							serviceNews.add(modNews);
						}
						// The toast and the reload happen only when at least one item came back,
						// so an empty list leaves the screen as it was.
						if(list.size() > 0){
							BaseApp.showToast(R.string.update_toast_news);
							read_from_db();
						}
					}else{
						BaseApp.showToast(R.string.data_error);
					}
				}
			}
		
		}
	};
	
	HttpConnection.CallbackListener bannerListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {

			if(result == null || result.equals("") || result.equals("fail")){
				BaseApp.showToast(R.string.net_error);
			}else{
				Map<String, Object> ary = BaseApp.getMap(result);
				if(ary == null){
				}else{
					if(ary.get("header").toString().equals("200")){
						Map<String, Object> banner = BaseApp.getMap(ary.get("body").toString());
						// The body must hold "img_urls" and "link"; the image is made visible only
						// once both are set.
						BaseApp.setViewImage(ad_img, banner.get("img_urls").toString());
						banner_url = banner.get("link").toString();
						ad_img.setOnClickListener(bannerOnClick);
						ad_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
						ad_img.setVisibility(View.VISIBLE);
					}else{
						BaseApp.showToast(R.string.data_error);
					}
				}
			}
		
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news);
		
		TextView txt_title = (TextView) findViewById(R.id.app_name);
		ad_img = (ImageView) findViewById(R.id.ad_img);
		txt_title.setText("资讯");
		
		context = this;
		// Stored items appear before any network reply; the news callback calls read_from_db again
		// once new rows are saved.
		read_from_db();
		
		new HttpConnection().post("news/list", "id="+BaseApp.getMaxNewsId(), callbackListener);
		new HttpConnection().post("admin/get_banner", "", bannerListener);
		
		try{
			NotificationManager notify_manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			Notify dapNotify = new Notify(context, notify_manager);
			// Id 2 is the fixed id Notify.showNotify posts under, so opening this screen clears
			// the service's alert.
			dapNotify.cancel(2);
		}catch(Exception e){
		}
		
		ImageView btn_refresh = (ImageView) findViewById(R.id.btn_refresh);
		btn_refresh.setVisibility(View.VISIBLE);
		btn_refresh.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View arg0) { 
				BaseApp.showToast("正在刷新...");
				new HttpConnection().post("news/list", "id="+BaseApp.getMaxNewsId(), callbackListener);
			} 
		});
		
	}
	
	public void read_from_db(){
		ServiceNews serviceNews = new ServiceNews(context);
		List<Map<String, Object>> dblist = new ArrayList<Map<String, Object>>();
		
		// An empty filter asks the store for every row.
		List<ModNews> newss = serviceNews.getList("");
		
		// When the store is empty no adapter or click listener is set, so the list stays as the
		// layout left it.
		if(!newss.isEmpty()){
			for(ModNews news : newss){
				HashMap<String, Object> map2 = new HashMap<String, Object>();
				map2.put("id", String.valueOf(news.getId()));
				map2.put("title", news.getTitle());
				map2.put("jj", news.getJj());
				map2.put("img", news.getImg_urls());
				dblist.add(map2);
				Log.e("TTT", map2.toString());
			}
			
			// Keys bind to views in order: title to item_title, jj to item_jj, img to item_img, id
			// to news_id.
			SearchAdapter adapter = new SearchAdapter(context, dblist, 
				R.layout.news_list_item, 
			    new String[] {"title","jj","img","id"}, 
			    new int[] {R.id.item_title,R.id.item_jj,R.id.item_img,R.id.news_id}
			);
			
			ListView lv = (ListView) findViewById(R.id.news_list);
			lv.setAdapter(adapter);
			
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					ListView lv = (ListView) parent;
					// The row map's "id" string goes out as the "news_id" extra, which
					// NewsViewActivity parses as an integer.
					String news_id = ((Map<String, Object>) lv.getItemAtPosition(position)).get("id").toString();
											
					Intent intent = new Intent(NewsActivity.this, NewsViewActivity.class);
					intent.putExtra("news_id", news_id);
					startActivity(intent);
				}
			});
		}
	}
	
	View.OnClickListener bannerOnClick = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// Null or empty links are ignored, so taps before the banner reply do nothing.
			if(banner_url!=null && !"".equals(banner_url)){
				BaseApp.showToast("正在跳转到" + banner_url);
				Intent intent = new Intent();
				// ACTION_VIEW with the link as data lets the system pick an app to open it.
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(banner_url);
				intent.setData(content_url);
				startActivity(intent);
			}
		}
	};
	
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
	
}
