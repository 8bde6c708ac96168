package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import com.beltavia.app.tool.SystemTable;

/**
 * Clears the canton of a page when its domicile names a country of the given system table (a
 * domicile abroad has no canton); any other domicile leaves the canton as it is.
 */
public class CountryCantonLink implements PropertyChangeListener {

	private final ComboField canton;
	private final ComboField domicile;
	private final SystemTable countries;

	public CountryCantonLink(ValueModule page, InputField cantonKey, InputField domicileKey, String table) {
		canton = page.bindField(cantonKey);
		domicile = page.bindField(domicileKey);
		countries = new SystemTable(table);
		countries.open();
		domicile.addPropertyChangeListener(this);
		update();
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		update();
	}

	private void update() {
		String text = domicile.getDisplayText().trim();
		for (int i = 0; i < countries.getKeys().size(); i++) {
			if (text.equalsIgnoreCase(countries.getKeys().get(i)) || text.equalsIgnoreCase(countries.getLabels().get(i))) {
				canton.setListIndex(-1);
				canton.applyText("");
				// applyText tells no view: the page's list shows the emptied canton at once
				canton.fireStateChanged();
				return;
			}
		}
	}
}
