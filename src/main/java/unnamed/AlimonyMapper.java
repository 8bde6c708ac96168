package unnamed;

import java.util.logging.Logger;

/**
 * mapper for a section of alimony entities
 *
 */
public class AlimonyMapper extends SectionMapper {
    private static final Logger logger = Logger.getLogger(AlimonyMapper.class.getName());

    /**
     * Resolved once in the constructor from the context's document model at "/alimonies/relation".
     */
    private final ArrayHandle targetSection;

    /**
     * Counts the entries written and is also the target index of the next entry. It is never
     * reset, so a second execute appends after the first run's entries.
     */
    private int count;

    /**
     * create a new alimony section mapper
     *
     * @param dest the parent context
     */
    public AlimonyMapper(AbstractTaxData dest) {
        super(dest);
        DataSession target = dest.getDocumentModel();
        this.targetSection = target.resolveArrayHandle(target.resolveReference("/alimonies/relation"));
    }

    /**
     * get the target section
     *
     * @return the handle to the alimony section
     */
    protected ArrayHandle getTargetSection() {
        return this.targetSection;
    }

    /**
     * get the number of added entities to the target section.
     *
     * @return the number of entries
     */
    protected int getCount() {
        return this.count;
    }

    /** {@inheritDoc} */
    @Override
    protected boolean process(DataSession src) {
        boolean mapped = false;
        // resolve source section, iterate through all entries and copy all data
        String alimonyRef = "/alimonies/relation";
        ArrayHandle source = src.resolveArrayHandle(src.resolveReference(alimonyRef));
        for (int i = 0; i < source.size(); i++) {
            // Empty source entries are skipped, so the target is compacted. Active source entries
            // 0 and 2 land at target 0 and 1.
            if (this.isActive(source, i)) {
                this.addEntry(source, i);
                mapped = true;
            }
        }

        return mapped;
    }

    /**
     * check if an entry is active (not empty)
     *
     * @param source the source section
     * @param sIdx   the source index
     *
     * @return true if the element is not empty
     */
    protected boolean isActive(ArrayHandle source, int sIdx) {
        return !source.isElementEmpty(sIdx);
    }

    /**
     * add a new entity element to the target section and map the fields
     *
     * @param source source section
     * @param sIdx   the index of the source element
     */
    private final void addEntry(ArrayHandle source, int sIdx) {
        // An existing target slot at count is reused, otherwise one is appended. Target entries
        // past count keep their old content.
        if (this.targetSection.size() <= this.count) {
            this.targetSection.insertElement(this.targetSection.size());
        }

        // mapEntry runs before the increment, so copyField and getCount address the new entry.
        this.mapEntry(source, sIdx);
        this.count++;
    }

    /**
     * map all fields for an entry
     *
     * @param source the source section
     * @param sIdx   the source index
     */
    protected void mapEntry(ArrayHandle source, int sIdx) {
        // Extras run last, so a subclass can overwrite basic or partner fields.
        this.mapBasics(source, sIdx);
        this.mapPartnerAlimony(source, sIdx);
        this.mapExtras(source, sIdx);
    }

    /**
     * map "uuid", "firstName", "lastName", "address", "separationDate" and "type" fields
     *
     * @param source the source array
     * @param sIdx the source index
     */
    protected void mapBasics(ArrayHandle source, int sIdx) {
        this.copyField(source, sIdx, "uuid");
        this.copyField(source, sIdx, "firstName");
        this.copyField(source, sIdx, "lastName");
        this.copyField(source, sIdx, "address");

        this.copyField(source, sIdx, "separationDate");
        this.copyField(source, sIdx, "type");
    }

    /**
     * copy complete child section "details" an all child entries
     *
     * @param source the source array
     * @param sIdx the source index
     */
    protected void mapPartnerAlimony(ArrayHandle source, int sIdx) {

        ArrayHandle sApm = source.arrayAt(sIdx, "partnerAlimony/details");
        // The details section is read inside the target entry at the current count.
        ArrayHandle dApm = this.getTargetSection().arrayAt(this.getCount(), "partnerAlimony/details");
        // Non-empty detail rows are compacted the same way as the outer entries.
        int count2 = 0;

        for (int i = 0; i < sApm.size(); i++) {
            if (!sApm.isElementEmpty(i)) {
                if (dApm.size() <= count2) {
                    dApm.insertElement(dApm.size());
                }

                // monthlyAmount is always copied. amount is copied only when overridden in the
                // source.
                this.copyValue(dApm, count2, sApm, i, "monthlyAmount");
                this.copyIfPresent(dApm, count2, sApm, i, "amount");

                count2++;
            }
        }
    }

    /**
     * can be overridden for creating sub classes which fill additional fields.
     *
     * @param source the source array
     * @param sIdx the source index
     */
    protected void mapExtras(ArrayHandle source, int sIdx) {
        // implemented by sub classes
    }

    /**
     * copy a field into the current entry of the target section
     *
     * @param source source section handle
     * @param sIdx source index
     * @param key name of both fields
     */
    protected void copyField(ArrayHandle source, int sIdx, String key) {
        // Always writes to the target entry at index count.
        this.copyValue(this.targetSection, this.count, source, sIdx, key);
    }

}
