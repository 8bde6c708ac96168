package unnamed;

import java.util.logging.Logger;

/**
 * Maps active entries of "/children/children" from a source session into the same section of the
 * document model, compacting empty entries away.
 */
public class ChildMapper extends SectionMapper {
    private static final Logger logger = Logger.getLogger(ChildMapper.class.getName());

    private final ArrayHandle targetSection;

    private final boolean withRelation;
    /**
     * Target index of the next entry. It is never reset, so a repeated execute appends after
     * earlier entries.
     */
    private int count;

    /**
     * create a new child mapper with alimony relation
     *
     * @param dest         the parent context
     * @param withRelation true if the mapper should map alimony relation data
     */
    public ChildMapper(AbstractTaxData dest, boolean withRelation) {
        super(dest);
        this.withRelation = withRelation;
        DataSession target = dest.getDocumentModel();
        this.targetSection = target.resolveArrayHandle(target.resolveReference("/children/children"));
    }

    /** {@inheritDoc} */
    @Override
    protected boolean process(DataSession src) {
        boolean mapped = false;
        // resolve source section, iterate through all entries and copy all data
        String alimonyRef = "/children/children";
        ArrayHandle ary = src.resolveArrayHandle(src.resolveReference(alimonyRef));
        for (int i = 0; i < ary.size(); i++) {
            // Empty entries are skipped, so active source entries 1 and 3 become target entries 0
            // and 1.
            if (this.isActive(ary, i)) {
                this.addEntry(ary, i);
                mapped = true;
            }
        }

        return mapped;
    }

    /**
     * check if an entry is active (not empty)
     *
     * @param ary  the source section
     * @param sIdx the source index
     *
     * @return true if the element is not empty
     */
    protected boolean isActive(ArrayHandle ary, int sIdx) {
        return !ary.isElementEmpty(sIdx);
    }

    /**
     * check if the current entry has alimony relation data. The return value of this method determinates which fields are mapped in {@link #mapAlimony(ArrayHandle, int)} for
     * the entry.
     *
     * @param ary  the source section
     * @param sIdx the source index
     *
     * @return true if the section has relation data. False otherwise
     */
    protected boolean hasRelation(ArrayHandle ary, int sIdx) {
        // The arguments are ignored here, so every entry gets the constructor's choice. A subclass
        // can decide per entry.
        return this.withRelation;
    }

    /**
     * add a new entity element to the target section and map the fields
     *
     * @param ary  source section
     * @param sIdx the index of the source element
     */
    private final void addEntry(ArrayHandle ary, int sIdx) {
        // An existing target slot at count is reused, otherwise one is appended. Entries past
        // count are left untouched.
        if (this.targetSection.size() <= this.count) {
            this.targetSection.insertElement(this.targetSection.size());
        }

        // Mapping runs before the increment, so copyField writes to the new entry.
        this.mapEntry(ary, sIdx);
        this.count++;
    }

    /**
     * map all fields for an entry
     *
     * @param ary  the source section
     * @param sIdx the source index
     */
    protected void mapEntry(ArrayHandle ary, int sIdx) {
        this.mapBasics(ary, sIdx);
        // Order matters only if a subclass maps the same key in more than one step.
        this.mapExternalCare(ary, sIdx);
        this.mapAlimony(ary, sIdx);
    }

    /**
     * copy all fields except child external care and all alimony data fields
     *
     * @param ary  source section handle
     * @param sIdx source index
     */
    protected void mapBasics(ArrayHandle ary, int sIdx) {
        this.copyField(ary, sIdx, "uuid");
        this.copyField(ary, sIdx, "firstName");
        this.copyField(ary, sIdx, "lastName");
        this.copyField(ary, sIdx, "address");

        this.copyField(ary, sIdx, "birthDate");
        this.copyField(ary, sIdx, "religion");
        this.copyField(ary, sIdx, "educationType");
        this.copyField(ary, sIdx, "educationLocation");
        this.copyField(ary, sIdx, "estimatedEducationEnd");

        this.copyField(ary, sIdx, "livingInTaxablePersonHousehold");
        this.copyField(ary, sIdx, "livingInSharedHousehold");
        this.copyField(ary, sIdx, "hasTaxablePersonAndPartnerAsParents");
        this.copyField(ary, sIdx, "hasParentsLivingInConcubinate");
        this.copyField(ary, sIdx, "custodyOwner");
    }

    /**
     * copy the child external care section
     *
     * @param ary  source section handle
     * @param sIdx source index
     */
    protected void mapExternalCare(ArrayHandle ary, int sIdx) {
        // Nested keys are copied at the same relative path in source and target.
        this.copyField(ary, sIdx, "externalCare/receivedAmount");
        this.copyField(ary, sIdx, "externalCare/otherParentAmount");
    }

    /**
     * copy all the relevant alimony order data from the child section
     *
     * @param ary  source section handle
     * @param sIdx soruce index
     */
    protected void mapAlimony(ArrayHandle ary, int sIdx) {
        // Relation id and minor alimony type depend on hasRelation. The four alimony flags below
        // are always copied.
        if (this.hasRelation(ary, sIdx)) {
            this.copyField(ary, sIdx, "alimonyRelationId");
            this.copyField(ary, sIdx, "minorAlimonyType");
        }
        this.copyField(ary, sIdx, "alimony/hasHigherSupportFromTaxablePerson");
        this.copyField(ary, sIdx, "alimony/hasAdultAlimonyFromTaxablePerson");
        this.copyField(ary, sIdx, "alimony/hasAdultSupportFromBothParents");
        this.copyField(ary, sIdx, "alimony/hasAdultAlimonyFromOtherPerson");
    }

    /**
     * copy a field into the current entry of the target section
     *
     * @param source source section handle
     * @param sIdx   source index
     * @param key    name of both fields
     */
    protected void copyField(ArrayHandle source, int sIdx, String key) {
        // Always writes to the target entry at index count.
        this.copyValue(this.targetSection, this.count, source, sIdx, key);
    }

}
