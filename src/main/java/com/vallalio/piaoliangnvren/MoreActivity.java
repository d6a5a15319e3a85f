/*
 * Settings menu whose onCreate binds five text rows to click listeners. The rows log out, open the
 * contact, subscription or update screens, or start a share message. Logout blanks the mobile and
 * password entries in the "isalon" preferences that LoginActivity writes, then returns to
 * LoginActivity.
 */
package com.vallalio.piaoliangnvren;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;

public class MoreActivity extends Activity {
    
	TextView txt_logout,txt_about,txt_dingyue,txt_update,txt_share;
	
	
	// ログアウト
	private View.OnClickListener logout_listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Only mobile and password are overwritten with empty strings. They are not removed,
			// and uid stays in the preferences.
			SharedPreferences pf = getSharedPreferences("isalon",MODE_PRIVATE);
			SharedPreferences.Editor editor = pf.edit();
			editor.putString("mobile", "");
			editor.putString("password", "");
			editor.commit();
				
			
			Intent intent = new Intent(MoreActivity.this,LoginActivity.class);
			startActivity(intent);
			// Finishing removes this menu from the back stack, so Back on the login screen does
			// not return here.
			MoreActivity.this.finish();
		}
	};
	
	// 連絡先を表示する
	private View.OnClickListener about_listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The contact, subscription and update screens all start without finishing this one,
			// so Back returns to the menu.
			Intent intent = new Intent(MoreActivity.this,MoreAboutActivity.class);
			startActivity(intent);
		}
	};
	

	
	// 購読設定
	private View.OnClickListener dingyue_listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MoreActivity.this,MoreDingyueActivity.class);
			startActivity(intent);
		}
	};
	
	private View.OnClickListener update_listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MoreActivity.this,MoreUpdateActivity.class);
			startActivity(intent);
		}
	};
	
	private View.OnClickListener share_listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// An ACTION_VIEW intent with MIME type vnd.android-dir/mms-sms and an sms_body extra
			// asks a messaging app to open a draft prefilled with the share text.
			Intent it = new Intent(Intent.ACTION_VIEW);
			it.putExtra("sms_body", "我正在试用漂亮女人客户端，漂亮女人品牌最新产品、资讯、服务、优惠活动一手掌握，爱美的你也来了解一下吧！下载: http://apps.example/download/apk/client.apk");	
			it.setType("vnd.android-dir/mms-sms");
			startActivity(it);
		}
	};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);

		txt_logout = (TextView)findViewById(R.id.txt_logout);
		txt_about = (TextView)findViewById(R.id.txt_about);
		txt_dingyue = (TextView)findViewById(R.id.txt_dingyue);
		txt_update = (TextView)findViewById(R.id.txt_update);
		txt_share = (TextView)findViewById(R.id.txt_share);
		
		txt_logout.setOnClickListener(logout_listener);
		txt_about.setOnClickListener(about_listener);
		txt_dingyue.setOnClickListener(dingyue_listener);
		txt_update.setOnClickListener(update_listener);
		txt_share.setOnClickListener(share_listener);
		
		
		TextView app_name =(TextView)findViewById(R.id.app_name);
		// Other screens write their own title into the same app_name view id.
		app_name.setText("更多...");
		
		
	}
	
	/* (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
    	super.onResume();
    	// Each resume is reported to TCAgent here and each pause in onPause, keeping the calls
    	// paired.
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
