package unnamed;

public abstract class GroupPanelBase extends ValueModule {

	protected GroupPanelBase(AbstractTaxData owner, byte kind) {
		super(owner, kind);
	}

	protected GroupPanelBase(GroupPanelBase source) {
		super(source);
	}
}
