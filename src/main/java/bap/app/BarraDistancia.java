/*
 * Draws the fuel gauge, a thin bar at the left edge whose filled height and colour follow the
 * remaining fuel. Game calls atualizarMargens once after the button is laid out, then
 * atualizarDistancia and desenhando every frame; adicionar credits a refill and inicializar drops
 * all refills.
 */
package bap.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BarraDistancia {

    private static Paint COR_MARGEM;
    private static Paint COR_DIST_PERCORRIDA;

    private int left;
    private int top;
    private int right;
    private int botton;
    private int distancia;
    private final double MAX_DISTANCIA = 500;
    private final int FATOR = 20;
    private final int COMBUSTIVEL = 80;
    private int aumento = 0;

    private Tela tela;

    private int LARGURA;

    public BarraDistancia(Context context, Tela tela) {
        this.tela = tela;
        LARGURA = (int) (3 * this.tela.getDensidade());
        COR_MARGEM = Cores.getMargemBarraDistancia();
        COR_DIST_PERCORRIDA = Cores.getDistanciaPercorrida();
    }

    public void desenhando(Canvas canvas) {
        // top is reset here each frame to three quarters of bottom, so the gauge always spans from
        // there down to bottom.
        top = botton * 3/4;
        canvas.drawRect(left, calculaTopDistancia(), right, botton, COR_DIST_PERCORRIDA);
        canvas.drawRect(left, top, right, botton, COR_MARGEM);
    }

    public void atualizarMargens(int topBotao) {
        left = (int) (0 * tela.getDensidade());
        right = left + LARGURA;
        top = (int) (10 * tela.getDensidade());
        botton = topBotao - (int) (2 * tela.getDensidade());
    }

    public int getRight() {
        return right;
    }

    private int calculaTopDistancia() {
        double H = botton - top;
        // distancia / FATOR gives units out of MAX_DISTANCIA; 5000 / 20 = 250 of 500 fills half
        // the height.
        return (int) (botton - (distancia + 0.0) / (FATOR + 0.0) / MAX_DISTANCIA * H);
    }

    // vermelho com pouco combustível, verde com muito; o azul atinge o máximo no meio
    private void atualizarCor() {
        double d = (distancia + 0.0) / (FATOR + 0.0);
        int red = (int) (255 - 255 * (d / MAX_DISTANCIA));
        int green = (int) (255 * (d / MAX_DISTANCIA));
        // Blue is a parabola that is 0 at both ends and peaks at 250 units: -255 + 510 = 255.
        int blue = (int) (-1020 / (MAX_DISTANCIA * MAX_DISTANCIA) * d * d + 1020 / MAX_DISTANCIA * d);
        COR_DIST_PERCORRIDA.setARGB(255, red, green, blue);
    }

    public void atualizarDistancia(int distancia) {
        this.distancia = (int) (aumento + MAX_DISTANCIA * FATOR - distancia);
        atualizarCor();
    }

    public int getDistancia() {
        return distancia;
    }

    public void adicionar() {
        // Fuel starts at 500 × 20 = 10000. A refill adds up to 20 × 80 = 1600 but never more than
        // the gap to 10000, so at 9000 it adds 1000.
        aumento += Math.min(FATOR * COMBUSTIVEL, MAX_DISTANCIA * FATOR - distancia);
    }

    public void inicializar() {
        aumento = 0;
    }
}
