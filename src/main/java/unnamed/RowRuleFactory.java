package unnamed;

/**
 * Makes the rule of one row of a table; see RowValidator.
 */
public interface RowRuleFactory {

    Rule createRule(int row);
}
