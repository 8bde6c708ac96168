package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IKind;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IPersoenlicheDaten;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerpflichtige;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;

import java.util.Calendar;
import java.util.Date;

/**
 * The fire-service tax of one module and year: {@link #execute} validates the parameters, then
 * calculates into the result. Ages are counted at the end of the tax year.
 */
abstract class ModuleCalculator {
    private final FeuerwehrSteuerCalculator outer;
    private final Module module;
    private final int taxYear;

    protected ModuleCalculator(FeuerwehrSteuerCalculator outer, Module module, int taxYear) {
        this.outer = outer;
        this.module = module;
        this.taxYear = taxYear;
    }

    protected final Module getModule() {
        return module;
    }

    protected final int getTaxYear() {
        return taxYear;
    }

    /**
     * Validates, and calculates if validation left the result succeeded; an exception of the
     * calculation becomes an error of the result.
     */
    public MethodResult<ISteuerKalkulation> execute(IParameters param, MethodResult<ISteuerKalkulation> result) {
        if (result.getResult() == null) {
            result.setResult(new SteuerKalkulation());
        }
        validate(param, result);
        if (result.isSucceeded()) {
            try {
                calculate(param, result);
            } catch (Exception ex) {
                outer.addError(result, new CalculationWarning(getClass().getName() + ".calculate",
                        "local.income.tax.calculation.error", outer.getLocale(), ex.getMessage()));
            }
        }
        return result;
    }

    protected abstract void validate(IParameters param, MethodResult<ISteuerKalkulation> result);

    protected abstract void calculate(IParameters param, MethodResult<ISteuerKalkulation> result) throws Exception;

    protected boolean checkZivilstand(IParameters param, MethodResult<ISteuerKalkulation> result) {
        return checkPresent(param, Gp.Zivilstand, ZivilstandParameter.class, result);
    }

    protected boolean checkPersoenlicheDaten(IParameters param, MethodResult<ISteuerKalkulation> result) {
        return checkPresent(param, Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class, result);
    }

    /**
     * The base of the fire-service tax is the simple cantonal income tax.
     */
    protected boolean checkTaxBase(IParameters param, MethodResult<ISteuerKalkulation> result) {
        return checkPresent(param, Gp.EinfacheEinkommenssteuerStaat, AmountParameter.class, result);
    }

    protected double getTaxBase(IParameters param, MethodResult<ISteuerKalkulation> result) {
        AmountParameter base = param.get(Gp.EinfacheEinkommenssteuerStaat, AmountParameter.class);
        return base == null || base.getValue() == null ? 0.0 : base.getValue();
    }

    private boolean checkPresent(IParameters param, Gp id, Class<? extends com.beltavia.tax.components.interfaces.IGenericParameter> type,
            MethodResult<ISteuerKalkulation> result) {
        if (param.get(id, type) != null) {
            return true;
        }
        result.addWarning(new MissingDataWarning(getClass().getName() + ".validate", "std.parameter.missing",
                outer.getLocale(), id.toString()));
        return false;
    }

    /**
     * <code>true</code> if the person is from min to max years old at the end of the tax year; a
     * person without birth date counts as of any age.
     */
    protected boolean isAgeBetween(ISteuerpflichtige person, int min, int max) {
        if (person == null || person.getGeburtsdatum() == null) {
            return true;
        }
        int age = ageAtEndOfYear(person.getGeburtsdatum());
        return age >= min && age <= max;
    }

    /**
     * <code>true</code> if a child with a birth date is younger than the given age at the end of
     * the tax year.
     */
    protected boolean hasChildYoungerThan(IPersoenlicheDaten personalData, int age) {
        for (IKind kind : personalData.getKinder()) {
            if (kind.getGeburtsdatum() != null && ageAtEndOfYear(kind.getGeburtsdatum()) < age) {
                return true;
            }
        }
        return false;
    }

    private int ageAtEndOfYear(Date birthDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(birthDate);
        return taxYear - cal.get(Calendar.YEAR);
    }
}
