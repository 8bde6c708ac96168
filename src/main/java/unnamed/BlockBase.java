package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base of the blocks of a declaration's data tree: a named block with units, child blocks and a
 * list of entries of one class. A locked block tells its listeners nothing; a subclass derives
 * its values in onRefresh.
 */
public abstract class BlockBase implements Block {

	private static final Logger LOGGER = Logger.getLogger(BlockBase.class.getName());

	private final SortedMap<String, Unit> units = new TreeMap<>();
	private final SortedMap<String, Block> children = new TreeMap<>();
	private final List<BlockEntry> entries = new ArrayList<>();
	private final List<TreeChangeListener> listeners = new ArrayList<>();
	private Class<? extends BlockEntry> entryClass;
	private String name = "";
	private Block parent;
	private boolean locked;
	private boolean enabled = true;

	/** Derives the block's values from the blocks and units it depends on; a plain block derives none. */
	protected void onRefresh() {
	}

	protected void setEntryClass(Class<? extends BlockEntry> entryClass) {
		this.entryClass = entryClass;
	}

	@Override
	public Class<? extends BlockEntry> getEntryClass() {
		return entryClass;
	}

	/** Adds a new entry of the entry class at the end of the list. */
	@Override
	public BlockEntry newEntry() {
		try {
			BlockEntry entry = entryClass.getDeclaredConstructor().newInstance();
			entry.setParent(this);
			entry.setIndex(entries.size());
			entries.add(entry);
			return entry;
		} catch (ReflectiveOperationException e) {
			LOGGER.log(Level.WARNING, "Cannot create an entry of " + entryClass, e);
			return null;
		}
	}

	@Override
	public List<? extends BlockEntry> getEntries() {
		return entries;
	}

	/** Removes all entries. */
	@Override
	public void reset() {
		entries.clear();
	}

	/** Adds the unit under its name and returns it. */
	protected <T extends Unit> T addUnit(String name, T unit) {
		unit.setName(name);
		unit.setParent(this);
		units.put(name, unit);
		return unit;
	}

	protected IntegerUnit newIntegerUnit(String name) {
		return addUnit(name, new IntegerUnit());
	}

	protected StringUnit newStringUnit(String name) {
		return addUnit(name, new StringUnit());
	}

	protected LocalDateUnit newLocalDateUnit(String name) {
		return addUnit(name, new LocalDateUnit());
	}

	protected DoubleUnit newDoubleUnit(String name) {
		return addUnit(name, new DoubleUnit());
	}

	protected BooleanUnit newBooleanUnit(String name) {
		return addUnit(name, new BooleanUnit());
	}

	/** Adds the child block under its name and returns it. */
	protected <T extends Block> T addChild(String name, T child) {
		child.setName(name);
		child.setParent(this);
		children.put(name, child);
		return child;
	}

	@Override
	public SortedMap<String, ? extends Unit> getUnits() {
		return units;
	}

	@Override
	public SortedMap<String, ? extends Block> getChildren() {
		return children;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public String getLabel() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setParent(Block parent) {
		this.parent = parent;
	}

	@Override
	public TreeItem getParent() {
		return parent;
	}

	@Override
	public boolean isLocked() {
		return locked;
	}

	@Override
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	@Override
	public void notifyChange(TreeChangeEvent event) {
		if (locked)
			return;
		for (TreeChangeListener listener : new ArrayList<>(listeners))
			listener.onChange(event);
	}

	@Override
	public void addChangeListener(TreeChangeListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	@Override
	public void removeChangeListener(TreeChangeListener listener) {
		listeners.remove(listener);
	}
}
