package bap.app;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;

/**
 * Launcher activity. Builds the Game with its sensor and storage, and runs its loop on a new
 * thread while the activity is in the foreground.
 */
public class MainActivity extends Activity {

    private Game game;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Aceleracao aceleracao = new Aceleracao(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), sensorManager);
        Armazenamento armazenamento = new Armazenamento(getSharedPreferences(Armazenamento.PREFS_NAME, MODE_PRIVATE));
        game = new Game(this, aceleracao, armazenamento);
        setContentView(game);
    }

    @Override
    protected void onResume() {
        super.onResume();
        game.inicia();
        new Thread(game).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        game.cancela();
        game.armazenarMelhorPontuacao();
    }
}
