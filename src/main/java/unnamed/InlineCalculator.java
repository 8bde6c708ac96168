/*
 * Evaluates arithmetic typed into a small dialog and writes the result into the text component
 * that held the permanent focus when the dialog was built. Enter runs calculate, which parses with
 * the nested recursive-descent Parser, rounds by the rounding code's step and shows the result or
 * an error text. insert recalculates, writes the formatted value and notifies the target. The last
 * value is the state shared by calculate and insert, and close marks the dialog unavailable.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import com.beltavia.app.tool.FocusTarget;

/**
 * A small calculator for the field that had the focus when it was opened: Enter computes the
 * typed expression (numbers, + - * /, parentheses), rounded with the given rounding mode;
 * "Insert" puts the result into that field. A persistent calculator stays open after that.
 */
public class InlineCalculator extends AbstractDialog implements FocusTarget {

    /**
     * Rounding step per NumberRoundingMode, indexed by ordinal, so its order must follow the
     * enum's constants; a null step leaves the result unrounded.
     */
    private static final BigDecimal[] STEPS = { null, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE,
            new BigDecimal("0.1"), new BigDecimal("0.05"), new BigDecimal("0.01"), new BigDecimal("0.001") };

    private final NumberRoundingMode rounding;
    private final JTextComponent target;
    final JTextField expression = new JTextField(18);
    final JLabel result = new JLabel(" ");
    private BigDecimal value;
    private boolean persistent;
    private boolean unavailable;

    public InlineCalculator(Frame owner, int roundingMode, String text) {
        super(owner);
        setTitle(ConfirmDialog.text("InlineCalculator.title"));
        this.rounding = NumberRoundingMode.fromCode(roundingMode);
        // Read before the dialog takes the focus, so the target is the field the user was in; a
        // non-text owner leaves target null and disables Insert.
        Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
        this.target = (focused instanceof JTextComponent) ? (JTextComponent) focused : null;
        expression.setText((text != null) ? text : "");
        expression.addActionListener(e -> calculate());
    }

    @Override
    protected JComponent createContent() {
        JButton insert = new JButton(ConfirmDialog.text("InlineCalculator.insert"));
        insert.addActionListener(e -> insert());
        insert.setEnabled(target != null);
        JPanel panel = new JPanel(new BorderLayout(6, 6));
        panel.add(expression, BorderLayout.NORTH);
        panel.add(result, BorderLayout.CENTER);
        panel.add(insert, BorderLayout.EAST);
        return panel;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    /** Computes the expression and shows the result, or the error. */
    public BigDecimal calculate() {
        try {
            // A malformed expression or an empty operand throws NumberFormatException, an
            // IllegalArgumentException, and division by zero throws ArithmeticException; both
            // clear value.
            value = round(new Parser(expression.getText()).parse());
            result.setText("= " + format(value));
        } catch (ArithmeticException | IllegalArgumentException e) {
            value = null;
            result.setText(ConfirmDialog.text("InlineCalculator.error"));
        }
        return value;
    }

    private BigDecimal round(BigDecimal number) {
        BigDecimal step = STEPS[rounding.ordinal()];
        if (step == null) {
            return number;
        }
        RoundingMode mode = (rounding == NumberRoundingMode.ROUND_FLOOR) ? RoundingMode.FLOOR : RoundingMode.HALF_UP;
        // Only ROUND_FLOOR rounds down, all others half up, counting whole steps: 2.37 with step
        // 0.05 is 47.4 steps, 47 after HALF_UP, giving 2.35.
        return number.divide(step, 0, mode).multiply(step);
    }

    static String format(BigDecimal number) {
        // Trailing zeros go without exponent form: 2.350 gives "2.35", 1E+2 gives "100".
        return number.stripTrailingZeros().toPlainString();
    }

    /** Puts the result into the field; a calculator that is not persistent closes. */
    public void insert() {
        // Recalculates from the current text so the inserted value matches what is typed now;
        // nothing is inserted after an error or without a target.
        if ((calculate() == null) || (target == null)) {
            return;
        }
        target.setText(format(value));
        // A formatted field commits its value and a plain text field fires its action listeners,
        // so the target reacts as after typing and Enter; a failed commit leaves only the text
        // set.
        if (target instanceof JFormattedTextField) {
            try {
                ((JFormattedTextField) target).commitEdit();
            } catch (java.text.ParseException e) {
                // the field keeps the text as typed
            }
        } else if (target instanceof JTextField) {
            ((JTextField) target).postActionEvent();
        }
        if (!persistent) {
            accept();
        }
    }

    @Override
    public void close() {
        // Set before closing, so isUnavailable reports true from then on.
        unavailable = true;
        super.close();
    }

    @Override
    public boolean isUnavailable() {
        return unavailable;
    }

    @Override
    public void activate() {
        toFront();
        expression.requestFocusInWindow();
    }

    /** Reads sums of products of numbers and parenthesised expressions. */
    static final class Parser {

        private final String text;
        private int pos;

        Parser(String text) {
            // Apostrophes and spaces are removed and a decimal comma becomes a point: "1'234,5 +
            // 1" becomes "1234.5+1".
            this.text = text.replace("'", "").replace(" ", "").replace(',', '.');
        }

        BigDecimal parse() {
            BigDecimal number = sum();
            // Text left after a complete expression, such as a stray ")", rejects the whole input.
            if (pos != text.length()) {
                throw new IllegalArgumentException(text);
            }
            return number;
        }

        private BigDecimal sum() {
            BigDecimal number = product();
            // Left to right, so 8-3-2 is (8-3)-2 = 3; operands are products, which bind tighter.
            while (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-')) {
                number = (text.charAt(pos++) == '+') ? number.add(product()) : number.subtract(product());
            }
            return number;
        }

        private BigDecimal product() {
            BigDecimal number = factor();
            while (pos < text.length() && (text.charAt(pos) == '*' || text.charAt(pos) == '/')) {
                // Division keeps 16 significant digits (DECIMAL64), so 1/3 is 0.3333333333333333
                // before rounding.
                number = (text.charAt(pos++) == '*') ? number.multiply(factor())
                        : number.divide(factor(), MathContext.DECIMAL64);
            }
            return number;
        }

        private BigDecimal factor() {
            // A leading minus negates the following factor and may repeat: --2 is 2.
            if (pos < text.length() && text.charAt(pos) == '-') {
                pos++;
                return factor().negate();
            }
            if (pos < text.length() && text.charAt(pos) == '(') {
                pos++;
                BigDecimal number = sum();
                if (pos >= text.length() || text.charAt(pos++) != ')') {
                    throw new IllegalArgumentException(text);
                }
                return number;
            }
            int start = pos;
            // Takes the longest run of digits and points; an empty run, as after a trailing
            // operator, or two points make BigDecimal throw NumberFormatException.
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                pos++;
            }
            return new BigDecimal(text.substring(start, pos));
        }
    }
}
