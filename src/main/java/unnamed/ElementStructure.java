/*
 * Models a structure that keeps a single element row, at index 0, in its data table inside the
 * current scope document. Lookups return that row, or log an illegal context when the document
 * lacks the structure's attribute. The lifecycle overrides create the row on demand, initialize
 * and upgrade it while copying the structure's enabled and active state into the row's dirty and
 * valid flags, and remove it with its descendants on clear. Active and enabled updates are pushed
 * into the row and on to every child.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.StructureType;

import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

public class ElementStructure extends StructureType implements ElementEntity
{
	private static final Logger	logger	= Logger.getLogger(ElementStructure.class.getName());

	@Override
	public void mergeIn(Object other) throws MergeException
	{
		if (other instanceof ElementStructure)
			super.mergeIn(other);
		else
			throw new MergeException(this, "incompatibel with " + other.getClass().getName());
	}

	@Override
	public ElementScope getElementScope(DataContext context, int index)
	{
		// Any index other than 0 returns null without logging.
		if (index == 0)
		{
			ScopeDocument document = context.getScope();
			if (document.hasAttribute(getId()))
			{
				return document.getTable(getId()).getScope(0);
			}
			logIllegalContext(logger, getClass(), "getElementScope", context);
		}

		return null;
	}

	@Override
	public List<ElementScope> getElementScopes(DataContext context)
	{
		ScopeDocument document = context.getScope();
		if (document.hasAttribute(getId()))
			return document.getTable(getId()).getScopes();

		logIllegalContext(logger, getClass(), "getElementScopes", context);

		return Collections.emptyList();
	}

	@Override
	public int getElementIndex(DataContext context, ElementScope childScopeId)
	{
		ScopeDocument document = context.getScope();
		if (document.hasAttribute(getId()))
		{
			if (childScopeId.equals(document.getTable(getId()).getScope(0)))
				return 0;
		}
		else
			logIllegalContext(logger, getClass(), "getElementIndex", context);

		return -1;
	}

	@Override
	public Object eval(DataContext context)
	{
		return getElementScopes(context);
	}

	@Override
	protected void ensureScopes(DataContext context)
	{
		// The row is created only when the table is empty, so repeated calls keep the existing
		// row; nested element scopes are then ensured inside it.
		DataTable dataTable = getDataItem(context);
		if (dataTable.getRowCount() == 0)
			dataTable.insertScope(0, createElementScope(context).getScope());

		ensureElementScopes(context.forScope(dataTable.getScope(0)));
	}

	@Override
	protected void initialize(DataContext context)
	{
		// The row is initialized before the superclass initialization; upgrade runs in the reverse
		// order, superclass first.
		initializeElement(context, context.forScope(getDataItem(context).getScope(0)), true);
		super.initialize(context);
	}

	@Override
	public void initializeElement(DataContext context, DataContext elementContext, boolean create)
	{
		super.initializeElement(context, elementContext, create);
		elementContext.getScope().updateDirty(isEnabled(context));
		elementContext.getScope().updateValid(isActive(context));
	}

	@Override
	protected void upgrade(DataContext context)
	{
		super.upgrade(context);
		upgradeElement(context, context.forScope(getDataItem(context).getScope(0)), true);
	}

	@Override
	public void upgradeElement(DataContext context, DataContext elementContext, boolean rebase)
	{
		elementContext.getScope().updateDirty(isEnabled(context));
		elementContext.getScope().updateValid(isActive(context));
		super.upgradeElement(context, elementContext, rebase);
	}

	@Override
	protected void clearScope(DataContext context)
	{
		DataTable dataTable = getDataItem(context);
		if (dataTable.getRowCount() > 0)
		{
			ElementScope elementId = dataTable.getScope(0);
			BindingDocument bindingDocument = context.getDataModel();
			if (dataTable.containsScope(elementId))
			{
				// Descendants are cleared before the row's own scope is removed from the binding
				// document.
				clearDescendantScopes((context.forScope(elementId)));
				bindingDocument.removeScope(elementId);
			}
		}
	}

	@Override
	public void mergeScopes(DataContext first, DataContext second)
	{
		super.mergeScopes(first, second);
		// If the second side is not empty, its element scopes are merged with first as the first
		// argument; otherwise the arguments swap, but only when first is enabled and not empty.
		// When both are empty nothing is merged.
		if (!isEmpty(second))
			mergeElementScopes(first, second);
		else if (isEnabled(first) && !isEmpty(first))
			mergeElementScopes(second, first);
	}

	@Override
	public ElementScope verifyScopeId(ElementScope childScopeId) throws IllegalArgumentException
	{
		ElementScope scopeId = ((ScopedNode) getParent()).verifyScopeId(childScopeId);

		// When the parent-verified id has no child for this structure at its depth, it is rebuilt
		// by descending to depth minus one and taking this structure's child 0.
		if (!scopeId.hasChild(getId(), getScopeDepth()))
		{
			scopeId = scopeId.getChildAt(getScopeDepth() - 1).getChild(getId(), 0);
		}
		return scopeId;
	}

	@Override
	public boolean updateActive(DataContext context, boolean newValue, ChangeOrigin origin)
	{
		boolean result = super.updateActive(context, newValue, origin);

		DataContext rowContext = context.forScope(getElementScope(context, 0));

		propagateActive(context, rowContext, newValue);

		return result;
	}

	@Override
	public boolean updateEnabled(DataContext context, boolean newValue, ChangeOrigin origin)
	{
		boolean result = super.updateEnabled(context, newValue, origin);

		DataContext rowContext = context.forScope(getElementScope(context, 0));

		propagateEnabled(context, rowContext, newValue);

		return result;
	}

	protected void propagateActive(DataContext context, DataContext rowContext, boolean newValue)
	{
		// Children are re-evaluated only when the row's flag actually changed, so repeated equal
		// updates do not cascade; propagateEnabled does the same with the dirty flag.
		if (rowContext.getScope().updateValid(newValue))
			for (Entity child : getChildren())
				((ScopedNode) child).updateActive(rowContext);
	}

	protected void propagateEnabled(DataContext context, DataContext rowContext, boolean newValue)
	{
		if (rowContext.getScope().updateDirty(newValue))
			for (Entity child : getChildren())
				((ScopedNode) child).updateEnabled(rowContext);
	}

	@Override
	public ElementScope adjustElementScopeId(ElementScope childId) throws IllegalArgumentException
	{
		return verifyScopeId(childId).getChildAt(getScopeDepth());
	}
}
