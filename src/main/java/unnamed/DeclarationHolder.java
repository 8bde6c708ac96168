package unnamed;

import com.beltavia.utc.calc.core.UtcContext;

/**
 * Holds a declaration of the tax calculation, with the context whose event bus tells of changes
 * to its children's data.
 */
public interface DeclarationHolder {

    UtcContext getContext();
}
