/*
 * Builds a one-row toolbar for editing a single line of a securities form: previous/next
 * navigation with a line number, reset and save-new-security buttons, a debug label, cancel or
 * close, and either a continue button or the apply and apply-and-new pair. Each button handler
 * forwards to the LineEditPresenter given through setPresenter, which also fills in localized
 * texts and binds Ctrl+Enter. The presenter toggles panels and enablement through the public
 * setters, and updateLine re-shows the remembered continue/apply choice whenever a new line is
 * displayed. Handlers dereference presenter, so clicks expect setPresenter to have run and dispose
 * not to have.
 */
package unnamed;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.beltavia.app.tool.Disposable;

import java.awt.Color;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

class LineEditorPanel extends JPanel implements Disposable {

  private static final Logger LOG = Logger.getLogger(LineEditorPanel.class.getName());

  /**
   * Receives every button action; assigned in setPresenter and cleared in dispose.
   */
  private LineEditPresenter presenter;
  /**
   * Remembered visibility of the continue and apply panels, reapplied by updateLine; the setters
   * never leave both true.
   */
  private boolean continueVisible;
  private boolean applyVisible;

  public LineEditorPanel() {
    buildLayout();
  }

  public void setPresenter(LineEditPresenter presenter) {
    this.presenter = presenter;

    // Replaces the bracketed placeholder texts from buildLayout and rebinds the shortcut; repeated
    // calls put the same keys again, so bindings are replaced rather than added.
    refresh();
  }

  @Override
  public void dispose() {
    // Only the presenter reference is dropped; the button listeners stay attached.
    presenter = null;
  }

  private void refresh() {
    debugInfoLabel.setText(null);
    // The debug label starts empty and is shown only when debug mode is on.
    debugInfoLabel.setVisible(AppContext.getInstance().isDebugEnabled());

    applyButton.setText(SecuritiesMessages.getString("btnAccept"));
    applyAndNewButton.setText(SecuritiesMessages.getString("btnAcceptAndNew"));
    continueButton.setText(SecuritiesMessages.getString("btnContinue"));
    resetButton.setText(SecuritiesMessages.getString("btnReset"));
    saveWertschriftButton.setText(SecuritiesMessages.getString("btnSaveNew"));

    final String action = "ApplyAndNew";
    AbstractAction applyNewAction = new AbstractAction(action) {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Clearing the global focus owner makes the focused component lose focus, which lets
        // editors that commit on focus loss finish their pending value before the submit; focus is
        // then asked back so the user keeps their place.
        Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
        if (focusOwner != null) {
          focusOwner.requestFocusInWindow();
        }
        onApplyAndNew(e);
      }
    };
    // Bound in the WHEN_IN_FOCUSED_WINDOW map, so Ctrl+Enter triggers apply-and-new from anywhere
    // in the window; Swing skips the binding while the button is disabled, so
    // setApplyEnabled(false) also blocks the shortcut.
    KeyStroke ctrlEnter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.CTRL_MASK);
    applyAndNewButton.getActionMap().put(action, applyNewAction);
    applyAndNewButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(ctrlEnter, action);

    // Starts in the clean state, so the button reads Close.
    setCancelLabel(false);

    // Navigation buttons show only icons, replacing the placeholder arrows.
    prevLineButton.setText(null);
    prevLineButton.setIcon(ResourceIconFactory.getInstance().getIcon(IconType.ICON_POINTER_DOUBLE_UP));
    nextLineButton.setText(null);
    nextLineButton.setIcon(ResourceIconFactory.getInstance().getIcon(IconType.ICON_POINTER_DOUBLE_DOWN));
    lineNumberLabel.setFont(prevLineButton.getFont());

    resetButton.setVisible(false);

    // Apply actions start disabled until the presenter enables them.
    setApplyEnabled(false);
  }

  private void onPrevLine(ActionEvent e) {
    presenter.onPreviousRequest();
  }

  private void onNextLine(ActionEvent e) {
    presenter.onNextRequest();
  }

  private void onReset(ActionEvent e) {

  }

  private void onSaveWertschrift(ActionEvent e) {
    presenter.onSaveNewWertschrift();
  }

  final void onCancel(ActionEvent e) {
    presenter.onCancelRequest();
  }

  /**
   * The continue button asks the presenter to clear the form.
   */
  final void onContinue(ActionEvent e) {
    presenter.onClearRequest();
  }

  /**
   * Used by both the button and the Ctrl+Enter action.
   */
  final void onApplyAndNew(ActionEvent e) {
    presenter.onSubmitRequest();
  }

  final void onApply(ActionEvent e) {
    presenter.onSaveRequest();
  }

  public void updateLine(SecuritiesFormModel line) {
    // The save-new-security panel is hidden on every line change.
    saveWertschriftPanel.setVisible(false);

    int lineIndex = line.getLineIndex() + 1;
    lineNumberLabel.setText(MessageFormat.format(SecuritiesMessages.getString("labelLineNumber"),
        lineIndex));

    // Navigation is enabled only where the model reports a neighbouring line.
    prevLineButton.setEnabled(line.hasPrevious());
    nextLineButton.setEnabled(line.hasNext());

    // Restores the remembered continue/apply choice rather than deciding it here.
    continuePanel.setVisible(continueVisible);
    applyPanel.setVisible(applyVisible);
  }

  /**
   * Showing one of the continue and apply panels hides the other; hiding one leaves the other
   * unchanged.
   */
  public void setContinuePanelVisible(boolean b) {
    continuePanel.setVisible(b);
    continueVisible = b;
    if (b) {
      applyPanel.setVisible(false);
      applyVisible = false;
    }
  }

  /**
   * Mirror of setContinuePanelVisible with the roles swapped.
   */
  public void setApplyPanelVisible(boolean b) {
    applyPanel.setVisible(b);
    applyVisible = b;
    if (b) {
      continuePanel.setVisible(false);
      continueVisible = false;
    }
  }

  /**
   * Both apply buttons change together, and with them the Ctrl+Enter shortcut.
   */
  public void setApplyEnabled(boolean b) {
    applyButton.setEnabled(b);
    applyAndNewButton.setEnabled(b);
  }

  public void setCancelLabel(boolean dirty) {
    // A dirty form offers Cancel, a clean one Close.
    String s = dirty ? SecuritiesMessages.getString("btnCancel") : SecuritiesMessages.getString("btnClose");
    cancelButton.setText(s);
  }

  /**
   * Creates and places all components; runs from the constructor, so the fields below are set
   * before refresh first uses them.
   */
  private void buildLayout() {
    navigationPanel = new JPanel();
    prevLineButton = new StyledButton();
    lineNumberLabel = new HeadingLabel();
    nextLineButton = new StyledButton();
    resetPanel = new JPanel();
    resetButton = new StyledButton();
    saveWertschriftPanel = new JPanel();
    saveWertschriftButton = new StyledButton();
    debugInfoLabel = new JLabel();
    cancelButton = new StyledButton();
    continuePanel = new JPanel();
    continueButton = new StyledButton();
    applyPanel = new JPanel();
    applyAndNewButton = new StyledButton();
    applyButton = new StyledButton();
    CellConstraints cc = new CellConstraints();

    // ======== this ========
    setBackground(Color.white);
    setName("this");
    // Seven columns: navigation, reset and save sit left, the growing fourth column holds the
    // debug label and pushes cancel, continue and apply to the right edge.
    setLayout(new FormLayout("3*(default), center:3dlu:grow, 3*(default)", "fill:default"));

    // ======== navigationPanel ========
    {
      navigationPanel.setOpaque(false);
      navigationPanel.setName("panelNaviagtion");
      // Previous button, line number and next button go in columns 1, 3 and 5, separated by gap
      // columns.
      navigationPanel.setLayout(new FormLayout("default, $lcgap, center:default, $lcgap, default",
          "default"));

      // ---- prevLineButton ----
      prevLineButton.setText("[UP]");
      prevLineButton.setName("buttonPrevLine");
      prevLineButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          onPrevLine(e);
        }
      });
      navigationPanel.add(prevLineButton, cc.xy(1, 1));

      // ---- lineNumberLabel ----
      lineNumberLabel.setText("text");
      lineNumberLabel.setName("labelActualLineNumber");
      navigationPanel.add(lineNumberLabel, cc.xy(3, 1));

      // ---- nextLineButton ----
      nextLineButton.setText("[DOWN]");
      nextLineButton.setName("buttonNextLine");
      nextLineButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          onNextLine(e);
        }
      });
      navigationPanel.add(nextLineButton, cc.xy(5, 1));
    }
    add(navigationPanel, cc.xy(1, 1));

    // ======== resetPanel ========
    {
      resetPanel.setOpaque(false);
      resetPanel.setName("panelButtonResetSelection");
      resetPanel.setLayout(new FormLayout("$lcgap, default", "fill:default:grow"));

      // ---- resetButton ----
      resetButton.setText("[Reset Selection]");
      resetButton.setName("buttonResetSelection");
      resetButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          onReset(e);
        }
      });
      resetPanel.add(resetButton, cc.xy(2, 1));
    }
    add(resetPanel, cc.xy(2, 1));

    // ======== saveWertschriftPanel ========
    {
      saveWertschriftPanel.setOpaque(false);
      saveWertschriftPanel.setName("panelButtonSaveWertschrift");
      saveWertschriftPanel.setLayout(new FormLayout("$lcgap, default", "fill:default"));

      // ---- saveWertschriftButton ----
      saveWertschriftButton.setText("[Save Wertschrift]");
      saveWertschriftButton.setName("buttonSaveWertschrift");
      saveWertschriftButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          onSaveWertschrift(e);
        }
      });
      saveWertschriftPanel.add(saveWertschriftButton, cc.xy(2, 1));
    }
    add(saveWertschriftPanel, cc.xy(3, 1));

    // ---- debugInfoLabel ----
    debugInfoLabel.setText("[text Debug Info]");
    debugInfoLabel.setForeground(new Color(255, 51, 102));
    debugInfoLabel.setName("labelDebugInfo");
    add(debugInfoLabel, cc.xy(4, 1));

    // ---- cancelButton ----
    cancelButton.setText("[Cancel]");
    cancelButton.setName("buttonCancel");
    cancelButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        onCancel(e);
      }
    });
    add(cancelButton, cc.xy(5, 1));

    // ======== continuePanel ========
    {
      continuePanel.setOpaque(false);
      continuePanel.setName("panelButtonContinue");
      // The continue button gets at least 60 dlu, or its preferred width if that is larger.
      continuePanel.setLayout(new FormLayout("$lcgap, [60dlu,default]", "fill:default:grow"));

      // ---- continueButton ----
      continueButton.setText("[Continue]");
      continueButton.setStyle(ButtonStyle.PRIMARY);
      continueButton.setName("buttonContinue");
      continueButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          onContinue(e);
        }
      });
      continuePanel.add(continueButton, cc.xy(2, 1));
    }
    add(continuePanel, cc.xy(6, 1));

    // ======== applyPanel ========
    {
      applyPanel.setOpaque(false);
      applyPanel.setName("panelButtonApply");
      // Expands to gap, button, gap, button, so the two buttons go in columns 2 and 4.
      applyPanel.setLayout(new FormLayout("2*($lcgap, default)", "default:grow"));

      // ---- applyAndNewButton ----
      applyAndNewButton.setText("[Apply and New]");
      applyAndNewButton.setName("buttonApplyAndNew");
      applyAndNewButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          onApplyAndNew(e);
        }
      });
      applyPanel.add(applyAndNewButton, cc.xy(2, 1));

      // ---- applyButton ----
      applyButton.setText("[Apply]");
      applyButton.setStyle(ButtonStyle.PRIMARY);
      applyButton.setName("buttonApply");
      applyButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          onApply(e);
        }
      });
      applyPanel.add(applyButton, cc.xy(4, 1));
    }
    add(applyPanel, cc.xy(7, 1));
  }

  private JPanel navigationPanel;
  private StyledButton prevLineButton;
  private HeadingLabel lineNumberLabel;
  private StyledButton nextLineButton;
  private JPanel resetPanel;
  private StyledButton resetButton;
  private JPanel saveWertschriftPanel;
  private StyledButton saveWertschriftButton;
  private JLabel debugInfoLabel;
  private StyledButton cancelButton;
  private JPanel continuePanel;
  private StyledButton continueButton;
  private JPanel applyPanel;
  private StyledButton applyAndNewButton;
  private StyledButton applyButton;
}
