/*
 * Builds the domain bindings of one property page by looking up, in fixed tables of rows, which
 * field key of the page's own form stands for each domain value. createBindings first tells
 * private from business pages, then picks the base path and tables. It binds each value whose row
 * has a key for the page, and ends with one table binding for the maintenance costs, holding only
 * the columns the page's form has. findKey is the single lookup all steps share: it matches key
 * namespaces against the namespace of the builder's module. Every path goes through resolvePath
 * with the caller's map before use.
 */
package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AbstractFormItemBuilder;
import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.FieldKey;
import unnamed.ValueModule;

/**
 * Binds one property page to its element of the domain model: the private buildings (A5N in
 * Neuchâtel, A5H in another canton) to /properties/privatePropertyX/, the business buildings
 * (A51CF, A51EF, A51EN, A51EH) to /properties/personal/businessPropertyX/. The page rewrites that
 * generic path to the element it stands for. Each row below names a domain value and the field of
 * each page that holds it; a page binds the fields of its own form.
 */
public class SchemaBindingBuilder extends AbstractFormItemBuilder {

	/**
	 * Each row's first element is appended to one of these bases. For example, PRIVATE plus
	 * "street" gives /properties/privatePropertyX/street, which resolvePath then maps with the
	 * paths argument.
	 */
	private static final String PRIVATE = "/properties/privatePropertyX/";
	private static final String BUSINESS = "/properties/personal/businessPropertyX/";

	/**
	 * Row layout: element 0 is the domain name, and every later element is a FieldKey of one form.
	 * A row may hold a single key, as "location" does, and then only that key's form gets the
	 * value. findKey casts every later element to FieldKey, so each must be one.
	 */
	private static final Object[][] PRIVATE_VALUES = {
			{ "canton", AnnexKeys.locationCode, NeFields.CANTON },
			{ "location", AnnexKeys.location },
			{ "country", NeFields.COUNTRY },
			{ "otherCanton", AnnexKeys.otherCanton },
			{ "foreignCountry", AnnexKeys.foreignCountry },
			{ "commune", AnnexKeys.community, NeFields.MUNICIPALITY },
			{ "street", AnnexKeys.street, NeFields.STREET },
			{ "useA006", AnnexKeys.parcelId, NeFields.CHOICE_A006 },
			{ "useA007", AnnexKeys.folioNumber, NeFields.CHOICE_A007 },
			{ "useA014", AnnexKeys.registerNumber, NeFields.CHOICE_A014 },
			{ "higherFlatRate", AnnexKeys.higherFlatRate, NeFields.CHOICE_A012 },
			{ "lowerFlatRate", AnnexKeys.lowerFlatRate, NeFields.CHOICE_A013 },
			{ "villa", AnnexKeys.villa, NeFields.PROPERTY_TYPE_A008 },
			{ "condominium", AnnexKeys.condominium, NeFields.PROPERTY_TYPE_A009 },
			{ "farm", AnnexKeys.farm, NeFields.PROPERTY_TYPE_A010 },
			{ "underConstruction", AnnexKeys.underConstruction, NeFields.PROPERTY_TYPE_A011 },
			{ "buildingRight", AnnexKeys.buildingRight, NeFields.PROPERTY_TYPE_A015 },
			{ "officialValue", AnnexKeys.officialValue, NeFields.VALUE_N003 },
			{ "ownershipShare", AnnexKeys.ownershipShare },
			{ "coefficient", AnnexKeys.coefficient },
			{ "taxableValue", AnnexKeys.taxableValue, NeFields.TAX_VALUE },
			{ "taxableWealth", AnnexKeys.taxableWealth },
			{ "rentalValue", AnnexKeys.imputedRent, NeFields.VALUE_N006 },
			{ "rentIncome", AnnexKeys.rentIncome, NeFields.VALUE_N007 },
			{ "otherIncome", AnnexKeys.otherIncome, NeFields.VALUE_N008 },
			{ "netIncome", AnnexKeys.netIncome, NeFields.VALUE_N009 },
			{ "grossRent", AnnexKeys.grossRent, NeFields.BASE_VALUE },
			{ "actualCosts", AnnexKeys.actualCosts, NeFields.CLAIMED_AMOUNT },
			{ "flatDeduction", AnnexKeys.flatDeduction, NeFields.LIMIT_OUTPUT },
			{ "actualDeduction", AnnexKeys.actualDeduction, NeFields.AMOUNT_OUTPUT },
	};

	/**
	 * Same layout with up to four keys a row. findKey returns the first key whose namespace is the
	 * page's, so if two keys in a row shared a namespace the earlier one would win.
	 */
	private static final Object[][] BUSINESS_VALUES = {
			{ "swiss", Annex51Fields.SWISS_LOCATION_FLAG, NeTaxFormFieldsEf.checkBox000, SpousePropertyFields.situationOption1 },
			{ "foreign", Annex51Fields.FOREIGN_LOCATION_FLAG, NeTaxFormFieldsEf.checkBox001, SpousePropertyFields.situationOption2 },
			{ "location", Annex51Fields.LOCATION, NeTaxFormFieldsEf.listField000, IntraCantonalKeys.CANTON_NAME, SpousePropertyFields.situationLocation },
			{ "canton", Annex51Fields.COUNTRY, NeTaxFormFieldsEf.cantonCode, IntraCantonalKeys.CANTON, SpousePropertyFields.situationCanton },
			{ "commune", Annex51Fields.MUNICIPALITY, NeTaxFormFieldsEf.textField009, IntraCantonalKeys.COMMUNE, SpousePropertyFields.commune },
			{ "street", Annex51Fields.STREET, NeTaxFormFieldsEf.textField003, IntraCantonalKeys.STREET, SpousePropertyFields.streetAndNumber },
			{ "kindA006", Annex51Fields.BUILDING_KIND_A006, NeTaxFormFieldsEf.checkBox002, IntraCantonalKeys.PROPERTY_TYPE_1, SpousePropertyFields.propertyType1 },
			{ "kindA007", Annex51Fields.BUILDING_KIND_A007, NeTaxFormFieldsEf.checkBox003, IntraCantonalKeys.PROPERTY_TYPE_2, SpousePropertyFields.propertyType2 },
			{ "kindA008", Annex51Fields.BUILDING_KIND_A008, NeTaxFormFieldsEf.checkBox004, IntraCantonalKeys.PROPERTY_TYPE_3, SpousePropertyFields.propertyType3 },
			{ "kindA009", Annex51Fields.BUILDING_KIND_A009, NeTaxFormFieldsEf.checkBox005, IntraCantonalKeys.PROPERTY_TYPE_4, SpousePropertyFields.propertyType4 },
			{ "kindA012", Annex51Fields.BUILDING_KIND_A012, NeTaxFormFieldsEf.checkBox006, IntraCantonalKeys.PROPERTY_TYPE_5, SpousePropertyFields.propertyType5 },
			{ "designation", Annex51Fields.DESIGNATION_A010, NeTaxFormFieldsEf.textField040, IntraCantonalKeys.DESIGNATION, SpousePropertyFields.valueA010 },
			{ "taxValue", Annex51Fields.AMOUNT_N007, NeTaxFormFieldsEf.numberField009, IntraCantonalKeys.FISCAL_VALUE, SpousePropertyFields.valueN007 },
			{ "rentalValue", Annex51Fields.AMOUNT_R1001, NeTaxFormFieldsEf.numberField010, IntraCantonalKeys.RENTAL_VALUE, SpousePropertyFields.valueR1001 },
			{ "ownUseValue", Annex51Fields.AMOUNT_R1003, NeTaxFormFieldsEf.numberField040, IntraCantonalKeys.OWN_USE_VALUE, SpousePropertyFields.valueR1003 },
			{ "incomeShare", Annex51Fields.AMOUNT_N011, NeTaxFormFieldsEf.numberField014, IntraCantonalKeys.INCOME_SHARE, SpousePropertyFields.valueN011 },
			{ "wealthShare", Annex51Fields.AMOUNT_N012, NeTaxFormFieldsEf.numberField015, IntraCantonalKeys.WEALTH_SHARE, SpousePropertyFields.valueN012 },
			{ "exportedIncome", Annex51Fields.AMOUNT_N013, NeTaxFormFieldsEf.numberField016, IntraCantonalKeys.EXPORTED_INCOME, SpousePropertyFields.valueN013 },
			{ "exportedWealth", Annex51Fields.AMOUNT_N014, NeTaxFormFieldsEf.numberField017, IntraCantonalKeys.EXPORTED_WEALTH, SpousePropertyFields.valueN014 },
	};

	/** The maintenance costs table: its key on each page, then the columns of its rows. */
	private static final Object[][] PRIVATE_COSTS = {
			{ "maintenance", AnnexKeys.costGrid, NeFields.MAINTENANCE_TABLE },
			{ "invoiceDate", AnnexKeys.invoiceDate, NeFields.INVOICE_DATE },
			{ "company", AnnexKeys.company, NeFields.COMPANY },
			{ "improvementCosts", AnnexKeys.improvementCosts, NeFields.IMPROVEMENT_COSTS },
			{ "energySavingCosts", AnnexKeys.energySavingCosts, NeFields.ENERGY_SAVING_COSTS },
			{ "maintenanceCosts", AnnexKeys.upkeepCosts, NeFields.MAINTENANCE_COSTS },
			{ "description", AnnexKeys.description, NeFields.EXPENSE_DETAIL_1 },
			{ "remark", AnnexKeys.note, NeFields.EXPENSE_DETAIL_2 },
			{ "total", AnnexKeys.amount, NeFields.EXPENSE_TOTAL },
	};

	/**
	 * Row 0 names the table key and is skipped when columns are gathered. The remark row holds
	 * only two keys, so a page whose form has neither gets no remark column.
	 */
	private static final Object[][] BUSINESS_COSTS = {
			{ "maintenance", Annex51Fields.COSTS_TABLE, NeTaxFormFieldsEf.dataTable000, IntraCantonalKeys.MAINTENANCE_TABLE, SpousePropertyFields.maintenanceTable },
			{ "invoiceDate", Annex51Fields.INVOICE_DATE, NeTaxFormFieldsEf.dateField000, IntraCantonalKeys.INVOICE_DATE, SpousePropertyFields.invoiceDate },
			{ "company", Annex51Fields.COMPANY, NeTaxFormFieldsEf.textField004, IntraCantonalKeys.COMPANY, SpousePropertyFields.contractor },
			{ "improvementCosts", Annex51Fields.IMPROVEMENT_COSTS, NeTaxFormFieldsEf.numberField025, IntraCantonalKeys.IMPROVEMENT_COSTS, SpousePropertyFields.improvementCosts },
			{ "energySavingCosts", Annex51Fields.ENERGY_SAVING_COSTS, NeTaxFormFieldsEf.numberField026, IntraCantonalKeys.ENERGY_SAVING_COSTS, SpousePropertyFields.energySavingCosts },
			{ "maintenanceCosts", Annex51Fields.MAINTENANCE_COSTS, NeTaxFormFieldsEf.numberField027, IntraCantonalKeys.MAINTENANCE_COSTS, SpousePropertyFields.maintenanceCosts },
			{ "description", Annex51Fields.DESCRIPTION, NeTaxFormFieldsEf.textField005, IntraCantonalKeys.WORK_DESCRIPTION, SpousePropertyFields.costDetail1 },
			{ "remark", IntraCantonalKeys.REMARK, SpousePropertyFields.costDetail2 },
			{ "total", Annex51Fields.TOTAL_COSTS, NeTaxFormFieldsEf.numberField024, IntraCantonalKeys.TOTAL_COST, SpousePropertyFields.costAmount },
	};

	public SchemaBindingBuilder(ValueModule page, DataSession session, BindingFactory factory) {
		super(page, session, factory);
	}

	@Override
	public List<Binding> createBindings(DataContext data, Map<String, String> paths) {
		// A page counts as business only when a key of the business table row carries its
		// namespace. Any other page, even one that no row matches, takes the private path and
		// tables.
		boolean business = findKey(BUSINESS_COSTS[0]) != null;
		String base = business ? BUSINESS : PRIVATE;
		List<Binding> list = new ArrayList<Binding>();
		// One context, resolved from the page's base path, is shared by every value binding and by
		// the table binding.
		DataContext context = resolveContext(data, resolvePath(base, paths));
		for (Object[] row : business ? BUSINESS_VALUES : PRIVATE_VALUES) {
			// A row with no key for this page is skipped, so each form binds only the values it
			// has fields for.
			FieldKey key = findKey(row);
			if (key != null) {
				// row[0] is the domain name, so the path is the base plus that name, run through
				// the same path map as the context.
				list.add(createBinding(key, context, resolvePath(base + row[0], paths)));
			}
		}
		Object[][] costs = business ? BUSINESS_COSTS : PRIVATE_COSTS;
		List<String> columns = new ArrayList<String>();
		List<FieldKey> keys = new ArrayList<FieldKey>();
		// Starts at 1 to skip the table row. A column name and its key are added together or not
		// at all, so index i in columns and index i in keys always describe the same column.
		for (int i = 1; i < costs.length; i++) {
			FieldKey key = findKey(costs[i]);
			if (key != null) {
				columns.add((String) costs[i][0]);
				keys.add(key);
			}
		}
		// For a business page findKey(costs[0]) is never null here, since that same lookup chose
		// the business branch. For a private page whose form has neither table key it is null. The
		// table binding is added even when no column matched.
		String table = resolvePath(base + costs[0][0], paths);
		list.add(createTableBinding(findKey(costs[0]), context, table, columns.toArray(new String[columns.size()]),
				keys.toArray(new FieldKey[keys.size()])));
		return list;
	}

	/** The key of the row that belongs to the page's form, or null when the form has no such field. */
	private FieldKey findKey(Object[] row) {
		// Starts at 1 because element 0 is the domain name, not a key. Returns the first match in
		// row order, or null when none of the keys belong to this form.
		for (int i = 1; i < row.length; i++) {
			FieldKey key = (FieldKey) row[i];
			if (key.getNamespace().equals(getModule().getNamespace())) {
				return key;
			}
		}
		return null;
	}
}
