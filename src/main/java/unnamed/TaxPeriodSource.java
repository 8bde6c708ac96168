package unnamed;

/**
 * Gives the begin and end of the declaration's tax period.
 */
public interface TaxPeriodSource {

    DateCell getPeriodBegin();

    DateCell getPeriodEnd();
}
