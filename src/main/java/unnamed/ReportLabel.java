package unnamed;

import java.text.MessageFormat;

/**
 * Report label enum, default implementation.
 * Constants are obtained from Framework.properties.
 */
public enum ReportLabel implements StringFormatter {

    
    HeaderCanton("header.canton"),
    HeaderTitle("header.title"),
    HeaderSubtitle1("header.subtitle.1"),
    HeaderSubtitle2("header.subtitle.2"),
    
    //Selections
    Canton("canton"),
    Address("address"),
    TariffCanton("tariff.canton"),
    TariffFederal("tariff.federal"),
    Duration("duration"),
    Childcount("childcount"),
    ReligionP1("religion.p1"),
    ReligionP2("religion.p2"),
    ReligionChildren("religion.children"),
    SchoolMunicipality("header.schoolmunicipality"),

    //cantonal chapterTitle
    ChapterCantonalTitle("chapter.cantonal.title"),
    
    //federal chapterTitle
    ChapterFederalTitle("chapter.federal.title"),

    //aggregation chapterTitle
    ChapterAggregationTitle("chapter.aggregation.title"),
    
    //Taxdue chapterTitle
    ChapterTaxdueTitle("chapter.taxdue.title"),
    
    //Ratedetermining data
    Declared("declared"),
    TaxableLocal("taxable.local"),
    TaxableExternal("taxable.external"),
    Ratedetermining("ratedetermining"),
    
    //Table Sub-Header Rate
    Rate("rate"),
    RateMunicipal("rate.municipal"),

    //Table Sub-Header Tax
    TaxSimple("tax.simple"),

    Tax("tax"),
    TaxIncome("tax.income"),
    TaxAsset("tax.asset"),
    TaxCantonal("tax.cantonal"),
    
    //Table Sub-Header Total
    TaxTotalSimple("tax.total.simple"),
    TaxTotalCantonal("tax.total.cantonal"),
    TaxTotalFederal("tax.total.federal"),
    TaxTotal("tax.total"),

    //Aggregation Table Sub-Header 
    TaxAggregateCantonal("tax.aggregate.cantonal"),
    TaxAggregateFederal("tax.aggregate.federal"),
    TaxRateAverage("tax.rate.average"),
    TaxFreedomDay("tax.freedom"),
    TaxDueBrutto("tax.due.brutto"),
    TaxDueNetto("tax.due.netto"),
    TaxSimpleQuota("tax.simple.quota"),
    
    
    Federal("federal"),
    Cantonal("cantonal.municipal"),


    //Snapshot tax labels
    TaxTotalMunicipal("tax.total.municipal"),
    TaxTotalMunicipalOnly("tax.total.municipalOnly"),


    TaxChurchContribution("tax.church.contribution");



    /**
     * PREFIX and BUNDLE are compile-time constants, so the enum constructors can use them. A
     * non-constant static field would still be null there.
     */
    private static final String PREFIX = "SB.";              //$NON-NLS-1$
    private static final String BUNDLE = "Framework";   //$NON-NLS-1$
    private final String m_key;
    private final String m_redefinableString;


    /**
     * Note: constructors of enums are always executed before static fields!
     */
    private ReportLabel(String key) {
        m_key = PREFIX + key;
        // Cached once, when the class initializes.
        m_redefinableString = LocaleResources.getFallbackString(BUNDLE, m_key);
    }

    /**
     * Returns the default language text of the label.
     */
    public String getText() {
        // While an alternative locale is set, the text is looked up again instead of using the
        // cached value.
        if (LocaleResources.getAltLocale() != null) {
            return LocaleResources.getFallbackString(BUNDLE, m_key);
        }
        return m_redefinableString;
    }

    /**
     * Returns the default language formatted text of the label.
     */
    public String format(Object... args) {
        // A null argument array returns the raw text without passing it through MessageFormat, so
        // quotes and placeholders stay as written.
        if (args == null) {
            return getText();
        }
        else if (LocaleResources.getAltLocale() != null) {
            return MessageFormat.format(LocaleResources.getFallbackString(BUNDLE, m_key), args);
        }
        else {
            return MessageFormat.format(m_redefinableString, args);
        }
    }
}
