/*
 * Swing dialog for searching securities in three linked steps. Text in the search field,
 * optionally narrowed by the two category boxes, loads a list of titles. The selected title loads
 * its valors, and the selected valor loads its distributions; each step clears its table when no
 * valid row is selected. The lists are held in fields that match the table rows, so a selected row
 * index is used directly as a list index. Accepting checks the selection's withholding tax against
 * the settings, then saves state and closes the dialog.
 */
package unnamed;

import com.jgoodies.forms.builder.ButtonBarBuilder;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.uif.component.UIFButton;
import com.beltavia.app.tool.BusyState;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.MessageBox;
import com.beltavia.tm.model.CH.AusschuettungEntry;
import com.beltavia.tm.model.CH.KLUtil;
import com.beltavia.tm.model.CH.TitelEntry;
import com.beltavia.tm.model.CH.TitelGruppenFilter;
import com.beltavia.tm.model.CH.ValorEntry3;
import com.beltavia.tm.model.CH.ValorType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public final class ValorSearchDialog extends BaseSearchDialog implements ActionListener {

	private static final Logger logger = Logger.getLogger(ValorSearchDialog.class .getName());

	private UIFButton searchButton;
	private UIFButton infoButton;
	/**
	 * Package-visible; it is enabled only while the valor table has rows, which the listener added
	 * in initComponents keeps up to date.
	 */
	UIFButton acceptButton;
	private UIFButton cancelButton;

	JTextField searchField;
	private JComboBox criteriaComboBox;
	private JComboBox subCriteriaComboBox;

	/**
	 * Each list is the data last given to the matching table, and null means that table was
	 * cleared. Selection methods check the row against the list size before indexing.
	 */
	private List<TitelEntry> titelList;
	private List<ValorEntry3> valorList;
	private List<AusschuettungEntry> ausschuettungList;

	private TitelTable titelTable;
	ValorTable valorTable;
	private AusschuettungTable ausschuettungTable;
	/**
	 * Recalculated after each valor or distribution change, and again before an accept is checked.
	 */
	private PositionTable holdingsView;

	public ValorSearchDialog(final InstanceContext context, final Holding holding, final ConfigService configService) {
		super(context, holding, configService);
		initComponents();
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	private void initComponents() {
		// If the base dialog is not ready, no components are built and the fields stay null.
		if (!isReady()) {
			return;
		}
		searchField = new JTextField(40);

		searchButton = new UIFButton(getResourceString("btnSearch"));
		searchButton.addActionListener(this);
		setDefaultButton(searchButton);
		infoButton = new UIFButton(getResourceString("btnInfo"));
		infoButton.addActionListener(this);
		infoButton.setEnabled(false);
		acceptButton = new UIFButton(getResourceString("btnAccept"));
		acceptButton.setFont(acceptButton.getFont().deriveFont(Font.BOLD));
		acceptButton.addActionListener(this);
		Dimension d = acceptButton.getPreferredSize();
		// The accept button is made twice its preferred width, so 80 pixels becomes 160.
		d.width *= 2;
		acceptButton.setPreferredSize(d);
		acceptButton.setEnabled(false);
		cancelButton = new UIFButton(getResourceString("btnCancel"));
		cancelButton.addActionListener(this);
		criteriaComboBox = new JComboBox(FilterSupport.getCategories());
		criteriaComboBox.addActionListener(this);
		subCriteriaComboBox = new JComboBox();
		subCriteriaComboBox.addActionListener(this);
		// The subfilter stays disabled until a category with more than one subcategory is chosen.
		subCriteriaComboBox.setEnabled(false);

		titelTable = TableFactory.createTitelTable((Component) this);
		valorTable = TableFactory.createValorTable((Component) this);
		ausschuettungTable = TableFactory.createAusschuettungTable(this);
		holdingsView = TableFactory.createPositionTable(this);
		valorTable.getModel().addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent event) {
				// The state follows every model change, whatever its cause, so clearing the valor
				// list also disables accept.
				acceptButton.setEnabled(valorTable.getRowCount() > 0);
			}
		});
	}

	@Override
	public void onOpen() {
		if (canOpen()) {
			// Focus is requested in windowOpened, once the window is shown, so the cursor starts
			// in the search field.
			addWindowListener(new WindowAdapter() {
				public void windowOpened(WindowEvent event) {
					searchField.requestFocusInWindow();
				}
			});
			super.onOpen();
		} else {
			// This calls the base cancel directly and so skips this class's cancel, which saves
			// state first.
			super.cancel();
		}
	}

	// Resets both filter boxes without triggering their action events.
	private void resetFilterBoxes() {
		// While they are detached, setSelectedIndex and removeAllItems cannot reach
		// actionPerformed, which would start another search inside the current one.
		criteriaComboBox.removeActionListener(this);
		subCriteriaComboBox.removeActionListener(this);
		criteriaComboBox.setSelectedIndex(0);
		subCriteriaComboBox.removeAllItems();
		subCriteriaComboBox.setEnabled(false);
		subCriteriaComboBox.addActionListener(this);
		criteriaComboBox.addActionListener(this);
	}

	@Override
	protected void applySize() {
		super.applySize();
		setSize(dialogSize);
		pack();
	}

	@Override
	public JComponent buildContentPane() {
		JPanel main = new JPanel(new BorderLayout());
		JComponent mainPanel = createMainPanel();
		main.add(mainPanel, BorderLayout.CENTER);
		JComponent bar = createButtonBar();
		main.add(bar, BorderLayout.SOUTH);
		// The context is loaded only after the panels and tables are in place, because it fills
		// the search field and runs a search.
		loadContext();
		return main;
	}

	private JComponent createButtonBar() {
		ButtonBarBuilder bbb = new ButtonBarBuilder();
		bbb.addFixed(infoButton);
		bbb.addUnrelatedGap();
		bbb.addGlue();
		bbb.addFixed(acceptButton);
		bbb.addUnrelatedGap();
		bbb.addFixed(cancelButton);
		return bbb.getPanel();
	}

	private JComponent createMainPanel() {
		FormLayout formLayout = new FormLayout("fill:pref:grow",
				"fill:pref, 4dlu, fill:pref:grow, 4dlu, fill:pref:grow, 4dlu, fill:pref:grow, 4dlu, fill:pref, 8dlu, fill:pref, 4dlu");
		PanelBuilder builder = new PanelBuilder(formLayout);
		CellConstraints cc = new CellConstraints();
		JComponent searchCriteriaPanel = createCriteriaPanel();
		builder.add(searchCriteriaPanel, cc.xy(1, 1));
		// Each result table opens four rows tall, its row height times 4.
		JScrollPane titelScrollPane = TableScrollPanes.wrapInScrollPane(titelTable, titelTable.getRowHeight() * 4);
		builder.add(titelScrollPane, cc.xy(1, 3));
		JScrollPane valorScrollPane = TableScrollPanes.wrapInScrollPane(valorTable, valorTable.getRowHeight() * 4);
		builder.add(valorScrollPane, cc.xy(1, 5));
		JScrollPane ausschuettungScrollPane = TableScrollPanes.wrapInScrollPane(ausschuettungTable,
				ausschuettungTable.getRowHeight() * 4);
		builder.add(ausschuettungScrollPane, cc.xy(1, 7));
		JComponent holdingsPanel = createHoldingsPanel();
		builder.add(holdingsPanel, cc.xy(1, 9));
		builder.addSeparator("", cc.xy(1, 11));
		return builder.getPanel();
	}

	private JComponent createCriteriaPanel() {
		// The search field spans columns 3 to 5 beside the button in column 7, the category box
		// sits in column 3 and the subcategory box spans columns 5 to 7.
		FormLayout formLayout = new FormLayout("pref, 4dlu, 150dlu:grow, 2dlu, 100dlu:grow, 4dlu, pref",
				"pref, 2dlu, pref, 2dlu, pref, 4dlu");
		PanelBuilder builder = new PanelBuilder(formLayout);
		CellConstraints cc = new CellConstraints();
		builder.addSeparator(getResourceString("SearchCriteria"), cc.xyw(1, 1, 7));
		builder.addLabel(getResourceString("lblCriteria"), cc.xy(1, 3));
		builder.add(searchField, cc.xyw(3, 3, 3));
		builder.add(searchButton, cc.xy(7, 3));
		builder.addLabel(getResourceString("lblFilter"), cc.xy(1, 5));
		builder.add(criteriaComboBox, cc.xy(3, 5));
		builder.add(subCriteriaComboBox, cc.xyw(5, 5, 3));
		return builder.getPanel();
	}

	private JComponent createHoldingsPanel() {
		FormLayout formLayout = new FormLayout("fill:pref:grow", "pref, 2dlu, fill:pref");
		PanelBuilder builder = new PanelBuilder(formLayout);
		CellConstraints cc = new CellConstraints();
		builder.addSeparator(getResourceString("IhrBestand"), cc.xy(1, 1));
		builder.add(TableScrollPanes.createScrollPane(holdingsView, holdingsView.computeRowHeightDelta(), true), cc.xy(1, 3));
		return builder.getPanel();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(infoButton)) {
			// Info and search are deferred with invokeLater so that they run after the current
			// event has been handled; accept and cancel act at once.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					showInfoDialog();
				}
			});
			return;
		}
		if (e.getSource().equals(acceptButton)) {
			acceptSelection();
			return;
		}
		if (e.getSource().equals(searchButton)) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					searchTitel();
				}
			});
			return;
		}
		if (e.getSource().equals(cancelButton)) {
			cancel();
			return;
		}
		if (e.getSource().equals(criteriaComboBox)) {
			Object o = criteriaComboBox.getSelectedItem();
			if (o instanceof SecurityCategory) {
				ComboBoxModel model = FilterSupport.createSubCategoryModel((SecurityCategory) o);
				subCriteriaComboBox.setModel(model);
				// The subcategory box is enabled only when its model has more than one entry; a
				// model of size 1 leaves it disabled.
				subCriteriaComboBox.setEnabled(model.getSize() > 1);
			} else {
				// Any selection that is not a SecurityCategory resets both boxes to the first
				// category with no subfilter.
				resetFilterBoxes();
				subCriteriaComboBox.removeAllItems();
				subCriteriaComboBox.setEnabled(false);
			}
			// Each filter change reruns the search with the current text.
			searchTitel();
			return;
		}
		if (e.getSource().equals(subCriteriaComboBox)) {
			searchTitel();
			return;
		}
	}

	@Override
	public void cancel() {
		saveState();
		super.cancel();
	}

	void searchTitel() {
		String text = searchField.getText();
		// Empty text clears the title table without calling the title service.
		if (text.length() == 0) {
			titelList = null;
			titelTable.setData(titelList);
			return;
		}
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		Set categories = new HashSet();
		// A valor or ISIN number is searched without filters
		if (KLUtil.isValorOrIsinNumber(text)) {
			// The category set stays empty, and the filter boxes are reset to match.
			resetFilterBoxes();
		} else {
			Set set1 = FilterSupport.getSelectedCategories(
					criteriaComboBox.getSelectedItem(), subCriteriaComboBox.getSelectedItem());
			categories = set1;
		}
		titelList = getTitelService().getTitelList(text, categories, TitelGruppenFilter.Alle);
		titelTable.setData(titelList);
		if (titelTable.getRowCount() > 0) {
			// The first match is preselected so that the following tables can be filled without a
			// click.
			titelTable.setRowSelectionInterval(0, 0);
		}
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	@Override
	public void onTitelSelected() {
		String text = searchField.getText();
		int titelRow = titelTable.getSelectedRow();
		// A missing selection, or a row outside the current list, clears the valors.
		if (titelRow < 0 || titelList == null || titelRow >= titelList.size()) {
			valorList = null;
			valorTable.setData(valorList);
		} else {

			if (KLUtil.isValorOrIsinNumber(text)) {
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				// For a valor or ISIN number, the valor is fetched from the search text itself
				// rather than from the selected title.
				valorList = getTitelService().getOneValor(text);
				valorTable.setData(valorList);
				if (valorTable.getRowCount() > 0) {
					valorTable.setRowSelectionInterval(0, 0);
				}
				holdingsView.recalculate();
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			} else {
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				Set categories = FilterSupport.getSelectedCategories(
						criteriaComboBox.getSelectedItem(), subCriteriaComboBox.getSelectedItem());
				// Otherwise the valors of the selected title are fetched with the same category
				// filter as the title search.
				valorList = getTitelService().getValoren(
						titelList.get(titelRow).getId(), categories, TitelGruppenFilter.Alle);
				valorTable.setData(valorList);
				if (valorTable.getRowCount() > 0) {
					valorTable.setRowSelectionInterval(0, 0);
				}
				holdingsView.recalculate();
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}

	void onValorSelected() {
		int row = valorTable.getSelectedRow();
		if (row < 0 || valorList == null || row >= valorList.size()) {
			// The info button is usable only while a valid valor is selected.
			infoButton.setEnabled(false);
			ausschuettungList = null;
			ausschuettungTable.setData(ausschuettungList);
		} else {
			infoButton.setEnabled(true);
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			int valorNummer = valorList.get(row).getValornummer();
			int sequenzNummer = valorList.get(row).getSequenznummer();
			// The valor number and the sequence number together select the distributions to load.
			ausschuettungList = getTitelService().getAusschuettung(valorNummer, sequenzNummer);
			ausschuettungTable.setData(ausschuettungList);
			if (ausschuettungTable.getRowCount() > 0) {
				ausschuettungTable.setRowSelectionInterval(0, 0);
			}
			holdingsView.recalculate();
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	void showInfoDialog() {
		int titelRow = titelTable.getSelectedRow();
		int valorRow = valorTable.getSelectedRow();
		int ausschuettungRow = ausschuettungTable.getSelectedRow();
		// A title and a valor must both be selected; a distribution is optional and only adds its
		// remark.
		if (titelRow < 0 || valorRow < 0) {
			return;
		}

		ValorEntry3 valorEntry = valorList.get(valorRow);
		TitelEntry titel = titelList.get(titelRow);
		String title = getResourceString("InfoValor") + " " + valorEntry.getValornummer();
		// The message reads as a blank line, "Titel: name - subfund" (the subfund only when set),
		// the remark if any, and a closing blank line.
		StringBuffer buf = new StringBuffer();
		buf.append("\n");
		buf.append(getResourceString("Titel"));
		buf.append(": ");
		buf.append(titel.getBezeichnung());
		if (titel.getSubFonds() != null) {
			buf.append(" - ");
			buf.append(titel.getSubFonds());
		}
		buf.append("\n");
		if (ausschuettungRow >= 0) {
			AusschuettungEntry ausschuettung = ausschuettungList.get(ausschuettungRow);
			if (ausschuettung.getBemerkung() != null) {
				buf.append(ausschuettung.getBemerkung());
				buf.append("\n");
			}
		}
		buf.append("\n");
		JOptionPane.showMessageDialog(this, buf.toString(), title, JOptionPane.INFORMATION_MESSAGE);
	}

	public ValorType getSelectedValorType() {
		int row = valorTable.getSelectedRow();
		if (row < 0 || valorList == null || row >= valorList.size()) {
			// Undefined is returned without a valid selection, so isAktie and isObligation then
			// both give false.
			return ValorType.Undefined;
		}
		return valorList.get(row).getType();
	}

	public boolean isAktie() {
		return getSelectedValorType() == ValorType.Akt;
	}

	public boolean isObligation() {
		return getSelectedValorType() == ValorType.Obl;
	}

	public boolean isWithholdingTax() {
		int i = ausschuettungTable.getSelectedRow();
		// Without a valid distribution selection, the selection counts as having no withholding
		// tax.
		if (i < 0 || ausschuettungList == null || i >= ausschuettungList.size()) {
			return false;
		}
		return ausschuettungList.get(i).isWithHoldingTax();
	}

	public ValorEntry3 getSelectedValor() {
		int row = valorTable.getSelectedRow();
		if (row < 0 || valorList == null || row >= valorList.size()) {
			return null;
		}
		return valorList.get(row);
	}

	public List<AusschuettungEntry> getAusschuettungen() {
		return ausschuettungList;
	}

	public String getSearchText() {
		// This returns the text of the selected title, not the text typed into the search field.
		return titelTable.getSelectedTitle();
	}

	public void acceptSelection() {
		// The holdings are recalculated before the settings check, whether or not the accept goes
		// through.
		holdingsView.recalculate();
		// The selection must match the settings. With withholding tax it needs
		// supportsWithholdingTax, without it needs supportsWithoutWithholdingTax. Otherwise a
		// message is shown and the dialog stays open.
		if (isWithholdingTax() && !getSettings().supportsWithholdingTax()) {
			MessageBox.showMessage(getResourceString("NurOhne"));
			return;
		} else if (!isWithholdingTax() && !getSettings().supportsWithoutWithholdingTax()) {
			MessageBox.showMessage(getResourceString("NurMit"));
			return;
		}
		// State is saved only on a successful accept, as it is on cancel.
		saveState();
		closeAccepted();
	}

	public void loadContext() {
		// Without a current entry, the dialog opens empty.
		if (getCurrentEntry() != null) {
			BusyState.enter();
			// Table notifications stay off while the preload runs and are turned back on once it
			// finishes.
			titelTable.setNotify(false);
			valorTable.setNotify(false);
			ausschuettungTable.setNotify(false);
			String s = getCurrentEntry().getValorNumber();
			// The search text falls back from the valor number to the ISIN and then to the
			// description; for example, an entry with no valor number but an ISIN is searched by
			// its ISIN. Each getter must return a string rather than null.
			if (s.length() == 0) {
				s = getCurrentEntry().getIsin();
			}
			if (s.length() == 0) {
				s = getCurrentEntry().getDescription();
			}
			searchField.setText(s);
			searchTitel();
			titelTable.setNotify(true);
			valorTable.setNotify(true);
			ausschuettungTable.setNotify(true);
			BusyState.exit();
		}
	}
}
