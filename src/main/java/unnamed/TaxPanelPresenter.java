package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.util.logging.Logger;

import javax.swing.JPanel;

/**
 * Verbindet ein Panel über einen {@link EventCalcController} mit dem übergebenen Model.
 */
class TaxPanelPresenter {

    private static final Logger LOGGER = Logger.getLogger(TaxPanelPresenter.class.getName());

    /** The calc model. */
    private AbstractTaxData model;

    /** The calc. */
    private EventCalcController calc;

    /** The panel controller. */
    private PanelView panelController;

    /**
     * Erzeugt einen {@link TaxPanelPresenter} und verdrahtet den Datapool mit dem View.
     *
     * @param dataPool
     *            Der datapool - nicht null
     * @param view
     *            Der View - nicht null
     * @param model
     *            Das Model - nicht null
     */
    public TaxPanelPresenter(InstanceContext dataPool, JPanel view, final AbstractTaxData model) {

        super();
        this.model = model;

        // The controller is started before the panel is bound, so bound fields already have a
        // running calculation behind them.
        this.calc = new EventCalcController(dataPool.getEventCollector(), this.model);
        this.calc.start();
        // Panel erzeugen
        BoundFieldCollector pb = new BoundFieldCollector();
        // The panel description is collected from the existing Swing component tree of the view,
        // starting at depth 0.
        SwingUtils.traverse(view, 0, pb);
        this.panelController = PanelFactory.create(pb.build(), this.calc, -1);
        this.panelController.bind();
    }

    /**
     * Dispose.
     */
    public void dispose() {
        // Teardown runs in the reverse order of setup: the panel is unbound before the controller
        // is disposed. Fields are nulled, so a second call does nothing.
        if (this.panelController != null) {
            this.panelController.unbind();
            this.panelController = null;
        }

        if (this.calc != null) {
            this.calc.dispose();
            this.calc = null;
        }

        if (this.model != null) {
            this.model = null;
        }
    }

}
