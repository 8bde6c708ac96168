/*
 * Opens a new declaration wired to its domain model and checks that the children table (KI_H), the
 * model array at /children/children and each row's KI page stay in step. Typed values reach the
 * model, inserted and moved rows survive a save and reopen with their values, and copy, cut and
 * paste carry a row's KI page with it.
 */
package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.awt.datatransfer.Transferable;

import javax.swing.DefaultListSelectionModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.UtcInstanceContext;

import unnamed.ArrayHandle;
import unnamed.DataSession;
import unnamed.DayCount;
import unnamed.DomainRegistry;
import unnamed.ExpandToYear;
import unnamed.FieldTableModel;
import unnamed.ModuleDataLoader;
import unnamed.SecuritiesNumberProcessor;
import unnamed.TableModel;

/**
 * The children's page (KI_H) of a declaration opened with its data model: the children table is
 * shown, and each child typed in it is a child of the model, with its name and birth date.
 */
class ChildrenTaxFormTest {

	@AfterEach
	void reset() {
		// Installs null so the configuration set by openWithDataModel does not carry over to the
		// next test.
		OutsideCantonAnnexTest.Config.install(null);
	}

	/** A new declaration bound to its data model, as the program opens it. */
	static TaxData openWithDataModel() {
		// The configuration is installed before TaxData is built, and the domain model, builder,
		// class and data provider are registered in the context before the declaration is created.
		OutsideCantonAnnexTest.Config.install(new OutsideCantonAnnexTest.Config());
		InstanceContext context = new UtcInstanceContext(null);
		DomainRegistry registry = context.getDomainModelRegistry();
		registry.register("domain", "com/beltavia/app/NE/domainModel/domain.xml");
		registry.getBuilderFactory().register("securitiesNumber", SecuritiesNumberProcessor.class);
		registry.getClassRegistry().register("expandToYear", ExpandToYear.class);
		registry.put("taxDataProvider", ModuleDataLoader.create());
		TaxData declaration = new TaxData(context);
		declaration.rebuild();
		// Binding to the model follows rebuild here, just as it follows deserialize when the
		// declaration is reopened.
		declaration.registerDomainModelInit();
		return declaration;
	}

	@Test
	void twoChildrenTypedOnThePageReachTheModel() {
		TaxData declaration = openWithDataModel();

		TableModel children = declaration.getTaxCalcSection().bindField(ChildrenFieldKeys.CHILDREN);
		assertFalse(children.isHidden());
		children.addRow();
		children.getCell(0, ChildrenFieldKeys.NAME).setValue("Léa");
		children.getCell(0, ChildrenFieldKeys.BIRTH_DATE).setValue(DayCount.firstDayOf(2012));
		children.addRow();
		children.getCell(1, ChildrenFieldKeys.NAME).setValue("Tom");
		children.getCell(1, ChildrenFieldKeys.BIRTH_DATE).setValue(DayCount.firstDayOf(1995));
		children.getCell(1, ChildrenFieldKeys.SCHOOL).setValue("Université");

		DataSession model = declaration.getDocumentModel();
		// The columns map to model fields: NAME to firstName, BIRTH_DATE to birthDate and SCHOOL
		// to educationLocation, so two typed rows give an array of size 2.
		ArrayHandle taken = model.resolveArrayHandle(model.resolveReference("/children/children"));
		assertEquals(2, taken.size());
		assertEquals("Léa", taken.valueAt(0, "firstName").getValue());
		assertEquals(DayCount.firstDayOf(2012), taken.valueAt(0, "birthDate").getValue());
		assertEquals(DayCount.firstDayOf(1995), taken.valueAt(1, "birthDate").getValue());
		assertEquals("Université", taken.valueAt(1, "educationLocation").getValue());
	}

	/** Insérer and Monter move whole rows: reopened, each child keeps its own school, in the table and in the model. */
	@Test
	void rowsInsertedAndMovedKeepEachChildsValuesWhenReopened() throws Exception {
		TaxData declaration = openWithDataModel();
		TableModel children = declaration.getTaxCalcSection().bindField(ChildrenFieldKeys.CHILDREN);
		FieldTableModel rows = new FieldTableModel(children);
		String[][] typed = { { "Anna", "" }, { "Lea", "Ecole NE" }, { "Paul", "Uni NE" } };
		for (int row = 0; row < typed.length; row++) {
			rows.appendRow();
			rows.setValueAt(typed[row][0], row, children.indexOfKey(ChildrenFieldKeys.NAME));
			rows.setValueAt(typed[row][1], row, children.indexOfKey(ChildrenFieldKeys.SCHOOL));
		}
		// Inserting with row 1 selected puts an empty row there, giving Anna, empty, Lea, Paul;
		// moving row 3 to 2 then gives Anna, empty, Paul, Lea.
		DefaultListSelectionModel second = new DefaultListSelectionModel();
		second.setSelectionInterval(1, 1);
		rows.insertRows(second);
		rows.moveRow(3, 2);

		ByteArrayOutputStream file = new ByteArrayOutputStream();
		declaration.serialize(new DataOutputStream(file));
		// The reopened declaration uses the same context, so the registrations made in
		// openWithDataModel serve it too.
		TaxData reopened = new TaxData(declaration.getContext());
		reopened.deserialize(new DataInputStream(new ByteArrayInputStream(file.toByteArray())));
		reopened.registerDomainModelInit();

		TableModel shown = reopened.getTaxCalcSection().bindField(ChildrenFieldKeys.CHILDREN);
		// Row 1 is the inserted empty row with its five cells blank; rows 2 and 3 hold Paul's and
		// Lea's schools after the move.
		assertEquals("[, , , , ]", shown.getCellTexts(1).toString());
		assertEquals("Uni NE", shown.getCell(2, ChildrenFieldKeys.SCHOOL).getText());
		assertEquals("Ecole NE", shown.getCell(3, ChildrenFieldKeys.SCHOOL).getText());
		DataSession model = reopened.getDocumentModel();
		ArrayHandle taken = model.resolveArrayHandle(model.resolveReference("/children/children"));
		// The model array follows the moved order, so index 3 is Lea with her school.
		assertEquals("Lea", taken.valueAt(3, "firstName").getValue());
		assertEquals("Ecole NE", taken.valueAt(3, "educationLocation").getValue());
	}

	/** Copier and Coller give the pasted child a copy of the row's KI page; Couper and Coller keep the page. */
	@Test
	void aCopiedOrCutRowTakesItsKiPageAlong() {
		ChildrenTaxForm list = openWithDataModel().getTaxCalcSection();
		TableModel children = list.bindField(ChildrenFieldKeys.CHILDREN);
		FieldTableModel rows = new FieldTableModel(children);
		rows.appendRow();
		rows.setValueAt("Léo", 0, children.indexOfKey(ChildrenFieldKeys.NAME));
		// The father's name is kept on the row's KI page, not in the table, so the paste checks
		// below show whether the page travels with the row.
		list.getEntryAt(0).bindField(KiFieldKeys.FATHER_NAME).setText("Paul");
		rows.appendRow();
		DefaultListSelectionModel first = new DefaultListSelectionModel();
		first.setSelectionInterval(0, 0);
		DefaultListSelectionModel second = new DefaultListSelectionModel();
		second.setSelectionInterval(1, 1);
		// Pasting a copy of row 0 onto row 1 still leaves two entries; row 1 gets Paul as father
		// but a page with its own instance id.
		rows.pasteRows(rows.copyRows(first), second);
		assertEquals(2, list.size());
		assertEquals("Paul", list.getEntryAt(1).bindField(KiFieldKeys.FATHER_NAME).getText());
		assertNotEquals(list.getEntryAt(0).getInstanceId(), list.getEntryAt(1).getInstanceId());

		list.getEntryAt(0).bindField(KiFieldKeys.FATHER_NAME).setText("Jean");
		// Cutting row 0 after changing its father to Jean and pasting onto row 1 moves both the
		// name Léo and the page content.
		Transferable cut = rows.cutRows(first);
		rows.pasteRows(cut, second);
		assertEquals(2, list.size());
		assertEquals("Jean", list.getEntryAt(1).bindField(KiFieldKeys.FATHER_NAME).getText());
		assertEquals("Léo", children.getCell(1, ChildrenFieldKeys.NAME).getText());
	}
}
