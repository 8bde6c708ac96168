package unnamed;

import com.beltavia.dm.core.PropertyBag;
import com.beltavia.dm.model.IProperty;

/**
 * What the program says about the declaration an import makes: the properties it hands over
 * with the import (such as "Import.All.Forms.All.Values").
 */
public class TargetInfo {

    private final PropertyBag properties = new PropertyBag();

    /** Takes over the properties of the bag. */
    public void load(PropertyBag bag) {
        for (IProperty property : bag.getProperties()) {
            properties.putProperty(property);
        }
    }
}
