// Stands in for Open Camera's CameraController (net.sourceforge.opencamera.cameracontroller), which no
// registry serves; the project drives its camera through controller.CameraController, and only the
// tonemap profile type is named from here.
package dx;

public abstract class a_2 {
    /** A tone-mapping curve the application may ask the camera to use. */
    public static class o_2 {
    }
}
