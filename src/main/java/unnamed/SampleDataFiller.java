package unnamed;

/**
 * Fills a field with a sample value of its kind (for a declaration filled with example data).
 */
public interface SampleDataFiller {

    void fill(BaseField field);
}
