/*
 * Opens an editor for one row of a securities table and writes the result back into the tax
 * document. openTaxForm shows a message and stops while AppContext is blocked; otherwise it queues
 * work on the Swing event thread. That work takes one of three paths: in extended mode,
 * showFormAndDispose when isTaxable accepts the canton and tax type, else runCalculation; outside
 * extended mode, runAndNotify. The remaining overrides return a new default presenter, side panel
 * or overview action on each call.
 */
package unnamed;

import com.beltavia.app.tool.MessageBox;
import com.beltavia.app.tool.Disposable;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.ToolContext;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class TaxActionController extends TaxModuleBase {

    private static final Logger logger = Logger.getLogger(TaxActionController.class.getName());


    /**
     * With no canton set the result is false. FR accepts every tax type except type_NP_UE, each
     * canton in the long case group accepts every type, and any other canton gives false. Example:
     * ZH with type_NP_UE gives true, while FR with type_NP_UE gives false.
     */
    private boolean isTaxable(SteType taxType) {
        if (!AppContext.getInstance().hasCanton()) {
            return false;
        }
        switch (AppContext.getInstance().getCanton()) {
            case FR:
                return taxType != SteType.type_NP_UE;
            case LU:
            case BE:
            case AR:
            case AI:
            case BL:
            case GL:
            case GR:
            case NW:
            case OW:
            case SG:
            case SH:
            case SZ:
            case SO:
            case TG:
            case TI:
            case VD:
            case VS:
            case ZG:
            case ZH:
            case GE:
            case AG:
            case BS:
            case JU:
            case UR:
            case NE:
                return true;
            // A canton constant not listed above lands here, so it counts as non-taxable until it
            // is added to a group.
            default:
                return false;
        }
    }


    @Override
    public TaxPresenter createPresenter(InstanceContext context) {
        return new DefaultTaxPresenter(context);
    }

    @Override
    public TaxSidePanel createSidePanel(ToolContext toolContext) {
        return new DefaultTaxSidePanel(toolContext);
    }

    @Override
    public BaseAction createOverview(InstanceContext context) {
        return new OpenKurslisteAction(context);
    }


    @Override
    public void openTaxForm(final InstanceContext context, final TableModel tableModel, final int row) {
        // Checked on the calling thread before anything is queued, so a blocked application only
        // shows the message and no dialog opens.
        if (AppContext.getInstance().isBlocked()) {
            MessageBox.showMessage(TaxTexts.getBlockedMessage());
            return;
        }

        // The mode, tax data and handlers are read when the queued task runs, not when openTaxForm
        // is called.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                AbstractTaxData taxData = context.getMainModule().getTaxData();
                // The tax data object must also be a TaxWindowHolder, or this cast throws
                // ClassCastException inside the queued task.
                KurslisteHandlers handlers = ((TaxWindowHolder) taxData).getDataBinder();

                if (AppContext.getInstance().isExtendedMode()) {
                    if (isTaxable(taxData.getTaxType())) {
                        showFormAndDispose(taxData, handlers, tableModel, row);
                    } else {
                        runCalculation(context, handlers, tableModel, row);
                    }
                } else {
                    runAndNotify(context, handlers, tableModel, row);
                }
            }
        });
    }

    /**
     * Builds a form model from the document model and the table's collection reference, shows the
     * dialog, and disposes the model if it is Disposable. The finally block resets modeAssistant
     * on every security even when building or showing the dialog throws. A failure in that reset
     * is only logged, so it never replaces the first exception.
     */
    private void showFormAndDispose(
            AbstractTaxData taxData, KurslisteHandlers handlers, TableModel tableModel, int row) {

        try {
            ConfigService configService = ConfigService.forKey(tableModel.getConfigKey());
            DataSession domainModel = taxData.getDocumentModel();
            DomainReference securityDetailsColl = taxData.getDomainModelId(tableModel);

            SecuritiesFormModel form = new SecuritiesFormModel(taxData, domainModel, securityDetailsColl, row);
            SecuritiesDialog dialog = new SecuritiesDialog(taxData.getContext(), form, configService);
            dialog.display();

            if (form instanceof Disposable) {
                //noinspection unchecked
                final Disposable<SecuritiesFormModel> disposable = (Disposable<SecuritiesFormModel>) form;
                disposable.dispose();
            }
        } finally {
            try {
                resetModeAssistant(taxData);
            } catch (Exception e) {
                logger.log(Level.WARNING, "unexpected", e);
            }
        }
    }

    /**
     * Resets the mode assistant of every security in the current document to <code>null</code>.
     */
    public void resetModeAssistant(AbstractTaxData taxData) {
        DataSession model = taxData.getDocumentModel();
        // Resolves the security array at this path and writes null to details/modeAssistant of
        // each entry; an empty array leaves the model unchanged.
        String securitiesPath = "/securities/securities";
        DomainReference secRef = model.resolveReference(securitiesPath);
        ArrayHandle securities = model.resolveArrayHandle(secRef);

        for (int i = 0; i < securities.size(); i++) {
            ValueHandle valor = securities.valueAt(i, "details/modeAssistant");
            valor.setValue(null);
        }
    }

    /**
     * Opens the row dialog on a factory from the handlers, then disposes the factory if it
     * implements Disposable. Unlike showFormAndDispose, no modeAssistant reset follows.
     */
    private void runCalculation(
            InstanceContext context, KurslisteHandlers handlers, TableModel tableModel, int row) {

        ConfigService configService = ConfigService.forKey(tableModel.getConfigKey());
        RowBestandFactory rowBestand = handlers.createRowBestandFactory(tableModel, row);

        RowBestandDialog dialog = new RowBestandDialog(context, rowBestand, configService);
        dialog.open();

        if (rowBestand instanceof Disposable) {
            //noinspection unchecked
            final Disposable<RowBestandFactory> disposable = (Disposable<RowBestandFactory>) rowBestand;
            disposable.dispose();
        }
    }

    final void runAndNotify(
            final InstanceContext context, final KurslisteHandlers handlers, final TableModel tableModel, int row) {

        ConfigService configService = ConfigService.forKey(tableModel.getConfigKey());
        final Holding holding = handlers.getRowBestandAt(tableModel, row);
        // Both fields are cleared on the holding returned for the row before the search opens. A
        // cancel skips setRowBestand but does not restore these two fields.
        holding.setPledged(false);
        holding.setInstrument(null);

        BaseSearchDialog dialog = new ValorSearchDialog(context, holding, configService);
        dialog.open();
        if (dialog.isCanceled()) {
            return;  // canceled
        }

        // Store the edited holding back into the table
        context.getEventCollector().add(new Runnable() {
            public void run() {
                handlers.setRowBestand(tableModel, holding);
            }
        });
        // Posting this refresh to the Swing queue makes it run as a later event, after the current
        // one finishes.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                updateNavigator(context);
            }
        });
    }

    /**
     * Redisplays the navigator's current form with its current data set. This happens only when
     * the main module's view index is 2 and a current form exists; otherwise nothing changes.
     */
    final void updateNavigator(InstanceContext context) {
        ToolContext toolContext = context.getMainModule();
        if (toolContext.getViewIndex() == 2) {
            FormItem form = context.getNavigator().getCurrentForm();
            int dataSet = context.getNavigator().getCurrentDataSet();
            if (form != null) {
                form.selectDataSet(dataSet);
                toolContext.getFormController().showForm(form, dataSet);
                toolContext.refresh();
            }
        }
    }
}
