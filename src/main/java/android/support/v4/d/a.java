package android.support.v4.d;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;

public final class a {

    /**
     * Chosen once at class load from the platform level; every instance shares it.
     */
    private static c b_3;

    static {
        // Level 21 and up gets the pull that also takes the touch displacement; 14 to 20 wraps the
        // platform EdgeEffect; anything older gets the no-op.
        if (Build.VERSION.SDK_INT >= 21) {
            b_3 = new d();
        } else if (Build.VERSION.SDK_INT >= 14) {
            b_3 = new b();
        } else {
            b_3 = new a_2();
        }
    }

    /**
     * Platform effect object from the chosen implementation; it is null below level 14, so it is
     * only ever passed back into b_3, never used directly.
     */
    private Object a;

    /**
     * Creates the wrapped edge effect for the provided context.
     * @param context Context used to create the EdgeEffect
     */
    public a(Context context) {
        a = b_3.a(context);
    }

    /**
     * Set the size of this edge effect.
     *
     * @param width Effect width
     * @param height Effect height
     */
    public void a(int width, int height) {
        b_3.a(a, width, height);
    }

    /**
     * Reports if this edge effect's animation is finished.
     *
     * @return true if the animation is finished, false if drawing should continue on the next frame.
     */
    public boolean a() {
        return b_3.a(a);
    }

    /**
     * Immediately finish the current animation.
     */
    public void b() {
        b_3.b(a);
    }


    @Deprecated
    public boolean a(float deltaDistance) {
        return b_3.a(a, deltaDistance);
    }

    /**
     * Below level 21 the displacement is ignored and this behaves like the one-argument pull.
     */
    public boolean a(float deltaDistance, float displacement) {
        return b_3.a(a, deltaDistance, displacement);
    }

    /**
     * Call when the object is released after being pulled.
     */
    public boolean c() {
        // Returns whether the effect is finished once released; the no-op version always returns
        // false.
        return b_3.c(a);
    }

    public boolean a(int velocity) {
        return b_3.a(a, velocity);
    }

    /**
     * Draw into the provided canvas.
     *
     * @param canvas Canvas to draw into
     * @return true if drawing should continue beyond this frame to continue the
     *         animation
     */
    public boolean a(Canvas canvas) {
        return b_3.a(a, canvas);
    }



    interface c {
        Object a(Context context);

        void a(Object edgeEffect, int width, int height);

        boolean a(Object edgeEffect);

        boolean a(Object edgeEffect, float deltaDistance);

        boolean a(Object edgeEffect, float deltaDistance, float displacement);

        boolean c(Object edgeEffect);

        boolean a(Object edgeEffect, int velocity);

        boolean a(Object edgeEffect, Canvas canvas);

        void b(Object edgeEffect);

    }

    /**
     * No-op used below level 14: nothing is created, the effect always reports finished and never
     * asks for another frame, so callers draw nothing.
     */
    static class a_2 implements c {
        @Override
        public Object a(Context context) {
            return null;
        }

        @Override
        public void a(Object edgeEffect, int width, int height) {
        }

        @Override
        public boolean a(Object edgeEffect) {
            return true;
        }

        @Override
        public boolean a(Object edgeEffect, float deltaDistance) {
            return false;
        }

        @Override
        public boolean a(Object edgeEffect, float deltaDistance, float displacement) {
            return false;
        }

        @Override
        public boolean c(Object edgeEffect) {
            return false;
        }

        @Override
        public boolean a(Object edgeEffect, int velocity) {
            return false;
        }

        @Override
        public boolean a(Object edgeEffect, Canvas canvas) {
            return false;
        }

        @Override
        public void b(Object edgeEffect) {
        }
    }

    static class b implements c {
        @Override
        public Object a(Context context) {
            return android.support.v4.d.b.a(context);
        }

        @Override
        public void a(Object edgeEffect, int width, int height) {
            android.support.v4.d.b.a(edgeEffect, width, height);
        }

        @Override
        public boolean a(Object edgeEffect) {
            return android.support.v4.d.b.a(edgeEffect);
        }

        @Override
        public boolean a(Object edgeEffect, float deltaDistance) {
            return android.support.v4.d.b.a(edgeEffect, deltaDistance);
        }

        @Override
        public boolean a(Object edgeEffect, float deltaDistance, float displacement) {
            // Fall back onto the old method
            return android.support.v4.d.b.a(edgeEffect, deltaDistance);
        }

        @Override
        public boolean c(Object edgeEffect) {
            return android.support.v4.d.b.c(edgeEffect);
        }

        @Override
        public boolean a(Object edgeEffect, int velocity) {
            return android.support.v4.d.b.a(edgeEffect, velocity);
        }

        @Override
        public boolean a(Object edgeEffect, Canvas canvas) {
            return android.support.v4.d.b.a(edgeEffect, canvas);
        }

        @Override
        public void b(Object edgeEffect) {
            android.support.v4.d.b.b(edgeEffect);
        }
    }

    /**
     * Only the three-argument pull differs; every other call is inherited from b.
     */
    static class d extends b {
        @Override
        public boolean a(Object edgeEffect, float deltaDistance, float displacement) {
            return android.support.v4.d.c.a(edgeEffect, deltaDistance, displacement);
        }
    }
}
