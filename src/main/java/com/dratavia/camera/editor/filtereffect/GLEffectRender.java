/*
 * Draws a bitmap through an optional Android media effect onto a GLSurfaceView and can hand back
 * each drawn frame. Callers set the bitmap, effect name and listener. onSurfaceCreated builds the
 * textures and the pass-through shader program, and onSurfaceChanged records the view size. Each
 * onDrawFrame uploads the bitmap, applies the effect into a second texture when the name is
 * supported, and draws a full-view quad. With a listener set, it then reads the frame back as a
 * Bitmap.
 */
package com.dratavia.camera.editor.filtereffect;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.effect.Effect;
import android.media.effect.EffectContext;
import android.media.effect.EffectFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLEffectRender implements GLSurfaceView.Renderer {

    /**
     * Called on the render thread, since onDrawFrame runs there.
     */
    public interface BitmapEffectListener {
        void onBitmapEffect(Bitmap bitmap);
    }

    private static final String VERTEX_SHADER = "attribute vec4 p;attribute vec2 t;varying vec2 v;"
            + "void main(){gl_Position=p;v=t;}";
    private static final String FRAGMENT_SHADER = "precision mediump float;uniform sampler2D s;varying vec2 v;"
            + "void main(){gl_FragColor=texture2D(s,v);}";
    // A quad over the whole view; texture row 0 (the bitmap's top) goes to the top.
    private static final float[] VERTICES = {-1, -1, 0, 1, 1, -1, 1, 1, -1, 1, 0, 0, 1, 1, 1, 0};

    /**
     * Index 0 holds the uploaded bitmap and index 1 the effect's output.
     */
    private final int[] mTextures = new int[2];
    /**
     * Four vertices of four floats each (x, y, u, v).
     */
    private final FloatBuffer mVertices = ByteBuffer.allocateDirect(VERTICES.length * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer().put(VERTICES);
    private EffectContext mEffectContext;
    private int mProgram;
    private int mViewWidth, mViewHeight;
    private Bitmap mOriginBitmap;
    private String mCurrentEffect;
    private BitmapEffectListener mListener;

    public void setBitmapEffectListener(BitmapEffectListener listener) {
        mListener = listener;
    }

    public void setOriginBitmap(Bitmap bitmap) {
        mOriginBitmap = bitmap;
    }

    public Bitmap getOriginImageBitmap() {
        return mOriginBitmap;
    }

    public void setCurrentEffect(String effect) {
        mCurrentEffect = effect;
    }

    public String getCurrentEffect() {
        return mCurrentEffect;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Needs the GL context that is current on the render thread, so it can only be created
        // here and not in a constructor.
        mEffectContext = EffectContext.createWithCurrentGlContext();
        GLES20.glGenTextures(2, mTextures, 0);
        // Without these, GLES 2 samples a texture whose sides are no power of two as black.
        for (int texture : mTextures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        mProgram = GLES20.glCreateProgram();
        String[] sources = {VERTEX_SHADER, FRAGMENT_SHADER};
        for (int i = 0; i < 2; i++) {
            int shader = GLES20.glCreateShader(i == 0 ? GLES20.GL_VERTEX_SHADER : GLES20.GL_FRAGMENT_SHADER);
            GLES20.glShaderSource(shader, sources[i]);
            GLES20.glCompileShader(shader);
            GLES20.glAttachShader(mProgram, shader);
        }
        // Binding must come before linking to take effect, and it fixes p at 0 and t at 1 for the
        // attribute loop in onDrawFrame.
        GLES20.glBindAttribLocation(mProgram, 0, "p");
        GLES20.glBindAttribLocation(mProgram, 1, "t");
        GLES20.glLinkProgram(mProgram);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Kept for the viewport and for sizing the read-back buffer.
        mViewWidth = width;
        mViewHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (mOriginBitmap == null) {
            // With no image, the frame stays cleared.
            return;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[0]);
        // The bitmap is re-uploaded on every frame, so a changed bitmap appears on the next
        // render.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mOriginBitmap, 0);
        int texture = mTextures[0];
        // isEffectSupported is false for unknown names, so such a name draws the plain image, as
        // null does.
        if (mCurrentEffect != null && EffectFactory.isEffectSupported(mCurrentEffect)) {
            Effect effect = mEffectContext.getFactory().createEffect(mCurrentEffect);
            // Reads texture 0 at the bitmap's size and writes the result into texture 1; the
            // effect is released right after, so a new one is built each frame.
            effect.apply(mTextures[0], mOriginBitmap.getWidth(), mOriginBitmap.getHeight(), mTextures[1]);
            effect.release();
            texture = mTextures[1];
        }
        GLES20.glViewport(0, 0, mViewWidth, mViewHeight);
        GLES20.glUseProgram(mProgram);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        for (int i = 0; i < 2; i++) {
            // put left the buffer's position at its end, so it is set before each pointer call.
            // Attribute 0 starts at float 0 and attribute 1 at float 2, and the 16-byte stride
            // steps one vertex, so the first vertex gives position (-1,-1) and texcoord (0,1).
            mVertices.position(i * 2);
            // Only two components feed the vec4 p, so GL fills z with 0 and w with 1.
            GLES20.glVertexAttribPointer(i, 2, GLES20.GL_FLOAT, false, 16, mVertices);
            GLES20.glEnableVertexAttribArray(i);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        if (mListener == null) {
            // Without a listener the costly read-back is skipped.
            return;
        }
        // Four bytes per pixel; a 40x30 view needs 4800 bytes, the count copyPixelsFromBuffer
        // takes for ARGB_8888.
        ByteBuffer pixels = ByteBuffer.allocateDirect(mViewWidth * mViewHeight * 4);
        GLES20.glReadPixels(0, 0, mViewWidth, mViewHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        Bitmap frame = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.ARGB_8888);
        frame.copyPixelsFromBuffer(pixels);
        // GL rows start at the bottom, bitmap rows at the top.
        Matrix flip = new Matrix();
        flip.preScale(1, -1);
        mListener.onBitmapEffect(Bitmap.createBitmap(frame, 0, 0, mViewWidth, mViewHeight, flip, false));
    }
}
