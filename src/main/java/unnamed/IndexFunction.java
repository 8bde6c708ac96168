/*
 * Expression behind index(): reports the position of the current element within the nearest
 * enclosing array scope, as a BigDecimal. Evaluation walks from the bound scope up through its
 * parents, mapping the context's scope ids one level at a time until it reaches an array entity,
 * then asks that entity for the element index. It also subscribes to its scope's dependency space
 * and re-notifies dependants for each element whose index may have shifted.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IndexFunction extends AbstractExpression {

	private final ScopeEntity scope;
	private final static Logger logger = Logger.getLogger(IndexFunction.class.getName());

	public IndexFunction(ScopeEntity scope) {
		this.scope = scope;
	}
	
	public static final String getUsage() {
		return "Usage: index()";
	}

	/**
	 * Maps each given scope id to that entity's parent scope ids, concatenating the results in
	 * input order.
	 */
	private List<ElementScope> collectParentScopeIds(ScopeEntity scope, DataContext context, List<ElementScope> parentIds) {
		List<ElementScope> temp = new ArrayList<ElementScope>();
		for (int i = 0; i < parentIds.size(); i++) {
			temp.addAll(scope.evalParentScopeIds(context.forScope(parentIds.get(i))));
		}
		return temp;
	}

	@Override
	public final Object evaluate(DataContext context) {
		try {
			if (this.scope != null) {
				List<ElementScope> parentIds;
				List<ElementScope> parentParentClosure;
				ScopeEntity enclosingScope = this.scope;
				parentIds = context.getScopeId().getChildren();
				parentParentClosure = parentIds;
				while (enclosingScope != null) {
					// parentParentClosure keeps the ids from before the latest mapping step, so
					// when the loop breaks at an array it holds the level just below the array's
					// resolved ids.
					parentParentClosure = parentIds;
					parentIds = this.collectParentScopeIds(enclosingScope, context, parentIds);
					// Exactly one id must survive each step; zero or several make the walk
					// ambiguous, so null is returned.
					if (parentIds.size() != 1) {
						logger.warning(this.scope.getPath() + ": index() does not work inside structures/arrays that return multiple parent scope ids.");
						return null;
					}
					if (enclosingScope.isArrayEntity()) {
						break;
					}
					enclosingScope = enclosingScope.getParent();
				}
				if (enclosingScope != null) {
					return new BigDecimal(enclosingScope.getElementIndex(context.forScope(parentIds.get(0)), parentParentClosure.get(0)));
				}
				logger.warning(this.scope.getPath() + ": index() should be called from within an array.");
				return null;
			}
		}
		catch (Exception ex) {
			logger.log(Level.WARNING, "unexpected", ex);
		}
		return null;
	}

	public String getName() {
		return "index";
	}

	@Override
	public String toText() {
		return this.getName() + "()";
	}

	@Override
	public void addDependant(DependencyListener l) {
		if (this.canAddDependant(l)) {
			if (this.scope != null) {
				this.scope.getDependencySpace().addDependant(this);
			}
			super.addDependant(l);
		}
	}

	@Override
	public void onChange(Object dependant, DataContext context, SourceInfo event) {
		if (this.scope != null && event instanceof ScopedChangeEvent) {
			ScopedChangeEvent sce = (ScopedChangeEvent)event;
			switch (sce.getKind()) {
				case ADDED:
				case REMOVED: {
					int idx = sce.getIndex();
					List<ElementScope> parentsIds = this.scope.getElementScopes(context);
					// Only elements at or after the changed index get a VALUE flag: adding or
					// removing at index 2 shifts indexes 2 onward, while 0 and 1 keep their
					// positions.
					for (int i = idx; i < parentsIds.size(); ++i) {
						super.onChange(this, context.forScope(parentsIds.get(i)), new FlagSet(FlagKind.VALUE, event.getSource()));
					}
					break;
				}
				case MOVED:
				case LIST_CHANGED: {
					List<ElementScope> parentsIds = this.scope.getElementScopes(context);
					for (int i = 0; i < parentsIds.size(); ++i) {
						super.onChange(this, context.forScope(parentsIds.get(i)), new FlagSet(FlagKind.VALUE, event.getSource()));
					}
					break;
				}
			}
		}
	}
}
