package unnamed;

import com.beltavia.core.domain.jaxb.DecimalRoundType;

/**
 * The rounding of a decimal entity, as read from the definition.
 */
public class DecimalRoundBaseType extends DecimalRoundType {
}
