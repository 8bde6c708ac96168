/*
 * Gives access to the FadingScrollPane held by a container.
 */
package unnamed;

public interface OverlayScrollHolder {

	FadingScrollPane getScrollPane();

}
