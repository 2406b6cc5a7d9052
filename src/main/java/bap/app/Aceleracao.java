/*
 * Turns accelerometer readings into tilt offsets measured from a reference reading. The
 * constructor registers the listener, and each onSensorChanged stores the reading, takes the first
 * one after start or inicializar as the reference, and recomputes the deltas that the game loop
 * polls through the three getters.
 */
package bap.app;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class Aceleracao implements SensorEventListener {

    private final double PESO = 1;
    private double mediaX, mediaY, mediaZ;
    private float sensorX, sensorY, sensorZ;
    private float inicialX, inicialY, inicialZ;
    private double deltaX, deltaY, deltaZ;
    private boolean comecou;

    public Aceleracao(Sensor sensor, SensorManager sensorManager) {
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void onSensorChanged(SensorEvent event) {
        sensorX = event.values[0];
        sensorY = event.values[1];
        sensorZ = event.values[2];
        if (!comecou) {
            inicialX = sensorX;
            inicialY = sensorY;
            inicialZ = sensorZ;
            comecou = true;
        }
        // With PESO at 1 the blend keeps only the newest reading, so each average equals the
        // latest sample.
        mediaX = mediaX * (1.0 - PESO) + sensorX * PESO;
        mediaY = mediaY * (1.0 - PESO) + sensorY * PESO;
        mediaZ = mediaZ * (1.0 - PESO) + sensorZ * PESO;
        atualizarDelta();
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void atualizarDelta() {
        // The offset is scaled by 1 plus the angle in radians between the reference vector and the
        // Z axis, and its sign follows the reference Z; a reference of (0, 0, 9.8) gives angle 0
        // and factor 1, so a current X of 1 gives deltaX -1. A reference Z of exactly 0 gives sign
        // 0 and every delta 0.
        double fatorSinal = Math.signum(inicialZ);
        double aceleracao = Math.pow(inicialX*inicialX + inicialY*inicialY + inicialZ*inicialZ,0.5);
        double angulo = Math.acos(Math.abs(inicialZ)/ aceleracao);
        double fatorAngulo = 1 + angulo;
        deltaX = fatorAngulo * fatorSinal * (inicialX - mediaX);
        deltaY = fatorAngulo * fatorSinal * (inicialY - mediaY);
        deltaZ = fatorAngulo * fatorSinal * (inicialZ - mediaZ);
    }

    public double aceleracaoX() {
        return deltaX;
    }

    public double aceleracaoY() {
        return deltaY;
    }

    public double aceleracaoZ() {
        return deltaZ;
    }

    public void inicializar() {
        comecou = false;
        mediaX = 0;
        mediaY = 0;
        mediaY = 0;
        deltaX = 0;
        deltaY = 0;
        deltaZ = 0;
    }

}
