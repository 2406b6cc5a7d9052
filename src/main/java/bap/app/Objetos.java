/*
 * Owns the 11 falling items (10 obstacles plus one fuel) and moves, draws and collision-tests them
 * as a group. A fuel pickup is remembered in a flag that callers read and clear. Spawn positions
 * keep items clear of the distance bar on the left.
 */
package bap.app;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Objetos {

    public static final int QTD_OBJETOS = 11;

    private final List<Objeto> objetos = new ArrayList<Objeto>();

    private Pontuacao pontuacao;

    private Tela tela;

  	private boolean pegouCombustivel = false;

    private Random random;

    public Objetos(Context context, Tela tela, Pontuacao pontuacao) {
        this.random = new Random();
        this.pontuacao = pontuacao;
        this.tela = tela;
        this.inicializar(context);
    }

    public void desenhando(Canvas canvas) {
        for (Objeto objeto : this.objetos)
            objeto.desenhando(canvas);
    }

    public void move(boolean acelerando) {
        for (Objeto objeto : this.objetos)
            objeto.move(pontuacao, acelerando);
    }

    //no inicio do jogo ele irá criar uma quantidade de objetos (10) e um combustivel
    private void inicializar(Context context) {
        // Builds one fewer than QTD_OBJETOS so that the fuel item added after the loop brings the
        // total to 11.
        for (int i = 0; i < QTD_OBJETOS - 1; i++) {
            // With width 1080, sprite 25 and bar 50, nextInt(1005)+50 gives x from 50 to 1054; y
            // is 0 or up to one screen height above the top.
            int posicaoX = random.nextInt(this.tela.getLargura() - Objeto.LARGURA - this.tela.getLarguraBarraDistancia()) + this.tela.getLarguraBarraDistancia();
            int posicaoY = -random.nextInt(this.tela.getAltura());
            this.objetos.add(new Objeto(tela, posicaoX, posicaoY, this.pontuacao, context, false));
        }
        int posicaoX = random.nextInt(this.tela.getLargura() - Objeto.LARGURA - this.tela.getLarguraBarraDistancia()) + this.tela.getLarguraBarraDistancia();
        int posicaoY = -random.nextInt(this.tela.getAltura());
        this.objetos.add(new Objeto(tela, posicaoX, posicaoY, this.pontuacao, context, true));
    }

    /**
     * Used to restart; it reuses the 11 existing items by index and only repositions them, so the
     * private overload must have run first.
     */
    public void inicializar() {
        for (int i = 0; i < QTD_OBJETOS; i++) {
            int posicaoX = random.nextInt(this.tela.getLargura() - Objeto.LARGURA - this.tela.getLarguraBarraDistancia()) + this.tela.getLarguraBarraDistancia();
            int posicaoY = -random.nextInt(this.tela.getAltura());
            this.objetos.get(i).setPosicaoX(posicaoX);
            this.objetos.get(i).setPosicaoY(posicaoY);
        }
        this.pegouCombustivel = false;
    }

    /**
     * Checks items in list order and returns true at the first obstacle that overlaps the ship.
     * Touching fuel instead sets the flag and moves the fuel above the screen, and the loop goes
     * on.
     */
    public boolean temColisao(Nave nave) {
        for (Objeto objeto : this.objetos){
            if (objeto.cruzouHorizontalmente(nave) &&
                objeto.cruzouVerticalmente(nave)  ) {
                if(!objeto.ehCombustivel()){
                    return true;
                }
                //combustivel coletado: reposiciona acima da tela
                pegouCombustivel = true;
                int posicaoX = random.nextInt(this.tela.getLargura() - Objeto.LARGURA - this.tela.getLarguraBarraDistancia()) + this.tela.getLarguraBarraDistancia();
                int posicaoY = -random.nextInt(this.tela.getAltura());
                objeto.setPosicaoX(posicaoX);
                objeto.setPosicaoY(posicaoY);
            }
        }

        return false;
    }

    /**
     * Stays true until setPegouCombustivel(false) or inicializar() clears it.
     */
    public  boolean pegouCombustivel(){
        return  this.pegouCombustivel;
    }

    public void setPegouCombustivel(boolean pegou){
        this.pegouCombustivel = pegou;
    }
}
