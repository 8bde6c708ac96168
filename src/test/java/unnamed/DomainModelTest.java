/*
 * Exercises a domain model opened from XML definitions against an empty document: typed values
 * land in the data context of the entity's scope, array entities add, move and remove element
 * scopes, and calculated values are read after their inputs change. Each test starts from the
 * model and root context built in the setup, finds entities by slash-separated path and derives
 * the scope context from the entity before reading or writing. Expressions are also parsed
 * directly through the model's parser to check parse errors and missing values, and a second
 * definition file checks that faulty expressions are logged while the model still opens.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The NE domain model as a new declaration opens it: read from the shipped definitions, values
 * stored per element scope, calculated values following their inputs.
 */
class DomainModelTest {

    /**
     * Rebuilt before every test; the test with faulty definitions replaces both fields with a
     * model opened from its own file.
     */
    private DomainModel model;
    private DataContext root;

    @BeforeEach
    void openNewDeclaration() throws Exception {
        // The processor, the function class and the data provider are registered before the model
        // is opened, so the definitions can refer to them by these names.
        DomainRegistry registry = new DomainRegistry();
        registry.register("domain", "com/beltavia/app/NE/domainModel/domain.xml");
        registry.getBuilderFactory().register("securitiesNumber", SecuritiesNumberProcessor.class);
        registry.getClassRegistry().register("expandToYear", ExpandToYear.class);
        registry.put("taxDataProvider", ModuleDataLoader.create());
        model = registry.openDomainModel("domain", false);
        ModelBuilder document = new ModelBuilder();
        // An empty map of initial values, so every value starts unset.
        root = new DataContextImpl(document, document.getRootScope(), new HashMap<String, Object>());
        // Binds the model to the root context; every scope context used below is derived from this
        // one.
        model.initialize(root);
    }

    private ValueEntity value(String path) {
        return (ValueEntity) model.findEntity(path);
    }

    /**
     * Asks the entity found at the path to adjust the root scope id to the scope it lives in, and
     * returns the context for that scope, so reads and writes on the entity go to the right
     * element.
     */
    private DataContext scopeOf(String path) {
        return root.forScope(model.findEntity(path).adjustScopeId(root.getScopeId()));
    }

    @Test
    void typedValueIsKeptInItsScope() {
        DataContext personal = scopeOf("/personalData/taxYear");
        // The text is given as a user would type it; the read-back expects a BigDecimal, and the
        // scope's change tracker must list the resolved key.
        value("/personalData/taxYear").updateValue(personal, "2015", ChangeOrigin.USER);
        assertEquals(new BigDecimal("2015"), value("/personalData/taxYear").getValue(personal));
        assertTrue(personal.getChangeTracker().getUpdatedKeys().contains(personal.resolveKey("taxYear")));
    }

    @Test
    void sumAndPercentageFollowTheirInputs() {
        DataContext fees = scopeOf("/licenseFees/grossRevenue");
        ArrayEntity rows = (ArrayEntity) model.findEntity("/licenseFees/licenseFee");
        // Two rows of the fee table, inserted at indexes 0 and 1; each row gets its own element
        // scope, and its values are written through a context for that scope.
        ElementScope first = rows.insertNewElementScope(fees, 0, ChangeOrigin.USER);
        ElementScope second = rows.insertNewElementScope(fees, 1, ChangeOrigin.USER);
        value("/licenseFees/licenseFee/grossRevenue").updateValue(fees.forScope(first), "2000", ChangeOrigin.USER);
        value("/licenseFees/licenseFee/rate").updateValue(fees.forScope(first), "5", ChangeOrigin.USER);
        value("/licenseFees/licenseFee/grossRevenue").updateValue(fees.forScope(second), "500", ChangeOrigin.USER);

        // compareTo is used so that a difference in BigDecimal scale does not fail the check. The
        // row's pasta is 5 percent of 2000, so 100, and the group's grossRevenue sums both rows,
        // 2000 + 500 = 2500.
        assertEquals(0, new BigDecimal("100").compareTo((BigDecimal) value("/licenseFees/licenseFee/pasta").getValue(fees.forScope(first))));
        assertEquals(0, new BigDecimal("2500").compareTo((BigDecimal) value("/licenseFees/grossRevenue").getValue(fees)));

        // Removing the second row must bring the sum back to the first row alone, 2000.
        rows.removeElementScope(fees, 1, ChangeOrigin.MODEL);
        assertEquals(0, new BigDecimal("2000").compareTo((BigDecimal) value("/licenseFees/grossRevenue").getValue(fees)));
    }

    /** A row moved past the end of its table is refused and kept, not lost. */
    @Test
    void aRowMovedPastTheEndStaysInTheTable() {
        DataContext fees = scopeOf("/licenseFees/grossRevenue");
        ArrayEntity rows = (ArrayEntity) model.findEntity("/licenseFees/licenseFee");
        ElementScope first = rows.insertNewElementScope(fees, 0, ChangeOrigin.USER);
        rows.insertNewElementScope(fees, 1, ChangeOrigin.USER);
        // Index 2 equals the row count, one past the last valid position; the move is expected to
        // be refused with both rows kept.
        rows.moveElementScope(fees, first, 2, ChangeOrigin.USER);
        assertEquals(2, rows.getElementScopes(fees).size());
    }

    @Test
    void monthlyRentIsExpandedToTheYearOfThePeriod() {
        DataContext personal = scopeOf("/personalData/taxYear");
        value("/personalData/taxYear").updateValue(personal, "2015", ChangeOrigin.USER);
        value("/personalData/moduleCode").updateValue(personal, "NE", ChangeOrigin.USER);
        // The period covers January to June; with a monthly rent of 1000 the test expects an
        // annual rent of 24000.
        value("/personalData/taxPeriodStart").updateValue(personal, java.sql.Date.valueOf("2015-01-01"), ChangeOrigin.USER);
        value("/personalData/taxPeriodEnd").updateValue(personal, java.sql.Date.valueOf("2015-06-30"), ChangeOrigin.USER);
        DataContext hotel = scopeOf("/expenditureTaxation/expenditure/hotel/dailyMonthlyRent");
        value("/expenditureTaxation/expenditure/hotel/dailyMonthlyRent").updateValue(hotel, "1000", ChangeOrigin.USER);

        assertEquals(0, new BigDecimal("24000").compareTo((BigDecimal) value("/expenditureTaxation/expenditure/hotel/annualRent").getValue(hotel)));
    }

    @Test
    void processorDeclaredInTheDefinitionsRunsOnItsRow() {
        DataContext securities = scopeOf("/securities/securities");
        ElementScope row = ((ArrayEntity) model.findEntity("/securities/securities")).insertNewElementScope(securities, 0, ChangeOrigin.USER);
        // The details context is derived from the new row's element scope, so the flag is set on
        // that row only.
        DataContext details = securities.forScope(((ElementEntity) model.findEntity("/securities/securities/details")).adjustElementScopeId(row));
        value("/securities/securities/detailedDescription").updateValue(securities.forScope(row), "Aktie VNr 1234567", ChangeOrigin.USER);
        // Setting the flag triggers the processor registered as securitiesNumber: the number is
        // expected to be taken out of the description into securitiesNumber, and the flag to read
        // back unset.
        value("/securities/securities/details/extractSecuritiesNumber").updateValue(details, Boolean.TRUE, ChangeOrigin.USER);

        assertEquals("1234567", value("/securities/securities/securitiesNumber").getValue(securities.forScope(row)));
        assertNull(value("/securities/securities/details/extractSecuritiesNumber").getValue(details));
    }

    @Test
    void unknownFunctionsAndSyntaxErrorsAreParseErrors() {
        ExpressionParser parser = model.getDomainContext().getExpressionParser();
        ScopeEntity licenseFees = (ScopeEntity) model.findEntity("/licenseFees");
        // A call to an unknown function and an expression ending after an operator must both fail
        // at parse time with ParseException, not at evaluation.
        assertThrows(ParseException.class, () -> parser.parse(null, licenseFees, "noSuchFunction(1)"));
        assertThrows(ParseException.class, () -> parser.parse(null, licenseFees, "grossRevenue +"));
    }

    @Test
    void operatorsTreatMissingValues() throws Exception {
        ExpressionParser parser = model.getDomainContext().getExpressionParser();
        ScopeEntity licenseFees = (ScopeEntity) model.findEntity("/licenseFees");
        DataContext fees = scopeOf("/licenseFees/grossRevenue");
        // pastaRefund has no value here: addition treats it as contributing nothing, giving 7,
        // while multiplication and division yield null.
        assertEquals(0, new BigDecimal("7").compareTo((BigDecimal) parser.parse(null, licenseFees, "pastaRefund + 7").evaluate(fees)));
        assertNull(parser.parse(null, licenseFees, "pastaRefund * 7").evaluate(fees));
        assertNull(parser.parse(null, licenseFees, "7 / pastaRefund").evaluate(fees));
        // Checks precedence and logical operators: (1 + 2) * 3 is 9, and 2 < 1 is false, so its
        // negation is true.
        assertEquals(Boolean.TRUE, parser.parse(null, licenseFees, "(1 + 2) * 3 == 9 && !(2 < 1)").evaluate(fees));
    }

    @Test
    void faultyExpressionsAreLoggedAndTheModelStillOpens() throws Exception {
        // Collects the messages logged for expression entities while the faulty definitions are
        // read.
        final List<String> messages = new ArrayList<String>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                messages.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger logger = Logger.getLogger(ExpressionValueEntity.class.getName());
        logger.addHandler(handler);
        try {
            DomainRegistry registry = new DomainRegistry();
            registry.register("faulty", "unnamed/faulty-domain.xml");
            model = registry.openDomainModel("faulty", false);
        } finally {
            // Removed in finally so the handler never stays attached to the shared logger, even if
            // opening throws.
            logger.removeHandler(handler);
        }
        // Exactly two faulty expressions are reported, in this order: one naming noSuchValue, then
        // one naming max.
        assertEquals(2, messages.size());
        assertTrue(messages.get(0).contains("noSuchValue"));
        assertTrue(messages.get(1).contains("max"));

        ModelBuilder document = new ModelBuilder();
        root = new DataContextImpl(document, document.getRootScope(), new HashMap<String, Object>());
        model.initialize(root);
        DataContext revenue = scopeOf("/revenue/salary");
        value("/revenue/salary").updateValue(revenue, "21", ChangeOrigin.USER);
        // The entity whose expression failed still exists but yields null, while the valid total
        // is evaluated; from salary 21 the test expects 42.
        assertNull(value("/revenue/missingPath").getValue(revenue));
        assertEquals(0, new BigDecimal("42").compareTo((BigDecimal) value("/revenue/total").getValue(revenue)));
    }
}
