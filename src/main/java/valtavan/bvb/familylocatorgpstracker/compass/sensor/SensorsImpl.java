/*
 * start chooses a sensor source and registers this object. onSensorChanged turns each reading into
 * a rotation matrix, and notifyRotation turns that matrix into degrees for the callback.
 * setSensorsCallback must be called before start, since every path, including the no-sensor one,
 * calls the callback. With the fallback pair, the latest accelerometer and magnetic readings are
 * kept between events and combined whenever a new accelerometer reading arrives.
 */
package valtavan.bvb.familylocatorgpstracker.compass.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import valtavan.bvb.familylocatorgpstracker.compass.interfaces.SensorsContract;

/**
 * Orientation from the rotation vector sensor, or from the accelerometer and magnetic field
 * sensors on devices without one.
 */
public class SensorsImpl implements SensorsContract.Sensors, SensorEventListener {

    private final SensorManager sensorManager;
    private SensorsContract.SensorsCallback callback;
    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];
    private float[] gravity;
    private float[] geomagnetic;

    public SensorsImpl(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void setSensorsCallback(SensorsContract.SensorsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        Sensor rotation = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (rotation != null) {
            // The rotation vector is used alone for orientation when present. The accelerometer is
            // registered only in the fallback branch.
            sensorManager.registerListener(this, rotation, SensorManager.SENSOR_DELAY_UI);
        } else if (accelerometer != null && magnetic != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        } else {
            callback.onSensorsNotFound();
            return;
        }
        // The magnetic sensor is also registered when the rotation vector is used, so field
        // strength keeps being reported either way.
        if (magnetic != null) {
            sensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ROTATION_VECTOR:
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
                notifyRotation();
                break;
            case Sensor.TYPE_ACCELEROMETER:
                gravity = event.values.clone();
                // Orientation waits for the first magnetic reading. getRotationMatrix returns
                // false when the readings give no usable matrix, for instance in free fall, and
                // then nothing is reported.
                if (geomagnetic != null && SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
                    notifyRotation();
                }
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                geomagnetic = event.values.clone();
                // Reports the field's magnitude, the length of the x, y, z vector in microtesla.
                // For example, (30, 0, 40) gives 50.
                callback.onMagneticFieldChange((float) Math.sqrt(geomagnetic[0] * geomagnetic[0]
                        + geomagnetic[1] * geomagnetic[1] + geomagnetic[2] * geomagnetic[2]));
                break;
        }
    }

    private void notifyRotation() {
        SensorManager.getOrientation(rotationMatrix, orientation);
        // getOrientation gives radians in the order azimuth, pitch, roll. Each is converted to
        // degrees, so azimuth lies between -180 and 180.
        callback.onRotationChange((float) Math.toDegrees(orientation[0]),
                (float) Math.toDegrees(orientation[1]), (float) Math.toDegrees(orientation[2]));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        callback.onAccuracyChanged(accuracy);
    }
}
