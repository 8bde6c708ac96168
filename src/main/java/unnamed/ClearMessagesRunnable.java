package unnamed;

/**
 * Removes the message banner of the securities dialog.
 */
class ClearMessagesRunnable implements Runnable {

	private final SecuritiesDialog dialog;

	ClearMessagesRunnable(SecuritiesDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.messagePanel.removeAll();
		dialog.messagePanel.revalidate();
		dialog.messagePanel.repaint();
	}
}
