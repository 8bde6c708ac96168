package unnamed;

/**
 * Brings the print preview of a declaration up to date after the declaration was recalculated
 * (AbstractTaxData.update). First version: the preview itself is rendered by the print part, which
 * fills this class; until then nothing is rendered ahead of a print.
 */
public class PrintPreviewHelper {

    public void updatePreview(RenderContext preferences, AbstractTaxData data) {
        if (preferences == null || data == null) {
            return;
        }
    }
}
