/*
 * Declares one private group object and, as public static final constants, the typed field objects
 * that hang under it, each built with that group as parent and a fixed name string. The class
 * holds no logic: it reads or writes no values and only creates objects, so other code reaches a
 * field through its constant and works with it through that constant's class. When the class is
 * first initialized, Java builds formGroup from RootSection.root and then runs every remaining
 * initializer in declaration order. Touching any single constant therefore creates all of them at
 * once. Most constants use three arguments; InputField also takes a boolean, and one TextField
 * carries a non-empty third argument.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.CheckboxField;
import unnamed.DateFieldKey;
import unnamed.FormContainer;
import unnamed.FormElement;
import unnamed.InputField;
import unnamed.LabelField;
import unnamed.IntegerFieldKey;
import unnamed.TableField;
import unnamed.TextField;

/**
 * Field definitions of the form group "GH".
 */
public final class TaxFormFields extends FormElement {
	/**
	 * Private, and the class is final, so the single formGroup instance below is the only
	 * TaxFormFields object the program can hold. The constructor adds nothing of its own and hands
	 * parent and name straight to FormElement, so whatever a group does with its parent and name
	 * is decided there.
	 */
	private TaxFormFields(FormContainer parent, String name) {
		super(parent, name);
	}

	/**
	 * This declaration must stay above every field below. Java runs static initializers in textual
	 * order, so a field declared before it would be built while formGroup is still null and would
	 * receive null as its parent. RootSection.root is read only once, when this class is first
	 * initialized, and whatever it holds at that moment becomes the parent of the group.
	 */
	private static final TaxFormFields formGroup = new TaxFormFields(RootSection.root, "GH");

	/**
	 * The Bc inputs, like the Tx inputs further down, pass false as the fourth InputField
	 * argument, while the Li inputs pass true. That flag is the only constructor difference
	 * between these groups, and its effect lives in InputField. A line copied from the wrong group
	 * silently takes the other value.
	 */
	public static final InputField bcPage1 = new InputField(formGroup, "BcPage1", "", false);
	public static final InputField bcPage2 = new InputField(formGroup, "BcPage2", "", false);
	public static final InputField bcPage4 = new InputField(formGroup, "BcPage4", "", false);
	/**
	 * Each checkbox receives formGroup, a name string and an empty third argument. The name string
	 * is the Java identifier with its first letter upper-cased, so cb000 is built as Cb000.
	 * Renaming the constant does not change the string, and changing the string does not rename
	 * the constant; the two must be edited together to stay matched.
	 */
	public static final CheckboxField cb000 = new CheckboxField(formGroup, "Cb000", "");
	public static final CheckboxField cb027 = new CheckboxField(formGroup, "Cb027", "");
	public static final CheckboxField cb028 = new CheckboxField(formGroup, "Cb028", "");
	public static final CheckboxField cb029 = new CheckboxField(formGroup, "Cb029", "");
	public static final CheckboxField cb030 = new CheckboxField(formGroup, "Cb030", "");
	public static final CheckboxField cb031 = new CheckboxField(formGroup, "Cb031", "");
	public static final CheckboxField cb032 = new CheckboxField(formGroup, "Cb032", "");
	public static final CheckboxField cb033 = new CheckboxField(formGroup, "Cb033", "");
	public static final CheckboxField cb034 = new CheckboxField(formGroup, "Cb034", "");
	public static final CheckboxField cb035 = new CheckboxField(formGroup, "Cb035", "");
	public static final CheckboxField cb037 = new CheckboxField(formGroup, "Cb037", "");
	public static final CheckboxField cb038 = new CheckboxField(formGroup, "Cb038", "");
	public static final CheckboxField cb039 = new CheckboxField(formGroup, "Cb039", "");
	public static final CheckboxField cb040 = new CheckboxField(formGroup, "Cb040", "");
	/**
	 * The Conf, Dependant, Independant, EtudiantApprentiAutre and Rentier checkboxes are declared
	 * as _EG/_ST twins of the same type, side by side. When the type or name string of one twin
	 * changes, the other keeps its old form unless it is changed too, and code that handles both
	 * suffixes then sees mismatched fields.
	 */
	public static final CheckboxField cbCelibataire = new CheckboxField(formGroup, "CbCelibataire", "");
	public static final CheckboxField cbConf_Andere_EG = new CheckboxField(formGroup, "CbConf_Andere_EG", "");
	public static final CheckboxField cbConf_Andere_ST = new CheckboxField(formGroup, "CbConf_Andere_ST", "");
	public static final CheckboxField cbConf_CK_EG = new CheckboxField(formGroup, "CbConf_CK_EG", "");
	public static final CheckboxField cbConf_CK_ST = new CheckboxField(formGroup, "CbConf_CK_ST", "");
	public static final CheckboxField cbConf_NO_EG = new CheckboxField(formGroup, "CbConf_NO_EG", "");
	public static final CheckboxField cbConf_NO_ST = new CheckboxField(formGroup, "CbConf_NO_ST", "");
	public static final CheckboxField cbConf_RE_EG = new CheckboxField(formGroup, "CbConf_RE_EG", "");
	public static final CheckboxField cbConf_RE_ST = new CheckboxField(formGroup, "CbConf_RE_ST", "");
	public static final CheckboxField cbConf_RK_EG = new CheckboxField(formGroup, "CbConf_RK_EG", "");
	public static final CheckboxField cbConf_RK_ST = new CheckboxField(formGroup, "CbConf_RK_ST", "");
	public static final CheckboxField cbContributionsPlus = new CheckboxField(formGroup, "CbContributionsPlus", "");
	public static final CheckboxField cbDependant_EG = new CheckboxField(formGroup, "CbDependant_EG", "");
	public static final CheckboxField cbDependant_ST = new CheckboxField(formGroup, "CbDependant_ST", "");
	public static final CheckboxField cbDivorce = new CheckboxField(formGroup, "CbDivorce", "");
	public static final CheckboxField cbEtudiantApprentiAutre_EG = new CheckboxField(formGroup, "CbEtudiantApprentiAutre_EG", "");
	public static final CheckboxField cbEtudiantApprentiAutre_ST = new CheckboxField(formGroup, "CbEtudiantApprentiAutre_ST", "");
	public static final CheckboxField cbGetrenntBesteuert = new CheckboxField(formGroup, "CbGetrenntBesteuert", "");
	public static final CheckboxField cbIndependant_EG = new CheckboxField(formGroup, "CbIndependant_EG", "");
	public static final CheckboxField cbIndependant_ST = new CheckboxField(formGroup, "CbIndependant_ST", "");
	public static final CheckboxField cbIsAusbildung = new CheckboxField(formGroup, "CbIsAusbildung", "");
	public static final CheckboxField cbIsWohnsitzAlternierend = new CheckboxField(formGroup, "CbIsWohnsitzAlternierend", "");
	public static final CheckboxField cbIsWohnsitzAndererElterteil = new CheckboxField(formGroup, "CbIsWohnsitzAndererElterteil", "");
	public static final CheckboxField cbIsWohnsitzDieserElternteil = new CheckboxField(formGroup, "CbIsWohnsitzDieserElternteil", "");
	public static final CheckboxField cbIsWohnsitzEigener = new CheckboxField(formGroup, "CbIsWohnsitzEigener", "");
	public static final CheckboxField cbKonkubinat = new CheckboxField(formGroup, "CbKonkubinat", "");
	public static final CheckboxField cbMandatPerception = new CheckboxField(formGroup, "CbMandatPerception", "");
	public static final CheckboxField cbMarie = new CheckboxField(formGroup, "CbMarie", "");
	public static final CheckboxField cbNorContriuableEpouse = new CheckboxField(formGroup, "CbNorContriuableEpouse", "");
	public static final CheckboxField cbPartenariat = new CheckboxField(formGroup, "CbPartenariat", "");
	public static final CheckboxField cbRentier_EG = new CheckboxField(formGroup, "CbRentier_EG", "");
	public static final CheckboxField cbRentier_ST = new CheckboxField(formGroup, "CbRentier_ST", "");
	public static final CheckboxField cbSepare = new CheckboxField(formGroup, "CbSepare", "");
	public static final CheckboxField cbSorgeAndererElternteil = new CheckboxField(formGroup, "CbSorgeAndererElternteil", "");
	public static final CheckboxField cbSorgeDieserElternteil = new CheckboxField(formGroup, "CbSorgeDieserElternteil", "");
	public static final CheckboxField cbSorgeGemeinsam = new CheckboxField(formGroup, "CbSorgeGemeinsam", "");
	public static final CheckboxField cbVeuf = new CheckboxField(formGroup, "CbVeuf", "");
	/**
	 * The Cbz..._ow checkboxes share their number with Nrz constants further down, for example
	 * Cbz1200_F_ow and Cbz1200_R_ow beside nrz1200_F and nrz1200_R. In this class the shared
	 * number in the name strings is the only tie between them; no line links their objects or
	 * values.
	 */
	public static final CheckboxField cbz1115_ow = new CheckboxField(formGroup, "Cbz1115_ow", "");
	public static final CheckboxField cbz1200_F_ow = new CheckboxField(formGroup, "Cbz1200_F_ow", "");
	public static final CheckboxField cbz1200_R_ow = new CheckboxField(formGroup, "Cbz1200_R_ow", "");
	public static final CheckboxField cbz680_Leasing = new CheckboxField(formGroup, "Cbz680_Leasing", "");
	public static final CheckboxField cbz840_ow = new CheckboxField(formGroup, "Cbz840_ow", "");
	public static final CheckboxField cbz885_ow = new CheckboxField(formGroup, "Cbz885_ow", "");
	public static final CheckboxField cbz890_ow = new CheckboxField(formGroup, "Cbz890_ow", "");
	public static final CheckboxField cbz950_ow = new CheckboxField(formGroup, "Cbz950_ow", "");
	public static final CheckboxField cbz995_ow = new CheckboxField(formGroup, "Cbz995_ow", "");
	/**
	 * These two break the naming rule of the block above. Their name strings are Cb_empty_1 and
	 * Cb_empty_2, with underscores and a lower-case word, while the identifiers are cbEmpty1 and
	 * cbEmpty2. A text search for one spelling will not find the other.
	 */
	public static final CheckboxField cbEmpty1 = new CheckboxField(formGroup, "Cb_empty_1", "");
	public static final CheckboxField cbEmpty2 = new CheckboxField(formGroup, "Cb_empty_2", "");
	/**
	 * childDeductionFactor and nrSupportedPersonsCount are declared as TextField, not
	 * IntegerFieldKey. Code that reads them gets the TextField type.
	 */
	public static final TextField childDeductionFactor = new TextField(formGroup, "ChildDeductionFactor", "");
	/**
	 * Date fields follow the same three-argument pattern as the checkboxes. The interruption dates
	 * come as Debut/Fin pairs numbered 1 and 2, and they sit alongside txInterruptionsMotif1 and
	 * txInterruptionsMotif2 further down. The class therefore holds exactly two interruption rows,
	 * each spread over three separate constants.
	 */
	public static final DateFieldKey dt012 = new DateFieldKey(formGroup, "Dt012", "");
	public static final DateFieldKey dt013 = new DateFieldKey(formGroup, "Dt013", "");
	public static final DateFieldKey dt014 = new DateFieldKey(formGroup, "Dt014", "");
	public static final DateFieldKey dtAusbildung = new DateFieldKey(formGroup, "DtAusbildung", "");
	public static final DateFieldKey dtBirthday = new DateFieldKey(formGroup, "DtBirthday", "");
	public static final DateFieldKey dtInterruptionsDebut1 = new DateFieldKey(formGroup, "DtInterruptionsDebut1", "");
	public static final DateFieldKey dtInterruptionsDebut2 = new DateFieldKey(formGroup, "DtInterruptionsDebut2", "");
	public static final DateFieldKey dtInterruptionsFin1 = new DateFieldKey(formGroup, "DtInterruptionsFin1", "");
	public static final DateFieldKey dtInterruptionsFin2 = new DateFieldKey(formGroup, "DtInterruptionsFin2", "");
	/**
	 * A _EG/_ST pair of birth-date fields, separate from dtBirthday above. All three are
	 * independent DateFieldKey objects under the same group; nothing here copies or derives one
	 * from another.
	 */
	public static final DateFieldKey dtNaissance_EG = new DateFieldKey(formGroup, "DtNaissance_EG", "");
	public static final DateFieldKey dtNaissance_ST = new DateFieldKey(formGroup, "DtNaissance_ST", "");
	/**
	 * Four LabelField constants are created with the same parent and empty third argument as the
	 * input types. Like every other constant in this class, they are built at class initialization
	 * whether or not any code reads them.
	 */
	public static final LabelField lbCoverPro1 = new LabelField(formGroup, "LbCoverPro1", "");
	public static final LabelField lbCoverPro2 = new LabelField(formGroup, "LbCoverPro2", "");
	public static final LabelField lbCoverPro3 = new LabelField(formGroup, "LbCoverPro3", "");
	public static final LabelField lbVisability = new LabelField(formGroup, "LbVisability", "");
	/**
	 * The Li inputs are the InputField group that passes true as the fourth argument. The Pilier
	 * _prz pairs below share the Pilier2 and Pilier3b names with the nrPilier TextField pairs
	 * further down, but only those names connect them.
	 */
	public static final InputField li004 = new InputField(formGroup, "Li004", "", true);
	public static final InputField li005 = new InputField(formGroup, "Li005", "", true);
	public static final InputField li006 = new InputField(formGroup, "Li006", "", true);
	public static final InputField liPilier2_prz_EG = new InputField(formGroup, "LiPilier2_prz_EG", "", true);
	public static final InputField liPilier2_prz_ST = new InputField(formGroup, "LiPilier2_prz_ST", "", true);
	public static final InputField liPilier3b_prz_EG = new InputField(formGroup, "LiPilier3b_prz_EG", "", true);
	public static final InputField liPilier3b_prz_ST = new InputField(formGroup, "LiPilier3b_prz_ST", "", true);
	public static final InputField liSorge = new InputField(formGroup, "LiSorge", "", true);
	public static final InputField liWohnsitz = new InputField(formGroup, "LiWohnsitz", "", true);
	public static final TextField nr115 = new TextField(formGroup, "Nr115", "");
	public static final TextField nr116 = new TextField(formGroup, "Nr116", "");
	public static final TextField nr117 = new TextField(formGroup, "Nr117", "");
	public static final TextField nr118 = new TextField(formGroup, "Nr118", "");
	/**
	 * The Total_EG/Total_ST pairs for 120, 140 and 160 share their numbers with the Tbz120, Tbz140
	 * and Tbz160 tables and with the nrz120, nrz140 and nrz160 pairs below. This class only places
	 * them in the same group; it computes no total from any table or row.
	 */
	public static final TextField nr120Total_EG = new TextField(formGroup, "Nr120Total_EG", "");
	public static final TextField nr120Total_ST = new TextField(formGroup, "Nr120Total_ST", "");
	public static final TextField nr122 = new TextField(formGroup, "Nr122", "");
	public static final TextField nr123 = new TextField(formGroup, "Nr123", "");
	public static final TextField nr124 = new TextField(formGroup, "Nr124", "");
	public static final TextField nr125 = new TextField(formGroup, "Nr125", "");
	public static final TextField nr129 = new TextField(formGroup, "Nr129", "");
	/**
	 * nr133 is a IntegerFieldKey, while most neighbouring Nr fields are TextField. nrTelefon1,
	 * nrTelefon2 and nrz680_Acquisition are the other IntegerFieldKey instances. Each member's
	 * declared type is part of its public signature, so changing the class of one of these fields
	 * changes the type every caller sees when it reads that field.
	 */
	public static final IntegerFieldKey nr133 = new IntegerFieldKey(formGroup, "Nr133", "");
	public static final TextField nr140Total_EG = new TextField(formGroup, "Nr140Total_EG", "");
	public static final TextField nr140Total_ST = new TextField(formGroup, "Nr140Total_ST", "");
	public static final TextField nr160Total_EG = new TextField(formGroup, "Nr160Total_EG", "");
	public static final TextField nr160Total_ST = new TextField(formGroup, "Nr160Total_ST", "");
	/**
	 * The Beitrag fields cover four combinations of Vor or Nach with Andr or _ST, and each has a
	 * companion whose name ends in _T, making eight TextField constants. The _T suffix lands in
	 * different positions: NrBeitragNachAndr_T, but NrBeitragNach_ST_T. Copy the exact string when
	 * adding a similar field.
	 */
	public static final TextField nrBeitragNachAndr = new TextField(formGroup, "NrBeitragNachAndr", "");
	public static final TextField nrBeitragNachAndr_T = new TextField(formGroup, "NrBeitragNachAndr_T", "");
	public static final TextField nrBeitragNach_ST = new TextField(formGroup, "NrBeitragNach_ST", "");
	public static final TextField nrBeitragNach_ST_T = new TextField(formGroup, "NrBeitragNach_ST_T", "");
	public static final TextField nrBeitragVorAndr = new TextField(formGroup, "NrBeitragVorAndr", "");
	public static final TextField nrBeitragVorAndr_T = new TextField(formGroup, "NrBeitragVorAndr_T", "");
	public static final TextField nrBeitragVor_ST = new TextField(formGroup, "NrBeitragVor_ST", "");
	public static final TextField nrBeitragVor_ST_T = new TextField(formGroup, "NrBeitragVor_ST_T", "");
	/**
	 * Net-wage fields in three variants (plain, _BA and _VP), each declared as an _EG/_ST pair,
	 * giving six TextField constants. As with the other pairs, the two halves are separate
	 * objects, and nothing here keeps their values in step.
	 */
	public static final TextField nrNettolohn_BA_EG = new TextField(formGroup, "NrNettolohn_BA_EG", "");
	public static final TextField nrNettolohn_BA_ST = new TextField(formGroup, "NrNettolohn_BA_ST", "");
	public static final TextField nrNettolohn_EG = new TextField(formGroup, "NrNettolohn_EG", "");
	public static final TextField nrNettolohn_ST = new TextField(formGroup, "NrNettolohn_ST", "");
	public static final TextField nrNettolohn_VP_EG = new TextField(formGroup, "NrNettolohn_VP_EG", "");
	public static final TextField nrNettolohn_VP_ST = new TextField(formGroup, "NrNettolohn_VP_ST", "");
	/**
	 * The Pilier text fields cover 1, 2, 3a and 3b, each as an _EG/_ST pair, giving eight
	 * constants. Only 2 and 3b also have _prz inputs in the Li block above.
	 */
	public static final TextField nrPilier1_EG = new TextField(formGroup, "NrPilier1_EG", "");
	public static final TextField nrPilier1_ST = new TextField(formGroup, "NrPilier1_ST", "");
	public static final TextField nrPilier2_EG = new TextField(formGroup, "NrPilier2_EG", "");
	public static final TextField nrPilier2_ST = new TextField(formGroup, "NrPilier2_ST", "");
	public static final TextField nrPilier3a_EG = new TextField(formGroup, "NrPilier3a_EG", "");
	public static final TextField nrPilier3a_ST = new TextField(formGroup, "NrPilier3a_ST", "");
	public static final TextField nrPilier3b_EG = new TextField(formGroup, "NrPilier3b_EG", "");
	public static final TextField nrPilier3b_ST = new TextField(formGroup, "NrPilier3b_ST", "");
	public static final TextField nrSupportedPersonsCount = new TextField(formGroup, "NrSupportedPersonsCount", "");
	public static final IntegerFieldKey nrTelefon1 = new IntegerFieldKey(formGroup, "NrTelefon1", "");
	public static final IntegerFieldKey nrTelefon2 = new IntegerFieldKey(formGroup, "NrTelefon2", "");
	/**
	 * The nrz block is ordered by its name strings compared as text, not by number. That is why
	 * Nrz1115_R through Nrz1200_Repartition_R come before Nrz120_EG: the character 0 sorts before
	 * an underscore, and 12 sorts before 14. Insert new constants by the same text order to keep
	 * lookups in this block predictable.
	 */
	public static final TextField nrz1115_R = new TextField(formGroup, "Nrz1115_R", "");
	public static final TextField nrz1140_R = new TextField(formGroup, "Nrz1140_R", "");
	public static final TextField nrz1160_F = new TextField(formGroup, "Nrz1160_F", "");
	public static final TextField nrz1160_R = new TextField(formGroup, "Nrz1160_R", "");
	public static final TextField nrz1180_F = new TextField(formGroup, "Nrz1180_F", "");
	public static final TextField nrz1200_F = new TextField(formGroup, "Nrz1200_F", "");
	public static final TextField nrz1200_R = new TextField(formGroup, "Nrz1200_R", "");
	/**
	 * A Repartition pair for 1200 in _F and _R versions, declared next to the plain nrz1200_F and
	 * nrz1200_R and the two Cbz1200 checkboxes. Five constants carry the 1200 number, and no line
	 * here relates their values.
	 */
	public static final TextField nrz1200_Repartition_F = new TextField(formGroup, "Nrz1200_Repartition_F", "");
	public static final TextField nrz1200_Repartition_R = new TextField(formGroup, "Nrz1200_Repartition_R", "");
	public static final TextField nrz120_EG = new TextField(formGroup, "Nrz120_EG", "");
	public static final TextField nrz120_ST = new TextField(formGroup, "Nrz120_ST", "");
	public static final TextField nrz1220_F = new TextField(formGroup, "Nrz1220_F", "");
	public static final TextField nrz1220_R = new TextField(formGroup, "Nrz1220_R", "");
	public static final TextField nrz140_EG = new TextField(formGroup, "Nrz140_EG", "");
	public static final TextField nrz140_ST = new TextField(formGroup, "Nrz140_ST", "");
	public static final TextField nrz160_EG = new TextField(formGroup, "Nrz160_EG", "");
	public static final TextField nrz160_ST = new TextField(formGroup, "Nrz160_ST", "");
	public static final TextField nrz180_F = new TextField(formGroup, "Nrz180_F", "");
	public static final TextField nrz180_ST = new TextField(formGroup, "Nrz180_ST", "");
	public static final TextField nrz200_EG = new TextField(formGroup, "Nrz200_EG", "");
	public static final TextField nrz200_F = new TextField(formGroup, "Nrz200_F", "");
	public static final TextField nrz220_EG = new TextField(formGroup, "Nrz220_EG", "");
	public static final TextField nrz220_F = new TextField(formGroup, "Nrz220_F", "");
	public static final TextField nrz220_ST = new TextField(formGroup, "Nrz220_ST", "");
	public static final TextField nrz240_EG = new TextField(formGroup, "Nrz240_EG", "");
	public static final TextField nrz240_F = new TextField(formGroup, "Nrz240_F", "");
	public static final TextField nrz240_ST = new TextField(formGroup, "Nrz240_ST", "");
	public static final TextField nrz260_EG = new TextField(formGroup, "Nrz260_EG", "");
	public static final TextField nrz260_ST = new TextField(formGroup, "Nrz260_ST", "");
	public static final TextField nrz280_EG = new TextField(formGroup, "Nrz280_EG", "");
	public static final TextField nrz280_F = new TextField(formGroup, "Nrz280_F", "");
	public static final TextField nrz280_ST = new TextField(formGroup, "Nrz280_ST", "");
	public static final TextField nrz300_EG = new TextField(formGroup, "Nrz300_EG", "");
	public static final TextField nrz300_ST = new TextField(formGroup, "Nrz300_ST", "");
	public static final TextField nrz320_EG = new TextField(formGroup, "Nrz320_EG", "");
	public static final TextField nrz320_ST = new TextField(formGroup, "Nrz320_ST", "");
	public static final TextField nrz340_EG = new TextField(formGroup, "Nrz340_EG", "");
	public static final TextField nrz340_ST = new TextField(formGroup, "Nrz340_ST", "");
	public static final TextField nrz380_EG = new TextField(formGroup, "Nrz380_EG", "");
	public static final TextField nrz380_ST = new TextField(formGroup, "Nrz380_ST", "");
	public static final TextField nrz400_EG = new TextField(formGroup, "Nrz400_EG", "");
	public static final TextField nrz400_ST = new TextField(formGroup, "Nrz400_ST", "");
	public static final TextField nrz420_EG = new TextField(formGroup, "Nrz420_EG", "");
	public static final TextField nrz420_ST = new TextField(formGroup, "Nrz420_ST", "");
	public static final TextField nrz440_EG = new TextField(formGroup, "Nrz440_EG", "");
	public static final TextField nrz440_ST = new TextField(formGroup, "Nrz440_ST", "");
	public static final TextField nrz460_EG = new TextField(formGroup, "Nrz460_EG", "");
	public static final TextField nrz460_ST = new TextField(formGroup, "Nrz460_ST", "");
	public static final TextField nrz480_EG = new TextField(formGroup, "Nrz480_EG", "");
	public static final TextField nrz480_ST = new TextField(formGroup, "Nrz480_ST", "");
	public static final TextField nrz500 = new TextField(formGroup, "Nrz500", "");
	public static final TextField nrz520_F = new TextField(formGroup, "Nrz520_F", "");
	public static final TextField nrz520_R = new TextField(formGroup, "Nrz520_R", "");
	public static final TextField nrz540_F = new TextField(formGroup, "Nrz540_F", "");
	public static final TextField nrz560_F = new TextField(formGroup, "Nrz560_F", "");
	public static final TextField nrz560_R = new TextField(formGroup, "Nrz560_R", "");
	public static final TextField nrz580_F = new TextField(formGroup, "Nrz580_F", "");
	public static final TextField nrz580_R = new TextField(formGroup, "Nrz580_R", "");
	/**
	 * nrz580_R and nrz600_R each have a _brut companion declared directly after them. The
	 * companions are ordinary TextField objects; this class neither derives them from the plain
	 * fields nor checks them against those fields.
	 */
	public static final TextField nrz580_R_brut = new TextField(formGroup, "Nrz580_R_brut", "");
	public static final TextField nrz600_F = new TextField(formGroup, "Nrz600_F", "");
	public static final TextField nrz600_R = new TextField(formGroup, "Nrz600_R", "");
	public static final TextField nrz600_R_brut = new TextField(formGroup, "Nrz600_R_brut", "");
	public static final TextField nrz620_R = new TextField(formGroup, "Nrz620_R", "");
	public static final TextField nrz640_F = new TextField(formGroup, "Nrz640_F", "");
	public static final TextField nrz680 = new TextField(formGroup, "Nrz680", "");
	/**
	 * Number 680 has the largest cluster in the class: nrz680, nrz680_Acquisition, nrz680_Prix and
	 * nrz680_T here, plus cbz680_Leasing, tbz680 and txz680_Modele elsewhere. They span four field
	 * classes, and the shared number in their name strings is the only link the code shows.
	 */
	public static final IntegerFieldKey nrz680_Acquisition = new IntegerFieldKey(formGroup, "Nrz680_Acquisition", "");
	public static final TextField nrz680_Prix = new TextField(formGroup, "Nrz680_Prix", "");
	public static final TextField nrz680_T = new TextField(formGroup, "Nrz680_T", "");
	public static final TextField nrz700_F = new TextField(formGroup, "Nrz700_F", "");
	public static final TextField nrz720_F = new TextField(formGroup, "Nrz720_F", "");
	public static final TextField nrz720_R = new TextField(formGroup, "Nrz720_R", "");
	public static final TextField nrz740_R = new TextField(formGroup, "Nrz740_R", "");
	public static final TextField nrz760_F = new TextField(formGroup, "Nrz760_F", "");
	public static final TextField nrz760_R = new TextField(formGroup, "Nrz760_R", "");
	/**
	 * Four TextField constants end in _R_c: 760, 870, 885 and 950. Each sits directly after its
	 * plain _R field, and all of them are created like any other TextField.
	 */
	public static final TextField nrz760_R_c = new TextField(formGroup, "Nrz760_R_c", "");
	public static final TextField nrz780_R = new TextField(formGroup, "Nrz780_R", "");
	public static final TextField nrz820_R = new TextField(formGroup, "Nrz820_R", "");
	public static final TextField nrz840_EG = new TextField(formGroup, "Nrz840_EG", "");
	public static final TextField nrz840_R = new TextField(formGroup, "Nrz840_R", "");
	public static final TextField nrz840_ST = new TextField(formGroup, "Nrz840_ST", "");
	public static final TextField nrz850_ST = new TextField(formGroup, "Nrz850_ST", "");
	public static final TextField nrz870_EG = new TextField(formGroup, "Nrz870_EG", "");
	public static final TextField nrz870_R = new TextField(formGroup, "Nrz870_R", "");
	/**
	 * This is the only constant in the class whose third constructor argument is not empty. The
	 * text is passed unchanged to TextField, and how it is used depends on that constructor. Keep
	 * it verbatim when editing or copying this line, because a copied neighbour would silently
	 * pass an empty argument instead.
	 */
	public static final TextField nrz870_R_c = new TextField(formGroup, "Nrz870_R_c", "z6.7");
	public static final TextField nrz870_ST = new TextField(formGroup, "Nrz870_ST", "");
	public static final TextField nrz875_R = new TextField(formGroup, "Nrz875_R", "");
	public static final TextField nrz885_R = new TextField(formGroup, "Nrz885_R", "");
	public static final TextField nrz885_R_c = new TextField(formGroup, "Nrz885_R_c", "");
	public static final TextField nrz890_R = new TextField(formGroup, "Nrz890_R", "");
	public static final TextField nrz892_R = new TextField(formGroup, "Nrz892_R", "");
	public static final TextField nrz895_R = new TextField(formGroup, "Nrz895_R", "");
	public static final TextField nrz897_R = new TextField(formGroup, "Nrz897_R", "");
	public static final TextField nrz905_F = new TextField(formGroup, "Nrz905_F", "");
	public static final TextField nrz905_R = new TextField(formGroup, "Nrz905_R", "");
	public static final TextField nrz915_F = new TextField(formGroup, "Nrz915_F", "");
	public static final TextField nrz915_R = new TextField(formGroup, "Nrz915_R", "");
	public static final TextField nrz925_R = new TextField(formGroup, "Nrz925_R", "");
	public static final TextField nrz930_R = new TextField(formGroup, "Nrz930_R", "");
	public static final TextField nrz935_F = new TextField(formGroup, "Nrz935_F", "");
	public static final TextField nrz935_R = new TextField(formGroup, "Nrz935_R", "");
	public static final TextField nrz950_R = new TextField(formGroup, "Nrz950_R", "");
	public static final TextField nrz950_R_c = new TextField(formGroup, "Nrz950_R_c", "");
	public static final TextField nrz995_R = new TextField(formGroup, "Nrz995_R", "");
	/**
	 * Six TableField constants are declared together here; a seventh, ENTRY_TABLE, appears in the
	 * upper-case block at the end. Each table is a direct child of formGroup, the same as the
	 * scalar fields.
	 */
	public static final TableField table001 = new TableField(formGroup, "Table001", "");
	public static final TableField tbEnfantsPlus = new TableField(formGroup, "TbEnfantsPlus", "");
	public static final TableField tbz120 = new TableField(formGroup, "Tbz120", "");
	public static final TableField tbz140 = new TableField(formGroup, "Tbz140", "");
	public static final TableField tbz160 = new TableField(formGroup, "Tbz160", "");
	public static final TableField tbz680 = new TableField(formGroup, "Tbz680", "");
	public static final InputField tx035 = new InputField(formGroup, "Tx035", "", false);
	public static final InputField tx036 = new InputField(formGroup, "Tx036", "", false);
	public static final InputField tx049 = new InputField(formGroup, "Tx049", "", false);
	public static final InputField tx050 = new InputField(formGroup, "Tx050", "", false);
	public static final InputField tx057 = new InputField(formGroup, "Tx057", "", false);
	public static final InputField tx058 = new InputField(formGroup, "Tx058", "", false);
	/**
	 * Numbered line groups fix their length in code: Adr has 1 to 7, Mandataire 1 to 5,
	 * Observations 1 to 6 and Ref 1 to 3. Each extra line would need its own constant and name
	 * string, and code that walks a group must know its length.
	 */
	public static final InputField txAdr1 = new InputField(formGroup, "TxAdr1", "", false);
	public static final InputField txAdr2 = new InputField(formGroup, "TxAdr2", "", false);
	public static final InputField txAdr3 = new InputField(formGroup, "TxAdr3", "", false);
	public static final InputField txAdr4 = new InputField(formGroup, "TxAdr4", "", false);
	public static final InputField txAdr5 = new InputField(formGroup, "TxAdr5", "", false);
	public static final InputField txAdr6 = new InputField(formGroup, "TxAdr6", "", false);
	public static final InputField txAdr7 = new InputField(formGroup, "TxAdr7", "", false);
	public static final InputField txAusbildung = new InputField(formGroup, "TxAusbildung", "", false);
	public static final InputField txAutresRevenus1 = new InputField(formGroup, "TxAutresRevenus1", "", false);
	public static final InputField txAutresRevenus2 = new InputField(formGroup, "TxAutresRevenus2", "", false);
	public static final InputField txClassement = new InputField(formGroup, "TxClassement", "", false);
	public static final InputField txCommune = new InputField(formGroup, "TxCommune", "", false);
	public static final InputField txDonations1 = new InputField(formGroup, "TxDonations1", "", false);
	public static final InputField txDonations2 = new InputField(formGroup, "TxDonations2", "", false);
	public static final InputField txEmail = new InputField(formGroup, "TxEmail", "", false);
	/**
	 * The employer inputs come as two numbered slots, each as an _EG/_ST pair, giving four
	 * InputField constants. Keep all four consistent when changing one.
	 */
	public static final InputField txEmployeur1_EG = new InputField(formGroup, "TxEmployeur1_EG", "", false);
	public static final InputField txEmployeur1_ST = new InputField(formGroup, "TxEmployeur1_ST", "", false);
	public static final InputField txEmployeur2_EG = new InputField(formGroup, "TxEmployeur2_EG", "", false);
	public static final InputField txEmployeur2_ST = new InputField(formGroup, "TxEmployeur2_ST", "", false);
	public static final InputField txEnfantsMineurs1 = new InputField(formGroup, "TxEnfantsMineurs1", "", false);
	public static final InputField txEnfantsMineurs2 = new InputField(formGroup, "TxEnfantsMineurs2", "", false);
	public static final InputField txHeaderClassement = new InputField(formGroup, "TxHeaderClassement", "", false);
	public static final InputField txHeaderCommune = new InputField(formGroup, "TxHeaderCommune", "", false);
	public static final InputField txInterruptionsMotif1 = new InputField(formGroup, "TxInterruptionsMotif1", "", false);
	public static final InputField txInterruptionsMotif2 = new InputField(formGroup, "TxInterruptionsMotif2", "", false);
	public static final InputField txMandataire1 = new InputField(formGroup, "TxMandataire1", "", false);
	public static final InputField txMandataire2 = new InputField(formGroup, "TxMandataire2", "", false);
	public static final InputField txMandataire3 = new InputField(formGroup, "TxMandataire3", "", false);
	public static final InputField txMandataire4 = new InputField(formGroup, "TxMandataire4", "", false);
	public static final InputField txMandataire5 = new InputField(formGroup, "TxMandataire5", "", false);
	/**
	 * txMandataireNrRef sits with the numbered Mandataire lines but carries no number, so code
	 * that walks Mandataire1 to Mandataire5 does not reach it.
	 */
	public static final InputField txMandataireNrRef = new InputField(formGroup, "TxMandataireNrRef", "", false);
	public static final InputField txNomPrenom = new InputField(formGroup, "TxNomPrenom", "", false);
	public static final InputField txObservations1 = new InputField(formGroup, "TxObservations1", "", false);
	public static final InputField txObservations2 = new InputField(formGroup, "TxObservations2", "", false);
	public static final InputField txObservations3 = new InputField(formGroup, "TxObservations3", "", false);
	public static final InputField txObservations4 = new InputField(formGroup, "TxObservations4", "", false);
	public static final InputField txObservations5 = new InputField(formGroup, "TxObservations5", "", false);
	public static final InputField txObservations6 = new InputField(formGroup, "TxObservations6", "", false);
	public static final InputField txPrestationsCapital1 = new InputField(formGroup, "TxPrestationsCapital1", "", false);
	public static final InputField txPrestationsCapital2 = new InputField(formGroup, "TxPrestationsCapital2", "", false);
	public static final InputField txProfession_EG = new InputField(formGroup, "TxProfession_EG", "", false);
	public static final InputField txProfession_ST = new InputField(formGroup, "TxProfession_ST", "", false);
	public static final InputField txRef1 = new InputField(formGroup, "TxRef1", "", false);
	public static final InputField txRef2 = new InputField(formGroup, "TxRef2", "", false);
	public static final InputField txRef3 = new InputField(formGroup, "TxRef3", "", false);
	public static final InputField txSuccessionsNonPartagees1 = new InputField(formGroup, "TxSuccessionsNonPartagees1", "", false);
	public static final InputField txSuccessionsNonPartagees2 = new InputField(formGroup, "TxSuccessionsNonPartagees2", "", false);
	/** Telephone prefix and number as text; they replace the whole numbers nrTelefon1 and nrTelefon2 (moved over in 2015). */
	public static final InputField txTelefon1 = new InputField(formGroup, "TxTelefon1", "", false);
	public static final InputField txTelefon2 = new InputField(formGroup, "TxTelefon2", "", false);
	/**
	 * The Txz inputs share numbers with Nrz text fields declared above: 140, 560, 620, 680, 700
	 * and 780 each appear in both blocks. Only the names tie them together.
	 */
	public static final InputField txz140 = new InputField(formGroup, "Txz140", "", false);
	public static final InputField txz560 = new InputField(formGroup, "Txz560", "", false);
	public static final InputField txz620 = new InputField(formGroup, "Txz620", "", false);
	public static final InputField txz680_Modele = new InputField(formGroup, "Txz680_Modele", "", false);
	public static final InputField txz700 = new InputField(formGroup, "Txz700", "", false);
	public static final InputField txz780 = new InputField(formGroup, "Txz780", "", false);
	/**
	 * The name strings begin with an underscore and are written _to_PP_D1 and _to_PP_T1, while the
	 * identifiers are toPpD1 and toPpT1. Searching for one spelling does not find the other.
	 */
	public static final TextField toPpD1 = new TextField(formGroup, "_to_PP_D1", "");
	public static final TextField toPpT1 = new TextField(formGroup, "_to_PP_T1", "");

	/**
	 * From here on, identifiers are upper case and match their name strings exactly, unlike the
	 * block above. They are still object references built at class initialization, not
	 * compile-time constants, so switch cases and annotation values cannot use them. The four
	 * option checkboxes are independent objects, and nothing here makes them mutually exclusive.
	 */
	public static final CheckboxField PRIMARY_OPTION = new CheckboxField(formGroup, "PRIMARY_OPTION", "");
	public static final CheckboxField SECONDARY_OPTION = new CheckboxField(formGroup, "SECONDARY_OPTION", "");
	public static final CheckboxField THIRD_OPTION = new CheckboxField(formGroup, "THIRD_OPTION", "");
	public static final CheckboxField OPTION_SWITCH = new CheckboxField(formGroup, "OPTION_SWITCH", "");
	public static final TextField SPOUSE_INCOME = new TextField(formGroup, "SPOUSE_INCOME", "");
	public static final TextField PENSION = new TextField(formGroup, "PENSION", "");
	public static final TextField TAXABLE_INCOME = new TextField(formGroup, "TAXABLE_INCOME", "");
	public static final TextField BASIC_ALLOWANCE = new TextField(formGroup, "BASIC_ALLOWANCE", "");
	public static final TextField INSURANCE_DEDUCTION = new TextField(formGroup, "INSURANCE_DEDUCTION", "");
	public static final TextField CARE_DEDUCTION = new TextField(formGroup, "CARE_DEDUCTION", "");
	public static final TextField OTHER_DEDUCTION = new TextField(formGroup, "OTHER_DEDUCTION", "");
	public static final TextField ALLOWED_BENEFIT = new TextField(formGroup, "ALLOWED_BENEFIT", "");
	/**
	 * MAIN_EMPLOYMENT declares P2 before P1, while the self-employed and agriculture fields below
	 * declare P1 first. Callers reach each constant by name, so the order matters only for the
	 * order the constructors run at class initialization.
	 */
	public static final TextField MAIN_EMPLOYMENT_P2 = new TextField(formGroup, "MAIN_EMPLOYMENT_P2", "");
	public static final TextField MAIN_EMPLOYMENT_P1 = new TextField(formGroup, "MAIN_EMPLOYMENT_P1", "");
	public static final TextField SIDE_EMPLOYMENT_P2 = new TextField(formGroup, "SIDE_EMPLOYMENT_P2", "");
	public static final TextField SIDE_EMPLOYMENT_P1 = new TextField(formGroup, "SIDE_EMPLOYMENT_P1", "");
	public static final TextField SECONDARY_EXTRA_FIELD = new TextField(formGroup, "SECONDARY_EXTRA_FIELD", "");
	public static final TextField SUMMARY_VALUE = new TextField(formGroup, "SUMMARY_VALUE", "");
	public static final TextField MAIN_SELF_EMPLOYED_P1 = new TextField(formGroup, "MAIN_SELF_EMPLOYED_P1", "");
	public static final TextField MAIN_AGRICULTURE_P1 = new TextField(formGroup, "MAIN_AGRICULTURE_P1", "");
	public static final TextField MAIN_SELF_EMPLOYED_P2 = new TextField(formGroup, "MAIN_SELF_EMPLOYED_P2", "");
	public static final TextField MAIN_AGRICULTURE_P2 = new TextField(formGroup, "MAIN_AGRICULTURE_P2", "");
	public static final TextField SIDE_SELF_EMPLOYED_P1 = new TextField(formGroup, "SIDE_SELF_EMPLOYED_P1", "");
	public static final TextField SIDE_SELF_EMPLOYED_P2 = new TextField(formGroup, "SIDE_SELF_EMPLOYED_P2", "");
	/**
	 * The P1 series runs from OTHER_INCOME_1_P1 to OTHER_INCOME_15_P1, while the P2 series stops
	 * at OTHER_INCOME_11_P2. Any loop that pairs the two by number has to stop at 11, or it steps
	 * past the last P2 constant.
	 */
	public static final TextField OTHER_INCOME_1_P1 = new TextField(formGroup, "OTHER_INCOME_1_P1", "");
	public static final TextField OTHER_INCOME_2_P1 = new TextField(formGroup, "OTHER_INCOME_2_P1", "");
	public static final TextField OTHER_INCOME_3_P1 = new TextField(formGroup, "OTHER_INCOME_3_P1", "");
	public static final TextField OTHER_INCOME_4_P1 = new TextField(formGroup, "OTHER_INCOME_4_P1", "");
	public static final TextField OTHER_INCOME_5_P1 = new TextField(formGroup, "OTHER_INCOME_5_P1", "");
	public static final TextField OTHER_INCOME_6_P1 = new TextField(formGroup, "OTHER_INCOME_6_P1", "");
	public static final TextField OTHER_INCOME_7_P1 = new TextField(formGroup, "OTHER_INCOME_7_P1", "");
	public static final TextField OTHER_INCOME_8_P1 = new TextField(formGroup, "OTHER_INCOME_8_P1", "");
	public static final TextField OTHER_INCOME_9_P1 = new TextField(formGroup, "OTHER_INCOME_9_P1", "");
	public static final TextField OTHER_INCOME_10_P1 = new TextField(formGroup, "OTHER_INCOME_10_P1", "");
	public static final TextField OTHER_INCOME_11_P1 = new TextField(formGroup, "OTHER_INCOME_11_P1", "");
	public static final TextField OTHER_INCOME_12_P1 = new TextField(formGroup, "OTHER_INCOME_12_P1", "");
	public static final TextField OTHER_INCOME_13_P1 = new TextField(formGroup, "OTHER_INCOME_13_P1", "");
	public static final TextField OTHER_INCOME_14_P1 = new TextField(formGroup, "OTHER_INCOME_14_P1", "");
	public static final TextField OTHER_INCOME_15_P1 = new TextField(formGroup, "OTHER_INCOME_15_P1", "");
	public static final TextField OTHER_INCOME_1_P2 = new TextField(formGroup, "OTHER_INCOME_1_P2", "");
	public static final TextField OTHER_INCOME_2_P2 = new TextField(formGroup, "OTHER_INCOME_2_P2", "");
	public static final TextField OTHER_INCOME_3_P2 = new TextField(formGroup, "OTHER_INCOME_3_P2", "");
	public static final TextField OTHER_INCOME_4_P2 = new TextField(formGroup, "OTHER_INCOME_4_P2", "");
	public static final TextField OTHER_INCOME_5_P2 = new TextField(formGroup, "OTHER_INCOME_5_P2", "");
	public static final TextField OTHER_INCOME_6_P2 = new TextField(formGroup, "OTHER_INCOME_6_P2", "");
	public static final TextField OTHER_INCOME_7_P2 = new TextField(formGroup, "OTHER_INCOME_7_P2", "");
	public static final TextField OTHER_INCOME_8_P2 = new TextField(formGroup, "OTHER_INCOME_8_P2", "");
	public static final TextField OTHER_INCOME_9_P2 = new TextField(formGroup, "OTHER_INCOME_9_P2", "");
	public static final TextField OTHER_INCOME_10_P2 = new TextField(formGroup, "OTHER_INCOME_10_P2", "");
	public static final TextField OTHER_INCOME_11_P2 = new TextField(formGroup, "OTHER_INCOME_11_P2", "");
	public static final TextField SECURITIES_INCOME = new TextField(formGroup, "SECURITIES_INCOME", "");
	/**
	 * Four numbered deduction text fields, followed by two asset fields. Like the other upper-case
	 * constants, they are plain TextField objects: this class holds no rule linking any deduction
	 * to the income fields above.
	 */
	public static final TextField CANTONAL_DEDUCTION_1 = new TextField(formGroup, "CANTONAL_DEDUCTION_1", "");
	public static final TextField CANTONAL_DEDUCTION_2 = new TextField(formGroup, "CANTONAL_DEDUCTION_2", "");
	public static final TextField CANTONAL_DEDUCTION_3 = new TextField(formGroup, "CANTONAL_DEDUCTION_3", "");
	public static final TextField CANTONAL_DEDUCTION_4 = new TextField(formGroup, "CANTONAL_DEDUCTION_4", "");
	public static final TextField TAXABLE_ASSETS = new TextField(formGroup, "TAXABLE_ASSETS", "");
	public static final TextField RATE_DETERMINING_ASSETS = new TextField(formGroup, "RATE_DETERMINING_ASSETS", "");
	/**
	 * Three TB_/AB_ pairs for INCOME, CHILD_COSTS and CHILD_CARE, each declared with the TB_ half
	 * first, then a single DUAL_INCOME_DEDUCTION. All seven are independent TextField objects
	 * under formGroup.
	 */
	public static final TextField TB_INCOME = new TextField(formGroup, "TB_INCOME", "");
	public static final TextField AB_INCOME = new TextField(formGroup, "AB_INCOME", "");
	public static final TextField TB_CHILD_COSTS = new TextField(formGroup, "TB_CHILD_COSTS", "");
	public static final TextField AB_CHILD_COSTS = new TextField(formGroup, "AB_CHILD_COSTS", "");
	public static final TextField TB_CHILD_CARE = new TextField(formGroup, "TB_CHILD_CARE", "");
	public static final TextField AB_CHILD_CARE = new TextField(formGroup, "AB_CHILD_CARE", "");
	public static final TextField DUAL_INCOME_DEDUCTION = new TextField(formGroup, "DUAL_INCOME_DEDUCTION", "");
	/**
	 * ENTRY_TABLE and the six ENTRY_ fields after it each receive formGroup as parent, not
	 * ENTRY_TABLE. Going by these constructors, the fields are not columns of the table, so any
	 * tie between the table and these fields has to be made outside this class.
	 */
	public static final TableField ENTRY_TABLE = new TableField(formGroup, "ENTRY_TABLE", "");
	public static final TextField ENTRY_YEAR = new TextField(formGroup, "ENTRY_YEAR", "");
	public static final CheckboxField ENTRY_HAS_DATA = new CheckboxField(formGroup, "ENTRY_HAS_DATA", "");
	/**
	 * ENTRY_DESCRIPTION and ENTRY_REMARK are the only two InputField constants built with three
	 * arguments. Every other InputField passes an explicit boolean, so the value these two get is
	 * whatever InputField's three-argument constructor supplies.
	 */
	public static final InputField ENTRY_DESCRIPTION = new InputField(formGroup, "ENTRY_DESCRIPTION", "");
	public static final InputField ENTRY_REMARK = new InputField(formGroup, "ENTRY_REMARK", "");
	public static final CheckboxField ENTRY_CERTIFICATE = new CheckboxField(formGroup, "ENTRY_CERTIFICATE", "");
	public static final CheckboxField ENTRY_RECEIPT = new CheckboxField(formGroup, "ENTRY_RECEIPT", "");
}
