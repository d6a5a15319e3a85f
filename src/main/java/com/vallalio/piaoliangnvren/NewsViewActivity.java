/*
 * Shows one stored news item in full. It reads the news_id extra set by NewsActivity, loads that
 * row from the local store, and fills the title, the content and, when the item has an image
 * address, the image view.
 */
package com.vallalio.piaoliangnvren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;

public class NewsViewActivity extends Activity {
	
	Context context;
	String news_id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_view);
		
		Intent intent = getIntent();
		news_id = intent.getStringExtra("news_id");
		
		TextView txt_title = (TextView) findViewById(R.id.app_name);
		txt_title.setText("资讯");
		
		ServiceNews serviceNews = new ServiceNews(this);
		
		// news_id must parse as an integer, and the row that comes back is used without a check.
		ModNews news = serviceNews.getRow(Integer.parseInt(news_id));
		
		TextView news_content = (TextView)findViewById(R.id.news_content);
		TextView news_title = (TextView)findViewById(R.id.news_title);
		ImageView news_img = (ImageView)findViewById(R.id.news_img);
		
		news_content.setText(news.getContent().toString());
		news_title.setText(news.getTitle().toString());
		
		// The image is loaded only when its address is non-empty; otherwise the image view keeps
		// the layout's setting.
		if(news.getImg_urls()!=null && !"".equals(news.getImg_urls()) ){
			BaseApp.showToast("正在加载图片，来自" + news.getImg_urls() );
			BaseApp.setViewImage(news_img, news.getImg_urls());
			Log.i("TT", news.getImg_urls());
			news_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		
	}
	
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
}
