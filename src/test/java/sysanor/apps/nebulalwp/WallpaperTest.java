package sysanor.apps.nebulalwp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import android.os.SystemClock;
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

    // Starts an engine as the wallpaper host does.
    void start(int glEsVersion) {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = glEsVersion;
        shadowOf(service.getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(info);
        engine = (OpenGLES2WallpaperService.OpenGLES2Engine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        renderer = engine.rendererobj;
    }

    // Plays the GL thread up to its first frame.
    void surface() {
        start(0x20000);
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 480, 800);
        renderer.onDrawFrame(null);
    }

    @Test
    public void start() {
        service.getSharedPreferences(MyWallpaperService.SHARED_PREFS_NAME, 0).edit().putBoolean("livewallpaper_movement", false)
                .putString("livewallpaper_testpattern", "3").putString("livewallpaper_testpattern2", "30")
                .putString("livewallpaper_testpattern3", "2").commit();
        start(0x20000);
        assertTrue(renderer.stopRender);
        assertArrayEquals(new int[]{3, 30, 2}, new int[]{renderer.speed, renderer.framerate, renderer.selectednebula});
        start(0x10000);
        assertNull(renderer);
    }

    @Test
    public void draw() {
        surface();
        long before = SystemClock.uptimeMillis();
        renderer.onDrawFrame(null);
        float moved = (SystemClock.uptimeMillis() - before) / 1000f * 2;
        assertTrue(moved >= 0.1f); // 20 frames a second at most, at speed 2
        assertEquals(moved, renderer.time, 1e-4f);
        renderer.stopRender = true;
        renderer.onDrawFrame(null);
        assertEquals(moved, renderer.time, 1e-4f);
    }

    @Test
    public void swipe() {
        start(0x20000);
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
        assertTrue(renderer.showthunders && renderer.thunderstarttime >= 10 && renderer.thunderstarttime < 15);
        assertTrue(renderer.thunderangle >= 0 && renderer.thunderangle < 360);
        int frames = 0;
        for (; renderer.showthunders && frames < 100; frames++) renderer.onDrawFrame(null);
        assertTrue(frames > renderer.thunderstarttime + 1 && frames <= 30); // shown, then ended
    }
}
