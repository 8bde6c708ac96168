package unnamed;

import com.beltavia.app.tool.WaitCursor;
import com.beltavia.tm.model.CH.ICHKursliste2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wiring of Kursliste row entries into a table.
 */
public class KurslisteHandlers
{
	/** Logger */
	static final Logger LOG = Logger.getLogger(KurslisteHandlers.class.getName());

	/** model */
	private AbstractTaxData model;

	/** calc settings */ 
	private CalcSettings settings;
	
	/** handlers */
	private Map<ConfigService,InventoryPrintoutBuilder> handlers;

	/** initialized ? */
	private boolean initialized = false;

	/** true while recalc by security module */
	private boolean moduleRecalc = false;
	
	/** recalc helper */
	private RecalcDialog helper;
	
	/**
	 * Constructor.
	 * @param model
	 * @param settings
	 */
	public KurslisteHandlers(AbstractTaxData model, CalcSettings settings)
	{
		// Handlers are kept in a TreeMap, so recalculation, initialization and disposal visit them
		// in the key order of ConfigService, not in registration order.
		this.model = model;
		this.settings = settings;
		this.handlers = new TreeMap<ConfigService,InventoryPrintoutBuilder>();
	}
	
	/**
	 * Register a handler for a kursliste mode.
	 * @param mode
	 * @param module
	 * @return handler
	 * @throws IllegalStateException if the new handler replaces another handler from another module
	 */
	public InventoryPrintoutBuilder register(ConfigService mode, ValueModule module)
	{
		// Registering the same mode again from the same module releases the old handler and
		// replaces it. A different module throws instead. A null value under the key counts as
		// free.
		if (handlers.containsKey(mode))
		{
			InventoryPrintoutBuilder existing = handlers.get(mode);
			if (existing != null)
			{
				if (!existing.getModule().equals(module))
				{
					throw new IllegalStateException("handler for kursliste mode '" + mode + "' is already defined by different module: " + existing.getModule());
				}
				// release the handler registered before
				existing.release();
			}
		}
		
		// A fresh handler is always created, even when it replaces one; the released handler is
		// never reused.
		InventoryPrintoutBuilder handler = new InventoryPrintoutBuilder();
		handler.setContext(this);
		handler.setMode(mode);
		handler.setModule(module);
		handlers.put(handler.getMode(), handler);
		return handler;
	}

	/**
	 * Recalculate all valoren with the current kursliste.
	 */
	public void recalculate() 
	{
		// Bestand ids are checked once before any handler adds entries.
		ensureInitialized();
		
		ICHKursliste2 kursliste = null;
		try
		{
			// The wait cursor is stopped in the finally block, so this also covers the early
			// return on a null kursliste and any exception.
			WaitCursor.startWaitCursor(model.getContext().getMainFrame());
			kursliste = loadKursliste(false);
			if (kursliste == null)
			{
				return;
			}
			// For an invalid kursliste, no entries are added and no update is flagged.
			if (kursliste.isValid(model.getContext().getMainFrame()))
			{  
				// In module recalc mode the securities module is recalculated as a whole, and the
				// per-table handlers are not asked to add entries.
				if (isModuleRecalc()) 
				{ 
					recalcSecurities(kursliste);
				}
				else
				{
					Iterator<InventoryPrintoutBuilder> it = handlers.values().iterator();
					while (it.hasNext())
					{
						InventoryPrintoutBuilder handler = it.next();
						handler.addCalculatedEntries(kursliste, getSettings());
					}
				}

				model.setUpdatePending(true);
			}
		}
		catch (Exception ex)
		{
			// Failures are only logged; callers get no signal that the recalculation failed.
			LOG.log(Level.WARNING, "failed to recalculate valoren", ex);
		}
		finally
		{
			WaitCursor.stopWaitCursor(model.getContext().getMainFrame());
			if (kursliste != null)
			{
				kursliste.dispose();
			}
		}
	}

	/**
	 * recalc securities module
	 */
	private void recalcSecurities(ICHKursliste2 kursliste) throws EntityNotInitializedException
	{
		String modulePath = "/securities/securities";
		ArrayEntity module = (ArrayEntity)model.getDocumentModel().getDomainModel().findEntity(modulePath);
		ValueEntity securityNumber = module == null ? null : (ValueEntity)module.findEntity("details/isEmpty");
		ValueEntity custom = module == null ? null : (ValueEntity)module.findEntity("details/custom");
		ValueEntity clear = module == null ? null : (ValueEntity)module.getChild("clearOverrideRecalc");
		ValueEntity refresh = module == null ? null : (ValueEntity)module.getChild("refreshKurslisteLookup");
		ValueEntity prepare = module == null ? null : (ValueEntity)module.getChild("prepareForRecalc");
		// All six entities must exist. If any is missing, a warning is logged and the document is
		// left unchanged.
		if ((module != null) && (securityNumber != null) && (custom != null) && (clear != null) && (refresh != null) && (prepare != null))
		{
			ElementScope scopeId = model.getDocumentModel().resolveScopeId(modulePath);
			DataContext rootContext = model.getDocumentModel().createContext(scopeId);

			// correct VB imported data
			try
			{ 
				// VB data is corrected before the per-row recalc, and its pending tasks run first,
				// so rows it removed are gone before the element scopes are listed below. If the
				// correction fails, it is logged and the recalc continues.
				correctVbImportedData(kursliste, module.getParent(), securityNumber, rootContext);
				rootContext.runPendingTasks();
			}
			catch (Exception ex)
			{
				LOG.log(Level.WARNING, "correction of vb imported data failed", ex);
			}

			for (ElementScope currentScope : module.getElementScopes(rootContext))
			{
				DataContext context = rootContext.forScope(currentScope);
				
				// The custom flag lives in the nested details scope, whose first element is used.
				DataContext dContext = context.forScope(securityNumber.getParent().getElementScope(context, 0));
				if (Boolean.TRUE.equals(custom.getValue(dContext)))
				{
					// ignore custom entries
					continue;
				}
				
				// prepare entry for recalc
				prepare.updateValue(context, Boolean.TRUE, ChangeOrigin.USER);
				// refresh kursliste lookup
				refresh.updateValue(context, Boolean.TRUE, ChangeOrigin.USER); 
				// clear override flag
				clear.updateValue(context, Boolean.TRUE, ChangeOrigin.USER);
				
				// Each row's triggered tasks finish before the next row is flagged.
				context.runPendingTasks();
			}
			
			// hand over the collected changes
			ChangeTracker changes = rootContext.getChangeTracker();
			// Changes from all rows are collected in the root context and handed to the model in
			// one batch, with this object as the source.
			model.processUpdateList(changes, this);
		}
		else
		{
			LOG.log(Level.WARNING, "unexpected", new Exception("can't find needed entities for security recalculation."));
		}
	}

	/**
	 * @param module - parent scope of the securities table
	 * @param securityNumber - the empty flag entity of the security details
	 * @param rootContext - the root context of the document
	 * @throws EntityNotInitializedException
	 */
	protected void correctVbImportedData(ICHKursliste2 k, ScopeEntity module, ValueEntity securityNumber, DataContext rootContext) throws EntityNotInitializedException
	{
		// The flag holds "correctionForTablesWithoutSecurityNumberNeededType1:table1,table2" while
		// a correction is due, and the done marker afterwards.
		ValueEntity vbImportCorrectionFlag = (ValueEntity)module.getChild("vbImportCorrectionFlag");
		DataContext vbContext = rootContext.forScope(model.getDocumentModel().resolveScopeId(vbImportCorrectionFlag.getPath()));
		
		String vbImportCorrectionStatus = (String)vbImportCorrectionFlag.getValue(vbContext);
		String correctionNeeded = "correctionForTablesWithoutSecurityNumberNeededType1";
		// format: correctionForTablesWithoutSecurityNumberNeededType1:table1,table2
		if    (   (vbImportCorrectionStatus != null)
				&& (vbImportCorrectionStatus.startsWith("correctionForTablesWithoutSecurityNumberNeededType1"))
			)
		{
			try
			{
				// Example: "...NeededType1:a,b" becomes "a,b" and then ["a", "b"]. Every colon is
				// removed, so table names cannot contain one.
				String listsForCorrOnly = vbImportCorrectionStatus.replace("correctionForTablesWithoutSecurityNumberNeededType1", "");
				listsForCorrOnly = listsForCorrOnly.replace(":", "");
				String[] tablesForCorrection = listsForCorrOnly.split(",");
				for (String listPath : tablesForCorrection)
				{
					// The first pattern needs "V-Nr:" at the very start, then whitespace and 1 to
					// 8 digits. The second pattern takes the digit run from that match. Example:
					// "V-Nr: 1234567 Obl." gives "1234567".
					Pattern pV_No = Pattern.compile("^V-Nr:\\s*\\d{1,8}\\s?");
					Pattern p10_Digits = Pattern.compile("\\d{1,8}");
					
					// Table names that don't resolve to a child are skipped.
					ArrayEntity lst = (ArrayEntity)module.getChild(listPath);
					if (lst != null)
					{
						ValueEntity shortTextForV_No = (ValueEntity)lst.getChild("detailedDescription"); 
						ValueEntity prcFaceValue = (ValueEntity)lst.getChild("faceValueQuantity"); 
						ValueEntity accouting = (ValueEntity)lst.getChild("securitiesNumber");
						ValueEntity ende = (ValueEntity)lst.getChild("taxValueEndOfYear"); 
						ValueEntity brutto = (ValueEntity)lst.getChild("grossRevenueTotal"); 

						if (shortTextForV_No != null)
						{
							String v_NoFound = null;
							ElementScope v_NoScopeIdFound = null;
							
							// Walk the rows bottom-up: a row holding only a "V-Nr: <number>" description
							// passes its number to the row above, and is then removed.
							for (int i = lst.getElementScopes(vbContext).size() -1; i >= 0; i--)
							{
								ElementScope vbLineScope = lst.getElementScope(vbContext, i);
								DataContext vbLineContext = vbContext.forScope(vbLineScope);
								
								// A number found in the row below goes only to the row directly
								// above, and only if that row's details are flagged empty. The
								// pending number is cleared either way. A row that receives a
								// number is not itself checked for a V-Nr text.
								if (v_NoFound != null)
								{
									DataContext dContext = vbLineContext.forScope(securityNumber.getParent().getElementScope(vbLineContext, 0));
									if (Boolean.TRUE.equals(securityNumber.getValue(dContext)))
									{
										boolean wasUpdated = accouting.updateValue(vbLineContext, v_NoFound, ChangeOrigin.USER);
										if (wasUpdated)
										{
											// The V-Nr row is removed only if the securities
											// number actually changed. Walking bottom-up means
											// removing a lower row does not shift the indices
											// still to visit.
											lst.removeElementScope(vbContext, v_NoScopeIdFound, ChangeOrigin.USER);
										}
									}
									v_NoFound = null;
									v_NoScopeIdFound = null;
								}
								else
								{
									String shortText = (String)shortTextForV_No.getValue(vbLineContext);
									if (shortText != null)
									{
										Matcher mV_No = pV_No.matcher(shortText);
										if (mV_No.find())
										{
											Matcher m10_Digits = p10_Digits.matcher(mV_No.group());
											if (m10_Digits.find())
											{
												String v_No = m10_Digits.group();
												// The number must match exactly one valor in the
												// kursliste; unknown or ambiguous numbers leave the
												// row alone.
												List lV = k.getOneValor(v_No);
												if (   (lV != null)
													&& (lV.size() == 1) 
													)
												{
													// A row counts as V-Nr-only when face value,
													// securities number, end-of-year tax value and gross
													// revenue are all empty. Missing or irrelevant
													// entities are not checked.
													boolean noData = true;
													for (Entity en : new Entity[] {prcFaceValue, accouting, ende, brutto})
													{
														if    (   (en != null)
																&& (en.isValueEntity())
																&& (en.isRelevant())
																&& (en != shortTextForV_No)
																)
														{
															if (!en.isEmpty(vbLineContext))
															{
																noData = false;
																break;
															}
														}
													}
													
													if (noData)
													{
														v_NoScopeIdFound = vbLineContext.getScopeId();
														v_NoFound = v_No;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			finally
			{
				// The done marker is written even if the correction throws. It no longer starts
				// with the needed prefix, so the correction runs at most once per document.
				vbImportCorrectionFlag.updateValue(vbContext, "correctionForTablesWithoutSecurityNumberDone", ChangeOrigin.MODEL);
			}
		}
	}

	/**
	 * @return kursliste or null 
	 */
	public ICHKursliste2 loadKursliste(boolean reload)
	{
		return KurslisteLoader.load(model.getContext(), model.getDeclarationType(), model.getCoreModule(), reload);
	}

	/**
	 * Create a row bestand factory.
	 * @param table
	 * @param row
	 * @return factory
	 */
	public RowBestandFactory createRowBestandFactory(TableModel table, int row)
	{
		return new TableRowBestandFactory(this, table, row);
	}

	/**
	 * Get, lookup and prepare the row bestand for a table row.
	 * @param table
	 * @return bestand or null
	 */
	public Holding getRowBestand(TableModel table)
	{
		return getRowBestandAt(table, table.getSelectedRow());
	}

	/**
	 * Get, lookup and prepare the row bestand for any table row.
	 * @param table
	 * @param index
	 */
	public Holding getRowBestandAt(TableModel table, int index)
	{
		ensureInitialized();
		Holding result = null;
		try
		{
			// Out-of-range indices, a missing handler and any Throwable are logged, and null is
			// returned.
			if ((index < 0) || (index >= table.getRowCount()))
			{
				throw new Exception(String.format("invalid row index %d, table: %s ", Integer.valueOf(index), table));
			}

			InventoryPrintoutBuilder handler = findHandler(ConfigService.fromTableMode(table.getTableMode()));
			if (handler == null)
			{
				throw new Exception("no kursliste handling defined for table '" + table + "', table mode: '" + table.getTableMode() + "'"); 
			}
			result = handler.prepareEntry(index);
		}
		catch (Throwable th)
		{
			LOG.log(Level.WARNING, "failed to get row bestand. table: " + table + ". " + th);
		}
		return result;
	}

	/**
	 * Build printout table from a valoren table.
	 * @param table valoren table
	 * @param options printing options
	 * @return printout table.
	 */
	public TableModel getTableForPrinting(TableModel table, PrintOptions options)
	{
		ensureInitialized();
		TableModel result = null;
		try
		{
			// The handler is looked up before the options are checked, so a table without a
			// handler logs a warning even when printing is disabled.
			InventoryPrintoutBuilder handler = findHandler(ConfigService.fromTableMode(table.getTableMode()));
			if (handler == null)
			{
				throw new Exception("no kursliste handling defined for table '" + table + "', table mode: '" + table.getTableMode() + "'"); 
			}

			if (!options.isEnabled())
			{
				return null;
			}
			if (!isModuleRecalc()) {
				result = handler.buildPrintout(table);	
			} else {
				// build module inventory printout table
				DomainReference domainRef = model.getDomainModelId(table);
				if (domainRef != null)
				{
					ArrayEntity moduleTable = (ArrayEntity)model.getDocumentModel().getDomainModel().findEntity(domainRef.getPath());
					if (moduleTable != null)
					{
						// In module recalc mode, null is returned when the table has no domain
						// reference or the path resolves to nothing.
						result = handler.buildInventoryPrintout(table, model.getDocumentModel(), moduleTable);
					}
				}
			}
		}
		catch (Throwable th)
		{
			LOG.log(Level.WARNING, "failed to get table for printing. table: " + table + ". " + th);
		}
		return result;
	}

	/**
	 * Set the bestand of the current valoren table row.
	 * @param table
	 * @param bestand
	 */
	public void setRowBestand(TableModel table, final Holding bestand)
	{
		ensureInitialized();
		try
		{
			final int row = table.getSelectedRow();
			// Only a negative index is rejected here; the upper bound is not checked.
			if (row < 0)
			{
				throw new Exception("current row index < 0, table: " + table);
			}
			scheduleRowBestand(bestand, ConfigService.fromTableMode(table.getTableMode()), Integer.valueOf(row));
			// The entry itself is added later by the scheduled task, but the update is flagged
			// pending right away.
			model.setUpdatePending(true);
		}
		catch (Throwable th)
		{
			LOG.log(Level.WARNING, "failed to set row bestand. table: " + table + ". " + th);
		}
	}
	
	/**
	 * Set the bestand of a valoren table row, the kursliste mode is taken from the bestand.
	 * @param bestand
	 * @param row
	 */
	public void setRowBestandByMode(Holding bestand, Integer row)
	{
		ensureInitialized();
		try
		{
			if (bestand.getInstrument() == null)
			{
				throw new Exception("Wertschrift is null. Impossible to determine KurslisteMode.");
			}
			ConfigService mode = null;

			// Only instruments that require Da map to a mode, and DA_1 wins over DA_2 when both
			// are registered. Anything else ends in a logged NoKurslisteModeException.
			if (bestand.getInstrument().requiresDa()) {
				if (findHandler(ConfigService.DA_1) != null) {
					mode = ConfigService.DA_1;
				} else if (findHandler(ConfigService.DA_2) != null) {
					mode = ConfigService.DA_2;
				}
			}
			if (mode == null) {
				throw new NoKurslisteModeException("Unable to find the matching kurslistemode (or not implemented).");
			}
			scheduleRowBestand(bestand, mode, row);
		}
		catch (Throwable th)
		{
			LOG.log(Level.WARNING, "failed to set row bestand. " + th);
		}
	}
	
	/**
	 * Schedule setting the bestand of a valoren table row.
	 * @param bestand
	 * @param mode
	 * @param row
	 */
	public void scheduleRowBestand(final Holding bestand, final ConfigService mode, final Integer row)
	{
		ensureInitialized();
		try
		{
			final InventoryPrintoutBuilder handler = findHandler(mode);
			if (handler == null)
			{
				LOG.log(Level.WARNING, "Unexpected.", new Exception("No kursliste handling defined for KurslisteMode: '" + mode + "'")); 
			}
			else
			{
				// The handler is resolved now, but the entry is added when the event collector
				// runs the task. Exceptions there fall outside this try and are logged by the task
				// itself.
				model.getContext().getEventCollector().add(
					new Runnable()
					{
						@Override
						public void run()
						{
							try
							{
								handler.addEntry(row, bestand, false);
							}
							catch (Exception ex)
							{
								LOG.log(Level.WARNING, "failed to set row bestand. kurslistemode: " + mode + ". ", ex);
							}
						}
					});
			}
		}
		catch (Throwable th)
		{
			LOG.log(Level.WARNING, "Failed to find kursliste handling. Kurslistemode: " + mode + ". " + th);
		}
	}

	/**
	 * Find a handler by table mode.
	 * @param mode
	 * @return
	 */
	private InventoryPrintoutBuilder findHandler(ConfigService mode)
	{
		InventoryPrintoutBuilder result = null;
		Iterator<InventoryPrintoutBuilder> it = handlers.values().iterator();
		while (it.hasNext())
		{
			InventoryPrintoutBuilder handler = it.next();
			// Modes are compared by identity over all handlers. Each handler's mode is the key it
			// was stored under.
			if (mode == handler.getMode())
			{
				result = handler;
				break;
			}
		}
		return result;
	}

	/**
	 * Ensure the handlers have been initialized for the tables.
	 */
	private void ensureInitialized()
	{
		if (initialized)
		{
			return;
		}
		// The flag is set before the checks, so a failing checkBestandIds is not retried. Handlers
		// registered after the first call are never checked.
		initialized = true;
		Iterator<InventoryPrintoutBuilder> it = handlers.values().iterator();
		while (it.hasNext())
		{
			InventoryPrintoutBuilder handler = it.next();
			handler.checkBestandIds();
		}
	}

	/** calculation settings */
	public CalcSettings getSettings() { return settings; }

	/**
	 * Dispose helper and handlers.
	 */
	public void dispose()
	{
		if (helper != null)
		{
			helper.dispose();
			helper = null;
		}
		Iterator<InventoryPrintoutBuilder> it = handlers.values().iterator();
		while (it.hasNext())
		{
			it.next().release();
		}
		// The initialized flag stays set, so later lookups simply find no handlers.
		handlers.clear();
	}

	/**
	 * @return true if any of the handlers can be used for this table
	 */
	public boolean hasHandlerFor(TableModel table)
	{
		Iterator<InventoryPrintoutBuilder> it = handlers.values().iterator();
		while (it.hasNext())
		{
			if (it.next().isOwnTable(table))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * @param moduleRecalc the moduleRecalc to set
	 */
	public void setModuleRecalc(boolean moduleRecalc) {
		this.moduleRecalc = moduleRecalc;
	}

	/**
	 * @return the moduleRecalc
	 */
	public boolean isModuleRecalc() {
		return moduleRecalc;
	}

	
	/**
	 * @return the helper
	 */
	public RecalcDialog getHelper() {
		if (helper == null)
		{
			// Created lazily, and created again if requested after dispose.
			helper = new RecalcDialog(this); 
		}
		return helper;
	}

	/**
	 * True when the declaration is the simplified one (tax type NP_AK): its printouts leave out
	 * the option block.
	 */
	public boolean isSimplified() {
		return model.getTaxType() == SteType.type_NP_AK;
	}
}
