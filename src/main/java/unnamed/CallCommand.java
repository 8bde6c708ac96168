/*
 * Empty subclass that adds nothing to CallCommandType.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.CallCommandType;

public class CallCommand extends CallCommandType {

}
