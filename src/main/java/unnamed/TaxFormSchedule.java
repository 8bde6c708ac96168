/*
 * Builds, during static initialization, a one-level tree of form nodes: one TaxFormSchedule group
 * hung under EgSection.eg, and beneath it one child per public constant, each made by passing
 * egSgRoot and a name string to a TextField, InputField, CheckboxField, DateFieldKey, LabelField
 * or TableField constructor. Control runs once, top to bottom, through the initializers, so the
 * group exists before any child is built and the children are created in the order they are
 * written. Callers never build nodes here; they read a constant and get the one shared instance,
 * so any state a node holds is seen by every reader of that constant. Each Java constant name is a
 * hand-made camelCase form of its string and cannot be relied on to rebuild it, because the string
 * passed to the constructor is the node's name.
 */
package unnamed;

/**
 * Declares every field node of the form group named "EG_SG" as a public constant, so other code
 * can refer to a node by a Java name instead of spelling out its string. The class is final and
 * its one constructor is private, so egSgRoot is the only instance this code creates. None of the
 * constants is a compile-time constant. The first read of any one of them therefore initializes
 * the class and creates all 1251 field nodes below in one pass, not just the one asked for.
 */
public final class TaxFormSchedule extends FormElement
{
    /**
     * Private so that only the static initializer of this class can create a group. It hands
     * parent and name to FormElement as given and keeps no fields of its own, so everything the
     * group records about itself is held by the superclass.
     */
    private TaxFormSchedule(final FormContainer parent, final String name)
    {
        // Runs once, for egSgRoot. By the time it runs, EgSection has been initialized, because
        // evaluating EgSection.eg as an argument forces that class's static initialization before
        // this constructor is entered.
        super(parent, name);
    }

    /**
     * Has to stay above every field declaration. Each field uses egSgRoot by its simple name in a
     * static initializer, and Java rejects that as an illegal forward reference when the use comes
     * before the declaration. Static initializers run in textual order, so the group already
     * exists when each field is built. EgSection.eg is read once, here, as this group's parent.
     * If this or any later constructor throws, class initialization fails with
     * ExceptionInInitializerError and every later use of the class fails with
     * NoClassDefFoundError, so there is never a partly built schedule. The JVM runs this
     * initialization once under its class-initialization lock, so threads that touch the class at
     * the same time all see the finished constants.
     */
    private static final TaxFormSchedule egSgRoot = new TaxFormSchedule(EgSection.eg, "EG_SG");

    /**
     * Opens the AbzAhvIvRentner family, which shows a ten-node pattern that many text families
     * here share: the bare name, then _GU, _IR, _IRO, _PA, _T, _T_GU, then _T_PA (or _T_PA_GU in
     * other families), then _T_PA_TC and _T_PA_TC_GU. The Java name drops each underscore and
     * writes each suffix with one capital letter, so "AbzAhvIvRentner_T_PA_TC_GU" becomes
     * abzAhvIvRentnerTPaTcGu.
     */
    public static final TextField abzAhvIvRentner = new TextField(egSgRoot, "AbzAhvIvRentner", "");
    public static final TextField abzAhvIvRentnerGu = new TextField(egSgRoot, "AbzAhvIvRentner_GU", "");
    public static final TextField abzAhvIvRentnerIr = new TextField(egSgRoot, "AbzAhvIvRentner_IR", "");
    public static final TextField abzAhvIvRentnerIro = new TextField(egSgRoot, "AbzAhvIvRentner_IRO", "");
    public static final TextField abzAhvIvRentnerPa = new TextField(egSgRoot, "AbzAhvIvRentner_PA", "");
    public static final TextField abzAhvIvRentnerT = new TextField(egSgRoot, "AbzAhvIvRentner_T", "");
    public static final TextField abzAhvIvRentnerTGu = new TextField(egSgRoot, "AbzAhvIvRentner_T_GU", "");
    public static final TextField abzAhvIvRentnerTPa = new TextField(egSgRoot, "AbzAhvIvRentner_T_PA", "");
    public static final TextField abzAhvIvRentnerTPaTc = new TextField(egSgRoot, "AbzAhvIvRentner_T_PA_TC", "");
    public static final TextField abzAhvIvRentnerTPaTcGu = new TextField(egSgRoot, "AbzAhvIvRentner_T_PA_TC_GU", "");
    /**
     * AbzTotal repeats the ten-node pattern with _T_PA as its eighth member. Each constant gets
     * its own string literal and nothing builds names from a shared prefix, so editing one string
     * renames that node alone and leaves the other nine untouched.
     */
    public static final TextField abzTotal = new TextField(egSgRoot, "AbzTotal", "");
    public static final TextField abzTotalGu = new TextField(egSgRoot, "AbzTotal_GU", "");
    public static final TextField abzTotalIr = new TextField(egSgRoot, "AbzTotal_IR", "");
    public static final TextField abzTotalIro = new TextField(egSgRoot, "AbzTotal_IRO", "");
    public static final TextField abzTotalPa = new TextField(egSgRoot, "AbzTotal_PA", "");
    public static final TextField abzTotalT = new TextField(egSgRoot, "AbzTotal_T", "");
    public static final TextField abzTotalTGu = new TextField(egSgRoot, "AbzTotal_T_GU", "");
    public static final TextField abzTotalTPa = new TextField(egSgRoot, "AbzTotal_T_PA", "");
    public static final TextField abzTotalTPaTc = new TextField(egSgRoot, "AbzTotal_T_PA_TC", "");
    public static final TextField abzTotalTPaTcGu = new TextField(egSgRoot, "AbzTotal_T_PA_TC_GU", "");
    /**
     * AhvIvRente uses the other form of the pattern: its eighth member is _T_PA_GU
     * (ahvIvRenteTPaGu) and the family declares no _T_PA constant. Code that wants one of those
     * two forms has to check which one a family actually declares.
     */
    public static final TextField ahvIvRente = new TextField(egSgRoot, "AhvIvRente", "");
    public static final TextField ahvIvRenteGu = new TextField(egSgRoot, "AhvIvRente_GU", "");
    public static final TextField ahvIvRenteIr = new TextField(egSgRoot, "AhvIvRente_IR", "");
    public static final TextField ahvIvRenteIro = new TextField(egSgRoot, "AhvIvRente_IRO", "");
    public static final TextField ahvIvRentePa = new TextField(egSgRoot, "AhvIvRente_PA", "");
    public static final TextField ahvIvRenteT = new TextField(egSgRoot, "AhvIvRente_T", "");
    public static final TextField ahvIvRenteTGu = new TextField(egSgRoot, "AhvIvRente_T_GU", "");
    public static final TextField ahvIvRenteTPaGu = new TextField(egSgRoot, "AhvIvRente_T_PA_GU", "");
    public static final TextField ahvIvRenteTPaTc = new TextField(egSgRoot, "AhvIvRente_T_PA_TC", "");
    public static final TextField ahvIvRenteTPaTcGu = new TextField(egSgRoot, "AhvIvRente_T_PA_TC_GU", "");
    /**
     * AhvNichtErw follows the _T_PA form of the ten-node pattern, like AbzAhvIvRentner and
     * AbzTotal above.
     */
    public static final TextField ahvNichtErw = new TextField(egSgRoot, "AhvNichtErw", "");
    public static final TextField ahvNichtErwGu = new TextField(egSgRoot, "AhvNichtErw_GU", "");
    public static final TextField ahvNichtErwIr = new TextField(egSgRoot, "AhvNichtErw_IR", "");
    public static final TextField ahvNichtErwIro = new TextField(egSgRoot, "AhvNichtErw_IRO", "");
    public static final TextField ahvNichtErwPa = new TextField(egSgRoot, "AhvNichtErw_PA", "");
    public static final TextField ahvNichtErwT = new TextField(egSgRoot, "AhvNichtErw_T", "");
    public static final TextField ahvNichtErwTGu = new TextField(egSgRoot, "AhvNichtErw_T_GU", "");
    public static final TextField ahvNichtErwTPa = new TextField(egSgRoot, "AhvNichtErw_T_PA", "");
    public static final TextField ahvNichtErwTPaTc = new TextField(egSgRoot, "AhvNichtErw_T_PA_TC", "");
    public static final TextField ahvNichtErwTPaTcGu = new TextField(egSgRoot, "AhvNichtErw_T_PA_TC_GU", "");
    /**
     * The string is "AHV_S2", all capitals, yet the Java name is ahvS2, so the mapping from string
     * to constant name is written by hand and cannot be inverted by a rule. For example, a lookup
     * that rebuilds "AhvS2" from the Java name would not match this node. The family uses the
     * _T_PA_GU form.
     */
    public static final TextField ahvS2 = new TextField(egSgRoot, "AHV_S2", "");
    public static final TextField ahvS2Gu = new TextField(egSgRoot, "AHV_S2_GU", "");
    public static final TextField ahvS2Ir = new TextField(egSgRoot, "AHV_S2_IR", "");
    public static final TextField ahvS2Iro = new TextField(egSgRoot, "AHV_S2_IRO", "");
    public static final TextField ahvS2Pa = new TextField(egSgRoot, "AHV_S2_PA", "");
    public static final TextField ahvS2T = new TextField(egSgRoot, "AHV_S2_T", "");
    public static final TextField ahvS2TGu = new TextField(egSgRoot, "AHV_S2_T_GU", "");
    public static final TextField ahvS2TPaGu = new TextField(egSgRoot, "AHV_S2_T_PA_GU", "");
    public static final TextField ahvS2TPaTc = new TextField(egSgRoot, "AHV_S2_T_PA_TC", "");
    public static final TextField ahvS2TPaTcGu = new TextField(egSgRoot, "AHV_S2_T_PA_TC_GU", "");
    /**
     * AktivAnteil2 has four nodes: bare, _GU, _T and _T_GU. It has none of the _IR, _IRO, _PA or
     * _TC forms that the ten-node families carry.
     */
    public static final TextField aktivAnteil2 = new TextField(egSgRoot, "AktivAnteil2", "");
    public static final TextField aktivAnteil2Gu = new TextField(egSgRoot, "AktivAnteil2_GU", "");
    public static final TextField aktivAnteil2T = new TextField(egSgRoot, "AktivAnteil2_T", "");
    public static final TextField aktivAnteil2TGu = new TextField(egSgRoot, "AktivAnteil2_T_GU", "");
    /**
     * AusbKostenKinder follows the ten-node pattern with _T_PA as its eighth member.
     */
    public static final TextField ausbKostenKinder = new TextField(egSgRoot, "AusbKostenKinder", "");
    public static final TextField ausbKostenKinderGu = new TextField(egSgRoot, "AusbKostenKinder_GU", "");
    public static final TextField ausbKostenKinderIr = new TextField(egSgRoot, "AusbKostenKinder_IR", "");
    public static final TextField ausbKostenKinderIro = new TextField(egSgRoot, "AusbKostenKinder_IRO", "");
    public static final TextField ausbKostenKinderPa = new TextField(egSgRoot, "AusbKostenKinder_PA", "");
    public static final TextField ausbKostenKinderT = new TextField(egSgRoot, "AusbKostenKinder_T", "");
    public static final TextField ausbKostenKinderTGu = new TextField(egSgRoot, "AusbKostenKinder_T_GU", "");
    public static final TextField ausbKostenKinderTPa = new TextField(egSgRoot, "AusbKostenKinder_T_PA", "");
    public static final TextField ausbKostenKinderTPaTc = new TextField(egSgRoot, "AusbKostenKinder_T_PA_TC", "");
    public static final TextField ausbKostenKinderTPaTcGu = new TextField(egSgRoot, "AusbKostenKinder_T_PA_TC_GU", "");
    /**
     * Ausfallentsch follows the ten-node pattern with _T_PA_GU as its eighth member.
     */
    public static final TextField ausfallentsch = new TextField(egSgRoot, "Ausfallentsch", "");
    public static final TextField ausfallentschGu = new TextField(egSgRoot, "Ausfallentsch_GU", "");
    public static final TextField ausfallentschIr = new TextField(egSgRoot, "Ausfallentsch_IR", "");
    public static final TextField ausfallentschIro = new TextField(egSgRoot, "Ausfallentsch_IRO", "");
    public static final TextField ausfallentschPa = new TextField(egSgRoot, "Ausfallentsch_PA", "");
    public static final TextField ausfallentschT = new TextField(egSgRoot, "Ausfallentsch_T", "");
    public static final TextField ausfallentschTGu = new TextField(egSgRoot, "Ausfallentsch_T_GU", "");
    public static final TextField ausfallentschTPaGu = new TextField(egSgRoot, "Ausfallentsch_T_PA_GU", "");
    public static final TextField ausfallentschTPaTc = new TextField(egSgRoot, "Ausfallentsch_T_PA_TC", "");
    public static final TextField ausfallentschTPaTcGu = new TextField(egSgRoot, "Ausfallentsch_T_PA_TC_GU", "");
    /**
     * Ausgleich has six nodes: bare, _GU, _T, _T_GU, _T_PA_TC and _T_PA_TC_GU. It goes from _T
     * straight to _T_PA_TC without a plain _T_PA or _T_PA_GU node.
     */
    public static final TextField ausgleich = new TextField(egSgRoot, "Ausgleich", "");
    public static final TextField ausgleichGu = new TextField(egSgRoot, "Ausgleich_GU", "");
    public static final TextField ausgleichT = new TextField(egSgRoot, "Ausgleich_T", "");
    public static final TextField ausgleichTGu = new TextField(egSgRoot, "Ausgleich_T_GU", "");
    public static final TextField ausgleichTPaTc = new TextField(egSgRoot, "Ausgleich_T_PA_TC", "");
    public static final TextField ausgleichTPaTcGu = new TextField(egSgRoot, "Ausgleich_T_PA_TC_GU", "");
    /**
     * Barcode and Barcode1 to Barcode3 are InputField nodes built with false as the fourth
     * argument, the same value most Tx inputs further down pass. The Li, TxCountry and _Type
     * inputs pass true instead. What the flag changes is decided inside InputField, so flipping it
     * here can change a node's behaviour while its name stays the same.
     */
    public static final InputField barcode = new InputField(egSgRoot, "Barcode", "", false);
    public static final InputField barcode1 = new InputField(egSgRoot, "Barcode1", "", false);
    public static final InputField barcode2 = new InputField(egSgRoot, "Barcode2", "", false);
    public static final InputField barcode3 = new InputField(egSgRoot, "Barcode3", "", false);
    /**
     * BA_P1 and BA_P2 are two parallel ten-node families whose strings differ only in the P1/P2
     * part, and both use the _T_PA_GU form. In the Java name the capital "BA" becomes "ba", which
     * gives baP1 and not bAP1.
     */
    public static final TextField baP1 = new TextField(egSgRoot, "BA_P1", "");
    public static final TextField baP1Gu = new TextField(egSgRoot, "BA_P1_GU", "");
    public static final TextField baP1Ir = new TextField(egSgRoot, "BA_P1_IR", "");
    public static final TextField baP1Iro = new TextField(egSgRoot, "BA_P1_IRO", "");
    public static final TextField baP1Pa = new TextField(egSgRoot, "BA_P1_PA", "");
    public static final TextField baP1T = new TextField(egSgRoot, "BA_P1_T", "");
    public static final TextField baP1TGu = new TextField(egSgRoot, "BA_P1_T_GU", "");
    public static final TextField baP1TPaGu = new TextField(egSgRoot, "BA_P1_T_PA_GU", "");
    public static final TextField baP1TPaTc = new TextField(egSgRoot, "BA_P1_T_PA_TC", "");
    public static final TextField baP1TPaTcGu = new TextField(egSgRoot, "BA_P1_T_PA_TC_GU", "");
    /**
     * Second of the parallel pair. A change to a suffix in one of the two families needs the same
     * change in the other if the pair is meant to stay in step, because no shared code produces
     * both sets.
     */
    public static final TextField baP2 = new TextField(egSgRoot, "BA_P2", "");
    public static final TextField baP2Gu = new TextField(egSgRoot, "BA_P2_GU", "");
    public static final TextField baP2Ir = new TextField(egSgRoot, "BA_P2_IR", "");
    public static final TextField baP2Iro = new TextField(egSgRoot, "BA_P2_IRO", "");
    public static final TextField baP2Pa = new TextField(egSgRoot, "BA_P2_PA", "");
    public static final TextField baP2T = new TextField(egSgRoot, "BA_P2_T", "");
    public static final TextField baP2TGu = new TextField(egSgRoot, "BA_P2_T_GU", "");
    public static final TextField baP2TPaGu = new TextField(egSgRoot, "BA_P2_T_PA_GU", "");
    public static final TextField baP2TPaTc = new TextField(egSgRoot, "BA_P2_T_PA_TC", "");
    public static final TextField baP2TPaTcGu = new TextField(egSgRoot, "BA_P2_T_PA_TC_GU", "");
    /**
     * BeschEink follows the ten-node pattern with _T_PA.
     */
    public static final TextField beschEink = new TextField(egSgRoot, "BeschEink", "");
    public static final TextField beschEinkGu = new TextField(egSgRoot, "BeschEink_GU", "");
    public static final TextField beschEinkIr = new TextField(egSgRoot, "BeschEink_IR", "");
    public static final TextField beschEinkIro = new TextField(egSgRoot, "BeschEink_IRO", "");
    public static final TextField beschEinkPa = new TextField(egSgRoot, "BeschEink_PA", "");
    public static final TextField beschEinkT = new TextField(egSgRoot, "BeschEink_T", "");
    public static final TextField beschEinkTGu = new TextField(egSgRoot, "BeschEink_T_GU", "");
    public static final TextField beschEinkTPa = new TextField(egSgRoot, "BeschEink_T_PA", "");
    public static final TextField beschEinkTPaTc = new TextField(egSgRoot, "BeschEink_T_PA_TC", "");
    public static final TextField beschEinkTPaTcGu = new TextField(egSgRoot, "BeschEink_T_PA_TC_GU", "");
    /**
     * The BetriebsVerm set is split in the listing. Its bare node is declared here, but its _GU,
     * _T, _T_GU, _T_PA and _T_PA_GU members come after the BetriebsVermKorr_E and _S blocks.
     * Position does not change which node a constant names, but it does set the order in which the
     * constructors run.
     */
    public static final TextField betriebsVerm = new TextField(egSgRoot, "BetriebsVerm", "");
    /**
     * BetriebsVermKorr_E and BetriebsVermKorr_S each have six nodes keyed by the letter after
     * Korr: bare, _GU, _T, _T_GU, _T_PA and _T_PA_GU. For example, "BetriebsVermKorr_E_T_PA_GU"
     * maps to betriebsVermKorrETPaGu, where the single-letter segment E keeps its capital and
     * joins the name with nothing in between.
     */
    public static final TextField betriebsVermKorrE = new TextField(egSgRoot, "BetriebsVermKorr_E", "");
    public static final TextField betriebsVermKorrEGu = new TextField(egSgRoot, "BetriebsVermKorr_E_GU", "");
    public static final TextField betriebsVermKorrET = new TextField(egSgRoot, "BetriebsVermKorr_E_T", "");
    public static final TextField betriebsVermKorrETGu = new TextField(egSgRoot, "BetriebsVermKorr_E_T_GU", "");
    public static final TextField betriebsVermKorrETPa = new TextField(egSgRoot, "BetriebsVermKorr_E_T_PA", "");
    public static final TextField betriebsVermKorrETPaGu = new TextField(egSgRoot, "BetriebsVermKorr_E_T_PA_GU", "");
    /**
     * The S block mirrors the E block member for member. Only the one letter after Korr tells the
     * two sets apart, both in the strings and in the Java names.
     */
    public static final TextField betriebsVermKorrS = new TextField(egSgRoot, "BetriebsVermKorr_S", "");
    public static final TextField betriebsVermKorrSGu = new TextField(egSgRoot, "BetriebsVermKorr_S_GU", "");
    public static final TextField betriebsVermKorrST = new TextField(egSgRoot, "BetriebsVermKorr_S_T", "");
    public static final TextField betriebsVermKorrSTGu = new TextField(egSgRoot, "BetriebsVermKorr_S_T_GU", "");
    public static final TextField betriebsVermKorrSTPa = new TextField(egSgRoot, "BetriebsVermKorr_S_T_PA", "");
    public static final TextField betriebsVermKorrSTPaGu = new TextField(egSgRoot, "BetriebsVermKorr_S_T_PA_GU", "");
    /**
     * Rest of the BetriebsVerm set started above: _GU, _T, _T_GU, _T_PA and _T_PA_GU.
     */
    public static final TextField betriebsVermGu = new TextField(egSgRoot, "BetriebsVerm_GU", "");
    public static final TextField betriebsVermT = new TextField(egSgRoot, "BetriebsVerm_T", "");
    public static final TextField betriebsVermTGu = new TextField(egSgRoot, "BetriebsVerm_T_GU", "");
    public static final TextField betriebsVermTPa = new TextField(egSgRoot, "BetriebsVerm_T_PA", "");
    public static final TextField betriebsVermTPaGu = new TextField(egSgRoot, "BetriebsVerm_T_PA_GU", "");
    /**
     * These three CheckboxField nodes are built with the same three-argument shape as the text
     * fields. The string "CbOutputRelevant" differs from "NrOutputRelevant", which is declared
     * further down as a TextField, so the two are separate objects of different types.
     */
    public static final CheckboxField cbLandwirtsNutzung = new CheckboxField(egSgRoot, "CbLandwirtsNutzung", "");
    public static final CheckboxField cbOutputRelevant = new CheckboxField(egSgRoot, "CbOutputRelevant", "");
    public static final CheckboxField cbUebernAuslVerl = new CheckboxField(egSgRoot, "CbUebernAuslVerl", "");
    /**
     * DtBis and DtVon are the two DateFieldKey nodes in the group. They are listed with "Bis"
     * first, and that listing order is also the order in which the two are constructed.
     */
    public static final DateFieldKey dtBis = new DateFieldKey(egSgRoot, "DtBis", "");
    public static final DateFieldKey dtVon = new DateFieldKey(egSgRoot, "DtVon", "");
    /**
     * EigenbetrKinder follows the ten-node pattern with _T_PA.
     */
    public static final TextField eigenbetrKinder = new TextField(egSgRoot, "EigenbetrKinder", "");
    public static final TextField eigenbetrKinderGu = new TextField(egSgRoot, "EigenbetrKinder_GU", "");
    public static final TextField eigenbetrKinderIr = new TextField(egSgRoot, "EigenbetrKinder_IR", "");
    public static final TextField eigenbetrKinderIro = new TextField(egSgRoot, "EigenbetrKinder_IRO", "");
    public static final TextField eigenbetrKinderPa = new TextField(egSgRoot, "EigenbetrKinder_PA", "");
    public static final TextField eigenbetrKinderT = new TextField(egSgRoot, "EigenbetrKinder_T", "");
    public static final TextField eigenbetrKinderTGu = new TextField(egSgRoot, "EigenbetrKinder_T_GU", "");
    public static final TextField eigenbetrKinderTPa = new TextField(egSgRoot, "EigenbetrKinder_T_PA", "");
    public static final TextField eigenbetrKinderTPaTc = new TextField(egSgRoot, "EigenbetrKinder_T_PA_TC", "");
    public static final TextField eigenbetrKinderTPaTcGu = new TextField(egSgRoot, "EigenbetrKinder_T_PA_TC_GU", "");
    /**
     * EigenkapitalG has just a bare node and a _T node. The Java suffix GT looks like one word but
     * is the string's trailing "G" followed by "_T".
     */
    public static final TextField eigenkapitalG = new TextField(egSgRoot, "EigenkapitalG", "");
    public static final TextField eigenkapitalGT = new TextField(egSgRoot, "EigenkapitalG_T", "");
    /**
     * Einkommen follows the ten-node pattern with _T_PA_GU.
     */
    public static final TextField einkommen = new TextField(egSgRoot, "Einkommen", "");
    public static final TextField einkommenGu = new TextField(egSgRoot, "Einkommen_GU", "");
    public static final TextField einkommenIr = new TextField(egSgRoot, "Einkommen_IR", "");
    public static final TextField einkommenIro = new TextField(egSgRoot, "Einkommen_IRO", "");
    public static final TextField einkommenPa = new TextField(egSgRoot, "Einkommen_PA", "");
    public static final TextField einkommenT = new TextField(egSgRoot, "Einkommen_T", "");
    public static final TextField einkommenTGu = new TextField(egSgRoot, "Einkommen_T_GU", "");
    public static final TextField einkommenTPaGu = new TextField(egSgRoot, "Einkommen_T_PA_GU", "");
    public static final TextField einkommenTPaTc = new TextField(egSgRoot, "Einkommen_T_PA_TC", "");
    public static final TextField einkommenTPaTcGu = new TextField(egSgRoot, "Einkommen_T_PA_TC_GU", "");
    /**
     * ErtragLg, ErtragUe and ErtragWs are three ten-node families with the _T_PA_GU form. There is
     * also an InputField "ErtragLg_Type" near the end of the class, which is its own node and is
     * not one of these TextField constants.
     */
    public static final TextField ertragLg = new TextField(egSgRoot, "ErtragLg", "");
    public static final TextField ertragLgGu = new TextField(egSgRoot, "ErtragLg_GU", "");
    public static final TextField ertragLgIr = new TextField(egSgRoot, "ErtragLg_IR", "");
    public static final TextField ertragLgIro = new TextField(egSgRoot, "ErtragLg_IRO", "");
    public static final TextField ertragLgPa = new TextField(egSgRoot, "ErtragLg_PA", "");
    public static final TextField ertragLgT = new TextField(egSgRoot, "ErtragLg_T", "");
    public static final TextField ertragLgTGu = new TextField(egSgRoot, "ErtragLg_T_GU", "");
    public static final TextField ertragLgTPaGu = new TextField(egSgRoot, "ErtragLg_T_PA_GU", "");
    public static final TextField ertragLgTPaTc = new TextField(egSgRoot, "ErtragLg_T_PA_TC", "");
    public static final TextField ertragLgTPaTcGu = new TextField(egSgRoot, "ErtragLg_T_PA_TC_GU", "");
    /**
     * ErtragUe has the same shape as ErtragLg above, with each string differing only in the stem.
     */
    public static final TextField ertragUe = new TextField(egSgRoot, "ErtragUe", "");
    public static final TextField ertragUeGu = new TextField(egSgRoot, "ErtragUe_GU", "");
    public static final TextField ertragUeIr = new TextField(egSgRoot, "ErtragUe_IR", "");
    public static final TextField ertragUeIro = new TextField(egSgRoot, "ErtragUe_IRO", "");
    public static final TextField ertragUePa = new TextField(egSgRoot, "ErtragUe_PA", "");
    public static final TextField ertragUeT = new TextField(egSgRoot, "ErtragUe_T", "");
    public static final TextField ertragUeTGu = new TextField(egSgRoot, "ErtragUe_T_GU", "");
    public static final TextField ertragUeTPaGu = new TextField(egSgRoot, "ErtragUe_T_PA_GU", "");
    public static final TextField ertragUeTPaTc = new TextField(egSgRoot, "ErtragUe_T_PA_TC", "");
    public static final TextField ertragUeTPaTcGu = new TextField(egSgRoot, "ErtragUe_T_PA_TC_GU", "");
    /**
     * ErtragWs has the same shape again. Together with the two families above it makes thirty
     * constants that differ only in stem and suffix.
     */
    public static final TextField ertragWs = new TextField(egSgRoot, "ErtragWs", "");
    public static final TextField ertragWsGu = new TextField(egSgRoot, "ErtragWs_GU", "");
    public static final TextField ertragWsIr = new TextField(egSgRoot, "ErtragWs_IR", "");
    public static final TextField ertragWsIro = new TextField(egSgRoot, "ErtragWs_IRO", "");
    public static final TextField ertragWsPa = new TextField(egSgRoot, "ErtragWs_PA", "");
    public static final TextField ertragWsT = new TextField(egSgRoot, "ErtragWs_T", "");
    public static final TextField ertragWsTGu = new TextField(egSgRoot, "ErtragWs_T_GU", "");
    public static final TextField ertragWsTPaGu = new TextField(egSgRoot, "ErtragWs_T_PA_GU", "");
    public static final TextField ertragWsTPaTc = new TextField(egSgRoot, "ErtragWs_T_PA_TC", "");
    public static final TextField ertragWsTPaTcGu = new TextField(egSgRoot, "ErtragWs_T_PA_TC_GU", "");
    /**
     * ErwRollst follows the ten-node pattern with _T_PA.
     */
    public static final TextField erwRollst = new TextField(egSgRoot, "ErwRollst", "");
    public static final TextField erwRollstGu = new TextField(egSgRoot, "ErwRollst_GU", "");
    public static final TextField erwRollstIr = new TextField(egSgRoot, "ErwRollst_IR", "");
    public static final TextField erwRollstIro = new TextField(egSgRoot, "ErwRollst_IRO", "");
    public static final TextField erwRollstPa = new TextField(egSgRoot, "ErwRollst_PA", "");
    public static final TextField erwRollstT = new TextField(egSgRoot, "ErwRollst_T", "");
    public static final TextField erwRollstTGu = new TextField(egSgRoot, "ErwRollst_T_GU", "");
    public static final TextField erwRollstTPa = new TextField(egSgRoot, "ErwRollst_T_PA", "");
    public static final TextField erwRollstTPaTc = new TextField(egSgRoot, "ErwRollst_T_PA_TC", "");
    public static final TextField erwRollstTPaTcGu = new TextField(egSgRoot, "ErwRollst_T_PA_TC_GU", "");
    /**
     * In ExpaV_P1 and ExpaV_P2, the capital V before the underscore carries into expaVP1, so the
     * Java name runs V and P1 together where the string had a separator. Both families use the
     * _T_PA_GU form.
     */
    public static final TextField expaVP1 = new TextField(egSgRoot, "ExpaV_P1", "");
    public static final TextField expaVP1Gu = new TextField(egSgRoot, "ExpaV_P1_GU", "");
    public static final TextField expaVP1Ir = new TextField(egSgRoot, "ExpaV_P1_IR", "");
    public static final TextField expaVP1Iro = new TextField(egSgRoot, "ExpaV_P1_IRO", "");
    public static final TextField expaVP1Pa = new TextField(egSgRoot, "ExpaV_P1_PA", "");
    public static final TextField expaVP1T = new TextField(egSgRoot, "ExpaV_P1_T", "");
    public static final TextField expaVP1TGu = new TextField(egSgRoot, "ExpaV_P1_T_GU", "");
    public static final TextField expaVP1TPaGu = new TextField(egSgRoot, "ExpaV_P1_T_PA_GU", "");
    public static final TextField expaVP1TPaTc = new TextField(egSgRoot, "ExpaV_P1_T_PA_TC", "");
    public static final TextField expaVP1TPaTcGu = new TextField(egSgRoot, "ExpaV_P1_T_PA_TC_GU", "");
    public static final TextField expaVP2 = new TextField(egSgRoot, "ExpaV_P2", "");
    public static final TextField expaVP2Gu = new TextField(egSgRoot, "ExpaV_P2_GU", "");
    public static final TextField expaVP2Ir = new TextField(egSgRoot, "ExpaV_P2_IR", "");
    public static final TextField expaVP2Iro = new TextField(egSgRoot, "ExpaV_P2_IRO", "");
    public static final TextField expaVP2Pa = new TextField(egSgRoot, "ExpaV_P2_PA", "");
    public static final TextField expaVP2T = new TextField(egSgRoot, "ExpaV_P2_T", "");
    public static final TextField expaVP2TGu = new TextField(egSgRoot, "ExpaV_P2_T_GU", "");
    public static final TextField expaVP2TPaGu = new TextField(egSgRoot, "ExpaV_P2_T_PA_GU", "");
    public static final TextField expaVP2TPaTc = new TextField(egSgRoot, "ExpaV_P2_T_PA_TC", "");
    public static final TextField expaVP2TPaTcGu = new TextField(egSgRoot, "ExpaV_P2_T_PA_TC_GU", "");
    /**
     * Fremdbetr follows the ten-node pattern with _T_PA.
     */
    public static final TextField fremdbetr = new TextField(egSgRoot, "Fremdbetr", "");
    public static final TextField fremdbetrGu = new TextField(egSgRoot, "Fremdbetr_GU", "");
    public static final TextField fremdbetrIr = new TextField(egSgRoot, "Fremdbetr_IR", "");
    public static final TextField fremdbetrIro = new TextField(egSgRoot, "Fremdbetr_IRO", "");
    public static final TextField fremdbetrPa = new TextField(egSgRoot, "Fremdbetr_PA", "");
    public static final TextField fremdbetrT = new TextField(egSgRoot, "Fremdbetr_T", "");
    public static final TextField fremdbetrTGu = new TextField(egSgRoot, "Fremdbetr_T_GU", "");
    public static final TextField fremdbetrTPa = new TextField(egSgRoot, "Fremdbetr_T_PA", "");
    public static final TextField fremdbetrTPaTc = new TextField(egSgRoot, "Fremdbetr_T_PA_TC", "");
    public static final TextField fremdbetrTPaTcGu = new TextField(egSgRoot, "Fremdbetr_T_PA_TC_GU", "");
    /**
     * The two strings here are spelled with different case: "GemeindeSteuer" for the bare node and
     * "Gemeindesteuer_T" for the _T node, and the Java names copy that difference (gemeindeSteuer,
     * gemeindesteuerT). Code that builds the _T name by appending "_T" to the bare string gets
     * "GemeindeSteuer_T", which is not the string used here.
     */
    public static final TextField gemeindeSteuer = new TextField(egSgRoot, "GemeindeSteuer", "");
    public static final TextField gemeindesteuerT = new TextField(egSgRoot, "Gemeindesteuer_T", "");
    /**
     * GemZuwendung follows the ten-node pattern with _T_PA.
     */
    public static final TextField gemZuwendung = new TextField(egSgRoot, "GemZuwendung", "");
    public static final TextField gemZuwendungGu = new TextField(egSgRoot, "GemZuwendung_GU", "");
    public static final TextField gemZuwendungIr = new TextField(egSgRoot, "GemZuwendung_IR", "");
    public static final TextField gemZuwendungIro = new TextField(egSgRoot, "GemZuwendung_IRO", "");
    public static final TextField gemZuwendungPa = new TextField(egSgRoot, "GemZuwendung_PA", "");
    public static final TextField gemZuwendungT = new TextField(egSgRoot, "GemZuwendung_T", "");
    public static final TextField gemZuwendungTGu = new TextField(egSgRoot, "GemZuwendung_T_GU", "");
    public static final TextField gemZuwendungTPa = new TextField(egSgRoot, "GemZuwendung_T_PA", "");
    public static final TextField gemZuwendungTPaTc = new TextField(egSgRoot, "GemZuwendung_T_PA_TC", "");
    public static final TextField gemZuwendungTPaTcGu = new TextField(egSgRoot, "GemZuwendung_T_PA_TC_GU", "");
    /**
     * GesDarlZins follows the ten-node pattern with _T_PA_GU.
     */
    public static final TextField gesDarlZins = new TextField(egSgRoot, "GesDarlZins", "");
    public static final TextField gesDarlZinsGu = new TextField(egSgRoot, "GesDarlZins_GU", "");
    public static final TextField gesDarlZinsIr = new TextField(egSgRoot, "GesDarlZins_IR", "");
    public static final TextField gesDarlZinsIro = new TextField(egSgRoot, "GesDarlZins_IRO", "");
    public static final TextField gesDarlZinsPa = new TextField(egSgRoot, "GesDarlZins_PA", "");
    public static final TextField gesDarlZinsT = new TextField(egSgRoot, "GesDarlZins_T", "");
    public static final TextField gesDarlZinsTGu = new TextField(egSgRoot, "GesDarlZins_T_GU", "");
    public static final TextField gesDarlZinsTPaGu = new TextField(egSgRoot, "GesDarlZins_T_PA_GU", "");
    public static final TextField gesDarlZinsTPaTc = new TextField(egSgRoot, "GesDarlZins_T_PA_TC", "");
    public static final TextField gesDarlZinsTPaTcGu = new TextField(egSgRoot, "GesDarlZins_T_PA_TC_GU", "");
    /**
     * GewinnungskostenUebers and GewinnungskostenUebers2 share a seven-node shape with no _IR,
     * _IRO, _PA or _T_PA forms: bare, _GU, _T, _T_GU, _T_PA_GU, _T_PA_TC and _T_PA_TC_GU. The
     * whole numbered family is listed between the bare unnumbered node and that node's other
     * members.
     */
    public static final TextField gewinnungskostenUebers = new TextField(egSgRoot, "GewinnungskostenUebers", "");
    public static final TextField gewinnungskostenUebers2 = new TextField(egSgRoot, "GewinnungskostenUebers2", "");
    public static final TextField gewinnungskostenUebers2Gu = new TextField(egSgRoot, "GewinnungskostenUebers2_GU", "");
    public static final TextField gewinnungskostenUebers2T = new TextField(egSgRoot, "GewinnungskostenUebers2_T", "");
    public static final TextField gewinnungskostenUebers2TGu = new TextField(egSgRoot, "GewinnungskostenUebers2_T_GU", "");
    public static final TextField gewinnungskostenUebers2TPaGu = new TextField(egSgRoot, "GewinnungskostenUebers2_T_PA_GU", "");
    public static final TextField gewinnungskostenUebers2TPaTc = new TextField(egSgRoot, "GewinnungskostenUebers2_T_PA_TC", "");
    public static final TextField gewinnungskostenUebers2TPaTcGu = new TextField(egSgRoot, "GewinnungskostenUebers2_T_PA_TC_GU", "");
    /**
     * Remaining six members of the unnumbered GewinnungskostenUebers set, matching the 2 set above
     * suffix for suffix.
     */
    public static final TextField gewinnungskostenUebersGu = new TextField(egSgRoot, "GewinnungskostenUebers_GU", "");
    public static final TextField gewinnungskostenUebersT = new TextField(egSgRoot, "GewinnungskostenUebers_T", "");
    public static final TextField gewinnungskostenUebersTGu = new TextField(egSgRoot, "GewinnungskostenUebers_T_GU", "");
    public static final TextField gewinnungskostenUebersTPaGu = new TextField(egSgRoot, "GewinnungskostenUebers_T_PA_GU", "");
    public static final TextField gewinnungskostenUebersTPaTc = new TextField(egSgRoot, "GewinnungskostenUebers_T_PA_TC", "");
    public static final TextField gewinnungskostenUebersTPaTcGu = new TextField(egSgRoot, "GewinnungskostenUebers_T_PA_TC_GU", "");
    /**
     * KalkZinsG and KalkZinsG2 are both full ten-node families with _T_PA_GU. The bare KalkZinsG
     * is declared before the whole G2 block and its other nine members after it. The G in the Java
     * names is a letter of the stem, so kalkZinsGGu is "KalkZinsG" plus "_GU" and not a doubled
     * suffix.
     */
    public static final TextField kalkZinsG = new TextField(egSgRoot, "KalkZinsG", "");
    public static final TextField kalkZinsG2 = new TextField(egSgRoot, "KalkZinsG2", "");
    public static final TextField kalkZinsG2Gu = new TextField(egSgRoot, "KalkZinsG2_GU", "");
    public static final TextField kalkZinsG2Ir = new TextField(egSgRoot, "KalkZinsG2_IR", "");
    public static final TextField kalkZinsG2Iro = new TextField(egSgRoot, "KalkZinsG2_IRO", "");
    public static final TextField kalkZinsG2Pa = new TextField(egSgRoot, "KalkZinsG2_PA", "");
    public static final TextField kalkZinsG2T = new TextField(egSgRoot, "KalkZinsG2_T", "");
    public static final TextField kalkZinsG2TGu = new TextField(egSgRoot, "KalkZinsG2_T_GU", "");
    public static final TextField kalkZinsG2TPaGu = new TextField(egSgRoot, "KalkZinsG2_T_PA_GU", "");
    public static final TextField kalkZinsG2TPaTc = new TextField(egSgRoot, "KalkZinsG2_T_PA_TC", "");
    public static final TextField kalkZinsG2TPaTcGu = new TextField(egSgRoot, "KalkZinsG2_T_PA_TC_GU", "");
    /**
     * The other nine members of the KalkZinsG set resume here, after the G2 block.
     */
    public static final TextField kalkZinsGGu = new TextField(egSgRoot, "KalkZinsG_GU", "");
    public static final TextField kalkZinsGIr = new TextField(egSgRoot, "KalkZinsG_IR", "");
    public static final TextField kalkZinsGIro = new TextField(egSgRoot, "KalkZinsG_IRO", "");
    public static final TextField kalkZinsGPa = new TextField(egSgRoot, "KalkZinsG_PA", "");
    public static final TextField kalkZinsGT = new TextField(egSgRoot, "KalkZinsG_T", "");
    public static final TextField kalkZinsGTGu = new TextField(egSgRoot, "KalkZinsG_T_GU", "");
    public static final TextField kalkZinsGTPaGu = new TextField(egSgRoot, "KalkZinsG_T_PA_GU", "");
    public static final TextField kalkZinsGTPaTc = new TextField(egSgRoot, "KalkZinsG_T_PA_TC", "");
    public static final TextField kalkZinsGTPaTcGu = new TextField(egSgRoot, "KalkZinsG_T_PA_TC_GU", "");
    /**
     * KalkZinssatz is a single node with no suffixed variants. Its name differs from the KalkZinsG
     * stems, so none of those families includes it.
     */
    public static final TextField kalkZinssatz = new TextField(egSgRoot, "KalkZinssatz", "");
    /**
     * KapAnlageLg has six nodes: bare, _GU, _T, _T_GU, _T_PA and _T_PA_GU. It has no _IR, _IRO,
     * _PA or _TC forms.
     */
    public static final TextField kapAnlageLg = new TextField(egSgRoot, "KapAnlageLg", "");
    public static final TextField kapAnlageLgGu = new TextField(egSgRoot, "KapAnlageLg_GU", "");
    public static final TextField kapAnlageLgT = new TextField(egSgRoot, "KapAnlageLg_T", "");
    public static final TextField kapAnlageLgTGu = new TextField(egSgRoot, "KapAnlageLg_T_GU", "");
    public static final TextField kapAnlageLgTPa = new TextField(egSgRoot, "KapAnlageLg_T_PA", "");
    public static final TextField kapAnlageLgTPaGu = new TextField(egSgRoot, "KapAnlageLg_T_PA_GU", "");
    /**
     * KapitalAbfind follows the ten-node pattern with _T_PA_GU.
     */
    public static final TextField kapitalAbfind = new TextField(egSgRoot, "KapitalAbfind", "");
    public static final TextField kapitalAbfindGu = new TextField(egSgRoot, "KapitalAbfind_GU", "");
    public static final TextField kapitalAbfindIr = new TextField(egSgRoot, "KapitalAbfind_IR", "");
    public static final TextField kapitalAbfindIro = new TextField(egSgRoot, "KapitalAbfind_IRO", "");
    public static final TextField kapitalAbfindPa = new TextField(egSgRoot, "KapitalAbfind_PA", "");
    public static final TextField kapitalAbfindT = new TextField(egSgRoot, "KapitalAbfind_T", "");
    public static final TextField kapitalAbfindTGu = new TextField(egSgRoot, "KapitalAbfind_T_GU", "");
    public static final TextField kapitalAbfindTPaGu = new TextField(egSgRoot, "KapitalAbfind_T_PA_GU", "");
    public static final TextField kapitalAbfindTPaTc = new TextField(egSgRoot, "KapitalAbfind_T_PA_TC", "");
    public static final TextField kapitalAbfindTPaTcGu = new TextField(egSgRoot, "KapitalAbfind_T_PA_TC_GU", "");
    /**
     * Kinderabz follows the ten-node pattern with _T_PA. Its _T_PA_GU node is declared separately
     * near the end of the class, so this family has both forms, but that last member is
     * constructed after everything between here and there.
     */
    public static final TextField kinderabz = new TextField(egSgRoot, "Kinderabz", "");
    public static final TextField kinderabzGu = new TextField(egSgRoot, "Kinderabz_GU", "");
    public static final TextField kinderabzIr = new TextField(egSgRoot, "Kinderabz_IR", "");
    public static final TextField kinderabzIro = new TextField(egSgRoot, "Kinderabz_IRO", "");
    public static final TextField kinderabzPa = new TextField(egSgRoot, "Kinderabz_PA", "");
    public static final TextField kinderabzT = new TextField(egSgRoot, "Kinderabz_T", "");
    public static final TextField kinderabzTGu = new TextField(egSgRoot, "Kinderabz_T_GU", "");
    public static final TextField kinderabzTPa = new TextField(egSgRoot, "Kinderabz_T_PA", "");
    public static final TextField kinderabzTPaTc = new TextField(egSgRoot, "Kinderabz_T_PA_TC", "");
    public static final TextField kinderabzTPaTcGu = new TextField(egSgRoot, "Kinderabz_T_PA_TC_GU", "");
    /**
     * KrankheitKosten follows the ten-node pattern with _T_PA.
     */
    public static final TextField krankheitKosten = new TextField(egSgRoot, "KrankheitKosten", "");
    public static final TextField krankheitKostenGu = new TextField(egSgRoot, "KrankheitKosten_GU", "");
    public static final TextField krankheitKostenIr = new TextField(egSgRoot, "KrankheitKosten_IR", "");
    public static final TextField krankheitKostenIro = new TextField(egSgRoot, "KrankheitKosten_IRO", "");
    public static final TextField krankheitKostenPa = new TextField(egSgRoot, "KrankheitKosten_PA", "");
    public static final TextField krankheitKostenT = new TextField(egSgRoot, "KrankheitKosten_T", "");
    public static final TextField krankheitKostenTGu = new TextField(egSgRoot, "KrankheitKosten_T_GU", "");
    public static final TextField krankheitKostenTPa = new TextField(egSgRoot, "KrankheitKosten_T_PA", "");
    public static final TextField krankheitKostenTPaTc = new TextField(egSgRoot, "KrankheitKosten_T_PA_TC", "");
    public static final TextField krankheitKostenTPaTcGu = new TextField(egSgRoot, "KrankheitKosten_T_PA_TC_GU", "");
    /**
     * These LabelField nodes carry their numbers inside the string, leading zeros included. The
     * Java name lower-cases only the first letter, so "Lb122a" becomes lb122a, and a new label has
     * to keep the string's exact digits, such as "Lb013" and not "Lb13".
     */
    public static final LabelField lb013 = new LabelField(egSgRoot, "Lb013", "");
    public static final LabelField lb017 = new LabelField(egSgRoot, "Lb017", "");
    public static final LabelField lb018 = new LabelField(egSgRoot, "Lb018", "");
    public static final LabelField lb020 = new LabelField(egSgRoot, "Lb020", "");
    public static final LabelField lb021 = new LabelField(egSgRoot, "Lb021", "");
    public static final LabelField lb022 = new LabelField(egSgRoot, "Lb022", "");
    public static final LabelField lb023 = new LabelField(egSgRoot, "Lb023", "");
    public static final LabelField lb024 = new LabelField(egSgRoot, "Lb024", "");
    public static final LabelField lb122 = new LabelField(egSgRoot, "Lb122", "");
    public static final LabelField lb122a = new LabelField(egSgRoot, "Lb122a", "");
    /**
     * These labels are named rather than numbered. The same rule applies: only the first letter is
     * lowered, so "LbVGemeinde" becomes lbVGemeinde and keeps the capital V.
     */
    public static final LabelField lbFullName = new LabelField(egSgRoot, "LbFullName", "");
    public static final LabelField lbIdentification = new LabelField(egSgRoot, "LbIdentification", "");
    public static final LabelField lbTaxPeriodEnd = new LabelField(egSgRoot, "LbTaxPeriodEnd", "");
    public static final LabelField lbTaxPeriodStart = new LabelField(egSgRoot, "LbTaxPeriodStart", "");
    public static final LabelField lbVGemeinde = new LabelField(egSgRoot, "LbVGemeinde", "");
    /**
     * Lehrlinge follows the ten-node pattern with _T_PA.
     */
    public static final TextField lehrlinge = new TextField(egSgRoot, "Lehrlinge", "");
    public static final TextField lehrlingeGu = new TextField(egSgRoot, "Lehrlinge_GU", "");
    public static final TextField lehrlingeIr = new TextField(egSgRoot, "Lehrlinge_IR", "");
    public static final TextField lehrlingeIro = new TextField(egSgRoot, "Lehrlinge_IRO", "");
    public static final TextField lehrlingePa = new TextField(egSgRoot, "Lehrlinge_PA", "");
    public static final TextField lehrlingeT = new TextField(egSgRoot, "Lehrlinge_T", "");
    public static final TextField lehrlingeTGu = new TextField(egSgRoot, "Lehrlinge_T_GU", "");
    public static final TextField lehrlingeTPa = new TextField(egSgRoot, "Lehrlinge_T_PA", "");
    public static final TextField lehrlingeTPaTc = new TextField(egSgRoot, "Lehrlinge_T_PA_TC", "");
    public static final TextField lehrlingeTPaTcGu = new TextField(egSgRoot, "Lehrlinge_T_PA_TC_GU", "");
    /**
     * Li001 onward are InputField nodes built with true as the fourth argument, unlike Barcode and
     * most Tx inputs, which pass false. The number is part of the name string with its leading
     * zeros, so "Li001" and a string such as "Li1" would be different nodes. New entries need the
     * three-digit form.
     */
    public static final InputField li001 = new InputField(egSgRoot, "Li001", "", true);
    public static final InputField li003 = new InputField(egSgRoot, "Li003", "", true);
    public static final InputField li004 = new InputField(egSgRoot, "Li004", "", true);
    public static final InputField li005 = new InputField(egSgRoot, "Li005", "", true);
    public static final InputField li006 = new InputField(egSgRoot, "Li006", "", true);
    public static final InputField li007 = new InputField(egSgRoot, "Li007", "", true);
    public static final InputField li008 = new InputField(egSgRoot, "Li008", "", true);
    public static final InputField li009 = new InputField(egSgRoot, "Li009", "", true);
    public static final InputField li010 = new InputField(egSgRoot, "Li010", "", true);
    public static final InputField li011 = new InputField(egSgRoot, "Li011", "", true);
    public static final InputField li012 = new InputField(egSgRoot, "Li012", "", true);
    public static final InputField li013 = new InputField(egSgRoot, "Li013", "", true);
    public static final InputField li014 = new InputField(egSgRoot, "Li014", "", true);
    public static final InputField li015 = new InputField(egSgRoot, "Li015", "", true);
    public static final InputField li016 = new InputField(egSgRoot, "Li016", "", true);
    public static final InputField li017 = new InputField(egSgRoot, "Li017", "", true);
    public static final InputField li018 = new InputField(egSgRoot, "Li018", "", true);
    public static final InputField li019 = new InputField(egSgRoot, "Li019", "", true);
    public static final InputField li020 = new InputField(egSgRoot, "Li020", "", true);
    public static final InputField li021 = new InputField(egSgRoot, "Li021", "", true);
    public static final InputField li022 = new InputField(egSgRoot, "Li022", "", true);
    public static final InputField li023 = new InputField(egSgRoot, "Li023", "", true);
    public static final InputField li024 = new InputField(egSgRoot, "Li024", "", true);
    /**
     * From Li030 the run continues with the same shape and flag. Each constant is an independent
     * literal, so renumbering one changes that node's name alone.
     */
    public static final InputField li030 = new InputField(egSgRoot, "Li030", "", true);
    public static final InputField li031 = new InputField(egSgRoot, "Li031", "", true);
    public static final InputField li032 = new InputField(egSgRoot, "Li032", "", true);
    public static final InputField li033 = new InputField(egSgRoot, "Li033", "", true);
    public static final InputField li034 = new InputField(egSgRoot, "Li034", "", true);
    public static final InputField li035 = new InputField(egSgRoot, "Li035", "", true);
    public static final InputField li036 = new InputField(egSgRoot, "Li036", "", true);
    public static final InputField li037 = new InputField(egSgRoot, "Li037", "", true);
    public static final InputField li038 = new InputField(egSgRoot, "Li038", "", true);
    public static final InputField li039 = new InputField(egSgRoot, "Li039", "", true);
    public static final InputField li040 = new InputField(egSgRoot, "Li040", "", true);
    public static final InputField li041 = new InputField(egSgRoot, "Li041", "", true);
    public static final InputField li042 = new InputField(egSgRoot, "Li042", "", true);
    public static final InputField li043 = new InputField(egSgRoot, "Li043", "", true);
    public static final InputField li044 = new InputField(egSgRoot, "Li044", "", true);
    public static final InputField li045 = new InputField(egSgRoot, "Li045", "", true);
    public static final InputField li046 = new InputField(egSgRoot, "Li046", "", true);
    public static final InputField li047 = new InputField(egSgRoot, "Li047", "", true);
    public static final InputField li048 = new InputField(egSgRoot, "Li048", "", true);
    public static final InputField li049 = new InputField(egSgRoot, "Li049", "", true);
    public static final InputField li050 = new InputField(egSgRoot, "Li050", "", true);
    public static final InputField li051 = new InputField(egSgRoot, "Li051", "", true);
    public static final InputField li052 = new InputField(egSgRoot, "Li052", "", true);
    public static final InputField li053 = new InputField(egSgRoot, "Li053", "", true);
    public static final InputField li054 = new InputField(egSgRoot, "Li054", "", true);
    public static final InputField li055 = new InputField(egSgRoot, "Li055", "", true);
    public static final InputField li056 = new InputField(egSgRoot, "Li056", "", true);
    public static final InputField li057 = new InputField(egSgRoot, "Li057", "", true);
    public static final InputField li058 = new InputField(egSgRoot, "Li058", "", true);
    public static final InputField li059 = new InputField(egSgRoot, "Li059", "", true);
    public static final InputField li060 = new InputField(egSgRoot, "Li060", "", true);
    public static final InputField li061 = new InputField(egSgRoot, "Li061", "", true);
    public static final InputField li062 = new InputField(egSgRoot, "Li062", "", true);
    public static final InputField li063 = new InputField(egSgRoot, "Li063", "", true);
    public static final InputField li064 = new InputField(egSgRoot, "Li064", "", true);
    /**
     * LiArt and LiKanton use the same InputField shape and true flag as the numbered Li nodes, but
     * with a word in place of digits.
     */
    public static final InputField liArt = new InputField(egSgRoot, "LiArt", "", true);
    public static final InputField liKanton = new InputField(egSgRoot, "LiKanton", "", true);
    /**
     * MietAbz follows the ten-node pattern with _T_PA.
     */
    public static final TextField mietAbz = new TextField(egSgRoot, "MietAbz", "");
    public static final TextField mietAbzGu = new TextField(egSgRoot, "MietAbz_GU", "");
    public static final TextField mietAbzIr = new TextField(egSgRoot, "MietAbz_IR", "");
    public static final TextField mietAbzIro = new TextField(egSgRoot, "MietAbz_IRO", "");
    public static final TextField mietAbzPa = new TextField(egSgRoot, "MietAbz_PA", "");
    public static final TextField mietAbzT = new TextField(egSgRoot, "MietAbz_T", "");
    public static final TextField mietAbzTGu = new TextField(egSgRoot, "MietAbz_T_GU", "");
    public static final TextField mietAbzTPa = new TextField(egSgRoot, "MietAbz_T_PA", "");
    public static final TextField mietAbzTPaTc = new TextField(egSgRoot, "MietAbz_T_PA_TC", "");
    public static final TextField mietAbzTPaTcGu = new TextField(egSgRoot, "MietAbz_T_PA_TC_GU", "");
    /**
     * From Nr145 the entries are numbered TextField nodes without suffix families. Dropping the
     * underscore turns "Nr145_1" into nr1451, so a future string "Nr1451" would need a different
     * Java name. The compiler rejects two fields with one name, but it does not check the strings.
     */
    public static final TextField nr145 = new TextField(egSgRoot, "Nr145", "");
    public static final TextField nr1451 = new TextField(egSgRoot, "Nr145_1", "");
    public static final TextField nr1452 = new TextField(egSgRoot, "Nr145_2", "");
    public static final TextField nr1453 = new TextField(egSgRoot, "Nr145_3", "");
    /**
     * Nr146 has no sub-numbers, while Nr147 has _1 and _2, which become nr1471 and nr1472 by the
     * same rule as the Nr145 entries.
     */
    public static final TextField nr146 = new TextField(egSgRoot, "Nr146", "");
    public static final TextField nr147 = new TextField(egSgRoot, "Nr147", "");
    public static final TextField nr1471 = new TextField(egSgRoot, "Nr147_1", "");
    public static final TextField nr1472 = new TextField(egSgRoot, "Nr147_2", "");
    /**
     * From Nr148 through Nr230 every number has exactly one node, with string and Java name
     * differing only in the case of the first letter.
     */
    public static final TextField nr148 = new TextField(egSgRoot, "Nr148", "");
    public static final TextField nr149 = new TextField(egSgRoot, "Nr149", "");
    public static final TextField nr150 = new TextField(egSgRoot, "Nr150", "");
    public static final TextField nr151 = new TextField(egSgRoot, "Nr151", "");
    public static final TextField nr152 = new TextField(egSgRoot, "Nr152", "");
    public static final TextField nr153 = new TextField(egSgRoot, "Nr153", "");
    public static final TextField nr154 = new TextField(egSgRoot, "Nr154", "");
    public static final TextField nr155 = new TextField(egSgRoot, "Nr155", "");
    public static final TextField nr156 = new TextField(egSgRoot, "Nr156", "");
    public static final TextField nr157 = new TextField(egSgRoot, "Nr157", "");
    public static final TextField nr158 = new TextField(egSgRoot, "Nr158", "");
    public static final TextField nr159 = new TextField(egSgRoot, "Nr159", "");
    public static final TextField nr160 = new TextField(egSgRoot, "Nr160", "");
    public static final TextField nr161 = new TextField(egSgRoot, "Nr161", "");
    public static final TextField nr162 = new TextField(egSgRoot, "Nr162", "");
    public static final TextField nr163 = new TextField(egSgRoot, "Nr163", "");
    public static final TextField nr164 = new TextField(egSgRoot, "Nr164", "");
    public static final TextField nr165 = new TextField(egSgRoot, "Nr165", "");
    public static final TextField nr166 = new TextField(egSgRoot, "Nr166", "");
    public static final TextField nr167 = new TextField(egSgRoot, "Nr167", "");
    public static final TextField nr168 = new TextField(egSgRoot, "Nr168", "");
    public static final TextField nr169 = new TextField(egSgRoot, "Nr169", "");
    public static final TextField nr170 = new TextField(egSgRoot, "Nr170", "");
    public static final TextField nr171 = new TextField(egSgRoot, "Nr171", "");
    public static final TextField nr172 = new TextField(egSgRoot, "Nr172", "");
    public static final TextField nr173 = new TextField(egSgRoot, "Nr173", "");
    public static final TextField nr174 = new TextField(egSgRoot, "Nr174", "");
    public static final TextField nr175 = new TextField(egSgRoot, "Nr175", "");
    public static final TextField nr176 = new TextField(egSgRoot, "Nr176", "");
    public static final TextField nr177 = new TextField(egSgRoot, "Nr177", "");
    public static final TextField nr178 = new TextField(egSgRoot, "Nr178", "");
    public static final TextField nr179 = new TextField(egSgRoot, "Nr179", "");
    public static final TextField nr180 = new TextField(egSgRoot, "Nr180", "");
    public static final TextField nr181 = new TextField(egSgRoot, "Nr181", "");
    public static final TextField nr182 = new TextField(egSgRoot, "Nr182", "");
    public static final TextField nr183 = new TextField(egSgRoot, "Nr183", "");
    public static final TextField nr184 = new TextField(egSgRoot, "Nr184", "");
    public static final TextField nr185 = new TextField(egSgRoot, "Nr185", "");
    public static final TextField nr186 = new TextField(egSgRoot, "Nr186", "");
    public static final TextField nr187 = new TextField(egSgRoot, "Nr187", "");
    public static final TextField nr188 = new TextField(egSgRoot, "Nr188", "");
    public static final TextField nr189 = new TextField(egSgRoot, "Nr189", "");
    public static final TextField nr190 = new TextField(egSgRoot, "Nr190", "");
    public static final TextField nr191 = new TextField(egSgRoot, "Nr191", "");
    public static final TextField nr192 = new TextField(egSgRoot, "Nr192", "");
    public static final TextField nr193 = new TextField(egSgRoot, "Nr193", "");
    public static final TextField nr194 = new TextField(egSgRoot, "Nr194", "");
    public static final TextField nr195 = new TextField(egSgRoot, "Nr195", "");
    public static final TextField nr196 = new TextField(egSgRoot, "Nr196", "");
    public static final TextField nr197 = new TextField(egSgRoot, "Nr197", "");
    public static final TextField nr198 = new TextField(egSgRoot, "Nr198", "");
    public static final TextField nr199 = new TextField(egSgRoot, "Nr199", "");
    public static final TextField nr200 = new TextField(egSgRoot, "Nr200", "");
    public static final TextField nr201 = new TextField(egSgRoot, "Nr201", "");
    public static final TextField nr202 = new TextField(egSgRoot, "Nr202", "");
    public static final TextField nr203 = new TextField(egSgRoot, "Nr203", "");
    public static final TextField nr204 = new TextField(egSgRoot, "Nr204", "");
    public static final TextField nr205 = new TextField(egSgRoot, "Nr205", "");
    public static final TextField nr206 = new TextField(egSgRoot, "Nr206", "");
    public static final TextField nr207 = new TextField(egSgRoot, "Nr207", "");
    public static final TextField nr208 = new TextField(egSgRoot, "Nr208", "");
    public static final TextField nr209 = new TextField(egSgRoot, "Nr209", "");
    public static final TextField nr210 = new TextField(egSgRoot, "Nr210", "");
    public static final TextField nr211 = new TextField(egSgRoot, "Nr211", "");
    public static final TextField nr212 = new TextField(egSgRoot, "Nr212", "");
    public static final TextField nr213 = new TextField(egSgRoot, "Nr213", "");
    public static final TextField nr214 = new TextField(egSgRoot, "Nr214", "");
    public static final TextField nr215 = new TextField(egSgRoot, "Nr215", "");
    public static final TextField nr216 = new TextField(egSgRoot, "Nr216", "");
    public static final TextField nr217 = new TextField(egSgRoot, "Nr217", "");
    public static final TextField nr218 = new TextField(egSgRoot, "Nr218", "");
    public static final TextField nr219 = new TextField(egSgRoot, "Nr219", "");
    public static final TextField nr220 = new TextField(egSgRoot, "Nr220", "");
    public static final TextField nr221 = new TextField(egSgRoot, "Nr221", "");
    public static final TextField nr222 = new TextField(egSgRoot, "Nr222", "");
    public static final TextField nr223 = new TextField(egSgRoot, "Nr223", "");
    public static final TextField nr224 = new TextField(egSgRoot, "Nr224", "");
    public static final TextField nr225 = new TextField(egSgRoot, "Nr225", "");
    public static final TextField nr226 = new TextField(egSgRoot, "Nr226", "");
    public static final TextField nr227 = new TextField(egSgRoot, "Nr227", "");
    public static final TextField nr228 = new TextField(egSgRoot, "Nr228", "");
    public static final TextField nr229 = new TextField(egSgRoot, "Nr229", "");
    public static final TextField nr230 = new TextField(egSgRoot, "Nr230", "");
    /**
     * NrAbzTeilbestWertschr opens a run of Nr families with a six-node shape: bare, _GU, _T,
     * _T_GU, _T_PA and _T_PA_GU. It has no _IR, _IRO, _PA or _TC forms. It is separate from the
     * TeilbestAbz text family declared further down.
     */
    public static final TextField nrAbzTeilbestWertschr = new TextField(egSgRoot, "NrAbzTeilbestWertschr", "");
    public static final TextField nrAbzTeilbestWertschrGu = new TextField(egSgRoot, "NrAbzTeilbestWertschr_GU", "");
    public static final TextField nrAbzTeilbestWertschrT = new TextField(egSgRoot, "NrAbzTeilbestWertschr_T", "");
    public static final TextField nrAbzTeilbestWertschrTGu = new TextField(egSgRoot, "NrAbzTeilbestWertschr_T_GU", "");
    public static final TextField nrAbzTeilbestWertschrTPa = new TextField(egSgRoot, "NrAbzTeilbestWertschr_T_PA", "");
    public static final TextField nrAbzTeilbestWertschrTPaGu = new TextField(egSgRoot, "NrAbzTeilbestWertschr_T_PA_GU", "");
    /**
     * NrAktivAnteil has four nodes: bare, _GU, _T and _T_GU.
     */
    public static final TextField nrAktivAnteil = new TextField(egSgRoot, "NrAktivAnteil", "");
    public static final TextField nrAktivAnteilGu = new TextField(egSgRoot, "NrAktivAnteil_GU", "");
    public static final TextField nrAktivAnteilT = new TextField(egSgRoot, "NrAktivAnteil_T", "");
    public static final TextField nrAktivAnteilTGu = new TextField(egSgRoot, "NrAktivAnteil_T_GU", "");
    /**
     * NrAktivenTotal has a bare node and _GU, while the _T variants hang off the shorter stem
     * "NrAktiven" (nrAktivenT for "NrAktiven_T"). A name built as "NrAktivenTotal_T" would match
     * no constant here.
     */
    public static final TextField nrAktivenTotal = new TextField(egSgRoot, "NrAktivenTotal", "");
    public static final TextField nrAktivenTotalGu = new TextField(egSgRoot, "NrAktivenTotal_GU", "");
    public static final TextField nrAktivenT = new TextField(egSgRoot, "NrAktiven_T", "");
    public static final TextField nrAktivenTGu = new TextField(egSgRoot, "NrAktiven_T_GU", "");
    public static final TextField nrAktivenTPa = new TextField(egSgRoot, "NrAktiven_T_PA", "");
    public static final TextField nrAktivenTPaGu = new TextField(egSgRoot, "NrAktiven_T_PA_GU", "");
    /**
     * NrAnteilPersGes follows the six-node Nr shape.
     */
    public static final TextField nrAnteilPersGes = new TextField(egSgRoot, "NrAnteilPersGes", "");
    public static final TextField nrAnteilPersGesGu = new TextField(egSgRoot, "NrAnteilPersGes_GU", "");
    public static final TextField nrAnteilPersGesT = new TextField(egSgRoot, "NrAnteilPersGes_T", "");
    public static final TextField nrAnteilPersGesTGu = new TextField(egSgRoot, "NrAnteilPersGes_T_GU", "");
    public static final TextField nrAnteilPersGesTPa = new TextField(egSgRoot, "NrAnteilPersGes_T_PA", "");
    public static final TextField nrAnteilPersGesTPaGu = new TextField(egSgRoot, "NrAnteilPersGes_T_PA_GU", "");
    /**
     * NrBargeldEdelmetalle follows the six-node Nr shape.
     */
    public static final TextField nrBargeldEdelmetalle = new TextField(egSgRoot, "NrBargeldEdelmetalle", "");
    public static final TextField nrBargeldEdelmetalleGu = new TextField(egSgRoot, "NrBargeldEdelmetalle_GU", "");
    public static final TextField nrBargeldEdelmetalleT = new TextField(egSgRoot, "NrBargeldEdelmetalle_T", "");
    public static final TextField nrBargeldEdelmetalleTGu = new TextField(egSgRoot, "NrBargeldEdelmetalle_T_GU", "");
    public static final TextField nrBargeldEdelmetalleTPa = new TextField(egSgRoot, "NrBargeldEdelmetalle_T_PA", "");
    public static final TextField nrBargeldEdelmetalleTPaGu = new TextField(egSgRoot, "NrBargeldEdelmetalle_T_PA_GU", "");
    /**
     * NrBewertungsDiff uses a three-node shape: bare, _PT and _T. The Java suffix Pt comes from
     * "_PT" the same way Gu comes from "_GU".
     */
    public static final TextField nrBewertungsDiff = new TextField(egSgRoot, "NrBewertungsDiff", "");
    public static final TextField nrBewertungsDiffPt = new TextField(egSgRoot, "NrBewertungsDiff_PT", "");
    public static final TextField nrBewertungsDiffT = new TextField(egSgRoot, "NrBewertungsDiff_T", "");
    /**
     * NrBewVermTotal follows the six-node shape with its _T variants on the full stem, unlike
     * NrAktivenTotal and NrSchuldenTotal, which move them to a shorter stem.
     */
    public static final TextField nrBewVermTotal = new TextField(egSgRoot, "NrBewVermTotal", "");
    public static final TextField nrBewVermTotalGu = new TextField(egSgRoot, "NrBewVermTotal_GU", "");
    public static final TextField nrBewVermTotalT = new TextField(egSgRoot, "NrBewVermTotal_T", "");
    public static final TextField nrBewVermTotalTGu = new TextField(egSgRoot, "NrBewVermTotal_T_GU", "");
    public static final TextField nrBewVermTotalTPa = new TextField(egSgRoot, "NrBewVermTotal_T_PA", "");
    public static final TextField nrBewVermTotalTPaGu = new TextField(egSgRoot, "NrBewVermTotal_T_PA_GU", "");
    /**
     * NrErtrag and NrErtragB each have bare, _PT and _T nodes. They are listed interleaved, so
     * NrErtragB's three sit between the bare NrErtrag and its _PT node.
     */
    public static final TextField nrErtrag = new TextField(egSgRoot, "NrErtrag", "");
    public static final TextField nrErtragB = new TextField(egSgRoot, "NrErtragB", "");
    public static final TextField nrErtragBPt = new TextField(egSgRoot, "NrErtragB_PT", "");
    public static final TextField nrErtragBT = new TextField(egSgRoot, "NrErtragB_T", "");
    public static final TextField nrErtragPt = new TextField(egSgRoot, "NrErtrag_PT", "");
    public static final TextField nrErtragT = new TextField(egSgRoot, "NrErtrag_T", "");
    /**
     * NrGeschSchulden follows the six-node Nr shape.
     */
    public static final TextField nrGeschSchulden = new TextField(egSgRoot, "NrGeschSchulden", "");
    public static final TextField nrGeschSchuldenGu = new TextField(egSgRoot, "NrGeschSchulden_GU", "");
    public static final TextField nrGeschSchuldenT = new TextField(egSgRoot, "NrGeschSchulden_T", "");
    public static final TextField nrGeschSchuldenTGu = new TextField(egSgRoot, "NrGeschSchulden_T_GU", "");
    public static final TextField nrGeschSchuldenTPa = new TextField(egSgRoot, "NrGeschSchulden_T_PA", "");
    public static final TextField nrGeschSchuldenTPaGu = new TextField(egSgRoot, "NrGeschSchulden_T_PA_GU", "");
    /**
     * NrLvRv follows the six-node Nr shape.
     */
    public static final TextField nrLvRv = new TextField(egSgRoot, "NrLvRv", "");
    public static final TextField nrLvRvGu = new TextField(egSgRoot, "NrLvRv_GU", "");
    public static final TextField nrLvRvT = new TextField(egSgRoot, "NrLvRv_T", "");
    public static final TextField nrLvRvTGu = new TextField(egSgRoot, "NrLvRv_T_GU", "");
    public static final TextField nrLvRvTPa = new TextField(egSgRoot, "NrLvRv_T_PA", "");
    public static final TextField nrLvRvTPaGu = new TextField(egSgRoot, "NrLvRv_T_PA_GU", "");
    /**
     * NrMotorfahrzeuge follows the six-node Nr shape.
     */
    public static final TextField nrMotorfahrzeuge = new TextField(egSgRoot, "NrMotorfahrzeuge", "");
    public static final TextField nrMotorfahrzeugeGu = new TextField(egSgRoot, "NrMotorfahrzeuge_GU", "");
    public static final TextField nrMotorfahrzeugeT = new TextField(egSgRoot, "NrMotorfahrzeuge_T", "");
    public static final TextField nrMotorfahrzeugeTGu = new TextField(egSgRoot, "NrMotorfahrzeuge_T_GU", "");
    public static final TextField nrMotorfahrzeugeTPa = new TextField(egSgRoot, "NrMotorfahrzeuge_T_PA", "");
    public static final TextField nrMotorfahrzeugeTPaGu = new TextField(egSgRoot, "NrMotorfahrzeuge_T_PA_GU", "");
    /**
     * NrOutputRelevant is a single TextField with no variants. Its counterpart by stem,
     * "CbOutputRelevant", is a CheckboxField declared earlier.
     */
    public static final TextField nrOutputRelevant = new TextField(egSgRoot, "NrOutputRelevant", "");
    /**
     * NrPrivSchulden follows the six-node Nr shape.
     */
    public static final TextField nrPrivSchulden = new TextField(egSgRoot, "NrPrivSchulden", "");
    public static final TextField nrPrivSchuldenGu = new TextField(egSgRoot, "NrPrivSchulden_GU", "");
    public static final TextField nrPrivSchuldenT = new TextField(egSgRoot, "NrPrivSchulden_T", "");
    public static final TextField nrPrivSchuldenTGu = new TextField(egSgRoot, "NrPrivSchulden_T_GU", "");
    public static final TextField nrPrivSchuldenTPa = new TextField(egSgRoot, "NrPrivSchulden_T_PA", "");
    public static final TextField nrPrivSchuldenTPaGu = new TextField(egSgRoot, "NrPrivSchulden_T_PA_GU", "");
    /**
     * NrReinVermAnteil has four nodes: bare, _GU, _T and _T_GU.
     */
    public static final TextField nrReinVermAnteil = new TextField(egSgRoot, "NrReinVermAnteil", "");
    public static final TextField nrReinVermAnteilGu = new TextField(egSgRoot, "NrReinVermAnteil_GU", "");
    public static final TextField nrReinVermAnteilT = new TextField(egSgRoot, "NrReinVermAnteil_T", "");
    public static final TextField nrReinVermAnteilTGu = new TextField(egSgRoot, "NrReinVermAnteil_T_GU", "");
    /**
     * NrReinVermTotal follows the six-node shape with _T variants on the full stem.
     */
    public static final TextField nrReinVermTotal = new TextField(egSgRoot, "NrReinVermTotal", "");
    public static final TextField nrReinVermTotalGu = new TextField(egSgRoot, "NrReinVermTotal_GU", "");
    public static final TextField nrReinVermTotalT = new TextField(egSgRoot, "NrReinVermTotal_T", "");
    public static final TextField nrReinVermTotalTGu = new TextField(egSgRoot, "NrReinVermTotal_T_GU", "");
    public static final TextField nrReinVermTotalTPa = new TextField(egSgRoot, "NrReinVermTotal_T_PA", "");
    public static final TextField nrReinVermTotalTPaGu = new TextField(egSgRoot, "NrReinVermTotal_T_PA_GU", "");
    /**
     * NrRepartitionsDiff and NrRepartitionsWert each use the bare, _PT and _T shape, one after the
     * other.
     */
    public static final TextField nrRepartitionsDiff = new TextField(egSgRoot, "NrRepartitionsDiff", "");
    public static final TextField nrRepartitionsDiffPt = new TextField(egSgRoot, "NrRepartitionsDiff_PT", "");
    public static final TextField nrRepartitionsDiffT = new TextField(egSgRoot, "NrRepartitionsDiff_T", "");
    public static final TextField nrRepartitionsWert = new TextField(egSgRoot, "NrRepartitionsWert", "");
    public static final TextField nrRepartitionsWertPt = new TextField(egSgRoot, "NrRepartitionsWert_PT", "");
    public static final TextField nrRepartitionsWertT = new TextField(egSgRoot, "NrRepartitionsWert_T", "");
    /**
     * NrRepDiffLg and NrRepDiffLg2 are two six-node sets. The whole Lg2 set sits between the bare
     * NrRepDiffLg and that node's _GU.
     */
    public static final TextField nrRepDiffLg = new TextField(egSgRoot, "NrRepDiffLg", "");
    public static final TextField nrRepDiffLg2 = new TextField(egSgRoot, "NrRepDiffLg2", "");
    public static final TextField nrRepDiffLg2Gu = new TextField(egSgRoot, "NrRepDiffLg2_GU", "");
    public static final TextField nrRepDiffLg2T = new TextField(egSgRoot, "NrRepDiffLg2_T", "");
    public static final TextField nrRepDiffLg2TGu = new TextField(egSgRoot, "NrRepDiffLg2_T_GU", "");
    public static final TextField nrRepDiffLg2TPa = new TextField(egSgRoot, "NrRepDiffLg2_T_PA", "");
    public static final TextField nrRepDiffLg2TPaGu = new TextField(egSgRoot, "NrRepDiffLg2_T_PA_GU", "");
    public static final TextField nrRepDiffLgGu = new TextField(egSgRoot, "NrRepDiffLg_GU", "");
    public static final TextField nrRepDiffLgT = new TextField(egSgRoot, "NrRepDiffLg_T", "");
    public static final TextField nrRepDiffLgTGu = new TextField(egSgRoot, "NrRepDiffLg_T_GU", "");
    public static final TextField nrRepDiffLgTPa = new TextField(egSgRoot, "NrRepDiffLg_T_PA", "");
    public static final TextField nrRepDiffLgTPaGu = new TextField(egSgRoot, "NrRepDiffLg_T_PA_GU", "");
    /**
     * NrRepDiffWs follows the six-node Nr shape.
     */
    public static final TextField nrRepDiffWs = new TextField(egSgRoot, "NrRepDiffWs", "");
    public static final TextField nrRepDiffWsGu = new TextField(egSgRoot, "NrRepDiffWs_GU", "");
    public static final TextField nrRepDiffWsT = new TextField(egSgRoot, "NrRepDiffWs_T", "");
    public static final TextField nrRepDiffWsTGu = new TextField(egSgRoot, "NrRepDiffWs_T_GU", "");
    public static final TextField nrRepDiffWsTPa = new TextField(egSgRoot, "NrRepDiffWs_T_PA", "");
    public static final TextField nrRepDiffWsTPaGu = new TextField(egSgRoot, "NrRepDiffWs_T_PA_GU", "");
    /**
     * The string ends in capital "CH" but the Java name ends in "Ch", another place where the
     * constant name is not a letter-for-letter copy of the string. NrRepFaktor2Kanton on the next
     * line keeps its case.
     */
    public static final TextField nrRepFaktor2Ch = new TextField(egSgRoot, "NrRepFaktor2CH", "");
    public static final TextField nrRepFaktor2Kanton = new TextField(egSgRoot, "NrRepFaktor2Kanton", "");
    /**
     * NrSchuldenTotal has bare and _GU nodes, while its _T variants use the shorter stem
     * "NrSchulden", the same split as NrAktivenTotal.
     */
    public static final TextField nrSchuldenTotal = new TextField(egSgRoot, "NrSchuldenTotal", "");
    public static final TextField nrSchuldenTotalGu = new TextField(egSgRoot, "NrSchuldenTotal_GU", "");
    public static final TextField nrSchuldenT = new TextField(egSgRoot, "NrSchulden_T", "");
    public static final TextField nrSchuldenTGu = new TextField(egSgRoot, "NrSchulden_T_GU", "");
    public static final TextField nrSchuldenTPa = new TextField(egSgRoot, "NrSchulden_T_PA", "");
    public static final TextField nrSchuldenTPaGu = new TextField(egSgRoot, "NrSchulden_T_PA_GU", "");
    /**
     * NrSonstBewVerm, NrSonstBewVerm1 and NrSonstBewVerm2 are three six-node sets. Both numbered
     * sets come between the bare NrSonstBewVerm and its _GU.
     */
    public static final TextField nrSonstBewVerm = new TextField(egSgRoot, "NrSonstBewVerm", "");
    public static final TextField nrSonstBewVerm1 = new TextField(egSgRoot, "NrSonstBewVerm1", "");
    public static final TextField nrSonstBewVerm1Gu = new TextField(egSgRoot, "NrSonstBewVerm1_GU", "");
    public static final TextField nrSonstBewVerm1T = new TextField(egSgRoot, "NrSonstBewVerm1_T", "");
    public static final TextField nrSonstBewVerm1TGu = new TextField(egSgRoot, "NrSonstBewVerm1_T_GU", "");
    public static final TextField nrSonstBewVerm1TPa = new TextField(egSgRoot, "NrSonstBewVerm1_T_PA", "");
    public static final TextField nrSonstBewVerm1TPaGu = new TextField(egSgRoot, "NrSonstBewVerm1_T_PA_GU", "");
    public static final TextField nrSonstBewVerm2 = new TextField(egSgRoot, "NrSonstBewVerm2", "");
    public static final TextField nrSonstBewVerm2Gu = new TextField(egSgRoot, "NrSonstBewVerm2_GU", "");
    public static final TextField nrSonstBewVerm2T = new TextField(egSgRoot, "NrSonstBewVerm2_T", "");
    public static final TextField nrSonstBewVerm2TGu = new TextField(egSgRoot, "NrSonstBewVerm2_T_GU", "");
    public static final TextField nrSonstBewVerm2TPa = new TextField(egSgRoot, "NrSonstBewVerm2_T_PA", "");
    public static final TextField nrSonstBewVerm2TPaGu = new TextField(egSgRoot, "NrSonstBewVerm2_T_PA_GU", "");
    public static final TextField nrSonstBewVermGu = new TextField(egSgRoot, "NrSonstBewVerm_GU", "");
    public static final TextField nrSonstBewVermT = new TextField(egSgRoot, "NrSonstBewVerm_T", "");
    public static final TextField nrSonstBewVermTGu = new TextField(egSgRoot, "NrSonstBewVerm_T_GU", "");
    public static final TextField nrSonstBewVermTPa = new TextField(egSgRoot, "NrSonstBewVerm_T_PA", "");
    public static final TextField nrSonstBewVermTPaGu = new TextField(egSgRoot, "NrSonstBewVerm_T_PA_GU", "");
    /**
     * NrSonstigeSchulden1 and NrSonstigeSchulden2 are two six-node sets. The Tx free-text inputs
     * declared later use the shorter stem "TxSonstSchulden", without "ige".
     */
    public static final TextField nrSonstigeSchulden1 = new TextField(egSgRoot, "NrSonstigeSchulden1", "");
    public static final TextField nrSonstigeSchulden1Gu = new TextField(egSgRoot, "NrSonstigeSchulden1_GU", "");
    public static final TextField nrSonstigeSchulden1T = new TextField(egSgRoot, "NrSonstigeSchulden1_T", "");
    public static final TextField nrSonstigeSchulden1TGu = new TextField(egSgRoot, "NrSonstigeSchulden1_T_GU", "");
    public static final TextField nrSonstigeSchulden1TPa = new TextField(egSgRoot, "NrSonstigeSchulden1_T_PA", "");
    public static final TextField nrSonstigeSchulden1TPaGu = new TextField(egSgRoot, "NrSonstigeSchulden1_T_PA_GU", "");
    public static final TextField nrSonstigeSchulden2 = new TextField(egSgRoot, "NrSonstigeSchulden2", "");
    public static final TextField nrSonstigeSchulden2Gu = new TextField(egSgRoot, "NrSonstigeSchulden2_GU", "");
    public static final TextField nrSonstigeSchulden2T = new TextField(egSgRoot, "NrSonstigeSchulden2_T", "");
    public static final TextField nrSonstigeSchulden2TGu = new TextField(egSgRoot, "NrSonstigeSchulden2_T_GU", "");
    public static final TextField nrSonstigeSchulden2TPa = new TextField(egSgRoot, "NrSonstigeSchulden2_T_PA", "");
    public static final TextField nrSonstigeSchulden2TPaGu = new TextField(egSgRoot, "NrSonstigeSchulden2_T_PA_GU", "");
    /**
     * NrSonstReinVermKorr1 and NrSonstReinVermKorr2 are two six-node sets, each paired by stem
     * with a TxSonstReinVermKorr input further down.
     */
    public static final TextField nrSonstReinVermKorr1 = new TextField(egSgRoot, "NrSonstReinVermKorr1", "");
    public static final TextField nrSonstReinVermKorr1Gu = new TextField(egSgRoot, "NrSonstReinVermKorr1_GU", "");
    public static final TextField nrSonstReinVermKorr1T = new TextField(egSgRoot, "NrSonstReinVermKorr1_T", "");
    public static final TextField nrSonstReinVermKorr1TGu = new TextField(egSgRoot, "NrSonstReinVermKorr1_T_GU", "");
    public static final TextField nrSonstReinVermKorr1TPa = new TextField(egSgRoot, "NrSonstReinVermKorr1_T_PA", "");
    public static final TextField nrSonstReinVermKorr1TPaGu = new TextField(egSgRoot, "NrSonstReinVermKorr1_T_PA_GU", "");
    public static final TextField nrSonstReinVermKorr2 = new TextField(egSgRoot, "NrSonstReinVermKorr2", "");
    public static final TextField nrSonstReinVermKorr2Gu = new TextField(egSgRoot, "NrSonstReinVermKorr2_GU", "");
    public static final TextField nrSonstReinVermKorr2T = new TextField(egSgRoot, "NrSonstReinVermKorr2_T", "");
    public static final TextField nrSonstReinVermKorr2TGu = new TextField(egSgRoot, "NrSonstReinVermKorr2_T_GU", "");
    public static final TextField nrSonstReinVermKorr2TPa = new TextField(egSgRoot, "NrSonstReinVermKorr2_T_PA", "");
    public static final TextField nrSonstReinVermKorr2TPaGu = new TextField(egSgRoot, "NrSonstReinVermKorr2_T_PA_GU", "");
    /**
     * NrSonstStbVermKorr1 and NrSonstStbVermKorr2 are two six-node sets, paired by stem with
     * TxSonstStbVermKorr1 and TxSonstStbVermKorr2.
     */
    public static final TextField nrSonstStbVermKorr1 = new TextField(egSgRoot, "NrSonstStbVermKorr1", "");
    public static final TextField nrSonstStbVermKorr1Gu = new TextField(egSgRoot, "NrSonstStbVermKorr1_GU", "");
    public static final TextField nrSonstStbVermKorr1T = new TextField(egSgRoot, "NrSonstStbVermKorr1_T", "");
    public static final TextField nrSonstStbVermKorr1TGu = new TextField(egSgRoot, "NrSonstStbVermKorr1_T_GU", "");
    public static final TextField nrSonstStbVermKorr1TPa = new TextField(egSgRoot, "NrSonstStbVermKorr1_T_PA", "");
    public static final TextField nrSonstStbVermKorr1TPaGu = new TextField(egSgRoot, "NrSonstStbVermKorr1_T_PA_GU", "");
    public static final TextField nrSonstStbVermKorr2 = new TextField(egSgRoot, "NrSonstStbVermKorr2", "");
    public static final TextField nrSonstStbVermKorr2Gu = new TextField(egSgRoot, "NrSonstStbVermKorr2_GU", "");
    public static final TextField nrSonstStbVermKorr2T = new TextField(egSgRoot, "NrSonstStbVermKorr2_T", "");
    public static final TextField nrSonstStbVermKorr2TGu = new TextField(egSgRoot, "NrSonstStbVermKorr2_T_GU", "");
    public static final TextField nrSonstStbVermKorr2TPa = new TextField(egSgRoot, "NrSonstStbVermKorr2_T_PA", "");
    public static final TextField nrSonstStbVermKorr2TPaGu = new TextField(egSgRoot, "NrSonstStbVermKorr2_T_PA_GU", "");
    /**
     * NrStbVerm follows the six-node Nr shape.
     */
    public static final TextField nrStbVerm = new TextField(egSgRoot, "NrStbVerm", "");
    public static final TextField nrStbVermGu = new TextField(egSgRoot, "NrStbVerm_GU", "");
    public static final TextField nrStbVermT = new TextField(egSgRoot, "NrStbVerm_T", "");
    public static final TextField nrStbVermTGu = new TextField(egSgRoot, "NrStbVerm_T_GU", "");
    public static final TextField nrStbVermTPa = new TextField(egSgRoot, "NrStbVerm_T_PA", "");
    public static final TextField nrStbVermTPaGu = new TextField(egSgRoot, "NrStbVerm_T_PA_GU", "");
    /**
     * NrSteuerwert, NrSteuerwertKanton and NrSteuerwertProRata each use the bare, _PT and _T
     * shape. The bare NrSteuerwert's own _PT and _T nodes come after both longer stems.
     */
    public static final TextField nrSteuerwert = new TextField(egSgRoot, "NrSteuerwert", "");
    public static final TextField nrSteuerwertKanton = new TextField(egSgRoot, "NrSteuerwertKanton", "");
    public static final TextField nrSteuerwertKantonPt = new TextField(egSgRoot, "NrSteuerwertKanton_PT", "");
    public static final TextField nrSteuerwertKantonT = new TextField(egSgRoot, "NrSteuerwertKanton_T", "");
    public static final TextField nrSteuerwertProRata = new TextField(egSgRoot, "NrSteuerwertProRata", "");
    public static final TextField nrSteuerwertProRataPt = new TextField(egSgRoot, "NrSteuerwertProRata_PT", "");
    public static final TextField nrSteuerwertProRataT = new TextField(egSgRoot, "NrSteuerwertProRata_T", "");
    public static final TextField nrSteuerwertPt = new TextField(egSgRoot, "NrSteuerwert_PT", "");
    public static final TextField nrSteuerwertT = new TextField(egSgRoot, "NrSteuerwert_T", "");
    /**
     * NrStfreiBetrag follows the six-node Nr shape.
     */
    public static final TextField nrStfreiBetrag = new TextField(egSgRoot, "NrStfreiBetrag", "");
    public static final TextField nrStfreiBetragGu = new TextField(egSgRoot, "NrStfreiBetrag_GU", "");
    public static final TextField nrStfreiBetragT = new TextField(egSgRoot, "NrStfreiBetrag_T", "");
    public static final TextField nrStfreiBetragTGu = new TextField(egSgRoot, "NrStfreiBetrag_T_GU", "");
    public static final TextField nrStfreiBetragTPa = new TextField(egSgRoot, "NrStfreiBetrag_T_PA", "");
    public static final TextField nrStfreiBetragTPaGu = new TextField(egSgRoot, "NrStfreiBetrag_T_PA_GU", "");
    /**
     * NrSubtotal follows the six-node Nr shape.
     */
    public static final TextField nrSubtotal = new TextField(egSgRoot, "NrSubtotal", "");
    public static final TextField nrSubtotalGu = new TextField(egSgRoot, "NrSubtotal_GU", "");
    public static final TextField nrSubtotalT = new TextField(egSgRoot, "NrSubtotal_T", "");
    public static final TextField nrSubtotalTGu = new TextField(egSgRoot, "NrSubtotal_T_GU", "");
    public static final TextField nrSubtotalTPa = new TextField(egSgRoot, "NrSubtotal_T_PA", "");
    public static final TextField nrSubtotalTPaGu = new TextField(egSgRoot, "NrSubtotal_T_PA_GU", "");
    /**
     * NrUnvertErbBew follows the six-node Nr shape. It is unrelated by string to the UnvertErb
     * family further down, which uses "_Tl".
     */
    public static final TextField nrUnvertErbBew = new TextField(egSgRoot, "NrUnvertErbBew", "");
    public static final TextField nrUnvertErbBewGu = new TextField(egSgRoot, "NrUnvertErbBew_GU", "");
    public static final TextField nrUnvertErbBewT = new TextField(egSgRoot, "NrUnvertErbBew_T", "");
    public static final TextField nrUnvertErbBewTGu = new TextField(egSgRoot, "NrUnvertErbBew_T_GU", "");
    public static final TextField nrUnvertErbBewTPa = new TextField(egSgRoot, "NrUnvertErbBew_T_PA", "");
    public static final TextField nrUnvertErbBewTPaGu = new TextField(egSgRoot, "NrUnvertErbBew_T_PA_GU", "");
    /**
     * NrWertschriften follows the six-node Nr shape.
     */
    public static final TextField nrWertschriften = new TextField(egSgRoot, "NrWertschriften", "");
    public static final TextField nrWertschriftenGu = new TextField(egSgRoot, "NrWertschriften_GU", "");
    public static final TextField nrWertschriftenT = new TextField(egSgRoot, "NrWertschriften_T", "");
    public static final TextField nrWertschriftenTGu = new TextField(egSgRoot, "NrWertschriften_T_GU", "");
    public static final TextField nrWertschriftenTPa = new TextField(egSgRoot, "NrWertschriften_T_PA", "");
    public static final TextField nrWertschriftenTPaGu = new TextField(egSgRoot, "NrWertschriften_T_PA_GU", "");
    /**
     * Parteispenden follows the ten-node pattern with _T_PA.
     */
    public static final TextField parteispenden = new TextField(egSgRoot, "Parteispenden", "");
    public static final TextField parteispendenGu = new TextField(egSgRoot, "Parteispenden_GU", "");
    public static final TextField parteispendenIr = new TextField(egSgRoot, "Parteispenden_IR", "");
    public static final TextField parteispendenIro = new TextField(egSgRoot, "Parteispenden_IRO", "");
    public static final TextField parteispendenPa = new TextField(egSgRoot, "Parteispenden_PA", "");
    public static final TextField parteispendenT = new TextField(egSgRoot, "Parteispenden_T", "");
    public static final TextField parteispendenTGu = new TextField(egSgRoot, "Parteispenden_T_GU", "");
    public static final TextField parteispendenTPa = new TextField(egSgRoot, "Parteispenden_T_PA", "");
    public static final TextField parteispendenTPaTc = new TextField(egSgRoot, "Parteispenden_T_PA_TC", "");
    public static final TextField parteispendenTPaTcGu = new TextField(egSgRoot, "Parteispenden_T_PA_TC_GU", "");
    /**
     * PersonenGes follows the ten-node pattern with _T_PA_GU.
     */
    public static final TextField personenGes = new TextField(egSgRoot, "PersonenGes", "");
    public static final TextField personenGesGu = new TextField(egSgRoot, "PersonenGes_GU", "");
    public static final TextField personenGesIr = new TextField(egSgRoot, "PersonenGes_IR", "");
    public static final TextField personenGesIro = new TextField(egSgRoot, "PersonenGes_IRO", "");
    public static final TextField personenGesPa = new TextField(egSgRoot, "PersonenGes_PA", "");
    public static final TextField personenGesT = new TextField(egSgRoot, "PersonenGes_T", "");
    public static final TextField personenGesTGu = new TextField(egSgRoot, "PersonenGes_T_GU", "");
    public static final TextField personenGesTPaGu = new TextField(egSgRoot, "PersonenGes_T_PA_GU", "");
    public static final TextField personenGesTPaTc = new TextField(egSgRoot, "PersonenGes_T_PA_TC", "");
    public static final TextField personenGesTPaTcGu = new TextField(egSgRoot, "PersonenGes_T_PA_TC_GU", "");
    /**
     * Pflegebed follows the ten-node pattern with _T_PA.
     */
    public static final TextField pflegebed = new TextField(egSgRoot, "Pflegebed", "");
    public static final TextField pflegebedGu = new TextField(egSgRoot, "Pflegebed_GU", "");
    public static final TextField pflegebedIr = new TextField(egSgRoot, "Pflegebed_IR", "");
    public static final TextField pflegebedIro = new TextField(egSgRoot, "Pflegebed_IRO", "");
    public static final TextField pflegebedPa = new TextField(egSgRoot, "Pflegebed_PA", "");
    public static final TextField pflegebedT = new TextField(egSgRoot, "Pflegebed_T", "");
    public static final TextField pflegebedTGu = new TextField(egSgRoot, "Pflegebed_T_GU", "");
    public static final TextField pflegebedTPa = new TextField(egSgRoot, "Pflegebed_T_PA", "");
    public static final TextField pflegebedTPaTc = new TextField(egSgRoot, "Pflegebed_T_PA_TC", "");
    public static final TextField pflegebedTPaTcGu = new TextField(egSgRoot, "Pflegebed_T_PA_TC_GU", "");
    /**
     * ReineinkAnteile has four nodes: bare, _GU, _T and _T_GU.
     */
    public static final TextField reineinkAnteile = new TextField(egSgRoot, "ReineinkAnteile", "");
    public static final TextField reineinkAnteileGu = new TextField(egSgRoot, "ReineinkAnteile_GU", "");
    public static final TextField reineinkAnteileT = new TextField(egSgRoot, "ReineinkAnteile_T", "");
    public static final TextField reineinkAnteileTGu = new TextField(egSgRoot, "ReineinkAnteile_T_GU", "");
    /**
     * Reineinkommen and Reineinkommen2 are two ten-node families with _T_PA_GU. The whole numbered
     * family comes between the bare Reineinkommen and its _GU.
     */
    public static final TextField reineinkommen = new TextField(egSgRoot, "Reineinkommen", "");
    public static final TextField reineinkommen2 = new TextField(egSgRoot, "Reineinkommen2", "");
    public static final TextField reineinkommen2Gu = new TextField(egSgRoot, "Reineinkommen2_GU", "");
    public static final TextField reineinkommen2Ir = new TextField(egSgRoot, "Reineinkommen2_IR", "");
    public static final TextField reineinkommen2Iro = new TextField(egSgRoot, "Reineinkommen2_IRO", "");
    public static final TextField reineinkommen2Pa = new TextField(egSgRoot, "Reineinkommen2_PA", "");
    public static final TextField reineinkommen2T = new TextField(egSgRoot, "Reineinkommen2_T", "");
    public static final TextField reineinkommen2TGu = new TextField(egSgRoot, "Reineinkommen2_T_GU", "");
    public static final TextField reineinkommen2TPaGu = new TextField(egSgRoot, "Reineinkommen2_T_PA_GU", "");
    public static final TextField reineinkommen2TPaTc = new TextField(egSgRoot, "Reineinkommen2_T_PA_TC", "");
    public static final TextField reineinkommen2TPaTcGu = new TextField(egSgRoot, "Reineinkommen2_T_PA_TC_GU", "");
    public static final TextField reineinkommenGu = new TextField(egSgRoot, "Reineinkommen_GU", "");
    public static final TextField reineinkommenIr = new TextField(egSgRoot, "Reineinkommen_IR", "");
    public static final TextField reineinkommenIro = new TextField(egSgRoot, "Reineinkommen_IRO", "");
    public static final TextField reineinkommenPa = new TextField(egSgRoot, "Reineinkommen_PA", "");
    public static final TextField reineinkommenT = new TextField(egSgRoot, "Reineinkommen_T", "");
    public static final TextField reineinkommenTGu = new TextField(egSgRoot, "Reineinkommen_T_GU", "");
    public static final TextField reineinkommenTPaGu = new TextField(egSgRoot, "Reineinkommen_T_PA_GU", "");
    public static final TextField reineinkommenTPaTc = new TextField(egSgRoot, "Reineinkommen_T_PA_TC", "");
    public static final TextField reineinkommenTPaTcGu = new TextField(egSgRoot, "Reineinkommen_T_PA_TC_GU", "");
    /**
     * Renten and Renten_NA are two ten-node families with _T_PA_GU, and the NA block sits between
     * Renten_IRO and Renten_PA. The Java names write "_NA" as Na (rentenNaGu), yet the InputField
     * for "Renten_NA_Type" near the end is named rentenNAType. Both spellings have to be used
     * exactly as they stand.
     */
    public static final TextField renten = new TextField(egSgRoot, "Renten", "");
    public static final TextField rentenGu = new TextField(egSgRoot, "Renten_GU", "");
    public static final TextField rentenIr = new TextField(egSgRoot, "Renten_IR", "");
    public static final TextField rentenIro = new TextField(egSgRoot, "Renten_IRO", "");
    public static final TextField rentenNa = new TextField(egSgRoot, "Renten_NA", "");
    public static final TextField rentenNaGu = new TextField(egSgRoot, "Renten_NA_GU", "");
    public static final TextField rentenNaIr = new TextField(egSgRoot, "Renten_NA_IR", "");
    public static final TextField rentenNaIro = new TextField(egSgRoot, "Renten_NA_IRO", "");
    public static final TextField rentenNaPa = new TextField(egSgRoot, "Renten_NA_PA", "");
    public static final TextField rentenNaT = new TextField(egSgRoot, "Renten_NA_T", "");
    public static final TextField rentenNaTGu = new TextField(egSgRoot, "Renten_NA_T_GU", "");
    public static final TextField rentenNaTPaGu = new TextField(egSgRoot, "Renten_NA_T_PA_GU", "");
    public static final TextField rentenNaTPaTc = new TextField(egSgRoot, "Renten_NA_T_PA_TC", "");
    public static final TextField rentenNaTPaTcGu = new TextField(egSgRoot, "Renten_NA_T_PA_TC_GU", "");
    /**
     * The remaining Renten members resume after the NA block: _PA, _T, _T_GU, _T_PA_GU, _T_PA_TC
     * and _T_PA_TC_GU.
     */
    public static final TextField rentenPa = new TextField(egSgRoot, "Renten_PA", "");
    public static final TextField rentenT = new TextField(egSgRoot, "Renten_T", "");
    public static final TextField rentenTGu = new TextField(egSgRoot, "Renten_T_GU", "");
    public static final TextField rentenTPaGu = new TextField(egSgRoot, "Renten_T_PA_GU", "");
    public static final TextField rentenTPaTc = new TextField(egSgRoot, "Renten_T_PA_TC", "");
    public static final TextField rentenTPaTcGu = new TextField(egSgRoot, "Renten_T_PA_TC_GU", "");
    /**
     * RepFaktor has a bare node and a _GU node and nothing else.
     */
    public static final TextField repFaktor = new TextField(egSgRoot, "RepFaktor", "");
    public static final TextField repFaktorGu = new TextField(egSgRoot, "RepFaktor_GU", "");
    /**
     * RepWert, RepWertKorr_K and RepWertKorr_V are three six-node sets. The two Korr sets are
     * declared before RepWert's own _GU, and K and V keep their capitals in the Java names
     * (repWertKorrKTPaGu).
     */
    public static final TextField repWert = new TextField(egSgRoot, "RepWert", "");
    public static final TextField repWertKorrK = new TextField(egSgRoot, "RepWertKorr_K", "");
    public static final TextField repWertKorrKGu = new TextField(egSgRoot, "RepWertKorr_K_GU", "");
    public static final TextField repWertKorrKT = new TextField(egSgRoot, "RepWertKorr_K_T", "");
    public static final TextField repWertKorrKTGu = new TextField(egSgRoot, "RepWertKorr_K_T_GU", "");
    public static final TextField repWertKorrKTPa = new TextField(egSgRoot, "RepWertKorr_K_T_PA", "");
    public static final TextField repWertKorrKTPaGu = new TextField(egSgRoot, "RepWertKorr_K_T_PA_GU", "");
    public static final TextField repWertKorrV = new TextField(egSgRoot, "RepWertKorr_V", "");
    public static final TextField repWertKorrVGu = new TextField(egSgRoot, "RepWertKorr_V_GU", "");
    public static final TextField repWertKorrVT = new TextField(egSgRoot, "RepWertKorr_V_T", "");
    public static final TextField repWertKorrVTGu = new TextField(egSgRoot, "RepWertKorr_V_T_GU", "");
    public static final TextField repWertKorrVTPa = new TextField(egSgRoot, "RepWertKorr_V_T_PA", "");
    public static final TextField repWertKorrVTPaGu = new TextField(egSgRoot, "RepWertKorr_V_T_PA_GU", "");
    public static final TextField repWertGu = new TextField(egSgRoot, "RepWert_GU", "");
    public static final TextField repWertT = new TextField(egSgRoot, "RepWert_T", "");
    public static final TextField repWertTGu = new TextField(egSgRoot, "RepWert_T_GU", "");
    public static final TextField repWertTPa = new TextField(egSgRoot, "RepWert_T_PA", "");
    public static final TextField repWertTPaGu = new TextField(egSgRoot, "RepWert_T_PA_GU", "");
    /**
     * S3_P1 and S3_P2 are two ten-node families with _T_PA_GU. "S3" becomes s3, so the Java names
     * start with a lower-case letter followed by a digit.
     */
    public static final TextField s3P1 = new TextField(egSgRoot, "S3_P1", "");
    public static final TextField s3P1Gu = new TextField(egSgRoot, "S3_P1_GU", "");
    public static final TextField s3P1Ir = new TextField(egSgRoot, "S3_P1_IR", "");
    public static final TextField s3P1Iro = new TextField(egSgRoot, "S3_P1_IRO", "");
    public static final TextField s3P1Pa = new TextField(egSgRoot, "S3_P1_PA", "");
    public static final TextField s3P1T = new TextField(egSgRoot, "S3_P1_T", "");
    public static final TextField s3P1TGu = new TextField(egSgRoot, "S3_P1_T_GU", "");
    public static final TextField s3P1TPaGu = new TextField(egSgRoot, "S3_P1_T_PA_GU", "");
    public static final TextField s3P1TPaTc = new TextField(egSgRoot, "S3_P1_T_PA_TC", "");
    public static final TextField s3P1TPaTcGu = new TextField(egSgRoot, "S3_P1_T_PA_TC_GU", "");
    public static final TextField s3P2 = new TextField(egSgRoot, "S3_P2", "");
    public static final TextField s3P2Gu = new TextField(egSgRoot, "S3_P2_GU", "");
    public static final TextField s3P2Ir = new TextField(egSgRoot, "S3_P2_IR", "");
    public static final TextField s3P2Iro = new TextField(egSgRoot, "S3_P2_IRO", "");
    public static final TextField s3P2Pa = new TextField(egSgRoot, "S3_P2_PA", "");
    public static final TextField s3P2T = new TextField(egSgRoot, "S3_P2_T", "");
    public static final TextField s3P2TGu = new TextField(egSgRoot, "S3_P2_T_GU", "");
    public static final TextField s3P2TPaGu = new TextField(egSgRoot, "S3_P2_T_PA_GU", "");
    public static final TextField s3P2TPaTc = new TextField(egSgRoot, "S3_P2_T_PA_TC", "");
    public static final TextField s3P2TPaTcGu = new TextField(egSgRoot, "S3_P2_T_PA_TC_GU", "");
    /**
     * Three _T_PA_GU families meet here: SchuldzinsenG, SchuldzinsenG_NA and Schuldzinsen_NA. The
     * last two differ only by the G, and the Java names keep it (schuldzinsenGNa versus
     * schuldzinsenNa), so a single letter decides which node is meant.
     */
    public static final TextField schuldzinsenG = new TextField(egSgRoot, "SchuldzinsenG", "");
    public static final TextField schuldzinsenGGu = new TextField(egSgRoot, "SchuldzinsenG_GU", "");
    public static final TextField schuldzinsenGIr = new TextField(egSgRoot, "SchuldzinsenG_IR", "");
    public static final TextField schuldzinsenGIro = new TextField(egSgRoot, "SchuldzinsenG_IRO", "");
    public static final TextField schuldzinsenGNa = new TextField(egSgRoot, "SchuldzinsenG_NA", "");
    public static final TextField schuldzinsenGNaGu = new TextField(egSgRoot, "SchuldzinsenG_NA_GU", "");
    public static final TextField schuldzinsenGNaIr = new TextField(egSgRoot, "SchuldzinsenG_NA_IR", "");
    public static final TextField schuldzinsenGNaIro = new TextField(egSgRoot, "SchuldzinsenG_NA_IRO", "");
    public static final TextField schuldzinsenGNaPa = new TextField(egSgRoot, "SchuldzinsenG_NA_PA", "");
    public static final TextField schuldzinsenGNaT = new TextField(egSgRoot, "SchuldzinsenG_NA_T", "");
    public static final TextField schuldzinsenGNaTGu = new TextField(egSgRoot, "SchuldzinsenG_NA_T_GU", "");
    public static final TextField schuldzinsenGNaTPaGu = new TextField(egSgRoot, "SchuldzinsenG_NA_T_PA_GU", "");
    public static final TextField schuldzinsenGNaTPaTc = new TextField(egSgRoot, "SchuldzinsenG_NA_T_PA_TC", "");
    public static final TextField schuldzinsenGNaTPaTcGu = new TextField(egSgRoot, "SchuldzinsenG_NA_T_PA_TC_GU", "");
    public static final TextField schuldzinsenGPa = new TextField(egSgRoot, "SchuldzinsenG_PA", "");
    public static final TextField schuldzinsenGT = new TextField(egSgRoot, "SchuldzinsenG_T", "");
    public static final TextField schuldzinsenGTGu = new TextField(egSgRoot, "SchuldzinsenG_T_GU", "");
    public static final TextField schuldzinsenGTPaGu = new TextField(egSgRoot, "SchuldzinsenG_T_PA_GU", "");
    public static final TextField schuldzinsenGTPaTc = new TextField(egSgRoot, "SchuldzinsenG_T_PA_TC", "");
    public static final TextField schuldzinsenGTPaTcGu = new TextField(egSgRoot, "SchuldzinsenG_T_PA_TC_GU", "");
    /**
     * Schuldzinsen_NA, the third family, uses the stem without G. Its ten constants all start with
     * schuldzinsenNa.
     */
    public static final TextField schuldzinsenNa = new TextField(egSgRoot, "Schuldzinsen_NA", "");
    public static final TextField schuldzinsenNaGu = new TextField(egSgRoot, "Schuldzinsen_NA_GU", "");
    public static final TextField schuldzinsenNaIr = new TextField(egSgRoot, "Schuldzinsen_NA_IR", "");
    public static final TextField schuldzinsenNaIro = new TextField(egSgRoot, "Schuldzinsen_NA_IRO", "");
    public static final TextField schuldzinsenNaPa = new TextField(egSgRoot, "Schuldzinsen_NA_PA", "");
    public static final TextField schuldzinsenNaT = new TextField(egSgRoot, "Schuldzinsen_NA_T", "");
    public static final TextField schuldzinsenNaTGu = new TextField(egSgRoot, "Schuldzinsen_NA_T_GU", "");
    public static final TextField schuldzinsenNaTPaGu = new TextField(egSgRoot, "Schuldzinsen_NA_T_PA_GU", "");
    public static final TextField schuldzinsenNaTPaTc = new TextField(egSgRoot, "Schuldzinsen_NA_T_PA_TC", "");
    public static final TextField schuldzinsenNaTPaTcGu = new TextField(egSgRoot, "Schuldzinsen_NA_T_PA_TC_GU", "");
    /**
     * SelbstErwerb follows the ten-node pattern with _T_PA_GU.
     */
    public static final TextField selbstErwerb = new TextField(egSgRoot, "SelbstErwerb", "");
    public static final TextField selbstErwerbGu = new TextField(egSgRoot, "SelbstErwerb_GU", "");
    public static final TextField selbstErwerbIr = new TextField(egSgRoot, "SelbstErwerb_IR", "");
    public static final TextField selbstErwerbIro = new TextField(egSgRoot, "SelbstErwerb_IRO", "");
    public static final TextField selbstErwerbPa = new TextField(egSgRoot, "SelbstErwerb_PA", "");
    public static final TextField selbstErwerbT = new TextField(egSgRoot, "SelbstErwerb_T", "");
    public static final TextField selbstErwerbTGu = new TextField(egSgRoot, "SelbstErwerb_T_GU", "");
    public static final TextField selbstErwerbTPaGu = new TextField(egSgRoot, "SelbstErwerb_T_PA_GU", "");
    public static final TextField selbstErwerbTPaTc = new TextField(egSgRoot, "SelbstErwerb_T_PA_TC", "");
    public static final TextField selbstErwerbTPaTcGu = new TextField(egSgRoot, "SelbstErwerb_T_PA_TC_GU", "");
    /**
     * SonstAbz and SonstAbz1 to SonstAbz8: the bare family and families 1 and 2 use the _T_PA_GU
     * form, while 3 to 8 use _T_PA. The bare SonstAbz's other nine members follow the SonstAbz8
     * block.
     */
    public static final TextField sonstAbz = new TextField(egSgRoot, "SonstAbz", "");
    public static final TextField sonstAbz1 = new TextField(egSgRoot, "SonstAbz1", "");
    public static final TextField sonstAbz1Gu = new TextField(egSgRoot, "SonstAbz1_GU", "");
    public static final TextField sonstAbz1Ir = new TextField(egSgRoot, "SonstAbz1_IR", "");
    public static final TextField sonstAbz1Iro = new TextField(egSgRoot, "SonstAbz1_IRO", "");
    public static final TextField sonstAbz1Pa = new TextField(egSgRoot, "SonstAbz1_PA", "");
    public static final TextField sonstAbz1T = new TextField(egSgRoot, "SonstAbz1_T", "");
    public static final TextField sonstAbz1TGu = new TextField(egSgRoot, "SonstAbz1_T_GU", "");
    public static final TextField sonstAbz1TPaGu = new TextField(egSgRoot, "SonstAbz1_T_PA_GU", "");
    public static final TextField sonstAbz1TPaTc = new TextField(egSgRoot, "SonstAbz1_T_PA_TC", "");
    public static final TextField sonstAbz1TPaTcGu = new TextField(egSgRoot, "SonstAbz1_T_PA_TC_GU", "");
    public static final TextField sonstAbz2 = new TextField(egSgRoot, "SonstAbz2", "");
    public static final TextField sonstAbz2Gu = new TextField(egSgRoot, "SonstAbz2_GU", "");
    public static final TextField sonstAbz2Ir = new TextField(egSgRoot, "SonstAbz2_IR", "");
    public static final TextField sonstAbz2Iro = new TextField(egSgRoot, "SonstAbz2_IRO", "");
    public static final TextField sonstAbz2Pa = new TextField(egSgRoot, "SonstAbz2_PA", "");
    public static final TextField sonstAbz2T = new TextField(egSgRoot, "SonstAbz2_T", "");
    public static final TextField sonstAbz2TGu = new TextField(egSgRoot, "SonstAbz2_T_GU", "");
    public static final TextField sonstAbz2TPaGu = new TextField(egSgRoot, "SonstAbz2_T_PA_GU", "");
    public static final TextField sonstAbz2TPaTc = new TextField(egSgRoot, "SonstAbz2_T_PA_TC", "");
    public static final TextField sonstAbz2TPaTcGu = new TextField(egSgRoot, "SonstAbz2_T_PA_TC_GU", "");
    /**
     * From SonstAbz3 on, the eighth member of each family is _T_PA and not _T_PA_GU.
     */
    public static final TextField sonstAbz3 = new TextField(egSgRoot, "SonstAbz3", "");
    public static final TextField sonstAbz3Gu = new TextField(egSgRoot, "SonstAbz3_GU", "");
    public static final TextField sonstAbz3Ir = new TextField(egSgRoot, "SonstAbz3_IR", "");
    public static final TextField sonstAbz3Iro = new TextField(egSgRoot, "SonstAbz3_IRO", "");
    public static final TextField sonstAbz3Pa = new TextField(egSgRoot, "SonstAbz3_PA", "");
    public static final TextField sonstAbz3T = new TextField(egSgRoot, "SonstAbz3_T", "");
    public static final TextField sonstAbz3TGu = new TextField(egSgRoot, "SonstAbz3_T_GU", "");
    public static final TextField sonstAbz3TPa = new TextField(egSgRoot, "SonstAbz3_T_PA", "");
    public static final TextField sonstAbz3TPaTc = new TextField(egSgRoot, "SonstAbz3_T_PA_TC", "");
    public static final TextField sonstAbz3TPaTcGu = new TextField(egSgRoot, "SonstAbz3_T_PA_TC_GU", "");
    public static final TextField sonstAbz4 = new TextField(egSgRoot, "SonstAbz4", "");
    public static final TextField sonstAbz4Gu = new TextField(egSgRoot, "SonstAbz4_GU", "");
    public static final TextField sonstAbz4Ir = new TextField(egSgRoot, "SonstAbz4_IR", "");
    public static final TextField sonstAbz4Iro = new TextField(egSgRoot, "SonstAbz4_IRO", "");
    public static final TextField sonstAbz4Pa = new TextField(egSgRoot, "SonstAbz4_PA", "");
    public static final TextField sonstAbz4T = new TextField(egSgRoot, "SonstAbz4_T", "");
    public static final TextField sonstAbz4TGu = new TextField(egSgRoot, "SonstAbz4_T_GU", "");
    public static final TextField sonstAbz4TPa = new TextField(egSgRoot, "SonstAbz4_T_PA", "");
    public static final TextField sonstAbz4TPaTc = new TextField(egSgRoot, "SonstAbz4_T_PA_TC", "");
    public static final TextField sonstAbz4TPaTcGu = new TextField(egSgRoot, "SonstAbz4_T_PA_TC_GU", "");
    public static final TextField sonstAbz5 = new TextField(egSgRoot, "SonstAbz5", "");
    public static final TextField sonstAbz5Gu = new TextField(egSgRoot, "SonstAbz5_GU", "");
    public static final TextField sonstAbz5Ir = new TextField(egSgRoot, "SonstAbz5_IR", "");
    public static final TextField sonstAbz5Iro = new TextField(egSgRoot, "SonstAbz5_IRO", "");
    public static final TextField sonstAbz5Pa = new TextField(egSgRoot, "SonstAbz5_PA", "");
    public static final TextField sonstAbz5T = new TextField(egSgRoot, "SonstAbz5_T", "");
    public static final TextField sonstAbz5TGu = new TextField(egSgRoot, "SonstAbz5_T_GU", "");
    public static final TextField sonstAbz5TPa = new TextField(egSgRoot, "SonstAbz5_T_PA", "");
    public static final TextField sonstAbz5TPaTc = new TextField(egSgRoot, "SonstAbz5_T_PA_TC", "");
    public static final TextField sonstAbz5TPaTcGu = new TextField(egSgRoot, "SonstAbz5_T_PA_TC_GU", "");
    public static final TextField sonstAbz6 = new TextField(egSgRoot, "SonstAbz6", "");
    public static final TextField sonstAbz6Gu = new TextField(egSgRoot, "SonstAbz6_GU", "");
    public static final TextField sonstAbz6Ir = new TextField(egSgRoot, "SonstAbz6_IR", "");
    public static final TextField sonstAbz6Iro = new TextField(egSgRoot, "SonstAbz6_IRO", "");
    public static final TextField sonstAbz6Pa = new TextField(egSgRoot, "SonstAbz6_PA", "");
    public static final TextField sonstAbz6T = new TextField(egSgRoot, "SonstAbz6_T", "");
    public static final TextField sonstAbz6TGu = new TextField(egSgRoot, "SonstAbz6_T_GU", "");
    public static final TextField sonstAbz6TPa = new TextField(egSgRoot, "SonstAbz6_T_PA", "");
    public static final TextField sonstAbz6TPaTc = new TextField(egSgRoot, "SonstAbz6_T_PA_TC", "");
    public static final TextField sonstAbz6TPaTcGu = new TextField(egSgRoot, "SonstAbz6_T_PA_TC_GU", "");
    /**
     * SonstAbz7 also gets a _T_PA_GU node declared near the end of the class, beside its _T_PA
     * node here, so it carries both forms.
     */
    public static final TextField sonstAbz7 = new TextField(egSgRoot, "SonstAbz7", "");
    public static final TextField sonstAbz7Gu = new TextField(egSgRoot, "SonstAbz7_GU", "");
    public static final TextField sonstAbz7Ir = new TextField(egSgRoot, "SonstAbz7_IR", "");
    public static final TextField sonstAbz7Iro = new TextField(egSgRoot, "SonstAbz7_IRO", "");
    public static final TextField sonstAbz7Pa = new TextField(egSgRoot, "SonstAbz7_PA", "");
    public static final TextField sonstAbz7T = new TextField(egSgRoot, "SonstAbz7_T", "");
    public static final TextField sonstAbz7TGu = new TextField(egSgRoot, "SonstAbz7_T_GU", "");
    public static final TextField sonstAbz7TPa = new TextField(egSgRoot, "SonstAbz7_T_PA", "");
    public static final TextField sonstAbz7TPaTc = new TextField(egSgRoot, "SonstAbz7_T_PA_TC", "");
    public static final TextField sonstAbz7TPaTcGu = new TextField(egSgRoot, "SonstAbz7_T_PA_TC_GU", "");
    public static final TextField sonstAbz8 = new TextField(egSgRoot, "SonstAbz8", "");
    public static final TextField sonstAbz8Gu = new TextField(egSgRoot, "SonstAbz8_GU", "");
    public static final TextField sonstAbz8Ir = new TextField(egSgRoot, "SonstAbz8_IR", "");
    public static final TextField sonstAbz8Iro = new TextField(egSgRoot, "SonstAbz8_IRO", "");
    public static final TextField sonstAbz8Pa = new TextField(egSgRoot, "SonstAbz8_PA", "");
    public static final TextField sonstAbz8T = new TextField(egSgRoot, "SonstAbz8_T", "");
    public static final TextField sonstAbz8TGu = new TextField(egSgRoot, "SonstAbz8_T_GU", "");
    public static final TextField sonstAbz8TPa = new TextField(egSgRoot, "SonstAbz8_T_PA", "");
    public static final TextField sonstAbz8TPaTc = new TextField(egSgRoot, "SonstAbz8_T_PA_TC", "");
    public static final TextField sonstAbz8TPaTcGu = new TextField(egSgRoot, "SonstAbz8_T_PA_TC_GU", "");
    /**
     * The other nine members of the bare SonstAbz set, with _T_PA_GU as in families 1 and 2.
     */
    public static final TextField sonstAbzGu = new TextField(egSgRoot, "SonstAbz_GU", "");
    public static final TextField sonstAbzIr = new TextField(egSgRoot, "SonstAbz_IR", "");
    public static final TextField sonstAbzIro = new TextField(egSgRoot, "SonstAbz_IRO", "");
    public static final TextField sonstAbzPa = new TextField(egSgRoot, "SonstAbz_PA", "");
    public static final TextField sonstAbzT = new TextField(egSgRoot, "SonstAbz_T", "");
    public static final TextField sonstAbzTGu = new TextField(egSgRoot, "SonstAbz_T_GU", "");
    public static final TextField sonstAbzTPaGu = new TextField(egSgRoot, "SonstAbz_T_PA_GU", "");
    public static final TextField sonstAbzTPaTc = new TextField(egSgRoot, "SonstAbz_T_PA_TC", "");
    public static final TextField sonstAbzTPaTcGu = new TextField(egSgRoot, "SonstAbz_T_PA_TC_GU", "");
    /**
     * SonstEink, SonstEink1 and SonstEink2 are three ten-node families with _T_PA_GU. The bare
     * family's remaining members follow the two numbered blocks.
     */
    public static final TextField sonstEink = new TextField(egSgRoot, "SonstEink", "");
    public static final TextField sonstEink1 = new TextField(egSgRoot, "SonstEink1", "");
    public static final TextField sonstEink1Gu = new TextField(egSgRoot, "SonstEink1_GU", "");
    public static final TextField sonstEink1Ir = new TextField(egSgRoot, "SonstEink1_IR", "");
    public static final TextField sonstEink1Iro = new TextField(egSgRoot, "SonstEink1_IRO", "");
    public static final TextField sonstEink1Pa = new TextField(egSgRoot, "SonstEink1_PA", "");
    public static final TextField sonstEink1T = new TextField(egSgRoot, "SonstEink1_T", "");
    public static final TextField sonstEink1TGu = new TextField(egSgRoot, "SonstEink1_T_GU", "");
    public static final TextField sonstEink1TPaGu = new TextField(egSgRoot, "SonstEink1_T_PA_GU", "");
    public static final TextField sonstEink1TPaTc = new TextField(egSgRoot, "SonstEink1_T_PA_TC", "");
    public static final TextField sonstEink1TPaTcGu = new TextField(egSgRoot, "SonstEink1_T_PA_TC_GU", "");
    public static final TextField sonstEink2 = new TextField(egSgRoot, "SonstEink2", "");
    public static final TextField sonstEink2Gu = new TextField(egSgRoot, "SonstEink2_GU", "");
    public static final TextField sonstEink2Ir = new TextField(egSgRoot, "SonstEink2_IR", "");
    public static final TextField sonstEink2Iro = new TextField(egSgRoot, "SonstEink2_IRO", "");
    public static final TextField sonstEink2Pa = new TextField(egSgRoot, "SonstEink2_PA", "");
    public static final TextField sonstEink2T = new TextField(egSgRoot, "SonstEink2_T", "");
    public static final TextField sonstEink2TGu = new TextField(egSgRoot, "SonstEink2_T_GU", "");
    public static final TextField sonstEink2TPaGu = new TextField(egSgRoot, "SonstEink2_T_PA_GU", "");
    public static final TextField sonstEink2TPaTc = new TextField(egSgRoot, "SonstEink2_T_PA_TC", "");
    public static final TextField sonstEink2TPaTcGu = new TextField(egSgRoot, "SonstEink2_T_PA_TC_GU", "");
    public static final TextField sonstEinkGu = new TextField(egSgRoot, "SonstEink_GU", "");
    public static final TextField sonstEinkIr = new TextField(egSgRoot, "SonstEink_IR", "");
    public static final TextField sonstEinkIro = new TextField(egSgRoot, "SonstEink_IRO", "");
    public static final TextField sonstEinkPa = new TextField(egSgRoot, "SonstEink_PA", "");
    public static final TextField sonstEinkT = new TextField(egSgRoot, "SonstEink_T", "");
    public static final TextField sonstEinkTGu = new TextField(egSgRoot, "SonstEink_T_GU", "");
    public static final TextField sonstEinkTPaGu = new TextField(egSgRoot, "SonstEink_T_PA_GU", "");
    public static final TextField sonstEinkTPaTc = new TextField(egSgRoot, "SonstEink_T_PA_TC", "");
    public static final TextField sonstEinkTPaTcGu = new TextField(egSgRoot, "SonstEink_T_PA_TC_GU", "");
    /**
     * SonstUnbewVerm1 and SonstUnbewVerm2 are two six-node sets without a Nr prefix. Their
     * free-text partners are the InputFields TxSonstUnbewVerm1 and TxSonstUnbewVerm2 further down.
     */
    public static final TextField sonstUnbewVerm1 = new TextField(egSgRoot, "SonstUnbewVerm1", "");
    public static final TextField sonstUnbewVerm1Gu = new TextField(egSgRoot, "SonstUnbewVerm1_GU", "");
    public static final TextField sonstUnbewVerm1T = new TextField(egSgRoot, "SonstUnbewVerm1_T", "");
    public static final TextField sonstUnbewVerm1TGu = new TextField(egSgRoot, "SonstUnbewVerm1_T_GU", "");
    public static final TextField sonstUnbewVerm1TPa = new TextField(egSgRoot, "SonstUnbewVerm1_T_PA", "");
    public static final TextField sonstUnbewVerm1TPaGu = new TextField(egSgRoot, "SonstUnbewVerm1_T_PA_GU", "");
    public static final TextField sonstUnbewVerm2 = new TextField(egSgRoot, "SonstUnbewVerm2", "");
    public static final TextField sonstUnbewVerm2Gu = new TextField(egSgRoot, "SonstUnbewVerm2_GU", "");
    public static final TextField sonstUnbewVerm2T = new TextField(egSgRoot, "SonstUnbewVerm2_T", "");
    public static final TextField sonstUnbewVerm2TGu = new TextField(egSgRoot, "SonstUnbewVerm2_T_GU", "");
    public static final TextField sonstUnbewVerm2TPa = new TextField(egSgRoot, "SonstUnbewVerm2_T_PA", "");
    public static final TextField sonstUnbewVerm2TPaGu = new TextField(egSgRoot, "SonstUnbewVerm2_T_PA_GU", "");
    /**
     * Staatssteuer_T is a single _T node, and the class declares no bare "Staatssteuer" node
     * beside it.
     */
    public static final TextField staatssteuerT = new TextField(egSgRoot, "Staatssteuer_T", "");
    /**
     * StbEinkommen follows the ten-node pattern with _T_PA. Its _T_PA_GU node and a separate
     * "StbEinkommen_Ausland" node are declared near the end of the class.
     */
    public static final TextField stbEinkommen = new TextField(egSgRoot, "StbEinkommen", "");
    public static final TextField stbEinkommenGu = new TextField(egSgRoot, "StbEinkommen_GU", "");
    public static final TextField stbEinkommenIr = new TextField(egSgRoot, "StbEinkommen_IR", "");
    public static final TextField stbEinkommenIro = new TextField(egSgRoot, "StbEinkommen_IRO", "");
    public static final TextField stbEinkommenPa = new TextField(egSgRoot, "StbEinkommen_PA", "");
    public static final TextField stbEinkommenT = new TextField(egSgRoot, "StbEinkommen_T", "");
    public static final TextField stbEinkommenTGu = new TextField(egSgRoot, "StbEinkommen_T_GU", "");
    public static final TextField stbEinkommenTPa = new TextField(egSgRoot, "StbEinkommen_T_PA", "");
    public static final TextField stbEinkommenTPaTc = new TextField(egSgRoot, "StbEinkommen_T_PA_TC", "");
    public static final TextField stbEinkommenTPaTcGu = new TextField(egSgRoot, "StbEinkommen_T_PA_TC_GU", "");
    /**
     * Steuerwert_L is a six-node set whose stem itself contains an underscore.
     * "Steuerwert_L_T_PA_GU" becomes steuerwertLTPaGu, and nothing in the Java name shows where
     * the stem ends.
     */
    public static final TextField steuerwertL = new TextField(egSgRoot, "Steuerwert_L", "");
    public static final TextField steuerwertLGu = new TextField(egSgRoot, "Steuerwert_L_GU", "");
    public static final TextField steuerwertLT = new TextField(egSgRoot, "Steuerwert_L_T", "");
    public static final TextField steuerwertLTGu = new TextField(egSgRoot, "Steuerwert_L_T_GU", "");
    public static final TextField steuerwertLTPa = new TextField(egSgRoot, "Steuerwert_L_T_PA", "");
    public static final TextField steuerwertLTPaGu = new TextField(egSgRoot, "Steuerwert_L_T_PA_GU", "");
    /**
     * SubTotalVermErtr and SubTotalVermErtr2 are two ten-node families with _T_PA_GU. The numbered
     * block comes between the bare node and its _GU.
     */
    public static final TextField subTotalVermErtr = new TextField(egSgRoot, "SubTotalVermErtr", "");
    public static final TextField subTotalVermErtr2 = new TextField(egSgRoot, "SubTotalVermErtr2", "");
    public static final TextField subTotalVermErtr2Gu = new TextField(egSgRoot, "SubTotalVermErtr2_GU", "");
    public static final TextField subTotalVermErtr2Ir = new TextField(egSgRoot, "SubTotalVermErtr2_IR", "");
    public static final TextField subTotalVermErtr2Iro = new TextField(egSgRoot, "SubTotalVermErtr2_IRO", "");
    public static final TextField subTotalVermErtr2Pa = new TextField(egSgRoot, "SubTotalVermErtr2_PA", "");
    public static final TextField subTotalVermErtr2T = new TextField(egSgRoot, "SubTotalVermErtr2_T", "");
    public static final TextField subTotalVermErtr2TGu = new TextField(egSgRoot, "SubTotalVermErtr2_T_GU", "");
    public static final TextField subTotalVermErtr2TPaGu = new TextField(egSgRoot, "SubTotalVermErtr2_T_PA_GU", "");
    public static final TextField subTotalVermErtr2TPaTc = new TextField(egSgRoot, "SubTotalVermErtr2_T_PA_TC", "");
    public static final TextField subTotalVermErtr2TPaTcGu = new TextField(egSgRoot, "SubTotalVermErtr2_T_PA_TC_GU", "");
    public static final TextField subTotalVermErtrGu = new TextField(egSgRoot, "SubTotalVermErtr_GU", "");
    public static final TextField subTotalVermErtrIr = new TextField(egSgRoot, "SubTotalVermErtr_IR", "");
    public static final TextField subTotalVermErtrIro = new TextField(egSgRoot, "SubTotalVermErtr_IRO", "");
    public static final TextField subTotalVermErtrPa = new TextField(egSgRoot, "SubTotalVermErtr_PA", "");
    public static final TextField subTotalVermErtrT = new TextField(egSgRoot, "SubTotalVermErtr_T", "");
    public static final TextField subTotalVermErtrTGu = new TextField(egSgRoot, "SubTotalVermErtr_T_GU", "");
    public static final TextField subTotalVermErtrTPaGu = new TextField(egSgRoot, "SubTotalVermErtr_T_PA_GU", "");
    public static final TextField subTotalVermErtrTPaTc = new TextField(egSgRoot, "SubTotalVermErtr_T_PA_TC", "");
    public static final TextField subTotalVermErtrTPaTcGu = new TextField(egSgRoot, "SubTotalVermErtr_T_PA_TC_GU", "");
    /**
     * These are table fields. Tb000, Tb001, Tb002 and Tb003 each have a _GU
     * twin.
     */
    public static final TableField tb000 = new TableField(egSgRoot, "Tb000", "");
    /**
     * The table nodes are built with the same three-argument shape as the text fields. Tb000's _GU
     * twin is declared in the final block of the class, so it is constructed after the other
     * tables.
     */
    public static final TableField tb001 = new TableField(egSgRoot, "Tb001", "");
    public static final TableField tb001Gu = new TableField(egSgRoot, "Tb001_GU", "");
    public static final TableField tb002 = new TableField(egSgRoot, "Tb002", "");
    public static final TableField tb002Gu = new TableField(egSgRoot, "Tb002_GU", "");
    public static final TableField tb003 = new TableField(egSgRoot, "Tb003", "");
    public static final TableField tb003Gu = new TableField(egSgRoot, "Tb003_GU", "");
    /**
     * TeilbestAbz follows the ten-node pattern with _T_PA.
     */
    public static final TextField teilbestAbz = new TextField(egSgRoot, "TeilbestAbz", "");
    public static final TextField teilbestAbzGu = new TextField(egSgRoot, "TeilbestAbz_GU", "");
    public static final TextField teilbestAbzIr = new TextField(egSgRoot, "TeilbestAbz_IR", "");
    public static final TextField teilbestAbzIro = new TextField(egSgRoot, "TeilbestAbz_IRO", "");
    public static final TextField teilbestAbzPa = new TextField(egSgRoot, "TeilbestAbz_PA", "");
    public static final TextField teilbestAbzT = new TextField(egSgRoot, "TeilbestAbz_T", "");
    public static final TextField teilbestAbzTGu = new TextField(egSgRoot, "TeilbestAbz_T_GU", "");
    public static final TextField teilbestAbzTPa = new TextField(egSgRoot, "TeilbestAbz_T_PA", "");
    public static final TextField teilbestAbzTPaTc = new TextField(egSgRoot, "TeilbestAbz_T_PA_TC", "");
    public static final TextField teilbestAbzTPaTcGu = new TextField(egSgRoot, "TeilbestAbz_T_PA_TC_GU", "");
    /**
     * TxDomicilTyp2 to TxDomicilTyp4 each have a _GU twin, and all are InputFields built with
     * false. The strings start at 2 and the Java names follow them exactly.
     */
    public static final InputField txDomicilTyp2 = new InputField(egSgRoot, "TxDomicilTyp2", "", false);
    public static final InputField txDomicilTyp2Gu = new InputField(egSgRoot, "TxDomicilTyp2_GU", "", false);
    public static final InputField txDomicilTyp3 = new InputField(egSgRoot, "TxDomicilTyp3", "", false);
    public static final InputField txDomicilTyp3Gu = new InputField(egSgRoot, "TxDomicilTyp3_GU", "", false);
    public static final InputField txDomicilTyp4 = new InputField(egSgRoot, "TxDomicilTyp4", "", false);
    public static final InputField txDomicilTyp4Gu = new InputField(egSgRoot, "TxDomicilTyp4_GU", "", false);
    /**
     * TxGemeinde stands alone, while TxGemeinde2 to TxGemeinde4 each come with a _GU twin, the
     * same numbering as the TxDomicilTyp and TxKanton inputs.
     */
    public static final InputField txGemeinde = new InputField(egSgRoot, "TxGemeinde", "", false);
    public static final InputField txGemeinde2 = new InputField(egSgRoot, "TxGemeinde2", "", false);
    public static final InputField txGemeinde2Gu = new InputField(egSgRoot, "TxGemeinde2_GU", "", false);
    public static final InputField txGemeinde3 = new InputField(egSgRoot, "TxGemeinde3", "", false);
    public static final InputField txGemeinde3Gu = new InputField(egSgRoot, "TxGemeinde3_GU", "", false);
    public static final InputField txGemeinde4 = new InputField(egSgRoot, "TxGemeinde4", "", false);
    public static final InputField txGemeinde4Gu = new InputField(egSgRoot, "TxGemeinde4_GU", "", false);
    /**
     * TxKanton2 to TxKanton4 each have a _GU twin and pass false. TxZielKanton further down is a
     * separate node with its own stem.
     */
    public static final InputField txKanton2 = new InputField(egSgRoot, "TxKanton2", "", false);
    public static final InputField txKanton2Gu = new InputField(egSgRoot, "TxKanton2_GU", "", false);
    public static final InputField txKanton3 = new InputField(egSgRoot, "TxKanton3", "", false);
    public static final InputField txKanton3Gu = new InputField(egSgRoot, "TxKanton3_GU", "", false);
    public static final InputField txKanton4 = new InputField(egSgRoot, "TxKanton4", "", false);
    public static final InputField txKanton4Gu = new InputField(egSgRoot, "TxKanton4_GU", "", false);
    /**
     * These free-text InputFields pair by stem with TextField families: "TxSonstAbz1" with the
     * SonstAbz1 set, "TxSonstEink1" with SonstEink1, and so on. Each Tx node is its own object,
     * and within this class the shared stem is the only link between them.
     */
    public static final InputField txSonstAbz1 = new InputField(egSgRoot, "TxSonstAbz1", "", false);
    public static final InputField txSonstAbz2 = new InputField(egSgRoot, "TxSonstAbz2", "", false);
    public static final InputField txSonstAbz4 = new InputField(egSgRoot, "TxSonstAbz4", "", false);
    public static final InputField txSonstAbz5 = new InputField(egSgRoot, "TxSonstAbz5", "", false);
    public static final InputField txSonstAbz7 = new InputField(egSgRoot, "TxSonstAbz7", "", false);
    public static final InputField txSonstAbz8 = new InputField(egSgRoot, "TxSonstAbz8", "", false);
    /**
     * These continue the pairing for the asset, correction and debt stems. Their stems drop the Nr
     * prefix of the matching TextField sets, for example "TxSonstBewVerm1" beside
     * "NrSonstBewVerm1".
     */
    public static final InputField txSonstBewVerm1 = new InputField(egSgRoot, "TxSonstBewVerm1", "", false);
    public static final InputField txSonstBewVerm2 = new InputField(egSgRoot, "TxSonstBewVerm2", "", false);
    public static final InputField txSonstEink1 = new InputField(egSgRoot, "TxSonstEink1", "", false);
    public static final InputField txSonstEink2 = new InputField(egSgRoot, "TxSonstEink2", "", false);
    public static final InputField txSonstReinVermKorr1 = new InputField(egSgRoot, "TxSonstReinVermKorr1", "", false);
    public static final InputField txSonstReinVermKorr2 = new InputField(egSgRoot, "TxSonstReinVermKorr2", "", false);
    public static final InputField txSonstSchulden1 = new InputField(egSgRoot, "TxSonstSchulden1", "", false);
    public static final InputField txSonstSchulden2 = new InputField(egSgRoot, "TxSonstSchulden2", "", false);
    public static final InputField txSonstStbVermKorr1 = new InputField(egSgRoot, "TxSonstStbVermKorr1", "", false);
    public static final InputField txSonstStbVermKorr2 = new InputField(egSgRoot, "TxSonstStbVermKorr2", "", false);
    public static final InputField txSonstUnbewVerm1 = new InputField(egSgRoot, "TxSonstUnbewVerm1", "", false);
    public static final InputField txSonstUnbewVerm2 = new InputField(egSgRoot, "TxSonstUnbewVerm2", "", false);
    /**
     * TxStrasse and TxZielKanton are single InputFields without _GU twins, built with false like
     * the other Tx inputs above.
     */
    public static final InputField txStrasse = new InputField(egSgRoot, "TxStrasse", "", false);
    public static final InputField txZielKanton = new InputField(egSgRoot, "TxZielKanton", "", false);
    /**
     * The cantonal Umlage set uses the stem "UmlageUngedeckZinsenKantonal" for its bare and _GU
     * nodes, but "UmlageUngedeckZinsenKanton" for the _T, _T_GU, _T_PA_TC and _T_PA_TC_GU nodes. A
     * name built by appending "_T" to the bare string does not reach these _T nodes.
     */
    public static final TextField umlageUngedeckZinsenKantonal = new TextField(egSgRoot, "UmlageUngedeckZinsenKantonal", "");
    public static final TextField umlageUngedeckZinsenKantonalGu = new TextField(egSgRoot, "UmlageUngedeckZinsenKantonal_GU", "");
    public static final TextField umlageUngedeckZinsenKantonT = new TextField(egSgRoot, "UmlageUngedeckZinsenKanton_T", "");
    public static final TextField umlageUngedeckZinsenKantonTGu = new TextField(egSgRoot, "UmlageUngedeckZinsenKanton_T_GU", "");
    public static final TextField umlageUngedeckZinsenKantonTPaTc = new TextField(egSgRoot, "UmlageUngedeckZinsenKanton_T_PA_TC", "");
    public static final TextField umlageUngedeckZinsenKantonTPaTcGu = new TextField(egSgRoot, "UmlageUngedeckZinsenKanton_T_PA_TC_GU", "");
    /**
     * UmlageUngedeckZinsenKommunal keeps one stem through all six nodes, in the same six-node
     * shape as Ausgleich: bare, _GU, _T, _T_GU, _T_PA_TC and _T_PA_TC_GU.
     */
    public static final TextField umlageUngedeckZinsenKommunal = new TextField(egSgRoot, "UmlageUngedeckZinsenKommunal", "");
    public static final TextField umlageUngedeckZinsenKommunalGu = new TextField(egSgRoot, "UmlageUngedeckZinsenKommunal_GU", "");
    public static final TextField umlageUngedeckZinsenKommunalT = new TextField(egSgRoot, "UmlageUngedeckZinsenKommunal_T", "");
    public static final TextField umlageUngedeckZinsenKommunalTGu = new TextField(egSgRoot, "UmlageUngedeckZinsenKommunal_T_GU", "");
    public static final TextField umlageUngedeckZinsenKommunalTPaTc = new TextField(egSgRoot, "UmlageUngedeckZinsenKommunal_T_PA_TC", "");
    public static final TextField umlageUngedeckZinsenKommunalTPaTcGu = new TextField(egSgRoot, "UmlageUngedeckZinsenKommunal_T_PA_TC_GU", "");
    /**
     * UnbewVermTotal is a six-node set with its _T variants on the full stem.
     */
    public static final TextField unbewVermTotal = new TextField(egSgRoot, "UnbewVermTotal", "");
    public static final TextField unbewVermTotalGu = new TextField(egSgRoot, "UnbewVermTotal_GU", "");
    public static final TextField unbewVermTotalT = new TextField(egSgRoot, "UnbewVermTotal_T", "");
    public static final TextField unbewVermTotalTGu = new TextField(egSgRoot, "UnbewVermTotal_T_GU", "");
    public static final TextField unbewVermTotalTPa = new TextField(egSgRoot, "UnbewVermTotal_T_PA", "");
    public static final TextField unbewVermTotalTPaGu = new TextField(egSgRoot, "UnbewVermTotal_T_PA_GU", "");
    /**
     * UnselbstErwerbP1 and UnselbstErwerbP2 are two ten-node families with _T_PA_GU, differing
     * only in the P1/P2 part of each string.
     */
    public static final TextField unselbstErwerbP1 = new TextField(egSgRoot, "UnselbstErwerbP1", "");
    public static final TextField unselbstErwerbP1Gu = new TextField(egSgRoot, "UnselbstErwerbP1_GU", "");
    public static final TextField unselbstErwerbP1Ir = new TextField(egSgRoot, "UnselbstErwerbP1_IR", "");
    public static final TextField unselbstErwerbP1Iro = new TextField(egSgRoot, "UnselbstErwerbP1_IRO", "");
    public static final TextField unselbstErwerbP1Pa = new TextField(egSgRoot, "UnselbstErwerbP1_PA", "");
    public static final TextField unselbstErwerbP1T = new TextField(egSgRoot, "UnselbstErwerbP1_T", "");
    public static final TextField unselbstErwerbP1TGu = new TextField(egSgRoot, "UnselbstErwerbP1_T_GU", "");
    public static final TextField unselbstErwerbP1TPaGu = new TextField(egSgRoot, "UnselbstErwerbP1_T_PA_GU", "");
    public static final TextField unselbstErwerbP1TPaTc = new TextField(egSgRoot, "UnselbstErwerbP1_T_PA_TC", "");
    public static final TextField unselbstErwerbP1TPaTcGu = new TextField(egSgRoot, "UnselbstErwerbP1_T_PA_TC_GU", "");
    public static final TextField unselbstErwerbP2 = new TextField(egSgRoot, "UnselbstErwerbP2", "");
    public static final TextField unselbstErwerbP2Gu = new TextField(egSgRoot, "UnselbstErwerbP2_GU", "");
    public static final TextField unselbstErwerbP2Ir = new TextField(egSgRoot, "UnselbstErwerbP2_IR", "");
    public static final TextField unselbstErwerbP2Iro = new TextField(egSgRoot, "UnselbstErwerbP2_IRO", "");
    public static final TextField unselbstErwerbP2Pa = new TextField(egSgRoot, "UnselbstErwerbP2_PA", "");
    public static final TextField unselbstErwerbP2T = new TextField(egSgRoot, "UnselbstErwerbP2_T", "");
    public static final TextField unselbstErwerbP2TGu = new TextField(egSgRoot, "UnselbstErwerbP2_T_GU", "");
    public static final TextField unselbstErwerbP2TPaGu = new TextField(egSgRoot, "UnselbstErwerbP2_T_PA_GU", "");
    public static final TextField unselbstErwerbP2TPaTc = new TextField(egSgRoot, "UnselbstErwerbP2_T_PA_TC", "");
    public static final TextField unselbstErwerbP2TPaTcGu = new TextField(egSgRoot, "UnselbstErwerbP2_T_PA_TC_GU", "");
    /**
     * UnselbstNebenerwerb follows the ten-node pattern with _T_PA_GU.
     */
    public static final TextField unselbstNebenerwerb = new TextField(egSgRoot, "UnselbstNebenerwerb", "");
    public static final TextField unselbstNebenerwerbGu = new TextField(egSgRoot, "UnselbstNebenerwerb_GU", "");
    public static final TextField unselbstNebenerwerbIr = new TextField(egSgRoot, "UnselbstNebenerwerb_IR", "");
    public static final TextField unselbstNebenerwerbIro = new TextField(egSgRoot, "UnselbstNebenerwerb_IRO", "");
    public static final TextField unselbstNebenerwerbPa = new TextField(egSgRoot, "UnselbstNebenerwerb_PA", "");
    public static final TextField unselbstNebenerwerbT = new TextField(egSgRoot, "UnselbstNebenerwerb_T", "");
    public static final TextField unselbstNebenerwerbTGu = new TextField(egSgRoot, "UnselbstNebenerwerb_T_GU", "");
    public static final TextField unselbstNebenerwerbTPaGu = new TextField(egSgRoot, "UnselbstNebenerwerb_T_PA_GU", "");
    public static final TextField unselbstNebenerwerbTPaTc = new TextField(egSgRoot, "UnselbstNebenerwerb_T_PA_TC", "");
    public static final TextField unselbstNebenerwerbTPaTcGu = new TextField(egSgRoot, "UnselbstNebenerwerb_T_PA_TC_GU", "");
    /**
     * Unterhalt (_T_PA_GU) and UnterhaltBez (_T_PA) interleave, with the whole Bez set sitting
     * before Unterhalt_GU. UnterhaltBez also gets a _T_PA_GU node at the end of the class.
     */
    public static final TextField unterhalt = new TextField(egSgRoot, "Unterhalt", "");
    public static final TextField unterhaltBez = new TextField(egSgRoot, "UnterhaltBez", "");
    public static final TextField unterhaltBezGu = new TextField(egSgRoot, "UnterhaltBez_GU", "");
    public static final TextField unterhaltBezIr = new TextField(egSgRoot, "UnterhaltBez_IR", "");
    public static final TextField unterhaltBezIro = new TextField(egSgRoot, "UnterhaltBez_IRO", "");
    public static final TextField unterhaltBezPa = new TextField(egSgRoot, "UnterhaltBez_PA", "");
    public static final TextField unterhaltBezT = new TextField(egSgRoot, "UnterhaltBez_T", "");
    public static final TextField unterhaltBezTGu = new TextField(egSgRoot, "UnterhaltBez_T_GU", "");
    public static final TextField unterhaltBezTPa = new TextField(egSgRoot, "UnterhaltBez_T_PA", "");
    public static final TextField unterhaltBezTPaTc = new TextField(egSgRoot, "UnterhaltBez_T_PA_TC", "");
    public static final TextField unterhaltBezTPaTcGu = new TextField(egSgRoot, "UnterhaltBez_T_PA_TC_GU", "");
    /**
     * The other nine members of the bare Unterhalt set resume here, after the Bez block.
     */
    public static final TextField unterhaltGu = new TextField(egSgRoot, "Unterhalt_GU", "");
    public static final TextField unterhaltIr = new TextField(egSgRoot, "Unterhalt_IR", "");
    public static final TextField unterhaltIro = new TextField(egSgRoot, "Unterhalt_IRO", "");
    public static final TextField unterhaltPa = new TextField(egSgRoot, "Unterhalt_PA", "");
    public static final TextField unterhaltT = new TextField(egSgRoot, "Unterhalt_T", "");
    public static final TextField unterhaltTGu = new TextField(egSgRoot, "Unterhalt_T_GU", "");
    public static final TextField unterhaltTPaGu = new TextField(egSgRoot, "Unterhalt_T_PA_GU", "");
    public static final TextField unterhaltTPaTc = new TextField(egSgRoot, "Unterhalt_T_PA_TC", "");
    public static final TextField unterhaltTPaTcGu = new TextField(egSgRoot, "Unterhalt_T_PA_TC_GU", "");
    /**
     * UnterstPers follows the ten-node pattern with _T_PA. The InputField "UnterstPers_Type" near
     * the end is a separate node.
     */
    public static final TextField unterstPers = new TextField(egSgRoot, "UnterstPers", "");
    public static final TextField unterstPersGu = new TextField(egSgRoot, "UnterstPers_GU", "");
    public static final TextField unterstPersIr = new TextField(egSgRoot, "UnterstPers_IR", "");
    public static final TextField unterstPersIro = new TextField(egSgRoot, "UnterstPers_IRO", "");
    public static final TextField unterstPersPa = new TextField(egSgRoot, "UnterstPers_PA", "");
    public static final TextField unterstPersT = new TextField(egSgRoot, "UnterstPers_T", "");
    public static final TextField unterstPersTGu = new TextField(egSgRoot, "UnterstPers_T_GU", "");
    public static final TextField unterstPersTPa = new TextField(egSgRoot, "UnterstPers_T_PA", "");
    public static final TextField unterstPersTPaTc = new TextField(egSgRoot, "UnterstPers_T_PA_TC", "");
    public static final TextField unterstPersTPaTcGu = new TextField(egSgRoot, "UnterstPers_T_PA_TC_GU", "");
    /**
     * UnvertErb uses "_Tl", a T followed by a lower-case l, in place of "_T", and the Java names
     * write it as Tl. The set has six nodes: bare, _GU, _Tl, _Tl_GU, _Tl_PA and _Tl_PA_GU.
     */
    public static final TextField unvertErb = new TextField(egSgRoot, "UnvertErb", "");
    public static final TextField unvertErbGu = new TextField(egSgRoot, "UnvertErb_GU", "");
    public static final TextField unvertErbTl = new TextField(egSgRoot, "UnvertErb_Tl", "");
    public static final TextField unvertErbTlGu = new TextField(egSgRoot, "UnvertErb_Tl_GU", "");
    public static final TextField unvertErbTlPa = new TextField(egSgRoot, "UnvertErb_Tl_PA", "");
    public static final TextField unvertErbTlPaGu = new TextField(egSgRoot, "UnvertErb_Tl_PA_GU", "");
    /**
     * VermErtrag and VermErtrag2 are two ten-node families with _T_PA_GU. The numbered block comes
     * before the bare family's _GU.
     */
    public static final TextField vermErtrag = new TextField(egSgRoot, "VermErtrag", "");
    public static final TextField vermErtrag2 = new TextField(egSgRoot, "VermErtrag2", "");
    public static final TextField vermErtrag2Gu = new TextField(egSgRoot, "VermErtrag2_GU", "");
    public static final TextField vermErtrag2Ir = new TextField(egSgRoot, "VermErtrag2_IR", "");
    public static final TextField vermErtrag2Iro = new TextField(egSgRoot, "VermErtrag2_IRO", "");
    public static final TextField vermErtrag2Pa = new TextField(egSgRoot, "VermErtrag2_PA", "");
    public static final TextField vermErtrag2T = new TextField(egSgRoot, "VermErtrag2_T", "");
    public static final TextField vermErtrag2TGu = new TextField(egSgRoot, "VermErtrag2_T_GU", "");
    public static final TextField vermErtrag2TPaGu = new TextField(egSgRoot, "VermErtrag2_T_PA_GU", "");
    public static final TextField vermErtrag2TPaTc = new TextField(egSgRoot, "VermErtrag2_T_PA_TC", "");
    public static final TextField vermErtrag2TPaTcGu = new TextField(egSgRoot, "VermErtrag2_T_PA_TC_GU", "");
    public static final TextField vermErtragGu = new TextField(egSgRoot, "VermErtrag_GU", "");
    public static final TextField vermErtragIr = new TextField(egSgRoot, "VermErtrag_IR", "");
    public static final TextField vermErtragIro = new TextField(egSgRoot, "VermErtrag_IRO", "");
    public static final TextField vermErtragPa = new TextField(egSgRoot, "VermErtrag_PA", "");
    public static final TextField vermErtragT = new TextField(egSgRoot, "VermErtrag_T", "");
    public static final TextField vermErtragTGu = new TextField(egSgRoot, "VermErtrag_T_GU", "");
    public static final TextField vermErtragTPaGu = new TextField(egSgRoot, "VermErtrag_T_PA_GU", "");
    public static final TextField vermErtragTPaTc = new TextField(egSgRoot, "VermErtrag_T_PA_TC", "");
    public static final TextField vermErtragTPaTcGu = new TextField(egSgRoot, "VermErtrag_T_PA_TC_GU", "");
    /**
     * VersSparkap follows the ten-node pattern with _T_PA.
     */
    public static final TextField versSparkap = new TextField(egSgRoot, "VersSparkap", "");
    public static final TextField versSparkapGu = new TextField(egSgRoot, "VersSparkap_GU", "");
    public static final TextField versSparkapIr = new TextField(egSgRoot, "VersSparkap_IR", "");
    public static final TextField versSparkapIro = new TextField(egSgRoot, "VersSparkap_IRO", "");
    public static final TextField versSparkapPa = new TextField(egSgRoot, "VersSparkap_PA", "");
    public static final TextField versSparkapT = new TextField(egSgRoot, "VersSparkap_T", "");
    public static final TextField versSparkapTGu = new TextField(egSgRoot, "VersSparkap_T_GU", "");
    public static final TextField versSparkapTPa = new TextField(egSgRoot, "VersSparkap_T_PA", "");
    public static final TextField versSparkapTPaTc = new TextField(egSgRoot, "VersSparkap_T_PA_TC", "");
    public static final TextField versSparkapTPaTcGu = new TextField(egSgRoot, "VersSparkap_T_PA_TC_GU", "");
    /**
     * VerwKosten follows the ten-node pattern with _T_PA_GU.
     */
    public static final TextField verwKosten = new TextField(egSgRoot, "VerwKosten", "");
    public static final TextField verwKostenGu = new TextField(egSgRoot, "VerwKosten_GU", "");
    public static final TextField verwKostenIr = new TextField(egSgRoot, "VerwKosten_IR", "");
    public static final TextField verwKostenIro = new TextField(egSgRoot, "VerwKosten_IRO", "");
    public static final TextField verwKostenPa = new TextField(egSgRoot, "VerwKosten_PA", "");
    public static final TextField verwKostenT = new TextField(egSgRoot, "VerwKosten_T", "");
    public static final TextField verwKostenTGu = new TextField(egSgRoot, "VerwKosten_T_GU", "");
    public static final TextField verwKostenTPaGu = new TextField(egSgRoot, "VerwKosten_T_PA_GU", "");
    public static final TextField verwKostenTPaTc = new TextField(egSgRoot, "VerwKosten_T_PA_TC", "");
    public static final TextField verwKostenTPaTcGu = new TextField(egSgRoot, "VerwKosten_T_PA_TC_GU", "");
    /**
     * The string is "ZVA" in capitals but the Java name is zva, all lower case. The family follows
     * the ten-node pattern with _T_PA.
     */
    public static final TextField zva = new TextField(egSgRoot, "ZVA", "");
    public static final TextField zvaGu = new TextField(egSgRoot, "ZVA_GU", "");
    public static final TextField zvaIr = new TextField(egSgRoot, "ZVA_IR", "");
    public static final TextField zvaIro = new TextField(egSgRoot, "ZVA_IRO", "");
    public static final TextField zvaPa = new TextField(egSgRoot, "ZVA_PA", "");
    public static final TextField zvaT = new TextField(egSgRoot, "ZVA_T", "");
    public static final TextField zvaTGu = new TextField(egSgRoot, "ZVA_T_GU", "");
    public static final TextField zvaTPa = new TextField(egSgRoot, "ZVA_T_PA", "");
    public static final TextField zvaTPaTc = new TextField(egSgRoot, "ZVA_T_PA_TC", "");
    public static final TextField zvaTPaTcGu = new TextField(egSgRoot, "ZVA_T_PA_TC_GU", "");
    /**
     * The nodes of the tax repartition page that TaxRepartitionBuilder binds besides the ones above.
     */
    public static final TableField tb000Gu = new TableField(egSgRoot, "Tb000_GU", "");
    /**
     * TxCountry and TxCountry2, each with a _GU twin, pass true as the fourth argument, unlike the
     * other Tx inputs, which pass false. The flag therefore depends on the node, not on the Tx
     * prefix.
     */
    public static final InputField txCountry = new InputField(egSgRoot, "TxCountry", "", true);
    public static final InputField txCountryGu = new InputField(egSgRoot, "TxCountry_GU", "", true);
    public static final InputField txCountry2 = new InputField(egSgRoot, "TxCountry2", "", true);
    public static final InputField txCountry2Gu = new InputField(egSgRoot, "TxCountry2_GU", "", true);
    /**
     * These _Type inputs also pass true, and each sits beside a TextField family: "ErtragLg_Type"
     * with ErtragLg, "Renten_NA_Type" with Renten_NA, "GemStpflAbz_Type" with GemStpflAbz and
     * "UnterstPers_Type" with UnterstPers. Their Java names keep the capital NA in rentenNAType,
     * unlike rentenNaGu.
     */
    public static final InputField ertragLgType = new InputField(egSgRoot, "ErtragLg_Type", "", true);
    public static final InputField rentenNAType = new InputField(egSgRoot, "Renten_NA_Type", "", true);
    public static final InputField gemStpflAbzType = new InputField(egSgRoot, "GemStpflAbz_Type", "", true);
    public static final InputField unterstPersType = new InputField(egSgRoot, "UnterstPers_Type", "", true);
    /**
     * AssetQuota_GU_Total puts _GU before the Total segment, the reverse of names such as
     * "NrAktivenTotal_GU". The Java name assetQuotaGuTotal follows the string's order.
     */
    public static final TextField assetQuotaGuTotal = new TextField(egSgRoot, "AssetQuota_GU_Total", "");
    /**
     * GemStpflAbz follows the ten-node pattern with _T_PA. It is declared after its own _Type
     * input, so that InputField is constructed first.
     */
    public static final TextField gemStpflAbz = new TextField(egSgRoot, "GemStpflAbz", "");
    public static final TextField gemStpflAbzGu = new TextField(egSgRoot, "GemStpflAbz_GU", "");
    public static final TextField gemStpflAbzIr = new TextField(egSgRoot, "GemStpflAbz_IR", "");
    public static final TextField gemStpflAbzIro = new TextField(egSgRoot, "GemStpflAbz_IRO", "");
    public static final TextField gemStpflAbzPa = new TextField(egSgRoot, "GemStpflAbz_PA", "");
    public static final TextField gemStpflAbzT = new TextField(egSgRoot, "GemStpflAbz_T", "");
    public static final TextField gemStpflAbzTGu = new TextField(egSgRoot, "GemStpflAbz_T_GU", "");
    public static final TextField gemStpflAbzTPa = new TextField(egSgRoot, "GemStpflAbz_T_PA", "");
    public static final TextField gemStpflAbzTPaTc = new TextField(egSgRoot, "GemStpflAbz_T_PA_TC", "");
    public static final TextField gemStpflAbzTPaTcGu = new TextField(egSgRoot, "GemStpflAbz_T_PA_TC_GU", "");
    /**
     * Additions to families declared earlier, each giving a family a _T_PA_GU node beside its
     * existing _T_PA one. Declared here, they are built after every constant above, which matters
     * only to code that depends on construction order.
     */
    public static final TextField kinderabzTPaGu = new TextField(egSgRoot, "Kinderabz_T_PA_GU", "");
    public static final TextField sonstAbz7TPaGu = new TextField(egSgRoot, "SonstAbz7_T_PA_GU", "");
    /**
     * StbEinkommen_Ausland extends the StbEinkommen stem with a word segment instead of a letter
     * suffix. The line after it adds that family's _T_PA_GU node.
     */
    public static final TextField stbEinkommenAusland = new TextField(egSgRoot, "StbEinkommen_Ausland", "");
    public static final TextField stbEinkommenTPaGu = new TextField(egSgRoot, "StbEinkommen_T_PA_GU", "");
    /**
     * Steuer_Total is a single node with no variants.
     */
    public static final TextField steuerTotal = new TextField(egSgRoot, "Steuer_Total", "");
    /**
     * This node uses the "Kantonal" stem, while the _T set declared earlier uses "Kanton"
     * ("UmlageUngedeckZinsenKanton_T_GU"). Both strings are declared as separate nodes, so neither
     * constant can stand in for the other.
     */
    public static final TextField umlageUngedeckZinsenKantonalTGu = new TextField(egSgRoot, "UmlageUngedeckZinsenKantonal_T_GU", "");
    /**
     * UnterhaltBez_T_PA_GU gives the UnterhaltBez family a _T_PA_GU node beside its _T_PA one. It
     * is the last constant constructed, so once it is built the class initialization is finished.
     */
    public static final TextField unterhaltBezTPaGu = new TextField(egSgRoot, "UnterhaltBez_T_PA_GU", "");
}
