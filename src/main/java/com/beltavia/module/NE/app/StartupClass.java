/*
 * Starts the NE tax module and configures it. main creates an instance, lets processArguments end
 * the run early, and otherwise calls boot. Both constructors give the base class the canton code,
 * the RootSection singleton and fixed version and build strings. They also set the same five flags
 * on the shared AppContext singleton. The overrides supply French as the only locale, a splash on
 * Windows and macOS, the window name, module-level view settings and the welcome dialog; the order
 * in which they run is set by ModuleApplication.
 */
package com.beltavia.module.NE.app;

import com.jgoodies.splash.Splash;
import com.jgoodies.util.Utilities;
import com.beltavia.app.tool.WelcomeDialogProvider;
import com.beltavia.module.NE.tax.data.RootSection;

import java.awt.Insets;
import java.util.Locale;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.ButtonPosition;
import unnamed.CantonCode;
import unnamed.LocaleResources;
import unnamed.ModuleApplication;
import unnamed.ProgressSplash;
import unnamed.WelcomeNoteDialog;

public final class StartupClass extends ModuleApplication {
	private static final Logger LOGGER = Logger.getLogger(StartupClass.class.getName());

	public static void main(String args[]) {
		StartupClass s = new StartupClass();

		// When processArguments returns true, main returns at once and boot never runs.
		if (s.processArguments(args)) {
			return;
		}

		s.boot();

	}

	/**
	 * Used only by main; it passes true as the third base argument, where the public constructor
	 * passes false.
	 */
	private StartupClass() {
		super(CantonCode.NE, RootSection.getInstance(), true, "15.3.43", "22.06.2016 09:33", false);
		AppContext.getInstance().setPrintBarcodes(true);
		AppContext.getInstance().setShowInterestCalculation(false);
		AppContext.getInstance().setUseCommonAddress(true);
		AppContext.getInstance().setElectronicSubmission(true);
		AppContext.getInstance().setApplyDefaults(false);
	}

	/**
	 * Matches the private constructor except for the third base argument, which is false here.
	 */
	public StartupClass(String aInstaller) {
		super(CantonCode.NE, RootSection.getInstance(), false, "15.3.43", "22.06.2016 09:33", false);
		AppContext.getInstance().setPrintBarcodes(true);
		AppContext.getInstance().setShowInterestCalculation(false);
		AppContext.getInstance().setUseCommonAddress(true);
		AppContext.getInstance().setElectronicSubmission(true);
		AppContext.getInstance().setApplyDefaults(false);
	}

	@Override
	protected Locale[] getSupportedLocales() {
		// Returns a single French locale, so this module offers no other language.
		return new Locale[] { new Locale("fr") };
	}

	@Override
	protected void configureKantonSplash() {
		// On any other operating system no splash provider is installed here.
		if (Utilities.IS_OS_WINDOWS || Utilities.IS_OS_MAC) {
			ImageIcon splashImg = LocaleResources.getLanguageIcon("Resource", "splash_EGOV.image");
			ProgressSplash splashProvider = new ProgressSplash(null, splashImg, false);
			splashProvider.setProgressVisible(true);
			// The progress bar is placed at fixed bounds within the splash image.
			splashProvider.setProgressBounds(384, 351, 117, 12);
			Splash.setProvider(splashProvider);
		}
	}

	@Override
	public String getKantonAppName() {
		// The name is the fixed product text, then a space, then the suffix taken from AppContext.
		StringBuffer appName = new StringBuffer();
		appName.append("Clic & Tax ");
		appName.append(AppContext.getInstance().getAppNameSuffix());
		return appName.toString();
	}

	@Override
	protected boolean isUsingCommonModules() {
		return true;
	}

	@Override
	protected void setModuleSpecifics() {
		// Insets are top, left, bottom, right, so the top panel image gets 166 pixels of margin on
		// the left and 222 on the right.
		getContext().setCustomTopPanelImageInsets(new Insets(0, 166, 0, 222));
		// setKantonVersionSpecifics turns the navigation tree off again, so whichever of the two
		// methods runs later decides.
		AppContext.getInstance().setShowNavigationTree(true);
		AppContext.getInstance().setShowFormPreview(true);
		AppContext.getInstance().setLayoutVariant(3);
		AppSettings.getInstance().setShowPageNumbers(true);
		AppContext.getInstance().setShowLegalNotice(false);
		AppContext.getInstance().setShowCalculation(false);
		// Forms are shown at 95 percent zoom.
		AppSettings.getInstance().setZoomFactor(0.95D);
		AppSettings.getInstance().setShowNavigationButtons(true);
		AppSettings.getInstance().setFormButtonPosition(ButtonPosition.POSITION_AFTER_FORM);
		AppSettings.getInstance().setPageButtonPosition(ButtonPosition.POSITION_AFTER_PAGE);
		// NoticeActions builds fresh actions on every call; they become the main module's guide
		// actions.
		getMainModule().setGuideActions((new NoticeActions()).getNoticeActions());
	}

	@Override
	protected void setKantonVersionSpecifics() {
		// Opposite of the setting in setModuleSpecifics; the final state depends on which method
		// the base class calls last.
		AppContext.getInstance().setShowNavigationTree(false);
		AppContext.getInstance().setShowWelcomeNote(true);
		AppSettings.getInstance().setShowHints(true);
		AppSettings.getInstance().setShowSummary(true);
		AppSettings.getInstance().setThumbnailSize(250, 200);
		AppSettings.getInstance().setShowToolbar(true);
		AppSettings.getInstance().setShowStatusBar(true);
		// A new WelcomeNoteDialog is created on each request, built with the context's main frame.
		getContext().setWelcomeDialogProvider(new WelcomeDialogProvider() {

			@Override
			public void showWelcomeDialog(boolean aWriteToFile) {
				// The dialog is skipped only when aWriteToFile is true and the skip flag is set.
				// For example, aWriteToFile false always shows it, while true plus skip set shows
				// nothing.
				if (!aWriteToFile || !WelcomeNoteDialog.isSkipWelcomeNote()) {
					(new WelcomeNoteDialog(getContext().getMainFrame())).display();
				}
			}
		});
	}

}
