/*
 * Manages a value entity whose value comes from parsed expressions: a value expression (plain or
 * carry-over mode), a calculate expression and an optional default. Per-scope state lives in a
 * DataNode found by id in the scope document, and its flags carry the entity state: enabled means
 * calculated, visible means overridden and selected means the default is active. When the backing
 * store is enabled, non-user values go to the node's "backing" attribute. When a delegator is set,
 * reads and writes go to the delegate entity or the delegator instead of the local node.
 * setDomainContext parses the expressions and registers change listeners, initialize and upgrade
 * set up each scope, and updates are published and propagated through the dependency space.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.AbstractValueEntityType;
import com.beltavia.core.domain.jaxb.ValueExpressionMode;

import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

/**
 * An entity that has an expression from which it derives its value.
 */
public abstract class ExpressionValueEntity extends AbstractValueEntityType implements ExpressionEntity
{

    private static final Logger LOGGER = Logger.getLogger(ExpressionValueEntity.class.getName());
    
    /**
     * Overridden state reported for a scope without a node. It is also the visible flag that
     * initializeDataItem gives a new node.
     */
    private static final boolean DEFAULT_OVERRIDDEN = false;

    /**
     * Shared converter that formats user input with the data item type before constraints are
     * applied.
     */
    protected static final DefaultValueConverter s_valueConverter = new DefaultValueConverter();
    
    private @XmlTransient boolean m_backingstoreEnabled;

    @Override
    public Object eval(DataContext context)
    {
        // Expressions that read this entity go through getValue, so they see null while the entity
        // is inactive.
        return getValue(context);
    }

    @Override
    public Object eval(DataContext context, String name)
    {
        return getValue(context, name);
    }

    /**
     * @return the delegate entity, or null if there is no delegator.
     */
    public ExpressionValueEntity getDelegateEntity()
    {
        if(getDelegator()!=null)
        {
            return(ExpressionValueEntity)getDelegator().getTarget();
        }
        else
        {
            return null;
        }
    }

    protected void onExpressionChange(DataContext context, SourceInfo srcInfo)
    {
        // In carry-over mode the calculated and enabled flags are refreshed before the value,
        // because both depend on whether the carry-over expression currently yields a value.
        LOGGER.logp(Level.FINE,getClass().getName(), "onExpressionChange", getPath()+"["+context+"]-"+srcInfo);
        if(getExpression().getMode()==ValueExpressionMode.CARRY_OVER){
            updateCalculated(context, evalCalculated(context), ChangeOrigin.MODEL);
            updateEnabled(context, evalEnabled(context), ChangeOrigin.MODEL);
    		// A non-null carry-over value disables the entity through evalEnabled and drops any
    		// override. Without one, the stored value is cleared to null.
    		if(isCarryOverModeActive(context)){
    			updateItemOverridden(context, false, ChangeOrigin.MODEL);
    		} else {
    			updateValue(context,null,ChangeOrigin.MODEL);
    		}
        }
        // The parsed expression is evaluated directly here, so the backing-store fallback of
        // evalExpression does not apply.
        if(isCalculated(context) && ! isOverridden(context)){  // No updates if the entity is overridden.
            updateValue(context,getExpression().getExpression().evaluate(context),ChangeOrigin.MODEL);
        } 
    }

    
    /**
     * The entity is disabled while carry-over mode is active.
     */
    @Override
    protected boolean evalEnabled(DataContext context) {
    	// The carry-over expression is evaluated again on every call, so enabling follows its
    	// current result.
    	return super.evalEnabled(context) && !isCarryOverModeActive(context);
    }
    
    protected void onCalculateChange(DataContext context, SourceInfo srcInfo)
    {
        // Only the flag is recomputed here. When it turns on, updateCalculated itself writes the
        // expression value.
        updateCalculated(context, evalCalculated(context), ChangeOrigin.MODEL);
    }

    /**
     * Default expression has changed or at least one of its sources.
     * Simply recalculate the default value, if selected.
     */
    protected void onDefaultChange(DataContext context, SourceInfo srcInfo){
        // The default is recomputed only while it is still selected, that is, while no explicit
        // value has displaced it. The listener that calls this is registered only for dynamic
        // defaults, so dynamic=true is passed.
        if (isDefaultActive(context)){
            updateDefaultValue(context, evalDefault(context), true, ChangeOrigin.MODEL);
        }
    }
    
    /**
     * @return 'true' if the entity has a parsed value expression.
     */
    protected boolean hasExpression(){
        return getExpression()!= null && getExpression().getExpression() != null;    
    }

    /**
     * @return The default calculated state is 'true' if there is an expression that is not
     * in carry-over mode, or if the backing store is enabled.
     */
    protected boolean defaultCalculated(){
        // && binds tighter than ||, so the result is (expression and not carry-over) or backing
        // store. Example: a carry-over expression without a backing store gives false.
        return hasExpression() && getExpression().getMode() != ValueExpressionMode.CARRY_OVER 
        || isBackingstoreEnabled(); 
    }
    
    @Override
    public boolean isCalculated(DataContext context)
    {
        ScopeDocument scope = context.getScope();
        // A scope without a node falls back to defaultCalculated, so a node only has to record a
        // calculated state that differs from it.
        if(scope.hasAttribute(getId()))
        {
            return scope.getNode(getDataItemType(), getId()).isEnabled();
        }
        else
        {
            return defaultCalculated();
        }
    }

    @Override
    public boolean isOverridden(DataContext context)
    {
        ScopeDocument scope = context.getScope();
        if(scope.hasAttribute(getId()))
        {
            return scope.getNode(getDataItemType(), getId()).isVisible();
        }
        else
        {
            return DEFAULT_OVERRIDDEN;
        }
    }

    @Override
    public boolean updateOverrideState(DataContext context, boolean set, ChangeOrigin origin)
    {
        // A node is touched only when an override is being set or a node already exists, so
        // clearing an override in a scope without a node creates nothing.
        ScopeDocument scope = context.getScope();
        boolean store = scope.hasAttribute(getId());
        if(set || store)
        {
            DataNode item = getDataItem(context);
            if(item.updateVisible(set))
            {
                if(!set)
                {
                    // When the override is cleared, the node value goes back to the evaluated
                    // expression.
                    updateItemValue(item, null, evalExpression(context));  // Reset to the calculated value
                }
                if(origin != ChangeOrigin.SILENT)
                {
                    publishUpdate(context);
                }
                // The value change is propagated to dependants even for SILENT; only publishing is
                // skipped.
                getDependencySpace().propagate(this, context, new FlagSet(FlagKind.VALUE, origin));
                return true;
            }
        }
        return false;
    }

    @Override
    protected DataType getDataItemType()
    {
        // Returns null, so node lookups and value formatting here pass a null type unless a
        // subclass overrides this.
        return null;
    }

    @Override
    public Object getValue(DataContext context)
    {
        // Checks in order: an inactive entity yields null, a delegator forwards the call, and
        // otherwise the value is read from this scope's node. No node also gives null.
        if(isActive(context))
        {
            if(getDelegator()!=null)
            {
                return getDelegateEntity().getValue(context);
            }
            else
            {
                ScopeDocument doc = context.getDataModel().getDocument(context.getScopeId());
                DataNode item = null;
                if(doc.hasAttribute(getId()))
                {
                    item = doc.getNode(getDataItemType(), getId());
                }
                if(item != null)
                {
                    // Example: calculated with the backing store on. If the node is visible
                    // (overridden), the user value held in the node is returned; otherwise the
                    // "backing" attribute holding the model value is returned.
                    if(item.isEnabled() && isBackingstoreEnabled())
                    {
                        if(item.isVisible())
                        {
                            return item.getValue();
                        }
                        else
                        {
                            return item.getAttribute("backing");
                        }
                    }
                    else
                    {
                        return item.getValue();
                    }
                }
            }
        }
        return null;
    }

    /**
     * @return The value of a named attribute, or null.
     */
    @Override
    public Object getValue(DataContext context, String attr)
    {
        if(isActive(context))
        {
            if(getDelegator()!=null)
            {
                return getDelegateEntity().getValue(context, attr);
            }
            else
            {
                // "calculated-value" is virtual. It is evaluated on each read and never stored,
                // and writing it through the named updateValue is refused.
                if("calculated-value".equals(attr))
                {
                    return evalExpression(context);
                }
                else
                {
                    ScopeDocument doc = context.getDataModel().getDocument(context.getScopeId());
                    DataNode item = null;
                    if(doc.hasAttribute(getId()))
                    {
                        item = doc.getNode(getDataItemType(), getId());
                    }
                    if(item != null)
                    {
                        return item.getAttribute(attr);
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void initializeDataItem(DataContext context, DataNode item)
    {
        if(getDelegator()!=null)
        {
            getDelegateEntity().initializeDataItem(context, item);
        }
        else
        {
            // A new node starts with the default calculated state, not overridden, and with the
            // default selected, which matches what the accessors report for scopes without a node.
            super.initializeDataItem(context, item);
            
            item.updateEnabled(defaultCalculated());
            item.updateVisible(DEFAULT_OVERRIDDEN);
            // Initialize the active default early.
            item.updateSelected(true);
        }
    }
    
    @Override
    protected void initialize(DataContext context)
    {
        ScopeDocument doc = context.getScope();
        // A locked node means this scope was already initialized. Returning early avoids
        // evaluating, publishing and propagating a second time.
        if(doc.hasAttribute(getId()) && getDataItem(context).isLocked())
        {
            // Preventing double-initialization from different sources
            LOGGER.finest("Preventing double initialization for "+getPath()+" "+context.getScopeId());
            return;
        }
        if(getDelegator()!=null){
            getDelegateEntity().initialize(context);
            // if the delegate value is calculated the value entity doesn't need to be updated
            // but if is derived from the delegated default the value entity must update its default value
            if(this.getDefault()!=null && !getDelegateEntity().isCalculated(context)){
                updateDefaultValue(context, evalDefault(context), this.getDefault().getDynamic(), ChangeOrigin.MODEL);
            }
        } else {
            // Every flag is updated silently and its change is collected. Publishing and
            // propagation then happen once, so dependants see a single combined update.
            FlagSet fc = new FlagSet(ChangeOrigin.MODEL);
            fc.setFlag(FlagKind.ACTIVE, updateActive(context, evalActive(context), ChangeOrigin.SILENT));
            fc.setFlag(FlagKind.ENABLED, updateEnabled(context, evalEnabled(context), ChangeOrigin.SILENT));
            fc.setFlag(FlagKind.OVERRIDE, updateCalculated(context, evalCalculated(context), ChangeOrigin.SILENT));
            // A calculated entity takes the expression value. Otherwise the default is written,
            // and it stays selected only if it is dynamic.
            if(isCalculated(context)){
                fc.setFlag(FlagKind.VALUE, updateValue(context, evalExpression(context), ChangeOrigin.SILENT));
            } else {
                // Insert default value even if active is false
                fc.setFlag(FlagKind.VALUE, updateDefaultValue(context,evalDefault(context), getDefault() != null && getDefault().getDynamic(),ChangeOrigin.SILENT));
            }
            getDataItem(context).setModified(true);
            // When no flag changed, nothing is published or propagated.
            if(!fc.isEmpty()){
                publishUpdate(context);
                getDependencySpace().propagate(this, context, fc);
            }
        }
    }

    
    @Override
    protected void upgrade(DataContext context)
    {
        if(getDelegator()!=null)
        {
        	getDelegateEntity().upgrade(context);
        	// With a delegator, the default is reapplied only while it is still active and the
        	// delegate is not calculated.
        	if(this.getDefault()!=null && this.isDefaultActive(context) && !getDelegateEntity().isCalculated(context)){
        	    updateDefaultValue(context, evalDefault(context), getDefault().getDynamic(), ChangeOrigin.MODEL);
        	}
        }
        else
        {
            super.upgrade(context);
            if ( ! isBackingstoreEnabled() )
            {
                /* With a backing store the calculated state is kept as stored. */
                updateCalculated(context, evalCalculated(context), ChangeOrigin.MODEL);
            }
            // For a non-overridden entity, a calculated one without a backing store is
            // re-evaluated. In the other cases only an empty value is filled from the default, so
            // stored values survive an upgrade.
            if(isOverridden(context)){
                /* Overridden values are left unchanged. */
            } else {
                if(isCalculated(context) && ! isBackingstoreEnabled() )
                {
                    updateValue(context, evalExpression(context), ChangeOrigin.MODEL);
                } else {
                    if(getValue(context) == null){
                        updateValue(context, evalDefault(context), ChangeOrigin.MODEL);
                    }
                }
            }
        }
    }
    
    // ------- Types and constraints ----
    @Override
    public BooleanProvider getConstraints(){
        return null;
    }

    /**
     * A ConstraintException signals rejection. With apply=false, as used by canAcceptValue, the
     * value is only checked and the result is ignored.
     */
    protected Object applyConstraints(DataContext context, Object inputValue, boolean apply) throws ConstraintException
    {
        // The default implementation accepts the value unchanged.
        return inputValue;
    }

    @Override
    public boolean canAcceptValue(DataContext context, Object value)
    {
        try
        {
            // Both this entity's constraints and the delegate's must accept the raw value, and the
            // first rejection gives false.
            applyConstraints(context, value, false);
            if(getDelegateEntity() != null)
            {
                getDelegateEntity().applyConstraints(context, value, false);
            }
            return true;
        }
        catch(ConstraintException e)
        {
            return false;
        }
    }

    /**
     * The method sets the default value and the "selected" flag of the entity
     * to the given dynamicity. The update is published unless the origin is SILENT.
     */
    public boolean updateDefaultValue(DataContext context, Object value, boolean dynamic, ChangeOrigin updateFlag ){
        // The write uses DEFAULT_VALUE_ADJUSTING, so updateValue neither unselects the default nor
        // publishes. The selected flag is then set to the given dynamic value, and a single
        // publish follows if the value changed and the origin is not SILENT.
        boolean ret = updateValue(context, value, ChangeOrigin.DEFAULT_VALUE_ADJUSTING);
        getDataItem(context).updateSelected(dynamic);
        if(ret && updateFlag != ChangeOrigin.SILENT){
            publishUpdate(context);
            getDependencySpace().propagate(this, context, new FlagSet(FlagKind.VALUE, updateFlag));
        }
        return ret;
    }
    
    @Override
    public boolean updateValue(DataContext context, Object value, ChangeOrigin flags)
    {
        boolean ret = false;
        if(getDelegator()!=null)
        {
            try
            {
                if( flags == ChangeOrigin.USER )
                {
                    // User input is formatted and constrained before it reaches the delegator. A
                    // rejection throws before anything is written, so false is returned.
                    value = applyConstraints(context, s_valueConverter.format(value, getDataItemType()), true);
                }
                // set the new value first
                ret = getDelegator().updateInScopes(context, value, flags);
                // If the value is empty and an (non-calculated!) default exists, re-run the 
                // default evaluation and set the new value. 
                if(context.isScopeAvailable() && 
                        flags != ChangeOrigin.DEFAULT_VALUE_ADJUSTING && 
                        (this.getDataValue(context) == null || ((DataNode)this.getDataValue(context)).getValue() == null)
                        && this.getDefault() != null 
                        && !getDelegateEntity().isCalculated(context)){
                    // DEFAULT_VALUE_ADJUSTING is excluded because that caller is itself setting
                    // the default. The value counts as empty when this scope holds no item or the item's value is null.
                    ret |= getDelegator().updateInScopes(context,evalDefault(context), ChangeOrigin.MODEL);
                }
            }
            catch(ConstraintException e)
            {
                LOGGER.log(Level.INFO, "Constraints rejection: value=" + value, e);
            }
        }
        else
        {
            ScopeDocument scope = context.getScope();
            try
            {
                // Writing null in a scope that has no node is a no-op, which avoids creating a
                // node only to store nothing.
                if(value != null || scope.hasAttribute(getId()))
                {
                    if(flags == ChangeOrigin.USER)
                    {
                        DataNode item = getDataItem(context);
                        value = applyConstraints(context, s_valueConverter.format(value, getDataItemType()), true);
                        if(value != null)
                        {
                            ret = updateItemValue(item, null, value);
                            // An explicit user value unselects the default so later default
                            // changes do not overwrite it.
                            ret |= item.updateSelected(false);
                            // A user value on a calculated entity overrides the calculation.
                            if(mayBeCalculated(context) && item.isEnabled()){
                                ret |= item.updateVisible(true);
                            }
                        }
                        else
                        {
                            // A cleared value falls back to the default unless the item is calculated.
                            if(getDefault()!= null && !item.isEnabled())
                            {
                                // Example: with a default and a non-calculated item, the default
                                // value is written and the default reselected. ret becomes true if
                                // the selection flipped or the default is non-null.
                                value = getDefault().eval(context);
                                ret = item.updateSelected(true);
                                ret |= value != null;
                            }
                            ret |= updateItemValue(item, null, value);
                            // A changed value on a calculated entity overrides the calculation.
                            if(ret 
                                    && mayBeCalculated(context)
                                    && item.isEnabled())
                            {
                                ret |= item.updateVisible(true); 
                            }
                        }
                    }
                    else
                    {
                        DataNode item = getDataItem(context);
                        // With a backing store, model values go to the "backing" attribute, so a
                        // user override held in the node value survives. getValue chooses between
                        // the two by the visible flag.
                        if(isBackingstoreEnabled())
                        {
                            ret = updateItemValue(item, "backing", value);
                        }
                        else
                        {
                            ret = updateItemValue(item, null, value);
                        }

                        /* If a model value becomes set, it must be unselected for there's
                         * a precedence of explicitly set values over default value 
                         * calculations. */
                        if( flags != ChangeOrigin.DEFAULT_VALUE_ADJUSTING
                                && ret 
                                && value != null
                                )
                        {
                            item.updateSelected(false);
                        }
                    }
                    // Inactive entities change without publishing. SILENT and default-adjusting
                    // writes are left for their callers to publish.
                    if(ret && isActive(context) && flags != ChangeOrigin.SILENT && flags != ChangeOrigin.DEFAULT_VALUE_ADJUSTING)
                    {
                        publishUpdate(context);
                        getDependencySpace().propagate(this, context, new FlagSet(FlagKind.VALUE, flags));
                    }
                }
            }
            catch(ConstraintException e)
            {
                // Constraints are checked before any write in both branches, so a rejected value
                // leaves ret false and nothing is published.
                LOGGER.log(Level.INFO, "Constraints rejection: value=" + value, e);
            }
        }
        return ret;
    }
    

    @Override
    public boolean updateValue(DataContext context, String attr, Object value, ChangeOrigin flags)
    {
        boolean ret = false;
        if(getDelegator()!=null)
        {
            // The named write goes to the delegator, which reports whether anything changed.
            return getDelegator().updateNamed(context, attr, value, flags);
        }
        else
        {
            if("calculated-value".equals(attr))
            {
                LOGGER.log(Level.WARNING, "unexpected", new UnsupportedOperationException("The calculated value can't be updated " + "[entity-path: " + getPath() + "]."));
                return false;
            }

            ScopeDocument scope = context.getScope();

            // Named attributes are written without publishing or propagating. As with plain
            // values, null is not stored in a scope without a node.
            if(value != null || scope.hasAttribute(getId()))
            {
                DataNode item = getDataItem(context);
                ret = updateItemValue(item, attr, value);
            }
        }
        return ret;
    }

    /**
     * The boolean from matches or setAttribute is passed on as the change flag that callers
     * combine with |= and use to decide whether to publish.
     */
    protected boolean updateItemValue(DataNode item, String attr, Object value)
    {
        boolean ret;
        if(attr == null)
        {
            ret = item.matches(value);
        }
        else
        {
            ret = item.setAttribute(attr, value);
        }
        return ret;
    }

    /**
     * Unlike the other lookups, this one tolerates a null scope and returns null there, just as it
     * does when no node exists.
     */
    protected Object getDataValue(DataContext context)
    {
        DataNode datavalue = null;
        ScopeDocument scope = context.getScope();
        if(scope != null)
        {
            if(scope.hasAttribute(getId()))
            {
                Object o = scope.getNode(getDataItemType(), getId());
                datavalue = (DataNode)o;
            }
        }
        return datavalue;
    }

    /**
     * A value-entity is in carry-over-mode, if there's a carry-over expression which returns a value.
     */
    protected boolean isCarryOverModeActive(DataContext context)
    {
        // Carry-over mode counts as active only while its expression yields a non-null value, and
        // the expression is re-evaluated on each call.
        if(getExpression()!= null && getExpression().getMode() == ValueExpressionMode.CARRY_OVER){
        	Object carryoverValue = getExpression().eval(context);
        	return carryoverValue != null;
        }
        return false;
    }
    
 
    protected boolean evalCalculated(DataContext context){
    	if(getCalculate() != null){
    		Object o = null;
    		try{
    			o = getCalculate().eval(context);
    			// Only Boolean.TRUE counts as true. Example: a calculate result of "yes" gives
    			// false unless carry-over mode is active.
    			return Boolean.TRUE.equals(o) || isCarryOverModeActive(context);
    		} catch(ClassCastException e){
    			LOGGER.warning("Not a boolean (enable-expression): "+o);
    		}
    	}
    	// Without a calculate expression, the default calculated state decides, again combined
    	// with carry-over mode.
    	return defaultCalculated() || isCarryOverModeActive(context);
    }    


    protected Object evalExpression(DataContext context)
    {
        if(getExpression() != null)
        {
            // A present expression wins, even in carry-over mode.
            return getExpression().eval(context);
        }
        else
        {
            // With no expression but a backing store, recalculation returns the last model value
            // held in "backing".
            if(isBackingstoreEnabled())
            {
                /* When the backing store is enabled but no expression is set,
                 * simply return this back-value. */
                return getDataItem(context).getAttribute("backing");
            }
        }
        return null;
    }

    
    @Override
    public Object evalDefault(DataContext context){
        // No default yields null.
        if(getDefault() != null)
            return getDefault().eval(context);
		else
		    return null;
    }


    @Override
    public boolean hasDefault(DataContext context){
    	return getDefault() != null;
    }

    @Override
    public boolean updateCalculated(DataContext context, boolean value, ChangeOrigin chg)
    {
        ScopeDocument scope = context.getScope();
        // A node is written only if the new state differs from the default or a node already
        // exists, so the default state needs no node.
        if(value != defaultCalculated() || scope.hasAttribute(getId()))
        {
            DataNode item = getDataItem(context);
            if(item.updateEnabled(value))
            {
                if( chg != ChangeOrigin.SILENT )
                {
                    // Turning calculation on writes the evaluated expression with the same origin,
                    // which publishes it as usual.
                    if(value)
                    {
                        updateValue(context, evalExpression(context), chg);
                    }
                    else
                    {
                        updateItemOverridden(context, false, chg);
                        // Reset the stored value when the calculate expression requests it.
                        if(getCalculate() != null && ((AbstractValueEntityType.Calculate) getCalculate()).getResetValue()){
                            if(chg == ChangeOrigin.USER){
                                if(this.getDefault() != null && !item.isEnabled())
                                    updateItemValue(item, null, getDefault().eval(context));
                                else
                                    updateItemValue(item, null, null);
                            } else if( isBackingstoreEnabled() ){
                                updateItemValue(item, "backing", null);
                            } else {
                                updateItemValue(item, null, null);
                            }
                        }
                    }
                    publishUpdate(context);
                }
                // Returns true whenever the flag changed, even for SILENT, so callers such as
                // initialize record the change. No dependency propagation happens here.
                return true;
            }
        }
        return false;
    }

    /**
     * Works like updateOverrideState but leaves the value untouched and propagates the overridden
     * flag, even when the origin is SILENT.
     */
    protected boolean updateItemOverridden(DataContext context, boolean set, ChangeOrigin chg)
    {
        ScopeDocument scope = context.getScope();
        boolean store = scope.hasAttribute(getId());
        if(set || store)
        {
            DataNode item = getDataItem(context);
            if(item.updateVisible(set))
            {
                if(chg != ChangeOrigin.SILENT)
                {
                    publishUpdate(context);
                }

                getDependencySpace().propagate(this, context, FlagSet.OVERRIDDEN);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean updateEnabled(DataContext context, boolean value, ChangeOrigin process)
    {
        boolean ret = super.updateEnabled(context, value, process);
        // On disabling, the override of an expression or backing store is dropped
        if(ret && !value  && (hasExpression() || isBackingstoreEnabled()))
        {
            updateOverrideState(context, false, process);
        }
        return ret;
    }

    @Override
    protected void clearScope(DataContext context)
    {
        // Does nothing, so clearing the scope leaves this entity's node in place.
        return;
    }

    @Override
    public void mergeIn(Object entity) throws MergeException
    {
        // After the inherited merge, only the non-null expression, calculate and default of the
        // other entity replace this one's; absent ones keep the current setting. Any other type
        // raises MergeException.
        if(entity instanceof ExpressionValueEntity)
        {
            super.mergeIn(entity);

            ExpressionValueEntity ex = (ExpressionValueEntity)entity;

            if(ex.getExpression() != null)
            {
                setExpression(ex.getExpression());
            }

            if(ex.getCalculate() != null)
            {
                setCalculate(ex.getCalculate());
            }

            if(ex.getDefault() != null)
            {
                setDefault(ex.getDefault());
            }
            return;
        }

        throw new MergeException(this, "incompatibel with " + entity.getClass().getName());
    }

    @Override
    protected boolean dataItemRequired(DataContext context)
    {
        // A node is needed when the inherited rule asks for one, when the evaluated calculated
        // state differs from the default, or when the value expression yields a non-null value in
        // any mode.
        if(getDelegator()!=null)
        {
            return getDelegateEntity().dataItemRequired(context);
        }
        else
        {
            if(super.dataItemRequired(context))
            {
                return true;
            }
            else if(hasExpression())
            {
                // Example: a plain expression has a default calculated state of true, so a
                // calculate expression evaluating false requires a node to store the false state.
                if(evalCalculated(context) != defaultCalculated())
                {
                    return true;
                }
                
                Object carryoverValue = getExpression().eval(context);
                
                if(carryoverValue != null)
                {
                    return true;
                }
            }
        }
        return false;
    }

    
    /**
     * Parses the value, calculate and default expressions and registers
     * listeners for changes of their sources.
     */
    @Override
    public void setDomainContext(DomainContext domainContext) {
        super.setDomainContext(domainContext);
        // Each expression is parsed only if it has source text. A parse error is logged and no
        // listener is registered for that expression, while the remaining expressions are still
        // processed.
        if(getExpression() != null && getExpression().getValue() != null) {
            try {
                getExpression().parse(domainContext,this, getParent());
                getExpression().getExpression().getDependencySpace().addDependant(new DependencyListener(){
                	@Override
                	public void onChange(Object source, DataContext context, SourceInfo srcInfo) {
                		onExpressionChange(context,srcInfo);
                	}
                	@Override
                	public String toString(){
                	    return getPath()+"[expression = "+getExpression().getExpression()+"]";
                	}
                });
            } catch (ParseException e) {
                LOGGER.log(Level.SEVERE, "Invalid value-expression: "+e.getMessage());
            }
        }
        if(getCalculate() != null && getCalculate().getValue() != null) {
        	try {
        		getCalculate().parse(domainContext,this, getParent());
        		getCalculate().getExpression().getDependencySpace().addDependant(new DependencyListener(){
                	@Override
                	public void onChange(Object source, DataContext context, SourceInfo srcInfo) {
        				onCalculateChange(context,srcInfo);
        			}
        			@Override
        			public String toString(){
                        return getPath()+"[calcluate = "+getCalculate().getExpression()+"]";
        			}
        		});
			} catch (ParseException e) {
				LOGGER.log(Level.SEVERE, "Invalid calculate-expression."+e.getMessage());
			}
        }
        if(getDefault() != null && getDefault().getValue() != null) {
        	try {
        		getDefault().parse(domainContext, this, getParent());
        		// Only dynamic defaults follow changes of their sources; static defaults are
        		// evaluated only when initialize, upgrade or a cleared value asks for them.
        		if(getDefault().getDynamic()){
        		    getDefault().getExpression().getDependencySpace().addDependant(new DependencyListener(){
        	            @Override
        	            public void onChange(Object source, DataContext context, SourceInfo srcInfo) {
        	                onDefaultChange(context,srcInfo);
        	            }
        	            @Override
        	            public String toString(){
        	                return getPath()+"[default = "+getDefault().getExpression()+"]";
        	            }
        	        });
        		}
			} catch (ParseException e) {
				LOGGER.log(Level.SEVERE, "Invalid default-expression."+e.getMessage());
			}
        }
    }
    

    
    public boolean isBackingstoreEnabled()
    {
        return m_backingstoreEnabled;
    }
    
    
    @Override
    public void enableBackingstore() {
        // No method shown switches the backing store off again.
        m_backingstoreEnabled = true;
    }

    @Override
    public void mergeScopes(DataContext dstCtx, DataContext srcCtx)
    {
        super.mergeScopes(dstCtx, srcCtx);
        
        ScopeDocument srcDoc = srcCtx.getScope();
        if(srcDoc.hasAttribute(getId()))
        {
            // A non-calculated source value is copied as model data. A calculated value is copied
            // only if it is overridden, and then as user input, which marks it overridden in the
            // destination. Calculated, non-overridden values are recomputed there instead.
            if( ! isCalculated(srcCtx) )
            {
                /* Directly update the model with a non-calculated value from the source context. */
                Object triggerValue = getValue(srcCtx);
                if(triggerValue != null)
                {
                    updateValue(dstCtx, triggerValue, ChangeOrigin.MODEL);
                }
            }
            else if( isOverridden(srcCtx) )
            {
                /* Overridden values are applied as user input. */
                Object triggerValue = getValue(srcCtx);
                if(triggerValue != null)
                {
                    updateValue(dstCtx, triggerValue, ChangeOrigin.USER);
                }
            }
            /* Overridden flag merge doesn't depend on calculated state on either side. */
            updateItemOverridden(dstCtx, isOverridden(srcCtx), ChangeOrigin.MODEL);
        }
        else if(dstCtx.getScope().hasAttribute(id))
        {
            // The source has no item, but the destination has: copy the enabled value back.
            Object internalValue = getValue(dstCtx);
            if(internalValue != null && isEnabled(dstCtx))
            {
                updateValue(srcCtx, internalValue, ChangeOrigin.MODEL);
                updateItemOverridden(srcCtx, isOverridden(dstCtx), ChangeOrigin.MODEL);
            }
        }
    }

    
    @Override
    public boolean isValueEntity()
    {
        return true;
    }

    @Override
    public boolean isDefaultActive(DataContext context)
    {
        ScopeDocument scope = context.getScope();
        if(scope.hasAttribute(getId()))
        {
            // The selected flag records whether the default still supplies the value.
            return scope.getNode(getDataItemType(), getId()).isSelected();
        }
        else
        {
            // Without a node the default counts as active, matching the selected flag a new node
            // starts with.
            return true;
        }
    }
    
    @Override 
    public boolean isEmpty(DataContext context){
        // Goes through getValue, so an inactive entity counts as empty.
        return 	getValue(context)== null;
    }

    @Override
    public boolean mayBeCalculated(DataContext context) {
        // True if the entity can be calculated at all. updateValue uses it to decide whether user
        // input marks an override.
        return m_backingstoreEnabled || hasExpression();
    }
    
}
