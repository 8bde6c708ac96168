/*
 * The constructor loads ProxySettings into the fields and wires both check boxes to updateEnabled,
 * so the fields follow the boxes from the start. createContent lays the fields out under a header
 * with OK and Cancel. accept checks the port before it writes every field back and saves, and
 * nothing reaches ProxySettings unless accept gets past that check.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.MessageBox;

/**
 * The program's settings: the proxy for the connections to the internet (host, port and, with
 * authentication, user and password), read from and saved to {@link ProxySettings}. A port that
 * is no number from 0 to 65535 is refused.
 */
public class SettingsDialog extends AbstractDialog {

    private final InstanceContext context;
    /**
     * Owned by this dialog: loaded once in the constructor and saved only from accept.
     */
    private final ProxySettings settings = new ProxySettings();
    final JCheckBox useProxy = new JCheckBox(ConfirmDialog.text("SettingsDialog.useProxy"));
    final JTextField host = new JTextField(20);
    final JTextField port = new JTextField(6);
    final JCheckBox authenticate = new JCheckBox(ConfirmDialog.text("SettingsDialog.authenticate"));
    final JTextField user = new JTextField(20);
    final JPasswordField password = new JPasswordField(20);

    public SettingsDialog(InstanceContext context, boolean forMainView) {
        super(context.getMainFrame());
        this.context = context;
        setTitle(ConfirmDialog.text("SettingsDialog.title"));
        settings.load();
        useProxy.setSelected(settings.isUsingProxy());
        host.setText(settings.getProxyHost());
        // A stored port of 0 or less shows as an empty field, which accept then reads as no
        // number.
        port.setText((settings.getProxyPort() > 0) ? String.valueOf(settings.getProxyPort()) : "");
        authenticate.setSelected(settings.isAuthenticating());
        user.setText(settings.getProxyUser());
        // The stored password is a char array that may be null; in that case the field stays
        // empty.
        if (settings.getProxyPassword() != null) {
            password.setText(new String(settings.getProxyPassword()));
        }
        useProxy.addActionListener(e -> updateEnabled());
        authenticate.addActionListener(e -> updateEnabled());
        // Run once here so the enabled state matches the loaded boxes before the dialog shows.
        updateEnabled();
    }

    @Override
    public InstanceContext getContext() {
        return context;
    }

    private void updateEnabled() {
        boolean proxy = useProxy.isSelected();
        host.setEnabled(proxy);
        port.setEnabled(proxy);
        authenticate.setEnabled(proxy);
        // User and password need both boxes checked; host, port and the authentication box need
        // only the proxy box.
        user.setEnabled(proxy && authenticate.isSelected());
        password.setEnabled(proxy && authenticate.isSelected());
    }

    /** The form of the fields, under a header. */
    @Override
    protected JComponent createContent() {
        DialogHeaderPanel header = new DialogHeaderPanel();
        header.setTitle(getTitle());
        header.setHeaderText(ConfirmDialog.text("SettingsDialog.header"));
        JPanel panel = new JPanel(new BorderLayout(0, 12));
        panel.add(header, BorderLayout.NORTH);
        panel.add(createForm(), BorderLayout.CENTER);
        panel.add(ConfirmDialog.createButtonBar(this, ConfirmDialog.text("Button.ok"), ConfirmDialog.text("Button.cancel")),
                BorderLayout.SOUTH);
        return panel;
    }

    protected JPanel createForm() {
        // Two columns filled row by row; an empty label fills the second cell after each check box
        // so labels and fields stay paired.
        JPanel form = new JPanel(new GridLayout(0, 2, 6, 4));
        form.add(useProxy);
        form.add(new JLabel());
        form.add(new JLabel(ConfirmDialog.text("SettingsDialog.host")));
        form.add(host);
        form.add(new JLabel(ConfirmDialog.text("SettingsDialog.port")));
        form.add(port);
        form.add(authenticate);
        form.add(new JLabel());
        form.add(new JLabel(ConfirmDialog.text("SettingsDialog.user")));
        form.add(user);
        form.add(new JLabel(ConfirmDialog.text("SettingsDialog.password")));
        form.add(password);
        return form;
    }

    /**
     * Saves the settings; a port that is no number from 0 to 65535 keeps the dialog open, or, with
     * the proxy switched off, keeps the port saved before.
     */
    @Override
    public void accept() {
        // Starts from the saved port, so a bad entry with the proxy off leaves it unchanged:
        // typing "70000" saves the earlier port.
        int portNumber = settings.getProxyPort();
        try {
            int typed = Integer.parseInt(port.getText().trim());
            if ((typed < 0) || (typed > 65535)) {
                // An out-of-range number takes the same path as text that is no number, so "-1" or
                // "65536" are refused like "abc".
                throw new NumberFormatException("no port: " + typed);
            }
            portNumber = typed;
        } catch (NumberFormatException e) {
            // Only with the proxy on is a bad port refused: the message shows, focus returns to
            // the port field and nothing is saved.
            if (useProxy.isSelected()) {
                MessageBox.showMessage(ConfirmDialog.text("SettingsDialog.badPort"));
                port.requestFocusInWindow();
                return;
            }
        }
        settings.setUsingProxy(useProxy.isSelected());
        settings.setProxyHost(host.getText().trim());
        settings.setProxyPort(portNumber);
        settings.setAuthenticating(authenticate.isSelected());
        settings.setProxyUser(user.getText().trim());
        settings.setProxyPassword(password.getPassword());
        settings.save();
        // Reached only after the settings are saved.
        super.accept();
    }
}
