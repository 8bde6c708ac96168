package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** The bar at the foot of a dialog that holds its close button, in its content panel. */
public class CloseBarPanel extends JPanel {

	private final JPanel contentPanel = new JPanel();

	public CloseBarPanel() {
		super(new BorderLayout());
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.LIGHT_GRAY),
				BorderFactory.createEmptyBorder(6, 10, 6, 10)));
		contentPanel.setOpaque(false);
		add(contentPanel, BorderLayout.CENTER);
	}

	public JPanel getContentPanel() {
		return contentPanel;
	}
}
