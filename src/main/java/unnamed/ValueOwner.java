package unnamed;

import com.beltavia.app.tool.Disposable;
import com.beltavia.app.tool.ModuleException;
import com.beltavia.app.tool.TableBindingException;

import java.util.List;

/**
 * A module of a declaration as the declaration drives it: reset, prepare, bind, update and dispose.
 */
public interface ValueOwner extends Disposable {

	String getNamespace();

	boolean isActive();

	void reset(boolean full) throws ModuleException;

	void prepareValues();

	void prepareConnectedValues();

	void onUpdate();

	void refreshLocked();

	void bindValues(boolean skipInvisible) throws TableBindingException;

	List<BaseField> getEntries();

	BaseField findExportedValue(String taxKey, String namespace, int formIndex, FormulaSpec cause);

	int getPriority();

	boolean isInitialized();
}
