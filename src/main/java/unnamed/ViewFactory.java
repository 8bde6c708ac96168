package unnamed;

import java.util.List;

/** Creates the views that bind components to an {@link EventBusContext}. */
public final class ViewFactory {

	private ViewFactory() {
	}

	/**
	 * A view of the components, bound at once; selected is the index of the selected element, -1
	 * for none.
	 */
	public static PanelView createSelectionView(EventBusContext model, List<BoundComponent> elements, int selected) {
		PanelView view = new PanelView(model, elements, selected);
		view.bind();
		return view;
	}
}
