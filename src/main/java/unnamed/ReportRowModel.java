/*
 * Adds to the report table model a label for each value it creates: the label text comes from the
 * given formatter and arguments, and is built again each time it is asked for. clearValues takes
 * the label links off the cleared fields again.
 */
package unnamed;

import java.util.List;

/**
 * Model for result report table.
 */
class ReportRowModel extends ReportTableModel {

    final TaxCard owner;
    
    public ReportRowModel(TaxCard owner, CellRecord cell, int initialValue) {
        super(cell, initialValue);        
        this.owner = owner;
    }

    @Override
    public FormattedValue createValue(
        final LabelField cell, 
        final StringFormatter formatter,
        final Object... args) {

        FormattedValue value = super.createValue(cell, formatter, args);
        if (value != null) {
            // The text is not stored; each getLabel call formats again, so it follows whatever
            // text the formatter returns at that moment.
            value.setLabelSource(new Labeled() {
                @Override
                public String getLabel() {
                    return formatter.format(args);
                }
            });
        }
        return value;
    }

    @Override
    public List<BaseField> clearValues() {
        List<BaseField> values = super.clearValues();
        // Formatted values lose their label source and combo fields lose their listener; other
        // field types are returned untouched.
        for (BaseField cell : values) {
            if (cell instanceof FormattedValue) {
                ((FormattedValue) cell).setLabelSource((Labeled) null);
            }
            else if (cell instanceof ComboField) {
                ((ComboField) cell).setListener((Labeled) null);
            }
        }
        return values;
    }
}
