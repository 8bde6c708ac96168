package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ListValueModel extends ValueConverter implements Releasable, TextResourceSource {

	private static final Logger log = Logger.getLogger(ListValueModel.class.getName());

	private final NamedValueList source;
	private final String name;
	private List<ListItem> items;
	private boolean shortTitle;
	private Map<Object, ListItem> itemsByKey;
	private Map<String, ListItem> itemsByName;

	public ListValueModel(NamedValueList source, String name) {
		this.source = source;
		this.name = name;
	}

	@Override
	public void updateShortTitle() {
		// Must run after items is built; getResources answers "short-title" only when this
		// flag is set.
		shortTitle = ItemFlags.of(name, items).contains(ItemFlag.ShortTitle);
	}

	public List<ListItem> getItems() {
		// Built once from source.getValues(); the short-title flag is then computed from the
		// finished list.
		if (items == null) {
			items = new ArrayList<ListItem>();
			for (Object key : source.getValues()) {
				items.add(new ListItem(key));
			}
			updateShortTitle();
		}
		return items;
	}

	public Map<Object, ListItem> getItemsByKey() {
		if (itemsByKey == null) {
			itemsByKey = new HashMap<Object, ListItem>();
			for (ListItem item : getItems()) {
				itemsByKey.put(item.getKey(), item);
			}
		}
		return itemsByKey;
	}

	public Map<String, ListItem> getItemsByName() {
		if (itemsByName == null) {
			// A short title is also stored as a name key, and a later item with the same name or
			// short title replaces an earlier one.
			itemsByName = new HashMap<String, ListItem>();
			for (ListItem item : getItems()) {
				itemsByName.put(item.getName(), item);
				if (item.getShortTitle() != null) {
					itemsByName.put(item.getShortTitle(), item);
				}
			}
		}
		return itemsByName;
	}

	@Override
	public Object toDomainValue(Object string, Object entity, Binding binding) {
		// S->M
		ListItem item = getItemsByName().get(string);
		if (item == null) {
			// Unknown text is kept as it is only for a required constrained entity; otherwise it
			// maps to null.
			if (isConstrained(binding.getEntity())) {
				return string;
			}
			return null;
		}
		return item.getKey();
	}

	@Override
	public Object toFieldValue(Object key, Object entity, Binding binding, DataContext dataContext) {
		// M->S
		ListItem item = getItemsByKey().get(key);
		if (item == null) {
			if (isConstrained(binding.getEntity())) {
				return key;
			}
			return null;
		}
		// A short title, when present, wins over the name for display.
		return item.getShortTitle() != null ? item.getShortTitle() : item.getName();
	}

	protected boolean isConstrained(DomainEntity entity) {
		if (entity.isValueEntity()) {
			BooleanProvider constraints = ((ValueEntity) entity).getConstraints();
			if (constraints instanceof CountedListProvider) {
				return ((CountedListProvider) constraints).isRequired();
			}
		}
		return false;
	}

	public String getTitle(Object key) {
		ListItem item = getItemsByKey().get(key);
		return item == null ? null : item.getName();
	}

	@Override
	public Collection<String> getResources(Collection<?> keys, Object param) {
		// Calling getItems here also sets shortTitle, so the check below sees a computed flag.
		List<String> converted = new ArrayList<String>(getItems().size());

		Map<Object, ListItem> lookup = getItemsByKey();

		// Results follow the order of keys, with null for each key that has no item.
		if ("title".equals(param)) {
			for (Object key : keys) {
				ListItem item = lookup.get(key);
				converted.add(item == null ? null : item.getName());
			}
			return converted;
		}

		if ("short-title".equals(param)) {
			// Without the flag no list is built and null is returned, as for an unknown param.
			if (!shortTitle) {
				return null;
			}
			for (Object key : keys) {
				ListItem item = lookup.get(key);
				converted.add(item == null ? null : item.getShortTitle());
			}
			return converted;
		}

		log.log(Level.WARNING, "unexpected", new Exception("collection convert for param [" + param + "] is not implementet"));
		return null;
	}

}
