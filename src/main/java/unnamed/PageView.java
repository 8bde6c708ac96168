package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

import com.beltavia.app.tool.InstanceContext;

/**
 * One page of the declaration for editing: its title, then each of its values as a label and an
 * editor of its kind (amounts and texts in fields, dates as dd.mm.yyyy, yes/no as check boxes,
 * lists as combo boxes, read-only labels), and its tables ({@link EditableTablePanel}) with their
 * row commands. An editor writes to its value when the user leaves it or presses Enter;
 * a change of the value (such as a total the calculation updates) is shown at once.
 */
public class PageView extends JPanel {

    private final InstanceContext context;
    private final ValueModule page;
    private final List<Runnable> detachers = new ArrayList<Runnable>();
    private final GridBagConstraints cell = new GridBagConstraints();

    public PageView(InstanceContext context, ValueModule page) {
        super(new GridBagLayout());
        this.context = context;
        this.page = page;
        cell.insets = new Insets(3, 6, 3, 6);
        cell.anchor = GridBagConstraints.WEST;
        cell.gridy = 0;
        JLabel title = new JLabel(MainFrame.pageTitle(page));
        title.setFont(title.getFont().deriveFont(Font.BOLD, title.getFont().getSize2D() + 4f));
        add(title, 0, 2, 0);
        List<TableModel> tables = new ArrayList<TableModel>();
        for (BaseField value : page.getValues()) {
            if (value instanceof TableModel) {
                tables.add((TableModel) value);
            }
        }
        for (BaseField value : page.getValues()) {
            if (value.isHidden() || isColumnValue(value, tables)) {
                continue;
            }
            if (value instanceof TableModel) {
                JLabel label = new JLabel(labelOf(value));
                label.setFont(label.getFont().deriveFont(Font.BOLD));
                add(label, 0, 2, 0);
                value.attach(page);
                final EditableTablePanel table = new EditableTablePanel((TableModel) value, true);
                detachers.add(table::release);
                final PropertyChangeListener refresh = e -> table.tableModel.refresh();
                value.addPropertyChangeListener(refresh);
                detachers.add(() -> value.removePropertyChangeListener(refresh));
                add(table, 0, 2, 1);
                if (isKurslisteTable((TableModel) value)) {
                    javax.swing.JButton search = new javax.swing.JButton(
                            LocaleResources.getFallbackString("Framework", "PageView.kursliste.text"));
                    search.addActionListener(e -> openTaxForm((TableModel) value, table.table.getActiveRow()));
                    add(search, 0, 1, 0);
                }
            } else {
                add(new JLabel(labelOf(value)), 0, 1, 0);
                cell.gridy--;
                add(createEditor(value), 1, 1, 1);
            }
        }
        cell.weighty = 1;
        add(new JLabel(), 0, 2, 0);
        final ZoomSettings zoom = context.getZoom().getSettings();
        final ChangeListener zoomListener = e -> applyZoom();
        zoom.addChangeListener(zoomListener);
        detachers.add(() -> zoom.removeChangeListener(zoomListener));
    }

    /**
     * Shows the page at the scale of the zoom settings, or in their modes as wide as the window
     * (page width) or whole in it, sharing the width with the page shown beside it.
     */
    private void applyZoom() {
        ZoomSettings zoom = context.getZoom().getSettings();
        JViewport port = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, this);
        double scale = zoom.getScale();
        if ((zoom.getMode() != 0) && (port != null) && (port.getWidth() > 0)) {
            int pages = 1;
            int gap = 0;
            if (getParent().getLayout() instanceof GridLayout) {
                pages = getParent().getComponentCount();
                gap = ((GridLayout) getParent().getLayout()).getHgap();
            }
            scale = fit((port.getWidth() - gap * (pages - 1)) / pages,
                    (zoom.getMode() == 2) ? Integer.MAX_VALUE : port.getHeight());
        }
        scale(this, scale);
        revalidate();
        repaint();
    }

    /** The largest scale, between 25 and 300 percent, at which the page takes no more than the given room. */
    private double fit(int width, int height) {
        int low = 25;
        int high = 300;
        while (low < high) {
            int percent = (low + high + 1) / 2;
            scale(this, percent / 100.0);
            Dimension size = getPreferredSize();
            if ((size.width <= width) && (size.height <= height)) {
                low = percent;
            } else {
                high = percent - 1;
            }
        }
        return low / 100.0;
    }

    /** Sets the fonts, fixed sizes and table rows of the parts to the scale of their size at 100 percent. */
    private static void scale(Container container, double scale) {
        for (Component part : container.getComponents()) {
            if (part instanceof JComponent) {
                JComponent component = (JComponent) part;
                Object[] base = (Object[]) component.getClientProperty(PageView.class);
                if (base == null) {
                    base = new Object[] { component.getFont(), component.isPreferredSizeSet() ? component.getPreferredSize() : null,
                            (component instanceof JTable) ? ((JTable) component).getRowHeight() : 0 };
                    component.putClientProperty(PageView.class, base);
                }
                if (base[0] != null) {
                    component.setFont(((Font) base[0]).deriveFont((float) (((Font) base[0]).getSize2D() * scale)));
                }
                if (base[1] != null) {
                    Dimension size = (Dimension) base[1];
                    component.setPreferredSize(new Dimension((int) Math.round(size.width * scale),
                            (int) Math.round(size.height * scale)));
                }
                if (component instanceof JTable) {
                    ((JTable) component).setRowHeight(Math.max(1, (int) Math.round((Integer) base[2] * scale)));
                }
            }
            if (part instanceof Container) {
                scale((Container) part, scale);
            }
        }
    }

    /**
     * A value that stands for a column of one of the page's tables and is no total: the bare
     * column id the bindings make, or the "TABLE.column" value of a column that is not a number.
     */
    private static boolean isColumnValue(BaseField value, List<TableModel> tables) {
        String name = value.getName();
        for (TableModel table : tables) {
            if ((name == null) || (table == value)) {
                continue;
            }
            if (table.indexOfColumn(name) >= 0) {
                return true;
            }
            String prefix = table.getName() + ".";
            if (name.startsWith(prefix)) {
                BaseField template = table.getTemplate(name.substring(prefix.length()));
                if ((template != null) && !(template instanceof DoubleValue)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A table whose rows the declaration values from the Kursliste. */
    private boolean isKurslisteTable(TableModel table) {
        return page.getOwner() instanceof TaxWindowHolder && ((TaxWindowHolder) page.getOwner()).getDataBinder().hasHandlerFor(table);
    }

    /** Opens the valor search (or, in the extended edition, the securities dialog) for the row. */
    private void openTaxForm(TableModel table, int row) {
        if (row >= 0 && row < table.getRowCount()) {
            table.setSelectedRow(row);
            new TaxActionController().openTaxForm(context, table, row);
        }
    }

    public ValueModule getPage() {
        return page;
    }

    public InstanceContext getContext() {
        return context;
    }

    private void add(Component component, int x, int width, double weightx) {
        cell.gridx = x;
        cell.gridwidth = width;
        cell.weightx = weightx;
        cell.fill = (weightx > 0) ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
        add(component, cell);
        cell.gridy++;
    }

    static String labelOf(BaseField value) {
        return ((value.getLabel() != null) && !value.getLabel().isEmpty()) ? value.getLabel() : value.getName();
    }

    /** The texts a list offers: its labels, or its keys where it has none. */
    static String[] choicesOf(ComboField combo) {
        return (combo.getLabels() != null) ? combo.getLabels() : combo.getKeys();
    }

    /** The editor of a value by its kind, kept up to date with it. */
    JComponent createEditor(final BaseField value) {
        final JComponent editor;
        final Runnable show;
        if (value instanceof BooleanCell) {
            final JCheckBox box = new JCheckBox();
            box.addActionListener(e -> FieldTableModel.edit(page, value, () -> ((BooleanCell) value).setChecked(box.isSelected())));
            show = () -> box.setSelected(((BooleanCell) value).isChecked());
            editor = box;
        } else if ((value instanceof ComboField) && (((ComboField) value).getKeys() != null)
                && (((ComboField) value).getKeys().length > 0)) {
            final ComboField combo = (ComboField) value;
            final JComboBox<String> box = new JComboBox<String>(choicesOf(combo));
            // a free list (the address lines) also takes and shows a text that is none of its entries
            box.setEditable(!combo.isRestrictToList());
            // what the box shows of the value is no choice of the user's
            final boolean[] showing = { false };
            box.addActionListener(e -> FieldTableModel.edit(page, value, () -> {
                int index = (box.getSelectedIndex() < 0) ? -1 : box.getSelectedIndex() + 1;
                if (!showing[0] && !combo.isRestrictToList() && (box.getSelectedItem() != null)) {
                    // a free list takes the entry as its text: selectIndex would keep its
                    // entries from following the names they are made of
                    FieldTableModel.commit(combo, box.getSelectedItem().toString());
                } else if (!showing[0] && (index != combo.getListIndex())) {
                    combo.selectIndex(index);
                }
            }));
            show = () -> {
                showing[0] = true;
                // the entries follow the list, also when it changes them and not their number
                boolean same = box.getItemCount() == choicesOf(combo).length;
                for (int i = 0; same && (i < box.getItemCount()); i++) {
                    same = Objects.equals(box.getItemAt(i), choicesOf(combo)[i]);
                }
                if (!same) {
                    box.setModel(new DefaultComboBoxModel<String>(choicesOf(combo)));
                }
                // an entry set as text alone (a locked canton's "NE") shows as that entry
                int index = (combo.getListIndex() > 0) ? combo.getListIndex() : combo.indexOfDisplayText();
                box.setSelectedIndex(((index > 0) && (index <= box.getItemCount())) ? index - 1 : -1);
                if (box.isEditable()) {
                    box.setSelectedItem(combo.getText());
                }
                showing[0] = false;
            };
            editor = box;
        } else if (value instanceof ChoiceField) {
            final JLabel label = new JLabel();
            show = () -> label.setText(value.getDisplayText());
            editor = label;
        } else {
            final JTextField field = new JTextField(18);
            if (value instanceof DoubleValue) {
                field.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            show = () -> {
                if (!field.getText().equals(value.getText())) {
                    field.setText(value.getText());
                }
            };
            // the field shows what is stored, also when the value refuses the text
            final Runnable commit = () -> {
                FieldTableModel.edit(page, value, () -> FieldTableModel.commit(value, field.getText()));
                show.run();
            };
            field.addActionListener(e -> commit.run());
            field.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent e) {
                    commit.run();
                }
            });
            editor = field;
        }
        final Runnable follow = () -> {
            show.run();
            editor.setEnabled(!value.isReadOnly() && value.isEnabled() && !value.isLocked());
        };
        follow.run();
        final PropertyChangeListener listener = e -> follow.run();
        value.addPropertyChangeListener(listener);
        detachers.add(() -> value.removePropertyChangeListener(listener));
        return editor;
    }

    /** Takes the zoom when the view is shown, and again when its window changes size in a fitting mode. */
    @Override
    public void addNotify() {
        super.addNotify();
        final JViewport port = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, this);
        if (port != null) {
            final ComponentListener refit = new ComponentAdapter() {
                @Override
                public void componentResized(ComponentEvent e) {
                    if (context.getZoom().getSettings().getMode() != 0) {
                        applyZoom();
                    }
                }
            };
            port.addComponentListener(refit);
            detachers.add(() -> port.removeComponentListener(refit));
        }
        applyZoom();
    }

    /** Stops following the values when the view leaves the window. */
    @Override
    public void removeNotify() {
        super.removeNotify();
        for (Runnable detacher : detachers) {
            detacher.run();
        }
        detachers.clear();
    }
}
