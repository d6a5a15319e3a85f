/*
 * Drives each job of the app in Robolectric against the stub salon server that AppTest starts. The
 * jobs covered are log-in at start and from the form, registering, the five-tab main screen, the
 * news, product, sale, order, message and more screens, and the boot receiver's notifying service.
 * Each test starts the screen a user would see first, waits with until for background posts to
 * land, follows started intents with open, and compares the flattened screen text or the saved
 * preferences. Tests that need a session call register first, because the process-wide cookie
 * store then carries that user's session to the app's later posts.
 */
package com.vallalio.piaoliangnvren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TabHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** One test for each job of the app, from the screen that starts it. */
public class JobsTest extends AppTest {

    @Test
    public void launcherLogsInWithTheSavedAccount() throws Exception {
        // register creates the account and leaves its session cookie in place. Saving mobile and
        // PASSWORD makes the launcher post a log-in instead of opening LoginActivity at once.
        prefs().edit().putString("mobile", register()).putString("password", PASSWORD).commit();
        IsalonActivity launcher = start(IsalonActivity.class, null);
        // The launcher finishes only inside the reply callback, so waiting for isFinishing waits
        // for the server's answer.
        until(launcher::isFinishing);
        open(TabMenu.class, launcher);
    }

    @Test
    public void logInSavesTheAccountAndOpensTheMainScreen() throws Exception {
        String mobile = register();
        LoginActivity login = logInForm(mobile, PASSWORD);
        click(login, R.id.btn_login);
        until(login::isFinishing);
        open(TabMenu.class, login);
        assertEquals(mobile, prefs().getString("mobile", null));
        assertEquals(PASSWORD, prefs().getString("password", null));
        // The uid must be a positive decimal with no leading zero, so the default "0" or an empty
        // value fails this check.
        assertTrue(prefs().getString("uid", "").matches("[1-9][0-9]*"));
    }

    @Test
    public void registerSavesTheAccountForTheNextStartEvenWithoutAutoLogin() throws Exception {
        String mobile = newMobile();
        // Auto-log-in is unchecked here to show that registering saves the account anyway. The
        // later launcher can only reach TabMenu if both the mobile and the password were stored.
        LoginActivity login = logInForm(mobile, PASSWORD);
        ((CheckBox) login.findViewById(R.id.chb_auto_login)).setChecked(false);
        click(login, R.id.txt_reg);
        until(login::isFinishing);
        open(TabMenu.class, login);
        assertEquals(mobile, prefs().getString("mobile", null));
        IsalonActivity launcher = start(IsalonActivity.class, null);
        until(launcher::isFinishing);
        open(TabMenu.class, launcher);
    }

    @Test
    public void mainScreenSwitchesBetweenFiveTabs() {
        TabMenu menu = start(TabMenu.class, null);
        TabHost host = menu.getTabHost();
        String[] tags = {"news", "type", "sale", "msg", "more"};
        Class<?>[] screens = {NewsActivity.class, TypeActivity.class, SaleActivity.class, MsgActivity.class, MoreActivity.class};
        int[] channels = {R.id.channel1, R.id.channel2, R.id.channel3, R.id.channel4, R.id.channel5};
        // The tabs are walked from last to first so that each click changes the current tab,
        // including the final click back to news, which is current at start.
        for (int i = 4; i >= 0; i--) {
            Intent content = shadowOf(shadowOf(host).getSpecByTag(tags[i])).getContentAsIntent();
            assertEquals(screens[i].getName(), content.getComponent().getClassName());
            click(menu, channels[i]);
            assertEquals(tags[i], host.getCurrentTabTag());
            assertTrue(menu.findViewById(channels[i]).isSelected());
        }
        // After the walk ends on news, the type button selected one step earlier must have been
        // cleared.
        assertFalse(menu.findViewById(R.id.channel2).isSelected());
        assertEquals("资讯\n项目\n优惠\n信息\n更多\n", screen(menu));
    }

    @Test
    public void newsShowsNewItemsAndTheBannerAndClearsTheNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notice is posted first so the test can check that opening the news tab cancels it.
        new Notify(app, manager).showNotify("您有1条新资讯", "", "");
        NewsActivity news = tab("news", NewsActivity.class);
        assertNull(shadowOf(manager).getNotification(2));
        until(() -> screen(news).startsWith("资讯\n会员积分兑换\n积分可兑换护理\n冬季护肤讲座\n"));
        // The three news items from the server are also stored locally, and are read back with an
        // empty filter.
        assertEquals(3, new ServiceNews(app).getList("").size());
        ImageView banner = (ImageView) news.findViewById(R.id.ad_img);
        until(() -> banner.getVisibility() == View.VISIBLE && banner.getDrawable() != null);
        banner.performClick();
        // Clicking the banner starts an intent whose data string is the banner link from the stub.
        assertEquals("http://localhost/banner", shadowOf(news).getNextStartedActivity().getDataString());
    }

    @Test
    public void newsItemOpensItsPage() throws Exception {
        NewsActivity news = tab("news", NewsActivity.class);
        until(() -> screen(news).contains("新店开业"));
        // Row 2 is the third item, and its page shows the heading, the title and the content.
        clickRow(news, R.id.news_list, 2);
        NewsViewActivity page = open(NewsViewActivity.class, news);
        assertEquals("资讯\n新店开业\n新店开业，全场护理项目八折，欢迎光临。\n", screen(page));
    }

    @Test
    public void productsListsThoseNotOnSale() throws Exception {
        TypeActivity type = tab("type", TypeActivity.class);
        until(() -> screen(type).contains("深层清洁面部护理"));
        // Only three of the four stored products are listed here; the fourth is the one on sale.
        assertEquals("项目\n肩颈舒缓按摩\n市场价:198元 会员价:158元\n补水保湿护理\n市场价:368元 会员价:268元\n"
                + "深层清洁面部护理\n市场价:298元 会员价:198元\n", screen(type));
        assertEquals(4, new ServiceProduct(type).getList("").size());
    }

    @Test
    public void saleListsEachProductOnSaleOnceAfterTheProductsTabAndAtTheNextStart() throws Exception {
        // The products tab loads first, then the sale tab opens twice, with settle letting each
        // load's posts finish. The sale item must still appear once and the local store must hold
        // four products, so repeated loads add no duplicates.
        TypeActivity type = tab("type", TypeActivity.class);
        until(() -> screen(type).contains("深层清洁面部护理"));
        tab("sale", SaleActivity.class);
        settle();
        SaleActivity sale = tab("sale", SaleActivity.class);
        settle();
        assertEquals("优惠\n美白焕肤套餐\n市场价:888元\n会员价588元\n", screen(sale));
        assertEquals(4, new ServiceProduct(sale).getList("").size());
    }

    @Test
    public void productPageShowsTheProductAndSharesAndOrdersIt() throws Exception {
        SaleActivity sale = tab("sale", SaleActivity.class);
        until(() -> screen(sale).contains("美白焕肤套餐"));
        clickRow(sale, R.id.product_list, 0);
        TypeViewActivity page = open(TypeViewActivity.class, sale);
        assertTrue(screen(page).startsWith("项目\n美白焕肤套餐\n市场价：888\n会员价：588\n美白焕肤套餐共五次，限时优惠。\n"));
        // dot_zk must be visible for this product, which was opened from the sale list.
        assertEquals(View.VISIBLE, page.findViewById(R.id.dot_zk).getVisibility());
        until(() -> ((ImageView) page.findViewById(R.id.product_img)).getDrawable() != null);
        click(page, R.id.btn_share);
        Intent share = shadowOf(page).getNextStartedActivity();
        // Share builds an SMS intent, chosen by MIME type, whose body mentions 下载.
        assertEquals("vnd.android-dir/mms-sms", share.getType());
        assertTrue(share.getStringExtra("sms_body").contains("下载"));
        click(page, R.id.btn_order);
        OrderActivity order = open(OrderActivity.class, page);
        assertTrue(screen(order).startsWith("订购\n美白焕肤套餐\n"));
    }

    @Test
    public void orderIsSentAndTheScreenCloses() throws Exception {
        register();
        // product_id is put as a String extra.
        OrderActivity order = start(OrderActivity.class, intent(OrderActivity.class).putExtra("product_id", "1"));
        type(order, R.id.order_content, "周六下午");
        click(order, R.id.btn_order);
        until(order::isFinishing);
        // A sent order shows the ret_order string as the latest toast.
        assertEquals(string(R.string.ret_order), toast());
    }

    @Test
    public void messagesListsTheSalonsMessages() throws Exception {
        MsgActivity msg = tab("msg", MsgActivity.class);
        until(() -> screen(msg).contains("本月活动"));
        // Times vary, so each yyyy-MM-dd HH:mm match is replaced by TIME before comparing. The
        // newest message is listed first.
        assertEquals("信息\n本月活动\n本月到店护理即送精美礼品一份。\nTIME\n欢迎加入\n欢迎成为我们的会员，有任何问题请在这里留言。\nTIME\n",
                screen(msg).replaceAll("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d", "TIME"));
    }

    @Test
    public void threadShowsTheMessageAndStoresTheReply() throws Exception {
        register();
        MsgViewActivity thread = openNewestThread();
        type(thread, R.id.re_content, "周六可以预约吗");
        click(thread, R.id.btn_resend);
        // The ret_re toast marks the reply as sent. The thread then lists the message, the reply,
        // the input hint and the send button.
        until(() -> string(R.string.ret_re).equals(toast()));
        assertEquals("信息\n本月到店护理即送精美礼品一份。\nTIME\n周六可以预约吗\nTIME\n请输入回复内容\n发送\n",
                screen(thread).replaceAll("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d", "TIME"));
        // The reply is stored locally under parent_id 2 and read back as the first row.
        assertEquals("周六可以预约吗", new ServiceMsg(thread).getList("parent_id=2").get(0).getContent());
    }

    @Test
    public void moreLogsOutAndOpensItsPages() {
        // Sample credentials are saved so the test can see that logging out blanks both.
        prefs().edit().putString("mobile", "13900000000").putString("password", "pw").commit();
        MoreActivity more = tab("more", MoreActivity.class);
        int[] items = {R.id.txt_about, R.id.txt_dingyue, R.id.txt_update};
        Class<?>[] pages = {MoreAboutActivity.class, MoreDingyueActivity.class, MoreUpdateActivity.class};
        for (int i = 0; i < 3; i++) {
            click(more, items[i]);
            assertEquals(pages[i].getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        }
        click(more, R.id.txt_share);
        assertEquals("vnd.android-dir/mms-sms", shadowOf(more).getNextStartedActivity().getType());
        click(more, R.id.txt_logout);
        open(LoginActivity.class, more);
        // Log-out leaves empty strings under the keys, so getString returns "" rather than the
        // null default.
        assertEquals("", prefs().getString("mobile", null));
        assertEquals("", prefs().getString("password", null));
    }

    @Test
    public void aboutShowsTheSalonsText() throws Exception {
        MoreAboutActivity about = start(MoreAboutActivity.class, null);
        // The about text shows up after the screen is built, so the test waits for it before
        // comparing.
        until(() -> screen(about).contains("电话"));
        assertEquals("联系我们\n我的美容院 电话：010-12345678 地址：幸福路88号 营业时间：10:00-21:00\n", screen(about));
    }

    @Test
    public void subscriptionAndUpdatePagesShowTheirText() {
        // Each page shows its heading set in code and one body line, and the patterns check only
        // key words of that line.
        assertTrue(screen(start(MoreDingyueActivity.class, null)).matches("订阅设置\n.*通知栏.*\n"));
        assertTrue(screen(start(MoreUpdateActivity.class, null)).matches("软件更新\n.*最新版本.*\n"));
    }

    @Test
    public void bootStartsTheServiceThatNotifiesWhatIsNew() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The boot broadcast must both show a toast and start MyService. Robolectric only records
        // the service start, so the test then creates the service itself.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toast().startsWith("我的美容院启动成功"));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(MyService.class, service).create();
        // Moving the main looper ahead 600 seconds runs at once any timed posts due within that
        // span, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(600));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        until(() -> shadowOf(manager).getNotification(2) != null);
        Notification notice = shadowOf(manager).getNotification(2);
        // The notice lists the three new news items first, and tapping it opens the launcher.
        assertTrue(notice.tickerText.toString().startsWith("您有3条新资讯、"));
        assertEquals(IsalonActivity.class.getName(), shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
