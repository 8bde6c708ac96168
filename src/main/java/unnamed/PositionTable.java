/*
 * Shows the dialog's single Lot for editing and recomputes its tax results when the selection
 * changes or recalculate is called. updateCalculation reads the selected valor, its ValorType and
 * the Ausschuettung list from the ValorSearchDialog owner. It then either clears the lot's
 * results, or copies dialog state into the Holding and calls CalcSettings.calculate or
 * calculateBond. recalculate also refreshes the column 0 header and the valuation highlight from
 * PositionTableModel.
 */
package unnamed;

import com.beltavia.app.tool.Feedback;
import com.beltavia.tm.model.CH.ValorType;

import java.util.logging.Level;

import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableColumnModel;

public class PositionTable extends BaseTable<Lot> {

	private PositionTableModel positionModel;

	/**
	 * positionModel is still null while the superclass constructors run, so any override reached from
	 * them must not use it.
	 */
	public PositionTable(ValorSearchDialog owner, PositionTableModel model) {
		super(owner, model);
		this.positionModel = model;
		// Column selection changes also reach valueChanged, so moving to another cell in the
		// single row still triggers onSelectionChanged.
		getColumnModel().getSelectionModel().addListSelectionListener(this);
	}

	@Override
	public void configureColumns() {
		TableColumnModel cm = getColumnModel();

		cm.getColumn(0).setPreferredWidth(70);
		cm.getColumn(1).setPreferredWidth(50);
		cm.getColumn(2).setPreferredWidth(50);
		cm.getColumn(3).setPreferredWidth(50);
		cm.getColumn(4).setPreferredWidth(50);
		cm.getColumn(5).setPreferredWidth(50);
	}

	public int computeRowHeightDelta() {
		if (Feedback.isLegacyMode()) {
			return this.getRowHeight() - this.getRowMargin();
		} else {
			return this.getPreferredSize().height - this.getRowHeight();
		}
	}

	@Override
	public void onSelectionChanged(ListSelectionEvent event) {
		TableFactory.handleSelection(event);
		int row = getSelectedRow();
		int col = getSelectedColumn();
		// Starts editing the selected cell and focuses its editor; editCellAt fails for
		// non-editable columns, and the calculation below runs either way.
		if (row != -1 && col != -1 && editCellAt(row, col)) {
			getEditorComponent().requestFocusInWindow();
		}
		updateCalculation();
	}

	private void refreshHeader() {
		TableColumnModel cm = getColumnModel();
		cm.getColumn(0).setHeaderValue(positionModel.getColumnName(0));
		getTableHeader().resizeAndRepaint();
	}

	public void recalculate() {
		positionModel.refreshHighlight();
		refreshHeader();
		invalidate();
		repaint();
		// Stopping the editor commits any pending value into the lot before updateCalculation
		// reads it.
		if (getCellEditor() != null) getCellEditor().stopCellEditing();
		updateCalculation();
	}

	private void updateCalculation() {
		final ValorType vt = ((ValorSearchDialog)getOwner()).getSelectedValorType();
		int rowIdx = getSelectedRow();
		if (rowIdx < 0) rowIdx = 0;
		final Holding pos = positionModel.getPositions();
		final Lot lot = pos.getLot(rowIdx);
		ValorSearchDialog dlg = (ValorSearchDialog)getOwner();
		// Taken when no valor is selected and either the type is Undefined, or it is not Opt and
		// there are no Ausschuettung entries.
		if (dlg.getSelectedValor() == null
				&& (vt != ValorType.Opt && (dlg.getAusschuettungen() == null || dlg.getAusschuettungen().size() == 0)
				|| vt == ValorType.Undefined)) {
			lot.setIncome(null);
			lot.setTaxValue(null);
			resetResult(pos, lot);
			return;
		}
		// Here a valor is selected, but a non-Opt type has no entries: the results are cleared
		// without touching the holding.
		if (vt != ValorType.Opt && (dlg.getAusschuettungen() == null || dlg.getAusschuettungen().size() == 0)) {
			lot.setIncome(null);
			lot.setTaxValueAmount(0.0d);
			return;
		}
		pos.setComment(dlg.getSearchText());
		pos.setConfirmed(dlg.isWithholdingTax());
		pos.setSecurityName(dlg.getSelectedValor().getWaehrungscode());
		pos.setGroup(SecurityGroup.fromInstrumentType(dlg.getSelectedValor().getInstrumentType()));
		AbstractTaxData taxData = dlg.getContext().getMainModule().getTaxData();
		CalcSettings calcSettings = ((TaxWindowHolder)taxData).getDataBinder().getSettings();
		// Akt and Anl pass true as the last argument and Opt passes false; Obl uses calculateBond;
		// any other type only logs a warning.
		switch (vt) {
			case Akt:
			case Anl:
				calcSettings.calculate(taxData, pos, lot, dlg.getSelectedValor(),
						dlg.getAusschuettungen(), true);
				break;

			case Opt:
				calcSettings.calculate(taxData, pos, lot, dlg.getSelectedValor(),
						dlg.getAusschuettungen(), false);
				break;

			case Obl:
				calcSettings.calculateBond(taxData, pos, lot, dlg.getSelectedValor(),
						dlg.getAusschuettungen());
				break;

			default:
				TableFactory.log.log(Level.WARNING, "Unexpected", new Exception("Kursliste. Unknown calculation type"));
		}
	}

	private static void resetResult(Holding pos, Lot lot) {
		pos.setValor(0);
		pos.setSequence(0);
		pos.setBlocked(false);
		pos.setPledged(false);
		// Overrides the null tax value set just before this call, so after the reset the tax value
		// reads 0.0.
		lot.setTaxValue(new Double(0.0d));
		lot.setValuationAmount(0.0d);
		lot.setTaxValueAmount(0.0d);
	}

}
