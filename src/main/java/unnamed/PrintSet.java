package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The forms chosen for one print, in print order, and the attachments printed after them.
 */
public class PrintSet {

    private final List<PrintUnit> units = new ArrayList<PrintUnit>();
    private final List<AttachmentStore> attachments = new ArrayList<AttachmentStore>();

    public void add(PrintUnit unit) {
        units.add(unit);
    }

    /** An attachment printed after the forms. */
    public void addAttachment(AttachmentStore attachment) {
        attachments.add(attachment);
    }

    public List<AttachmentStore> getAttachments() {
        return attachments;
    }

    public Iterator<PrintUnit> getUnits() {
        return units.iterator();
    }

    public boolean isEmpty() {
        return units.isEmpty();
    }

    public List<PrintablePage> getPages() {
        List<PrintablePage> pages = new ArrayList<PrintablePage>();
        for (PrintUnit unit : units) {
            for (PrintablePage page : unit.getPages()) {
                pages.add(page);
            }
        }
        return pages;
    }

    /**
     * The set split for a double-sided A3 print: the first and the second form (the front of
     * the sheet) and the rest (its back); null where a part is empty.
     */
    public PrintSet[] getSets() {
        PrintSet[] sets = new PrintSet[3];
        for (int i = 0; i < units.size(); i++) {
            int part = Math.min(i, 2);
            if (sets[part] == null) {
                sets[part] = new PrintSet();
            }
            sets[part].add(units.get(i));
        }
        return sets;
    }
}
