package unnamed;

import java.awt.Frame;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import com.jgoodies.splash.SplashProvider;

/**
 * A splash screen: the module's image in a window without border, with a progress bar at a place
 * on the image and, if asked for, the current note below the bar.
 */
public class ProgressSplash implements SplashProvider {

    private final Frame owner;
    private final ImageIcon image;
    private final boolean noteVisible;
    private final JProgressBar progressBar = new JProgressBar(0, 100);
    private final JLabel noteLabel = new JLabel();
    private Rectangle progressBounds;
    private JWindow window;

    /**
     * @param owner the frame the window belongs to, or null
     * @param image the splash image
     * @param noteVisible true to show the note text under the progress bar
     */
    public ProgressSplash(Frame owner, ImageIcon image, boolean noteVisible) {
        this.owner = owner;
        this.image = image;
        this.noteVisible = noteVisible;
        progressBar.setVisible(false);
    }

    public void setProgressVisible(boolean visible) {
        progressBar.setVisible(visible);
    }

    /** Where the progress bar stands on the image, in pixels. */
    public void setProgressBounds(int x, int y, int width, int height) {
        progressBounds = new Rectangle(x, y, width, height);
    }

    @Override
    public void openSplash() {
        SwingUtilities.invokeLater(() -> {
            window = new JWindow(owner);
            JLayeredPane pane = new JLayeredPane();
            JLabel picture = new JLabel(image);
            int width = (image != null) ? image.getIconWidth() : 400;
            int height = (image != null) ? image.getIconHeight() : 300;
            picture.setBounds(0, 0, width, height);
            pane.add(picture, JLayeredPane.DEFAULT_LAYER);
            Rectangle bar = (progressBounds != null) ? progressBounds : new Rectangle(0, height - 12, width, 12);
            progressBar.setBounds(bar);
            pane.add(progressBar, JLayeredPane.PALETTE_LAYER);
            if (noteVisible) {
                noteLabel.setBounds(bar.x, bar.y + bar.height, width - bar.x, 16);
                pane.add(noteLabel, JLayeredPane.PALETTE_LAYER);
            }
            pane.setPreferredSize(new java.awt.Dimension(width, height));
            window.setContentPane(pane);
            window.pack();
            window.setLocationRelativeTo(null);
            window.setVisible(true);
        });
    }

    @Override
    public void closeSplash() {
        SwingUtilities.invokeLater(() -> {
            if (window != null) {
                window.dispose();
                window = null;
            }
        });
    }

    @Override
    public void setNote(String note) {
        SwingUtilities.invokeLater(() -> noteLabel.setText(note));
    }

    @Override
    public void setProgress(int percent) {
        SwingUtilities.invokeLater(() -> progressBar.setValue(percent));
    }
}
