/*
 * Renders the live wallpaper with OpenGL ES 2. It draws one textured square five times per frame:
 * a nebula, stars and two dust layers, each rotating at its own rate, plus a fading thunder flash
 * after a touch. Other code writes the package-visible fields (speed, framerate, zoom, thunder
 * state), and onDrawFrame reads them on the GL thread. onSurfaceCreated builds the shader, quad
 * and textures, and onSurfaceChanged sets the projection that every later draw uses.
 */
package sysanor.apps.nebulalwp;

import static android.opengl.GLES20.*;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.os.SystemClock;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Scanner;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Draws the nebula, stars, dust and thunder as turning quads; time counts seconds times speed, thundertime frames. */
public class MyRenderer implements GLSurfaceView.Renderer {
    boolean stopRender, showthunders;
    int speed = 2, framerate = 20, selectednebula = 1;
    float zoom, thundertime, thunderstarttime, thunderangle, time;
    /**
     * textures[i] holds the GL name for drawables[i], so the draw calls use indices 0 to 5 into
     * this list.
     */
    private final int[] drawables = {R.drawable.g3, R.drawable.g4, R.drawable.stars, R.drawable.dust, R.drawable.dust2, R.drawable.thunder},
            textures = new int[drawables.length];
    private final float[] projection = new float[16], mvp = new float[16];
    /**
     * 32 bytes is 8 floats: four (x, y) corners of the unit square.
     */
    private final FloatBuffer quad = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
    private final Context context;
    private int matrixHandle, alphaHandle;
    private float cover;
    private long lastFrame;

    public MyRenderer(Context context) {
        this.context = context;
    }

    /**
     * Returns a uniform value in [min, max).
     */
    public float nextFloat(float min, float max) {
        return min + (float) Math.random() * (max - min);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int program = glCreateProgram();
        for (int resource : new int[]{R.raw.color_vertex_shader, R.raw.color_fragment_shader}) {
            int shader = glCreateShader(resource == R.raw.color_vertex_shader ? GL_VERTEX_SHADER : GL_FRAGMENT_SHADER);
            // The \A delimiter makes Scanner return the whole resource as a single token.
            glShaderSource(shader, new Scanner(context.getResources().openRawResource(resource)).useDelimiter("\\A").next());
            glCompileShader(shader);
            glAttachShader(program, shader);
        }
        // The attribute binding only takes effect if it is made before glLinkProgram.
        glBindAttribLocation(program, 0, "a_Position");
        glLinkProgram(program);
        glUseProgram(program);
        matrixHandle = glGetUniformLocation(program, "u_Matrix");
        alphaHandle = glGetUniformLocation(program, "u_Alpha");
        // position(0) rewinds after the put, so GL reads the corners from the start. As a triangle
        // strip they fill the square from -1 to 1.
        glVertexAttribPointer(0, 2, GL_FLOAT, false, 0, quad.put(new float[]{-1, -1, 1, -1, -1, 1, 1, 1}).position(0));
        glEnableVertexAttribArray(0);
        glEnable(GL_BLEND);
        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
        glGenTextures(textures.length, textures, 0);
        for (int i = 0; i < textures.length; i++) {
            glBindTexture(GL_TEXTURE_2D, textures[i]);
            // The default minifying filter needs mipmaps, which are never generated, so without
            // LINEAR the textures would be incomplete.
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
            GLUtils.texImage2D(GL_TEXTURE_2D, 0, BitmapFactory.decodeResource(context.getResources(), drawables[i]), 0);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        glViewport(0, 0, width, height);
        float ratio = (float) width / height;
        // The X range is scaled by the aspect ratio so the square stays square.
        Matrix.orthoM(projection, 0, -ratio, ratio, -1, 1, -1, 1);
        // This is the half-diagonal of the view, so a square scaled by at least cover hides every
        // corner at any rotation. For 480x800, ratio is 0.6 and cover is about 1.166.
        cover = (float) Math.hypot(ratio, 1);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // This caps the frame rate. At framerate 20 each frame starts 50 ms after the previous
        // one.
        long wait = lastFrame + 1000 / framerate - SystemClock.uptimeMillis();
        if (wait > 0) SystemClock.sleep(wait);
        long now = SystemClock.uptimeMillis();
        // The first frame, where lastFrame is 0, only sets the clock. While stopRender is set,
        // frames still draw but the layers stop turning.
        if (!stopRender && lastFrame != 0) time += (now - lastFrame) / 1000f * speed;
        lastFrame = now;

        glClear(GL_COLOR_BUFFER_BIT);
        // Zoom -1 gives factor 1, so the layers still just cover the screen.
        float scale = cover * (1.5f + zoom / 2);
        // Layers go back to front under alpha blending. Each angle is in degrees.
        draw(selectednebula == 2 ? 1 : 0, scale, time * 2, 1);
        draw(2, scale * 1.2f, -time, 1);
        draw(3, scale * 1.5f, time * 4, 1);
        draw(4, scale * 1.8f, -time * 6, 1);
        // Short-circuiting means thundertime only counts frames while a flash is pending.
        if (showthunders && ++thundertime > thunderstarttime) {
            // Alpha fades over 10 frames. With thunderstarttime 5, thundertime 6 draws at 0.9 and
            // 14 at 0.1, and at 15 the flash ends.
            float alpha = 1 - (thundertime - thunderstarttime) / 10;
            if (alpha > 0) draw(5, scale / 2, thunderangle, alpha);
            else showthunders = false;
        }
    }

    private void draw(int texture, float scale, float angle, float alpha) {
        // Rotates the projection into mvp, then scales that result in place.
        Matrix.rotateM(mvp, 0, projection, 0, angle, 0, 0, 1);
        Matrix.scaleM(mvp, 0, scale, scale, 1);
        glUniformMatrix4fv(matrixHandle, 1, false, mvp, 0);
        glUniform1f(alphaHandle, alpha);
        glBindTexture(GL_TEXTURE_2D, textures[texture]);
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
    }
}
