/*
 * Runs the live wallpaper engine. On creation it reads four preferences and registers for their
 * changes. If the device reports GL ES 2.0 or later, it builds the renderer through the subclass's
 * getNewRenderer and copies the settings into it. Later preference changes are copied into that
 * same renderer. Launcher offset changes set its zoom, and touches restart its thunder effect.
 */
package sysanor.apps.nebulalwp;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * A wallpaper service that renders with OpenGL ES 2.0 when the device supports it.
 */
public abstract class OpenGLES2WallpaperService extends GLWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener{
    public static final String SHARED_PREFS_NAME = "livewallpapersettings";

    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new OpenGLES2Engine();
    }

    abstract GLSurfaceView.Renderer getNewRenderer();
    class OpenGLES2Engine extends GLEngine implements SharedPreferences.OnSharedPreferenceChangeListener {private SharedPreferences mPreferences;
        boolean render;
        String speed,fps,nebula;
        MyRenderer rendererobj;
        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            mPreferences = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
            mPreferences.registerOnSharedPreferenceChangeListener(this);
            setTouchEventsEnabled(true);
            // A null key loads every setting into the fields before the renderer exists, so at
            // this point nothing is copied into a renderer.
            onSharedPreferenceChanged(mPreferences, null);

            // Check if the system supports OpenGL ES 2.0.
            final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
            // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 means
            // version 2.0.
            final boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;
            if (supportsEs2) {
                // Request an OpenGL ES 2.0 compatible context.
                setEGLContextClientVersion(2);

                // Assign renderer.
                rendererobj=(MyRenderer) getNewRenderer();
                rendererobj.stopRender=!render;
                rendererobj.speed=Integer.parseInt(speed);
                rendererobj.framerate=Integer.parseInt(fps);
                rendererobj.selectednebula=Integer.parseInt(nebula);

                setRenderer(rendererobj);
            }}

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            // rendererobj stays null when ES 2.0 is unsupported, so offsets and touches are then
            // ignored.
            if(rendererobj==null) return;
            Log.d("OpenGLES2Engine","zoom="+rendererobj.zoom+"      xOffset="+xOffset+"      xPixelOffset="+xPixelOffset);
            // Maps xOffset to a zoom in [-1, 0]. For example, 0.25 gives -0.75, values below 0
            // clamp to -1, and values of 1 or more give 0.
            if(xOffset<0.0f)
                rendererobj.zoom=-1.0f;
            else if(xOffset<1.0f)
                rendererobj.zoom=-(1.0f-xOffset);
            else rendererobj.zoom=0.0f;
        }

        @Override
        public void onTouchEvent(MotionEvent evt) {
            if(rendererobj==null) return;
            // Each touch restarts the thunder. It draws a start time from nextFloat(10, 15) and an
            // angle from nextFloat(0, 360), and resets the elapsed time.
            rendererobj.thunderstarttime=rendererobj.nextFloat(10.0f,15.0f);
            rendererobj.showthunders=true;
            rendererobj.thundertime=0.0f;
            rendererobj.thunderangle=rendererobj.nextFloat(0.0f,360.0f);

        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            render = prefs.getBoolean("livewallpaper_movement", true);
            speed= prefs.getString("livewallpaper_testpattern","2");
            fps= prefs.getString("livewallpaper_testpattern2","20");
            nebula= prefs.getString("livewallpaper_testpattern3","1");




            if(rendererobj!=null) {
                rendererobj.stopRender=!render;
                // Integer.parseInt throws NumberFormatException if a stored string is not a whole
                // number.
                rendererobj.speed=Integer.parseInt(speed);
                rendererobj.framerate=Integer.parseInt(fps);
                rendererobj.selectednebula=Integer.parseInt(nebula);
            }
        }}
}
