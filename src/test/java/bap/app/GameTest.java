/*
 * Drives MainActivity and its Game on Robolectric, checking the frames the game draws, the ship's
 * and objects' positions, fuel, score, sounds, the saved record and the reward dialog. Each test
 * either lets the activity's own loop thread draw, or pauses it and then steps frames on the test
 * thread with quadros, after placing objects by hand through reflection. The tests coordinate with
 * ShadowSuperficie through its static fields: restantes tells it after how many frames to cancel
 * the game, desenhados counts frames, laco is the loop thread and quadro the last bitmap drawn.
 * Frames may be stepped on the test thread only after the activity's thread has been joined, so
 * two threads never run the loop at once.
 */
package bap.app;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

/**
 * The game played through MainActivity on Robolectric's default screen: 320 x 470 px at density
 * 1, so the strip spans y 375 to 410, the fuel bar x 0 to 3 and the ship starts at (135, 313),
 * 50 x 25.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSuperficie.class, GameTest.ShadowSomParado.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

    // Pixel colours the drawn bitmap is compared with: FUNDO is sampled in open space, NAVE inside
    // the ship's start box, OBJETO on a placed object and FAIXA inside the strip.
    private static final int FUNDO = 0xff101030, NAVE = 0xff40c0ff, OBJETO = 0xffe04820, FAIXA = 0xff00aa00;

    private ActivityController<MainActivity> controller;
    // Sensors added through this manager's shadow are the ones the activity's Aceleracao finds,
    // which the tilt tests rely on.
    private final SensorManager sensorManager = (SensorManager) contexto().getSystemService(Context.SENSOR_SERVICE);

    @Test
    public void inicioMostraOJogoQueDesenhaAteSairEVoltaAoRetomar() throws Exception {
        int desenhados = ShadowSuperficie.desenhados;
        // The activity's own loop cancels itself once three frames have been posted.
        ShadowSuperficie.restantes = 3;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Game game = jogo();
        // Waits until desenhados passes desenhados + 2, that is for all three frames.
        esperaQuadros(desenhados + 2);
        ShadowSuperficie.laco.join(10000);
        assertEquals(FUNDO, pixel(300, 200));
        assertEquals(NAVE, pixel(160, 333));
        assertEquals(FAIXA, pixel(5, 380));
        assertTrue(temCor(Color.WHITE, 0, 52));
        assertTrue(temCor(0xffffd700, 52, 80));
        assertTrue(Color.green(pixel(1, 370)) > 200 && Color.red(pixel(1, 370)) < 50);
        longeDaNave(game);
        // The object at x 10 and y 100 should be drawn one frame later with its pixel (16, 108) in
        // the object colour.
        objetos(game).get(0).setPosicaoY(100);
        quadros(game, 1);
        assertEquals(OBJETO, pixel(16, 108));

        desenhados = ShadowSuperficie.desenhados;
        // After the stepped frame restantes is 0, so the new thread's frames take it to -1, -2 and
        // on, never back to 0; only the pause below stops that thread.
        controller.pause().resume();
        esperaQuadros(desenhados);
        controller.pause();
        ShadowSuperficie.laco.join(10000);
        assertFalse(ShadowSuperficie.laco.isAlive());
        // Pausing stores the best score under the key "teste".
        assertTrue(preferencias().contains("teste"));
    }

    @Test
    public void inclinarMoveANaveEntreABarraEABordaDireitaAcimaDaFaixa() throws Exception {
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(sensor);
        Game game = jogoParado();
        Nave nave = getField(game, "nave");
        // A first reading at 0.5 and then a tilt to -1.5 moves the ship right and down.
        inclina(sensor, 0.5f, 4, 9);
        inclina(sensor, -1.5f, 6, 9);
        semObjetos(game, 1);
        assertTrue(nave.getPosicaoX() > 135 && nave.getPosicaoY() > 313);
        semObjetos(game, 60);
        // The ship stops at 320 - 50 = 270, flush with the right edge, and at 375 - 25 = 350, just
        // above the strip.
        assertEquals(320 - 50, nave.getPosicaoX());
        assertEquals(375 - 25, nave.getPosicaoY());
        inclina(sensor, 2.5f, 2, 9);
        semObjetos(game, 60);
        // Tilting the other way stops it at x 3, the fuel bar's right edge, and at the top.
        assertEquals(3, nave.getPosicaoX());
        assertEquals(0, nave.getPosicaoY());
    }

    @Test
    public void cadaObjetoQueSaiPontuaECadaVintePontosAceleram() throws Exception {
        Game game = jogoParado();
        Pontuacao pontuacao = getField(game, "pontuacao");
        // Runs until the first stage change, capped at 2000 frames, keeping every object clear of
        // the ship.
        for (int i = 0; i < 2000 && pontuacao.getEstagio() == 0; i++) {
            longeDaNave(game);
            quadros(game, 1);
        }
        int pontos = getField(pontuacao, "pontos");
        // Several objects can leave in one frame, so the points at the first stage change fall
        // between 20 and 39.
        assertTrue(pontos >= 20 && pontos < 40);
        assertEquals(pontos, pontuacao.getMelhorPontuacao());
        SoundPool soundPool = getField(getField(game, "som"), "soundPool");
        assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.pontos));
        Objeto objeto = objetos(game).get(0);
        objeto.setPosicaoY(100);
        quadros(game, 1);
        // In stage 1 an object falls 3 px per frame: 2 at base speed plus 1 for the stage.
        assertEquals(100 + 2 + 1, (int) getField(objeto, "posicaoY"));
    }

    @Test
    public void dedoNaFaixaAceleraAte225VezesEQueimaMaisCombustivel() throws Exception {
        Game game = jogoParado();
        Nave nave = getField(game, "nave");
        Objeto objeto = objetos(game).get(0);
        // y 390 lies inside the strip (375 to 410), so this press accelerates.
        toque(game, ACTION_DOWN, 160, 390);
        objeto.setPosicaoY(100);
        quadros(game, 1);
        assertEquals(104, (int) getField(objeto, "posicaoY"));
        // The distance adds 2 from the frame drawn in jogoParado and 4 from this accelerated
        // frame.
        assertEquals(2 + 4, nave.getDistancia());
        SoundPool soundPool = getField(getField(game, "som"), "soundPool");
        assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.aceleracao));
        toque(game, ACTION_UP, 160, 390);
        // Lifting the finger stops stream 1, the one the acceleration sound played on.
        assertEquals(List.of(1), ((ShadowSomParado) shadowOf(soundPool)).parados);
        quadros(game, 1);
        assertEquals(106, (int) getField(objeto, "posicaoY"));
        assertEquals(2 + 4 + 2, nave.getDistancia());
    }

    @Test
    public void toqueForaDaFaixaPausaGuardaORecordeERetomaNoutroToque() throws Exception {
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(sensor);
        Game game = jogoParado();
        Nave nave = getField(game, "nave");
        Aceleracao aceleracao = getField(game, "aceleracao");
        preferencias().edit().clear().commit();
        inclina(sensor, 0.5f, 4, 9);
        // y 375 counts as outside the strip, so this touch pauses the game and stores the record.
        toque(game, ACTION_DOWN, 160, 375);
        assertTrue(preferencias().contains("teste"));
        inclina(sensor, -1.5f, 4, 9);
        // While paused the tilt reads 0 across.
        assertEquals(0, aceleracao.aceleracaoX(), 0);
        semObjetos(game, 1);
        // The paused frame adds nothing to the 2 from the first frame.
        assertEquals(2, nave.getDistancia());
        assertTrue(temCor(Color.BLUE, 200, 240));
        toque(game, ACTION_DOWN, 160, 100);
        semObjetos(game, 1);
        assertEquals(4, nave.getDistancia());
        assertFalse(temCor(Color.BLUE, 200, 240));
    }

    @Test
    public void uranioReabasteceNoMaximo1600SemPassarDoCheioEOTanqueVazioAcabaEmGameOver() throws Exception {
        Game game = jogoParado();
        BarraDistancia barra = getField(game, "barraDistancia");
        Nave nave = getField(game, "nave");
        // The last object in the list is the uranium.
        Objeto uranio = objetos(game).get(Objetos.QTD_OBJETOS - 1);
        toque(game, ACTION_DOWN, 160, 390);
        semObjetos(game, 500);
        pega(game, uranio);
        assertTrue((int) getField(uranio, "posicaoY") <= 0);
        semObjetos(game, 2);
        // Each unit of distance burns a unit of fuel, so fuel plus distance stays 10000 plus 1600
        // for the pickup.
        assertEquals(10000 + 1600, barra.getDistancia() + nave.getDistancia());
        pega(game, uranio);
        semObjetos(game, 2);
        // A second pickup on a nearly full tank stops at the 10000 cap, leaving the tank 4 short
        // of full after the frames that follow.
        assertEquals(10000, barra.getDistancia() + 4);
        assertTrue(Color.green(pixel(1, 372)) > Color.red(pixel(1, 372)));
        semObjetos(game, 2300);
        // 2300 more frames at 4 each leave 10000 - 4 - 9200 = 796.
        assertEquals(10000 - 4 - 2300 * 4, barra.getDistancia());
        assertTrue(Color.red(pixel(1, 372)) > Color.green(pixel(1, 372)));
        // 200 frames burn up to 800, more than the 796 left, so the tank runs dry and the game
        // ends.
        semObjetos(game, 200);
        int distancia = nave.getDistancia();
        semObjetos(game, 1);
        assertEquals(distancia, nave.getDistancia());
        assertTrue(temCor(Color.RED, 200, 240));
    }

    @Test
    public void batidaMostraGameOverENadaMaisSeMove() throws Exception {
        Game game = jogoParado();
        Nave nave = getField(game, "nave");
        Objeto objeto = objetos(game).get(0);
        pega(game, objeto);
        int distancia = nave.getDistancia();
        int y = getField(objeto, "posicaoY");
        quadros(game, 5);
        assertEquals(distancia, nave.getDistancia());
        assertEquals(y, (int) getField(objeto, "posicaoY"));
        assertTrue(temCor(Color.RED, 200, 240));
    }

    @Test
    public void recompensaDevolveOsPontosECancelarRecomecaDoZeroAmbosComTanqueCheio() throws Exception {
        Game game = jogoParado();
        Pontuacao pontuacao = getField(game, "pontuacao");
        BarraDistancia barra = getField(game, "barraDistancia");
        for (int vez = 0; vez < 2; vez++) {
            // Twice: score 3, burn fuel, refuel, crash, then touch to reach the reward dialog.
            pontua(game, 3);
            int pontos = getField(pontuacao, "pontos");
            semObjetos(game, 100);
            pega(game, objetos(game).get(Objetos.QTD_OBJETOS - 1));
            semObjetos(game, 1);
            pega(game, objetos(game).get(0));
            toque(game, ACTION_DOWN, 160, 100);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Reward", shadowOf(dialog).getTitle());
            // The first pass accepts the reward, the second declines it.
            dialog.getButton(vez == 0 ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            // Runs the callbacks RewardedVideoAd posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(vez == 0 ? pontos : 0, (int) getField(pontuacao, "pontos"));
            semObjetos(game, 1);
            // Either way the tank starts full again and one frame at base speed burns 2.
            assertEquals(10000 - 2, barra.getDistancia());
        }
    }

    @Test
    public void recordeGuardadoApareceNoProximoInicio() throws Exception {
        Game game = jogoParado();
        pontua(game, 3);
        // Destroying the activity after its pause has stored the 3 points.
        controller.pause().stop().destroy();
        jogoParado();
        // Reads from the new activity, since jogoParado replaced controller.
        Pontuacao pontuacao = getField(jogo(), "pontuacao");
        assertEquals(3, pontuacao.getMelhorPontuacao());
    }

    // Further rules the game rests on.

    @Test
    public void inicioDeFaceParaBaixoInverteOSentido() {
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Aceleracao aceleracao = new Aceleracao(sensor, sensorManager);
        // With z at 9 a first reading, then a tilt to 1.5, gives a negative reading across.
        inclina(sensor, 0.5f, 4, 9);
        inclina(sensor, 1.5f, 4, 9);
        assertTrue(aceleracao.aceleracaoX() < 0);
        aceleracao.inicializar();
        // After inicializar, the same tilts with z at -9 give the opposite sign.
        inclina(sensor, 0.5f, 4, -9);
        inclina(sensor, 1.5f, 4, -9);
        assertTrue(aceleracao.aceleracaoX() > 0);
    }

    @Test
    public void obstaculoVenceOUranioNoMesmoQuadroEBordasQueSoEncostamNaoBatem() throws Exception {
        Game game = jogoParado();
        Nave nave = getField(game, "nave");
        List<Objeto> objetos = objetos(game);
        semObjetos(game, 0);
        // As the test name states, this object only touches the ship's left edge at 135 without
        // overlapping, so the frame runs on and the distance reaches 4.
        objetos.get(0).setPosicaoX(135 - 12);
        objetos.get(0).setPosicaoY(313);
        quadros(game, 1);
        assertEquals(4, nave.getDistancia());
        semObjetos(game, 0);
        objetos.get(Objetos.QTD_OBJETOS - 1).setPosicaoX(154);
        objetos.get(Objetos.QTD_OBJETOS - 1).setPosicaoY(313);
        // The uranium and object 0 share one spot on the ship; the crash wins, so fuel ends at
        // 10000 - 6 with no refuel and the distance stops at 6.
        pega(game, objetos.get(0));
        semObjetos(game, 1);
        assertEquals(10000 - 6, ((BarraDistancia) getField(game, "barraDistancia")).getDistancia());
        assertEquals(6, nave.getDistancia());
    }

    private static Context contexto() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences preferencias() {
        return contexto().getSharedPreferences(Armazenamento.PREFS_NAME, Context.MODE_PRIVATE);
    }

    private Game jogo() {
        // The Game is the content view's only child, set by setContentView.
        return (Game) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Starts MainActivity, lets its own thread draw one frame, then leaves it paused. */
    private Game jogoParado() throws InterruptedException {
        int desenhados = ShadowSuperficie.desenhados;
        // The activity's thread cancels the game after its first frame.
        ShadowSuperficie.restantes = 1;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        esperaQuadros(desenhados);
        controller.pause();
        // Joining the loop thread keeps it from running alongside the frames tests step on the
        // test thread.
        ShadowSuperficie.laco.join(10000);
        return jogo();
    }

    private static void esperaQuadros(int antes) {
        // Waits up to 10 s for the loop thread; desenhados is volatile, so the change is seen
        // here.
        long fim = System.currentTimeMillis() + 10000;
        while (ShadowSuperficie.desenhados <= antes && System.currentTimeMillis() < fim) Thread.yield();
        assertTrue(ShadowSuperficie.desenhados > antes);
    }

    /** Runs n frames of the loop on the test thread. */
    private static void quadros(Game game, int n) {
        // The shadow cancels the game when the nth frame is posted; inicia must come first because
        // the previous cancel left the game stopped.
        ShadowSuperficie.restantes = n;
        game.inicia();
        game.run();
    }

    private static List<Objeto> objetos(Game game) {
        return getField(getField(game, "objetos"), "objetos");
    }

    /** Keeps every object falling at the left, away from the ship's start. */
    private static void longeDaNave(Game game) {
        // x 10 keeps objects far left of the ship, which spans x 135 to 185.
        for (Objeto objeto : objetos(game)) objeto.setPosicaoX(10);
    }

    /** Runs n frames with every object kept far above the screen. */
    private static void semObjetos(Game game, int n) {
        // With n at 0 this only moves the objects off once and runs no frame; otherwise they are
        // moved off before each frame, since they keep falling.
        for (int i = 0; i < Math.max(n, 1); i++) {
            for (Objeto objeto : objetos(game)) objeto.setPosicaoY(-5000);
            if (n > 0) quadros(game, 1);
        }
    }

    /** Puts the object on the ship at its start and runs one frame. */
    private static void pega(Game game, Objeto objeto) {
        // (154, 313) lies inside the ship's start box, 135 to 185 across and 313 to 338 down.
        objeto.setPosicaoX(154);
        objeto.setPosicaoY(313);
        quadros(game, 1);
    }

    /** Lets n objects leave the bottom in one frame. */
    private static void pontua(Game game, int n) {
        semObjetos(game, 0);
        // y 459 is close enough to the bottom of the 470 px screen that the objects leave it in
        // one frame.
        for (int i = 0; i < n; i++) objetos(game).get(i).setPosicaoY(459);
        quadros(game, 1);
    }

    private static void toque(Game game, int acao, int x, int y) {
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, acao, x, y, 0));
    }

    private void inclina(Sensor sensor, float x, float y, float z) {
        // Delivers the reading to every listener registered on the manager.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {x, y, z}).build());
    }

    private static int pixel(int x, int y) {
        // Reads the last frame drawn, shared with whichever thread ran the loop.
        return ShadowSuperficie.quadro.getPixel(x, y);
    }

    // Scans rows topo up to but not including base, across the whole width.
    private static boolean temCor(int cor, int topo, int base) {
        for (int y = topo; y < base; y++)
            for (int x = 0; x < ShadowSuperficie.quadro.getWidth(); x++)
                if (pixel(x, y) == cor) return true;
        return false;
    }

    /** Robolectric's SoundPool keeps no record of stops; play hands out stream 1. */
    @Implements(SoundPool.class)
    public static class ShadowSomParado extends ShadowSoundPool {
        /**
         * Stream IDs passed to stop, in call order.
         */
        final List<Integer> parados = new ArrayList<>();

        @Implementation
        protected void stop(int streamID) {
            parados.add(streamID);
        }
    }
}
