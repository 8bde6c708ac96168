package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import com.beltavia.app.tool.MessageBox;

/**
 * Base of the editors of the securities dialog: the valuation of the current row, with the
 * security's name and type on top of the editor's own content. What is entered goes into the
 * dialog's copy of the row; the dialog saves it.
 */
abstract class BasePanel extends AbstractTaxPeriodCalc implements Editor {

	private static final Logger LOG = Logger.getLogger(BasePanel.class.getName());

	private final SecurityGroup category;
	private final TextInputField securityInput = new TextInputField();
	private final ComboBoxField categoryInput = new ComboBoxField();
	private JPanel component;
	private InputPanel valuationPanel;
	private HoldingDetailPanel holdingPanel;

	protected BasePanel(SecuritiesDialog dialog, SecurityGroup category, CalcOwner owner) {
		super(dialog, owner);
		this.category = category;
		securityInput.setName("fieldTitel");
		securityInput.setColumns(40);
		securityInput.setAltText("detailedDescription");
		securityInput.setHintText(SecuritiesMessages.getString("Titel"));
		Object text = getStorage().getValue("detailedDescription", null);
		securityInput.setText(text == null ? "" : text.toString());
		securityInput.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				storeSecurityText();
			}
		});
		securityInput.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				storeSecurityText();
			}
		});
		categoryInput.setName("fieldTitelArt");
		categoryInput.setAltText("details/securityGroup");
		categoryInput.setItems(category.getCategory().getTypes());
		categoryInput.setSelectedItem(category);
		categoryInput.setLocked(true);
	}

	/** The editor's own content, below the name and type. */
	protected abstract JComponent getContentComponent();

	protected abstract Component getInitialFocusComponent();

	protected abstract void disposeResources();

	@Override
	protected boolean useSecurityStorage() {
		return true;
	}

	@Override
	protected void onDispose() {
		disposeResources();
		if (valuationPanel != null) {
			valuationPanel.dispose();
			valuationPanel = null;
		}
		if (holdingPanel != null) {
			holdingPanel.dispose();
			holdingPanel = null;
		}
	}

	/**
	 * The details of the security (its valuation panel, where the type has one) above the
	 * holding (quantities, dates, tax value and yields).
	 */
	protected JComponent createValuationContent(boolean autoFocus) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		valuationPanel = new SecurityValuationRule(getConfigService(), category, false).createValuation(this);
		if (valuationPanel != null) {
			panel.add(valuationPanel, BorderLayout.NORTH);
		}
		holdingPanel = new HoldingDetailPanel(this, category, autoFocus);
		panel.add(holdingPanel, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Marks the row as entered without the Kursliste, of this editor's type. A new entry
	 * (initial) that does not take over what the row held (keep) drops its valor number.
	 */
	protected void markManual(boolean initial, boolean keep) {
		if (initial) {
			getStorage().setValue("details/custom", Boolean.TRUE);
			getStorage().setValue("details/securityGroup", category.getCode());
			if (!keep) {
				getStorage().setValue("securitiesNumber", null);
			}
		}
	}

	@Override
	public Component getComponent() {
		if (component == null) {
			JPanel top = new JPanel(new FlowLayout(FlowLayout.LEADING));
			top.setOpaque(false);
			top.add(securityInput);
			top.add(categoryInput);
			component = new JPanel(new BorderLayout());
			component.setOpaque(false);
			component.add(top, BorderLayout.NORTH);
			component.add(getContentComponent(), BorderLayout.CENTER);
		}
		return component;
	}

	@Override
	public void activate() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				Component focus = getInitialFocusComponent();
				if (focus != null) {
					focus.requestFocusInWindow();
				}
			}
		});
	}

	@Override
	public void commit() {
		Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		if (focus instanceof JFormattedTextField) {
			try {
				((JFormattedTextField) focus).commitEdit();
			} catch (ParseException e) {
				LOG.log(Level.FINE, "invalid input left out", e);
			}
		}
		storeSecurityText();
	}

	/** A security needs a name. */
	@Override
	public boolean hasErrors() {
		return securityInput.getText().trim().length() == 0;
	}

	@Override
	public boolean confirmErrors() {
		return MessageBox.ask(SecuritiesMessages.getString("msgIncomplete"), 1) == 0;
	}

	@Override
	public void release() {
		dispose();
	}

	@Override
	public SecurityGroup getSecurityGroup() {
		return category;
	}

	@Override
	public DataStore getValues() {
		return getStorage();
	}

	@Override
	public DataStore getSettings() {
		return getStorage();
	}

	@Override
	public DataSession getResolver() {
		return getDataSession();
	}

	/** The editors of the name and type of the security share this panel's row. */
	protected BasePanel getEditorContext() {
		return this;
	}

	protected TextInputField getSecurityInput() {
		return securityInput;
	}

	protected ComboBoxField getCategoryInput() {
		return categoryInput;
	}

	protected SecurityGroup getCategory() {
		return category;
	}

	/** Where the bound inputs of the editor write their values, by the inputs' ids. */
	protected EventBusContext getInputModel() {
		return getStorageAdapter();
	}

	/** The settings the valuation follows: this editor's mode and tax year. */
	protected BasePanel getCalcSettings() {
		return this;
	}

	/** The mode of the securities list being edited. */
	public ConfigService getOptions() {
		return getConfigService();
	}

	/** The tax year. */
	public Integer getPeriod() {
		if (getPeriodEnd() == null) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(getPeriodEnd());
		return Integer.valueOf(c.get(Calendar.YEAR));
	}

	/** A panel in the given colour that only shows the text. */
	protected JComponent createPlaceholderPanel(String text, Color color) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(color);
		panel.add(new JLabel(text, SwingConstants.CENTER), BorderLayout.CENTER);
		return panel;
	}

	private void storeSecurityText() {
		getStorage().setValue(securityInput.getAltText(), securityInput.getText().trim());
	}
}
