package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The functions of the expression language by name. The generic functions are registered here;
 * the modules add theirs through AbstractTaxData.registerClassesFor.
 */
public class ClassRegistry {

    private final Map<String, Class<?>> classes = new HashMap<String, Class<?>>();

    public ClassRegistry() {
        register("if", IfFunction.class);
        register("max", MaxFunction.class);
        register("min", MinFunction.class);
        register("int", IntFunction.class);
        register("left", LeftFunction.class);
        register("negative", NegativeFunction.class);
        register("isEmpty", IsEmptyFunction.class);
        register("isEmptyOrZero", IsEmptyOrZeroFunction.class);
        register("isNullOrWhiteSpace", IsNullOrWhiteSpaceFunction.class);
        register("isActive", IsActiveFunction.class);
        register("isOverridden", IsOverriddenFunction.class);
        register("isImporting", IsImportingFunction.class);
        register("isUpgrading", IsUpgradingFunction.class);
        register("implode", ImplodeFunction.class);
        register("indexOf", IndexOfFunction.class);
        register("md5", Md5Function.class);
        register("months", MonthsFunction.class);
        register("monthOf", MonthOfFunction.class);
        register("logInfo", LogInfoFunction.class);
        register("upperCase", UpperCaseFunction.class);
    }

    /**
     * Registers a function class under the name expressions call it by; a later registration of
     * the same name wins.
     */
    public void register(String name, Class<?> type) {
        classes.put(name, type);
    }

    /**
     * The class registered under the name, or null.
     */
    public Class<?> get(String name) {
        return classes.get(name);
    }
}
