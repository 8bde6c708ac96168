/*
 * Represents one personal tax declaration (type NP and, in the professional edition, NP_AU and
 * NP_AK) as a set of numbered modules: createModule builds each module from its byte number, and
 * the typed getters fetch and cast the module stored under the same number. The declaration feeds
 * the tax calculation component in mapFactorValues, and it builds the barcode text and the list of
 * supporting documents by reading those modules in a fixed order. Most behaviour forks twice: on
 * the edition reported by AppContext, and on whether the tax type is the simplified NP_AK
 * (isSimplified) or the full filing. The calculate and refresh units in Commands are notified from
 * onBeforeUpdate and onRefresh, each after the base class has done its own work, so that rules
 * listening to them see modules that are already updated.
 */
package com.beltavia.module.NE.tax.data;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.dm.model.taxcalc.ITaxCalcComponent;
import com.beltavia.dm.model.taxcalc.mapping.ITccFaktoren;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

import unnamed.AbstractBinder;
import unnamed.AbstractModule;
import unnamed.AbstractTaxCalcModule;
import unnamed.AbstractTaxData;
import unnamed.AppContext;
import unnamed.AssessmentFlags;
import unnamed.AutomatedControl;
import unnamed.BarcodeEncoder;
import unnamed.BaseField;
import unnamed.BindingDocument;
import unnamed.BlockBase;
import unnamed.BooleanUnit;
import unnamed.BuilderFactory;
import unnamed.CantonCode;
import unnamed.CaseProcessor;
import unnamed.TreeChangeEvent;
import unnamed.CheckBinding;
import unnamed.ChildrenExpensesManager;
import unnamed.ContextMessageDialog;
import unnamed.DataSession;
import unnamed.DataUpgrades;
import unnamed.DeclarationInfo;
import unnamed.DomainRegistry;
import unnamed.DoubleValue;
import unnamed.ExtraFields;
import unnamed.TaxCalcFactors;
import unnamed.FieldKey;
import unnamed.InfoTable;
import unnamed.MessageAction;
import unnamed.ModelUpgrader;
import unnamed.OverviewPanel;
import unnamed.PrintOptions;
import unnamed.PrintableInfoTable;
import unnamed.ReferenceDocumentsView;
import unnamed.FormModel;
import unnamed.ScreenInfoTable;
import unnamed.StringUtils;
import unnamed.SteType;
import unnamed.TableModel;
import unnamed.TaxResultWriter;
import unnamed.TaxDeclaration;
import unnamed.TaxFormBase;
import unnamed.UpgradeException;
import unnamed.ValueDifference;
import unnamed.ValueModule;
import unnamed.ValueSource;
import unnamed.ValueSource;
import unnamed.ValueSum;

public class TaxData extends TaxFormBase implements ValueSource {

  /**
   * Shared by every instance. It records unknown module numbers and failures while building the
   * barcode or copying.
   */
  private static final Logger log = Logger.getLogger(TaxData.class.getName());

  @Override
  protected AbstractModule createFactory() {
    // The mapper is given only the professional-edition flag, so the two editions can map form
    // types differently.
    return new TaxFormTypeMapper(AppContext.getInstance().isProfessionalEdition());
  }

  /**
   * Each typed getter casts whatever getModule returns for its number. That number must match the
   * case in createModule that builds the class, e.g. 1 builds TaxReferenceForm, or the cast throws
   * ClassCastException.
   */
  public TaxReferenceForm linkCommonFields() {
    return (TaxReferenceForm) getModule((byte) 1);
  }


  /**
   * In this declaration, module 2 is the source for the full-filing income fields, summary value,
   * barcode part and node type "GH".
   */
  public SpouseAndDependantsPage getIncomeSection() {
    return (SpouseAndDependantsPage) getModule((byte) 2);
  }

  /**
   * Module 3 takes the place of module 2 for NP_AK declarations in getSummaryValue,
   * mapFactorValues and getControlDescription.
   */
  public GenevaTaxSection getSalarySection() {
    return (GenevaTaxSection) getModule((byte) 3);
  }


  public Annexe020Page getPensionSection() {
    return (Annexe020Page) getModule((byte) 4);
  }


  public Annexe8Page getAnnex8Section() {
    return (Annexe8Page) getModule((byte) 5);
  }

  public Annexe6MultiPage getAnnexe6MultiPage() {
    return (Annexe6MultiPage) getModule((byte) 8);
  }

  /**
   * Module 11 supplies the federal deductions and the first extra field of a full filing.
   */
  public TaxFormIf getLiabilitySection() {
    return (TaxFormIf) getModule((byte) 11);
  }


  public MedicalExpensesAnnexModule getMedicalExpensesAnnexModule() {
    return (MedicalExpensesAnnexModule) getModule((byte) 12);
  }

  public HealthSection getHealthSection() {
    return (HealthSection) getModule((byte) 13);
  }

  public Annex7Section getAnnex7Section() {
    return (Annex7Section) getModule((byte) 14);
  }

  public SecuritiesAnnex getDeductionSection() {
    return (SecuritiesAnnex) getModule((byte) 15);
  }

  public ChildrenSection getChildrenSection() {
    return (ChildrenSection) getModule((byte) 16);
  }

  public BarcodeSection getBarcodeSection() {
    return (BarcodeSection) getModule((byte) 21);
  }

  public MessageSection getMessageSection() {
    return (MessageSection) getModule((byte) 22);
  }

  public Annexe100Page getQuestionsPage() {
    return (Annexe100Page) getModule((byte) 23);
  }

  public AttachmentSection getAttachmentSection() {
    return (AttachmentSection) getModule((byte) 36);
  }

  public PropertySection getPropertySection() {
    return (PropertySection) getModule((byte) 27);
  }

  public OutsideCantonAnnexes getOutsideCantonAnnexes() {
    return (OutsideCantonAnnexes) getModule((byte) 28);
  }

  public ForeignPropertyAnnexList getForeignPropertyAnnexList() {
    return (ForeignPropertyAnnexList) getModule((byte) 38);
  }

  public SecuritySection getSecuritySection() {
    return (SecuritySection) getModule((byte) 30);
  }

  public PropertyOwnerSection getPropertyOwnerSection() {
    return (PropertyOwnerSection) getModule((byte) 31);
  }

  public RentSection getRentSection() {
    return (RentSection) getModule((byte) 39);
  }

  public IntraCantonalBusinessProperties getIntraCantonalBusinessProperties() {
    return (IntraCantonalBusinessProperties) getModule((byte) 33);
  }

  public ExtraCantonalBusinessProperties getExtraCantonalBusinessProperties() {
    return (ExtraCantonalBusinessProperties) getModule((byte) 34);
  }

  public ForeignCommercialPropertyPage getForeignCommercialPropertyPage() {
    return (ForeignCommercialPropertyPage) getModule((byte) 40);
  }

  /**
   * Module 41 holds the table that onParentChanged fills from the parent's income section and that
   * onPreSaveValues processes.
   */
  public ChildrenTaxForm getTaxCalcSection() {
    return (ChildrenTaxForm) getModule((byte) 41);
  }

  /**
   * The calculate and refresh commands of the declaration as units of a calculation tree: each run
   * of a command tells the rules that listen to its unit (TaxButtonBar).
   */
  public static final class Commands extends BlockBase {
    public final BooleanUnit calculate = newBooleanUnit("Calculate");
    public final BooleanUnit refresh = newBooleanUnit("Refresh");
  }

  /**
   * One block per declaration, created with the object. A copy made through the copy constructor
   * gets its own new block, not the original's.
   */
  private final Commands commands = new Commands();

  public Commands getCommands() {
    return commands;
  }

  /** Brings every module up to date, then runs the rules on the refresh command. */
  @Override
  public void onRefresh() {
    super.onRefresh();
    getCommands().refresh.notifyChange(new TreeChangeEvent(false));
  }

  /**
   * A new declaration is for canton NE and starts as the full NP type. Callers switch to NP_AU or
   * NP_AK afterwards through the base class.
   */
  public TaxData(InstanceContext context) {
    super(CantonCode.NE, context);
    setTaxType(SteType.type_NP);
  }

  /**
   * Used by copyTaxData. Module contents come from the base copy constructor, and afterCopy
   * finishes the copy.
   */
  protected TaxData(TaxData original) {
    super(original);
  }

  @Override
  public void onInitialized() {
    // The base maps the declaration's totals and person data to the tax calculation component.
    super.onInitialized();

    linkCommonFields().bindField(ReferenceFields.TAXPAYER_NUMBER).applyDefault();
    linkCommonFields().bindField(ReferenceFields.MUNICIPALITY).applyDefault();
    // The tax year is written from the declaration itself, while the other reference fields fall
    // back to their own defaults.
    linkCommonFields().bindField(ReferenceFields.TAX_YEAR).setValue(getTaxYear());
    linkCommonFields().bindField(ReferenceFields.PERIOD_START).applyDefault();
    linkCommonFields().bindField(ReferenceFields.PERIOD_END).applyDefault();

  }

  @Override
  protected ValueModule createModule(byte moduleNumber) {

    // Numbers without a case here, such as 6 or 35, are passed on to the base class. Cases 37 and
    // 42 to 49 are built here but have no typed getter in this class.
    switch (moduleNumber) {
      case 1:
        return new TaxReferenceForm(this);
      case 2:
        return new SpouseAndDependantsPage(this);
      case 3:
        return new GenevaTaxSection(this);
      case 4:
        return new Annexe020Page(this);
      case 5:
        return new Annexe8Page(this);
      case 8:
        return new Annexe6MultiPage(this);
      case 11:
        return new TaxFormIf(this);
      case 12:
        return new MedicalExpensesAnnexModule(this);
      case 13:
        return new HealthSection(this);
      case 14:
        return new Annex7Section(this);
      case 15:
        return new SecuritiesAnnex(this);
      case 16:
        return new ChildrenSection(this);
      case 21:
        return new BarcodeSection(this);
      case 22:
        return new MessageSection(this);
      case 23:
        return new Annexe100Page(this);
      case 27:
        return new PropertySection(this);
      case 28:
        return new OutsideCantonAnnexes(this);
      case 30:
        return new SecuritySection(this);
      case 31:
        return new PropertyOwnerSection(this);
      case 33:
        return new IntraCantonalBusinessProperties(this);
      case 34:
        return new ExtraCantonalBusinessProperties(this);
      case 36:
        return new AttachmentSection(this);
      case 37:
        return new TravelSection(this);
      case 38:
        return new ForeignPropertyAnnexList(this);
      case 39:
        return new RentSection(this);
      case 40:
        return new ForeignCommercialPropertyPage(this);
      case 41:
        return new ChildrenTaxForm(this);
      case 42:
        return new Property33Section(this);
      case 43:
        return new Property64Section(this);
      case 44:
        return new Rent64Section(this);
      case 45:
        return new Company65Section(this);
      case 46:
        return new Rent65Section(this);
      case 47:
        return new ForeignFlatSection(this);
      case 48:
        return new RentDeductionSection(this);
      case 49:
        return new ConditionalAnnexModule(this);
    }

    // A module number the base class also does not know ends here. It is logged and null is
    // returned, so a typed getter for such a number returns null rather than throwing.
    ValueModule result = super.createModule(moduleNumber);
    if (result != null) {
      return result;
    }

    log.warning("failed to create module. unhandled module type:'" + moduleNumber + "'");

    return null;
  }

  @Override
  protected ValueModule loadModule(byte moduleNumber) {
    // Loading is left entirely to the base class. Only creation is specific to this declaration.
    return super.loadModule(moduleNumber);
  }

  @Override
  protected String getTypeName(SteType taxType) {
    // The name depends on the declaration type number and the private-edition flag, not on the
    // taxType argument. An NP_AK declaration therefore asks AppContext for the default name of
    // type 3.
    return AppContext.getInstance().getDefaultName(getDeclarationTypeNumber(), AppContext.getInstance().isPrivateEdition());
  }

  @Override
  protected AbstractBinder createModuleBindings(DataSession session) {
    // The binder created here is what getTaxRoot and getModuleBindings later cast back to
    // ReferenceDocumentsView.
    return new ReferenceDocumentsView(session, this);
  }

  @Override
  protected void registerDomainModel(DomainRegistry domain) {
    // The base domains are registered first and these names are added after them. Each string must
    // match a domain name the registry knows.
    super.registerDomainModel(domain);

    addDomain(domain, "alimony");
    addDomain(domain, "asset");
    addDomain(domain, "assetdevelopment");
    addDomain(domain, "children");
    addDomain(domain, "childrenexpenses");
    addDomain(domain, "personsupport");
    addDomain(domain, "deductions");
    addDomain(domain, "development");
    addDomain(domain, "health");
    addDomain(domain, "jobexpenses");
    addDomain(domain, "assessmentcontrol");
    addDomain(domain, "personaldata");
    addDomain(domain, "properties");
    addDomain(domain, "ratedetermination");
    addDomain(domain, "revenue");
    addDomain(domain, "revenuecalculation");
    addDomain(domain, "securities");
    addDomain(domain, "selfemployed");
    addDomain(domain, "taxcalc2");
    addDomain(domain, "taxcalc2_exp");
    addDomain(domain, "taxrepartition");
    addDomain(domain, "taxrepartition-cantonversion");
  }

  @Override
  protected void registerBuilders(BuilderFactory handlers) {
    super.registerBuilders(handlers);

    // Builders are looked up by these keys, so renaming a key breaks every lookup under the old
    // name.
    handlers.register("childrenExpensesManager", ChildrenExpensesManager.class);
    handlers.register("taxCalc", TaxResultWriter.class);
  }

  @Override
  protected void onFinalize() {

    // Each registered key opens a context dialog when its message fires. The dialog reads the RTF
    // file named in getMessageFile, and its key is passed both as the message key and to the
    // dialog.
    registerMessage("WH_PAGE_2", new MessageAction() {
      @Override
      protected void execute() {
        new ContextMessageDialog(TaxData.this, TaxData.this.getDocumentModel().getMetadata(), "WH_PAGE_2") {
          @Override
          protected String getMessageFile() {
            return "ContextMessage_NP_NE_WH_PAGE_2.rtf";
          }
        }.showMessage();
      }
    });

    registerMessage("FM_PAGE_2", new MessageAction() {
      @Override
      protected void execute() {
        new ContextMessageDialog(TaxData.this, TaxData.this.getDocumentModel().getMetadata(), "FM_PAGE_2") {
          @Override
          protected String getMessageFile() {
            return "ContextMessage_NP_NE_FM_PAGE_2.rtf";
          }
        }.showMessage();
      }
    });
  }

  /**
   * Returns the concatenated barcode parts of the modules, restricted to ISO-8859-1. For an NP_AK
   * declaration it returns an empty string, and createBarcode skips that case before calling here.
   */
  public String buildBarcodeText() {

    if (isSimplified()) {
      // barcode is not available for NP_NE_AK
      return "";
    }

    StringBuffer code = new StringBuffer();

    // The header comes first and the parts follow in a fixed order. The order is part of the
    // barcode content, so moving a section changes the code produced.
    code.append(new BarcodeHeader().build());

    code.append(linkCommonFields().getBarcodeContent());

    code.append(getIncomeSection().getBarcodeContent());

    // Deductions, pension, medical expenses and children contribute only when their module reports
    // isUsed. The property sections after them are appended unconditionally, and each foreign list
    // receives the entry count of the section just before it.
    if (getDeductionSection().isUsed()) {
      code.append(getDeductionSection().getBarcodeContent());
    }
    if (getPensionSection().isUsed()) {
      code.append(getPensionSection().getBarcodeContent());
    }
    if (getMedicalExpensesAnnexModule().isUsed()) {
      code.append(getMedicalExpensesAnnexModule().getBarcodeContent());
    }
    if (getChildrenSection().isUsed()) {
      code.append(getChildrenSection().getBarcodeContent());
    }
    // A5N
    code.append(getPropertySection().getBarcodeContent());
    // A5H
    code.append(getOutsideCantonAnnexes().getBarcodeContent());
    // A5F
    code.append(getForeignPropertyAnnexList().getBarcodeContent(getOutsideCantonAnnexes().getEntryCount()));
    // A51CN
    code.append(getSecuritySection().getBarcodeContent());
    // A51CH
    code.append(getPropertyOwnerSection().getBarcodeContent());
    // A51CF
    code.append(getRentSection().getBarcodeContent(getPropertyOwnerSection().getEntryCount()));
    // A51EN
    code.append(getIntraCantonalBusinessProperties().getBarcodeContent());
    // A51EH
    code.append(getExtraCantonalBusinessProperties().getBarcodeContent());
    // A51EF
    code.append(getForeignCommercialPropertyPage().getBarcodeContent(getExtraCantonalBusinessProperties().getEntryCount()));

    // Annex 6, the attachments and the questions page are always appended. Annexes 7 and 8 are
    // appended only when used.
    code.append(getAnnexe6MultiPage().getBarcodeContent());
    // A7
    if (getAnnex7Section().isUsed()) {
      code.append(getAnnex7Section().getBarcodeContent());
    }
    // A8
    if (getAnnex8Section().isUsed()) {
      code.append(getAnnex8Section().getBarcodeContent());
    }
    code.append(getAttachmentSection().getBarcodeContent());
    code.append(getQuestionsPage().getBarcodeContent());

    // characters outside ISO-8859-1 become '?' and are then removed
    String rawContent = code.toString();
    try {
      // Encoding to ISO-8859-1 turns each character outside that charset into '?', and decoding
      // gives a string of the same length. The replace then strips every '?', including any the
      // modules wrote themselves. For example, "€ 5?" becomes " 5". If anything throws, the
      // unfiltered text is returned.
      byte[] utf8_str = rawContent.getBytes("ISO-8859-1");
      rawContent = new String(utf8_str, "ISO-8859-1").replace("?", "");
    } catch (Throwable throwable) {
      log.log(Level.WARNING, "failed to remove question marks from barcode content", throwable);
    }

    return rawContent;
  }

  @Override
  public void createBarcode() {

    if (!isSimplified()) {
      try {
        // Any exception from encoding or storing is logged. The barcode section then keeps
        // whatever data it held before.
        byte[] matrix = BarcodeEncoder.encode(buildBarcodeText(), "P", "1");
        getBarcodeSection().setBarcodeData(matrix);
      } catch (Throwable throwable) {
        log.log(Level.WARNING, "barcode creation failed", throwable);
      }

    }
  }

  @Override
  public void onClosing() {
    // Runs the automated control once when the declaration closes, and disposes of it right after.
    AutomatedControl automatedControl = new AutomatedControl(getContext());
    automatedControl.run();
    automatedControl.dispose();
  }

  @Override
  public JComponent getVisualComponent() {

    // The private edition gets a new overview panel on every call. Other editions use the base
    // component.
    if (AppContext.getInstance().isPrivateEdition()) {
      return new OverviewPanel(getContext());
    }

    return super.getVisualComponent();
  }

  @Override
  public DeclarationInfo getDeclarationInfo() {

    if (AppContext.getInstance().isPrivateEdition()) {
      // The private edition binds the field in the deductions module directly. Other editions name
      // the value by the string "commonAssetManagementCosts".
      return new DeclarationInfo(getDeductionSection().bindField(FormFields.ASSET_MANAGEMENT_COSTS));
    }

    return new DeclarationInfo("commonAssetManagementCosts");
  }

  @Override
  public boolean isValidCode(String nodeType, int page, int line) {

    // Node types are compared without regard to case. "BC" is checked first, and any type not
    // listed falls through to the base class.
    if ("BC".equalsIgnoreCase(nodeType)) {
      return getBarcodeSection().isValidCode(page, line);
    }
    if ("GH".equalsIgnoreCase(nodeType)) {
      return getIncomeSection().isValidCode(page, line);
    } else if ("PP".equalsIgnoreCase(nodeType)) {
      return getHealthSection().isValidCode(page, line);
    } else if ("WH".equalsIgnoreCase(nodeType)) {
      return getDeductionSection().isValidCode(page, line);
    } else if ("BA".equalsIgnoreCase(nodeType)) {
      return getPensionSection().isValidCode(page, line);
    } else if ("A5N".equalsIgnoreCase(nodeType)) {
      return getPropertySection().isValidCode(page, line);
    } else if ("A5H".equalsIgnoreCase(nodeType)) {
      return getOutsideCantonAnnexes().isValidCode(page, line);
    } else if ("A5F".equalsIgnoreCase(nodeType)) {
      return getForeignPropertyAnnexList().isValidCode(page, line);
    } else if ("A51CN".equalsIgnoreCase(nodeType)) {
      return getSecuritySection().isValidCode(page, line);
    } else if ("A51CH".equalsIgnoreCase(nodeType)) {
      return getPropertyOwnerSection().isValidCode(page, line);
    } else if ("A51CF".equalsIgnoreCase(nodeType)) {
      return getRentSection().isValidCode(page, line);
    } else if ("A51EN".equalsIgnoreCase(nodeType)) {
      return getIntraCantonalBusinessProperties().isValidCode(page, line);
    } else if ("A51EH".equalsIgnoreCase(nodeType)) {
      return getExtraCantonalBusinessProperties().isValidCode(page, line);
    } else if ("A51EF".equalsIgnoreCase(nodeType)) {
      return getForeignCommercialPropertyPage().isValidCode(page, line);
    }

    return super.isValidCode(nodeType, page, line);
  }

  public String buildAttachmentNote() {

    // Collects one French line per kind of supporting document the entries call for, each ending
    // in "\n". The text is turned into a bullet list at the end.
    StringBuffer result = new StringBuffer();

    {
      // A salary certificate is requested if any of the four employment amounts differs from zero,
      // negative amounts included.
      if (getIncomeSection().bindField(TaxFormFields.MAIN_EMPLOYMENT_P2).doubleValue() != 0 ||
              getIncomeSection().bindField(TaxFormFields.MAIN_EMPLOYMENT_P1).doubleValue() != 0 ||
              getIncomeSection().bindField(TaxFormFields.SIDE_EMPLOYMENT_P2).doubleValue() != 0 ||
              getIncomeSection().bindField(TaxFormFields.SIDE_EMPLOYMENT_P1).doubleValue() != 0) {

        result.append("Certificat(s) de salaire pour l'activit\u00e9 principale et/ou accessoire\n");
      }

      // Any used page of annex 6, for the taxpayer or the spouse, calls for the balance-sheet
      // documents.
      if (getAnnexe6MultiPage().getTaxpayerMainPage().isUsed() ||
              getAnnexe6MultiPage().getTaxpayerOffCantonPage().isUsed() ||
              getAnnexe6MultiPage().getTaxpayerSidelinePage().isUsed() ||
              getAnnexe6MultiPage().getTaxpayerCompanyPage().isUsed() ||
              getAnnexe6MultiPage().getSpouseMainPage().isUsed() ||
              getAnnexe6MultiPage().getSpouseOffCantonPage().isUsed() ||
              getAnnexe6MultiPage().getSpouseSidelinePage().isUsed() ||
              getAnnexe6MultiPage().getSpouseCompanyPage().isUsed()) {

        result.append("Bilan, comptes de r\u00e9sultats et le d\u00e9tail des comptes 'Priv\u00e9', 'Capital', 'Provisions' et 'Passifs transitoires'\n");
      }

      // The lottery fields are tested for emptiness, not for zero, so an entered 0 still adds the
      // line.
      if (!getDeductionSection().bindField(FormFields.LOTTERY_WINNINGS_1).isEmpty() ||
              !getDeductionSection().bindField(FormFields.LOTTERY_WINNINGS_2).isEmpty()) {
        result.append("Pi\u00e8ces justificatives et/ou attestations fiscales pour les gains en loterie\n");
      }

      // A7
      if (getAnnex7Section().isUsed()) {
        result.append("Pi\u00e8ces justificatives et/ou attestations fiscales pour l'annexe 7 - R-US 164 (Demande d'imputation suppl\u00e9mentaire de la retenue d'imp\u00f4t USA)\n");
      }

      // A8
      if (getAnnex8Section().isUsed()) {
        result.append("Pi\u00e8ces justificatives et/ou attestations fiscales pour l'annexe 8 - DA-1 (Demande d'imputation forfaitaire d'imp\u00f4t pour dividendes et int\u00e9r\u00eats \u00e9trangers)\n");
      }

      // The sections of the buildings abroad are not part of this check, unlike the large
      // maintenance check below.
      boolean inner_attested = getPropertySection().hasManagementStatement() ||
              getOutsideCantonAnnexes().hasManagementStatement() ||
              getSecuritySection().hasManagementStatement() ||
              getPropertyOwnerSection().hasManagementStatement() ||
              getIntraCantonalBusinessProperties().hasManagementStatement() ||
              getExtraCantonalBusinessProperties().hasManagementStatement();

      // The statement is requested once, however many of the six sections report a management
      // statement.
      if (inner_attested) {
        result.append("D\u00e9tail du compte revenu immobilier brut et du compte de charges et entretien d'immeuble (d\u00e9compte de g\u00e9rance)\n");
      }

      // Unlike the management-statement check, this check also includes the foreign and rent
      // lists.
      if (getPropertySection().hasLargeMaintenance() ||
              getOutsideCantonAnnexes().hasLargeMaintenance() ||
              getForeignPropertyAnnexList().hasLargeMaintenance() ||
              getSecuritySection().hasLargeMaintenance() ||
              getPropertyOwnerSection().hasLargeMaintenance() ||
              getRentSection().hasLargeMaintenance() ||
              getIntraCantonalBusinessProperties().hasLargeMaintenance() ||
              getExtraCantonalBusinessProperties().hasLargeMaintenance() ||
              getForeignCommercialPropertyPage().hasLargeMaintenance()) {
        result.append("Facture pour les frais d'entretien d'immeuble(s) sup\u00e9rieures \u00e0 CHF 5'000.-\n");
      }

      // The pension checks each compare two fields against zero. A nonzero value in either field
      // adds that line.
      if (getPensionSection().bindField(TaxKeys.SECOND_PILLAR_1).doubleValue() != 0 ||
              getPensionSection().bindField(TaxKeys.SECOND_PILLAR_2).doubleValue() != 0) {
        result.append("Attestation officielle des cotisations et/ou rachats vers\u00e9s pour la pr\u00e9voyance professionnelle (2e pilier)\n");
      }

      if (getPensionSection().bindField(TaxKeys.THIRD_PILLAR_1).doubleValue() != 0 ||
              getPensionSection().bindField(TaxKeys.THIRD_PILLAR_2).doubleValue() != 0) {
        result.append("Attestation officielle des cotisations vers\u00e9es \u00e0 des formes reconnues de la pr\u00e9voyance individuelle li\u00e9e (3e pilier A)\n");
      }

      if (getPensionSection().bindField(TaxKeys.TRAINING_COSTS_1).doubleValue() != 0 ||
              getPensionSection().bindField(TaxKeys.TRAINING_COSTS_2).doubleValue() != 0) {
        result.append("Liste r\u00e9capitulative et justificatifs des frais formation/perfectionnement. Attestation de l'employeur.\n");
      }


      // Bank statements are requested only when the deductions module is used and also has bank
      // statements.
      if (getDeductionSection().isUsed() && getDeductionSection().hasBankStatements()) {
        result.append("Relev\u00e9s fiscaux bancaires\n");
      }
    }

    String myNote = result.toString();

    // remove last line feed
    if (myNote.endsWith("\n")) {
      // Only the final line feed is dropped, so no bullet follows the last entry.
      myNote = myNote.substring(0, myNote.lastIndexOf('\n'));
    }

    // build list
    if (StringUtils.hasText(myNote)) {
      // Each remaining "\n" becomes a blank-line separator followed by a bullet. For example,
      // "A\nB" becomes "• A\r\n\r\n• B". An empty note stays empty and gets no bullet.
      myNote = "\u2022 " + myNote.replaceAll("\n", "\r\n\r\n\u2022 ");
    }

    return myNote;
  }

  @Override
  protected AbstractTaxCalcModule createNewInstance() {
    // Unlike copyTaxData, this starts an empty declaration that shares only the context.
    return new TaxData(getContext());
  }

  @Override
  protected ValueModule createReferenceModule() {
    // The reference module is built from the current reference form (module 1), not from this
    // declaration.
    return new TaxReferenceForm(linkCommonFields());
  }

  @Override
  protected CheckBinding runCaseProcessing() {

    // NP_AK keeps the base case processing. Full filings get TaxCaseProcessor, which receives this
    // declaration in both roles.
    if (isSimplified()) {
      return super.runCaseProcessing();
    }

    return new TaxCaseProcessor(this, this);
  }

  @Override
  public AssessmentFlags adjustAssessmentFlags(AssessmentFlags rd) {
    // The flags object passed in is changed in place and returned. Any value the caller set for
    // tax liability or joint assessment is overwritten.
    rd.getTaxLiable().setValue(true);
    rd.getJointAssessment().setValue(false);
    return rd;
  }

  @Override
  public InfoTable getInfoTable(boolean showPrint) {

    // Only the private edition shows a screen table when printing is not requested. All other
    // editions return the printable table in both cases.
    if (AppContext.getInstance().isPrivateEdition()) {

      if (showPrint) {
        return new PrintableInfoTable(this);
      }

      return new ScreenInfoTable(this);
    }

    return new PrintableInfoTable(this);
  }

  @Override
  protected void setupModules() {

    ExtraFields extraFields = getExtraFields();

    // NP_AK leaves the extra fields untouched. A full filing takes the second field from module 2
    // and the first from module 11.
    if (isFullFiling()) {
      extraFields.setSecond(getIncomeSection().bindField(TaxFormFields.SECONDARY_EXTRA_FIELD));
      extraFields.setFirst(getLiabilitySection().bindField(IncomeFields.PRIMARY_EXTRA_FIELD));
    }
  }

  @Override
  public AbstractTaxData copyTaxData() {
    // Relies on the copy constructor. afterCopy completes the state that the constructor does not
    // copy.
    return new TaxData(this);
  }

  @Override
  public boolean isPrintEnabled() {
    // AK goes without print
    return !isSimplified();
  }

  @Override
  public BaseField getPartnerInfo() {

    // Each edition uses its own source only when that source exists. Otherwise, and in any other
    // edition, the base partner info is used.
    if (AppContext.getInstance().isPrivateEdition()) {

      if (getMessageSection() != null) {
        return getMessageSection().partnerField;
      }

    } else if (AppContext.getInstance().isProfessionalEdition()) {

      if (getPartnerModule() != null) {
        return getPartnerModule().getHasPartnerStatus();
      }
    }

    return super.getPartnerInfo();
  }

  @Override
  public void onParentChanged(AbstractTaxData parent) {

    if (isFullFiling()) {

      // Skipped for NP_AK and during import. Otherwise the reference form migrates its properties
      // before the table is copied.
      if (!isImporting()) {
        linkCommonFields().migrateLegacyProperties();

        // The declaration counts as master when it is its own parent. That flag selects which
        // income table the parent hands over.
        boolean master = this == parent;
        // The parent must be a TaxData, or this cast throws.
        TableModel model = ((TaxData) parent).getIncomeSection().getTable(master);
        getTaxCalcSection().addTable(model);
      }
    }
  }

  boolean isFullFiling() {
    // Every declaration is either simplified (NP_AK) or full filing. The two methods are exact
    // opposites.
    return !isSimplified();
  }

  boolean isSimplified() {
    return getTaxType() == SteType.type_NP_AK;
  }

  @Override
  protected void onPreSaveValues() {

    // The tax calculation table is processed before each save, except while importing.
    if (!isImporting()) {
      getTaxCalcSection().processTable();
    }
  }

  /**
   * A single holder, reused across calls, so every binder keeps the same object.
   */
  private final DoubleValue childCount = new DoubleValue();

  /**
   * The number of the declaration's children (/children/children), which the tax calculation
   * component reads (FormModel.bindTaxCalc); brought up to date on each call.
   */
  @Override
  public DoubleValue getValueHolder() {
    childCount.setValue(Double.valueOf(resolveValues().countChildren(0, false)));
    return childCount;
  }

  @Override
  public DoubleValue getSummaryValue() {

    // NP_AK reads the summary value from module 3, and full filings read it from module 2.
    if (isSimplified()) {
      return getSalarySection().bindField(PersonDetailsFields.SUMMARY_VALUE);
    }

    return getIncomeSection().bindField(TaxFormFields.SUMMARY_VALUE);
  }

  @Override
  protected void mapFactorValues(TaxCalcFactors factors, ITaxCalcComponent tctMethodes) {

    // Each factor is stored under the key the component maps its name to. The values are bound
    // fields or derived sums and differences, not copied numbers.
    ITccFaktoren mapping = tctMethodes.getFaktorenMapping();

    // NP_AK takes every income, deduction and asset value from module 3 and has no second person.
    if (isSimplified()) {
      factors.put(mapping.get("EinkHauptErwerbCalc_P1"), getSalarySection().bindField(PersonDetailsFields.MAIN_EMPLOYMENT));
      factors.put(mapping.get("EinkHauptSelbstCalc_P1"), getSalarySection().bindField(PersonDetailsFields.MAIN_SELF_EMPLOYED));
      // Other income for the single person is the sum of five fields.
      factors.put(mapping.get("EinkSonstigesCalc_P1"), ValueSum.of(getSalarySection().bindField(PersonDetailsFields.OTHER_INCOME_1), getSalarySection().bindField(PersonDetailsFields.OTHER_INCOME_2), getSalarySection().bindField(PersonDetailsFields.OTHER_INCOME_3), getSalarySection().bindField(PersonDetailsFields.OTHER_INCOME_4), getSalarySection().bindField(PersonDetailsFields.OTHER_INCOME_5)));
      factors.put(mapping.get("EinkWertschriftenCalc_P1"), getSalarySection().bindField(PersonDetailsFields.SECURITIES_INCOME));
      // The cantonal and the federal deduction totals are built from the same six fields, so in
      // NP_AK they are equal.
      factors.put(mapping.get("TotalAbzuegeKantonCalc"), ValueSum.of(getSalarySection().bindField(PersonDetailsFields.DEDUCTION_1), getSalarySection().bindField(PersonDetailsFields.DEDUCTION_2), getSalarySection().bindField(PersonDetailsFields.DEDUCTION_3), getSalarySection().bindField(PersonDetailsFields.DEDUCTION_4), getSalarySection().bindField(PersonDetailsFields.DEDUCTION_5), getSalarySection().bindField(PersonDetailsFields.DEDUCTION_6)));
      factors.put(mapping.get("TotalAbzuegeBundCalc"), ValueSum.of(getSalarySection().bindField(PersonDetailsFields.DEDUCTION_1), getSalarySection().bindField(PersonDetailsFields.DEDUCTION_2), getSalarySection().bindField(PersonDetailsFields.DEDUCTION_3), getSalarySection().bindField(PersonDetailsFields.DEDUCTION_4), getSalarySection().bindField(PersonDetailsFields.DEDUCTION_5), getSalarySection().bindField(PersonDetailsFields.DEDUCTION_6)));

      // A new calculator is made on each call and registered with module 3 for disposal, so its
      // lifetime follows that module.
      ForeignIncomeCalculator foreignIncomeCalculator = new ForeignIncomeCalculator(this, getSalarySection().bindField(PersonDetailsFields.INCOME_BASE), getSalarySection().bindField(PersonDetailsFields.RATE_DETERMINING_INCOME));
      getSalarySection().addDisposable(foreignIncomeCalculator);
      factors.put(mapping.get("EinkAuslandBund"), foreignIncomeCalculator.getResult());
      factors.put(mapping.get("EinkommenSteuerbarStaat"), getSalarySection().bindField(PersonDetailsFields.TAXABLE_INCOME));
      factors.put(mapping.get("EinkommenSatzbestimmendStaat"), getSalarySection().bindField(PersonDetailsFields.RATE_DETERMINING_INCOME));
      // The foreign part for the canton is rate-determining income minus taxable income. For
      // example, 100000 and 80000 give 20000.
      factors.put(mapping.get("EinkAuslandStaat"), ValueDifference.of(getSalarySection().bindField(PersonDetailsFields.RATE_DETERMINING_INCOME), getSalarySection().bindField(PersonDetailsFields.TAXABLE_INCOME)));

      factors.put(mapping.get("VermoegenSteuerbarStaat"), getSalarySection().bindField(PersonDetailsFields.TAXABLE_ASSETS));
      factors.put(mapping.get("VermoegenSatzbestimmendStaat"), getSalarySection().bindField(PersonDetailsFields.RATE_DETERMINING_ASSETS));
    } else {
      // Full filings map the taxpayer (P1) and the spouse (P2) separately.
      factors.put(mapping.get("EinkHauptErwerbCalc_P1"), getIncomeSection().bindField(TaxFormFields.MAIN_EMPLOYMENT_P1));
      factors.put(mapping.get("EinkHauptErwerbCalc_P2"), getIncomeSection().bindField(TaxFormFields.MAIN_EMPLOYMENT_P2));

      factors.put(mapping.get("EinkNebenErwerbCalc_P1"), getIncomeSection().bindField(TaxFormFields.SIDE_EMPLOYMENT_P1));
      factors.put(mapping.get("EinkNebenErwerbCalc_P2"), getIncomeSection().bindField(TaxFormFields.SIDE_EMPLOYMENT_P2));

      // Main self-employed income for each person is self-employment plus agriculture.
      factors.put(mapping.get("EinkHauptSelbstCalc_P1"), ValueSum.of(getIncomeSection().bindField(TaxFormFields.MAIN_SELF_EMPLOYED_P1), getIncomeSection().bindField(TaxFormFields.MAIN_AGRICULTURE_P1)));
      factors.put(mapping.get("EinkHauptSelbstCalc_P2"), ValueSum.of(getIncomeSection().bindField(TaxFormFields.MAIN_SELF_EMPLOYED_P2), getIncomeSection().bindField(TaxFormFields.MAIN_AGRICULTURE_P2)));

      factors.put(mapping.get("EinkNebenSelbstCalc_P1"), getIncomeSection().bindField(TaxFormFields.SIDE_SELF_EMPLOYED_P1));
      factors.put(mapping.get("EinkNebenSelbstCalc_P2"), getIncomeSection().bindField(TaxFormFields.SIDE_SELF_EMPLOYED_P2));
      // Person 1 sums fifteen other-income fields, while person 2 sums eleven.
      factors.put(mapping.get("EinkSonstigesCalc_P1"), ValueSum.of(getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_1_P1), getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_2_P1),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_3_P1),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_4_P1),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_5_P1),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_6_P1),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_7_P1),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_8_P1),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_9_P1),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_10_P1),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_11_P1),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_12_P1),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_13_P1),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_14_P1),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_15_P1)));

      factors.put(mapping.get("EinkSonstigesCalc_P2"), ValueSum.of(getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_1_P2), getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_2_P2),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_3_P2),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_4_P2),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_5_P2),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_6_P2),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_7_P2),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_8_P2),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_9_P2),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_10_P2),
              getIncomeSection().bindField(TaxFormFields.OTHER_INCOME_11_P2)));

      // Securities income is reduced by the reduction held in the deductions module. For example,
      // 5000 and 1200 give 3800.
      factors.put(mapping.get("EinkWertschriftenCalc_P1"), ValueDifference.of(getIncomeSection().bindField(TaxFormFields.SECURITIES_INCOME), getDeductionSection().bindField(FormFields.SECURITIES_INCOME_REDUCTION)));
      factors.put(mapping.get("EinkAusQualBeteilPrivatCalc"), getDeductionSection().bindField(FormFields.QUALIFIED_PARTICIPATION_INCOME));

      // The cantonal deductions come from module 2 and the federal deductions from module 11, so
      // the two totals can differ.
      factors.put(mapping.get("TotalAbzuegeKantonCalc"), ValueSum.of(getIncomeSection().bindField(TaxFormFields.CANTONAL_DEDUCTION_1), getIncomeSection().bindField(TaxFormFields.CANTONAL_DEDUCTION_2), getIncomeSection().bindField(TaxFormFields.CANTONAL_DEDUCTION_3), getIncomeSection().bindField(TaxFormFields.CANTONAL_DEDUCTION_4)));

      factors.put(mapping.get("TotalAbzuegeBundCalc"), ValueSum.of(getLiabilitySection().bindField(IncomeFields.FEDERAL_DEDUCTION_1), getLiabilitySection().bindField(IncomeFields.FEDERAL_DEDUCTION_2), getLiabilitySection().bindField(IncomeFields.FEDERAL_DEDUCTION_3), getLiabilitySection().bindField(IncomeFields.FEDERAL_DEDUCTION_4)));

      factors.put(mapping.get("VermoegenSteuerbarStaat"), getIncomeSection().bindField(TaxFormFields.TAXABLE_ASSETS));
      factors.put(mapping.get("VermoegenSatzbestimmendStaat"), getIncomeSection().bindField(TaxFormFields.RATE_DETERMINING_ASSETS));
    }
  }

  @Override
  public String getControlDescription(String controlId) {

    // A control id equal to the namespace of the tax calculation section (compared without case)
    // is described by the namespace of the income module instead. Which income module depends on
    // the tax type.
    if (getTaxCalcSection() != null && getTaxCalcSection().getNamespace().equalsIgnoreCase(controlId)) {

      if (isSimplified()) {
        return getSalarySection().getNamespace();
      }

      return getIncomeSection().getNamespace();
    }

    return super.getControlDescription(controlId);
  }

  @Override
  protected void onBeforeUpdate() {
    super.onBeforeUpdate();
    // The declaration is being calculated: the rules on the calculate command run.
    getCommands().calculate.notifyChange(new TreeChangeEvent(false));

    // Module recalculation is switched on only in the professional edition, after the calculate
    // rules have run.
    getDataBinder().setModuleRecalc(AppContext.getInstance().isProfessionalEdition());
  }

  @Override
  public FieldKey[] getOptionValues() {

    // The professional edition returns these four keys. Every other edition returns null, so
    // callers must handle null.
    if (AppContext.getInstance().isProfessionalEdition()) {
      return new FieldKey[]{
              FormFields.OPTION_VALUE_1,
              FormFields.OPTION_VALUE_2,
              DocumentFields.OPTION_VALUE,
              OptionFields.OPTION_VALUE
      };
    }

    return null;
  }

  @Override
  public TableModel convertReference(TableModel model, PrintOptions options) {

    if (AppContext.getInstance().isProfessionalEdition()) {

      // Converted references are rebuilt by the data binder for printing. The tax calculation
      // table is served straight from module 41.
      if (model.isField(FormFields.CONVERTED_REFERENCE) ||
              model.isField(DocumentFields.CONVERTED_REFERENCE)) {

        return getDataBinder().getTableForPrinting(model, options);
      }

      if (model.isField(ChildrenFieldKeys.TAX_CALC_TABLE)) {
        return getTaxCalcSection().getTable();
      }
    }

    return super.convertReference(model, options);
  }

  protected ReferenceDocumentsView getTaxRoot() {
    // The binder is the ReferenceDocumentsView made in createModuleBindings. The super call avoids
    // the override of getModuleBindings, which calls this method in turn.
    return (ReferenceDocumentsView) super.getModuleBindings();
  }

  @Override
  public void afterCopy(AbstractTaxData oldRoot) {
    super.afterCopy(oldRoot);

    try {

      // The copied reference view is started, then the deductions table is copied from the old
      // root's module of the same kind.
      if (getTaxRoot() != null) {
        getTaxRoot().onStart();
      }

      if (getDeductionSection() != null) {
        ValueModule oldComponent = oldRoot.getModule(getDeductionSection().getKind().byteValue());
        getDeductionSection().copyTableFrom(oldComponent);
      }

    } catch (Exception e) {
      // Any failure is logged and ends the copy at that step. The caller does not see it.
      log.log(Level.WARNING, "unexpected", e);
    }
  }

  @Override
  public boolean isImportEnabled() {
    return true;
  }

  @Override
  public ModelUpgrader getModelUpgrader() {

    return new ModelUpgrader() {
      @Override
      public void upgrade(DataSession session) throws UpgradeException {

        BindingDocument model = session.getDataModel();

        // Only version 0 has an upgrade step: it runs the version 1 upgrade and sets version 1.
        // Every other stored version throws with its number.
        switch (model.getVersion()) {
          case 0:
            DataUpgrades.upgradeToVersion1(session);
            model.setVersion(1);
            return;

          default:
            throw new UpgradeException("Unknown upgrade level:" + model.getVersion());
        }
      }

    };
  }

  @Override
  public SteType[] getSupportedTypes() {

    // Only the professional edition offers the NP_AU and NP_AK variants. Other editions support NP
    // alone.
    if (AppContext.getInstance().isProfessionalEdition()) {
      return new SteType[]{
              SteType.type_NP,
              SteType.type_NP_AU,
              SteType.type_NP_AK
      };
    }

    return new SteType[]{
            SteType.type_NP
    };
  }

  @Override
  public int getDeclarationTypeNumber() {

    // NP_AK maps to 3, NP_AU to 2, and NP and any other type to 1. getTypeName relies on this
    // number.
    switch (getTaxType()) {
      case type_NP_AK:
        return 3;

      case type_NP_AU:
        return 2;

      default:
        return 1;
    }
  }

  @Override
  public int getDeclarationTypeNumberSecondary() {

    // Only NP_AK overrides the secondary number, with 1. All other types use the base value.
    switch (getTaxType()) {
      case type_NP_AK:
        return 1;
    }

    return super.getDeclarationTypeNumberSecondary();
  }

  @Override
  public int getDeclarationTypeNumberTertiary() {
    return super.getDeclarationTypeNumberTertiary();
  }

  @Override
  public boolean isLegacy() {
    // A declaration is legacy exactly when it is NP_AK.
    return isSimplified();
  }

  @Override
  public boolean isFeatureOneEnabled() {

    // The limited edition is checked first, so it disables the feature even if the professional
    // flag is also set. The professional edition enables it only for full filings, and any other
    // edition enables it.
    if (AppContext.getInstance().isLimitedEdition()) {
      return false;
    }

    if (AppContext.getInstance().isProfessionalEdition()) {
      return isFullFiling();
    }

    return true;
  }

  @Override
  protected AbstractBinder getModuleBindings() {
    // Hands out the same ReferenceDocumentsView that getTaxRoot returns.
    return getTaxRoot();
  }

  @Override
  public FormModel getReferenceForm() {
    // The reference form is module 1, the same module that onInitialized fills and that the
    // barcode reads second.
    return linkCommonFields();
  }
}
