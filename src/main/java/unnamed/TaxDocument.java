package unnamed;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Logger;

/**
 * holds the original data of an imported steXML document
 */
public class TaxDocument {

    private static final Logger logger = Logger.getLogger(TaxDocument.class.getName());

    private String name;
    /**
     * Only setDirty changes this flag. Loading values or pages leaves it as it is.
     */
    private boolean dirty = false;
    /**
     * Values are keyed by field name from the type model. getValue trims them and turns a missing
     * key into "".
     */
    private SortedMap<String, String> values = new TreeMap<String, String>();
    /**
     * Sheets are keyed by the upper-cased first three letters of the form name, as built in
     * addPage. Lookups upper-case their argument to match.
     */
    private SortedMap<String, FormSheet> forms = new TreeMap<String, FormSheet>();
    private SteType type = SteType.type_UNDEFINED;

    /**
     * create a new steXML document
     *
     * @param name the name of the document
     */
    public TaxDocument(final String name) {
        this.name = name;
    }

    /**
     * get the name of the document
     *
     * @return the name
     */
    public String getName() {
        return this.name;
    }

    /**
     * clear all data from this document
     */
    public void clear() {
        // Clears values and sheets but keeps the name, the type and the dirty flag.
        this.values.clear();
        // Each sheet is cleared before the map is emptied, so pages still referenced elsewhere are
        // emptied as well.
        for (FormSheet form : this.forms.values()) {
            form.clear();
        }
        this.forms.clear();
    }

    /**
     * check if something changed in the document
     *
     * @return true if the document was changed
     */
    public boolean isDirty() {
        return this.dirty;
    }

    /**
     * set the dirty flag
     *
     * @param dirty true if the document was changed
     */
    public void setDirty(final boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * get the type of this document
     *
     * @return the type
     */
    public SteType getType() {
        return this.type;
    }

    /**
     * set the types of this document.
     *
     * @param type the tax type
     */
    public void setType(final SteType type) {
        this.type = type;
    }

    /**
     * get a value from this document
     *
     * @param key the unique key for this value
     * @return the value
     */
    public String getValue(final String key) {
        final String ret = this.values.get(key);

        // A missing key yields "", never null, so callers can use the result directly.
        return ret != null ? ret.trim() : "";
    }

    /**
     * get a sheet from this document
     *
     * @param formCode the form code (first 3 letters of the form sheet name)
     * @return the sheet
     */
    public FormSheet getForm(final String formCode) {
        FormSheet ret = null;
        // A null or empty code returns null without a map lookup.
        if (StringUtils.isNotEmpty(formCode)) {
            ret = this.forms.get(formCode.toUpperCase());
        }
        return ret;
    }

    /**
     * check if a form sheet exists in this document
     *
     * @param formCode the form code (first 3 letters of the form sheet name)
     * @return true if the form sheet exists
     */
    public boolean hasForm(final String formCode) {
        boolean ret = false;
        if (StringUtils.isNotEmpty(formCode)) {
            ret = this.forms.containsKey(formCode.toUpperCase());
        }
        return ret;
    }

    /**
     * load the data from the values section
     *
     * @param fieldNames the field names from the type model
     * @param sValWerte  the data string from the steXML
     *
     * @throws Exception if the data was malformated
     */
    public void loadValues(final String[] fieldNames, final String sValWerte) throws Exception {
        // The appended space keeps a trailing empty field. "a|b|" alone splits into two parts
        // because String.split drops trailing empty strings; with the space it gives three, and
        // the last trims to "".
        final String[] valueInhalte = (sValWerte + " ").split("\\|");
        // Surplus names or surplus values beyond the shorter array are ignored. A repeated name
        // keeps the last value.
        for (int i = 0; i < fieldNames.length && i < valueInhalte.length; i++) {

            this.values.put(fieldNames[i], valueInhalte[i].trim());
        }
    }

    /**
     * add a new page of form values from the steXML document
     *
     * @param formName the name of the form
     * @param vHeader  the data, where all fields and tables are set
     *
     * @return the new form page data
     */
    public FormSheetPage addPage(final String formName, final String vHeader) {
        // formName needs at least three characters, or substring throws. For example, "abc-1"
        // becomes the code "ABC".
        final String form = formName.substring(0, 3).toUpperCase();

        FormSheet formSheet = this.forms.get(form);
        if (formSheet == null) {
            formSheet = new FormSheet(form);
            this.forms.put(form, formSheet);
        }
        // createPage numbers the page by the current page count, so it must run before addPage.
        // Pages are then numbered 0, 1, 2 in order.
        final FormSheetPage ret = formSheet.createPage();
        formSheet.addPage(ret);

        // A parse failure is only logged. The page stays added with whatever fields were read
        // before the failure.
        if (!ret.parseData(vHeader)) {
            logger.warning("failed to parse form " + form + "; string data '" + vHeader + "'.");
        }

        return ret;
    }

    /**
     * get the uid of the document
     *
     * @return the uid
     */
    public String getUid() {
        return this.getValue("UID");
    }

    /**
     * get the neue ahv nr of the document
     *
     * @return the neue ahv nr
     */
    public String getNeueAhvNr() {
        return this.getValue("NeueAHVNrST");
    }

    /**
     * get the last name of the tax payer
     *
     * @return the last name
     */
    public String getLastName() {
        return this.getValue("NameSt");
    }

    /**
     * get the first name of the tax payer
     *
     * @return the first name
     */
    public String getFirstName() {
        return this.getValue("VornameSt");
    }

    /**
     * get the zip code, where the taxable person has his living place
     *
     * @return the zip code
     */
    public String getZip() {
        return this.getValue("PLZ");
    }

    /**
     * get the city, where the taxable person has his living place
     *
     * @return the city
     */
    public String getCity() {
        return this.getValue("Ort");
    }

    /**
     * @return the SteTypID
     */
    public String getSteTypId() {
        return this.getValue("SteTypID");
    }

    /**
     * check if this document contains Gross Up data
     *
     * @return true if the gross up option was selected
     */
    public boolean isGrossUp() {
        // Only "true", in any letter case, gives true. Anything else, including "", gives false.
        return Boolean.valueOf(this.getValue("GrossUp")).booleanValue();
    }
}
