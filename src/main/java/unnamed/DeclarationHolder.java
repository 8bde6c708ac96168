package unnamed;

import com.beltavia.utc.calc.core.UtcContext;
import com.beltavia.utc.domain.UtdTaxDeclaration;

/**
 * Holds a declaration of the tax calculation, with the context whose event bus tells of changes
 * to its children's data.
 */
public interface DeclarationHolder {

    UtcContext getContext();

    /** The declaration, or null while none is loaded. */
    UtdTaxDeclaration getDeclaration();
}
