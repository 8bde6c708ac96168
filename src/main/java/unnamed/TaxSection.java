package unnamed;

/**
 * Holds section results, one ValueAccessor per SectionKey, together with the section's own
 * tariff.
 */
public interface TaxSection {

    ValueAccessor getSectionCalc(SectionKey key);

    TaxationType getTariff();

    void setTariff(TaxationType tariff);

}
