package unnamed;

import com.beltavia.dm.model.IProperty;
import com.beltavia.dm.model.IPropertyBag;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Base of the master data page of a declaration (the taxpayer, partner, address and tax place):
 * the page a declaration treats first, whose values name the declaration and whose status the
 * declaration follows. Its subclass FormModel holds the fields.
 */
public abstract class AbstractStammdata extends ValueModule {

	private final ChangeListener changeListener = this::onDeclarationChanged;

	protected AbstractStammdata(AbstractTaxData owner, byte kind) {
		super(owner, kind);
	}

	protected AbstractStammdata(AbstractStammdata source) {
		super(source);
	}

	@Override
	public void setup(boolean initial) {
		configure(initial);
		initModel();
	}

	/** Sets the page up; a new declaration (neuErfassung) also gets its default values. */
	public void configure(boolean neuErfassung) {
	}

	/** Builds what the page needs beside its values: controllers, links and checks. */
	public void initModel() {
	}

	/** Releases what initModel built. */
	public void disposeComponents() {
	}

	/** Takes over the values of the master data of another declaration. */
	public void copyFrom(ValueModule source) {
		importFrom(source);
	}

	/** The declaration the master data belong to. */
	public AbstractTaxData getTaxCalcComponent() {
		return getOwner();
	}

	/** Releases the page's controllers; the declaration calls it before it disposes. */
	public void release() {
		disposeComponents();
	}

	/** The listener the declaration tells of a change of its state; the page refreshes its fields. */
	public ChangeListener getChangeListener() {
		return changeListener;
	}

	private void onDeclarationChanged(ChangeEvent event) {
		refreshCurrent();
	}

	/** The value the declaration publishes as the master data's status: the page's status cell. */
	public BaseField getBindingSource() {
		return getStatusCell();
	}

	/** The value that follows the status; none by default. */
	public BaseField getBindingTarget() {
		return null;
	}

	/** The texts that name the declaration in the list of declarations: the first, second and third. */
	public abstract ComboField getFirstDirectory();

	public abstract ComboField getSecondDirectory();

	public abstract ComboField getThirdDirectory();

	/** True when the page is the canton's own form rather than the common one. */
	public boolean isCantonSpecificForm() {
		return AppConfig.getInstance().isKantonVersion();
	}

	/** Puts a value under the key of a field of this page, in place of the field's own value. */
	public void assignField(BaseField field, BaseField value) {
		value.setAutoId(field.getKey());
		removeValue(field.getKey());
		addValue(value);
	}

	/** The text of a property of the bag, or null. */
	public String getProperty(String name, IPropertyBag bag) {
		IProperty property = bag == null ? null : bag.getProperty(name);
		return property == null ? null : property.getStringValue();
	}

	/** "First name Last name" of the person the bag describes. */
	public String getPersonName(IPropertyBag bag) {
		String first = getProperty("firstName", bag);
		String last = getProperty("lastName", bag);
		StringBuilder name = new StringBuilder();
		if (first != null && !first.isEmpty())
			name.append(first);
		if (last != null && !last.isEmpty()) {
			if (name.length() > 0)
				name.append(' ');
			name.append(last);
		}
		return name.toString();
	}

	/** The properties of the clerk who keeps the declaration; none by default. */
	public IPropertyBag getSachbearbeiterProperties() {
		return null;
	}

	/** The properties of the manager of the mandate; none by default. */
	public IPropertyBag getMandatsleiterProperties() {
		return null;
	}

	/** Called when a calculation run starts and ends; the master data of a module may react. */
	public void onCalcStart() {
	}

	public void onCalcEnd() {
	}
}
