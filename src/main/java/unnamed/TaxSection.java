package unnamed;

/**
 * Holds section results, one ValueAccessor per SectionKey, together with the section's own
 * parameters.
 */
public interface TaxSection {

    ValueAccessor getSectionCalc(SectionKey key);

    TaxationType getParameters();

    void setParameters(TaxationType params);

}
