package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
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
    /** The page each failure of the last check came from. */
    private final Map<ValidationRule, ValueModule> pages = new IdentityHashMap<ValidationRule, ValueModule>();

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
        pages.clear();
        if (declaration != null) {
            List<ValueModule> modules = declaration.getAllModules();
            for (int i = 0; i < modules.size(); i++) {
                ValueModule module = modules.get(i);
                // a list's entries, such as the buildings of A5NH, have rules of their own
                if (module instanceof NodeContainer) {
                    modules.addAll(((NodeContainer) module).getChildren());
                }
                for (Rule rule : module.getRules()) {
                    try {
                        rule.validate(failures);
                    } catch (RuntimeException e) {
                        LOG.log(Level.WARNING, "rule failed: " + rule, e);
                    }
                }
                for (ValidationRule failure : failures) {
                    pages.putIfAbsent(failure, module);
                }
            }
            failures.removeIf(f -> !declaration.isValidFor(f));
        }
        result = new Result(failures);
        StatusDisplay.showMessage(LocaleResources.getFallbackString("Framework", "TaxCheck.Result.text")
                .replace("{0}", String.valueOf(result.getErrorCount()))
                .replace("{1}", String.valueOf(result.getWarningCount())));
    }

    /**
     * Checks the declaration again and shows its errors and warnings, each with its page and field;
     * a click on one shows its page.
     */
    public void showErrors() {
        runCheck();
        DefaultListModel<String> lines = new DefaultListModel<String>();
        List<ValueModule> linePages = new ArrayList<ValueModule>();
        for (ValidationRule failure : result.getFailures()) {
            lines.addElement(describe(failure));
            linePages.add(pages.get(failure));
        }
        JDialog dialog = new JDialog(context.getMainFrame(), LocaleResources.getFallbackString("Framework",
                "TaxCheck.Title.text"));
        JList<String> list = new JList<String>(lines);
        list.addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting() && (list.getSelectedIndex() >= 0)) {
                context.getMainFrame().showPage(linePages.get(list.getSelectedIndex()));
            }
        });
        dialog.getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        dialog.setPreferredSize(new Dimension(600, 400));
        dialog.pack();
        dialog.setLocationRelativeTo(context.getMainFrame());
        dialog.setVisible(true);
    }

    /** One line of the list: kind, page, field, row and message of a failure of the last check. */
    String describe(ValidationRule failure) {
        String kind = LocaleResources.getFallbackString("Framework",
                failure.isWarning() ? "TaxCheck.Warning.text" : "TaxCheck.Error.text");
        ValueModule page = pages.get(failure);
        BaseField field = failure.getField();
        String where = (page != null ? page.getNamespace() : "") + (field != null ? ", " + field.getName() : "");
        String row = (failure.getRow() >= 0) ? " (" + (failure.getRow() + 1) + ")" : "";
        return kind + ": " + where + row + ": " + failure.getText();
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
