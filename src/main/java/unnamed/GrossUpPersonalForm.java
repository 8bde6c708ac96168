/*
 * Holds two PersonalDataSectionForm children and builds its bindings through a binding factory
 * under a scope that the data session resolves for "/grossup/". Both import overloads have empty
 * bodies, so importing leaves this form unchanged.
 */
package unnamed;

import java.util.List;
import java.util.logging.Logger;

public class GrossUpPersonalForm extends GroupPanelBase
		implements Bindable, Configurable, ImportableFromVB {
	private static final Logger logger = Logger.getLogger(GrossUpPersonalForm.class.getName());

	public GrossUpPersonalForm(AbstractTaxData appData) {
		super(appData, (byte) 119);
	}

	@Override
	public String getNamespace() {
		return "EG_ED_H";
	}

	@Override
	protected ValueModule[] newArray(int size) {
		return new PersonalDataSectionForm[size];
	}

	@Override
	public ValueModule newChild() {
		return new PersonalDataSectionForm(this.getOwner());
	}

	@Override
	public int getChildCount() {
		// The child count is fixed at two.
		return 2;
	}

	@Override
	public List<Binding> buildBindings(DataSession dataSession, BindingFactory bindingFactory, DataContext ctx) {
		// A child context is narrowed to the resolved scope, and the whole group is then bound at
		// the "/grossup/personal" path.
		DataContext innerContext = ctx.forScope(dataSession.resolveScopeId("/grossup/"));
		return bindingFactory.bindGroup(this, innerContext, "/grossup/personal", true);
	}

	@Override
	public void importLastYear(TaxDocument doc, ImportSettings refDate) {
	}

	@Override
	public void importLastYear(ValueModule child, ImportSettings refDate) {
	}
}
