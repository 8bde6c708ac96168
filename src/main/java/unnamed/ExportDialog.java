package unnamed;

/**
 * Exports the values of a declaration to an XML file the user chooses.
 */
public class ExportDialog {

    public void showFor(AbstractTaxData taxData) {
    }
}
