/*
 * Runs the game on a SurfaceView. A thread running run draws and advances one frame per pass,
 * while onTouch and the dialog listeners on the UI thread change the flags the loop reads. The
 * constructor builds every game element, restores the best score and starts loading a rewarded
 * video. Each frame moves the ship and objects from the tilt deltas unless paused or over, updates
 * the fuel gauge, and ends the round when fuel runs out or a collision occurs. A tap after game
 * over offers the video and resets the round.
 */
package bap.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class Game extends SurfaceView implements Runnable, View.OnTouchListener, RewardedVideoAdListener {

    private Tela tela;

    private Nave nave;
    private Objetos objetos;
    private BotaoAcelerador acelerador;
    private BarraDistancia barraDistancia;
    private Aceleracao aceleracao;

    private Som som;

    private Pontuacao pontuacao;
    private Armazenamento armazenamento;

    private SurfaceHolder holder;

    private VerificadorDeColisao verificadorDeColisao;

    private Context context;
    private Bitmap background;

    private RewardedVideoAd mAd;
    private AdRequest adRequest;

    /**
     * Written by the UI thread and read by the render thread, so they are volatile and each pass
     * sees the latest value.
     */
    private volatile boolean estaRodando = true;
    private volatile boolean colidiu = false;
    private volatile boolean pausou = false;
    private volatile boolean acelerando = false;

    private int numColisao = 0;

    public Game(Context context, Aceleracao aceleracao, Armazenamento armazenamento) {
        super(context);
        holder = getHolder();
        this.context = context;
        setOnTouchListener(this);
        this.aceleracao = aceleracao;
        this.armazenamento = armazenamento;
        this.inicializarElementos();
    }

    private void inicializarElementos() {
        tela = new Tela(context);
        som = new Som(context,12);
        pontuacao = new Pontuacao(tela, som);
        nave = new Nave(context, tela, pontuacao);
        objetos = new Objetos(context, tela, pontuacao);
        verificadorDeColisao = new VerificadorDeColisao(nave, objetos, som);
        acelerador = new BotaoAcelerador(tela, som);
        barraDistancia = new BarraDistancia(context, tela);

        int melhorPontuacao = armazenamento.recuperar();
        pontuacao.setMelhorPontuacao(melhorPontuacao);

        Bitmap back = BitmapFactory.decodeResource(getResources(), R.drawable.backgroundestrelas);
        // Only the height is stretched, to the screen height; the width stays the image's own.
        background = Bitmap.createScaledBitmap(back, back.getWidth(), tela.getAltura(), false);

        // Order matters here: the gauge's bottom depends on the button's top, and Nave.move clamps
        // the ship against the gauge's right edge stored in Tela.
        tela.setAlturaBotao(acelerador.getAltura());
        acelerador.atualizarMargens();
        barraDistancia.atualizarMargens(acelerador.getTop());
        tela.setLarguraBarraDistancia(barraDistancia.getRight());

        mAd = MobileAds.getRewardedVideoAdInstance(context);
        mAd.setRewardedVideoAdListener(this);
        adRequest = new AdRequest.Builder().build();
        loadRewardedVideoAd();
    }

    private void loadRewardedVideoAd() {
        mAd.loadAd("YOUR_AD_UNIT_ID",
                adRequest);
    }

    @Override
    public void run() {
        // While the surface is invalid the loop spins without drawing until it becomes valid or
        // cancela clears the flag.
        while (estaRodando) {
            if(!holder.getSurface().isValid())
                continue;

            Canvas canvas = holder.lockCanvas();
            if (canvas == null) continue;

            canvas.drawBitmap(background, 0, 0, null);

            nave.desenhando(canvas);
            objetos.desenhando(canvas);
            acelerador.desenhando(canvas);

            double aceleracaoX = aceleracao.aceleracaoX();
            double aceleracaoY = aceleracao.aceleracaoY();
            double aceleracaoZ = aceleracao.aceleracaoZ();

            // Drawing continues while paused or after game over, so the frozen scene stays visible
            // under the overlay.
            if (!pausou && !colidiu) {
                nave.move(aceleracaoX, aceleracaoY, aceleracaoZ, acelerando);
                objetos.move(acelerando);
            }

            pontuacao.desenhando(canvas);

            barraDistancia.atualizarDistancia(nave.getDistancia());
            barraDistancia.desenhando(canvas);

            // Empty fuel ends the round like a collision; getDistancia is an int, so this fires at
            // 0 or below.
            if (barraDistancia.getDistancia() <= 0.1) colidiu = true;

            // Clearing the flag makes one pickup refill only once.
            if (objetos.pegouCombustivel()) {
                objetos.setPegouCombustivel(false);
                barraDistancia.adicionar();
            }

            // colidiu latches, so the checker is not called again until a dialog button clears it.
            if (!colidiu && verificadorDeColisao.temColisao()) colidiu = true;

            if (colidiu) new GameOver(tela).desenhando(canvas);

            if (pausou) new Pause(tela).desenhando(canvas);

            holder.unlockCanvasAndPost(canvas);
        }

    }

    public void cancela() {
        estaRodando = false;
    }

    public void inicia() {
        estaRodando = true;
    }

    public boolean onTouch(View view, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            int touchX = (int)event.getX();
            int touchY = (int)event.getY();
            // A press strictly inside the button starts accelerating. Returning true claims the
            // gesture, so the matching ACTION_UP reaches this listener.
            if(!colidiu &&
                    touchX > acelerador.getLeft() &&
                    touchX < acelerador.getRight() &&
                    touchY > acelerador.getTop() &&
                    touchY < acelerador.getBotton()) {
                acelerando = true;
                acelerador.tocaSom();
                return true;
            } else if (!colidiu) {
                pausou = !pausou;
                aceleracao.inicializar();
                armazenarMelhorPontuacao();
            } if (colidiu) {
                ++numColisao;
                tratarAnuncio();
                loadRewardedVideoAd();
                armazenarMelhorPontuacao();
            }
        }
        // Lifting a finger anywhere stops acceleration and its sound.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            acelerando = false;
            acelerador.paraSom();
        }
        return false;
    }

    private void tratarAnuncio() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Reward");
        builder.setMessage("Watch the video until the end to gain fuel and keep the score.");
        // Both buttons reset the ship, points, objects and fuel and clear colidiu so the loop
        // resumes. OK also shows the video if one is loaded, and Cancel also takes a new tilt
        // reference.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (mAd.isLoaded()) {
                    mAd.show();
                }
                colidiu = false;
                nave.inicializar();
                pontuacao.zerarPontos();
                objetos.inicializar();
                barraDistancia.inicializar();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                colidiu = false;
                nave.inicializar();
                pontuacao.zerarPontos();
                objetos.inicializar();
                aceleracao.inicializar();
                barraDistancia.inicializar();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        loadRewardedVideoAd();
    }

    public void armazenarMelhorPontuacao() {
        armazenamento.armazenar(pontuacao.getMelhorPontuacao());
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // This runs after the OK handler has already zeroed the points.
        pontuacao.voltar();
        aceleracao.inicializar();
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // A failed load is requested again at once.
        loadRewardedVideoAd();
    }
}
