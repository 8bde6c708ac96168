/*
 * Declares the field constants of the form group "EG_FZ", which shares the parent EgSection.eg
 * with the "EG_FO" group in LicenseFormOFields. Many name strings appear in both groups, such as
 * "AHV", "LiKanton" and "Nr002". Each constant here is built with this class's own formRoot as
 * parent, so same-named fields belong to different groups. The field kind per key differs between
 * the two classes. As there, every constant initialises in declaration order after formRoot.
 */
package unnamed;

/**
 * Final, and its only constructor is private, so no subclass or outside instance can be made.
 */
public final class LicenseFormZFields extends FormElement {

  /**
   * Must stay the first static field: initialisers run in textual order, and a formRoot declared
   * later would still be null when the constants below are built.
   */
  private static final LicenseFormZFields formRoot = new LicenseFormZFields(EgSection.eg, "EG_FZ");

  /**
   * Java names and name strings differ in language; for example, incomeMain is created as
   * "EinkommenHaupterwerb". The string is what reaches the constructor, so editing it changes the
   * created name, while renaming the constant does not.
   */
  public static final TextField ahv = new TextField(formRoot, "AHV", "");

  public static final TextField ahvContributionsMain = new TextField(formRoot, "AhvBeitraegeHaupterwerb", "");

  public static final TextField ahvContributionsSecondary = new TextField(formRoot, "AhvBeitraegeNebenerwerb", "");

  /**
   * Cb000 to Cb015 give sixteen numbered checkboxes with no gap, on top of checkboxMain and
   * checkboxSecondary. LicenseFormOFields declares no numbered checkboxes.
   */
  public static final CheckboxField cb000 = new CheckboxField(formRoot, "Cb000", "");

  public static final CheckboxField cb001 = new CheckboxField(formRoot, "Cb001", "");

  public static final CheckboxField cb002 = new CheckboxField(formRoot, "Cb002", "");

  public static final CheckboxField cb003 = new CheckboxField(formRoot, "Cb003", "");

  public static final CheckboxField cb004 = new CheckboxField(formRoot, "Cb004", "");

  public static final CheckboxField cb005 = new CheckboxField(formRoot, "Cb005", "");

  public static final CheckboxField cb006 = new CheckboxField(formRoot, "Cb006", "");

  public static final CheckboxField cb007 = new CheckboxField(formRoot, "Cb007", "");

  public static final CheckboxField cb008 = new CheckboxField(formRoot, "Cb008", "");

  public static final CheckboxField cb009 = new CheckboxField(formRoot, "Cb009", "");

  public static final CheckboxField cb010 = new CheckboxField(formRoot, "Cb010", "");

  public static final CheckboxField cb011 = new CheckboxField(formRoot, "Cb011", "");

  public static final CheckboxField cb012 = new CheckboxField(formRoot, "Cb012", "");

  public static final CheckboxField cb013 = new CheckboxField(formRoot, "Cb013", "");

  public static final CheckboxField cb014 = new CheckboxField(formRoot, "Cb014", "");

  public static final CheckboxField cb015 = new CheckboxField(formRoot, "Cb015", "");

  public static final CheckboxField checkboxMain = new CheckboxField(formRoot, "CbHaupterwerb", "");

  public static final CheckboxField checkboxSecondary = new CheckboxField(formRoot, "CbNebenerwerb", "");

  public static final TextField income = new TextField(formRoot, "Einkommen", "");

  public static final TextField incomeMain = new TextField(formRoot, "EinkommenHaupterwerb", "");

  public static final TextField incomeSecondary = new TextField(formRoot, "EinkommenNebenerwerb", "");

  public static final TextField mainEmployment = new TextField(formRoot, "Haupterwerb", "");

  /**
   * The numbered labels here are Lb000, Lb131, Lb132 and Lb133. Lb131 is the only numbered label
   * name also used in LicenseFormOFields.
   */
  public static final LabelField lb000 = new LabelField(formRoot, "Lb000", "");

  public static final LabelField lb131 = new LabelField(formRoot, "Lb131", "");

  public static final LabelField lb132 = new LabelField(formRoot, "Lb132", "");

  public static final LabelField lb133 = new LabelField(formRoot, "Lb133", "");

  public static final LabelField lbMunicipality = new LabelField(formRoot, "LbGemeinde", "");

  public static final LabelField lbCanton = new LabelField(formRoot, "LbKanton", "");

  /**
   * "Lb_Kanton" differs from lbCanton's "LbKanton" only by the underscore, so both strings must be
   * kept exactly.
   */
  public static final LabelField lbCantonAlt = new LabelField(formRoot, "Lb_Kanton", "");

  public static final InputField liMunicipality = new InputField(formRoot, "LiGemeinde", "", false);

  /**
   * liCanton is again the only InputField created with true as its fourth argument; LiGemeinde,
   * Link and every Tx input pass false.
   */
  public static final InputField liCanton = new InputField(formRoot, "LiKanton", "", true);

  public static final InputField link = new InputField(formRoot, "Link", "", false);

  public static final TextField secondaryEmployment = new TextField(formRoot, "Nebenerwerb", "");

  /**
   * Here Nr000 and Nr001 are IntegerFieldKey and every other Nr key is TextField. In
   * LicenseFormOFields the same two keys are TextField and IntegerFieldKey sits on other numbers.
   */
  public static final IntegerFieldKey nr000 = new IntegerFieldKey(formRoot, "Nr000", "");

  public static final IntegerFieldKey nr001 = new IntegerFieldKey(formRoot, "Nr001", "");

  /**
   * The Nr numbering here runs to Nr081 but skips numbers: Nr020 is followed by Nr027, Nr028 by
   * Nr030, Nr046 by Nr048, Nr054 by Nr056, and Nr064 by Nr066 and then Nr068.
   */
  public static final TextField nr002 = new TextField(formRoot, "Nr002", "");

  public static final TextField nr003 = new TextField(formRoot, "Nr003", "");

  public static final TextField nr004 = new TextField(formRoot, "Nr004", "");

  public static final TextField nr005 = new TextField(formRoot, "Nr005", "");

  public static final TextField nr006 = new TextField(formRoot, "Nr006", "");

  public static final TextField nr007 = new TextField(formRoot, "Nr007", "");

  public static final TextField nr008 = new TextField(formRoot, "Nr008", "");

  public static final TextField nr009 = new TextField(formRoot, "Nr009", "");

  public static final TextField nr010 = new TextField(formRoot, "Nr010", "");

  public static final TextField nr011 = new TextField(formRoot, "Nr011", "");

  public static final TextField nr012 = new TextField(formRoot, "Nr012", "");

  public static final TextField nr013 = new TextField(formRoot, "Nr013", "");

  public static final TextField nr014 = new TextField(formRoot, "Nr014", "");

  public static final TextField nr015 = new TextField(formRoot, "Nr015", "");

  public static final TextField nr016 = new TextField(formRoot, "Nr016", "");

  public static final TextField nr017 = new TextField(formRoot, "Nr017", "");

  public static final TextField nr018 = new TextField(formRoot, "Nr018", "");

  public static final TextField nr019 = new TextField(formRoot, "Nr019", "");

  public static final TextField nr020 = new TextField(formRoot, "Nr020", "");

  public static final TextField nr027 = new TextField(formRoot, "Nr027", "");

  public static final TextField nr028 = new TextField(formRoot, "Nr028", "");

  public static final TextField nr030 = new TextField(formRoot, "Nr030", "");

  public static final TextField nr031 = new TextField(formRoot, "Nr031", "");

  /**
   * Nr032 and Nr034 are TextField here, while the same names are IntegerFieldKey in
   * LicenseFormOFields, so code shared by both groups cannot assume one type per Nr name.
   */
  public static final TextField nr032 = new TextField(formRoot, "Nr032", "");

  public static final TextField nr033 = new TextField(formRoot, "Nr033", "");

  public static final TextField nr034 = new TextField(formRoot, "Nr034", "");

  public static final TextField nr035 = new TextField(formRoot, "Nr035", "");

  public static final TextField nr036 = new TextField(formRoot, "Nr036", "");

  public static final TextField nr037 = new TextField(formRoot, "Nr037", "");

  public static final TextField nr038 = new TextField(formRoot, "Nr038", "");

  public static final TextField nr039 = new TextField(formRoot, "Nr039", "");

  public static final TextField nr040 = new TextField(formRoot, "Nr040", "");

  public static final TextField nr041 = new TextField(formRoot, "Nr041", "");

  public static final TextField nr042 = new TextField(formRoot, "Nr042", "");

  public static final TextField nr043 = new TextField(formRoot, "Nr043", "");

  public static final TextField nr044 = new TextField(formRoot, "Nr044", "");

  public static final TextField nr045 = new TextField(formRoot, "Nr045", "");

  public static final TextField nr046 = new TextField(formRoot, "Nr046", "");

  public static final TextField nr048 = new TextField(formRoot, "Nr048", "");

  public static final TextField nr049 = new TextField(formRoot, "Nr049", "");

  public static final TextField nr050 = new TextField(formRoot, "Nr050", "");

  public static final TextField nr051 = new TextField(formRoot, "Nr051", "");

  public static final TextField nr052 = new TextField(formRoot, "Nr052", "");

  public static final TextField nr053 = new TextField(formRoot, "Nr053", "");

  public static final TextField nr054 = new TextField(formRoot, "Nr054", "");

  public static final TextField nr056 = new TextField(formRoot, "Nr056", "");

  public static final TextField nr057 = new TextField(formRoot, "Nr057", "");

  public static final TextField nr058 = new TextField(formRoot, "Nr058", "");

  public static final TextField nr059 = new TextField(formRoot, "Nr059", "");

  public static final TextField nr060 = new TextField(formRoot, "Nr060", "");

  public static final TextField nr061 = new TextField(formRoot, "Nr061", "");

  public static final TextField nr062 = new TextField(formRoot, "Nr062", "");

  public static final TextField nr063 = new TextField(formRoot, "Nr063", "");

  public static final TextField nr064 = new TextField(formRoot, "Nr064", "");

  public static final TextField nr066 = new TextField(formRoot, "Nr066", "");

  public static final TextField nr068 = new TextField(formRoot, "Nr068", "");

  public static final TextField nr069 = new TextField(formRoot, "Nr069", "");

  public static final TextField nr070 = new TextField(formRoot, "Nr070", "");

  public static final TextField nr071 = new TextField(formRoot, "Nr071", "");

  public static final TextField nr072 = new TextField(formRoot, "Nr072", "");

  public static final TextField nr073 = new TextField(formRoot, "Nr073", "");

  public static final TextField nr074 = new TextField(formRoot, "Nr074", "");

  public static final TextField nr075 = new TextField(formRoot, "Nr075", "");

  public static final TextField nr076 = new TextField(formRoot, "Nr076", "");

  public static final TextField nr077 = new TextField(formRoot, "Nr077", "");

  public static final TextField nr078 = new TextField(formRoot, "Nr078", "");

  public static final TextField nr079 = new TextField(formRoot, "Nr079", "");

  public static final TextField nr080 = new TextField(formRoot, "Nr080", "");

  public static final TextField nr081 = new TextField(formRoot, "Nr081", "");

  /**
   * Table000 and Table001 use the same names as in LicenseFormOFields but are parented to this
   * group's formRoot.
   */
  public static final TableField table000 = new TableField(formRoot, "Table000", "");

  public static final TableField table001 = new TableField(formRoot, "Table001", "");

  /**
   * Unlike Table000 and Table001, this table's name string is "Tb002", and code that finds it by
   * name must use that exact string.
   */
  public static final TableField table002 = new TableField(formRoot, "Tb002", "");

  /**
   * The Tx inputs run from Tx000 to Tx010 and then Tx012 and Tx013, giving 13 in all. The Java
   * names follow their strings, so text011 does not exist here.
   */
  public static final InputField text000 = new InputField(formRoot, "Tx000", "", false);

  public static final InputField text001 = new InputField(formRoot, "Tx001", "", false);

  public static final InputField text002 = new InputField(formRoot, "Tx002", "", false);

  public static final InputField text003 = new InputField(formRoot, "Tx003", "", false);

  public static final InputField text004 = new InputField(formRoot, "Tx004", "", false);

  public static final InputField text005 = new InputField(formRoot, "Tx005", "", false);

  public static final InputField text006 = new InputField(formRoot, "Tx006", "", false);

  public static final InputField text007 = new InputField(formRoot, "Tx007", "", false);

  public static final InputField text008 = new InputField(formRoot, "Tx008", "", false);

  public static final InputField text009 = new InputField(formRoot, "Tx009", "", false);

  public static final InputField text010 = new InputField(formRoot, "Tx010", "", false);

  public static final InputField text012 = new InputField(formRoot, "Tx012", "", false);

  public static final InputField text013 = new InputField(formRoot, "Tx013", "", false);

  /**
   * Private, so the static formRoot above is the only object ever created from it; container and
   * name are forwarded unchanged to FormElement.
   */
  private LicenseFormZFields(FormContainer container, String name) {
    super(container, name);
  }

}
