// Stands in for Open Camera's RawImage (net.sourceforge.opencamera.cameracontroller), which no
// registry serves: a raw (DNG) picture the camera hands to the application.
package dx;

public class q_2 {
}
