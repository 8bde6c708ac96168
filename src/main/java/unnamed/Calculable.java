package unnamed;

/** A page that computes some of its values from others. */
public interface Calculable {

	void calculate();
}
