/*
 * Saves the best score as one int under key "teste" in the given SharedPreferences and reads it
 * back, giving 0 when nothing is stored.
 */
package bap.app;

import android.content.SharedPreferences;

public class Armazenamento {

    public static final String PREFS_NAME = "MyPrefsFile";

    private SharedPreferences settings;

    public Armazenamento(SharedPreferences settings) {
        this.settings = settings;
    }

    public void armazenar(int melhorPontuacao) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("teste", melhorPontuacao);
        editor.commit();
    }

    public int recuperar(){
        return settings.getInt("teste", 0);
    }

}
