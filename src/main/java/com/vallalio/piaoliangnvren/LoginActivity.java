/*
 * Login screen that checks that the mobile number and password are not empty, then posts them with
 * HttpConnection to user/login or user/register. When the reply's header is "200" it opens TabMenu
 * and finishes itself. Login saves mobile, password and the returned user id to the "isalon"
 * preferences only when the auto-login box is ticked; registration always saves them. Each request
 * disables the control that started it, and the callback enables it again.
 */
package com.vallalio.piaoliangnvren;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

/**
 * ログイン画面
 */
public class LoginActivity extends Activity {


    Button btn_login; // ボタンログイン
    CheckBox chb_login; // 自動ログイン
    TextView txt_reg; // 登録ボタン
    /**
     * Both edit fields are read again inside the callbacks when credentials are cached, so text
     * edited while a request is in flight is what gets saved.
     */
    EditText edt_mobile, edt_pwd; // エディットboxテーブル


    /**
     * ログインボタン
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            HttpConnection.CallbackListener callbackListener = new HttpConnection.CallbackListener() {
                @Override
                public void callBack(String result) {

                    // The button's label and enabled state come back first, whatever the outcome,
                    // so a failed request leaves the screen usable again.
                    btn_login.setEnabled(true);
                    btn_login.setText("会员登录");

                    // The literal "fail" is treated as a network failure; any other text is parsed
                    // as a response.
                    if (result.equals("fail")) {
                        BaseApp.showToast(R.string.net_error);
                        return;
                    } else {
                        // A null map is reported with the same network-error toast as "fail".
                        Map<String, Object> ary = BaseApp.getMap(result);
                        if (ary == null) {
                            BaseApp.showToast(R.string.net_error);
                            return;
                        }
                        // The reply map carries header, body and msg. Only header "200" counts as
                        // success; any other header shows msg as the error text.
                        if (ary.get("header").toString().equals("200")) {

                            // キャッシュログイン情報
                            if (chb_login.isChecked()) {
                                // body is turned back into text and parsed again with getMap to
                                // reach the user's id, which is stored as uid.
                                Map<String, Object> users = BaseApp.getMap(ary.get("body").toString());
                                SharedPreferences pf = getSharedPreferences("isalon", MODE_PRIVATE);
                                SharedPreferences.Editor editor = pf.edit();
                                // Stored values are trimmed, but the request sends the text
                                // untrimmed, so a password with edge spaces is cached differently
                                // from what was sent.
                                editor.putString("mobile", edt_mobile.getText().toString().trim());
                                editor.putString("password", edt_pwd.getText().toString().trim());
                                editor.putString("uid", users.get("id").toString());
                                // commit writes the preferences synchronously, so they are saved
                                // before this activity moves on.
                                editor.commit();
                            }

                            // メインインターフェースに移る
                            Intent intent = new Intent(LoginActivity.this, TabMenu.class);
                            startActivity(intent);
                            // Finishing here removes the login screen from the back stack, so Back
                            // from TabMenu does not return to it.
                            LoginActivity.this.finish();

                        } else {
                            BaseApp.showToast(ary.get("msg").toString());
                        }

                    }
                }
            };

            // Validation runs before any request is sent; an empty field gets an inline error and
            // nothing is posted. A value of only spaces passes this check.
            if (edt_mobile.getText().toString().equals("")) {
                edt_mobile.setError("请输入手机号");
                return;
            }
            if (edt_pwd.getText().toString().equals("")) {
                edt_pwd.setError("请输入密码");
                return;
            }

            // Uri.encode percent-encodes both values, so characters such as & or = in a password
            // do not split the form body.
            new HttpConnection().post("user/login", "mobile=" + Uri.encode(edt_mobile.getText().toString()) + "&password=" + Uri.encode(edt_pwd.getText().toString()), callbackListener);
            // The button is disabled only after the request is queued; the callback's first step
            // enables it again.
            btn_login.setEnabled(false);
            btn_login.setText("正在登录...");


        }

    };

    /**
     * アカウント登録
     */
    private View.OnClickListener reglistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (edt_mobile.getText().toString().equals("")) {
                edt_mobile.setError("请输入手机号");
                return;
            }
            if (edt_pwd.getText().toString().equals("")) {
                edt_pwd.setError("请输入密码");
                return;
            }

            // Removing the listener blocks a second registration while one is running; the
            // callback attaches reglistener again.
            txt_reg.setOnClickListener(null);
            txt_reg.setText(Html.fromHtml("<font color='#a7004a'>正在联网注册账号,请稍后...</font>"));

            HttpConnection.CallbackListener callbackListener = new HttpConnection.CallbackListener() {
                @Override
                public void callBack(String result) {

                    txt_reg.setOnClickListener(reglistener);
                    // The restored label uses colour #a7004a, not the #ffffff set in onCreate, so
                    // after one attempt the link shows in the other colour.
                    txt_reg.setText(Html.fromHtml("还没有账号？<font color='#a7004a'>立即注册</font>"));

                    if (result.equals("fail")) {
                        BaseApp.showToast(R.string.net_error);
                        return;
                    } else {
                        Map<String, Object> ary = BaseApp.getMap(result);
                        if (ary == null) {
                            BaseApp.showToast(R.string.net_error);
                            return;
                        }
                        if (ary.get("header").toString().equals("200")) {

                            // Unlike login, registration caches the credentials without checking
                            // the auto-login box.
                            Map<String, Object> users = BaseApp.getMap(ary.get("body").toString());
                            //ログイン情報をキャッシュ
                            SharedPreferences pf = getSharedPreferences("isalon", MODE_PRIVATE);
                            SharedPreferences.Editor editor = pf.edit();
                            editor.putString("mobile", edt_mobile.getText().toString().trim());
                            editor.putString("password", edt_pwd.getText().toString().trim());
                            editor.putString("uid", users.get("id").toString());
                            editor.commit();

                            // メインスクリーンへ
                            Intent intent = new Intent(LoginActivity.this, TabMenu.class);
                            startActivity(intent);
                            LoginActivity.this.finish();

                        } else {
                            BaseApp.showToast(ary.get("msg").toString());
                        }

                    }
                }
            };


            new HttpConnection().post("user/register", "mobile=" + Uri.encode(edt_mobile.getText().toString()) + "&password=" + Uri.encode(edt_pwd.getText().toString()), callbackListener);


        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.login);

        // control widget
        btn_login = (Button) findViewById(R.id.btn_login);
        txt_reg = (TextView) findViewById(R.id.txt_reg);

        edt_mobile = (EditText) findViewById(R.id.edt_mobile);
        edt_pwd = (EditText) findViewById(R.id.edt_pwd);

        chb_login = (CheckBox) findViewById(R.id.chb_auto_login);

        btn_login.setOnClickListener(clickListener);

        // 登録ボタン
        txt_reg.setText(Html.fromHtml("还没有账号？<font color='#ffffff'>立即注册</font>"));
        txt_reg.setOnClickListener(reglistener);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // TCAgent is told about every resume here and every pause in onPause, so the two calls
        // stay paired.
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }
}
