/*
 * Provides the concrete renderer for the OpenGL ES 2.0 wallpaper engine and keeps the new
 * MyRenderer in a field. Its own preference callback does nothing.
 */
package sysanor.apps.nebulalwp;

import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;

public class MyWallpaperService extends OpenGLES2WallpaperService{
    public static final String SHARED_PREFS_NAME = "livewallpapersettings";
    MyRenderer rendererobj;
    @Override
    GLSurfaceView.Renderer getNewRenderer() {
        rendererobj=new MyRenderer(this);
        return rendererobj;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

    }
}
