// Stand-in for the Wholeally YUV renderer: with no stream to decode it keeps the surface black, sized to the view.
package com.wholeally.yuv;

import android.app.Activity;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLFrameRenderer implements GLSurfaceView.Renderer {
    private final GLSurfaceView mTargetSurface;
    private int mScreenWidth;
    private int mScreenHeight;

    public GLFrameRenderer(GLSurfaceView surface, Activity activity) {
        mTargetSurface = surface;
        DisplayMetrics dm = getDM(activity);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }

    public DisplayMetrics getDM(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /** The size the picture is fitted into. */
    public void update(int width, int height) {
        mScreenWidth = width;
        mScreenHeight = height;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
