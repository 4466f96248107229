/*
 * Wraps an OpenGL ES 2 surface inside a FrameLayout and forwards the source bitmap, effect name
 * and listener to a GLEffectRender that does the drawing. Both constructors run init, so the
 * renderer exists before any setter is called. Drawing happens only on demand, so callers set the
 * image or effect and then call requestRender.
 */
package com.dratavia.camera.editor.filtereffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dratavia.camera.application.MainApplication;

public class EffectImageView extends FrameLayout {
	
	private GLEffectRender mRender;
	private GLSurfaceView mSurfaceView;
	private Context mContext;
	
	public EffectImageView(Context context) {
		super(context);
        init(context);
	}
	
	public EffectImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public void setBitmapEffectListener(GLEffectRender.BitmapEffectListener listener) {
		mRender.setBitmapEffectListener(listener);
	}
	
	public Bitmap getFilteredBitmap() {
		return mRender.getOriginImageBitmap();
	}

    void init(Context context) {
    	mRender = new GLEffectRender();
        // The surface view is built with the application instance, not the context passed to the
        // constructor.
        mSurfaceView = new EffectGlsurfaceView(MainApplication.getInstance());
        // The client version must be set before setRenderer, and setRenderMode works only after
        // setRenderer has started the GL thread.
        mSurfaceView.setEGLContextClientVersion(2);
        mSurfaceView.setRenderer(mRender);
        // With this mode, changes made through setImage or setCurrentEffect are not drawn until
        // requestRender is called.
        mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        addView(mSurfaceView);
    }
    
    public class EffectGlsurfaceView extends GLSurfaceView{

		public EffectGlsurfaceView(Context context) {
			super(context);
		}
		
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
    
    public void setCurrentEffect(String effect){
    	mRender.setCurrentEffect(effect);
    }

	public String getCurrentEffect() {
		return mRender.getCurrentEffect();
	}

	public void setImage(Bitmap bitmap) {
		mRender.setOriginBitmap(bitmap);
	}

	public void requestRender() {
		mSurfaceView.requestRender();
	}
}
