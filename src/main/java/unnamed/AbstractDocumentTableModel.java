package unnamed;

import com.beltavia.app.tool.ToolContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for a list of forms. This class provides functionality which 
 * is shared by several table models.
 */
public abstract class AbstractDocumentTableModel extends AbstractTableModel {

	private static final Logger logger = Logger.getLogger(AbstractDocumentTableModel.class.getName());

	/** The recipient of the printed forms.
	 */
    private RecipientType recipientType;

    /** The prefix for the keys in localized resources.
     */
	private String keyPrefix;

	/** The list of rows.
	 */
    private List<FormItem> rows = new ArrayList<FormItem>();

    /** The number of pages of the table listing - i.e. the maximum number
     * of pages of all rows.
     */
	protected int maxPageCount = 0;

	private boolean hasUnprinted = false;

	private boolean allRows = false;

	/**
	 * Constructs the model for the given recipient and 
	 * translation key prefix.
	 * 
	 * @param receipientType  the recipient of the printed forms
	 * @param keyPrefix  the prefix for keys in localized resources
	 * @param allRows  whether all rows are included regardless of their print status
	 */
	public AbstractDocumentTableModel(
			RecipientType receipientType, String keyPrefix, boolean allRows) {
		this.recipientType = receipientType;
		this.keyPrefix = keyPrefix;
		this.allRows = allRows;
	}

	/**
	 * Reloads the form items and updates the number of maximum pages.
	 */
	protected void refresh() {
		// The page count is computed from the reloaded rows, so reload must come first.
		reload();
		computeMaxPageCount();
	}

	/**
	 * Returns a list of all {@link FormItem}s that are beïng listed by this
	 * models table. Changes to this table must lead to a refresh of 
	 * this model to ensure consistency.
	 * 
	 * @return All (visible) rows of this model.
	 */
	protected List<FormItem> getRows() {
		// Returns the live list, not a copy; each refresh clears and refills it.
		return rows;
	}

	/**
	 * Loads forms and other information, that are required to
	 * be shown in this table. Sort the forms by their row order.
	 */
	private void reload() {
		collectRows();
		// Extra data is loaded after the rows are fixed and before sorting. Collections.sort is
		// stable, so forms with equal row order keep the form list order.
		loadExtraData();
		Collections.sort(rows, new RowOrderComparator(this));
	}

	/**
	 * Lookup the tool context.
	 * 
	 * @return the tool context
	 */
	protected abstract ToolContext getToolContext();

	/**
	 * Looks up the form list.
	 * 
	 * @return  the list of forms
	 */
	protected final FormList getFormList() {
		return getToolContext().getContext().getFormListHolder().getFormList();
	}

	/**
	 * Selects the rows to be printed in this model.
	 * Uses {@link #isIncluded(FormItem)} to test, whether a given form must be
	 * included in the model.
	 */
	protected void collectRows() {
		rows.clear();
		hasUnprinted = false;
		// Page flags are reset for every form in getAllForms, not only for included rows.
		resetPageFlags();
		for (FormItem form : getFormList().getForms()) {
			if (!isIncluded(form))
				continue;
			rows.add(form);
			// With allRows every included form counts as unprinted.
			if (!isPrinted(form))
				hasUnprinted = true;
		}
	}

	/**
	 * Invoked by collectRows to reset the "print separate" flag.
	 * The flag is cleared for the first page and set for all others.
	 */
	private void resetPageFlags() {
		for (FormItem form : getFormList().getAllForms()) {
			if (form.hasMultiplePages()) {
				for (int i=0; i<form.getPageCount(); i++) {
					FormPage page = form.getPage(i);
					// A form with three pages gets false, true, true. Single-page forms are left
					// unchanged.
					page.setPrintSeparate(i>0);
				}
			}
		}
	}

	/**
	 * Loads other information beyond the forms. You may override this method
	 * and compute the information after the list of rows is stable.
	 */
	protected abstract void loadExtraData();

	/**
	 * Checks and answers whether at least one of the rows that is included
	 * in the model is not printed yet.
	 * 
	 * @return true if some forms have not been printed
	 */
	protected boolean hasPrintableRows() {
		// With allRows this is true even when no row was collected.
		if (allRows) return true;
		return hasUnprinted;
	}

	private boolean isPrinted(FormItem form) {
		if (allRows) return false;
		return form.isPrinted();
	}

	/**
	 * Returns the row with the given index.
	 * 
	 * @param row  the row index
	 * @return the corresponding row.
	 */
	protected FormItem getRow(int row) {
		// Indexes out of range yield null instead of throwing.
		if (row<0 || row>=rows.size())
			return null;
		return rows.get(row);
	}

	/**
	 * One pass through all visibile rows to compute the maximum
	 * page count from the data.
	 */
	protected void computeMaxPageCount() {
		// An empty model yields zero.
		this.maxPageCount = 0;
		for (int row=0; row<rows.size(); row++) {
			FormItem doc = getRow(row);
			int pageCount = getPageCount(doc);
			this.maxPageCount = Math.max(this.maxPageCount, pageCount);
		}
	}

	/**
	 * Returns the page count for the given document row.
	 */
	protected int getPageCount(FormItem form) {
		// A null form counts as zero pages. Document data is loaded on every call.
		if (form != null) {
			try {
				DocumentMemento document = getToolContext().getDocumentDataForPrint(form.getFormKey(), form.getDocumentId(), form.getPrintVariant());
				return document.getPageCount();
			} catch (Exception e) {
				logger.log(Level.WARNING, "Failed to getDocumentDataForPrint.", e);
				// On failure the stored page count is used, so the listing still gets a value.
				return form.getStoredPageCount();
			}
		}
		return 0;
	}

	/**
	 * Returns the number of rows in this table.
	 */
	public int getRowCount() {
		return rows.size();
	}

	/**
	 * Returns the protocol status text for the given form.
	 * 
	 * @param form  the form, whose status are requested
	 * @return protocol status text
	 */
	protected String getStatusText(FormItem form) {
		if (form.isPrinted())
			return localize("StatusPrinted");
		return localize("StatusEntered"); 
	}

	/**
	 * Returns the the date-component of the form's last status change,
	 * or of the current date if there is none.
	 */
	protected String getDateText(FormItem form) {
		Date date = form.getStatusDate();
		// A missing status date shows today's date.
		if (date == null) date = new Date();
		return StringUtils.formatDate(date, AppContext.getInstance().getLongDateFormat());
	}

	/**
	 * Get a localized resource string.
	 * 
	 * @param key  the resource key without prefix
	 * @return the resouce string for the given key
	 */
	protected String localize(String key) {
		// The prefix "p" and the key "StatusPrinted" give "p.StatusPrinted.text".
		return LocaleResources.getFallbackString("Framework", keyPrefix+"."+key+".text");
	}

	/**
	 * Returns if this model collects all rows - regardless, whether
	 * they're  already printed or not.
	 */
	public final boolean isAllRows() {
		return allRows;
	}

	/**
	 * Hook method for subclasses to control include mode.
	 * 
	 * @return true, if all forms should be included in this model,
	 * independent of the print status.
	 */
	protected boolean showAllRows() {
		// Subclasses may override this to change which supplements are included. isPrinted and
		// hasPrintableRows read the allRows field directly.
		return isAllRows();
	}

	private static boolean matchesRecipient(RecipientType recipientType, FormItem form) {
		// The recipient must not be null, since a switch on a null enum throws
		// NullPointerException. A constant without a case matches every form.
		switch (recipientType) {
		case TaxAuthorities: return !form.isExcludedForAuthorities();
		case TaxPayer: return !form.isExcludedForTaxPayer();
		}
		return true;
	}

	/**
	 * Returns the form keys of forms that should be ignored by
	 * subclasses. You can override this if necessary. This default
	 * implementation returns an empty array.
	 */
	protected String[] getExcludedKeys() {
		return new String[] {};
	}

	/**
	 * Test if a {@link FormItem} must be included in this table model.
	 * 
	 * @param form  the form to test
	 * @return true if the form is included
	 */
	protected final boolean isIncluded(FormItem form) {
		// Order: inactive or recipient-excluded forms first, then excluded keys, then supplements.
		if (!form.isActive() || !matchesRecipient(recipientType, form))
			return false;
		for (String excludeKey : getExcludedKeys()) {
			if (StringUtils.matches(form.getFormKey(), excludeKey))
				return false;
		}
		/** Supplement documents are only shown when printing to the
		 * tax payer or when all rows are shown.
		 */
		if (form.isSupplement()) {
			return showAllRows() || getRecipientType() == RecipientType.TaxPayer;
		}
        return true;
    }

	/**
	 * Test if a {@link FormItem} is printable by the authorities.
	 * 
	 * @param form  the form item to test
	 * @return  true if the form must be printed onto authority List
	 */
    public static boolean isPrintableByAuthority(FormItem form) {
		// Always checks against the authorities, whatever recipient a model uses.
		if (!form.isActive() || !matchesRecipient(RecipientType.TaxAuthorities, form))
			return false;
		if (form.isDeleted() || form.isCancelled() || form.isExternal()) return false;
		return form.requiresAuthorityPrint();
	}

	/**
	 * Returns the prefix for the keys in localized resources.
	 * 
	 * @return keyPrefix
	 */
	protected final String getKeyPrefix() {
		return keyPrefix;
	}

	/**
	 * Returns the recipient of this model.
	 * 
	 * @return recipient
	 */
	protected final RecipientType getRecipientType() {
		return recipientType;
	}

}
