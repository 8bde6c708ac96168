package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.KeyboardFocusManager;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.MainWindowActions;
import com.beltavia.app.tool.ToolContext;
import com.beltavia.app.tool.UtcInstanceContext;

import unnamed.EditableTablePanel;
import unnamed.ExportDialog;
import unnamed.FieldTableModel;
import unnamed.FormItem;
import unnamed.FormList;
import unnamed.MainFrame;
import unnamed.PageView;
import unnamed.TableModel;
import unnamed.TaxChecker;
import unnamed.ValidationRule;
import sun.reflect.ReflectionFactory;

/**
 * A building in Neuchâtel, as the card list of annex 5 adds it: its deduction limit, and its tax
 * and rental values that follow the official value while the owner lives there.
 */
class Annexe5NeuchatelTest {

	private InstanceContext context;
	private PropertySection buildings;
	private Annexe5Neuchatel building;

	@BeforeEach
	void addBuilding() {
		OutsideCantonAnnexTest.Config.install(new OutsideCantonAnnexTest.Config());
		context = new UtcInstanceContext(null);
		TaxData declaration = new TaxData(context);
		declaration.rebuild();
		buildings = (PropertySection) declaration.getModule((byte) 27);
		building = (Annexe5Neuchatel) buildings.addEntry();
	}

	@AfterEach
	void reset() {
		OutsideCantonAnnexTest.Config.install(null);
	}

	@Test
	void claimedCostsAboveTheFlatLimitReplaceIt() {
		building.bindField(NeFields.BASE_VALUE).setValue(30000.0);
		building.bindField(NeFields.CHOICE_A012).setChecked(true);
		assertEquals(6000.0, building.bindField(NeFields.LIMIT_OUTPUT).getAmount());

		building.bindField(NeFields.CLAIMED_AMOUNT).setValue(7000.0);
		assertTrue(building.bindField(NeFields.LIMIT_OUTPUT).isEmpty());
		assertEquals(7000.0, building.bindField(NeFields.AMOUNT_OUTPUT).getAmount());
	}

	@Test
	void taxAndRentalValuesFollowTheOfficialValueUntilTheBuildingIsSold() {
		building.bindField(NeFields.VALUE_N003).setValue(400000.0);
		building.bindField(NeFields.OWNER_FLAG).setChecked(true);
		assertEquals(400000.0, building.bindField(NeFields.TAX_VALUE).getAmount());
		assertEquals(18000.0, building.bindField(NeFields.RENTAL_VALUE).getAmount(), 0.001);

		building.bindField(NeFields.SOLD_FLAG).setChecked(true);
		assertTrue(building.bindField(NeFields.TAX_VALUE).isEmpty());
		assertTrue(building.bindField(NeFields.RENTAL_VALUE).isEmpty());
	}

	/** A building added to the list of a declaration bound to its data model is in NE and CH until others are chosen. */
	@Test
	void aBuildingAddedToTheListIsInNeuchatel() {
		PropertySection buildings = (PropertySection) ChildrenTaxFormTest.openWithDataModel().getModule((byte) 27);
		buildings.getTable().appendRow();
		building = (Annexe5Neuchatel) buildings.getChildren().get(buildings.getChildren().size() - 1);
		assertEquals("NE", building.bindField(NeFields.CANTON).getText());
		assertEquals("CH", building.bindField(NeFields.COUNTRY).getText());
	}

	/** The list's row names the building by its commune and street as they are typed. */
	@Test
	void theListsRowFollowsTheBuildingsTitle() {
		building.bindField(NeFields.MUNICIPALITY).setText("Boudry");
		building.bindField(NeFields.STREET).setText("Rue du Lac 1");
		assertEquals("Boudry; Rue du Lac 1", buildings.getTable().getCell(0, "title").getText());

		building.bindField(NeFields.STREET).setText("Rue du Port 2");
		assertEquals("Boudry; Rue du Port 2", buildings.getTable().getCell(0, "title").getText());
	}

	/** The declaration's check asks the building's rules too: a maintenance row without its invoice date is listed. */
	@Test
	void theCheckListsAMaintenanceRowWithoutItsInvoiceDate() {
		ToolContext tool = new ToolContext(context);
		context.setMainModule(tool);
		tool.showTaxData(buildings.getOwner());
		building.bindField(NeFields.MAINTENANCE_TABLE).appendRow();
		building.bindField(NeFields.MAINTENANCE_TABLE).getCell(0, NeFields.COMPANY).setText("Dupont SA");
		building.bindField(NeFields.MAINTENANCE_TABLE).getCell(0, NeFields.MAINTENANCE_COSTS).setValue(1200.0);

		TaxChecker checker = context.getTaxChecker();
		checker.runCheck();
		String messages = "";
		for (ValidationRule failure : checker.getResult().getFailures())
			messages += failure.getText() + "\n";
		assertTrue(messages.contains("en ligne 1, Colonne 2 - \"Date facture\" non remplie"), messages);
	}

	/** The print lists each building as a form of its own, and the list prints the text of its rows. */
	@Test
	void thePrintListsEachBuildingAndTheListsRows() {
		building.bindField(NeFields.MUNICIPALITY).setText("Boudry");
		building.bindField(NeFields.STREET).setText("Rue du Lac 1");
		buildings.addEntry();

		List<String> titles = new ArrayList<>();
		String rows = "";
		for (FormItem form : new FormList(buildings.getOwner()).getForms()) {
			titles.add(form.getTitle());
			for (String[] line : (form.getModule() == buildings) ? form.getLines() : new ArrayList<String[]>())
				rows += line[1] + "\n";
		}
		assertTrue(titles.containsAll(List.of("A5N 1", "A5N 2")), titles.toString());
		assertTrue(rows.contains("Boudry; Rue du Lac 1"), rows);
	}

	/**
	 * Exporter XML writes each building, and Importer puts each into the building of its index of
	 * another declaration, making those it lacks.
	 */
	@Test
	void twoExportedBuildingsComeBackIntoTheBuildingsOfTheirIndex() throws Exception {
		TaxData filled = ChildrenTaxFormTest.openWithDataModel();
		PropertySection list = (PropertySection) filled.getModule((byte) 27);
		list.getTable().appendRow();
		SwingUtilities.invokeAndWait(() -> {
		});
		list.getEntryAt(0).bindField(NeFields.MUNICIPALITY).setText("Boudry");
		list.getEntryAt(1).bindField(NeFields.VALUE_N003).setValue(300000.0);
		File file = File.createTempFile("export", ".xml");
		try {
			ExportDialog.write(filled, file);
			TaxData declaration = ChildrenTaxFormTest.openWithDataModel();
			declaration.onMessage(file.getPath());
			SwingUtilities.invokeAndWait(() -> {
			});

			PropertySection imported = (PropertySection) declaration.getModule((byte) 27);
			assertEquals(2, imported.size());
			assertEquals("Boudry", imported.getEntryAt(0).bindField(NeFields.MUNICIPALITY).getText());
			assertEquals(300000.0, imported.getEntryAt(1).bindField(NeFields.VALUE_N003).getAmount());
		} finally {
			file.delete();
		}
	}

	/**
	 * An exported empty building imported over one with an official value: the tax and rental values
	 * are still worked out from the official value.
	 */
	@Test
	void anImportedEmptyBuildingLeavesTheRentalValueToTheOfficialValue() throws Exception {
		TaxData declaration = ChildrenTaxFormTest.openWithDataModel();
		SwingUtilities.invokeAndWait(() -> {
		});
		File file = File.createTempFile("export", ".xml");
		try {
			ExportDialog.write(declaration, file);
			building = (Annexe5Neuchatel) ((PropertySection) declaration.getModule((byte) 27)).getEntryAt(0);
			building.bindField(NeFields.VALUE_N003).setValue(400000.0);
			declaration.onMessage(file.getPath());
			SwingUtilities.invokeAndWait(() -> {
			});

			assertEquals(18000.0, building.bindField(NeFields.RENTAL_VALUE).getAmount(), 0.001);
		} finally {
			file.delete();
		}
	}

	/** A tax value typed over the official value it follows comes into a new declaration as the file has it. */
	@Test
	void anImportedTypedTaxValueStaysAsTyped() throws Exception {
		TaxData filled = ChildrenTaxFormTest.openWithDataModel();
		SwingUtilities.invokeAndWait(() -> {
		});
		building = (Annexe5Neuchatel) ((PropertySection) filled.getModule((byte) 27)).getEntryAt(0);
		building.bindField(NeFields.OWNER_FLAG).setChecked(true);
		building.bindField(NeFields.VALUE_N003).setValue(400000.0);
		building.bindField(NeFields.TAX_VALUE).setValue(380000.0);
		File file = File.createTempFile("export", ".xml");
		try {
			ExportDialog.write(filled, file);
			TaxData declaration = ChildrenTaxFormTest.openWithDataModel();
			declaration.onMessage(file.getPath());
			SwingUtilities.invokeAndWait(() -> {
			});

			building = (Annexe5Neuchatel) ((PropertySection) declaration.getModule((byte) 27)).getEntryAt(0);
			assertEquals(380000.0, building.bindField(NeFields.TAX_VALUE).getAmount());
		} finally {
			file.delete();
		}
	}

	/**
	 * A building with two maintenance rows imported into one with three: the rows of the file and the
	 * building's third one stay, and the column's total is theirs, not the file's.
	 */
	@Test
	void anImportedBuildingsCostTotalFollowsTheRowsItHolds() throws Exception {
		TaxData filled = ChildrenTaxFormTest.openWithDataModel();
		SwingUtilities.invokeAndWait(() -> {
		});
		TableModel costs = ((PropertySection) filled.getModule((byte) 27)).getEntryAt(0).bindField(NeFields.MAINTENANCE_TABLE);
		for (double amount : new double[] { 300, 200 })
			costs.appendRow().getCell(NeFields.IMPROVEMENT_COSTS).setValue(amount);
		File file = File.createTempFile("export", ".xml");
		try {
			ExportDialog.write(filled, file);
			TaxData declaration = ChildrenTaxFormTest.openWithDataModel();
			SwingUtilities.invokeAndWait(() -> {
			});
			building = (Annexe5Neuchatel) ((PropertySection) declaration.getModule((byte) 27)).getEntryAt(0);
			costs = building.bindField(NeFields.MAINTENANCE_TABLE);
			for (double amount : new double[] { 1000, 500, 800 })
				costs.appendRow().getCell(NeFields.IMPROVEMENT_COSTS).setValue(amount);
			declaration.onMessage(file.getPath());
			SwingUtilities.invokeAndWait(() -> {
			});

			assertEquals(800.0, costs.getCell(2, NeFields.IMPROVEMENT_COSTS).getAmount());
			assertEquals(1300.0, building.findValue("A5N.MAINTENANCE_TABLE.IMPROVEMENT_COSTS").getAmount());
		} finally {
			file.delete();
		}
	}

	/** Copier of A5NH's first row and Coller onto the second give the second building the first one's values. */
	@Test
	void aBuildingCopiedOntoTheSecondRowTakesItsValuesAlong() throws Exception {
		PropertySection list = (PropertySection) ChildrenTaxFormTest.openWithDataModel().getModule((byte) 27);
		FieldTableModel rows = new FieldTableModel(list.getTable());
		SwingUtilities.invokeAndWait(() -> {
			rows.appendRow();
			list.getEntryAt(0).bindField(NeFields.MUNICIPALITY).setText("Neuchâtel");
			list.getEntryAt(0).bindField(NeFields.VALUE_N003).setValue(400000.0);
		});
		DefaultListSelectionModel first = new DefaultListSelectionModel();
		first.setSelectionInterval(0, 0);
		DefaultListSelectionModel second = new DefaultListSelectionModel();
		second.setSelectionInterval(1, 1);
		SwingUtilities.invokeAndWait(() -> rows.pasteRows(rows.copyRows(first), second));
		SwingUtilities.invokeAndWait(() -> {
		});

		assertEquals(2, list.size());
		assertEquals("Neuchâtel", list.getEntryAt(1).bindField(NeFields.MUNICIPALITY).getText());
		assertEquals(400000.0, list.getEntryAt(1).bindField(NeFields.VALUE_N003).getAmount());
	}

	/**
	 * Coller of copied buildings with no row selected adds them after the last row, the others as
	 * they were, and marks the declaration changed; an empty copied building is pasted too, so each
	 * Coller adds as many entries as were copied, each with its own copied values.
	 */
	@Test
	void aBuildingPastedWithNoRowSelectedGoesAfterTheLastOne() throws Exception {
		TaxData declaration = ChildrenTaxFormTest.openWithDataModel();
		PropertySection list = (PropertySection) declaration.getModule((byte) 27);
		FieldTableModel rows = new FieldTableModel(list.getTable());
		SwingUtilities.invokeAndWait(() -> rows.appendRow());
		SwingUtilities.invokeAndWait(() -> rows.appendRow());
		SwingUtilities.invokeAndWait(() -> {
			list.getEntryAt(0).bindField(NeFields.VALUE_N003).setValue(420000.0);
			list.getEntryAt(1).bindField(NeFields.MUNICIPALITY).setText("Neuchâtel");
			list.getEntryAt(1).bindField(NeFields.VALUE_N003).setValue(300000.0);
		});
		ToolContext tool = new ToolContext(declaration.getContext());
		new PageView(declaration.getContext(), list);
		DefaultListSelectionModel copied = new DefaultListSelectionModel();
		copied.setSelectionInterval(1, 2);
		Transferable copy = rows.copyRows(copied);
		SwingUtilities.invokeAndWait(() -> rows.pasteRows(copy, new DefaultListSelectionModel()));
		SwingUtilities.invokeAndWait(() -> rows.pasteRows(copy, new DefaultListSelectionModel()));
		SwingUtilities.invokeAndWait(() -> {
		});

		assertEquals(7, list.size());
		assertEquals(420000.0, list.getEntryAt(0).bindField(NeFields.VALUE_N003).getAmount());
		for (int pasted = 3; pasted < 7; pasted += 2) {
			assertEquals(300000.0, list.getEntryAt(pasted).bindField(NeFields.VALUE_N003).getAmount());
			assertEquals("", list.getEntryAt(pasted + 1).bindField(NeFields.MUNICIPALITY).getText());
		}
		assertTrue(tool.isModified());
	}

	/**
	 * Importer while the editor is open on a maintenance row's cost (the editor keeps the focus that
	 * the menu holds for a while): the cell keeps the file's value once the editor is gone.
	 */
	@Test
	void anImportWithACellsEditorOpenLeavesTheFilesValueInIt() throws Exception {
		TaxData declaration = ChildrenTaxFormTest.openWithDataModel();
		SwingUtilities.invokeAndWait(() -> {
		});
		TableModel costs = ((PropertySection) declaration.getModule((byte) 27)).getEntryAt(0).bindField(NeFields.MAINTENANCE_TABLE);
		costs.appendRow().getCell(NeFields.IMPROVEMENT_COSTS).setValue(200.0);
		File file = File.createTempFile("export", ".xml");
		KeyboardFocusManager focus = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		EditableTablePanel panel = new EditableTablePanel(costs, true);
		try {
			ExportDialog.write(declaration, file);
			costs.getCell(0, NeFields.IMPROVEMENT_COSTS).setValue(500.0);
			JTable table = (JTable) ((JScrollPane) panel.getComponent(0)).getViewport().getView();
			table.editCellAt(0, 2);
			KeyboardFocusManager.setCurrentKeyboardFocusManager(new DefaultKeyboardFocusManager() {
				@Override
				public Component getPermanentFocusOwner() {
					return table.getEditorComponent();
				}
			});
			// Importer ends what is being typed, then reads the file
			new ToolContext.ViewState().flush();
			declaration.onMessage(file.getPath());
			SwingUtilities.invokeAndWait(() -> {
			});
			if (table.isEditing())
				table.getCellEditor().stopCellEditing();

			assertEquals(200.0, costs.getCell(0, NeFields.IMPROVEMENT_COSTS).getAmount());
		} finally {
			KeyboardFocusManager.setCurrentKeyboardFocusManager(focus);
			panel.release();
			file.delete();
		}
	}

	/**
	 * Quitter while 555 is being typed into a maintenance row's cost, the declaration saved before,
	 * then while a street is typed into the page's field: each is taken in and the save prompt comes.
	 * The first Enregistrer, with nothing changed, names the chosen file in the title; Enregistrer et
	 * fermer while 777 is being typed saves it and closes the declaration. The main window can't be
	 * made headless: a stand-in is made without its constructor, and the prompt's title is asked of it
	 * as it comes.
	 */
	@Test
	void leavingWhileAFigureIsTypedAsksToSaveIt() throws Exception {
		TaxData declaration = ChildrenTaxFormTest.openWithDataModel();
		File saved = File.createTempFile("declaration", ".taxx");
		saved.deleteOnExit();
		ToolContext tool = new ToolContext(declaration.getContext()) {
			@Override
			public File chooseDeclarationFile(boolean open) {
				return saved;
			}
		};
		declaration.getContext().setMainModule(tool);
		tool.showTaxData(declaration);
		SwingUtilities.invokeAndWait(() -> {
		});
		Annexe5Neuchatel building = (Annexe5Neuchatel) ((PropertySection) declaration.getModule((byte) 27)).getEntryAt(0);
		TableModel costs = building.bindField(NeFields.MAINTENANCE_TABLE);
		costs.appendRow();
		PageView view = new PageView(declaration.getContext(), building);
		JTable table = null;
		JTextField street = null;
		for (int i = 0; i < view.getComponentCount(); i++) {
			if (view.getComponent(i) instanceof EditableTablePanel)
				table = (JTable) ((JScrollPane) ((EditableTablePanel) view.getComponent(i)).getComponent(0)).getViewport().getView();
			else if ((view.getComponent(i) instanceof JLabel) && "STREET".equals(((JLabel) view.getComponent(i)).getText()))
				street = (JTextField) view.getComponent(i + 1);
		}
		MainFrame frame = (MainFrame) ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(Prompted.class).newInstance();
		Field frameContext = MainFrame.class.getDeclaredField("context");
		frameContext.setAccessible(true);
		frameContext.set(frame, declaration.getContext());
		declaration.getContext().setMainFrame(frame);
		tool.addPropertyListener("selection", frame);
		Component[] typing = new Component[1];
		KeyboardFocusManager focus = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		KeyboardFocusManager.setCurrentKeyboardFocusManager(new DefaultKeyboardFocusManager() {
			@Override
			public Component getPermanentFocusOwner() {
				return typing[0];
			}
		});
		try {
			JTable cells = table;
			JTextField field = street;
			SwingUtilities.invokeAndWait(() -> {
				tool.setModified(false);
				cells.editCellAt(0, 4);
				typing[0] = cells.getEditorComponent();
				((JTextField) typing[0]).setText("555");
				assertThrows(UnsupportedOperationException.class, frame::confirmLeave);
				assertTrue(tool.isModified());

				tool.setModified(false);
				typing[0] = field;
				field.setText("Rue du Lac 1");
				assertThrows(UnsupportedOperationException.class, frame::confirmLeave);
				assertTrue(tool.isModified());
			});

			assertEquals(555.0, costs.getCell(0, NeFields.MAINTENANCE_COSTS).getAmount());
			assertEquals("Rue du Lac 1", building.bindField(NeFields.STREET).getText());

			SwingUtilities.invokeAndWait(() -> {
				typing[0] = null;
				tool.setModified(false);
				assertTrue(tool.saveDocument());
			});
			assertEquals(tool.getCaptionInfo().getTitle(), ((Prompted) frame).shown);
			assertTrue(((Prompted) frame).shown.endsWith(saved.getName()));

			byte[] unchanged = Files.readAllBytes(saved.toPath());
			SwingUtilities.invokeAndWait(() -> {
				cells.editCellAt(0, 4);
				typing[0] = cells.getEditorComponent();
				((JTextField) typing[0]).setText("777");
				new MainWindowActions(declaration.getContext()).cleanUp();
			});
			assertEquals(777.0, costs.getCell(0, NeFields.MAINTENANCE_COSTS).getAmount());
			assertNull(tool.getCurrentTaxData());
			assertFalse(Arrays.equals(unchanged, Files.readAllBytes(saved.toPath())));
		} finally {
			KeyboardFocusManager.setCurrentKeyboardFocusManager(focus);
		}
	}

	/** The main window, whose save prompt stops here as it asks for the window's title. */
	static class Prompted extends MainFrame {

		Prompted() {
			super(null);
		}

		String shown;

		@Override
		public String getTitle() {
			throw new UnsupportedOperationException("the save prompt");
		}

		@Override
		public void setTitle(String title) {
			shown = title;
		}
	}
}
