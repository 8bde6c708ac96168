/*
 * Builds the list of bindings that tie keys of TaxFormFields to paths in a data tree rooted at
 * /expenditureTaxation/ and /personalData/. createBindings works through the paths in a fixed
 * sequence. For each group it asks the inherited resolveContext for a DataContext at the group's
 * parent path, then calls bindField with a form key, that context and the full leaf path. Every
 * path string first passes through resolvePath together with the caller's userData. The class
 * keeps no state of its own; the constructor hands its three objects straight to the superclass,
 * which also supplies every helper called here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields and no helpers. Besides its constructor it only overrides createBindings, so
 * how a binding reads or writes its value is decided by the inherited bindField, bindTable and
 * bindDynamicForm, not by this class.
 */
public class TaxFormFieldBindings extends AbstractFormItemBuilder {

	/**
	 * Passes the value module, data session and binding factory to the superclass unchanged and in
	 * the same order. It stores nothing and checks nothing itself.
	 */
	public TaxFormFieldBindings(ValueModule valueModule, DataSession session, BindingFactory bindingFactory) {
		super(valueModule, session, bindingFactory);
	}

	/**
	 * Returns a new list on each call, so two callers never share one list. The method yields 148
	 * bindings, or 149 when the dynamic form for tbz04 is active, in the order of the add calls.
	 * The lines run in order of their full data path. That is why form keys such as nr026 come
	 * before nr025, and why some parent paths get more than one context. The method only passes
	 * context and userData on; it reads neither itself.
	 */
	@Override
	public List<Binding> createBindings(DataContext context, Map<String, String> userData) {
		
		// thiz is a final alias of this, and every helper call below goes through it. The
		// dynamic-form call also passes thiz itself as an argument. Reading each thiz as this
		// changes nothing.
		final TaxFormFieldBindings thiz = this;
		
		// The list is local until the return. If any helper call below throws, the caller gets no
		// partial list. Elements are only appended, never removed or sorted, so the position of
		// each binding depends on every line above it. Adding or removing a line shifts all later
		// positions.
		ArrayList<Binding> bindings = new ArrayList<Binding>();
		
		// Each group follows the same two steps. First it resolves a context for the parent path,
		// which ends in a slash. Then it binds each leaf by its full path, which repeats the
		// parent path and adds the leaf name. Here tx030 and nr035 read description and value
		// under aircrafts. The context string and the leaf strings go through resolvePath
		// separately, so renaming a group means editing every one of them.
		DataContext rootContext_expenditureTaxation_expenditure_aircrafts = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/expenditure/aircrafts/", userData));
		bindings.add(thiz.bindField(TaxFormFields.tx030, rootContext_expenditureTaxation_expenditure_aircrafts, thiz.resolvePath("/expenditureTaxation/expenditure/aircrafts/description", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nr035, rootContext_expenditureTaxation_expenditure_aircrafts, thiz.resolvePath("/expenditureTaxation/expenditure/aircrafts/value", userData)));
		
		// The three numbered pairs map in step: descriptionN binds tx027 plus N and valueN binds
		// nr032 plus N. For example, index 1 gives tx028 and nr033. All descriptions come before
		// all values because the leaves are ordered by name.
		DataContext rootContext_expenditureTaxation_expenditure_cars = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/expenditure/cars/", userData));
		bindings.add(thiz.bindField(TaxFormFields.tx027, rootContext_expenditureTaxation_expenditure_cars, thiz.resolvePath("/expenditureTaxation/expenditure/cars/description0", userData)));
		bindings.add(thiz.bindField(TaxFormFields.tx028, rootContext_expenditureTaxation_expenditure_cars, thiz.resolvePath("/expenditureTaxation/expenditure/cars/description1", userData)));
		bindings.add(thiz.bindField(TaxFormFields.tx029, rootContext_expenditureTaxation_expenditure_cars, thiz.resolvePath("/expenditureTaxation/expenditure/cars/description2", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nr032, rootContext_expenditureTaxation_expenditure_cars, thiz.resolvePath("/expenditureTaxation/expenditure/cars/value0", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nr033, rootContext_expenditureTaxation_expenditure_cars, thiz.resolvePath("/expenditureTaxation/expenditure/cars/value1", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nr034, rootContext_expenditureTaxation_expenditure_cars, thiz.resolvePath("/expenditureTaxation/expenditure/cars/value2", userData)));
		
		// Only costOfLiving is bound under this context. The same parent path is resolved again
		// for relevantAmount further down, because employees through ownedSingleDwelling sort
		// between those two leaves.
		DataContext rootContext_expenditureTaxation_expenditure = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/expenditure/", userData));
		bindings.add(thiz.bindField(TaxFormFields.nr012, rootContext_expenditureTaxation_expenditure, thiz.resolvePath("/expenditureTaxation/expenditure/costOfLiving", userData)));
		
		// count binds nr031 while the three nameAndAddress lines bind tx024 to tx026. Each leaf's
		// key is written on its own line and does not come from its position in the group.
		DataContext rootContext_expenditureTaxation_expenditure_employees = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/expenditure/employees/", userData));
		bindings.add(thiz.bindField(TaxFormFields.nr031, rootContext_expenditureTaxation_expenditure_employees, thiz.resolvePath("/expenditureTaxation/expenditure/employees/count", userData)));
		bindings.add(thiz.bindField(TaxFormFields.tx024, rootContext_expenditureTaxation_expenditure_employees, thiz.resolvePath("/expenditureTaxation/expenditure/employees/nameAndAddress0", userData)));
		bindings.add(thiz.bindField(TaxFormFields.tx025, rootContext_expenditureTaxation_expenditure_employees, thiz.resolvePath("/expenditureTaxation/expenditure/employees/nameAndAddress1", userData)));
		bindings.add(thiz.bindField(TaxFormFields.tx026, rootContext_expenditureTaxation_expenditure_employees, thiz.resolvePath("/expenditureTaxation/expenditure/employees/nameAndAddress2", userData)));
		
		// count and value bind nr038 and nr039. Both keys are nr keys, unlike the aircrafts and
		// cars groups, where descriptions take tx keys.
		DataContext rootContext_expenditureTaxation_expenditure_horses = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/expenditure/horses/", userData));
		bindings.add(thiz.bindField(TaxFormFields.nr038, rootContext_expenditureTaxation_expenditure_horses, thiz.resolvePath("/expenditureTaxation/expenditure/horses/count", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nr039, rootContext_expenditureTaxation_expenditure_horses, thiz.resolvePath("/expenditureTaxation/expenditure/horses/value", userData)));
		
		// annualRent binds nr026 before dailyMonthlyRent binds nr025, because the leaves follow
		// name order, not key order. rent is a third, separate leaf bound to nr027. Nothing here
		// derives one rent from another.
		DataContext rootContext_expenditureTaxation_expenditure_hotel = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/expenditure/hotel/", userData));
		bindings.add(thiz.bindField(TaxFormFields.nr026, rootContext_expenditureTaxation_expenditure_hotel, thiz.resolvePath("/expenditureTaxation/expenditure/hotel/annualRent", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nr025, rootContext_expenditureTaxation_expenditure_hotel, thiz.resolvePath("/expenditureTaxation/expenditure/hotel/dailyMonthlyRent", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nr027, rootContext_expenditureTaxation_expenditure_hotel, thiz.resolvePath("/expenditureTaxation/expenditure/hotel/rent", userData)));
		
		// description binds tx045 while value binds nr040. The tx and nr numbers of one group do
		// not share a sequence.
		DataContext rootContext_expenditureTaxation_expenditure_householdEffects = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/expenditure/householdEffects/", userData));
		bindings.add(thiz.bindField(TaxFormFields.tx045, rootContext_expenditureTaxation_expenditure_householdEffects, thiz.resolvePath("/expenditureTaxation/expenditure/householdEffects/description", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nr040, rootContext_expenditureTaxation_expenditure_householdEffects, thiz.resolvePath("/expenditureTaxation/expenditure/householdEffects/value", userData)));
		
		// numberOfRooms and rentalValue also appear under ownedSingleDwelling, where they bind
		// nr019 and nr021. Here they bind nr023 and nr024, so the same leaf name under a different
		// parent always gets its own key.
		DataContext rootContext_expenditureTaxation_expenditure_ownedMultipleDwelling = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/expenditure/ownedMultipleDwelling/", userData));
		bindings.add(thiz.bindField(TaxFormFields.tx023, rootContext_expenditureTaxation_expenditure_ownedMultipleDwelling, thiz.resolvePath("/expenditureTaxation/expenditure/ownedMultipleDwelling/floor", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nr023, rootContext_expenditureTaxation_expenditure_ownedMultipleDwelling, thiz.resolvePath("/expenditureTaxation/expenditure/ownedMultipleDwelling/numberOfRooms", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nr024, rootContext_expenditureTaxation_expenditure_ownedMultipleDwelling, thiz.resolvePath("/expenditureTaxation/expenditure/ownedMultipleDwelling/rentalValue", userData)));
		
		DataContext rootContext_expenditureTaxation_expenditure_ownedSingleDwelling = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/expenditure/ownedSingleDwelling/", userData));
		// Field numbers in this group run out of order (nr017, nr016, then nr020, nr019,
		// nr015, nr018, nr021) because the lines follow the leaf names alphabetically.
		bindings.add(thiz.bindField(TaxFormFields.nr017, rootContext_expenditureTaxation_expenditure_ownedSingleDwelling, thiz.resolvePath("/expenditureTaxation/expenditure/ownedSingleDwelling/constructionYear", userData)));
		// improvements binds nr016 and is the second line of the group even though nr015 belongs
		// to purchasePrice further down.
		bindings.add(thiz.bindField(TaxFormFields.nr016, rootContext_expenditureTaxation_expenditure_ownedSingleDwelling, thiz.resolvePath("/expenditureTaxation/expenditure/ownedSingleDwelling/improvements", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nr020, rootContext_expenditureTaxation_expenditure_ownedSingleDwelling, thiz.resolvePath("/expenditureTaxation/expenditure/ownedSingleDwelling/numberOfGarages", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nr019, rootContext_expenditureTaxation_expenditure_ownedSingleDwelling, thiz.resolvePath("/expenditureTaxation/expenditure/ownedSingleDwelling/numberOfRooms", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nr015, rootContext_expenditureTaxation_expenditure_ownedSingleDwelling, thiz.resolvePath("/expenditureTaxation/expenditure/ownedSingleDwelling/purchasePrice", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nr018, rootContext_expenditureTaxation_expenditure_ownedSingleDwelling, thiz.resolvePath("/expenditureTaxation/expenditure/ownedSingleDwelling/purchaseYear", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nr021, rootContext_expenditureTaxation_expenditure_ownedSingleDwelling, thiz.resolvePath("/expenditureTaxation/expenditure/ownedSingleDwelling/rentalValue", userData)));
		
		// Resolves /expenditureTaxation/expenditure/ again instead of reusing the variable from
		// the costOfLiving group. The _0 suffix only keeps the variable name unique.
		DataContext rootContext_expenditureTaxation_expenditure_0 = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/expenditure/", userData));
		bindings.add(thiz.bindField(TaxFormFields.nr013, rootContext_expenditureTaxation_expenditure_0, thiz.resolvePath("/expenditureTaxation/expenditure/relevantAmount", userData)));
		
		// text0 to text3 bind txBemerkungen1 to txBemerkungen4. The path index starts at 0 and the
		// key number at 1, so text2 binds txBemerkungen3.
		DataContext rootContext_expenditureTaxation_expenditure_remarks = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/expenditure/remarks/", userData));
		bindings.add(thiz.bindField(TaxFormFields.txBemerkungen1, rootContext_expenditureTaxation_expenditure_remarks, thiz.resolvePath("/expenditureTaxation/expenditure/remarks/text0", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txBemerkungen2, rootContext_expenditureTaxation_expenditure_remarks, thiz.resolvePath("/expenditureTaxation/expenditure/remarks/text1", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txBemerkungen3, rootContext_expenditureTaxation_expenditure_remarks, thiz.resolvePath("/expenditureTaxation/expenditure/remarks/text2", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txBemerkungen4, rootContext_expenditureTaxation_expenditure_remarks, thiz.resolvePath("/expenditureTaxation/expenditure/remarks/text3", userData)));
		
		// annualRent here binds nr014, not the nr026 used by annualRent under hotel. landlord
		// binds tx022.
		DataContext rootContext_expenditureTaxation_expenditure_rental = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/expenditure/rental/", userData));
		bindings.add(thiz.bindField(TaxFormFields.nr014, rootContext_expenditureTaxation_expenditure_rental, thiz.resolvePath("/expenditureTaxation/expenditure/rental/annualRent", userData)));
		bindings.add(thiz.bindField(TaxFormFields.tx022, rootContext_expenditureTaxation_expenditure_rental, thiz.resolvePath("/expenditureTaxation/expenditure/rental/landlord", userData)));
		
		// total binds nr028 but comes last, because total sorts after family and other. Each of
		// the three leaves is bound on its own, and nothing here computes total from the other
		// two.
		DataContext rootContext_expenditureTaxation_expenditure_supportedPersons = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/expenditure/supportedPersons/", userData));
		bindings.add(thiz.bindField(TaxFormFields.nr029, rootContext_expenditureTaxation_expenditure_supportedPersons, thiz.resolvePath("/expenditureTaxation/expenditure/supportedPersons/family", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nr030, rootContext_expenditureTaxation_expenditure_supportedPersons, thiz.resolvePath("/expenditureTaxation/expenditure/supportedPersons/other", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nr028, rootContext_expenditureTaxation_expenditure_supportedPersons, thiz.resolvePath("/expenditureTaxation/expenditure/supportedPersons/total", userData)));
		
		// Two indexed pairs. Index 0 binds tx031 and nr036, and index 1 binds tx032 and nr037.
		DataContext rootContext_expenditureTaxation_expenditure_watercrafts = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/expenditure/watercrafts/", userData));
		bindings.add(thiz.bindField(TaxFormFields.tx031, rootContext_expenditureTaxation_expenditure_watercrafts, thiz.resolvePath("/expenditureTaxation/expenditure/watercrafts/description0", userData)));
		bindings.add(thiz.bindField(TaxFormFields.tx032, rootContext_expenditureTaxation_expenditure_watercrafts, thiz.resolvePath("/expenditureTaxation/expenditure/watercrafts/description1", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nr036, rootContext_expenditureTaxation_expenditure_watercrafts, thiz.resolvePath("/expenditureTaxation/expenditure/watercrafts/value0", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nr037, rootContext_expenditureTaxation_expenditure_watercrafts, thiz.resolvePath("/expenditureTaxation/expenditure/watercrafts/value1", userData)));
		
		// line0 to line5 bind txAdresse1 to txAdresse6, and mailIn0 and mailIn1 bind
		// txAdresseSenden1 and txAdresseSenden2. As in the remarks group, key numbers count from 1
		// while path indices count from 0. useRepresentative binds cb013 under the same context.
		DataContext rootContext_expenditureTaxation_personalData_address = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/personalData/address/", userData));
		bindings.add(thiz.bindField(TaxFormFields.txAdresse1, rootContext_expenditureTaxation_personalData_address, thiz.resolvePath("/expenditureTaxation/personalData/address/line0", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txAdresse2, rootContext_expenditureTaxation_personalData_address, thiz.resolvePath("/expenditureTaxation/personalData/address/line1", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txAdresse3, rootContext_expenditureTaxation_personalData_address, thiz.resolvePath("/expenditureTaxation/personalData/address/line2", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txAdresse4, rootContext_expenditureTaxation_personalData_address, thiz.resolvePath("/expenditureTaxation/personalData/address/line3", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txAdresse5, rootContext_expenditureTaxation_personalData_address, thiz.resolvePath("/expenditureTaxation/personalData/address/line4", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txAdresse6, rootContext_expenditureTaxation_personalData_address, thiz.resolvePath("/expenditureTaxation/personalData/address/line5", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txAdresseSenden1, rootContext_expenditureTaxation_personalData_address, thiz.resolvePath("/expenditureTaxation/personalData/address/mailIn0", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txAdresseSenden2, rootContext_expenditureTaxation_personalData_address, thiz.resolvePath("/expenditureTaxation/personalData/address/mailIn1", userData)));
		bindings.add(thiz.bindField(TaxFormFields.cb013, rootContext_expenditureTaxation_personalData_address, thiz.resolvePath("/expenditureTaxation/personalData/address/useRepresentative", userData)));
		
		// cb007 and cb008 are both bound to isOccupiedAbroad, and cb005 and cb006 both to
		// isOccupiedLocal. Each of these paths therefore feeds two form keys. How each key treats
		// the shared value is left to bindField.
		DataContext rootContext_expenditureTaxation_personalData = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/personalData/", userData));
		bindings.add(thiz.bindField(TaxFormFields.cb007, rootContext_expenditureTaxation_personalData, thiz.resolvePath("/expenditureTaxation/personalData/isOccupiedAbroad", userData)));
		bindings.add(thiz.bindField(TaxFormFields.cb008, rootContext_expenditureTaxation_personalData, thiz.resolvePath("/expenditureTaxation/personalData/isOccupiedAbroad", userData)));
		bindings.add(thiz.bindField(TaxFormFields.cb005, rootContext_expenditureTaxation_personalData, thiz.resolvePath("/expenditureTaxation/personalData/isOccupiedLocal", userData)));
		bindings.add(thiz.bindField(TaxFormFields.cb006, rootContext_expenditureTaxation_personalData, thiz.resolvePath("/expenditureTaxation/personalData/isOccupiedLocal", userData)));
		// locationAndDate is one leaf bound to txOrtDatum. It is a single text path, not separate
		// place and date leaves.
		bindings.add(thiz.bindField(TaxFormFields.txOrtDatum, rootContext_expenditureTaxation_personalData, thiz.resolvePath("/expenditureTaxation/personalData/locationAndDate", userData)));
		bindings.add(thiz.bindField(TaxFormFields.tx013, rootContext_expenditureTaxation_personalData, thiz.resolvePath("/expenditureTaxation/personalData/occupationAbroad", userData)));
		
		// p1 and p2 hold the same five leaves. The p1 group binds keys ending in _ST, and the p2
		// group binds keys ending in _EG. nationality0 and nationality1 keep the 0-based index in
		// their keys, unlike the remarks and address groups.
		DataContext rootContext_expenditureTaxation_personalData_p1 = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/personalData/p1/", userData));
		bindings.add(thiz.bindField(TaxFormFields.dtEinreiseCH_ST, rootContext_expenditureTaxation_personalData_p1, thiz.resolvePath("/expenditureTaxation/personalData/p1/entryDateCH", userData)));
		bindings.add(thiz.bindField(TaxFormFields.dtEinreiseGemeinde_ST, rootContext_expenditureTaxation_personalData_p1, thiz.resolvePath("/expenditureTaxation/personalData/p1/entryDateMunicipality", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txHeimatsstaat_ST0, rootContext_expenditureTaxation_personalData_p1, thiz.resolvePath("/expenditureTaxation/personalData/p1/nationality0", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txHeimatsstaat_ST1, rootContext_expenditureTaxation_personalData_p1, thiz.resolvePath("/expenditureTaxation/personalData/p1/nationality1", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txUnterschrift_ST, rootContext_expenditureTaxation_personalData_p1, thiz.resolvePath("/expenditureTaxation/personalData/p1/signature", userData)));
		
		// Mirrors the p1 group line for line. Nothing loops over the two groups, so a leaf added
		// to one needs its own line in the other.
		DataContext rootContext_expenditureTaxation_personalData_p2 = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/personalData/p2/", userData));
		bindings.add(thiz.bindField(TaxFormFields.dtEinreiseCH_EG, rootContext_expenditureTaxation_personalData_p2, thiz.resolvePath("/expenditureTaxation/personalData/p2/entryDateCH", userData)));
		bindings.add(thiz.bindField(TaxFormFields.dtEinreiseGemeinde_EG, rootContext_expenditureTaxation_personalData_p2, thiz.resolvePath("/expenditureTaxation/personalData/p2/entryDateMunicipality", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txHeimatsstaat_EG0, rootContext_expenditureTaxation_personalData_p2, thiz.resolvePath("/expenditureTaxation/personalData/p2/nationality0", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txHeimatsstaat_EG1, rootContext_expenditureTaxation_personalData_p2, thiz.resolvePath("/expenditureTaxation/personalData/p2/nationality1", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txUnterschrift_EG, rootContext_expenditureTaxation_personalData_p2, thiz.resolvePath("/expenditureTaxation/personalData/p2/signature", userData)));
		
		// The stay index does not map to the key number by a fixed offset. previousStay0 binds
		// keys numbered 1, previousStay1 binds keys numbered 3, previousStay2 binds keys numbered
		// 2 and previousStay3 binds keys numbered 4. Read each group's keys from its own lines.
		DataContext rootContext_expenditureTaxation_personalData_previousStay_0 = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/personalData/previousStay0/", userData));
		bindings.add(thiz.bindField(TaxFormFields.dtDauerVom1, rootContext_expenditureTaxation_personalData_previousStay_0, thiz.resolvePath("/expenditureTaxation/personalData/previousStay0/begin", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txOrt1, rootContext_expenditureTaxation_personalData_previousStay_0, thiz.resolvePath("/expenditureTaxation/personalData/previousStay0/city", userData)));
		bindings.add(thiz.bindField(TaxFormFields.dtDauerBis1, rootContext_expenditureTaxation_personalData_previousStay_0, thiz.resolvePath("/expenditureTaxation/personalData/previousStay0/end", userData)));
		
		// In each stay group, begin, city and end bind dtDauerVom, txOrt and dtDauerBis with the
		// group's number. Index 1 uses the number 3.
		DataContext rootContext_expenditureTaxation_personalData_previousStay_1 = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/personalData/previousStay1/", userData));
		bindings.add(thiz.bindField(TaxFormFields.dtDauerVom3, rootContext_expenditureTaxation_personalData_previousStay_1, thiz.resolvePath("/expenditureTaxation/personalData/previousStay1/begin", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txOrt3, rootContext_expenditureTaxation_personalData_previousStay_1, thiz.resolvePath("/expenditureTaxation/personalData/previousStay1/city", userData)));
		bindings.add(thiz.bindField(TaxFormFields.dtDauerBis3, rootContext_expenditureTaxation_personalData_previousStay_1, thiz.resolvePath("/expenditureTaxation/personalData/previousStay1/end", userData)));
		
		// Index 2 uses the number 2. This is the only stay group besides index 0 whose key number
		// differs from its index by a plain amount.
		DataContext rootContext_expenditureTaxation_personalData_previousStay_2 = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/personalData/previousStay2/", userData));
		bindings.add(thiz.bindField(TaxFormFields.dtDauerVom2, rootContext_expenditureTaxation_personalData_previousStay_2, thiz.resolvePath("/expenditureTaxation/personalData/previousStay2/begin", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txOrt2, rootContext_expenditureTaxation_personalData_previousStay_2, thiz.resolvePath("/expenditureTaxation/personalData/previousStay2/city", userData)));
		bindings.add(thiz.bindField(TaxFormFields.dtDauerBis2, rootContext_expenditureTaxation_personalData_previousStay_2, thiz.resolvePath("/expenditureTaxation/personalData/previousStay2/end", userData)));
		
		DataContext rootContext_expenditureTaxation_personalData_previousStay_3 = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/personalData/previousStay3/", userData));
		bindings.add(thiz.bindField(TaxFormFields.dtDauerVom4, rootContext_expenditureTaxation_personalData_previousStay_3, thiz.resolvePath("/expenditureTaxation/personalData/previousStay3/begin", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txOrt4, rootContext_expenditureTaxation_personalData_previousStay_3, thiz.resolvePath("/expenditureTaxation/personalData/previousStay3/city", userData)));
		bindings.add(thiz.bindField(TaxFormFields.dtDauerBis4, rootContext_expenditureTaxation_personalData_previousStay_3, thiz.resolvePath("/expenditureTaxation/personalData/previousStay3/end", userData)));
		
		// personalData is resolved a second time because wasOccupiedLast10y and wasTaxableLast10y
		// sort after the p1, p2 and previousStay groups. Each of these paths also feeds two keys:
		// cb009 and cb010 share wasOccupiedLast10y, and cb011 and cb012 share wasTaxableLast10y.
		DataContext rootContext_expenditureTaxation_personalData_1 = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/personalData/", userData));
		bindings.add(thiz.bindField(TaxFormFields.cb009, rootContext_expenditureTaxation_personalData_1, thiz.resolvePath("/expenditureTaxation/personalData/wasOccupiedLast10y", userData)));
		bindings.add(thiz.bindField(TaxFormFields.cb010, rootContext_expenditureTaxation_personalData_1, thiz.resolvePath("/expenditureTaxation/personalData/wasOccupiedLast10y", userData)));
		bindings.add(thiz.bindField(TaxFormFields.cb011, rootContext_expenditureTaxation_personalData_1, thiz.resolvePath("/expenditureTaxation/personalData/wasTaxableLast10y", userData)));
		bindings.add(thiz.bindField(TaxFormFields.cb012, rootContext_expenditureTaxation_personalData_1, thiz.resolvePath("/expenditureTaxation/personalData/wasTaxableLast10y", userData)));
		
		// The keys follow their own numbering: assetManagement binds nrz15a, expenses nrz15,
		// grossTotal nrz14 and netTotal nrz16. netTotal is bound like any other field, and nothing
		// here derives it from grossTotal and expenses.
		DataContext rootContext_expenditureTaxation_revenue_abroad = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/revenue/abroad/", userData));
		bindings.add(thiz.bindField(TaxFormFields.nrz15a, rootContext_expenditureTaxation_revenue_abroad, thiz.resolvePath("/expenditureTaxation/revenue/abroad/assetManagement", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz15, rootContext_expenditureTaxation_revenue_abroad, thiz.resolvePath("/expenditureTaxation/revenue/abroad/expenses", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz14, rootContext_expenditureTaxation_revenue_abroad, thiz.resolvePath("/expenditureTaxation/revenue/abroad/grossTotal", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz16, rootContext_expenditureTaxation_revenue_abroad, thiz.resolvePath("/expenditureTaxation/revenue/abroad/netTotal", userData)));
		
		// other1 and other2 are child groups with the same two leaves. Their keys end in b1 and
		// b2, matching the digit in the path.
		DataContext rootContext_expenditureTaxation_revenue_abroad_other1 = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/revenue/abroad/other1/", userData));
		bindings.add(thiz.bindField(TaxFormFields.txz15b1, rootContext_expenditureTaxation_revenue_abroad_other1, thiz.resolvePath("/expenditureTaxation/revenue/abroad/other1/description", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz15b1, rootContext_expenditureTaxation_revenue_abroad_other1, thiz.resolvePath("/expenditureTaxation/revenue/abroad/other1/expenses", userData)));
		
		DataContext rootContext_expenditureTaxation_revenue_abroad_other2 = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/revenue/abroad/other2/", userData));
		bindings.add(thiz.bindField(TaxFormFields.txz15b2, rootContext_expenditureTaxation_revenue_abroad_other2, thiz.resolvePath("/expenditureTaxation/revenue/abroad/other2/description", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz15b2, rootContext_expenditureTaxation_revenue_abroad_other2, thiz.resolvePath("/expenditureTaxation/revenue/abroad/other2/expenses", userData)));
		
		// This second context for revenue/abroad covers the per-country leaves with suffixes at,
		// be, ca, de, it, no and us. In most cases the key suffix is the path suffix in upper
		// case. The exceptions are at, which maps to _OS, and ca, which maps to _KA, for example
		// other_at binding nrz14b_OS. The other_ leaves sort before the securities_ leaves, so
		// every nrz14b key is bound before any nrz14a key.
		DataContext rootContext_expenditureTaxation_revenue_abroad_0 = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/revenue/abroad/", userData));
		bindings.add(thiz.bindField(TaxFormFields.nrz14b_OS, rootContext_expenditureTaxation_revenue_abroad_0, thiz.resolvePath("/expenditureTaxation/revenue/abroad/other_at", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz14b_BE, rootContext_expenditureTaxation_revenue_abroad_0, thiz.resolvePath("/expenditureTaxation/revenue/abroad/other_be", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz14b_KA, rootContext_expenditureTaxation_revenue_abroad_0, thiz.resolvePath("/expenditureTaxation/revenue/abroad/other_ca", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz14b_DE, rootContext_expenditureTaxation_revenue_abroad_0, thiz.resolvePath("/expenditureTaxation/revenue/abroad/other_de", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz14b_IT, rootContext_expenditureTaxation_revenue_abroad_0, thiz.resolvePath("/expenditureTaxation/revenue/abroad/other_it", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz14b_NO, rootContext_expenditureTaxation_revenue_abroad_0, thiz.resolvePath("/expenditureTaxation/revenue/abroad/other_no", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz14b_US, rootContext_expenditureTaxation_revenue_abroad_0, thiz.resolvePath("/expenditureTaxation/revenue/abroad/other_us", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz14a_OS, rootContext_expenditureTaxation_revenue_abroad_0, thiz.resolvePath("/expenditureTaxation/revenue/abroad/securities_at", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz14a_BE, rootContext_expenditureTaxation_revenue_abroad_0, thiz.resolvePath("/expenditureTaxation/revenue/abroad/securities_be", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz14a_KA, rootContext_expenditureTaxation_revenue_abroad_0, thiz.resolvePath("/expenditureTaxation/revenue/abroad/securities_ca", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz14a_DE, rootContext_expenditureTaxation_revenue_abroad_0, thiz.resolvePath("/expenditureTaxation/revenue/abroad/securities_de", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz14a_IT, rootContext_expenditureTaxation_revenue_abroad_0, thiz.resolvePath("/expenditureTaxation/revenue/abroad/securities_it", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz14a_NO, rootContext_expenditureTaxation_revenue_abroad_0, thiz.resolvePath("/expenditureTaxation/revenue/abroad/securities_no", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz14a_US, rootContext_expenditureTaxation_revenue_abroad_0, thiz.resolvePath("/expenditureTaxation/revenue/abroad/securities_us", userData)));
		
		// Both the cantonal and federal groups bind max to an lb key and total to an nrz20 key,
		// with the suffixes ICC and IFD. Only the federal group has mode, bound to li003, which
		// sorts between max and total.
		DataContext rootContext_expenditureTaxation_revenue_cantonal = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/revenue/cantonal/", userData));
		bindings.add(thiz.bindField(TaxFormFields.lbMaxICC, rootContext_expenditureTaxation_revenue_cantonal, thiz.resolvePath("/expenditureTaxation/revenue/cantonal/max", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz20_ICC, rootContext_expenditureTaxation_revenue_cantonal, thiz.resolvePath("/expenditureTaxation/revenue/cantonal/total", userData)));
		
		DataContext rootContext_expenditureTaxation_revenue_federal = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/revenue/federal/", userData));
		bindings.add(thiz.bindField(TaxFormFields.lbMaxIFD, rootContext_expenditureTaxation_revenue_federal, thiz.resolvePath("/expenditureTaxation/revenue/federal/max", userData)));
		bindings.add(thiz.bindField(TaxFormFields.li003, rootContext_expenditureTaxation_revenue_federal, thiz.resolvePath("/expenditureTaxation/revenue/federal/mode", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz20_IFD, rootContext_expenditureTaxation_revenue_federal, thiz.resolvePath("/expenditureTaxation/revenue/federal/total", userData)));
		
		// This first of three contexts for revenue/local stops at grossTotal, because the licenses
		// group sorts next. local is resolved again after licenses and once more after pensions.
		DataContext rootContext_expenditureTaxation_revenue_local = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/revenue/local/", userData));
		bindings.add(thiz.bindField(TaxFormFields.nrz11b, rootContext_expenditureTaxation_revenue_local, thiz.resolvePath("/expenditureTaxation/revenue/local/assetManagement", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz6b, rootContext_expenditureTaxation_revenue_local, thiz.resolvePath("/expenditureTaxation/revenue/local/debits", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz11, rootContext_expenditureTaxation_revenue_local, thiz.resolvePath("/expenditureTaxation/revenue/local/deductions", userData)));
		// doubleTaxationRequest binds liz13, an li key among nr keys. Apart from the key name, the
		// binding call is the same as for the numeric leaves around it.
		bindings.add(thiz.bindField(TaxFormFields.liz13, rootContext_expenditureTaxation_revenue_local, thiz.resolvePath("/expenditureTaxation/revenue/local/doubleTaxationRequest", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz11c, rootContext_expenditureTaxation_revenue_local, thiz.resolvePath("/expenditureTaxation/revenue/local/foreignSourceTaxes", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz10, rootContext_expenditureTaxation_revenue_local, thiz.resolvePath("/expenditureTaxation/revenue/local/grossTotal", userData)));
		
		// description binds txz7 and fees binds nrz7. The pair shares a number and differs only in
		// prefix.
		DataContext rootContext_expenditureTaxation_revenue_local_licenses_0 = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/revenue/local/licenses/", userData));
		bindings.add(thiz.bindField(TaxFormFields.txz7, rootContext_expenditureTaxation_revenue_local_licenses_0, thiz.resolvePath("/expenditureTaxation/revenue/local/licenses/description", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz7, rootContext_expenditureTaxation_revenue_local_licenses_0, thiz.resolvePath("/expenditureTaxation/revenue/local/licenses/fees", userData)));
		
		// nrz12 and nrz17 are both bound to netTotal, so one stored value feeds both keys.
		// movables is the only other leaf in this run.
		DataContext rootContext_expenditureTaxation_revenue_local_0 = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/revenue/local/", userData));
		bindings.add(thiz.bindField(TaxFormFields.nrz5, rootContext_expenditureTaxation_revenue_local_0, thiz.resolvePath("/expenditureTaxation/revenue/local/movables", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz12, rootContext_expenditureTaxation_revenue_local_0, thiz.resolvePath("/expenditureTaxation/revenue/local/netTotal", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz17, rootContext_expenditureTaxation_revenue_local_0, thiz.resolvePath("/expenditureTaxation/revenue/local/netTotal", userData)));
		
		// amount binds nrz9b and description binds txz9b, the b variants of the nrz9a key that
		// securitiesDoubleTaxation binds further down.
		DataContext rootContext_expenditureTaxation_revenue_local_otherDoubleTaxation = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/revenue/local/otherDoubleTaxation/", userData));
		bindings.add(thiz.bindField(TaxFormFields.nrz9b, rootContext_expenditureTaxation_revenue_local_otherDoubleTaxation, thiz.resolvePath("/expenditureTaxation/revenue/local/otherDoubleTaxation/amount", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txz9b, rootContext_expenditureTaxation_revenue_local_otherDoubleTaxation, thiz.resolvePath("/expenditureTaxation/revenue/local/otherDoubleTaxation/description", userData)));
		
		// amount, grossAmount and taxRate bind nrz8, nrz8_Fr and nrz8_Prozent, while description
		// binds txz8. Nothing here computes amount from grossAmount and taxRate.
		DataContext rootContext_expenditureTaxation_revenue_local_pensions = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/revenue/local/pensions/", userData));
		bindings.add(thiz.bindField(TaxFormFields.nrz8, rootContext_expenditureTaxation_revenue_local_pensions, thiz.resolvePath("/expenditureTaxation/revenue/local/pensions/amount", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txz8, rootContext_expenditureTaxation_revenue_local_pensions, thiz.resolvePath("/expenditureTaxation/revenue/local/pensions/description", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz8_Fr, rootContext_expenditureTaxation_revenue_local_pensions, thiz.resolvePath("/expenditureTaxation/revenue/local/pensions/grossAmount", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz8_Prozent, rootContext_expenditureTaxation_revenue_local_pensions, thiz.resolvePath("/expenditureTaxation/revenue/local/pensions/taxRate", userData)));
		
		// This third context for /expenditureTaxation/revenue/local/ covers property through
		// securitiesDoubleTaxation, which all sort after pensions.
		DataContext rootContext_expenditureTaxation_revenue_local_1 = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/revenue/local/", userData));
		// Binds the property path as one table, tbz04, rather than as a field. The column-name
		// array and the key array are written side by side with five entries each, and they line
		// up by position. description faces txz4_Lage, type faces txz4_Art, constructionYear faces
		// nrz4_Jahr, taxableCantonal faces nrz4_Wert and amount faces nrz4. A column added to one
		// array at one position needs its key at the same position in the other.
		bindings.add(thiz.bindTable(TaxFormFields.tbz04, rootContext_expenditureTaxation_revenue_local_1, thiz.resolvePath("/expenditureTaxation/revenue/local/property", userData), new String[]{"description", "type", "constructionYear", "taxableCantonal", "amount"},
			new FieldKey[]{TaxFormFields.txz4_Lage, TaxFormFields.txz4_Art, TaxFormFields.nrz4_Jahr, TaxFormFields.nrz4_Wert, TaxFormFields.nrz4 }));
		// the property table is also bound as a dynamic form when that form is active
		if (thiz.isDynamicFormActive(TaxFormFields.tbz04)) {
			// Adds one more binding, right after the table's, only when isDynamicFormActive(tbz04)
			// is true. getRootNode() is cast to DirectoryNode, so a root of any other type throws
			// ClassCastException and no list is returned. The call uses the same context and
			// property path as the table.
			bindings.add(thiz.bindDynamicForm((DirectoryNode)thiz.getRootNode(), rootContext_expenditureTaxation_revenue_local_1, thiz.resolvePath("/expenditureTaxation/revenue/local/property", userData), thiz));
		}
		// propertyMaintenance sorts after property, so it and the next two lines follow the
		// optional dynamic form. Their list positions shift by one depending on
		// isDynamicFormActive.
		bindings.add(thiz.bindField(TaxFormFields.nrz11a, rootContext_expenditureTaxation_revenue_local_1, thiz.resolvePath("/expenditureTaxation/revenue/local/propertyMaintenance", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz6a, rootContext_expenditureTaxation_revenue_local_1, thiz.resolvePath("/expenditureTaxation/revenue/local/securities", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz9a, rootContext_expenditureTaxation_revenue_local_1, thiz.resolvePath("/expenditureTaxation/revenue/local/securitiesDoubleTaxation", userData)));
		
		// taxBase binds nrz18 and total binds nrz19. Each is read from its own path, and nothing
		// here ties them to the cantonal or federal totals.
		DataContext rootContext_expenditureTaxation_revenue_0 = thiz.resolveContext(context, thiz.resolvePath("/expenditureTaxation/revenue/", userData));
		bindings.add(thiz.bindField(TaxFormFields.nrz18, rootContext_expenditureTaxation_revenue_0, thiz.resolvePath("/expenditureTaxation/revenue/taxBase", userData)));
		bindings.add(thiz.bindField(TaxFormFields.nrz19, rootContext_expenditureTaxation_revenue_0, thiz.resolvePath("/expenditureTaxation/revenue/total", userData)));
		
		// /personalData/ is a separate root path, distinct from /expenditureTaxation/personalData/
		// bound above. All five keys from cbGeschieden to cbVerwitwet share the maritalState path,
		// so one stored value reaches each of them. How each key reacts to that value is left to
		// bindField.
		DataContext rootContext_personalData = thiz.resolveContext(context, thiz.resolvePath("/personalData/", userData));
		bindings.add(thiz.bindField(TaxFormFields.txRegisterNr, rootContext_personalData, thiz.resolvePath("/personalData/identification", userData)));
		bindings.add(thiz.bindField(TaxFormFields.cbGeschieden, rootContext_personalData, thiz.resolvePath("/personalData/maritalState", userData)));
		bindings.add(thiz.bindField(TaxFormFields.cbGetrennt, rootContext_personalData, thiz.resolvePath("/personalData/maritalState", userData)));
		bindings.add(thiz.bindField(TaxFormFields.cbLedig, rootContext_personalData, thiz.resolvePath("/personalData/maritalState", userData)));
		bindings.add(thiz.bindField(TaxFormFields.cbVerheiratet, rootContext_personalData, thiz.resolvePath("/personalData/maritalState", userData)));
		bindings.add(thiz.bindField(TaxFormFields.cbVerwitwet, rootContext_personalData, thiz.resolvePath("/personalData/maritalState", userData)));
		
		// These groups reuse the _ST and _EG suffixes of the p1 and p2 groups under
		// /expenditureTaxation/personalData/. Keys with the same suffix read paths in two
		// different trees.
		DataContext rootContext_personalData_p1 = thiz.resolveContext(context, thiz.resolvePath("/personalData/p1/", userData));
		bindings.add(thiz.bindField(TaxFormFields.dtGeburtsdatum_ST, rootContext_personalData_p1, thiz.resolvePath("/personalData/p1/dateOfBirth", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txBeruf_ST, rootContext_personalData_p1, thiz.resolvePath("/personalData/p1/profession", userData)));
		bindings.add(thiz.bindField(TaxFormFields.liKonfession_ST, rootContext_personalData_p1, thiz.resolvePath("/personalData/p1/religion", userData)));
		
		DataContext rootContext_personalData_p2 = thiz.resolveContext(context, thiz.resolvePath("/personalData/p2/", userData));
		bindings.add(thiz.bindField(TaxFormFields.dtGeburtsdatum_EG, rootContext_personalData_p2, thiz.resolvePath("/personalData/p2/dateOfBirth", userData)));
		bindings.add(thiz.bindField(TaxFormFields.txBeruf_EG, rootContext_personalData_p2, thiz.resolvePath("/personalData/p2/profession", userData)));
		bindings.add(thiz.bindField(TaxFormFields.liKonfession_EG, rootContext_personalData_p2, thiz.resolvePath("/personalData/p2/religion", userData)));
		
		// The last group has a single leaf. After it the method returns the list as built, with no
		// further change.
		DataContext rootContext_personalData_taxMunicipality = thiz.resolveContext(context, thiz.resolvePath("/personalData/taxMunicipality/", userData));
		bindings.add(thiz.bindField(TaxFormFields.txVeranlagungsgemeinde, rootContext_personalData_taxMunicipality, thiz.resolvePath("/personalData/taxMunicipality/city", userData)));
		
		return bindings;
	}

}
