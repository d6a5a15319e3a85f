/*
 * Shows the welcome layout, then logs in with the mobile number and password saved in the "isalon"
 * preferences. It opens the main tabs or the log-in screen depending on the reply. If either value
 * is empty, it goes to the log-in screen at once without contacting the server. Every path ends in
 * open, which starts the next screen and finishes this one.
 */
package com.vallalio.piaoliangnvren;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

/**
 * 起動画面：保存したアカウントで自動ログインし、できなければログイン画面へ
 */
public class IsalonActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);

        SharedPreferences pf = getSharedPreferences("isalon", MODE_PRIVATE);
        String mobile = pf.getString("mobile", "");
        String password = pf.getString("password", "");
        if (mobile.equals("") || password.equals("")) {
            open(LoginActivity.class);
            return;
        }

        // Both values are passed through Uri.encode so that characters such as &, = or + in a
        // password do not split the form body.
        new HttpConnection().post("user/login", "mobile=" + Uri.encode(mobile) + "&password=" + Uri.encode(password), new HttpConnection.CallbackListener() {
            @Override
            public void callBack(String result) {
                Map<String, Object> ary = BaseApp.getMap(result);
                // Only a JSON reply whose header field reads 200 counts as success. The "fail"
                // string from a network error parses to null and falls through to the log-in
                // screen.
                if (ary != null && ary.get("header").toString().equals("200")) {
                    open(TabMenu.class);
                } else {
                    open(LoginActivity.class);
                }
            }
        });
    }

    private void open(Class<?> cls) {
        startActivity(new Intent(this, cls));
        // finish takes the launcher off the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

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
