/*
 * Builds the data bindings for one cantonal tax result page and keeps their displayed text in step
 * with the user's language. buildBindings registers every field inside an anonymous
 * CantonalTaxFieldBuilder: list lookups for canton and religion, lookup converters, texts from the
 * Framework and TaxData bundles, a combined child-religion text and percent formatting. The list
 * it returns is also captured by a language listener, which on a locale change stores the new
 * locale and then pushes it to, or re-runs, each binding. Every text-producing converter calls
 * currentLocale() at conversion time, so an alternative locale set in Messages takes priority over
 * the page's stored locale.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

public class CantonalTaxPage extends BindingPage
                             implements Bindable {
	
    private static final Logger logger = Logger.getLogger(CantonalTaxPage.class.getName());
    /**
     * Taken when the page is built and replaced on a locale switch. Text output uses currentLocale(), which prefers the
     * alternative locale when one is set.
     */
    private Locale locale = AppContext.getInstance().getPreferredLocale();

	/**
	 * Each page is created with the shared tax data object, which the base page keeps.
	 */
	public CantonalTaxPage(AbstractTaxData bcm) {

		super(bcm, (byte)-2);
	}


	/**
	 * Returns the identifier of this page.
	 */
	@Override
	public String getNamespace() {
 
		return "EG_SB2";
	}

	@Override
	public void setLocked(boolean readonly) { 
	}
    
    
    /**
     * The base refresh runs first, and then the canton field becomes the view's default focus
     * again, so this happens on every refresh and not only on the first display.
     */
    @Override
    public void refresh(boolean wasRemoved) {
        super.refresh(wasRemoved);
        getView().setDefaultFocus(bindField(FieldId.CANTON));
    }


	/**
	 * Reports the fields of this page to the collector.
	 */
	@Override
	public void collectFields(FieldVisitor collector) {
		// Only the detail section is reported, with the flag false; the other bound fields are not
		// passed to the collector here.
		collector.add(FieldId.DETAIL_SECTION, false);
	}
    
    /**
     * Looked up fresh on every call, so converters that call it during a refresh pick up a locale
     * switched in between; when Messages has an alternative locale, the stored locale is ignored.
     */
    Locale currentLocale() {
        return Messages.hasAltLocale() ? Messages.getAltLocale() : locale;
    }
    

	/**
	 * Binds the page fields to the tax calculation data and rebinds them
	 * whenever the context or the locale changes.
	 */
	@Override
	public List<Binding> buildBindings(final DataSession source, final BindingFactory target, DataContext pscope) {

	    // The bindings are registered in an instance initializer of an anonymous subclass, which
	    // runs after the builder's constructor has received this page, the session and the
	    // factory; build(pscope) then turns the registered specs into the returned list.
	    final List<Binding> bindings = new CantonalTaxFieldBuilder(this, source, target) {

			{
			    NamedValueList cantons = getSession().getDomainModel().findNamedList("cantons");
			    // Maps a stored canton key to its display name through the "cantons" list; a key
			    // that is not in the list shows as null.
			    ListValueModel listModel = new ListValueModel(cantons, "cantons") {
			        @Override
			        public Object toFieldValue(Object value, Object resolveContext, Binding binding, DataContext scope) {
			            ListItem item = getItemsByKey().get(value);
			            return item == null ? null : item.getDisplayName();
			        }
			    };
			    
			    // The header and the canton selector share one list model, so both show the same
			    // display name for the same key.
			    addBinding(FieldId.HEADER_CANTON, new FieldBindingSpec(BindingMode.OneWayToSource, listModel, null));
			    addBinding(FieldId.CANTON, new FieldBindingSpec(BindingMode.OneWayToSource, listModel, null));

		        // personal data
                ValueEntity id = (ValueEntity) getSession().getDomainModel().findEntity("/personalData/identification");
                addBinding(FieldId.IDENTIFICATION, new FieldBindingSpec(BindingMode.TwoWay, new LookupConverter(id), null));
                addBinding(FieldId.DURATION, new FieldBindingSpec(BindingMode.TwoWay, new LookupConverter("taxcalc2.cantonal.taxPeriodDuration"), null));
                // Read from the method's source session here, while the canton list above comes
                // from the builder's getSession().
                NamedValueList religions = source.getDomainModel().findNamedList("religion");
                // Unlike the canton model, an unknown religion key is shown as the raw stored
                // value rather than null.
                ListValueModel religionsModel = new ListValueModel(religions, "religion") {
                    @Override
                    public Object toFieldValue(Object value, Object resolveContext, Binding binding, DataContext scope) {
                        ListItem item = getItemsByKey().get(value);
                        return item == null ? value : item.getDisplayName();
                    }
                };
                addBinding(FieldId.RELIGION_P1, new FieldBindingSpec(BindingMode.TwoWay, religionsModel, null));
                addBinding(FieldId.RELIGION_P2, new FieldBindingSpec(BindingMode.TwoWay, religionsModel, null));
                // Each religion field also gets a one-way binding that carries its caption field
                // as an extra argument.
                addBinding(FieldId.RELIGION_P1, new FieldBindingSpec(BindingMode.OneWayToSource, religionsModel, null, CantonalTaxPage.this.bindField(FieldId.RELIGION_P1_CAPTION)));
                addBinding(FieldId.RELIGION_P2, new FieldBindingSpec(BindingMode.OneWayToSource, religionsModel, null, CantonalTaxPage.this.bindField(FieldId.RELIGION_P2_CAPTION)));

                addBinding(FieldId.TARIFF_CANTONAL, new FieldBindingSpec(BindingMode.OneWayToSource, new LookupConverter("taxTariff.cantonal"), null));
                addBinding(FieldId.TARIFF_FEDERAL, new FieldBindingSpec(BindingMode.OneWayToSource, new LookupConverter("taxTariff.federal"), null));

                // converter for texts from the Framework bundle (LabelField)
                ValueConverter<String> messageConverter = new ValueConverter<String>() {
                    @Override
                    public Object toDomainValue(Object value, String key, Binding binding) {
                        return null;
                    }
                    @Override
                    public Object toFieldValue(Object value, String key, Binding binding, DataContext resolveContext) {
                        return Messages.getInstance(currentLocale()).format(
                            "Framework",
                            key,
                            String.valueOf(value));
                    }                
                };
                // The key in each spec is the message key handed to the converter as its key
                // argument.
                addBinding(FieldId.HEADER_TITLE, new FieldBindingSpec(BindingMode.OneWayToSource, messageConverter, "SB.header.title"));
                addBinding(FieldId.TAXABLE_LOCAL_INCOME, new FieldBindingSpec(BindingMode.OneWayToSource, messageConverter, "SB.taxable.local"));
                addBinding(FieldId.TAXABLE_EXTERNAL_INCOME, new FieldBindingSpec(BindingMode.OneWayToSource, messageConverter, "SB.taxable.external"));
                // Income and asset rows use the same "local" and "external" keys, so they show the
                // same label text.
                addBinding(FieldId.TAXABLE_LOCAL_ASSET, new FieldBindingSpec(BindingMode.OneWayToSource, messageConverter, "SB.taxable.local"));
                addBinding(FieldId.TAXABLE_EXTERNAL_ASSET, new FieldBindingSpec(BindingMode.OneWayToSource, messageConverter, "SB.taxable.external"));
                addBinding(FieldId.TAX_DUE_BRUTTO, new FieldBindingSpec(BindingMode.OneWayToSource, messageConverter, "SB.tax.due.brutto"));

                // converter for texts from the TaxData bundle (LabelField)
                ValueConverter<String> formatConverter = new ValueConverter<String>() {
                    @Override
                    public Object toDomainValue(Object value, String key, Binding binding) {
                        return null;
                    }
                    @Override
                    public Object toFieldValue(Object value, String key, Binding binding, DataContext resolveContext) {
                        if (value == null) {
                            return null;
                        }
                        return Messages.getInstance(currentLocale()).format(
                            "TaxData",
                            key,
                            value);
                    }                
                };
                addBinding(FieldId.TAX_TOTAL_MUNICIPAL, new FieldBindingSpec(BindingMode.OneWayToSource, formatConverter, "SB.tax.total.municipal"));
                addBinding(FieldId.DAYS, new FieldBindingSpec(BindingMode.OneWayToSource, formatConverter, "SB.days"));
                addBinding(FieldId.TAX_FREEDOM_DAYS, new FieldBindingSpec(BindingMode.OneWayToSource, formatConverter, "SB.tax.freedom.days"));
                // maps the values to TaxData keys and translates them
                final String[] incomeAssetTargets = new String[] {
                    "incomeRegular",
                    "incomeQualifiedPrivate",
                    "incomeQualifiedBusiness",
                    "incomeLottery",
                    "incomePensionCapital",
                    "assetRegular",
                    "assetQualifiedPrivate",
                    "assetQualifiedBusiness",
                    "incomeTaxReductionChildren",
                    "taxReductionChildrenSuppPers"
                };
                // The targets and these labels are aligned by position, ten entries each, so for
                // example "incomePensionCapital" pairs with "SB.income.capital.payment"; adding or
                // removing an entry in one array needs the same change at the same position in the
                // other.
                final String[] incomeAssetLabels = new String[] {
                    "SB.income.regular",
                    "SB.income.qualified.private",
                    "SB.income.qualified.business",
                    "SB.income.lottery",
                    "SB.income.capital.payment",
                    "SB.asset.regular",
                    "SB.asset.qualified.private",
                    "SB.asset.qualified.business",
                    "SB.tax.reduction.children",
                    "SB.tax.reduction.childrenSuppPers"
                };
                // One formatter instance serves both the income and the asset table, and it reads
                // the page's current locale whenever it converts.
                TaxDataFormatter tdcIncomeAsset = new TaxDataFormatter(CantonalTaxPage.this, "TaxData");
                tdcIncomeAsset.addMappings(incomeAssetTargets, incomeAssetLabels);
                addBinding(FieldId.INCOME_TABLE, new FieldBindingSpec(BindingMode.OneWayToSource, tdcIncomeAsset, null));
                addBinding(FieldId.ASSET_TABLE, new FieldBindingSpec(BindingMode.OneWayToSource, tdcIncomeAsset, null));
                // maps the values to TaxData keys and translates them
                final String[] taxTargets = new String[] {
                    "taxCantonal",
                    "incomeTaxReductionChildren",
                    "taxMunicipal",                            
                    "taxChurchReformed",
                    "taxChurchRomanCatholic",
                    "taxChurchChristianCatholic",
                    "taxChurchIsraelic", 
                    "taxPersonal",
                    "taxFireservice",
                    "taxLottery",
                    "taxOther",
                    "taxReduction",
                    "taxTotalSchool",
                    "taxProperty"
                };

                // Fourteen entries each, aligned by position with taxTargets as above.
                final String[] taxLabels = new String[] {
                    "SB.tax.cantonal",
                    "SB.tax.reduction.children",
                    "SB.tax.municipal",
                    "SB.tax.church.reformed",
                    "SB.tax.church.romancatholic",
                    "SB.tax.church.christiancatholic",
                    "SB.tax.church.israelic",
                    "SB.tax.personal",
                    "SB.tax.fireservice",
                    "SB.tax.lottery",
                    "SB.tax.other",
                    "SB.tax.reduction",
                    "SB.tax.school",
                    "SB.tax.property"
                };
                TaxDataFormatter tdcTax = new TaxDataFormatter(CantonalTaxPage.this, "TaxData");
                tdcTax.addMappings(taxTargets, taxLabels);
                // The module code test ignores case, and only the first page of the sequence
                // (index 0) gets the extra label for taxReduction; it is added after the general
                // mappings.
                if ("GE".equalsIgnoreCase(AppContext.getInstance().getModuleCode()) 
                    && CantonalTaxPage.this.getIndex() == 0) {
                    // canton-specific tax reduction label
                    tdcTax.addMappings(new String[]{"taxReduction"}, new String[]{"SB.tax.reduction.GE"});
                }
                addBinding(FieldId.TAX_SUMMARY, new FieldBindingSpec(BindingMode.OneWayToSource, tdcTax, null));
                addBinding(FieldId.TAX_CANTONAL, new FieldBindingSpec(BindingMode.OneWayToSource, tdcTax, null));
                addBinding(FieldId.TAX_MUNICIPAL, new FieldBindingSpec(BindingMode.OneWayToSource, tdcTax, null));
                addBinding(FieldId.TAX_CHURCH, new FieldBindingSpec(BindingMode.OneWayToSource, tdcTax, null));                

                // Builds one text line out of the six child-religion counts; it reads the session
                // directly and ignores the value of the bound field.
                ValueConverter<Object> childCountConverter = new ValueConverter<Object>() {
                    // only applies when there is a child religion text
                    @Override
                    public boolean isApplicable(Object value, Binding binding, DataContext scope) {
                        // The text is built here and again in toFieldValue, so the binding applies
                        // only while the formatted text is not empty.
                        return !StringUtils.isEmpty(childReligionCountText());
                    }

                    @Override
                    public Object toDomainValue(Object source, Object parameter, Binding binding) {
                        return null;
                    }

                    @Override
                    public Object toFieldValue(Object source, Object parameter, Binding binding, DataContext context) {
                        return childReligionCountText();
                    }
                
                    protected String childReligionCountText() {
                        // The handles are resolved again on every call, so the text always uses
                        // the counts stored at that moment.
                        ValueHandle romCathHandle = source.resolveValueHandle(source.resolveReference("/taxcalc2/childReligionCount/romCath"));
                        ValueHandle evRefHandle = source.resolveValueHandle(source.resolveReference("/taxcalc2/childReligionCount/evRef"));
                        ValueHandle christCathHandle = source.resolveValueHandle(source.resolveReference("/taxcalc2/childReligionCount/christCath"));
                        ValueHandle israelicHandle = source.resolveValueHandle(source.resolveReference("/taxcalc2/childReligionCount/israelic"));
                        ValueHandle otherHandle = source.resolveValueHandle(source.resolveReference("/taxcalc2/childReligionCount/other"));
                        ValueHandle noneHandle = source.resolveValueHandle(source.resolveReference("/taxcalc2/childReligionCount/none"));

                        // children of other and of no religion are shown together
                        BigDecimal value = DecimalMath.sum((BigDecimal) otherHandle.getValue(),
                            (BigDecimal) noneHandle.getValue());

                        // The pattern receives five arguments in this order: Roman Catholic,
                        // Reformed, Christian Catholic, Israelite, and the sum of other and no
                        // religion.
                        return Messages.getInstance(currentLocale()).format(
                            "TaxData",
                            "SB.childReligionCount",
                            romCathHandle.getValue(),
                            evRefHandle.getValue(),
                            christCathHandle.getValue(),
                            israelicHandle.getValue(),
                            value);
                    }
                };

                addBinding(FieldId.CHILD_RELIGION_COUNT, new FieldBindingSpec(BindingMode.OneWayToSource, childCountConverter, null, CantonalTaxPage.this.bindField(FieldId.CHILD_RELIGION_CAPTION)));
                // The binding key is used as the DecimalFormat pattern; the percent suffix
                // multiplies by 100, so 0.1234 becomes "12.34%" with "#0.00%" and "12.3400%" with
                // "#0.0000%".
                ValueConverter<String> percentConverter = new ValueConverter<String>() {
                    @Override
                    public Object toDomainValue(Object value, String key, Binding binding) {
                        return null;
                    }
                    @Override
                    public Object toFieldValue(Object value, String key, Binding binding, DataContext resolveContext) {
                        if (value == null) {
                            return null;
                        }
                        return (new DecimalFormat (key)).format(value);
                    }                
                };
                addBinding(FieldId.RATE_PERCENT, new FieldBindingSpec(BindingMode.OneWayToSource, percentConverter, "#0.00%"));             //$NON-NLS-1$
                addBinding(FieldId.RATE_PERCENT_PRECISE, new FieldBindingSpec(BindingMode.OneWayToSource, percentConverter, "#0.0000%"));           //$NON-NLS-1$
                addBinding(FieldId.MESSAGES, new FieldBindingSpec(BindingMode.OneWayToSource, new MessageConverter(), null));
                // Info text is passed through unchanged, together with its caption field.
                addBinding(FieldId.INFO, new FieldBindingSpec(BindingMode.OneWayToSource, new PassThroughConverter(), null, CantonalTaxPage.this.bindField(FieldId.INFO_CAPTION)));
            }
        }.build(pscope);

	    // The listener closes over the returned bindings list, so every later locale change works
	    // on exactly the bindings built here.
	    getOwner().addLanguageListener(new LanguageListener() {
            @Override
            public void setLocale(Locale locale) {
               // The locale is stored before refreshing, so currentLocale() returns it during the
               // refresh unless an alternative locale is set.
               CantonalTaxPage.this.locale = locale;
               refreshAll();
            }

            @Override
            public void applyLocale() {
                // Re-applies the current locale without changing the stored one.
                refreshAll();
            }

            private void refreshAll() {
                
                // Resolved once per refresh, so all bindings in one pass use the same locale.
                Locale useLocale = currentLocale();
                
                for (Binding binding : bindings) {
                    // A new context is created from each binding's own scope, so bindings
                    // belonging to different sequence elements keep their separate data.
                    DataContext scope = source.createContext(binding.getContext().getScope());
                    
                    // Bindings that take a locale directly only get it set; all other bindings are
                    // re-run so their converters format again with currentLocale().
                    if (binding instanceof BindingSource) {
                        ((BindingSource) binding).setScopeLocale(scope, useLocale);
                    }
                    else { 
                        // Converters that are Releasable are released before their binding
                        // updates.
                        if (binding.getConverter() instanceof Releasable) {
                            ((Releasable) binding.getConverter()).release();
                        }
                        
                        // rebind with aligned locale
                        binding.update(scope);
                    }
                }
            }

            @Override
            public void dispose() {
            }
	    });
	    // The same list object is returned and held by the listener, so this list is the one the
	    // language refresh walks through.
	    return bindings;
	}

        
    
}
