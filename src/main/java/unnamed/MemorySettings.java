/*
 * Manages the maximum-heap option in a settings file in the user directory. load() reads that
 * file, takes out every -Xmx and -Xms line, and keeps the rest. save() writes the remaining lines
 * back, headed by a fixed -Xms and the current -Xmx. getAvailableXmx() finds usable sizes by
 * starting child runs of this class's own main with each candidate heap size and checking that the
 * child wrote the expected value to a temporary file. load() must run before save(), because
 * options stays null until then.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is used for support JVM option (Xmx) using the JavaLauncher class.
 */
public class MemorySettings {
	private static final Logger logger = Logger.getLogger(MemorySettings.class
			.getName());

	/**
	 * Candidate heap sizes in megabytes, tried from largest to smallest.
	 */
	private static final Integer[] xmxOptions = { new Integer(256),
			new Integer(384), new Integer(512), new Integer(768),
			new Integer(1024) };

	private final File settingsFile = new File(AppContext.getInstance()
			.getUserDirectory(), "custom.settings");

	/**
	 * Scratch file that each child run writes its heap value into, so the parent can check that
	 * the run worked.
	 */
	private final File testFile = new File(System
			.getProperty("java.io.tmpdir"), "xmx_test.txt");
	private List options;
	private int xmx;

	public MemorySettings() {
		testFile.deleteOnExit();
	}

	public void load() {
		readSettings();
	}

	private void readSettings() {
		try {
			// Both values are reset on every load, so a missing file gives 256 and no extra
			// options.
			xmx = 256;
			options = new ArrayList();
			if (settingsFile.exists()) {
				String text = FileCopier.readFile(settingsFile,
						"UTF-8");
				options
						.addAll(Arrays
								.asList(text
										.split("\r\n|\r|\n")));
				Iterator iterator = options
						.iterator();
				do {
					if (!iterator.hasNext())
						break;
					String line = ((String) iterator.next())
							.trim();
					if (line.startsWith("-Xmx")) {
						iterator.remove();
						try {
							// Cuts the prefix and one trailing character, so "-Xmx512M" yields
							// substring(4, 7), which is "512". If parsing fails, the warning is
							// logged and xmx keeps its earlier value.
							xmx = Integer
									.parseInt(line
											.substring(
													"-Xmx"
															.length(),
													line
															.length()
															- "M"
																	.length()));
						} catch (Exception e) {
							logger
									.log(
											Level.WARNING,
											"failed to parse -Xmx vm option '"
													+ text
													+ "'",
											e);
						}
					}
					if (line.startsWith("-Xms"))
						iterator.remove();
				} while (true);
			}
		} catch (Throwable e) {
			logger.log(Level.WARNING,
					"failed to load memory settings (windows/unix)", e);
			return;
		}
	}

	public void save() {
		writeSettings();
	}

	private void writeSettings() {
		try {
			// add the new options, to a copy so that a second save does not keep the first one's
			List lines = new ArrayList(options);
			// Working on a copy leaves options unchanged, and inserting both lines at index 0 puts
			// -Xms first. With xmx 512 the file starts "-Xms64M", then "-Xmx512M", then the kept
			// lines, each ending in '\n'.
			lines.add(0, maxHeapArg(xmx));
			lines.add(0, minHeapArg(64));

			// write custom settings file
			StringBuffer buffer = new StringBuffer(1000);
			for (Iterator i = lines.iterator(); i.hasNext();) {
				String option = (String) i.next();
				buffer.append(option);
				buffer.append('\n');
			}
			FileCopier.writeFile(buffer.toString(),
					settingsFile, "UTF-8");
		} catch (Exception e) {
			logger.log(Level.WARNING,
					"failed to save memory settings (windows/unix)", e);
		}
	}

	public int getXmx() {
		return xmx;
	}

	public void setXmx(int xmx) {
		this.xmx = xmx;
	}

	public Integer[] getAvailableXmx() {
		// Starts up to five child processes, so this call can be slow.
		int maxXmx = findMaxXmx();
		List list = new ArrayList();

		for (int i = 0; i < xmxOptions.length; i++) {
			Integer option = xmxOptions[i];
			if (option.intValue() <= maxXmx) {
				list.add(option);
			}
		}

		// A current value that is not among the candidates is kept only if it fits. With max 768
		// and xmx 600, the sorted result is 256, 384, 512, 600, 768; with xmx 900 it is dropped.
		Integer current = new Integer(xmx);
		if (current.intValue() <= maxXmx && !list.contains(current)) {
			list.add(current);
		}

		Collections.sort(list);

		return ((Integer[]) list
				.toArray(new Integer[list.size()]));
	}

	private int findMaxXmx() {
		try {
			for (int i = xmxOptions.length - 1; i >= 0; i--) {
				int option = xmxOptions[i];
				if (testXmx(option)) {
					return option;
				}
			}
			// 256 is returned as a fallback even when no candidate succeeded.
			return 256;
		} catch (Exception e) {
			logger.log(Level.WARNING,
					"failed to determine maximum Xmx value", e);
		}
		return 256;
	}

	private boolean testXmx(int xmxValue) {
		try {
			// Removes any leftover from an earlier test, so a stale file cannot make this size
			// pass.
			testFile.delete();

			String arg = maxHeapArg(xmxValue);
			LaunchResult result = JavaLauncher.launch(MemorySettings.class,
					null, new String[] { arg }, new String[] {
							testFile.getAbsolutePath(),
							String.valueOf(xmxValue) });

			logger.info(String.valueOf(result));

			if (result.getExitCode() != 0) {
				return false;
			}

			String text = FileCopier.readFile(testFile,
					"UTF-8");
			// Passes only if the child exited with code 0 and the file holds exactly the decimal
			// value, for example "768".
			return String.valueOf(xmxValue).equals(text);
		} catch (Exception e) {
			logger.log(Level.WARNING, "failed to test xmx value: " + xmxValue,
					e);
			return false;
		}
	}

	private static String minHeapArg(int size) {
		return "-Xms" + size + "M";
	}

	private static String maxHeapArg(int size) {
		return "-Xmx" + size + "M";
	}

	/**
	 * test purposes only
	 */
	public static void main(String args[]) throws Exception {
		// Entry point of the child run: it writes args[1] into the file named by args[0].
		File file = new File(args[0]);
		String text = args[1];
		FileCopier.writeFile(text, file, "UTF-8");
		System.out.println("wrote '" + text + "' to file '" + file);
	}
}
