package unnamed;

import com.jgoodies.forms.factories.Borders;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * The bar at the bottom of a dialog: a separator line above the container the dialog lays its
 * buttons out in.
 */
public class ButtonBarPanel extends JPanel {

    private final JPanel buttonContainer = new JPanel();

    public ButtonBarPanel() {
        super(new BorderLayout());
        buttonContainer.setBorder(Borders.DLU7_BORDER);
        add(new JSeparator(), BorderLayout.NORTH);
        add(buttonContainer, BorderLayout.CENTER);
    }

    public Container getButtonContainer() {
        return buttonContainer;
    }
}
