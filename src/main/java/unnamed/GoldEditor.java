package unnamed;

import com.beltavia.tm.model.CH.TitelEntry;
import com.beltavia.tm.model.CH.ValorEntry3;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Edits gold coins or precious metals: the coin (country and kind) or the metal (and unit) is
 * chosen, which gives its Kursliste valor (ValorMapping); the user enters the holding.
 */
class GoldEditor extends BasePanel {

	private final CoinType coinType;
	private final JComboBox first;
	private final JComboBox second;
	private JComponent content;

	/** A gold holding picked from the Kursliste. */
	GoldEditor(SecuritiesDialog dialog, SecurityGroup group, TitelEntry titel, ValorEntry3 valor) {
		this(dialog, group);
		int number = valor.getValornummer();
		if (coinType == CoinType.GemuenztesGold) {
			first.setSelectedItem(ValorMapping.countryOf(number));
			second.setSelectedItem(ValorMapping.coinVariantOf(number));
		} else {
			first.setSelectedItem(ValorMapping.metalOf(number));
			second.setSelectedItem(ValorMapping.weightUnitOf(number));
		}
		getStorage().setValue("details/custom", Boolean.FALSE);
		getStorage().setValue("details/securityGroup", group.getCode());
		getStorage().setValue("detailedDescription", titel.getTitelString());
		getStorage().setValue("securitiesNumber", String.valueOf(number));
		getSecurityInput().setText(titel.getTitelString());
	}

	/**
	 * @param initial the row is new to this type
	 * @param flipEdit the row switches from the Kursliste to manual entry and keeps its values
	 */
	GoldEditor(SecuritiesDialog dialog, SecurityGroup group, boolean initial, boolean flipEdit) {
		this(dialog, group);
		markManual(initial, flipEdit);
	}

	private GoldEditor(SecuritiesDialog dialog, SecurityGroup group) {
		super(dialog, group, CalcOwner.WithKursliste);
		coinType = group == SecurityGroup.Goldmuenzen ? CoinType.GemuenztesGold : CoinType.Edelmetall;
		if (coinType == CoinType.GemuenztesGold) {
			first = new JComboBox(Country.values());
			second = new JComboBox(CoinVariant.values());
		} else {
			first = new JComboBox(PreciousMetal.values());
			second = new JComboBox(WeightUnit.values());
		}
		first.setSelectedIndex(-1);
		second.setSelectedIndex(-1);
		ActionListener listener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				onSelection();
			}
		};
		first.addActionListener(listener);
		second.addActionListener(listener);
	}

	/** Both choices made: the valor they stand for becomes the row's valor. */
	private void onSelection() {
		Integer valor;
		if (coinType == CoinType.GemuenztesGold) {
			valor = ValorMapping.findValorByCountry(coinType, (Country) first.getSelectedItem(),
					(CoinVariant) second.getSelectedItem());
		} else {
			valor = ValorMapping.findValorByMetal(coinType, (PreciousMetal) first.getSelectedItem(),
					(WeightUnit) second.getSelectedItem());
		}
		if (valor != null) {
			getStorage().setValue("securitiesNumber", String.valueOf(valor));
		}
	}

	@Override
	protected JComponent getContentComponent() {
		if (content == null) {
			JPanel choice = new JPanel(new FlowLayout(FlowLayout.LEADING));
			choice.setOpaque(false);
			choice.add(first);
			choice.add(second);
			JPanel panel = new JPanel(new BorderLayout());
			panel.setOpaque(false);
			panel.add(choice, BorderLayout.NORTH);
			panel.add(createValuationContent(false), BorderLayout.CENTER);
			content = panel;
		}
		return content;
	}

	@Override
	protected Component getInitialFocusComponent() {
		return first;
	}

	@Override
	protected void disposeResources() {
		content = null;
	}
}
