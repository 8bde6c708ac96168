package unnamed;

import javax.swing.JDialog;

/**
 * Opens a snapshot in a tax form.
 * 
 */
public class SnapshotDocumentDialog extends ProgressDialog {

  private DocumentDialogSource snapshot;

  private AbstractTaxData document;

  /**
   * @param owner
   *          The owner
   * @param snapshot
   *          The snapshot
   */
  public SnapshotDocumentDialog(JDialog owner, DocumentDialogSource snapshot) {
    super(owner);
    this.snapshot = snapshot;
  }

  /**
   * Disposes the dialog.
   */
  @Override
  public void dispose() {
    this.document = null;
    this.snapshot = null;
    super.dispose();
  }

  /**
   * Creates the document from the snapshot.
   */
  @Override
  protected void execute() {
    // Must run before dispose, which clears snapshot. After dispose getDocument returns null.
    this.document = this.snapshot.createDocument();
  }

  /**
   * Convenience method returning the document. Returns {@code null} when
   * {@link #execute()} hasn't been called before or when the dialog has been closed.
   * 
   * @return the document.
   */
  public AbstractTaxData getDocument() {
    return this.document;
  }
}
