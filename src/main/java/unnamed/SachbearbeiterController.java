package unnamed;

/**
 * Enables the representative's internal clerk and mandate leader fields only while a power of
 * attorney is given.
 */
public class SachbearbeiterController extends FieldToggle {

    public SachbearbeiterController(FormModel model) {
        super(model.getVertreter().getVollmacht(), false, model.getSachbearbeiterIntern(),
                model.getMandatsleiterIntern());
    }
}
