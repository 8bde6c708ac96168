package unnamed;

public abstract class DetailPage extends ValueModule {

	protected DetailPage(AbstractTaxData owner, byte kind) {
		super(owner, kind);
	}

	protected DetailPage(DetailPage source) {
		super(source);
	}
}
