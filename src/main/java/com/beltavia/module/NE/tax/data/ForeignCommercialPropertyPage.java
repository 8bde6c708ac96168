/*
 * Holds the list of foreign commercial property annexes, one AbroadBuildingAnnexPage per entry and
 * at most 20. createSubForm creates new entries, and importLastYear fills entries from last year's
 * forms looked up by getEntryKey. getBarcodeContent joins the reference codes of printable entries
 * with running numbers, and hasLargeMaintenance asks each entry in turn. buildBindings binds the
 * whole list two-way to one collection path and lets each entry build its own bindings.
 */
package com.beltavia.module.NE.tax.data;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import unnamed.Bindable;
import unnamed.Binding;
import unnamed.BindingCreator;
import unnamed.BindingFactory;
import unnamed.BindingMode;
import unnamed.BindingPage;
import unnamed.CardHost;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.FormField;
import unnamed.FormSheet;
import unnamed.LastYearImportable;
import unnamed.TaxDocument;
import unnamed.ImportSettings;
import unnamed.ValueModule;

public final class ForeignCommercialPropertyPage extends CardHost implements Bindable {
  private static final Logger logger = Logger.getLogger(ForeignCommercialPropertyPage.class.getName());

  public ForeignCommercialPropertyPage(TaxData taxData1) {
    super(taxData1, (byte) 40);
  }

  @Override
  public String getNamespace() {
    return "A51EFH";
  }

  @Override
  public ValueModule createSubForm() {
    return new AbroadBuildingAnnexPage(getOwner());
  }

  @Override
  public void applyLabels() {
    super.applyLabels();
    bindField(NeTaxSummaryFieldsB.labelField000).setText("Immeuble(s) commerciaux étrangers");
  }

  /**
   * Numbering continues from rowCount and counts only printable entries: with rowCount 3 and only
   * entries 0 and 2 printable, entry 0 gets code 4 and entry 2 gets code 5.
   */
  public String getBarcodeContent(int rowCount) {
    StringBuffer stringBuffer = new StringBuffer();
    int k = rowCount;
    for (int i = 0; i < size(); i++) {
      AbroadBuildingAnnexPage page = (AbroadBuildingAnnexPage) getEntryAt(i);
      if (page.isPrintable()) {
        k++;
        stringBuffer.append(page
                .getReferenceCode(k));
      }
    }

    return stringBuffer.toString();
  }

  /**
   * Stops at the first entry that reports large maintenance; every entry must be an
   * AbroadBuildingAnnexPage, or the cast fails.
   */
  public boolean hasLargeMaintenance() {
    for (Iterator iterator = rowIterator(); iterator
            .hasNext(); ) {
      if (((AbroadBuildingAnnexPage) iterator
              .next())
              .hasLargeMaintenance())
        return true;
    }
    return false;
  }

  @Override
  public boolean isExtendable() {
    return false;
  }

  @Override
  public int getMaxEntries() {
    return 20;
  }

  @Override
  public String getEntryKey(int index) {
    // Index 0 gives "F70" and index 19, the last one allowed by getMaxEntries, gives "F89"; the
    // "00" pattern pads the number to at least two digits.
    DecimalFormat format = new DecimalFormat("00");
    return "F" + format.format(index + 70);
  }

  @Override
  public void importLastYear(TaxDocument taxDocument, ImportSettings period) {
    // k starts at -1 so the first match lands on entry 0. Matches are packed into consecutive
    // entries even when form keys in between are missing or unticked. Entries are added one at a
    // time as k passes the current size.
    int k = -1;
    int l = getMaxEntries();
    for (int i = 0; i < l; i++) {
      FormSheet form = taxDocument.getForm(getEntryKey(i));
      if (form != null && form.getPage(0) != null && isYesValue(form.getPage(0).getField("A002"))) {
        k++;
        if (k > size() - 1)
          addEntry();
        ValueModule entry = getEntryAt(k);
        if (entry instanceof LastYearImportable)
          ((LastYearImportable) entry).importLastYearEntry(taxDocument, form,
                  period);
        else
          logger.warning("importLastYearFromVB() can not import entry for index " + k
                  + ", does not implement appropriate interface");
      }
    }

  }

  // a ticked box arrives either as "\374" or as "1"
  private boolean isYesValue(FormField field) {
    // A null field counts as not ticked.
    if (field != null)
      return "\374".equals(field.getValue()) || "1".equals(field.getValue());
    else
      return false;
  }

  @Override
  public boolean isRequired() {
    return true;
  }

  @Override
  public List<Binding> buildBindings(final DataSession session, BindingFactory bindingFactory, DataContext context) {
    // Each entry of the collection is asked for its own bindings through Bindable, so every entry
    // page must implement Bindable; the scope is resolved once from /properties/p2/.
    return Collections.singletonList(bindingFactory.bindCollection(this,
            context.forScope(session.resolveScopeId("/properties/p2/")),
            "/properties/p2/businessPropertyAbroad", BindingMode.TwoWay,
            new BindingCreator() {

              @Override
              public List<Binding> createBindings(DataContext context,
                                     BindingPage bindingPage) {
                return ((Bindable) bindingPage).buildBindings(
                        session, bindingFactory, context);
              }
            }));
  }
}
