/*
 * Falling obstacle or fuel item: the constructor sizes its sprite from screen density, move pushes
 * it down each frame and sends it back above the screen when it passes the bottom, awarding a
 * point, and the two cruzou checks together test overlap with the ship.
 */
package bap.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.Random;

public class Objeto {

    /**
     * Static, so every instance shares the size; each constructor overwrites it with the same
     * density-based value.
     */
    private static int ALTURA;
    public static int LARGURA;

    //velocidade inicial do objeto
    private static int V0;

    private Pontuacao pontuacao;

    private int posicaoX;

    private int posicaoY;

    private Tela tela;

    private Random random;

    private final Bitmap objeto;

    private boolean ehCombustivel = false;

    public Objeto(Tela tela, int posicaoX, int posicaoY, Pontuacao pontuacao, Context context, boolean ehCombustivel) {
        this.tela = tela;

        ALTURA = (int) (this.tela.getDensidade() * 12.5);
        LARGURA = (int) (this.tela.getDensidade() * 12.5);
        V0 = (int) (2 * this.tela.getDensidade());

        this.posicaoX = posicaoX;
        this.posicaoY = posicaoY;
        this.pontuacao = pontuacao;
        this.ehCombustivel = ehCombustivel;

        random = new Random();

        Bitmap bp;
        if(! this.ehCombustivel){
            bp = BitmapFactory.decodeResource(context.getResources(), R.drawable.objeto);
            objeto = Bitmap.createScaledBitmap(bp, LARGURA, ALTURA, false);
        } else {
            bp = BitmapFactory.decodeResource(context.getResources(), R.drawable.uranio);
            objeto = Bitmap.createScaledBitmap(bp, LARGURA, ALTURA, false);
        }

    }

    public void desenhando(Canvas canvas) {
        canvas.drawBitmap(objeto, posicaoX, posicaoY, null);
    }

    public void move(Pontuacao pontuacao, boolean acelerando) {
        double fator = 0.0;
        if(acelerando){
            fator = 0.5;
        }
        // Density 2 gives V0 4; at stage 1 that is 5 px per frame, and accelerating makes it 5 ×
        // 1.5 × 1.5, so 11 after the compound assignment truncates 11.25.
        double velocidade = V0 + pontuacao.getEstagio();
        velocidade *= (1 + fator);
        this.posicaoY += ((1 + fator) * velocidade);
        //verifica se o objeto saiu da tela
        if (this.posicaoY > tela.getAltura() - 10) {
            // Respawn x spans 0 up to width minus sprite width, and y starts up to one screen
            // height above the top.
            this.posicaoX = random.nextInt(tela.getLargura() - LARGURA);
            this.posicaoY = -random.nextInt(tela.getAltura());
            // The point goes to the instance's own Pontuacao, while the stage comes from the
            // parameter.
            this.pontuacao.aumenta();
        }
    }

    public void setPosicaoX(int x){
        this.posicaoX = x;
    }

    public void setPosicaoY(int y){
        this.posicaoY = y;
    }

    public boolean ehCombustivel(){ return ehCombustivel; }

    public boolean cruzouVerticalmente(Nave nave) {
        // The ship's vertical span is narrowed at top and bottom by getDeltaY, taken at this
        // object's horizontal centre.
        return (nave.getPosicaoY() + nave.getDeltaY(this.posicaoX + this.getLargura()/2)) < this.posicaoY + ALTURA &&
                (nave.getPosicaoY() + nave.getAltura() - nave.getDeltaY(this.posicaoX + this.getLargura()/2)) > this.posicaoY;
    }

    public boolean cruzouHorizontalmente(Nave nave) {

        return nave.getPosicaoX() + nave.getLargura() > this.posicaoX &&
                nave.getPosicaoX() < this.posicaoX + LARGURA;
    }

    public int getLargura() {
        return LARGURA;
    }
}
