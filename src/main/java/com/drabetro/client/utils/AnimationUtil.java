/*
 * Starts an activity whose screen slides in from the left while the old one fades out.
 */
package com.drabetro.client.utils;

import android.app.Activity;
import android.content.Intent;

public class AnimationUtil {

    /**
     * Starts the activity sliding in from the side; type 0 is the only transition there is.
     */
    public static void setActivityAnimation(Activity activity, Intent intent, int type) {
        activity.startActivity(intent);
        // Must follow startActivity to apply to this transition.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }
}
