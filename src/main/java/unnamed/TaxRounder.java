package unnamed;

/**
 * Rounds the taxes of one level to 5 centimes.
 */
public class TaxRounder {
    private final TaxLevel level;

    public TaxRounder(TaxLevel level) {
        this.level = level;
    }

    public TaxLevel getLevel() {
        return level;
    }

    /**
     * The amount rounded up to 5 centimes (0.01 becomes 0.05); the cent fractions of a double do
     * not lift an exact amount to the next step.
     */
    public double roundUp(double amount) {
        return Math.ceil(Math.round(amount * 2000.0) / 100.0) / 20.0;
    }

    /**
     * The amount rounded down to 5 centimes.
     */
    public double roundDown(double amount) {
        return Math.floor(Math.round(amount * 2000.0) / 100.0) / 20.0;
    }
}
