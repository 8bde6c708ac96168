package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * class for storing all form data from one form sheet
 */
public class FormSheet {

    private static final Logger logger = Logger.getLogger(FormSheet.class.getName());
    private String formCode = "";
    /**
     * Pages are kept in insertion order. A page's index matches the number createPage gave it only
     * if it is added right after creation.
     */
    private List<FormSheetPage> pages = new ArrayList<FormSheetPage>();

    /**
     * create a new form sheet
     *
     * @param formCode the code of the form sheet
     */
    public FormSheet(final String formCode) {
        this.formCode = formCode;
    }

    /**
     * clear all form pages
     */
    public void clear() {
        // Every page is cleared before the list is emptied, so the fields inside are dropped too.
        for (int i = 0; i < this.getPages().size(); i++) {
            this.getPage(i).clear();
        }
        this.pages.clear();
    }

    /**
     * get all form pages of this sheet
     *
     * @return a list with all pages
     */
    public List<FormSheetPage> getPages() {
        return this.pages;
    }

    /**
     * get a specific page
     *
     * @param pg the number of page
     * @return a form page of the sheet
     */
    public FormSheetPage getPage(final int pg) {
        FormSheetPage ret = null;
        // An index outside 0..size-1 gives null instead of throwing.
        if (pg >= 0 && pg < this.pages.size()) {
            ret = this.pages.get(pg);
        }
        return ret;
    }

    /**
     * add a form page to the sheet
     * @param page the page
     */
    public void addPage(final FormSheetPage page) {
        this.pages.add(page);
    }

    /**
     * create a new, empty page for this form
     * @return the new page
     */
    public FormSheetPage createPage() {
        // The page is not added here, and the caller must call addPage. Otherwise the next
        // createPage hands out the same number again.
        return new FormSheetPage(this.pages.size());
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        sb.append("-- Form ");
        sb.append(this.formCode);
        sb.append("\n");

        for (final FormSheetPage pg : this.pages) {
            sb.append(pg.toString());
        }
        sb.append("-- End Form\n");

        return sb.toString();
    }
}
