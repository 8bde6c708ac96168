package unnamed;

/**
 * A data file of an older declaration format that a module can read values from.
 */
public class DbfFile {

	private final java.io.File file;
	private final SteType type;

	public DbfFile(java.io.File file, SteType type) {
		this.file = file;
		this.type = type;
	}

	public java.io.File getFile() {
		return file;
	}

	public SteType getType() {
		return type;
	}
}
