/*
 * Lays out the type choice as a single-selection list of the labels above a right-aligned OK and
 * Cancel row, with OK as the default button. The list keeps the superclass's selected index in
 * step with its own selection. A double click and OK both call accept, and Cancel calls cancel.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

/**
 * The form-type choice of the legacy look (AppContext.isLegacyMode): a list of the types; a double
 * click or OK takes the selected one.
 */
public class LegacyTypeSelectorDialog extends TypeSelector {

    public LegacyTypeSelectorDialog(MainFrame owner, String[] labels, SteType[] types, int[] formIndexes) {
        super(owner, labels, types, formIndexes);
    }

    @Override
    protected JComponent createContent() {
        final JList<String> list = new JList<String>(getLabels());
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setSelectedIndex(0);
        // getSelectedIndex is -1 when the selection is cleared; Math.max turns that into 0, the
        // first type.
        list.addListSelectionListener(e -> setSelectedIndex(Math.max(0, list.getSelectedIndex())));
        list.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent e) {
                // Only a count of exactly 2 accepts, so a third click in the same run does not
                // accept again.
                if (e.getClickCount() == 2) {
                    accept();
                }
            }
        });
        JButton ok = new JButton(UIManager.getString("OptionPane.okButtonText"));
        ok.addActionListener(e -> accept());
        JButton cancel = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
        cancel.addActionListener(e -> cancel());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        setDefaultButton(ok);
        JPanel content = new JPanel(new BorderLayout());
        content.add(new JScrollPane(list), BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        return content;
    }
}
