/*
 * Fills four address lines from a municipality record looked up by tax year, canton, city name and
 * postal code. setModel must run first because it takes the tax data provider from the domain
 * context; without it every lookup finds nothing. process decides when to refill, fillAddress
 * reads the inputs and writes the lines, and findMunicipality scans the canton's municipalities
 * for a match.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IVGemeinde;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AddressLookupHandler extends AbstractParameterBuilder {

    private static final Logger log = Logger.getLogger(AddressLookupHandler.class.getName());

    private ITaxDataProvider dataProvider;

    @Override
    public void setModel(DomainContext model) {
        super.setModel(model);
        // A missing entry leaves dataProvider null, which findMunicipality treats as no match, so
        // the address lines get cleared.
        dataProvider = (ITaxDataProvider) model.get("taxDataProvider");
    }

    @Override
    protected void process(ProcessingContext pc, DataContext model, SourceInfo info) {
        if (pc == null) {
            // the address is only filled when at least four lines are bound
            switch (countOf(AddressArgument.address)) {
                case 0:
                case 1:
                case 2:
                case 3:
                    break;
                // fillAddress writes indices 0 to 3, so four bound values are the minimum it
                // needs.
                default:
                    fillAddress(pc, model);
            }
        } else {
            switch ((AddressArgument) pc.getParameter().getDescriptor()) {
                case canton:
                case city:
                case zip:
                case taxYear:
                    // A refill happens only when one of the four inputs changes and the change
                    // carries the VALUE flag; other kinds of info are ignored.
                    if (info instanceof FlagSet && ((FlagSet) info).isSet(FlagKind.VALUE)) {
                        switch (countOf(AddressArgument.address)) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                break;
                            default:
                                fillAddress(pc, model);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Any exception while reading the inputs or querying the provider is logged as a warning and
     * falls through to the clearing loop, as does a lookup that finds no municipality.
     */
    private void fillAddress(ProcessingContext pc, DataContext model) {
        try {
            int taxYear = readDecimal(model, AddressArgument.taxYear).intValue();
            Module canton = Module.valueOf(readString(model, AddressArgument.canton));
            String cityName = readString(model, AddressArgument.city);
            String zip = readString(model, AddressArgument.zip);
            IVGemeinde city = findMunicipality(taxYear, canton, zip, cityName);
            if (city != null) {
                getValue(AddressArgument.address, 0).setValue(model, city.getAnschrift1(), ChangeOrigin.MODEL);
                getValue(AddressArgument.address, 1).setValue(model, city.getAnschrift2(), ChangeOrigin.MODEL);
                getValue(AddressArgument.address, 2).setValue(model, city.getStrasse(), ChangeOrigin.MODEL);
                getValue(AddressArgument.address, 3).setValue(model,
                        StringUtils.join(" ", new String[]{city.getPlz(), city.getName()}), ChangeOrigin.MODEL);
                return;
            }
        } catch (Throwable t) {
            log.log(Level.WARNING, "Unexpected", t);
        }
        // Clears every bound address value, including any beyond the fourth, so lines from an
        // earlier match do not remain.
        for (int i = 0; i < countOf(AddressArgument.address); i++) {
            getValue(AddressArgument.address, i).setValue(model, null, ChangeOrigin.MODEL);
        }
    }

    private IVGemeinde findMunicipality(int taxYear, Module canton, String zip, String cityName) {
        if (dataProvider != null && cityName != null) {
            for (IVGemeinde city : (List<IVGemeinde>) (List) dataProvider.getTaxData(taxYear).getModuleData(canton)
                    .getVGemeinden().getVGemeinden()) {
                // The name match ignores case, a null zip accepts any postal code and otherwise
                // must match exactly, and the first hit in list order wins.
                if (city.getName().equalsIgnoreCase(cityName) && (zip == null || city.getPlz().equals(zip))) {
                    return city;
                }
            }
        }
        return null;
    }

    @Override
    protected ParameterDescriptor findDescriptor(String name) throws IllegalArgumentException {
        return AddressArgument.forValue(name);
    }

}
