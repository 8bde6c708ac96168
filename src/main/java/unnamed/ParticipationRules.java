package unnamed;

import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IDividendenprivileg;

/**
 * The rules for qualified participations: whether a participation's income or wealth is taxed in
 * part, and which share of it is taxed.
 */
public final class ParticipationRules {
    private ParticipationRules() {
    }

    /**
     * <code>true</code> if the rules tax the income of participations in part and the
     * participation has income.
     */
    public static boolean isIncomeQualified(IQualBeteiligung beteiligung, IDividendenprivileg regeln) {
        return regeln != null && regeln.isUnterstuetztEinkommen() && beteiligung != null && beteiligung.getEinkommenBetrag() > 0;
    }

    /**
     * <code>true</code> if the rules tax the wealth of participations in part and the
     * participation has wealth.
     */
    public static boolean isWealthQualified(IQualBeteiligung beteiligung, IDividendenprivileg regeln) {
        return regeln != null && regeln.isUnterstuetztVermoegen() && beteiligung != null && beteiligung.getVermoegenBetrag() > 0;
    }

    /**
     * The taxed share of the participation's income (1 if it is not qualified).
     */
    public static double getIncomeTaxFactor(IQualBeteiligung beteiligung, IDividendenprivileg regeln, Module module, int year) {
        if (!isIncomeQualified(beteiligung, regeln)) {
            return 1.0;
        }
        return regeln.reduzierteSatzEinkommen(beteiligung.getBeteiligungsTyp())[0];
    }

    /**
     * The taxed share of the participation's wealth (1 if it is not qualified).
     */
    public static double getWealthTaxFactor(IQualBeteiligung beteiligung, IDividendenprivileg regeln, Module module, int year) {
        if (!isWealthQualified(beteiligung, regeln)) {
            return 1.0;
        }
        return regeln.reduzierteSatzVermoegen();
    }
}
