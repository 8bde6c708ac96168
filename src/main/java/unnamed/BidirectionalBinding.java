/*
 * Keeps two symbol types in step: a listener on each side's dependency space republishes and
 * propagates the other side whenever one changes. A shield on the receiving side's path stops the
 * echoed change from bouncing back. Writes delegated through this binding always land on the
 * target, either once in the given context or, for per-parent bindings driven by user changes,
 * once per parent scope whose element the owner resolves for the new value.
 */
package unnamed;

/**
 * Binds two symbol types. Any modification on one side get propagated to the
 * other.
 * 
 *
 */
class BidirectionalBinding implements Delegator
{
	final AbstractSymbolType	source;
	final AbstractSymbolType	target;
	private final boolean		perParent;
	final SecondaryArray		owner;

	public BidirectionalBinding(SecondaryArray owner, boolean perParent, AbstractSymbolType source, AbstractSymbolType target)
	{
		this.owner = owner;
		this.perParent = perParent;
		this.source = source;
		this.target = target;
		this.source.getDependencySpace().addDependant(new DependencyListener() {
			@Override
			public void onChange(Object sender, DataContext elementContext, SourceInfo sourceInfo)
			{
				// This check ends the echo: when the other listener caused this change, it
				// shielded this path first, so nothing is forwarded again.
				if (elementContext.isUnshielded(BidirectionalBinding.this.source.getPath()))
					try
					{
						// Shielding the target before propagating keeps the target's own listener
						// from sending the change back to the source; the finally block lifts the
						// shield even if propagation throws.
						elementContext.increaseShield(BidirectionalBinding.this.target.getPath());

						BidirectionalBinding.this.target.publishUpdate(elementContext);
						BidirectionalBinding.this.target.getDependencySpace().propagate(BidirectionalBinding.this.target, elementContext, sourceInfo);
					}
					finally
					{
						elementContext.decreaseShield(BidirectionalBinding.this.target.getPath());
					}
			}
		});
		this.target.getDependencySpace().addDependant(new DependencyListener() {
			@Override
			public void onChange(Object sender, DataContext elementContext, SourceInfo sourceInfo)
			{
				if (elementContext.isUnshielded(BidirectionalBinding.this.target.getPath()))
					try
					{
						elementContext.increaseShield(BidirectionalBinding.this.source.getPath());

						BidirectionalBinding.this.source.publishUpdate(elementContext);
						BidirectionalBinding.this.source.getDependencySpace().propagate(BidirectionalBinding.this.source, elementContext,
								sourceInfo);
					}
					finally
					{
						elementContext.decreaseShield(BidirectionalBinding.this.source.getPath());
					}
			}
		});
	}

	@Override
	public AbstractSymbolType getTarget()
	{
		return target;
	}

	@Override
	public boolean updateInScopes(DataContext context, Object newValue, ChangeOrigin origin)
	{
		// Only user changes on a per-parent binding fan out over parent scopes; any other origin
		// updates the target once in the given context. The fan-out result is true if any single
		// parent-scope update reported a change.
		if (perParent && origin == ChangeOrigin.USER)
		{
			boolean hasChange = false;
			for (ElementScope parentScopeId : owner.evalParentScopeIds(context))
			{
				final DataContext parentScope = context.forScope(parentScopeId);
				DataContext elementScope = owner.resolveElement(parentScope, context, (ExpressionValueEntity) source, newValue);
				if (elementScope != null)
					hasChange |= ((ValueEntity) target).updateValue(elementScope, newValue, origin);
			}
			return hasChange;
		}
		else
			return ((ValueEntity) target).updateValue(context, newValue, origin);
	}

	@Override
	public boolean updateNamed(DataContext context, String name, Object newValue, ChangeOrigin origin)
	{
		return ((ValueEntity) target).updateValue(context, name, newValue, origin);
	}
}
