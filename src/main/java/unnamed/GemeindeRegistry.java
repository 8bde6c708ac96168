package unnamed;

import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IWGemeinde;

import java.util.Collections;
import java.util.List;

/**
 * The communes of the module's canton in the configured tax year: political communes (tax
 * places) and places of residence, found by id, name or locality.
 */
public final class GemeindeRegistry {

    private static GemeindeRegistry instance;

    private final List<IVGemeinde> vGemeinden;
    private final List<IWGemeinde> wGemeinden;

    GemeindeRegistry(List<IVGemeinde> vGemeinden, List<IWGemeinde> wGemeinden) {
        this.vGemeinden = vGemeinden;
        this.wGemeinden = wGemeinden;
    }

    public static synchronized GemeindeRegistry getInstance() {
        if (instance == null) {
            AppConfig config = AppConfig.getInstance();
            IModuleData data = ModuleDataLoader.load(config.getModuleCode(), config.getTaxYear());
            instance = data == null
                    ? new GemeindeRegistry(Collections.emptyList(), Collections.emptyList())
                    : new GemeindeRegistry(data.getVGemeinden().getVGemeinden(), data.getWGemeinden().getWGemeinden());
        }
        return instance;
    }

    public List<IVGemeinde> getVGemeinden() {
        return vGemeinden;
    }

    public IVGemeinde getVGemeinde(int id) {
        for (IVGemeinde gemeinde : vGemeinden) {
            if (gemeinde.getId() == id) {
                return gemeinde;
            }
        }
        return null;
    }

    /** The commune of the id given as text; null for an empty or unknown id. */
    public IVGemeinde findVGemeindeById(String id) {
        try {
            return id == null ? null : getVGemeinde(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public IVGemeinde findVGemeindeByName(String name) {
        for (IVGemeinde gemeinde : vGemeinden) {
            if (gemeinde.getName().equalsIgnoreCase(name == null ? "" : name.trim())) {
                return gemeinde;
            }
        }
        return null;
    }

    /** The place of residence of the locality's name; null if there is none. */
    public IWGemeinde findWGemeindeByOrt(String ort) {
        for (IWGemeinde gemeinde : wGemeinden) {
            if (gemeinde.getName().equalsIgnoreCase(ort == null ? "" : ort.trim())) {
                return gemeinde;
            }
        }
        return null;
    }
}
