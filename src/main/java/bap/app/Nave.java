/*
 * Holds the ship's sprite, its position and the distance it has travelled. Game calls move on each
 * unpaused frame with the tilt deltas and the accelerate flag. move keeps the sprite inside the
 * play area and adds to distancia, which the fuel gauge reads, and inicializar restarts the
 * position and distance.
 */
package bap.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class Nave {

    private Tela tela;
    private Pontuacao pontuacao;

    private final Bitmap nave;

    private static int ALTURA;
    private static int LARGURA;
    private int posicaoX;
    private int posicaoY;
    private int distancia;
    private static int V0;

    public Nave(Context context, Tela tela, Pontuacao pontuacao) {
        this.tela = tela;
        this.pontuacao = pontuacao;
        ALTURA = (int) (25 * this.tela.getDensidade());
        LARGURA = (int) (50 * this.tela.getDensidade());
        V0 = (int) (2 * this.tela.getDensidade());
        // inicializar reads LARGURA, so it runs only after the sizes are set.
        inicializar();
        Bitmap bp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ship);
        nave = Bitmap.createScaledBitmap(bp, LARGURA, ALTURA, false);
    }

    public void desenhando(Canvas canvas) {
        canvas.drawBitmap(nave, posicaoX, posicaoY, null);
    }

    public void move(double deltaX, double deltaY, double deltaZ, boolean acelerar) {
        // Each axis can move twice per call, once per limit check. 2 * (deltaX * 100) / 100 equals
        // 2 * deltaX, and += truncates to int, so deltaX 1.7 from x 100 gives 103 and then 106.
        if (posicaoX + LARGURA < tela.getLargura())
            posicaoX += 2 * (deltaX * 100) / 100;
        else
            posicaoX = tela.getLargura() - LARGURA;
        if (posicaoX > tela.getLarguraBarraDistancia())
            posicaoX += 2 * (deltaX * 100) / 100;
        else
            posicaoX = tela.getLarguraBarraDistancia();
        if (posicaoY+ ALTURA < tela.getAltura()  - tela.getAlturaBanner() - tela.getAlturaBotao()) {
            // Y is subtracted, so a positive deltaY moves the ship up. The lower limit leaves room
            // for the banner, the button and the ship's own height.
            posicaoY -= 3 * (deltaY * 100) / 100;
        } else {
            posicaoY = tela.getAltura() - ALTURA - tela.getAlturaBanner() - tela.getAlturaBotao();
        }
        if (posicaoY > 0)
            posicaoY -= 3 * (deltaY * 100) / 100;
        else
            posicaoY = 0;
        // The second step can carry the ship past a limit, so both axes are clamped to them again.
        posicaoX = Math.max(tela.getLarguraBarraDistancia(), Math.min(posicaoX, tela.getLargura() - LARGURA));
        posicaoY = Math.max(0, Math.min(posicaoY, tela.getAltura() - ALTURA - tela.getAlturaBanner() - tela.getAlturaBotao()));

        atualizarDistancia(acelerar);
    }

    public void inicializar() {
        posicaoX = (tela.getLargura() - LARGURA) / 2;
        posicaoY = tela.getAltura()*2/3;
        distancia = 0;
    }

    public int getAltura() {
        return ALTURA;
    }

    public int getLargura() {
        return LARGURA;
    }

    public int getPosicaoX() {
        return posicaoX;
    }

    public int getPosicaoY() {
        return posicaoY;
    }

    public int getDeltaY(int centro) {
        // Takes the horizontal distance from centro to the ship's middle and scales it by height
        // over width. A ship at x 100 that is 100 wide and 50 tall, with centro 200, gives |200 −
        // 100 − 50| × 0.5 = 25.
        double razao = (getAltura() + 0.0) / (getLargura() + 0.0);
        return (int) (Math.abs(centro - posicaoX - getLargura() / 2) * razao);
    }

    private void atualizarDistancia(boolean acelerar) {
        double constanteAcelerado = 0;
        // Speed is V0 plus the stage, and accelerating multiplies it by 1.5 twice. With V0 4 and
        // stage 1 a frame adds 5, or 11.25 truncated to 11 while accelerating.
        if (acelerar) constanteAcelerado = 1.0/2;
        double veloAtual = V0 + pontuacao.getEstagio();
        veloAtual = veloAtual * (1 + constanteAcelerado);
        distancia += (1 + constanteAcelerado) * veloAtual;
    }

    public int getDistancia() {
        return distancia;
    }
}
