/*
 * Table formula function PageTotal(table, column) that maps a column index to the total field of
 * the table page with that same index. Any throwable raised while fetching the pages, the page or
 * its total is logged as a warning and yields null.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PageTotalFunction extends TableFunction
{
	/** Logger */
	private static final Logger LOG = Logger.getLogger(PageTotalFunction.class.getName());
	
	/**
	 * Constructor
	 */
	public PageTotalFunction()
	{
		// for registration
	}
	
	/**
	 * Constructor
	 * @param args 
	 */
	public PageTotalFunction(FunctionArg[] args)
	{
		super(args);
	}
	
	/**
	 * @see unnamed.FormulaFunction#create(unnamed.FunctionArg[])
	 */
	@Override
	public FormulaFunction create(FunctionArg[] args)
	{
		return new PageTotalFunction(args);
	}

	/**
	 * @see unnamed.TableFunction#getColumnField(unnamed.TableModel, int)
	 */
	@Override
	public BaseField getColumnField(TableModel table, int col)
	{
		try
		{
			// The column index is used directly as the page index.
			return table.getPages().getPage(col).getTotal();
		}
		catch (Throwable th)
		{
			LOG.log(Level.WARNING, "failed to provide page total. table=" + table + ", column=" + col, th);
		}
		return null;
	}
	
	/**
	 * @see unnamed.FormulaFunction#getName()
	 */
	@Override
	public String getName() { return "PageTotal"; }

	/**
	 * @see unnamed.FormulaFunction#getSignature()
	 */
	@Override
	public String getSignature() { return "PageTotal(table, column)"; }
}
