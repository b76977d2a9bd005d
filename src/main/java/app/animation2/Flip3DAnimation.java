/*
 * Rotates a view in 3D around a fixed pivot while an Android animation runs. initialize creates
 * the Camera, then applyTransformation builds each frame's matrix from a camera rotation, a shift
 * to the pivot and a scale around it. The angle depends on the interpolated time, and the scale
 * depends on that time plus the fixed mode and depth.
 */
package app.animation2;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.app.o_2;

import app.util4.FeatureFlags;

public final class Flip3DAnimation extends Animation {
    // 1 rotates around the Y axis, anything else around the X axis
    public int axis;
    /**
     * Null until initialize runs. The framework initializes an Animation before applying it, and
     * applyTransformation relies on that order.
     */
    public Camera camera;
    public final float centerX;
    public final float centerY;
    public float depth;
    public final float endAngle;
    public final int mode;
    public final float startAngle;

    public Flip3DAnimation(float startAngle, float endAngle, float centerX, float centerY, int axis) {
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = 0.5f;
        this.mode = 4;
        this.axis = axis;
    }

    @Override // android.view.animation.Animation
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // The angle for this frame comes from FeatureFlags.scaleValue, given both end angles and
        // the interpolated time.
        float degrees = FeatureFlags.scaleValue(this.endAngle, this.startAngle, interpolatedTime, this.startAngle);
        float centerX = this.centerX;
        float centerY = this.centerY;
        Camera camera = this.camera;
        Matrix matrix = transformation.getMatrix();
        // save and restore keep this frame's rotation from adding to the camera's state for the
        // next frame.
        camera.save();
        if (this.axis == 1) {
            camera.rotateY(degrees);
        } else {
            camera.rotateX(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the pivot to the origin before the rotation and back after it makes the turn
        // happen around centerX, centerY.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        matrix.preScale(o_2.flipScale(this.mode, this.depth, interpolatedTime), o_2.flipScale(this.mode, this.depth, interpolatedTime), centerX, centerY);
    }

    @Override // android.view.animation.Animation
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.camera = new Camera();
    }
}
