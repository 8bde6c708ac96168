package unnamed;

import com.beltavia.app.tool.TaxApplication;
import com.beltavia.dm.model.IPropertyBag;
import com.beltavia.dm.model.taxcalc.ITaxCalcComponent;
import com.beltavia.dm.model.taxcalc.mapping.ITccStammdata;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IWGemeinde;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Abstrakte Basisklasse fuer die Eingabeformulare der natuerlichen Personen (NP).
 */
public abstract class FormModel extends AbstractStammdata implements PersonStammdata, TaxPeriodSource,
        DescriptionSource, Configurable, ImportableFromVB, CommentSource {

	/**
	 * Used for the warning when bindTaxCalc finds no child-count source and for the tax place
	 * values logged during document import.
	 */
	private static final Logger logger = Logger.getLogger(FormModel.class.getName());

    /** primaere Steuerhoehenberechnung, optional, daher wird auch null geduldet. */
    private PrimaryTaxCalculator primaryCalc;
    /** sekundaere Steuerhoehenberechnung, optional. */
    private SecondaryTaxCalculator secondaryCalc;

    /**
     * Created only by initTaxCalcMapping when the main module reports table binding, so it stays
     * null otherwise; activateTaxCalcMapping and deactivateTaxCalcMapping then do nothing, and
     * disposeComponents disposes and clears it.
     */
    private TaxCalcBinder taxCalcMapping;
    /**
     * Set only in bindTaxCalc, when the calculation module is a DeclarationHolder but not a
     * ValueSource; it supplies the child count and is unregistered and cleared by
     * disposeComponents.
     */
    private ChildCountBinding childrenData;

    /** true, solange fuer ein neu erfasstes Formular die Default-Werte noch zu setzen sind. */
    private boolean needsRefresh;

    /** der Schluessel zur property 'Personennummer' */
    private static final String KEY_PID = lookupLabel("Nr_PID");
    /** der Schluessel zur property 'Registernummer' */
    private static final String KEY_REG = lookupLabel("Nr_REG");
    /** der Schluessel zur property mit dem Passcode. */
    private static final String KEY_PASSCODE = lookupLabel("TxPasscode");

    /** der Schluessel zur Eigenschaft 'Ehegatte vorhanden'. */
    private static final String KEY_HAS_PARTNER = lookupLabel("HasPartner");

    /** der Schluessel zur Eigenschaft 'Nebensteuerdomizil'. */
    private static final String KEY_NEBENSTEUERDOMIZIL = 
    	lookupLabel("isNebensteuerdomizil"); 

    /** der Schluessel zur Eigenschaft 'Neues Konto' */
    private static final String KEY_NEUES_KONTO = lookupLabel("NeuesKonto");

    /**
     * Keys of the label choices. getShortLabelST reads the choice under KEY_LABEL_ST and
     * getLabelEG the one under KEY_LABEL_EG; the two short keys below are read by getShortLabelST2
     * and getShortLabelEG.
     */
    private static final String KEY_LABEL_ST = lookupLabel("Label_ST");
    private static final String KEY_LABEL_EG = lookupLabel("Label_EG");

    private static final String KEY_SHORT_LABEL_ST = lookupLabel("ShortLabel_ST");
    private static final String KEY_SHORT_LABEL_EG = lookupLabel("ShortLabel_EG");

    /**
     * Keys of the two representative info combos. updateVertreterInfo writes the representative's
     * joined name into the first, through getZivilstandSinceField, and the formatted address into
     * the second, through getMobileField.
     */
    protected static final String KEY_VERTRETER_NAME = lookupLabel("VertreterInfo_Name");
    protected static final String KEY_VERTRETER_ADRESSE = lookupLabel("VertreterInfo_Adresse");

    /**
     * Keys of the internal clerk combos: setSachbearbeiter and setMandatsleiter put a person name
     * into them, clearRueckfragen2 and clearRueckfragen1 empty them, and initVertreterFields keeps
     * them enabled while the representative fields are disabled.
     */
    protected static final String KEY_SACHBEARBEITER_INTERN = lookupLabel("SachbearbeiterIntern");
    protected static final String KEY_MANDATSLEITER_INTERN = lookupLabel("MandatsleiterIntern");

    /**
     * Combo that updateDefaults preselects with a canton code for newly entered forms.
     */
    private static final String KEY_KANTON = lookupLabel("Kanton");

    private static final String KEY_LB_SEC_STEUERPFLICHT = lookupLabel("LbSecSteuerpflicht");

    public static final String CB_VERTRETER_LAUFKUNDE_JA = lookupLabel("CbVertreterLaufkunde_Ja");
    public static final String CB_VERTRETER_LAUFKUNDE_NEIN = lookupLabel("CbVertreterLaufkunde_Nein");

    /** die Bemerkung. */
    private static final String KEY_KOMMENTAR = lookupLabel("Kommentar");

    /**
     * A form-level cell that exists apart from the keyed fields; initComponents hands it, with
     * both persons' Pensionskasse-yes boxes, to a PensionKasseController. It is created by the
     * field initializer, so a form built by the copy constructor gets a fresh cell.
     */
    private BooleanCell hasPensionKasse = new BooleanCell("_hasPensionKasse_");

    /**
     * Sub-models, all null until their getter is first called; each getter then stores what its
     * create method returns. Subclasses change a sub-model's type by overriding the create method,
     * not the getter. The rest of the class reaches these fields only through the getters.
     */
    private NameModel personST;
    private NameModel personEG;
    private RepresentativeModel vertreterFields;
    private AddressModel addressFields;
    private CompanyModel bankFields;
    private TaxPlaceModel steuerortFields;
    private RueckfragenModel rueckfragenFields;
    private TaxPeriodFields taxPeriodFields;
    private TaxFields steuerFields;

    @Override
    public final String getNamespace() {
        return "PD"; // person data
    }

    /**
     * Static because the key constants above are initialized through it while the class loads,
     * before any instance exists; that is why it repeats the namespace literal instead of calling
     * the instance method getNamespace().
     */
    protected static String lookupLabel(final String suffix) {
        // Keys share the "PD" prefix that getNamespace() returns, so every property key of this
        // form belongs to that category.
        return KeyNormalizer.normalize("PD", suffix);
    }

    /**
     * Both constructors only pass on to the superclass. The sub-model fields start null in either
     * case, so each instance builds its own sub-models on first access through the create methods.
     */
    protected FormModel(final AbstractTaxData parent, final byte categoryType) {
        super(parent, categoryType);
    }

    protected FormModel(final FormModel original) {
        super(original);
    }

    /**
     * Casts the component from the superclass, so a component of any other type fails here with a
     * ClassCastException. The call names super explicitly: getTaxCalcComponent is overridden at
     * the end of this class to return getTaxCalc(), and an unqualified call would recurse without
     * end.
     */
    public AbstractTaxCalcModule getTaxCalc() {
    	return (AbstractTaxCalcModule)super.getTaxCalcComponent();
    }

    /**
     * Factory hooks for the lazy getters below. As long as one returns null it is called again on
     * every access; otherwise it runs at most once per instance.
     */
    protected NameModel createPersonST() {
        return new PrimaryTaxFields(this);
    }

    protected NameModel createPersonEG() {
        return new SpouseTaxFields(this);
    }

    protected AddressModel createAddress() {
        return new AddressModelImpl(this);
    }

    protected RepresentativeModel createVertreter() {
        return new RepresentativeModelImpl(this);
    }

    protected CompanyModel createBank() {
        return new CompanyModelImpl(this);
    }

    protected TaxPlaceModel createSteuerort() {
        return new TaxPlaceModelImpl(this);
    }

    protected RueckfragenModel createRueckfragen() {
        return new RueckfragenModelImpl(this);
    }

    protected TaxPeriodFields createTaxPeriod() {
        return new TaxPeriodFields(this);
    }

    protected TaxFields createSteuer() {
        return new TaxFieldsImpl(this);
    }

    /**
     * Lazy getters: the first call creates and stores the sub-model, later calls return the stored
     * one.
     */
    public NameModel getPersonST() {
        if (personST == null) {
            personST = createPersonST();
        }
        return personST;
    }

    public NameModel getPersonEG() {
        if (personEG == null) {
           personEG = createPersonEG();
        }
        return personEG;
    }

    public AddressModel getAddress() {
        if (addressFields == null) {
            addressFields = createAddress();
        }
        return addressFields;
    }

    public RepresentativeModel getVertreter() {
        if (vertreterFields == null) {
            vertreterFields = createVertreter();
        }
        return vertreterFields;
    }

    public CompanyModel getBank() {
        if (bankFields == null) {
            bankFields = createBank();
        }
        return bankFields;
    }

    public TaxPlaceModel getSteuerort() {
        if (steuerortFields == null) {
            steuerortFields = createSteuerort();
        }
        return steuerortFields;
    }

    public RueckfragenModel getRueckfragen() {
        if (rueckfragenFields == null) {
            rueckfragenFields = createRueckfragen();
        }
        return rueckfragenFields;
    }

    public TaxPeriodFields getTaxPeriod() {
        if (taxPeriodFields == null) {
            taxPeriodFields = createTaxPeriod();
        }
        return taxPeriodFields;
    }

    /** The assessment period of the declaration (its tax year). */
    public TaxPeriodFields getAssessmentPeriod() {
        return getTaxPeriod();
    }

    public TaxFields getSteuer() {
        if (steuerFields == null) {
             steuerFields = createSteuer();
        }
        return steuerFields;
    }

    public boolean isNebensteuerSupported() {
    	return true;
    }

    public boolean isSecondaryEnabled() {
    	return true;
    }

    /**
     * These deprecated accessors only forward, reaching the same fields as getPersonST(),
     * getAddress() and getSteuerort().
     */
    @Override
    @Deprecated
    public ComboField getLastNameST() {
    	return getPersonST().getLastName();
    }

    @Override
    @Deprecated
    public ComboField getFirstNameST() {
    	return getPersonST().getFirstName();
    }

    @Override
    @Deprecated
    public ComboField getPostPlz() {
    	return getAddress().getPlz();
    }

    @Override
    @Deprecated
    public ComboField getPostOrt() {
    	return getAddress().getOrt();
    }

	/**
	 * Both identifier fields are keyed combos; getIdField prefers this one when it has a value,
	 * and buildTaxSummary lists it first.
	 */
	public ComboField getPidField() {
        return getComboByKey(KEY_PID);
    }

	public ComboField getRegisterNrField() {
        return getComboByKey(KEY_REG);
    }

    public boolean isSingleTaxpayer() {
        return true;
    }

    /**
     * With isSingleTaxpayer() returning true in this class, the register number field is returned;
     * only a subclass that overrides it to return false gets the ST person's AHV number.
     */
    public ComboField getIdentificationField() {
        if (isSingleTaxpayer()) {
            return getRegisterNrField();
        } 
        return getPersonST().getAhvNr();
    }

    /**
     * Liefert die Gemeinde, in der die Steuern bezahlt werden muessen.
     */
    @Override
    @Deprecated
    public ComboField getSteuergemeinde() {
        return getSteuerort().getGemeinde();
    }

    @Override
	@Deprecated
    public DateCell getTaxPeriodStartST() {
        return getPersonST().getTaxPeriodStart();
    }

    @Override
	@Deprecated
    public DateCell getTaxPeriodEndST() {
        return getPersonST().getTaxPeriodEnd();
    }

    @Override
	@Deprecated
    public DateCell getTaxPeriodStartEG() {
        return getPersonEG().getTaxPeriodStart();
    }

    @Override
	@Deprecated
    public DateCell getTaxPeriodEndEG() {
        return getPersonEG().getTaxPeriodEnd();
    }

    /**
     * Returns a box of the representative model, its Vollmacht, not a field of either person
     * model.
     */
    public BooleanCell getCivilStatusField() {
        return getVertreter().getVollmacht();
    }

    /**
     * The combo under KEY_VERTRETER_NAME; updateVertreterInfo writes the representative's joined
     * first and last name into it.
     */
    protected final ComboField getZivilstandSinceField() {
        return getComboByKey(KEY_VERTRETER_NAME);
    }

    /**
     * The combo under KEY_VERTRETER_ADRESSE; updateVertreterInfo sets the representative's
     * formatted address on it as an object value.
     */
    protected final ComboField getMobileField() {
    	return getComboByKey(KEY_VERTRETER_ADRESSE);
    }

    public BooleanCell getQuellensteuerField() {
        return getCheckboxByKey(KEY_NEUES_KONTO);
    }

    /**
     * getShortLabelST reads the choice keyed by KEY_LABEL_ST, while getShortLabelST2 reads the one
     * keyed by KEY_SHORT_LABEL_ST, so callers must pick the getter by the key they need.
     */
    public ChoiceField getShortLabelST() {
        return getChoiceByKey(KEY_LABEL_ST);
    }

    public ChoiceField getLabelEG() {
        return getChoiceByKey(KEY_LABEL_EG);
    }

    public ChoiceField getShortLabelST2() {
        return getChoiceByKey(KEY_SHORT_LABEL_ST);
    }

    public ChoiceField getShortLabelEG() {
        return getChoiceByKey(KEY_SHORT_LABEL_EG);
    }

    public ComboField getSachbearbeiterIntern() {
    	return getComboByKey(KEY_SACHBEARBEITER_INTERN);
    }

    public ComboField getMandatsleiterIntern() {
    	return getComboByKey(KEY_MANDATSLEITER_INTERN);
    }

    // ==================================================================== ctrl

    /**
     * Aktionen, die immer ausgefuehrt werden muessen.
     */
    @Override
	public final void configure(final boolean neuErfassung) {
        // The order is fixed because the method is final. needsRefresh is stored first, so the
        // next prepareDisplay knows whether defaults are due. The superclass configures itself
        // before the subclass hook onSettingsChanged runs, and initTaxPeriodDefaults comes last,
        // so it fills only the period dates the earlier steps left empty.
        needsRefresh = neuErfassung;
        super.configure(neuErfassung);
        onConfigure(neuErfassung);
        onSettingsChanged(neuErfassung);
        initTaxPeriodDefaults();
    }

    /**
     * Setzt Kanton, Zivilstand und Geschlecht der ST auf die Default-Werte.
     */
    protected void updateDefaults() {
        // Without an AppConfig instance, the canton code is derived from the passcode canton
        // through CantonCode.toCode; otherwise the module code of the running instance is used.
        // selectMatch receives a code in either case.
        if (AppConfig.isNoInstance()) {
        	getComboByKey(KEY_KANTON).selectMatch(CantonCode.toCode(AppConfig.getPasscodeCanton()));
        } else {
     	    getComboByKey(KEY_KANTON).selectMatch(AppConfig.getInstance().getModuleCode());
        }

        // Ordinal 1 from both default getters selects the first entry, which for gender is the
        // male value placed first by fillValueLists. In this class only prepareDisplay calls this
        // method, and only while needsRefresh is set, so these defaults reach a new form once and
        // do not overwrite later edits.
        getPersonST().getCivilStatus().selectIndex(getDefaultCivilStatusOrdinal());
        getPersonST().getGender().selectIndex(getDefaultGenderOrdinal());
    }

    private void onConfigure(final boolean neuErfassung) {
    }

    /**
     * Aktionen, die ausgefuehrt werden muessen, wenn das
     * FormModel neu konfiguriert wird - sowohl bei neuen als auch bei
     * sich veraendernden Formularen.
     */
    protected abstract void onSettingsChanged(boolean neuErfassung);

    /**
     * The HasPartner box feeds the name joins in initComponents, the hasPartner input bound in
     * attachControllers and, through hasPartner(), the descriptions.
     */
    @Override
	public BooleanCell getHasPartnerField() {
        return getCheckboxByKey(KEY_HAS_PARTNER);
    }

    @Override
	public BooleanCell getNebensteuerField() {
        return getCheckboxByKey(KEY_NEBENSTEUERDOMIZIL);
    }

    /**
     * buildDescription and buildShortDescription add the EG name only when this returns true.
     */
    public boolean hasPartner() {
        return FieldText.isChecked(getHasPartnerField());
    }

    // ---------------------- Ordinalwerte fuer den Import -----------------------

	public int getPersonSTNumber() {
        // The only use in this class is in toGenderOrdinal, as the ordinal returned for import
        // code 7; a subclass can override it to remap that code.
        return 2;
    }

    /**
     * Used by updateDefaults for new forms, and by toGenderOrdinal for every code other than 7,
     * including unparsable ones.
     */
    public int getDefaultGenderOrdinal() {
        return 1;
    }

    public int getFemaleTitleOrdinal() {
        return 2;
    }

    public int getMaleTitleOrdinal() {
        return 1;
    }

    /**
     * Ordinal getters for toCivilStatusOrdinal, one per import code; overriding one in a subclass
     * remaps that code without touching the switch. fillSampleData also uses the code-9 ordinal.
     */
    public int getCivilStatusForCode9() {
        return 2;
    }

    /**
     * Used by updateDefaults, and as toCivilStatusOrdinal's result for unknown or unparsable
     * codes.
     */
    public int getDefaultCivilStatusOrdinal() {
        return 1;
    }

    public int getCivilStatusForCode10() {
        return 3;
    }

    public int getCivilStatusForCode11() {
        return 4;
    }

    public int getCivilStatusForCode12() {
        return 5;
    }

    public int getCivilStatusForCode82() {
        return 6;
    }

    public int getCivilStatusForCode83() {
        return 7;
    }

    public int getCivilStatusForCode84() {
        return 8;
    }

    public int getCivilStatusForCode86() {
        return 9;
    }

    /**
     * Ordinal getters for toKonfessionOrdinal. The code-4 value doubles as that method's fallback,
     * and fillSampleData selects the code-1 ordinal for ST and the code-3 ordinal for EG.
     */
    public int getKonfessionForCode1() {
        return 1;
    }

    public int getKonfessionForCode3() {
        return 2;
    }

    public int getKonfessionForCode2() {
        return 3;
    }

    public int getKonfessionForCode4() {
        return 4;
    }

    public int getKonfessionForCode5() {
        return 5;
    }

    public int getKonfessionForCode85() {
        return 6;
    }

    public int getCodeSixAlt() {
        return 6;
    }

    public BooleanCell getHasPensionKasseField() {
    	return hasPensionKasse;
    }

    /**
     * When false, initComponents creates no primary calculator, so primaryCalc stays null; every
     * use of it below goes through a null check.
     */
    public boolean isPensionEnabled() {
    	return true;
    }

    /**
     * Decides which primary calculator constructor initComponents uses, not whether a calculator
     * exists: true adds the tax place PLZ and Gemeinde to the address PLZ and Ort.
     */
    @Override
    public boolean isPrimaryCalcEnabled() {
    	return true;
    }

    /**
     * Besides gating the secondary calculator, it decides whether prepareDisplay resolves a typed
     * Gemeinde name (only when false) and whether importStammdata also selects the tax place PLZ
     * (only when true).
     */
    @Override
    public boolean isSecondaryCalcEnabled() {
    	return true;
    }

    // ------------------ Controller ------------------

    protected void addVertreterCheck() {
    	// Overridable, so a subclass can attach a different address block controller; like the
    	// other controllers, it is registered through addDisposable. initComponents calls it after
    	// the name joins.
    	AddressBlockController blockCtrl 
                = new AddressBlockController(this);
        addDisposable(blockCtrl);
    }

    /**
     * Einbau der Checks fuer Partnerdaten.
     */
    protected void addPartnerCheck() {
        // Called from initComponents right after addVertreterCheck, and registered through
        // addDisposable like the others.
        addDisposable(new PartnerController(this));
	}

    /**
     * The superclass is disposed first, then the calculators, the tax calc mapping and the
     * child-count binding. Each is null-checked because each is optional, and each is cleared
     * afterwards. A second call therefore does nothing more, and later calls to
     * setCalculatorsSuspended, prepareDisplay or activateTaxCalcMapping skip them.
     */
    @Override
	public void disposeComponents() {
        super.disposeComponents();

        if (primaryCalc != null) {
            primaryCalc.dispose();
            primaryCalc = null;
        }
        if (secondaryCalc != null) {
        	secondaryCalc.dispose();
        	secondaryCalc = null;
        }
        if (taxCalcMapping != null) {
            taxCalcMapping.dispose();
            taxCalcMapping = null;
        }

        if (childrenData != null) {
            childrenData.unregister();
            childrenData = null;
        }
    }

    /**
     * The getters create any sub-model still missing before initialize is called on it. Only six
     * sub-models are initialized here; the queries, tax period and tax fields models are created
     * lazily but not initialized by this method. initComponents calls it first, so controllers
     * attach to initialized fields.
     */
    @Override
    public void refreshFields() {
        final NameModel st = getPersonST();
        final NameModel eg = getPersonEG();
        final AddressModel address = getAddress();
        final TaxPlaceModel steuerort = getSteuerort();
        final RepresentativeModel vertreter =  getVertreter();
        final CompanyModel bank = getBank();
        st.initialize();
        eg.initialize();
        address.initialize();
        steuerort.initialize();
        vertreter.initialize();
        bank.initialize();
    }

    protected void addSachbearbeiterCheck() {
    	SachbearbeiterController blockCtrl = new SachbearbeiterController(this);
        addDisposable(blockCtrl);
    }

    /** haengt die Controller an und erzeugt die Steuerhoehenberechnungen. */
    private void initComponents() {
        // Value lists are filled right after the fields are initialized and before any controller,
        // join or calculator is attached. Later index-based selections (updateDefaults, the
        // imports, the check-box links) therefore find populated lists.
        refreshFields();
        fillValueLists();

        // Each controller, join and concatenator created in this method goes to addDisposable. The
        // two calculators are kept in fields instead and are disposed by disposeComponents.
        final StammdataFieldController particularFields
                = new StammdataFieldController(this);
        addDisposable(particularFields);

        addSachbearbeiterCheck();

        BankFieldFormatter bankPostActionMonitor = new BankFieldFormatter(this);
        addDisposable(bankPostActionMonitor);

        // The controller gets ST's and EG's yes boxes, in that order, together with the form-level
        // cell from getHasPensionKasseField().
        final BooleanCell[] pensionKassen = new BooleanCell[] {
                getPersonST().getPensionskasseYes(), getPersonEG().getPensionskasseYes()};
        final PensionKasseController hasPensionCheck 
                = new PensionKasseController(pensionKassen, getHasPensionKasseField());
        addDisposable(hasPensionCheck);

        // getAppTool casts the context to TaxApplication; both calculators receive the Gemeinde
        // directory it returns.
        GemeindeDirectory serviceProvider = getAppTool();
        final AddressModel address = getAddress();
        final TaxPlaceModel steuerort = getSteuerort();
        final NameModel st = getPersonST();
        final NameModel eg = getPersonEG();
        // With the defaults of this class (pension and primary calc enabled), the primary
        // calculator watches the address PLZ and Ort plus the tax place PLZ and Gemeinde. With the
        // primary calc disabled it watches the address pair only; with pension disabled, none is
        // created.
        if (isPensionEnabled()) {
        	if (isPrimaryCalcEnabled()) {
        		primaryCalc = new PrimaryTaxCalculator(serviceProvider, 
        			address.getPlz(), 
        			address.getOrt(),
        			steuerort.getPlz(),
        			steuerort.getGemeinde());
        	} else {
        		primaryCalc = new PrimaryTaxCalculator(serviceProvider, 
        			address.getPlz(), 
        			address.getOrt());
        	}
        }
        // The secondary calculator watches the main tax place PLZ and Gemeinde together with the
        // secondary tax place pair.
        if (isSecondaryCalcEnabled()) {
	        secondaryCalc = new SecondaryTaxCalculator(serviceProvider, 
	            steuerort.getPlz(), 
	            steuerort.getGemeinde(),
	            steuerort.getSecondaryPlz(),
	            steuerort.getSecondaryGemeinde());
        }
        // ----------------------------------------------------------------
        // field join for first names:
        // ----------------------------------------------------------------
        final PartnerFieldJoin nameJoin 
                = new PartnerFieldJoin(getHasPartnerField(), getTaxPeriod().getJoinField());
        nameJoin.addFields(
                st.getFirstName(),
                eg.getFirstName());
        nameJoin.setTarget(address.getJoinedFirstNames());
        addDisposable(nameJoin);
        // Only the last-name join passes the extra false argument to PartnerFieldJoin.
        final PartnerFieldJoin lastNameJoin 
                = new PartnerFieldJoin(getHasPartnerField(), getTaxPeriod().getJoinField(), false);
        lastNameJoin.addFields(
                st.getLastName(),
                eg.getLastName());
        lastNameJoin.setTarget(address.getJoinedLastNames());
        addDisposable(lastNameJoin);

        // ----------------------------------------------------------------
        // field join for full names:
        // ----------------------------------------------------------------
        final PartnerFieldJoin fullNameJoin 
                = new PartnerFieldJoin(getHasPartnerField(), getTaxPeriod().getJoinField());
        fullNameJoin.addFields(
                st.getFullName(),
                eg.getFullName());
        fullNameJoin.setTarget(address.getJoinedFullNames());
        addDisposable(fullNameJoin);

        addVertreterCheck();
        addPartnerCheck();
        addDisposable(new AddressLayout(this));

        // Two concatenators share the target address.getJoinedDisplayNames(): the first works on
        // ST's full name and display name, the second on EG's, both with a comma and a space as
        // separator.
        FieldConcatenator displayNameJoin = new FieldConcatenator(st.getFullName(), 
                address.getJoinedDisplayNames(),
                st.getDisplayName(),
                ", ");
        addDisposable(displayNameJoin);

        displayNameJoin = new FieldConcatenator(eg.getFullName(), 
                address.getJoinedDisplayNames(),
                eg.getDisplayName(),
                ", ");
        addDisposable(displayNameJoin);
    }

    /**
     * Public and not called from initModel, so the mapping exists only after an outside call, and
     * only while the main module reports table binding. The stammdata mapping comes from the main
     * module's custom values.
     */
    public void initTaxCalcMapping() {
        if (getContext().getMainModule().getTableBinding()) {
        	taxCalcMapping = new TaxCalcBinder();
            bindTaxCalc(taxCalcMapping, 
            		getContext().getMainModule().getCustomValues());
        }
    }

    /**
     * Maps form fields onto the named entries of the calculation's stammdata mapping, in groups:
     * general data, period and child count, ST, EG and private address. Entry names are plain
     * strings and must match the names the mapping knows.
     */
    protected void bindTaxCalc(final TaxCalcBinder binder, final ITaxCalcComponent calc) {
        // Model initialization and bindings.
        ITccStammdata con = calc.getStammdataMapping();
        // These three values are set once from the calculation module (tax year, declaration type
        // code, and Firma as false) rather than bound, so they keep the values of this call.
        // Everything after them is bound through the binder, which activateTaxCalcMapping and
        // deactivateTaxCalcMapping switch on and off.
        con.get("steuerJahr").setValue(getTaxCalc().getTaxYear());
        con.get("kanton").setValue(getTaxCalc().getDeclarationType().getCode());
        con.get("Firma").setValue(Boolean.FALSE);
        binder.bind(
        		con.get("steuergemeinde"),
                getSteuerort().getGemeinde()
        );
        binder.bind( 
                con.get("wohngemeinde"), 
                getAddress().getWohnort());
        // Civil status and the two confessions go through binding objects built with the person's
        // binding context instead of binding the combo directly.
        binder.bind(
                con.get("idZivilstand"), 
                new MaritalStatusBinding(
                        getPersonST().getCivilStatus(),
                        getPersonST().getBindingContext()));
        binder.bind(
                con.get("zivilstandSeit"), 
                getPersonST().getCivilStatusSince());
        binder.bind(
                con.get("idKonfessionSt"), 
                new ReligionBinding(
                        getPersonST().getKonfession(),
                        getPersonST().getBindingContext()));
        binder.bind(
                con.get("idKonfessionEg"), 
                new ReligionBinding(
                        getPersonEG().getKonfession(),
                        getPersonEG().getBindingContext()));

        // The period entries follow getPeriodBegin and getPeriodEnd, that is, ST's tax period
        // dates; EG's dates are not bound here.
        binder.bind(
                con.get("steuerperiodeBeginn"), 
                getPeriodBegin());
        binder.bind( 
                con.get("steuerperiodeEnde"), 
                getPeriodEnd());

        // ValueSource is tested first, so a module that is both a ValueSource and a
        // DeclarationHolder uses its own value holder, and childrenData stays null.
        if (getTaxCalc() instanceof ValueSource) {
            ValueSource childList 
                    = (ValueSource) getTaxCalc();
            binder.bind(
                    con.get("anzahlKinder"), 
                    childList.getValueHolder());
        } else if (getTaxCalc() instanceof DeclarationHolder) {
            childrenData = new ChildCountBinding((DeclarationHolder) getTaxCalc());
            binder.bind( 
                    con.get("anzahlKinder"), 
                    childrenData.getValueHolder());
        } else {
            // In the remaining case, only a warning is logged and the anzahlKinder entry stays
            // unbound.
            logger.log(Level.WARNING, "No TaxCalculator component child data prodider.");
        }

        // -------- Angaben Steuerpflichtige Person --------
        binder.bind( 
                con.get("AnredeSt"), 
                getPersonST().getAnrede());
        binder.bind( 
                con.get("VornameSt"), 
                getPersonST().getFirstName());
        binder.bind( 
                con.get("NameSt"), 
                getPersonST().getLastName());
        // Gender is wrapped with the person's binding context, like civil status and religion
        // above, while the text, date and check-box fields of this block are bound directly.
        binder.bind( 
                con.get("GeschlechtSt"), 
                new GenderBinding(
                        getPersonST().getGender(),
                        getPersonST().getBindingContext()));
        binder.bind( 
                con.get("AhvSt"), 
                getPersonST().getAhvNr());
        binder.bind( 
                con.get("GeburtsdatumSt"), 
                getPersonST().getBirthDate());
        binder.bind( 
                con.get("TelPrivatSt"), 
                getPersonST().getPhoneHome());
        binder.bind( 
                con.get("TelGeschSt"), 
                getPersonST().getPhoneWork());
        binder.bind( 
                con.get("EmailSt"), 
                getPersonST().getEmail());
        binder.bind( 
                con.get("SelbststaendigSt"), 
                getPersonST().getSelfEmployed());
        binder.bind( 
                con.get("PensionskasseSt"), 
                getPersonST().getPensionskasseYes());

        // -------- Angaben Ehegatte --------
        binder.bind( 
                con.get("AnredeEg"), 
                getPersonEG().getAnrede());
        // The EG block mirrors the ST block with the Eg suffix; it is bound regardless of the
        // HasPartner box.
        binder.bind( 
                con.get("VornameEg"), 
                getPersonEG().getFirstName());
        binder.bind( 
                con.get("NameEg"), 
                getPersonEG().getLastName());
        binder.bind( 
                con.get("GeschlechtEg"), 
                new GenderBinding(
                        getPersonEG().getGender(),
                        getPersonEG().getBindingContext()));
        binder.bind( 
                con.get("AhvEg"), 
                getPersonEG().getAhvNr());
        binder.bind( 
                con.get("GeburtsdatumEg"), 
                getPersonEG().getBirthDate());
        binder.bind( 
                con.get("TelPrivatEg"), 
                getPersonEG().getPhoneHome());
        binder.bind( 
                con.get("TelGeschEg"), 
                getPersonEG().getPhoneWork());
        binder.bind( 
                con.get("EmailEg"), 
                getPersonEG().getEmail());
        binder.bind( 
                con.get("SelbststaendigEg"), 
                getPersonEG().getSelfEmployed());
        binder.bind( 
                con.get("PensionskasseEg"), 
                getPersonEG().getPensionskasseYes());

        // -------- Angaben Privatadresse --------
        binder.bind( 
                con.get("AdressePrivat"), 
                getAddress().getStrasseNummer());
        // Of the private address, only street-with-number and Postfach are mapped here, besides
        // the Wohnort bound to wohngemeinde above.
        binder.bind( 
                con.get("AdressePrivatExtra"), 
                getAddress().getPostfach());
    }

	/**
	 * The calculators are refreshed before the Gemeinde completion, the AHV formatting and the
	 * defaults.
	 */
	@Override
	public void prepareDisplay() {
    	TaxPlaceModel steuerort = getSteuerort();
		if (primaryCalc != null) {
	            primaryCalc.refresh();
	    }
	    if (secondaryCalc != null) {
	        secondaryCalc.refresh();
	    }
        // Eintraege im TaxPlaceModel vervollstaendigen:
        if (!isSecondaryCalcEnabled()
                && (!steuerort.getGemeinde().isEmpty())
                    && (steuerort.getGemeinde().getSelectedObject() == null)) {
            // Only when the secondary calculator is disabled and the Gemeinde combo has text but
            // no selected object is the text looked up as a VGemeinde name in the registry; the
            // result becomes the selected object.
            IVGemeinde vgde = GemeindeRegistry.getInstance().findVGemeindeByName(
                    steuerort.getGemeinde().getText());
            steuerort.getGemeinde().setSelectedObject(vgde);
        }
		// The non-short-circuit | reformats the numbers of both ST and EG on every call.
		if (reformatAhvNumbers(getPersonST())
		 | reformatAhvNumbers(getPersonEG())) {
			// The form is flagged modified only when formatting changed a number's text, so
			// displaying an already formatted form leaves it unmodified.
			setModified(true);
		}

        // needsRefresh was set in configure() and is true only for newly entered forms. The
        // defaults below set canton, civil status and gender once for those forms.
        if (needsRefresh) {
            // Without the reset, each later display would overwrite the user's choice of canton,
            // civil status and gender.
            updateDefaults();
            needsRefresh = false;
        }
	}

    /**
     * Gates the two IBAN rules at the end of buildValidationRules.
     */
    public boolean isCantonSpecific() {
		return isCantonSpecificForm();
	}

	/**
	 * Gates the street rules in buildValidationRules.
	 */
	public boolean isCantonN() {
		return AppConfig.getInstance().isKantonVersion();
	}

    /**
     * Final and ordered: the superclass model first, then the value lists, joins, controllers and
     * calculators from initComponents, and only then are the representative fields disabled.
     */
    @Override
	public final void initModel() {
        super.initModel();
        initComponents();
        initVertreterFields();
    }

    /**
     * The target receives a copy of the source field rather than the source itself; the source is
     * linked to that copy before the copy is assigned.
     */
    public void copyField(final BaseField toField, final BaseField fromField) {
        final BaseField clone 
                = fromField.copy();
        fromField.link(clone);
        assignField(toField, clone);
    }

    /**
     * Throws ClassCastException when the context is not a TaxApplication; initComponents,
     * importDocumentStammdata and importStammdata all depend on it.
     */
    protected final GemeindeDirectory getAppTool() {
    	return ((TaxApplication)getContext()).getGemeindeDirectory();
    }

    /**
     * Final. Two controllers are registered; then the calculation module's input declaration is
     * obtained and filled. Canton id and tax year are written once as numbers, and six form values
     * are bound to their units through a SyncBinder. The subclass hook onAttachControllers runs
     * last, after these bindings are in place.
     */
    @Override
	public final void attachControllers(final boolean updating) {
        addDisposable(new UpdateModeController(updating, this));
        addDisposable(new TaxCalcLinkController(this));

        // refreshAll() on the calculation module yields the input declaration whose units are
        // filled below.
        final AbstractTaxCalcModule calc = getTaxCalc();
        final TaxDeclaration inputs = calc.refreshAll();
        final SyncBinder binder = new SyncBinder();

        inputs.kantonCode.setInt(
        		calc.getDeclarationType().getId());
        inputs.taxYear.setInt(
        		calc.getTaxYear());
        // periodBegin and periodEnd come from ST's period dates, while taxYearBegin and taxYearEnd
        // come from the assessment period, which is getTaxPeriod().
        binder.bindValueToUnit(
        		getHasPartnerField(), 
        		inputs.hasPartner);
        binder.bindValueToUnit(
        		getPeriodBegin(), 
        		inputs.periodBegin);
        binder.bindValueToUnit(
        		getPeriodEnd(), 
        		inputs.periodEnd);
        binder.bindValueToUnit(
                getAssessmentPeriod().getBegin(), 
                inputs.taxYearBegin);
        binder.bindValueToUnit(
                getAssessmentPeriod().getEnd(), 
                inputs.taxYearEnd);
        binder.bindValueToUnit(
        		calc.getOptions().getCalcVariant(), 
        		inputs.calcVariant);

        onAttachControllers(updating);
    }

    /** Checks fuer die neuen AHV-Nummern von ST und EG. */
    protected void addRangeChecks() {
        // Protected, so a subclass can replace or extend the AHV checks; buildValidationRules
        // calls it after the EG rules and before the address rules.
        NewAhvNrCheck stTime = new NewAhvNrCheck(
                getPersonST().getNewAhvNr());
        addRule(stTime);

        NewAhvNrCheck egTime = new NewAhvNrCheck(
                getPersonEG().getNewAhvNr());
        addRule(egTime);
    }

    /**
     * Prueft die Pflicht-Felder.
     */
    @Override
	public void buildValidationRules() {
        // Each ValidationRule built here carries exactly one check and a message text resolved by
        // key; rules are added in the order written.
        final NameModel st = getPersonST();
        final NameModel eg = getPersonEG();
        final AddressModel address = getAddress();
        final TaxPlaceModel steuerort = getSteuerort();
        final CompanyModel bank = getBank();

        ValidationRule rule;
        RequiredField checker;

        // ----- Steuerpflichtige Person -----
        rule = new ValidationRule(resolveText("ErrMsg_Empty_AnredeST"));
        checker
                = new RequiredField(st.getAnrede(), false);
        rule.addCheck(checker);
        addRule(rule);

        rule = new ValidationRule(resolveText("ErrMsg_Empty_NameST"));
        checker 
                = new RequiredField(st.getLastName(), false);
        rule.addCheck(checker);
        addRule(rule);

        rule = new ValidationRule(resolveText("ErrMsg_Empty_VornameST"));
        checker 
                = new RequiredField(st.getFirstName(), false);
        rule.addCheck(checker);
        addRule(rule);

        rule = new ValidationRule(resolveText("ErrMsg_Empty_Geburtsdatum_ST"));
        checker 
                = new RequiredField(st.getBirthDate(), false);
        rule.addCheck(checker);
        addRule(rule);

        // Both confession rules depend on isKonfessionRequired(), which returns true in this
        // class.
        if (isKonfessionRequired()) {
	        rule = new ValidationRule(resolveText("ErrMsg_Empty_Konfession_ST"));
	        checker = new RequiredField(st.getKonfession(), false);
	        rule.addCheck(checker);
	        addRule(rule);
        }

        // ----- Ehepartner -----
        rule = new ValidationRule(resolveText("ErrMsg_Empty_AnredeEG"));
        // The EG Anrede, name and first-name rules are registered here without a hasPartner test,
        // while EG's birth date is required only when the EG model says so.
        checker = new RequiredField(eg.getAnrede(), false);
        rule.addCheck(checker);
        addRule(rule);

        rule = new ValidationRule(resolveText("ErrMsg_Empty_NameEG"));
        checker = new RequiredField(eg.getLastName(), false);
        rule.addCheck(checker);
        addRule(rule);

        rule = new ValidationRule(resolveText("ErrMsg_Empty_VornameEG"));
        checker = new RequiredField(eg.getFirstName(), false);
        rule.addCheck(checker);
        addRule(rule);

       	if (getPersonEG().isBirthDateRequired()) {
            rule = new ValidationRule(resolveText("ErrMsg_Empty_Geburtsdatum_EG"));
            checker = new RequiredField(eg.getBirthDate(), false);
            rule.addCheck(checker);
            addRule(rule);
       	}

        if (isKonfessionRequired()) {
	        rule = new ValidationRule(resolveText("ErrMsg_Empty_Konfession_EG"));
	        checker = new RequiredField(eg.getKonfession(), false);
	        rule.addCheck(checker);
	        addRule(rule);
        }

        addRangeChecks();

        // ----- Korrespondenzadresse -----
        // - Person
        final ValidationRule postNameRule = new ValidationRule(resolveText("ErrMsg_Empty_Post_AdresseName"));
        // The post-name rule is added unconditionally, before the street rules that depend on the
        // canton version.
        final RequiredField namePartChecker = new RequiredField(address.getPostName(), false);
        postNameRule.addCheck(namePartChecker);
        addRule(postNameRule);
        // The outer test goes through the overridable isCantonN, the inner one asks AppConfig
        // directly. When both hold, the combined street-and-number field is required; when only
        // the outer one holds, street and house number are required as separate fields.
        if (isCantonN()) {
	        // - Strasse und Hausnummer
	        if (AppConfig.getInstance().isKantonVersion()) {
	            rule = new ValidationRule(resolveText("ErrMsg_Empty_Post_StrasseNummer"));
	            checker = new RequiredField(getAddress().getStrasseNummer(), false);
	            rule.addCheck(checker);
	            addRule(rule);
	        } else {
	            rule = new ValidationRule(resolveText("ErrMsg_Empty_Post_Strasse"));
	            checker = new RequiredField(address.getStrasse(), false);
	            rule.addCheck(checker);
	            addRule(rule);
	            rule = new ValidationRule(resolveText("ErrMsg_Empty_Post_StrasseNummer"));
	            checker = new RequiredField(address.getHausNr(), false);
	            rule.addCheck(checker);
	            addRule(rule);
	        }
        }
        final AddressModel addressModel = address;
        // - Postleitzahl: muss gewaehlt sein, sobald ein Ort gewaehlt ist
        rule = new ValidationRule(resolveText("ErrMsg_Empty_Post_PLZ"));
        // The PLZ rule applies only when an Ort is chosen. With an Ort object and a PLZ object the
        // check passes, with an Ort object and no PLZ object it fails, and with no Ort object it
        // passes whatever the PLZ holds.
        rule.addCheck(new DependentFieldCheck(address.getOrt(), 
        		address.getPlz()) {
			@Override
			public boolean check() {
				if (addressModel.getOrt().getSelectedObject() != null) {
					return addressModel.getPlz().getSelectedObject() != null;
				} else {
					return true;
				}
			}
        });
        addRule(rule); 
        // - Ort/Ausland
        rule = new ValidationRule(resolveText("ErrMsg_Empty_Post_Wohnort"));
        // The Ort rule stands on its own, so an empty Ort fails here even though the PLZ rule
        // above passes.
        checker 
            = new RequiredField(address.getOrt(), false);
        rule.addCheck(checker);
        addRule(rule);

        rule = new ValidationRule(resolveText("ErrMsg_Empty_SteuergemeindeOrt"));
        checker = new RequiredField(steuerort.getGemeinde(), false);
        rule.addCheck(checker);
        addRule(rule);
        // The Postkonto format rule is skipped for module SO.
        if (AppConfig.getInstance().getModule() != CantonCode.SO) {
            // - Postkontonr. Schema
            rule = new ValidationRule(resolveText("ErrMsg_Wrong_PostkontoNr"));
            // The pattern asks for two digits, a dash, one to six digits, a dash and one digit.
            // The sample value 12-34567-8 from fillSampleData matches it; 1-234-5 does not,
            // because its first part has one digit.
            PatternCheck formatChecker
                    = new PatternCheck(bank.getPostkontoNr(), 
                            "\\d\\d-\\d{1,6}-\\d");
            rule.addCheck(formatChecker);
            addRule(rule);
        }

        // ST's period dates are required in every case; EG's only through the block further down,
        // which reuses the same message keys.
        rule = new ValidationRule(resolveText("ErrMsg_Empty_SteuerVon"));
        checker = new RequiredField(st.getTaxPeriodStart(), false);
        rule.addCheck(checker);
        addRule(rule);
        rule = new ValidationRule(resolveText("ErrMsg_Empty_SteuerBis"));
        checker = new RequiredField(st.getTaxPeriodEnd(), false);
        rule.addCheck(checker);
        addRule(rule);

        // isPensionRequired is false only for module OW. Each rule is handed the yes and no boxes
        // of one person together.
        if (isPensionRequired()) {
	        rule = new ValidationRule(resolveText("ErrMsg_Empty_Pensionskasse_ST"));
	        checker = new RequiredField(new BaseField[]{
	                st.getPensionskasseYes(),
	                st.getPensionskasseNo()}, 
	                false);
	        rule.addCheck(checker);
	        addRule(rule);
	        rule = new ValidationRule(resolveText("ErrMsg_Empty_Pensionskasse_EG"));
	        checker = new RequiredField(new BaseField[]{
	                eg.getPensionskasseYes(),
	                eg.getPensionskasseNo()}, 
	                false);
	        rule.addCheck(checker);
	        addRule(rule);
        }

        // isPartnerTaxPeriodSeparate returns false in this class, so EG period rules appear only
        // in subclasses that override it.
        if (isPartnerTaxPeriodSeparate()) {
    	    rule = new ValidationRule(resolveText("ErrMsg_Empty_SteuerVon"));
    	    checker = new RequiredField(eg.getTaxPeriodStart(), false);
            rule.addCheck(checker);
            addRule(rule);
    	    rule = new ValidationRule(resolveText("ErrMsg_Empty_SteuerBis"));
            checker = new RequiredField(eg.getTaxPeriodEnd(), false);
            rule.addCheck(checker);
            addRule(rule);
        }

        // This check exists only for forms whose tax calculation is unterjaehrig. It flags a
        // period that exactly equals the first to the last day of the configured tax year.
        if (getTaxCalc().isUjEnabled()) {
        	// bei unterjaehriger Steuerpflicht darf nicht das ganze Jahr als Periode stehen
        	addRule(new CustomCheck(resolveText("ErrMsg_Wrong_TaxPeriod_UJ")) {

        		// Both bounds are computed once, when the rule is created, from the configured tax
        		// year.
        		private final Date periodStart = DayCount.firstDayOf(AppConfig.getInstance().getTaxYear());
        		private final Date periodEnd = DayCount.lastDayOf(AppConfig.getInstance().getTaxYear());

        		{
        			// The watched fields are fixed at construction: EG's dates are watched only if
        			// isPartnerTaxPeriodSeparate() was true then, while evaluate asks it again on
        			// each run.
        			watch(getPersonST().getTaxPeriodStart());
        			watch(getPersonST().getTaxPeriodEnd());
        			if (isPartnerTaxPeriodSeparate()) {
            			watch(getPersonEG().getTaxPeriodStart());
            			watch(getPersonEG().getTaxPeriodEnd());
        			}
        		}

				@Override
				protected CheckResult evaluate() {
					// A null date does not equal the bounds, so an empty field gives OK here. For
					// tax year Y, an ST period from 1 January to 31 December of Y gives ERROR,
					// while 1 January to 31 March, as fillSampleData sets it under UJ, gives OK.
					if (periodStart.equals(getPersonST().getTaxPeriodStart().getDate())
				      &&periodEnd.equals(getPersonST().getTaxPeriodEnd().getDate())) {
						return CheckResult.ERROR;
					}
					// EG's dates are compared only when the partner period is separate; otherwise
					// EG cannot raise this error.
					if (isPartnerTaxPeriodSeparate()
							&& periodStart.equals(getPersonEG().getTaxPeriodStart().getDate())
							&& periodEnd.equals(getPersonEG().getTaxPeriodEnd().getDate())) {
						return CheckResult.ERROR;
					}
					return CheckResult.OK;
				}

        	});
        }
        // In canton-specific forms, the bank IBAN (returned by getPartnerCivilField) and the
        // Postkonto IBAN are each checked against CH from getCountryCode().
        if (isCantonSpecific()) {
        	addRule(new IbanCheck(getPartnerCivilField(), 
        			getCountryCode(), 
        			true));

        	addRule(new IbanCheck(getBank().getPostkontoIban(), 
        			getCountryCode(), 
        			true));
        }
    }

    /**
     * prueft, ob die Pensionskassen-Felder Pflichtfelder sind.
     */
    protected boolean isPensionRequired() {
        return AppConfig.getInstance().getModule() != CantonCode.OW; 
    }

    /** @return das IBAN-Feld der Bankverbindung. */
    public ComboField getPartnerCivilField() {
        return getBank().getIban();
    }

    /**
     * Hook for subclasses, run by attachControllers after its bindings.
     */
    protected void onAttachControllers(final boolean updating) {
    }

    /**
     * Subclasses return extra fields to append in getAllFields; null means none.
     */
    protected BaseField[] getExtraFields() {
        return null;
    }

    /**
     * Final list of the form's fields in a fixed order: ST, EG, address, the two identifiers, tax
     * place, the tax periods, representative and bank. Extra fields from getExtraFields go at the
     * end, each only if an equal field is not already listed; the fixed entries themselves are not
     * de-duplicated.
     */
    @Override
    public final BaseField[] getAllFields() {
        final NameModel st = getPersonST();
        final NameModel eg = getPersonEG();
        final AddressModel address = getAddress();
        final TaxPlaceModel steuerort = getSteuerort();
        final CompanyModel bank = getBank();
        final RepresentativeModel vertreter = getVertreter();

        final List<BaseField> container = new ArrayList<BaseField>();
        container.add(st.getCivilStatus());
        container.add(st.getAnrede());
        container.add(st.getLastName());
        container.add(st.getFirstName());
        container.add(st.getNewAhvNr());
        container.add(st.getOldAhvNr());
        container.add(st.getBirthDate());
        container.add(st.getKonfession());
        container.add(st.getProfession());
        container.add(st.getEmployer());
        container.add(st.getWorkingPlace());
        container.add(st.getWorkingSince());
        container.add(st.getPhoneWork());
        container.add(st.getPhoneHome());
        container.add(st.getGender());
        container.add(st.getEmail());
        container.add(eg.getAnrede());
        container.add(eg.getLastName());
        container.add(eg.getFirstName());
        container.add(eg.getNewAhvNr());
        container.add(eg.getOldAhvNr());
        container.add(eg.getBirthDate());
        container.add(eg.getKonfession());
        container.add(eg.getProfession());
        container.add(eg.getEmployer());
        container.add(eg.getWorkingPlace());
        container.add(eg.getWorkingSince());
        container.add(eg.getPhoneWork());
        container.add(eg.getEmail());
        container.add(address.getPostAnrede());
        container.add(address.getPostName());
        container.add(address.getPostNameSuffix());
        container.add(address.getPostfach());
        container.add(address.getStrasseNummer());
        container.add(address.getPlz());
        container.add(address.getOrt());
        container.add(address.getLand());
        container.add(this.getPidField());
        container.add(this.getRegisterNrField());
        container.add(steuerort.getPlz());
        container.add(steuerort.getGemeinde());
        container.add(st.getTaxPeriodStart());
        container.add(st.getTaxPeriodEnd());
        container.add(eg.getTaxPeriodStart());
        container.add(eg.getTaxPeriodEnd());
        container.add(vertreter.getAnrede());
        container.add(vertreter.getLastName());
        container.add(vertreter.getFirstName());
        container.add(vertreter.getAdditionalName());
        container.add(vertreter.getPlz());
        container.add(vertreter.getOrt());
        container.add(vertreter.getPhone());
        container.add(vertreter.getEmail());
        container.add(vertreter.getFax());
        container.add(bank.getBankKontoNr());
        container.add(bank.getIban());
        container.add(bank.getPostkontoNr());
        container.add(bank.getPostkontoIban());
        container.add(bank.getBankName());
        container.add(bank.getClearingNr());
        container.add(bank.getKontoInhaber());
        container.add(bank.getKontoInhaberAddress());
        container.add(bank.getKontoInhaberPlz());
        container.add(bank.getKontoInhaberOrt());
        final BaseField[] extraFields
                = getExtraFields();
        if (extraFields != null) {
        	for (BaseField c : extraFields) {
	            if (!container.contains(c)) {
	                container.add(c);
	            }
	        }
        }
        return container.toArray(new BaseField[0]);
    }

	/**
	 * The form's period is ST's. bindTaxCalc and attachControllers use these two getters, so EG's
	 * period dates do not reach the calculation through them.
	 */
	@Override
	public DateCell getPeriodBegin() {
		return getPersonST().getTaxPeriodStart();
	}

	@Override
	public DateCell getPeriodEnd() {
		return getPersonST().getTaxPeriodEnd();
	}

    /**
     * Liefert eine Kurzzusammenfassung der Identifikationsnummern.
     */
    protected String buildTaxSummary() {
    	// Joins up to three parts, each as label, colon and text, and only for fields that hold a
    	// value. A comma goes before a part only when text is already there. For example, PID A1,
    	// no register number and AHV value B2 give PidLabel: A1, AhvLabel: B2, with the labels
    	// taken from getTaxPeriod().
    	StringBuffer ret = new StringBuffer();
        if (DayCount.hasValue(getPidField())) {
            ret.append(getTaxPeriod().getPidLabel());
            ret.append(": ");
            ret.append(FieldText.getText(getPidField()));
        }
        if (DayCount.hasValue(getRegisterNrField())) {
            if (StringUtils.hasText(ret.toString())) {
                ret.append(", ");
            }
            ret.append(getTaxPeriod().getRegisterNrLabel());
            ret.append(": ");
            ret.append(FieldText.getText(getRegisterNrField()));
        }
        if (DayCount.hasValue(getPersonST().getAhvNr())) {
            if (StringUtils.hasText(ret.toString())) {
                ret.append(", ");
            }
            ret.append(getTaxPeriod().getAhvLabel());
            ret.append(": ");
            ret.append(FieldText.getText(getPersonST().getAhvNr()));
        }
        return ret.toString();
    }

    /**
     * Appends the tax summary, the ST full name, the EG full name when hasPartner() is true, and
     * the Wohnort. With an empty summary, ST name X, a partner named Y and Wohnort Z, the result
     * is X & Y, Z; with a summary S in front, it is S, X & Y, Z.
     */
    @Override
	public String buildDescription() {
        StringBuffer ret = new StringBuffer();
        ret.append(buildTaxSummary());

        if (ret.length() > 0) {
            ret.append(", ");
        }

        if (DayCount.hasValue(getPersonST().getFullName())) {
            ret.append(FieldText.getText(getPersonST().getFullName()));
        }
        if (hasPartner()) {
            if (ret.length() > 0) {
                ret.append(" & ");
            }
            if (DayCount.hasValue(getPersonEG().getFullName())) {
                ret.append(FieldText.getText(getPersonEG().getFullName()));
            }
        }
        if (ret.length() > 0) {
            ret.append(", ");
        }
        if (DayCount.hasValue(getAddress().getWohnort())) {
            ret.append(FieldText.getText(getAddress().getWohnort()));
        }
        return ret.toString();
    }

	/**
	 * Same as buildDescription without the tax summary: ST name X, no partner and Wohnort Z give
	 * X, Z.
	 */
	@Override
	public String buildShortDescription() {
		StringBuffer ret = new StringBuffer();
        if (DayCount.hasValue(getPersonST().getFullName())) {
            ret.append(FieldText.getText(getPersonST().getFullName()));
        }
        if (hasPartner()) {
            if (ret.length() > 0) {
                ret.append(" & ");
            }
            if (DayCount.hasValue(getPersonEG().getFullName())) {
                ret.append(FieldText.getText(getPersonEG().getFullName()));
            }
        }

        if (ret.length() > 0) {
            ret.append(", ");
        }
        if (DayCount.hasValue(getAddress().getWohnort())) {
            ret.append(FieldText.getText(getAddress().getWohnort()));
        }
        return ret.toString();
	}

    /**
     * Final. createImporter is called once per step, so the base import and the subclass step each
     * work with their own importer.
     */
    @Override
	public final void importLastYear(final ValueModule sourceModel, final ImportSettings valTable) {
        importStammdata(sourceModel, valTable, createImporter(sourceModel));
        importAdditionalValues(sourceModel, valTable, createImporter(sourceModel));
    }

    /**
     * Hook for subclasses, called after importStammdata with its own importer.
     */
    protected void importAdditionalValues(final ValueModule sourceModel, 
    		final ImportSettings valTable, 
    		final ValueImporter importer) {
        // subclasses may override this to consume table values
    }

    /**
     * Final. getTableImporter() is asked anew for each of the two steps.
     */
    @Override
	public final void importLastYear(final TaxDocument reader, final ImportSettings valTable) {
        importDocumentStammdata(reader, valTable, getTableImporter());
        importAdditionalDocumentValues(reader, valTable, getTableImporter());
    }

    protected void importAdditionalDocumentValues(final TaxDocument reader, 
    		final ImportSettings valTable, 
    		final TableImporter tableImporter) {
    	// subclasses may override this to consume table values
    }

    /**
     * Reads flat named values of the document into the form, section by section: ST, EG, address
     * and identifiers, tax place, representative, bank, tax fields, then Laufkunde and comment.
     * Coded values go through toGenderOrdinal, toCivilStatusOrdinal and selectKonfession. Every
     * plain value goes through setValue, which skips a null field but passes a null value on.
     */
    public final void importDocumentStammdata(final TaxDocument in, final ImportSettings valT, final TableImporter doImport) {
        final NameModel st = getPersonST();
        final NameModel eg = getPersonEG();
        final AddressModel address = getAddress();
        final TaxPlaceModel steuerort = getSteuerort();
        final CompanyModel bank = getBank();
        final RepresentativeModel vertreter = getVertreter();

        // These three lists are cleared before reading; ST's civil status and both confessions are
        // then set again below to a mapped or default ordinal.
        st.getCivilStatus().clear();
        st.getKonfession().clear();
        eg.getKonfession().clear();
        // Only ST's gender is read from the document; EG's gender is left as it was.
        selectOrdinal(st.getGender(), 
        			toGenderOrdinal(in.getValue("GeschlechtID")));
        setValue(
        		st.getLastName(), 
        		in.getValue("NameSt"));
        setValue(
        		st.getFirstName(), 
        		in.getValue("VornameSt"));
        setValue(
        		st.getNewAhvNr(), 
        		in.getValue("NeueAHVNrST"));
        setValue(
        		st.getOldAhvNr(), 
        		in.getValue("AHVNrSt"));
        setValue(
        		st.getBirthDate(), 
        		in.getValue("GeburtsDSt"));
        setValue(
        		st.getProfession(), 
        		in.getValue("BerufSt"));
        setValue(
        		st.getEmployer(), 
        		in.getValue("ArbeitgeberSt"));
        setValue(
        		st.getWorkingPlace(), 
        		in.getValue("ArbeitsortSt"));
        setValue(
        		st.getPhoneWork(), 
        		in.getValue("TelGSt"));
        setValue(
        		st.getPhoneHome(), 
        		in.getValue("TelPrivat"));
        // The catch covers any Exception, so a failure of the getter or of setValue leaves the
        // mobile field unchanged and the import continues.
        try {
            setValue(
            		st.getPhoneMobile(), 
            		in.getValue("MobilSt"));
        } catch(Exception e) {
            // Quelle ohne Mobilnummer
        }
        setValue(st.getEmail(), 
        		in.getValue("EmailSt"));
        selectOrdinal(st.getCivilStatus(), 
        		toCivilStatusOrdinal(in.getValue("ZivilstandID")));
        selectKonfession(
        		st.getKonfession(), 
        		in.getValue("KonfStID"));
        setValue(
        		st.getSelfEmployed(),
        		in.getValue("SelbstSt"));
        setValue(
        		st.getQuellensteuer(), 
        		in.getValue("Quellensteuer"));
        // ST's AHV numbers are formatted right after being read, before the EG section.
        reformatAhvNumbers(st);

        setValue(eg.getLastName(), in.getValue("NameEG"));
        setValue(eg.getFirstName(), in.getValue("VornameEG"));
        setValue(eg.getNewAhvNr(), in.getValue("NeueAHVNrEG"));
        setValue(eg.getOldAhvNr(), in.getValue("AHVNrEG"));
        setValue(eg.getBirthDate(), in.getValue("GeburtsDEG"));
        setValue(eg.getProfession(), in.getValue("BerufEG"));
        setValue(eg.getEmployer(), in.getValue("ArbeitgeberEG"));
        setValue(eg.getWorkingPlace(), in.getValue("ArbeitsortEG"));
        setValue(eg.getPhoneWork(), in.getValue("TelGEG"));
        try {
        	setValue(eg.getPhoneMobile(), 
        			in.getValue("MobilEG"));
        } catch(Exception e) {
            // Quelle ohne Mobilnummer
        }
        setValue(
        		eg.getEmail(), 
        		in.getValue("EmailEG"));
        selectKonfession(
        		eg.getKonfession(), 
        		in.getValue("KonfEGID"));
        setValue(
        		eg.getSelfEmployed(),
        		in.getValue("SelbstEG"));
        reformatAhvNumbers(eg);

        // The calculators are paused while the address and identifiers are written and the tax
        // place is resolved, and released before the representative section.
        setCalculatorsSuspended(true);

        setValue(
        		address.getPostAnrede(), 
        		in.getValue("Adr1"));
        setValue(
        		address.getPostName(), 
        		in.getValue("Adr2"));
        setValue(
        		address.getPostNameSuffix(), 
        		in.getValue("Adr3"));
        setValue(
        		address.getPostfach(), 
        		in.getValue("Postfach"));
        setValue(
        		address.getStrasseNummer(), 
        		in.getValue("Strasse"));
        setValue(
        		address.getPlz(), 
        		in.getValue("PLZ"));
        setValue(
        		address.getOrt(), 
        		in.getValue("Ort"));
        setValue(
        		address.getLand(), 
        		in.getValue("Land"));
        setValue(this.getPidField(), 
        		in.getValue("PID"));
        setValue(this.getRegisterNrField(), 
        		in.getValue("RegisterNr"));

        GemeindeRegistry registry = GemeindeRegistry.getInstance();
        GemeindeDirectory serviceProvider 
        		= getAppTool();
        // The VGemeinde is looked up by its id first. Only if that fails is the Ort text matched
        // to a WGemeinde, whose VGemeinde id then gives the candidate.
        IVGemeinde candi
                = registry.findVGemeindeById(
                		in.getValue("VGmdID"));
        if (candi == null) {
        	IWGemeinde wGmd
                	= registry.findWGemeindeByOrt(
                			in.getValue("Ort"));
            if (wGmd != null) {
	        	candi = registry.getVGemeinde(wGmd.getVGemeindeId());
            }
        }
        // Directory positions are shifted by one for selectOrdinal, so position 4 of the PLZ list
        // selects ordinal 5. When no candidate was found, the tax place keeps its previous
        // selection.
        if (candi != null) {
	        int ogid
	        		= serviceProvider.indexOfPlz(
	        				candi.getId());
	        selectOrdinal(
	        		steuerort.getPlz(),
	        		ogid + 1);
	        final int gid
	        		= serviceProvider.indexOfGemeinde(
	        				candi.getId());
	        selectOrdinal(steuerort.getGemeinde(),
	        		gid + 1);
        }

	    setCalculatorsSuspended(false);

        logger.info("debug. plz" 
        		+ steuerort.getPlz());

        logger.info("debug. ort" 
        		+ steuerort.getGemeinde());

        // Representative values go to the vertreter sub-model directly; updateVertreterInfo is not
        // called here, unlike in importVertreter.
        setValue(
        		vertreter.getCompanyName(), 
        		in.getValue("VerName"));
        setValue(
        		vertreter.getStrasse(), 
        		in.getValue("VerAdresse"));
        setValue(
        		vertreter.getHausNr(), 
        		in.getValue("VerHausNr"));
        setValue(
        		vertreter.getPlz(), 
        		in.getValue("VerPLZ"));
        setValue(
        		vertreter.getOrt(), 
        		in.getValue("VerOrt"));
        setValue(
        		vertreter.getPhone(), 
        		in.getValue("VerTel"));
        setValue(
        		vertreter.getEmail(), 
        		in.getValue("VerEmail"));
        setValue(
        		vertreter.getInternalControlNumber(), 
        		in.getValue("KontrollNr"));
        setValue(
        		vertreter.getCategory(), 
        		in.getValue("Selektion"));

        setValue(vertreter.getVollmacht(), in.getValue("Vollmacht"));

        // Bankdaten: IBAN nur uebernehmen, wenn gueltig
        final String iban
        	= in.getValue("IBANNr");
        // The IBAN is validated against CH. An invalid value leaves the bank IBAN field as it was,
        // while the other bank values below are taken without a check.
        IbanValidator validator = new IbanValidator(
        		iban,
        		getCountryCode());
        if (validator.isValid()) {
        	setValue(
        			bank.getIban(),
                	iban);
        }
        setValue(
        		bank.getBankName(),
        		in.getValue("Bank"));
        setValue(
        		bank.getClearingNr(), 
        		in.getValue("ClearNr"));
        setValue(
        		bank.getBankKontoNr(),
        		in.getValue("BankkontoNr"));
        setValue(
        		bank.getPostkontoNr(),
        		in.getValue("PostkontoNr"));
        setValue(
        		bank.getKontoInhaber(),
        		in.getValue("KontoInhaber"));

        final TaxFields steuerVerwaltung
                = getSteuer();
        setValue(steuerVerwaltung.getSteuerkommissaer(), 
                        	in.getValue("SteuerK"));
        setValue(
        		steuerVerwaltung.getSteuerkommissaerPhone(),
        		in.getValue("TelSteuerK"));

        // Only the Ja box of the Laufkunde pair is set from the document; the Nein box is left as
        // it was.
        setValue(getLaufkundeJa(), in.getValue("Laufkunde"));

        setValue(
        		getCommentField(),
        		in.getValue("Kommentar"));
    }

    /**
     * Overridable entry point for document imports; the code mapping itself lives in
     * toKonfessionOrdinal.
     */
    protected void selectKonfession(final ComboField combo, final String str) {
    	selectOrdinal(combo, 
    		toKonfessionOrdinal(str));
    }

    /**
     * Used by importStammdata for both persons; a subclass can override it to import the
     * confession differently.
     */
    protected void importKonfession(final ValueImporter importer,
    		final ComboField combo) {
        importer.importValue(combo);
    }

    protected int toGenderOrdinal(final String btStr) {
    	int ord = getDefaultGenderOrdinal();
    	try {
    		final int ibt
    			= Integer.parseInt(btStr);
    		switch(ibt) {
    			// Any unparsable code, including null, makes Integer.parseInt throw, and any code
    			// not listed leaves the default. For example "7" gives getPersonSTNumber() = 2,
    			// while "1", "x" or null give getDefaultGenderOrdinal() = 1.
    			case 7:
    			ord
	    			= getPersonSTNumber();
	    			break;
    		}
    	} catch(Exception e) {
    		// ungueltiger Code: Default behalten
    	}
    	return ord; 
    }

    protected int toCivilStatusOrdinal(final String btStr) {
    	int ord = getDefaultCivilStatusOrdinal();
    	try {
    		final int ibt
    			= Integer.parseInt(btStr);
    		// Mapping of import codes to combo ordinals: 9→2, 10→3, 11→4, 12→5, 82→6, 83→7, 84→8,
    		// 86→9. Any other code, a non-numeric string or null keeps getDefaultCivilStatusOrdinal() = 1.
    		switch(ibt) {
    			case 9:
    			ord
	    			= getCivilStatusForCode9();
	    			break;
    			case 10:
	    			ord
		    			= getCivilStatusForCode10();
	    			break;
    			case 11:
	    			ord
		    			= getCivilStatusForCode11();
	    			break;
    			case 12:
	    			ord
		    			= getCivilStatusForCode12();
	    			break;
    			case 82:
	    			ord
		    			= getCivilStatusForCode82();
	    			break;
    			case 83:
	    			ord
		    			= getCivilStatusForCode83();
	    			break;
    			case 84:
	    			ord
		    			= getCivilStatusForCode84();
	    			break;
    			case 86:
	    			ord
		    			= getCivilStatusForCode86();
	    			break;
    		}
    	} catch(Exception e) {
    		// ungueltiger Code: Default behalten
    	}
    	return ord; 
    }

    protected int toKonfessionOrdinal(final String btStr) {
    	// Unlike the other mappers, the fallback is the code-4 ordinal. An unknown code such as
    	// 99, a text like abc, or null therefore selects the same entry as code 4, ordinal 4.
    	int ord = getKonfessionForCode4();
    	try {
    		final int ibt
    			= Integer.parseInt(btStr);
    		// Codes 2 and 3 map crosswise: code 2 gives ordinal 3 and code 3 gives ordinal 2. Code
    		// 85 gives getKonfessionForCode85() = 6. Subclasses that override the getters change the mapping
    		// without touching this switch.
    		switch(ibt) {
    			case 1:
    			ord
	    			= getKonfessionForCode1();
	    			break;	
	    		case 2:
	    			ord
		    			= getKonfessionForCode2();
    			break;
    			case 3:
	    			ord
		    			= getKonfessionForCode3();
	    			break;
	    		case 4:
	    			ord
		    			= getKonfessionForCode4();
				break;
	    		case 5:
	    			ord
		    			= getKonfessionForCode5();
    			break;
	    		case 85:
	    			ord
		    			= getKonfessionForCode85();
    			break;
    		}
    	} catch(Exception e) {
    		// ungueltiger Code: Default behalten
    	}
    	return ord; 
    }

    /**
     * A null field is skipped; the cast makes the compiler pick the setValue(Object) overload for
     * the string.
     */
    protected void setValue(
    		final BaseField fin,
    		final String value) {
        if (fin != null) {
            fin.setValue((Object) value);
        }
    }

    /**
     * A null combo is skipped; the ordinal is handed to selectIndex unchanged.
     */
    protected void selectOrdinal(
    		final ComboField combo,
    		final int ord) {
        if (combo != null) {
            combo.selectIndex(ord);
        }
    }

    /**
     * Only one box is touched. A flag of true in any letter case is written to the Ja box as
     * given; anything else writes true to the Nein box. A null flag throws NullPointerException at
     * equalsIgnoreCase.
     */
    protected void applyFlag(
    		final String flag, 
    		final BooleanCell jaCb, 
    		final BooleanCell neinCb) {
        if (flag.equalsIgnoreCase("true")) {
            setValue(jaCb, flag);
        } else {
            // damit die NEIN-Felder gesetzt sind
            setValue(neinCb, "true");
        }
    }

    /**
     * Copies last year's values from the source model field by field through the importer, grouped
     * like importDocumentStammdata; the tax place is resolved separately, through the registry and
     * the Gemeinde directory. The source model must be a FormModel, or the cast below throws
     * ClassCastException.
     */
    public void importStammdata(final ValueModule sourceModel, 
    				final ImportSettings valTable, 
    				final ValueImporter importer) {
        final NameModel st = getPersonST();
        final NameModel eg = getPersonEG();

        st.getCivilStatus().clear();
        st.getKonfession().clear();
        eg.getKonfession().clear();

        // Anrede and gender are imported for both persons before the names.
        importer.importValue(
                st.getAnrede());
        importer.importValue(
                eg.getAnrede());
        importer.importValue(
                st.getGender());
        importer.importValue(
                eg.getGender());
        importer.importValue(
                st.getLastName());
        importer.importValue(
                st.getFirstName());
        importer.importValue(
                st.getNewAhvNr());
        importer.importValue(
                st.getOldAhvNr());
        importer.importValue(
                st.getBirthDate());
        importer.importValue(
                st.getProfession());
        importer.importValue(
                st.getEmployer());
        importer.importValue(
                st.getEmployer2());
        importer.importValue(
                st.getWorkingPlace());
        importer.importValue(
                st.getWorkingSince());
        importer.importValue(
                st.getPhoneWork());
        importer.importValue(
                st.getPhoneHome());
        importer.importValue(
                st.getPhoneMobile());
        importer.importValue(
                st.getCivilStatus());
        importer.importValue(
                st.getCivilStatusSince());
        // Confessions go through the overridable importKonfession; civil status and the other
        // fields go directly through the importer.
        importKonfession(importer, st.getKonfession());
        importer.importValue(st.getEmail());
        importer.importValue(st.getPensionskasseYes());
        importer.importValue(st.getPensionskasseNo());
        importer.importValue(st.getSelfEmployed());
        importer.importValue(st.getQuellensteuer());
        importer.importValue(
                eg.getLastName());
        importer.importValue(
                eg.getFirstName());
        importer.importValue(
                eg.getNewAhvNr());
        importer.importValue(
                eg.getOldAhvNr());
        importer.importValue(
                eg.getBirthDate());
        importer.importValue(
                eg.getProfession());
        importer.importValue(
                eg.getEmployer());
        importer.importValue(
                eg.getEmployer2());
        importer.importValue(
                eg.getWorkingPlace());
        importer.importValue(
                eg.getWorkingSince());
        importer.importValue(
                eg.getPhoneWork());
        importer.importValue(
                eg.getPhoneHome());
        importer.importValue(
                eg.getPhoneMobile());
        importKonfession(importer, eg.getKonfession());
        importer.importValue(
                eg.getEmail());
        importer.importValue(
                eg.getPensionskasseYes());
        importer.importValue(
                eg.getPensionskasseNo());
        importer.importValue(
                eg.getSelfEmployed());

        // The calculators stay paused from the address import until the tax place has been
        // resolved.
        setCalculatorsSuspended(true);

        final AddressModel address = getAddress();
        importer.importValue(
                address.getPostAnrede());
        importer.importValue(
                address.getPostName());
        importer.importValue(
                address.getPostNameSuffix());
        importer.importValue(
                address.getPostfach());
        importer.importValue(
                address.getStrasseNummer());
        importer.importValue(
                address.getPlz());
        importer.importValue(
                address.getOrt());
        importer.importValue(
                address.getLand());
        importer.importValue(
                this.getPidField());
        importer.importValue(
                this.getRegisterNrField());

        FormModel original = (FormModel)sourceModel;

        GemeindeRegistry registry = GemeindeRegistry.getInstance();
        GemeindeDirectory serviceProvider = getAppTool();
        // The source's Gemeinde text passes through mapGemeindeName before the name lookup. When
        // that finds nothing, the fallback reads the Ort just imported into this model's address,
        // which is why the address section comes first.
        if (original.getSteuerort().getGemeinde() != null) {
        	IVGemeinde candi
        			= registry.findVGemeindeByName(
        					mapGemeindeName(original.getSteuerort().getGemeinde().getText()));
            if (candi == null) {
            	IWGemeinde wGmd
                	= registry.findWGemeindeByOrt(
	                    address.getOrt().getText());
                if (wGmd != null) {
                	candi = registry.getVGemeinde(wGmd.getVGemeindeId());
                }
            }
            if (candi != null) {
            	int gid
            		= serviceProvider.indexOfGemeinde(candi.getId());
	            final TaxPlaceModel steuerort = getSteuerort();
            	// A directory position of -1 means the Gemeinde is not listed, and the combo is
            	// left alone; otherwise the object, the index shifted by one and the name are all
            	// set on it.
            	if (gid != -1) {
            		steuerort.getGemeinde().setSelectedObject(candi);
                    steuerort.getGemeinde().selectIndex(gid + 1);
            		steuerort.getGemeinde().setText(candi.getName());
            	}

        		// The PLZ is completed the same way, but only when the secondary calculator is
        		// enabled.
        		if (isSecondaryCalcEnabled()) {
	            	final int ogid
		            	= serviceProvider.indexOfPlz(
		            			candi.getId());
	            	if (ogid != -1) {
	                    steuerort.getPlz().setSelectedObject(candi);
	                    steuerort.getPlz().selectIndex(ogid + 1);
	        			steuerort.getPlz().setText(candi.getPlz());
	            	}
        		}
            }
        }
        setCalculatorsSuspended(false);

        final RepresentativeModel vertreter = getVertreter();
        importer.importValue(
                vertreter.getAnrede());
        importer.importValue(
                vertreter.getLastName());
        importer.importValue(
                vertreter.getFirstName());
        importer.importValue(
                vertreter.getStrasse());
        importer.importValue(
                vertreter.getHausNr());
        importer.importValue(
                vertreter.getPlz());
        importer.importValue(
                vertreter.getOrt());
        importer.importValue(
                vertreter.getPhone());
        importer.importValue(
                vertreter.getEmail());
        importer.importValue(
                vertreter.getInternalControlNumber());
        importer.importValue(
                vertreter.getCategory());
        importer.importValue(
                vertreter.getVollmacht());

        final CompanyModel bank = getBank();
        importer.importValue(
                bank.getBankName());
        importer.importValue(
                bank.getClearingNr());
        importer.importValue(
                bank.getBankKontoNr());
        importer.importValue(
                bank.getIban());
        importer.importValue(
                bank.getBankAddress());
        importer.importValue(
                bank.getBankPlace());

        importer.importValue(
                bank.getKontoInhaber());
        importer.importValue(
                bank.getKontoInhaberAddress());
        importer.importValue(
                bank.getKontoInhaberPlz());
        importer.importValue(
                bank.getKontoInhaberOrt());
        importer.importValue(
                bank.getPostkontoNr());
        importer.importValue(
                bank.getPostkontoIban());

        importer.importValue(bank.getRemarks());
        importer.importValue(bank.getAdditionalInfo());
        importer.importValue(bank.getReference());

        final TaxFields steuerSection
                = getSteuer();
        importer.importValue(
                steuerSection.getSteuerkommissaer());
        importer.importValue(
                steuerSection.getSteuerkommissaerPhone());
        importer.importValue(
                steuerSection.getSteuerkommissaerEmail());
        importer.importValue(
                steuerSection.getSteuerkommissaerFax());

        final RueckfragenModel rueck
                = getRueckfragen();
        importer.importValue(
                rueck.getContact1());
        importer.importValue(
                rueck.getContact2());
        importer.importValue(
                rueck.getContactPhone());

        importer.importValue(
        		getNebensteuerField());
        importer.importValue(
        		getLaufkundeJa());

        // The comment field is imported only for configured tax years after 2015; for 2015 itself
        // it is skipped.
        if (AppConfig.getInstance().getTaxYear() > 2015) {
            importer.importValue(
        		getCommentField());
        }
    }

    /**
     * Returns the name unchanged; subclasses can override it to change the name passed to the
     * registry lookup in importStammdata.
     */
    protected String mapGemeindeName(final String code) {
    	return code;
    }

    // ===--------------- sync model and fields ----------------------===

    /**
     * Verbindet das Formularfeld 'Zivilstand' der ersten
     * steuerpflichtigen Person mit der Checkbox-Reihe, um
     * eine exklusive Auswahl der Zivilstands-Checkboxen
     * zu ermoeglichen.
     */    
    public void connectZivilstand(final BooleanCell[] checkBoxes) {
        // A null array is reported on standard error, and nothing is linked.
        if (checkBoxes == null) {
            System.err.println("WARN! AbstractStammdataNP.connectZivilstand: "
                    + "Array of checkboxes is null!");
            return;
        }
        // Box i stands for list entry i + 1, so three boxes map to entries 1, 2 and 3. The link
        // object is created but not stored in this class.
        int[][] mapping = new int[checkBoxes.length][];
        for (int i = 0; i < checkBoxes.length; i++) {
            mapping[i] = new int[] { i + 1 };
        }
        new ZivilstandCheckBoxLink(
                getPersonST().getCivilStatus(),
                checkBoxes, 
                mapping);
    }

    /**
     * Setzt leere Beginn- und Enddaten der Steuerperiode auf Default-Werte.
     */
    protected void initTaxPeriodDefaults() {
    	// Skipped entirely when the calculation is UJ-enabled, so the dates stay as they are.
    	// Otherwise each empty date of ST and EG is filled on its own, and dates already set stay.
    	if (getTaxCalc().isUjEnabled() == false) {
	        final NameModel st = getPersonST();
	        final NameModel eg = getPersonEG();
	        if (st.getTaxPeriodStart().isEmpty()) {
	            // Empty period fields default to the first and last day of the configured tax
	            // year.
	            st.getTaxPeriodStart().setDate(DayCount.firstDayOf(AppConfig.getInstance().getTaxYear()));
	        }
	        if (st.getTaxPeriodEnd().isEmpty()) {
	            st.getTaxPeriodEnd().setDate(DayCount.lastDayOf(AppConfig.getInstance().getTaxYear()));
	        }
	        if (eg.getTaxPeriodStart().isEmpty()) {
	            eg.getTaxPeriodStart().setDate(DayCount.firstDayOf(AppConfig.getInstance().getTaxYear()));
	        }
	        if (eg.getTaxPeriodEnd().isEmpty()) {
	            eg.getTaxPeriodEnd().setDate(DayCount.lastDayOf(AppConfig.getInstance().getTaxYear()));
	        }
    	}
    }

    protected boolean hasPartnerTaxPeriod() {
    	return false;
    }

    /**
     * True here, so both confession rules in buildValidationRules are added unless a subclass
     * returns false.
     */
    protected boolean isKonfessionRequired() {
    	return true;
    }

    /**
     * Final, so every IBAN rule and the IBAN validation in importDocumentStammdata use CH.
     */
    public final CountryCode getCountryCode() {
    	return  CountryCode.CH;
    }

    // ===--------------- property bags ---------------------===

    public void exportContactProperties(final IPropertyBag properties) {
        // Writes the ST contact data, address, EG name data and bank data under flat keys. Several
        // of these keys (lastName, firstName, addressStrasse, addressPlz, phone, email and others)
        // are the ones importVertreter reads, and lastName and firstName are also used by
        // importProperties and exportProperties.
        final NameModel st = getPersonST();
        final NameModel eg = getPersonEG();
        final AddressModel address = getAddress();

        exportProperty(st.getCivilStatus(), "civilStatus", properties);
        exportProperty(st.getLastName(), "lastName", properties);
        exportProperty(st.getFirstName(), "firstName", properties);
        exportProperty(address.getStrasse(), "addressStrasse", properties);
        exportProperty(address.getHausNr(), "addressHausNr", properties);
        exportProperty(address.getPostfach(), "addressPostfach", properties);
        exportProperty(address.getPlz(), "addressPlz", properties);
        exportProperty(address.getOrt(), "addressOrt", properties);
        exportProperty(address.getLand(), "addressLand", properties);
        exportProperty(st.getPhoneHome(), "phone", properties);
        exportProperty(st.getPhoneWork(), "phoneBusiness", properties);
        exportProperty(st.getEmail(), "email", properties);
        exportProperty(st.getBirthDate(), "birthDate", properties);
        exportProperty(st.getAhvNr(), "ahvNr", properties);

        exportProperty(eg.getLastName(), "partnerLastName", properties);
        exportProperty(eg.getFirstName(), "partnerFirstName", properties);
        exportProperty(eg.getBirthDate(), "partnerBirthDate", properties);
        exportProperty(eg.getAhvNr(), "partnerAhvNr", properties);

        final CompanyModel bank = getBank();
        exportProperty(bank.getIban(), "ibanNr", properties);
        exportProperty(bank.getPostkontoNr(), "postkontoNr", properties);
        exportProperty(bank.getKontoInhaber(), "kontoinhaber", properties);
        exportProperty(bank.getBankName(), "bankName", properties);
        exportProperty(bank.getBankKontoNr(), "bankKontoNr", properties);
        exportProperty(bank.getClearingNr(), "bankClearingNr", properties);
    }

    public final void importProperties(final IPropertyBag propertyBag, final boolean updating) {
        // A null bag imports nothing.
        if (propertyBag == null) {
            return;
        }

        final NameModel st = getPersonST();
        final NameModel eg = getPersonEG();

        // With updating false, only the part after this block runs: AHV numbers, self-employment,
        // tax place, identifiers, clerks, the paired flags, comment, and the representative's
        // category and control number.
        if (updating) {
            PropertyBagMapper.importAnrede(this, 
				    st.getAnrede(), 
				    "PROP_ANREDE", propertyBag);
            bindProperty(st.getLastName(), "lastName", propertyBag);
            bindProperty(st.getFirstName(), "firstName", propertyBag);
            bindProperty(st.getBirthDate(), "PROP_BIRTHDAY", propertyBag);
            PropertyBagMapper.importKonfession(this, 
        			st.getKonfession(), 
        			"PROP_KONFESSION", propertyBag);
            bindProperty(st.getProfession(), "PROP_PROFESSION", propertyBag);
            bindProperty(st.getEmployer(), "PROP_EMPLOYER", propertyBag);
            bindProperty(st.getEmployer2(), "PROP_EMPLOYER_2", propertyBag);
            bindProperty(st.getWorkingPlace(), "PROP_WORKING_PLACE", propertyBag);
            bindProperty(st.getWorkingSince(), "PROP_WORKING_SINCE", propertyBag);
            bindProperty(st.getPhoneWork(), "PROP_PHONE_WORK", propertyBag);
            bindProperty(st.getPhoneHome(), "PROP_PHONE_HOME", propertyBag);
            PropertyBagMapper.importGender(this, 
					st.getGender(), 
					"PROP_GENDER", propertyBag);
            bindProperty(st.getEmail(), "PROP_EMAIL", propertyBag);

            bindProperty(st.getPensionskasseYes(), "PROP_PENSIONSKASSE_YES", propertyBag);
            bindProperty(st.getPensionskasseNo(), "PROP_PENSIONSKASSE_NO", propertyBag);

            PropertyBagMapper.importCivilStatus(this, 
					st.getCivilStatus(), 
					"PROP_CIVILSTATUS", propertyBag);
            bindProperty(st.getCivilStatusSince(), "PROP_CIVILSTATUS_SINCE", propertyBag);

            PropertyBagMapper.importAnrede(this, 
    				eg.getAnrede(), 
    				"PROP_PARTNER_ANREDE", propertyBag);
            bindProperty(eg.getLastName(), "PROP_PARTNER_LASTNAME", propertyBag);
            bindProperty(eg.getFirstName(), "PROP_PARTNER_FIRSTNAME", propertyBag);
            bindProperty(eg.getBirthDate(), "PROP_PARTNER_BIRTHDAY", propertyBag);
            PropertyBagMapper.importKonfession(this, 
        			eg.getKonfession(), 
        			"PROP_PARTNER_KONFESSION", propertyBag);
            bindProperty(eg.getProfession(), "PROP_PARTNER_PROFESSION", propertyBag);
            bindProperty(eg.getEmployer(), "PROP_PARTNER_EMPLOYER", propertyBag);
            bindProperty(eg.getEmployer2(), "PROP_PARTNER_EMPLOYER_2", propertyBag);
            bindProperty(eg.getWorkingPlace(), "PROP_PARTNER_WORKING_PLACE", propertyBag);
            bindProperty(eg.getWorkingSince(), "PROP_PARTNER_WORKING_SINCE", propertyBag);

            bindProperty(eg.getPhoneWork(), "PROP_PARTNER_PHONE_WORK", propertyBag);
            PropertyBagMapper.importGender(this, 
					eg.getGender(), 
					"PROP_PARTNER_GENDER", propertyBag);
            bindProperty(eg.getEmail(), "PROP_PARTNER_EMAIL", propertyBag);

            bindProperty(eg.getPensionskasseYes(), "PROP_PARTNER_PENSIONSKASSE_YES", propertyBag);
            bindProperty(eg.getPensionskasseNo(), "PROP_PARTNER_PENSIONSKASSE_NO", propertyBag);

            // TaxPeriod:
            bindProperty(st.getTaxPeriodStart(), "taxPeriodStart", propertyBag);
            bindProperty(st.getTaxPeriodEnd(), "taxPeriodEnd", propertyBag);

            bindProperty(eg.getTaxPeriodStart(), "PROP_PARTNER_TAXPERIODSTART", propertyBag);
            bindProperty(eg.getTaxPeriodEnd(), "PROP_PARTNER_TAXPERIODEND", propertyBag);

            final AddressModel address = getAddress();
            bindProperty(address.getPostAnrede(), "PROP_POST_ANREDE", propertyBag);
            bindProperty(address.getPostName(), "PROP_POST_NAME", propertyBag);
            bindProperty(address.getPostNameSuffix(), "PROP_POST_ZUSATZ_NAME", propertyBag);
            bindProperty(address.getStrasse(), "strasse", propertyBag);
            bindProperty(address.getHausNr(), "hausNr", propertyBag);
            bindProperty(address.getPostfach(), "postfach", propertyBag);
            bindProperty(address.getPlz(), "plz", propertyBag);
            bindProperty(address.getOrt(), "ort", propertyBag);
            bindProperty(address.getLand(), "land", propertyBag);

            // Bankverbindung:
            final CompanyModel bank = getBank();
            bindProperty(bank.getIban(), "IBAN", propertyBag);
            bindProperty(bank.getPostkontoNr(), "postkontoNr", propertyBag);
            bindProperty(bank.getKontoInhaber(), "kontoinhaber", propertyBag);
            bindProperty(bank.getBankName(), "bankName", propertyBag);
            bindProperty(bank.getBankKontoNr(), "bankKontoNr", propertyBag);
            bindProperty(bank.getClearingNr(), "bankClearingNr", propertyBag);

            // ----- Rueckfragen / Kontaktperson -----
            final RueckfragenModel rueckfragen
            		= getRueckfragen();
            bindProperty(rueckfragen.getContact1(), "PROP_RUECKFRAGEN_1", propertyBag);
            bindProperty(rueckfragen.getContact2(), "PROP_RUECKFRAGEN_2", propertyBag);
            bindProperty(rueckfragen.getContactPhone(), "PROP_RUECKFRAGEN_TEL", propertyBag);
        }
        // The new AHV numbers are bound with an extra false argument and the old ones without it;
        // both are formatted right after binding.
        bindProperty(st.getOldAhvNr(), "PROP_AHV_OLD", propertyBag);
        bindProperty(st.getNewAhvNr(), "PROP_AHV_NEW", propertyBag, false);

        bindProperty(eg.getOldAhvNr(), "PROP_PARTNER_AHV_OLD", propertyBag);
        bindProperty(eg.getNewAhvNr(), "PROP_PARTNER_AHV_NEW", propertyBag, false);

        reformatAhvNumbers(st);
        reformatAhvNumbers(eg);

        bindProperty(st.getSelfEmployed(), "PROP_SELFEMPLOYED", propertyBag);
        bindProperty(eg.getSelfEmployed(), "PROP_PARTNER_SELFEMPLOYED", propertyBag);
        // Tax place data are skipped when the module code is FL, compared without regard to case.
        if (!AppConfig.getInstance().getModuleCode().equalsIgnoreCase("FL")) {
            final TaxPlaceModel steuerort = getSteuerort();
            // ----- Steuerdaten -----
            final String taxPlacePlz
                    = readStringProperty("taxPlacePlz", propertyBag);
            final String taxPlaceName
                    = readStringProperty("taxPlace", propertyBag);
            // The tax place changes only when the bag's PLZ has text and differs from the current
            // PLZ text. With current 3000 and bag 8000, both combos are cleared, and PLZ 8000 is
            // set with the bag's place name; a bag value of 3000 or an empty one leaves the tax
            // place untouched.
            if (StringUtils.hasText(taxPlacePlz)
                    && !taxPlacePlz.equals(
                            steuerort.getPlz().getText())) {
                // The pause covers only the two clears. The calculators are released before the
                // new texts are set, so they react to the new PLZ and Gemeinde.
                setCalculatorsSuspended(true);
                steuerort.getGemeinde().clear();
                steuerort.getPlz().clear();
                setCalculatorsSuspended(false);
                steuerort.getPlz().setText(taxPlacePlz);
                steuerort.getGemeinde().setText(taxPlaceName);
            }
        }

        bindProperty(getPidField(), "PROP_ID_PID", propertyBag);
        bindProperty(getRegisterNrField(), "PROP_ID_REG", propertyBag);

        // Subclass hook, run after the identifiers and before the clerk and flag fields.
        importAdditionalProperties(propertyBag, updating);

        // The clerk names come from getSachbearbeiterProperties() and
        // getMandatsleiterProperties(), not from the bag passed in.
        setSachbearbeiter(getSachbearbeiterProperties());

        setMandatsleiter(getMandatsleiterProperties());

        // Each pair is kept complementary: after the Nebensteuer or Ja box is read, its partner
        // box is set to the opposite value.
        bindProperty(getNebensteuerdomizil(), "PROP_NEBENSTEUERDOMIZIL", propertyBag);
        getHauptsteuerdomizil().setChecked(!getNebensteuerdomizil().isChecked());

        bindProperty(getVollmachtJa(), "PROP_AUFTRAG_UND_VOLLMACHT", propertyBag);
        getVollmachtNein().setChecked(!getVollmachtJa().isChecked());

        bindProperty(getInaktivJa(), "PROP_INACTIVE", propertyBag);
        getInaktivNein().setChecked(!getInaktivJa().isChecked());

        bindProperty(getLaufkundeJa(), "PROP_LAUFKUNDE", propertyBag);
        getLaufkundeNein().setChecked(!getLaufkundeJa().isChecked());

        bindProperty(getCommentField(), "comment", propertyBag);

        bindProperty(getVertreter().getCategory(), "category", propertyBag);
        bindProperty(getVertreter().getInternalControlNumber(), "internalControlNumber", propertyBag);
    }

    /** unterdrueckt waehrend Massenaenderungen die Reaktionen der Steuerhoehenberechnungen. */
    private void setCalculatorsSuspended(final boolean enabled) {
    	// Does nothing for calculators that do not exist. Callers pair a true call with a false
    	// call around bulk changes.
    	if (primaryCalc != null) {
        	primaryCalc.setSuspended(enabled);
        }
        if (secondaryCalc != null) {
        	secondaryCalc.setSuspended(enabled);
        }
    }

    public void setSachbearbeiter(final IPropertyBag bag) {
    	// Both setters write the name returned by getPersonName for the given bag into the combo's
    	// text.
    	getComboByKey(KEY_SACHBEARBEITER_INTERN).setText(getPersonName(bag));
    }

    public void setMandatsleiter(final IPropertyBag bag) {
    	getComboByKey(KEY_MANDATSLEITER_INTERN).setText(getPersonName(bag));
    }

    protected void importAdditionalProperties(final IPropertyBag properties,
    		final boolean updating) {
    }

    /**
     * Mirrors importProperties for the person, address, bank, query and flag data, mostly with the
     * same keys. In addition it writes the tax place id, taxPlace and taxPlacePlz (the last two of
     * which importProperties reads back), the ortId, and the PROP_VERTRETER fields.
     */
    public final void exportProperties(final IPropertyBag propertyBag) throws Exception {

        // ----- Steuerpflichtige Person -----
        final NameModel st = getPersonST();
        PropertyBagMapper.exportAnrede(this, 
			    st.getAnrede(), 
			    "PROP_ANREDE", propertyBag);
        exportProperty(st.getLastName(), "lastName", propertyBag);
        exportProperty(st.getFirstName(), "firstName", propertyBag);
        exportProperty(st.getOldAhvNr(), "PROP_AHV_OLD", propertyBag);
        exportProperty(st.getNewAhvNr(), "PROP_AHV_NEW", propertyBag);
        exportProperty(st.getBirthDate(), "PROP_BIRTHDAY", propertyBag);
        PropertyBagMapper.exportKonfession(this, 
			    st.getKonfession(), 
			    "PROP_KONFESSION", propertyBag);
        exportProperty(st.getProfession(), "PROP_PROFESSION", propertyBag);
        exportProperty(st.getEmployer(), "PROP_EMPLOYER", propertyBag);
        exportProperty(st.getEmployer2(), "PROP_EMPLOYER_2", propertyBag);
        exportProperty(st.getWorkingPlace(), "PROP_WORKING_PLACE", propertyBag);
        exportProperty(st.getWorkingSince(), "PROP_WORKING_SINCE", propertyBag);
        exportProperty(st.getPhoneWork(), "PROP_PHONE_WORK", propertyBag);
        exportProperty(st.getPhoneHome(), "PROP_PHONE_HOME", propertyBag);
        exportProperty(st.getPhoneMobile(), "PROP_PHONE_MOBILE", propertyBag);
        PropertyBagMapper.exportGender(this, 
			    st.getGender(), 
			    "PROP_GENDER", propertyBag);
        exportProperty(st.getEmail(), "PROP_EMAIL", propertyBag);
        exportProperty(st.getSelfEmployed(), "PROP_SELFEMPLOYED", propertyBag);
        exportProperty(st.getPensionskasseYes(), "PROP_PENSIONSKASSE_YES", propertyBag);
        exportProperty(st.getPensionskasseNo(), "PROP_PENSIONSKASSE_NO", propertyBag);

        PropertyBagMapper.exportCivilStatus(this, 
			    st.getCivilStatus(), 
			    "PROP_CIVILSTATUS", propertyBag);
        exportProperty(st.getCivilStatusSince(), "PROP_CIVILSTATUS_SINCE", propertyBag);

        // ----- Ehegattin bzw. Ehegatte -----
        final NameModel eg = getPersonEG();
        PropertyBagMapper.exportAnrede(this, 
				eg.getAnrede(), 
				"PROP_PARTNER_ANREDE", propertyBag);
        exportProperty(eg.getLastName(), "PROP_PARTNER_LASTNAME", propertyBag);
        exportProperty(eg.getFirstName(), "PROP_PARTNER_FIRSTNAME", propertyBag);
        exportProperty(eg.getOldAhvNr(), "PROP_PARTNER_AHV_OLD", propertyBag);
        exportProperty(eg.getNewAhvNr(), "PROP_PARTNER_AHV_NEW", propertyBag);
        exportProperty(eg.getBirthDate(), "PROP_PARTNER_BIRTHDAY", propertyBag);
        PropertyBagMapper.exportKonfession(this, 
    			eg.getKonfession(), 
    			"PROP_PARTNER_KONFESSION", propertyBag);
        exportProperty(eg.getProfession(), "PROP_PARTNER_PROFESSION", propertyBag);
        exportProperty(eg.getEmployer(), "PROP_PARTNER_EMPLOYER", propertyBag);
        exportProperty(eg.getEmployer2(), "PROP_PARTNER_EMPLOYER_2", propertyBag);
        exportProperty(eg.getWorkingPlace(), "PROP_PARTNER_WORKING_PLACE", propertyBag);
        exportProperty(eg.getWorkingSince(), "PROP_PARTNER_WORKING_SINCE", propertyBag);
        exportProperty(eg.getPhoneWork(), "PROP_PARTNER_PHONE_WORK", propertyBag);
        exportProperty(eg.getPhoneMobile(), "PROP_PARTNER_PHONE_MOBILE", propertyBag);
        PropertyBagMapper.exportGender(this, 
				eg.getGender(), 
				"PROP_PARTNER_GENDER", propertyBag);
        exportProperty(eg.getEmail(), "PROP_PARTNER_EMAIL", propertyBag);
        exportProperty(eg.getSelfEmployed(), "PROP_PARTNER_SELFEMPLOYED", propertyBag);
        exportProperty(eg.getPensionskasseYes(), "PROP_PARTNER_PENSIONSKASSE_YES", propertyBag);
        exportProperty(eg.getPensionskasseNo(), "PROP_PARTNER_PENSIONSKASSE_NO", propertyBag);

        // ----- Steuerdaten -----
        PropertyBagMapper.exportTaxPlaceId(this, 
    			"PROP_TAXPLACE_ID", propertyBag);
        // taxPlace is the Gemeinde combo written through exportProperty; the id and the PLZ go
        // through PropertyBagMapper.
        exportProperty(getSteuerort().getGemeinde(), "taxPlace", propertyBag);
        PropertyBagMapper.exportTaxPlacePlz(this, "taxPlacePlz", propertyBag);
        // TaxPeriod:
        exportProperty(st.getTaxPeriodStart(),"taxPeriodStart", propertyBag);
        exportProperty(st.getTaxPeriodEnd(),"taxPeriodEnd", propertyBag);
        exportProperty(eg.getTaxPeriodStart(), "PROP_PARTNER_TAXPERIODSTART", propertyBag);
        exportProperty(eg.getTaxPeriodEnd(), "PROP_PARTNER_TAXPERIODEND", propertyBag);

        final AddressModel address = getAddress();
        exportProperty(address.getPostAnrede(), "PROP_POST_ANREDE", propertyBag);
        exportProperty(address.getPostName(), "PROP_POST_NAME", propertyBag);
        exportProperty(address.getPostNameSuffix(), "PROP_POST_ZUSATZ_NAME", propertyBag);
        exportProperty(address.getStrasse(), "strasse", propertyBag);
        exportProperty(address.getHausNr(), "hausNr", propertyBag);
        exportProperty(address.getPostfach(), "postfach", propertyBag);
        exportProperty(address.getPlz(), "plz", propertyBag);
        exportProperty(address.getOrt(), "ort", propertyBag);
        exportProperty(address.getLand(), "land", propertyBag);
        PropertyBagMapper.exportOrtId(this, "ortId", propertyBag);

        // ----- Bankverbindung -----
        final CompanyModel bank = getBank();
        exportProperty(bank.getIban(), "IBAN", propertyBag);
        exportProperty(bank.getPostkontoNr(), "postkontoNr", propertyBag);
        exportProperty(bank.getKontoInhaber(), "kontoinhaber", propertyBag);
        exportProperty(bank.getBankName(), "bankName", propertyBag);
        exportProperty(bank.getBankKontoNr(), "bankKontoNr", propertyBag);
        exportProperty(bank.getClearingNr(), "bankClearingNr", propertyBag);

        // ----- Vertretungsformular -----
        final RepresentativeModel vertreter = getVertreter();
        exportProperty(vertreter.getAnrede(),
                "PROP_VERTRETER_ANREDE", propertyBag);
        exportProperty(vertreter.getLastName(),
                "PROP_VERTRETER_NAME", propertyBag);
        exportProperty(vertreter.getFirstName(),
                "PROP_VERTRETER_VORNAME", propertyBag);
        exportProperty(vertreter.getStrasse(),
                "PROP_VERTRETER_ADRESSE", propertyBag);
        exportProperty(vertreter.getHausNr(),
                "PROP_VERTRETER_HAUS_NR", propertyBag);
        exportProperty(vertreter.getPlz(),
                "PROP_VERTRETER_PLZ", propertyBag);
        exportProperty(vertreter.getOrt(),
                "PROP_VERTRETER_ORT", propertyBag);
        exportProperty(vertreter.getPhone(),
                "PROP_VERTRETER_PHONE", propertyBag);
        exportProperty(vertreter.getEmail(),
                "PROP_VERTRETER_EMAIL", propertyBag);
        exportProperty(vertreter.getFax(),
                "PROP_VERTRETER_FAX", propertyBag);

        // Rueckfragen:
        final RueckfragenModel rueckfragen = getRueckfragen();
        exportProperty(rueckfragen.getContact1(), "PROP_RUECKFRAGEN_1", propertyBag);
        exportProperty(rueckfragen.getContact2(), "PROP_RUECKFRAGEN_2", propertyBag);
        exportProperty(rueckfragen.getContactPhone(), "PROP_RUECKFRAGEN_TEL", propertyBag);

        exportProperty(getPidField(), "PROP_ID_PID", propertyBag);
        exportProperty(getRegisterNrField(), "PROP_ID_REG", propertyBag);
        exportProperty(getVollmachtJa(), "PROP_AUFTRAG_UND_VOLLMACHT", propertyBag);
        exportProperty(getInaktivJa(), "PROP_INACTIVE", propertyBag);
        exportProperty(getLaufkundeJa(), "PROP_LAUFKUNDE", propertyBag);
        exportProperty(getNebensteuerdomizil(), "PROP_NEBENSTEUERDOMIZIL", propertyBag);
        exportProperty(getCommentField(), "comment", propertyBag);

        exportProperty(getVertreter().getCategory(), "category", propertyBag);
        exportProperty(getVertreter().getInternalControlNumber(), "internalControlNumber", propertyBag);
        // Subclass hook, run after all base keys are written.
        exportAdditionalProperties(propertyBag);
    }

    /**
     * kann ueberschrieben werden, um weitere Daten in die Properties zu schreiben.
     */
    protected void exportAdditionalProperties(final IPropertyBag bag) {
    }

    @Override
    public final void importVertreter(final IPropertyBag properties) {
        // After the fields are bound and the subclass hook has run, updateVertreterInfo refreshes
        // the info combos and the contact name from the new values, so the hook's changes are
        // included.
        if (properties != null) {
            final RepresentativeModel vertreter = getVertreter();
            bindProperty(vertreter.getCompanyName(),
					"companyName", properties);
            bindProperty(vertreter.getZusatzBezeichnung(),
					"zusatzBezeichnung", properties);
            bindProperty(vertreter.getAnrede(),
					"title", properties);
            bindProperty(vertreter.getLastName(),
					"lastName", properties);
            bindProperty(vertreter.getFirstName(),
					"firstName", properties);
            bindProperty(vertreter.getStrasse(),
					"addressStrasse", properties);
            bindProperty(vertreter.getHausNr(),
					"addressHausNr", properties);
            bindProperty(vertreter.getPostfach(),
					"addressPostfach", properties);
            bindProperty(vertreter.getPlz(),
					"addressPlz", properties);
            bindProperty(vertreter.getOrt(),
					"addressOrt", properties);
            bindProperty(vertreter.getPhone(),
					"phone", properties);
            bindProperty(vertreter.getEmail(),
					"email", properties);
            bindProperty(vertreter.getFax(),
					"fax", properties);
            bindProperty(vertreter.getMwstNr(),
					"mwstNr", properties);
            importAdditionalVertreter(properties);
            updateVertreterInfo();
        }
    }

    protected void importAdditionalVertreter(final IPropertyBag properties) {
    }

    @Override
    public void clearVertreterFields() {
        // Clears every representative field, including the contact name, but not the two info
        // combos filled by updateVertreterInfo.
        final RepresentativeModel vertreter = getVertreter();
    	vertreter.getCompanyName().clear();
    	vertreter.getZusatzBezeichnung().clear();
    	vertreter.getAnrede().clear();
    	vertreter.getLastName().clear();
    	vertreter.getFirstName().clear();
    	vertreter.getContactName().clear();
    	vertreter.getStrasse().clear();
    	vertreter.getHausNr().clear();
    	vertreter.getPostfach().clear();
    	vertreter.getPlz().clear();
    	vertreter.getOrt().clear();
    	vertreter.getPhone().clear();
    	vertreter.getEmail().clear();
    	vertreter.getFax().clear();
    	vertreter.getAdditionalAddress().clear();
    	vertreter.getMwstNr().clear();
    }

    @Override
    public void clearRueckfragen1() {
        // clearRueckfragen1 empties the Mandatsleiter combo and clearRueckfragen2 the
        // Sachbearbeiter combo.
        getComboByKey(KEY_MANDATSLEITER_INTERN).clear();
    }

    @Override
    public void clearRueckfragen2() {
        getComboByKey(KEY_SACHBEARBEITER_INTERN).clear();
    }

    @Override
    public void warnNotImplemented() {
    	logger.warning("Not implemented.");
    }

    @Override
    public void applyVertreterProperties(final IPropertyBag properties) {
        logger.warning("Not implemented.");
    }

    /** uebernimmt Name und Adresse des Vertreters in die Vertreter-Infofelder. */
    private void updateVertreterInfo() {
    	// The contact name is first name, a space and last name, trimmed: A and B give A B, an
    	// empty first name and B give B, and both empty give an empty string.
    	final RepresentativeModel vertreter = getVertreter();
        final String contactName
                = (vertreter.getFirstName().getText() 
                		+ " " 
                		+ vertreter.getLastName().getText()).trim();
        // The same name goes to the info combo and to the contact name field; the info address is
        // set as the formatted-address object.
        getZivilstandSinceField().setText(contactName);
        getMobileField().setValue((Object) vertreter.getFormattedAddress());

        vertreter.getContactName().setText(contactName);
    }

    public final void exportVertreter(final IPropertyBag propertyBag) throws Exception {
    	// Writes the same keys that importVertreter reads for these fields; companyName,
    	// zusatzBezeichnung, addressPostfach and mwstNr are read there but not written here.
    	final RepresentativeModel vertreter = getVertreter();
        exportProperty(vertreter.getAnrede(),
                "title", propertyBag);
        exportProperty(vertreter.getLastName(),
                "lastName", propertyBag);
        exportProperty(vertreter.getFirstName(),
                "firstName", propertyBag);
        exportProperty(vertreter.getStrasse(),
                "addressStrasse", propertyBag);
        exportProperty(vertreter.getHausNr(),
                "addressHausNr", propertyBag);
        exportProperty(vertreter.getPlz(),
                "addressPlz", propertyBag);
        exportProperty(vertreter.getOrt(),
                "addressOrt", propertyBag);
        exportProperty(vertreter.getPhone(),
                "phone", propertyBag);
        exportProperty(vertreter.getEmail(),
                "email", propertyBag);
        exportProperty(vertreter.getFax(),
                "fax", propertyBag);
        exportAdditionalVertreter(propertyBag);
    }

   protected void exportAdditionalVertreter(final IPropertyBag properties) {
   }

    /**
     * Liefert die PID, falls gesetzt, sonst die Registernummer.
     */
    @Override
    public ComboField getIdField() {
    	// Used as the third directory entry, after last name and first name.
    	if (DayCount.hasValue(getPidField())) {
	        return getPidField();
	    } else {
	        return getRegisterNrField();
	    }
    }

    @Override
    public ComboField getPlaceholderField() {
        // Returns a new field on each call, so nothing written to it is kept.
        return new ComboField("N/A");
    }

    @Override
    public ComboField getDisplayFirstName() {
        return getPersonST().getFirstName();
    }

    @Override
    public ComboField getDisplayLastName() {
        return getPersonST().getLastName();
    }

    public boolean isPartnerTaxPeriodSeparate() {
        // False here; it gates EG's period rules and EG's part of the UJ check.
        return false;
    }

    /**
     * Fuellt das Formular mit Beispieldaten.
     */
    @Override
    public void fillSampleData(final SampleDataFiller filler) {
        // Fills a demonstration form. With UJ enabled, the ST period runs from 1 January to 31
        // March of the configured tax year, which the UJ rule accepts; otherwise it is the whole
        // year, month 11 being December because GregorianCalendar counts months from 0. EG's
        // period is not set here.
        final NameModel st = getPersonST();
        final NameModel eg = getPersonEG();
        if (getTaxCalc().isUjEnabled()) {
            st.getTaxPeriodStart().setDate(new GregorianCalendar(AppConfig.getInstance().getTaxYear(), 
                    0, 1).getTime());
            st.getTaxPeriodEnd().setDate(new GregorianCalendar(AppConfig.getInstance().getTaxYear(), 
                Calendar.MARCH, 31).getTime());
        } else {
            st.getTaxPeriodStart().setDate(new GregorianCalendar(AppConfig.getInstance().getTaxYear(), 
                0, 1).getTime());
            st.getTaxPeriodEnd().setDate(new GregorianCalendar(AppConfig.getInstance().getTaxYear(), 
                11, 31).getTime());
        }

        // Civil status gets the code-9 ordinal, 2, and the civil-status-since date falls on 10
        // April of the year before.
        getPersonST().getCivilStatus().selectIndex(getCivilStatusForCode9());
        getPersonST().getCivilStatusSince().setDate(new GregorianCalendar(AppConfig.getInstance().getTaxYear() - 1, 
            Calendar.APRIL, 10).getTime());

        // steuerpflichtige Person
        st.getLastName().setText((getTaxCalc().isUjEnabled() ? "UJ" : "VJ") 
        	+ " Muster" 
        	+ (getTaxCalc().getTaxType() == SteType.type_NP_GU ? " Gross-up" : "")
        	+ (AppConfig.getInstance().isKantonVersion() ? " (Canton)" : ""));
        // The ST last name set just above is composed from UJ or VJ, the Muster text, Gross-up for
        // the type_NP_GU tax type, and (Canton) in the canton version; a whole-year, non-gross-up
        // form outside the canton version gives VJ Muster.
        eg.getLastName().setText("Beispiel");
        st.getFirstName().setText("Peter");
        eg.getFirstName().setText("Helen");

        st.getBirthDate().setDate(new GregorianCalendar(1965, Calendar.MARCH, 15).getTime());
        eg.getBirthDate().setDate(new GregorianCalendar(1968, Calendar.JULY, 19).getTime());

        st.getNewAhvNr().setText("756.1111.1111.13");
        eg.getNewAhvNr().setText("756.2222.2222.24");
        st.getPensionskasseYes().setChecked(true);
        eg.getPensionskasseYes().setChecked(true);
        filler.fill(
                st.getProfession());
        filler.fill(
                eg.getProfession());
        filler.fill(
                st.getPhoneHome());
        filler.fill(
                st.getPhoneWork());
        filler.fill(
                eg.getPhoneWork());
        st.getEmail().setText("st@st.example");
        eg.getEmail().setText("eg@eg.example");
        filler.fill(
                st.getEmployer());
        filler.fill(
                eg.getEmployer());
        filler.fill(
                st.getEmployer2());
        filler.fill(
                eg.getEmployer2());
        filler.fill(
                st.getWorkingPlace());
        filler.fill(
                eg.getWorkingPlace());

        st.getWorkingSince().setDate(new GregorianCalendar(2005, 
                Calendar.NOVEMBER, 20).getTime());
        eg.getWorkingSince().setDate(new GregorianCalendar(2006, Calendar.DECEMBER, 5).getTime());

        // Confessions use the code-1 ordinal for ST and the code-3 ordinal, which is 2, for EG.
        st.getKonfession().selectIndex(getKonfessionForCode1());
        eg.getKonfession().selectIndex(getKonfessionForCode3());

        // Privatadresse
        final AddressModel address = getAddress();
        address.getPostfach().setText("987");
        address.getStrasse().setText("Heimatstrasse");
        address.getHausNr().setText("54");
        address.getLand().setText("Schweiz");

        // Vollmacht
        final RepresentativeModel vertreter = getVertreter();
        // Ticks the representative's Vollmacht box through getCivilStatusField before the
        // representative fields are filled.
        getCivilStatusField().setChecked(true);
        filler.fill(
                vertreter.getAnrede());
        filler.fill(
                vertreter.getLastName());
        filler.fill(
                vertreter.getFirstName());
        filler.fill(
                vertreter.getStrasse());
        filler.fill(
                vertreter.getHausNr());
        filler.fill(
                vertreter.getPlz());
        filler.fill(
                vertreter.getOrt());
        filler.fill(
                vertreter.getPhone());
        filler.fill(
                vertreter.getEmail());
        filler.fill(
                vertreter.getFax());

        // Bankverbindung:
        final CompanyModel bank = getBank();
        filler.fill(
                bank.getBankName());
        bank.getClearingNr().setText("787"); 
        filler.fill(
                bank.getBankKontoNr());
        bank.getIban().setText("CH9000787000472585000");
        // This Postkonto number matches the format required by buildValidationRules.
        bank.getPostkontoNr().setText("12-34567-8");
        bank.getPostkontoIban().setText("CH9000787000472585000");
        filler.fill(
                bank.getKontoInhaber());
        filler.fill(
                bank.getKontoInhaberAddress());
        filler.fill(
                bank.getKontoInhaberPlz());
        filler.fill(
                bank.getKontoInhaberOrt());
        filler.fill(
                bank.getRemarks());
        filler.fill(
                bank.getAdditionalInfo());
        filler.fill(
                bank.getReference());

        final RueckfragenModel rueck
            = getRueckfragen();
        filler.fill(
                rueck.getContact1());
        filler.fill(
                rueck.getContact2());
        filler.fill(
                rueck.getContactPhone());
    }

    protected PersonDataHelper createPersonDataHelper() {
        return new DefaultPersonDataHelper();
    }

    /**
     * Both switches do nothing until initTaxCalcMapping has created the mapping, and again after
     * disposeComponents.
     */
    @Override
    public final void activateTaxCalcMapping() {
        if (taxCalcMapping != null) {
            taxCalcMapping.activate();
        }
    }

    @Override
    public final void deactivateTaxCalcMapping() {
        if (taxCalcMapping != null) {
            taxCalcMapping.deactivate();
        }
    }

    /**
     * After the superclass copy, Anrede and gender of both persons are copied from the source
     * through the importer; the source must be a FormModel.
     */
    @Override
    public void copyFrom(final ValueModule sourceModel) {
        super.copyFrom(sourceModel);
        final ValueImporter importer = createImporter(sourceModel);
        importer.copyValue(getPersonST().getAnrede(), ((FormModel) sourceModel).getPersonST().getAnrede());
        importer.copyValue(getPersonEG().getAnrede(), ((FormModel) sourceModel).getPersonEG().getAnrede());
        importer.copyValue(getPersonST().getGender(), ((FormModel) sourceModel).getPersonST().getGender());
        importer.copyValue(getPersonEG().getGender(), ((FormModel) sourceModel).getPersonEG().getGender());
    }

    /** die Vertreterfelder werden nur ueber die Vertreterauswahl befuellt. */
    private void initVertreterFields() {
        // The representative fields are disabled through a single local flag. The two internal
        // clerk combos are explicitly enabled, and zusatzBezeichnung is made optional.
        boolean enabled = false;
        getVertreter().getCompanyName().setEnabled(enabled);
        getVertreter().getZusatzBezeichnung().setEnabled(enabled);
        getVertreter().getContactName().setEnabled(enabled);
        getVertreter().getStrasse().setEnabled(enabled);
        getVertreter().getHausNr().setEnabled(enabled);
        getVertreter().getPostfach().setEnabled(enabled);
        getVertreter().getPlz().setEnabled(enabled);
        getVertreter().getOrt().setEnabled(enabled);
        getVertreter().getPhone().setEnabled(enabled);
        getVertreter().getEmail().setEnabled(enabled);
        getVertreter().getFax().setEnabled(enabled);
        getVertreter().getAdditionalAddress().setEnabled(enabled);
        getVertreter().getZusatzBezeichnung().setMandatory(false);
        getComboByKey(KEY_SACHBEARBEITER_INTERN).setEnabled(true);
        getComboByKey(KEY_MANDATSLEITER_INTERN).setEnabled(true);
    }

    /**
     * These getters bind PersonDataFields entries. importProperties keeps each Ja/Nein pair
     * opposite, and exportProperties writes only the Ja side of each pair, plus the
     * Nebensteuerdomizil box.
     */
    public final BooleanCell getLaufkundeJa() {
        return bindField(PersonDataFields.cbVertreterLaufkundeJa);
    }

    public final BooleanCell getLaufkundeNein() {
    	return bindField(PersonDataFields.cbVertreterLaufkundeNein);
    }

    public BooleanCell getHauptsteuerdomizil() {
    	return bindField(PersonDataFields.isHauptsteuerdomizil);
    }

    public BooleanCell getNebensteuerdomizil() {
    	return bindField(PersonDataFields.isNebensteuerdomizil);
    }

    public final BooleanCell getInaktivJa() {
    	return bindField(PersonDataFields.cbVertreterInaktivJa);
    }

    public final BooleanCell getInaktivNein() {
         return bindField(PersonDataFields.cbVertreterInaktivNein);
    }

    public final BooleanCell getVollmachtJa() {
        return bindField(PersonDataFields.vertretung);
    }

    public final BooleanCell getVollmachtNein() {
    	return bindField(PersonDataFields.vertretungNein);
    }

    /**
     * Formatiert die neue und die alte AHV-Nummer der Person.
     * @return true, wenn sich eine der Nummern dabei geaendert hat
     */
    protected boolean reformatAhvNumbers(NameModel person) {
    	// Both numbers are handled independently, and an empty field is left untouched. A true
    	// result from setText marks a change, which prepareDisplay turns into setModified.
    	boolean retVal = false;
    	 if (person.getNewAhvNr().isEmpty() == false) {
	 		NewAhvNumber helper = new NewAhvNumber(person.getNewAhvNr().getText());
	 		if (person.getNewAhvNr().setText(helper.format())) {
	 			retVal = true;
	 		}
	 	}
	 	if (person.getOldAhvNr().isEmpty() == false) {
	 		OldAhvNumber helper = new OldAhvNumber(person.getOldAhvNr().getText());
	 		if (person.getOldAhvNr().setText(helper.format())) {
	 			retVal = true;
	 		}
	 	}
	 	return retVal;
    }

    @Override
    public ComboField getCommentField() {
        return getComboByKey(KEY_KOMMENTAR);
    }

	/**
	 * Returns the same object as getTaxCalc(); that is why getTaxCalc must call the superclass
	 * version.
	 */
	@Override
	public AbstractTaxData getTaxCalcComponent() {
		return getTaxCalc();
	}

    /** The declaration is listed by last name, first name and id of the taxpayer. */
    @Override
    public ComboField getFirstDirectory() {
        return getDisplayLastName();
    }

    @Override
    public ComboField getSecondDirectory() {
        return getDisplayFirstName();
    }

    @Override
    public ComboField getThirdDirectory() {
        return getIdField();
    }

    /** Shows the master data field on a page: the page's field takes its value and follows it. */
    public void bind(final BaseField source, final BaseField target) {
        target.connectSource(source);
    }

    /**
     * Links a list field of the master data (such as a person's confession or activity) to a row
     * of check boxes, as connectZivilstand does for the civil status: box i stands for entry i + 1.
     */
    public void connectChoice(final ComboField field, final BooleanCell[] checkBoxes) {
        // Unlike connectZivilstand, there is no null test, so a null array throws
        // NullPointerException at checkBoxes.length. The link class is the same one used for the
        // civil status.
        int[][] mapping = new int[checkBoxes.length][];
        for (int i = 0; i < checkBoxes.length; i++) {
            mapping[i] = new int[] { i + 1 };
        }
        new ZivilstandCheckBoxLink(field, checkBoxes, mapping);
    }

    /**
     * The lists of the civil status and of the two persons' denominations: the values the person
     * data reads as the fields' text (MaritalStatus, Religion), in their order, which the check-box
     * rows and the import select by position (1 for the first).
     */
    private void fillValueLists() {
        // Entries follow the declaration order of the MaritalStatus and Religion enums, each as
        // its getValue() text; reordering an enum changes which entry an ordinal selects.
        MaritalStatus[] states = MaritalStatus.values();
        String[] status = new String[states.length];
        for (int i = 0; i < states.length; i++) {
            status[i] = states[i].getValue();
        }
        Religion[] religions = Religion.values();
        String[] religion = new String[religions.length];
        for (int i = 0; i < religions.length; i++) {
            religion[i] = religions[i].getValue();
        }
        // ST receives both lists, EG only the confession list; bindTaxCalc likewise binds civil
        // status for ST alone.
        fillList(getPersonST().getCivilStatus(), status);
        fillList(getPersonST().getKonfession(), religion);
        fillList(getPersonEG().getKonfession(), religion);
        // the genders (Gender), male first: the import's GeschlechtID 7 selects the second
        String[] gender = { Gender.Male.getValue(), Gender.Female.getValue() };
        fillList(getPersonST().getGender(), gender);
        fillList(getPersonEG().getGender(), gender);
    }

    private static void fillList(ComboField field, String[] values) {
        // The list is restricted before the values are set, and the second argument of setLists is
        // passed as null.
        field.setRestrictToList(true);
        field.setLists(values, null);
    }
}
