/*
 * Lets a structure expose an interface's items. Each item is an expression parsed against the
 * parent structure, and the block answers value lookups by item name. setDomainContext parses
 * every item and registers a listener on each expression's dependencies, so a change of an item's
 * inputs is propagated as an item change of this interface. Scope depth, scope ids and enabled
 * state are taken from the parent, while the block itself always reports active, empty and not
 * relevant.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.ImplementationType;

import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

/**
 * An implements block of a structure: the structure offers the named items of an interface, each
 * an expression evaluated in the structure's element. A change of an item goes on as an
 * InterfaceChange; the block is found under the interface's name.
 */
public class ImplementationDefinition extends ImplementationType implements GlobalsStore, ScopedNode {

    private static final Logger LOGGER = Logger.getLogger(ImplementationDefinition.class.getName());

    @XmlTransient
    private DomainContext domainContext;

    @Override
    public void setDomainContext(DomainContext context) {
        this.domainContext = context;
        for (final ImplementationItemEntryType item : getItems()) {
            try {
                // A parse failure is logged and the loop goes on, so one bad item leaves the
                // others working; the failed item gets no listener.
                item.parse(context, null, getParent());
                item.getExpression().getDependencySpace().addDependant(new DependencyListener() {
                    @Override
                    public void onChange(Object source, DataContext ctx, SourceInfo info) {
                        // The change names the interface and the item, and its origin is the
                        // source of the triggering info, or MODEL when no info is given.
                        propagate(ImplementationDefinition.this, ctx, new InterfaceChange(InterfaceChangeKind.ITEM_CHANGED,
                                info != null ? info.getSource() : ChangeOrigin.MODEL, getInterface(), item.getName()));
                    }
                });
            } catch (ParseException e) {
                LOGGER.log(Level.SEVERE, "Invalid item-expression of " + getPath() + "/" + item.getName() + ": " + e.getMessage());
            }
        }
    }

    /**
     * The value of the named item in the structure's element scope; null, with a warning, for an
     * item the block doesn't have.
     */
    @Override
    public Object getValue(String item, DataContext context) {
        // The search is linear by name, so with duplicate names the first entry wins.
        for (ImplementationItemEntryType entry : getItems()) {
            if (entry.getName().equals(item)) {
                return entry.eval(context);
            }
        }
        LOGGER.warning("No item '" + item + "' in " + getPath());
        return null;
    }

    @Override
    public String getId() {
        return getInterface();
    }

    @Override
    public String getPath() {
        // For a parent path /tax/person and interface Income, the path is /tax/person/Income.
        return getParent().getPath() + "/" + getInterface();
    }

    @Override
    public DomainModel getModel() {
        return domainContext != null ? domainContext.getModel() : null;
    }

    @Override
    public DomainEntity getRoot() {
        return getParent().getRoot();
    }

    @Override
    public DependencySpace getDependencySpace() {
        // The block serves as its own dependency space, which is where changes of its items are
        // propagated.
        return this;
    }

    @Override
    public Object eval(DataContext ctx) {
        return null;
    }

    @Override
    public Object eval(DataContext ctx, String method) {
        // The method name is taken as the item name, so eval(ctx, "x") equals getValue("x", ctx).
        return getValue(method, ctx);
    }

    @Override
    public boolean isEmpty(DataContext ctx) {
        return true;
    }

    @Override
    public boolean isEnabled(DataContext ctx) {
        return getParent().isEnabled(ctx);
    }

    @Override
    public boolean isActive(DataContext ctx) {
        return true;
    }

    @Override
    public boolean isArrayEntity() {
        return false;
    }

    @Override
    public boolean isValueEntity() {
        return false;
    }

    @Override
    public boolean isRelevant() {
        return false;
    }

    @Override
    public ElementScope adjustScopeId(ElementScope scopeId) {
        // Casts the parent to ElementEntity, so a parent of another type throws
        // ClassCastException.
        return ((ElementEntity) getParent()).adjustElementScopeId(scopeId);
    }

    @Override
    public void mergeScopes(DataContext targetContext, DataContext sourceContext) {
    }

    @Override
    public BooleanProvider getConstraints() {
        return null;
    }

    @Override
    public ScopedNode findNode(int level, String[] path) {
        // The block has no children, so it matches only once the path is used up: with a two-part
        // path, level 2 returns itself and level 1 returns null.
        return level < path.length ? null : this;
    }

    @Override
    public void updateActive(DataContext context) {
    }

    @Override
    public void updateEnabled(DataContext context) {
    }

    @Override
    public ElementScope verifyScopeId(ElementScope scopeId) {
        return ((ScopedNode) getParent()).verifyScopeId(scopeId);
    }

    @Override
    public int getScopeDepth() {
        return getParent().getScopeDepth();
    }
}
