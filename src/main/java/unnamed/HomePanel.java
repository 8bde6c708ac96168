/*
 * Builds a panel of link buttons, one per security group, arranged under five section headings in
 * a grid; clicking a button asks the search panel to define a new entry of that group. The
 * constructor first creates and positions every component, then populateLinks replaces placeholder
 * label texts with localized messages and binds each button to its group's action. Whether a
 * button is enabled is decided once, at binding time, by isSelectable from the group's taxability
 * and the search panel's configuration. The allowed-group list that isSelectable may consult is
 * loaded lazily and kept in allowedTypes.
 */
package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class HomePanel extends JPanel {

	private static final Logger LOGGER = Logger.getLogger(HomePanel.class.getName());

	/**
	 * Filled from SecurityGroupFilter on the first restricted-configuration check in isSelectable
	 * and then reused for every later button of this panel; null means not yet fetched.
	 */
	private List<SecurityGroup> allowedTypes;

	/**
	 * Order matters: populateLinks dereferences every label and button field that buildComponents
	 * assigns, so reversing these two calls would throw a NullPointerException.
	 */
	public HomePanel(final TitelSearchPanel searchPanel) {

		super();

		buildComponents();
		setup(searchPanel, new EmptyCallback());
	}

	private void setup(final TitelSearchPanel searchPanel, final EmptyCallback callback) {

		populateLinks(searchPanel);
	}

	/**
	 * Changes only texts, styling and actions, never positions, which buildComponents fixed. The
	 * brace blocks group bindings by topic, not by grid location: linkCashBonds is bound in the
	 * further-assets block but sits in row 6 beside the interest-bearing heading. Each of the 36
	 * link buttons is bound exactly once here, so a new button needs both a grid cell in
	 * buildComponents and a bindLink call.
	 */
	private void populateLinks(final TitelSearchPanel searchPanel) {

		{ // manuelle Titelerfassung
			// Overwrites the bracketed placeholder set in buildComponents with the localized hint;
			// each section label below follows the same pattern of message lookup, then styling.
			manualEntryHint.setText(SecuritiesMessages.getMessage("PanelHome.hintManualEntry")); //$NON-NLS-1$
			ComponentStyler.style(manualEntryHint);

			// Label für zuletzt verwendete Titelarten ausblenden
			labelLastUsed.setVisible(false);
		}

		{ // titelarten
			labelAccounts.setText(SecuritiesMessages.getMessage("PanelHome.labelKonti")); //$NON-NLS-1$
			ComponentStyler.style(labelAccounts);

			labelParticipationSecurities.setText(SecuritiesMessages.getMessage("PanelHome.labelBeteiligungsWertschriften")); //$NON-NLS-1$
			ComponentStyler.style(labelParticipationSecurities);

			labelVariableSecurities.setText(SecuritiesMessages.getMessage("PanelHome.labelVerzinslicheWertschriften")); //$NON-NLS-1$
			ComponentStyler.style(labelVariableSecurities);

			labelDerivatives.setText(SecuritiesMessages.getMessage("PanelHome.labelDerivativeFinanzinstrumente")); //$NON-NLS-1$
			ComponentStyler.style(labelDerivatives);

			labelOtherAssets.setText(SecuritiesMessages.getMessage("PanelHome.labelUebrigeGuthaben")); //$NON-NLS-1$
			ComponentStyler.style(labelOtherAssets);
		}

		{ // Beteiligungswertpapiere
			// Every call builds a fresh action, so each button's enabled state reflects the search
			// panel's configuration at this moment only.
			bindLink(searchPanel, SecurityGroup.Inhaberaktien, linkBearerShares);
			bindLink(searchPanel, SecurityGroup.Inhaberzertifikate, linkBearerCertificates);
			bindLink(searchPanel, SecurityGroup.Genussschein, linkGenusCertificate);

			bindLink(searchPanel, SecurityGroup.Namenaktien, linkRegisteredShares);
			bindLink(searchPanel, SecurityGroup.Partizipationsscheine, linkParticipationCertificates);
			bindLink(searchPanel, SecurityGroup.Stammaktien, linkCommonShares);
			bindLink(searchPanel, SecurityGroup.Vorzugsaktien, linkPreferredShares);

			bindLink(searchPanel, SecurityGroup.Ausschuettungsfonds, linkFundDistribution);
			bindLink(searchPanel, SecurityGroup.ImmobilienfondsMitDirektemGrundbesitz, linkRealEstateFund);
			bindLink(searchPanel, SecurityGroup.Thesaurierungsfonds, linkAccumulationFund);
		}

		{ // verzinsliche wertpapiere

			bindLink(searchPanel, SecurityGroup.Obligationen, linkBonds);
			bindLink(searchPanel, SecurityGroup.Optionsanleihen, linkOptionBonds);
			bindLink(searchPanel, SecurityGroup.Wandelanleihen, linkConvertibleBonds);

		}

		{ // derivative Finanzinstrumente

			bindLink(searchPanel, SecurityGroup.AnlagefondsaehnlicheVermoegen, linkFundLikeAssets);
			bindLink(searchPanel, SecurityGroup.IndexUndBasketzertifikate, linkIndexBasketCertificates);
			bindLink(searchPanel, SecurityGroup.KombinierteProdukte, linkCombinedProducts);
		}

		{ // weitere Guthaben

			bindLink(searchPanel, SecurityGroup.Kassenobligationen, linkCashBonds);
			bindLink(searchPanel, SecurityGroup.GmbhAnteilschein, linkGmbhShare);
			bindLink(searchPanel, SecurityGroup.Genossenschaftsanteil, linkCooperativeShare);
			bindLink(searchPanel, SecurityGroup.Raiffeisenanteil, linkRaiffeisenShare);

			bindLink(searchPanel, SecurityGroup.Goldmuenzen, linkGoldCoins);
			bindLink(searchPanel, SecurityGroup.Edelmetalle, linkPreciousMetals);
			bindLink(searchPanel, SecurityGroup.GuthabenAnteil, linkAssetShare);
			bindLink(searchPanel, SecurityGroup.AnteileStWEG, linkStWegShares);

			bindLink(searchPanel, SecurityGroup.Grabfond, linkGraveFund);
		}

		{ // Konten

			bindLink(searchPanel, SecurityGroup.Kontokorrent, linkCurrentAccount);
			bindLink(searchPanel, SecurityGroup.Mietkautionskonto, linkRentDeposit);
			bindLink(searchPanel, SecurityGroup.Postkonto, linkPostAccount);
			bindLink(searchPanel, SecurityGroup.Praemiendepot, linkPremiumDeposit);
			bindLink(searchPanel, SecurityGroup.Bankkonto, linkBankAccount);
			bindLink(searchPanel, SecurityGroup.UebrigesKonto, linkOtherAccount);

		}

		{ // Ubrige Guthaben

			bindLink(searchPanel, SecurityGroup.SonstigeGuthaben, linkOtherAssets);
			bindLink(searchPanel, SecurityGroup.SteuerbewerteterDepotsauszug, linkTaxedDepotStatement);
			bindLink(searchPanel, SecurityGroup.Lotteriegewinn, linkLottery);
			bindLink(searchPanel, SecurityGroup.VerguetungsAusgleichszins, linkCompensationInterest);
			bindLink(searchPanel, SecurityGroup.ErtragloseKapitalie, linkDebtlessCapital);

		}
	}

	/**
	 * The action is named with group.toString(), and a click calls defineNew with the group
	 * captured here. setEnabled runs once, and nothing in this class recomputes it, so a later
	 * configuration change leaves the button's state as computed now.
	 */
	private Action createAction(final TitelSearchPanel searchPanel, final SecurityGroup group) {
		final Action action = new AbstractAction(group.toString()) {

			@Override
			public void actionPerformed(final ActionEvent e) {
				searchPanel.defineNew(group);
			}
		};
		action.setEnabled(isSelectable(group, searchPanel.getContext()));
		return action;
	}

	/**
	 * Checks run in a fixed order and the first that decides wins. A non-taxable group is rejected
	 * whatever the configuration. With the other-assets-only setting, only groups of category
	 * UebrigeGuthaben pass, and the restricted list is never consulted even if restrictions are
	 * also on. With restrictions alone, the group must be in allowedTypes. With neither, every
	 * taxable group passes. Example: a taxable group of another category with both settings on
	 * yields false from the second check.
	 */
	private boolean isSelectable(final SecurityGroup group, ConfigService configService) {

		if (!TaxEligibility.isTaxable(group)) {

			return false;
		}

		if (configService.isOtherAssetsOnly()) {

			return group.getCategory() == SecurityCategory.UebrigeGuthaben;

		} else if (configService.hasRestrictedGroups()) {

			// Fetched on the first restricted check and cached, so the remaining buttons bound
			// during populateLinks reuse the same list without querying the filter again.
			if (allowedTypes == null) {
				allowedTypes = SecurityGroupFilter.getAllowedTypes();
			}

			return allowedTypes.contains(group);
		}

		return true;
	}

	/**
	 * Shared step for all 36 link buttons: attach the group's action, whose enabled state is
	 * computed in createAction, then apply the common component style.
	 */
	private void bindLink(final TitelSearchPanel searchPanel, final SecurityGroup group, final LinkButton button) {
		button.setAction(createAction(searchPanel, group));
		ComponentStyler.style(button);
	}

	/**
	 * Creates every field first, then nests FormLayout panels: this panel holds the hint and
	 * panelLinks, panelLinks holds section labels, link grid, spacer and panelWrapper, and
	 * panelWrapper holds a flow panel. Bracketed texts here are placeholders; populateLinks later
	 * replaces the hint and section label texts.
	 */
	private void buildComponents() {
		manualEntryHint = new JLabel();
		panelLinks = new JPanel();
		labelLastUsed = new JLabel();
		panelWrapper = new JPanel();
		panelTitleLinks = new JPanel();
		panelTopSpacer = new JPanel();
		labelAccounts = new JLabel();
		linkBankAccount = new LinkButton();
		linkPremiumDeposit = new LinkButton();
		linkPostAccount = new LinkButton();
		linkOtherAccount = new LinkButton();
		labelVariableSecurities = new JLabel();
		linkCashBonds = new LinkButton();
		linkOptionBonds = new LinkButton();
		linkBonds = new LinkButton();
		linkConvertibleBonds = new LinkButton();
		labelParticipationSecurities = new JLabel();
		linkFundDistribution = new LinkButton();
		linkRegisteredShares = new LinkButton();
		linkCooperativeShare = new LinkButton();
		linkParticipationCertificates = new LinkButton();
		linkGenusCertificate = new LinkButton();
		linkRaiffeisenShare = new LinkButton();
		linkGmbhShare = new LinkButton();
		linkCommonShares = new LinkButton();
		linkRealEstateFund = new LinkButton();
		linkAccumulationFund = new LinkButton();
		linkBearerShares = new LinkButton();
		linkPreferredShares = new LinkButton();
		linkBearerCertificates = new LinkButton();
		labelDerivatives = new JLabel();
		linkFundLikeAssets = new LinkButton();
		linkCombinedProducts = new LinkButton();
		linkIndexBasketCertificates = new LinkButton();
		labelOtherAssets = new JLabel();
		linkAssetShare = new LinkButton();
		linkLottery = new LinkButton();
		linkStWegShares = new LinkButton();
		linkRentDeposit = new LinkButton();
		linkPreciousMetals = new LinkButton();
		linkTaxedDepotStatement = new LinkButton();
		linkDebtlessCapital = new LinkButton();
		linkCompensationInterest = new LinkButton();
		linkGoldCoins = new LinkButton();
		linkOtherAssets = new LinkButton();
		linkGraveFund = new LinkButton();
		linkCurrentAccount = new LinkButton();

		// ======== this ========
		{
			// cc.xy and cc.xywh reset this instance and return it, and FormLayout stores its own
			// copy of the constraints on add, so one instance serves every add call below.
			final CellConstraints cc = new CellConstraints();
			this.setBorder(Borders.DIALOG_BORDER);
			// Non-opaque so the parent's background shows through; each nested panel below does
			// the same.
			this.setOpaque(false);
			this.setName("this"); //$NON-NLS-1$
			// One column that takes all extra width. Rows: 1 is fill:default, 2 holds the hint, 3
			// is a related gap, and 4 holds panelLinks and is the only row that grows; no
			// component is placed in row 1.
			this.setLayout(new FormLayout(
					// columns
					"default:grow", //$NON-NLS-1$
					// rows
					"fill:default, default, $lgap, fill:default:grow")); //$NON-NLS-1$

			// ---- manualEntryHint ----
			this.manualEntryHint.setText("[F\u00fcr die Wertschriftenerfassung ohne Kursliste klicken Sie auf eine der folgenden Wertschriftenarten.]"); //$NON-NLS-1$
			this.manualEntryHint.setName("labelManualEntyHint"); //$NON-NLS-1$
			this.add(this.manualEntryHint, cc.xy(1, 2));

			// ======== panelLinks ========
			{
				this.panelLinks.setOpaque(false);
				panelLinks.setName("panelLinks"); //$NON-NLS-1$
				// Columns: 1 gap, 2 section labels, 3 gap, 4 left links, 5 gap, 6 right links;
				// columns 4 and 6 grow and share extra width. Rows expand to 25: 1 last-used row,
				// 2 spacer, 3 to 4 accounts, 5 gap, 6 to 7 interest-bearing, 8 gap, 9 to 15
				// participation, 16 gap, 17 to 18 derivatives, 19 gap, 20 to 25 other assets.
				// Adding a link row means editing this spec and shifting every later cc.xy row
				// number.
				panelLinks.setLayout(new FormLayout(
						// columns
						"$ugap, default, 2*($ugap, default:grow)", //$NON-NLS-1$
						// rows
						"fill:default, 3*(default), $ugap, 2*(default), $ugap, 7*(default), $ugap, 2*(default), $ugap, 6*(default)")); //$NON-NLS-1$

				// ---- labelLastUsed ----
				labelLastUsed.setText("[Zuletzt verwendet]"); //$NON-NLS-1$
				labelLastUsed.setVerticalAlignment(SwingConstants.TOP);
				labelLastUsed.setName("labelLastUsedTiteArts"); //$NON-NLS-1$
				// Column 2 of row 1; populateLinks hides this label while panelWrapper beside it
				// stays visible.
				panelLinks.add(labelLastUsed, cc.xy(2, 1));

				// ======== panelWrapper ========
				{
					this.panelWrapper.setOpaque(false);
					panelWrapper.setName("panelWrapper"); //$NON-NLS-1$
					// The bounded size [400dlu,default] makes the wrapper column at least 400dlu
					// wide, or its preferred width when that is larger.
					panelWrapper.setLayout(new FormLayout(
							// columns
							"[400dlu,default]", //$NON-NLS-1$
							// rows
							"fill:default")); //$NON-NLS-1$

					// ======== panelTitleLinks ========
					{
						this.panelTitleLinks.setOpaque(false);
						panelTitleLinks.setName("panelTitelArtLinks"); //$NON-NLS-1$
						// Left-aligned flow with zero horizontal and vertical gaps; baseline
						// alignment lines children up by text baseline rather than top edge.
						panelTitleLinks.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
						((FlowLayout) panelTitleLinks.getLayout()).setAlignOnBaseline(true);
					}
					panelWrapper.add(panelTitleLinks, cc.xy(1, 1));
				}
				// Spans columns 4 to 6 of row 1 (width 3), covering both link columns and the gap
				// between them.
				panelLinks.add(panelWrapper, cc.xywh(4, 1, 3, 1));

				// ======== panelTopSpacer ========
				{
					this.panelTopSpacer.setOpaque(false);
					panelTopSpacer.setName("panelTopSpacer"); //$NON-NLS-1$
					// The single 10dlu row fixes the spacer's height.
					panelTopSpacer.setLayout(new FormLayout(
							// columns
							"default, $lcgap, default", //$NON-NLS-1$
							// rows
							"10dlu")); //$NON-NLS-1$
				}
				// Spans columns 2 to 6 of row 2 (width 5), putting 10dlu between the top row and
				// the accounts section.
				panelLinks.add(panelTopSpacer, cc.xywh(2, 2, 5, 1));

				// ---- labelAccounts ----
				labelAccounts.setText("[Konti]"); //$NON-NLS-1$
				labelAccounts.setName("labelKonti"); //$NON-NLS-1$
				// Each section label sits in column 2 on its section's first row; its links fill
				// column 4 then column 6 row by row, so the four account links take rows 3 and 4.
				panelLinks.add(labelAccounts, cc.xy(2, 3));

				// ---- linkBankAccount ----
				linkBankAccount.setText("[Bankkonto]"); //$NON-NLS-1$
				linkBankAccount.setName("linkBankKonto"); //$NON-NLS-1$
				panelLinks.add(linkBankAccount, cc.xy(4, 3));

				// ---- linkPremiumDeposit ----
				linkPremiumDeposit.setText("[Praemiendepot]"); //$NON-NLS-1$
				linkPremiumDeposit.setName("linkPraemiendepot"); //$NON-NLS-1$
				panelLinks.add(linkPremiumDeposit, cc.xy(6, 3));

				// ---- linkPostAccount ----
				linkPostAccount.setText("[Postkonto]"); //$NON-NLS-1$
				linkPostAccount.setName("linkPostkonto"); //$NON-NLS-1$
				panelLinks.add(linkPostAccount, cc.xy(4, 4));

				// ---- linkOtherAccount ----
				linkOtherAccount.setText("[UebrigesKonto]"); //$NON-NLS-1$
				linkOtherAccount.setName("linkUebrigesKonto"); //$NON-NLS-1$
				panelLinks.add(linkOtherAccount, cc.xy(6, 4));

				// ---- labelVariableSecurities ----
				labelVariableSecurities.setText("[VerzinslicheWertschriften]"); //$NON-NLS-1$
				labelVariableSecurities.setName("labelVerzinslicheWertschriften"); //$NON-NLS-1$
				// Row 6 follows gap row 5; the four links here fill rows 6 and 7.
				panelLinks.add(labelVariableSecurities, cc.xy(2, 6));

				// ---- linkCashBonds ----
				linkCashBonds.setText("[Kassenobligationen]"); //$NON-NLS-1$
				linkCashBonds.setName("linkKassenobligationen"); //$NON-NLS-1$
				panelLinks.add(linkCashBonds, cc.xy(4, 6));

				// ---- linkOptionBonds ----
				linkOptionBonds.setText("[Optionsanleihen]"); //$NON-NLS-1$
				linkOptionBonds.setName("linkOptionsanleihen"); //$NON-NLS-1$
				panelLinks.add(linkOptionBonds, cc.xy(6, 6));

				// ---- linkBonds ----
				linkBonds.setText("[Obligationen]"); //$NON-NLS-1$
				linkBonds.setName("linkObligationen"); //$NON-NLS-1$
				panelLinks.add(linkBonds, cc.xy(4, 7));

				// ---- linkConvertibleBonds ----
				linkConvertibleBonds.setText("[Wandelanleihen]"); //$NON-NLS-1$
				linkConvertibleBonds.setName("linkWandelanleihen"); //$NON-NLS-1$
				panelLinks.add(linkConvertibleBonds, cc.xy(6, 7));

				// ---- labelParticipationSecurities ----
				labelParticipationSecurities.setText("[BeteiligungsWertschriften]"); //$NON-NLS-1$
				labelParticipationSecurities.setName("labelBeteiligungsWertschriften"); //$NON-NLS-1$
				// Participation section, rows 9 to 15: 13 links fill both columns of rows 9 to 14
				// and column 4 of row 15, leaving column 6 of row 15 empty.
				panelLinks.add(labelParticipationSecurities, cc.xy(2, 9));

				// ---- linkFundDistribution ----
				linkFundDistribution.setText("[Ausschuettungsfonds]"); //$NON-NLS-1$
				linkFundDistribution.setName("linkAusschuettungsfonds"); //$NON-NLS-1$
				panelLinks.add(linkFundDistribution, cc.xy(4, 9));

				// ---- linkRegisteredShares ----
				linkRegisteredShares.setText("[Namenaktien]"); //$NON-NLS-1$
				linkRegisteredShares.setName("linkNamenaktien"); //$NON-NLS-1$
				panelLinks.add(linkRegisteredShares, cc.xy(6, 9));

				// ---- linkCooperativeShare ----
				linkCooperativeShare.setText("[Genossenschaftsanteil]"); //$NON-NLS-1$
				linkCooperativeShare.setName("linkGenossenschaftsanteil"); //$NON-NLS-1$
				panelLinks.add(linkCooperativeShare, cc.xy(4, 10));

				// ---- linkParticipationCertificates ----
				linkParticipationCertificates.setText("[Partizipationsscheine]"); //$NON-NLS-1$
				linkParticipationCertificates.setName("linkPartizipationsscheine"); //$NON-NLS-1$
				panelLinks.add(linkParticipationCertificates, cc.xy(6, 10));

				// ---- linkGenusCertificate ----
				linkGenusCertificate.setText("[Genussschein]"); //$NON-NLS-1$
				linkGenusCertificate.setName("linkGenussschein"); //$NON-NLS-1$
				panelLinks.add(linkGenusCertificate, cc.xy(4, 11));

				// ---- linkRaiffeisenShare ----
				linkRaiffeisenShare.setText("[Raiffeisenanteil]"); //$NON-NLS-1$
				linkRaiffeisenShare.setName("linkRaiffeisenanteil"); //$NON-NLS-1$
				panelLinks.add(linkRaiffeisenShare, cc.xy(6, 11));

				// ---- linkGmbhShare ----
				linkGmbhShare.setText("[GmbhAnteilschein]"); //$NON-NLS-1$
				linkGmbhShare.setName("linkGmbhAnteilschein"); //$NON-NLS-1$
				panelLinks.add(linkGmbhShare, cc.xy(4, 12));

				// ---- linkCommonShares ----
				linkCommonShares.setText("[Stammaktien]"); //$NON-NLS-1$
				linkCommonShares.setName("linkStammaktien"); //$NON-NLS-1$
				panelLinks.add(linkCommonShares, cc.xy(6, 12));

				// ---- linkRealEstateFund ----
				linkRealEstateFund.setText("[ImmobilienfondsMitDirektemGrundbesitz]"); //$NON-NLS-1$
				linkRealEstateFund.setName("linkImmobilienfondsMitDirektemGrundbesitz"); //$NON-NLS-1$
				panelLinks.add(linkRealEstateFund, cc.xy(4, 13));

				// ---- linkAccumulationFund ----
				linkAccumulationFund.setText("[Thesaurierungsfonds]"); //$NON-NLS-1$
				linkAccumulationFund.setName("linkThesaurierungsfonds"); //$NON-NLS-1$
				panelLinks.add(linkAccumulationFund, cc.xy(6, 13));

				// ---- linkBearerShares ----
				linkBearerShares.setText("[Inhaberaktien]"); //$NON-NLS-1$
				linkBearerShares.setName("linkInhaberaktien"); //$NON-NLS-1$
				panelLinks.add(linkBearerShares, cc.xy(4, 14));

				// ---- linkPreferredShares ----
				linkPreferredShares.setText("[Vorzugsaktien]"); //$NON-NLS-1$
				linkPreferredShares.setName("linkVorzugsaktien"); //$NON-NLS-1$
				panelLinks.add(linkPreferredShares, cc.xy(6, 14));

				// ---- linkBearerCertificates ----
				linkBearerCertificates.setText("[Inhaberzertifikate]"); //$NON-NLS-1$
				linkBearerCertificates.setName("linkInhaberzertifikate"); //$NON-NLS-1$
				panelLinks.add(linkBearerCertificates, cc.xy(4, 15));

				// ---- labelDerivatives ----
				labelDerivatives.setText("[DerivativeFinanzinstrumente]"); //$NON-NLS-1$
				labelDerivatives.setName("labelDerivativeFinanzinstrumente"); //$NON-NLS-1$
				// Derivatives, rows 17 and 18 after gap row 16; with three links, column 6 of row
				// 18 stays empty.
				panelLinks.add(labelDerivatives, cc.xy(2, 17));

				// ---- linkFundLikeAssets ----
				linkFundLikeAssets.setText("[AnlagefondsaehnlicheVermoegen]"); //$NON-NLS-1$
				linkFundLikeAssets.setName("linkAnlagefondsaehnlicheVermoegen"); //$NON-NLS-1$
				panelLinks.add(linkFundLikeAssets, cc.xy(4, 17));

				// ---- linkCombinedProducts ----
				linkCombinedProducts.setText("[KombinierteProdukte]"); //$NON-NLS-1$
				linkCombinedProducts.setName("linkKombinierteProdukte"); //$NON-NLS-1$
				panelLinks.add(linkCombinedProducts, cc.xy(6, 17));

				// ---- linkIndexBasketCertificates ----
				linkIndexBasketCertificates.setText("[IndexUndBasketzertifikate]"); //$NON-NLS-1$
				linkIndexBasketCertificates.setName("linkIndexUndBasketzertifikate"); //$NON-NLS-1$
				panelLinks.add(linkIndexBasketCertificates, cc.xy(4, 18));

				// ---- labelOtherAssets ----
				labelOtherAssets.setText("[UebrigeGuthaben]"); //$NON-NLS-1$
				labelOtherAssets.setName("labelUebrigeGuthaben"); //$NON-NLS-1$
				// Other assets, rows 20 to 25 after gap row 19; twelve links fill both columns of
				// all six rows.
				panelLinks.add(labelOtherAssets, cc.xy(2, 20));

				// ---- linkAssetShare ----
				linkAssetShare.setText("[GuthabenAnteil]"); //$NON-NLS-1$
				linkAssetShare.setName("linkGuthabenAnteil"); //$NON-NLS-1$
				panelLinks.add(linkAssetShare, cc.xy(4, 20));

				// ---- linkLottery ----
				linkLottery.setText("[Lotteriegewinn]"); //$NON-NLS-1$
				linkLottery.setName("linkLotteriegewinn"); //$NON-NLS-1$
				panelLinks.add(linkLottery, cc.xy(6, 20));

				// ---- linkStWegShares ----
				linkStWegShares.setText("[AnteileStWEG]"); //$NON-NLS-1$
				linkStWegShares.setName("linkAnteileStWEG"); //$NON-NLS-1$
				panelLinks.add(linkStWegShares, cc.xy(4, 21));

				// ---- linkRentDeposit ----
				linkRentDeposit.setText("[Mietkautionskonto]"); //$NON-NLS-1$
				linkRentDeposit.setName("linkMietkautionskonto"); //$NON-NLS-1$
				panelLinks.add(linkRentDeposit, cc.xy(6, 21));

				// ---- linkPreciousMetals ----
				linkPreciousMetals.setText("[Edelmetalle]"); //$NON-NLS-1$
				linkPreciousMetals.setName("linkEdelmetalle"); //$NON-NLS-1$
				panelLinks.add(linkPreciousMetals, cc.xy(4, 22));

				// ---- linkTaxedDepotStatement ----
				linkTaxedDepotStatement.setText("[SteuerbewerteterDepotsauszug]"); //$NON-NLS-1$
				linkTaxedDepotStatement.setName("linkSteuerbewerteterDepotsauszug"); //$NON-NLS-1$
				panelLinks.add(linkTaxedDepotStatement, cc.xy(6, 22));

				// ---- linkDebtlessCapital ----
				linkDebtlessCapital.setText("[ErtragloseKapitalie]"); //$NON-NLS-1$
				linkDebtlessCapital.setName("linkErtragloseKapitalie"); //$NON-NLS-1$
				panelLinks.add(linkDebtlessCapital, cc.xy(4, 23));

				// ---- linkCompensationInterest ----
				linkCompensationInterest.setText("[VerguetungsAusgleichszins]"); //$NON-NLS-1$
				linkCompensationInterest.setName("linkVerguetungsAusgleichszins"); //$NON-NLS-1$
				panelLinks.add(linkCompensationInterest, cc.xy(6, 23));

				// ---- linkGoldCoins ----
				linkGoldCoins.setText("[Goldmuenzen]"); //$NON-NLS-1$
				linkGoldCoins.setName("linkGoldmuenzen"); //$NON-NLS-1$
				panelLinks.add(linkGoldCoins, cc.xy(4, 24));

				// ---- linkOtherAssets ----
				linkOtherAssets.setText("[SonstigeGuthaben]"); //$NON-NLS-1$
				linkOtherAssets.setName("linkSonstigeGuthaben"); //$NON-NLS-1$
				panelLinks.add(linkOtherAssets, cc.xy(6, 24));

				// ---- linkGraveFund ----
				linkGraveFund.setText("[Grabfond]"); //$NON-NLS-1$
				linkGraveFund.setName("linkGrabfond"); //$NON-NLS-1$
				panelLinks.add(linkGraveFund, cc.xy(4, 25));

				// ---- linkCurrentAccount ----
				linkCurrentAccount.setText("[Kontokorrent]"); //$NON-NLS-1$
				linkCurrentAccount.setName("linkKontokorrent"); //$NON-NLS-1$
				panelLinks.add(linkCurrentAccount, cc.xy(6, 25));
			}
			// Row 4 of the outer layout, its only growing row, so the link grid receives any extra
			// height.
			this.add(panelLinks, cc.xy(1, 4));
		}
	}

	/**
	 * All component fields below start null and are assigned only in buildComponents.
	 */
	private JLabel manualEntryHint;
	private JPanel panelLinks;
	private JLabel labelLastUsed;
	private JPanel panelWrapper;
	private JPanel panelTitleLinks;
	private JPanel panelTopSpacer;
	private JLabel labelAccounts;
	private LinkButton linkBankAccount;
	private LinkButton linkPremiumDeposit;
	private LinkButton linkPostAccount;
	private LinkButton linkOtherAccount;
	private JLabel labelVariableSecurities;
	private LinkButton linkCashBonds;
	private LinkButton linkOptionBonds;
	private LinkButton linkBonds;
	private LinkButton linkConvertibleBonds;
	private JLabel labelParticipationSecurities;
	private LinkButton linkFundDistribution;
	private LinkButton linkRegisteredShares;
	private LinkButton linkCooperativeShare;
	private LinkButton linkParticipationCertificates;
	private LinkButton linkGenusCertificate;
	private LinkButton linkRaiffeisenShare;
	private LinkButton linkGmbhShare;
	private LinkButton linkCommonShares;
	private LinkButton linkRealEstateFund;
	private LinkButton linkAccumulationFund;
	private LinkButton linkBearerShares;
	private LinkButton linkPreferredShares;
	private LinkButton linkBearerCertificates;
	private JLabel labelDerivatives;
	private LinkButton linkFundLikeAssets;
	private LinkButton linkCombinedProducts;
	private LinkButton linkIndexBasketCertificates;
	private JLabel labelOtherAssets;
	private LinkButton linkAssetShare;
	private LinkButton linkLottery;
	private LinkButton linkStWegShares;
	private LinkButton linkRentDeposit;
	private LinkButton linkPreciousMetals;
	private LinkButton linkTaxedDepotStatement;
	private LinkButton linkDebtlessCapital;
	private LinkButton linkCompensationInterest;
	private LinkButton linkGoldCoins;
	private LinkButton linkOtherAssets;
	private LinkButton linkGraveFund;
	private LinkButton linkCurrentAccount;
}
