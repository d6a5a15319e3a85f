package com.vallalio.piaoliangnvren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.SalonServer;

/** Starts the stub server in-process on a free port and drives the app as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static SalonServer server;
    static int mobiles = 0;
    /** A password with the characters that a form body gives a meaning to. */
    static final String PASSWORD = "p&w=1+2";

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new SalonServer(0, "stubs/server/salon.txt");
        }
        HttpConnection.base = "http://localhost:" + server.port() + "/";
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lets the replies of the posts already sent land. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static String newMobile() {
        return String.valueOf(13900000000L + ++mobiles);
    }

    /** Registers a new user through the app's connection, which then holds that user's session. */
    static String register() throws InterruptedException {
        String mobile = newMobile();
        final String[] reply = new String[1];
        new HttpConnection().post("user/register", "mobile=" + mobile + "&password=" + Uri.encode(PASSWORD), result -> reply[0] = result);
        until(() -> reply[0] != null);
        return mobile;
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent intent(Class<? extends Activity> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Starts the activity that the given one started, checking that it is that class. */
    static <T extends Activity> T open(Class<T> cls, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Starts a main screen tab as TabMenu sets it up, from the tab's own intent. */
    static <T extends Activity> T tab(String tag, Class<T> cls) {
        TabMenu menu = start(TabMenu.class, null);
        return start(cls, shadowOf(shadowOf(menu.getTabHost()).getSpecByTag(tag)).getContentAsIntent());
    }

    static String screen(Activity activity) {
        return Start.screen(activity.getWindow().getDecorView());
    }

    /** Fills in the log-in form. */
    static LoginActivity logInForm(String mobile, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.edt_mobile, mobile);
        type(login, R.id.edt_pwd, password);
        return login;
    }

    /** Opens the thread of the salon's newest message from the messages tab. */
    static MsgViewActivity openNewestThread() throws InterruptedException {
        MsgActivity msg = tab("msg", MsgActivity.class);
        until(() -> screen(msg).contains("本月活动"));
        clickRow(msg, R.id.msg_list, 0);
        return open(MsgViewActivity.class, msg);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void clickRow(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("isalon", Context.MODE_PRIVATE);
    }
}
