package unnamed;

/**
 * Enables the fields of the secondary tax domicile only while the taxpayer has one.
 */
public class StammdataFieldController extends FieldToggle {

    public StammdataFieldController(FormModel model) {
        super(model.getNebensteuerField(), false, model.getSteuerort().getSecondaryGemeinde(),
                model.getSteuerort().getSecondaryPlz());
    }
}
