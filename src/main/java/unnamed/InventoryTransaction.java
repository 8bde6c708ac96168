package unnamed;

import java.util.Date;

/**
 * A movement of a security's holding: its date, the quantity or amount added (positive) or
 * removed (negative) and a note.
 */
public class InventoryTransaction {

    private final Date date;
    private final Double amount;
    private final String note;

    public InventoryTransaction(Date date, Double amount, String note) {
        this.date = date;
        this.amount = amount;
        this.note = note;
    }

    /** A movement counts when it has a date and an amount. */
    public boolean isValid() {
        return date != null && amount != null;
    }

    public Date getDate() {
        return date;
    }

    public Double getAmount() {
        return amount;
    }

    public String getNote() {
        return note;
    }
}
