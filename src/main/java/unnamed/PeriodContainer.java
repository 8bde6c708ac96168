package unnamed;

/**
 * A module made of one module a period, such as the periods of a tax year with a change.
 */
public interface PeriodContainer {

	ChangeSupport getChangeSupport();

	int getModuleCount();

	ValueModule getModule(int index);
}
