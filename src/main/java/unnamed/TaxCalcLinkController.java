package unnamed;

import com.beltavia.app.tool.Disposable;

/**
 * Connects the person data to the tax calculation component while the module's controllers are
 * attached.
 */
public class TaxCalcLinkController implements Disposable<TaxCalcLinkController> {

    private final FormModel model;

    public TaxCalcLinkController(FormModel model) {
        this.model = model;
        model.activateTaxCalcMapping();
    }

    @Override
    public void dispose() {
        model.deactivateTaxCalcMapping();
    }
}
