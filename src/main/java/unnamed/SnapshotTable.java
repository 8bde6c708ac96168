/*
 * Builds the read-only snapshot table over a SnapshotTableModel and wraps it in a scroll pane
 * sized for about ten rows. The column layout depends on two feature flags: securities and
 * interest together give four columns, interest alone three, and otherwise two. The renderer and
 * width code must follow the same split as the model's column count. Renderers and widths are set
 * only inside createScrollPane, so that call must come before the table is shown. refreshRows and
 * selectLastRow keep the selection valid after the underlying snapshot list changes.
 */
package unnamed;

import com.jgoodies.swing.util.UIFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Shows an overview of all snapshots and receipts.
 * 
 */
class SnapshotTable extends JTable {

  /**
   * Holds the logger
   */
  private static final Logger logger = Logger.getLogger(SnapshotTable.class.getName());

  /**
   * The model reads the document's calculation cache, so the row count follows that list's current
   * size.
   */
  public SnapshotTable(AbstractTaxData doc) {
    super(new SnapshotTableModel(doc));
  }

  private void configureColumns() {
    this.getTableHeader().setReorderingAllowed(false);
    this.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    this.setColumnSelectionAllowed(false);
    this.setRowSelectionAllowed(true);
    this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // Custom renderers
    HeaderRenderer headerRenderer = new HeaderRenderer();
    SnapshotTableCellRenderer renderer = new SnapshotTableCellRenderer();

    // Each branch must address exactly the columns the model reports for the same flags; a higher
    // index than the model has makes getColumn throw.
    if (FeatureFlags.getInstance().getSecuritiesEnabled()) {

      if (FeatureFlags.getInstance().getInterestEnabled()) {

        getColumnModel().getColumn(0).setHeaderRenderer(headerRenderer);
        getColumnModel().getColumn(1).setHeaderRenderer(headerRenderer);
        getColumnModel().getColumn(2).setHeaderRenderer(headerRenderer);
        getColumnModel().getColumn(3).setHeaderRenderer(headerRenderer);

        // Only the first three columns get the custom cell renderer; column 3 keeps the table's
        // default renderer.
        getColumnModel().getColumn(0).setCellRenderer(renderer);
        getColumnModel().getColumn(1).setCellRenderer(renderer);
        getColumnModel().getColumn(2).setCellRenderer(renderer);
      } else {
        getColumnModel().getColumn(0).setHeaderRenderer(headerRenderer);
        getColumnModel().getColumn(1).setHeaderRenderer(headerRenderer);

        getColumnModel().getColumn(0).setCellRenderer(renderer);
        getColumnModel().getColumn(1).setCellRenderer(renderer);
      }
    } else {


      if (FeatureFlags.getInstance().getInterestEnabled()) {

        // Interest, No Securities
        getColumnModel().getColumn(0).setHeaderRenderer(headerRenderer);
        getColumnModel().getColumn(1).setHeaderRenderer(headerRenderer);
        getColumnModel().getColumn(2).setHeaderRenderer(headerRenderer);

        getColumnModel().getColumn(0).setCellRenderer(renderer);
        getColumnModel().getColumn(1).setCellRenderer(renderer);
        getColumnModel().getColumn(2).setCellRenderer(renderer);
      } else {

        // No Interest, No Securities
        getColumnModel().getColumn(0).setHeaderRenderer(headerRenderer);
        getColumnModel().getColumn(1).setHeaderRenderer(headerRenderer);

        getColumnModel().getColumn(0).setCellRenderer(renderer);
        getColumnModel().getColumn(1).setCellRenderer(renderer);
      }
    }
  }

  /**
   * @see javax.swing.JTable#getPreferredScrollableViewportSize()
   */
  @Override
  public Dimension getPreferredScrollableViewportSize() {
    // Returns the table's own preferred size, which is computed from its columns and rows.
    return this.getPreferredSize();
  }

  /**
   * Creates and returns a scrollpane used for displaying the table.
   * 
   * @return a scrollpane used for displaying the table.
   */
  public JComponent createScrollPane() {
    // Renderers are installed before widths are measured, because setColumnWidth asks each
    // column's header renderer for its preferred size.
    this.configureColumns();
    this.configureColumnWidths(2);

    int maxVisibleRows = 10;
    // For example, with a preferred table width of 400 and a row height of 16 with margin 1, the
    // viewport is 430 wide with securities (630 without) and 10 * 16 + 1 = 161 high.
    int additionalWidth = FeatureFlags.getInstance().getSecuritiesEnabled() ? 30 : 230;
    Dimension preferredViewportSize = new Dimension(this.getPreferredSize().width + additionalWidth, maxVisibleRows
        * this.getRowHeight() + this.getRowMargin());
    this.setPreferredScrollableViewportSize(preferredViewportSize);

    JScrollPane tableScrollPane = UIFactory.createStrippedScrollPane(this);

    Color scrollPaneBg = UIManager.getColor("window");
    tableScrollPane.getViewport().setOpaque(false);
    tableScrollPane.getViewport().setBackground(scrollPaneBg);
    tableScrollPane.setOpaque(false);
    tableScrollPane.setCorner(ScrollPaneConstants.UPPER_RIGHT_CORNER, new JPanel());
    tableScrollPane.setCorner(ScrollPaneConstants.LOWER_RIGHT_CORNER, new JPanel());
    tableScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    JPanel tableScrollPanel = new JPanel(new GridLayout(0, 1)) {

      @Override
      public void updateUI() {
        // The "window" color is fetched again on every look-and-feel update, so the panel behind
        // the scroll pane keeps matching the current theme.
        super.updateUI();
        this.setBackground(UIManager.getColor("window"));
      }
    };
    tableScrollPanel.setPreferredSize(preferredViewportSize);
    tableScrollPanel.setBorder(BorderFactory.createEmptyBorder());
    tableScrollPanel.add(tableScrollPane);
    return new JScrollPane(tableScrollPanel);
  }

  /**
   * Ensures that the table contents are changed and the selection is updated.
   */
  public void refreshRows() {
    // fireTableDataChanged drops the selection, so the index is saved first and restored only if
    // it is still within the new row count.
    int selectedRow = this.getSelectedRow();
    ((AbstractTableModel) this.getModel()).fireTableDataChanged();

    // For example, with five rows and row 4 selected, a deletion leaves four rows, so index 4 is
    // out of range and the selection is cleared.
    if (selectedRow != -1 && selectedRow < this.getRowCount()) {
      this.setRowSelectionInterval(selectedRow, selectedRow);
    } else {
      this.getSelectionModel().clearSelection();
    }
  }

  /**
   * Selects the last row
   */
  public void selectLastRow() {
    // On an empty table nothing is selected; otherwise the last row is scrolled into view and then
    // selected.
    if (this.getRowCount() > 0) {
      int lastRowIndex = this.getRowCount() - 1;
      TableUtils.scrollToRow(this, lastRowIndex);
      this.setRowSelectionInterval(lastRowIndex, lastRowIndex);
    }
  }

  void configureColumnWidths(int padding) {
    int id = 0;

    if (FeatureFlags.getInstance().getSecuritiesEnabled()) {
      if (FeatureFlags.getInstance().getInterestEnabled()) {
        // Each call advances id by one, so the order and number of calls must match the model's
        // columns. The sample strings are measured only for their rendered text width.
        setColumnWidth(id++, "00", padding);
        setColumnWidth(id++, " 00.00.0000 00:00:00 ", padding);
        setColumnWidth(id++, " 00.00.0000 00:00:00 ", padding);
        setColumnWidth(id++, " AAAAAAAA-BBBB-CCCC-DDDD-EEEEEEEEEEEE ", padding);
      } else {
        setColumnWidth(id++, " 00.00.0000 00:00:00 ", padding);
        setColumnWidth(id++, " AAAAAAAA-BBBB-CCCC-DDDD-EEEEEEEEEEEE ", padding);
      }
    } else {
      // w/o Securities
      if (FeatureFlags.getInstance().getInterestEnabled()) {
        setColumnWidth(id++, "00", padding);
        setColumnWidth(id++, " 00.00.0000 00:00:00 ", padding);
        setColumnWidth(id++, " 00.00.0000 00:00:00 ", padding);
      } else {
        // With neither flag set, both columns hold dates, so both use the date sample.
        setColumnWidth(id++, " 00.00.0000 00:00:00 ", padding);
        setColumnWidth(id++, " 00.00.0000 00:00:00 ", padding);
      }
    }
  }

  private void setColumnWidth(int id, String valueExample, int padding) {
    TableColumn column = ((DefaultTableColumnModel) this.getColumnModel()).getColumn(id);
    int columnWidth = 0;

    TableCellRenderer renderer = column.getHeaderRenderer();
    if (renderer == null) {
      renderer = this.getTableHeader().getDefaultRenderer();
    }

    // The header value is rendered unselected and unfocused, which gives the width the header text
    // needs.
    Component c = renderer.getTableCellRendererComponent(this, column.getHeaderValue(), false, false, 0, 0);
    columnWidth = c.getPreferredSize().width;

    JLabel valueLabel = new JLabel(valueExample);
    // The column width is the larger of header width and sample width, plus padding on both sides;
    // for example, header 80, sample 120 and padding 2 give 124.
    columnWidth = Math.max(columnWidth, valueLabel.getPreferredSize().width);

    column.setPreferredWidth(columnWidth + 2 * padding);

  }
}
