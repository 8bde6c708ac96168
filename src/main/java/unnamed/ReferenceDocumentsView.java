/*
 * Binds the personal-data fields of the tax form to a data context and adds read-only bindings for
 * the reference number parts and the classification. It also offers a routine that copies the
 * non-empty deduction rows into a withholding table. The constructor adds one section key to the
 * inherited blockedNames. Three accessors expose the same TaxData, cast from the inherited
 * document model.
 */
package unnamed;

import com.beltavia.module.NE.tax.data.FormFields;
import com.beltavia.module.NE.tax.data.SecuritiesAnnex;
import com.beltavia.module.NE.tax.data.SectionId;
import com.beltavia.module.NE.tax.data.TaxData;
import com.beltavia.module.NE.tax.data.TaxReferenceForm;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ReferenceDocumentsView
extends PersonalDataBinder
{
    private static final Logger LOGGER = Logger.getLogger(ReferenceDocumentsView.class.getName());

    public ReferenceDocumentsView(DataSession session, TaxData taxData)
	{
		super(session, taxData);
		// Adds the excluded section's key to the inherited blockedNames right after the superclass
		// has been set up.
		blockedNames.add(SectionId.EXCLUDED_SECTION.getKey());
	}

    @Override
	public void onStart()
	{
		super.onStart();
	}

    /**
     * Fills the withholding table with the non-empty rows of the deduction table.
     */
    public void fillWithholdingFields()
    {
        // Nothing is copied in the cantonal version.
        if (AppContext.getInstance().isNotKantonVersion())
        {
            SecuritiesAnnex deductSec = getTaxData().getDeductionSection();
            DataSection withholdingSec = getTaxData().getPageExtra();
            if(deductSec != null)
            {
                TableModel deductions = deductSec.bindField(FormFields.DEDUCTIONS);
                if(withholdingSec != null)
                {
                    TableModel withholding = withholdingSec.bindField(WithholdingFields.tbVVK2);
                    // j counts the rows written so far, which compacts the table. With deduction
                    // rows 0 filled, 1 empty and 2 filled, the withholding table gets rows 0 and
                    // 1, and j ends at 2.
                    int j = 0;
                    for (int i = 0; i < deductions.getRowCount(); i++)
                    {
                        if (!deductions.isRowEmpty(i, false))
                        {
                            // The table grows by one row just before writing, so getCell(j, …)
                            // addresses an existing row.
                            withholding.setRowCount(j + 1);
                            withholding.getCell(j, WithholdingFields.li000).setValue(deductions.getCell(i, FormFields.DEDUCTION_AMOUNT).getValue());
                            withholding.getCell(j, WithholdingFields.nr008).setValue(deductions.getCell(i, FormFields.number).getValue());

                            j++;
                        }
                    }
                    // The final setRowCount(j) drops rows left over from an earlier, longer fill;
                    // when every deduction row is empty, it empties the table.
                    withholding.setRowCount(j);
                }
                // The deduction rows are refreshed even when the withholding section is missing.
                deductions.refreshRows();
            }
        }
    }

    @Override
	protected List<Binding> createPersonalDataBindings(DataContext dataContext)
	{
        List<Binding> list = new ArrayList<Binding>();
        list.addAll(super.createPersonalDataBindings(dataContext));

         // Additional fields
         TaxReferenceForm commonField = getTaxData().linkCommonFields();
         // The extra bindings use the first child scope named "personalData" under the caller's
         // scope.
         DataContext ctx = dataContext.forScope(dataContext.getScopeId().getChild("personalData", 0));
         // The four bindings are OneWay, each tied to a fixed "/personalData/…" path.
         list.add(createBinding(commonField.getReferenceNrPart1(), ctx, "/personalData/referenceStart", BindingMode.OneWay));
         list.add(createBinding(commonField.getReferenceNrPart2(), ctx, "/personalData/referenceMiddle", BindingMode.OneWay));
         list.add(createBinding(commonField.getReferenceNrSuffix(), ctx, "/personalData/referenceEnd", BindingMode.OneWay));
         list.add(createBinding(commonField.getClassification(), ctx, "/personalData/classification", BindingMode.OneWay));

		return list;
	}

    public TaxData getTaxData()
	{
		// This calls super.getDocumentModel, not the override below, so getDocumentModel and
		// getTaxData do not recurse into each other.
		return (TaxData) super.getDocumentModel();
	}

	@Override
	public AbstractTaxCalcModule getDocumentModel()
	{
		return getTaxData();
	}

	@Override
	public AbstractTaxData getContext()
	{
		return getTaxData();
	}

}
