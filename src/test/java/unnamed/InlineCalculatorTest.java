/*
 * Checks that InlineCalculator.Parser evaluates a typed expression and that format writes the
 * result as an amount field takes it. It covers operator precedence, parentheses, unary minus, and
 * the apostrophe and comma in numbers, and expects exceptions for incomplete input and for
 * division by zero.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class InlineCalculatorTest {

    private static String calc(String expression) {
        return InlineCalculator.format(new InlineCalculator.Parser(expression).parse());
    }

    /** The calculator's job: 1200*12 gives 14400, written as the amount field takes it. */
    @Test
    void computesTheTypedExpression() {
        assertEquals("14400", calc("1200*12"));
    }

    @Test
    void productsBeforeSumsAndParenthesesFirst() {
        assertEquals("14", calc("2+3*4"));
        assertEquals("20", calc("(2+3)*4"));
        assertEquals("-2", calc("-(1+1)"));
        // The apostrophe groups thousands and the comma is the decimal mark: 1000.5 / 2 = 500.25.
        assertEquals("500.25", calc("1'000,5/2"));
    }

    @Test
    void refusesWhatIsNoExpression() {
        // Incomplete syntax throws IllegalArgumentException, while 1/0 parses and then throws
        // ArithmeticException.
        assertThrows(IllegalArgumentException.class, () -> calc("12*"));
        assertThrows(IllegalArgumentException.class, () -> calc("(1+2"));
        assertThrows(ArithmeticException.class, () -> calc("1/0"));
    }
}
