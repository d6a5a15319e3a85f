/*
 * The README's start. Robolectric, the app's host here, has no launcher of its own, so this plays
 * the launcher's part and no more: it starts the activity that the manifest marks MAIN/LAUNCHER,
 * follows each activity that the app starts (through TabMenu, its current tab's own intent) and
 * prints the screen it reaches and the texts on it.
 * -Dserver=URL: the salon server (default http://localhost:8080/); -Dmobile=.. -Dpassword=..: a
 * log-in saved on the device, as after "自动登录".
 */
package com.vallalio.piaoliangnvren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        HttpConnection.base = System.getProperty("server", HttpConnection.base);
        Context context = RuntimeEnvironment.getApplication();
        if (System.getProperty("mobile") != null) {
            context.getSharedPreferences("isalon", Context.MODE_PRIVATE).edit().putString("mobile", System.getProperty("mobile"))
                    .putString("password", System.getProperty("password", "")).commit();
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity;
        while (true) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            if (activity.isFinishing()) {
                intent = shadowOf(activity).getNextStartedActivity();
            } else if (activity instanceof TabMenu) {
                intent = shadowOf(shadowOf(((TabMenu) activity).getTabHost()).getCurrentTabSpec()).getContentAsIntent();
            } else {
                break;
            }
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + "\n" + screen(activity.getWindow().getDecorView()));
    }

    /** The texts of the visible views, one a line, list rows included. */
    static String screen(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            sb.append(text.length() > 0 ? text : ((TextView) view).getHint()).append('\n');
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                sb.append(screen(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(screen(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
