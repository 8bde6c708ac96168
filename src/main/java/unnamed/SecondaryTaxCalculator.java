package unnamed;

/**
 * Links the main tax place (postcode, commune) to the fields of the secondary tax domicile, as
 * PrimaryTaxCalculator links the address to the main tax place.
 */
public class SecondaryTaxCalculator extends PrimaryTaxCalculator {

    public SecondaryTaxCalculator(GemeindeDirectory directory, ComboField plz, ComboField gemeinde,
            ComboField secondaryPlz, ComboField secondaryGemeinde) {
        super(directory, plz, gemeinde, secondaryPlz, secondaryGemeinde);
    }
}
