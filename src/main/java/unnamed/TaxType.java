package unnamed;

import java.util.logging.Logger;

import org.jdom.Element;

/**
 * class for a tax type
 */
public class TaxType {

    private static final Logger logger = Logger.getLogger(TaxType.class.getName());

    private final boolean enabled;
    private FieldMapping vbToJavaMapping;
    private FieldMapping secondaryMapping;
    private String vbSteTypID;
    private String vbSteTypName;
    private String vbInterneBez;
    private int vbTaxID;
    private String vbTaxType;
    private String vbCanton;

    /**
     * create a new tax type object
     *
     * @param enabled the enabled flag of this type
     */
    public TaxType(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * check if this tax type was already set (not SteType UNDEFINED)
     *
     * @return true if the tax type was defined
     */
    public boolean isTypeDefined() {
        // A null mapping or one mapped to type_UNDEFINED counts as undefined. A mapping whose java
        // type is still null counts as defined, because only type_UNDEFINED is checked.
        return this.vbToJavaMapping != null && this.vbToJavaMapping.getJavaSteType() != SteType.type_UNDEFINED;
    }

    /**
     * get the mapping from vb to java data
     *
     * @return the mapping data or null if was not set
     */
    public FieldMapping getMapping() {
        return this.vbToJavaMapping;
    }

    /**
     * set the mapping data from vb to java
     *
     * @param mapping the mapping
     */
    public void setMapping(final FieldMapping mapping) {
        this.vbToJavaMapping = mapping;
    }

    /**
     * get the secondary mapping
     *
     * @return the mapping
     */
    public FieldMapping getSecondaryMapping() {
        return this.secondaryMapping;
    }

    /**
     * set the secondary mapping
     *
     * @param mapping the mapping
     */
    public void setSecondaryMapping(final FieldMapping mapping) {
        this.secondaryMapping = mapping;
    }

    /**
     * get the ste type id
     *
     * @return the ste type id
     */
    public String getSteTypId() {
        return this.vbSteTypID;
    }

    /**
     * get the ste type name
     *
     * @return the ste type name
     */
    public String getSteTypName() {
        return this.vbSteTypName;
    }

    /**
     * get the internal tax type bez
     * @return the data
     */
    public String getInterneBez() {
        return this.vbInterneBez;
    }

    /**
     * get the number from the first part of the internal description
     * @return the number
     */
    public int getNumber() {
        return this.vbTaxID;
    }

    /**
     * load the data from xml
     *
     * @param steTyp the xml element
     *
     * @throws Exception if the data is malformed
     */
    public void load(final Element steTyp) throws Exception {
        // Each child element must exist. getChildText returns null for a missing child, and the
        // trim call then throws.
        this.vbSteTypID = steTyp.getChildText("SteTypID").trim();
        this.vbSteTypName = steTyp.getChildText("SteTypName").trim();
        this.vbInterneBez = steTyp.getChildText("InterneBez").trim();

        // InterneBez needs at least three dash-separated parts, the first numeric. For example,
        // "12-abc-XY" gives id 12, type "abc" and canton "XY". Extra parts are ignored, and fewer
        // parts throw.
        final String[] ary = this.vbInterneBez.trim().split("-");
        this.vbTaxID = Integer.parseInt(ary[0]);
        this.vbTaxType = ary[1];
        this.vbCanton = ary[2];
        // Loading resets the mapping, so isTypeDefined is false until setMapping is called again.
        this.vbToJavaMapping = null;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName());
        sb.append("[vbSteTypID: ");
        sb.append(this.getSteTypId());
        sb.append(", vbInterneBez: ");
        sb.append(this.getInterneBez());
        sb.append(", vbSteTypName: ");
        sb.append(this.getSteTypName());
        sb.append(", vbToJavaMapping: ");
        // Printed through FieldMapping.toString, or as "null" when no mapping is set.
        sb.append(this.getMapping());
        sb.append("]");
        return sb.toString();
    }
}
