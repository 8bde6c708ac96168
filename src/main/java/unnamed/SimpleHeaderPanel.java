package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** The header of a dialog of the older look: a bold title over a description, on white. */
public class SimpleHeaderPanel extends JPanel {

	public SimpleHeaderPanel(String title, String description) {
		super(new BorderLayout(0, 4));
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY),
				BorderFactory.createEmptyBorder(8, 10, 8, 10)));
		JLabel titleLabel = new JLabel(title);
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
		add(titleLabel, BorderLayout.NORTH);
		if ((description != null) && !description.isEmpty()) {
			add(new JLabel(description), BorderLayout.CENTER);
		}
	}
}
