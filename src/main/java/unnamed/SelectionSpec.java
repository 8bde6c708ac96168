/*
 * Describes a selection in one of three ways: a table model, a name, or everything (no-argument
 * constructor). clearSelection drops only the table model; accepts always returns true and
 * getLabel null.
 */
package unnamed;

import java.util.logging.Logger;

public class SelectionSpec {
	
	@SuppressWarnings("unused") private final static Logger logger = Logger.getLogger(SelectionSpec.class.getName());
	
	private TableModel selection = null;
	
	private String name = null;
	
	private boolean selectAll = false;
	
	public SelectionSpec(TableModel selection) {
		this.selection = selection;
	}
	
	public SelectionSpec(String name) {
		this.name = name;
	}
	
	public SelectionSpec() {
		selectAll = true;
	}
	
	public void clearSelection() {
		selection = null;
	}
	
	public boolean hasSelection() {
		return selection != null;
	}
	
	public boolean hasName() {
		return StringUtils.isNotEmpty(name);
	}
	
	public TableModel getSelection() {
		return selection;
	}
	
	public String getName() {
		return name;
	}
	
	public boolean isSelectAll() {
		return selectAll;
	}
	
	public boolean accepts(ConfigService cfgs) {
		return true;
	}
	
	public String getLabel(ConfigService cfgs) {
		return null;
	}
	
}
