package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** This class knows which XPath query on the XML tree falls to which form field. */
public class LicenseFeeXmlMapper extends AbstractFormItemBuilder {

  public LicenseFeeXmlMapper(ValueModule module, DataSession session, BindingFactory bindingFactory) {
    super(module, session, bindingFactory);
  }

  /**
   * Returns a new list on every call, ordered as the bindings are added below. Every path goes
   * through resolvePath with config and is written in full from the root, not relative to the
   * context it is bound under.
   */
  @Override
  public List<Binding> createBindings(DataContext context, Map<String, String> config) {
    List<Binding> bdgList = new ArrayList<>();

    DataContext licenseFeesContext = scopeFor(context, resolvePath("/licenseFees/", config));

    bdgList.add(createBinding(LicenseFeeFields.bookedRevenue, licenseFeesContext, resolvePath("/licenseFees/bookedRevenue", config)));
    bdgList.add(createBinding(LicenseFeeFields.grossRevenue, licenseFeesContext, resolvePath("/licenseFees/grossRevenue", config)));

    // The two arrays pair up by position: column name i maps to FieldKey i, e.g. "rate" at index 4
    // to columnRate. Both hold seven entries, so a new column must be added to both at the same
    // index.
    bdgList.add(createTableBinding(LicenseFeeFields.licenseFeeTable, licenseFeesContext, resolvePath("/licenseFees/licenseFee", config),
            new String[]{"description", "country", "bookedRevenue", "grossRevenue", "rate", "pasta", "scope"},
            new FieldKey[]{LicenseFeeFields.columnDescription, LicenseFeeFields.columnCountry, LicenseFeeFields.columnBookedRevenue,
                LicenseFeeFields.columnGrossRevenue, LicenseFeeFields.columnRate, LicenseFeeFields.columnPasta, LicenseFeeFields.columnScope}));

    // This check runs only after the table binding above has been created. The directory binding
    // reuses the table's "/licenseFees/licenseFee" path. getRoot() is cast to DirectoryNode, so
    // whenever hasTable is true the root must be one or a ClassCastException follows.
    if (hasTable(LicenseFeeFields.licenseFeeTable))
      bdgList.add(createDirectoryBinding((DirectoryNode) getRoot(), licenseFeesContext, resolvePath("/licenseFees/licenseFee", config), this));

    DataContext miscellaneousContext = scopeFor(context, resolvePath("/licenseFees/miscellaneous/", config));

    // The Yes and No fields both bind to the single node allFullTaxable. isTaxableCantonal,
    // isTaxableFederal and isPostAccount below follow the same pattern, with one node feeding two
    // fields.
    bdgList.add(createBinding(LicenseFeeFields.allFullTaxableYes, miscellaneousContext, resolvePath("/licenseFees/miscellaneous/allFullTaxable", config)));
    bdgList.add(createBinding(LicenseFeeFields.allFullTaxableNo, miscellaneousContext, resolvePath("/licenseFees/miscellaneous/allFullTaxable", config)));

    bdgList.add(createBinding(LicenseFeeFields.isTaxableCantonalYes, miscellaneousContext, resolvePath("/licenseFees/miscellaneous/isTaxableCantonal", config)));
    bdgList.add(createBinding(LicenseFeeFields.isTaxableCantonalNo, miscellaneousContext, resolvePath("/licenseFees/miscellaneous/isTaxableCantonal", config)));

    bdgList.add(createBinding(LicenseFeeFields.isTaxableFederalYes, miscellaneousContext, resolvePath("/licenseFees/miscellaneous/isTaxableFederal", config)));
    bdgList.add(createBinding(LicenseFeeFields.isTaxableFederalNo, miscellaneousContext, resolvePath("/licenseFees/miscellaneous/isTaxableFederal", config)));

    bdgList.add(createBinding(LicenseFeeFields.locationAndDate, miscellaneousContext, resolvePath("/licenseFees/miscellaneous/locationAndDate", config)));

    DataContext refundInfoContext = scopeFor(context, resolvePath("/licenseFees/miscellaneous/refundInfo/", config));

    bdgList.add(createBinding(LicenseFeeFields.bankAccountNo, refundInfoContext, resolvePath("/licenseFees/miscellaneous/refundInfo/bankAccountNo", config)));
    bdgList.add(createBinding(LicenseFeeFields.bankName, refundInfoContext, resolvePath("/licenseFees/miscellaneous/refundInfo/bankName", config)));
    bdgList.add(createBinding(LicenseFeeFields.bankPostAccountNo, refundInfoContext, resolvePath("/licenseFees/miscellaneous/refundInfo/bankPostAccountNo", config)));
    bdgList.add(createBinding(LicenseFeeFields.isPostAccountYes, refundInfoContext, resolvePath("/licenseFees/miscellaneous/refundInfo/isPostAccount", config)));
    bdgList.add(createBinding(LicenseFeeFields.isPostAccountNo, refundInfoContext, resolvePath("/licenseFees/miscellaneous/refundInfo/isPostAccount", config)));
    bdgList.add(createBinding(LicenseFeeFields.postAccountNo, refundInfoContext, resolvePath("/licenseFees/miscellaneous/refundInfo/postAccountNo", config)));

    // Scopes the same path as miscellaneousContext, and the residence and signature bindings use
    // this separate context.
    DataContext residenceCtx = scopeFor(context, resolvePath("/licenseFees/miscellaneous/", config));
    bdgList.add(createBinding(LicenseFeeFields.residenceEndOfYear, residenceCtx, resolvePath("/licenseFees/miscellaneous/residenceEndOfYear", config)));
    bdgList.add(createBinding(LicenseFeeFields.residenceStartOfYear, residenceCtx, resolvePath("/licenseFees/miscellaneous/residenceStartOfYear", config)));
    bdgList.add(createBinding(LicenseFeeFields.signature, residenceCtx, resolvePath("/licenseFees/miscellaneous/signature", config)));

    DataContext totalsAGCtx = scopeFor(context, resolvePath("/licenseFees/miscellaneous/totalsAG/", config));
    bdgList.add(createBinding(LicenseFeeFields.totalsAgTaxableRevenueCantonal, totalsAGCtx, resolvePath("/licenseFees/miscellaneous/totalsAG/taxableRevenueCantonal", config)));
    bdgList.add(createBinding(LicenseFeeFields.totalsAgTaxableRevenueFederal, totalsAGCtx, resolvePath("/licenseFees/miscellaneous/totalsAG/taxableRevenueFederal", config)));

    DataContext totalsKGCtx = scopeFor(context, resolvePath("/licenseFees/miscellaneous/totalsKG/", config));
    bdgList.add(createBinding(LicenseFeeFields.totalsKgTaxableRevenue, totalsKGCtx, resolvePath("/licenseFees/miscellaneous/totalsKG/taxableRevenue", config)));


    DataContext totalsNPCtx = scopeFor(context, resolvePath("/licenseFees/miscellaneous/totalsNP/", config));
    bdgList.add(createBinding(LicenseFeeFields.totalsNpTaxableRevenueCantonal, totalsNPCtx, resolvePath("/licenseFees/miscellaneous/totalsNP/taxableRevenueCantonal", config)));
    bdgList.add(createBinding(LicenseFeeFields.totalsNpTaxableRevenueFederal, totalsNPCtx, resolvePath("/licenseFees/miscellaneous/totalsNP/taxableRevenueFederal", config)));

    // Same path as licenseFeesContext. pasta and pastaRefund are bound under this context instead.
    DataContext licenseFeeCtx = scopeFor(context, resolvePath("/licenseFees/", config));
    bdgList.add(createBinding(LicenseFeeFields.pasta, licenseFeeCtx, resolvePath("/licenseFees/pasta", config)));
    bdgList.add(createBinding(LicenseFeeFields.pastaRefund, licenseFeeCtx, resolvePath("/licenseFees/pastaRefund", config)));


    // From here on, paths leave /licenseFees/ and read from /personalData/.
    DataContext personalDataAddressCtx = scopeFor(context, resolvePath("/personalData/address/", config));
    bdgList.add(createBinding(LicenseFeeFields.addressCountry, personalDataAddressCtx, resolvePath("/personalData/address/country", config)));
    bdgList.add(createBinding(LicenseFeeFields.fullNames, personalDataAddressCtx, resolvePath("/personalData/address/fullNames", config)));
    bdgList.add(createBinding(LicenseFeeFields.streetAndPOBox, personalDataAddressCtx, resolvePath("/personalData/address/streetAndPOBox", config)));
    bdgList.add(createBinding(LicenseFeeFields.zipAndCity, personalDataAddressCtx, resolvePath("/personalData/address/zipAndCity", config)));

    DataContext personalDataCtx = scopeFor(context, resolvePath("/personalData/", config));
    bdgList.add(createBinding(LicenseFeeFields.identification, personalDataCtx, resolvePath("/personalData/identification", config)));

    DataContext taxMuniCtx = scopeFor(context, resolvePath("/personalData/taxMunicipality/", config));
    bdgList.add(createBinding(LicenseFeeFields.taxMunicipalityCity, taxMuniCtx, resolvePath("/personalData/taxMunicipality/city", config)));

    return bdgList;
  }
}
