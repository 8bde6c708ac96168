package unnamed;

/**
 * A tax card: the page of a declaration's payments and withholdings (the grid
 * TaxCardFieldKeys.WITHHOLDINGS), with the withholding tax refund rates of the current and the
 * previous year that its refund rows take as their default (WithholdingSync), its period label
 * (DurationLabelUpdater) and its result table (ReportRowModel).
 */
public interface TaxCard {

	BaseField getCurrentYearRate();

	BaseField getPreviousYearRate();

	TableModel getGrid(TableField grid);
}
