package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.datatransfer.StringSelection;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.ToolContext;
import com.beltavia.app.tool.UtcInstanceContext;

import unnamed.AppConfig;
import unnamed.ComboField;
import unnamed.DayCount;
import unnamed.FieldTableModel;
import unnamed.PageView;
import unnamed.TableModel;
import unnamed.ValueModule;
import unnamed.ZoomSettings;

/** Page PD of a new declaration as the main window shows it: its editors, the zoom; the pages of a reopened one. */
class PageViewTest {

	private UtcInstanceContext context;
	private TaxData declaration;
	private PageView view;

	@BeforeEach
	void open() {
		SpouseAndDependantsPageTest.Config.install(new SpouseAndDependantsPageTest.Config());
		AppConfig.getInstance().setSupportedLocales(new Locale("fr"));
		context = new UtcInstanceContext(null);
		ToolContext tool = new ToolContext(context);
		context.setMainModule(tool);
		declaration = new TaxData(context);
		declaration.rebuild();
		tool.showTaxData(declaration);
		view = new PageView(context, declaration.findModuleByNamespace("PD"));
	}

	@AfterEach
	void close() {
		SpouseAndDependantsPageTest.Config.install(null);
	}

	/** The editor beside the label of the value. */
	private Component editor(String name) {
		for (int i = 0; i < view.getComponentCount() - 1; i++) {
			if ((view.getComponent(i) instanceof JLabel) && name.equals(((JLabel) view.getComponent(i)).getText())) {
				return view.getComponent(i + 1);
			}
		}
		throw new AssertionError(name);
	}

	@Test
	void aTypedNameMarksTheDeclarationChanged() throws Exception {
		assertFalse(context.getMainModule().isModified());
		JTextField name = (JTextField) editor("Name_ST");
		name.setText("Muster");
		name.postActionEvent();
		SwingUtilities.invokeAndWait(() -> {
		});
		assertTrue(context.getMainModule().isModified());
	}

	@Test
	void aDeletedRowMarksTheDeclarationChanged() throws Exception {
		new PageView(context, declaration.getDeductionSection());
		FieldTableModel rows = new FieldTableModel(declaration.getDeductionSection()
				.bindField(FormFields.QUALIFIED_PARTICIPATIONS));
		rows.appendRow();
		SwingUtilities.invokeAndWait(() -> {
		});
		assertFalse(context.getMainModule().isModified());
		DefaultListSelectionModel selection = new DefaultListSelectionModel();
		selection.setSelectionInterval(0, 0);
		rows.removeRows(selection);
		SwingUtilities.invokeAndWait(() -> {
		});
		assertTrue(context.getMainModule().isModified());
	}

	@Test
	void editorsFollowTheirValues() {
		JTextField birthDate = (JTextField) editor("Geburtsdatum_ST");
		birthDate.setText("31.13.2015");
		birthDate.postActionEvent();
		assertEquals("", birthDate.getText());

		assertFalse(editor("Name_EG").isEnabled());
		((JCheckBox) editor("HasPartner")).doClick();
		assertTrue(editor("Name_EG").isEnabled());
	}

	/** PostName offers the names typed above it and keeps a text of its own, as last year's import brings it. */
	@Test
	void aFreeListShowsAndTakesATextThatIsNoneOfItsEntries() {
		declaration.linkCommonFields().getPersonST().getLastName().setText("Dupont");
		view = new PageView(context, declaration.findModuleByNamespace("PD"));
		ComboField postName = declaration.linkCommonFields().getAddress().getPostName();
		postName.setText("Famille Dupont");
		JComboBox<?> box = (JComboBox<?>) editor("PostName");
		assertEquals("Famille Dupont", box.getSelectedItem());
		box.setSelectedItem("Famille Muster");
		assertEquals("Famille Muster", postName.getText());
	}

	/** A choice list takes no typed text; a locked value shows its entry and can't be changed (FM 1's canton and legal form). */
	@Test
	void aChoiceListTakesNoTextAndALockedOneNoChange() {
		assertFalse(((JComboBox<?>) editor("Steuergemeinde")).isEditable());
		view = new PageView(context, declaration.getAnnexe6MultiPage().getTaxpayerMainPage());
		JComboBox<?> canton = (JComboBox<?>) editor("CANTON");
		assertEquals("NE", canton.getSelectedItem());
		assertFalse(canton.isEnabled());
		assertFalse(editor("ACTIVITY_TYPE_2").isEnabled());
	}

	/** GH's address lines and PD's PostName follow the names typed on PD at once. */
	@Test
	void ghsAddressFollowsTheNames() {
		TaxReferenceForm master = declaration.linkCommonFields();
		master.getPersonST().getLastName().setText("Jeanneret");
		master.getPersonST().getFirstName().setText("Claire");
		master.getHasPartnerField().setChecked(true);
		master.getPersonEG().getFirstName().setText("Hugo");
		master.getPersonEG().getLastName().setText("Jeanneret");

		SpouseAndDependantsPage gh = declaration.getIncomeSection();
		assertEquals("Claire Jeanneret", gh.bindField(TaxFormFields.txAdr1).getText());
		assertEquals("Hugo Jeanneret", gh.bindField(TaxFormFields.txAdr2).getText());
		assertEquals("Claire Jeanneret", ((JTextField) editor("PostName")).getText());
	}

	/** A later change of each name, or of a single one, reaches PD's lines and GH also once PD has shown them as lists. */
	@Test
	void aNameChangedTwiceStillReachesTheAddress() {
		TaxReferenceForm master = declaration.linkCommonFields();
		master.getPersonST().getLastName().setText("Martin");
		master.getPersonST().getLastName().setText("Jeanneret");
		master.getPersonST().getFirstName().setText("Claire");
		master.getHasPartnerField().setChecked(true);
		master.getPersonEG().getFirstName().setText("Hugo");
		master.getPersonEG().getLastName().setText("Jeanneret");
		view = new PageView(context, declaration.findModuleByNamespace("PD"));
		master.getPersonST().getFirstName().setText("Claude");
		master.getPersonEG().getFirstName().setText("Hugues");
		master.getPersonST().getFirstName().setText("Clara");

		SpouseAndDependantsPage gh = declaration.getIncomeSection();
		assertEquals("Clara Jeanneret", gh.bindField(TaxFormFields.txAdr1).getText());
		assertEquals("Hugues Jeanneret", gh.bindField(TaxFormFields.txAdr2).getText());
		assertEquals("Clara Jeanneret", ((JComboBox<?>) editor("PostName")).getSelectedItem());
		assertEquals("Hugues Jeanneret", master.getAddress().getPostNameSuffix().getText());
	}

	/** A child count typed over on GH is kept when a child is removed and when the declaration is reopened. */
	@Test
	void aTypedOverChildCountIsKeptAfterARowIsRemovedAndWhenReopened() throws Exception {
		TableModel children = declaration.getTaxCalcSection().bindField(ChildrenFieldKeys.CHILDREN);
		for (int row = 0; row < 2; row++) {
			children.addRow();
			children.getCell(row, ChildrenFieldKeys.BIRTH_DATE).setValue(DayCount.firstDayOf(2010 + row));
		}
		view = new PageView(context, declaration.getIncomeSection());
		JTextField count = (JTextField) editor("ChildDeductionFactor");
		assertEquals("2", count.getText());
		count.setText("7");
		count.postActionEvent();
		children.removeRow(1);
		assertEquals("7", count.getText());
		assertEquals("7", reopen(declaration).getIncomeSection().bindField(TaxFormFields.childDeductionFactor).getText());
	}

	@Test
	void theViewTakesTheZoomsScaleAndFitsThePageWidth() {
		ZoomSettings zoom = context.getZoom().getSettings();
		Component title = view.getComponent(0);
		float size = title.getFont().getSize2D();
		zoom.setScalePercent(200);
		assertEquals(2 * size, title.getFont().getSize2D(), 0.01);

		JScrollPane scroller = new JScrollPane(view);
		scroller.setSize(1200, 600);
		scroller.doLayout();
		int width = scroller.getViewport().getWidth();
		zoom.setMode((byte) 2);
		// as wide as the window, but for less than one percent more
		assertTrue(view.getPreferredSize().width <= width);
		assertTrue(view.getPreferredSize().width > width * 0.97);
	}

	/**
	 * A declaration with a travel row, saved and reopened, shows on each page the labels of a new
	 * one: the row's computed cost is a column of the table and no loose field (page BA), and a
	 * list shows its own title beside its entries' titles as when they were added (A5HH).
	 */
	@Test
	void aReopenedDeclarationShowsTheFieldsOfANewOne() throws Exception {
		List<String> fresh = labels(declaration);
		TableModel travel = declaration.getPensionSection().bindField(TaxKeys.ST_TRAVEL_TABLE);
		travel.addRow();
		travel.getCell(0, TaxKeys.ST_KM_PER_DAY).setValue(12.0);

		assertEquals(fresh, labels(reopen(declaration)));
	}

	/** Showing the pages of a reopened declaration changes none of its values (a one-name PostName). */
	@Test
	void showingAReopenedDeclarationChangesNothing() throws Exception {
		declaration.linkCommonFields().getPersonST().getLastName().setText("Martin");
		TaxData reopened = reopen(declaration);
		labels(reopened);
		assertFalse(context.getMainModule().isModified());
		assertEquals("Martin", reopened.linkCommonFields().getAddress().getPostName().getText());
	}

	/** A meal row added to a reopened declaration counts at its flat rate, as in a new one. */
	@Test
	void aMealRowAddedAfterReopeningCounts() throws Exception {
		TaxData reopened = reopen(declaration);
		TableModel meals = reopened.getPensionSection().bindField(TaxKeys.ST_MEALS_TABLE);
		meals.addRow();
		meals.getCell(1, TaxKeys.ST_MEAL_FLAT_RATE).setText("15");
		meals.getCell(1, TaxKeys.ST_MEAL_DAYS).setValue(100.0);
		assertEquals(1500.0, reopened.getPensionSection().foodExpSt1Calc.getAmount(), 0.001);
	}

	/** A meal-rate cell is chosen among its list's entries only, and the rate chosen counts. */
	@Test
	void aMealRateIsChosenFromItsList() throws Exception {
		new PageView(context, declaration.getPensionSection());
		TableModel meals = declaration.getPensionSection().bindField(TaxKeys.ST_MEALS_TABLE);
		FieldTableModel rows = new FieldTableModel(meals);
		int rate = meals.indexOfKey(TaxKeys.ST_MEAL_FLAT_RATE);
		rows.setValueAt("100", 0, meals.indexOfKey(TaxKeys.ST_MEAL_DAYS));
		JTable table = new JTable(rows);
		table.getColumnModel().getColumn(rate).setCellEditor(rows.getCellEditor(rate));
		table.editCellAt(0, rate);
		JComboBox<?> box = (JComboBox<?>) table.getEditorComponent();
		assertFalse(box.isEditable());
		assertEquals("[, 15, 30]", List.of(box.getItemAt(0), box.getItemAt(1), box.getItemAt(2)).toString());
		assertEquals(3, box.getItemCount());
		box.setSelectedItem("30");
		table.getCellEditor().stopCellEditing();
		assertEquals(3000.0, declaration.getPensionSection().foodExpSt1Calc.getAmount(), 0.001);
		SwingUtilities.invokeAndWait(() -> {
		});
		assertTrue(context.getMainModule().isModified());
	}

	/** A pasted meal rate that is none of its list's entries is refused: the cell keeps its rate; the computed column keeps its value. */
	@Test
	void aPastedMealRateIsOneOfItsList() {
		TableModel meals = declaration.getPensionSection().bindField(TaxKeys.ST_MEALS_TABLE);
		FieldTableModel rows = new FieldTableModel(meals);
		rows.setValueAt("15", 0, meals.indexOfKey(TaxKeys.ST_MEAL_FLAT_RATE));
		String maximum = meals.getCell(0, TaxKeys.ST_MEAL_MAX_DEDUCTION).getText();
		DefaultListSelectionModel first = new DefaultListSelectionModel();
		first.setSelectionInterval(0, 0);
		rows.pasteRows(new StringSelection("\t5\t22"), first);
		assertEquals("15", meals.getCell(0, TaxKeys.ST_MEAL_FLAT_RATE).getText());
		assertEquals(maximum, meals.getCell(0, TaxKeys.ST_MEAL_MAX_DEDUCTION).getText());
		assertEquals(75.0, declaration.getPensionSection().foodExpSt1Calc.getAmount(), 0.001);
	}

	/** The declaration saved and opened again, shown in the main window. */
	private TaxData reopen(TaxData saved) throws Exception {
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		saved.serialize(new DataOutputStream(file));
		TaxData reopened = new TaxData(context);
		reopened.deserialize(new DataInputStream(new ByteArrayInputStream(file.toByteArray())));
		context.getMainModule().showTaxData(reopened);
		return reopened;
	}

	private List<String> labels(TaxData shown) {
		List<String> labels = new ArrayList<String>();
		for (ValueModule page : shown.getAllModules()) {
			PageView pageView = new PageView(context, page);
			for (Component part : pageView.getComponents()) {
				if (part instanceof JLabel) {
					labels.add(((JLabel) part).getText());
				}
			}
		}
		return labels;
	}
}
