/*
 * Turns positional Object[] parameters into import or reimport calls for a tax declaration, and
 * collects the domiciles of the main module's tax data. Each import method reads its InputStreams
 * fully into byte arrays and loads a TargetInfo from a PropertyBag when one sits at the expected
 * position. Most also take an optional ImportOption[] from the next position, then hand everything
 * to the create or handle methods of the base class. Some first strip a FOREIGN_CONTENT marker
 * from the head of the bytes and reject input that is nothing but the marker. Every import returns
 * what the declaration service builds from the main module's current declaration after the handler
 * has run.
 */
package unnamed;

import com.beltavia.app.tool.ByteArrays;
import com.beltavia.dm.core.PropertyBag;
import com.beltavia.dm.model.IProperty;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class TaxDataImportAction extends ModuleActionBase {

	private final static Logger LOGGER = Logger
			.getLogger(TaxDataImportAction.class.getName());

	public final static int COLLECT_TAX_DATA_ACTION = 72;
	public final static int COLLECT_STAMMDATA_ACTION = 82;

	protected TaxDataImportAction() {
		super();
	}

	/**
	 * Builds a list with the domicile from getDomicile first, followed by the entries of
	 * getDomiciles when that is not null; the parameters are not read. When the tax data does not
	 * implement DomicileInfoProvider, a warning is logged and null is returned rather than an
	 * empty list.
	 */
	protected Object doGetSteuerdomiziele(Object[] parameters) {
		AbstractTaxData abstractTaxData = getContext().getMainModule().getTaxData();
		if (!(abstractTaxData instanceof DomicileInfoProvider)) {
			LOGGER.log(Level.WARNING, "Unexpected.", new Exception(
					"Interface 'ISteuerdomizilInfoProvider' is not implemented."));
			return null;
		}
		DomicileInfoProvider steuerdomizilInfoProvider = (DomicileInfoProvider) abstractTaxData;

		List listOfDomiziele = new ArrayList<>();
		// Keeps the primary domicile at index 0, ahead of the additional ones.
		listOfDomiziele.add(steuerdomizilInfoProvider.getDomicile());
		List additionalSteuerdomizele = steuerdomizilInfoProvider.getDomiciles();
		if (additionalSteuerdomizele != null) {
			listOfDomiziele.addAll(additionalSteuerdomizele);
		}
		return listOfDomiziele;
	}

	// ========================================

	protected final Object doImportVbDataFromPreviousYear(Object[] parameters) throws Exception {
		// Expects parameters[0] as an InputStream of import data, parameters[1] as an optional
		// PropertyBag and parameters[2] as an optional ImportOption[]; the length check only logs
		// a warning and does not stop the method.
		if (parameters.length < 2) {
			LOGGER.log(Level.WARNING, "Unexpected.", new Exception(
					"Incorret number of parameters."));
		}
		byte[] importBytes = FileCopier.readAll((InputStream) parameters[0]);
		// When position 1 holds anything other than a PropertyBag, including null, the TargetInfo
		// is not loaded and keeps its defaults.
		TargetInfo targetInfoPropertyBag = new TargetInfo();
		if (parameters[1] instanceof PropertyBag) {
			targetInfoPropertyBag.load((PropertyBag) parameters[1]);
		}
		// Options stay null unless a third element exists and is an ImportOption[].
		ImportOption[] importOptions = null;
		if (parameters.length > 2 && parameters[2] instanceof ImportOption[]) {
			importOptions = (ImportOption[]) parameters[2];
		}
		createRestoreOrImportTaxDeclaration(importBytes, targetInfoPropertyBag,
				importOptions);
		// Read only after the import call, so the result is built from whatever declaration is
		// current once it returns.
		return getMainModule().getDeclarationService().toResult(getMainModule().getCurrentDeclaration());
	}

	protected final Object doReimportVbDataFromPreviousYear(Object[] parameters) throws Exception {
		// Expects parameters[0] as the data to import, parameters[1] as the current data,
		// parameters[2] as an optional PropertyBag and parameters[3] as an optional
		// ImportOption[].
		if (parameters.length < 3) {
			LOGGER.log(Level.WARNING, "Unexpected.", new Exception(
					"Incorret number of parameters."));
		}
		byte[] importBytes = FileCopier.readAll((InputStream) parameters[0]);
		byte[] currentData = FileCopier.readAll((InputStream) parameters[1]);

		TargetInfo targetInfoPropertyBag = new TargetInfo();
		if (parameters[2] instanceof PropertyBag) {
			targetInfoPropertyBag.load((PropertyBag) parameters[2]);
		}
		ImportOption[] importOptions = null;
		if (parameters.length > 3 && parameters[3] instanceof ImportOption[]) {
			importOptions = (ImportOption[]) parameters[3];
		}

		// The current data goes in as raw bytes while the import data is wrapped into an import
		// source, so swapping the two streams swaps their roles.
		handlePreviousYearImportVb(currentData,
				ImportSourceFactory.create(getContext(), importBytes, false),
				targetInfoPropertyBag, importOptions);
		return getMainModule().getDeclarationService().toResult(getMainModule().getCurrentDeclaration());
	}

	// ========================================

	protected final Object doImportDcDataFromPreviousYear(Object[] parameters) throws Exception {
		if (parameters.length < 2) {
			LOGGER.log(Level.WARNING, "Unexpected.", new Exception(
					"Incorret number of parameters."));
		}
		// Checked before any stream is read, so the complete import gets the same array with the
		// stream at position 0 still unread.
		if (parameters[1] instanceof PropertyBag
				&& isCopyCompleteDataFromPreviousYear((PropertyBag) parameters[1])) {
			return doImportCompleteDcDataFromPreviousYear(parameters);
		}

		byte[] importBytes = FileCopier.readAll((InputStream) parameters[0]);
		TargetInfo targetInfoPropertyBag = new TargetInfo();
		if (parameters[1] instanceof PropertyBag) {
			targetInfoPropertyBag.load((PropertyBag) parameters[1]);
		}
		ImportOption[] importOptions = null;
		if (parameters.length > 2 && parameters[2] instanceof ImportOption[]) {
			importOptions = (ImportOption[]) parameters[2];
		}
		this.createRestoreOrImportTaxDeclaration(importBytes,
				targetInfoPropertyBag, importOptions);
		return this.getMainModule().getDeclarationService().toResult(getMainModule().getCurrentDeclaration());
	}

	protected final Object doReimportDcDataFromPreviousYear(Object[] parameters) throws Exception {
		// Expects parameters[0] as the previous-year bundle, parameters[1] as the import data,
		// parameters[2] as an optional PropertyBag and parameters[3] as an optional
		// ImportOption[]; a true Import.All.Forms.All.Values flag at position 2 diverts to the
		// complete reimport.
		if (parameters.length < 3) {
			LOGGER.log(Level.WARNING, "Unexpected.", new Exception(
					"Incorret number of parameters."));
		}
		if (parameters[2] instanceof PropertyBag
				&& isCopyCompleteDataFromPreviousYear((PropertyBag) parameters[2])) {
			return doReimportCompleteDcDataFromPreviousYear(parameters);
		}

		byte[] previousYearImportBundle = FileCopier.readAll((InputStream) parameters[0]);
		byte[] importBytes = FileCopier.readAll((InputStream) parameters[1]);

		String s = null;
		byte[] referenceBytes = null;
		// Only the import data from position 1 is checked for the marker; the bundle from position
		// 0 is passed on as read.
		s = this.getSniffSample(importBytes);
		// Fremdinhalt: Kennung am Anfang abschneiden
		if (s.startsWith("FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_DC:FOREIGN_CONTENT")) {
			// Passes the marker's character count, 55, as the start and the array length as the
			// end; for 1000 input bytes that spans positions 55 to 1000.
			referenceBytes = ByteArrays.copyRange(
					importBytes, "FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_DC:FOREIGN_CONTENT".length(),
					importBytes.length);
			// Input holding nothing but the marker leaves an empty array; the localized message is
			// logged and an Exception stops the method before any handler runs.
			if (referenceBytes.length == 0) {
				s = TextResources.getText("Framework", "Message.IncorrectImportFromPreviousYear.text");
				LOGGER.severe(s);
				throw new Exception("failed to create new tax declaration");
			}
		} else {
			// Input without the marker is used unchanged.
			referenceBytes = importBytes;
		}

		TargetInfo targetInfoPropertyBag = new TargetInfo();
		if (parameters[2] instanceof PropertyBag) {
			targetInfoPropertyBag.load((PropertyBag) parameters[2]);
		}
		ImportOption[] importOptions = null;
		if (parameters.length > 3 && parameters[3] instanceof ImportOption[]) {
			importOptions = (ImportOption[]) parameters[3];
		}

		// The raw bundle and the stripped import data, wrapped as an import source, go to the
		// previous-year handler.
		handlePreviousYearImportDc(previousYearImportBundle,
				ImportSourceFactory.create(getContext(), referenceBytes, false),
				targetInfoPropertyBag, importOptions);
		return this.getMainModule().getDeclarationService().toResult(getMainModule().getCurrentDeclaration());
	}

	// ========================================

	protected final Object doImportDcDataFromCurrentYear(Object[] parameters) throws Exception {
		// Same parameter layout and flow as the VB import from the previous year, with no marker
		// handling and no branch to a complete import.
		if (parameters.length < 2) {
			LOGGER.log(Level.WARNING, "Unexpected.", new Exception(
					"Incorret number of parameters."));
		}
		byte[] importBytes = FileCopier.readAll((InputStream) parameters[0]);
		TargetInfo targetInfoPropertyBag = new TargetInfo();
		if (parameters[1] instanceof PropertyBag) {
			targetInfoPropertyBag.load((PropertyBag) parameters[1]);
		}
		ImportOption[] importOptions = null;
		if (parameters.length > 2 && parameters[2] instanceof ImportOption[]) {
			importOptions = (ImportOption[]) parameters[2];
		}
		this.createRestoreOrImportTaxDeclaration(importBytes,
				targetInfoPropertyBag, importOptions);
		return this.getMainModule().getDeclarationService().toResult(getMainModule().getCurrentDeclaration());
	}

	protected final Object doReimportDcDataFromCurrentYear(Object[] parameters) throws Exception {
		// Expects parameters[0] as the import data, parameters[1] as the current data,
		// parameters[2] as an optional PropertyBag and parameters[3] as an optional
		// ImportOption[].
		if (parameters.length < 3) {
			LOGGER.log(Level.WARNING, "Unexpected.", new Exception(
					"Incorret number of parameters."));
		}

		byte[] importBytes = null;
		byte[] currentData = null;
		String s = null;

		importBytes = FileCopier.readAll((InputStream) parameters[0]);
		// Each stream is checked for the current-year marker on its own, and either one that is
		// empty after stripping ends the method with an Exception.
		s = this.getSniffSample(importBytes);
		// Fremdinhalt: Kennung am Anfang abschneiden
		if (s.startsWith("FOREIGN_CONTENT:CURRENT_YEAR_IMPORT_DC:FOREIGN_CONTENT")) {
			importBytes = ByteArrays.copyRange(
					importBytes, "FOREIGN_CONTENT:CURRENT_YEAR_IMPORT_DC:FOREIGN_CONTENT".length(),
					importBytes.length);
			if (importBytes.length == 0) {
				s = TextResources.getText("Framework", "Message.IncorrectImportFromCurrentYear.text");
				LOGGER.severe(s);
				throw new Exception("failed to create new tax declaration");
			}
		}
		// Read only after the import data passed its check, so an import that is empty after
		// stripping fails before this stream is touched.
		currentData = FileCopier.readAll((InputStream) parameters[1]);
		s = this.getSniffSample(currentData);
		// Fremdinhalt: Kennung am Anfang abschneiden
		if (s.startsWith("FOREIGN_CONTENT:CURRENT_YEAR_IMPORT_DC:FOREIGN_CONTENT")) {
			currentData = ByteArrays.copyRange(
					currentData, "FOREIGN_CONTENT:CURRENT_YEAR_IMPORT_DC:FOREIGN_CONTENT".length(),
					currentData.length);
			if (currentData.length == 0) {
				s = TextResources.getText("Framework", "Message.IncorrectImportFromCurrentYear.text");
				LOGGER.severe(s);
				throw new Exception("failed to create new tax declaration");
			}
		}

		// create target info
		TargetInfo targetInfoPropertyBag = new TargetInfo();
		if (parameters[2] instanceof PropertyBag) {
			targetInfoPropertyBag.load((PropertyBag) parameters[2]);
		}
		ImportOption[] importOptions = null;
		if (parameters.length > 3 && parameters[3] instanceof ImportOption[]) {
			importOptions = (ImportOption[]) parameters[3];
		}

		// Unlike the previous-year reimport, the raw argument here is the import data and the
		// import source is built from the current data.
		this.handleCurrentYearImportDc(importBytes,
				ImportSourceFactory.create(getContext(), currentData, false),
				targetInfoPropertyBag, importOptions);
		return this.getMainModule().getDeclarationService().toResult(getMainModule().getCurrentDeclaration());
	}

	/**
	 * A missing property, a false value and any exception during the lookup all yield false; the
	 * exception is logged at WARNING.
	 */
	private boolean isCopyCompleteDataFromPreviousYear(PropertyBag targetInfoPropertyBag) {		
	    	try {
	    		IProperty property = targetInfoPropertyBag.getProperty("Import.All.Forms.All.Values");
	    		if( property == null )
	    			return false;
	    		return property.getBooleanValue();
	    	}
	    	
	    	catch (Exception exception) {
	    		LOGGER.log(Level.WARNING, "unexpected", exception);
	    		return false;
	    	}	    
	    }

	/**
	 * Reached from doImportDcDataFromPreviousYear with the same array: parameters[0] is stripped
	 * of the previous-year marker and, together with the loaded TargetInfo, goes to the
	 * current-year handler with a null import source and null options, so an ImportOption[] at
	 * position 2 is not read.
	 */
	private final Object doImportCompleteDcDataFromPreviousYear(Object[] parameters) throws Exception {
		String s;
		LOGGER.info("Internal tool started: doImportCompleteDcDataFromPreviousYear.");
		if (parameters.length < 2)
			LOGGER.log(Level.WARNING, "Unexpected.", new Exception(
					"Incorret number of parameters."));
		byte[] importBytes = FileCopier.readAll((InputStream) parameters[0]);
		s = getSniffSample(importBytes);
		if (s.startsWith("FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_DC:FOREIGN_CONTENT")) {
			importBytes = ByteArrays.copyRange(importBytes,
					"FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_DC:FOREIGN_CONTENT".length(), importBytes.length);
			if (importBytes.length == 0) {
				s = TextResources.getText("Framework", "Message.IncorrectImportFromPreviousYear.text");
				LOGGER.severe(s);
				throw new Exception("failed to create new tax declaration");
			}
		} 
		TargetInfo targetInfoPropertyBag = new TargetInfo();
		if (parameters[1] instanceof PropertyBag)
			targetInfoPropertyBag.load((PropertyBag) parameters[1]);
		handleCurrentYearImportDc(importBytes, null, targetInfoPropertyBag,
				null);
		return getMainModule().getDeclarationService().toResult(getMainModule().getCurrentDeclaration());
	}

	/**
	 * Reached from doReimportDcDataFromPreviousYear with the same array: the bundle at position 0
	 * stays raw, only the data at position 1 is stripped and wrapped as the import source, and
	 * null replaces any options at position 3.
	 */
	private final Object doReimportCompleteDcDataFromPreviousYear(Object[] parameters) throws Exception {
		String s;
		LOGGER.info("Internal tool started: doReimportCompleteDcDataFromPreviousYear.");
		if (parameters.length < 3)
			LOGGER.log(Level.WARNING, "Unexpected.", new Exception(
					"Incorret number of parameters."));
		byte[] previousImportBundle = FileCopier.readAll((InputStream) parameters[0]);
		byte[] importBytes = FileCopier.readAll((InputStream) parameters[1]);
		s = getSniffSample(importBytes);
		if (s.startsWith("FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_DC:FOREIGN_CONTENT")) {
			importBytes = ByteArrays.copyRange(importBytes,
					"FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_DC:FOREIGN_CONTENT".length(), importBytes.length);
			if (importBytes.length == 0) {
				s = TextResources.getText("Framework", "Message.IncorrectImportFromPreviousYear.text");
				LOGGER.severe(s);
				throw new Exception("failed to create new tax declaration");
			}
		} 
		TargetInfo targetInfoPropertyBag = new TargetInfo();
		if (parameters[2] instanceof PropertyBag)
			targetInfoPropertyBag.load((PropertyBag) parameters[2]);
		// Uses the current-year handler rather than handlePreviousYearImportDc, with the
		// previous-year bundle as its first argument.
		handleCurrentYearImportDc(previousImportBundle,
				ImportSourceFactory.create(getContext(), importBytes, false)
				, targetInfoPropertyBag, null);
		return getMainModule().getDeclarationService().toResult(getMainModule().getCurrentDeclaration());
	}

}
