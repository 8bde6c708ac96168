/*
 * Declares the field constants of the form group named "EG_FO". Each constant is built with
 * formRoot as its parent, a name string and an empty third argument. Each constant's kind
 * (TextField, CheckboxField, LabelField, InputField, TableField or IntegerFieldKey) is fixed where
 * it is declared. The name string, not the Java identifier, is what each constructor receives. All
 * members are static and are initialised in the order written when the class is first used, so
 * formRoot must stay ahead of every constant that refers to it.
 */
package unnamed;

/**
 * Declared final, so no subclass can extend this field group.
 */
public final class LicenseFormOFields extends FormElement {

  /**
   * Static fields initialise top to bottom, so formRoot has to be declared before the constants.
   * If it were moved below them, it would still be null when they are constructed, and each would
   * receive null as its parent.
   */
  private static final LicenseFormOFields formRoot = new LicenseFormOFields(EgSection.eg, "EG_FO");

  /**
   * The Java names are English while the name strings keep the form's own identifiers; for
   * example, ahvContributionsMain is created as "AhvBeitraegeHaupterwerb". Renaming a constant
   * leaves its string unchanged, but editing the string changes the name the field is created
   * with.
   */
  public static final TextField ahv = new TextField(formRoot, "AHV", "");

  public static final TextField ahvContributionsMain = new TextField(formRoot, "AhvBeitraegeHaupterwerb", "");

  public static final TextField ahvContributionsSecondary = new TextField(formRoot, "AhvBeitraegeNebenerwerb", "");

  /**
   * checkboxMain and checkboxSecondary are the only two CheckboxField constants in this group.
   */
  public static final CheckboxField checkboxMain = new CheckboxField(formRoot, "CbHaupterwerb", "");

  public static final CheckboxField checkboxSecondary = new CheckboxField(formRoot, "CbNebenerwerb", "");

  /**
   * income, incomeMain and incomeSecondary are three separate TextField constants; nothing here
   * derives one value from the others.
   */
  public static final TextField income = new TextField(formRoot, "Einkommen", "");

  public static final TextField incomeMain = new TextField(formRoot, "EinkommenHaupterwerb", "");

  public static final TextField incomeSecondary = new TextField(formRoot, "EinkommenNebenerwerb", "");

  public static final TextField mainEmployment = new TextField(formRoot, "Haupterwerb", "");

  /**
   * The label names mix numbered ones (Lb106, Lb107, Lb131, Lb131a, Lb131b) with word-named ones.
   * Lb131a and Lb131b are full names of their own, passed as written.
   */
  public static final LabelField lb106 = new LabelField(formRoot, "Lb106", "");

  public static final LabelField lb107 = new LabelField(formRoot, "Lb107", "");

  public static final LabelField lb131 = new LabelField(formRoot, "Lb131", "");

  public static final LabelField lb131a = new LabelField(formRoot, "Lb131a", "");

  public static final LabelField lb131b = new LabelField(formRoot, "Lb131b", "");

  public static final LabelField lbMunicipality = new LabelField(formRoot, "LbGemeinde", "");

  public static final LabelField lbMainEmployment = new LabelField(formRoot, "LbHaupterwerb", "");

  public static final LabelField lbCanton = new LabelField(formRoot, "LbKanton", "");

  public static final LabelField lbSecondaryEmployment = new LabelField(formRoot, "LbNebenerwerb", "");

  /**
   * lbCantonAlt's "Lb_Kanton" differs from lbCanton's "LbKanton" only by the underscore, so each
   * string must be kept exactly as written.
   */
  public static final LabelField lbCantonAlt = new LabelField(formRoot, "Lb_Kanton", "");

  /**
   * The fourth InputField argument is false here, for Link and for every Tx input. liCanton is the
   * only InputField in this group created with true.
   */
  public static final InputField liMunicipality = new InputField(formRoot, "LiGemeinde", "", false);

  public static final InputField liCanton = new InputField(formRoot, "LiKanton", "", true);

  public static final InputField link = new InputField(formRoot, "Link", "", false);

  public static final TextField secondaryEmployment = new TextField(formRoot, "Nebenerwerb", "");

  /**
   * The Nr constants run from Nr000 to Nr077, but not every number has one: the sequence goes
   * Nr030 to Nr032, Nr036 to Nr038, Nr047 to Nr049 and Nr054 to Nr056.
   */
  public static final TextField nr000 = new TextField(formRoot, "Nr000", "");

  public static final TextField nr001 = new TextField(formRoot, "Nr001", "");

  public static final TextField nr002 = new TextField(formRoot, "Nr002", "");

  public static final TextField nr003 = new TextField(formRoot, "Nr003", "");

  /**
   * Only nr004, nr005, nr007, nr032 and nr034 are IntegerFieldKey, and all other Nr keys are
   * TextField. The type is chosen per key, so changing it changes the field class that key is
   * created as.
   */
  public static final IntegerFieldKey nr004 = new IntegerFieldKey(formRoot, "Nr004", "");

  /**
   * nr004 and nr005 sit next to each other as IntegerFieldKey, while their neighbours nr003 and
   * nr006 are TextField. Code that handles the nrXXX constants as one type has to allow for both
   * classes.
   */
  public static final IntegerFieldKey nr005 = new IntegerFieldKey(formRoot, "Nr005", "");

  public static final TextField nr006 = new TextField(formRoot, "Nr006", "");

  public static final IntegerFieldKey nr007 = new IntegerFieldKey(formRoot, "Nr007", "");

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

  public static final TextField nr021 = new TextField(formRoot, "Nr021", "");

  public static final TextField nr022 = new TextField(formRoot, "Nr022", "");

  public static final TextField nr023 = new TextField(formRoot, "Nr023", "");

  public static final TextField nr024 = new TextField(formRoot, "Nr024", "");

  public static final TextField nr025 = new TextField(formRoot, "Nr025", "");

  public static final TextField nr026 = new TextField(formRoot, "Nr026", "");

  public static final TextField nr027 = new TextField(formRoot, "Nr027", "");

  public static final TextField nr028 = new TextField(formRoot, "Nr028", "");

  public static final TextField nr029 = new TextField(formRoot, "Nr029", "");

  public static final TextField nr030 = new TextField(formRoot, "Nr030", "");

  public static final IntegerFieldKey nr032 = new IntegerFieldKey(formRoot, "Nr032", "");

  public static final TextField nr033 = new TextField(formRoot, "Nr033", "");

  public static final IntegerFieldKey nr034 = new IntegerFieldKey(formRoot, "Nr034", "");

  public static final TextField nr035 = new TextField(formRoot, "Nr035", "");

  public static final TextField nr036 = new TextField(formRoot, "Nr036", "");

  public static final TextField nr038 = new TextField(formRoot, "Nr038", "");

  public static final TextField nr039 = new TextField(formRoot, "Nr039", "");

  public static final TextField nr040 = new TextField(formRoot, "Nr040", "");

  public static final TextField nr041 = new TextField(formRoot, "Nr041", "");

  public static final TextField nr042 = new TextField(formRoot, "Nr042", "");

  public static final TextField nr043 = new TextField(formRoot, "Nr043", "");

  public static final TextField nr044 = new TextField(formRoot, "Nr044", "");

  public static final TextField nr045 = new TextField(formRoot, "Nr045", "");

  public static final TextField nr046 = new TextField(formRoot, "Nr046", "");

  public static final TextField nr047 = new TextField(formRoot, "Nr047", "");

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

  public static final TextField nr065 = new TextField(formRoot, "Nr065", "");

  public static final TextField nr066 = new TextField(formRoot, "Nr066", "");

  public static final TextField nr067 = new TextField(formRoot, "Nr067", "");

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

  /**
   * Three TableField constants, whose names Table000 to Table002 use the same prefix as their Java
   * names.
   */
  public static final TableField table000 = new TableField(formRoot, "Table000", "");

  public static final TableField table001 = new TableField(formRoot, "Table001", "");

  public static final TableField table002 = new TableField(formRoot, "Table002", "");

  /**
   * Tx000 through Tx012 form an unbroken run of 13 InputField constants, each with false as the
   * fourth argument.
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

  public static final InputField text011 = new InputField(formRoot, "Tx011", "", false);

  public static final InputField text012 = new InputField(formRoot, "Tx012", "", false);

  /**
   * Private, so formRoot is the only instance. Its name "EG_FO" under EgSection.eg is what
   * every constant above is grouped by.
   */
  private LicenseFormOFields(FormContainer container, String name) {
    // Passes the container and name straight to FormElement; the class adds no instance state
    // beyond what the superclass holds.
    super(container, name);
  }

}
