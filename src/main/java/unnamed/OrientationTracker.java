/*
 * Turns rotation-vector sensor events into a 4×4 matrix and a roll angle for listeners. Each event
 * builds a rotation matrix, remaps it to the display rotation, and reads roll from a further
 * remapped copy. It then tilts the matrix 90° about X and multiplies it by a recenter matrix
 * computed from the first event. The three matrix buffers are reused on every event.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;

public final class OrientationTracker implements SensorEventListener {

    public final Listener[] listeners;
    public final float[] rotationMatrix = new float[16];
    public final float[] tempMatrix = new float[16];
    public final float[] recenterMatrix = new float[16];
    public final float[] orientation = new float[3];
    public final Display display;
    public boolean recenterMatrixComputed;

    public interface Listener {

        void onUpdate(float[] matrix, float roll);
    }

    public OrientationTracker(Display display, Listener... listeners) {
        this.display = display;
        this.listeners = listeners;
    }

    @Override  // android.hardware.SensorEventListener
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override  // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        SensorManager.getRotationMatrixFromVector(this.rotationMatrix, values);
        int rotation = this.display.getRotation();
        // Rotation 0 skips the remap; 1, 2 and 3 each pick an axis pair, and any other value is
        // reported through Errors.unexpected and the event is dropped.
        if(rotation != 0) {
            // remap the axes to follow the display rotation
            int axisX;
            int axisY;
            if(rotation == 1) {
                axisX = 2;
                axisY = 129;
            }
            else if(rotation == 2) {
                axisX = 129;
                axisY = 130;
            }
            else if(rotation == 3) {
                axisX = 130;
                axisY = 1;
            }
            else {
                Errors.unexpected();
                return;
            }
            // remapCoordinateSystem needs distinct input and output arrays, so the matrix is
            // copied to tempMatrix first.
            System.arraycopy(this.rotationMatrix, 0, this.tempMatrix, 0, this.tempMatrix.length);
            SensorManager.remapCoordinateSystem(this.tempMatrix, axisX, axisY, this.rotationMatrix);
        }
        // Roll comes from a separately remapped copy in tempMatrix, so rotationMatrix keeps its
        // axes for the listeners.
        SensorManager.remapCoordinateSystem(this.rotationMatrix, 1, 131, this.tempMatrix);
        SensorManager.getOrientation(this.tempMatrix, this.orientation);
        float roll = this.orientation[2];
        Matrix.rotateM(this.rotationMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
        // The recenter matrix is computed once, from the first event, and reused for every later
        // one.
        if(!this.recenterMatrixComputed) {
            MatrixUtils.computeRecenterMatrix(this.recenterMatrix, this.rotationMatrix);
            this.recenterMatrixComputed = true;
        }
        System.arraycopy(this.rotationMatrix, 0, this.tempMatrix, 0, this.tempMatrix.length);
        Matrix.multiplyMM(this.rotationMatrix, 0, this.tempMatrix, 0, this.recenterMatrix, 0);
        Listener[] listeners = this.listeners;
        // Only the first two listeners are notified, so the constructor needs at least two; both
        // get the same array, which the next event overwrites.
        for(int index = 0; index < 2; ++index) {
            listeners[index].onUpdate(this.rotationMatrix, roll);
        }
    }
}
