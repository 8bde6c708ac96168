/*
 * Wraps a JScrollPane so that its scroll bars float over the viewport and fade out when unused.
 * Both bars are moved into a JLayeredPane above the scroll pane; FadingBorderLayout calls
 * layoutBars to pin them to the right and bottom edges, while OverlayScrollLayout places only
 * header, corner and viewport and then defers updateBarVisibility. With auto-hide on, a 200 ms
 * poll timer fades the bars in while the pointer is over the pane or the view has focus, and a 500
 * ms idle timer fades them out once that ends. A faded-out bar has its UI removed. The timers
 * exist from construction or addNotify until removeNotify or clear.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import com.beltavia.app.tool.ColorUtils;

@SuppressWarnings("serial")
public class FadingScrollPane extends JComponent implements ActionListener, ScrollableView {

    private static final Logger log = Logger.getLogger(FadingScrollPane.class.getName());

    static final Dimension minThumbSize = new Dimension(32, 32);

    private static final Color baseColor = Color.BLACK;


    /**
     * Result of the previous poll, used to detect the moment the pane stops being in use.
     */
    private boolean hovered = false;

    private final JScrollPane scrollPane;

    final JScrollBar verticalBar;
    private final JScrollBar horizontalBar;

    private boolean enabled;

    private Timer idleTimer;
    private Timer pollTimer;
    /**
     * Multiplies the thumb color's alpha in thumbColor; FadeAnimation moves it between 0 and 1.
     */
    private double thumbAlpha = 1;

    /**
     * Holds the fade-out, built by newShowAnimation and started by the idle timer.
     */
    private Fader showAnimation;
    /**
     * Holds the fade-in, built by newHideAnimation and started by the poll timer.
     */
    private Fader hideAnimation;

    // 코너가 활성화되면 hide 되지 않도록 함.
    boolean cornerEnabled = false;

    public FadingScrollPane() {
        this(null);
    }

    public void clear() {
        // Timers and fades are stopped first so they don't keep firing on the emptied component.
        stopTimers();
        stopAnimations();
        if (scrollPane != null) {
            scrollPane.removeAll();
        }
        removeAll();
    }

    public FadingScrollPane(JComponent component) {
        scrollPane = new JScrollPane(component);

        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        scrollPane.setOpaque(false);

        verticalBar = scrollPane.getVerticalScrollBar();
        // Bars start hidden; updateBarVisibility shows them once the view outgrows the viewport.
        verticalBar.setVisible(false);
        verticalBar.setOpaque(false);
        // The overlay UI paints no track and only a translucent rounded thumb.
        verticalBar.setUI(new OverlayScrollBarUI(this));

        horizontalBar = scrollPane.getHorizontalScrollBar();
        horizontalBar.setVisible(false);
        horizontalBar.setOpaque(false);
        horizontalBar.setUI(new OverlayScrollBarUI(this));

        // The layered pane has no layout manager, so layoutBars sets each child's bounds; the bars
        // sit on the palette layer above the scroll pane.
        final JLayeredPane pane = new JLayeredPane();
        pane.setLayer(verticalBar, JLayeredPane.PALETTE_LAYER.intValue());
        pane.setLayer(horizontalBar, JLayeredPane.PALETTE_LAYER.intValue());

        pane.setBorder(BorderFactory.createEmptyBorder());


        // 스크롤 바 폴리시를 기본(AS_NEEDED)으로 설정.
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        scrollPane.setLayout(new OverlayScrollLayout(this));

        // Adding the bars here takes them out of the JScrollPane, so its replacement layout only
        // has header, corner and viewport to place.
        pane.add(horizontalBar);
        pane.add(verticalBar);
        pane.add(scrollPane);

        this.setLayout(new FadingBorderLayout(this));

        add(pane, BorderLayout.CENTER);

        pane.setBackground(Color.BLUE);

        // Timers must exist before setAutoHideEnabled, so that updateAutoHide can start
        // polling.
        restartTimers();
        setAutoHideEnabled(true);
    }

    @Override
    public void addNotify() {
        // removeNotify drops the timers, so re-adding to a hierarchy needs fresh ones and a
        // restart of polling.
        restartTimers();
        updateAutoHide();
        super.addNotify();
    }

    @Override
    public void removeNotify() {
        stopTimers();
        stopAnimations();
        super.removeNotify();
    }

    /**
     * Replaces both timers with new ones that are not yet running; updateAutoHide starts the poll
     * timer.
     */
    private void restartTimers() {

        stopTimers();

        this.pollTimer = new Timer(200, this);
        this.idleTimer = new Timer(500, this);
    }

    private void stopTimers() {
        if (idleTimer != null) {
            idleTimer.removeActionListener(this);
            idleTimer.stop();
            idleTimer = null;
        }

        if (pollTimer != null) {
            pollTimer.removeActionListener(this);
            pollTimer.stop();
            pollTimer = null;
        }
    }

    private void stopAnimations() {
        if (showAnimation != null) {
            showAnimation.dispose();
            showAnimation = null;
        }
        if (hideAnimation != null) {
            hideAnimation.dispose();
            hideAnimation = null;
        }
    }


    ////////////  Timer Call Back  ////////////////////

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == pollTimer) {
            if (enabled) {
                // The pane is in use while the pointer is over the scroll pane or the view holds
                // focus.
                boolean over = isPointerOver() || isViewFocused();

                if (over) {
                    idleTimer.stop();
                }
                // A fade-in starts only when the bar UIs are removed, i.e. the bars are faded out;
                // any running fade-out is cancelled first.
                if (over && isBarUiReleased()) {
                    idleTimer.stop();
                    if (showAnimation != null) {
                        showAnimation.cancel();
                        showAnimation = null;
                    }
                    if (hideAnimation == null) {
                        hideAnimation = newHideAnimation();
                        hideAnimation.start();
                    }
                } else if (hovered && !over && enabled) {
                    idleTimer.stop();
                    idleTimer.start();
                }

                hovered = over;
                pollTimer.start();
            }
        } else if (e.getSource() == idleTimer) {
            // Idle tick: any fade-in is replaced by a fade-out, unless a fade-out is already set.
            if (enabled) {
                if (hideAnimation != null) {
                    hideAnimation.cancel();
                    hideAnimation = null;
                }
                if (showAnimation == null) {
                    showAnimation = newShowAnimation();
                    showAnimation.start();
                }
            }
        }
    }

    public void setCornerEnabled(boolean cornerEnabled) {
        this.cornerEnabled = cornerEnabled;
        if(cornerEnabled) {  // 코너가 활성화된 경우에는 hide 되지 않도록 처리.
            setAutoHideEnabled(false);
        }
    }

    /**
     * Runs after each layout of this component; it sizes the scroll pane to the full area and pins
     * 16-pixel bars to the edges. E.g. at 500 by 300 with both bars visible and no header, the
     * vertical bar is at (484, 0, 16, 284) and the horizontal one at (0, 284, 484, 16). A visible
     * 20-pixel column header moves the vertical bar to y 20 with height 264.
     */
    final void layoutBars() {
        int width = this.getWidth();
        int height = this.getHeight();
        scrollPane.setBounds(0, 0, width, height);

        int cornerWidth = verticalBar.isVisible() && horizontalBar.isVisible() ? 16 : 0;

        if (verticalBar.isVisible()) {
            int colHeaderHeight = 0;
            int vbarHeight = height - cornerWidth;
            if (scrollPane.getColumnHeader() != null && scrollPane.getColumnHeader().isVisible()) { // 컬럼 헤더가 있는 경우
                colHeaderHeight = scrollPane.getColumnHeader().getHeight();
                vbarHeight -= colHeaderHeight;
            }
            verticalBar.setBounds(width - 16, colHeaderHeight, 16, vbarHeight);
        }

        if (horizontalBar.isVisible()) {
            horizontalBar.setBounds(0, height - 16, width - cornerWidth, 16);
        }
    }

    /**
     * Converts the global pointer position from screen space into the scroll pane's coordinates; a
     * pane not on screen, or any exception from the pointer query, counts as not over.
     */
    boolean isPointerOver() {
        try {
            if (!scrollPane.isShowing()) {
                return false;
            }
            Point ptr = MouseInfo.getPointerInfo().getLocation();
            SwingUtilities.convertPointFromScreen(ptr, scrollPane);
            return scrollPane.contains(ptr);
        } catch (Exception ignore) {
            return false;
        }
    }

    boolean isViewFocused() {
    	Component v = getViewport().getView();
        return ( v != null && v.isFocusOwner() );
    }

    /**
     * Runs after each overlay layout pass; a null viewport leaves visibility unchanged.
     */
    void updateBarVisibility(JViewport viewport) {
        if (viewport != null) {
            updateVerticalBarVisibility(viewport);
            updateHorizontalBarVisibility(viewport);
        }
    }

    /**
     * A null UI is the hidden state that the poll timer checks for; both bars are switched
     * together.
     */
    final void releaseBarUi() {
        if (!isBarUiReleased()) {
            verticalBar.setUI(null);
            horizontalBar.setUI(null);
        }
    }

    final void restoreBarUi() {
        if (isBarUiReleased()) {
            verticalBar.setUI(new OverlayScrollBarUI(this));
            horizontalBar.setUI(new OverlayScrollBarUI(this));
        }
    }

    private boolean isBarUiReleased() {
        return verticalBar.getUI() == null && horizontalBar.getUI() == null;
    }

    private void updateVerticalBarVisibility(final JViewport aViewport) {
        Rectangle viewRec = aViewport.getViewRect();
        // Shown only when the view is strictly taller than the visible rectangle; e.g. a 400-pixel
        // view in a 300-pixel viewport shows it, a 300-pixel view does not.
        boolean verBarVisable = (aViewport.getViewSize().getHeight() > viewRec.getHeight());
        verticalBar.setVisible(verBarVisable);  

        verticalBar.setOpaque(false);
    }

    private void updateHorizontalBarVisibility(JViewport aViewport) {
        Rectangle viewRecR = aViewport.getViewRect();
        boolean horBarVisable = (aViewport.getViewSize().getWidth() > viewRecR.getWidth());
        horizontalBar.setVisible(horBarVisable);

        horizontalBar.setOpaque(false);
    }


    public static void main(String[] args) {
        final JTextArea in = new JTextArea();
        final FadingScrollPane scroll = new FadingScrollPane(in);
        final JFrame frame = new JFrame();
        frame.getContentPane().add(scroll, BorderLayout.CENTER);
        frame.setSize(500, 300);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    /**
     * Invalidates and repaints both bars so that each animation frame redraws the thumbs with the
     * new alpha.
     */
    void setThumbAlpha(double d) {
        thumbAlpha = d;
        verticalBar.invalidate();
        verticalBar.repaint();
        horizontalBar.invalidate();
        horizontalBar.repaint();
    }

    Color thumbColor(boolean rollover) {
        // E.g. at thumbAlpha 0.5, an idle thumb is black at alpha 0.2 and a rolled-over one at
        // 0.3.
        double alpha = rollover ? .6 : .4;
        return ColorUtils.withAlpha(baseColor, alpha * thumbAlpha);
    }

    // -----------------------begin internal scrollPane scrollBar delegate 처리

    @Override
	public JScrollBar getVerticalScrollBar() {
		return verticalBar;
	}

	@Override
	public JScrollBar getHorizontalScrollBar() {
		return horizontalBar;
	}

    @Override
    public void setOpaque(boolean opaque) {
        super.setOpaque(opaque);
        scrollPane.setOpaque(opaque);
    }

    /**
     * While disabled, the bars stay drawn at full alpha; setCornerEnabled(true) turns this off.
     */
    public void setAutoHideEnabled(boolean flag) {
        enabled = flag;
        updateAutoHide();
    }

    /**
     * Enabling hides the bars at once and restarts polling; disabling stops both timers, resets
     * alpha to 1 and reinstalls the bar UIs. Before the timers exist, only the UI and alpha
     * change.
     */
    private void updateAutoHide() {
        if (enabled) {
            releaseBarUi(); // 스크롤바 화면에서 감춤 
            if (pollTimer != null) {
                pollTimer.stop();
                pollTimer.start();
            }
        } else {
            if (pollTimer != null) {
                pollTimer.stop();
            }
            if (idleTimer != null) {
                idleTimer.stop();
            }
            thumbAlpha = 1;
            restoreBarUi();
        }
    }
    
    @Override
    public JViewport getViewport() {
        return scrollPane.getViewport();
    }

    @Override
    public void setViewport(JViewport viewport) {
        // Carries the current view over into the new viewport.
        Component v = scrollPane.getViewport().getView();
        scrollPane.setViewport(viewport);
        scrollPane.setViewportView(v);
    }
    
    @Override
    public void setViewportView(Component view) {
        scrollPane.setViewportView(view);
    }

    @Override
    public Dimension getPreferredSize() {
        return scrollPane.getPreferredSize();
    }

    @Override
    public Dimension getMinimumSize() {
        return scrollPane.getMinimumSize();
    }

    @Override
    public Dimension getMaximumSize() {
        return scrollPane.getMaximumSize();
    }



    @Override
	public void setVerticalScrollBarPolicy(int policy) {
		scrollPane.setVerticalScrollBarPolicy(policy);
	}

	// -----------------------end of internal scrollPane delegate 처리
	
	private final ViewportHolder viewportHolder = new ViewportHolder(this);
	/**
	 * Returns a panel whose add calls place the component in this pane's viewport.
	 */
	public ViewportHolder getViewportHolder() {
		return viewportHolder;
	}
	
    private Fader newHideAnimation() {
        // Builds the fade-in (show set, alpha 0 to 1) that the poll timer starts when the pane
        // comes into use.
        return new Fader(new FadeAnimation(this, true), 100);
    }

    private Fader newShowAnimation() {
        // Builds the fade-out (alpha 1 to 0, UIs removed at the end) that the idle timer starts.
        return new Fader(new FadeAnimation(this, false), 100);
    }

	public void setCorner(String key, Component corner) {
		// OverlayScrollLayout places only the upper-right corner, and only while corner mode is
		// on.
		scrollPane.setCorner(key, corner);		
	}

	public Component getCorner(String key) {
		return scrollPane.getCorner(key);
	}
    
}
