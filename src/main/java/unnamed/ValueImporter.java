package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class takes care of copying values from a source module to a destination module.
 */
public class ValueImporter extends ImportBase {
    private static final Logger logger = Logger.getLogger(ValueImporter.class.getName());
    private final DateParser settings;
    private ValueModule dstModule;
    private ValueModule srcModule;
    private boolean overwrite;
    private int offset;

    public ValueImporter(ValueModule dstModule, ValueModule srcModule) {
        this.settings = AppContext.getInstance().getDateParser();
        this.overwrite = false;
        this.offset = 0;
        this.dstModule = dstModule;
        this.srcModule = srcModule;
    }

    /**
     * Returns the dstModule we want to import IN.
     *
     * @return The dstModule (sink) of import, ie, the module which receives...
     */
    ValueModule getDstModule() {
        return dstModule;
    }

    /**
     * Returns the srcModule we want to copy FROM.
     *
     * @return The srcModule (source) of import, ie, the module we copy values from.
     */
    ValueModule getSrcModule() {
        return srcModule;
    }

    /**
     * Imports the contents of one table into another. Columns are matched by name and
     * skipped where the value types differ. Rows are matched by row number; missing rows
     * are appended to the dstTable.
     *
     * @param dstTable The dstTable to receive the rows.
     * @param srcTable The table to copy rows from.
     */
    public void importTable(final TableModel dstTable, final TableModel srcTable) {
        // An exception anywhere in the import is logged and not rethrown, and endImport is then
        // not reached. Rows are paired by index, so dstTable ends with at least as many rows as
        // srcTable, and any extra rows it already had are kept.
        try {
            dstTable.beginImport();
            for (int i = 0; i < srcTable.getRowCount(); i++) {
                // Appends rows until row i exists in dstTable.
                while (i >= dstTable.getRowCount()) {
                    dstTable.appendRow();
                }
                // Status and label are copied for every row, even when no column names match.
                dstTable.getRow(i).setStatus(srcTable.getRow(i).getStatus());
                dstTable.getRow(i).setLabel(srcTable.getRow(i).getLabel());
                for (int j = 0; j < srcTable.getColumnCount(); ++j) {
                    final String colName = srcTable.getColumnName(j);
                    final int localCol = dstTable.indexOfColumn(colName);
                    if (localCol == -1) {
                        logger
                            .log(
                                Level.INFO,
                                "skipping missing local column '" + colName + "', table: " + dstTable);
                    } else {
                        final BaseField dstCell = dstTable.getCell(i, localCol);
                        final BaseField srcCell = srcTable.getCell(i, j);
                        // Types must match exactly here, so the cross-type conversions in
                        // copyValue never run for table imports.
                        if (dstCell.getType() != srcCell.getType()) {
                            logger
                                .log(
                                    Level.WARNING,
                                    "skipping column '" + colName + "' because of value type mismatch. local value: " + dstCell + ", external value: " + srcCell);
                        } else {
                            copyValue(dstCell, srcCell);
                        }
                    }
                }
            }
            dstTable.endImport();
        } catch (final Exception e) {
            logger.log(Level.WARNING,
                "table import failed. local table: " + dstTable + ", external table: " + srcTable,
                e);
        }
    }

    /**
     * Imports the value for the given field key from the srcModule, looked up there by
     * its normalized name.
     *
     * @param key The field key to import.
     * @return True if the value was imported, else false.
     */
    public boolean importColumn(FieldKey key) {
        // The destination is looked up by key, while the source is looked up by the normalized
        // name together with the key's type.
        final BaseField dstValue = dstModule.bindField(key);
        final String name = KeyNormalizer.normalize(srcModule.getNamespace(), key);
        final BaseField srcValue = srcModule.getValueByName(name, key.getType());
        if (srcValue == null) {
            logger.warning("'" + name + "' does not exist in src module '" + srcModule + "'");
            return false;
        }
        return copyValue(dstValue, srcValue);
    }

    /**
     * Works only when the destination is a AbstractStammdata. The source is looked up by the
     * destination's own name and type, and a missing source is logged only in dev mode.
     */
    public boolean importValue(final BaseField dstValue) {
        if (!(dstModule instanceof AbstractStammdata)) {
            logger.warning("This method can be used only with Stammdata.");
            return false;
        }
        final String name = dstValue.getKey();
        final BaseField srcValue = srcModule.getValueByName(name, dstValue.getType());
        if (srcValue == null) {
            if (AppConfig.getInstance().isDevMode()) {
                logger.warning("'" + name + "' does not exist in src module '" + srcModule + "'");
            }
            return false;
        }
        return copyValue(dstValue, srcValue);
    }

    /**
     * Uses the field key for the destination and the item for the source. A missing source is
     * logged only in dev mode.
     */
    public boolean importCell(final FieldKey key, final FieldKey item) {
        final BaseField dstValue = dstModule.bindField(key);
        final BaseField srcValue = srcModule.bindField(item);
        if (srcValue == null) {
            if (AppConfig.getInstance().isDevMode()) {
                logger.warning("'" + item + "' does not exist in src module '" + srcModule + "'");
            }
            return false;
        }
        return copyValue(dstValue, srcValue);
    }

    /**
     * Has the same body as importCell.
     */
    public boolean importCellCopy(final FieldKey key, final FieldKey item) {
        final BaseField dstValue = dstModule.bindField(key);
        final BaseField srcValue = srcModule.bindField(item);
        if (srcValue == null) {
            if (AppConfig.getInstance().isDevMode()) {
                logger.warning("'" + item + "' does not exist in src module '" + srcModule + "'");
            }
            return false;
        }
        return copyValue(dstValue, srcValue);
    }

    /**
     * Copies one value of the possibly different type to another.
     *
     * @param dstValue The value to put the data into.
     * @param srcValue The value to copy data from.
     * @return True if the srcValue was able to be copied, else false.
     */
    public boolean copyValue(final BaseField dstValue, final BaseField srcValue) {
        // A null source returns false without logging, and a null destination is logged.
        if (srcValue == null) {
            return false;
        }
        if (dstValue == null) {
            logger.warning("import problem: dstValue is null. srcValue: " + srcValue);
            return false;
        }
        // Set to 1 once a combo index has been selected, so that setValue is skipped further down.
        int indexSet = 0;
        try {
            // canCopy can apply the destination's default as a side effect.
            if (!canCopy(dstValue, srcValue)) {
                return false;
            }
            final boolean srcEmpty = srcValue.isEmpty();
            final boolean oldBool = dstValue.getType() == 4 && ((BooleanCell) dstValue).getBooleanValue();
            // An empty source clears the destination rather than being copied.
            if (srcEmpty) {
                dstValue.clear();
            } else {
                // A date target takes its year format from a date source and is forced to four
                // digits when the source has type 1.
                if (dstValue.getType() == 5) {
                    if (srcValue.getType() == 5) {
                        ((DateCell) dstValue).setFourDigitYear(((DateCell) srcValue).isFourDigitYear());
                    } else if (srcValue.getType() == 1) {
                        ((DateCell) dstValue).setFourDigitYear(true);
                    }
                }
                // Combo to combo without overwrite copies by list position shifted by offset, so a
                // source index of 2 with offset 0 selects index 2. An index of -1 falls back to
                // copying the value.
                if (dstValue.getType() == 3 && srcValue.getType() == 3 && !isOverwrite()) {
                    final int srcIndex = ((ComboField) srcValue).getListIndex();
                    if (srcIndex != -1) {
                        final int targetIndex = srcIndex + getOffset();
                        ((ComboField) dstValue).selectIndex(targetIndex);
                        indexSet = 1;
                    }
                }
                Object value = srcValue.getValue();
                // Combo to date parses the combo's display text through the shared date parser.
                if (dstValue.getType() == 5 && srcValue.getType() == 3) {
                    value = this.settings.parseDate(((ComboField) srcValue).getDisplayText());
                }
                if (dstValue.getType() == 1 && srcValue.getType() == 5) {
                    value = ((DateCell) srcValue).getDateValue();
                }
                // When an index has already been selected, selectCurrent is called and the value
                // is not set again.
                if (indexSet != 0) {
                    ((ComboField) dstValue).refreshValue();
                } else {
                    dstValue.setValue(value);
                    if (dstValue instanceof ComboField) {
                        ((ComboField) dstValue).refreshListIndex();
                    }
                }
            }
            // The change check runs after the copy; boolean targets compare their earlier value.
            if (!srcEmpty) {
                // only fire if the source is not empty and the target now holds a value;
                // in case of boolean cells, fire if they are not equal to the
                // value being copied into them
                if (dstValue.getType() == 4) {
                    // For boolean targets the flag is set when the earlier value differs from the
                    // source's boolean reading.
                    if (oldBool != FieldText.valueAsBoolean(srcValue)) {
                        setChanged(true);
                    }
                } else {
                    if (!dstValue.isEmpty()) {
                        setChanged(true);
                    }
                }
            }
            return true;
        } catch (final Exception e) {
            logger.log(Level.WARNING,
                "import problem. dstValue: " + dstValue + ", srcValue: " + srcValue, e);
            return false;
        }
    }

    /**
     * A locked target never receives a value. A defaulted target receives one only when the source
     * has a value, and its default is applied before the copy.
     */
    private boolean canCopy(final BaseField dstValue, final BaseField srcValue) {
        if (dstValue.isLocked()) {
            return false;
        }
        // a defaulted target only takes a source that has a value
        if (dstValue.isDefaulted()) {
            if (srcValue.hasValue()) {
                dstValue.applyDefault();
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * When true, combo-to-combo copies skip index matching and go through setValue instead.
     */
    public void setOverwrite(final boolean overwrite) {
        this.overwrite = overwrite;
    }

    public boolean isOverwrite() {
        return this.overwrite;
    }

    public int getOffset() {
        return this.offset;
    }

    /** Marks the import as a change of the page, so that applyImport refreshes it. */
    public void setActive(final boolean active) {
        setChanged(active);
    }

    /** Imports the value of the key as importColumn does; the option names the way (the standard one). */
    public boolean addFieldWithOption(final FieldKey key, final Object option) {
        return importColumn(key);
    }
}
