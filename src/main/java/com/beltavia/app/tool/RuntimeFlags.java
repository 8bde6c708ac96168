package com.beltavia.app.tool;

/**
 * What the program is doing right now that changes how bindings react: an import from another
 * declaration (this program's own, another program's, or one read from outside). While an import
 * runs, model change events are held back and a field's change reaches the data model only when
 * its binder accepts it (AbstractBinder.acceptsUpdateFrom).
 */
public final class RuntimeFlags {

	private static volatile boolean dcImport;
	private static volatile boolean vbImport;
	private static volatile boolean externalImport;

	private RuntimeFlags() {
	}

	public static void setDcImport(boolean running) {
		dcImport = running;
	}

	public static void setVbImport(boolean running) {
		vbImport = running;
	}

	public static void setExternalImport(boolean running) {
		externalImport = running;
	}

	private static boolean isImporting() {
		return dcImport || vbImport || externalImport;
	}

	/**
	 * True while another declaration's values are read in whole (the data model comes with them):
	 * a list's bindings are checked before they take a change. A takeover's rows reach the model.
	 */
	public static boolean isEnabled() {
		return externalImport;
	}

	/** True while values of another declaration are taken over: they count as coming from the model. */
	public static boolean isStrictMode() {
		return dcImport || vbImport;
	}

	public static boolean isSyncEnabled() {
		return isImporting();
	}

	public static boolean isLoggingSuppressed() {
		return externalImport;
	}

	public static boolean isSuppressingEvents() {
		return dcImport || vbImport;
	}

	public static boolean isBlockingEvents() {
		return externalImport;
	}
}
