/*
 * A value converter that passes values through unchanged in both directions but, each time a value
 * goes to the field, refreshes the securities state shown around it. syncState reads the form's
 * detail sync state and calculated-value override flag for the stored context, maps the state to a
 * SecurityType, sets it on table fields at the element's index and, when a binding was given, sets
 * that field's flag and an HTML tooltip. When the override flag is true, the tooltip lists
 * overridden columns whose values differ; otherwise it lists the element's transactions and income
 * rows. Every lookup uses the context given at construction, not the one passed to toFieldValue.
 */
package unnamed;

import com.beltavia.app.tool.Pair;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Synchronize the Securities State ("syncRegular", "syncCustom") and override mode and show it as a tooltip
 * Optionally set the tooltip in the given binding
 */
class TooltipSyncHandler extends ValueConverter<Object> {

	/**
	 * With null only the table fields get the security type; no flag or tooltip is set, and the
	 * element index comes from the domain model.
	 */
	private final CellBinding binding; // may be null
	private final DataContext context;

	/**
	 * One formatter, day.month.year, reused by the builders of this handler.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy"); 
	final SecuritiesDetailForm info;
	
	public TooltipSyncHandler(SecuritiesDetailForm info, CellBinding binderTarget,
			DataContext context2) {
		super();
		this.info = info;
		this.binding = binderTarget;
		context = context2;
	}

	@Override
	public Object toDomainValue(Object value, Object parameter, Binding binding) {
		return value;
	}

	@Override
	public Object toFieldValue(Object value, Object parameter,
			Binding binding, DataContext context) {
		// Runs on every read into the field, so the state and the tooltip refresh with each update
		// while the value itself stays unchanged.
		syncState();
		return value;
	}
	
	protected void syncState() {
		String securitiesState = info.getDetailSyncState(context);
		Boolean calculatedValueOverridden = info.getCalculatedValueOverridden(context);

		int index = findElementIndex();

		SecurityType secType = toSecurityType(securitiesState);
		// For each i below the row count, the field at (index, i) gets the type, written only when
		// it differs; a null type clears it.
		for (int i = 0; i < info.getTable().getRowCount(); i++) {
			BaseField field = info.getTable().getFieldAt(index, i);
			if (field.getSecurityType() != secType)
				field.setSecurityType(secType);
		}

		if (binding != null) {
			// Flagged when a security type is set or the override flag is true; e.g. "syncCustom"
			// maps to CustomSecurity and flags the field.
			boolean isFlagged = secType != null || Boolean.TRUE.equals(calculatedValueOverridden);

			if (isFlagged != binding.getModel().isSecurityFlagged()) {
				binding.getModel().setSecurityFlagged(isFlagged);
			}

			String tooltipText = null;
			// The override flag takes precedence: when it is true, the change list is shown even
			// if the state is "syncRegular". With no type and no override the tooltip is null.
			if (Boolean.TRUE.equals(calculatedValueOverridden))
				tooltipText = buildOverrideTooltip();
			else
				if (secType != null) {
					tooltipText = buildTooltipHtml();
				}

			// A null tooltip is always written, clearing the old text; other text only when it
			// changed.
			if (tooltipText == null || !tooltipText.equals(binding.getModel().getSecurityDescription()))
				binding.getModel().setSecurityDescription(tooltipText);
		}
	}

	/**
	 * The binding's field index when a binding exists, else the element index of the context's
	 * scope under the form's root scope.
	 */
	private int findElementIndex() {
		if (binding != null)
			return binding.getModel().getIndex();
		
		return info.getDomainModel().getElementIndex(
				info.getRootScope(),
				context.getScopeId());
	}

	/**
	 * Body: the detailed description, then a transaction table if a valid transaction count
	 * exists, then an income table if any gross revenue exists.
	 */
	private String buildTooltipHtml() {

		NumberFormat numberFormat = NumberFormat.getNumberInstance();

		StringBuffer tooltip = new StringBuffer();
		tooltip.append("<html><div style=\"margin:5px;\">");
		tooltip.append(info.getDetailedDescription(context));

		tooltip.append("<br/>");

		// build tooltip for security transactions
		DataContext wsaContext = context.forScope(info.detailsNode.getElementScope(context, 0));
		DataContext inventoryContext = wsaContext.forScope(info.inventoryNode.getElementScope(wsaContext, 0));
		BigDecimal validTransactionCount = (BigDecimal) info.validTransactionCountItem.getValue(inventoryContext);
		List<ElementScope> txScopes = info.transactionsNode.getElementScopes(inventoryContext);
		if (validTransactionCount != null) {
			tooltip.append("<br/><b>" + SecuritiesDetailForm.acquisitionsDisposalsLabel + "</b>");
			tooltip.append("<br/>");

			tooltip.append("<table cellspacing=\"0\" cellpadding=\"3\">");
			tooltip.append("<tr>");
			tooltip.append("<td valign=\"top\">"); tooltip.append("<i>" + SecuritiesDetailForm.dateLabel + "</i>"); tooltip.append("</td>");
			tooltip.append("<td valign=\"top\">"); tooltip.append("<i>" + SecuritiesDetailForm.faceValueLabel + "<br/>" + SecuritiesDetailForm.quantityLabel + "</i>"); tooltip.append("</td>");
			tooltip.append("<td valign=\"top\">"); tooltip.append("<i>" + SecuritiesDetailForm.descriptionLabel + "</i>"); tooltip.append("</td>");
			tooltip.append("</tr>");

			// The opening balance row is dated with the tax period start, read from the first
			// personal-data element under the binder's root context.
			BigDecimal openingBalance = (BigDecimal) info.openingBalanceItem.getValue(inventoryContext);
			if (openingBalance != null) {
				tooltip.append("<tr>");
				tooltip.append("<td>");
				DataContext root = info.getBinder().getModel().getRootContext();
				DataContext personalDataContext = root.forScope(info.personalDataNode.getElementScope(root, 0));
				Date periodStart = (Date) info.taxPeriodStartItem.getValue(personalDataContext);
				tooltip.append(periodStart == null ? "" : dateFormat.format(periodStart));
				tooltip.append("</td>");
				tooltip.append("<td  align=\"right\">"); tooltip.append(numberFormat.format(openingBalance.doubleValue())); tooltip.append("</td>");
				tooltip.append("<td>"); tooltip.append(SecuritiesDetailForm.openingBalanceLabel); tooltip.append("</td>");
				tooltip.append("</tr>");
			}

			for (ElementScope txScope : txScopes) {
				DataContext txContext = inventoryContext.forScope(txScope);
				tooltip.append("<tr>");
				// A missing date or amount gives an empty cell.
				tooltip.append("<td>"); Date date = (Date) info.dateItem.getValue(txContext); tooltip.append(date == null ? "" : dateFormat.format(date)); tooltip.append("</td>");
				tooltip.append("<td align=\"right\">"); BigDecimal amount = (BigDecimal) info.amountItem.getValue(txContext); tooltip.append(amount == null ? "" : numberFormat.format(amount.doubleValue())); tooltip.append("</td>");
				tooltip.append("<td>");
				String transactionType = (String) info.transactionTypeItem.getValue(txContext);
				// The type is localized through the "ComboBoxValues" key "<listName>.<type>" when
				// that key exists; otherwise the raw type is shown.
				if (transactionType != null && info.transactionTypeItem.getConstraints() instanceof CountedListProvider) {
					NamedValueList list = ((CountedListProvider) info.transactionTypeItem.getConstraints()).evaluateList(txContext);
					if (list != null) {
						String key = list.getName() + "." + transactionType;
						if (Messages.getInstance().hasKey("ComboBoxValues", key)) {
							String localizedValue = Messages.getInstance().format("ComboBoxValues", key, new Object[0]);
							transactionType = localizedValue;
						}
					}
				}

				tooltip.append(transactionType == null ? "" : transactionType);

				tooltip.append("</td>");
				tooltip.append("</tr>");

			}
			tooltip.append("</table>");
		}

		// build tooltip for dividends

		boolean showFreeShareLegend = false;

		BigDecimal grossRevenueA = info.getGrossRevenueA(context);
		BigDecimal grossRevenueB = info.getGrossRevenueB(context);
		BigDecimal grossRevenueKep = info.getGrossRevenueKep(context);
		// da1Mode is set when da1ModeItem or rusModeItem is true; it drops the with-VAT column,
		// shows the remaining gross column without the VAT note and adds the flat tax number and
		// USA withholding columns.
		boolean da1Mode = Boolean.TRUE.equals(info.da1ModeItem.getValue(context)) || Boolean.TRUE.equals(info.rusModeItem.getValue(context));

		if (grossRevenueA != null || grossRevenueB != null || grossRevenueKep != null) {
			tooltip.append("<br/><b>" + SecuritiesDetailForm.incomeLabel + "</b>");
			tooltip.append("<br/>");

			tooltip.append("<table cellspacing=\"0\" cellpadding=\"3\">");
			tooltip.append("<tr>");
			tooltip.append("<td valign=\"top\">"); tooltip.append("<i>" + SecuritiesDetailForm.dateLabel + "</i>"); tooltip.append("</td>");
			tooltip.append("<td valign=\"top\">"); tooltip.append("<i>" + SecuritiesDetailForm.faceValueLabel + "<br/>" + SecuritiesDetailForm.quantityLabel + "</i>"); tooltip.append("</td>");
			// The Kep column appears only when grossRevenueKep is non-null; buildDetailRow gets
			// the same test so the cells stay aligned with the headers.
			if (grossRevenueKep != null) {
				tooltip.append("<td valign=\"top\">"); tooltip.append("<i>" + SecuritiesDetailForm.repaymentKepLabel + "</i>"); tooltip.append("</td>");
			}
			if (!da1Mode) {
				tooltip.append("<td valign=\"top\">"); tooltip.append("<i>" + SecuritiesDetailForm.grossIncomeLabel + "<br/>" + SecuritiesDetailForm.withVatLabel + "</i>"); tooltip.append("</td>");
			}
			tooltip.append("<td valign=\"top\">"); tooltip.append(!da1Mode ? "<i>" + SecuritiesDetailForm.grossIncomeLabel + "<br/>" + SecuritiesDetailForm.withoutVatLabel + "</i>" : "<i>" + SecuritiesDetailForm.grossIncomeLabel + "</i>"); tooltip.append("</td>");
			if (da1Mode) {
				tooltip.append("<td valign=\"top\">"); tooltip.append("<i>" + SecuritiesDetailForm.flatTaxNumberLabel + "</i>"); tooltip.append("</td>");
				tooltip.append("<td valign=\"top\">"); tooltip.append("<i>" + SecuritiesDetailForm.usaWithholdingLabel + "</i>"); tooltip.append("</td>");
			}
			// Empty header over the bonus share marker column.
			tooltip.append("<td valign=\"top\"></td>");
			tooltip.append("</tr>");

			// In ko mode one summary row from the first revenueKo element shows the totals A and
			// B; otherwise there is one row per revenue element.
			boolean isKoMode = Boolean.TRUE.equals(info.isKassenobligationenItem.eval(wsaContext));
			if (isKoMode) {
				DataContext revenueKoContext = wsaContext.forScope(info.revenueKoNode.getElementScope(wsaContext, 0));
				tooltip.append(buildSummaryRow( 
						(Date) info.koPayDateItem.getValue(revenueKoContext), 
						(BigDecimal) info.koEffectiveFaceValueQuantityItem.getValue(revenueKoContext),
						grossRevenueA, grossRevenueB));
			} else {
				for (ElementScope revenueScope : info.revenueNode.getElementScopes(wsaContext)) {
					DataContext revenueContext = wsaContext.forScope(revenueScope);
					Date date = (Date) info.payDateItem.getValue(revenueContext); 
					BigDecimal effectiveQuantity = (BigDecimal) info.effectiveFaceValueQuantityItem.getValue(revenueContext);
					boolean isBonusShare = Boolean.TRUE.equals(info.bonusShareItem.getValue(revenueContext));
					// Any bonus share row turns on the legend after the table.
					if (isBonusShare) showFreeShareLegend = true;
					BigDecimal revenueKep = (BigDecimal) info.revenueKepItem.getValue(revenueContext);

					tooltip.append(buildDetailRow(date, effectiveQuantity, 
							(BigDecimal) info.taxableRevenueAItem.getValue(revenueContext), 
							(BigDecimal) info.taxableRevenueBItem.getValue(revenueContext), 
							isBonusShare, grossRevenueKep != null, da1Mode, revenueKep, 
							(BigDecimal) info.taxSecureItem.getValue(revenueContext), 
							(BigDecimal) info.taxSecureUsaItem.getValue(revenueContext) 
					));    
				}
			}
			tooltip.append("</table>");

			if (showFreeShareLegend) {
				tooltip.append("<br/>");
				tooltip.append("<i>* " + SecuritiesDetailForm.freeShareIncomeLabel + "</i>");
			}
		}

		tooltip.append("</div></html>");
		return tooltip.toString();
	}

	/**
	 * The summary row always uses the layout without da1Mode and Kep: date, quantity, A, B and an
	 * empty marker cell.
	 */
	private String buildSummaryRow(Date payDate, BigDecimal quantity, 
			BigDecimal grossRevenueA, BigDecimal grossRevenueB) {
		return buildDetailRow(payDate, quantity, 
				grossRevenueA, grossRevenueB, false, false, false, null, null, null);
	}

	/**
	 * Cells follow the header order: date, quantity, Kep if hasKep, A unless da1Mode, B, tax627
	 * and tax631 only in da1Mode, then "*" for bonus shares. Null amounts give empty cells, not
	 * the empty label.
	 */
	private String buildDetailRow(Date date, BigDecimal quantity,
			BigDecimal taxableRevenueA,
			BigDecimal taxableRevenueB,
			boolean isBonusShare, 
			boolean hasKep,
			boolean da1Mode,
			BigDecimal kepValue,
			BigDecimal tax627,
			BigDecimal tax631) {
		
		StringBuffer sb = new StringBuffer();
		
		NumberFormat numberFormat = NumberFormat.getNumberInstance();

		sb.append("<tr>");
		sb.append("<td>"); sb.append(date == null ? "" : dateFormat.format(date)); sb.append("</td>");
		sb.append("<td align=\"right\">"); sb.append(quantity == null ? "" : numberFormat.format(quantity.doubleValue())); sb.append("</td>");
		if (hasKep) {
			sb.append("<td align=\"right\">"); sb.append(kepValue == null ? "" : formatValue(kepValue)); sb.append("</td>");
		}
		if (!da1Mode) {
			sb.append("<td align=\"right\">"); sb.append(taxableRevenueA == null ? "" : formatValue(taxableRevenueA)); sb.append("</td>");
		}
		sb.append("<td align=\"right\">"); sb.append(taxableRevenueB == null ? "" : formatValue(taxableRevenueB)); sb.append("</td>");
		if (da1Mode) {
			sb.append("<td align=\"right\">"); sb.append(tax627 == null ? "" : formatValue(tax627)); sb.append("</td>");
			sb.append("<td align=\"right\">"); sb.append(tax631 == null ? "" : formatValue(tax631)); sb.append("</td>");
		}
		sb.append("<td>"); if (isBonusShare) sb.append("*"); sb.append("</td>");
		sb.append("</tr>");
		
		return sb.toString();
	}

	/**
	 * Lists each overridden cell binding of this scope whose calculated value differs from its
	 * current value, as column title, calculated value and current value.
	 */
	private String buildOverrideTooltip() {
		StringBuffer tooltipText = new StringBuffer();

		tooltipText.append("<html><div style=\"margin:5px;\">");

		tooltipText.append(SecuritiesDetailForm.wsaDetailsChangedLabel);

		tooltipText.append("<br/>");

		tooltipText.append("<br/><b>" + SecuritiesDetailForm.changesLabel + "</b>");
		tooltipText.append("<br/>");

		tooltipText.append("<table cellspacing=\"0\" cellpadding=\"3\">");
		tooltipText.append("<tr>");
		tooltipText.append("<td><i>" + SecuritiesDetailForm.columnLabel + "</i></td>");
		tooltipText.append("<td><i>" + SecuritiesDetailForm.quoteListValueLabel + "</i></td>");
		tooltipText.append("<td><i>" + SecuritiesDetailForm.currentValueLabel + "</i></td>");
		tooltipText.append("</tr>");

		List<Pair> tmp = new ArrayList<Pair>();

		for (Binding b : info.getBindingsFor(context.getScopeId())) {
			if (b == null)
				continue;

			// Skipped as well: non-cell bindings, entities not overridden and paths the binder
			// does not allow.
			if (b.getMode() == BindingMode.OneWayToSource)
				continue;

			if (!(b instanceof CellBinding)) {
				continue;
			}

			CellBinding binding = (CellBinding) b;
			ValueEntity model = (ValueEntity) b.getEntity();

			if (!model.isOverridden(context))
				continue;

			if (!info.getBinder().isPathAllowed(binding.getModel().getPath()))
				continue;

			// Both values pass through the binding's converter, so the table shows them as the
			// field would.
			Object localValue = model.getValue(context);
			Object calculatedValue = model.getValue(context, "calculated-value");
			if (b.getConverter() != null) {
				localValue = b.getConverter().toFieldValue(localValue, b.getParameter(), b, context);
				calculatedValue = b.getConverter().toFieldValue(calculatedValue, b.getParameter(), b, context);
			}

			// Two nulls are equal; otherwise the non-null side's equals decides. Example:
			// calculated 100 and current 120 add a row.
			boolean equalValue = localValue == null && calculatedValue == null;
			if (!equalValue) {
				if (localValue != null)
					equalValue = localValue.equals(calculatedValue);
				else if (calculatedValue != null)
					equalValue = calculatedValue.equals(localValue);
					
				if (!equalValue)
					tmp.add(new Pair(binding, new Object[] { calculatedValue, localValue }));
			}
		}

		for (Pair pair : tmp) {
			tooltipText.append("<tr>");
			tooltipText.append("<td>" + getBindingTitle((CellBinding) pair.getFirst()) + "</td>");
			tooltipText.append("<td>" + formatValue(((Object[]) pair.getSecond())[0]) + "</td>");
			tooltipText.append("<td>" + formatValue(((Object[]) pair.getSecond())[1]) + "</td>");
			tooltipText.append("</tr>");
		}

		tooltipText.append("</table>");

		tooltipText.append("</div></html>");
		return tooltipText.toString();
	}

	/**
	 * Null shows the empty label in escaped angle brackets so the HTML displays them. Whole
	 * numbers use the integer format with locale grouping, e.g. 1500 gives "1,500" in an English
	 * locale; others get two decimals, e.g. 2.5 gives "2.50". Dates are day.month.year; anything
	 * else uses toString.
	 */
	private String formatValue(Object value) {
		if (value == null)
			return "&lt;" + SecuritiesDetailForm.emptyLabel + "&gt;";
		if (value instanceof Number) {
			Number numberValue = (Number) value;
			if (numberValue.doubleValue() == numberValue.intValue())
				return NumberFormat.getIntegerInstance().format(value);
			else
				return String.format("%.2f", value);
		}
		if (value instanceof Date) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
			return sdf.format((Date) value);
		}
		return value.toString();
	}

	/**
	 * The title is the name of the table column whose path matches the field; "" when none does.
	 */
	private String getBindingTitle(CellBinding b) {
		TableDescriptor descriptor = info.getTable().getDescriptor();

		int index = info.getTable().indexOfColumn(b.getModel().getPath());
		if (index != -1)
			return descriptor.getColumn(index).getName();

		return "";
	}

	/**
	 * "syncRegular" maps to SecurityFromKursliste, "syncCustom" to CustomSecurity, and any other
	 * state, null included, to null, which clears the type.
	 */
	private SecurityType toSecurityType(String securitiesState) {
		if ("syncRegular".equals(securitiesState))
			return SecurityType.SecurityFromKursliste;
		else if ("syncCustom".equals(securitiesState))
			return SecurityType.CustomSecurity;
		else
			return null;
	}
}
