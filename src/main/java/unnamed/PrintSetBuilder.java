package unnamed;

/**
 * Builds the print set of the forms chosen in a print dialog.
 */
public class PrintSetBuilder {

    private AbstractPrintDialog dialog;
    private PrintSet printSet;

    public PrintSetBuilder(AbstractPrintDialog dialog) {
        this.dialog = dialog;
    }

    /** The chosen forms (none in the attachments tab) and, where asked for, the chosen attachments. */
    public void build() {
        printSet = dialog.attachmentsMode ? new PrintSet() : dialog.printModel.getPrintSet();
        if (dialog.isAttachmentsEnabled() && (dialog.attachmentsMode || dialog.printAttachments)) {
            for (Attachment attachment : dialog.attachmentsModel.getSelectedAttachments()) {
                AttachmentStore store = dialog.getContext().getMainModule().findAttachment(attachment.getId());
                if (store != null) {
                    printSet.addAttachment(store);
                }
            }
        }
    }

    public PrintSet getPrintSet() {
        return printSet;
    }

    public void clear() {
        printSet = null;
    }

    public void dispose() {
        dialog = null;
    }
}
