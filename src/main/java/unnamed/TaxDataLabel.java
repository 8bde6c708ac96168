/*
 * Names the TaxData label keys used on the report and turns them into text. Each constant holds
 * its full key, "SB." plus its suffix, and the default-language text looked up once when the enum
 * is initialised; while an alternative locale is active the text is looked up again on each call.
 */
package unnamed;

import java.text.MessageFormat;

/**
 * Data label enum, default implementation.
 * Constants are obtained from TaxData.properties.
 */
public enum TaxDataLabel implements StringFormatter {
    Identification("identification"),
    
    Duration("duration"),
    Days("days"),    
    
    Religion("religion"),
    ChildCount("childcount"),
    ChildCountRomanCatholic("childcount.romancatholic"),
    ChildCountReformed("childcount.reformed"),
    ChildCountChristianCatholic("childcount.christiancatholic"),
    ChildCountIsraelic("childcount.israelic"),
    ChildCountOther("childcount.other"),

    IncomeRegular("income.regular"),
    IncomeQualified("income.qualified"),
    IncomeQualifiedPrivate("income.qualified.private"),
    IncomeQualifiedBusiness("income.qualified.business"),
    TaxReductionChildren("tax.reduction.children"),    
    TaxReductionChildrenSuppPers("tax.reduction.childrenSuppPers"),    
    IncomeLottery("income.lottery"),
    IncomeCapitalPayment("income.capital.payment"),
    AssetRegular("asset.regular"),
    AssetQualified("asset.qualified"),
    AssetQualifiedPrivate("asset.qualified.private"),
    AssetQualifiedBusiness("asset.qualified.business"),

    TaxCantonal("tax.cantonal"),
    TaxMunicipal("tax.municipal"),
    TaxChurchReformed("tax.church.reformed"),
    TaxChurchRomanCatholic("tax.church.romancatholic"),
    TaxChurchChristianCatholic("tax.church.christiancatholic"),
    TaxChurchIsraelic("tax.church.israelic"),
    TaxChurchQuota("tax.church.quota"),
    TaxPersonal("tax.personal"),
    TaxFireservice("tax.fireservice"),    
    TaxLottery("tax.lottery"),
    TaxOther("tax.other"),
    TaxTotalMunicipal("tax.total.municipal"),
    TaxMunicipalQuota("tax.municipal.quota"),
    
    TariffCantonal("tariff.cantonal"),
    TariffFederal("tariff.federal"),
    
    TaxFreedomDays("tax.freedom.days"),    
    TaxReduction("tax.reduction"),
    TaxTotalSchool("tax.school");
    

    private static final String PREFIX = "SB.";                       //$NON-NLS-1$
    private static final String BUNDLE = "TaxData";   //$NON-NLS-1$
    private final String m_key;
    private final String m_redefinableString;

    /**
     * Note: constructors of enums are always executed before static fields!
     */
    private TaxDataLabel(String key) {

        // PREFIX and BUNDLE can be used here because they are compile-time String constants,
        // inlined into the constructor; so "tax.freedom.days" becomes the key
        // "SB.tax.freedom.days".
        m_key = PREFIX + key;
        m_redefinableString = LocaleResources.getFallbackString(BUNDLE, m_key);
    }

    /**
     * Returns the default language text of the label.
     */
    public String getText() {

        // With an alternative locale the cached text is bypassed and the fallback string is
        // fetched each time.
        if (LocaleResources.getAltLocale() != null) {
            return LocaleResources.getFallbackString(BUNDLE, m_key);
        }
        return m_redefinableString;
    }

    /**
     * A null array returns the plain text; format() with no arguments passes an empty array to
     * MessageFormat, which leaves placeholders such as {0} as they are.
     */
    public String format(Object... objects) {

        if (objects == null) {
            return getText();
        }
        else if (LocaleResources.getAltLocale() != null) {
            return MessageFormat.format(LocaleResources.getFallbackString(BUNDLE, m_key), objects);
        }
        else {
            return MessageFormat.format(m_redefinableString, objects);
        }
    }
}
