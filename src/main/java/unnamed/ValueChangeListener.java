package unnamed;

/** Told that the user changed a control's value. */
public interface ValueChangeListener {

	void valueChanged(Object source);
}
