/*
 * Runs EdgeEffectCompat and ScrollerCompat under Robolectric against the platform EdgeEffect and
 * OverScroller, checking that each wrapper call reaches the real object. The edge test swaps in a
 * shadow so the effect reacts to pulls; the scroller test moves time forward by idling the paused
 * main looper rather than sleeping.
 */
package android.support.v4.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.EdgeEffect;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEdgeEffect;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The host's EdgeEffect with the glow that a watch draws, so a pull reaches the effect. */
    @Implements(EdgeEffect.class)
    public static class GlowEdgeEffect extends ShadowEdgeEffect {
        @Implementation
        @Override
        protected int getCurrentEdgeEffectBehavior() {
            return 0;
        }
    }

    @Test
    @Config(shadows = GlowEdgeEffect.class)
    public void edgeEffectActsOnPlatformEffect() {
        EdgeEffectCompat edge = new EdgeEffectCompat(context);
        edge.setSize(200, 100);
        assertTrue(edge.isFinished());

        // After a pull the effect is mid-animation, so isFinished turns false and draw asks for
        // another frame.
        assertTrue(edge.onPull(0.3f, 0.5f));
        assertFalse(edge.isFinished());
        assertTrue(edge.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888))));
        // Released but not yet faded out, so onRelease reports false; finish then forces the
        // finished state.
        assertFalse(edge.onRelease());
        edge.finish();
        assertTrue(edge.isFinished());

        assertTrue(edge.onPull(0.3f));
        assertFalse(edge.isFinished());
        edge.finish();
        // The finish just before resets the effect, so the absorb starts from idle and can be seen
        // to make it active again.
        assertTrue(edge.onAbsorb(2000));
        assertFalse(edge.isFinished());
    }

    @Test
    public void scrollerActsOnPlatformOverScroller() {
        ScrollerCompat scroller = ScrollerCompat.create(context, null);
        scroller.startScroll(0, 0, 300, 600, 1000);
        assertEquals(300, scroller.getFinalX());
        assertEquals(600, scroller.getFinalY());
        assertFalse(scroller.isFinished());
        // Advancing the clock 500 ms puts the 1000 ms scroll partway, so after computeScrollOffset
        // the position lies strictly between start and end on both axes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(scroller.computeScrollOffset());
        assertTrue(scroller.getCurrX() > 0 && scroller.getCurrX() < 300);
        assertTrue(scroller.getCurrY() > 0 && scroller.getCurrY() < 600);
        assertTrue(scroller.getCurrVelocity() > 0);
        scroller.abortAnimation();
        assertTrue(scroller.isFinished());
        // abortAnimation moved straight to the final point, so x reads 300 without another
        // computeScrollOffset.
        assertEquals(300, scroller.getCurrX());

        // Horizontal bounds 0 to 0 and zero x velocity keep x fixed; y flings at 2000 within 0 to
        // 5000.
        scroller.fling(0, 0, 0, 2000, 0, 0, 0, 5000);
        assertFalse(scroller.isFinished());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(scroller.computeScrollOffset());
        assertTrue(scroller.getCurrY() > 0);
        assertTrue(scroller.getCurrVelocity() > 0);
    }
}
