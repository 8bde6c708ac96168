package unnamed;

import javax.swing.Icon;

/** The icons of the {@link IconType}s: the image the Resource bundle names under "&lt;type&gt;.icon". */
public final class ResourceIconFactory {

	private static final ResourceIconFactory instance = new ResourceIconFactory();

	private ResourceIconFactory() {
	}

	public static ResourceIconFactory getInstance() {
		return instance;
	}

	/** The type's icon, or null when the module has none. */
	public Icon getIcon(IconType type) {
		return LocaleResources.getIcon(type.name() + ".icon");
	}
}
