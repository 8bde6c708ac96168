package unnamed;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.EventListenerList;

/**
 * Helper class for table imports.
 */
public final class TableImporter extends ImportBase {
    private static final Logger logger = Logger.getLogger(TableImporter.class.getName());
    private ValueModule table;
    private final DateParser settings = AppContext.getInstance().getDateParser();
    private final EventListenerList listeners = new EventListenerList();
    
    private final Map<Integer, ColumnConverter> converterCache = new HashMap<>();

    public TableImporter(final ValueModule table) {
        this.table = table;
    }

    /**
     * Returns null for null or unparsable text instead of throwing.
     */
    public Double parseNumber(final String s) {
        try {
            return new Double(s);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * Only these two exact strings count as true; any other text, including null, is false.
     */
    public boolean isTrueValue(final String s) {
        return "ü".equals(s) || "1".equals(s);
    }

    /**
     * Returns the sum of all values in the given column, as a double. If the column value
     * is empty, it is skipped.
     *
     * @param column The column to add up.
     * @return The sum of all values.
     */
    public double sumColumn(final FormField formField, final int column) {
        // A field that is not a FormTable gives 0. Empty, null and non-numeric cells are skipped.
        double total = 0;
        if (formField instanceof FormTable) {
            final FormTable formTable = (FormTable) formField;
            for (int row = 0; row < formTable.getRowCount(); ++row) {
                final String cell = formTable.getCell(row, column);
                if (!"".equals(cell)) {
                    final Double value = parseNumber(cell);
                    if (value != null) {
                        total += value;
                    }
                }
            }
        }
        return total;
    }

    public Date parseDate(final String s) {
        return this.settings.parseDate(s);
    }

    /**
     * Imports each row in the given FormTable into the local table. The default column
     * mapping is used.
     * 
     * @param model Local table.
     * @param formField Source table.
     * @return True if the import was able to be completed successfully.
     */
    public boolean importRows(final TableModel model, final FormField formField) {
        // No skipped columns, identity column mapping and no filters.
        return importRows(model, formField, null, null);
    }

    /**
     * The keys are turned into local column indexes, and those columns are skipped rather than
     * imported.
     */
    public boolean importRows(
            final TableModel model,
            final FormField formField,
            final FieldKey[] keys) {
        final int[] columns = new int[keys.length];
        for (int i = 0; i < keys.length; i++) {
            columns[i] = model.indexOfKey(keys[i]);
        }
        return importRows(model, formField, columns);
    }

    public boolean importRows(
            final TableModel model,
            final FormField formField,
            final int[] columns) {
        return importRows(model, formField, columns, null);
    }

    /**
     * Interprets the source field as a FormTable and copies each row into the local table.
     * Local columns listed in columns are skipped. If no targetColumns mapping is given,
     * the local and external columns are copied from beginning to end.
     *
     * @param table The local table to receive row values.
     * @param formField The external table to copy values from.
     * @param columns The optional local column indexes to skip.
     * @param targetColumns The optional mapping, where targetColumns[local column index] is
     * the external column index.
     * @return True if the import was able to be completed successfully.
     */
    public boolean importRows(
            final TableModel table,
            final FormField formField,
            final int[] columns,
            final int[] targetColumns) {
        // Runs without row filters.
        return importRows(table, formField, columns, targetColumns, null);
    }

    private boolean importRows(
            final TableModel table,
            final FormField formField,
            final int[] columns,
            final int[] targetColumns,
            final RowCheck[] filters) {
        // Runs without converters.
        return importRowsConverted(table, formField, columns, targetColumns, filters, (ColumnConverter[]) null);
    }
    
    public boolean importRowsConverted(
        final TableModel table,
        final FormField formField,
        final int[] columns,
        int[] targetColumns,
        final RowCheck[] filters,
        final ColumnConverter[] converters) {

        // A null field or one that is not a FormTable returns false without logging.
        if (formField == null || !(formField instanceof FormTable)) {
            return false;
        }
        if (table == null) {
            logger.warning("'table' is null");
            return false;
        }
        // These start at -1, so the failure log shows -1 when an exception occurs before the loops
        // begin.
        int row = -1;
        int initRow = -1;
        int column = -1;
        try {
            final FormTable formTable = (FormTable) formField;
            table.prepareImport();
            String empty = "";
            table.getColumnTypes();
            // The default mapping is the identity over the smaller column count. For example, 5
            // local and 3 source columns give {0, 1, 2}.
            if (targetColumns == null) {
                targetColumns = new int[Math.min(
                    table.getColumnCount(),
                    formTable.getColumnCount())];
                for (int i = 0; i < Math.min(table.getColumnCount(), formTable.getColumnCount()); ++i) {
                    targetColumns[i] = i;
                }
            }
            int processed = 0;
            int i;
            // row walks the source rows and i walks the local rows. i is decremented when a
            // filtered row is removed, so the next source row reuses that slot.
            for (row = 0, i = 0; row < formTable.getRowCount(); ++row, ++i) {
                if (i + 1 > table.getRowCount()) {
                    table.ensureRows(false);
                }
                // The bound is the smaller column count even when a mapping is given, so a mapping
                // cannot reach local columns at or past the source's column count.
                for (column = 0; column < Math.min(
                    table.getColumnCount(),
                    formTable.getColumnCount()); ++column) {
                    boolean skip = false;
                    if (columns != null) {
                        for (int j = 0; j < columns.length; ++j) {
                            if (columns[j] == column) {
                                skip = true;
                                break;
                            }
                        }
                    }
                    if (skip) {
                        continue;
                    }
                    // A short mapping or a negative entry leaves the local cell untouched.
                    if (column >= targetColumns.length) {
                        continue;
                    }
                    final int srcCol = targetColumns[column];
                    if (srcCol < 0) {
                        continue;
                    }
                    // Despite its name, empty holds the source cell text. A null or empty source
                    // cell leaves the local cell as it is.
                    empty = formTable.getCell(row, srcCol);
                    if (empty == null) {
                        continue;
                    }
                    if (empty.length() == 0) {
                        continue;
                    }
                    // Converters are matched by local column index, and the first match wins. A
                    // cell that is neither combo nor boolean gets nothing from the converter.
                    if (converters != null) {
                        ColumnConverter cc = null;
                        for (int j = 0; j < converters.length; j++) {
                            if (converters[j].getColumnIndex() == column) {
                                cc = converters[j];
                                break;
                            }
                        }
                        // have converter, don't use natural setter
                        if (cc != null) {
                            final BaseField cell = table.getCell(i, column);
                            if (cell instanceof ComboField) {
                                final ComboField combo = (ComboField) cell;
                                combo.selectIndex(cc.convertToIndex(empty));
                                // The index is selected first, then the raw text is applied.
                                combo.applyText(empty);
                            } else if (cell instanceof BooleanCell) {
                                ((BooleanCell) cell).setChecked(cc.convertToBoolean(empty));
                            }
                            continue;
                        }
                    }
                    setCellFromString(table, i, column, empty);
                }
                // Filters run after all cells of the row are written, and every filter must accept
                // the row.
                boolean keep = true;
                if (filters != null) {
                    for (int j = 0; j < filters.length; ++j) {
                        if (!filters[j].check(table, i)) {
                            keep = false;
                            break;
                        }
                    }
                }
                if (!keep) {
                    // The table's last row is removed, and --i lets the next source row write into
                    // the same local index.
                    table.removeRow(table.getRowCount() - 1);
                    --i;
                } else {
                    // Listeners are notified only for rows that are kept.
                    fireRowImported(formTable, row, table, i);
                }
            }
            return true;
        } catch (final Exception ex) {
            logger.warning("could not complete import into table '" + table.getName() + "' due to exception " + ex + " (working on row " + row + ", column " + column + ")");
            return false;
        }
    }

    /**
     * Imports the given form fields into one column of the given TableModel, one row
     * per field.
     */
    public void importColumnValues(
            final FormField[] fields,
            final TableModel model,
            final FieldKey key) {
        // The column is resolved once by key. Null fields leave their row unchanged but still get
        // a row ensured. Types 1 and 2 parse the trimmed text, and a parse failure propagates to
        // the caller.
        final int col = model.indexOfKey(key);
        for (int i = 0; i < fields.length; ++i) {
            final FormField formField = fields[i];
            if (i + 1 > model.getRowCount()) {
                model.ensureRows(false);
            }
            if (formField != null) {
                final String value = formField.getValue();
                switch (model.getColumnType(col)) {
                    case 1:
                        model.setCell(i, col, Integer.valueOf(value.trim()).intValue());
                        break;
                    case 2:
                        model.setCell(i, col, Double.valueOf(value.trim()).doubleValue());
                        break;
                    case 4:
                        model.setBoolean(i, col, isTrueValue(value));
                        break;
                    default:
                        model.setCell(i, col, value);
                        break;
                }
            }
        }
        // The change flag is set only while the model is unsaved.
        if (!model.isSaved()) {
            setChanged(true);
        }
    }

    /**
     * Imports rows specified in the source table and appends them to the given table.
     */
    public void importRowsAt(
            final FormField formField,
            final TableModel table,
            final FieldKey[] keys,
            final int[] columns,
            final int startRow,
            final int endRow) {
        // No filters, no row filters, insertion at the model's insert index, and force off.
        importRowsAt(formField, table, keys, columns, startRow, endRow, null);
    }

    /**
     * Imports rows specified in the source table and appends them to the given table.
     */
    public void importRowsAt(
            final FormField formField,
            final TableModel table,
            final FieldKey[] keys,
            final int[] columns,
            final int startRow,
            final int endRow,
            final RowCheck[] filters) {
        importRowsAt(formField, table, keys, columns, startRow, endRow, filters, null, -1, false);
    }

    /**
     * Imports rows specified in the source table and appends them to the given table.
     */
    public void importRowsAt(
            final FormField formField,
            final TableModel model,
            final FieldKey[] keys,
            final int[] columns,
            final int startRow,
            final int endRow,
            final RowCheck[] filters,
            final ImportRowFilter[] rowFilters,
            final int insertAt) {
        // Runs with force off.
        importRowsAt(formField, model, keys, columns, startRow, endRow, filters, rowFilters, insertAt, false);
    }

    /**
     * Imports rows specified in the source table and appends them to the given table.
     */
    public void importRowsAt(
            final FormField formField,
            final TableModel model,
            final FieldKey[] keys,
            final int[] columns,
            final int startRow,
            final int endRow,
            final RowCheck[] filters,
            final ImportRowFilter[] rowFilters,
            final int insertAt,
            final boolean force) {
        // A field that is not a FormTable is ignored. endRow is exclusive, and a negative endRow
        // means up to the last source row. For example, startRow 2 and endRow -1 over 10 rows
        // import rows 2 to 9.
        if (formField instanceof FormTable) {
            final FormTable formTable = (FormTable) formField;
            int tableRow;
            int row;
            int destRow = startRow;
            final int destEnd = (endRow < 0) ? formTable.getRowCount() : endRow;
            // An insertAt of -1 keeps the model's own insert index.
            row = model.getInsertIndex();
            if (insertAt != -1) {
                row = insertAt;
            }
            for (tableRow = destRow; tableRow < destEnd; ++row, ++tableRow) {
                boolean keep = true;
                if (rowFilters != null) {
                    for (int j = 0; j < rowFilters.length; ++j) {
                        if (!rowFilters[j].accept(formTable, tableRow)) {
                            keep = false;
                            break;
                        }
                    }
                    // --row cancels the loop's ++row, so the next accepted source row takes the
                    // same slot.
                    if (!keep) {
                        --row;
                        continue;
                    }
                }
                // At most one row is appended per pass, so row must never run more than one past
                // the end.
                if (row > model.getRowCount() - 1) {
                    model.appendRow();
                }
                int i;
                // keys and columns are parallel: keys[i] names the local column and columns[i] the
                // source column, so columns must be at least as long as keys.
                for (i = 0; i < keys.length; ++i) {
                    final int localColumn = model.indexOfKey(keys[i]);
                    final String cell = formTable.getCell(tableRow, columns[i]);
                    setCellFromString(model, row, localColumn, cell);
                }
                // Listeners fire before the removal and filter checks, so they also see rows that
                // are removed afterwards.
                fireRowImported(formTable, tableRow, model, row);
                // With force set, flagForRemoval is never called because of short-circuit
                // evaluation.
                if (!force && model.getRow(row).flagForRemoval(true)) {
                    model.removeRow(row);
                    --row;
                } else {
                    keep = true;
                    if (filters != null) {
                        for (i = 0; i < filters.length; ++i) {
                            if (!filters[i].check(model, row)) {
                                keep = false;
                                break;
                            }
                        }
                    }
                    if (!keep) {
                        // A row rejected by the filters is removed at insert index minus one.
                        model.removeRow(model.getInsertIndex() - 1);
                        --row;
                    }
                }
            }
        }
    }

    /**
     * Copies rows from the source table into the given table, starting at its first row.
     */
    public void appendRows(
            final FormField formField,
            final TableModel table,
            final FieldKey[] keys,
            final int[] columns,
            final int startRow,
            final int endRow) {
        // Writes from local row 0 onwards, overwriting existing rows. No listeners or filters are
        // involved, but rows flagged for removal are dropped.
        if (formField instanceof FormTable) {
            final FormTable formTable = (FormTable) formField;
            int destRow = 0;
            final int destEnd = (endRow < 0) ? formTable.getRowCount() : endRow;

            for (int tableRow = startRow; tableRow < destEnd; ++destRow, ++tableRow) {
                if (destRow > table.getRowCount() - 1) {
                    table.appendRow();
                }
                int i;
                for (i = 0; i < keys.length; ++i) {
                    final int localColumn = table.indexOfKey(keys[i]);
                    final String cell = formTable.getCell(tableRow, columns[i]);
                    setCellFromString(table, destRow, localColumn, cell);
                }
                if (table.getRow(destRow).flagForRemoval(true)) {
                    table.removeRow(destRow);
                    --destRow;
                }
            }
        }
    }

    /**
     * Imports rows specified in the source table and appends them to the given table.
     */
    public void importRowsFiltered(
            final FormField formField,
            final TableModel model,
            final FieldKey[] keys,
            final int[] columns,
            final int startRow,
            final int endRow,
            final RowCheck[] filters,
            final ImportRowFilter rowFilter,
            final ColumnConverter[] converters) {
        if (formField instanceof FormTable) {
            final FormTable formTable = (FormTable) formField;
            int tableRow;
            int row;
            int destRow = startRow;
            int destEnd = (endRow < 0) ? formTable.getRowCount() : endRow;
            // The first destination row comes from the model's next index rather than from
            // startRow.
            row = model.getNextIndex(true);
            for (tableRow = destRow; tableRow < destEnd; ++row, ++tableRow) {
                if (rowFilter != null) {
                    if (!rowFilter.accept(formTable, tableRow)) {
                        --row;
                        continue;
                    }
                }
                if (row > model.getRowCount() - 1) {
                    model.appendRow();
                }
                int i;
                for (i = 0; i < keys.length; ++i) {
                    final int localColumn = model.indexOfKey(keys[i]);
                    final String cell = formTable.getCell(tableRow, columns[i]);
                    if (converters != null) {
                        ColumnConverter cc = null;
                        for (int j = 0; j < converters.length; j++) {
                            // Converters are matched against the local column index.
                            if (converters[j].getColumnIndex() == localColumn) {
                                cc = converters[j];
                                break;
                            }
                        }
                        // have converter, don't use natural setter
                        if (cc != null) {
                            final BaseField field = model.getCell(
                                row,
                                localColumn);
                            if (field instanceof ComboField) {
                                final ComboField combo = (ComboField) field;
                                combo.selectIndex(cc.convertToIndex(cell));
                                // With a converter, combos only get their index selected; the text
                                // is not applied.
                                continue;
                            } else if (field instanceof BooleanCell) {
                                ((BooleanCell) field).setChecked(cc.convertToBoolean(cell));
                            }
                            continue;
                        }
                    }
                    setCellFromString(model, row, localColumn, cell);
                }
                // Listeners fire before the removal check.
                fireRowImported(formTable, tableRow, model, row);
                // drop the imported row if it is flagged for removal
                if (model.getRow(row).flagForRemoval(true)) {
                    model.removeRow(row);
                    --row;
                    continue;
                }
                boolean keep = true;
                if (filters != null) {
                    for (i = 0; i < filters.length; ++i) {
                        if (!filters[i].check(model, row)) {
                            keep = false;
                            break;
                        }
                    }
                }
                // A row rejected by the filters is removed as the model's last row.
                if (!keep) {
                    model.removeRow(model.getRowCount() - 1);
                    --row;
                }
            }
            // a converted list cell tells only its state: the table's listeners work out the rows again
            model.fireStateChanged();
        }
    }

    /**
     * Imports the values of the given FormField instances into one row of the given
     * TableModel. If the row index lies past the end of the table, a row is appended.
     * 
     * @return True if at least one value was imported.
     */
    public boolean importRowValues(
            final FormField[] fields,
            final TableModel model,
            final FieldKey[] keys,
            int row) {
        // An empty model gets one row even when every field is null. fields must be at least as
        // long as keys. When row lies past the end, one row is appended and its index is used for
        // the remaining fields too.
        boolean result = false;
        if (model.getRowCount() == 0) {
            model.appendRow();
        }
        for (int i = 0; i < keys.length; i++) {
            final FieldKey key = keys[i];
            final FormField formField = fields[i];
            if (formField != null) {
                final String text = formField.getValue();
                if (row + 1 > model.getRowCount()) {
                    row = model.appendRow().getIndex();
                }
                model.setCell(row, key, text);
                result = true;
            }
        }
        if (!model.isSaved()) {
            setChanged(true);
        }
        return result;
    }

    public void setCellFromString(
            final TableModel model,
            final int row,
            final int column,
            final String text) {
        // Null or empty text does nothing and leaves the change flag alone.
        if (text != null && text.length() > 0) {
            if (model == null) {
                logger.warning("'table' is null");
                return;
            }
            if (row + 1 > model.getRowCount()) {
                model.ensureRows(false);
            }
            // Type 1 is parsed as int, type 2 as double and type 4 through isTrueValue. Type 5
            // cells are treated as DateCell.
            switch (model.getColumnTypes()[column]) {
                case 1:
                    model.setCell(row, column, FieldText.parseInt(text));
                    break;
                case 2:
                    model.setCell(row, column, FieldText.parseDouble(text));
                    break;
                case 4:
                    model.setBoolean(row, column, isTrueValue(text));
                    break;
                case 5:
                    final DateCell dateCell = (DateCell) model.getCell(row, column);
                    // The four-digit-year flag is set only when the text is exactly 4 characters
                    // long.
                    dateCell.setFourDigitYear(text.length() == 4);
                    dateCell.setValue(parseDate(text));
                    break;
                default:
                    // An exception from setCell is swallowed, and the change check below still
                    // runs.
                    try {
                        model.setCell(row, column, text);
                    } catch (final Exception e) {
                        break;
                    }
                    break;
            }
            if (!model.isSaved()) {
                setChanged(true);
            }
        }
    }

    public void setCellFromString(
            final TableModel model,
            final int row,
            final FieldKey key,
            final String text) {
        setCellFromString(model, row, model.indexOfKey(key), text);
    }

    /**
     * Copies the value of the given FormField to an input field.
     * @param target
     * @param formField
     * @return true, if successful
     */
    public boolean setValueFromRow(final BaseField target, final FormField formField) {
        // Returns false for a null field, otherwise the result of setValueFromString.
        if (formField != null) {
            return setValueFromString(target, formField.getValue());
        }
        return false;
    }

    /**
     * Mimics the behaviour of radio buttons for instance, where only one of the given
     * fields can be active (true) at any one time. Meant for boolean fields only.
     *
     * @param target The importTarget to copy (true) value to.
     * @param group The radio group, ie, other values in the group that need to be negated.
     * @return True if the operation succeeded.
     */
    public boolean setBooleanValue(
            final BaseField target,
            final FormField table,
            final BooleanCell... group) {
        // Acts only when the source text is a true value. Every group member whose name differs
        // from the target's is set to false, and then the target is set from the same text.
        if (table == null) {
            return false;
        }
        final String value = table.getValue();
        if (!isTrueValue(value)) {
            return false;
        }
        for (final BooleanCell cell : group) {
            if (!cell.getName().equals(target.getName())) {
                cell.setChecked(false);
            }
        }
        if (table != null) {
            return setValueFromString(target, table.getValue());
        }
        return false;
    }

    /**
     * The change flag is set only if the target is non-empty after the set.
     */
    public boolean setDoubleValue(final DoubleValue target, final double value) {
        if (target == null) {
            logger.warning("'value' is null!");
            return false;
        }
        target.setValue(value);
        if (!target.isEmpty()) {
            setChanged(true);
        }
        return true;
    }

    /**
     * Sets a local importTarget value from the given string value. Doubles and dates are
     * parsed, and boolean fields get the "smart parsing" support (see isTrueValue method).
     * Other values are set from the string as is.
     *
     * Note: If the target is a defaulted double value and the given number differs from it,
     * its default is applied before the value is set.
     * 
     * @return True if the import succeeded.
     */
    public boolean setValueFromString(final BaseField target, final String s) {
        if (target == null) {
            logger.warning("'value' is null!");
            return false;
        }
        // Null or empty text returns false without touching the target.
        if (s == null || s.isEmpty()) {
            return false;
        }
        try {
            switch (target.getType()) {
                case 2:
                    // A defaulted double gets its default applied when the number differs or
                    // cannot be parsed. For example, with a target of 3.5, the text "3.5" leaves
                    // the default unapplied.
                    if (target.isDefaulted()) {
                        boolean differs = true;
                        try {
                            final double parsed = Double.parseDouble(s);
                            final double current = ((DoubleValue) target).getDoubleValue();
                            differs = (parsed != current);
                        } catch (final Exception e) {
                            logger.log(Level.WARNING, "unexpected", e);
                        }
                        if (differs) {
                            target.applyDefault();
                        }
                    }
                    // The value is still passed as the original string.
                    target.setValue(s);
                    break;
                case 4:
                    ((BooleanCell) target).setChecked(isTrueValue(s));
                    break;
                case 5:
                    ((DateCell) target).setFourDigitYear(s.length() == 4);
                    target.setValue(parseDate(s));
                    break;
                // Type 12 is rejected, and false is returned.
                case 12:
                    logger
                        .warning("import into a ValueProxy (name: " + target.getName() + " is not supported, you should use typed getters for values in import code");
                    return false;
                default:
                    target.setValue(s);
                    break;
            }
            if (!target.isEmpty()) {
                setChanged(true);
            }
        } catch (final Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Appends at most one row. Exceptions from setCell are swallowed, and a null field does
     * nothing.
     */
    private void setCellFromRowValue(
            final TableModel model,
            final int row,
            final int column,
            final FormField formField) {
        if (model == null) {
            logger.warning("'table' is null");
            return;
        }
        if (row + 1 > model.getRowCount()) {
            model.appendRow();
        }
        if (formField != null) {
            try {
                model.setCell(row, column, formField.getValue());
                if (!model.isSaved()) {
                    setChanged(true);
                }
            } catch (final Exception e) {
                return;
            }
        }
    }

    public void setCellFromRow(
            final TableModel model,
            final int row,
            final FieldKey key,
            final FormField formField) {
        setCellFromRowValue(model, row, model.indexOfKey(key), formField);
    }

    /**
     * Copies the value of the given FormField to a reference field.
     */
    public boolean setReferenceFromRow(
            final ComboField target,
            final FormField formField) {
        // Returns false for a null field.
        if (formField != null) {
            return setReferenceFromString(target, formField.getValue());
        }
        return false;
    }

    /**
     * Matches the given string to a reference and selects it, if one is found.
     */
    public boolean setReferenceFromString(final ComboField target, final String s) {
        // Without a match the current selection stays and true is still returned. The change flag
        // is set whenever the target is non-empty afterwards.
        if (target == null) {
            logger.warning("'value' is null!");
            return false;
        }
        if (s == null || s.isEmpty()) {
            return false;
        }
        try {
            final int index = target.indexOfValue(s);
            if (index != -1) {
                target.selectIndex(index);
            }
            if (!target.isEmpty()) {
                setChanged(true);
            }
        } catch (final Exception e) {
            return false;
        }
        
        return true;
    }

    public void addImportListener(final ImportListener listener) {
        listeners.add(ImportListener.class, listener);
    }

    public void removeImportListener(final ImportListener listener) {
        listeners.remove(ImportListener.class, listener);
    }

    /**
     * The event is built only when listeners exist, and this importer is passed both as importer
     * and as source.
     */
    protected void fireRowImported(
            final FormTable formTable,
            final int formRow,
            final TableModel table,
            final int tableRow) {
        // getListeners returns an array copy, so listeners added during dispatch are not called
        // for this row.
        final ImportListener[] lis = listeners
            .getListeners(ImportListener.class);
        if (lis.length > 0) {
            final ImportEvent event = new ImportEvent(
                this, this, formTable,
                formRow,
                table,
                tableRow);
            for (int i = 0; i < lis.length; ++i) {
                lis[i].onRowImported(event);
            }
        }
    }

    /**
     * Copies the value of the given FormField to any field: a reference field selects the matching
     * entry, another field takes the value as setValueFromRow does.
     */
    public boolean setReferenceFromRow(final BaseField target, final FormField formField) {
        if (target instanceof ComboField) {
            return setReferenceFromRow((ComboField) target, formField);
        }
        return setValueFromRow(target, formField);
    }

    /**
     * Imports the rows of the source table into the table: the source columns, in their order,
     * into the columns of the keys; the table's other columns take nothing.
     */
    public void bind(final TableModel table, final FormField formField, final FieldKey[] keys) {
        final int[] columns = new int[keys.length];
        for (int i = 0; i < keys.length; i++) {
            columns[i] = i;
        }
        importRowsAt(formField, table, keys, columns, 0, -1);
    }
}
