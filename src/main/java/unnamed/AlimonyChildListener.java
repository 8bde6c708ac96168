package unnamed;

import java.util.List;
import java.util.logging.Logger;

/**
 * Keeps the alimony child list in step with the child list. A choice inserts the matching child,
 * and a removal clears the chooser and sometimes the relation id.
 */
public class AlimonyChildListener extends AbstractParameterBuilder {

	private static final Logger LOG = Logger.getLogger(AlimonyChildListener.class.getName());   

	@Override
	protected void process(final ProcessingContext context, final DataContext dataContext, final SourceInfo sourceInfo) {
		// A null context is ignored entirely.
		if (context != null) {
			// The descriptor must be an AlimonyChildArgument, or the cast throws
			// ClassCastException.
			switch ((AlimonyChildArgument) context.getParameter().getDescriptor()) {
			case alimonyChild: // alimonyChild[] (list)
				// Only scoped change events affect the list. Other source kinds are ignored.
				if (sourceInfo instanceof ScopedChangeEvent) {
					final ScopedChangeEvent event = (ScopedChangeEvent) sourceInfo;

					switch (event.getKind()) {

					// Called when adding a new alimony child
					case ADDED:
						onAlimonyChildAdded(context, dataContext,
								event.getScopeId());
						break;

					// The list was replaced
					case LIST_CHANGED:
						onAlimonyChildListChanged(context, dataContext);
						break;

					// Called when removing an existing alimony child
					case REMOVED:
						removeAlimonyChild(context, dataContext, event);
						break;
					}
				}

				break;
			case alimonyChildChooser: // alimonyChild[].chooser (value)
				// When a choice is made, apply it to the alimony child list
				if (sourceInfo instanceof FlagSet && ((FlagSet)sourceInfo).isSet(FlagKind.VALUE)) {
					updateAlimonyChild(context, dataContext);
				}
				break;
			case child: // child[] (list)
				if (sourceInfo instanceof ScopedChangeEvent) {
					final ScopedChangeEvent event = (ScopedChangeEvent) sourceInfo;

					switch (event.getKind()) {

					// When a new child is added, update the chooser of the matching alimony child
					case ADDED:
						onChildAdded(context, dataContext,
								event.getScopeId());
						break;

					// The list was replaced
					case LIST_CHANGED:
						onChildListChanged(context, dataContext);
						break;

					// A child was removed
					case REMOVED:
						onChildRemoved(context, dataContext, event);
						break;
					}
				}

				break;
			}
		}
	}

	/**
	 * Update the value of an alimony receiver choice. 
	 * Inserts the selected child into the alimony child list, or rejects the choice.
	 */
	private void updateAlimonyChild(final ProcessingContext context, final DataContext dataContext) {
		// Get the selection
		final Object selectionUUID = context.getParameter().evaluate(context);

		// Get the array
		final ArrayParameter parameter = getArray(AlimonyChildArgument.alimonyChild);

		// Get the selected index
		final int index = parameter.indexOf(dataContext, context.getScopeId());		
		// The element is not in the alimony list, so there is nothing to update. The replacement
		// is inserted at this index ahead of the old element, which is removed afterwards if it
		// exists, so the position is kept.
		if (index < 0) return;

		// Write the child's identifiers to the ID- and relationId channels		
		if (selectionUUID != null) {			

			// Check if the selection is actually valid
			final ElementScope selectedChildScope = findMatchingChild(dataContext, selectionUUID);
			// A choice is accepted only if a child with that uuid exists, has no relation id yet,
			// and is not already an element of the alimony list. The inserted element reuses the
			// child's own scope.
			if (selectedChildScope != null && !parameter.getElements(dataContext).contains(selectedChildScope)) {
				
				// Insert the selected child's scope as a new element
				parameter.insertElement(dataContext, index, selectedChildScope, ChangeOrigin.MODEL, false);
				
				// Get the context for the selected scope
				final DataContext selectionContext = dataContext.forScope(selectedChildScope);

				// Copy the selection to the chooser of the inserted element
				parameter.getValue(AlimonyChildArgument.alimonyChildChooser).setValue(selectionContext, selectionUUID, ChangeOrigin.MODEL);

				// Copy the relation type
				Object selectionRelationType = getValue(AlimonyChildArgument.relationType).getValue(dataContext);
				parameter.getValue(AlimonyChildArgument.alimonyChildRelationType).setValue(selectionContext, selectionRelationType, ChangeOrigin.MODEL);

				// Copy the relation uuid to the relation id
				Object selectionRelationUUID = getValue(AlimonyChildArgument.relationUuid).getValue(dataContext);
				parameter.getValue(AlimonyChildArgument.alimonyChildRelationId).setValue(selectionContext, selectionRelationUUID, ChangeOrigin.MODEL);
			}
			else {
				
				// Read the current alimony child uuid
				Object chooserAlimonyChildId = parameter.getObject(context, AlimonyChildArgument.alimonyChildUuid);

				// Restore the previous choice if it is still selectable
				ValueParameter chooserParameter = parameter.getValue(AlimonyChildArgument.alimonyChildChooser);
				// For a rejected choice, restore the old uuid if it is still selectable, otherwise
				// clear the chooser.
				if (chooserParameter.setValue(context, chooserAlimonyChildId)) {
					chooserParameter.setValue(context, chooserAlimonyChildId, ChangeOrigin.MODEL);	
				}
				else {
					// Reset the chooser to the empty choice
					chooserParameter.setValue(context, null, ChangeOrigin.MODEL);	
				}
				
				// The array must be a SecondaryArray. A rejection is reported only when the
				// chooser has a choice context.
				String rejectMessageCode = ((SecondaryArray)parameter.getArray()).getRejectionMessageCode();
				DataContext choiceContext = chooserParameter.getScope(context);
				if (choiceContext != null) {
					BindingContext bindings = choiceContext.resolveKey(chooserParameter.getFormat());
					context.getChangeTracker().addEvent(new ChangeRejection(rejectMessageCode, bindings, chooserAlimonyChildId));
				}
				// Return so that a rejected choice never removes the existing element.
				return;				
			}
		} else {

			// Insert a new empty element
			parameter.insertNewElement(dataContext, index, ChangeOrigin.MODEL);
		}

		// Clear the old values of an existing element
		if (parameter.indexOf(dataContext, context.getScopeId()) >= 0) {			

			// Remove the old relation id
			parameter.getValue(AlimonyChildArgument.alimonyChildRelationId).setValue(context, null, ChangeOrigin.MODEL);

			// Remove the old element
			parameter.removeElement(dataContext, context.getScopeId(), ChangeOrigin.MODEL);
		}

	}

	/**
	 * Returns the scope of the child whose uuid equals the selection,
	 * if that child has no relation id yet.
	 */	
	private ElementScope findMatchingChild(DataContext dataContext, Object selectionUuid) {
		// Get the children array
		final ArrayParameter childParameter = getArray(AlimonyChildArgument.child);

		// Get the children's uuid parameter 
		final ValueParameter childUuidParameter = childParameter.getValue(AlimonyChildArgument.childUuid);
		// Children that already have a relation id cannot be selected.
		final ValueParameter childRelationIdParameter = childParameter.getValue(AlimonyChildArgument.childRelationId);

		// Get the list of all the child scopes
		final List<ElementScope> childScopes = childParameter.getElements(dataContext);

		// For each child, get the uuid scoped parameter's value
		for (ElementScope childScope : childScopes) {
			final DataContext childContext = dataContext.forScope(childScope);

			// Get the current childs uuid
			final Object childUuid = childUuidParameter.getValue(childContext);

			// Check if the uuid is equal, if so, return the scope
			if (selectionUuid.equals(childUuid)) {

				// Only return children without a relation id
				final Object childRelationId = childRelationIdParameter.getValue(childContext);

				// Check if the relation id is empty
				if (childRelationId == null) {					
					return childScope;
				} else {
					// The first child with a matching uuid decides. If it has a relation id, the
					// result is null and later children are not checked.
					return null;
				}
			}
		}
		// No child has this uuid. Callers pass only a non-null selection, since equals is called
		// on it.
		return null;
	}

	/**
	 * Clears the chooser of a removed alimony child, and its relation id when the user removed it.
	 */
	private void removeAlimonyChild(final ProcessingContext context, final DataContext dataContext, final ScopedChangeEvent event) {
		// Context of the removed element, so the clears below apply to that element's fields.
		final ProcessingContext removedContext = context.withElement(event.getScopeId());
		// The relation id is cleared only for user removals; model removals keep it. The chooser
		// is always cleared.
		if (event.getSource() == ChangeOrigin.USER) {
			getArray(AlimonyChildArgument.alimonyChild).getValue(AlimonyChildArgument.alimonyChildRelationId).setValue(removedContext, null, ChangeOrigin.MODEL);
		}
		getArray(AlimonyChildArgument.alimonyChild).getValue(AlimonyChildArgument.alimonyChildChooser).setValue(removedContext, null, ChangeOrigin.MODEL);
	}
	
	/**
	 * When an alimony child is added, keep its chooser only if the current uuid is still a valid choice.
	 */
	private void onAlimonyChildAdded(final ProcessingContext context, final DataContext dataContext, final ElementScope childScope) {
		// With async false, the chooser keeps the uuid only if it is still among the choices.
		setAlimonyChildChooser(context, childScope, false);
	}
	
	private void onChildRemoved(ProcessingContext context, DataContext dataContext, ScopedChangeEvent event) {
	}

	private void onAlimonyChildListChanged(final ProcessingContext context, final DataContext dataContext) {
	}

	/**
	 * Unknown names throw IllegalArgumentException from fromName.
	 */
	@Override
	protected ParameterDescriptor findDescriptor(final String name) throws IllegalArgumentException {
		return AlimonyChildArgument.fromName(name);
	}

	/**
	 * Acts only when the added child's scope is also an alimony element. That holds for children
	 * inserted by an accepted choice, which reuse the child's scope.
	 */
	private void onChildAdded(final ProcessingContext context, final DataContext dataContext, final ElementScope scopeId) {
		// Get the array with the alimony child records
		final ArrayParameter alimonyArray = getArray(AlimonyChildArgument.alimonyChild);	
		final List<ElementScope> elementScopes = alimonyArray.getElements(dataContext);

		// Check if the added element is on the list
		if (elementScopes.contains(scopeId)) {
			// Set the alimonyChildChooser to the current uuid
			setAlimonyChildChooser(context, scopeId, true);
		}
	}

	private void onChildListChanged(ProcessingContext context, DataContext dataContext) {
	}

	/**
	 * With async true, the current uuid is always written back to the chooser. Otherwise it is
	 * written only when it is a valid choice, and the chooser is cleared if not.
	 */
	private void setAlimonyChildChooser(DataContext dataContext, ElementScope sourceScope, boolean async) {
		DataContext sourceDataContext = dataContext.forScope(sourceScope);
		
		// Get the current alimony child uuid
		final ArrayParameter alimonyArray = getArray(AlimonyChildArgument.alimonyChild);
		Object alimonyChildUuid = alimonyArray.getObject(sourceDataContext, AlimonyChildArgument.alimonyChildUuid);

		// Get the alimony child choice, the selection stays the same on async changes
		ValueParameter alimonyChooserParameter = alimonyArray.getValue(AlimonyChildArgument.alimonyChildChooser);   
		if (async || alimonyChooserParameter.setValue(sourceDataContext, alimonyChildUuid)) {
			
			// Copy the uuid back to the chooser 
			// This keeps the selection
			alimonyChooserParameter.setValue(sourceDataContext, alimonyChildUuid, ChangeOrigin.MODEL);				
		}
		else { 			
			// Reset the chooser to the empty choice
			alimonyChooserParameter.setValue(sourceDataContext, null, ChangeOrigin.MODEL);			
		}
	}


}
