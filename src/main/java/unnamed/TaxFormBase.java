/*
 * Base tax form that builds page modules by code, offers typed access to some of them, and links
 * the birth dates of page D1 into pages D3 and D4 before each update. createModule maps each code
 * to a page class, and each typed getter casts what getModule returns for its code. onBeforeUpdate
 * runs the inherited step first and then linkCommonFields. The marked values hook returns null
 * here, which PageD1 reads as no marking.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.util.logging.Logger;

/**
 * A base class that creates the page modules used by the tax model.
 */
public abstract class TaxFormBase extends AbstractTaxCalcModule {

    private static final Logger logger = Logger.getLogger(TaxFormBase.class.getName());
    /**
     * Created on the first call to getExtraFields and reused after that, so getExtraFields never
     * returns null.
     */
    private ExtraFields extraFields;

    public TaxFormBase(CantonCode canton, InstanceContext instanceContext) {
        super(canton, instanceContext);
    }

    /**
     * Creates an instance from another form.
     *
     * @param baseContext the form to copy from
     */
    public TaxFormBase(AbstractTaxCalcModule baseContext) {
        super(baseContext);
    }

    public PageD1 findFamilyModule() {
        // Each typed getter casts the module found under its code. A module of another type there
        // throws a ClassCastException, and a null result stays null.
        return (PageD1) getModule((byte) 101);
    }

    public PageD3 initModuleBindings() {
        return (PageD3) getModule((byte) 103);
    }

    public PageD4 getRecursionInactiveFlag() {
        return (PageD4) getModule((byte) 104);
    }

    public PageFinal getPageFinal() {
        return (PageFinal) getModule((byte) 123);
    }

    public DataSection getPageExtra() {
        return (DataSection) getModule((byte) 124);
    }

    public ExtraFields getExtraFields() {
        if (extraFields == null) {
            extraFields = new ExtraFields();
        }
        return extraFields;
    }

    /**
     * Creates tax page modules.
     *
     * @param code used to create the module
     * @return a value module bound to the form model, or {@code null} for an unknown code
     */
    @Override
    protected ValueModule createModule(byte code) {
        // Codes 101 to 124 each build one page class bound to this form, and any other code gives
        // null. For example, code 101 builds the PageD1 that findFamilyModule later casts back.
        switch (code) {
            case 101:
                return new PageD1(this);
            case 102:
                return new PageD2(this);
            case 103:
                return new PageD3(this);
            case 104:
                return new PageD4(this);
            case 105:
                return new RealEstatePage(this);
            case 106:
                return new FmSettingsGroup(this);
            case 107:
                return new FamilyOffspring(this);
            case 108:
                return new FamilyAdultsPanel(this);
            case 109:
                return new FamilyIncomePanel(this);
            case 110:
                return new FamilyZeroHousehold(this);
            case 111:
                return new FlSettingsGroup(this);
            case 112:
                return new PageKih(this);
            case 113:
                return new PagePe(this);
            case 114:
                return new TaxCardHost(this);
            case 115:
                return new PageGa(this);
            case 116:
                return new Page116(this);
            case 117:
                return new Page117(this);
            case 118:
                return new PageTd(this);
            case 119:
                return new GrossUpPersonalForm(this);
            case 120:
                return new Page120(this);
            case 121:
                return new GroupDetail(this);
            case 122:
                return new Page122(this);
            case 123:
                return new PageFinal(this);
            case 124:
                return new DataSection(this);
            default:
                return null;
        }
    }

    @Override
    protected void setupModules() {
        throw new ModelException("Method 'setupModules' is not implemented for Kanton " + AppContext.getInstance().getCanton() + ".");
    }

    @Override
    protected void onBeforeUpdate() {
        // Runs on every update, and each run creates new FieldLink objects for the birth dates.
        super.onBeforeUpdate();
        // link the fields in form with fields in the modules
        linkCommonFields();
    }

    /**
     * Links the two date fields of page D1 to the matching fields of pages D3 and D4.
     */
    private void linkCommonFields() {
        // Nothing is linked without page D1. Pages D3 and D4 are each linked only when present, so
        // a form lacking one of them still links the other.
        if (findFamilyModule() != null) {
            if (initModuleBindings() != null) {
                new FieldLink(initModuleBindings().bindField(PageD3Keys.person1BirthDate),
                        findFamilyModule().bindField(PageD1Keys.person1BirthDate));
                new FieldLink(initModuleBindings().bindField(PageD3Keys.person2BirthDate),
                        findFamilyModule().bindField(PageD1Keys.person2BirthDate));
            }

            if (getRecursionInactiveFlag() != null) {
                // Page D4 receives the first person's birth date in tx008 and the second person's
                // in tx009.
                new FieldLink(getRecursionInactiveFlag().bindField(UsTaxFields.tx008),
                        findFamilyModule().bindField(PageD1Keys.person1BirthDate));

                new FieldLink(getRecursionInactiveFlag().bindField(UsTaxFields.tx009),
                        findFamilyModule().bindField(PageD1Keys.person2BirthDate));
            }
        }
    }

    public String[] getMarkedValues() {
        // Returns null here, which PageD1 and MarkColumnUpdater treat as no marked values.
        return null;
    }

    public TaxEventListener getOptionBlock() {
        return null;
    }

    public TaxEventListener getAltOptionBlock() {
        return null;
    }
}
