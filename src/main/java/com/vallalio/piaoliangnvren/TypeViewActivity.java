/*
 * Shows one product, read from the local store by the product_id string passed in the Intent, and
 * offers share and order buttons. onCreate parses that id, loads the row through
 * ServiceProduct.getRow, and fills the title, content, both prices, the is_sale marker and the
 * image. The order button passes the same id and the title on screen to OrderActivity.
 */
package com.vallalio.piaoliangnvren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;

public class TypeViewActivity extends Activity {
	Context context;
	String product_id;
	TextView product_content;
	TextView product_title;
	TextView txt_mp;
	TextView txt_up;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.type_view);
        TextView app_name = (TextView) findViewById(R.id.app_name);
        app_name.setText("项目");
        
        // The extra is a String; Integer.parseInt below throws NumberFormatException if it is
        // missing or not numeric.
        product_id = getIntent().getStringExtra("product_id");
        
        ServiceProduct serviceProduct = new ServiceProduct(this);
		ModProduct product = serviceProduct.getRow(Integer.parseInt(product_id));
		
		product_content = (TextView) findViewById(R.id.product_content);		
		product_title = (TextView) findViewById(R.id.product_title);
		txt_mp = (TextView) findViewById(R.id.txt_mp);
		txt_up = (TextView) findViewById(R.id.txt_up);
		
		ImageView product_img = (ImageView) findViewById(R.id.product_img);
		
		product_content.setText(product.getContent().toString());
		product_title.setText(product.getName().toString());
		txt_mp.setText("市场价："+product.getMarket_price());
		txt_up.setText("会员价："+product.getUser_price());
		// dot_zk is made visible only when is_sale is 1.
		if(product.getIs_sale()==1){
			ImageView dot_zk = (ImageView) findViewById(R.id.dot_zk);
			dot_zk.setVisibility(View.VISIBLE);
		}

		// The image is loaded and center-cropped only for a non-null, non-empty URL; otherwise
		// product_img is left unchanged.
		if(product.getImg_urls()!=null&&!"".equals(product.getImg_urls())){
			BaseApp.setViewImage(product_img, product.getImg_urls());
			product_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		
		Button btn_share = (Button) findViewById(R.id.btn_share);
		btn_share.setOnClickListener(shareListener);
		
		Button btn_order = (Button) findViewById(R.id.btn_order);
		btn_order.setOnClickListener(orderListener);
	}	
	
	View.OnClickListener shareListener = new View.OnClickListener(){
        public void onClick(View arg0) {
        	// The mms-sms MIME type with ACTION_VIEW opens an SMS composer that has sms_body
        	// filled in.
        	Intent it = new Intent(Intent.ACTION_VIEW);
			it.putExtra("sms_body", "我正在试用晨曦客户端，晨曦品牌最新产品、资讯、服务、优惠活动一手掌握，爱美的你也来了解一下吧！下载: http://app.example/download/apk/client.apk");
			it.setType("vnd.android-dir/mms-sms");
			startActivity(it);
    	}
    };
    View.OnClickListener orderListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(TypeViewActivity.this,OrderActivity.class);
			intent.putExtra("product_id", product_id);
			// Sends the CharSequence now in product_title, which is why that view is kept as a
			// field.
			intent.putExtra("product_title", product_title.getText());
			startActivity(intent);
		}
	};
	@Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }
}
