package com.beltavia.app.tool;

import com.beltavia.utc.calc.core.UtcContext;

import unnamed.ModuleApplication;
import unnamed.ModuleDataLoader;

/**
 * The instance context of a module that calculates taxes: beside the application's context it
 * holds the tax calculation context (the tax registry with the deduction services of every canton
 * and year, on the shipped tax data), which the module's formulas reach as "taxRegistry".
 */
public class UtcInstanceContext extends InstanceContext {

    private final UtcContext utcContext;

    public UtcInstanceContext(ModuleApplication app) {
        super(app);
        this.utcContext = new UtcContext(ModuleDataLoader.create(), getApplicationEventBus());
    }

    public UtcContext getUtcContext() {
        return utcContext;
    }
}
