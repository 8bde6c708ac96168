package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.ToolContext;

/**
 * Base of the module's actions that the program runs by name with an array of parameters:
 * perform("ImportDcDataFromPreviousYear", parameters) runs the subclass's method
 * doImportDcDataFromPreviousYear(Object[]). The actions that make a declaration from the bytes of
 * declaration files (TaxDataImportAction) leave it open as the main module's declaration.
 */
public abstract class ModuleActionBase {

    /** Heads the bytes of a declaration of last year that a new declaration takes over. */
    public static final String PREVIOUS_YEAR_DC = "FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_DC:FOREIGN_CONTENT";

    /** Heads the bytes of a declaration of this year that is taken over whole. */
    public static final String CURRENT_YEAR_DC = "FOREIGN_CONTENT:CURRENT_YEAR_IMPORT_DC:FOREIGN_CONTENT";

    private InstanceContext context;

    protected ModuleActionBase() {
    }

    public void setContext(InstanceContext context) {
        this.context = context;
    }

    public InstanceContext getContext() {
        return context;
    }

    public ToolContext getMainModule() {
        return context.getMainModule();
    }

    /** Runs the action's method "do" + name with the parameters and returns its result. */
    public Object perform(String name, Object[] parameters) throws Exception {
        for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
            try {
                Method method = type.getDeclaredMethod("do" + name, Object[].class);
                method.setAccessible(true);
                return method.invoke(this, (Object) parameters);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (InvocationTargetException e) {
                throw (e.getCause() instanceof Exception) ? (Exception) e.getCause() : e;
            }
        }
        throw new NoSuchMethodException("do" + name);
    }

    /** The beginning of the bytes as text, enough to tell what they hold. */
    protected String getSniffSample(byte[] bytes) {
        return new String(bytes, 0, Math.min(bytes.length, 128), StandardCharsets.ISO_8859_1);
    }

    /**
     * Makes the declaration of a declaration file: one headed as last year's, or last year's
     * declaration of the earlier program (steXML), gives a new declaration of its type that takes
     * over its values, one headed as this year's is taken over whole, any other is opened as it is.
     */
    protected void createRestoreOrImportTaxDeclaration(byte[] bytes, TargetInfo target, ImportOption[] options)
            throws Exception {
        String sample = getSniffSample(bytes);
        if (sample.startsWith(PREVIOUS_YEAR_DC)) {
            handlePreviousYearImportDc(null, ImportSourceFactory.create(context, strip(bytes, PREVIOUS_YEAR_DC), false),
                    target, options);
        } else if (TaxDocumentReader.isTaxDocument(bytes)) {
            handlePreviousYearImportVb(null, ImportSourceFactory.create(context, bytes, false), target, options);
        } else if (sample.startsWith(CURRENT_YEAR_DC)) {
            handleCurrentYearImportDc(strip(bytes, CURRENT_YEAR_DC), null, target, options);
        } else {
            handleCurrentYearImportDc(bytes, null, target, options);
        }
    }

    /**
     * The declaration of currentData (a new one of the source's type when there is none) takes over
     * last year's declaration of the source: the master data and the forms the module carries over
     * (AbstractModule.getModulesToBeImported), or only the forms chosen in the options.
     */
    protected void handlePreviousYearImportDc(byte[] currentData, ImportSource source, TargetInfo target,
            ImportOption[] options) throws Exception {
        AbstractTaxData lastYear = read(source.getContent());
        AbstractTaxData declaration = (currentData == null)
                ? TaxDataFactory.createAndInit(false, lastYear.getTaxType(), true, context)
                : read(currentData);
        // Both declarations build their data models first: the pages' imports copy through them.
        try {
            lastYear.runUpdate();
            declaration.runUpdate();
            declaration.importFromDc(importKinds(declaration, options), lastYear, new ImportSettings(), false);
        } finally {
            lastYear.dispose();
        }
        getMainModule().showTaxData(declaration);
    }

    /**
     * The declaration of currentData (a new one of the source's type when there is none) takes over
     * last year's declaration of the earlier program (steXML) that the source holds, as the DC
     * import does.
     */
    protected void handlePreviousYearImportVb(byte[] currentData, ImportSource source, TargetInfo target,
            ImportOption[] options) throws Exception {
        TaxDocument lastYear = TaxDocumentReader.read(source.getContent());
        AbstractTaxData declaration = (currentData == null)
                ? TaxDataFactory.createAndInit(false, lastYear.getType(), true, context)
                : read(currentData);
        declaration.runUpdate();
        declaration.importFromVb(importKinds(declaration, options), lastYear, new ImportSettings(), false);
        getMainModule().showTaxData(declaration);
    }

    /** The forms the module carries over (AbstractModule.getModulesToBeImported), or those chosen in the options. */
    private static byte[] importKinds(AbstractTaxData declaration, ImportOption[] options) {
        byte[] kinds = declaration.getTaxDataFactory().getModulesToBeImported(declaration.getTaxType());
        if (options != null && options.length > 0) {
            kinds = new byte[options.length];
            int count = 0;
            for (ImportOption option : options) {
                if (option.isSelected()) {
                    kinds[count++] = option.getModuleKind();
                }
            }
            kinds = java.util.Arrays.copyOf(kinds, count);
        }
        return kinds;
    }

    /**
     * Opens the declaration of the bytes; with a source, it then takes over the values of the
     * source's declaration, of the forms chosen in the options (all without options).
     */
    protected void handleCurrentYearImportDc(byte[] bytes, ImportSource source, TargetInfo target,
            ImportOption[] options) throws Exception {
        AbstractTaxData declaration = read(bytes);
        if (source != null) {
            declaration.importExternalAndDispose(read(source.getContent()), options);
        }
        getMainModule().showTaxData(declaration);
    }

    private AbstractTaxData read(byte[] bytes) throws IOException {
        AbstractTaxData declaration = TaxDataFactory.create(false, context);
        if (declaration == null) {
            throw new IOException("no declaration of module " + AppContext.getInstance().getModuleName());
        }
        declaration.deserialize(new DataInputStream(new ByteArrayInputStream(bytes)));
        return declaration;
    }

    private static byte[] strip(byte[] bytes, String marker) {
        return java.util.Arrays.copyOfRange(bytes, marker.length(), bytes.length);
    }
}
