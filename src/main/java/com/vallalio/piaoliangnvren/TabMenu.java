/*
 * Builds the five-tab main screen. Each tab is keyed by a tag and shows the activity named in its
 * intent, and tabs are switched by clicks on separate channel views in the layout rather than by
 * the TabHost's indicators. channel tracks the one button shown as selected, and since the first
 * tab is current at start, channel1 is selected to match.
 */
package com.vallalio.piaoliangnvren;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

/**
 * メイン画面：資訊、項目、優惠、信息、更多の五つのタブ
 */
public class TabMenu extends TabActivity {

    TabHost tabHost;
    View channel; // 表示中のタブのボタン

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_menu);

        tabHost = getTabHost();
        addTab("news", NewsActivity.class, R.id.channel1);
        addTab("type", TypeActivity.class, R.id.channel2);
        addTab("sale", SaleActivity.class, R.id.channel3);
        addTab("msg", MsgActivity.class, R.id.channel4);
        addTab("more", MoreActivity.class, R.id.channel5);
        channel = findViewById(R.id.channel1);
        channel.setSelected(true);
    }

    private void addTab(final String tag, Class<?> cls, int channelId) {
        // The indicator is just the tag text; switching comes from the listener set on the channel
        // view below.
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tag).setContent(new Intent(this, cls)));
        findViewById(channelId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabHost.setCurrentTabByTag(tag);
                // The old button is cleared before the clicked one is remembered, so exactly one
                // button stays selected. Clicking the current button clears it and then selects it
                // again.
                channel.setSelected(false);
                channel = v;
                v.setSelected(true);
            }
        });
    }
}
