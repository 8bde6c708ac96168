package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The holding of a security over the tax period: the opening balance and the movements; the
 * balance at a date follows from them. A placeholder stands for a holding not entered yet.
 */
public class InventoryBalance {

    private final Double openingBalance;
    private final List<InventoryTransaction> transactions = new ArrayList<InventoryTransaction>();

    public InventoryBalance(Double openingBalance) {
        this.openingBalance = openingBalance;
    }

    public Double getOpeningBalance() {
        return openingBalance;
    }

    public List<InventoryTransaction> getTransactions() {
        return transactions;
    }

    public boolean isPlaceholder() {
        return openingBalance == null && transactions.isEmpty();
    }

    /** The opening balance plus the valid movements up to the date (all when the date is null). */
    public Double getBalanceAt(Date date) {
        if (isPlaceholder()) {
            return null;
        }
        double balance = openingBalance != null ? openingBalance.doubleValue() : 0;
        for (InventoryTransaction tx : transactions) {
            if (tx.isValid() && (date == null || !tx.getDate().after(date))) {
                balance += tx.getAmount().doubleValue();
            }
        }
        return Double.valueOf(balance);
    }
}
