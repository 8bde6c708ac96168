package unnamed;

/** A component whose visibility follows its data: its title, whether it is shown and whether it should be. */
public interface VisibleComponent {

	String getTitle();

	boolean isVisible();

	/** True when its data says it should be shown. */
	boolean shouldBeVisible();
}
