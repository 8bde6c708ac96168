/*
 * Change descriptor for an interface that was added, removed or had one item changed. It records
 * the interface name, the item name and the origin.
 */
package unnamed;

public class InterfaceChange implements SourceInfo {
    private final InterfaceChangeKind changeType;
    private final ChangeOrigin source;
    private final String interfaceName;
    private final String itemName;

    public InterfaceChange(InterfaceChangeKind type, ChangeOrigin source, String interfaceName, String itemName) {
        this.changeType = type;
        this.source = source;
        this.interfaceName = interfaceName;
        this.itemName = itemName;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getItemName() {
        return itemName;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getName());
        sb.append("{");
        sb.append(changeType);
        sb.append(", interface=").append(interfaceName);
        // The item name is printed only for ITEM_CHANGED. Added and removed changes show only the
        // interface, and the full class name leads the text.
        if (changeType == InterfaceChangeKind.ITEM_CHANGED) {
            sb.append(", item=").append(itemName);
        }
        sb.append("}");
        return sb.toString();
    }

    @Override
    public ChangeOrigin getSource() {
        return source;
    }

}
