/*
 * Draws "Game Over" centred horizontally with its baseline at half the screen height. Game builds
 * one every frame after a collision, and each build replaces the shared static Paint.
 */
package bap.app;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class GameOver {

    private static Paint COR_DO_GAME_OVER;

    private final Tela tela;

    public GameOver(Tela tela) {
        this.tela = tela;
        COR_DO_GAME_OVER = Cores.getCorDoGameOver(this.tela.getDensidade());
    }

    public void desenhando(Canvas canvas) {
        String gameOver = "Game Over";
        int centroHorizontal = centralizaTextoHorinzontal(gameOver);
        canvas.drawText(gameOver, centroHorizontal, tela.getAltura() / 2, COR_DO_GAME_OVER);
    }

    private int centralizaTextoHorinzontal(String texto) {
        Rect limiteTexto = new Rect();
        COR_DO_GAME_OVER.getTextBounds(texto, 0, texto.length(), limiteTexto);
        // The text starts at the screen centre minus half its measured width.
        return tela.getLargura() / 2 - (limiteTexto.right - limiteTexto.left) / 2;
    }
}
