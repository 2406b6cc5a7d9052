/*
 * Wraps a SoundPool holding the score and acceleration sounds, plays them once or looping, and
 * stops a sound through the stream it last played on.
 */
package bap.app;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Som {

    public static int PONTUACAO;
    public static int ACELERACAO;

    private SoundPool soundPool;
    /** The stream that each sound last played on; stop takes a stream ID, not a sound ID. */
    private final Map<Integer, Integer> streams = new ConcurrentHashMap<>();

    public Som(Context context, int maxNumSons) {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            soundPool = new SoundPool.Builder().setMaxStreams(maxNumSons).build();
        } else {
            soundPool = new SoundPool(maxNumSons, AudioManager.STREAM_MUSIC, 0);
        }
        // load returns sound IDs kept in static fields that callers pass to toca and para.
        PONTUACAO =   this.soundPool.load(context, R.raw.pontos, 1);
        ACELERACAO = this.soundPool.load(context, R.raw.aceleracao, 1);
    }

    public void toca(int som, boolean temLoop) {
        // A loop count of -1 repeats until stopped, and 0 plays once.
        int loop = temLoop ? -1 : 0;
        // Replaces any earlier stream for the same sound, so para can only stop the latest one.
        streams.put(som, this.soundPool.play(som, 1, 1, 1, loop, 1));
    }

    public void para(int som) {
        this.soundPool.stop(streams.getOrDefault(som, 0));
    }
}
