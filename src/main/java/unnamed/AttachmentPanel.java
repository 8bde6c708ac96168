package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import com.beltavia.app.tool.InstanceContext;

/**
 * The attachments of the open declaration, beside its page: a list of them with buttons to add
 * files (chosen by the user), open the selected one with its program and delete it.
 */
public class AttachmentPanel extends AbstractAttachmentPanel {

    private final DefaultListModel<Attachment> items = new DefaultListModel<Attachment>();
    private final JList<Attachment> list = new JList<Attachment>(items);

    public AttachmentPanel(InstanceContext context) {
        super(context);
        JButton add = new JButton(localize("ButtonInsert"));
        add.addActionListener(e -> addFiles());
        JButton open = new JButton(localize("ButtonOpen"));
        open.addActionListener(e -> extractToTempFile(list.getSelectedValue()));
        JButton delete = new JButton(localize("ButtonDelete"));
        delete.addActionListener(e -> {
            if (deleteAttachment(SwingUtilities.getWindowAncestor(list), list.getSelectedValue())) {
                setChanged(true);
                // The removal is queued (AbstractTaxData.postAttachment): the list is shown anew after it.
                getContext().getEventCollector().add(this::refreshView);
            }
        });
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    extractToTempFile(list.getSelectedValue());
                }
            }
        });
        // One button under the other: a row of them would wrap out of sight in a narrow panel.
        JPanel buttons = new JPanel(new GridLayout(0, 1, 4, 2));
        buttons.add(add);
        buttons.add(open);
        buttons.add(delete);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JScrollPane(list), BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        setComponent(panel);
        refresh();
    }

    private void addFiles() {
        JFileChooser chooser = new JFileChooser();
        chooser.setMultiSelectionEnabled(true);
        if (chooser.showOpenDialog(getComponent()) == JFileChooser.APPROVE_OPTION) {
            insertFiles(chooser.getSelectedFiles(), null, null, null, null, null);
            setChanged(true);
            refreshView();
        }
    }

    /** The panel adds no attachments of its own from the form's data. */
    @Override
    public String[] createAttachments(String plainTextLabel, String toUser, String voucherText, String senderAddress,
            String senderName) {
        return new String[0];
    }

    @Override
    public boolean canEdit() {
        return getMainModuleData() != null;
    }

    /** Takes the attachments of the open declaration. */
    @Override
    public void refresh() {
        AbstractTaxData data = getMainModuleData();
        setAttachments((data != null) ? data.getAttachmentSet() : new AttachmentSet());
        refreshView();
    }

    @Override
    public void refreshView() {
        items.clear();
        AttachmentSet set = getAttachments();
        for (int i = 0; (set != null) && (i < set.size()); i++) {
            items.addElement(set.get(i));
        }
    }

    @Override
    public void attachTo(AttachmentTarget idSource) {
        AttachmentImporter.linkAttachments(getMainModuleData(), idSource, getMainModuleData().getAttachmentNames(),
                getContext().getMainModule().getTaxYear());
    }

    @Override
    public void onClose() {
        deleteTempFiles();
    }
}
