/*
 * Reads screen size in pixels and density from the Android display, and holds layout values (bar
 * width, button height) that other code sets and spawn code reads.
 */
package bap.app;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class Tela {

    private DisplayMetrics metrics;

    private double densidade;

    private int larguraBarraDistancia;

    private int alturaBotao;

     /**
      * Width and height come from the default display's metrics, while density comes from the
      * resources' metrics.
      */
     public Tela(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display tela = manager.getDefaultDisplay();
        this.metrics = new DisplayMetrics();
        tela.getMetrics(this.metrics);
         densidade = context.getResources().getDisplayMetrics().density;
    }

    public int getAltura() {
        return metrics.heightPixels;
    }

    public int getLargura() {
        return metrics.widthPixels;
    }

    public void setAlturaBotao(int alturaBotao){
        this.alturaBotao = alturaBotao;
    }

    /**
     * Until this is called the width is 0, and spawn positions in Objetos then start at x 0.
     */
    public  void setLarguraBarraDistancia(int larguraBarra){
        this.larguraBarraDistancia = larguraBarra;
    }

    public int getAlturaBotao(){ return this.alturaBotao; }

    public int getLarguraBarraDistancia(){ return this.larguraBarraDistancia;}

    public  double getDensidade(){
         return  this.densidade;
    }

    /**
     * Sixty density-independent units, truncated: a density of 2.625 gives 157 px.
     */
    public  int getAlturaBanner(){
        return (int) (60 * getDensidade());
    }
}
