/*
 * Builds the data bindings for the family section: child deduction factor, cantonal deduction
 * amounts, a table of children and other persons, insurance totals, alimony revenue and a table of
 * supported persons. One local DataContext is reassigned before each section, so each binding uses
 * the context resolved for its own prefix; every prefix and path passes through replacePath with
 * the caller's map. Each table is bound as a whole, and its rows only when the table already has
 * entries.
 */
package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.AbstractFormItemBuilder;
import unnamed.ValueModule;
import unnamed.DirectoryNode;
import unnamed.FieldKey;

public class FamilyMapper extends AbstractFormItemBuilder {

	public FamilyMapper(ValueModule root, DataSession session, BindingFactory bindingFactory) {
		super(root, session, bindingFactory);
	}

	@Override
	public List<Binding> createBindings(DataContext data,
	                                               Map<String, String> replace) {

		List<Binding> list = new ArrayList<Binding>();

		// Kinder
		DataContext dataContext =
			resolveContext(data, replacePath("/children/", replace));
		list.add(bindValue(PersonDetailsFields.childDeductionFactor,
		                                        dataContext,
		                                        replacePath("/children/displayChildCountWithDeduction",
		                                                                 replace)));

		// Berechnung der Kantonssteuern
		dataContext = resolveContext(data, replacePath("/deductions/cantonal/", replace));
		// The five cantonal deduction amounts share the one context resolved for
		// /deductions/cantonal/.
		list.add(bindValue(PersonDetailsFields.formNumber148,
		                                        dataContext,
		                                        replacePath("/deductions/cantonal/alimonies",
		                                                                 replace)));
		list.add(bindValue(PersonDetailsFields.formNumber151,
		                                        dataContext,
		                                        replacePath("/deductions/cantonal/nonParentalSupervision",
		                                                                 replace)));
		list.add(bindValue(PersonDetailsFields.formNumber161,
		                                        dataContext,
		                                        replacePath("/deductions/cantonal/supportOfPersons",
		                                                                 replace)));
		list.add(bindValue(PersonDetailsFields.formNumber160,
		                                        dataContext,
		                                        replacePath("/deductions/cantonal/taxExemptChildren",
		                                                                 replace)));
		list.add(bindValue(PersonDetailsFields.formNumber159,
		                                        dataContext,
		                                        replacePath("/deductions/cantonal/taxExemptGeneral",
		                                                                 replace)));

		// Erlaeuterung zu Personenbestand
		dataContext = resolveContext(data, replacePath("/extraInput/", replace));
		// Column names and field keys are paired by position, so both arrays must keep the same
		// length, five here; isLivingInTaxablePersonHousehold appears twice, so checkbox000 and
		// checkbox001 are both bound to that one property.
		list.add(bindTable(PersonDetailsFields.table000,
		                            dataContext,
		                            replacePath("/extraInput/childrenAndPersons", replace),
		                            new String[]{
		                                "nameAndAddress",
		                                "birthDate",
			                            "estimatedEducationEnd",
		                                "isLivingInTaxablePersonHousehold",
		                                "isLivingInTaxablePersonHousehold",
		                            },
		                            new FieldKey[]{
		                                PersonDetailsFields.text020,
		                                PersonDetailsFields.date002,
		                                PersonDetailsFields.date003,
		                                PersonDetailsFields.checkbox000,
		                                PersonDetailsFields.checkbox001,
		                            }));
		// An empty table gets only the table binding; with entries, row bindings are added as
		// well, with this mapper passed in to build them.
		if (hasEntries(PersonDetailsFields.table000)) {
			list.add(bindRows((DirectoryNode) getModule(),
			                                dataContext,
			                                replacePath("/extraInput/childrenAndPersons", replace),
			                                this));
		}

		// Abzug Versicherungspraemien und Sparzinsen
		dataContext =
			resolveContext(data,
							 replacePath("/insuranceFeesAndSavingsInterest/deduction/cantonal/",
							                          replace));

		// Binds the same insurance deduction total path that CantonalDeductionMapper binds, here
		// under a PersonDetailsFields key.
		list.add(bindValue(PersonDetailsFields.formNumber146,
		                                    dataContext,
		                                    replacePath("/insuranceFeesAndSavingsInterest/deduction/cantonal/total",
		                                                             replace)));

		// Ausgaben Versicherungspraemien und Sparzinsen
		dataContext =
				resolveContext(data,
								 replacePath("/insuranceFeesAndSavingsInterest/expenses/",
								                          replace));

		// Likewise the insurance expense total, also bound by CantonalDeductionMapper.
		list.add(bindValue(PersonDetailsFields.formNumber146a,
		                                    dataContext,
		                                    replacePath("/insuranceFeesAndSavingsInterest/expenses/total",
		                                                             replace)));

		// Einnahmen
		dataContext = resolveContext(data, replacePath("/revenue/", replace));
		list.add(bindValue(PersonDetailsFields.formNumber094,
		                                        dataContext,
		                                        replacePath("/revenue/totalAlimonies",
                                                    replace)));

		// Anspruch auf Unterstuetzungsabzug
		dataContext =
				resolveContext(data,
								 replacePath("/supportedPersons/",
								                          replace));
		// The supported persons count and the supported persons table share the /supportedPersons/
		// context.
		list.add(bindValue(PersonDetailsFields.supportedPersonsCount,
		                                    dataContext,
		                                    replacePath("/supportedPersons/displayPersonsCount",
		                                                             replace)));
		// As in the first table, isLivingInTaxablePersonHousehold is paired twice, with
		// checkbox037 and checkbox038; birthDate comes last here rather than second.
		list.add(bindTable(PersonDetailsFields.table001,
		                            dataContext,
		                            replacePath("/supportedPersons/supportedPersons", replace),
		                            new String[]{
		                                "name",
		                                "relationDegree",
		                                "isLivingInTaxablePersonHousehold",
		                                "isLivingInTaxablePersonHousehold",
		                                "birthDate"
		                            },
		                            new FieldKey[]{
		                                PersonDetailsFields.personName,
		                                PersonDetailsFields.personRelation,
		                                PersonDetailsFields.checkbox037,
		                                PersonDetailsFields.checkbox038,
		                                PersonDetailsFields.personBirthdate
		                            }));
		// Same rule as for the first table: row bindings only when the table has entries.
		if (hasEntries(PersonDetailsFields.table001)) {
			list.add(bindRows((DirectoryNode) getModule(),
			                                dataContext,
			                                replacePath("/supportedPersons/supportedPersons", replace),
			                                this));
		}
		return list;
	}
}
