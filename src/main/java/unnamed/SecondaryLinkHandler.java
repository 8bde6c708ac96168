/*
 * Keeps a secondary list linked to a primary list, where each secondary element holds a chooser
 * value naming a primary element by its uuid. process routes scoped add and remove events of
 * either list, and VALUE changes of a chooser, to the helpers below; a null processing context
 * does nothing. Choosing a uuid inserts the matching primary element into the secondary list at
 * the chooser's position, and an unusable choice is reverted and reported as a ChangeRejection.
 */
package unnamed;

import java.util.logging.Logger;

public class SecondaryLinkHandler extends AbstractParameterBuilder {

    private static final Logger log = Logger.getLogger(SecondaryLinkHandler.class.getName());

    @Override
    protected void process(ProcessingContext pc, DataContext model, SourceInfo info) {
        if (pc != null) {
            switch ((LinkArgument) pc.getParameter().getDescriptor()) {
                case primary:
                    if (info instanceof ScopedChangeEvent) {
                        ScopedChangeEvent sce = (ScopedChangeEvent) info;
                        switch (sce.getKind()) {
                            case ADDED:
                                reselectSecondary(pc, model, sce.getScopeId());
                                break;
                            case REMOVED:
                                onPrimaryRemoved(pc, model, sce);
                                break;
                            case LIST_CHANGED:
                                onPrimaryListChanged(pc, model);
                                break;
                        }
                    }
                    break;
                case secondary:
                    if (info instanceof ScopedChangeEvent) {
                        ScopedChangeEvent sce = (ScopedChangeEvent) info;
                        switch (sce.getKind()) {
                            case ADDED:
                                addSecondary(pc, model, sce.getScopeId());
                                break;
                            case REMOVED:
                                removeSecondary(pc, model, sce);
                                break;
                            case LIST_CHANGED:
                                onSecondaryListChanged(pc, model);
                                break;
                        }
                    }
                    break;
                case secondaryChooser:
                    if (info instanceof FlagSet) {
                        if (((FlagSet) info).isSet(FlagKind.VALUE)) {
                            updateSecondary(pc, model);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Works on the position of the element whose chooser changed; if that element is no longer in
     * the secondary list, there is nothing to update.
     */
    private void updateSecondary(ProcessingContext pc, DataContext model) {
        Object chosen = pc.getParameter().evaluate(pc);
        ArrayParameter secondary = getArray(LinkArgument.secondary);
        int index = secondary.indexOf(model, pc.getScopeId());
        if (index < 0) {
            return;
        } else if (chosen != null) { // find primary Item
            ElementScope item = findPrimaryItem(model, chosen);
            // A match that is already in the secondary list is rejected too, so one primary
            // element is linked at most once.
            if (item != null && !secondary.getElements(model).contains(item)) {
                secondary.insertElement(model, index, item, ChangeOrigin.MODEL, false);
                DataContext scoped = model.forScope(item);
                ValueParameter secondaryChooser = secondary.getValue(LinkArgument.secondaryChooser);
                secondaryChooser.setValue(scoped, chosen, ChangeOrigin.MODEL);
            } else {
                // no such primary item or already linked: reset the chooser and report the rejection
                Object secondaryUuid = secondary.getObject(pc, LinkArgument.secondaryUuid);
                ValueParameter secondaryChooser = secondary.getValue(LinkArgument.secondaryChooser);
                // The result of the two-argument setValue decides whether the stored secondaryUuid
                // is written back to the chooser; when it is refused, the chooser is cleared
                // instead.
                boolean ok = secondaryChooser.setValue(pc, secondaryUuid);
                if (ok) {
                    secondaryChooser.setValue(pc, secondaryUuid, ChangeOrigin.MODEL);
                } else {
                    secondaryChooser.setValue(pc, null, ChangeOrigin.MODEL);
                }
                String code = ((SecondaryArray) secondary.getArray()).getRejectionMessageCode();
                DataContext container = secondaryChooser.getScope(pc);
                // The rejection is bound to the chooser's key in its enclosing scope and carries
                // secondaryUuid; when there is no container, no event is added.
                if (container != null) {
                    BindingContext binding = container.resolveKey(secondaryChooser.getFormat());
                    pc.getChangeTracker().addEvent(new ChangeRejection(code, binding, secondaryUuid));
                }
                return;
            }
        } else {
            // A null choice inserts a fresh element at the same position.
            secondary.insertNewElement(model, index, ChangeOrigin.MODEL);
        }
        // Checked again after inserting, because the element whose chooser changed may no longer
        // be found by its scope id; a new element then fills its index.
        if (secondary.indexOf(model, pc.getScopeId()) < 0) {
            secondary.insertNewElement(model, index, ChangeOrigin.MODEL);
        }
    }

    /**
     * Scans the primary list linearly and returns the first element whose primaryUuid equals
     * chosen. chosen must be non-null, and elements with a null uuid never match.
     */
    private ElementScope findPrimaryItem(DataContext model, Object chosen) {
        ArrayParameter primary = getArray(LinkArgument.primary);
        ValueParameter primaryUuid = primary.getValue(LinkArgument.primaryUuid);
        for (ElementScope item : primary.getElements(model)) {
            Object uuid = primaryUuid.getValue(model.forScope(item));
            if (chosen.equals(uuid)) {
                return item;
            }
        }
        return null;
    }

    private void removeSecondary(ProcessingContext pc, DataContext model, ScopedChangeEvent sce) {
        // The removed element's scope is addressed through withElement, so its own chooser is
        // cleared rather than the chooser of the current context.
        ProcessingContext element = pc.withElement(sce.getScopeId());
        ArrayParameter secondaries = getArray(LinkArgument.secondary);
        ValueParameter secondaryChooser = secondaries.getValue(LinkArgument.secondaryChooser);
        secondaryChooser.setValue(element, null, ChangeOrigin.MODEL);
    }

    private void addSecondary(ProcessingContext pc, DataContext model, ElementScope eid) {
        setSecondaryChosen(pc, eid, false);
    }

    /**
     * When forced, the stored uuid is written to the chooser without the acceptance check;
     * otherwise a refused uuid clears the chooser. A new secondary element uses the check, while a
     * primary element added with the same scope id forces it.
     */
    private void setSecondaryChosen(DataContext model, ElementScope eid, boolean forced) {
        DataContext element = model.forScope(eid);
        ArrayParameter secondaries = getArray(LinkArgument.secondary);
        Object uuid = secondaries.getObject(element, LinkArgument.secondaryUuid);
        ValueParameter secondaryChooser = secondaries.getValue(LinkArgument.secondaryChooser);
        if (forced || secondaryChooser.setValue(element, uuid)) {
            secondaryChooser.setValue(element, uuid, ChangeOrigin.MODEL);
        } else {
            secondaryChooser.setValue(element, null, ChangeOrigin.MODEL);
        }
    }

    private void onSecondaryListChanged(ProcessingContext pc, DataContext c) {
    }

    @Override
    protected ParameterDescriptor findDescriptor(String name) throws IllegalArgumentException {
        return LinkArgument.forValue(name);
    }

    private void reselectSecondary(ProcessingContext pc, DataContext model, ElementScope eid) {
        ArrayParameter secondaries = getArray(LinkArgument.secondary);
        // Acts only when the added primary element's scope id is also an element of the secondary
        // list.
        if (secondaries.getElements(model).contains(eid)) {
            setSecondaryChosen(pc, eid, true);
        }
    }

    private void onPrimaryRemoved(ProcessingContext pc, DataContext model, ScopedChangeEvent sce) {
    }

    private void onPrimaryListChanged(ProcessingContext pc, DataContext model) {
    }

}
