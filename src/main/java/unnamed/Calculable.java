package unnamed;

/** A page that computes some of its values from others; by default it computes none itself. */
public interface Calculable {

	default void calculate() {
	}
}
