package android.support.v4.d;

import android.annotation.TargetApi;
import android.widget.EdgeEffect;

/**
 * Only reached through the level 21 branch of a, where the pull also takes the displacement.
 */
@TargetApi(21)
class c {
    public static boolean a(Object edgeEffect, float deltaDistance, float displacement) {
        ((EdgeEffect) edgeEffect).onPull(deltaDistance, displacement);
        // Reports true like b's pull so the caller redraws.
        return true;
    }
}
