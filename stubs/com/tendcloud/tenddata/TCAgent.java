/*
 * Stand-in for the TalkingData analytics agent, which can't be had here: the app reports each
 * screen's resume and pause to it, and this stand-in sends nothing anywhere.
 */
package com.tendcloud.tenddata;

import android.app.Activity;

public class TCAgent {
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
