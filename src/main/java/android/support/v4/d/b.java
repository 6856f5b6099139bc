package android.support.v4.d;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

/**
 * Only reached through the level 14 branch of a, where the platform EdgeEffect exists.
 */
@TargetApi(14)
class b {
    public static Object a(Context context) {
        return new EdgeEffect(context);
    }

    public static void a(Object edgeEffect, int width, int height) {
        ((EdgeEffect) edgeEffect).setSize(width, height);
    }

    public static boolean a(Object edgeEffect) {
        return ((EdgeEffect) edgeEffect).isFinished();
    }

    public static boolean a(Object edgeEffect, float deltaDistance) {
        ((EdgeEffect) edgeEffect).onPull(deltaDistance);
        // Pull and absorb always report true so the caller redraws.
        return true;
    }

    public static boolean a(Object edgeEffect, int velocity) {
        ((EdgeEffect) edgeEffect).onAbsorb(velocity);
        return true;
    }

    public static boolean a(Object edgeEffect, Canvas canvas) {
        return ((EdgeEffect) edgeEffect).draw(canvas);
    }

    public static void b(Object edgeEffect) {
        ((EdgeEffect) edgeEffect).finish();
    }

    public static boolean c(Object edgeEffect) {
        final EdgeEffect edge = (EdgeEffect)edgeEffect;
        // Release must run before the check so the result reflects the released state.
        edge.onRelease();
        return edge.isFinished();
    }
}
