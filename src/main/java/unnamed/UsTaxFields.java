/*
 * Defines the field constants of a second group, built the same way as TaxDeclarationFields. A
 * private instance, usGroup, named EG_US under EgSection.eg, is created first. Each public static
 * final field is then created with usGroup as its parent, a name string and an empty string. First
 * use of any constant initializes the whole class and constructs the fields in declaration order.
 * Name strings such as Cb000, Nr000, Li000 and Tx000 also occur in TaxDeclarationFields. There
 * they are given a different parent, so the two sets of objects are distinct.
 */
package unnamed;

/**
 * The class is final and has only a private constructor, so usGroup is its only instance. usGroup
 * must stay declared above the fields, which refer to it by simple name.
 */
public final class UsTaxFields extends FormElement {


    // Group node under the registry root to which all fields of this class belong

    private static final UsTaxFields usGroup = new UsTaxFields(EgSection.eg, "EG_US");

    /**
     * Bestand is an InputField with false as the fourth argument, like Ml000 and the Tx entries.
     * In this group only Li000 passes true.
     */
    public static final InputField bestand = new InputField(usGroup, "Bestand", "", false);
    /**
     * Bruttoertrag and its variants _B, _BG, _BP, _F, _G, _GF and _Q use the same suffix set as
     * the Steuerwert entries below. Each is an independent TextField, and nothing in this class
     * keeps the two lists in step.
     */
    public static final TextField bruttoertrag = new TextField(usGroup, "Bruttoertrag", "");
    public static final TextField bruttoertrag_B = new TextField(usGroup, "Bruttoertrag_B", "");
    public static final TextField bruttoertrag_BG = new TextField(usGroup, "Bruttoertrag_BG", "");
    public static final TextField bruttoertrag_BP = new TextField(usGroup, "Bruttoertrag_BP", "");
    public static final TextField bruttoertrag_F = new TextField(usGroup, "Bruttoertrag_F", "");
    public static final TextField bruttoertrag_G = new TextField(usGroup, "Bruttoertrag_G", "");
    public static final TextField bruttoertrag_GF = new TextField(usGroup, "Bruttoertrag_GF", "");
    public static final TextField bruttoertrag_Q = new TextField(usGroup, "Bruttoertrag_Q", "");
    public static final CheckboxField cb000 = new CheckboxField(usGroup, "Cb000", "");
    public static final CheckboxField cb001 = new CheckboxField(usGroup, "Cb001", "");
    /**
     * These two checkboxes use descriptive mixed-case names instead of numbers. Their strings are
     * passed exactly as written.
     */
    public static final CheckboxField cbKeinePauschVerwKosten = new CheckboxField(usGroup, "CbKeinePauschVerwKosten", "");
    public static final CheckboxField cbKeineSparkapitalie = new CheckboxField(usGroup, "CbKeineSparkapitalie", "");
    public static final TextField effVerwKosten_Total = new TextField(usGroup, "EffVerwKosten_Total", "");
    public static final LabelField lb024 = new LabelField(usGroup, "Lb024", "");
    public static final LabelField lb026 = new LabelField(usGroup, "Lb026", "");
    public static final LabelField lb056 = new LabelField(usGroup, "Lb056", "");
    public static final LabelField lb062 = new LabelField(usGroup, "Lb062", "");
    public static final InputField li000 = new InputField(usGroup, "Li000", "", true);
    public static final InputField ml000 = new InputField(usGroup, "Ml000", "", false);
    public static final TextField nr000 = new TextField(usGroup, "Nr000", "");
    public static final TextField nr001 = new TextField(usGroup, "Nr001", "");
    public static final TextField nr002 = new TextField(usGroup, "Nr002", "");
    public static final TextField nr006 = new TextField(usGroup, "Nr006", "");
    public static final TextField nr007 = new TextField(usGroup, "Nr007", "");
    public static final TextField nr008 = new TextField(usGroup, "Nr008", "");
    public static final TextField nr012 = new TextField(usGroup, "Nr012", "");
    public static final TextField nr029 = new TextField(usGroup, "Nr029", "");
    public static final TextField nr106 = new TextField(usGroup, "Nr106", "");
    public static final TextField nr107 = new TextField(usGroup, "Nr107", "");
    public static final TextField nr108 = new TextField(usGroup, "Nr108", "");
    public static final TextField nrEffVerwKosten = new TextField(usGroup, "NrEffVerwKosten", "");
    public static final TextField nrErtragAusGratisaktien = new TextField(usGroup, "NrErtragAusGratisaktien", "");
    public static final TextField nrZinsenAufSparkapitalien = new TextField(usGroup, "NrZinsenAufSparkapitalien", "");
    public static final TextField steuer = new TextField(usGroup, "Steuer", "");
    public static final TextField steuerwert = new TextField(usGroup, "Steuerwert", "");
    public static final TextField steuerwert_B = new TextField(usGroup, "Steuerwert_B", "");
    public static final TextField steuerwert_BG = new TextField(usGroup, "Steuerwert_BG", "");
    public static final TextField steuerwert_BP = new TextField(usGroup, "Steuerwert_BP", "");
    public static final TextField steuerwert_F = new TextField(usGroup, "Steuerwert_F", "");
    public static final TextField steuerwert_G = new TextField(usGroup, "Steuerwert_G", "");
    public static final TextField steuerwert_GF = new TextField(usGroup, "Steuerwert_GF", "");
    public static final TextField steuerwert_Q = new TextField(usGroup, "Steuerwert_Q", "");
    /**
     * Table000 is the only TableField in this group, and its name follows a different pattern from
     * the Tb names in TaxDeclarationFields.
     */
    public static final TableField table000 = new TableField(usGroup, "Table000", "");
    /**
     * The Tx numbers run from Tx000 to Tx019 but skip Tx015's predecessor Tx014, so no tx014
     * constant exists.
     */
    public static final InputField tx000 = new InputField(usGroup, "Tx000", "", false);
    public static final InputField tx001 = new InputField(usGroup, "Tx001", "", false);
    public static final InputField tx002 = new InputField(usGroup, "Tx002", "", false);
    public static final InputField tx003 = new InputField(usGroup, "Tx003", "", false);
    public static final InputField tx004 = new InputField(usGroup, "Tx004", "", false);
    public static final InputField tx005 = new InputField(usGroup, "Tx005", "", false);
    public static final InputField tx006 = new InputField(usGroup, "Tx006", "", false);
    public static final InputField tx007 = new InputField(usGroup, "Tx007", "", false);
    public static final InputField tx008 = new InputField(usGroup, "Tx008", "", false);
    public static final InputField tx009 = new InputField(usGroup, "Tx009", "", false);
    public static final InputField tx010 = new InputField(usGroup, "Tx010", "", false);
    public static final InputField tx011 = new InputField(usGroup, "Tx011", "", false);
    public static final InputField tx012 = new InputField(usGroup, "Tx012", "", false);
    public static final InputField tx013 = new InputField(usGroup, "Tx013", "", false);
    public static final InputField tx015 = new InputField(usGroup, "Tx015", "", false);
    public static final InputField tx016 = new InputField(usGroup, "Tx016", "", false);
    public static final InputField tx017 = new InputField(usGroup, "Tx017", "", false);
    public static final InputField tx018 = new InputField(usGroup, "Tx018", "", false);
    public static final InputField tx019 = new InputField(usGroup, "Tx019", "", false);
    /**
     * ZinsenAusSparkapitalien_Total is the last field built. A constructor that throws anywhere
     * above fails class initialization and leaves every constant in this class unusable.
     */
    public static final TextField zinsenAusSparkapitalien_Total = new TextField(usGroup, "ZinsenAusSparkapitalien_Total", "");

    // Private constructor used to create the static fields
    private UsTaxFields(FormContainer parent, String name) {
        // parent is EgSection.eg as it stands when this class initializes. The final usGroup
        // keeps that one instance.
        super(parent, name);
    }
}
