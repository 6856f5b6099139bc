/*
 * Reads the current speed of an OverScroller for ScrollerCompat, kept apart so that call sits in
 * its own class marked for level 14.
 */
package android.support.v4.widget;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.OverScroller;

/**
 * Only reached through ScrollerCompat when the platform level reports velocity support.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class ScrollerCompatIcs {
    public static float getCurrVelocity(OverScroller overScroller) {
        return overScroller.getCurrVelocity();
    }
}
