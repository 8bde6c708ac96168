/*
 * Groups child entities under a list-typed scope, where each element of the list has its own
 * ElementScope row in a DataTable. initializeHierarchy fills the child map that getChild, findNode
 * and the emptiness checks read. Initialize, upgrade, ensure and clear requests are forwarded to
 * the standard elements. Removing an element notifies dependents, clears descendant scopes, drops
 * the scope from the model and publishes a REMOVE event. Element scope lookups throw
 * MustOverrideError here, so subclasses provide them.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.AbstractScopeType;
import com.beltavia.core.domain.jaxb.ImplementationType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

@XmlTransient
public abstract class ScopeGroup extends AbstractScopeType implements ScopeEntity, ElementScopeOwner {

	private static final Logger LOGGER = Logger.getLogger(ScopeGroup.class.getName());

  /**
   * Implemented interfaces are keyed by interface name, other registered entities by id. A later
   * entry with the same key replaces the earlier one.
   */
  @XmlTransient
  private final Map<String, Entity> m_children = new HashMap<>();

  /**
   * Secondary parents whose element scopes are taken into consideration when
   * collecting created scope ids.
   */
  @XmlTransient
  private List<ScopeEntity> m_secondaries;

	public Collection<Entity> getChildren() {
  	return Collections.unmodifiableCollection(m_children.values());
	}

	@Override
	public Entity getChild(String name) {
		return m_children.get(name);
	}

	@Override
	protected DataType getDataItemType() {
		return DataType.LIST;
	}

	@Override
  protected DataTable getDataItem(DataContext context) {
		return (DataTable) super.getDataItem(context);
	}

	@Override
	public void initializeHierarchy(ScopeEntity parent) {
		super.initializeHierarchy(parent);
		for(ImplementationType pma : getImplementedInterfaces()) {
			pma.initializeHierarchy(this);
			m_children.put(pma.getInterface(), pma);
		}
		for(PropagatingNode node : getStandardElementChoice()) {
			node.initializeHierarchy(this);
			for(Entity child : node.getRegisterableEntities()) {
				m_children.put(child.getId(), child);
			}
		}
	}

	@Override
	public void setDomainContext(DomainContext context) {
		super.setDomainContext(context);
		for(ImplementationType pma : getImplementedInterfaces()) {
			pma.setDomainContext(context);
		}
		for(PropagatingNode node : getStandardElementChoice()) {
			node.setDomainContext(context);
		}
	}

	protected void mergeChildren( DataContext targetContext, DataContext sourceContext ) {
		for (Entity child : getChildren()) {
      child.mergeScopes(targetContext, sourceContext);
    }
	}

	@Override
	public void mergeIn(Object obj) throws MergeException {
		// Anything that is not a ScopeGroup is rejected. Otherwise inherited state is merged
		// first, then both child lists via EntityMerger.
		if(obj instanceof ScopeGroup) {
			super.mergeIn(obj);
			ScopeGroup other = (ScopeGroup)obj;
			EntityMerger.merge(getImplementedInterfaces(), other.getImplementedInterfaces());
      EntityMerger.merge(getStandardElementChoice(), other.getStandardElementChoice());
		} else {
			throw new MergeException(this, "incompatibel with " + obj.getClass().getName());
		}
	}

	@Override
	public ScopedNode findNode( int level, String[] path ) {
	  // Resolves one segment per call: ".." steps to the parent, anything else to the named child,
	  // and the found node's findNode continues from the next level. Example: ["..","x"] moves to
	  // the parent, then resolves x there. A missing segment, or a level past the end, returns
	  // null.
	  if(level < path.length) {
	    ScopedNode node = null;
  		if("..".equals(path[level])) { // dive up?
  			node = (ScopedNode)getParent();
  		} else { // dive down!
  			node = (ScopedNode)getChild(path[level]);
  		}
  		if(node != null) {
  	    level++;
  	    if(level < path.length) {
  	      return node.findNode(level, path);
  	    } else {
  	      return node;
  	    }
  		}
		}
		return null;
	}

	public Entity findEntity( String path ) {
		if(path != null) {
			// A leading slash makes the path absolute and the model resolves it. Otherwise the
			// path is split on "/" and resolved from this group. A null path or a failed lookup
			// logs a warning and returns null.
			if(path.startsWith("/")) {
				return getModel().findEntityByPath(path);
			} else {
				Entity node = (Entity) findNode(0, path.split("/"));
				if(node != null) {
					return node;
				}
			}
		}
	  LOGGER.warning("Not found: " + path);
		return null;
	}

	@Override
  public boolean isCalculated(DataContext context) {
	  return false;
	}

  @Override
  public boolean isOverridden(DataContext context) {
    return false;
  }

	@Override
	protected boolean dataItemRequired(DataContext context) {
		return true;
	}

	@Override
	public ScopeDocument createElementScope(DataContext context) {
    DataTable dataItem = getDataItem(context);
    // Finds the row matching the context's scope id, then returns that row's child document marked
    // valid and dirty.
    ElementScope id = dataItem.findScope(context.getScopeId());
    BindingDocument model = context.getDataModel();
    ScopeDocument scope = model.getChildDocument(id);
    scope.updateValid(true);
    scope.updateDirty(true);
    return scope;
  }

  @Override
  protected void initializeDataItem(DataContext context, DataNode dataItem) {
    dataItem.updateRequired(true);
    dataItem.updateReadOnly(true);
  }

	/**
	 * Initializes the children of a new element if requested.
	 */
	@Override
	public void initializeElement(DataContext scopeContext, DataContext initializeContext, boolean initialize) {
	  if(initialize) {
	    for(PropagatingNode node : getStandardElementChoice()) {
	      node.initialize(initializeContext);
	    }
	  }
	}

	@Override
	public void ensureElementScopes( DataContext context ) {
	  for(PropagatingNode node : getStandardElementChoice()) {
	    node.ensureScopes(context);
	  }
	}

	@Override
	public void upgradeElement(DataContext contextualContext, DataContext upgradeContext, boolean upgrade) {
	  if(upgrade) {
	    for(PropagatingNode node : getStandardElementChoice()) {
	      node.upgrade(upgradeContext);
	    }
	  }
	}

	protected void clearDescendantScopes( DataContext parentContext ) {
	  // Does nothing without an available scope; otherwise it refreshes the scope before each
	  // standard element clears beneath it.
	  if(parentContext.isScopeAvailable()) {
      parentContext.getScope().refresh();
			for(PropagatingNode node : getStandardElementChoice()) {
	      node.clearScope(parentContext);
	    }
	  }
 	}

	public void clearElementScope( DataContext parentScopeContext, int index, ChangeOrigin origin ) {
		DataTable dataItem = getDataItem(parentScopeContext);
    // Indexes outside 0..rowCount-1 are ignored.
    if(index >= 0 && index < dataItem.getRowCount()) {
    	ElementScope elementScopeId = dataItem.getScope(index);
    	BindingDocument model = parentScopeContext.getDataModel();
    	ScopeDocument elementScope = model.getDocument(elementScopeId);
    	// user changes may only remove scopes that are not valid
    	if(origin != ChangeOrigin.USER || !elementScope.isValid()) {
	    	// Order matters here: dependents hear of the removal and descendants are cleared while
	    	// the model still holds the scope; only then is it removed and the event published.
	    	if(dataItem.containsScope(elementScopeId)) {
		    	getDependencySpace().propagate(this, parentScopeContext,
		          new ScopedChangeEvent(ScopedChangeKind.REMOVED, origin, elementScopeId, index));
		    	clearDescendantScopes(parentScopeContext.forScope(elementScopeId));
		    	// remove data referred to the scope from the model
		    	model.removeScope(elementScopeId);
		    	publishScopeUpdate(parentScopeContext, new ScopeEvent(elementScopeId, ChangeKind.REMOVE, index));
	    	}
	    }
    }
	}

	@Override
	public void clearElementScope( DataContext parentScopeContext, ElementScope elementScopeId, ChangeOrigin origin ) {
		DataTable dataItem = getDataItem(parentScopeContext);
  	int index = dataItem.indexOfScope(elementScopeId);
  	// An unknown scope id gives a negative index, so nothing is cleared.
  	if(index >= 0) {
    	clearElementScope(parentScopeContext, index, origin);
    }
	}

  @Override
  protected void clearScope( DataContext context ) {
    DataTable dataItem = getDataItem(context);
    int rowCount = dataItem.getRowCount();
    // Clears index 0 as many times as there were rows before the loop, so each pass targets
    // whichever row is first at that moment.
    for(int i = 0; i < rowCount; i++) {
      clearElementScope(context, 0, ChangeOrigin.MODEL);
    }
  }

  @Override
	public ElementScope getElementScope(DataContext context, int index) {
	  throw new MustOverrideError();
	}

	@Override
	public List<ElementScope> getElementScopes(DataContext context) {
	  throw new MustOverrideError();
	}

	@Override
	public int getElementIndex(DataContext context, ElementScope elementScopeId) {
	  throw new MustOverrideError();
	}

	@Override
  public boolean isScopeManager() {
    return true;
  }

  @Override
	public boolean isEmpty( DataContext context ) {
		// True only if every element is empty; no element scopes also gives true.
		for(ElementScope childScopeId : getElementScopes(context)) {
			if(!isElementEmpty( context, context.forScope(childScopeId))) {
			  return false;
			}
		}
		return true;
	}

  @Override
  public boolean isElementEmpty(DataContext context, DataContext elementContext) {
    for(Entity child : getChildren()) {
      // Children that are not relevant never make an element non-empty.
      if(child.isRelevant() && !child.isEmpty(elementContext)) {
        return false;
      }
    }
    return true;
  }

	protected void mergeElementScopes( DataContext targetContext, DataContext sourceContext ) {
  	List<ElementScope> newValueScopes = getElementScopes(sourceContext);
  	List<ElementScope> oldValueScopes = getElementScopes(targetContext);
  	// A size mismatch is only logged, and merging still proceeds.
  	if(newValueScopes.size() != oldValueScopes.size()) {
  		LOGGER.severe("Unexpected: array have different size: " + oldValueScopes.size() + "!=" + newValueScopes.size() + " (" + targetContext + "<-" + sourceContext + ")");
  	}
    // Elements are paired by position up to the smaller of the two counts; extra scopes on
    // either side are not merged.
    for(int i = 0; i < oldValueScopes.size() && i < newValueScopes.size(); i++) {
      mergeChildren(targetContext.forScope(oldValueScopes.get(i)), sourceContext.forScope(newValueScopes.get(i)));
    }
	}

  @Override
  public List<ElementScope> evalParentScopeIds(DataContext parentScopeContext) {
    // Steps from the current scope id to its parent id, resolves that id through the context, and
    // returns the resolved id's children.
    ElementScope parentScopeId = parentScopeContext.getScopeId();
    ElementScope grandParentId = parentScopeId.getParent();
    ElementScope elementId = parentScopeContext.forScope(grandParentId).getScopeId();
    return elementId.getChildren();
  }

	@Override
	public ElementScope verifyScopeId( ElementScope scopeId ) throws IllegalArgumentException {
	  // The parent verifies first, so checks run from the root down. The id must then hold an
	  // entry for this group's id at this group's depth, or IllegalArgumentException is thrown.
	  ScopedNode parent = ((ScopedNode)getParent());
	  scopeId = parent.verifyScopeId(scopeId);
	  int next = getScopeDepth();
    if(!scopeId.hasChild(getId(), next)) {
      throw new IllegalArgumentException("Scope id is ambigous or wrong, no entry for '" + getId() + "', depth level " + next);
    }
    return scopeId;
	}

	@Override
	public int getScopeDepth() {
	  ScopeEntity parent = getParent();
	  // One more than the parent's depth, e.g. a parent at depth 2 puts this group at 3. Needs the
	  // parent set by initializeHierarchy.
	  return parent.getScopeDepth() + 1;
	}

  @Override
  public void addSecondary(ScopeEntity parent) {
    if(m_secondaries == null) {
      m_secondaries = new ArrayList<>();
    }
    m_secondaries.add(parent);
  }

  @Override
  public List<ElementScope> collectCreatedScopeIds(DataContext context) {
    // This group's own element scopes come first, in order. The secondaries' ids not already
    // present are appended in HashSet iteration order, with duplicates among secondaries collapsed
    // to one.
    List<ElementScope> ret = new ArrayList<>(getElementScopes(context));
    if(m_secondaries != null) {
      Set<ElementScope> set = new HashSet<>();
      for(ScopeEntity secondary: m_secondaries) {
        // Each secondary must also be an ElementScopeOwner, or the cast throws ClassCastException.
        set.addAll(((ElementScopeOwner)secondary).collectSecondaryElementScopeIds(context));
      }
      set.removeAll(ret);
      ret.addAll(set);
    }
    return ret;
  }

  @Override
  public Set<ElementScope> collectSecondaryElementScopeIds(DataContext context) {
    // A group asked for secondary element scope ids logs a severe message and contributes none.
    LOGGER.severe("Something is going awfully wrong here...");
    return Collections.emptySet();
  }

}
