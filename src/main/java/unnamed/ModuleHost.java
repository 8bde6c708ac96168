package unnamed;

import java.beans.PropertyChangeListener;

/**
 * The declaration as host of its modules: it ties listeners to all their values and hears of
 * changes of the data model.
 */
public interface ModuleHost {

	void addPropertyListeners(PropertyChangeListener domainHandler, PropertyChangeListener companionHandler);

	void removePropertyListeners(PropertyChangeListener domainHandler, PropertyChangeListener companionHandler);

	ScopeHolder getDomainModelEntity(BaseField error);

	void processUpdateList(ChangeTracker update, Object companion);

	void onDataChanged();
}
