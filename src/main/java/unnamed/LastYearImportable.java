package unnamed;

/**
 * An entry page of a directory that takes over one form of another program's declaration: the
 * directory hands each entry its form.
 */
public interface LastYearImportable {

	void importLastYearEntry(TaxDocument document, FormSheet form, ImportSettings settings);
}
