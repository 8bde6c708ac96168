package unnamed;

import com.beltavia.core.domain.jaxb.ImportType;

/**
 * An import of another domain definition, as read from the definition.
 */
public class ImportDeclaration extends ImportType {
}
