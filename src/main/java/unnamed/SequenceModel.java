package unnamed;

public abstract class SequenceModel extends ValueModule {

	protected SequenceModel(AbstractTaxData owner, byte kind) {
		super(owner, kind);
	}

	protected SequenceModel(SequenceModel source) {
		super(source);
	}
}
