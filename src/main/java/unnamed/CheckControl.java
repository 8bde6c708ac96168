package unnamed;

/**
 * A check circle control (type 5): circles its option on a printed form when the value is that
 * option (CheckPainter).
 */
public class CheckControl extends PrintControl {

	public CheckControl(ControlContainer context) {
		super((byte) 5, context);
	}
}
