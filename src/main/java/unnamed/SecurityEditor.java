package unnamed;

import com.beltavia.tm.model.CH.AusschuettungEntry;
import com.beltavia.tm.model.CH.TitelEntry;
import com.beltavia.tm.model.CH.ValorEntry3;

import java.awt.BorderLayout;
import java.awt.Component;
import java.text.MessageFormat;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Edits a security from the Kursliste: the valor picked names it; the Kursliste lookup of the
 * row gives its tax value and yields, the user enters the holding.
 */
class SecurityEditor extends BasePanel {

	private final HeadingLabel valorLabel = new HeadingLabel();
	private JComponent content;

	SecurityEditor(SecuritiesDialog dialog, SecurityGroup group) {
		super(dialog, group, CalcOwner.WithKursliste);
		getSecurityInput().setEditable(false);
	}

	/** Takes the security picked from the Kursliste into the row. */
	void setEntries(TitelEntry titel, ValorEntry3 valor, List<AusschuettungEntry> distributions) {
		getStorage().setValue("details/custom", Boolean.FALSE);
		getStorage().setValue("details/securityGroup", getCategory().getCode());
		getStorage().setValue("detailedDescription", titel.getTitelString());
		getStorage().setValue("securitiesNumber", String.valueOf(valor.getValornummer()));
		getSecurityInput().setText(titel.getTitelString());
		valorLabel.setText(MessageFormat.format(SecuritiesMessages.getString("labelValor"), String.valueOf(valor.getValornummer()),
				valor.getIsin() == null ? "" : valor.getIsin(), valor.getWaehrungscode(), valor.getSteuerwert(),
				distributions.size()));
	}

	@Override
	protected JComponent getContentComponent() {
		if (content == null) {
			JPanel panel = new JPanel(new BorderLayout());
			panel.setOpaque(false);
			panel.add(valorLabel, BorderLayout.NORTH);
			panel.add(createValuationContent(true), BorderLayout.CENTER);
			content = panel;
		}
		return content;
	}

	@Override
	protected Component getInitialFocusComponent() {
		return null;
	}

	@Override
	protected void disposeResources() {
		content = null;
	}
}
