/*
 * Binds the spouse and dependants page of the "GH" namespace to shared reference data and
 * registers its warnings, helpers and prior-year imports. onDataLoaded moves old telephone values
 * for one tax year, caches five section totals and resets the upgrade marker for non-current data.
 * bindReferences and initDefaults link page fields to the reference form from taxData and attach
 * calculators and listeners, several of them only when useRepresentativeFields() holds. Both
 * importLastYear overloads fill sections 1, 2 and 3 in that order, calling applyImport after each
 * and reset between them. One reads a linked value module; the other reads the "GHS" form of a tax
 * document.
 */
package com.beltavia.module.NE.tax.data;

import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import unnamed.BindingPage;
import unnamed.AbstractValueConverter;
import unnamed.AddressMap;
import unnamed.AlimonyMapper;
import unnamed.RequiredOneOf;
import unnamed.FilledCondition;
import unnamed.AppContext;
import unnamed.ArrayHandle;
import unnamed.BaseField;
import unnamed.Bindable;
import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.BindingMode;
import unnamed.FieldBindingSpec;
import unnamed.BooleanCell;
import unnamed.ChildMapper;
import unnamed.Configurable;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.DateValueTarget;
import unnamed.DayCount;
import unnamed.DoubleValue;
import unnamed.ImportableFromVB;
import unnamed.FieldKey;
import unnamed.RequiredField;
import unnamed.FieldKey;
import unnamed.ValueStore;
import unnamed.NavigationTarget;
import unnamed.FormField;
import unnamed.FormSheetPage;
import unnamed.FormSheet;
import unnamed.FormTable;
import unnamed.IncompleteRowsRule;
import unnamed.LinkBuilder;
import unnamed.ImportSettings;
import unnamed.Rule;
import unnamed.RowNumberMarker;
import unnamed.RowRuleFactory;
import unnamed.RowNumberMarker;
import unnamed.ErrorMessage;
import unnamed.ReportBuilder;
import unnamed.SkipMarkedRowFilter;
import unnamed.TableImporter;
import unnamed.TableModel;
import unnamed.RowValidator;
import unnamed.TaxDocument;
import unnamed.ValidationRule;
import unnamed.ValidationRule;
import unnamed.ValueImporter;
import unnamed.ValueModule;
import unnamed.YesNoValueConverter;

/**
 * A page whose overrides are called by the BindingPage framework. taxData is fixed in the
 * constructor and is the source of reference fields, the person list and the resolved values used
 * by the helpers.
 */
public class SpouseAndDependantsPage extends BindingPage implements Bindable, Configurable, ImportableFromVB {
    
    private static final Logger logger = Logger.getLogger(SpouseAndDependantsPage.class.getName()); 
    
    /**
     * "GH" is also the prefix of the old telephone keys and of UPGRADE_VERSION_KEY, and it is the
     * namespace passed to refreshModuleAt during import.
     */
    @Override
    public String getNamespace() {
        return "GH";
    }
    
    /**
     * Assigned only by the constructor. Used for linkCommonFields(), getTaxCalcSection() and
     * resolveValues().
     */
    TaxData taxData;
    
    /**
     * currentYear false means the loaded data is not for the current year, so the upgrade marker
     * is reset to 0.0 after registration.
     */
    @Override
    public void onDataLoaded(boolean currentYear){
        // One-time move for the 2015 year only. Each old telephone value is copied to txTelefon1/txTelefon2, then
        // its key is passed to removeValue(), so a later load where hasValue() is false skips the block.
        if(AppContext.getInstance().getTaxYear() == 2015) {
            String oldField1 = "GH/NrTelefon1";
            if(hasValue(oldField1)){
                // The old value is read by its full key before the key is removed, so the copy
                // below must come before removeValue().
                DateValueTarget oldtelephone1 = getDateRangeByKey(oldField1);
                // An empty old value is not copied, but its key is still removed. The first value
                // gets three zeros in front before DayCount.right(..., 3) is applied, so a value
                // of 7 is passed as "0007".
                if(!oldtelephone1.isEmpty())
                    bindField(TaxFormFields.txTelefon1).setText(DayCount.right("000"+oldtelephone1.getValue(), 3));
                removeValue(oldField1);
            }
            // The second value is copied as plain text with no padding.
            String oldField2 = "GH/NrTelefon2";
            if(hasValue(oldField2)){
                DateValueTarget oldtelephone2 = getDateRangeByKey(oldField2);
                if(!oldtelephone2.isEmpty())
                    bindField(TaxFormFields.txTelefon2).setText(oldtelephone2.getValue()+"");
                removeValue(oldField2);
            }
        }
        // nrz1220_R is set read-only here and is also cached below as summarySection.
        bindField(TaxFormFields.nrz1220_R).setReadOnly(true);
        
        // The five section fields are assigned on every load. Before onDataLoaded has run they are
        // null.
        spouseSection = bindField(TaxFormFields.nrz1160_R);
        taxpayerSection = bindField(TaxFormFields.nrz1160_F);
        dependantsSection = bindField(TaxFormFields.nrz1200_R);
        summarySection = bindField(TaxFormFields.nrz1220_R);
        incomeSection = bindField(TaxFormFields.nrz1220_F);
        
        // Registers the key first, so that getUpgradeVersion() below looks up a value that exists.
        addPlainValue(UPGRADE_VERSION_KEY);
        
        // For current-year data, any stored upgrade value is left as it is.
        if(!currentYear){
            getUpgradeVersion().setValue(0.0);
        }
    }
    
    /**
     * Holds nrz1160_R, set in onDataLoaded.
     */
    public DoubleValue spouseSection;
    
    /**
     * Holds nrz1160_F, set in onDataLoaded.
     */
    public DoubleValue taxpayerSection;
    
    /**
     * Holds nrz1200_R, set in onDataLoaded.
     */
    public DoubleValue dependantsSection;

    /**
     * Holds nrz1220_R, the field that onDataLoaded also makes read-only.
     */
    public DoubleValue summarySection;
    
    /**
     * Holds nrz1220_F, set in onDataLoaded.
     */
    public DoubleValue incomeSection;
    
    /**
     * Joins the "GH" namespace with the marker name, so the marker sits in the same store as the
     * page's other "GH" values.
     */
    public static final String UPGRADE_VERSION_KEY = ValueStore.joinKey("GH", "__domainModelBinderUpgradeVersion");
    
    /**
     * Looks the value up by key on each call and does not cache it. onDataLoaded must have
     * registered the key first.
     */
    public DoubleValue getUpgradeVersion() {
        return getNumberByKey(UPGRADE_VERSION_KEY);
    }
    
    /**
     * Passes the data and a byte of 2 to BindingPage, then keeps taxData for the binding, import
     * and report methods.
     */
    public SpouseAndDependantsPage(TaxData taxData2) {
        super(taxData2, (byte)2);
        taxData = taxData2;
    }
    
    /**
     * Every link runs through the single reference form returned by linkCommonFields(). Fields
     * shown only in the header, such as the commune and the three reference parts, use
     * bindReadOnly; the rest use bind.
     */
    @Override
    public void bindReferences() {
        // A second call to linkCommonFields() happens in importLastYear(TaxDocument, ...). The
        // binding here relies only on the instance fetched in this call.
        TaxReferenceForm ref = taxData.linkCommonFields();
        
        ref.bind(ref.getMandantsleiterSachbearbeiter(), bindField(TaxFormFields.tx058));        
        ref.bind(ref.getClassification(), bindField(TaxFormFields.txHeaderClassement));
        // Registers txHeaderClassement as a category value with index -1 and the classification as
        // its single source field.
        addCategoryValue(-1, bindField(TaxFormFields.txHeaderClassement), new BaseField[] {ref.getClassification()});        
        ref.bindReadOnly(ref.getSteuerort().getGemeinde(), bindField(TaxFormFields.txHeaderCommune));

        // referenz Nr part 1 + 2
        ref.bindReadOnly(ref.getReferenceNrPart1(), bindField(TaxFormFields.txRef1));
        // Part 1 and part 2 come from getters; part 3 below is fetched through
        // ref.bindField(ReferenceFields.reference3).
        ref.bindReadOnly(ref.getReferenceNrPart2(), bindField(TaxFormFields.txRef2));
        
        ref.bindReadOnly(ref.bindField(ReferenceFields.reference3), bindField(TaxFormFields.txRef3));
        
        // The classement number is also bound to txHeaderClassement above. Both fields follow the same source.
        ref.bind(ref.getClassification(), bindField(TaxFormFields.txClassement));
        ref.bind(ref.getSteuerort().getGemeinde(), bindField(TaxFormFields.txCommune));
        // Lines 0 to 6 of the "NamesAddr7" block go to txAdr1 through txAdr7 in order.
        AddressMap names = ref.getAddress().getLayout("NamesAddr7");
        ref.bind(names.getLine(0), bindField(TaxFormFields.txAdr1));
        ref.bind(names.getLine(1), bindField(TaxFormFields.txAdr2));
        ref.bind(names.getLine(2), bindField(TaxFormFields.txAdr3));
        ref.bind(names.getLine(3), bindField(TaxFormFields.txAdr4));
        ref.bind(names.getLine(4), bindField(TaxFormFields.txAdr5));
        ref.bind(names.getLine(5), bindField(TaxFormFields.txAdr6));
        ref.bind(names.getLine(6), bindField(TaxFormFields.txAdr7));

        // With useRepresentativeFields(), the representative fields come from separate getters on getVertreter(). Otherwise they
        // come from lines 0 to 4 of the "RepAddr5" block. Both branches write the same five fields
        // txMandataire1 to txMandataire5.
        if(AppContext.getInstance().useRepresentativeFields()) {
            ref.bind(ref.getVertreter().getAddressLine1(), bindField(TaxFormFields.txMandataire1));
            ref.bind(ref.getVertreter().getAddressLine2(), bindField(TaxFormFields.txMandataire2));
            ref.bind(ref.getVertreter().getAddressLine3(), bindField(TaxFormFields.txMandataire3));
            ref.bind(ref.getVertreter().getAddressLine4(), bindField(TaxFormFields.txMandataire4));
            ref.bind(ref.getVertreter().getAddressLine5(), bindField(TaxFormFields.txMandataire5));
        } else {
            AddressMap rep = ref.getVertreter().getLayout("RepAddr5");
            ref.bind(rep.getLine(0), bindField(TaxFormFields.txMandataire1));
            ref.bind(rep.getLine(1), bindField(TaxFormFields.txMandataire2));
            ref.bind(rep.getLine(2), bindField(TaxFormFields.txMandataire3));
            ref.bind(rep.getLine(3), bindField(TaxFormFields.txMandataire4));
            ref.bind(rep.getLine(4), bindField(TaxFormFields.txMandataire5));
        }
        
        // The reference number of the representative is bound in both branches above, outside the
        // if.
        ref.bind(ref.getVertreter().getReferenceNumber(), bindField(TaxFormFields.txMandataireNrRef));
        
        // cbMandatPerception follows the mandate-perception value of the reference form.
        ref.bind(ref.getMandatePerception(), bindField(TaxFormFields.cbMandatPerception));
        
        // These are the two fields that onDataLoaded may fill from the old "GH/NrTelefon" keys.
        // After binding they follow the phone prefix and number.
        ref.bind(ref.getPhonePrefix(), bindField(TaxFormFields.txTelefon1));
        ref.bind(ref.getPhoneNumber(), bindField(TaxFormFields.txTelefon2));
        
        ref.bind(ref.getPersonST().getEmail(), bindField(TaxFormFields.txEmail));
        
        // Taxpayer (_ST) and spouse (_EG) birth dates each come from their own person on the
        // reference form.
        ref.bind(ref.getPersonST().getBirthDate(), bindField(TaxFormFields.dtNaissance_ST));
        ref.bind(ref.getPersonEG().getBirthDate(), bindField(TaxFormFields.dtNaissance_EG));
        // The order of each array is its mapping. Positions in the taxpayer array (cbDependant_ST, cbIndependant_ST, cbRentier_ST, cbEtudiantApprentiAutre_ST)
        // line up with the spouse array (cbDependant_EG, cbIndependant_EG, cbRentier_EG, cbEtudiantApprentiAutre_EG), and the same holds for the two five-cell
        // arrays below.
        ref.connectZivilstand(new BooleanCell[] { bindField(TaxFormFields.cbCelibataire), bindField(TaxFormFields.cbMarie), bindField(TaxFormFields.cbDivorce), bindField(TaxFormFields.cbSepare), bindField(TaxFormFields.cbVeuf), bindField(TaxFormFields.cbPartenariat) });
        ref.connectChoice(ref.getPersonST().getActivityType(), new BooleanCell[] {bindField(TaxFormFields.cbDependant_ST), bindField(TaxFormFields.cbIndependant_ST), bindField(TaxFormFields.cbRentier_ST), bindField(TaxFormFields.cbEtudiantApprentiAutre_ST) });
        ref.connectChoice(ref.getPersonEG().getActivityType(), new BooleanCell[] {bindField(TaxFormFields.cbDependant_EG), bindField(TaxFormFields.cbIndependant_EG), bindField(TaxFormFields.cbRentier_EG), bindField(TaxFormFields.cbEtudiantApprentiAutre_EG) });

        // Profession and both employer fields are bound per person. txEmployeur1 fields are the
        // ones checked by the warnings in buildValidationRules.
        ref.bind(ref.getPersonST().getProfession(), bindField(TaxFormFields.txProfession_ST));
        ref.bind(ref.getPersonEG().getProfession(), bindField(TaxFormFields.txProfession_EG));
        ref.bind(ref.getPersonST().getEmployer(), bindField(TaxFormFields.txEmployeur1_ST));
        ref.bind(ref.getPersonST().getEmployer2(), bindField(TaxFormFields.txEmployeur2_ST));

        ref.bind(ref.getPersonEG().getEmployer(), bindField(TaxFormFields.txEmployeur1_EG));
        ref.bind(ref.getPersonEG().getEmployer2(), bindField(TaxFormFields.txEmployeur2_EG));

        // Each confession array has five cells, and cell order matches between taxpayer and
        // spouse.
        ref.connectChoice(ref.getPersonST().getKonfession(), new BooleanCell[] {bindField(TaxFormFields.cbConf_RK_ST), bindField(TaxFormFields.cbConf_CK_ST), bindField(TaxFormFields.cbConf_RE_ST), bindField(TaxFormFields.cbConf_Andere_ST), bindField(TaxFormFields.cbConf_NO_ST)});
        ref.connectChoice(ref.getPersonEG().getKonfession(), new BooleanCell[] {bindField(TaxFormFields.cbConf_RK_EG), bindField(TaxFormFields.cbConf_CK_EG), bindField(TaxFormFields.cbConf_RE_EG), bindField(TaxFormFields.cbConf_Andere_EG), bindField(TaxFormFields.cbConf_NO_EG)});
        
    }
    
    /**
     * Five fields are enabled or disabled by the same useRepresentativeFields() flag, read once
     * per field.
     */
    @Override
    public void initDefaults() {
        bindField(TaxFormFields.nrz460_EG).setEnabled(AppContext.getInstance().useRepresentativeFields());
        bindField(TaxFormFields.nrz460_ST).setEnabled(AppContext.getInstance().useRepresentativeFields());
        bindField(TaxFormFields.nrz890_R).setEnabled(AppContext.getInstance().useRepresentativeFields());
        bindField(TaxFormFields.nr115).setEnabled(AppContext.getInstance().useRepresentativeFields());
        
        bindField(TaxFormFields.nr122).setEnabled(AppContext.getInstance().useRepresentativeFields());
        
        // The helpers get this page and are not kept in a field. Any link they make to the page
        // happens inside their own constructors.
        new TaxButtonBar(this);
        new DateFieldValidator(this);
        
        new TaxCreditCalculator(this);
        new DeductionCalculator(this);
        // BasicAllowanceCalculator also gets the cbVeuf checkbox and the values from
        // taxData.resolveValues().
        new BasicAllowanceCalculator(this, bindField(TaxFormFields.cbVeuf), taxData.resolveValues());
                
        // display a msg if birthdate for children < 18
        if(AppContext.getInstance().useRepresentativeFields()) {
            // Each listener registers itself on its date cell in its own constructor. On a change
            // it clears a date whose year is less than 18 years before the tax year. Its message
            // has the year tax year minus 18 put in, for example 1998 for tax year 2016.
            new ChildAgeWarningListener(this, bindField(TaxFormFields.dt012), 18);
            new ChildAgeWarningListener(this, bindField(TaxFormFields.dt013), 18);
            new ChildAgeWarningListener(this, bindField(TaxFormFields.dt014), 18);
        }
        
        // tbz680 is set to multi-row before the nrz640_F key array is added to it.
        bindField(TaxFormFields.tbz680).setMultiRow(true);
        bindField(TaxFormFields.tbz680).add(new FieldKey[] {TaxFormFields.nrz640_F});

        // TaxFieldStateListener is created after the calculators and the age listeners, so it is
        // the last helper made here.
        new TaxFieldStateListener(this);

        // Links nrz897_R to the reference header with first index 0. The -1 values are passed unchanged.
        addNavigation(new NavigationTarget(TaxFormFields.nrz897_R.getKey(), -1, -1, -1),
          new NavigationTarget[] { new NavigationTarget(ReferenceFields.headerValue.getKey(), 0, -1, -1)});
    }
    
    /**
     * Rules are added in order. The four profession rules are warnings; the percentage,
     * representative and row rules do not call setWarning.
     */
    @Override
    public void buildValidationRules() {
        // The condition is cbDependant_ST being filled. RequiredField with false then checks
        // txProfession_ST.
        ValidationRule profession1 = new ValidationRule("La profession du contribuable n'est pas remplie.");
        profession1.setWarning(true);
        // Taxpayer rules depend on cbDependant_ST with txProfession_ST/txEmployeur1_ST, and spouse rules on cbDependant_EG with txProfession_EG/txEmployeur1_EG. These are the
        // same pairs bindReferences links to the taxpayer and spouse sections.
        profession1.addCondition(new FilledCondition(bindField(TaxFormFields.cbDependant_ST)));
        profession1.addCheck(new RequiredField(bindField(TaxFormFields.txProfession_ST), false));
        addRule(profession1);
        
        ValidationRule profession2 = new ValidationRule("Nom employeur du contribuable n'est pas remplie.");
        profession2.setWarning(true);
        profession2.addCondition(new FilledCondition(bindField(TaxFormFields.cbDependant_ST)));
        profession2.addCheck(new RequiredField(bindField(TaxFormFields.txEmployeur1_ST), false));
        addRule(profession2);
        
        ValidationRule profession3 = new ValidationRule("La profession du conjoint n'est pas remplie.");
        profession3.setWarning(true);
        profession3.addCondition(new FilledCondition(bindField(TaxFormFields.cbDependant_EG)));
        profession3.addCheck(new RequiredField(bindField(TaxFormFields.txProfession_EG), false));
        addRule(profession3);
        
        ValidationRule profession4 = new ValidationRule("Nom employeur du conjoint n'est pas remplie.");
        profession4.setWarning(true);
        profession4.addCondition(new FilledCondition(bindField(TaxFormFields.cbDependant_EG)));
        profession4.addCheck(new RequiredField(bindField(TaxFormFields.txEmployeur1_EG), false));
        addRule(profession4);        
        
        ValidationRule angestellte1 = new ValidationRule("Rubrique 2.2: la colonne pourcentage pour le contribuable n'est pas remplie.");
        // Triggered by nrPilier2_EG. The failing field liPilier2_prz_EG is also passed to markField(). The next three rules follow
        // the same pattern with nrPilier2_ST/liPilier2_prz_ST, nrPilier3b_EG/liPilier3b_prz_EG and nrPilier3b_ST/liPilier3b_prz_ST.
        angestellte1.addCondition(new FilledCondition(bindField(TaxFormFields.nrPilier2_EG)));
        angestellte1.addCheck(new RequiredField(bindField(TaxFormFields.liPilier2_prz_EG), false));
        angestellte1.markField(bindField(TaxFormFields.liPilier2_prz_EG));
        addRule(angestellte1);        

        ValidationRule angestellte2 = new ValidationRule("Rubrique 2.2: la colonne pourcentage pour l'épouse n'est pas remplie.");
        angestellte2.addCondition(new FilledCondition(bindField(TaxFormFields.nrPilier2_ST)));
        angestellte2.addCheck(new RequiredField(bindField(TaxFormFields.liPilier2_prz_ST), false));
        angestellte2.markField(bindField(TaxFormFields.liPilier2_prz_ST));
        addRule(angestellte2);        

        ValidationRule solidarParts1 = new ValidationRule("Rubrique 2.4: la colonne pourcentage pour le contribuable n'est pas remplie.");
        solidarParts1.addCondition(new FilledCondition(bindField(TaxFormFields.nrPilier3b_EG)));
        solidarParts1.addCheck(new RequiredField(bindField(TaxFormFields.liPilier3b_prz_EG), false));        
        solidarParts1.markField(bindField(TaxFormFields.liPilier3b_prz_EG));
        addRule(solidarParts1);

        ValidationRule solidarParts2 = new ValidationRule("Rubrique 2.4: la colonne pourcentage pour l'épouse n'est pas remplie.");
        solidarParts2.addCondition(new FilledCondition(bindField(TaxFormFields.nrPilier3b_ST)));
        solidarParts2.addCheck(new RequiredField(bindField(TaxFormFields.liPilier3b_prz_ST), false));
        solidarParts2.markField(bindField(TaxFormFields.liPilier3b_prz_ST));
        addRule(solidarParts2);
        


        // This check is only registered when useRepresentativeFields() holds, like the fields it covers.
        if(AppContext.getInstance().useRepresentativeFields()) {
            // The condition holds when the FilledCondition over nr115, nr116 and nr117 is met.
            // RequiredOneOf then requires cb039 or cb040.
            ValidationRule a020oneoftwo1 = new ValidationRule("La case à cocher 'contribuable ou épouse' au point 2 de la page 4 de la déclaration n'est pas remplie.");
            a020oneoftwo1.addCondition(new FilledCondition(bindField(TaxFormFields.nr115),bindField(TaxFormFields.nr116), bindField(TaxFormFields.nr117)));
            a020oneoftwo1.addCheck(new RequiredOneOf(bindField(TaxFormFields.cb039), bindField(TaxFormFields.cb040)));
            addRule(a020oneoftwo1);
        }

        // RowValidator asks the factory for one rule per row of tbz680, passing that row's index.
        new RowValidator(this, bindField(TaxFormFields.tbz680))
        .forEachRow(new RowRuleFactory() {                
            // A new rule is built for each row index, with the cells of that row only.
            @Override
            public Rule createRule(int row) {                    
                // Auto, moto, etc, en ligne
                ValidationRule automoto = new ValidationRule();
                // The row rule applies when column txz680_Modele or nrz680 of that tbz680 row is set while both nrz680_Acquisition
                // and cbz680_Leasing are empty.
                automoto.addCondition(new FilledCondition(
                        SpouseAndDependantsPage.this.bindField(TaxFormFields.tbz680).getCell(row, TaxFormFields.txz680_Modele),
                        SpouseAndDependantsPage.this.bindField(TaxFormFields.tbz680).getCell(row, TaxFormFields.nrz680)
                        ));
                automoto.addCheck(new RequiredOneOf(new BaseField[] {
                        SpouseAndDependantsPage.this.bindField(TaxFormFields.tbz680).getCell(row, TaxFormFields.nrz680_Acquisition),
                        SpouseAndDependantsPage.this.bindField(TaxFormFields.tbz680).getCell(row, TaxFormFields.cbz680_Leasing)}));
                // The row number marker and setRow both use the zero-based row index.
                automoto.setMarker(new RowNumberMarker(row));
                automoto.setRow(row);
                // The message goes through rowRule, which attaches a "row" value of row + 1, so
                // row 0 is reported as row 1.
                automoto                .setMessage(rowRule("Point 5.3 Auto, moto, etc, en ligne {0}, - Colonne 3 "
                        + "\"prix d''acquisition\" ou Colonne 4 \"leasing\" non remplie " , row));
                return automoto;
            }
            
        });
        
        
        // per Child
        addRule(new IncompleteRowsRule(bindField(TaxFormFields.table001), "Informations incomplètes pour la(les) personne(s) à charge."));
    }

    /**
     * Wraps the text with a DateValueTarget named "row" holding index + 1. Index 4 gives 5.
     */
    final ErrorMessage rowRule(String message, int index) {
        return new ErrorMessage(message, new BaseField[] {new DateValueTarget("row", (index + 1))});
    }

    /**
     * Three import passes share one importer from getLinkedImporter(child). Each pass ends with
     * applyImport(imp, n) for n = 1, 2, 3, with reset() between passes.
     */
    @Override
    public void importLastYear(ValueModule child, ImportSettings context) {
        ValueImporter imp = getLinkedImporter(child);

        if(AppContext.getInstance().isExtendedMode()) {
            // Alimony data is mapped only in extended mode. If the mapper reports true, sections 2
            // and 3 of "GH" are passed to refreshModuleAt(); the child mapper below does the same for section 1.
            if (new AlimonyMapper(getOwner()) {
                        // Copies the listed fields of entry i of handle s into the alimony data.
                        @Override
                        protected void mapBasics(ArrayHandle s, int i) {
                            copyField(s, i, "uuid");
                            copyField(s, i, "firstName");
                            copyField(s, i, "lastName");
                            copyField(s, i, "address");
                            copyField(s, i, "type");
                            copyField(s, i, "receiverP1");
                            copyField(s, i, "receiverP2");
                            // separationDate is copied only when the tax year is above 2015.
                            if(AppContext.getInstance().getTaxYear() > 2015) {
                                copyField(s, i, "separationDate");
                            }

                        }
                    }
                    .execute(child.getOwner().getDocumentModel())) {
            // A true result from the alimony mapper marks the importer active. Sections 2 and 3
            // are then refreshed.
            imp.setActive(true);
            refreshModuleAt(getNamespace(), -1, 2);
            refreshModuleAt(getNamespace(), -1, 3);
            }
        }

        // The child mapper runs in both modes. The flag true is passed to its constructor
        // unchanged.
        if (new ChildMapper(getOwner(), true)
        .execute(child.getOwner().getDocumentModel())) {
            imp.setActive(true);
            refreshModuleAt(getNamespace(), -1, 1);
        }

        // Section 1 is applied whatever the two mappers returned. reset() clears the importer
        // before the section 2 columns are queued.
        applyImport(imp, 1);
        imp.reset();

        // txz140 is imported in every mode, ahead of the percentage fields.
        imp.importColumn(TaxFormFields.txz140);
        if(AppContext.getInstance().isExtendedMode()) {
            // The four percentage fields are wrapped in setOverwrite(true)/setOverwrite(false) and imported only
            // in extended mode. The same fields are bound only in extended mode in createBindings.
            imp.setOverwrite(true);
            imp.importColumn(TaxFormFields.liPilier2_prz_EG); 
            imp.importColumn(TaxFormFields.liPilier2_prz_ST); 
            imp.importColumn(TaxFormFields.liPilier3b_prz_EG); 
            imp.importColumn(TaxFormFields.liPilier3b_prz_ST);
            // Overwrite is turned off again, so the columns that follow are imported without it.
            imp.setOverwrite(false);
        }

        imp.importColumn(TaxFormFields.txz560);
        imp.importColumn(TaxFormFields.txz620);

        // The four linked columns are the same cells that the per-row rule on tbz680 checks.
        // build() completes the link after all columns are added.
        LinkBuilder link = new LinkBuilder(imp, TaxFormFields.tbz680);
        link.addColumn(TaxFormFields.txz680_Modele);
        link.addColumn(TaxFormFields.nrz680);
        link.addColumn(TaxFormFields.nrz680_Acquisition);
        link.addColumn(TaxFormFields.cbz680_Leasing);
        link.build();

        imp.importColumn(TaxFormFields.txz700);
        imp.importColumn(TaxFormFields.txz780); 

        // Section 2 is applied, then the importer is reset before the representative fields and
        // table001.
        applyImport(imp, 2);
        imp.reset();

        // These five representative columns are imported only when useRepresentativeFields()
        // holds, the same flag that enables nr115 and nr122 in initDefaults.
        if(AppContext.getInstance().useRepresentativeFields()) {
            imp.importColumn(TaxFormFields.tx035);
            imp.importColumn(TaxFormFields.dt012);

            imp.importColumn(TaxFormFields.tx036);
            imp.importColumn(TaxFormFields.dt013);
            imp.importColumn(TaxFormFields.dt014);

        }

        // Six columns of table001 are linked. cb037 and cb038 are the pair that buildBindings
        // binds through one shared converter.
        LinkBuilder link7 = new LinkBuilder(imp, TaxFormFields.table001);
        link7.addColumn(TaxFormFields.cb035);
        link7.addColumn(TaxFormFields.tx049);               
        link7.addColumn(TaxFormFields.nr133);
        link7.addColumn(TaxFormFields.tx050);               
        link7.addColumn(TaxFormFields.cb037);
        link7.addColumn(TaxFormFields.cb038);
        // Rows marked for skipping are left out of the table001 import.
        link7.setRowFilter(new SkipMarkedRowFilter());        
        link7.build();               

        // Section 3 is applied last, with no reset after it.
        applyImport(imp, 3);

    }

    /**
     * Reads the "GHS" form; without it nothing is imported. Pages 0, 1 and 2 feed sections 1, 2
     * and 3. A missing page skips only its own section.
     */
    @Override
    public void importLastYear(TaxDocument doc, ImportSettings dc) {
        FormSheet ds = doc.getForm("GHS");
        if(ds == null)
            return;
        // One table importer serves all three pages. reset() at the start of each page drops
        // values queued for the page before.
        TableImporter imp = getTableImporter();

        // taxpayer
        FormSheetPage dp = ds.getPage(0);
        if(dp != null) {
            imp.reset();

            // Writes N001 into headerValue of the reference form, not a field of this page.
            imp.setValueFromRow(taxData.linkCommonFields().bindField(ReferenceFields.headerValue), dp.getField("N001"));            
            // Runs right after N001 has been imported into reference field headerValue, so the check digit
            // matches the imported value.
            taxData.linkCommonFields().refreshFields();            
            // A020 to A023 fill the four taxpayer activity checkboxes that bindReferences joins to
            // the activity-type choice. A031 to A034 do the same for the spouse.
            imp.setValueFromRow(bindField(TaxFormFields.cbDependant_ST), dp.getField("A020"));
            imp.setValueFromRow(bindField(TaxFormFields.cbIndependant_ST), dp.getField("A021"));
            imp.setValueFromRow(bindField(TaxFormFields.cbRentier_ST), dp.getField("A022"));
            imp.setValueFromRow(bindField(TaxFormFields.cbEtudiantApprentiAutre_ST), dp.getField("A023"));            
            imp.setValueFromRow(bindField(TaxFormFields.txEmployeur2_ST), dp.getField("A086"));                                            

            // spouse
            imp.setValueFromRow(bindField(TaxFormFields.cbDependant_EG), dp.getField("A031"));
            imp.setValueFromRow(bindField(TaxFormFields.cbIndependant_EG), dp.getField("A032"));
            imp.setValueFromRow(bindField(TaxFormFields.cbRentier_EG), dp.getField("A033"));
            imp.setValueFromRow(bindField(TaxFormFields.cbEtudiantApprentiAutre_EG), dp.getField("A034"));
            imp.setValueFromRow(bindField(TaxFormFields.txEmployeur2_EG), dp.getField("A087"));                 

            // kids
            loadPersons(doc, dc);

            // Runs after loadPersons, so section 1 is applied once the person list has been filled
            // from the same form.
            this.applyImport(imp, 1);
        }

        // Page index 1 feeds section 2.
        FormSheetPage dp2 = ds.getPage(1);
        if(dp2 != null) {
            imp.reset();

            if(dp2 != null) {
                // Page 1 keys map to one field each: A000 to txz140, N033/N035/N041/N043 to the
                // four percentage fields, A001/A002 to txz560/txz620.
                imp.setValueFromRow(bindField(TaxFormFields.txz140), dp2.getField("A000"));
                imp.setValueFromRow(bindField(TaxFormFields.liPilier2_prz_EG), dp2.getField("N033"));
                imp.setValueFromRow(bindField(TaxFormFields.liPilier2_prz_ST), dp2.getField("N035"));
                imp.setValueFromRow(bindField(TaxFormFields.liPilier3b_prz_EG), dp2.getField("N041"));
                imp.setValueFromRow(bindField(TaxFormFields.liPilier3b_prz_ST), dp2.getField("N043"));

                imp.setValueFromRow(bindField(TaxFormFields.txz560), dp2.getField("A001"));
                imp.setValueFromRow(bindField(TaxFormFields.txz620), dp2.getField("A002"));
            }
            
            // Only column 4 of table A007 is passed for the tbz680 rows.
            imp.importRows(bindField(TaxFormFields.tbz680), dp2.getField("A007"), new int[] {4});
            
            // A004 and A005 fill txz700 and txz780 after the tbz680 rows.
            imp.setValueFromRow(bindField(TaxFormFields.txz700), dp2.getField("A004"));
            imp.setValueFromRow(bindField(TaxFormFields.txz780), dp2.getField("A005"));

            this.applyImport(imp, 2);
        }

        // Page index 2 feeds section 3, where table001 lives.
        FormSheetPage dp3 = ds.getPage(2);
        if(dp3 != null) {
            imp.reset();

            // Columns 1, 2, 3, 5 and 6 of table A033 go, in order, to tx049, nr133, tx050, cb037 and cb038. Column
            // 4 is not read. The two arrays must stay the same length and aligned.
            imp.importRowsAt(dp3.getField("A033"), bindField(TaxFormFields.table001), new FieldKey[] {TaxFormFields.tx049, TaxFormFields.nr133, TaxFormFields.tx050, TaxFormFields.cb037, TaxFormFields.cb038}, new int[] {1,2,3,5,6}, 0, -1);

            this.applyImport(imp, 3);

        }
    }

    /**
     * The page argument plays no part here; only the field argument is tested.
     */
    @Override
    public boolean isPageEnabled(int page, int field) {
        // Only field 2 can be enabled, and only when isEmpty() is true for all listed fields including
        // the table001 table. Every other field gets false.
        if(field == 2) {
            return bindField(TaxFormFields.cb027).isEmpty() && bindField(TaxFormFields.cb028).isEmpty() && bindField(TaxFormFields.cb029).isEmpty() && bindField(TaxFormFields.cb030).isEmpty() && bindField(TaxFormFields.cb031).isEmpty()
                    && bindField(TaxFormFields.cb032).isEmpty() && bindField(TaxFormFields.cb033).isEmpty() && bindField(TaxFormFields.cb034).isEmpty() && bindField(TaxFormFields.table001).isEmpty();
        }
        return false;
    }

    /**
     * A null field counts as no. Only two exact strings count as yes, so any other value,
     * including blank, gives false.
     */
    private boolean isYes(FormField ff) {
        if(ff != null)
            return "ü".equals(ff.getValue()) || "1".equals(ff.getValue());
        return false;
        }

    /**
     * Fetches the "GHS" form and the table importer again on its own. Person rows come from table
     * A044 on page 0, then amount details come from page 2 for every person in the list.
     */
    private void loadPersons(TaxDocument doc, ImportSettings dc) {
        ChildrenTaxForm persons = taxData.getTaxCalcSection();
        FormSheet ds = doc.getForm("GHS");
        if(ds == null)
            return;

        // Whether this is the same importer instance as the caller's depends on
        // getTableImporter().
        TableImporter imp = getTableImporter();

        // Counts rows written. Entries already in the list are overwritten from index 0 rather
        // than appended after.
        int personIdx = 0;
        FormSheetPage dp = ds.getPage(0);
        if(dp != null) {
            imp.reset();

            // A044 is cast to FormTable. If the field is missing, no rows are read, but the page 2
            // loop below still runs.
            FormTable dt = (FormTable)dp.getField("A044");
            if(dt != null) {
                for(int rowIdx = 0; rowIdx < dt.getRowCount(); rowIdx++) {
                    // Grows the person list one entry at a time so index personIdx exists before
                    // the row is written. With an empty list, row 0 calls addEntry() once, and row 1
                    // calls it again.
                    if(persons.size() < (personIdx + 1))
                        persons.addEntry();

                    // Fills the entry first, then passes it to updateRow at the same index.
                    fillPersonRow(imp, (TaxFormKi)persons.getEntryAt(personIdx), dt, rowIdx);
                    persons.updateRow(persons.getEntryAt(personIdx), personIdx);
                    ++personIdx;
                }
            }
            
            // Loops over persons.size(), which includes entries that were in the list before this
            // import. A missing page 2 skips the loop.
            FormSheetPage dp3 = ds.getPage(2);
            for(int childIdx = 0; dp3 != null && childIdx < persons.size(); childIdx++) {
                TaxFormKi person = (TaxFormKi)persons.getEntryAt(childIdx);
                
                // firstAmountFlag takes precedence. A person with both amount flags set gets only the
                // A086/A087/A006 values.
                if(person.bindField(KiFieldKeys.firstAmountFlag).isChecked()) {
                    person.bindField(KiFieldKeys.amountChoice1).setChecked(isYes(dp3.getField("A086")));
                    person.bindField(KiFieldKeys.amountChoice2).setChecked(isYes(dp3.getField("A087")));
                    // A006 and A009 are null-checked before getValue(); A086 and A087 go through
                    // isYes, which handles null.
                    if(dp3.getField("A006") != null)
                        person.bindField(KiFieldKeys.amountNote).setText(dp3.getField("A006").getValue());
                } else if(person.bindField(KiFieldKeys.secondAmountFlag).isChecked()) { 
                    if(dp3.getField("A009") != null)
                        person.bindField(KiFieldKeys.amountNote).setText(dp3.getField("A009").getValue());
                } 
                
            }                                
            
            // Applies the queued importer values to section 1. The flag and note fields above are
            // set directly on the person, not through the importer.
            this.applyImport(imp, 1);
        }

    }

    /**
     * Reads cells 1 to 13 of one A044 row. Cells 1 to 4 go through the importer; the rest set
     * person checkboxes or the first amountTable row directly.
     */
    private void fillPersonRow(TableImporter imp, TaxFormKi person, FormTable dt, int rowIdx) {
        imp.setValueFromString(person.bindField(KiFieldKeys.name), dt.getCell(rowIdx, 1));
        imp.setValueFromString(person.bindField(KiFieldKeys.birthDate), dt.getCell(rowIdx, 2));
        imp.setValueFromString(person.bindField(KiFieldKeys.relation), dt.getCell(rowIdx, 3));
        imp.setValueFromString(person.bindField(KiFieldKeys.column5), dt.getCell(rowIdx, 4));

        // Passes column6No as the first argument and column6Yes as the second. Through setYesNo,
        // "non" checks column6No and clears column6Yes, and "oui" does the reverse.
        String solidar1 = dt.getCell(rowIdx, 5);
        setYesNo(solidar1, person.bindField(KiFieldKeys.column6No), person.bindField(KiFieldKeys.column6Yes));

        // "oui" checks column7Yes and "non" checks column7No. Neither case clears the other box.
        String kinderzins = dt.getCell(rowIdx, 6);
        setOuiOnly(kinderzins, person.bindField(KiFieldKeys.column7Yes), person.bindField(KiFieldKeys.column7No));

        // Cells 7, 8 and 13 carry category letters for the taxpayer, spouse and dependant columns.
        String taxpayerCat = dt.getCell(rowIdx, 7);
        setTaxpayerCategory(taxpayerCat, person);

        String spouseCat = dt.getCell(rowIdx, 8);
        setSpouseCategory(spouseCat, person);

        String dependantsCat = dt.getCell(rowIdx, 13);
        setDependantCategory(dependantsCat, person);

        // Cells 9 and 10 make the first pair and cells 11 and 12 the second. A value counts only
        // when it is neither null nor empty.
        String oldBalkId = dt.getCell(rowIdx, 9);
        String oldEntryId = dt.getCell(rowIdx, 10);

        String oldBalkId2 = dt.getCell(rowIdx, 11);
        String oldEntryId2 = dt.getCell(rowIdx, 12);

        // Columns 9 and 10 set firstAmountFlag, and columns 11 and 12 set secondAmountFlag. loadPersons later uses
        // these flags to decide which page 3 fields (A086/A087/A006 or A009) go to the person.
        if((oldBalkId != null && !"".equals(oldBalkId)) || (oldEntryId != null && !"".equals(oldEntryId))) {
            person.bindField(KiFieldKeys.firstAmountFlag).setChecked(true);
            if(oldBalkId != null && !"".equals(oldBalkId)) {
                // The text is parsed as a double and divided by 12, so "1200" gives a monthly
                // amount of 100.0. A value that does not parse throws NumberFormatException.
                double d = new Double(oldBalkId);
                person.bindField(KiFieldKeys.amountTable).getCell(0, KiFieldKeys.monthlyAmount).setValue(d / 12.0);

            }

            // Writes the same monthlyAmount cell as cell 9. When both are filled, the cell 10
            // value is written last.
            if(oldEntryId != null && !"".equals(oldEntryId)) {
                double d = new Double(oldEntryId);
                person.bindField(KiFieldKeys.amountTable).getCell(0, KiFieldKeys.monthlyAmount).setValue(d / 12.0);

            }
        }

        // The second pair sets secondAmountFlag and writes the same monthlyAmount cell, after the
        // first pair.
        if((oldBalkId2 != null && !"".equals(oldBalkId2)) || (oldEntryId2 != null && !"".equals(oldEntryId2))) {
            person.bindField(KiFieldKeys.secondAmountFlag).setChecked(true);
            
            if(oldBalkId2 != null && !"".equals(oldBalkId2)) {
                double d = new Double(oldBalkId2);
                person.bindField(KiFieldKeys.amountTable).getCell(0, KiFieldKeys.monthlyAmount).setValue(d / 12.0);
            }
            
            if(oldEntryId2 != null && !"".equals(oldEntryId2)) {
                double d = new Double(oldEntryId2);
                person.bindField(KiFieldKeys.amountTable).getCell(0, KiFieldKeys.monthlyAmount).setValue(d / 12.0);
            }
        }

        // Clears the firstDate and secondDate of the first amountTable row after each imported person row.
        person.bindField(KiFieldKeys.amountTable).getCell(0, KiFieldKeys.firstDate).setValue((Date)null);
        person.bindField(KiFieldKeys.amountTable).getCell(0, KiFieldKeys.secondDate).setValue((Date)null);
    }

    /**
     * "non" checks the first cell and clears the second; "oui" does the reverse. Null or any other
     * text leaves both cells unchanged.
     */
    private void setYesNo(String ynValue, BooleanCell yesFF, BooleanCell noFF) {
        if("non".equals(ynValue)) {
            yesFF.setChecked(true);
            noFF.setChecked(false);
        } else if("oui".equals(ynValue)) {
            yesFF.setChecked(false);
            noFF.setChecked(true);
        }
    }

    /**
     * Only sets checkboxes and never clears one, so a value already checked stays checked. Null or
     * any other text changes nothing.
     */
    private void setOuiOnly(String ynValue, BooleanCell yesFF, BooleanCell noFF) {
        if("oui".equals(ynValue)) {
            yesFF.setChecked(true);
        } else if("non".equals(ynValue)) {
            noFF.setChecked(true);
        }
    }

    /**
     * "C", "A" and "D" each check one column8 box. Other values, including null, change nothing.
     */
    private void setTaxpayerCategory(String cat, TaxFormKi p) {
        if("C".equals(cat)) {
            p.bindField(KiFieldKeys.column8C).setChecked(true);
        } else if("A".equals(cat)) {
            p.bindField(KiFieldKeys.column8A).setChecked(true);
        } else if("D".equals(cat)) {
            p.bindField(KiFieldKeys.column8D).setChecked(true);
        }
    }

    /**
     * Same letter mapping as the taxpayer, but on the column9 boxes.
     */
    private void setSpouseCategory(String cat, TaxFormKi p) {
        if("C".equals(cat)) {
            p.bindField(KiFieldKeys.column9C).setChecked(true);
        } else if("A".equals(cat)) {
            p.bindField(KiFieldKeys.column9A).setChecked(true);
        } else if("D".equals(cat)) {
            p.bindField(KiFieldKeys.column9D).setChecked(true);
        }
    }

    /**
     * Only "C" and "A" are mapped for the dependant column. "D" and other values change nothing.
     */
    private void setDependantCategory(String cat, TaxFormKi p) {
        if("C".equals(cat)) {
            p.bindField(KiFieldKeys.column14C).setChecked(true);
        } else if("A".equals(cat)) {
            p.bindField(KiFieldKeys.column14A).setChecked(true);
        }
    }

    /**
     * Passes this page twice, once for each of the two roles the sheet takes, plus the shared
     * reference form.
     */
    @Override
    public ReportBuilder createReportBuilder() {
        return new TaxDeclarationSheet(this, this, taxData.linkCommonFields());
    }

    /**
     * The document name is the fixed string "1".
     */
    @Override
    public String getDocumentName() {
        return "1";
    }

    /**
     * Builds an anonymous FormBindings subclass whose instance initializer sets every mode.
     * map(context) then turns those settings into the returned list.
     */
    @Override
    public List<Binding> buildBindings(DataSession dataSession, BindingFactory bindingFactory, DataContext context) {

        return new FormBindings(this, dataSession, bindingFactory) {{
            // fields[0] and fields[1] are cb037 and cb038. Each gets a two-way spec with the
            // shared converter and its own key.
            FieldKey[] fields = new FieldKey[]{TaxFormFields.cb037, TaxFormFields.cb038};
            // One converter serves both cb037 and cb038 on the table001 table, so the two fields are bound
            // two-way through the same instance.
            YesNoValueConverter converter = new YesNoValueConverter(SpouseAndDependantsPage.this.bindField(TaxFormFields.table001), TaxFormFields.cb037, TaxFormFields.cb038);
            setMode(fields[0], new FieldBindingSpec(BindingMode.TwoWay, converter, fields[0]));
            setMode(fields[1], new FieldBindingSpec(BindingMode.TwoWay, converter, fields[1]));
            
            // The default mode covers every field not set below. The FIELD_MODE overrides that
            // follow replace it for the keys they name.
            setDefaultMode(FieldBindingSpec.DEFAULT_MODE);            
            setMode(TaxFormFields.nrz460_EG, FieldBindingSpec.FIELD_MODE);
            setMode(TaxFormFields.nrz460_ST, FieldBindingSpec.FIELD_MODE);
            setMode(TaxFormFields.nrz890_R, FieldBindingSpec.FIELD_MODE);
            setMode(TaxFormFields.nrz897_R, FieldBindingSpec.FIELD_MODE);
            setMode(TaxFormFields.nrz995_R, FieldBindingSpec.FIELD_MODE);
            setMode(TaxFormFields.nrz1115_R, FieldBindingSpec.FIELD_MODE);
            // table001 uses FIELD_MODE as a whole, beside the converter specs set for its cb037
            // and cb038 columns.
            setMode(TaxFormFields.table001, FieldBindingSpec.FIELD_MODE);
            // These bindings exist only in extended mode.
            if(AppContext.getInstance().isExtendedMode()) {
                // These FIELD_MODE settings apply only in extended mode, including the dt012 to
                // dt014 dates watched by the age listeners.
                setMode(TaxFormFields.nr122, FieldBindingSpec.FIELD_MODE);
                setMode(TaxFormFields.nr123, FieldBindingSpec.FIELD_MODE);
                setMode(TaxFormFields.nr124, FieldBindingSpec.FIELD_MODE);
                setMode(TaxFormFields.nr125, FieldBindingSpec.FIELD_MODE);
                setMode(TaxFormFields.dt013, FieldBindingSpec.FIELD_MODE);
                setMode(TaxFormFields.nr129, FieldBindingSpec.FIELD_MODE);
                setMode(TaxFormFields.dt014, FieldBindingSpec.FIELD_MODE);
                setMode(TaxFormFields.tx036, FieldBindingSpec.FIELD_MODE);
                setMode(TaxFormFields.tx035, FieldBindingSpec.FIELD_MODE);
                setMode(TaxFormFields.nr115, FieldBindingSpec.FIELD_MODE);
                setMode(TaxFormFields.nr116, FieldBindingSpec.FIELD_MODE);
                setMode(TaxFormFields.nr117, FieldBindingSpec.FIELD_MODE);
                setMode(TaxFormFields.nr118, FieldBindingSpec.FIELD_MODE);
                setMode(TaxFormFields.dt012, FieldBindingSpec.FIELD_MODE);
                setMode(TaxFormFields.nrz1200_Repartition_R, FieldBindingSpec.FIELD_MODE);
                setMode(TaxFormFields.nrz1200_Repartition_F, FieldBindingSpec.FIELD_MODE);
            }
            
            // Bound one way toward the source, so changes to li004 are written back but not pushed to
            // the view.
            setMode(TaxFormFields.li004, new FieldBindingSpec(BindingMode.OneWayToSource, new AbstractValueConverter(), SpouseAndDependantsPage.this.bindField(TaxFormFields.li004)));
            
        }}.map(context);
    }

    /**
     * Returns null when "GH/Table000" is not stored. In recording mode the key is removed from the
     * store, but the table object already read is still returned to the caller.
     */
    public TableModel getTable(boolean recording) {

        // The key is fixed, so each call looks up the same table.
        final String tbl = "GH/Table000";

        if(! hasValue(tbl))
            return null;

        TableModel tm = getTableByKey(tbl);
        // In recording mode, removeValue() is applied to tm.getKey() before the table is returned.
        if(recording)
            removeValue(tm.getKey());
        return tm;
    }

}
