package unnamed;

import com.beltavia.app.tool.ContextAware;
import com.beltavia.app.tool.InstanceContext;
import com.jgoodies.forms.factories.Borders;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

/**
 * Base of the program's modal dialogs. A subclass builds its content in createContent(), which
 * runs when the dialog is first displayed, not in the constructor. accept() and cancel() close the
 * dialog; isCanceled() then tells which one it was. The close box and Escape call dismiss().
 */
public abstract class AbstractDialog extends JDialog implements ContextAware {

    private boolean canceled = true;

    private boolean contentCreated;

    private boolean autoPack = true;

    protected AbstractDialog(Frame owner) {
        super(owner, true);
        initialize();
    }

    protected AbstractDialog(Dialog owner) {
        super(owner, true);
        initialize();
    }

    private void initialize() {
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                dismiss();
            }
        });
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "dismiss");
        getRootPane().getActionMap().put("dismiss", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dismiss();
            }
        });
    }

    /**
     * Dialogs that work on a document override this with their context.
     */
    @Override
    public InstanceContext getContext() {
        return null;
    }

    /**
     * The dialog's content; called once, when the dialog is first displayed.
     */
    protected abstract JComponent createContent();

    /**
     * The border around the content; null for none.
     */
    protected Border createContentBorder() {
        return Borders.DIALOG_BORDER;
    }

    /**
     * Shows the dialog and returns when it is closed.
     */
    public void display() {
        if (!contentCreated) {
            contentCreated = true;
            JPanel holder = new JPanel(new BorderLayout());
            holder.setBorder(createContentBorder());
            holder.add(createContent(), BorderLayout.CENTER);
            setContentPane(holder);
        }
        canceled = true;
        if (autoPack) {
            pack();
        } else {
            setSize(getPreferredSize());
        }
        setLocationRelativeTo(getOwner());
        onShow();
        setVisible(true);
    }

    /**
     * Called right before the dialog becomes visible.
     */
    protected void onShow() {
    }

    /**
     * Called when the dialog closes, before it is hidden.
     */
    protected void onClose() {
    }

    public void accept() {
        close(true);
    }

    protected void cancel() {
        close(false);
    }

    /**
     * Answers the close box and Escape.
     */
    protected void dismiss() {
        cancel();
    }

    protected void close(boolean accepted) {
        canceled = !accepted;
        close();
    }

    public void close() {
        onClose();
        setVisible(false);
        dispose();
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setAutoPack(boolean autoPack) {
        this.autoPack = autoPack;
    }

    public void setDefaultButton(JButton button) {
        getRootPane().setDefaultButton(button);
    }
}
