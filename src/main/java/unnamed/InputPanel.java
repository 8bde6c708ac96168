package unnamed;

import java.awt.Color;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JPanel;

import com.beltavia.app.tool.Disposable;

/**
 * Base class for panels to be shown on GUI areas for displaying and manipulating
 * multi-items of objects.
 * <p/>
 * The panel layout is defined by subclasses and will be initialized by {@link #init(AbstractTaxPeriodCalc, SecurityGroup, boolean)}.
 *
 */
abstract class InputPanel extends JPanel implements Disposable {

	/**
	 * The logger.
	 */
	private static final Logger LOGGER = Logger.getLogger(InputPanel.class.getName());

	/**
	 * The current selection view, may be <code>null</code>.
	 */
	private PanelView selection;


	/**
	 * Constructor parametrized.
	 *
	 * @param globalContext optional instance
	 * @param securityContext an optional instance
	 * @param useSelection indicates, whether to build a selection area
	 */
	protected InputPanel(AbstractTaxPeriodCalc globalContext,
			SecurityGroup securityContext, boolean useSelection) {

		// buildComponents must run before init, which works on the components it creates. Both run
		// from this constructor, before any subclass field initializer or constructor body, so
		// overrides must not rely on state set there.
		buildComponents();
		init(globalContext, securityContext, useSelection);
	}


	/*
	 * (non-Javadoc)
	 * @see Disposable#dispose()
	 */
	@Override
	public void dispose() {
		// Subclass resources are released first, then the selection view.
		releaseResources();

		if (selection != null) {
			selection.release();
			// Cleared so that a second dispose call does not release the same view again.
			selection = null;
		}
	}


	/**
	 * Releases resources as per subclass definition or implementation.
	 */
	protected abstract void releaseResources();


	/**
	 * Builds the UI components to be used.
	 * A pre-condition for initializing the UI of this base class.
	 */
	protected abstract void buildComponents();


	/**
	 * Initializes the UI starting with the just created components.
	 *
	 * @param globalContext optional instance
	 * @param securityContext optional instance
	 * @param useSelection indicates, whether to build a selection area
	 */
	protected abstract void init(AbstractTaxPeriodCalc globalContext,
			SecurityGroup securityContext, boolean useSelection);


	/**
	 * Convenience method to enable easy setting of opaque UI element backgrounds.
	 *
	 * @param component a valid instance
	 * @param color the background colour to set
	 */
	protected final void setOpaqueBackground(JComponent component, Color color) {
		component.setOpaque(true);
		component.setBackground(color);
	}


	/**
	 * Creates the selection view for the given listing.
	 */
	protected final void loadList(List<BoundComponent> listing,
			AbstractTaxPeriodCalc context) {

		int selected = -1;
		// The context must be non-null, since its storage adapter is passed to the view. The view
		// is kept in the field so that dispose can release it.
		selection = ViewFactory.createSelectionView(context.getStorageAdapter(), listing, selected);
	}
}
