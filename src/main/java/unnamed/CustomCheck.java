package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A rule whose test the page writes itself, in evaluate(); watch names the fields it is about.
 */
public abstract class CustomCheck extends ValidationRule {

    private final List<BaseField> watched = new ArrayList<>();

    protected CustomCheck(String text) {
        super(text);
    }

    protected void watch(BaseField field) {
        watched.add(field);
    }

    @Override
    public BaseField getField() {
        return watched.isEmpty() ? null : watched.get(0);
    }

    @Override
    protected abstract CheckResult evaluate();
}
