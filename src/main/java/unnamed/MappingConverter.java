package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the values of the domain model to the keys a list field shows, and back; a value without a
 * mapping passes unchanged.
 */
public class MappingConverter extends ValueConverter<Object> {

    private final List<String> values = new ArrayList<String>();
    private final List<String> keys = new ArrayList<String>();

    public MappingConverter() {
    }

    /**
     * Maps each value to itself until addMappings gives the keys.
     */
    public MappingConverter(List<?> domainValues) {
        if (domainValues != null) {
            for (Object value : domainValues) {
                String text = value != null ? value.toString() : null;
                values.add(text);
                keys.add(text);
            }
        }
    }

    /**
     * Maps the domain value mappingKeys[i] to the field key keys[i].
     */
    public void addMappings(String[] mappingKeys, String[] fieldKeys) {
        for (int i = 0; i < mappingKeys.length && i < fieldKeys.length; i++) {
            int index = values.indexOf(mappingKeys[i]);
            if (index >= 0) {
                keys.set(index, fieldKeys[i]);
            } else {
                values.add(mappingKeys[i]);
                keys.add(fieldKeys[i]);
            }
        }
    }

    @Override
    public Object toFieldValue(Object domainValue, Object parameter, Binding binding, DataContext context) {
        int index = domainValue != null ? values.indexOf(domainValue.toString()) : -1;
        return index >= 0 ? keys.get(index) : domainValue;
    }

    @Override
    public Object toDomainValue(Object fieldValue, Object parameter, Binding binding) {
        int index = fieldValue != null ? keys.indexOf(fieldValue.toString()) : -1;
        return index >= 0 ? values.get(index) : fieldValue;
    }
}
