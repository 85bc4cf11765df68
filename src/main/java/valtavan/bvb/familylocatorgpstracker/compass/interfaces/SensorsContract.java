package valtavan.bvb.familylocatorgpstracker.compass.interfaces;

/**
 * The compass screen's view of the device sensors.
 */
public interface SensorsContract {

    interface Sensors {
        void setSensorsCallback(SensorsCallback callback);

        void start();

        void stop();
    }

    interface SensorsCallback {
        void onAccuracyChanged(int accuracy);

        void onLinearAccelerationChange(float x, float y, float z);

        void onMagneticFieldChange(float magField);

        // Azimuth, pitch and roll in degrees.
        void onRotationChange(float x, float y, float z);

        void onSensorsNotFound();
    }
}
