/*
 * Builds the Paint objects used by the drawing classes. Every getter returns a new Paint, so a
 * caller that changes its copy changes nothing another caller holds. Text sizes are
 * density-independent units times the screen density, truncated to int, so 40 at density 2.5 gives
 * 100 pixels.
 */
package bap.app;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class Cores {

    public static Paint getCorDaPontuacao(double densidade) {
        Paint COR_DA_PONTUACAO = new Paint();
        COR_DA_PONTUACAO.setColor(Color.WHITE);
        COR_DA_PONTUACAO.setTextSize((int) (40 * densidade));
        COR_DA_PONTUACAO.setTypeface(Typeface.DEFAULT_BOLD);
        // setShadowLayer takes radius, x offset, y offset and colour, so the blue shadow falls 5
        // pixels right and down.
        COR_DA_PONTUACAO.setShadowLayer(3, 5, 5, Color.BLUE);
        return COR_DA_PONTUACAO;
    }

    public static Paint getCorMelhorPontuacao(double densidade) {
        Paint COR_DA_MELHOR_PONTUACAO = new Paint();
        COR_DA_MELHOR_PONTUACAO.setColor(0xffffd700);
        COR_DA_MELHOR_PONTUACAO.setTextSize((int) (25 * densidade));
        COR_DA_MELHOR_PONTUACAO.setTypeface(Typeface.DEFAULT_BOLD);
        COR_DA_MELHOR_PONTUACAO.setShadowLayer(3, 5, 5, Color.BLUE);
        return COR_DA_MELHOR_PONTUACAO;
    }

    public static Paint getCorDoGameOver(double densidade) {
        Paint COR_DO_GAME_OVER = new Paint();
        COR_DO_GAME_OVER.setColor(Color.RED);
        COR_DO_GAME_OVER.setTextSize((int) (25 * densidade));
        COR_DO_GAME_OVER.setTypeface(Typeface.DEFAULT_BOLD);
        COR_DO_GAME_OVER.setShadowLayer(2, 3, 3, Color.BLUE);
        return COR_DO_GAME_OVER;
    }

    public static Paint getCorDoPause(double densidade) {
        Paint COR_DO_PAUSE = new Paint();
        COR_DO_PAUSE.setColor(Color.BLUE);
        COR_DO_PAUSE.setTextSize((int) (25 * densidade));
        COR_DO_PAUSE.setTypeface(Typeface.DEFAULT_BOLD);
        COR_DO_PAUSE.setShadowLayer(2, 3, 3, Color.CYAN);
        return COR_DO_PAUSE;
    }

    public static Paint getCorNomeAcelerador(double densidade) {
        Paint NOME_ACELERADOR = new Paint();
        NOME_ACELERADOR.setColor(0xff5555ff);
        NOME_ACELERADOR.setTextSize((int) (15 * densidade));
        NOME_ACELERADOR.setTypeface(Typeface.DEFAULT_BOLD);
        return NOME_ACELERADOR;
    }

    public static Paint getCorBotaoAcelerador() {
        Paint BOTAO_ACELERADOR = new Paint();
        BOTAO_ACELERADOR.setColor(0xff00aa00);
        return BOTAO_ACELERADOR;
    }

    public static Paint getMargemBarraDistancia() {
        Paint COR_MARGEM = new Paint();
        COR_MARGEM.setColor(0xff333333);
        // STROKE makes drawRect outline the gauge instead of filling it, so the fuel fill drawn
        // first stays visible inside.
        COR_MARGEM.setStyle(Paint.Style.STROKE);
        return COR_MARGEM;
    }

    public static Paint getDistanciaPercorrida() {
        Paint COR_DIST_PERCORRIDA = new Paint();
        // BarraDistancia replaces this starting colour on each distance update with an opaque
        // colour computed from the fuel level.
        COR_DIST_PERCORRIDA.setColor(0x3300ff00);
        return COR_DIST_PERCORRIDA;
    }
}
