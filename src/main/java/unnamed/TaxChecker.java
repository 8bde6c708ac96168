package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

import com.beltavia.app.tool.InstanceContext;

/**
 * The tax check: asks every rule of every page of the open declaration, keeps what does not hold
 * (errors and warnings) and shows the list.
 */
public class TaxChecker {

    private static final Logger LOG = Logger.getLogger(TaxChecker.class.getName());

    private final InstanceContext context;
    private Result result = new Result(Collections.<ValidationRule>emptyList());

    public TaxChecker(InstanceContext context) {
        this.context = context;
    }

    /** What the last check found. */
    public Result getResult() {
        return result;
    }

    public boolean hasErrors() {
        return result.getErrorCount() > 0;
    }

    /** Checks the open declaration now. */
    public void runCheck() {
        AbstractTaxData declaration = context.getMainModule().getCurrentTaxData();
        List<ValidationRule> failures = new ArrayList<ValidationRule>();
        if (declaration != null) {
            for (ValueModule module : declaration.getAllModules()) {
                for (Rule rule : module.getRules()) {
                    try {
                        rule.validate(failures);
                    } catch (RuntimeException e) {
                        LOG.log(Level.WARNING, "rule failed: " + rule, e);
                    }
                }
            }
            failures.removeIf(f -> !declaration.isValidFor(f));
        }
        result = new Result(failures);
        StatusDisplay.showMessage(LocaleResources.getFallbackString("Framework", "TaxCheck.Result.text")
                .replace("{0}", String.valueOf(result.getErrorCount()))
                .replace("{1}", String.valueOf(result.getWarningCount())));
    }

    /** Shows the errors and warnings of the last check in a window beside the main window. */
    public void showErrors() {
        DefaultListModel<String> lines = new DefaultListModel<String>();
        for (ValidationRule failure : result.getFailures()) {
            String kind = LocaleResources.getFallbackString("Framework",
                    failure.isWarning() ? "TaxCheck.Warning.text" : "TaxCheck.Error.text");
            String row = (failure.getRow() >= 0) ? " (" + (failure.getRow() + 1) + ")" : "";
            lines.addElement(kind + ": " + failure.getText() + row);
        }
        JDialog dialog = new JDialog(context.getMainFrame(), LocaleResources.getFallbackString("Framework",
                "TaxCheck.Title.text"));
        dialog.getContentPane().add(new JScrollPane(new JList<String>(lines)), BorderLayout.CENTER);
        dialog.setPreferredSize(new Dimension(600, 400));
        dialog.pack();
        dialog.setLocationRelativeTo(context.getMainFrame());
        dialog.setVisible(true);
    }

    /** The failures of one check. */
    public static final class Result {

        private final List<ValidationRule> failures;
        private final int errorCount;

        Result(List<ValidationRule> failures) {
            this.failures = failures;
            int errors = 0;
            for (ValidationRule f : failures) {
                if (!f.isWarning()) {
                    errors++;
                }
            }
            this.errorCount = errors;
        }

        public List<ValidationRule> getFailures() {
            return failures;
        }

        public int getErrorCount() {
            return errorCount;
        }

        public int getWarningCount() {
            return failures.size() - errorCount;
        }

        public boolean hasWarnings() {
            return getWarningCount() > 0;
        }

        /** Errors, not warnings, were found. */
        public boolean hasCriticalErrors() {
            return errorCount > 0;
        }

        /** Errors stand in the declaration as it was last checked. */
        public boolean hasUnresolvedErrors() {
            return errorCount > 0;
        }
    }
}
