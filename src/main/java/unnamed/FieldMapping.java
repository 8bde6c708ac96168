package unnamed;

/**
 * class for creating the mapping to the steXML document type
 */
public class FieldMapping {

    /**
     * A plain holder. Every field stays null or false until its setter is called.
     */
    private String interneBez;
    private SteType javaSteType;
    private String javaClass;
    private boolean flagged;

    /**
     * get the internal description of the ste type
     *
     * @return the description
     */
    public String getInterneBez() {
        return this.interneBez;
    }

    /**
     * set the internal description of the ste type
     *
     * @param interneBez the description
     */
    public void setInterneBez(final String interneBez) {
        this.interneBez = interneBez;
    }

    /**
     * get the mapped java ste type
     *
     * @return the type or null if not set
     */
    public SteType getJavaSteType() {
        // Can stay null. TaxType.isTypeDefined only compares against type_UNDEFINED.
        return this.javaSteType;
    }

    /**
     * set the java steType
     *
     * @param javaSteType the type
     */
    public void setJavaSteType(final SteType javaSteType) {
        this.javaSteType = javaSteType;
    }

    /**
     * get the java class name
     *
     * @return the name
     */
    public String getJavaClass() {
        return this.javaClass;
    }

    /**
     * set the java class name
     *
     * @param javaClass the name
     */
    public void setJavaClass(final String javaClass) {
        this.javaClass = javaClass;
    }


    /** {@inheritDoc} */
    @Override
    public String toString() {

        final StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName());
        sb.append("[vbInterneBez: ");
        sb.append(this.getInterneBez());
        sb.append(", javaSteType: ");
        sb.append(this.getJavaSteType());
        sb.append("]");

        return sb.toString();
    }

    /**
     * update flag for this mapping.
     *
     * @param b the new flag value
     */
    public void setFlagged(final boolean b) {
        this.flagged = b;
    }
}
