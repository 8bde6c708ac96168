/*
 * Gathers the main window's commands in one property change listener that works on a shared
 * instance context. The commands load and validate tax data, clean up after a print or a cancel,
 * print, export PDF files, change the view and zoom, and open dialogs and web pages. Most print
 * commands first call determinePrintMode, which runs the print checks and returns Print,
 * PrintWithWatermark or DoNotPrint. They then build a ReceiptDialog from the chosen print dialog's
 * settings through createPrintJob. Many commands defer their work with SwingUtilities.invokeLater,
 * so it runs after the current event on the event dispatch thread. The constructor sets the
 * context and dispose clears it, and every instance method that reaches the main module or frame
 * goes through it.
 */
package com.beltavia.app.tool;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import unnamed.AbstractDialog;
import unnamed.AbstractModule;
import unnamed.AbstractOriginalsDialog;
import unnamed.AbstractPageDialog;
import unnamed.AbstractPrintDialog;
import unnamed.AbstractPrinterSetupDialog;
import unnamed.AbstractPrinterConfigDialog;
import unnamed.AbstractTaxData;
import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.ConfirmDialog;
import unnamed.DocumentSelection;
import unnamed.DuplexPrinterSetupDialog;
import unnamed.ExportDialog;
import unnamed.InlineCalculator;
import unnamed.LegacyOptionsDialog;
import unnamed.LegacySettingsDialog;
import unnamed.LocaleResources;
import unnamed.MainFrame;
import unnamed.OptionsDialog;
import unnamed.OriginalsDialogLegacy;
import unnamed.OriginalsDialogModern;
import unnamed.PageDialogLegacy;
import unnamed.PageDialogModern;
import unnamed.PageSetupDialog;
import unnamed.PageSetupModel;
import unnamed.PrintAttributes;
import unnamed.PrintDialogLegacy;
import unnamed.PrintDialogModern;
import unnamed.PrintSet;
import unnamed.PrintSettings;
import unnamed.PrintUnit;
import unnamed.PrinterSetupDialogLegacy;
import unnamed.PrinterSetupDialogModern;
import unnamed.ProfileDialog;
import unnamed.StringPropertyBag;
import unnamed.ReceiptDialog;
import unnamed.RenderContext;
import unnamed.NumberRoundingMode;
import unnamed.SelectionDialog;
import unnamed.SettingsDialog;
import unnamed.SimplePrinterSetupDialog;
import unnamed.StartupDialog;
import unnamed.StatusDisplay;
import unnamed.StringUtils;
import unnamed.SteType;
import unnamed.SummaryDialog;
import unnamed.TaxChecker;
import unnamed.TaxDataFactory;
import unnamed.TextDialogLegacy;
import unnamed.TextDialogModern;
import unnamed.ValidatedTaxData;
import unnamed.WindowTask;

/**
 * Action collection for the main window.
 */
public final class MainWindowActions implements ContextAware, PropertyChangeListener {

	static final Logger LOG = Logger.getLogger(MainWindowActions.class.getName());

	/**
	 * Shared instance context, set by the constructor and set to null by dispose; getMainModule,
	 * getMainFrame and getContext all read it.
	 */
	private InstanceContext context;
	/**
	 * Page opened by openPendingPage; it is set through setPageName and read only when the
	 * deferred task runs.
	 */
	String pageName;
	/**
	 * Target that openInlineCalculator reuses while it reports itself available; setFocusTarget
	 * sets it and dispose clears it.
	 */
	private FocusTarget focusTarget;

	public MainWindowActions(InstanceContext context) {
		super();
		this.context = context;

		// Registers for the "show_main_page" property, so propertyChange shows the main page
		// whenever the module fires it.
		getContext().getMainModule().addPropertyListener("show_main_page", this);
	}

	final ToolContext getMainModule() {
		return context.getMainModule();
	}

	final MainFrame getMainFrame() {
		return context.getMainFrame();
	}

	/**
	 * In modern UI this first runs a soft count check of tax declarations. In main window mode,
	 * with the module already startup-ready, it then runs the common cleanup. Document loading is
	 * queued last, so it runs after the current event, and its result is ignored.
	 */
	public void runStartup() {
		if (AppContext.getInstance().isModernUi()) {
			getContext().getStartupClass().doTaxDeclarationsCountSoftCheck();
		}

		if (AppContext.getInstance().isMainWindowMode() && getMainModule().isStartupReady()) {
			cleanUpAfterPrint();
		}

		// execute delayed
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				prepareDocument();
			}
		});
	}

	/**
	 * Creates tax data through TaxDataFactory, passing the app's dummy data flag, then takes it
	 * through load, module validation, feature support and, for ValidatedTaxData, its own
	 * validation. The first step that fails runs cleanUpAfterPrint and returns false. Failures
	 * after the feature check starts also close the tax data, while a failed load or module
	 * validation does not close it.
	 */
	public boolean prepareDocument() {
		AbstractTaxData tax = TaxDataFactory.instantiateTaxData(AppContext.getInstance().isDummyTaxData(), getContext());
		// A null result ends here with only a logged warning; no cleanup runs.
		if (tax == null) {
			LOG.log(Level.WARNING, "Unable to create dummy tax data.");
			return false;
		}

		if (!getMainModule().loadTaxData(tax)) {
			cleanUpAfterPrint();
			return false;
		}

		if (!getMainModule().validateTaxData()) {
			cleanUpAfterPrint();
			return false;
		}

		if (!getMainModule().getCurrentTaxData().supportsFeature()) {
			getMainModule().closeTaxData();
			cleanUpAfterPrint();
			return false;
		}

		if (getMainModule().getCurrentTaxData() instanceof ValidatedTaxData) {
			ValidatedTaxData tvd = (ValidatedTaxData) getMainModule().getCurrentTaxData();

			// validate only if the data is not known to be valid
			if (!tvd.isValid()) {
				if (!tvd.validate(AppContext.getInstance().isMainWindowMode(), false, true)) {
					// ok we got errors, leave here
					getMainModule().closeTaxData();
					cleanUpAfterPrint();
					return false;
				}
			}
		}

		// Stays false outside modern UI or when the module has no modern check. Otherwise it is
		// true when partner data is enabled, or else the result of a PartnerCheck run on this
		// instance.
		boolean partnerFlag = false;

		// only modern UI -> partner check
		if (AppContext.getInstance().isModernUi() && getMainModule().isModernCheckAvailable()) {

			if (getMainModule().getCurrentTaxData().isPartnerEnabled()) {
				partnerFlag = true;
			} else {
				PartnerCheck pc = new PartnerCheck(this);
				partnerFlag = pc.check();
			}
		}

		// Preparation is finished before the flag is stored, so the check request is set on a
		// fully prepared module.
		getMainModule().finishPreparation();
		getMainModule().setCheckRequested(partnerFlag);
		return true;
	}

	/**
	 * Variant for a new document. It sets the type and year instead of loading data, marks the app
	 * dirty once module validation passes, passes the id into validation, and ends with a display
	 * update rather than a partner check flag.
	 */
	public boolean prepareNewDocument(SteType taxType, int taxYear, String id) {

		getMainModule().setTaxTypeAndIndex(taxType, taxYear);

		if (!getMainModule().validateTaxData()) {
			cleanUpAfterPrint();
			return false;
		}
		// Set before the feature check, so a document rejected below still leaves the dirty flag
		// set.
		AppContext.getInstance().setDirty(true);
		if (!getMainModule().getCurrentTaxData().supportsFeature()) {
			getMainModule().closeTaxData();
			cleanUpAfterPrint();
			return false;
		}

		if (getMainModule().getCurrentTaxData() instanceof ValidatedTaxData) {
			ValidatedTaxData tvd = (ValidatedTaxData) getMainModule().getCurrentTaxData();

			// validate only if the data is not known to be valid
			if (!tvd.isValid()) {
				if (!tvd.validate(AppContext.getInstance().isMainWindowMode(), false, true, id)) {
					// ok we got errors, leave here
					getMainModule().closeTaxData();
					cleanUpAfterPrint();
					return false;
				}
			}
		}

		getMainModule().finishPreparation();
		getMainModule().updateDisplay();
		return true;
	}

	/**
	 * Repeats the modern UI soft check, then rebuilds the print view later on the event dispatch
	 * thread.
	 */
	public void refreshData() {

		if (AppContext.getInstance().isModernUi()) {
			getContext().getStartupClass().doTaxDeclarationsCountSoftCheck();
		}

		// execute delayed
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				getMainModule().rebuildPrintView();
			}
		});
	}

	void resetView() {
		getMainModule().recalcLayout();
	}

	void cancelEdit() {
		getMainModule().discardChanges();
	}

	/**
	 * Common cleanup after tax declaration prints out report or was canceled.
	 */
	void cleanUpAfterPrint() {
		// Pending tax check errors are shown first, and only when tax checking is enabled.
		if (AppContext.getInstance().isTaxCheckEnabled()) {
			if (getTaxChecker().hasErrors()) {
				getTaxChecker().showErrors();
			}
		}
		// Attachments are disabled only when the feature exists, it is active and the manager is
		// enabled at that moment.
		if (AppContext.getInstance().isAttachmentsFeature() && AppContext.getInstance().isAttachmentsActive()
				&& getContext().getAttachmentsManager().isEnabled()) {
			getContext().getAttachmentsManager().disable();
		}

		// In main window mode, a document with pending changes is saved and closed, and the status
		// display is reset; without pending changes nothing is closed. Outside that mode the
		// window is minimized instead.
		if (AppContext.getInstance().isMainWindowMode()) {
			if (getMainFrame().hasPendingChanges()) {
				// save this one and close
				getMainModule().saveDocument();
				getMainFrame().closeCurrentDocument();
				resetStatus();
			}
		} else {
			minimize();
		}
	}

	//
	// Control actions
	//
	void noOpStart() {
		// nothing to do
	}

	void resetStatus() {
		StatusDisplay.reset();
	}

	//
	// Tax checker actions
	//
	final TaxChecker getTaxChecker() {
		return getContext().getTaxChecker();
	}

	//
	// Print actions
	//
	private PrintDecision determinePrintMode() {

		// The module-wide check runs first, even when printing turns out to be blocked.
		getMainModule().checkAllModules();

		try {
			// Starts as Print and can become PrintWithWatermark only through the legacy option box
			// below.
			PrintDecision rc = PrintDecision.Print;

			//stop here if the print should be blocked
			if (AppSettings.getInstance().isPrintingBlocked()) {
				MessageBox.showMessage(LocaleResources.getFallbackString("Framework", "PrintingBlocked.Message.text"));
				return PrintDecision.DoNotPrint;
			}

			// The check block is entered only when checking is enabled and the last result counts
			// at least one error; warnings alone, with zero errors, skip the whole block.
			if (AppContext.getInstance().isTaxCheckEnabled() && (getTaxChecker().getResult().getErrorCount() > 0)) {
				// run the check asynchronously
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						if (!getTaxChecker().hasErrors()) {
							getTaxChecker().runCheck();
						}
					}
				});

				if (getTaxChecker().getResult().hasCriticalErrors() && getTaxChecker().getResult().hasUnresolvedErrors()) {
					String msg = LocaleResources.getFallbackString("Framework", "Message.Print_CheckErrorList.text");

					if (AppContext.getInstance().isModernUi()) {
						MessageBox.showMessage(msg);
						return PrintDecision.DoNotPrint;
					}

					String ok = LocaleResources.getFallbackString("Framework", "BaseDialog.button.close.text");
					String watermark = LocaleResources.getFallbackString("Framework", "Printing.Button.PrintForCustomer.text");

					String[] options = new String[]{ok, watermark};
					// Options are close at index 0 and watermark print at index 1. Index 1 yields
					// PrintWithWatermark, while 0 or any other return ends in DoNotPrint.
					switch (MessageBox.askWithOptions(getMainFrame(), msg, 0, options, options[0], false)) {
						case 1: // print with watermark
							rc = PrintDecision.PrintWithWatermark;
							break;
						default: // cancel
							return PrintDecision.DoNotPrint;
					}

				}
				// Warnings are asked about only while the decision is still plain Print, so a
				// watermark print gets no warning prompt; an answer of 1 cancels.
				if (rc == PrintDecision.Print && getTaxChecker().getResult().hasWarnings()) {
					String msg = LocaleResources.getFallbackString("Framework", "Message.Print_CheckWarningsList.text");

					// allow to print anyway but warn the user
					if (1 == MessageBox.ask(msg, 0)) {
						return PrintDecision.DoNotPrint;
					}
				}
			}

			// query module for result otherwise adapt to our options
			PrintDecision ruling = getMainModule().getCurrentTaxData().adaptResult(rc);
			if (ruling == PrintDecision.DoNotPrint) {
				return PrintDecision.DoNotPrint;
			}

			// Unsaved attachments block only a plain Print ruling. The manager is then enabled and
			// the message shown later on the event dispatch thread.
			if (AppContext.getInstance().isAttachmentsFeature()
					&& AppContext.getInstance().isAttachmentsActive() && (ruling == PrintDecision.Print)) {
				// if unsaved attachments are present we cannot print
				if (getContext().getAttachmentsManager().hasUnsaved()) {
					// execute delayed
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							if (!getContext().getAttachmentsManager().isEnabled()) {
								getContext().getAttachmentsManager().enable();
							}
							MessageBox.showMessage(LocaleResources.getFallbackString("Framework", "Message.Print_CheckAttachments.text"));
						}
					});
					return PrintDecision.DoNotPrint;
				}
			}

			// Pending view edits are flushed before the tax data's final module check. A failed
			// check turns the ruling into DoNotPrint.
			getMainModule().getViewState().flush();

			return getMainModule().getCurrentTaxData().checkAllModules() ? ruling : PrintDecision.DoNotPrint;
		} catch (Throwable x) {
			// Any throwable from the steps above, errors included, is logged and treated as
			// DoNotPrint.
			LOG.log(Level.WARNING, "unexpected", x);
			return PrintDecision.DoNotPrint;
		}

	}

	/**
	 * Prints directly through a ReceiptDialog only for a plain Print decision; PrintWithWatermark
	 * falls into the default branch and prints nothing.
	 */
	void printDocument() {
		switch (determinePrintMode()) {
			case Print:
				new ReceiptDialog(getMainModule().getCurrentTaxData(), getMainModule().getPrintUnit(), true, getMainModule().isDirectPrint()).printDirect(false);
				break;
			case DoNotPrint:
			default:
				// nothing to do
				break;
		}
	}

	void printWithDefault() {
		print(getMainModule().isDirectPrint());
	}

	/**
	 * Runs the same blocked-printing check as determinePrintMode but none of the tax checks. It
	 * then opens the receipt dialog with the given direct flag and skips the header timestamp when
	 * the print unit's settings ask for auto print.
	 */
	void print(boolean direct) {
		//stop here if the print should be blocked
		if (AppSettings.getInstance().isPrintingBlocked()) {
			MessageBox.showMessage(LocaleResources.getFallbackString("Framework", "PrintingBlocked.Message.text"));
			return;
		}
		PrintUnit pu = getMainModule().getPrintUnit();
		final ReceiptDialog rd = new ReceiptDialog(getMainModule().getCurrentTaxData(), pu, true, direct);
		rd.setSkipHeaderTimestamp(pu.getSettings().isAutoPrint());
		rd.display();
	}

	/**
	 * Full print path: checks, an optional modern confirmation, a print dialog chosen by UI mode,
	 * then the first matching output among an applied print set, a PDF file, the modern printSet
	 * call and legacy set printing.
	 */
	void printWithDialog() {

		PrintDecision decision = determinePrintMode();
		switch (decision) {
			case Print:
			case PrintWithWatermark:
				break;
			case DoNotPrint:
			default:
				return;
		}

		// modern UI is able to show an additional confirmation dialog (appears after the print check)
		if (AppContext.getInstance().isModernUi() && AppSettings.getInstance().isConfirmBeforePrint()) {
			ConfirmDialog go = new ConfirmDialog(getMainFrame());
			go.display();
			if (go.isCanceled()) {
				return;
			}
		}

		// show print dialog (different ones for different modes)
		AbstractPrintDialog pod;

		if (AppContext.getInstance().isModernUi()) {
			pod = new PrintDialogModern(getContext());
		} else {
			pod = new PrintDialogLegacy(getContext());
			// Only the legacy dialog resets tax payer mode for a watermark print; the modern
			// dialog is used unchanged.
			if (decision == PrintDecision.PrintWithWatermark) {
				pod.resetTaxPayerMode();
			}
		}

		// execute dialog
		pod.display();

		if (!pod.isCanceled()) {

			// The job is built before the branches, so the dialog's copies, duplex, A3 and
			// timestamp settings apply to every output.
			ReceiptDialog rd = createPrintJob(pod);

			PrintSet ps = pod.getPrintJob();

			if (pod.isPrintRequested()) {
				rd.applyPrintSet(ps);
			} else if (pod.isPdfOutput()) {
				savePdfTo(rd, ps, createPdfFileName(getMainModule().getCurrentTaxData()));
			} else if (AppContext.getInstance().isModernUi()) {

				// modern print to file
				rd.printSet(true, ps);

			} else {
				// legacy
				if (pod.isA3()) {
					// print different sets
					PrintSet[] sets = ps.getSets();
					for (PrintSet part : sets) {
						rd.printSet(false, part);
					}
				} else {
					rd.printSet(false, ps);
				}

			}

		}
	}

	/**
	 * Copies the dialog's settings into a new receipt job. The print settings applied come from
	 * the module, built for the tax payer copy flag, not from the dialog's print job.
	 */
	private ReceiptDialog createPrintJob(AbstractPrintDialog pod) {
		ReceiptDialog rd = new ReceiptDialog(getMainModule().getCurrentTaxData(), true, pod.isDialogEnabled());

		// set from dialog constants
		rd.setTaxPayerCopy(pod.isTaxPayerCopy());

		rd.setSkipHeaderTimestamp(pod.isSkipHeaderTimestamp());

		rd.setWhMovements(pod.isWhMovementsIncluded());

		rd.setCopies(pod.getCopiesCount());
		rd.setDuplex(pod.isDuplex());
		rd.setA3(pod.isA3());
		rd.setRotate180(pod.isRotate180());

		// no timestamp on the tax payer copy
		rd.setTimestampEnabled(AppSettings.getInstance().isTimestampOnPrint() && !pod.isTaxPayerCopy());

		// print settings
		rd.applyPrintSet(getMainModule().buildPrintSettings(pod.isTaxPayerCopy()));

		// An explicit timestamp from the dialog is set only when the dialog enables it,
		// independent of the flag above.
		if (pod.isTimestampEnabled()) {
			rd.setTimestamp(pod.getTimestamp());
		}
		return rd;
	}

	/**
	 * Print path driven by a print dialog that has already been shown. It runs post-processing,
	 * builds the job, applies the dialog, and produces PDF, A3 or normal output. It then hands the
	 * job to an optional custom print processor.
	 */
	public void printJob(AbstractPrintDialog pod) {

		// A post-processing failure is logged, and printing continues.
		try {
			getMainModule().getCurrentTaxData().runPostProcessing();
		} catch (Exception e) {
			LOG.log(Level.WARNING, "unexpected", e);
		}

		final ReceiptDialog rd = createPrintJob(pod);

		rd.applyDialog(pod);

		PrintSet ps = pod.getPrintJob();

		if (pod.isPdfOutput()) {

			savePdfTo(rd, ps, createPdfFileName(getMainModule().getCurrentTaxData()));

		} else if (pod.isA3()) {
			// print different sets
			final PrintSet[] sets = ps.getSets();
			// A null set array falls back to printing the whole set at once.
			if (null != sets) {
				// use a modal task so the dialog waits properly
				new WindowTask(pod) {

					@Override
					protected void execute() {
						// Index 0 and 1 are the front parts and index 2 the back page. The front
						// parts print with position -1 and only when both exist; the back page
						// prints with position 1.
						PrintSet page1 = sets[0];
						PrintSet page2 = sets[1];

						PrintSet pageback = sets[2];

						if ((page1 != null) && (page2 != null)) {
							// front page: 1 + 2

							PrintSettings.getInstance().setOptions(rd.getOptions());
							rd.printSetAt(false, page1, -1);

							PrintSettings.getInstance().setOptions(rd.getOptions());
							rd.setA3(false);
							PrintSettings.getInstance().setOptions(rd.getOptions());
							rd.printSetAt(false, page2, -1);
						}

						if (pageback != null) {
							// back page
							PrintSettings.getInstance().setOptions(rd.getOptions());
							rd.printSetAt(false, pageback, 1);
						}

						// PrintSettings is disabled only after the last part, so every part above
						// prints with it enabled.
						PrintSettings.getInstance().setEnabled(false);
					}

				}.start();
			} else {
				rd.printSet(false, ps);
			}
		} else {
			rd.printSet(false, ps);
		}

		// The custom processor runs after the normal output in every branch; without a handle
		// nothing more happens.
		ProcessorHandle handle = getMainModule().getCustomPrintHandler();
		if (handle != null) {
			CustomPrintProcessor processor = null;
			try {
				processor = handle.createProcessor();
				if (processor.canProcess(getMainFrame(), ps, pod.isTaxPayerCopy())) {
					if (pod.isPdfOutput()) {
						processor.setPdfMode(true);
						// In PDF mode the processor gets its own save dialog, defaulting to its
						// output path followed by the generated name. Cancelling returns, but the
						// finally block still releases the processor.
						File file = chooseSaveFile(pod, processor.getOutputPath() + createPdfFileName(getMainModule().getCurrentTaxData()));
						if (null == file) {
							return;
						}
						processor.setOutputFile(file.getAbsolutePath());
					}
					processor.process(rd);
				}
			} catch (Exception x) {
				LOG.log(Level.WARNING, "unexpected. ICustomPrintProcessor failed", x);
			} finally {
				// Released whenever one was created, also after canProcess or process throws.
				if (processor != null) {
					processor.release();
				}
			}
		}
	}

	/**
	 * Joins code, optional sub code and then either client id and period code or the short name
	 * with underscores; without a code, the Feedback default name is used. Example: code A, sub
	 * code B and short name X:Y give A_B_X-Y.pdf.
	 */
	public static String createPdfFileName(final AbstractTaxData atd) {
		String ln = Feedback.getInstance().getDefaultFileName();
		{
			String code = atd.getCode();
			String sc = atd.getSubCode();
			if ((code != null) && (code.length() > 0)) {
				String st = code;
				if ((sc != null) && (sc.length() > 0)) {
					st += '_' + sc;
				}
				//try to compose a long name otherwise go back to short one
				if (AppContext.getInstance().hasExtendedNaming()) {
					ln = st + '_' + AppContext.getInstance().getClientId() + '_' + AppContext.getInstance().getPeriodCode();
				} else {
					ln = st + '_' + AppContext.getInstance().getShortName();
				}
			}
		}

		// sanitize must be done after fall back as well
		String replacement = "-";
		// Backslash, slash, colon, star, question mark, quote, less than, greater than and pipe
		// are each replaced by a dash. The string is used as a plain character list, not as a
		// regular expression.
		String regex = "\\/:*?\"<>|";
		StringBuilder sanitizedName = new StringBuilder();
		CharSequence charSequence = regex;
		for (char currentChar : ln.toCharArray()) {
			if (charSequence.toString().indexOf(currentChar) != -1) {
				sanitizedName.append(replacement);
			} else {
				sanitizedName.append(currentChar);
			}
		}

		ln = sanitizedName.toString();

		// The extension is added after sanitizing, so its dot is never replaced.
		return ln + ".pdf";
	}

	/**
	 * A cancelled chooser or a declined overwrite yields null, and then nothing is written.
	 */
	private void savePdfTo(ReceiptDialog rd, PrintSet ps, String defaultName) {
		//--------------------------------
		// PDF print asks for file name
		//--------------------------------
		File f = chooseSaveFile(getContext().getMainFrame(), defaultName);
		if (f == null) {
			return; // user aborted file chooser
		}

		// set filename from dialog
		rd.printToFile(f.getAbsolutePath(), ps);
	}

	/**
	 * Returns true for a file that doesn't exist; otherwise it asks, with the path inserted, and
	 * returns true only for answer 0.
	 */
	public static boolean confirmOverwrite(File file) {
		if (file.exists()) {
			String msg = LocaleResources.getBundleString("Framework", "Message.FileAlreadyExists.text");
			// Splits at %s to insert the path, so "File %s exists" becomes "File ", then the path,
			// then " exists". A message with %s at its very end, none at all, or two of them does
			// not give exactly two parts and is shown unchanged.
			String[] parts = msg.split("%s");
			if ((parts != null) && (parts.length == 2)) {
				msg = parts[0] + file.getAbsolutePath() + parts[1];
			}
			return MessageBox.ask(msg, 0) == 0;
		}
		return true;
	}

	/**
	 * Complete a file name by adding a common extension if required.
	 */
	public static File resolveFileName(File file, String extension) {
		// update file name when required
		String f = file.getAbsolutePath();
		// Works on the absolute path. Example: report with .pdf becomes report.pdf, while
		// report.pdf stays as it is.
		if (!StringUtils.endsWith(f, extension)) {
			f = f + extension;
		}
		return new File(f);
	}

	/**
	 * Opens the originals dialog only for a plain Print decision. In legacy mode, a module that
	 * blocks originals gets a message instead.
	 */
	void printRange() {
		switch (determinePrintMode()) {
			case Print:
				AbstractOriginalsDialog pod;
				if (AppContext.getInstance().isModernUi()) {
					pod = new OriginalsDialogModern(getContext());
				} else {
					if (getMainModule().isOriginalsBlocked()) {
						MessageBox.showMessage(LocaleResources.getBundleString("Framework", "Message.printOnOriginals.notAllowed.text"));
						return;
					}
					pod = new OriginalsDialogLegacy(getContext());
				}
				pod.display();
				break;
			case PrintWithWatermark:
			case DoNotPrint:
			default:
				return;
		}
	}

	/**
	 * Same flow as printRange, but passes true to the originals dialog constructor.
	 */
	void printCopiesDialog() {
		switch (determinePrintMode()) {
			case Print:
				AbstractOriginalsDialog pod;
				if (AppContext.getInstance().isModernUi()) {
					pod = new OriginalsDialogModern(getContext(), true);
				} else {
					if (getMainModule().isOriginalsBlocked()) {
						MessageBox.showMessage(LocaleResources.getBundleString("Framework", "Message.printOnOriginals.notAllowed.text"));
						return;
					}
					pod = new OriginalsDialogLegacy(getContext(), true);
				}
				pod.display();
				break;
			case PrintWithWatermark:
			case DoNotPrint:
			default:
				return;
		}
	}

	/**
	 * Shows the printer setup dialog for the current UI mode with a new RenderContext.
	 */
	void showFindDialog() {
		AbstractPrinterSetupDialog setupDialog;

		RenderContext rc = new RenderContext(getContext());
		if (AppContext.getInstance().isModernUi()) {
			setupDialog = new PrinterSetupDialogModern(getContext().getMainFrame(), rc);
		} else {
			setupDialog = new PrinterSetupDialogLegacy(getContext().getMainFrame(), rc);
		}

		setupDialog.display();
	}

	void showOptionsDialog() {
		PageSetupModel model = new PageSetupModel(getContext());

		PageSetupDialog d = new PageSetupDialog(getContext().getMainFrame(), model);
		d.display();
	}

	void resetDocument() {
		getMainModule().openNewDialog();
	}

	void minimize() {
		getMainFrame().minimizeWindow();
	}

	void openSettings() {
		if (AppContext.getInstance().isModernUi()) {
			new SettingsDialog(getContext(), /*forMainView*/false).display();
		} else {
			new LegacySettingsDialog(getContext(), /*forMainView*/false).display();
		}
	}

	void openPreferences() {
		if (AppContext.getInstance().isModernUi()) {
			new OptionsDialog(getContext()).display();
		} else {
			new LegacyOptionsDialog(getContext()).display();
		}
	}

	void noOpStop() {
	}

	public void showFullPage() {
		getMainModule().setViewMode((byte) 1);
	}

	public void showFacingPages() {
		getMainModule().setViewMode((byte) 2);
	}

	void zoomToWidth() {
		getContext().getZoom().setZoomMode((byte) 2);
	}

	void zoomToPage() {
		getContext().getZoom().setZoomMode((byte) 3);
	}

	public void resetZoomCenter() {
		getContext().getZoom().setZoomMode((byte) 0);
		// center view
		getContext().getZoom().centerView();

	}

	public void resetZoomAndFit() {
		getContext().getZoom().setZoomMode((byte) 0);
		getContext().getZoom().resetZoom();

	}

	/**
	 * The message appears later on the event dispatch thread, so the calling action returns first.
	 */
	public void showToBeDoneMessage() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				MessageBox.showMessage(LocaleResources.getBundleString("Framework", "Message.ToBeDone.text"));
			}
		});
	}

	public void openModuleInfo() {
		getMainModule().showModuleInfo();
	}

	/**
	 * The URL comes from the Framework bundle; when UrlOpener reports it unavailable, a not-ready
	 * message is shown instead.
	 */
	public void openKurslisteUrl() {
		String url = LocaleResources.getBundleString("Framework", "kurslisteURL.path");
		if (UrlOpener.isAvailable(url)) {
			UrlOpener.open(url);
		} else {
			MessageBox.showMessage(LocaleResources.getBundleString("Framework", "Kursliste.NotReady.text"));
		}
	}

	/**
	 * The pro version with declaration type FR, NE or SO opens the pro support page; every other
	 * case, including a non-pro version, opens the general one.
	 */
	public void openSupportUrl() {
		if (AppContext.getInstance().isProVersion()) {
			switch (getMainModule().getCurrentTaxData().getDeclarationType()) {
				case FR:
				case NE:
				case SO:
					UrlOpener.open(LocaleResources.getLanguageString("Resource", "supportURLPro.path"));
					return;
				default:
					break;
			}
		}
		UrlOpener.open(LocaleResources.getLanguageString("Resource", "supportURL.path"));
	}

	public void openWizard() {
		new WizardDialog(getContext()).show();
	}

	/**
	 * Any failure to open the log file is shown as an error dialog over the main frame.
	 */
	public void openLogFile() {
		try {
			UrlOpener.open(AppContext.getInstance().getLogFilePath());
		} catch (Throwable x) {
			MessageBox.showError(getMainFrame(), "failed to show log file", x, true);
		}
	}

	public void openFeedbackUrl() {
		UrlOpener.open(LocaleResources.getLanguageString("Resource", "feedbackURL.path"));
	}

	public void openTaxOfficeUrl() {
		UrlOpener.open(LocaleResources.getLanguageString("Resource", "steueramtURL.path"));
	}

	/**
	 * Starts from the Feedback homepage URL and appends the module's suffix only when the module
	 * has one and it is not empty.
	 */
	public void openHomepageUrl() {
		String url = Feedback.getInstance().getHomepageUrl();

		// append the URL suffix if available
		if (getMainModule().hasHomepageSuffix()) {
			String suffix = getMainModule().getHomepageInfo().getUrlExtension();
			if (StringUtils.isNotEmpty(suffix)) {
				url += suffix;
			}
		}

		UrlOpener.open(url);
	}

	/**
	 * Replaces the open document. It closes the current one in main window mode, loads through
	 * prepareDocument, then selects the selection's name even when loading failed.
	 */
	public void applyCurrentFile() {
		// close current if required
		if (AppContext.getInstance().isMainWindowMode()) {
			getMainFrame().closeCurrentDocument();
		}

		// load new document; a failed one leaves none open, and the status bar names no file
		if (!prepareDocument() && !getMainModule().isStartupReady()) {
			resetStatus();
		}

		// select new document
		String docName = getMainModule().getSelection().getName();
		getMainModule().selectDocument(docName);
	}

	/**
	 * Acts only while a document is selected: it reselects it by name and refreshes the data.
	 */
	public void reloadIfChanged() {
		DocumentSelection selection = getMainModule().getSelection();
		if (selection.isSelected()) {
			getMainModule().selectDocument(selection.getName());
			refreshData();
		}
	}

	public void noOpSelect() {
	}

	public void noOpDeselect() {
	}

	public void noOpRefresh() {
	}

	public void noOpClose() {
	}

	public void printWithOptions() {
		getMainModule().printAll();
	}

	public void openSettingsDialog() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				getMainModule().openWizardView();
			}
		});
	}

	public void refreshDisplay() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				getMainModule().showPreview();
			}
		});
	}

	public void notImplementedAction() {
		LOG.log(Level.WARNING, "not implemented!");
	}

	public void openExtraView() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				getMainModule().showExtraView();
			}
		});
	}

	public void openAlternateView() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				getMainModule().showAlternateView();
			}
		});
	}

	/**
	 * Delegates to openSettingsDialog, which opens the module's wizard view later.
	 */
	public void refreshInfoPanel() {
		openSettingsDialog();
	}

	public void notImplementedCommand() {
		LOG.log(Level.WARNING, "not implemented!");
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// The name is compared ignoring case, so any casing of show_main_page shows the main page.
		if (evt.getPropertyName().equalsIgnoreCase("show_main_page")) {
			getMainFrame().showMainPage();
		}
	}

	public void resetContextMessagesLater() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				getMainModule().resetContextMessages();
			}
		});
	}

	public void showCalculationView() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				getMainModule().showCalculation();
			}
		});
	}

	public void showStartupDialogReadOnly() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {

				StartupDialog startup = new StartupDialog(getContext(), AppContext.getInstance().getStartupPage(), false);
				startup.open(false);

			}
		});
	}

	public void showStartupDialogEditable() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {

				StartupDialog startup = new StartupDialog(getContext(), AppContext.getInstance().getStartupPage(), true);
				startup.open(false);

			}
		});
	}

	public void openOverview() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				getMainModule().openOverviewDialog();
			}
		});
	}

	public void openTaxRecord() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				getMainModule().openTaxRecordView();
			}
		});
	}

	public void openTaxSummary() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				getMainModule().openTaxSummaryView();
			}
		});
	}

	/**
	 * Clears the module's modified flag later on the event dispatch thread.
	 */
	public void hideMenus() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				getMainModule().setModified(false);

			}
		});
	}

	public void showDocumentInfo() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {

				AbstractDialog d;
				// Title and message are read from the caption info when the task runs, not when it
				// is queued.
				String title = getMainModule().getCaptionInfo().getTitle();
				String msg = getMainModule().getCaptionInfo().getMessage();

				if (AppContext.getInstance().isModernUi()) {
					d = new TextDialogModern(getMainFrame(), title, msg);
				} else {
					d = new TextDialogLegacy(getMainFrame(), title, msg);
				}
				d.display();
			}
		});
	}

	@Override
	public void dispose() {
		// After this, getContext returns null and the focus target is gone, so the main module and
		// frame can no longer be reached through this instance.
		focusTarget = null;
		context = null;
	}

	/**
	 * Shows existing errors if there are any, otherwise starts a new check; either happens later
	 * on the event dispatch thread.
	 */
	public void checkTaxErrors() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// show tax check results
				if (getTaxChecker().hasErrors()) {
					getTaxChecker().showErrors();
				} else {
					getTaxChecker().runCheck();
				}
			}
		});
	}

	/**
	 * Starts in the remembered PDF folder, or in the chooser's default directory when none is
	 * stored, preselects the default name and offers only the PDF filter. Returns null on cancel
	 * or a declined overwrite; on success it remembers the chosen file's folder.
	 */
	public static File chooseSaveFile(Component parent, String defaultName) {
		PdfFileFilter filter = new PdfFileFilter();

		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setCurrentDirectory(getPdfFolder());
		fileChooser.setSelectedFile(new File(defaultName));
		fileChooser.setAcceptAllFileFilterUsed(false);
		fileChooser.addChoosableFileFilter(filter);
		fileChooser.setFileFilter(filter);
		if (fileChooser.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) {
			return null; // user aborted file chooser
		}
		// The extension is added before the overwrite check, so the check covers the file that
		// will actually be written.
		File f = resolveFileName(fileChooser.getSelectedFile(), ".pdf");

		if (confirmOverwrite(f)) {
			// updateSettings
			MainWindowActions.rememberPdfFolder(f);
		} else {
			return null;
		}

		return f;
	}

	public void cleanUp() {
		// what is being typed is ended first, as saving does, so it counts
		getMainModule().getViewState().flush();
		cleanUpAfterPrint();
	}

	public void openToolsView() {
		getMainModule().showToolsView();
	}

	public void openNotesView() {
		getMainModule().showNotesView();
	}

	public void openAssistant() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				getMainModule().openAssistantDialog();
			}
		});
	}

	/**
	 * Flips the attachments manager between enabled and disabled later on the event dispatch
	 * thread.
	 */
	public void toggleAttachments() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (!getContext().getAttachmentsManager().isEnabled()) {
					getContext().getAttachmentsManager().enable();
				} else {
					getContext().getAttachmentsManager().disable();
				}
			}
		});
	}

	public void importTaxFile() {
		// what is being typed is ended first, so the page's editors don't write it over the file's values
		getMainModule().getViewState().flush();
		// open chooser
		JFileChooser fc = new JFileChooser();
		fc.setDialogType(JFileChooser.OPEN_DIALOG);
		fc.setAcceptAllFileFilterUsed(true);
		// All files stay selectable next to the XML filter, and only files, not folders, can be
		// picked.
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// set filter
		fc.setFileFilter(new XmlFileFilter());
		if (fc.showOpenDialog(getContext().getMainFrame()) != JFileChooser.APPROVE_OPTION) {
			return;
		}

		// The chosen file's absolute path goes to the tax data's onMessage; a cancelled chooser
		// leaves the data untouched.
		getMainModule().getCurrentTaxData().onMessage(fc.getSelectedFile().getAbsolutePath());

	}

	public void exportData() {
		getMainModule().getCurrentTaxData().onReset();
	}

	public void createTestData(ActionEvent event) {
		try {
			getMainModule().createTestData();
		} catch (Exception x) {
			// The failure is shown over the event source, which must be a Component for this cast.
			MessageBox.showError((Component) event.getSource(), "failed to create test data", x, true);
		}
	}

	public void editProfile(ActionEvent event) {
		ProfileDialog dialog = new ProfileDialog(getMainFrame(), getMainModule().getProfileManager().getCurrentProfile());
		dialog.display();
		// A cancelled dialog changes nothing. Otherwise the selected profile is chosen, or the
		// profile is reset when nothing is selected.
		if (!dialog.isCanceled()) {
			if (dialog.hasSelection()) {
				getMainModule().getProfileManager().selectProfile(dialog.getSelectedProfile());
			} else {
				getMainModule().getProfileManager().resetProfile();
			}
		}
	}

	public void showSummaryDialog() {
		new SummaryDialog(getMainModule().getContext(), getMainModule().getCurrentTaxData().createDipView()).setVisible(true);
	}

	public void openReviewView() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				getMainModule().openReviewDialog();
			}
		});
	}

	public void openPendingPage() {
		// Nothing is queued unless StringUtils.isNotEmpty accepts pageName. The field is read when
		// the task runs, so a setPageName call before then changes the page that opens.
		if (StringUtils.isNotEmpty(pageName)) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					getMainModule().openPage(pageName);
				}
			});
		}
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	/**
	 * Shows the main printer dialog; always opened on the event dispatch thread.
	 */
	public void showMainDialog() {
		// On the event dispatch thread the dialog is built and shown directly. From any other
		// thread the method calls itself through invokeAndWait, so the caller waits for that call,
		// and an interruption or a failure inside is only logged.
		if (SwingUtilities.isEventDispatchThread()) {
			AbstractPrinterConfigDialog setupDialog;

			RenderContext rc = new RenderContext(getContext());
			if (AppContext.getInstance().isModernUi()) {
				setupDialog = new DuplexPrinterSetupDialog(getContext().getMainFrame(), rc);
			} else {
				setupDialog = new SimplePrinterSetupDialog(getContext().getMainFrame(), rc);
			}

			setupDialog.display();
		} else {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						showMainDialog();
					}

				});
			} catch (Exception ex) {
				LOG.log(Level.WARNING, "unexpected", ex);
			}
		}
	}

	/**
	 * Needs a plain Print decision. It reads every choice before closing the selection dialog,
	 * optionally walks one page dialog per record, then prints in a WindowTask.
	 */
	void printWithOriginalsDialog() {

		// check print conditions
		switch (determinePrintMode()) {
			case Print:
				break;
			case PrintWithWatermark:
			case DoNotPrint:
			default:
				return;
		}

		SelectionDialog dialog = new SelectionDialog(getContext());
		dialog.display();

		if (dialog.isCanceled()) {
			return;
		}

		// A first-option selection adds a second printAttributes pass with true, plus a direct
		// print of the print set when one exists.
		final boolean isCollated = dialog.isFirstSelected();
		boolean perRecord = dialog.isSplitByRecord();

		final RenderContext rc = dialog.getRenderContext();
		final PrintAttributes[] pas = dialog.getAttributes();

		final PrintSet ps = dialog.getPrintSet();
		dialog.close();

		final ReceiptDialog pr = new ReceiptDialog(getMainModule().getCurrentTaxData(), false, true);

		//-------------------------
		// individual page dialogs per record
		//-------------------------
		if (perRecord) {
			// Shows one page dialog per count of each attribute, numbered from 1. Example: counts
			// 2 and 1 give dialogs numbered 1, 2, then 1, and cancelling any of them stops before
			// anything prints.
			for (PrintAttributes pa : pas) {
				String title = pa.getTitle();
				String subtitle = pa.getSubtitle();

				for (int i = 0; i < pa.getCount(); i++) {

					AbstractPageDialog updater;
					if (AppContext.getInstance().isModernUi()) {
						updater = new PageDialogModern(getContext().getMainFrame(), rc, title, subtitle, i + 1);
					} else {
						updater = new PageDialogLegacy(getContext().getMainFrame(), rc, title, subtitle, i + 1);
					}

					updater.display();
					if (updater.isCanceled()) {
						return;
					}
				}
			}
		}

		//--------------------------------------
		// print job
		//--------------------------------------
		new WindowTask(getContext().getMainFrame()) {
			@Override
			protected void execute() {
				pr.printAttributes(rc, pas, false);

				if (isCollated) {
					pr.printAttributes(rc, pas, true);

					if (ps != null) {
						new ReceiptDialog(getMainModule().getCurrentTaxData(), true, true).printDirectSet(ps);
					}
				}
			}

		}.start();
	}

	public void openNavigator() {
		getMainModule().openNavigatorView();
	}

	public void openIndexView() {
		getMainModule().openIndexView();
	}

	public void showTaxExport(ActionEvent e) {
		ExportDialog ed = new ExportDialog();
		ed.showFor(getMainModule().getCurrentTaxData());
	}

	public void openInlineCalculator() {
		// either get existing or create new one
		if ((focusTarget != null) && !focusTarget.isUnavailable()) {
			focusTarget.activate();
			if (focusTarget instanceof JComponent) {
				((JComponent) focusTarget).requestFocusInWindow();
			}
		} else {
			InlineCalculator calc = getContext().getInlineCalulator(NumberRoundingMode.NOT_ROUND.getValue(), "");
			calc.setPersistent(true);
			calc.display();
			calc.dispose();
		}
	}

	public void setFocusTarget(FocusTarget focusTarget) {
		this.focusTarget = focusTarget;
	}

	public void exportImportInfo(ActionEvent e) {
		// Writes import_info.xml into the UPD_META folder under the data directory, creating the
		// folder first. Success shows the file path, and any exception shows an error dialog.
		AbstractModule m = context.getMainModule().getCurrentTaxData().getTaxDataFactory();
		try {
			File dir = new File(AppContext.getInstance().getDataDirectory(), "UPD_META");
			dir.mkdirs();
			File file = new File(dir, "import_info.xml");
			m.exportTo(file, AppContext.getInstance().getShortName());
			MessageBox.info("File has been successfully created.\n" + file.getAbsolutePath());
		} catch (Exception x) {
			MessageBox.showError(context.getMainFrame(), "Failed to create file.", x, true);
		}
	}

	public void addCollectorListener(Action action) {
		// The queued task executes the module's commands whenever the event collector runs it.
		getContext().getEventCollector().add(new Runnable() {
			@Override
			public void run() {
				getMainModule().getCommands().execute();
			}
		});

	}

	public void showTaxDialog() {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				// When the collector runs it, this task starts a WindowTask over the main frame
				// that refreshes the tax data.
				new WindowTask(getContext().getMainFrame()) {

					@Override
					protected void execute() {
						getMainModule().getCurrentTaxData().onRefresh();
					}

				}.start();

			}
		};
		getContext().getEventCollector().add(r);
	}

	public void openChecklist() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				getMainModule().openChecklistDialog();
			}
		});
	}

	public void hideWelcomeDialog() {
		// shut down the current welcome dialog
		WelcomeDialogProvider p = getContext().getWelcomeDialogProvider();
		if (p != null) {
			p.setEnabled(false);
		}
		// and for the next starts, through the note's own "skip" setting
		Feedback.getPreferences().putBoolean("state.skip_welcome_note", true);
		Feedback.flushPreferences();
	}

	/**
	 * Clears skip choices stored as the text false, in any case, by setting them to null, and
	 * counts them across both bags.
	 */
	public void resetSkippedMessages() {
		try {
			int rc = 0;
			StringPropertyBag setting;
			String value;

			// individual settings in document
			setting = getMainModule().getCurrentTaxData().getDocumentModel().getMetadata();
			if (setting != null) {
				for (String name : setting.getPropertyNames()) {
					// Only document metadata names starting with ContextMessage_ count here.
					// Example: three such entries holding false, FALSE and true clear two and add
					// 2.
					if ((name != null) && StringUtils.startsWith(name, "ContextMessage_")) {
						value = setting.getProperty(name);
						if ((value != null) && value.equalsIgnoreCase(Boolean.FALSE.toString())) {
							setting.setProperty(name, null);
							rc++;
						}
					}
				}
			}

			// individual settings global user settings
			setting = new DefaultPropertyBag();
			// This second bag takes every non-null name, without the prefix test.
			for (String name : setting.getPropertyNames()) {
				if (name != null) {
					value = setting.getProperty(name);
					if ((value != null) && value.equalsIgnoreCase(Boolean.FALSE.toString())) {
						setting.setProperty(name, null);
						rc++;
					}
				}
			}
			// Only a nonzero count marks the data changed and shows the count in the message.
			if (rc > 0) {
				getMainModule().getCurrentTaxData().onDataChanged();

				MessageBox.info(MessageFormat.format(LocaleResources.getFallbackString("Framework", "ContextMessageDialog.settings.reset.text"), rc));
			}
		} catch (Exception x) {
			LOG.log(Level.WARNING, "Failed to reset setting 'Skip this message'.", x);
		}
	}

	private static void rememberPdfFolder(File file) {
		rememberPdfFolder(file, "PATH_PDF_PRINTOUT");
	}

	/**
	 * Stores the canonical path of the file's folder, or of the file itself when it has no parent;
	 * any failure, such as from getCanonicalPath, is ignored.
	 */
	private static void rememberPdfFolder(File file, String name) {
		try {
			File parent = file.getParentFile();
			if (parent == null) {
				parent = file;
			}
			String path = parent.getCanonicalPath();
			Feedback.getSettings().put(name, path);
		} catch (Exception ex) {
			// ignored: remembering the folder is optional
		}
	}

	private static File getPdfFolder() {
		return loadPathSetting("PATH_PDF_PRINTOUT");
	}

	private static File loadPathSetting(String name) {
		// A missing or empty setting yields null, which getPdfFolder passes on to chooseSaveFile's
		// chooser.
		String path = Feedback.getSettings().get(name, "");
		if (StringUtils.isNotEmpty(path)) {
			return new File(path);
		}
		return null;
	}

	@Override
	public InstanceContext getContext() {
		return context;
	}
}
