/*
 * Answers whether the ship has hit an obstacle by asking the object group.
 */
package bap.app;

public class VerificadorDeColisao {

    private final Nave nave;

    private final Objetos objetos;

    private Som som;

    public VerificadorDeColisao(Nave nave, Objetos objetos, Som som) {
        this.nave = nave;
        this.objetos = objetos;
        this.som = som;
    }

    public boolean temColisao() {
        // This also carries the fuel side effects of Objetos.temColisao.
        return this.objetos.temColisao(nave);
    }
}
