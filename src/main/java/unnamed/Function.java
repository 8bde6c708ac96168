package unnamed;

/**
 * <p>
 * A modell nyelv függvényeinek interfésze.
 */
public interface Function extends Expression {

    /**
     * Visszaadja a függvény azonosítóját.
     */
    String getName() ;

    /**
     * Visszaadja a függvény használatának szintaxisát.
     */
    String getSyntax() ;

    /**
     * Modellhez kötési lépés.
     *
     * @param ctx
     *            modell kontextusa
     * @param def
     *            a kötés scope entitása.
     *
     * @throws IllegalStateException
     *             - ha nem sikerül a függvény csatolása.
     */
    void bind(DomainContext ctx, ScopeEntity def) throws IllegalStateException;

    /**
     * Beállítja a függvény paramétereit.
     *
     * @param params
     *            a függvény paraméter kifejezései.
     *
     * @throws IllegalArgumentException
     *             - ha a paraméterek nem megfelelőek
     */
    void setParameters(Expression... params) throws IllegalArgumentException;
    
}
