/*
 * Mutable holder for a touch gesture's geometry and the two pointer ids it follows, tied to the
 * listener given at construction.
 */
package app.image;

public final class CropGestureState {

    public interface CropGestureListener {
    }

    public static class CropGestureListenerBase implements CropGestureListener {
    }

    public float rotationAngle;
    public float spanDistance;
    public float touchX;
    public float touchY;

    public boolean moved;
    public int pointerIdFirst;
    public int pointerIdSecond;
    public float scaleFactor;
    public CropGestureListener listener;

    public CropGestureState(CropGestureListener listener) {
        this.listener = listener;
        // -1 marks that no pointer is tracked yet.
        pointerIdFirst = -1;
        pointerIdSecond = -1;
    }
}
