/*
 * Shows the form-type choices as one column of radio buttons, one per label, above right-aligned
 * OK and Cancel buttons. Clicking a radio button records its index in the parent selector, which
 * gives the chosen type and form index, and OK is the default button.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

/**
 * The form-type choice as a column of radio buttons, one a type, with OK and Cancel.
 */
public class TypeSelectorDialog extends TypeSelector {

    public TypeSelectorDialog(MainFrame owner, String[] labels, SteType[] types, int[] formIndexes) {
        super(owner, labels, types, formIndexes);
    }

    @Override
    protected JComponent createContent() {
        JPanel choices = new JPanel(new GridLayout(0, 1));
        ButtonGroup group = new ButtonGroup();
        String[] labels = getLabels();
        for (int i = 0; i < labels.length; i++) {
            // The loop index is copied to a final local so that each listener records its own
            // button's position.
            final int index = i;
            // The first button starts selected, matching the parent's initial index of 0, so OK
            // without a click picks the first type.
            JRadioButton button = new JRadioButton(labels[i], i == 0);
            button.addActionListener(e -> setSelectedIndex(index));
            group.add(button);
            choices.add(button);
        }
        JButton ok = new JButton(UIManager.getString("OptionPane.okButtonText"));
        ok.addActionListener(e -> accept());
        JButton cancel = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
        cancel.addActionListener(e -> cancel());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        setDefaultButton(ok);
        JPanel content = new JPanel(new BorderLayout());
        content.add(choices, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        return content;
    }
}
