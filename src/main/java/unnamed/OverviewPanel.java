package unnamed;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import com.beltavia.app.tool.InstanceContext;

/**
 * The overview the private edition shows for the open declaration: its display name.
 */
public class OverviewPanel extends JPanel {

	public OverviewPanel(InstanceContext context) {
		super(new BorderLayout());
		AbstractTaxData data = context == null || context.getMainModule() == null ? null : context.getMainModule().getData();
		add(new JLabel(data == null ? "" : data.getDisplayName()), BorderLayout.NORTH);
	}
}
