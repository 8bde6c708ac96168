/*
 * Keeps bindings in a map of lists keyed by binding context and in a map from bound BaseField to
 * binding, and add and remove keep the two maps in step. Each context list is sorted on add so
 * that ElementScopeBinder bindings come before TableBinding bindings. Removing a BindingSource
 * first removes all of its element bindings from this registry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Maintains bindings per context and per bound field.
 *
 */
class BindingRegistry {

	public BindingRegistry() {
	}

	/**
	 * A list is created on the first add for its context and dropped when remove empties it;
	 * getBindings returns an immutable empty list for an unknown key.
	 */
	private final Map<BindingContext, List<Binding>> bindingsByContext = new HashMap<BindingContext, List<Binding>>(); 
	/**
	 * One binding per field: adding a second binding for the same field replaces the entry.
	 */
	private final Map<BaseField, Binding> bindingsByField = new HashMap();
	private final Comparator<Binding> comparator = new Comparator() {

		public int compare(Object o1, Object o2) {
			return compareBindings((Binding) o1, (Binding) o2);
		}
		
		// Only this pair of types is ordered and every other pair compares equal; Collections.sort
		// is stable, so those keep their insertion order.
		public int compareBindings(Binding b1, Binding b2) {
			// ElementScopeBinder bindings are sorted before TableBinding bindings
			if (b1 instanceof ElementScopeBinder && b2 instanceof TableBinding) {
				return -1;
			}
			if (b1 instanceof TableBinding && b2 instanceof ElementScopeBinder) {
				return 1;
			}
			return 0;
		}
	};

	/**
	 * Adds the specified binding and maintains map entries for this binding
	 * (request with {@link #getBindings(unnamed.BindingContext)} or
	 * {@link #getByKey(unnamed.BaseField)} will return the binding then).
	 *
	 */
	public void add(Binding binding) {
		if (!bindingsByContext.containsKey(binding.getContext())) {
			bindingsByContext.put(binding.getContext(), new ArrayList<Binding>());
		}
		List<Binding> bindingList = bindingsByContext.get(binding.getContext());
		bindingList.add(binding);
		
		java.util.Collections.sort(bindingList, comparator);
		if (binding.getBoundObject() instanceof BaseField) {
			bindingsByField.put((BaseField) binding.getBoundObject(), binding);
		}
	}

	public List<Binding> getBindings(BindingContext key) {
		List<Binding> list = bindingsByContext.get(key);
		return list == null ? Collections.emptyList() : list;
	}

	public Binding getByKey(BaseField key) {
		return bindingsByField.get(key);
	}

	public void remove(Binding binding) {
		List<Binding> bindingList = getBindings(binding.getContext());
		// Walks backwards so that removing index i does not shift entries that are still to be
		// checked.
		for (int i = bindingList.size() - 1; i >= 0; --i) {
			if (binding == bindingList.get(i)) {
				if (binding instanceof BindingSource) {
					BindingSource source = (BindingSource) binding;
					List<ElementScope> bindingKeys = new ArrayList<ElementScope>(source.getBindingKeys());
					for (ElementScope key : bindingKeys) {
						List<Binding> keyBindings = source.removeBindingsFor(key);
						this.removeAll(keyBindings);
					}
				}
				bindingList.remove(i);
				binding.release();
			}
		}
		if (bindingList.size() == 0) {
			bindingsByContext.remove(binding.getContext());
		}
		// The field entry is removed only while it still maps to this binding.
		if (bindingsByField.get(binding.getBoundObject()) == binding) {
			bindingsByField.remove(binding.getBoundObject());
		}
	}

	public void removeAll(List<Binding> bindingList) {
		for (Binding binding : bindingList) {
			if (binding != null) {
				this.remove(binding);
			}
		}
	}
	
	public Collection<List<Binding>> allLists() {
		return bindingsByContext.values();
	}

	public void clearMaps() {
		bindingsByContext.clear();
		bindingsByField.clear();
	}

	public void disposeAll() {
		// Releases every listed binding, then clears both maps in one step.
		Iterator<List<Binding>> lists = allLists().iterator();
		while (lists.hasNext()) {
		    List<Binding> bindings  = lists.next();
		    Iterator<Binding> b =  bindings.iterator();
			while(b.hasNext()) {
				Binding binding = b.next();
				binding.release();
			}
		}
		clearMaps();
	}
	
}
