/*
 * Detail page whose field bindings come from an anonymous PersonalTaxFormMapper subclass. The
 * subclass adds five one-way-to-source bindings: the tax year through a TaxYearBinding, and four
 * description fields through lookup keys. buildBindings makes a new mapper on each call and binds
 * it to the given context.
 */
package unnamed;

import java.util.List;
import java.util.logging.Logger;

public class PersonalDataSectionForm extends DetailPage implements Bindable {
	private static final Logger logger = Logger.getLogger(PersonalDataSectionForm.class.getName());

	public PersonalDataSectionForm(AbstractTaxData appData) {
		super(appData, (byte) -2);
	}

	@Override
	public String getNamespace() {
		return "EG_ED";
	}

	@Override
	public void getIntoState(boolean calcDirty) {
	}

	protected PersonalTaxFormMapper createMapper(DataSession binder, BindingFactory factory) {
		// The instance initializer runs after the superclass constructor, so the bindings are
		// added to a mapper already built with this page, the session and the factory.
		return new PersonalTaxFormMapper(this, binder, factory) {
			{
				final TaxYearBinding taxYear = new TaxYearBinding(binder);
				// All five bindings use OneWayToSource with null as the third argument.
				this.addBinding(FormFieldIds.TAX_YEAR, new FieldBindingSpec(BindingMode.OneWayToSource, taxYear, null));
				this.addBinding(FormFieldIds.TAX_PERIOD_START_DESC, new FieldBindingSpec(BindingMode.OneWayToSource, new LookupConverter("personalData.taxPeriodStartDesc"), null));
				this.addBinding(FormFieldIds.TAX_PERIOD_END_DESC, new FieldBindingSpec(BindingMode.OneWayToSource, new LookupConverter("personalData.taxPeriodEndDesc"), null));
				this.addBinding(FormFieldIds.TAXABLE_PERSON_NUMBER_DESC, new FieldBindingSpec(BindingMode.OneWayToSource, new LookupConverter("personalData.taxablePersonNumberDesc"), null));
				this.addBinding(FormFieldIds.MUNICIPALITY_DESC, new FieldBindingSpec(BindingMode.OneWayToSource, new LookupConverter("personalData.municipalityDesc"), null));
			}
		};
	}

	@Override
	public List<Binding> buildBindings(DataSession binder, BindingFactory factory, DataContext ctx) {
		// A new mapper is created on every call, so repeated calls return separate binding lists.
		return this.createMapper(binder, factory).bind(ctx);
	}
}
