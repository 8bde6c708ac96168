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
import unnamed.BindingSpec2;
import unnamed.BooleanCell;
import unnamed.ChildMapper;
import unnamed.Configurable;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.DateValueTarget;
import unnamed.DayCount;
import unnamed.DoubleValue;
import unnamed.Exportable2;
import unnamed.FieldKey;
import unnamed.RequiredField;
import unnamed.FieldKey;
import unnamed.FieldPaths;
import unnamed.FieldRef;
import unnamed.RowMarker;
import unnamed.FormField;
import unnamed.FormPage2;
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

public class SpouseAndDependantsPage extends BindingPage implements Bindable, Configurable, Exportable2 {
    
    private static final Logger logger = Logger.getLogger(SpouseAndDependantsPage.class.getName()); 
    
    @Override
    public String getNamespace() {
        return "GH";
    }
    
    TaxData taxData;
    
    @Override
    public void onDataLoaded(boolean currentYear){
        // One-time move for the 2015 year only. Each old telephone value is copied to eH/eI, then
        // its key is passed to r(), so a later load where f() is false skips the block.
        if(AppContext.getInstance().getTaxYear() == 2015) {
            String oldField1 = "GH/NrTelefon1";
            if(f(oldField1)){
                DateValueTarget oldtelephone1 = o(oldField1);
                if(!oldtelephone1.e())
                    a(GhFields.eH).g(DayCount.b("000"+oldtelephone1.aL(), 3));
                r(oldField1);
            }
            String oldField2 = "GH/NrTelefon2";
            if(f(oldField2)){
                DateValueTarget oldtelephone1 = o(oldField2);
                if(!oldtelephone1.e())
                    a(GhFields.eI).g(oldtelephone1.aL()+"");
                r(oldField2);
            }
        }
        a(GhFields.bM).m(true);
        
        // These handles are assigned here, not in the constructor, so they are null until
        // onDataLoaded has run.
        spouseSection = a(GhFields.bD);
        taxpayerSection = a(GhFields.bC);
        dependantsSection = a(GhFields.bG);
        summarySection = a(GhFields.bM);
        incomeSection = a(GhFields.bL);
        
        s(UPGRADE_VERSION_KEY);
        
        // Outside the current year, the value stored under UPGRADE_VERSION_KEY is reset to 0.0.
        if(!currentYear){
            getTotalSection().b(0.0);
        }
    }
    
    public DoubleValue spouseSection;
    
    public DoubleValue taxpayerSection;
    
    public DoubleValue dependantsSection;

    public DoubleValue summarySection;
    
    public DoubleValue incomeSection;
    
    /**
     * Built from the "GH" form code, matching getFormCode.
     */
    public static final String UPGRADE_VERSION_KEY = FieldPaths.a("GH", "__domainModelBinderUpgradeVersion");
    
    public DoubleValue getTotalSection() {
        return n(UPGRADE_VERSION_KEY);
    }
    
    public SpouseAndDependantsPage(TaxData taxData2) {
        super(taxData2, (byte)2);
        taxData = taxData2;
    }
    
    @Override
    public void bindReferences() {
        TaxReferenceForm ref = taxData.linkCommonFields();
        
        ref.a(ref.getMandantsleiterSachbearbeiter(), a(GhFields.dL));        
        ref.b(ref.getClassification(), a(GhFields.eh));
        a(-1, a(GhFields.eh), new BaseField[] {ref.getClassification()});        
        ref.c(ref.r().b(), a(GhFields.ei));

        // referenz Nr part 1 + 2
        ref.c(ref.getReferenceNrPart1(), a(GhFields.eC));
        ref.c(ref.getReferenceNrPart2(), a(GhFields.eD));
        
        ref.c(ref.a(ReferenceFields.M), a(GhFields.eE));
        
        // The classement number is also bound to eh above. Both fields follow the same source.
        ref.b(ref.getClassification(), a(GhFields.dW));
        ref.b(ref.r().b(), a(GhFields.dX));
        // Lines 0 to 6 of the "NamesAddr7" block go to dM through dS in order.
        AddressMap names = ref.getAddress().a("NamesAddr7");
        ref.b(names.a(0), a(GhFields.dM));
        ref.b(names.a(1), a(GhFields.dN));
        ref.b(names.a(2), a(GhFields.dO));
        ref.b(names.a(3), a(GhFields.dP));
        ref.b(names.a(4), a(GhFields.dQ));
        ref.b(names.a(5), a(GhFields.dR));
        ref.b(names.a(6), a(GhFields.dS));

        // With N(), the representative fields come from separate getters on p(). Otherwise they
        // come from lines 0 to 4 of the "RepAddr5" block. Both branches write the same five fields
        // el to ep.
        if(AppContext.getInstance().N()) {
            ref.b(ref.p().d(), a(GhFields.el));
            ref.b(ref.p().q(), a(GhFields.em));
            ref.b(ref.p().m(), a(GhFields.en));
            ref.b(ref.p().h(), a(GhFields.eo));
            ref.b(ref.p().x(), a(GhFields.ep));
        } else {
            AddressMap rep = ref.p().a("RepAddr5");
            ref.b(rep.a(0), a(GhFields.el));
            ref.b(rep.a(1), a(GhFields.em));
            ref.b(rep.a(2), a(GhFields.en));
            ref.b(rep.a(3), a(GhFields.eo));
            ref.b(rep.a(4), a(GhFields.ep));
        }
        
        ref.b(ref.p().y(), a(GhFields.eq));
        
        ref.b(ref.K(), a(GhFields.R));
        
        ref.b(ref.getPhonePrefix(), a(GhFields.eH));
        ref.b(ref.getPhoneNumber(), a(GhFields.eI));
        
        ref.b(ref.getPersonST().z(), a(GhFields.ea));
        
        ref.b(ref.getPersonST().o(), a(GhFields.ay));
        ref.b(ref.getPersonEG().o(), a(GhFields.ax));
        // The order of each array is its mapping. Positions in the taxpayer array (E, K, W, H)
        // line up with the spouse array (D, J, V, G), and the same holds for the two five-cell
        // arrays below.
        ref.a(new BooleanCell[] { a(GhFields.r), a(GhFields.S), a(GhFields.F), a(GhFields.X), a(GhFields.ab), a(GhFields.U) });
        ref.a(ref.getPersonST().c(), new BooleanCell[] {a(GhFields.E), a(GhFields.K), a(GhFields.W), a(GhFields.H) });
        ref.a(ref.getPersonEG().c(), new BooleanCell[] {a(GhFields.D), a(GhFields.J), a(GhFields.V), a(GhFields.G) });

        ref.b(ref.getPersonST().r(), a(GhFields.eB));
        ref.b(ref.getPersonEG().r(), a(GhFields.eA));
        ref.b(ref.getPersonST().s(), a(GhFields.ec));
        ref.b(ref.getPersonST().t(), a(GhFields.ee));

        ref.b(ref.getPersonEG().s(), a(GhFields.eb));
        ref.b(ref.getPersonEG().t(), a(GhFields.ed));

        ref.a(ref.getPersonST().q(), new BooleanCell[] {a(GhFields.B), a(GhFields.v), a(GhFields.z), a(GhFields.t), a(GhFields.x)});
        ref.a(ref.getPersonEG().q(), new BooleanCell[] {a(GhFields.A), a(GhFields.u), a(GhFields.y), a(GhFields.s), a(GhFields.w)});
        
    }
    
    @Override
    public void initDefaults() {
        a(GhFields.cu).s(AppContext.getInstance().N());
        a(GhFields.cv).s(AppContext.getInstance().N());
        a(GhFields.dk).s(AppContext.getInstance().N());
        a(GhFields.aN).s(AppContext.getInstance().N());
        
        a(GhFields.aT).s(AppContext.getInstance().N());
        
        new TaxButtonBar(this);
        new DateFieldValidator(this);
        
        new TaxCreditCalculator(this);
        new DeductionCalculator(this);
        // The calculators are constructed and not kept by the page.
        new BasicAllowanceCalculator(this, taxData.linkCommonFields().V(), taxData.A());
                
        // display a msg if birthdate for children < 18
        if(AppContext.getInstance().N()) {
            new ChildAgeWarningListener(this, a(GhFields.ao), 18);
            new ChildAgeWarningListener(this, a(GhFields.ap), 18);
            new ChildAgeWarningListener(this, a(GhFields.aq), 18);
        }
        
        a(GhFields.dE).H(true);
        a(GhFields.dE).a(new FieldKey[] {GhFields.cM});

        new TaxFieldStateListener(this);

        // Links dn to SharedFields.L with first index 0. The -1 values are passed unchanged.
        a(new FieldRef(GhFields.dn.a(), -1, -1, -1),
          new FieldRef[] { new FieldRef(SharedFields.L.a(), 0, -1, -1)});
    }
    
    @Override
    public void buildValidationRules() {
        ValidationRule profession1 = new ValidationRule("La profession du contribuable n'est pas remplie.");
        profession1.setWarning(true);
        // Taxpayer rules depend on E with eB/ec, and spouse rules on D with eA/eb. These are the
        // same pairs bindReferences links to the taxpayer and spouse sections.
        profession1.addCondition(new FilledCondition(a(GhFields.E)));
        profession1.addCheck(new RequiredField(a(GhFields.eB), false));
        addRule(profession1);
        
        ValidationRule profession2 = new ValidationRule("Nom employeur du contribuable n'est pas remplie.");
        profession2.setWarning(true);
        profession2.addCondition(new FilledCondition(a(GhFields.E)));
        profession2.addCheck(new RequiredField(a(GhFields.ec), false));
        addRule(profession2);
        
        ValidationRule profession3 = new ValidationRule("La profession du conjoint n'est pas remplie.");
        profession3.setWarning(true);
        profession3.addCondition(new FilledCondition(a(GhFields.D)));
        profession3.addCheck(new RequiredField(a(GhFields.eA), false));
        addRule(profession3);
        
        ValidationRule profession4 = new ValidationRule("Nom employeur du conjoint n'est pas remplie.");
        profession4.setWarning(true);
        profession4.addCondition(new FilledCondition(a(GhFields.D)));
        profession4.addCheck(new RequiredField(a(GhFields.eb), false));
        addRule(profession4);        
        
        ValidationRule angestellte1 = new ValidationRule("Rubrique 2.2: la colonne pourcentage pour le contribuable n'est pas remplie.");
        // Triggered by bt. The failing field aH is also passed to markField(). The next three rules follow
        // the same pattern with bu/aI, bx/aJ and by/aK.
        angestellte1.addCondition(new FilledCondition(a(GhFields.bt)));
        angestellte1.addCheck(new RequiredField(a(GhFields.aH), false));
        angestellte1.markField(a(GhFields.aH));
        addRule(angestellte1);        

        ValidationRule angestellte2 = new ValidationRule("Rubrique 2.2: la colonne pourcentage pour l'épouse n'est pas remplie.");
        angestellte2.addCondition(new FilledCondition(a(GhFields.bu)));
        angestellte2.addCheck(new RequiredField(a(GhFields.aI), false));
        angestellte2.markField(a(GhFields.aI));
        addRule(angestellte2);        

        ValidationRule solidarParts1 = new ValidationRule("Rubrique 2.4: la colonne pourcentage pour le contribuable n'est pas remplie.");
        solidarParts1.addCondition(new FilledCondition(a(GhFields.bx)));
        solidarParts1.addCheck(new RequiredField(a(GhFields.aJ), false));        
        solidarParts1.markField(a(GhFields.aJ));
        addRule(solidarParts1);

        ValidationRule solidarParts2 = new ValidationRule("Rubrique 2.4: la colonne pourcentage pour l'épouse n'est pas remplie.");
        solidarParts2.addCondition(new FilledCondition(a(GhFields.by)));
        solidarParts2.addCheck(new RequiredField(a(GhFields.aK), false));
        solidarParts2.markField(a(GhFields.aK));
        addRule(solidarParts2);
        


        // This check is only registered when N() holds, like the N()-only fields it covers.
        if(AppContext.getInstance().N()) {
            ValidationRule a020oneoftwo1 = new ValidationRule("La case à cocher 'contribuable ou épouse' au point 2 de la page 4 de la déclaration n'est pas remplie.");
            a020oneoftwo1.addCondition(new FilledCondition(a(GhFields.aN),a(GhFields.aO), a(GhFields.aP)));
            a020oneoftwo1.addCheck(new RequiredOneOf(a(GhFields.p), a(GhFields.q)));
            addRule(a020oneoftwo1);
        }

        new RowValidator(this, a(GhFields.dE))
        .forEachRow(new RowRuleFactory() {                
            @Override
            public Rule createRule(int row) {                    
                // Auto, moto, etc, en ligne
                ValidationRule automoto = new ValidationRule();
                // The row rule applies when column eM or cN of that dE row is set while both cO
                // and af are empty.
                automoto.addCondition(new FilledCondition(
                        SpouseAndDependantsPage.this.a(GhFields.dE).a(row, GhFields.eM),
                        SpouseAndDependantsPage.this.a(GhFields.dE).a(row, GhFields.cN)
                        ));
                automoto.addCheck(new RequiredOneOf(new BaseField[] {
                        SpouseAndDependantsPage.this.a(GhFields.dE).a(row, GhFields.cO),
                        SpouseAndDependantsPage.this.a(GhFields.dE).a(row, GhFields.af)}));
                automoto.setMarker((RowMarker) new RowNumberMarker(row));
                automoto.setRow(row);
                automoto                .setMessage((ErrorMessage) rowRule("Point 5.3 Auto, moto, etc, en ligne {0}, - Colonne 3 "
                        + "\"prix d''acquisition\" ou Colonne 4 \"leasing\" non remplie " , row));
                return automoto;
            }
            
        });
        
        
        // per Child
        addRule(new IncompleteRowsRule(a(GhFields.dz), "Informations incomplètes pour la(les) personne(s) à charge."));
    }

    /**
     * The row parameter is index + 1, so the first row (index 0) is reported as 1.
     */
    final ErrorMessage rowRule(String message, int index) {
        return new ErrorMessage(message, new BaseField[] {new DateValueTarget("row", (index + 1))});
    }

    @Override
    public void importLastYear(ValueModule child, ImportSettings context) {
        ValueImporter imp = c(child);

        if(AppContext.getInstance().O()) {
            // Alimony data is mapped only when O() holds. If the mapper reports true, sections 2
            // and 3 of "GH" are passed to a(); the child mapper below does the same for section 1.
            if (new AlimonyMapper(getOwner()) {
                        @Override
                        protected void mapBasics(ArrayHandle s, int i) {
                            copyField(s, i, "uuid");
                            copyField(s, i, "firstName");
                            copyField(s, i, "lastName");
                            copyField(s, i, "address");
                            copyField(s, i, "type");
                            copyField(s, i, "receiverP1");
                            copyField(s, i, "receiverP2");
                            // The separation date is copied only for years after 2015.
                            if(AppContext.getInstance().getTaxYear() > 2015) {
                                copyField(s, i, "separationDate");
                            }

                        }
                    }
                    .a(child.getOwner().cL())) {
            imp.a(true);
            a(getNamespace(), -1, 2);
            a(getNamespace(), -1, 3);
            }
        }

        if (new ChildMapper(getOwner(), true)
        .a(child.getOwner().cL())) {
            imp.a(true);
            a(getNamespace(), -1, 1);
        }

        // Sections are closed in order 1, 2, 3, like in loadValues. Each storeContext number must
        // match the page the fields before it came from.
        applyImport(imp, 1);
        imp.b();

        imp.a(GhFields.eJ);
        if(AppContext.getInstance().O()) {
            // The four percentage fields are wrapped in b(true)/b(false) and imported only when
            // O() holds. The same fields are bound only under O() in createBindings.
            imp.b(true);
            imp.a(GhFields.aH); 
            imp.a(GhFields.aI); 
            imp.a(GhFields.aJ); 
            imp.a(GhFields.aK);
            imp.b(false);
        }

        imp.a(GhFields.eK);
        imp.a(GhFields.eL);

        LinkBuilder link = new LinkBuilder(imp, GhFields.dE);
        link.a(GhFields.eM);
        link.a(GhFields.cN);
        link.a(GhFields.cO);
        link.a(GhFields.af);
        link.a();

        imp.a(GhFields.eN);
        imp.a(GhFields.eO); 

        applyImport(imp, 2);
        imp.b();

        if(AppContext.getInstance().N()) {
            imp.a(GhFields.dF);
            imp.a(GhFields.ao);

            imp.a(GhFields.dG);
            imp.a(GhFields.ap);
            imp.a(GhFields.aq);

        }

        LinkBuilder link7 = new LinkBuilder(imp, GhFields.dz);
        link7.a(GhFields.m);
        link7.a(GhFields.dH);               
        link7.a(GhFields.aY);
        link7.a(GhFields.dI);               
        link7.a(GhFields.n);
        link7.a(GhFields.o);
        // Rows marked for skipping are left out of the dz import.
        link7.a(new SkipMarkedRowFilter());        
        link7.a();               

        applyImport(imp, 3);

    }

    @Override
    public void importLastYear(TaxDocument doc, ImportSettings dc) {
        FormSheet ds = doc.b("GHS");
        // Without a "GHS" sheet, nothing is loaded. Each of pages 0 to 2 is imported only if
        // present.
        if(ds == null)
            return;
        TableImporter imp = bY();

        // taxpayer
        FormPage2 dp = ds.a(0);
        if(dp != null) {
            imp.b();

            imp.a((BaseField) taxData.linkCommonFields().a(ReferenceFields.L), dp.a("N001"));            
            // Runs right after N001 has been imported into reference field L, so the check digit
            // matches the imported value.
            taxData.linkCommonFields().updateCheckDigit();            
            imp.a(a(GhFields.E), dp.a("A020"));
            imp.a(a(GhFields.K), dp.a("A021"));
            imp.a(a(GhFields.W), dp.a("A022"));
            imp.a(a(GhFields.H), dp.a("A023"));            
            imp.a((BaseField) a(GhFields.ee), dp.a("A086"));                                            

            // spouse
            imp.a(a(GhFields.D), dp.a("A031"));
            imp.a(a(GhFields.J), dp.a("A032"));
            imp.a(a(GhFields.V), dp.a("A033"));
            imp.a(a(GhFields.G), dp.a("A034"));
            imp.a((BaseField) a(GhFields.ed), dp.a("A087"));                 

            // kids
            loadPersons(doc, dc);

            this.applyImport(imp, 1);
        }

        FormPage2 dp2 = ds.a(1);
        if(dp2 != null) {
            imp.b();

            if(dp2 != null) {
                imp.a((BaseField) a(GhFields.eJ), dp2.a("A000"));
                imp.a((BaseField) a(GhFields.aH), dp2.a("N033"));
                imp.a((BaseField) a(GhFields.aI), dp2.a("N035"));
                imp.a((BaseField) a(GhFields.aJ), dp2.a("N041"));
                imp.a((BaseField) a(GhFields.aK), dp2.a("N043"));

                imp.a((BaseField) a(GhFields.eK), dp2.a("A001"));
                imp.a((BaseField) a(GhFields.eL), dp2.a("A002"));
            }
            
            // Only column 4 of table A007 is passed for the dE rows.
            imp.a(a(GhFields.dE), dp2.a("A007"), new int[] {4});
            
            imp.a((BaseField) a(GhFields.eN), dp2.a("A004"));
            imp.a((BaseField) a(GhFields.eO), dp2.a("A005"));

            this.applyImport(imp, 2);
        }

        FormPage2 dp3 = ds.a(2);
        if(dp3 != null) {
            imp.b();

            // Columns 1, 2, 3, 5 and 6 of table A033 go, in order, to dH, aY, dI, n and o. Column
            // 4 is not read. The two arrays must stay the same length and aligned.
            imp.b(dp3.a("A033"), a(GhFields.dz), new FieldKey[] {GhFields.dH, GhFields.aY, GhFields.dI, GhFields.n, GhFields.o}, new int[] {1,2,3,5,6}, 0, -1);

            this.applyImport(imp, 3);

        }
    }

    @Override
    public boolean isPageEnabled(int page, int field) {
        // Only field 2 can be enabled, and only when e() is true for all listed fields including
        // the dz table. Every other field gets false.
        if(field == 2) {
            return a(GhFields.e).e() && a(GhFields.f).e() && a(GhFields.g).e() && a(GhFields.h).e() && a(GhFields.i).e()
                    && a(GhFields.j).e() && a(GhFields.k).e() && a(GhFields.l).e() && a(GhFields.dz).e();
        }
        return false;
    }

    private boolean isYes(FormField ff) {
        if(ff != null)
            return "ü".equals(ff.c()) || "1".equals(ff.c());
        return false;
        }

    private void loadPersons(TaxDocument doc, ImportSettings dc) {
        ChildrenTaxForm persons = taxData.getTaxCalcSection();
        FormSheet ds = doc.b("GHS");
        if(ds == null)
            return;

        TableImporter imp = bY();

        int personIdx = 0;
        FormPage2 dp = ds.a(0);
        if(dp != null) {
            imp.b();

            FormTable dt = (FormTable)dp.a("A044");
            if(dt != null) {
                for(int rowIdx = 0; rowIdx < dt.f(); rowIdx++) {
                    // Grows the person list one entry at a time so index personIdx exists before
                    // the row is written. With an empty list, row 0 calls x() once, and row 1
                    // calls it again.
                    if(persons.e() < (personIdx + 1))
                        persons.x();

                    fillPersonRow(imp, (TaxFormKi)persons.b(personIdx), dt, rowIdx);
                    ++personIdx;
                }
            }
            
            FormPage2 dp3 = ds.a(2);
            for(int childIdx = 0; childIdx < persons.e(); childIdx++) {
                TaxFormKi person = (TaxFormKi)persons.b(childIdx);
                
                // Flag d takes precedence. A person with both d and e set gets only the
                // A086/A087/A006 values.
                if(person.a(PersonFields.d).aK()) {
                    person.a(PersonFields.q).y(isYes(dp3.a("A086")));
                    person.a(PersonFields.r).y(isYes(dp3.a("A087")));
                    person.a(PersonFields.aY).g(dp3.a("A006").c());
                } else if(person.a(PersonFields.e).aK()) { 
                    person.a(PersonFields.aY).g(dp3.a("A009").c());
                } 
                
            }                                
            
            this.applyImport(imp, 1);
        }

    }

    private void fillPersonRow(TableImporter imp, TaxFormKi person, FormTable dt, int rowIdx) {
        imp.a((BaseField) person.a(PersonFields.ba), dt.a(rowIdx, 1));
        imp.a(person.a(PersonFields.x), dt.a(rowIdx, 2));
        imp.a((BaseField) person.a(PersonFields.aV), dt.a(rowIdx, 3));
        imp.a(person.a(PersonFields.y), dt.a(rowIdx, 4));

        String solidar1 = dt.a(rowIdx, 5);
        setYesNo(solidar1, person.a(PersonFields.f), person.a(PersonFields.g));

        String kinderzins = dt.a(rowIdx, 6);
        setOuiOnly(kinderzins, person.a(PersonFields.m), person.a(PersonFields.n));

        String taxpayerCat = dt.a(rowIdx, 7);
        setTaxpayerCategory(taxpayerCat, person);

        String spouseCat = dt.a(rowIdx, 8);
        setSpouseCategory(spouseCat, person);

        String dependantsCat = dt.a(rowIdx, 13);
        setDependantCategory(dependantsCat, person);

        String oldBalkId = dt.a(rowIdx, 9);
        String oldEntryId = dt.a(rowIdx, 10);

        String oldBalkId2 = dt.a(rowIdx, 11);
        String oldEntryId2 = dt.a(rowIdx, 12);

        // Columns 9 and 10 set flag d, and columns 11 and 12 set flag e. loadPersons later uses
        // these flags to decide which page 3 fields (A086/A087/A006 or A009) go to the person.
        if((oldBalkId != null && !"".equals(oldBalkId)) || (oldEntryId != null && !"".equals(oldEntryId))) {
            person.a(PersonFields.d).y(true);
            if(oldBalkId != null && !"".equals(oldBalkId)) {
                // Each non-empty amount in columns 9 to 12 is divided by 12, so "2400" becomes
                // 200.0. A non-numeric string makes new Double throw NumberFormatException, which
                // ends the load of this row and every row after it.
                double d = new Double(oldBalkId);
                person.a(PersonFields.aR).a(0, PersonFields.az).b(d / 12.0);

            }

            if(oldEntryId != null && !"".equals(oldEntryId)) {
                double d = new Double(oldEntryId);
                person.a(PersonFields.aR).a(0, PersonFields.az).b(d / 12.0);

            }
        }

        if((oldBalkId2 != null && !"".equals(oldBalkId2)) || (oldEntryId2 != null && !"".equals(oldEntryId2))) {
            person.a(PersonFields.e).y(true);
            
            if(oldBalkId2 != null && !"".equals(oldBalkId2)) {
                double d = new Double(oldBalkId2);
                person.a(PersonFields.aR).a(0, PersonFields.az).b(d / 12.0);
            }
            
            if(oldEntryId2 != null && !"".equals(oldEntryId2)) {
                double d = new Double(oldEntryId2);
                person.a(PersonFields.aR).a(0, PersonFields.az).b(d / 12.0);
            }
        }

        // Clears the v and w dates of the first aR row after each imported person row.
        person.a(PersonFields.aR).a(0, PersonFields.v).b((Date)null);
        person.a(PersonFields.aR).a(0, PersonFields.w).b((Date)null);
    }

    private void setYesNo(String ynValue, BooleanCell yesFF, BooleanCell noFF) {
        if("non".equals(ynValue)) {
            yesFF.y(true);
            noFF.y(false);
        } else if("oui".equals(ynValue)) {
            yesFF.y(false);
            noFF.y(true);
        }
    }

    /**
     * Only ever sets a cell to true. "oui" and "non" each touch one cell, and any other value
     * leaves both cells unchanged.
     */
    private void setOuiOnly(String ynValue, BooleanCell yesFF, BooleanCell noFF) {
        if("oui".equals(ynValue)) {
            yesFF.y(true);
        } else if("non".equals(ynValue)) {
            noFF.y(true);
        }
    }

    private void setTaxpayerCategory(String cat, TaxFormKi p) {
        // Unknown or null codes leave every category flag unchanged.
        if("C".equals(cat)) {
            p.a(PersonFields.c).y(true);
        } else if("A".equals(cat)) {
            p.a(PersonFields.b).y(true);
        } else if("D".equals(cat)) {
            p.a(PersonFields.h).y(true);
        }
    }

    private void setSpouseCategory(String cat, TaxFormKi p) {
        if("C".equals(cat)) {
            p.a(PersonFields.k).y(true);
        } else if("A".equals(cat)) {
            p.a(PersonFields.l).y(true);
        } else if("D".equals(cat)) {
            p.a(PersonFields.o).y(true);
        }
    }

    private void setDependantCategory(String cat, TaxFormKi p) {
        // Dependants only know codes C and A. D is ignored here.
        if("C".equals(cat)) {
            p.a(PersonFields.j).y(true);
        } else if("A".equals(cat)) {
            p.a(PersonFields.i).y(true);
        }
    }

    @Override
    public ReportBuilder createReportBuilder() {
        return new TaxDeclarationSheet(this, this, taxData.linkCommonFields());
    }

    @Override
    public String getDocumentName() {
        return "1";
    }

    @Override
    public List<Binding> buildBindings(DataSession dataSession, BindingFactory bindingFactory, DataContext context) {

        return new FormBindings(this, dataSession, bindingFactory) {{
            FieldKey[] fields = new FieldKey[]{GhFields.n, GhFields.o};
            // One converter serves both n and o on the dz table, so the two fields are bound
            // two-way through the same instance.
            YesNoValueConverter converter = new YesNoValueConverter(SpouseAndDependantsPage.this.a(GhFields.dz), GhFields.n, GhFields.o);
            a(fields[0], new BindingSpec2(BindingMode.TwoWay, converter, fields[0]));
            a(fields[1], new BindingSpec2(BindingMode.TwoWay, converter, fields[1]));
            
            a(BindingSpec2.b);            
            a(GhFields.cu, BindingSpec2.a);
            a(GhFields.cv, BindingSpec2.a);
            a(GhFields.dk, BindingSpec2.a);
            a(GhFields.dn, BindingSpec2.a);
            a(GhFields.dy, BindingSpec2.a);
            a(GhFields.bA, BindingSpec2.a);
            a(GhFields.dz, BindingSpec2.a);
            a(GhFields.bz, BindingSpec2.a);
            a(GhFields.an, BindingSpec2.a);
            // These bindings exist only when O() holds.
            if(AppContext.getInstance().O()) {
                a(GhFields.aT, BindingSpec2.a);
                a(GhFields.aU, BindingSpec2.a);
                a(GhFields.aV, BindingSpec2.a);
                a(GhFields.aW, BindingSpec2.a);
                a(GhFields.ap, BindingSpec2.a);
                a(GhFields.aX, BindingSpec2.a);
                a(GhFields.aq, BindingSpec2.a);
                a(GhFields.dG, BindingSpec2.a);
                a(GhFields.dF, BindingSpec2.a);
                a(GhFields.aN, BindingSpec2.a);
                a(GhFields.aO, BindingSpec2.a);
                a(GhFields.aP, BindingSpec2.a);
                a(GhFields.aQ, BindingSpec2.a);
                a(GhFields.ao, BindingSpec2.a);
                a(GhFields.bI, BindingSpec2.a);
                a(GhFields.bH, BindingSpec2.a);
            }
            
            // Bound one way toward the source, so changes to aD are written back but not pushed to
            // the view.
            a(GhFields.aD, new BindingSpec2(BindingMode.OneWayToSource, new AbstractValueConverter(), SpouseAndDependantsPage.this.a(GhFields.aD)));
            
        }}.a(context);
    }

    public TableModel getTable(boolean recording) {

        final String tbl = "GH/Table000";

        // Returns null when "GH/Table000" is absent. Callers must handle this.
        if(! f(tbl))
            return null;

        TableModel tm = p(tbl);
        // In recording mode, r() is applied to tm.d() before the table is returned.
        if(recording)
            r(tm.d());
        return tm;
    }

}
