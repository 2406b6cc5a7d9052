package bap.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part, for the tests alone: Robolectric's own holder has no Surface. This one hands
 * Game a valid Surface and a canvas over a screen-sized bitmap, counts the frames, and stops the
 * loop after {@code restantes} frames (0 never stops it).
 */
@Implements(SurfaceView.class)
public class ShadowSuperficie extends ShadowSurfaceView {

    static Bitmap quadro;
    static int restantes;
    static volatile int desenhados;
    /** The activity's own loop thread, once it has drawn. */
    static volatile Thread laco;

    @RealObject
    private SurfaceView vista;

    private final SurfaceHolder holder = new FakeSurfaceHolder() {
        private final Surface surface = new Surface() {
            @Override
            public boolean isValid() {
                return true;
            }
        };

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public synchronized Canvas lockCanvas() {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) laco = Thread.currentThread();
            if (quadro == null) {
                DisplayMetrics metrics = vista.getResources().getDisplayMetrics();
                quadro = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
            }
            return new Canvas(quadro);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            desenhados++;
            if (--restantes == 0) ((Game) vista).cancela();
        }
    };

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }
}
