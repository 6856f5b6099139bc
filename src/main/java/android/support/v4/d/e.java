package android.support.v4.d;

import android.annotation.TargetApi;
import android.widget.OverScroller;

/**
 * Only reached through d when the platform level reports velocity support.
 */
@TargetApi(14)
class e {
    public static float a(OverScroller overScroller) {
        return overScroller.getCurrVelocity();
    }
}
