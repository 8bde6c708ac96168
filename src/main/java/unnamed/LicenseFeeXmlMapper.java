/*
 * Builds the list of field bindings for the license-fee form page. Each binding pairs a PageD3Keys
 * key with a data context from scopeFor and a path passed through resolvePath together with the
 * caller's config. A context is created first from a parent path ending in "/", and each binding
 * then uses a full child path under that parent. The license-fee rows use one table binding whose
 * column names and keys line up by position, plus a directory binding added only when hasTable
 * reports that table. Bindings are appended in the order of the statements, and the returned list
 * keeps that order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** This class knows which XPath query on the XML tree falls to which form field. */
public class LicenseFeeXmlMapper extends AbstractFormItemBuilder {

  /**
   * Hands all three collaborators to AbstractFormItemBuilder unchanged; this class declares no
   * fields of its own.
   */
  public LicenseFeeXmlMapper(ValueModule module, DataSession session, BindingFactory bindingFactory) {
    super(module, session, bindingFactory);
  }

  @Override
  public List<Binding> createBindings(DataContext context, Map<String, String> config) {
    // A new list is created on every call, so a returned list is never shared with a later call.
    List<Binding> bdgList = new ArrayList<>();

    // The scope path ends with "/" but the field paths below do not. Every field path repeats the
    // full absolute path instead of a relative one, so moving a section means editing both the
    // scope path and each child path.
    DataContext licenseFeesContext = scopeFor(context, resolvePath("/licenseFees/", config));

    bdgList.add(createBinding(PageD3Keys.bookedRevenue, licenseFeesContext, resolvePath("/licenseFees/bookedRevenue", config)));
    bdgList.add(createBinding(PageD3Keys.grossRevenue, licenseFeesContext, resolvePath("/licenseFees/grossRevenue", config)));

    // The two arrays line up by position, so index 4 pairs "rate" with columnRate and index 5
    // pairs "pasta" with columnPasta. Both arrays must keep the same length (7) and order, and a
    // new column goes at the same index in both.
    bdgList.add(createTableBinding(PageD3Keys.licenseFeeTable, licenseFeesContext, resolvePath("/licenseFees/licenseFee", config),
            new String[]{"description", "country", "bookedRevenue", "grossRevenue", "rate", "pasta", "scope"},
            new FieldKey[]{PageD3Keys.columnDescription, PageD3Keys.columnCountry, PageD3Keys.columnBookedRevenue,
                PageD3Keys.columnGrossRevenue, PageD3Keys.columnRate, PageD3Keys.columnPasta, PageD3Keys.columnScope}));

    // The directory binding uses the same "/licenseFees/licenseFee" path as the table and is added
    // only when hasTable is true for licenseFeeTable. getRoot() must return a DirectoryNode at
    // this point, or the cast throws ClassCastException. The mapper passes itself as the last
    // argument.
    if (hasTable(PageD3Keys.licenseFeeTable))
      bdgList.add(createDirectoryBinding((DirectoryNode) getRoot(), licenseFeesContext, resolvePath("/licenseFees/licenseFee", config), this));

    DataContext miscellaneousContext = scopeFor(context, resolvePath("/licenseFees/miscellaneous/", config));

    // The Yes and No keys both bind to the one allFullTaxable node, so one stored value drives two
    // form fields. The same pairing repeats for isTaxableCantonal, isTaxableFederal and
    // isPostAccount.
    bdgList.add(createBinding(PageD3Keys.allFullTaxableYes, miscellaneousContext, resolvePath("/licenseFees/miscellaneous/allFullTaxable", config)));
    bdgList.add(createBinding(PageD3Keys.allFullTaxableNo, miscellaneousContext, resolvePath("/licenseFees/miscellaneous/allFullTaxable", config)));

    bdgList.add(createBinding(PageD3Keys.isTaxableCantonalYes, miscellaneousContext, resolvePath("/licenseFees/miscellaneous/isTaxableCantonal", config)));
    bdgList.add(createBinding(PageD3Keys.isTaxableCantonalNo, miscellaneousContext, resolvePath("/licenseFees/miscellaneous/isTaxableCantonal", config)));

    bdgList.add(createBinding(PageD3Keys.isTaxableFederalYes, miscellaneousContext, resolvePath("/licenseFees/miscellaneous/isTaxableFederal", config)));
    bdgList.add(createBinding(PageD3Keys.isTaxableFederalNo, miscellaneousContext, resolvePath("/licenseFees/miscellaneous/isTaxableFederal", config)));

    bdgList.add(createBinding(PageD3Keys.locationAndDate, miscellaneousContext, resolvePath("/licenseFees/miscellaneous/locationAndDate", config)));

    // refundInfo sits one level below miscellaneous, so it gets its own deeper scope instead of
    // reusing miscellaneousContext.
    DataContext refundInfoContext = scopeFor(context, resolvePath("/licenseFees/miscellaneous/refundInfo/", config));

    bdgList.add(createBinding(PageD3Keys.bankAccountNo, refundInfoContext, resolvePath("/licenseFees/miscellaneous/refundInfo/bankAccountNo", config)));
    bdgList.add(createBinding(PageD3Keys.bankName, refundInfoContext, resolvePath("/licenseFees/miscellaneous/refundInfo/bankName", config)));
    bdgList.add(createBinding(PageD3Keys.bankPostAccountNo, refundInfoContext, resolvePath("/licenseFees/miscellaneous/refundInfo/bankPostAccountNo", config)));
    bdgList.add(createBinding(PageD3Keys.isPostAccountYes, refundInfoContext, resolvePath("/licenseFees/miscellaneous/refundInfo/isPostAccount", config)));
    bdgList.add(createBinding(PageD3Keys.isPostAccountNo, refundInfoContext, resolvePath("/licenseFees/miscellaneous/refundInfo/isPostAccount", config)));
    bdgList.add(createBinding(PageD3Keys.postAccountNo, refundInfoContext, resolvePath("/licenseFees/miscellaneous/refundInfo/postAccountNo", config)));

    // The same "/licenseFees/miscellaneous/" path as miscellaneousContext is passed to scopeFor a
    // second time here, for the residence and signature fields.
    DataContext residenceCtx = scopeFor(context, resolvePath("/licenseFees/miscellaneous/", config));
    bdgList.add(createBinding(PageD3Keys.residenceEndOfYear, residenceCtx, resolvePath("/licenseFees/miscellaneous/residenceEndOfYear", config)));
    bdgList.add(createBinding(PageD3Keys.residenceStartOfYear, residenceCtx, resolvePath("/licenseFees/miscellaneous/residenceStartOfYear", config)));
    bdgList.add(createBinding(PageD3Keys.signature, residenceCtx, resolvePath("/licenseFees/miscellaneous/signature", config)));

    // totalsAG, totalsKG and totalsNP each get their own scope. AG and NP each bind a cantonal and
    // a federal amount, while KG binds a single taxableRevenue.
    DataContext totalsAGCtx = scopeFor(context, resolvePath("/licenseFees/miscellaneous/totalsAG/", config));
    bdgList.add(createBinding(PageD3Keys.totalsAgTaxableRevenueCantonal, totalsAGCtx, resolvePath("/licenseFees/miscellaneous/totalsAG/taxableRevenueCantonal", config)));
    bdgList.add(createBinding(PageD3Keys.totalsAgTaxableRevenueFederal, totalsAGCtx, resolvePath("/licenseFees/miscellaneous/totalsAG/taxableRevenueFederal", config)));

    DataContext totalsKGCtx = scopeFor(context, resolvePath("/licenseFees/miscellaneous/totalsKG/", config));
    bdgList.add(createBinding(PageD3Keys.totalsKgTaxableRevenue, totalsKGCtx, resolvePath("/licenseFees/miscellaneous/totalsKG/taxableRevenue", config)));


    DataContext totalsNPCtx = scopeFor(context, resolvePath("/licenseFees/miscellaneous/totalsNP/", config));
    bdgList.add(createBinding(PageD3Keys.totalsNpTaxableRevenueCantonal, totalsNPCtx, resolvePath("/licenseFees/miscellaneous/totalsNP/taxableRevenueCantonal", config)));
    bdgList.add(createBinding(PageD3Keys.totalsNpTaxableRevenueFederal, totalsNPCtx, resolvePath("/licenseFees/miscellaneous/totalsNP/taxableRevenueFederal", config)));

    // Scoped again on "/licenseFees/", the same path as licenseFeesContext, for the two top-level
    // pasta values.
    DataContext licenseFeeCtx = scopeFor(context, resolvePath("/licenseFees/", config));
    bdgList.add(createBinding(PageD3Keys.pasta, licenseFeeCtx, resolvePath("/licenseFees/pasta", config)));
    bdgList.add(createBinding(PageD3Keys.pastaRefund, licenseFeeCtx, resolvePath("/licenseFees/pastaRefund", config)));


    // From here the paths leave /licenseFees for the /personalData section, so this builder also
    // fills the address, identification and tax-municipality fields from the same config.
    DataContext personalDataAddressCtx = scopeFor(context, resolvePath("/personalData/address/", config));
    bdgList.add(createBinding(PageD3Keys.addressCountry, personalDataAddressCtx, resolvePath("/personalData/address/country", config)));
    bdgList.add(createBinding(PageD3Keys.fullNames, personalDataAddressCtx, resolvePath("/personalData/address/fullNames", config)));
    bdgList.add(createBinding(PageD3Keys.streetAndPOBox, personalDataAddressCtx, resolvePath("/personalData/address/streetAndPOBox", config)));
    bdgList.add(createBinding(PageD3Keys.zipAndCity, personalDataAddressCtx, resolvePath("/personalData/address/zipAndCity", config)));

    DataContext personalDataCtx = scopeFor(context, resolvePath("/personalData/", config));
    bdgList.add(createBinding(PageD3Keys.identification, personalDataCtx, resolvePath("/personalData/identification", config)));

    DataContext taxMuniCtx = scopeFor(context, resolvePath("/personalData/taxMunicipality/", config));
    bdgList.add(createBinding(PageD3Keys.taxMunicipalityCity, taxMuniCtx, resolvePath("/personalData/taxMunicipality/city", config)));

    // The list holds 32 bindings, or 33 when the directory binding was added.
    return bdgList;
  }
}
