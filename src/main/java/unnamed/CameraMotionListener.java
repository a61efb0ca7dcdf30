/*
 * Callback for timestamped camera rotation updates and for resets of that motion.
 */
package unnamed;

public interface CameraMotionListener {

  void onCameraMotion(long timeUs, float[] rotation);

  void onCameraMotionReset();
}
