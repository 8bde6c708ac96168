package unnamed;

import javax.swing.Icon;

/** The icons of the {@link IconType}s: the image the Resource bundle names under "&lt;type&gt;.icon". */
public final class IconFactory2 {

	private static final IconFactory2 instance = new IconFactory2();

	private IconFactory2() {
	}

	public static IconFactory2 getInstance() {
		return instance;
	}

	/** The type's icon, or null when the module has none. */
	public Icon getIcon(IconType type) {
		return LocaleResources.getIcon(type.name() + ".icon");
	}
}
