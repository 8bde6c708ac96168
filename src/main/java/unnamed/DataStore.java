package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The values of one row of the securities list (or of the whole declaration) in the securities
 * dialog's copy of the declaration, by data path: relative paths ("details/custom") are read
 * within the row, absolute ones ("/personalData/taxPeriodStart") from the declaration's root.
 * What is written is reported to the dialog's change keeper, which saves it.
 */
public class DataStore {

	private final DataSession session;
	private final String basePath;
	private final DataContext rootContext;
	private final Map<String, ElementVisitor> visitors = new HashMap<String, ElementVisitor>();
	private ServiceProvider changes;

	/**
	 * @param row the row's scope, or null for a store of the whole declaration
	 * @param basePath the path of the list the row belongs to
	 */
	DataStore(DataSession session, ElementScope row, String basePath) {
		this.session = session;
		this.basePath = row == null ? "" : basePath;
		this.rootContext = row == null ? session.getRootContext() : session.createContext(row);
	}

	/** Where the values written are reported. */
	void setChangeKeeper(ServiceProvider changes) {
		this.changes = changes;
	}

	public DataContext getRootContext() {
		return rootContext;
	}

	/** The entity at the path, or null. */
	public Entity getEntity(String path) {
		return session.getDomainModel().findEntity(absolute(path));
	}

	/** The context the entity's value lives in, reached from the given context. */
	public DataContext getContext(DataContext context, Entity entity) {
		List<ScopeEntity> chain = new ArrayList<ScopeEntity>();
		for (ScopeEntity parent = entity.getParent(); parent != null && !parent.getPath().equals(basePath)
				&& parent.getParent() != null; parent = parent.getParent()) {
			chain.add(0, parent);
		}
		DataContext result = isInRow(entity.getPath()) ? context : session.getRootContext();
		for (ScopeEntity scope : chain) {
			// a context already within the scope (a leaf context) stays where it is
			if (result.getScope() != null && result.getScope().hasAttribute(scope.getId())) {
				result = result.forScope(scope.getElementScope(result, 0));
			}
		}
		return result;
	}

	/** The context of the entity's value within this store's row. */
	public DataContext getLeafContext(Entity entity) {
		return getContext(rootContext, entity);
	}

	/** The value at the path, or the default where there is none. */
	public Object getValue(String path, Object defaultValue) {
		Entity entity = getEntity(path);
		if (!(entity instanceof ValueEntity)) {
			return defaultValue;
		}
		Object value = ((ValueEntity) entity).getValue(getLeafContext(entity));
		return value == null ? defaultValue : value;
	}

	/** Writes a value (where the path names one) and lets the row's formulas follow. */
	public void setValue(String path, Object value) {
		Entity entity = getEntity(path);
		if (entity instanceof ValueEntity) {
			DataContext context = getLeafContext(entity);
			((ValueEntity) entity).updateValue(context, value, ChangeOrigin.USER);
			context.runPendingTasks();
			if (changes != null) {
				changes.notifyValueChanged(entity.getPath(), context.getScopeId(), value);
			}
		}
	}

	/** Lets a visitor add the choices of the value at group/element when it is shown. */
	public void addVisitor(Object groupKey, Object elementKey, ElementVisitor visitor) {
		visitors.put(groupKey + "/" + elementKey, visitor);
	}

	/** The visitor added for the path (group/element), or null. */
	ElementVisitor getVisitor(String path) {
		return visitors.get(path);
	}

	public void release() {
		visitors.clear();
		changes = null;
	}

	private String absolute(String path) {
		return path.startsWith("/") ? path : basePath + "/" + path;
	}

	private boolean isInRow(String path) {
		return basePath.length() > 0 && path.startsWith(basePath + "/");
	}
}
