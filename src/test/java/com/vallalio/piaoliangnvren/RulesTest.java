package com.vallalio.piaoliangnvren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

/** The rules that the jobs rest on: refusals, errors, checks and the id filters. */
public class RulesTest extends AppTest {

    /** A port on this machine that nothing listens on. */
    static String closedServer() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        return "http://localhost:" + socket.getLocalPort() + "/";
    }

    @Test
    public void launcherOpensLogInWhenNothingIsSavedOrTheLogInIsRefused() throws Exception {
        IsalonActivity launcher = start(IsalonActivity.class, null);
        assertTrue(launcher.isFinishing());
        open(LoginActivity.class, launcher);
        prefs().edit().putString("mobile", register()).putString("password", "wrong").commit();
        IsalonActivity refused = start(IsalonActivity.class, null);
        until(refused::isFinishing);
        open(LoginActivity.class, refused);
    }

    @Test
    public void logInAndRegisterAskForEmptyFieldsWithoutPosting() {
        LoginActivity login = start(LoginActivity.class, null);
        EditText mobile = (EditText) login.findViewById(R.id.edt_mobile);
        EditText pwd = (EditText) login.findViewById(R.id.edt_pwd);
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", mobile.getError().toString());
        mobile.setText("13900000000");
        click(login, R.id.txt_reg);
        assertEquals("请输入密码", pwd.getError().toString());
        click(login, R.id.btn_login);
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        assertTrue(screen(login).endsWith("会员登录\n还没有账号？立即注册\n"));
    }

    @Test
    public void logInShowsTheRefusalOrANetErrorAndStays() throws Exception {
        String mobile = register();
        LoginActivity login = logInForm(mobile, "wrong");
        click(login, R.id.btn_login);
        until(() -> "手机号或密码错误".equals(toast()));
        HttpConnection.base = closedServer();
        click(login, R.id.btn_login);
        until(() -> string(R.string.net_error).equals(toast()));
        HttpConnection.base = "http://localhost:" + server.port() + "/img.png?";
        type(login, R.id.edt_pwd, "pw");
        click(login, R.id.btn_login);
        settle();
        assertEquals(string(R.string.net_error), toast());
        assertEquals(3, ShadowToast.shownToastCount());
        assertFalse(login.isFinishing());
        assertEquals("会员登录", ((Button) login.findViewById(R.id.btn_login)).getText().toString());
    }

    @Test
    public void registerRefusesATakenMobile() throws Exception {
        LoginActivity login = logInForm(register(), "pw");
        click(login, R.id.txt_reg);
        until(() -> "该手机号已注册".equals(toast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void logInWithoutAutoLoginSavesNothing() throws Exception {
        String mobile = register();
        LoginActivity login = logInForm(mobile, PASSWORD);
        ((CheckBox) login.findViewById(R.id.chb_auto_login)).setChecked(false);
        click(login, R.id.btn_login);
        until(login::isFinishing);
        open(TabMenu.class, login);
        assertNull(prefs().getString("mobile", null));
        assertEquals("0", BaseApp.getSavedUserId());
    }

    @Test
    public void listScreensReportARefusedOrFailedFetch() throws Exception {
        HttpConnection.base = "http://localhost:" + server.port() + "/unknown/";
        tab("news", NewsActivity.class);
        until(() -> string(R.string.data_error).equals(toast()));
        HttpConnection.base = closedServer();
        tab("type", TypeActivity.class);
        until(() -> string(R.string.net_error).equals(toast()));
    }

    @Test
    public void aSecondFetchAsksOnlyForNewerItems() throws Exception {
        NewsActivity news = tab("news", NewsActivity.class);
        until(() -> screen(news).contains("新店开业"));
        news.findViewById(R.id.btn_refresh).performClick();
        assertEquals("正在刷新...", toast());
        settle();
        assertEquals("正在刷新...", toast());
        assertEquals(3, new ServiceNews(news).getList("").size());
    }

    @Test
    public void serviceStaysQuietWhenNothingIsNew() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new ServiceNews(app).add(new ModNews(1000, 1, 0, "", "", "", "", ""));
        new ServiceMsg(app).add(new ModMsg(100000, 0, 0, 1, 0, "", "", "", "", ""));
        new ServiceProduct(app).add(new ModProduct(100000, 0, 1, 1, "", "", "", "", "", "", "", 0));
        Robolectric.buildService(MyService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(600));
        settle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void replyAndOrderButtonsComeBackAfterAFailedPost() throws Exception {
        new ServiceMsg(RuntimeEnvironment.getApplication()).add(new ModMsg(2, 0, 0, 1, 0, "本月活动", "礼品", "", "", ""));
        HttpConnection.base = closedServer();
        MsgViewActivity thread = start(MsgViewActivity.class, intent(MsgViewActivity.class).putExtra("msg_id", "2"));
        type(thread, R.id.re_content, "你好");
        click(thread, R.id.btn_resend);
        until(() -> thread.findViewById(R.id.btn_resend).isEnabled());
        assertEquals("发送", ((Button) thread.findViewById(R.id.btn_resend)).getText().toString());
        OrderActivity order = start(OrderActivity.class, intent(OrderActivity.class).putExtra("product_id", "1"));
        click(order, R.id.btn_order);
        until(() -> order.findViewById(R.id.btn_order).isEnabled());
        assertEquals(string(R.string.btn_order), ((Button) order.findViewById(R.id.btn_order)).getText().toString());
        assertEquals(string(R.string.net_error), toast());
    }

    @Test
    public void replyAndOrderArePostedAsTyped() throws Exception {
        register();
        new ServiceMsg(RuntimeEnvironment.getApplication()).add(new ModMsg(2, 0, 0, 1, 0, "本月活动", "礼品", "", "", ""));
        MsgViewActivity thread = start(MsgViewActivity.class, intent(MsgViewActivity.class).putExtra("msg_id", "2"));
        type(thread, R.id.re_content, "a&b=c+d 100%");
        click(thread, R.id.btn_resend);
        until(() -> toast() != null);
        assertEquals("a&b=c+d 100%", new ServiceMsg(thread).getList("parent_id=2").get(0).getContent());
        OrderActivity order = start(OrderActivity.class, intent(OrderActivity.class).putExtra("product_id", "1"));
        type(order, R.id.order_content, "&product_id=999");
        click(order, R.id.btn_order);
        until(order::isFinishing);
        assertEquals(string(R.string.ret_order), toast());
    }

    @Test
    public void threadShowsTheMessagesImage() throws Exception {
        MsgViewActivity thread = openNewestThread();
        ListView list = (ListView) thread.findViewById(R.id.msg_view_list);
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.img).getVisibility());
    }
}
