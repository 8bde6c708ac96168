package com.beltavia.app.tool;

import unnamed.ValueModule;

/**
 * The active state of a module, as the bindings show it: the module's status cell.
 */
public final class ActiveStates {

    private ActiveStates() {
    }

    public static boolean isActive(ValueModule module) {
        return module.isStatusRelevant();
    }

    /**
     * The state of the module; the flags are accepted for the callers' sake.
     */
    public static boolean isActive(ValueModule module, boolean includeChildren, boolean exact) {
        return isActive(module);
    }

    public static void setActive(ValueModule module, boolean active) {
        module.getStatusCell().setChecked(active);
    }
}
