/*
 * Holds the loaded field values of a module in a map keyed by string, and offers copying, binary
 * persistence, merging and importing of them. putValue is the write path that merges a value into
 * an existing entry of the same key, and load feeds every record it reads through it. save and
 * load share one stream format. Import copies values from another ValueModule for keys this store
 * already knows, with tables and plain values first and derived values afterwards. Lookups work by
 * exact key, by key ending, or by state such as pending.
 */
package unnamed;

import com.beltavia.app.tool.StringMap;

import java.beans.PropertyChangeListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
 * internal representation of all loaded values
 */
public final class ValueStore {

    
    final static private Logger logger = Logger.getLogger(ValueStore.class.getName());

    private StringMap<BaseField>	valueMap = new StringMap<>();

    public ValueStore() {
    }

    /**
     * A copy holding a clone of every value of the source.
     */
    public ValueStore(ValueStore source) {
        // Each value is stored under its key as the result of its own clone(); how deep the copy
        // goes is decided by BaseField.clone.
        for (Map.Entry<String, BaseField> entry : source.valueMap.entrySet())
            valueMap.putEntry(entry.getKey(), (BaseField) entry.getValue().clone());
    }

    public Collection<BaseField>getValues()			{ return valueMap.values();	}
    public boolean		hasValue(String id)		{ return valueMap.containsKey(id); }
    public boolean		hasValueFor(FieldKey key)	{ return valueMap.containsKey(key.getId()); }
    BaseField 		getValue(String fieldName)		{ return valueMap.get(fieldName); }

    public void clearValues() 
    {
	// The values are copied into a list before each is disposed, so disposal does not run over the
	// map's own value view; the map is emptied only after all are disposed.
	List<BaseField> values = new ArrayList<>(valueMap.values());
        for (int i = 0; i < values.size(); i++) 
            values.get(i).dispose();

        valueMap.clear();            
    }    
    
    public void save(DataOutputStream dos) throws IOException
    {
	// count all those that should be saved
	int count = 0;
	for (BaseField e : valueMap.values()) {
	    if (e.isPersistent())
		count++;
	}

	dos.writeInt(count);

	Set<String> keys = valueMap.keySet();

	for (String key : keys) {
	    BaseField e = valueMap.get(key);
	    if (e.isPersistent()) {
		// Each record is the UTF key, one byte of type id, then the field's own data; load reads
		// them back in this order.
		dos.writeUTF(key);
		dos.writeByte(e.getTypeId());
		e.write(dos);
	    }
	}        	                
    }
    
    public void load(DataInputStream dis) throws IOException
    {	

	// Loading replaces all current entries rather than adding to them; unlike clearValues, the old
	// values are not disposed.
	valueMap.clear();

	int count = dis.readInt();

	for (int i = 0; i < count; i++) {

	    String	key    = dis.readUTF();
	    byte	typeid = dis.readByte();

	    // An empty field of the stored type is created and then fills itself from the stream; a
	    // record whose type id makes create return null is not stored.
	    BaseField e = FieldText.create(typeid, "");
	    if (e != null) {
		e.read(dis);
		// Going through putValue means a key that appears twice in the stream is merged into the
		// first entry rather than simply replacing it.
		this.putValue(key, e);
	    }
	}        
    }
    
    /*
     * Merges an element into an existing entry with the same key.
     */
    private void mergeValue(String key, BaseField e) {

		// Precondition: the key is already present, which putValue checks before calling.
		BaseField oldvalue = valueMap.get(key);

		if (oldvalue.isGenerated() != e.isGenerated())
		logger.log(Level.WARNING,
			" Value '" + key + "' is generated and manually created at the same time.");

		// When the new element does not match the old one, it takes over the old value and
		// replaces the entry; when it matches, the old object stays in the map and only its state
		// is updated if it differs.
		if (!e.matches(oldvalue)) {
			e.adoptValue(oldvalue.getValue());
			valueMap.putEntry(key, e);

		} else if (oldvalue.getState() != e.getState()) {
			oldvalue.setState(e.getState());
		}
    }

    public void putValue(String key, BaseField e) {
        // A null key or element is only logged, with an exception to capture the stack trace, and
        // processing goes on.
        if (key == null)
            logger.log(Level.WARNING, "unexpected", new IllegalArgumentException("key cannot be null."));
        if (e == null)
            logger.log(Level.WARNING, "unexpected", new IllegalArgumentException("element should not be null."));

        if (valueMap.containsKey(key))
            mergeValue(key, e);
        else
            valueMap.putEntry(key, e);
    }
    
    public void removeValue(String fieldName) { valueMap.remove(fieldName); }

	/**
	 * Copies the values of all keys known locally from another module.
	 * 
	 * @param otherModule The module to copy from
	 */
	public void importFrom(ValueModule otherModule) {

		// Only keys already in this store are considered; keys present only in the other module
		// are ignored, and values of a different type id are skipped by copyValue.
		for (String fieldName: valueMap.keySet()) {
			if (!otherModule.hasValue(fieldName)) continue;

			BaseField element = otherModule.getValue(fieldName);
	
			if (element == null) continue;

			copyValue(element, getValue(fieldName));
		}
	}

	/**
	 * Imports all values known locally from an other module, then the values of the given field keys.
	 * @param service The value importer service
	 * @param otherModule The module to import from
	 * @param valuefieldKeys The list of value fieldKeys to import additionally, may be null
	 */
	public void importAll(ValueImporter service, ValueModule otherModule, FieldKey[] valuefieldKeys) {
		// Local keys are imported first, then the extra keys; a key in both sets is imported
		// twice.
		importValues(service, otherModule, valueMap.keySet().toArray(new String[0]));
		if (valuefieldKeys != null) {
			String[] keys = new String[valuefieldKeys.length];

			for (int i = 0; i < valuefieldKeys.length; i++)
				keys[i] = valuefieldKeys[i].getId();

			importValues(service, otherModule, keys);
		}
	}

	/**
	 * import list of values
	 *
	 * (#1) import tables and non derived values first
	 * (#2) import derived values afterwards
	 */
	protected final void importValues(ValueImporter importer, ValueModule otherModule, String[] keys) {

		List <ValuePair> values1		= new ArrayList<>();
		List <ValuePair> values2		= new ArrayList<>();

		for (String key: keys) {
			// Failures, errors included, are caught per key, so one bad value does not stop the
			// collection of the others.
			try {
				if (otherModule.hasValue(key)) {

					BaseField localValue = getValue(key);
					BaseField otherValue = otherModule.getValue(key);

					// Values whose type ids differ are reported at info level and left out of both
					// lists.
					if (otherValue.getTypeId() != localValue.getTypeId()) 
						logger.info("cannot import external value because of different value types, local: " + localValue + ", external: " + otherValue);
					else if (localValue instanceof TableModel) 
						values1.add(new ValuePair(localValue, otherValue));
					else if (localValue.isDerived())
						values2.add(new ValuePair(localValue, otherValue));
					else
						values1.add(new ValuePair(localValue, otherValue));
				}
			}
			catch (Throwable e) {
				logger.log (Level.WARNING, "failed to collect for import value: '" + key + "'", e);
			}
		}

		// import values from list #1	
		for (ValuePair vp: values1) {
				
			try {
				applyImport(importer, vp.getLocal(), vp.getOther());
			}
			catch (Exception e) {
				logger.log(Level.WARNING, "failed to import value form first list", e);
			}
		}

		// import values from list #2	
		for (ValuePair vp: values2)
		
			try {
				BaseField localValue = vp.getLocal();

				applyImport(importer, localValue, vp.getOther());

				// Only derived editable cells are checked. For each listener that is a
				// ValueListener, the imported text is compared to its source field's text, and any
				// difference marks the cell as overridden, e.g. imported "12" against a source
				// showing "10".
				if (!localValue.isDerived() || !(localValue instanceof EditableCell)) continue;

				for (PropertyChangeListener changeListener : localValue.getPropertyChangeListeners()) {
					if (changeListener instanceof ValueListener) {
						BaseField sourceField = ((ValueListener) changeListener).getSource();
						if (!Objects.equals(FieldText.getText(localValue), FieldText.getText(sourceField))) {
							((EditableCell) localValue).setOverridden(true);
						}
					}
				}
			}
			catch (Exception e) {
				logger.log(Level.WARNING, "failed to import value form second list", e);
			}
		}

	/**
	 * otherValue is cast to TableModel without a check; importValues has already ensured that both
	 * values share a type id.
	 */
	private void applyImport(ValueImporter importer, BaseField localValue, BaseField otherValue) {

			if (localValue instanceof TableModel)
				importer.importTable ((TableModel) localValue, (TableModel) otherValue);
			else
				importer.copyValue (localValue, otherValue);
	}

	/**
	 * Copies from value1 into value2; a null target or differing type ids leave value2 unchanged.
	 * Tables receive the whole field, other values only its plain value.
	 */
	private void copyValue(BaseField value1, BaseField value2) {

		if (value2 == null || value1.getTypeId() != value2.getTypeId()) 
			return;

		if ((value1 instanceof TableModel) && (value2 instanceof TableModel))
			value2.setValue(value1);
		else
			value2.setValue(value1.getValue());
	}

	public List<BaseField> getPendingValues() {
		List<BaseField> pendingValues = new ArrayList<>();
		Collection<BaseField>	elements = getValues();
        
		for(BaseField element: elements) {
			// The contains check keeps a field stored under several keys from appearing more than
			// once; it compares with equals and scans the list once per element.
			if (element.isPending() && !pendingValues.contains(element))
			pendingValues.add(element);
		}

		return pendingValues;
	}

	public BaseField findValue(String key) {
		return valueMap.get(key);
	}

	/**
	 * Joins with a dot, so joinKey("order", "total") gives "order.total".
	 */
	public static String joinKey(String objKey, String key) 
	{
		return objKey + dotPrefix(key);
	}
	
	private static String dotPrefix(String key) 
	{
		return "." + key;
	}
	
	public BaseField findValueByPattern(String pattern) {
		// The pattern gets a leading dot and is tested as an ending against each key; the first
		// matching entry in map iteration order is returned, or null if none matches.
		pattern = dotPrefix(pattern);
		for (Map.Entry<String, BaseField> entry: valueMap.entrySet()) {
			String k = entry.getKey();
			if (StringUtils.endsWith(k, pattern))
				return entry.getValue();
		}

		return null;
	}

	public Set<Map.Entry<String, BaseField>> getEntries() {
		return valueMap.entrySet();
	}

	/**
	 * Collects only the values that are tables, in the map's iteration order.
	 */
	public List<TableModel> getValueList(){
		List<TableModel> result = new ArrayList<>();
		Collection<BaseField> values = valueMap.values();

		for(BaseField field: values){
			if(field instanceof TableModel)
				result.add((TableModel) field);
		}

		return result;
	}

}
