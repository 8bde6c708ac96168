package unnamed;

import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.Beans;
import java.util.logging.Logger;

import javax.swing.DefaultButtonModel;
import javax.swing.JCheckBox;

/**
 * A Swing check box component bound to a {@link ReportNodeData} object.
 * User changes to the selection are written back to the bound node.
 */
public class BoundCheckBox extends JCheckBox implements VisibleComponent, ObservableControl {
    /** Logger for this class. */
    private static final Logger LOG = Logger.getLogger(BoundCheckBox.class.getName());
    /** Row index, {@code -1} by default. */
    private int rowIndex = -1;
    /** Whether user interaction is disabled while true. */
    private boolean locked = false;
    private boolean pending = false;
    /** Whether visibility follows the binding when bound. */
    private boolean visibleWithoutBinding = true;
    /** Caption set together with the component name. */
    private String label = "";
    /** Alternate text. */
    private String altText = "";
    /** Hint text. */
    private String hintText = "";
    /** The id the box's changes are reported under. */
    private int bindingId;
    /** Backing data binding. */
    ReportNodeData binding = null;
    /** Whether the control is forced to display as selected. */
    private boolean alwaysSelected;
    private ListenerList dispatcher;
    private AttributeMap propertyMap;
    /** Whether the icon is hidden. */
    private boolean iconHidden;
    /** Whether the blank icon keeps its width. */
    private boolean compact;
    /** Base gap used when icons are restored. */
    private int baseIconGap = getIconTextGap();
    
    /**
     * Constructs a bound check box with an empty label.
     */
    public BoundCheckBox() {
        this("");
    }
    
    /**
     * Constructs a bound check box with the specified label.
     *
     * @param text the visible label text
     */
    public BoundCheckBox(String text) {
        super(text);
        setOpaque(false);
        
        // Writes user selection changes back to the bound node.
        addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent ie) {
                // While locked, selection changes are not written to the node.
                if (isLocked()) return;
                // Only bindings that are visible receive changes.
                if (binding != null && binding.isVisible()) {
                    boolean newState = false;
                    // The newState value is true only when the event item is a BoundCheckBox and
                    // that box is selected.
                    if (ie.getItem() instanceof BoundCheckBox) {
                        newState = ((BoundCheckBox) ie.getItem()).isSelected();
                    }
                    // Writes and notifies only on a real change; a null node value is always
                    // overwritten. Non-null values must be Booleans.
                    if (binding.getValue() == null
                            || newState != ((Boolean) binding.getValue()).booleanValue()) {
                        binding.setValue(Boolean.valueOf(newState));
                        notifyListeners();
                    }
                }
            }
        });
        // notifyListeners checks for a null dispatcher, so an event fired before this line is
        // harmless.
        dispatcher = new ListenerList();
        propertyMap = new AttributeMap();
    }
    
    /**
     * Sets both the Swing component name and the caption.
     *
     * @param name the logical component name
     */
    @Override
    public void setName(String name) {
        super.setName(name);
        // The caption follows the name; a later setCaption can make them differ.
        setCaption(name);
    }
    
    /**
     * Indicates whether the control is locked.
     *
     * @return {@code true} if the check box is locked
     */
    public boolean isLocked() {
        return locked;
    }

    /**
     * Locks or unlocks the check box.
     *
     * @param locked {@code true} to lock the control
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        // Locking also disables the box.
        this.setEnabled(!this.locked);
    }
    
    /**
     * Returns the row index.
     *
     * @return the row index or {@code -1}
     */
    @Override
    public int getRowIndex() {
        return rowIndex;
    }

    /**
     * Sets the row index.
     *
     * @param rowIndex the row index to assign
     */
    @Override
    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }
    
    /**
     * Binds the check box to the supplied data node and updates selection,
     * enabled state, row index and visibility from it.
     *
     * @param nd the data node to bind
     */
    public void bind(ReportNodeData nd) {
        this.binding = nd;
        // The binding is assigned first so the item listener compares against the new node's
        // value; an unchanged value causes no write-back.
        this.setSelected(this.binding.getValue() == null ? false : 
            ((Boolean) this.binding.getValue()).booleanValue());
        // Enabled state follows the node and replaces what setLocked set, while the locked flag
        // itself is kept.
        this.setEnabled(!this.binding.isReadOnly());
        // Only detached nodes reset the row index; otherwise the previous index stays.
        if (this.binding.isDetached()) {
            setRowIndex(-1);
        }
        // Visibility is taken from the node only while this flag is true.
        if (isVisibleWithoutBinding()) {
            setVisible(shouldBeVisible());
        }
    }
    
    @Override
    public void clearBinding(boolean ignored) {
        // The argument has no effect; selection and listeners are left as they are.
        if (binding != null) {
            binding = null;
        }
    }
    
    /**
     * Clears bindings and releases listener resources.
     */
    @Override
    public void dispose() {
        // After this, value listener and attribute methods must not be called; only
        // notifyListeners checks for null.
        binding = null;
        if (dispatcher != null) {
            dispatcher.dispose();
            dispatcher = null;
        }
        if (propertyMap != null) {
            propertyMap.clear();
            propertyMap = null;
        }
    }
    
    /**
     * Returns the caption associated with the control.
     *
     * @return the caption text
     */
    @Override
    public String getTitle() {
        return getCaption();
    }

    /**
     * Determines whether the control should currently be visible.
     *
     * @return {@code true} if unbound or the bound data node is visible
     */
    @Override
    public boolean shouldBeVisible() {
        if (binding != null) {
            return binding.isVisible();
        }
        return true;
    }
    
    /**
     * Adds a value listener.
     *
     * @param listener the listener to add
     */
    @Override
    public void addValueListener(ValueChangeListener listener) {
        dispatcher.add(listener);
    }
    
    /**
     * Removes a previously registered value listener.
     *
     * @param listener the listener to remove
     */
    @Override
    public void removeValueListener(ValueChangeListener listener) {
        dispatcher.remove(listener);
    }
    
    /**
     * Notifies listeners of state changes.
     */
    final void notifyListeners() {
        if (dispatcher != null) {
            dispatcher.fireChanged(this);
        }
    }
    
    /**
     * Binds this control to the provided data node.
     *
     * @param poh the data node
     */
    @Override
    public void setBinding(ReportNodeData poh) {
        bind(poh);
    }

    /**
     * Rebinds the control to a different data node without touching the row index.
     *
     * @param poh the new data node
     */
    @Override
    public void rebind(ReportNodeData poh) {
        // Same as bind, except the row index is kept even for detached nodes.
        this.binding = poh;
        this.setSelected(this.binding.getValue() == null ? false : 
            ((Boolean) this.binding.getValue()).booleanValue());
        this.setEnabled(!this.binding.isReadOnly());
        if (isVisibleWithoutBinding()) {
            setVisible(shouldBeVisible());
        }
    }

    /**
     * Returns the current binding.
     *
     * @return the bound data node
     */
    @Override
    public ReportNodeData getBinding() {
        return binding;
    }
    
    /**
     * Returns the caption.
     *
     * @return the caption text
     */
    @Override
    public String getCaption() {
        return label;
    }
    
    /**
     * Returns the hint text.
     *
     * @return the hint text
     */
    @Override
    public String getHint() {
        return hintText;
    }
    
    /**
     * Sets the caption.
     *
     * @param label the new caption text
     */
    public void setCaption(String label) {
        this.label = label;
    }
    
    /**
     * Returns the alternate text provided by callers.
     *
     * @return the alternate text
     */
    @Override
    public String getAltText() {
        return altText;
    }
    
    @Override
    public int getId() {
        return bindingId;
    }

    public void setBindingId(int bindingId) {
        this.bindingId = bindingId;
    }

    /**
     * Sets the alternate text.
     *
     * @param altText the alternate text
     */
    public void setAltText(String altText) {
        this.altText = altText;
    }
    
    /**
     * Returns help text from the binding when available.
     *
     * @return the help text or {@code null}
     */
    @Override
    public String getHelpText() {
        // Blank help text is reported as null.
        return (binding != null && StringUtils.hasText(binding.getHelpText())) ? 
            binding.getHelpText() : null;
    }
    
    /**
     * Returns a previously registered attribute.
     *
     * @param type the attribute type
     * @return the attribute value or {@code null}
     */
    @Override
    public <T extends ControlAttribute> T getAttribute(Class<T> type) {
        return propertyMap.get(type);
    }
    
    /**
     * Stores an attribute keyed by type.
     *
     * @param type the attribute type
     * @param props the attribute value
     */
    @Override
    public <T extends ControlAttribute> void putAttribute(Class<T> type, T props) {
        propertyMap.put(type, props);
    }
    
    /**
     * Paints the check box and renders design-time decorations when required.
     *
     * @param g the graphics context
     */
    @Override
    public void paint(Graphics g) {
        super.paint(g);
        // Design-time decoration is drawn only while the box is unfocused.
        if (Beans.isDesignTime() && !hasFocus()) {
            DesignPainter.paint(this, g, getBounds(), 
                    PaintStyle.Compact);
        }
    }
    
    /**
     * Indicates whether visibility is updated from the binding.
     *
     * @return {@code true} to update visibility from the binding
     */
    public boolean isVisibleWithoutBinding() {
        return visibleWithoutBinding;
    }
    
    /**
     * Configures whether visibility is updated from the binding.
     *
     * @param visibleWithoutBinding {@code true} to update visibility
     */
    public void setVisibleWithoutBinding(boolean visibleWithoutBinding) {
        this.visibleWithoutBinding = visibleWithoutBinding;
    }
    
    /**
     * Switches the control into an always-selected mode. When enabled the model
     * is replaced with one that always reports selection as true.
     *
     * @param always {@code true} to lock the selection state
     */
    public void setAlwaysSelected(boolean always) {
        this.alwaysSelected = always;
        if (alwaysSelected) {
            // The previous model and its selection are replaced. Passing false later leaves the
            // replacement model in place.
            setModel(new DefaultButtonModel() {
                @Override
                public boolean isSelected() {
                    return true;
                }
            });
        }
    }
    
    /**
     * Hides or restores the check box icon.
     *
     * @param hidden {@code true} to hide the icon
     */
    public void setIconHidden(boolean hidden) {
        this.iconHidden = hidden;
        // Compact keeps a 13-pixel-wide blank so the text stays aligned; otherwise the blank has
        // zero width. Null restores the look-and-feel icons.
        BlankIcon icon = iconHidden ? new BlankIcon(isCompact()) : null;
        setIcon(icon);
        setSelectedIcon(icon);
        setDisabledIcon(icon);
        setDisabledSelectedIcon(icon);
        setPressedIcon(icon);
        setRolloverIcon(icon);
        setRolloverSelectedIcon(icon);
        // Compact keeps the base gap; otherwise the gap is removed while the icon is hidden.
        if (isCompact()) {
            setIconTextGap(baseIconGap);
        }
        else {
            setIconTextGap(hidden ? 0 : baseIconGap);
        }
    }
    
    /**
     * Indicates whether the blank icon keeps its width.
     *
     * @return {@code true} when the blank icon keeps its width
     */
    public boolean isCompact() {
        return compact;
    }

}
