package unnamed;

/**
 * The barcode text of one entry of an annex that lists several (a property of annex 5 or 5.1):
 * its entry code (the annex page number and the two-digit print position, such as "403"), the
 * text of the field that heads the entry if there is one, then the entry page's own barcode
 * content (its values, with the code lines the page set for that position).
 */
public class RowLabelBuilder {

	private final ValueModule page;
	private final FormModel reference;
	private final int position;
	private final BaseField heading;
	private final int pageNumber;

	public RowLabelBuilder(ValueModule page, FormModel reference, int position, int pageNumber) {
		this(page, reference, position, null, pageNumber);
	}

	public RowLabelBuilder(ValueModule page, FormModel reference, int position, BaseField heading, int pageNumber) {
		this.page = page;
		this.reference = reference;
		this.position = position;
		this.heading = heading;
		this.pageNumber = pageNumber;
	}

	public FormModel getReference() {
		return reference;
	}

	public String build() {
		StringBuilder text = new StringBuilder();
		text.append(pageNumber).append(StringUtils.right("00" + position, 2)).append(';');
		if (heading != null && !heading.isEmpty())
			text.append(heading.getDisplayText()).append(';');
		text.append(page.getBarcodeContent());
		return text.toString();
	}
}
