package com.beltavia.app.tool;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The program's message boxes: information, questions and errors, over the active window and
 * titled with the program's name. Without a display the message is only logged and questions are
 * answered as closed (-1).
 */
public final class MessageBox {

    private static final Logger LOG = Logger.getLogger(MessageBox.class.getName());

    private MessageBox() {
    }

    private static Component activeWindow() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    }

    private static String title() {
        return Feedback.getInstance().getTitle();
    }

    public static void showMessage(String message) {
        LOG.info(message);
        if (!GraphicsEnvironment.isHeadless()) {
            JOptionPane.showMessageDialog(activeWindow(), message, title(), JOptionPane.INFORMATION_MESSAGE);
        }
    }

    public static void info(String message) {
        showMessage(message);
    }

    /** Shows the error message in an error box. */
    public static void showError(String message) {
        LOG.warning(message);
        if (!GraphicsEnvironment.isHeadless()) {
            JOptionPane.showMessageDialog(activeWindow(), message, title(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Shows the error; with details the exception's trace is shown below the message.
     */
    public static void showError(Component parent, String message, Throwable error, boolean details) {
        LOG.log(Level.WARNING, message, error);
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        Object content = message;
        if (details && (error != null)) {
            StringWriter trace = new StringWriter();
            error.printStackTrace(new PrintWriter(trace));
            JTextArea text = new JTextArea(trace.toString(), 12, 60);
            text.setEditable(false);
            content = new Object[] { message, new JScrollPane(text) };
        }
        JOptionPane.showMessageDialog(parent, content, title(), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Asks a yes/no question.
     *
     * @param defaultIndex the answer preselected: 0 yes, 1 no
     * @return 0 yes, 1 no, -1 closed
     */
    public static int ask(String message, int defaultIndex) {
        String[] answers = { UIManagerText.yes(), UIManagerText.no() };
        return askWithOptions(activeWindow(), message, JOptionPane.YES_NO_OPTION, answers, answers[defaultIndex], true);
    }

    /**
     * Asks with the given answers.
     *
     * @param optionType the JOptionPane option type
     * @param initial the answer preselected
     * @param question true for a question, false for a warning
     * @return the index of the answer chosen, -1 when closed
     */
    public static int askWithOptions(Component parent, String message, int optionType, String[] options,
            String initial, boolean question) {
        LOG.info(message);
        if (GraphicsEnvironment.isHeadless()) {
            return -1;
        }
        return JOptionPane.showOptionDialog(parent, message, title(), optionType,
                question ? JOptionPane.QUESTION_MESSAGE : JOptionPane.WARNING_MESSAGE, null, options, initial);
    }

    /**
     * Asks a question with the answers of the JOptionPane option type.
     *
     * @return 0 yes, 1 no, 2 cancel, -1 closed
     */
    public static int showQuestion(Component parent, String message, int optionType) {
        LOG.info(message);
        if (GraphicsEnvironment.isHeadless()) {
            return -1;
        }
        return JOptionPane.showConfirmDialog(parent, message, title(), optionType, JOptionPane.QUESTION_MESSAGE);
    }

    public static int showConfirmDialog(Component parent, String message, int optionType) {
        return showQuestion(parent, message, optionType);
    }

    /** The same question, over the main window. */
    public static int showConfirmDialog(String message, int optionType) {
        return showQuestion(null, message, optionType);
    }

    /** The look and feel's words for the two answers. */
    private static final class UIManagerText {

        static String yes() {
            return javax.swing.UIManager.getString("OptionPane.yesButtonText");
        }

        static String no() {
            return javax.swing.UIManager.getString("OptionPane.noButtonText");
        }
    }
}
