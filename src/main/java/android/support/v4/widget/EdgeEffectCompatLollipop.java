/*
 * Forwards the two-argument pull, which also takes where along the edge the touch is, to the
 * platform EdgeEffect after casting the opaque object EdgeEffectCompat keeps.
 */
package android.support.v4.widget;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.EdgeEffect;

/**
 * Only reached through the level 21 branch of EdgeEffectCompat, where the pull also takes the
 * displacement.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class EdgeEffectCompatLollipop {
    /**
     * The cast throws ClassCastException for anything but an object made by
     * EdgeEffectCompatIcs.newEdgeEffect.
     */
    public static boolean onPull(Object edgeEffect, float deltaDistance, float displacement) {
        ((EdgeEffect) edgeEffect).onPull(deltaDistance, displacement);
        // Reports true like EdgeEffectCompatIcs's pull so the caller redraws.
        return true;
    }
}
