package unnamed;

/**
 * The kind of a securities printout: Standard lists the revenues beside the inventory.
 */
public enum ReportType {
    Standard, InventoryOnly
}
