/*
 * Lists the profile names that ProfileManager keeps, preselects the given one, and lets the user
 * type a new name, which the Add button puts into the list and selects. The dialog itself writes
 * nothing back to the preferences. After it closes, hasSelection and getSelectedProfile report the
 * selected entry, and no selection stands for no profile.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import com.beltavia.app.tool.MessageBox;

/**
 * Chooses the profile in use among the known ones, or adds a new one by its name; a new profile
 * needs a name. OK without a selection means no profile.
 */
public class ProfileDialog extends AbstractDialog {

    final DefaultListModel<String> profiles = new DefaultListModel<String>();
    final JList<String> list = new JList<String>(profiles);
    final JTextField newName = new JTextField(20);

    public ProfileDialog(Frame owner, String currentProfile) {
        super(owner);
        setTitle(ConfirmDialog.text("ProfileDialog.title"));
        for (String name : new ProfileManager().getProfiles()) {
            profiles.addElement(name);
        }
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // A null or unknown current profile matches no entry, so JList clears the selection and
        // hasSelection starts out false.
        list.setSelectedValue(currentProfile, true);
    }

    @Override
    protected JComponent createContent() {
        JButton add = new JButton(ConfirmDialog.text("ProfileDialog.add"));
        add.addActionListener(e -> addProfile());
        JPanel entry = new JPanel(new BorderLayout(6, 0));
        entry.add(new JLabel(ConfirmDialog.text("ProfileDialog.name")), BorderLayout.WEST);
        entry.add(newName, BorderLayout.CENTER);
        entry.add(add, BorderLayout.EAST);
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.add(new JScrollPane(list), BorderLayout.CENTER);
        JPanel south = new JPanel(new BorderLayout(0, 8));
        south.add(entry, BorderLayout.NORTH);
        south.add(ConfirmDialog.createButtonBar(this, ConfirmDialog.text("Button.ok"), ConfirmDialog.text("Button.cancel")),
                BorderLayout.SOUTH);
        panel.add(south, BorderLayout.SOUTH);
        return panel;
    }

    /** Adds the typed name as a profile and selects it; an empty name is refused. */
    boolean addProfile() {
        // Surrounding blanks are dropped, so " Main " is added as "Main", and a name made only of
        // spaces counts as empty.
        String name = newName.getText().trim();
        if (name.isEmpty()) {
            MessageBox.showMessage(ConfirmDialog.text("ProfileDialog.nameRequired"));
            newName.requestFocusInWindow();
            return false;
        }
        // A name already in the list is not added twice; it is only selected again.
        if (!profiles.contains(name)) {
            profiles.addElement(name);
        }
        list.setSelectedValue(name, true);
        // Clearing the field readies it for the next name, and true tells a caller the name was
        // taken.
        newName.setText("");
        return true;
    }

    public boolean hasSelection() {
        return list.getSelectedValue() != null;
    }

    public String getSelectedProfile() {
        return list.getSelectedValue();
    }
}
