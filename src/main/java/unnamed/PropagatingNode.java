/*
 * Base for nodes that keep a parent link and a list of dependents. propagate() passes each change
 * on to every dependent. The publish methods record updates and scope events in the context's
 * change tracker, keyed by this node's id as the context resolves it. initializeHierarchy must run
 * before getParent returns a parent. Several hooks throw MustOverrideError, so any subclass that
 * is used must supply them. Per-scope propagation rates are tracked only when FINE logging is on
 * at construction.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.AbstractNodeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

public abstract class PropagatingNode extends AbstractNodeType implements DependencySpace, UpdatePublisher {

	private static final Logger LOGGER = Logger.getLogger(PropagatingNode.class.getName());

	@XmlTransient
	private ScopeEntity m_parent;

	@XmlTransient
	private final List<DependencyListener> m_dependents = new ArrayList<>();

	@XmlTransient
	private final Map<ElementScope, PropagationStats> m_propagationStats;

	public PropagatingNode() {
  	// statistics are only collected when fine logging is enabled
  	if(LOGGER.isLoggable(Level.FINE)) {
  		m_propagationStats = new HashMap<>();
  	} else {
  		m_propagationStats = null;
  	}
	}

  public void initializeHierarchy(ScopeEntity parent) {
    m_parent = parent;
  }

  public ScopeEntity getParent() {
	  return m_parent;
  }

  public List<Entity> getRegisterableEntities() {
    return Collections.emptyList();
  }

	protected void setDomainContext(DomainContext context) {
		throw new MustOverrideError();
	}

	/**
	 * (Create and) initialize required scopes of the given context.
	 * The default implementation does nothing.
	 */
	protected void ensureScopes(DataContext context) {
	}

	/**
	 * Initialize the scopes of the element scoped by the given data context.
	 */
	protected void initialize( DataContext context ) {
		throw new MustOverrideError();
	}

	/**
	 * Upgrade the scopes of the element scoped by the given data context.
	 */
	protected void upgrade( DataContext context ) {
		throw new MustOverrideError();
	}

	/**
	 * Clear all scopes and child scopes referred to the given context.
	 */
	protected void clearScope( DataContext context ) {
		throw new MustOverrideError();
	}

	@Override
  public void publishUpdate(DataContext context) {
    context.getChangeTracker().addUpdate(context.resolveKey(getId()));
  }

	protected void publishScopeUpdate(DataContext context, ScopeEvent scopeUpdateEvent) {
		context.getChangeTracker().addScopeEvent(context.resolveKey(getId()), scopeUpdateEvent);
	}

  protected void publishEvent( DataContext context, DataEvent event ) {
  	context.getChangeTracker().addEvent(event);
  }

	public String getPath() {
	  throw new MustOverrideError();
	}

	public String getId() {
    throw new MustOverrideError();
  }

	@Override
	public void addDependant( DependencyListener dependent ) {
		m_dependents.add(dependent);
	}

	/**
	 * Counts one propagation for the given scope and compares the rate since the window start with
	 * WARNING_LEVEL. Above it, it logs and restarts the window at now with a zero count. Example:
	 * 25 propagations 2 ms after windowStart give 25/2 = 12, which is above 10.
	 */
	protected void putPropagationStats(ElementScope index) {
		if(m_propagationStats != null) {
			long now = System.currentTimeMillis();
			PropagationStats stats = m_propagationStats.get(index);
			if(stats == null) {
				stats = new PropagationStats(this, now);
				m_propagationStats.put(index, stats);
			}
			stats.count++;
			if(stats.propagationRate(now) > WARNING_LEVEL) {
				LOGGER.fine(getPath() + "[" + index + "]: propagation rate exceeds warn level (" + WARNING_LEVEL + " propagations/msec).");
				stats.windowStart = now;
				stats.count = 0;
			}
		}
  }

	/**
	 * Propagates the change to all dependents.
	 */
	@Override
	public void propagate( Object source, DataContext context, SourceInfo event ) {
    LOGGER.logp(Level.FINEST, getClass().getName(), "propagate", "context = " + context + ", event = " + event);
    // Stats are recorded once per call, before any dependent is notified, keyed by the context's
    // scope id.
    putPropagationStats(context.getScopeId());
  	for(DependencyListener dependent : m_dependents) {
  		dependent.onChange(source, context, event);
  	}
	}

	public void removeDependant(DependencyListener dependent) {
		m_dependents.remove(dependent);
	}

	private static final long WARNING_LEVEL = 10;

}
