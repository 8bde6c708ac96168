package unnamed;

/**
 * The limits an attached file must keep: size of one file, pages, number of files and size of
 * all files together (-1 for no limit), and whether the same content may be attached twice.
 */
public final class AttachmentLimits {

	private static final AttachmentLimits INSTANCE = new AttachmentLimits();

	private AttachmentLimits() {
	}

	public static AttachmentLimits getInstance() {
		return INSTANCE;
	}

	public int getMaxFileSizeKb() {
		return 10240;
	}

	public int getMaxPages() {
		return 100;
	}

	public int getMaxFileCount() {
		return 50;
	}

	/** In KB. */
	public int getMaxTotalSize() {
		return 51200;
	}

	public boolean allowsDuplicates() {
		return false;
	}
}
