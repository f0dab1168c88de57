/*
 * Base class for wallpaper services whose engines render with OpenGL onto the wallpaper's own
 * surface instead of a window. Each engine owns one GLSurfaceView whose getHolder returns the
 * engine's SurfaceHolder, so the GL thread draws into the wallpaper. Visibility changes pause and
 * resume that thread, and destroying the engine detaches the view to stop it. Subclasses call
 * setEGLContextClientVersion before setRenderer, because GLSurfaceView fixes the context version
 * when the renderer starts its thread.
 */
package sysanor.apps.nebulalwp;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/** Wallpaper engines that draw with a GLSurfaceView on the wallpaper's surface. */
public abstract class GLWallpaperService extends WallpaperService {
    public class GLEngine extends Engine {
        class WallpaperGLSurfaceView extends GLSurfaceView {
            WallpaperGLSurfaceView() {
                // The view's Context is the enclosing service, since an engine is not a Context.
                super(GLWallpaperService.this);
            }

            @Override
            public SurfaceHolder getHolder() {
                return getSurfaceHolder();
            }

            void onDestroy() {
                onDetachedFromWindow(); // ends the GL thread
            }
        }
        private final WallpaperGLSurfaceView glSurfaceView = new WallpaperGLSurfaceView();

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Pausing while hidden stops frames from being drawn for a wallpaper nobody sees.
            if (visible) glSurfaceView.onResume();
            else glSurfaceView.onPause();
        }

        @Override
        public void onDestroy() {
            glSurfaceView.onDestroy();
        }

        protected void setEGLContextClientVersion(int version) {
            glSurfaceView.setEGLContextClientVersion(version);
        }

        /**
         * GLSurfaceView allows this only once per view and starts the GL thread here.
         */
        protected void setRenderer(GLSurfaceView.Renderer renderer) {
            glSurfaceView.setRenderer(renderer);
        }
    }
}
