/*
 * Shows the more_update layout, sets its app_name title view to the software-update heading, and
 * reports each resume and pause to TCAgent.
 */
package com.vallalio.piaoliangnvren;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;

public class MoreUpdateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_update);
        TextView app_name = (TextView) findViewById(R.id.app_name);
        app_name.setText("软件更新");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The TCAgent calls pair each onResume with an onPause.
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }
}
