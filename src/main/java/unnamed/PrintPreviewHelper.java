package unnamed;

/**
 * Brings the print preview of a declaration up to date after the declaration was recalculated
 * (AbstractTaxData.update). Nothing is rendered here ahead of a print.
 */
public class PrintPreviewHelper {

    public void updatePreview(RenderContext preferences, AbstractTaxData data) {
        if (preferences == null || data == null) {
            return;
        }
    }
}
