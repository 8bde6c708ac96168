/*
 * Paints the rows of a report table onto a Graphics2D in one of three ways: as a form page of
 * per-row cells, as a single summary page holding a "see listing" or totals text, or as a separate
 * listing page with its own header, grid and totals row. An instance serves one page. The
 * constructor takes the cells and visibility map from the ReportTable and builds an array of
 * ControlRow blocks, each derived from the one before it. printLayoutPage then chooses between
 * printSummaryRows and printPageRows, and most cells end up in the static printCell, which
 * switches on the control's numeric type to pick a painter. The static printListing works on a
 * clone of the table, places its controls column by column and then hands cell painting to a
 * second printer through printCells. computePageLayout measures fonts to estimate how many listing
 * rows fit on a page.
 */
package unnamed;

import com.jgoodies.util.Utilities;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingConstants;

/**
 * A listing printer prints one listing page.
 */
public final class ListingPrinter {

	/**
	 * Shared logger for failures in cell painting, shading or visibility lookup; these are logged
	 * and the page goes on printing.
	 */
	private static final Logger logger = Logger.getLogger(ListingPrinter.class.getName());

    // Instance Variables
    private Graphics2D graphics;
    private AbstractTaxData context;
    private ReportTable table;
    private TableModel report;
    /**
     * One ControlRow per printable row slot. Block 0 is filled directly from the table's cells,
     * and every later block is derived from its predecessor with block 0 as the template.
     */
    private ControlRow[] rowBlocks;
    /**
     * Table cells in the order that column descriptors' type indexes refer to;
     * controls.get(getTypes()[0]) finds a column's first cell.
     */
    private List<PrintControl> controls;
    private boolean drawGrid = false;
    /**
     * Height of one row block, taken from the table or from the caller of the nine-argument
     * constructor.
     */
    private float rowHeight = 0;
    /**
     * When true, hasSummaryRows reports false and printSummaryRows passes the flag on to
     * printCell.
     */
    private boolean continuation = false;
    private Locale locale = null;
    private RenderContext renderContext;
    /**
     * Visibility flags keyed by control key; isPrintable reads them to force printing of controls
     * that are not printable by themselves.
     */
    private Map<String, Boolean> controlVisibility;

    /**
     * Constructs a listing printer that uses the table's row height.
     * 
     * @param graphics the graphics
     * @param context the tax data
     * @param table the report table
     * @param report the table model
     * @param drawGrid true for drawing a grid
     * @param continuation true if this is a continuation page
     * @param locale the current locale
     * @param isFillChecks true to add a summary row block whenever summary rows are used
     */
    public ListingPrinter(Graphics2D graphics, AbstractTaxData context,
			ReportTable table, TableModel report, boolean drawGrid,
			boolean continuation, Locale locale, boolean isFillChecks) {
		// Delegates with the table's own row height, so both constructors build their blocks the
		// same way.
		this(graphics, context, table, report, drawGrid, continuation, table
				.getRowHeight(), locale, isFillChecks);
	}

    
    /**
	 * Constructs a listing printer.
	 * <P>
	 * One row block is created per visible row. If the table uses summary
	 * rows and the row count is greater than the rows per page, or fill checks
	 * are requested, one more row block is added for the summary.
	 * 
	 * @param graphics
	 *            the graphics
	 * @param context
	 *            the tax data
	 * @param table
	 *            the report table
	 * @param report
	 *            the table model
	 * @param drawGrid
	 *            true for drawing a grid
	 * @param continuation
	 *            true if this is a continuation page
	 * @param rowHeight
	 *            the row height
	 * @param locale
	 *            the current locale
	 * @param isFillChecks
	 *            true to add a summary row block whenever summary rows are used
	 */
    public ListingPrinter(Graphics2D graphics, AbstractTaxData context,
			ReportTable table, TableModel report, boolean drawGrid,
			boolean continuation, float rowHeight, Locale locale, boolean isFillChecks) {
        this.graphics = graphics;
        this.context = context;
        this.table = table;
        this.report = report; 
        // The cell list must be set before createRowBlocks runs, because block 0 is filled from
        // it.
        this.controls = this.table.getCells();
		// Visibility is resolved once per printer for the model's keys and reused for every row in
		// isPrintable.
		this.controlVisibility = this.table.getVisibility(this.report.getKeys());
        this.drawGrid = drawGrid;
        this.continuation = continuation;
        this.rowHeight = rowHeight;
        this.locale = locale;
		this.renderContext = new RenderContext(context.getContext());
        
        // One row block per row, plus one for the summary if needed.
        int rowCount = getRowCount(table, report);
        // An empty model still gets one block, so rowBlocks[0] always exists; createRowBlocks and
        // printSummaryRows index it without a check.
        if (rowCount == 0) {
            rowCount = 1;
        }
        // The extra block holds the summary row. Example: 30 rows, 25 rows per page, summary
        // enabled and not a continuation gives 31 blocks. With isFillChecks the extra block is
        // added even for 10 rows.
        if (hasSummaryRows() && (rowCount > table.getRowsPerPage() || isFillChecks)) {
            rowCount++;
        }
        rowBlocks = new ControlRow[rowCount];
        createRowBlocks(rowCount);
	}

	/**
	 * Summary rows count only on a table's first page: a continuation page reports false even when
	 * the table enables them.
	 */
	private boolean hasSummaryRows() {
		return table.isSummaryEnabled() ? !continuation : false;
	}
    
    /**
     * Returns true if this table has a fixed row layout.
     */
    public boolean isFixedRowLayout() {
    	return table.isFixedLayout();
    }
    
    
    /**
     * Block 0 must be complete, with controls and summary or row-number settings, before the loop,
     * because nextBlock receives it as the template for every later block.
     */
    private void createRowBlocks(int rowCount) {
        // Block 0 starts at index 0 with offset 0 and uses this printer's rowHeight, which can
        // differ from the table's.
        rowBlocks[0] = new ControlRow(0, 0, rowHeight, table.usesFixedHeight(), table.isShowGrid());
        // add controls to row block and add control counter
        for (int i = 0; i < controls.size(); i++) {
            // Each control is paired with its model column index, or -1 when the key maps to no
            // column; getValue later turns -1 into a null value.
            rowBlocks[0].addControl(controls.get(i), getColumnIndex(controls.get(i)));
        }
        // if there are totals across all columns than create totals row
        if (hasSummaryRows()) {
            rowBlocks[0].setSummary(true);
            rowBlocks[0].setTotalsLabel(table.getTotalsLabel());
            rowBlocks[0].setTotalsValue(table.getTotalsValue());
            rowBlocks[0].setTotalsNote(table.getTotalsNote());
            rowBlocks[0].setTotalsCount(table.getTotalsCount());
            rowBlocks[0].bindTable(table);
        } else if (table.hasRowNumbers()) {
            rowBlocks[0].setTable(table);
        }
        // Create the remaining row blocks.
        // Counts the blocks in a row that keep the same rows per block.
        int sameLayoutCount = 1;
        for (int i = 1; i < rowCount; i++) {
            // Takes fixed rows per page into consideration if active.
            int fixed = rowsPerBlock(i);
            // The run counter is reset to 0 whenever the rows-per-block value differs from the
            // previous block's start index. The block built right after a reset therefore receives
            // 0, and the next one in the same run receives 1.
            if (fixed != rowBlocks[i - 1].getStartIndex()) {
                sameLayoutCount = 0;
            }
            rowBlocks[i] = rowBlocks[i - 1].nextBlock(rowBlocks[0], fixed, sameLayoutCount);
            sameLayoutCount++;
        }
    }
    
    /**
     * Returns 0 unless the table has a fixed row layout. With a fixed layout, indexes below the
     * rows per page also get 0, and later ones get the integer row count divided by the index.
     * Example: 50 rows, 20 per page, i = 25 gives 50 / 25 = 2. i starts at 1, so the division
     * never sees zero.
     */
    private int rowsPerBlock(int i) {
    	int rowsPerBlock = 0;
    	// Takes fixed rows per page into consideration if active.
        if (isFixedRowLayout()) {    
            if (i < table.getRowsPerPage()) {
                rowsPerBlock = 0;
            } else {
                rowsPerBlock = getRowCount(table, report) / i;
            }
        }
        return rowsPerBlock;
    }
    
	/**
	 * Only sectioned or continuous tables switch to the summary layout. They do so when a listing
	 * is required, a column has a summary value or the table spans several pages, unless the table
	 * suppresses its last page.
	 */
	private boolean needsListingLayout() {
		if (table.isSectioned() || table.isContinuous()) {
			if ((hasListing(table, report) || hasSummaryValue(report) || hasMultiplePages())
					&& !table.isSuppressLastPage()) {
				return true;
			}
		}
		return false;
	}
    
    private boolean hasMultiplePages() {
    	boolean hasMultiplePages = false;
        // True only for a sectioned, fixed-layout table with more than one model row. The
        // single-row check below overrides the rest.
        hasMultiplePages = table.isSectioned() && (isFixedRowLayout() && report.getRowCount() > 1);
        if(report.isSingleRowTable()) {
        	hasMultiplePages = false;
        } 
        
        return hasMultiplePages;
    }
    
    /**
	 * Returns true, if one column decriptor has a value control.
	 * 
	 * @param model
	 *            the table model
	 */
    private static boolean hasSummaryValue(TableModel model) {
        TableDescriptor descriptor = model.getDescriptor();
        for (int i = 0; i < descriptor.getColumnCount(); i++) {
            BaseField control = descriptor.getColumn(i).getControl();
            // Stops at the first column whose control reports a value; columns without a control
            // are skipped.
            if (control != null && control.hasValue()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Prints the table for one page.
     * @param page the page number
     */
    public void printPage(int page) {
    	// Always prints without empty check fields; printLayoutPage then picks the summary or the
    	// row layout.
    	printLayoutPage(false, page);
    }

    /**
     * Prints listing cells for drawing element usage.
     */
    public void printCells(boolean isPrintCheckFields, int splitRowsPerPage, int splitPage, int splitRowsStart) {
    	// rows maps each block slot to a model row index. It has one slot per block, so at most
    	// rowBlocks.length model rows are collected.
    	int[] rows = new int[rowBlocks.length];
    	int row = 0;
    	for(int i=0; i < this.report.getRowCount(); i++) {
    		// A row is skipped only when it is marked and also filtered or hidden; unmarked
    		// filtered or hidden rows are kept.
    		if(this.report.isRowFiltered(i) && this.report.isMarked(i)) {
    			continue;
    		}
    		if(this.report.isRowHidden(i) && this.report.isMarked(i)) {
    			continue;
    		}
    		// row ends as the number of collected rows and bounds tabRow in the painting loop.
    		rows[row++] = i;
    		if(row == rowBlocks.length) break;
    	}
    	
        // fieldMap[column] holds the column's sort index, or -1 when it has none; text controls of
        // such columns are pointed at that data index.
        int[] fieldMap = new int[this.report.getColumnCount()];
        Arrays.fill(fieldMap, -1);
        TableDescriptor descriptor = this.report.getDescriptor();
        for(int i=0; i < this.report.getColumnCount(); i++) {
            if(descriptor.getColumn(i) != null && descriptor.getColumn(i).hasSortIndex()) {
                fieldMap[i] = descriptor.getColumn(i).getSortIndex();
            }
        }
    	
        int fromRow = 0;
        int toRow = rowBlocks.length;
        int rowOffset = getRowOffset(table, report);
    	// In split mode, the start row is the sum of the spans of all pages before startSplitPage,
    	// and the end is capped at the start plus splitRowsStart rows. Example: non-continuous,
    	// splitPage 1 gives startSplitPage 2; spans 25 and 20 give fromRow 45, and splitRowsStart
    	// 30 gives toRow min(blocks, 75).
    	if(splitRowsPerPage > 1) {
            int startSplitPage = splitPage;
            if (!table.isContinuous()) {
                startSplitPage++;
            }
    		this.report.setRange(startSplitPage, splitRowsStart);
    		for(int b=0; b < startSplitPage; b++) { 
    			fromRow += this.report.getRowSpan(b);
    		}
    		toRow = Math.min(toRow, fromRow + splitRowsStart);
    		
    	} else {
	        if (!table.isContinuous()) {
	            // Without splitting, a non-continuous table starts after the rows that fit on the
	            // form page, one fewer with carry-over: 25 rows per page with carry-over gives
	            // fromRow 24. A one-page model resets the start to 0.
	            fromRow = table.getRowsPerPage() - (table.hasCarryOver() ? 1 : 0);
	        }
	        if (this.report.isOnePage()) {
	            fromRow = 0;
	        }
    	}
        
        // tabRow indexes rows[] and the printed row number, while blockRow indexes rowBlocks; both
        // advance together.
        int tabRow = fromRow;
    	// toRow never exceeds rowBlocks.length and row never exceeds rows.length, so both array
    	// reads stay in range. The loop also stops once tabRow reaches the rows actually
    	// collected.
    	for (int blockRow = 0; Math.max(blockRow, tabRow) < toRow && tabRow < row; blockRow++, tabRow++) {
            ControlRow block = rowBlocks[blockRow];
            if (table.hasRowNumbers()) {
                // Numbering continues from getRowOffset: offset 10 and tabRow 3 give row number
                // 13.
                block.setRowNumber(rowOffset + tabRow);
                printCell(graphics, block.getLabelControl(), null, renderContext, false, false, false);
            }
            
            for (int i = 0 ; i < block.getControlCount(); i++) {
                PrintControl control = block.getControl(i);
                if (PrintUtils.isApplicable(context, control)) {
                    // Type 11 controls are left out here; printCell treats that type as a blank
                    // placeholder.
                    if(control.getType() == 11) {
                        continue;
                    }
                    // Text controls of mapped fields use the mapped data index.
                    int columnIndex = block.getControlIndex(i);
                    // The bounds check keeps controls without a column (index -1) or with an index
                    // past the model's columns away from fieldMap.
                    if(columnIndex >= 0 && columnIndex < fieldMap.length && fieldMap[columnIndex] != -1) {
	                    if(control instanceof TextControl) {
	                    	((TextControl)control).setDataIndex(fieldMap[columnIndex]);
	                    }
                    }
					// The image is loaded before printCell runs, so the painter finds it; the
					// value is cast to ComboField for this.
					if (control instanceof ImageControl) {
						PrintUtils.loadImage(context.getContext(),
								(ImageControl) control,
								(ComboField) getValue(rows[tabRow], block
										.getControlIndex(i)));

					}
                    // Check fields and grid follow the caller's flags; continuation is always
                    // false here.
                    printCell(graphics, control, getValue(rows[tabRow], block.getControlIndex(i)), renderContext, isPrintCheckFields, this.drawGrid, false);
                }
            }
        }
    }
    
	/**
	 * Prints the table for one page.
	 * 
	 * @param page
	 *            the page number
	 */
	public void printLayoutPage(boolean isPrintCheckFields, int page) {
    	// A sectioned table in no-listing mode with more than one model row also takes the summary
    	// path, even when needsListingLayout is false.
    	boolean hasListingLastPage = false;
    	if(table.getListingMode() == ListingMode.NO_LISTING) {
    		if(table.isSectioned()) {
    			if(report.getRowCount() > 1) {
    				hasListingLastPage = true;
    			}
    		}
    	}
        if (needsListingLayout() || hasListingLastPage) {
            printSummaryRows();
        } else {
            printPageRows(page);
        }
	}

    /**
     * Prints the table for one page containing a totals cell or the text "SEE LISTING".
     */
    private void printSummaryRows() {
        TableDescriptor descriptor = report.getDescriptor();
        int summaryIndex = descriptor.getSummaryIndex();
        // -1 means the descriptor has no summary column, and then no see-listing text is painted.
        if (summaryIndex != -1) {

            // The descriptor title, or the tooltip-key text when a locale is set, takes
            // precedence; the generic see-listing message is used only when that result is null.
            String seeListing = getSectionTitle(descriptor, locale); 
            if (seeListing == null) {
                seeListing = getSeeListingText();
            }
            
            // Print the SEE LISTING text into the summary control.
            PrintControl control = rowBlocks[0].getControl(summaryIndex);
            if(control.isEnabled() && control.isPrintable()) {
                FontStyle style = StyleRegistry.getInstance().getStyle(table.getFontKey());
                TextCellPainter.paintText(graphics, control.getBounds(), seeListing, style.getFont(), 10);
            }
        }

        // Print the content of all control columns.
        for (int i = 0; i < descriptor.getColumnCount(); i++) {
            // Each column that has a control prints that control's value into the column's first
            // typed cell; columns without a control are skipped.
            BaseField control = descriptor.getColumn(i).getControl();
            
            if (control == null) {
                continue;
            }
            
            int[] indexes = descriptor.getColumn(i).getTypes();
            int index = indexes[0];
            
            // Indexes beyond the cell list are skipped only when the table suppresses its last
            // page.
            if (index >= controls.size() && table.isSuppressLastPage()) {
            	continue;
            }
            PrintControl pc = controls.get(index);
            if(pc.isEnabled() && pc.isPrintable() && PrintUtils.isApplicable(context, pc)) {
				// continuation is passed through, so printCell skips hidden values, and
				// overflowing ones in a narrow context, on continuation pages.
				printCell(graphics, pc, control, renderContext, false, drawGrid, continuation);
			}
        }

    }

    /**
     * Returns the descriptor title unless a locale is given and the tooltip key has text, in which
     * case the localized text replaces it. The result may be null, which callers check.
     */
    private static String getSectionTitle(TableDescriptor table, Locale locale) {
        String text = table.getTitle();
        if (locale != null && StringUtils.hasText(table.getTooltipKey())) {
            text = ValueModule.getText(table.getTooltipKey());
        }
        return text;
    }
    
    /**
     * Prints the table for one page containing the totals value or the note "CARRY OVER".
     */
    private void printTotals() {
        TableDescriptor descriptor = report.getDescriptor();
        // Totals go into the last slot of the page, rows per page minus one. This method runs only
        // when the row count exceeds the rows per page, so the block array, sized from that count,
        // has this slot.
        int printRow = table.getRowsPerPage() - 1;
        boolean hasTotals = false;
        // Print the value controls of all columns.
        for (int i = 0; i < descriptor.getColumnCount(); i++) {
            // Only columns with a value control contribute; hasTotals records whether any of them
            // actually printed.
            BaseField control = descriptor.getColumn(i).getValueControl();
            if (control == null) {
                continue;
            }
            PrintControl pc = rowBlocks[printRow]
                    .getControl(descriptor.getColumn(i).getTypes()[0]);
			if (pc.isEnabled() && pc.isPrintable() && PrintUtils.isApplicable(context, pc)) {
				printCell(graphics, pc, control, renderContext, false,
						drawGrid, continuation);
				hasTotals = true;
			}
        }

        // The descriptor title wins. Otherwise the carry-over text is used when a total printed,
        // else the see-listing text.
        String send = descriptor.getTitle();
        if(send == null) {
            if (hasTotals) {
                send = getCarryOverText();
            } else {
                send = getSeeListingText();
            }
        }

        int summaryIndex = descriptor.getSummaryIndex();
        if (summaryIndex != -1) {
            PrintControl control = rowBlocks[printRow].getControl(summaryIndex);
            if(control.isEnabled() && control.isPrintable()) {
	            FontStyle style = StyleRegistry.getInstance().getStyle(table.getFontKey());
	            TextCellPainter.paintText(graphics, control.getBounds(), send, style.getFont(), 10);
            }
        } else if (hasTotals) {
            // Print the text into the control named by the descriptor's reference.
            String keyString = null;
            String key = null;
            if (descriptor instanceof ExtendedReportData) {
                ReferenceName referenceName = ((ExtendedReportData) descriptor).getReferenceName();
                if (referenceName != null) {
                    key = referenceName.getName();
                }
            }
            if (StringUtils.hasText(key)) {
                keyString = key;
                PrintControl control = table.getContext().findControl(keyString);
                if (control != null) {
                    FontStyle style = StyleRegistry.getInstance().getStyle(table.getFontKey());
                    TextCellPainter.paintText(graphics, control.getBounds(), send, style.getFont(), 10);
                }
            }
        }
    }
        
    /**
     * Prints the table for one page of rows.
     * @param page the page number
     */
    public void printPageRows(int page) {
        // Do not print labels for continued control rows or pages
        // but use same layout.
        boolean useContLabel = continuation;
        // Continuation labels apply only to page 0; later pages always print labels.
        if (page > 0) {
            useContLabel = false;
        }
        // Set the range of rows to be printed.
        // Compute the page start and end row and deal with the continue label.
        int rowCount = getRowCount(table, report);
        int carryOver = 0;
        int rowsPerPage = table.getRowsPerPage();
        // On the first page of a table that overflows, one row is kept free for the carry-over
        // line. Example: 30 rows and 25 rows per page give 24 data rows and carryOver 1.
        if (table.hasCarryOver() && page == 0 && rowCount > rowsPerPage) {
            rowsPerPage--;
            carryOver = 1;
        }
        // A fixed layout report at its start only clears its range.
        if (table.isFixedLayout() && page == 0 && report.isAtStart()) {
            report.clearRange(page, 0);
            return;
        }
        
        report.setRange(page, rowsPerPage);
        int fromRow = 0;
        // fromRow sums the row spans of all earlier pages: spans 24 and 25 give page 2 a start of
        // 49.
        for (int i = 0; i < page; i++) {
            fromRow += report.getRowSpan(i);
        }
        // toRow is exclusive and capped at the row count.
        int toRow = Math.min(rowCount, fromRow + rowsPerPage);
        if(table.isSectioned()) {
            // A sectioned, multi-row table prints exactly one row, the first unmarked model row;
            // when every row is marked, the start computed above is kept.
            if(!report.isSingleRowTable()) {
                // First item shown.
                for (int i = 0; i < report.getRowCount(); i++) {
                    if (!report.isMarked(i)) {
                        fromRow = i;
                        break;
                    }
                }
                toRow = fromRow + 1;
            }
        }
        
        
        // Update the visible rows in the descriptor based on the current block.
        TableDescriptor descriptor = report.getDescriptor();
        if(descriptor != null) {
            // The descriptor is told the same exclusive range that the loop below prints.
            descriptor.onRowsChanged(fromRow, toRow);
        }
        
        int rowOffset = getRowOffset(table, report);
        int ctrlRow = 0;
        
        // sourceRow walks model rows while ctrlRow walks blocks from 0, so rowBlocks must hold at
        // least toRow - fromRow entries.
        for (int sourceRow = fromRow; sourceRow < toRow; sourceRow++, ctrlRow++) {
            
        	ControlRow block = rowBlocks[ctrlRow];

            // Print the label and value controls.
            if (!useContLabel) {
                // Blocks with labels print both their label and value controls; blocks with detail
                // print only the label.
                if (block.hasLabels()) {
                	// Print the row label.
                    block.setRowNumber(rowOffset + sourceRow);
                    printCell(graphics, block.getLabelControl(), 
                            null, renderContext, false, drawGrid, false);
                    printCell(graphics, block.getValueControl(),
                            null, renderContext, false, drawGrid, false);
                }
                else if (block.hasDetail()) {
                    block.setRowNumber(rowOffset + sourceRow);
                    printCell(graphics, block.getLabelControl(), 
                            null, renderContext, false, drawGrid, false);
                }
                // shading
                if (table.isAlternateShading()) {
                    // Odd block positions (the second, fourth and so on, counted from this page's
                    // first row) are shaded.
                    if (ctrlRow % 2 != 0) {
                        try {
                            Paint old = graphics.getPaint();
                            // On macOS only the top and bottom edges are drawn, in translucent
                            // grey; elsewhere the block is filled in XOR mode and normal paint
                            // mode is then restored.
                            if(Utilities.IS_OS_MAC) {
                            	graphics.setPaint(new Color(230, 230, 230, 128));
                            	Rectangle2D bounds = block.getBounds(table.getRowHeight());
                            	Line2D top = new Line2D.Double(bounds.getMinX(), bounds.getMinY(), bounds.getMaxX(), bounds.getMinY());
                            	graphics.draw(top);
                            	Line2D bottom = new Line2D.Double(bounds.getMinX(), bounds.getMaxY(), bounds.getMaxX(), bounds.getMaxY());
                            	graphics.draw(bottom);
                            } else {
                            	graphics.setXORMode(Color.WHITE);
                            	graphics.setPaint(new Color(230, 230, 230));
                            	graphics.fill(block.getBounds(table.getRowHeight()));
                            	graphics.setPaintMode();
                            }
                            // The earlier paint is restored on both branches so later cells keep
                            // their colour; a shading failure is only logged and the row still
                            // prints.
                            graphics.setPaint(old);
                        } catch (Exception e) {
                        	logger.log(Level.WARNING, "unexpected", e);
                        }
                    }
                }
            }
            
            
            BaseField value = null;
			BaseField secondValue = null;
			// Print each value control.
			for (int i = 0; i < block.getControlCount(); i++) {
            	PrintControl printControl = block.getControl(i);
            	// A control without a column (index -1) gets a null value, which the check below
            	// skips.
            	value = getValue(sourceRow, block.getControlIndex(i));
				secondValue = value;
            	// A cell prints only if it is visible and enabled, has a non-null, non-blank value
            	// and applies in this context.
            	if(this.isPrintable(printControl) && value != null && !isEmptyCell(printControl, value) && PrintUtils.isApplicable(context, printControl)) {
                    if(printControl instanceof ImageControl) {
                    	PrintUtils.loadImage(context.getContext(), (ImageControl)printControl, (ComboField)value);
                    }
                    
					// isPrintCheckFields is true here, so type 6 controls still reach printCell's
					// content step even when their value is empty.
					printCell(graphics, printControl, value, renderContext,
							true, drawGrid, useContLabel);
                }
            	
            	value = null;
            	secondValue = null;
            }
			value = null;
			secondValue = null;
        }

        // If the table has a carry over, print it.
        if (carryOver == 1) {
            // carryOver is set only on the first overflowing page, so totals print there alone.
            printTotals();
        }
        
        // Print totals on the last page with values and page number > 1.
        boolean isLast = ( (fromRow > 0) && (rowCount == toRow) );
        if (isLast && ctrlRow > 0) {
        	if(ctrlRow == rowsPerPage) {
        		isLast = false;
        	}
        }
        if (hasSummaryRows() && isLast) {
            
            // The summary uses the block right after the last printed row; prepareSummary must run
            // before its label and value are painted.
            ControlRow block = rowBlocks[ctrlRow];
            block.prepareSummary();
                    printCell(graphics, block.getLabelControl(), null,
                            renderContext, false, drawGrid, false);
                    printCell(graphics, block.getValueControl(), null,
                            renderContext, false, drawGrid, false);
					BaseField value = null;
					BaseField secondValue = null;
			        for (int i = 0; i < block.getControlCount(); i++) {
                        
                        PrintControl printControl = block.getControl(i);
                        // Values come from the columns' value controls, not from model rows; the
                        // blank column yields a field built from the blank key.
                        value = getValueForControl(block.getControlIndex(i));
                        
						// Here applicability is checked through the control's filter directly
						// rather than through PrintUtils.isApplicable.
						if (value != null && isPrintable(printControl) && !isEmptyCell(printControl, value) && context.isValidFor(printControl.getFilter())) {
                            printCell(graphics, printControl, value, renderContext, false, drawGrid, useContLabel);
                        }
                        value = null;
                    	secondValue = null;
                    }
					value = null;
                	secondValue = null;
        }
    }
    
    /**
     * Returns true if a print control is printed, either because it is
     * printable or because its visibility is set, and it is enabled.
     * 
     * @param printControl the print control.
     * @return true if the control is printed.
     */
    private boolean isPrintable(PrintControl printControl) {
    	boolean hidden = false;
    	try {
    		// A missing entry, or a missing map, throws here; the exception is logged and hidden
    		// stays false.
    		hidden = controlVisibility.get(printControl.getKey()).booleanValue();
    	} catch (Exception e) {
    		logger.log(Level.WARNING, "unexpected", e);
    	}
        // The visibility flag can force printing of a control that is not printable, but a
        // disabled control never prints.
        if(printControl.isPrintable() || hidden) {
            return printControl.isEnabled();
        } else {
            return false;
        }
    }
    
    private static boolean isEmptyCell(PrintControl control, BaseField value) {
        // A blank value counts as empty for any control that is printable or enabled; value must
        // be non-null.
        return (control.isPrintable() || control.isEnabled()) && value.isBlank() == true;
    }
    
    /**
     * Returns the current table cell value.
     */
	private BaseField getValue(int row, int index) {
        // -1 marks a control with no model column, as set up by getColumnIndex.
        if (index != -1) {
            return report.getCell(row, index);
        } else {
            return null;
        }
    }
    
    /**
     * Returns the current total cell value by index.
     * If the index points to the table's blank control then a field with the table's blank key is returned.
     * 
     * @see ReportTable#getBlankKey()
     * @see ReportTable#getBlankIndex()
     */
	private BaseField getValueForControl(int index) {

		// The blank index is checked before the descriptor lookup, so it never reaches getColumn.
		if (index == table.getBlankIndex()) {
			return new ComboField("", table.getBlankKey());
		} else if (report.getDescriptor() != null && report.getDescriptor().getColumn(index) != null) {
			return report.getDescriptor().getColumn(index).getValueControl();
		}

		return null;
	}
    
    
    /**
     * Get the index of the default column that corresponds to this control key.
     * If there is no default column then <code>-1</code> will be returned.
     * @param control the control to get the column index for
     * @return the index of the default column for this control or <code>-1</code> if there is no column
     */
    private int getColumnIndex(PrintControl control) {
        // The control key is first mapped to a column key; an unmapped key gives -1 without any
        // index lookup.
        String key = report.columnKey(control.getKey());
        return key != null ? report.indexOfColumn(key) : -1;
    }
    
	/**
	 * Prints the table cell for one page.
	 * 
	 * @param graphics
	 *            the graphics
	 * @param control
	 *            the filled control or the label control
	 * @param value
	 *            the cell value
	 * @param renderContext
	 *            the render context
	 * @param isPrintCheckFields
	 *            true if check symbol is printed
	 * @param drawGrid
	 *            true if the grid is drawn
	 * @param continuation
	 *            true if continuation page or row
	 */
	public static void printCell(Graphics2D graphics, PrintControl control,
			BaseField value, RenderContext renderContext,
			boolean isPrintCheckFields, boolean drawGrid, boolean continuation) {
		
		// Drawing uses a copy of the graphics so colour changes stay local; the finally block
		// disposes of it on every exit, including the early returns.
		Graphics2D g2 = (Graphics2D) graphics.create();
		try {
			// Controls with zero or negative height, and disabled controls, draw nothing, not even
			// borders.
			if ((control.getHeight() <= 0) || (!control.isEnabled())) {
				// Do not print zero height / inactive controls.
				return;
			}
	        
	        boolean isColor = PrintSettings.getInstance().isColor();
	        // Labels, blanks, shapes and lines are drawn only outside continuation, and labels and
	        // blanks only when no value is given.
	        if (!continuation) {
	            switch (control.getType()) {
	                case 10: // label
	    	            if(value == null) {
	    					new TextPainter(g2, (LabelControl) control, isColor).paint();
	    	            }
	                    break;
	               case 11: // blank
	                    if(value == null) {
	    					new PlaceholderPainter(g2, (BlankControl) control).paint();
	    	            }
	                    break;
	                case 16: // shape
	                    new ShapePainter(g2, (ShapeControl)control).paint();
	                    break;
	                case 17: // line
						new LinePainter(g2, (LineControl) control).paint();
						break;
	            }
	        }
	        
			// Borders are drawn for every enabled control before the value checks, so empty cells
			// keep their frame.
			new BorderPainter(g2, control).paint();
			
			// With no value, only type 6 controls with isPrintCheckFields go on to the content
			// step; every other control stops after its border.
			if (value == null || value.isEmpty()) {
				if (control.getType() == 6
						&& isPrintCheckFields) {
					// Print empty cells for boolean controls.
				} else {
					return;
				}
			} else {
	            if(isEmptyCell(control, value)) {
	                return;
	            }
	            // On continuation, hidden values are skipped, and so are overflowing values unless
	            // the render context is wide.
	            if(continuation) {
	                if(value.isHidden()) {
	                    return;
	                }
					if (value.isOverflowing() && !renderContext.isWide()) {
						return;
					}
	            }
			}

			// Print the control content

			g2.setColor(ColorResolver.resolveColor(control));
			// Each type paints only when the value has the expected class; a value of another
			// class leaves the cell empty.
			switch (control.getType()) {
			case 1: // text field
				if (value instanceof ComboField) {
					ComboField comboField = (ComboField) value;
					// A combo field with a listener prints the listener's selected text instead of
					// its own content.
					if (comboField.getListener() != null) {
						String text = comboField.getListener().getSelectedText();
						new TextCellPainter(g2, (TextFieldControl) control, isColor).paint(text);
					} else {
						new TextCellPainter(g2, (TextFieldControl) control, isColor).paint((ComboField) value);
					}
				}
				break;
			case 2: // text
				if (value instanceof DoubleValue || value instanceof DateValueTarget) {
					new RangePainter(g2, (TextControl) control, isColor).paint((EditableCell) value, !drawGrid, continuation);
				}
				break;
			case 3: // choice
				if (value instanceof ComboField) {
					new ChoicePainter(g2, (ListControl) control, isColor).paint((ComboField) value);
				}
				break;
			case 4: // number field
				if (value instanceof DateCell) {
					new NumberPainter(g2, (NumberControl) control, isColor).paint((DateCell) value);
				}
				break;
			case 12: // marker
				if (value instanceof ComboField || value instanceof ChoiceValue) {
					new MarkerPainter(g2, (MarkerControl) control).paint(value);
				}
				break;
			case 13: // icon
				if (value instanceof ComboField || value instanceof ChoiceValue) {
					new IconPainter(g2, (IconControl)control).paint(value);
				}
				break;
			case 6: // boolean
				if (value instanceof BooleanCell) {
					new BooleanPainter(g2, (BooleanControl) control, isColor).paint((BooleanCell) value);
				}
				break;
			case 5: // check circle
				if (value instanceof ComboField) {
					new CheckPainter(g2, (CheckControl) control, isColor).paint((ComboField) value);
				}
				break;
			case 11: // blank
                if (value instanceof BooleanCell) {

				    // A blank control paints its placeholder only when the boolean cell is both
				    // checked and blank.
				    if (((BooleanCell)value).isChecked() && value.isBlank()) {
                        new PlaceholderPainter(g2, (BlankControl)control).paint();
				    }
                }
				break;
			case 10: // label
				// A label with a choice value paints through the control's label, using the
				// formatter's output in preference to the raw text.
				if (value instanceof ChoiceField) {
					LabelControl label = (LabelControl) control.getLabel();
					String text = ((ChoiceField) value).getText();
		            ChoiceField choiceField = (ChoiceField) value;
		            if (choiceField.getFormatter() != null) {
		                text = choiceField.getFormatter().format();
		            }
					new TextPainter(g2, label, isColor).paintText(text);
				}
				break;
			case 8: // image
				if (value instanceof ComboField) {
					new ImagePainter(g2, (ImageControl) control, isColor).paint((ComboField)value);
				}
				break;
			case 15: // graph
				if (value instanceof ComboField) {
					new GraphPainter(g2, (ChartControl) control).paint(value);
				}
				break;
			case 14: // bar
				if (value instanceof ComboField) {
					new BarPainter(g2, (BarCodeControl) control).paint(value.getBarValue());
				}
				break;
			}
		} catch(Exception e) {
			// Any painting error is logged with the control key, and only this cell is lost.
			logger.log(Level.WARNING, "PrintTable.printCell. Control: " + control.getKey(), e);
			
		} finally {
			if(g2 != null) {
				g2.dispose();
			}
		}
	}
    
    /**
     * Prints a table's listing page.
     * 
     * @param context
     *            the taxdata
     * @param graphics
     *            the graphics to print into
     * @param bounds
     *            the drawing and clip bounds in matching units
     * @param table
     *            the listed table
     * @param model
     *            the table model of the listed table
     * @param compact
     *            true for a listing without margins and without the listing
     *            prefix in the header
     * @param showHeader
     *            if table header is shown
     * @param page
     *            the current page index within the listing for multi-page
     *            listings
     * @param rowsPerPage
     *            the rows count per page
     * @param locale
     *            the current locale
     * @param drawGrid
     *            true for drawing a grid
     */
    static void printListing(AbstractTaxData context, Graphics2D graphics, Rectangle2D bounds, ReportTable table,
            TableModel model, boolean compact, boolean showHeader, int page, int rowsPerPage, Locale locale, boolean drawGrid) {
        // Like printCell, this method draws into a copy of the graphics that the finally block
        // disposes of.
        Graphics2D g2 = (Graphics2D)graphics.create();
        try {
        // Layout changes below are made on a clone of the table; controls and the later printer
        // both come from that clone.
        ReportTable reportTable = (ReportTable)table.clone();
        List controls = reportTable.getCells();
        for (Iterator iter = controls.iterator(); iter.hasNext();) {
            PrintControl printControl = (PrintControl) iter.next();
            // Every control except those both floating and locked is marked as not printed and not
            // visible.
            if(!printControl.isFloating() || !printControl.isLocked()) {
                printControl.setPrinted(false);
                printControl.setVisible(false);
            }
        }

        TableDescriptor descriptor = model.getDescriptor();
        int rowCount = getRowCount(reportTable, model);
        // For a non-continuous, multi-page model, rows already printed on the form page are
        // subtracted: 60 rows with 25 per page and carry-over leave 60 - 24 = 36.
        if (reportTable.isContinuous() || model.isOnePage()) {
        } else {
            rowCount -= reportTable.getRowsPerPage() - (reportTable.hasCarryOver() ? 1 : 0);
        }
        int pages = 1;
        boolean last = true;
        // -1 means one page holding all rows. With 36 rows and 20 per page, pages = 36 / 20 + 1 =
        // 2; page 0 prints 20 rows and page 1 prints 36 - 20 = 16 and is last.
        if(rowsPerPage != -1) {
            pages = (rowCount / rowsPerPage) + 1;
            if(rowsPerPage * (page + 1) > rowCount) {
                rowCount -= rowsPerPage * page;
            } else {
                rowCount = rowsPerPage;
            }
            last = (page + 1) == pages;
        }
        // Secondary columns are cleared and then refilled by removeEmptyColumns below.
        descriptor.clearSecondaryColumns();
        // A column with no width hides every cell it refers to; an index past the cell list is
        // only logged.
        for (int i = 0; i < descriptor.getColumnCount(); i++) {
            if (descriptor.getColumn(i).getWidth() <= 0) {
                int[] indexes = descriptor.getColumn(i).getTypes();
                for (int j = 0; j < indexes.length; j++) {
                    int index = indexes[j];
                    if(index < controls.size()) {
                        ((PrintControl)controls.get(index)).setVisible(false);
                    } else {
                    	logger.warning("Failed to get control with index '"+ index + "', table: " + table.getId());
                    }
                }
            }
        }
        removeEmptyColumns(context, reportTable, model);
        
        g2.setColor(Color.BLACK);
        float rowHeight = reportTable.getRowHeight();
        
        // Row height is rebuilt from the cells of the kept columns, ignoring type 7 cells. With
        // fixed heights, stacked cells each add the height of their growing union, plus 1 between
        // cells, and the result is scaled by 1.3. Example: cells at y 0 and 12, both 10 high, give
        // 10 + 22 + 1 = 33, and 33 × 1.3 = 42.9.
        if (reportTable.usesFixedHeight()) {
            rowHeight = 0;
            for (int col = 0; col < descriptor.getSecondaryColumnCount(); col++) {
                int[] indexes = descriptor.getSecondaryColumn(col).getTypes();
                float sum = 0;
                Rectangle2D.Float r = null;
                for (int i = 0; i < indexes.length; i++) {
                    PrintControl control = (PrintControl)controls.get(indexes[i]);
                    if (control.getType() != 7) {
                        if (indexes.length == 1) {
                            sum = Math.max(sum, control.getPreferredHeight());
                        } else {
                            if (r == null) {
                                r = control.getBounds();
                            } else {
                                Rectangle2D.union(r, control.getBounds(), r);
                            }
                            sum += r.getHeight();
                        }
                        if (i > 0) {
                            sum += 1;
                        }
                    }
                }
                rowHeight = Math.max(rowHeight, sum);
            }
            rowHeight *= 1.3f;
        } else {
            // Without fixed heights, a single-cell column contributes its preferred height, and a
            // multi-cell column the sum of its preferred heights plus 1 between cells; the table
            // is then marked as having fixed rows.
            rowHeight = 0;
            for (int col = 0; col < descriptor.getSecondaryColumnCount(); col++) {
                int[] indexes = descriptor.getSecondaryColumn(col).getTypes();
                float sum = 0;
                for (int i = 0; i < indexes.length; i++) {
                    PrintControl control = (PrintControl)controls.get(indexes[i]);
                    if (control.getType() != 7) {
                        if (indexes.length == 1) {
                            rowHeight = Math.max(rowHeight, control.getPreferredHeight());
                        } else {
                            sum += control.getPreferredHeight();
                        }
                        if (i > 0) {
                            sum += 1;
                        }
                    }
                }
                rowHeight = Math.max(rowHeight, sum);
            }
            
            reportTable.setRowsFixed(true);
        }
        
        // A non-compact listing keeps a 35-unit margin on all four sides.
        double leftMargin = compact ? 0 : 35;
        Rectangle2D region = new Rectangle2D.Double(bounds.getX() + leftMargin, bounds.getY() + leftMargin, bounds
                .getWidth()
                - 2 * leftMargin, bounds.getHeight() - 2 * leftMargin);
        // lineIndex counts header lines; computeRowRect puts line n at (n - 1) × 1.1 line heights
        // below the region top.
        int lineIndex = 1;
        double lineHeight = 0;
        // The header is painted bold, prefixed with the listing message unless compact, and gets a
        // page suffix only when there are several pages.
        if (showHeader) {// Main header with title
            Font font = StyleRegistry.getInstance().getStyle(reportTable.getFontKey())
                    .getFont();
            if (!font.isBold()) {
                font = font.deriveFont(font.getStyle() + Font.BOLD);
            }
            lineHeight = g2.getFontMetrics(font).getHeight();
            StringBuffer buffer = new StringBuffer();
            if (!compact) {
                buffer.append(getMessage("Listing"));
                buffer.append(" ");
            }
            buffer.append(getListingTitle(reportTable, model, locale));
            if (pages > 1) {
                buffer.append(" (" + getMessage("Page") + " " + (page + 1) + ")");
            }
            TextCellPainter.paintText(g2, computeRowRect(region, lineHeight, lineIndex++), buffer.toString(), font,
                    10);
        }
        FontStyle style = StyleRegistry.getInstance().getStyle(reportTable.getStyleKey(reportTable.getRowStyleIndex()));
        // One line of the row style's font is the unit height for column captions.
        double minStringHeight = g2.getFontMetrics(style.getFont()).getHeight();
        // With no header, lineHeight stays 0, so the table starts at the region top; with a header
        // it starts 1.1 header lines below it.
        Rectangle2D rect = computeRowRect(region, lineHeight, lineIndex++);
        Rectangle2D tableRect = new Rectangle2D.Double(region.getX(), rect.getY(), region.getWidth(), region.getMaxY()
                - rect.getY());
        
        // The header allows as many lines as countEntries reports for the tallest caption, plus
        // one.
        int verticalSplitCount = 0;
        for (int i = 0; i < descriptor.getSecondaryColumnCount(); i++) {
            verticalSplitCount = Math.max(verticalSplitCount, TableDescriptor.countEntries(getCellText(
                    descriptor.getSecondaryColumn(i), locale)));
        }
        double maxHeaderHeight = minStringHeight * (verticalSplitCount + 1);
        double[] columnWidths = computeColumnWidths(tableRect.getWidth(), descriptor);
        double remainingWidth = 0;
        // Column 0 takes whatever width the other columns leave, so the columns always add up to
        // the table width.
        for (int i = 0; i < columnWidths.length; i++) {
            if(i != 0) {
                remainingWidth += columnWidths[i];
            }
        }
        if(columnWidths.length > 0) {
            columnWidths[0] = tableRect.getWidth() - remainingWidth;
        }
        
        // Space is reserved for rowCount rows plus the totals row. If that exceeds what is left
        // below the header, the drawing is squeezed vertically: rows 20 high and 30 rows need 620;
        // with 500 left the scale is 500 / 620 ≈ 0.81.
        double maxRowHeight = rowHeight * (rowCount + 1);
        double remainingHeight = tableRect.getHeight() - maxHeaderHeight;
        double scaleFactor = maxRowHeight > remainingHeight ? remainingHeight / maxRowHeight : 1;    
        // When scaled, the header starts at y 0 because the translate below first moves the origin
        // to the table top; scaling after the translation keeps that top in place.
        Rectangle2D headerRect = new Rectangle2D.Double(
                tableRect.getX(),
                scaleFactor == 1 ? tableRect.getY() : 0,
                tableRect.getWidth(), maxHeaderHeight);
        rect = new Rectangle2D.Double(headerRect.getX(), headerRect.getMaxY(), headerRect.getWidth(), rowHeight * rowCount + 1);
        
        if(scaleFactor != 1) {
            g2.translate(0, tableRect.getY());
            g2.scale(1, scaleFactor);
        }
        

		GeneralPath grid = new GeneralPath();
		grid.append(headerRect, false);
		grid.append(rect, false);
		// One horizontal rule per row; on the last page a second rule 1 unit lower doubles the
		// line under the final row.
		for (int row = 1; row <= rowCount; row++) {
			float y = (float) (rect.getY() + rowHeight * row);
			grid.moveTo((float) rect.getX(), y);
			grid.lineTo((float) rect.getMaxX(), y);
			if (last && (row == rowCount)) {
				grid.moveTo((float) rect.getX(), y + 1);
				grid.lineTo((float) rect.getMaxX(), y + 1);
			}
		}
        float x = (float) rect.getX();
        // A vertical rule follows each column, reaching from the header top to the bottom of the
        // rows.
        for (int i = 0; i < columnWidths.length; i++) {
            x += (float) columnWidths[i];
            grid.moveTo(x, (float) headerRect.getY());
            grid.lineTo(x, (float) rect.getMaxY());
        }
        g2.setStroke(new BasicStroke(0.2f));
        g2.draw(grid);
        // Captions are inset 2 units from the cell edge and centred vertically in the header;
        // captions with more than one entry use 90% of their computed height.
        x = (float) rect.getX() + 2;
        for (int col = 0; col < descriptor.getSecondaryColumnCount(); col++) {
            String text = getCellText(descriptor.getSecondaryColumn(col), locale);
            double textHeight = minStringHeight * TableDescriptor.countEntries(text);
            if(descriptor.getSecondaryColumn(col).getEntryCount() > 1) {
                textHeight *= 0.9;    
            }
            double y = headerRect.getY() + (headerRect.getHeight() - textHeight) / 2;
            Rectangle2D.Double area = new Rectangle2D.Double(x, y, columnWidths[col] - 4, textHeight);
            // A temporary label control is built for each caption and painted centred with the row
            // style.
            LabelControl layout = new LabelControl(reportTable.getContext());
            layout.setBounds(area);
            layout.setText(text);
            layout.setAlignment(SwingConstants.CENTER);
            new TextPainter(g2, layout, style).paint();
            x += (float) columnWidths[col];
        }
        x = (float) rect.getX() + 2;
        for (int col = 0; col < descriptor.getSecondaryColumnCount(); col++) {
            // Cells get the column width minus a 2-unit inset on each side, never below zero.
            float w = (float) columnWidths[col] - 4;
            if (w < 0) {
                w = 0;
            }
            int[] indexes = descriptor.getSecondaryColumn(col).getTypes();
            for (int i = 0; i < indexes.length; i++) {
                PrintControl control = (PrintControl)controls.get(indexes[i]);
				if (control instanceof BooleanControl) {
					// A boolean cell taller than its preferred height gets that height as its
					// width. It is then centred horizontally, in an equal share of the column when
					// several cells share it. Example: w 90, three cells 10 high, cell 1 at x + 30
					// + (30 - 10) / 2 = x + 40.
					if (control.getHeight() > control.getPreferredHeight()) {
						control.setWidth(control.getPreferredHeight());
	                }
	                if (indexes.length > 1) {
	                    control.setX(x + (w / indexes.length) * i + ((w / indexes.length) - control.getHeight()) / 2);
	                }
	                else {
	                    control.setX(x + (w - control.getHeight()) / 2);
	                }
				} else {
					control.setX(x);
					control.setWidth(w);
					control.resetLayout();
				}
				// A single cell is centred vertically in the row; stacked cells keep their
				// distance from the table's top offset, shifted to start under the header.
				if (indexes.length == 1) {
					control.setY((float) (headerRect.getMaxY() + (rowHeight - control.getPreferredHeight()) / 2.0));
				} else {
					control.setY((float) (headerRect.getMaxY() + (control.getY() - reportTable.getTopOffset())));
				}
            }
            x += (float) columnWidths[col];
        }
        // A new printer over another clone paints the row cells with check fields on; pages, page
        // and rowsPerPage go into printCells' split parameters.
        new ListingPrinter(g2, context, (ReportTable)reportTable.clone(), model, drawGrid, false, rowHeight, locale, false)
        		.printCells(true, pages, page, rowsPerPage);
        RenderContext rc = new RenderContext(context.getContext());
        // Only the last page prints totals, placed 3 units below the last row and 95% of a row
        // high.
        if (last) {
            int summaryIndex = -1;
            for (int col = 0; col < descriptor.getSecondaryColumnCount(); col++) {
                ColumnDescriptor columnDescriptor = descriptor.getSecondaryColumn(col);
                BaseField control = columnDescriptor.getControl();
				// Non-continuous tables take totals from the column's value control, continuous
				// ones from its plain control.
				if(!reportTable.isContinuous()) {
					control = columnDescriptor.getValueControl();
				}
                if (control == null) {
                    continue;
                }
				PrintControl printControl = (PrintControl) controls.get(columnDescriptor.getTypes()[0]);
                // Position and height are set before the filter check, so filtered controls are
                // moved as well.
                printControl.setY((float)(rect.getY() + rowHeight * rowCount) + 3f);
                printControl.setHeight(rowHeight * 0.95f);
                
                if (!context.isValidFor(printControl.getFilter())) {
                    continue;
                }
                // The first column that prints a total is kept as the place for the totals
                // caption.
                if(summaryIndex == -1) {
                    summaryIndex = col;
                }
                
                FontStyle fontStyle = StyleRegistry.getInstance().getStyle(printControl.getStyleKey());
                boolean isBold = fontStyle.getFont().isBold();
                // A style that is not already bold is made bold for the total and restored right
                // after, so other cells using the registry's style keep the normal font.
                if(!isBold) {
                    fontStyle.makeBold();    
                }
				printCell(g2, printControl, control, rc, false, drawGrid, false);
                if(!isBold) {
                    fontStyle.restoreFont();    
                }
            }
            if(summaryIndex != -1) {
                
                // The caption is the section label or, if that has no text, the generic total
                // message.
                String send = getSectionLabel(descriptor, locale);
                if (!StringUtils.hasText(send)) {
                    send = getMessage("WordTotal");
                }
				PrintControl control = (PrintControl) controls
						.get(descriptor.getSecondaryColumn(summaryIndex)
								.getTypes()[0]);
                control.setY((float)(rect.getY() + rowHeight * rowCount) + 3f);
                control.setHeight(rowHeight * 0.95f);
                // The caption cell is stretched to start at the table's left edge while keeping
                // its right edge.
                control.setWidth((float)(control.getRight() - rect.getX()));
                control.setX((float)(rect.getX()));
                FontStyle fontStyle = StyleRegistry.getInstance().getStyle(control.getStyleKey());
                boolean isBold = fontStyle.getFont().isBold();
                if(!isBold) {
                    fontStyle.makeBold();    
                }
                TextCellPainter.paintText(g2, control.getBounds(), send, fontStyle.getFont(), 10);
                if(!isBold) {
                    fontStyle.restoreFont();    
                }
            }
        }
        } finally {
            // g2 is disposed even when an exception escapes the steps above.
            g2.dispose();
        }
    }


	public static String getSectionLabel(TableDescriptor descriptor,
			Locale locale) {
		// Hint-key text replaces the plain hint whenever the key has text.
		String label = descriptor.getHint();
		if (StringUtils.hasText(descriptor.getHintKey())) {
			label = ValueModule.getText(descriptor.getHintKey());
		}
		return label;
	}
    
    public static String getCellText(ColumnDescriptor columnDescriptor, Locale locale) {
        String title = columnDescriptor.getName();
        if (StringUtils.hasText(columnDescriptor.getNameKey())) {
            title = ValueModule.getText(columnDescriptor.getNameKey());
        }
        // A '|' in the caption becomes a line break, so "Net|Amount" prints on two lines; the
        // caption must be non-null here.
        title = title.replace('|', '\n');
        return title;
    }
    
    public static String getListingTitle(ReportTable table, TableModel model, Locale locale) {
    	// Caption-key text comes first, then the descriptor name; the table title is used only
    	// when the result is still null.
    	String title = model.getDescriptor().getName();
		if (StringUtils.hasText(model.getDescriptor().getCaptionKey())) {
			title = ValueModule.getText(model.getDescriptor().getCaptionKey());
		}
        if (title == null) {
        	title = table.getTitle();
        }
        return title;
    }

    private static void removeEmptyColumns(AbstractTaxData context, ReportTable table, TableModel model) {
        List ctrls = table.getCells();
        TableDescriptor descriptor = model.getDescriptor();
        // Adds to the secondary columns, in descriptor order, every column with positive width
        // that has at least one enabled, applicable cell visible in the model.
        for (int col = 0; col < descriptor.getColumnCount(); col++) {
            ColumnDescriptor columnDescriptor = descriptor.getColumn(col);
            if (columnDescriptor.getWidth() > 0) {
                // check if we have at least one enabled and printable control and add it
               int[] indexes = columnDescriptor.getTypes();
				boolean enabled = false;
                for (int i = 0; i < indexes.length; i++) {
                    PrintControl control = (PrintControl)ctrls.get(indexes[i]);
                    if(control.isEnabled() && PrintUtils.isApplicable(context, control) && model.isVisible(indexes[i])) {
                        enabled = true;
                        break;
                    }
                }
                if(enabled) {
                    descriptor.addSecondaryColumn(columnDescriptor);
                }
            }
        }
    }
    
    /**
     * Computes the page layout. Depends on the styles and static controls.
     * 
     * @param context the tax data
     * @param bounds the table bounds
     * @param table the report table
     * @param model the table model
     * @param locale the current locale
     * @return the page layout
     */
    public static PageLayout computePageLayout(AbstractTaxData context, Rectangle2D bounds, ReportTable table, TableModel model, Locale locale) {
        ReportTable reportTable = (ReportTable)table.clone();
        TableDescriptor descriptor = model.getDescriptor();
        // Räume für Summenzeile Rechnen.
        int rowCount = model.getRowCount()+1;
        if (reportTable.isContinuous() || model.isOnePage()) {
        }
        else {
            // Rows on the form page are subtracted as in printListing: 61 rows counted, 25 per
            // page with carry-over gives 61 - 24 = 37.
            rowCount -= reportTable.getRowsPerPage() - (reportTable.hasCarryOver() ? 1 : 0);
        }
        
        
        Rectangle2D region = bounds;
        StyleKey titleKey = reportTable.getStyleKey(reportTable.getTitleStyleIndex());
        StyleKey styleKey = reportTable.getStyleKey(reportTable.getRowStyleIndex());
        // Missing title or row styles fall back to style 0.
        if(titleKey == null) {
            titleKey = reportTable.getStyleKey(0);
        }
        if(styleKey == null) {
            styleKey = reportTable.getStyleKey(0);
        }
        FontStyle titleStyle = StyleRegistry.getInstance().getStyle(titleKey);
        FontStyle rowStyle = StyleRegistry.getInstance().getStyle(styleKey);
        Font titleFont = titleStyle.getFont(); 
        Font rowFont = rowStyle.getFont(); 
        // Heights come from measuring a fixed sample string with an identity transform and
        // anti-aliasing on, not from a page's graphics.
        FontRenderContext frc = new FontRenderContext(new AffineTransform(), true, false);
        double titleHeight = titleFont.getStringBounds("ÜÜÖÖÄÄ1199qjg", frc).getHeight();
        double rowHeight = rowFont.getStringBounds("ÜÜÖÖÄÄ1199qjg", frc).getHeight();
        int lineIndex = 1;
        // Skip main header.
        lineIndex++;
        Rectangle2D rect = computeRowRect(region, titleHeight, lineIndex++);
        Rectangle2D headerRect = new Rectangle2D.Double(
                region.getX(),
                rect.getY(),
                region.getWidth(),
                region.getMaxY() - rect.getY());
        int verticalSplitCount = 0;
        
        removeEmptyColumns(context, reportTable, model);
        for (int col = 0; col < descriptor.getSecondaryColumnCount(); col++) {
            verticalSplitCount = Math.max(verticalSplitCount, TableDescriptor.countEntries(getCellText(
                    descriptor.getSecondaryColumn(col), locale)));
        }
        
        // Rows per page is the height left after the caption lines, divided by the fixed row
        // height or else by one title line. Example: 700 high, 12-unit row font and 2 caption
        // lines leave 700 - 36 = 664, and 664 / 14 = 47.
        int rowsPerPage = (int) Math.floor((headerRect.getHeight() - rowHeight * (verticalSplitCount + 1))
                / (reportTable.usesFixedHeight() ? reportTable.getRowHeight() : (float)rect.getHeight()));
        int pageCount = (int)Math.ceil((double)rowCount / rowsPerPage);
        int lastPageRowCount = rowCount - rowsPerPage * (pageCount - 1);
        // Example: 49 rows and 47 per page leave 2 on the last page, so 45 per page is used, which
        // keeps 2 pages with 4 rows on the last.
        if (lastPageRowCount <= 2) {
            // Keine Zeile und Summe auf letzter Seite
            rowsPerPage -= 2;
            pageCount = (int)Math.ceil((double)rowCount / rowsPerPage);
        }
        return new PageLayout(pageCount, rowsPerPage);
    }
    
    /**
     * Widths are proportional to the column weights: weights 1, 2 and 1 on 400 units give 100, 200
     * and 100.
     */
    private static double[] computeColumnWidths(double width, TableDescriptor descriptor) {
        double[] columnWidths = new double[descriptor.getSecondaryColumnCount()];
        double sumWeight = 0;
        for (int col = 0; col < descriptor.getSecondaryColumnCount(); col++) {
            sumWeight += descriptor.getSecondaryColumn(col).getWidth();
        }
        for (int col = 0; col < descriptor.getSecondaryColumnCount(); col++) {
            columnWidths[col] = width * descriptor.getSecondaryColumn(col).getWidth() / sumWeight;
        }
        return columnWidths;
    }
    
	private static Rectangle2D computeRowRect(Rectangle2D region,
			double lineHeight, int lineIndex) {
		return new Rectangle2D.Double(region.getX(), region.getY() + lineHeight
				* 1.1 * (lineIndex - 1), region.getWidth(), lineHeight);
	}
    
    /**
     * With a row limit, the count comes from rowsBefore at the row offset; otherwise it is the
     * model's full row count.
     */
    protected static int getRowCount(ReportTable table, TableModel model) {
        if (table.usesRowLimit()) {
            return model.rowsBefore(getRowOffset(table, model));
        }
        return model.getRowCount();
    }
    
    /**
     * Returns the row offset index.
     */
    public static int getRowOffset(ReportTable table, TableModel model) {
        // The larger of the minimum rows and the model offset: minimum 5 and offset 12 give 12.
        return Math.max(table.getMinimumRows(), model.getOffset());
    }
    
    public static boolean hasListing(ReportTable table, TableModel model) {
        return isListingRequired(table, model, false);
    }
    
	/**
	 * A listing is needed only for a listed table with rows that is neither fixed-layout nor
	 * last-page-suppressed and whose mode is not NO_LISTING. Then any of these suffices:
	 * hidden-info mode with a visible row, grouped data with several rows, more rows than fit on
	 * the page, or totals with at least one row.
	 */
	public static boolean isListingRequired(ReportTable table,
			TableModel model, boolean whiteSpaceSeeListingEnabled) {
		boolean seeListing = false;
		if (table.isListed() && model.hasRows()) {
			if (table.isFixedLayout() || table.isSuppressLastPage()) {
				seeListing = false;
			} else {
				if (table.getListingMode() == ListingMode.NO_LISTING) {
					seeListing = false;
				} else if (isHiddenInfoMode(table, whiteSpaceSeeListingEnabled)
						&& model.hasVisibleRow(table.getRowsPerPage(), table.getVisibility(model.getKeys()))) {
                    seeListing = true;
				} else if (model.hasGroups() && model.getRowCount() > 1) {
					seeListing = true;
				} else {
					int rowCount = model.getRowCount();
					if (rowCount > table.getRowsPerPage()) {
						seeListing = true;
					} else if (model.hasTotals()) {
						if (rowCount > 0) {
							seeListing = true;
						}
					}
				}
			}
		}
		return seeListing;
	}
    
    private static boolean isHiddenInfoMode(ReportTable table,
			boolean whiteSpaceSeeListingEnabled) {
    	// Only the HIDDEN_INFO_OR_EXTRA_ROWS mode counts as hidden-info mode.
    	if (table.getListingMode() == ListingMode.HIDDEN_INFO_OR_EXTRA_ROWS) {
            return true;	            	
        }
    	return false;
	}
    
    static String getMessage(String str) {
        // Looks up "Printing.<key>.text" in the Framework resources, so getMessage("Page") reads
        // "Printing.Page.text".
        return LocaleResources.getFallbackString("Framework", "Printing." + str + ".text");
    }
    
    /**
     * Returns the "see listing" text.
     */
    public static String getSeeListingText() {
        return getMessage("SeeListing");
    }
    
    /**
     * Returns the "carry over" text.
     */
    public static String getCarryOverText() {
        return getMessage("Uebertrag");
    }
    
}
