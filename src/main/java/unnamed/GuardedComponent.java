/*
 * Binds a PanelComponent to its EditableTablePanel, passing true to the superclass constructor.
 */
package unnamed;

class GuardedComponent extends PanelComponent {
    final EditableTablePanel owner;

    public GuardedComponent(EditableTablePanel owner) {
        super(owner, true);
        this.owner = owner;
    }
}
