package unnamed;

import com.beltavia.app.tool.Disposable;

/**
 * While the person data are updated from the tax manager, the numbers it assigns (person and
 * register number) are read-only.
 */
public class UpdateModeController implements Disposable<UpdateModeController> {

    private final FormModel model;

    public UpdateModeController(boolean updating, FormModel model) {
        this.model = model;
        model.getPidField().setReadOnly(updating);
        model.getRegisterNrField().setReadOnly(updating);
    }

    @Override
    public void dispose() {
        model.getPidField().setReadOnly(false);
        model.getRegisterNrField().setReadOnly(false);
    }
}
