/*
 * Groups the eight activity pages of annex 6. Positions 0–3 belong to the taxpayer (main, outside
 * the canton, sideline, company) and positions 4–7 to the spouse in the same order. The group's
 * barcode text and its bindings are those of its pages, taken in position order, and each page's
 * header shows the full name of its person. Last year's data is copied page by page, either from
 * an earlier group of the same kind or from a document whose forms R1M to R4M and R1F to R4F feed
 * positions 0 to 7.
 */
package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import unnamed.BarcodeWriter;
import unnamed.Bindable;
import unnamed.BindingFactory;
import unnamed.Binding;
import unnamed.BaseField;
import unnamed.Configurable;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.ImportableFromVB;
import unnamed.GroupPanelBase;
import unnamed.IndexedModule;
import unnamed.KeyNormalizer;
import unnamed.BindingPage;
import unnamed.TableImporter;
import unnamed.TaxDocument;
import unnamed.ImportSettings;
import unnamed.ValueModule;

/**
 * Groups the eight annex 6 activity pages of taxpayer and spouse.
 */
public final class Annexe6MultiPage extends GroupPanelBase implements Bindable,
        Configurable, ImportableFromVB
{
    private static final Logger logger =
            Logger.getLogger(Annexe6MultiPage.class.getName());

    /**
     * Looked up once when the class loads, from the "FMH" namespace. updateFieldStates shows it
     * after every field state update, whatever flag is passed in.
     */
    private static final String skipContextMessage = KeyNormalizer.getText("FMH",
            "SkipContextMsg_FM_Page2");

    private TaxData taxData;

    /**
     * Constructor for Annexe6MultiPage.
     */
    public Annexe6MultiPage(TaxData taxData)
    {
        super(taxData, (byte) 8);
        this.taxData = taxData;
    }

    @Override
    public String getNamespace()
    {
        return "FMH";
    }

    /** The barcode text of the annex: that of its eight pages, in order. */
    @Override
    public BarcodeWriter createBarcodeWriter()
    {
        // The children are read when the writer runs, not when it is created, so the text follows
        // the pages' current content. With the fixed count, the result is always the eight page
        // texts joined with no separator.
        return () -> {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < getChildCount(); i++)
                text.append(getChildAt(i).getBarcodeContent());
            return text.toString();
        };
    }

    @Override
    public void updateFieldStates(boolean value)
    {
        super.updateFieldStates(value);
        showContextMessage(Annexe6MultiPage.skipContextMessage, (byte) 4, false);
    }

    @Override
    public int getChildCount()
    {
        // Fixed at eight. The position getters, both import methods and isTaxpayerPage rely on
        // positions 0–7 existing.
        return 8;
    }

    @Override
    public ValueModule newChild()
    {
        // Each page is built from the group's owner. The page casts it to TaxData, so the owner
        // must be one.
        return new Annexe6SelfEmployedPage(this.getOwner());
    }

    @Override
    protected ValueModule[] newArray(int count)
    {
        return new Annexe6SelfEmployedPage[count];
    }

    @Override
    public void refreshFieldSets(boolean withIndex)
    {
        super.refreshFieldSets(withIndex);

        // The names come from the shared reference form. getEnabledField on each page picks the
        // same person, so a page's header and the field that enables it stay in step.
        TaxReferenceForm taxrefData = this.taxData.linkCommonFields();

        // taxpayer pages
        setHeaderFields(0, new BaseField[]
                { taxrefData.getPersonST().getFullName() });
        setHeaderFields(1, new BaseField[]
                { taxrefData.getPersonST().getFullName() });
        setHeaderFields(2, new BaseField[]
                { taxrefData.getPersonST().getFullName() });
        setHeaderFields(3, new BaseField[]
                { taxrefData.getPersonST().getFullName() });

        // spouse pages
        setHeaderFields(4, new BaseField[]
                { taxrefData.getPersonEG().getFullName() });
        setHeaderFields(5, new BaseField[]
                { taxrefData.getPersonEG().getFullName() });
        setHeaderFields(6, new BaseField[]
                { taxrefData.getPersonEG().getFullName() });
        setHeaderFields(7, new BaseField[]
                { taxrefData.getPersonEG().getFullName() });
    }

    /**
     * @return Get taxpayer main page.
     */
    public Annexe6SelfEmployedPage getTaxpayerMainPage()
    {
        return (Annexe6SelfEmployedPage) getChildAt(0);
    }

    /**
     * @return Get taxpayer off canton page.
     */
    public Annexe6SelfEmployedPage getTaxpayerOffCantonPage()
    {
        return (Annexe6SelfEmployedPage) getChildAt(1);
    }

    /**
     * @return Get taxpayer sideline page.
     */
    public Annexe6SelfEmployedPage getTaxpayerSidelinePage()
    {
        return (Annexe6SelfEmployedPage) getChildAt(2);
    }

    /**
     * @return Get taxpayer company page.
     */
    public Annexe6SelfEmployedPage getTaxpayerCompanyPage()
    {
        return (Annexe6SelfEmployedPage) getChildAt(3);
    }

    /**
     * @return Get spouse main page.
     */
    public Annexe6SelfEmployedPage getSpouseMainPage()
    {
        return (Annexe6SelfEmployedPage) getChildAt(4);
    }

    /**
     * @return Get spouse off canton page.
     */
    public Annexe6SelfEmployedPage getSpouseOffCantonPage()
    {
        return (Annexe6SelfEmployedPage) getChildAt(5);
    }

    /**
     * @return Get spouse sideline page.
     */
    public Annexe6SelfEmployedPage getSpouseSidelinePage()
    {
        return (Annexe6SelfEmployedPage) getChildAt(6);
    }

    /**
     * @return Get spouse company page.
     */
    public Annexe6SelfEmployedPage getSpouseCompanyPage()
    {
        return (Annexe6SelfEmployedPage) getChildAt(7);
    }

    public boolean isTaxpayerPage(BindingPage page)
    {
        // The page must be an IndexedModule, or a ClassCastException follows. Positions 0–3 return
        // true, so position 4, the spouse's main page, returns false.
        int windex = ((IndexedModule) page).getIndex();

        return ((windex >= 0) && (windex <= 3));
    }

    @Override
    public void importLastYear(ValueModule sourceData, ImportSettings copyDate)
    {
        // sourceData must be an Annexe6MultiPage, or a ClassCastException follows. Each page
        // copies from the page at the same position in the source, so spouse data stays on spouse
        // pages.
        this.getTaxpayerMainPage()
                .buildLayout(((Annexe6MultiPage) sourceData).getTaxpayerMainPage(), copyDate);
        this.getTaxpayerOffCantonPage()
                .buildLayout(((Annexe6MultiPage) sourceData).getTaxpayerOffCantonPage(),
                        copyDate);
        this.getTaxpayerSidelinePage()
                .buildLayout(((Annexe6MultiPage) sourceData).getTaxpayerSidelinePage(),
                        copyDate);
        this.getTaxpayerCompanyPage()
                .buildLayout(((Annexe6MultiPage) sourceData).getTaxpayerCompanyPage(),
                        copyDate);

        this.getSpouseMainPage()
                .buildLayout(((Annexe6MultiPage) sourceData).getSpouseMainPage(),
                        copyDate);
        this.getSpouseOffCantonPage()
                .buildLayout(((Annexe6MultiPage) sourceData).getSpouseOffCantonPage(),
                        copyDate);
        this.getSpouseSidelinePage()
                .buildLayout(((Annexe6MultiPage) sourceData).getSpouseSidelinePage(),
                        copyDate);
        this.getSpouseCompanyPage()
                .buildLayout(((Annexe6MultiPage) sourceData).getSpouseCompanyPage(),
                        copyDate);
    }

    @Override
    public void importLastYear(TaxDocument sourceDoc, ImportSettings fiscalYear)
    {
        // One importer serves all eight pages. loadPageData resets it before each form page it
        // reads, so values from one page do not carry into the next.
        TableImporter conv = this.getTableImporter();

        // When a form is missing, its page is left as it is and the other pages still load.
        if (sourceDoc.hasForm("R1M"))
        {
            this.getTaxpayerMainPage().loadPageData(conv, sourceDoc.getForm("R1M"),
                    fiscalYear);
        }

        if (sourceDoc.hasForm("R2M"))
        {
            this.getTaxpayerOffCantonPage().loadPageData(conv,
                    sourceDoc.getForm("R2M"),
                    fiscalYear);
        }

        if (sourceDoc.hasForm("R3M"))
        {
            this.getTaxpayerSidelinePage().loadPageData(conv,
                    sourceDoc.getForm("R3M"),
                    fiscalYear);
        }

        if (sourceDoc.hasForm("R4M"))
        {
            this.getTaxpayerCompanyPage().loadPageData(conv,
                    sourceDoc.getForm("R4M"),
                    fiscalYear);
        }

        if (sourceDoc.hasForm("R1F"))
        {
            this.getSpouseMainPage().loadPageData(conv,
                    sourceDoc.getForm("R1F"),
                    fiscalYear);
        }

        if (sourceDoc.hasForm("R2F"))
        {
            this.getSpouseOffCantonPage().loadPageData(conv,
                    sourceDoc.getForm("R2F"),
                    fiscalYear);
        }
        if (sourceDoc.hasForm("R3F"))
        {
            this.getSpouseSidelinePage().loadPageData(conv,
                    sourceDoc.getForm("R3F"),
                    fiscalYear);
        }
        if (sourceDoc.hasForm("R4F"))
        {
            this.getSpouseCompanyPage().loadPageData(conv,
                    sourceDoc.getForm("R4F"),
                    fiscalYear);
        }
    }

    @Override
    public boolean isRepeatable()
    {
        return true;
    }

    @Override
    public List<Binding> buildBindings(DataSession session,
            BindingFactory bindingFactory, DataContext dataContext)
    {
        List<Binding> results = new ArrayList<>();
        // Bindings are appended in page order 0–7. Each child must implement Bindable, or the cast
        // fails.
        for (int i = 0; i < this.getChildCount(); i++)
        {
            results.addAll(((Bindable) getChildAt(i))
                    .buildBindings(session, bindingFactory, dataContext));
        }
        return results;
    }

}
