/*
 * Keeps a heading label in step with the model's tax-value column. The single column declared in
 * createColumns is read on construction and after every domain data change, and the label shows
 * one of two message texts.
 */
package unnamed;

import com.beltavia.eventbus.Subscribe;

class TaxValueLabelPanel extends AbstractSubscriber {

    private HeadingLabel label;
    private ColumnDef taxValueColumn;

    public TaxValueLabelPanel(final EventBusContext eventBusContext, final HeadingLabel label) {
        super(eventBusContext);
        this.label = label;

        initColumns();
        updateLabel();
    }

    @Override
    public void dispose() {
        super.dispose();
        this.label = null;
    }

    @Override
    protected Column[] createColumns() {
        taxValueColumn = new ColumnDef("colIsTaxValuePercent");
        taxValueColumn.setLabel(TableColumnKeys.colIsTaxValuePercent.getLabel());
        return new Column[] {
                taxValueColumn
        };
    }

    @Override
    @Subscribe
    public void onDomainDataChanged(final DomainDataChangedEvent event) {
        updateLabel();
    }

    private void updateLabel() {
        final ReportNodeData data = getModel().getData(taxValueColumn);
        // Only an explicit TRUE picks the first text; false or null picks the second.
        if(Boolean.TRUE.equals(data.getValue())) {
            label.setText(SecuritiesMessages.getString("Nennwert"));
        } else {
            label.setText(SecuritiesMessages.getString("Stueckzahl"));
        }
    }

}
