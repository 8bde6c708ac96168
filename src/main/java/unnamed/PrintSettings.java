package unnamed;

import java.util.prefs.Preferences;

/**
 * The print settings of the program: the printers chosen for forms and listings and the layout
 * shift (kept in the user's preferences), and the options of the print that runs now.
 */
public final class PrintSettings {

    private static final PrintSettings INSTANCE = new PrintSettings();

    private final Preferences prefs = Preferences.userNodeForPackage(PrintSettings.class).node("print");

    private Options options = new Options();

    private boolean enabled;

    /** The options of one print. */
    public static final class Options implements Cloneable {
        boolean taxPayerCopy;
        boolean whMovements = true;
        boolean duplex;
        boolean a3;
        boolean rotate180;
        boolean color = true;
        boolean timestampEnabled;
        boolean skipHeaderTimestamp;
        boolean autoPrint;
        int copies = 1;

        public boolean isAutoPrint() {
            return autoPrint;
        }

        public boolean isColor() {
            return color;
        }

        public boolean isTaxPayerCopy() {
            return taxPayerCopy;
        }

        public boolean isWhMovements() {
            return whMovements;
        }

        @Override
        public Options clone() {
            try {
                return (Options) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private PrintSettings() {
    }

    public static PrintSettings getInstance() {
        return INSTANCE;
    }

    /** The options of the print that runs now, seen by the parts it prints. */
    public void setOptions(Options options) {
        this.options = options.clone();
        this.enabled = true;
    }

    public Options getOptions() {
        return options;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static boolean isColor() {
        return INSTANCE.options.color;
    }

    /** The name of the printer chosen for the given use ("forms", "listings"); null: the default. */
    public String getPrinterName(String use) {
        return prefs.get(use + ".printer", null);
    }

    public void setPrinterName(String use, String name) {
        if (name == null) {
            prefs.remove(use + ".printer");
        } else {
            prefs.put(use + ".printer", name);
        }
    }

    /** The place and date printed on the signature line; onlyIf: only where a form asks for them. */
    public void setSignature(String place, String date, boolean onlyIf) {
        prefs.put("signature.place", place);
        prefs.put("signature.date", date);
        prefs.putBoolean("signature.onlyIf", onlyIf);
    }

    public String getSignature() {
        String place = prefs.get("signature.place", "");
        String date = prefs.get("signature.date", "");
        return place.isEmpty() ? date : place + ", " + date;
    }

    public float getOffset(String axis) {
        return prefs.getFloat("offset." + axis, 0f);
    }

    public void setOffset(String axis, float millimetres) {
        prefs.putFloat("offset." + axis, millimetres);
    }
}
