/*
 * Builds a fixed header band once in the constructor: a white panel with the title and text
 * stacked on the left and the icon on the right. The three setters only change the labels'
 * contents, so they can be called in any order and again at any time.
 */
package unnamed;

import com.jgoodies.forms.factories.Borders;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The white band at the top of a dialog: a bold title, a line of text below it and an icon on the
 * right.
 */
public class DialogHeaderPanel extends JPanel {

    private final JLabel titleLabel = new JLabel();

    private final MessageLabel textLabel = new MessageLabel();

    private final JLabel iconLabel = new JLabel();

    public DialogHeaderPanel() {
        // The 12 pixel horizontal gap keeps the text column in CENTER apart from the icon in EAST.
        super(new BorderLayout(12, 0));
        setBackground(Color.WHITE);
        // Only the bottom edge gets a one-pixel gray line, which separates the band from the
        // dialog content below; the dialog-unit border pads the inside.
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY),
                Borders.DLU7_BORDER));
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, titleLabel.getFont().getSize2D() + 2f));
        JPanel texts = new JPanel(new BorderLayout(0, 4));
        texts.setOpaque(false);
        texts.add(titleLabel, BorderLayout.NORTH);
        texts.add(textLabel, BorderLayout.CENTER);
        add(texts, BorderLayout.CENTER);
        add(iconLabel, BorderLayout.EAST);
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    public void setHeaderText(String text) {
        textLabel.setText(text);
    }

    public void setIcon(Icon icon) {
        iconLabel.setIcon(icon);
    }
}
