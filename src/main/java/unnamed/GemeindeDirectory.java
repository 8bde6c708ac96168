package unnamed;

import com.beltavia.tax.data.IVGemeinde;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The list entries of the tax place fields: the communes by name (commune field) and by postcode
 * (postcode field). Index i of a list is entry i + 1 of its field (the fields count from 1).
 */
public class GemeindeDirectory {

    private final List<IVGemeinde> byName;
    private final List<IVGemeinde> byPlz;

    public GemeindeDirectory(GemeindeRegistry registry) {
        byName = new ArrayList<>(registry.getVGemeinden());
        byName.sort(Comparator.comparing(IVGemeinde::getName, String.CASE_INSENSITIVE_ORDER));
        byPlz = new ArrayList<>(registry.getVGemeinden());
        byPlz.sort(Comparator.comparing(IVGemeinde::getPlz));
    }

    public int indexOfGemeinde(int id) {
        return indexOf(byName, id);
    }

    public int indexOfPlz(int id) {
        return indexOf(byPlz, id);
    }

    private static int indexOf(List<IVGemeinde> list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /** Fills the two fields' lists: the commune field by name, the postcode field by postcode. */
    public void fillLists(ComboField plz, ComboField gemeinde) {
        gemeinde.setLists(keys(byName), labels(byName, false));
        plz.setLists(keys(byPlz), labels(byPlz, true));
    }

    public IVGemeinde getGemeindeAt(int index, boolean plzList) {
        List<IVGemeinde> list = plzList ? byPlz : byName;
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static String[] keys(List<IVGemeinde> list) {
        String[] keys = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            keys[i] = String.valueOf(list.get(i).getId());
        }
        return keys;
    }

    private static String[] labels(List<IVGemeinde> list, boolean plz) {
        String[] labels = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            labels[i] = plz ? list.get(i).getPlz() : list.get(i).getName();
        }
        return labels;
    }
}
