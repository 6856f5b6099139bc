package android.support.v4.widget;

import android.annotation.TargetApi;
import android.widget.OverScroller;

/**
 * Only reached through ScrollerCompat when the platform level reports velocity support.
 */
@TargetApi(14)
class ScrollerCompatIcs {
    public static float getCurrVelocity(OverScroller overScroller) {
        return overScroller.getCurrVelocity();
    }
}
