/*
 * Robolectric tests that create the wallpaper service, fake the GL ES version the device reports,
 * and drive the engine and renderer directly without a GL thread. They check that no renderer is
 * made without ES 2, and that settings reach both live and new renderers. They also check that
 * time advances by speed and freezes, that swipes map to zoom, and that a touch starts a thunder
 * flash that ends within a bounded number of frames.
 */
package sysanor.apps.nebulalwp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    MyWallpaperService service = Robolectric.buildService(MyWallpaperService.class).create().get();
    OpenGLES2WallpaperService.OpenGLES2Engine engine;
    MyRenderer renderer;

    void start(int glEsVersion) {
        ConfigurationInfo info = new ConfigurationInfo();
        // ConfigurationInfo encodes the major version in the high 16 bits: 0x20000 is ES 2.0 and
        // 0x10000 is ES 1.0.
        info.reqGlEsVersion = glEsVersion;
        shadowOf(service.getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(info);
        engine = (OpenGLES2WallpaperService.OpenGLES2Engine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        renderer = engine.rendererobj;
    }

    void surface() {
        start(0x20000);
        // The GL arguments are unused, so null stands in for them.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 480, 800);
        renderer.onDrawFrame(null);
    }

    @Test
    public void start() {
        start(0x10000);
        // Without ES 2 no renderer exists, yet offset and touch calls, even with a null event,
        // must not throw.
        assertNull(renderer);
        engine.onOffsetsChanged(0, 0, 0, 0, 0, 0);
        engine.onTouchEvent(null);
        start(0x20000);
        assertNotNull(renderer);
    }

    @Test
    public void settings() {
        start(0x20000);
        LiveWallpaperSettings screen = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
        ((CheckBoxPreference) screen.findPreference("livewallpaper_movement")).setChecked(false);
        // These are the speed, framerate and nebula values, in that order.
        String[] values = {"3", "30", "2"};
        for (int i = 0; i < 3; i++) {
            ListPreference list = (ListPreference) screen.findPreference("livewallpaper_testpattern" + (i == 0 ? "" : i + 1));
            list.setValue(values[i]);
            assertNotNull(list.getEntry());
        }
        // The first check covers the running renderer. The second start checks that a new engine
        // reads the saved values.
        assertCarried();
        start(0x20000);
        assertCarried();
    }

    void assertCarried() {
        assertTrue(renderer.stopRender);
        assertArrayEquals(new int[]{3, 30, 2}, new int[]{renderer.speed, renderer.framerate, renderer.selectednebula});
    }

    @Test
    public void draw() {
        surface();
        long before = SystemClock.uptimeMillis();
        renderer.onDrawFrame(null);
        // The frame sleeps until 50 ms after the one drawn in surface(), so at speed 2 time gains
        // at least 0.1.
        float moved = (SystemClock.uptimeMillis() - before) / 1000f * 2;
        assertTrue(moved >= 0.1f);
        assertEquals(moved, renderer.time, 1e-4f);
        renderer.stopRender = true;
        // With stopRender set, this frame must not change time.
        renderer.onDrawFrame(null);
        assertEquals(moved, renderer.time, 1e-4f);
    }

    @Test
    public void swipe() {
        start(0x20000);
        // Each pair is a horizontal offset and the zoom the renderer must then hold, using an
        // offset step of 0.5.
        float[][] offsetAndZoom = {{-0.5f, -1}, {0.25f, -0.75f}, {1, 0}};
        for (float[] pair : offsetAndZoom) {
            engine.onOffsetsChanged(pair[0], 0, 0.5f, 0, 0, 0);
            assertEquals(pair[1], renderer.zoom, 1e-6f);
        }
    }

    @Test
    public void touch() {
        surface();
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(renderer.showthunders);
        int frames = 0;
        // The cap of 100 stops the loop if the flash never ends.
        for (; renderer.showthunders && frames < 100; frames++) renderer.onDrawFrame(null);
        assertTrue(frames > renderer.thunderstarttime + 1 && frames <= 30);
    }
}
