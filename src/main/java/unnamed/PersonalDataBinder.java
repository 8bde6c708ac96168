/*
 * Builds the bindings that connect a tax form's personal data fields to domain entities under
 * "/personalData". listBindings delegates to createPersonalDataBindings, which walks the form
 * section by section and creates one binding per field from a domain path and a BindingMode. The
 * sections are marital status, tax period, tax municipality, address, representative, refund
 * details, assessor and two persons. Coded choices such as marital status, gender and religion go
 * through createIndexedBinding with a converter between the domain value and the field's option
 * index. Yes/no checkbox pairs share one OptionPairConverter and are bound twice to the same path.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PersonalDataBinder extends AbstractBinder
{

	private static final Logger LOGGER = Logger.getLogger(PersonalDataBinder.class.getName());
	
    /** List of names that should be blocked for data field binding. */
    protected final Set<String> blockedNames = new HashSet<String>();

    /**
     * The mode for most person fields in createPersonBindings. The option pairs there are always
     * TwoWay, whatever this value is.
     */
    protected final BindingMode defaultMode;
    
    public PersonalDataBinder(DataSession dataSession, AbstractTaxCalcModule documentModel)
    {
    	// Without an explicit mode, person fields bind OneWay.
    	this(dataSession, documentModel, BindingMode.OneWay);
    }
    
    public PersonalDataBinder(DataSession dataSession, AbstractTaxCalcModule documentModel, BindingMode defaultMode)
    {
    	super(dataSession, documentModel);
    	this.defaultMode = defaultMode;
    }

    /**
     * Creates a binding of the given field to the entity with the given {@code domainPath}.
     * Returns {@code null} if the entity is not found or the binding fails.
     * @param field field to bind to entity
     * @param domainPath path to entity
     */
    protected EntryPointBinding createIndexedBinding(BaseField field, DataContext dataContext, String domainPath, BindingMode mode, BindingHandler bindingHandler, Object target)
    {
	    	try {
		        // Any entity that is not a ValueEntity throws ClassCastException here. That
		        // exception is caught below, logged as a warning, and the method returns null.
		        ValueEntity entity = (ValueEntity) getModel().getDomainModel().findEntity(domainPath);
		        if(entity == null)
		        {
		        	LOGGER.logp(Level.WARNING, "com.beltavia.core.binding.impl.DomainModelBinder", "createIndexedBinding",
		        			"Binding failed for [" + field + "]: entity with domainPath [" + domainPath + "] not found.");
		            return null;
		        }
		        // The binding context is looked up by the entity's id in the given data context,
		        // so the caller's scope decides which instance is bound.
		        BindingContext bindingContext = dataContext.resolveKey(entity.getId());
		        EntryPointBinding binding = new EntryPointBinding(this, field, bindingContext, entity, mode, bindingHandler, target, null, true);
		        // The binding is attached before it is returned. A null return means nothing was
		        // attached.
		        attachBinding(dataContext, binding); 
		        return binding;
	    	}
	    	catch ( ClassCastException x ) {
            LOGGER.log(Level.WARNING, "Binding failed for [" + field + "]: entity with domainPath [" + domainPath + "]", x);
        	} catch (Throwable x) {
            // Any other failure is logged as severe and also yields null, so a failed binding
            // appears as a null element in the lists built below.
            LOGGER.log(Level.SEVERE, "Binding failed for [" + field + "]: entity with domainPath [" + domainPath + "]", x);
	    	}
	    	return null;
    }
    
    public AbstractTaxCalcModule getDocumentModel()
    {
        // Uses super.getContext because the override at the end of the class calls this method;
        // calling the overridden version here would recurse forever.
        return  (AbstractTaxCalcModule)super.getContext();
    }

    @Override
    public List<Binding> listBindings(DataContext context)
    {
        return createPersonalDataBindings(context);
    }

    /**
     * Creates list of bindings for personal data domain model entity.
     */
    protected List<Binding> createPersonalDataBindings(DataContext context)
    {
        List list = new ArrayList();
        FormModel form = this.getDocumentModel().getLocalCodes();
        // Every section's scope is a child (index 0) of this personalData scope, although each
        // section's DataContext is derived from the previous section's context.
        ElementScope scope = context.getScopeId().getChild("personalData", 0);
        context = context.forScope(scope);

        list.add(createIndexedBinding(form.getPersonST().getCivilStatus(), context, "/personalData/maritalState", BindingMode.TwoWay, new ValueConverter<NameModel>(){
			@Override public Object toDomainValue(Object target, NameModel person, Binding binding) {
				MaritalStatus ms = person.getBindingContext().getMaritalStatus(); 
				return (ms == null) ? null : ms.getValue();
			}
			@Override public Object toFieldValue(Object target, NameModel person, Binding binding, DataContext dataContext) {
				if ( target != null ) {
					MaritalStatus ms = MaritalStatus.fromValue(target.toString());
					if ( ms != null ) {
						return new Integer(person.getIndexMapper().getIndex(ms));
					}	
				}
				return null;
			}
        }, form.getPersonST()));
        
        // The marital state date is TwoWay, while the tax period start and end are OneWay.
        list.add(createBinding(form.getPersonST().getCivilStatusSince(), context, "/personalData/maritalStateSince", BindingMode.TwoWay));
        list.add(createBinding(form.getPeriodBegin(), context, "/personalData/taxPeriodStart", BindingMode.OneWay));
        list.add(createBinding(form.getPeriodEnd(), context, "/personalData/taxPeriodEnd", BindingMode.OneWay));

        // Zip, city and BFS number of the tax municipality are all OneWay in this child scope.
        DataContext taxMunicipalityScope = context.forScope(scope.getChild("taxMunicipality", 0));
        TaxPlaceModel taxMunicipality = form.getSteuerort();
        list.add(createBinding(taxMunicipality.getPlz(), taxMunicipalityScope, "/personalData/taxMunicipality/zip", BindingMode.OneWay));
        list.add(createBinding(taxMunicipality.getGemeinde(), taxMunicipalityScope, "/personalData/taxMunicipality/city", BindingMode.OneWay));
        list.add(createBinding(taxMunicipality.getBfsNumber(), taxMunicipalityScope, "/personalData/taxMunicipality/bfsNumber", BindingMode.OneWay));
        
        // One converter is shared by both checkboxes, and both bind OneWay to the same
        // secondaryTaxDomicile path.
        OptionPairConverter converter = new OptionPairConverter(form.getNebensteuerdomizil(), form.getVollmachtJa()); 
        list.add(createBindingWithValue(form.getNebensteuerdomizil(), taxMunicipalityScope, "/personalData/taxMunicipality/secondaryTaxDomicile", BindingMode.OneWay, converter, null, null));
        list.add(createBindingWithValue(form.getVollmachtJa(), taxMunicipalityScope, "/personalData/taxMunicipality/secondaryTaxDomicile", BindingMode.OneWay, converter, null, null));

        // Address fields are all OneWay, including recipient1_userInput and recipient2_userInput.
        DataContext addressScope = taxMunicipalityScope.forScope(scope.getChild("address", 0));
        AddressModel address = form.getAddress();
        list.add(createBinding(address.getAnrede(), addressScope, "/personalData/address/title", BindingMode.OneWay));
        list.add(createBinding(address.getPostName(), addressScope, "/personalData/address/recipient1_userInput", BindingMode.OneWay));
        list.add(createBinding(address.getPostNameSuffix(), addressScope, "/personalData/address/recipient2_userInput", BindingMode.OneWay));
        list.add(createBinding(address.getStrasse(), addressScope, "/personalData/address/street", BindingMode.OneWay));
        list.add(createBinding(address.getHausNr(), addressScope, "/personalData/address/houseNumber", BindingMode.OneWay));
        list.add(createBinding(address.getStrasseNummer(), addressScope, "/personalData/address/streetAndNumber", BindingMode.OneWay));
        list.add(createBinding(address.getPostfach(), addressScope, "/personalData/address/poBox", BindingMode.OneWay));
        list.add(createBinding(address.getPlz(), addressScope, "/personalData/address/zip", BindingMode.OneWay));
        list.add(createBinding(address.getOrt(), addressScope, "/personalData/address/city", BindingMode.OneWay));
        list.add(createBinding(address.getLand(), addressScope, "/personalData/address/country", BindingMode.OneWay));
        // The representative bindings resolve their own scope from the model path, so addressScope
        // serves only as the base context.
        list.addAll(createRepresentativeBindings(form, addressScope, BindingMode.OneWay));

        DataContext refundBankScope = addressScope.forScope( scope.getChild("refundInfo", 0));
        CompanyModel bank = form.getBank();
        // Values entered in this section are TwoWay: IBANs, owners, bank and post branch details,
        // and account numbers. The Trimmed and WithoutCH variants are OneWay.
        list.add(createBinding(bank.getIban(), refundBankScope, "/personalData/refundInfo/iban", BindingMode.TwoWay));
        list.add(createBinding(bank.getIbanTrimmed(), refundBankScope, "/personalData/refundInfo/ibanTrimmed", BindingMode.OneWay));
        list.add(createBinding(bank.getSwissIbanWithoutCH(), refundBankScope, "/personalData/refundInfo/swissIbanWithoutCH", BindingMode.OneWay));
        list.add(createBinding(bank.getKontoInhaber(), refundBankScope, "/personalData/refundInfo/accountOwner", BindingMode.TwoWay));
        list.add(createBinding(bank.getBankName(), refundBankScope, "/personalData/refundInfo/bankName", BindingMode.TwoWay));
        list.add(createBinding(bank.getBankBranchZip(), refundBankScope, "/personalData/refundInfo/bankBranchZip", BindingMode.TwoWay));
        list.add(createBinding(bank.getBankPlace(), refundBankScope, "/personalData/refundInfo/bankBranchCity", BindingMode.TwoWay));
        list.add(createBinding(bank.getBankKontoNr(), refundBankScope, "/personalData/refundInfo/bankAccountNo", BindingMode.TwoWay));
        list.add(createBinding(bank.getClearingNr(), refundBankScope, "/personalData/refundInfo/bankClearingNo", BindingMode.TwoWay));
        list.add(createBinding(bank.getPostkontoIban(), refundBankScope, "/personalData/refundInfo/postIban", BindingMode.TwoWay));
        list.add(createBinding(bank.getPostIbanTrimmed(), refundBankScope, "/personalData/refundInfo/postIbanTrimmed", BindingMode.OneWay));
        list.add(createBinding(bank.getPostIbanWithoutCH(), refundBankScope, "/personalData/refundInfo/postIbanWithoutCH", BindingMode.OneWay));
        list.add(createBinding(bank.getPostkontoInhaber(), refundBankScope, "/personalData/refundInfo/postAccountOwner", BindingMode.TwoWay));
        list.add(createBinding(bank.getPostBranchZip(), refundBankScope, "/personalData/refundInfo/postBranchZip", BindingMode.TwoWay));
        list.add(createBinding(bank.getPostBranchCity(), refundBankScope, "/personalData/refundInfo/postBranchCity", BindingMode.TwoWay));
        list.add(createBinding(bank.getPostkontoNr(), refundBankScope, "/personalData/refundInfo/postAccountNo", BindingMode.TwoWay));
        // The checkbox is looked up by the key of PersonDataFields.neuesKontoNein. Unlike the
        // other pairs, each of these two bindings passes its own cell as the sixth argument.
        BooleanCell neuesKonto = form.getCheckboxByKey(PersonDataFields.neuesKontoNein.getKey());
        converter = new OptionPairConverter(form.getQuellensteuerField(), neuesKonto); 
        list.add(createBindingWithValue(form.getQuellensteuerField(), refundBankScope, "/personalData/refundInfo/changed", BindingMode.TwoWay, converter, form.getQuellensteuerField(), null));
        list.add(createBindingWithValue(neuesKonto, refundBankScope, "/personalData/refundInfo/changed", BindingMode.TwoWay, converter, neuesKonto, null));

        // All assessor fields are TwoWay.
        DataContext assessorScope = refundBankScope.forScope(scope.getChild("assessor", 0));
        TaxFields jpAssessor = form.getSteuer();
        list.add(createBinding(jpAssessor.getSteuerkommissaer(), assessorScope, "/personalData/assessor/fullName", BindingMode.TwoWay));
        list.add(createBinding(jpAssessor.getSteuerkommissaerPhone(), assessorScope, "/personalData/assessor/phone", BindingMode.TwoWay));
        list.add(createBinding(jpAssessor.getSteuerkommissaerFax(), assessorScope, "/personalData/assessor/fax", BindingMode.TwoWay));
        list.add(createBinding(jpAssessor.getSteuerkommissaerEmail(), assessorScope, "/personalData/assessor/email", BindingMode.TwoWay));

        
        // p1 binds getPersonST with partnerOnly false. p2 binds getPersonEG with partnerOnly true,
        // which leaves out the sourceTaxed pair.
        DataContext p1Scope = assessorScope.forScope(scope.getChild("p1", 0));
        list.addAll(createPersonBindings(form.getPersonST(), p1Scope, "/personalData/p1/", false));

        DataContext p2Scope = p1Scope.forScope(scope.getChild("p2", 0));
        list.addAll(createPersonBindings(form.getPersonEG(), p2Scope, "/personalData/p2/", true));
        
        // The raw list may contain null where createIndexedBinding failed.
        return list;
    }

    /**
     * Creates bindings for a model for a single person.
     */
    protected List<Binding> createPersonBindings( NameModel person, DataContext context, String bindingPath, boolean partnerOnly )
    {
		// bindingPath must end with a slash, because field names are appended directly; for
		// example, "/personalData/p1/" plus "firstName" gives "/personalData/p1/firstName".
		List list = new ArrayList();
        list.add(createBinding(person.getFirstName(), context, bindingPath + "firstName", defaultMode));
		list.add(createBinding(person.getLastName(), context, bindingPath + "lastName", defaultMode));
        // Gender follows the marital-status pattern, but in defaultMode. The domain side reads the
        // enum from the person's binding context, and the field side maps the parsed enum to its
        // index via getIndexMapper.
        list.add(createIndexedBinding(person.getGender(), context, bindingPath + "gender", defaultMode, new ValueConverter<NameModel>(){
			@Override public Object toDomainValue(Object target, NameModel p, Binding binding) {
				Gender g = p.getBindingContext().getGender(); 
				return (g == null) ? null : g.getValue();
			}
			@Override public Object toFieldValue(Object target, NameModel p, Binding binding, DataContext dataContext) {
				if ( target != null ) {
					Gender g = Gender.fromValue(target.toString());
					if ( g != null ) {
						return new Integer(p.getIndexMapper().getIndex(g));
					}	
				}
				return null;
			}
        }, person));
		list.add(createBinding(person.getNewAhvNr(), context, bindingPath + "ahvN13", defaultMode));
		list.add(createBinding(person.getOldAhvNr(), context, bindingPath + "ahvN11", defaultMode));
		list.add(createBinding(person.getBirthDate(), context, bindingPath + "dateOfBirth" , defaultMode));
		// Religion uses the same conversion as gender. A null or unmatched domain value leaves the
		// field value null.
		list.add(createIndexedBinding(person.getKonfession(), context, bindingPath + "religion", defaultMode, new ValueConverter<NameModel>(){
			@Override public Object toDomainValue(Object target, NameModel p, Binding binding) {
				Religion g = p.getBindingContext().getReligion(); 
				return (g == null) ? null : g.getValue();
			}
			@Override public Object toFieldValue(Object target, NameModel p, Binding binding, DataContext dataContext) {
				if ( target != null ) {
					Religion g = Religion.fromValue(target.toString());
					if ( g != null ) {
						return new Integer(p.getIndexMapper().getIndex(g));
					}	
				}
				return null;
			}
        }, person));
		// Inserts the self-employed pair between religion and profession, so an override of
		// createSelfEmployedBindings replaces only that part of the list.
		list.addAll(this.createSelfEmployedBindings(person, context, bindingPath));
        list.add(createBinding(person.getProfession(), context, bindingPath + "profession", defaultMode));
        list.add(createBinding(person.getEmployer(), context, bindingPath + "employer", defaultMode));
        list.add(createBinding(person.getWorkingPlace(), context, bindingPath + "placeOfWork", defaultMode));
		list.add(createBinding(person.getPhoneWork(), context, bindingPath + "phoneBusiness", defaultMode));
        list.add(createBinding(person.getPhoneHome(), context, bindingPath + "phonePrivate", defaultMode));
        list.add(createBinding(person.getPhoneMobile(), context, bindingPath + "phoneMobile", defaultMode));
        list.add(createBinding(person.getEmail(), context, bindingPath + "email", defaultMode));

        // The second-pillar pair is always TwoWay and passes the person's yes and no values as the
        // last argument.
        OptionPairConverter converter = new OptionPairConverter(person.getPensionskasseYes(), person.getPensionskasseNo());
        list.add(createBindingWithValue(person.getPensionskasseYes(), context, bindingPath + "secondPillarPayed", BindingMode.TwoWay, converter, null, person.getSecondPillarPayedYesValue()));
        list.add(createBindingWithValue(person.getPensionskasseNo(), context, bindingPath + "secondPillarPayed", BindingMode.TwoWay, converter, null, person.getSecondPillarPayedNoValue()));
        // The sourceTaxed pair is bound only when partnerOnly is false, as it is for p1.
        if (!partnerOnly)
        {
            converter = new OptionPairConverter(person.getWithholdingYes(), person.getWithholdingNo());
            list.add(createBindingWithValue(person.getWithholdingYes(), context, bindingPath + "sourceTaxed", BindingMode.TwoWay, converter, null, null));
            list.add(createBindingWithValue(person.getWithholdingNo(), context, bindingPath + "sourceTaxed", BindingMode.TwoWay, converter, null, null));
        }
                
        return list;
	}

    /**
     * Creates bindings for the self-employed option pair.
     */
    protected List<Binding> createSelfEmployedBindings( NameModel person, DataContext context, String bindingPath )
    {
    	List list = new ArrayList();
        // Both checkboxes share one converter and bind TwoWay to the same "selfemployed" path
        // under bindingPath.
        OptionPairConverter converter = new OptionPairConverter(person.getSelfEmployed(), person.getSelfEmployedNo());
        list.add(createBindingWithValue(person.getSelfEmployed(), context, bindingPath + "selfemployed", BindingMode.TwoWay, converter, null, null));
        list.add(createBindingWithValue(person.getSelfEmployedNo(), context, bindingPath + "selfemployed", BindingMode.TwoWay, converter, null, null));
		return list;
	}
    
	/**
     * Creates bindings for the representative.
     */
    protected List<Binding> createRepresentativeBindings( FormModel form, DataContext context, BindingMode mode )
    {
    	List list = new ArrayList();
        // The scope comes from resolving the representative path on the model and applying it to
        // the given context.
        DataContext dataContext = context.forScope(getModel().resolveScopeId("/personalData/representative/"));
        RepresentativeModel rep = form.getVertreter();
        list.add(createBinding(rep.getCompanyName(), dataContext, "/personalData/representative/companyName", mode));
        list.add(createBinding(rep.getZusatzBezeichnung(), dataContext, "/personalData/representative/companyExtra", mode));
        list.add(createBinding(rep.getLastName(), dataContext, "/personalData/representative/lastName", mode));
        list.add(createBinding(rep.getFirstName(), dataContext, "/personalData/representative/firstName", mode));
        list.add(createBinding(rep.getContactName(), dataContext, "/personalData/representative/fullName", mode));
        list.add(createBinding(rep.getStrasse(), dataContext, "/personalData/representative/street", mode));
        list.add(createBinding(rep.getHausNr(), dataContext, "/personalData/representative/houseNumber", mode));
        list.add(createBinding(rep.getPostfach(), dataContext, "/personalData/representative/poBox", mode));
        list.add(createBinding(rep.getPlz(), dataContext, "/personalData/representative/zip", mode));
        list.add(createBinding(rep.getOrt(), dataContext, "/personalData/representative/city", mode));
        list.add(createBinding(rep.getPhone(), dataContext, "/personalData/representative/phone", mode));
        list.add(createBinding(rep.getFax(), dataContext, "/personalData/representative/fax", mode));
        list.add(createBinding(rep.getEmail(), dataContext, "/personalData/representative/email", mode));
        // rep.getVollmacht() is paired with form.getVollmachtNein() on one "authorized"
        // entry.
        OptionPairConverter converter = new OptionPairConverter(rep.getVollmacht(), form.getVollmachtNein()); 
        list.add(createBindingWithValue(rep.getVollmacht(), dataContext, "/personalData/representative/authorized", mode, converter, null, null));
        list.add(createBindingWithValue(form.getVollmachtNein(), dataContext, "/personalData/representative/authorized", mode, converter, null, null));
        return list;
	}

    /**
     * Returns whether the table is multi valued. With the Kursliste option enabled,
     * this is the case only if a Kursliste other than NO_KURSLISTE is selected.
     */
    @Override
    protected boolean isMultiValued(TableModel table) {
        // For example, with the option on, a null Kursliste or the name "NO_KURSLISTE" gives false
        // and any other name gives true. The comparison uses the enum name. With the option off,
        // the superclass decides.
        if (getDocumentModel().getOptions().isKurslisteEnabled()) {
            // not multi valued if no Kursliste has been selected
            if ((table.getKursliste() == null) ||
                ConfigService.NO_KURSLISTE.name().equals(table.getKursliste())) {
                return false;
            } else {
                return true;
            }
        } else {
            return super.isMultiValued(table);
        }
    }
    
    @Override
    protected boolean isPathAllowed( String domainPath )
    {
        // Compares the upper-cased path, so the entry "/PERSONALDATA/X" blocks "/personalData/x".
        // A null domainPath throws NullPointerException here.
        if( blockedNames.contains(domainPath.toUpperCase()))
            return false;
        return super.isPathAllowed(domainPath);
    }

	@Override
	public AbstractTaxData getContext() {
		// Returns the same object as getDocumentModel, typed as AbstractTaxData.
		return this.getDocumentModel();
	}

}
