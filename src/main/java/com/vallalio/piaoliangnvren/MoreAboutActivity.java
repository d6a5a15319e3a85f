/*
 * Contact screen that sets a fixed title and posts an empty body to admin/about. On a header "200"
 * reply it shows the body's about text in txt_about. A null result, "fail" or an unparsed reply
 * shows a network-error toast, and any other header shows the server's msg.
 */
package com.vallalio.piaoliangnvren;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

public class MoreAboutActivity extends Activity {
	TextView txt_about;
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_about);
        TextView app_name =(TextView)findViewById(R.id.app_name);
        app_name.setText("联系我们");
        txt_about = (TextView)findViewById(R.id.txt_about);
        HttpConnection.CallbackListener callbacklistener = new HttpConnection.CallbackListener(){
			@Override
			public void callBack(String result) {
				// A null result is treated like "fail" here, unlike in LoginActivity's callbacks.
				if(result == null || result.equals("fail") ) {
					BaseApp.showToast(R.string.net_error);
				}else{
					Map<String,Object> ary = BaseApp.getMap(result);
					if(ary==null){
						BaseApp.showToast(R.string.net_error);
					}else if(ary.get("header").toString().equals("200")){
						// body is parsed again from its text form. txt_about keeps its layout text
						// until this reply arrives.
						Map<String,Object> body = BaseApp.getMap(ary.get("body").toString());
						txt_about.setText(body.get("about").toString());
					}else{
						BaseApp.showToast(ary.get("msg").toString());
					}
					
				}
			}
			
		};
		
		new HttpConnection().post("admin/about", "", callbacklistener);	
    }
    
    /* (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
    	super.onResume();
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
