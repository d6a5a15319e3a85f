/*
 * Sends an order for one product along with a free-text note. onCreate reads product_id and
 * product_title from the launching intent and shows the title. The order button posts the note and
 * the product id to "order/create". On a 200 reply the screen closes; on any other reply the error
 * is shown and the form stays for another try.
 */
package com.vallalio.piaoliangnvren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

public class OrderActivity extends Activity {
	
	Button btn_order;
	EditText order_content;
	Context context;
	String product_id;
	String product_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order);
		
		TextView txt_title = (TextView) findViewById(R.id.app_name);
		txt_title.setText("订购");
		
		Intent intent = getIntent();
		// product_id is added to the request body as is, without encoding.
		this.product_id = intent.getStringExtra("product_id");
		this.product_title = intent.getStringExtra("product_title");
		
		btn_order = (Button)findViewById(R.id.btn_order);
		order_content = (EditText)findViewById(R.id.order_content);
		btn_order.setOnClickListener(order_listener);
		
		TextView txt_product_title = (TextView) findViewById(R.id.product_title);
		txt_product_title.setText(product_title);
	}
	
	View.OnClickListener order_listener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// The button is given back when the reply comes, so a failed order can be sent again.
			btn_order.setEnabled(false);
			btn_order.setText("正在提交订购请求，请稍后...");
			order_content = (EditText)findViewById(R.id.order_content);
			
			HttpConnection.CallbackListener callbacklistener = new HttpConnection.CallbackListener(){
				@Override
				public void callBack(String result) {
					btn_order.setEnabled(true);
					btn_order.setText(R.string.btn_order);
					// Null and "fail" both count as a network error; the button was given back
					// above before any check.
					if(result == null || result.equals("fail")){
						BaseApp.showToast(R.string.net_error);
					}
					else{
						Map<String, Object> ary = BaseApp.getMap(result);
						if(ary == null){
							BaseApp.showToast(R.string.net_error);
						}else{
							// Header "200" confirms the order with a toast and closes this screen;
							// any other header shows the server's "msg" text.
							if(ary.get("header").toString().equals("200")){
								BaseApp.showToast(R.string.ret_order);
								finish();
							}else{
								BaseApp.showToast(ary.get("msg").toString());
							}
						}
					}
					
				}
			};
			
			// The note is URL-encoded, so "&", "=", "+" or "%" in it stay part of it.
			new HttpConnection().post(
					"order/create", 
					"content="+Uri.encode(order_content.getText().toString())+"&product_id="+product_id,
					callbacklistener
			);
			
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
}
