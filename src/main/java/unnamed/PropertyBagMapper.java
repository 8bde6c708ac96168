/*
 * Moves coded person fields between the form model and a property bag. The four import methods
 * share importCode and the four export methods share exportCode, so a combo's list index written
 * out is read back as the same index. The tax place and the locality are only exported, both
 * through registry lookups. Every write goes through put, which logs a failing write and returns,
 * so one bad key does not stop the others.
 */
package unnamed;

import com.beltavia.dm.core.PropertyFactory;
import com.beltavia.dm.model.IProperty;
import com.beltavia.dm.model.IPropertyBag;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IWGemeinde;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads and writes the coded person data (salutation, confession, gender, civil status, tax
 * place, locality) of the person data module from and to the tax manager's property bag: a list
 * field is kept in the bag as the number of its entry, a commune as its id.
 */
public final class PropertyBagMapper {

    private static final Logger LOG = Logger.getLogger(PropertyBagMapper.class.getName());

    private PropertyBagMapper() {
    }

    public static void importAnrede(FormModel model, ComboField field, String key, IPropertyBag bag) {
        importCode(field, key, bag);
    }

    public static void importKonfession(FormModel model, ComboField field, String key, IPropertyBag bag) {
        importCode(field, key, bag);
    }

    public static void importGender(FormModel model, ComboField field, String key, IPropertyBag bag) {
        importCode(field, key, bag);
    }

    public static void importCivilStatus(FormModel model, ComboField field, String key, IPropertyBag bag) {
        importCode(field, key, bag);
    }

    public static void exportAnrede(FormModel model, ComboField field, String key, IPropertyBag bag) {
        exportCode(field, key, bag);
    }

    public static void exportKonfession(FormModel model, ComboField field, String key, IPropertyBag bag) {
        exportCode(field, key, bag);
    }

    public static void exportGender(FormModel model, ComboField field, String key, IPropertyBag bag) {
        exportCode(field, key, bag);
    }

    public static void exportCivilStatus(FormModel model, ComboField field, String key, IPropertyBag bag) {
        exportCode(field, key, bag);
    }

    public static void exportTaxPlaceId(FormModel model, String key, IPropertyBag bag) {
        IVGemeinde gemeinde = taxPlace(model);
        put(bag, key, gemeinde == null ? null : String.valueOf(gemeinde.getId()));
    }

    public static void exportTaxPlacePlz(FormModel model, String key, IPropertyBag bag) {
        IVGemeinde gemeinde = taxPlace(model);
        put(bag, key, gemeinde == null ? null : gemeinde.getPlz());
    }

    /** The locality of the address as the federal number of its place of residence. */
    public static void exportOrtId(FormModel model, String key, IPropertyBag bag) {
        // The locality is looked up by the text of the address's place field; an unknown place
        // writes a null value under the key.
        IWGemeinde ort = GemeindeRegistry.getInstance().findWGemeindeByOrt(model.getAddress().getOrt().getText());
        put(bag, key, ort == null ? null : String.valueOf(ort.getBFSNumber()));
    }

    private static IVGemeinde taxPlace(FormModel model) {
        ComboField field = model.getSteuerort().getGemeinde();
        Object selected = field.getSelectedObject();
        // A commune picked from the list is used as it is; typed text falls back to a lookup by
        // name, which may find nothing and give null.
        return selected instanceof IVGemeinde ? (IVGemeinde) selected
                : GemeindeRegistry.getInstance().findVGemeindeByName(field.getText());
    }

    private static void importCode(ComboField field, String key, IPropertyBag bag) {
        IProperty property = bag.getProperty(key);
        // A missing key, or a key without a value, leaves the field as it was.
        if (property == null || property.getValue() == null) {
            return;
        }
        String text = property.getStringValue().trim();
        // Only plain digits count as a list index: "3" selects entry 3, while "-1" or "3a" go into
        // the field as text.
        if (text.matches("\\d+")) {
            field.selectIndex(Integer.parseInt(text));
        } else {
            field.setText(text);
        }
    }

    private static void exportCode(ComboField field, String key, IPropertyBag bag) {
        // An empty field still writes its key, with a null value in place of an index.
        put(bag, key, field.isEmpty() ? null : String.valueOf(field.getListIndex()));
    }

    private static void put(IPropertyBag bag, String key, String value) {
        try {
            bag.putProperty(PropertyFactory.newProperty(key, value));
        } catch (Exception e) {
            LOG.log(Level.WARNING, "failed to save tax manager property '" + key + "': ", e);
        }
    }
}
