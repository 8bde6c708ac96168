package unnamed;

import java.util.logging.Logger;

import com.beltavia.app.tool.ActiveStates;

/**
 * Active state binding for one entity list.
 */
class ElementActiveBinding extends AbstractValueBinding implements ElementListTarget {

	private static final Logger logger = Logger.getLogger(ElementActiveBinding.class.getName());

	public ElementActiveBinding(AbstractBinder host, ElementList itemList, BindingContext context, ArrayEntity entityList) {
		super(host, itemList, context, entityList, BindingMode.OneWayToSource);
	}

	public ElementList getItemList() {
		return (ElementList) super.getBoundObject();
	}
	
	public ArrayEntity getCollectionEntity() {
		return (ArrayEntity) super.getEntity();
	}

	/**
	 * Does nothing; element states change only through updateElement and updateAllElements.
	 */
	@Override
	public void update(DataContext dataContext) {
	}
	
	/**
	 * Updates the active state of the element at index if it differs from the domain model value.
	 */
    @Override
    public void updateElement(int index) {
    	// The index selects both the collection element scope and the list child, so both must be
    	// in the same order and the list must have a child at that index.
    	DataContext dataContext = getDataContext();
		boolean active = dataContext.forScope(getCollectionEntity().getElementScope(dataContext, index)).getScope().isValid();
		ValueModule module = getItemList().getChildAt(index);
		if (ActiveStates.isActive(module) != active) {
			ActiveStates.setActive(module, active);
		}
	}

   /**
    * Updates the active state of all elements if it differs from the domain model value.
    */
    @Override
    public void updateAllElements() {
		DataContext dataContext = getDataContext();
		// Iterates over the domain elements, so the list needs at least that many children.
		for (int i = 0; i < getCollectionEntity().getElementScopes(dataContext).size(); ++i) {
			updateElement(i);
		}
	}

	@Override
	public DataContext getUpdateTarget() {
		// Always throws; this binding has no update target.
		throw new UnsupportedOperationException("updateTarget is not supported.");
	}

	@Override
	public DomainEntity getEntity() {
		return getCollectionEntity();
	}

	@Override
	public Object getBoundObject() {
		return getItemList();
	}

}
