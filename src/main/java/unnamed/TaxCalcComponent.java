/*
 * Holds named factor and person data items that callers fill through the two mapping lookups, then
 * turns their values into taxes. Calculate derives the taxable and rate-determining amounts and
 * writes them to the result block. When the canton code names a known module, it builds persons,
 * civil status, amounts, tax days and commune splits as parameters for TaxRecordCalculator and
 * copies the tax totals and joined warnings back. The items and the result block are created once
 * and reused, so each run first clears the result.
 */
package unnamed;

import com.beltavia.dm.model.taxcalc.ITaxCalcComponent;
import com.beltavia.dm.model.taxcalc.mapping.ITccFaktoren;
import com.beltavia.dm.model.taxcalc.mapping.ITccStammdata;
import com.beltavia.tax.components.impl.Kind;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.impl.PersoenlicheDaten;
import com.beltavia.tax.components.impl.Steuerpflichtige;
import com.beltavia.tax.components.impl.VGemeindeSplit;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Warning;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.data.IVGemeinde;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The tax calculation component this program hands to its declarations (ToolContext.getCustomValues).
 * The declaration maps its totals to the component's factors (TaxData.mapFactorValues) and its
 * person data to the component's items (FormModel.bindTaxCalc); a calculation run takes their
 * values and calculates the cantonal, communal, church and federal taxes with the tax data of the
 * year (TaxRecordCalculator). The result block holds the totals and the taxes for the calculation view.
 */
public class TaxCalcComponent implements ITaxCalcComponent {

    /** The income factors: their sum is the income of the declaration. */
    private static final String[] INCOME = { "EinkHauptErwerbCalc_P1", "EinkHauptErwerbCalc_P2",
            "EinkNebenErwerbCalc_P1", "EinkNebenErwerbCalc_P2", "EinkHauptSelbstCalc_P1", "EinkHauptSelbstCalc_P2",
            "EinkNebenSelbstCalc_P1", "EinkNebenSelbstCalc_P2", "EinkSonstigesCalc_P1", "EinkSonstigesCalc_P2",
            "EinkWertschriftenCalc_P1" };

    /**
     * Together with INCOME these are the keys of the factors map. The has and amount helpers call
     * get(...).getValue() directly, so a name missing from these arrays would throw a
     * NullPointerException.
     */
    private static final String[] OTHER_FACTORS = { "TotalAbzuegeKantonCalc", "TotalAbzuegeBundCalc",
            "EinkommenSteuerbarStaat", "EinkommenSatzbestimmendStaat", "EinkAuslandBund", "VermoegenSteuerbarStaat",
            "VermoegenSatzbestimmendStaat" };

    /**
     * Keys of the personData map, read through number, text and taxDays, under the same rule that
     * only these names may be asked for.
     */
    private static final String[] PERSON_DATA = { "steuerJahr", "kanton", "Firma", "steuergemeinde", "idZivilstand",
            "idKonfessionSt", "idKonfessionEg", "anzahlKinder", "steuerperiodeBeginn", "steuerperiodeEnde" };

    /**
     * The maps are filled in the constructor and never change afterwards; only the items' values
     * change.
     */
    private final Map<String, Item> factors = new LinkedHashMap<String, Item>();
    private final Map<String, Item> personData = new LinkedHashMap<String, Item>();
    private final Result result = new Result();

    public TaxCalcComponent() {
        for (String name : INCOME) {
            factors.put(name, new Item(name));
        }
        for (String name : OTHER_FACTORS) {
            factors.put(name, new Item(name));
        }
        for (String name : PERSON_DATA) {
            personData.put(name, new Item(name));
        }
    }

    @Override
    public ITccFaktoren getFaktorenMapping() {
        // The method reference serves as the lookup. A name not created in the constructor gives
        // null, because Map.get returns null for an absent key.
        return factors::get;
    }

    @Override
    public ITccStammdata getStammdataMapping() {
        return personData::get;
    }

    /** The totals and taxes of the last calculation run. */
    public Result getResult() {
        return result;
    }

    /**
     * Calculates the taxes from the current values of the factors and the person data. A canton or
     * commune without tax data gives the calculation's warnings, not an exception.
     */
    public void calculate() {
        // Clearing comes first, so a run that stops at an unknown canton leaves the tax fields
        // empty instead of showing the previous run's taxes.
        result.reset();
        double income = 0;
        for (String name : INCOME) {
            income += amount(name);
        }
        // A simplified declaration gives its taxable income itself; a full one gives its deductions.
        double taxableCantonal = has("EinkommenSteuerbarStaat") ? amount("EinkommenSteuerbarStaat")
                : Math.max(0, income - amount("TotalAbzuegeKantonCalc"));
        // Example: income 100000 and cantonal deductions 20000 with no taxable figure given give a
        // taxable amount of 80000, and with no rate-determining figure the rate also uses 80000.
        double rateCantonal = has("EinkommenSatzbestimmendStaat") ? amount("EinkommenSatzbestimmendStaat") : taxableCantonal;
        // Example: income 100000 and federal deductions 15000 give a rate income of 85000. Foreign
        // income of 5000 leaves 80000 taxable, so the rate keeps the foreign part while the
        // taxable amount drops it. Both amounts are clamped at zero.
        double rateFederal = Math.max(0, income - amount("TotalAbzuegeBundCalc"));
        double taxableFederal = Math.max(0, rateFederal - amount("EinkAuslandBund"));
        double assets = amount("VermoegenSteuerbarStaat");
        double rateAssets = has("VermoegenSatzbestimmendStaat") ? amount("VermoegenSatzbestimmendStaat") : assets;

        result.income.setDouble(income);
        result.deductionsCantonal.setDouble(amount("TotalAbzuegeKantonCalc"));
        result.deductionsFederal.setDouble(amount("TotalAbzuegeBundCalc"));
        result.taxableIncomeCantonal.setDouble(taxableCantonal);
        result.taxableIncomeFederal.setDouble(taxableFederal);
        result.taxableAssets.setDouble(assets);

        // Without a matching module the totals are already set, and the taxes and warnings stay
        // cleared.
        Module module = moduleOf(text("kanton"));
        if (module == null) {
            return;
        }
        Zivilstand civilStatus = civilStatusOf(number("idZivilstand"));
        // An unknown status id gives null, which counts as not a couple, so no partner is created.
        boolean couple = (civilStatus == Zivilstand.verheiratet) || (civilStatus == Zivilstand.eingetragene_Partnerschaft);
        Steuerpflichtige taxpayer = new Steuerpflichtige();
        taxpayer.setKonfession(religionOf(number("idKonfessionSt")));
        Steuerpflichtige partner = null;
        if (couple) {
            partner = new Steuerpflichtige();
            partner.setKonfession(religionOf(number("idKonfessionEg")));
        }
        PersoenlicheDaten persons = new PersoenlicheDaten(taxpayer, partner);
        // The count is rounded; zero, negative or unset adds no child.
        for (int i = 0; i < number("anzahlKinder"); i++) {
            persons.addKind(new Kind());
        }

        Parameters parameters = new Parameters();
        int year = number("steuerJahr");
        // A year of 0 or less, which includes an unset item, falls back to the application's tax
        // year.
        parameters.setModuleAndYear(module, (year > 0) ? year : AppContext.getInstance().getTaxYear());
        parameters.add(new PersoenlicheDatenParameter(persons));
        // An unknown civil status id is sent as single.
        parameters.add(new ZivilstandParameter((civilStatus != null) ? civilStatus : Zivilstand.ledig));
        parameters.add(new AmountParameter(Gp.SteuerbaresEinkommenStaat, taxableCantonal));
        parameters.add(new AmountParameter(Gp.SatzbestimmendesEinkommenStaat, rateCantonal));
        parameters.add(new AmountParameter(Gp.SteuerbaresEinkommenBund, taxableFederal));
        parameters.add(new AmountParameter(Gp.SatzbestimmendesEinkommenBund, rateFederal));
        parameters.add(new AmountParameter(Gp.SteuerbaresVermoegenStaat, assets));
        parameters.add(new AmountParameter(Gp.SatzbestimmendesVermoegenStaat, rateAssets));
        parameters.add(new IntegerParameter(Gp.AnzahlSteuerpflichTagen, taxDays()));
        // The declared totals already hold the reductions for qualified participations.
        parameters.add(new BooleanParameter(Gp.BeteiligungsAbzugIncludedInEinkommenStaat, true));
        parameters.add(new BooleanParameter(Gp.BeteiligungsAbzugIncludedInVermoegenStaat, true));
        parameters.add(new BooleanParameter(Gp.BeteiligungsAbzugIncludedInEinkommenBund, true));
        // The same commune number is used for both the income split and the asset split.
        int commune = communeOf(text("steuergemeinde"));
        parameters.add(new GemeindeSplitParameter(Gp.VGemeindeSplitEinkommen, new VGemeindeSplit(commune)));
        parameters.add(new GemeindeSplitParameter(Gp.VGemeindeSplitVermoegen, new VGemeindeSplit(commune)));

        // Each tax line reads one part of the calculation; a part that is missing or of an
        // unexpected type gives null.
        TaxCalculation calculation = new TaxRecordCalculator().newCalculation(parameters);
        result.cantonalIncomeTax.setDouble(total(calculation.getIncomeCalculation()));
        result.cantonalAssetTax.setDouble(total(calculation.getAssetCalculation()));
        result.municipalIncomeTax.setDouble(total(calculation.getMunicipalIncomeCalculation()));
        result.municipalAssetTax.setDouble(total(calculation.getMunicipalAssetCalculation()));
        result.churchTax.setDouble(total(calculation.getChurchCalculation()));
        result.federalTax.setDouble(total(calculation.getFederalCalculation()));
        result.totalTax.setDouble(calculation.getTaxTotal());
        // Warnings are joined with "; "; none gives null rather than an empty text.
        StringBuilder warnings = new StringBuilder();
        for (Warning warning : calculation.getWarnings()) {
            warnings.append((warnings.length() > 0) ? "; " : "").append(warning.getWarningText());
        }
        result.warnings.setString((warnings.length() > 0) ? warnings.toString() : null);
    }

    /** The tax days of the period, 360 for a whole year or a period not given. */
    private int taxDays() {
        Object begin = personData.get("steuerperiodeBeginn").getValue();
        Object end = personData.get("steuerperiodeEnde").getValue();
        if ((begin instanceof Date) && (end instanceof Date)) {
            int days = DayCount.daysBetween((Date) begin, (Date) end);
            if (days > 0) {
                return Math.min(days, 360);
            }
        }
        return 360;
    }

    /**
     * Checks the three calculation result types in turn and takes the total tax amount of the
     * first that matches. A null calculation or any other result type gives null.
     */
    private static Double total(IMethodResult<?> calculation) {
        Object value = (calculation == null) ? null : calculation.getResult();
        if (value instanceof com.beltavia.tax.components.interfaces.ISteuerKalkulation) {
            return ((com.beltavia.tax.components.interfaces.ISteuerKalkulation) value).getTotalSteuerBetrag();
        } else if (value instanceof com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation) {
            return ((com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation) value).getTotalSteuerBetrag();
        } else if (value instanceof com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation) {
            return ((com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation) value).getTotalSteuerBetrag();
        }
        return null;
    }

    /** The commune's number: the field holds the number or, chosen from its list, the name. */
    private static int communeOf(String commune) {
        if ((commune != null) && !commune.matches("\\d+")) {
            IVGemeinde known = GemeindeRegistry.getInstance().findVGemeindeByName(commune);
            return (known != null) ? known.getId() : 0;
        }
        return (int) Math.round(toDouble(commune));
    }

    /**
     * Needs an exact match with the enum constant's name; null or any other text gives null.
     */
    private static Module moduleOf(String code) {
        for (Module module : Module.values()) {
            if (module.name().equals(code)) {
                return module;
            }
        }
        return null;
    }

    /**
     * Returns null when no status has this id; the callers handle null as described above.
     */
    private static Zivilstand civilStatusOf(int id) {
        for (Zivilstand status : Zivilstand.values()) {
            if (status.getId() == id) {
                return status;
            }
        }
        return null;
    }

    /**
     * Returns null for an unknown id, so that person is created with a null religion.
     */
    private static Konfession religionOf(int id) {
        for (Konfession religion : Konfession.values()) {
            if (religion.getId() == id) {
                return religion;
            }
        }
        return null;
    }

    /**
     * Null means unset; because setValue turns blank text into null, a blank entry also counts as
     * unset.
     */
    private boolean has(String factor) {
        return factors.get(factor).getValue() != null;
    }

    private double amount(String factor) {
        return toDouble(factors.get(factor).getValue());
    }

    private int number(String name) {
        return (int) Math.round(toDouble(personData.get(name).getValue()));
    }

    /**
     * Numbers are used as they are and null counts as 0; any other value is parsed from its text
     * with FieldText.parseDouble.
     */
    private static double toDouble(Object value) {
        return (value instanceof Number) ? ((Number) value).doubleValue()
                : (value == null) ? 0 : FieldText.parseDouble(value.toString());
    }

    private String text(String name) {
        Object value = personData.get(name).getValue();
        return (value == null) ? null : value.toString();
    }

    /** A factor or person data item: the value it was last given. */
    static final class Item extends BaseField {

        private Object value;

        Item(String name) {
            super((byte) 0, name);
        }

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public boolean setValue(Object newValue) {
            Object old = value;
            // A BaseField passed as the new value is unwrapped to its own value, so the item never
            // holds a field.
            value = (newValue instanceof BaseField) ? ((BaseField) newValue).getValue() : newValue;
            if ((value instanceof String) && ((String) value).trim().isEmpty()) {
                value = null;
            }
            // An equal value fires no event and returns false; only a real change notifies
            // listeners and returns true.
            if ((old == null) ? (value == null) : old.equals(value)) {
                return false;
            }
            fireValueChanged(old, value);
            return true;
        }

        @Override
        protected void writeData(DataOutputStream out) {
        }

        @Override
        protected void readData(DataInputStream in) {
        }
    }

    /** The totals and taxes of a calculation run, as the calculation view shows them. */
    public static final class Result extends BlockBase {
        /**
         * Each unit is created with the key its row is shown under in the calculation view.
         */
        public final DoubleUnit income = newDoubleUnit("01_Einkommen");
        public final DoubleUnit deductionsCantonal = newDoubleUnit("02_AbzuegeKanton");
        public final DoubleUnit deductionsFederal = newDoubleUnit("03_AbzuegeBund");
        public final DoubleUnit taxableIncomeCantonal = newDoubleUnit("04_SteuerbaresEinkommenStaat");
        public final DoubleUnit taxableIncomeFederal = newDoubleUnit("05_SteuerbaresEinkommenBund");
        public final DoubleUnit taxableAssets = newDoubleUnit("06_SteuerbaresVermoegenStaat");
        public final DoubleUnit cantonalIncomeTax = newDoubleUnit("07_StaatssteuerEinkommen");
        public final DoubleUnit cantonalAssetTax = newDoubleUnit("08_StaatssteuerVermoegen");
        public final DoubleUnit municipalIncomeTax = newDoubleUnit("09_GemeindesteuerEinkommen");
        public final DoubleUnit municipalAssetTax = newDoubleUnit("10_GemeindesteuerVermoegen");
        public final DoubleUnit churchTax = newDoubleUnit("11_Kirchensteuer");
        public final DoubleUnit federalTax = newDoubleUnit("12_Bundessteuer");
        public final DoubleUnit totalTax = newDoubleUnit("13_SteuerTotal");
        public final StringUnit warnings = newStringUnit("14_Warnungen");

        Result() {
            setName("Steuerberechnung");
        }

        @Override
        public void reset() {
            // Clears every unit of the block, casting each one to UnitBase.
            for (Unit unit : getUnits().values()) {
                ((UnitBase) unit).clear();
            }
        }
    }
}
