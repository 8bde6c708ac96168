package unnamed;

import com.beltavia.app.tool.Disposable;
import com.beltavia.tax.data.IVGemeinde;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Links a postcode and a locality to the tax place fields: the tax place fields get the communes
 * of the directory as their lists, and while the tax commune is not chosen, the commune of the
 * locality (by name, else by postcode) is chosen from them. Without tax place fields it only
 * watches the address.
 */
public class PrimaryTaxCalculator implements PropertyChangeListener, Disposable<PrimaryTaxCalculator> {

    private final GemeindeDirectory directory;
    private final ComboField plz;
    private final ComboField ort;
    private final ComboField taxPlz;
    private final ComboField taxGemeinde;
    private boolean suspended;

    public PrimaryTaxCalculator(GemeindeDirectory directory, ComboField plz, ComboField ort) {
        this(directory, plz, ort, null, null);
    }

    public PrimaryTaxCalculator(GemeindeDirectory directory, ComboField plz, ComboField ort, ComboField taxPlz,
            ComboField taxGemeinde) {
        this.directory = directory;
        this.plz = plz;
        this.ort = ort;
        this.taxPlz = taxPlz;
        this.taxGemeinde = taxGemeinde;
        if (taxGemeinde != null) {
            directory.fillLists(taxPlz, taxGemeinde);
        }
        plz.addListener(this);
        ort.addListener(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (!suspended) {
            refresh();
        }
    }

    /** Chooses the tax commune of the address while none is chosen. */
    public void refresh() {
        if (taxGemeinde == null || !taxGemeinde.isEmpty()) {
            return;
        }
        GemeindeRegistry registry = GemeindeRegistry.getInstance();
        IVGemeinde gemeinde = registry.findVGemeindeByName(ort.getText());
        for (int i = 0; gemeinde == null && directory.getGemeindeAt(i, true) != null; i++) {
            if (directory.getGemeindeAt(i, true).getPlz().equals(plz.getText().trim())) {
                gemeinde = directory.getGemeindeAt(i, true);
            }
        }
        if (gemeinde != null) {
            // As a choice from the list (PageView): the text first, so the value is set and told.
            taxGemeinde.setText(gemeinde.getName());
            taxGemeinde.selectIndex(directory.indexOfGemeinde(gemeinde.getId()) + 1);
            taxGemeinde.setSelectedObject(gemeinde);
            taxPlz.setText(gemeinde.getPlz());
            taxPlz.selectIndex(directory.indexOfPlz(gemeinde.getId()) + 1);
            taxPlz.setSelectedObject(gemeinde);
        }
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    @Override
    public void dispose() {
        plz.removeListener(this);
        ort.removeListener(this);
    }
}
