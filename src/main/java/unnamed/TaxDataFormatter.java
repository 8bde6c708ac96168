/*
 * Converts a value in two steps: MappingConverter maps it to a message key, then the key is looked
 * up in the given bundle using the owner page's current locale. A null mapping result stays null.
 */
package unnamed;

class TaxDataFormatter extends MappingConverter {
    private final String bundle;
    final CantonalTaxPage owner;
    
    public TaxDataFormatter(CantonalTaxPage owner, String bundle) {
        this.owner = owner;
        this.bundle = bundle;
    }

    @Override
    public Object toFieldValue(Object source, Object parameter, Binding binding, DataContext context) {
        Object value = super.toFieldValue(source, parameter, binding, context);
        if (value != null) {
            String key = String.valueOf(value);
            value = Messages.getInstance(owner.currentLocale()).format(bundle, key);            
        }
        return value;
    }
}
