/*
 * Draws the word "Pause" centred horizontally, with its baseline at half the screen height, using
 * a density-scaled paint.
 */
package bap.app;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Pause {

    private static  Paint COR_DO_PAUSE;

    private final Tela tela;

    public Pause(Tela tela) {
        this.tela = tela;
        COR_DO_PAUSE = Cores.getCorDoPause(tela.getDensidade());
    }

    public void desenhando(Canvas canvas) {
        String pause = "Pause";
        int centroHorizontal = centralizaTextoHorinzontal(pause);
        centralizaTextoVertical(pause);
        canvas.drawText(pause, centroHorizontal, this.tela.getAltura()/2, COR_DO_PAUSE);
    }

    private int centralizaTextoHorinzontal(String texto) {
        Rect limiteTexto = new Rect();
        COR_DO_PAUSE.getTextBounds(texto, 0, texto.length(), limiteTexto);
        // Half the screen width minus half the text width: at width 1080 with text 200 px wide, x
        // is 440.
        return this.tela.getLargura()/2 - (limiteTexto.right - limiteTexto.left)/2;
    }

    private int centralizaTextoVertical(String texto) {
        Rect limiteTexto = new Rect();
        COR_DO_PAUSE.getTextBounds(texto, 0, texto.length(), limiteTexto);
        return this.tela.getAltura()/2 - (limiteTexto.bottom - limiteTexto.top)/2;
    }
}
