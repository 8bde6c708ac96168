package com.beltavia.app.tool;

/**
 * An object that belongs to one program instance and is disposed with it.
 */
public interface ContextAware extends Disposable<Object> {

    InstanceContext getContext();
}
