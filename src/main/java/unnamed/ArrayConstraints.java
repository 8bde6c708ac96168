package unnamed;

import com.beltavia.core.domain.jaxb.ArrayConstraintsType;

/**
 * The constraints of an array; read as an integer they give the fixed element count.
 */
public class ArrayConstraints extends ArrayConstraintsType implements IntegerProvider {

    @Override
    public Integer getIntegerValue() {
        return getElementCount();
    }
}
