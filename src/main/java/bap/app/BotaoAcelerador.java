/*
 * Lays out and draws the full-width accelerator strip just above the banner, and starts or stops
 * its sound. Game calls atualizarMargens before the first frame and then hit-tests touches against
 * the four edges.
 */
package bap.app;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BotaoAcelerador {

    private static Paint NOME_ACELERADOR;
    private static Paint BOTAO_ACELERADOR;

    private Som som;
    private Tela tela;

    private int left, right, top, botton;

    private int ALTURA;

    public BotaoAcelerador(Tela tela, Som som) {
        this.tela = tela;
        this.som = som;
        this.ALTURA = (int)(35 * this.tela.getDensidade());
        NOME_ACELERADOR = Cores.getCorNomeAcelerador(this.tela.getDensidade());
        BOTAO_ACELERADOR = Cores.getCorBotaoAcelerador();
    }

    public void desenhando(Canvas canvas) {
        canvas.drawRect(left, top, right, botton, BOTAO_ACELERADOR);
        String acelerador = "> > > Accelerator > > >";

        Rect limiteTexto = new Rect();
        NOME_ACELERADOR.getTextBounds(acelerador, 0, acelerador.length(), limiteTexto);
        // The label starts at the screen centre minus half its measured width. Its baseline sits
        // half its height below the strip's middle, so the text looks vertically centred.
        int centroHorizontal = tela.getLargura() / 2 - (limiteTexto.right - limiteTexto.left) / 2;
        int vertical = tela.getAltura() - tela.getAlturaBanner() - ALTURA/2 + ((limiteTexto.bottom - limiteTexto.top) / 2);
        canvas.drawText(acelerador, centroHorizontal, vertical, NOME_ACELERADOR);
    }

    public int getAltura() {
        return ALTURA;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public int getBotton() {
        return botton;
    }

    public void atualizarMargens() {
        left = 0;
        right = tela.getLargura();
        // The margins read the Tela size at call time, so they reflect the screen only as of this
        // call; the 35 dp height is fixed in the constructor.
        top = tela.getAltura() - tela.getAlturaBanner() - ALTURA;
        botton = tela.getAltura() - tela.getAlturaBanner();
    }

    public void tocaSom() {
        som.toca(Som.ACELERACAO, false);
    }

    public void paraSom() {
        som.para(Som.ACELERACAO);
    }
}
