/*
 * Keeps the current score, its stage and the best score. Each point plays a sound and updates
 * stage and best. zerarPontos saves the run before zeroing it so that voltar can restore it.
 */
package bap.app;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Pontuacao {

    /**
     * Static paints are replaced by each constructor and shared by every instance.
     */
    private static  Paint COR_DA_PONTUACAO;

    private static  Paint COR_MELHOR_PONTUACAO;

    private Tela tela;

    private Som som;

    private int estagio = 0;

    private int pontos = 0;

    private int melhorPontuacao = 0;

    private final int PASSO = 20;

    private int pontosAntes;
    private int estagioAntes;

    public Pontuacao(Tela tela, Som som) {
        this.tela = tela;
        this.som = som;
        COR_DA_PONTUACAO = Cores.getCorDaPontuacao(this.tela.getDensidade());
        COR_MELHOR_PONTUACAO = Cores.getCorMelhorPontuacao(this.tela.getDensidade());
    }

    public void aumenta() {
        this.pontos++;
        this.som.toca(Som.PONTUACAO, false);
        verificaEstagio();
        verificaMelhorPontuacao();
    }

    private void verificaEstagio() {
        // Integer division makes stage rise every 20 points: 45 points gives stage 2, which Objeto
        // adds to its speed.
        this.estagio = this.pontos/ PASSO;
    }

    private void verificaMelhorPontuacao() {
        // Only raises the best score, so zeroing the run score never lowers it.
        if(this.melhorPontuacao < this.pontos) {
            this.melhorPontuacao = this.pontos;
        }
    }

    public void desenhando(Canvas canvas) {
        canvas.drawText(String.valueOf(this.pontos), (int)(25 * tela.getDensidade()), (int)(50 * tela.getDensidade()), COR_DA_PONTUACAO);
        canvas.drawText(String.valueOf(this.melhorPontuacao), (int)(25 * tela.getDensidade()), (int)(75 * tela.getDensidade()), COR_MELHOR_PONTUACAO);
    }

    public void setMelhorPontuacao(int melhorPontuacao){
      this.melhorPontuacao = melhorPontuacao;
    }

    public  int getMelhorPontuacao(){
        return  this.melhorPontuacao;
    }

    public void zerarPontos(){
        // The saved values are only read by voltar, and a second call before voltar overwrites
        // them with zeros.
        this.pontosAntes = this.pontos;
        this.estagioAntes = this.estagio;
        this.pontos = 0;
        this.estagio = 0;
    }

    public void voltar(){
        this.pontos = this.pontosAntes;
        this.estagio = this.estagioAntes;
    }

    public int getEstagio() {
        return this.estagio;
    }
}
