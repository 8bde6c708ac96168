package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

/**
 * What a tax module's declaration is made of: for each declaration type the codes of the
 * module's own forms, of the forms common to all cantons it adds, and of the forms a later year
 * imports, with their titles.
 */
public abstract class AbstractModule {

    private final boolean extendedTypes;

    /**
     * @param extendedTypes true when the further declaration types of the professional edition
     *            are offered
     */
    protected AbstractModule(boolean extendedTypes) {
        this.extendedTypes = extendedTypes;
    }

    public boolean isExtendedTypes() {
        return extendedTypes;
    }

    /** The kind of application the module belongs to. */
    public abstract AppType getType();

    /** The codes of the common forms the module's declarations may hold. */
    public abstract byte[] getModuleCodes(SteType type);

    /** The title of the form of the code. */
    public abstract String getModuleTitle(byte moduleCode);

    /** The languages of the module's forms. */
    public Locale[] getLocales() {
        return AppConfig.getInstance().getSupportedLocales().toArray(new Locale[0]);
    }

    /** The codes of the module's own forms for the declaration type. */
    public byte[] getModules(SteType type) {
        return new byte[0];
    }

    /** The codes of the common forms added to the module's own ones. */
    public byte[] getAdditionalModules(SteType type) {
        return new byte[0];
    }

    /** The codes of the forms whose values a declaration of the next year takes over. */
    public byte[] getModulesToBeImported(SteType type) {
        return new byte[0];
    }

    /** The caption of a form a declaration of the next year takes over. */
    public String getModuleCaptionToBeImported(byte moduleCode) {
        return getModuleTitle(moduleCode);
    }

    /** The forms a declaration of the type is built from first. */
    public byte[] getLocalCodes(SteType type) {
        return getModules(type);
    }

    /** The common forms appended when the module uses them. */
    public byte[] getAuxCodes(SteType type) {
        return AppConfig.getInstance().isUsingCommonModules() ? getAdditionalModules(type) : new byte[0];
    }

    /** The legacy data files of the types; this module reads none. */
    public DbfFile[] getDbfs(SteType[] types) {
        return new DbfFile[0];
    }

    /** The stored template of a new declaration; null, as a new declaration is built from its forms. */
    public byte[] getTemplateBytes(SteType type) {
        return null;
    }

    /** A label of the TaxData bundle. */
    protected String getLabel(String key) {
        return LocaleResources.getFallbackString("TaxData", key);
    }

    protected boolean isExtendedMode() {
        return AppContext.getInstance().isExtendedMode();
    }

    protected boolean isLoggingEnabled() {
        return AppConfig.verboseLogging;
    }

    /**
     * Writes which forms of which declaration types a declaration of the next year takes over,
     * as XML, for the program of the next year.
     *
     * @param shortName the program's short name
     */
    public void exportTo(File file, String shortName) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        xml.append("<importInfo module=\"").append(escape(AppContext.getInstance().getModuleCode()))
                .append("\" year=\"").append(AppContext.getInstance().getTaxYear())
                .append("\" name=\"").append(escape(shortName)).append("\">\n");
        for (SteType type : SteType.values()) {
            if (getModules(type) == null) {
                continue;
            }
            xml.append("  <type name=\"").append(escape(type.name())).append("\">\n");
            for (byte code : getModulesToBeImported(type)) {
                xml.append("    <module code=\"").append(code).append("\" caption=\"")
                        .append(escape(getModuleCaptionToBeImported(code))).append("\"/>\n");
            }
            xml.append("  </type>\n");
        }
        xml.append("</importInfo>\n");
        try (Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
            out.write(xml.toString());
        }
    }

    private static String escape(String s) {
        return (s == null) ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
