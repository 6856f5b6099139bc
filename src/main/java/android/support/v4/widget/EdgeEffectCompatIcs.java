/*
 * Casts the opaque effect object back to the platform EdgeEffect and forwards each call, turning
 * the platform's void pull, absorb and release into the boolean results EdgeEffectCompat returns.
 */
package android.support.v4.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.widget.EdgeEffect;

/**
 * Only reached through the level 14 branch of EdgeEffectCompat, where the platform EdgeEffect
 * exists.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class EdgeEffectCompatIcs {
    public static Object newEdgeEffect(Context context) {
        // Each EdgeEffectCompat instance gets its own EdgeEffect here, which is then passed in as
        // edgeEffect to every other method.
        return new EdgeEffect(context);
    }

    public static void setSize(Object edgeEffect, int width, int height) {
        ((EdgeEffect) edgeEffect).setSize(width, height);
    }

    public static boolean isFinished(Object edgeEffect) {
        return ((EdgeEffect) edgeEffect).isFinished();
    }

    public static boolean onPull(Object edgeEffect, float deltaDistance) {
        ((EdgeEffect) edgeEffect).onPull(deltaDistance);
        // Pull and absorb always report true so the caller redraws.
        return true;
    }

    public static boolean onAbsorb(Object edgeEffect, int velocity) {
        ((EdgeEffect) edgeEffect).onAbsorb(velocity);
        // Same constant true as the pull, whatever the velocity.
        return true;
    }

    public static boolean draw(Object edgeEffect, Canvas canvas) {
        // Unlike pull and absorb, draw passes on the platform's own answer about whether another
        // frame is needed.
        return ((EdgeEffect) edgeEffect).draw(canvas);
    }

    public static void finish(Object edgeEffect) {
        ((EdgeEffect) edgeEffect).finish();
    }

    public static boolean onRelease(Object edgeEffect) {
        final EdgeEffect edge = (EdgeEffect)edgeEffect;
        // Release must run before the check so the result reflects the released state.
        edge.onRelease();
        return edge.isFinished();
    }
}
