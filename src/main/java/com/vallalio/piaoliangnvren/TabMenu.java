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
    }

    private void addTab(final String tag, Class<?> cls, int channel) {
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tag).setContent(new Intent(this, cls)));
        findViewById(channel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabHost.setCurrentTabByTag(tag);
            }
        });
    }
}
