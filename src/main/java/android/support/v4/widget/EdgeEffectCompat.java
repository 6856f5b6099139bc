/*
 * Gives views one overscroll edge-glow API that works across platform levels: a static
 * implementation is chosen once when the class loads, and each instance holds only an opaque
 * effect object that every call hands back to that implementation. Level 14 and up forward to the
 * platform EdgeEffect through EdgeEffectCompatIcs, and level 21 also routes the two-argument pull
 * through EdgeEffectCompatLollipop; older levels get a do-nothing version. A caller sets the size,
 * feeds pulls, releases and absorbs from its touch and fling handling, and calls draw each frame
 * while draw returns true.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;

public final class EdgeEffectCompat {

    /**
     * Chosen once at class load from the platform level; every instance shares it.
     */
    private static EdgeEffectImpl IMPL;

    static {
        // Level 21 and up gets the pull that also takes the touch displacement; 14 to 20 wraps the
        // platform EdgeEffect; anything older gets the no-op.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The level 21 test must come first, since those platforms also pass the level 14
            // test.
            IMPL = new EdgeEffectLollipopImpl();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            IMPL = new EdgeEffectIcsImpl();
        } else {
            IMPL = new BaseEdgeEffectImpl();
        }
    }

    /**
     * Platform effect object from the chosen implementation; it is null below level 14, so it is
     * only ever passed back into IMPL, never used directly.
     */
    private Object mEdgeEffect;

    /**
     * Creates the wrapped edge effect for the provided context.
     * @param context Context used to create the EdgeEffect
     */
    public EdgeEffectCompat(Context context) {
        // The implementation creates the effect, and every later call on this instance passes it
        // back, so one EdgeEffectCompat is tied to one effect for its whole life.
        mEdgeEffect = IMPL.newEdgeEffect(context);
    }

    /**
     * Set the size of this edge effect.
     *
     * @param width Effect width
     * @param height Effect height
     */
    public void setSize(int width, int height) {
        // Width and height are the area the glow covers; the no-op version ignores them.
        IMPL.setSize(mEdgeEffect, width, height);
    }

    /**
     * Reports if this edge effect's animation is finished.
     *
     * @return true if the animation is finished, false if drawing should continue on the next frame.
     */
    public boolean isFinished() {
        return IMPL.isFinished(mEdgeEffect);
    }

    /**
     * Immediately finish the current animation.
     */
    public void finish() {
        IMPL.finish(mEdgeEffect);
    }


    /**
     * Forwards the one-argument pull; the platform versions report true after any pull so the
     * caller redraws, while the no-op reports false.
     */
    @Deprecated
    public boolean onPull(float deltaDistance) {
        return IMPL.onPull(mEdgeEffect, deltaDistance);
    }

    /**
     * Below level 21 the displacement is ignored and this behaves like the one-argument pull.
     */
    public boolean onPull(float deltaDistance, float displacement) {
        return IMPL.onPull(mEdgeEffect, deltaDistance, displacement);
    }

    /**
     * Call when the object is released after being pulled.
     */
    public boolean onRelease() {
        // Returns whether the effect is finished once released; the no-op version always returns
        // false.
        return IMPL.onRelease(mEdgeEffect);
    }

    /**
     * Starts the glow from a fling hitting the edge at the given velocity; returns true on level
     * 14 and up and false on the no-op.
     */
    public boolean onAbsorb(int velocity) {
        return IMPL.onAbsorb(mEdgeEffect, velocity);
    }

    /**
     * Draw into the provided canvas.
     *
     * @param canvas Canvas to draw into
     * @return true if drawing should continue beyond this frame to continue the
     *         animation
     */
    public boolean draw(Canvas canvas) {
        // On level 14 and up the return comes from the platform effect itself, unlike pull and
        // absorb, which always return true there.
        return IMPL.draw(mEdgeEffect, canvas);
    }



    /**
     * Every method takes the effect as Object, so only EdgeEffectCompatIcs and
     * EdgeEffectCompatLollipop cast it to the platform EdgeEffect; an effect made by a different
     * implementation would fail that cast.
     */
    interface EdgeEffectImpl {
        Object newEdgeEffect(Context context);

        void setSize(Object edgeEffect, int width, int height);

        boolean isFinished(Object edgeEffect);

        boolean onPull(Object edgeEffect, float deltaDistance);

        boolean onPull(Object edgeEffect, float deltaDistance, float displacement);

        boolean onRelease(Object edgeEffect);

        boolean onAbsorb(Object edgeEffect, int velocity);

        boolean draw(Object edgeEffect, Canvas canvas);

        void finish(Object edgeEffect);

    }

    /**
     * No-op used below level 14: nothing is created, the effect always reports finished and never
     * asks for another frame, so callers draw nothing.
     */
    static class BaseEdgeEffectImpl implements EdgeEffectImpl {
        @Override
        public Object newEdgeEffect(Context context) {
            // This null becomes mEdgeEffect; no method of this class reads its argument, so the
            // null is never dereferenced.
            return null;
        }

        @Override
        public void setSize(Object edgeEffect, int width, int height) {
        }

        @Override
        public boolean isFinished(Object edgeEffect) {
            return true;
        }

        @Override
        public boolean onPull(Object edgeEffect, float deltaDistance) {
            return false;
        }

        @Override
        public boolean onPull(Object edgeEffect, float deltaDistance, float displacement) {
            return false;
        }

        @Override
        public boolean onRelease(Object edgeEffect) {
            return false;
        }

        @Override
        public boolean onAbsorb(Object edgeEffect, int velocity) {
            return false;
        }

        @Override
        public boolean draw(Object edgeEffect, Canvas canvas) {
            return false;
        }

        @Override
        public void finish(Object edgeEffect) {
        }
    }

    /**
     * Forwards each call unchanged to EdgeEffectCompatIcs, the only place at this level that
     * touches the platform class.
     */
    static class EdgeEffectIcsImpl implements EdgeEffectImpl {
        @Override
        public Object newEdgeEffect(Context context) {
            return EdgeEffectCompatIcs.newEdgeEffect(context);
        }

        @Override
        public void setSize(Object edgeEffect, int width, int height) {
            EdgeEffectCompatIcs.setSize(edgeEffect, width, height);
        }

        @Override
        public boolean isFinished(Object edgeEffect) {
            return EdgeEffectCompatIcs.isFinished(edgeEffect);
        }

        @Override
        public boolean onPull(Object edgeEffect, float deltaDistance) {
            return EdgeEffectCompatIcs.onPull(edgeEffect, deltaDistance);
        }

        @Override
        public boolean onPull(Object edgeEffect, float deltaDistance, float displacement) {
            // Fall back onto the old method
            return EdgeEffectCompatIcs.onPull(edgeEffect, deltaDistance);
        }

        @Override
        public boolean onRelease(Object edgeEffect) {
            return EdgeEffectCompatIcs.onRelease(edgeEffect);
        }

        @Override
        public boolean onAbsorb(Object edgeEffect, int velocity) {
            return EdgeEffectCompatIcs.onAbsorb(edgeEffect, velocity);
        }

        @Override
        public boolean draw(Object edgeEffect, Canvas canvas) {
            return EdgeEffectCompatIcs.draw(edgeEffect, canvas);
        }

        @Override
        public void finish(Object edgeEffect) {
            EdgeEffectCompatIcs.finish(edgeEffect);
        }
    }

    /**
     * Only the three-argument pull differs; every other call is inherited from EdgeEffectIcsImpl.
     */
    static class EdgeEffectLollipopImpl extends EdgeEffectIcsImpl {
        @Override
        public boolean onPull(Object edgeEffect, float deltaDistance, float displacement) {
            return EdgeEffectCompatLollipop.onPull(edgeEffect, deltaDistance, displacement);
        }
    }
}
