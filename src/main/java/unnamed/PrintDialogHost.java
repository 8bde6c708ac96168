package unnamed;

/**
 * A dialog that shows the forms of a print and is told when their print state changed.
 */
public interface PrintDialogHost {

    void refreshTables();
}
