package unnamed;

/** Told that the user changed a control's value. */
public interface ChangeListener3 {

	void valueChanged(Object source);
}
