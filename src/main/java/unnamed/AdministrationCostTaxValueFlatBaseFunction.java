package unnamed;

/**
 * Formula function that returns the base of the flat-rate administration costs: the tax values of
 * the securities that are not qualified participations, lottery items reduced by the subsidy.
 */
public class AdministrationCostTaxValueFlatBaseFunction extends ValuationFunction<CalcItem[]> {

    public AdministrationCostTaxValueFlatBaseFunction() {
        super("administrationCostTaxValueFlatBase", "securityIntf", ValuationService::calculate);
    }

    @Override
    protected CalcItem[] argument(DataContext inDataContext) {
        return createSecurityBridges(1, inDataContext);
    }
}
