package unnamed;

import java.util.Collections;
import java.util.List;

public interface ElementScope {
	ElementScope getParent();
	
	List<ElementScope> getChildren();

	/**
	 * Children are addressed by column id plus element index.
	 */
	ElementScope getChild(String columnId, int elementScopeIndex);

	boolean hasChild(String columnId, int elementScopeIndex);
	
	ElementScope getChildAt(int elementScopeIndex);

	/**
	 * The scope ids this scope stands for: the scope itself.
	 */
	default List<ElementScope> getIds() {
		return Collections.singletonList(this);
	}
}
