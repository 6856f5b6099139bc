package android.support.v4.d;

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
        a edge = new a(context);
        edge.a(200, 100);
        assertTrue(edge.a());

        assertTrue(edge.a(0.3f, 0.5f));
        assertFalse(edge.a());
        assertTrue(edge.a(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888))));
        assertFalse(edge.c());
        edge.b();
        assertTrue(edge.a());

        assertTrue(edge.a(0.3f));
        assertFalse(edge.a());
        edge.b();
        assertTrue(edge.a(2000));
        assertFalse(edge.a());
    }

    @Test
    public void scrollerActsOnPlatformOverScroller() {
        d scroller = d.a(context, null);
        scroller.a(0, 0, 300, 600, 1000);
        assertEquals(300, scroller.d());
        assertEquals(600, scroller.e());
        assertFalse(scroller.a());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(scroller.g());
        assertTrue(scroller.b() > 0 && scroller.b() < 300);
        assertTrue(scroller.c() > 0 && scroller.c() < 600);
        assertTrue(scroller.f() > 0);
        scroller.h();
        assertTrue(scroller.a());
        assertEquals(300, scroller.b());

        scroller.a(0, 0, 0, 2000, 0, 0, 0, 5000);
        assertFalse(scroller.a());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(scroller.g());
        assertTrue(scroller.c() > 0);
        assertTrue(scroller.f() > 0);
    }
}
