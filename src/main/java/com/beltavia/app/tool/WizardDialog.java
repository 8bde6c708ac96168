/*
 * Shows the modules of the current tax data one page at a time, each in a PageView inside a scroll
 * pane, with previous and next buttons that move a single index. The page list is filled once, in
 * the constructor, from sortedModules(). Every move goes through showPage, which builds the page
 * and updates the position label and both buttons. createContent calls showPage(0), so the first
 * page and the button states are ready before the content is returned.
 */
package com.beltavia.app.tool;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import unnamed.AbstractDialog;
import unnamed.AbstractTaxData;
import unnamed.LocaleResources;
import unnamed.PageView;
import unnamed.ValueModule;

/**
 * The input assistant: leads the user through the pages of the open declaration one after the
 * other, each page for editing as in the main window, with buttons to the previous and the next
 * page.
 */
public class WizardDialog extends AbstractDialog {

    private final InstanceContext context;
    /**
     * Fixed after construction: it keeps the modules returned when the dialog was built, and stays
     * empty when there is no current tax data.
     */
    private final List<ValueModule> pages = new ArrayList<ValueModule>();
    private final JScrollPane pageScroller = new JScrollPane();
    private final JLabel position = new JLabel();
    private final JButton previous = new JButton(text("previous"));
    private final JButton next = new JButton(text("next"));
    /**
     * Zero-based index of the page on view; it stays 0 while the list is empty.
     */
    private int index;
    /**
     * True only while the outer show() is inside display(), so the nested show() call goes
     * straight to the superclass.
     */
    private boolean opening;

    public WizardDialog(InstanceContext context) {
        super(context.getMainFrame());
        this.context = context;
        setTitle(text("title"));
        AbstractTaxData taxData = context.getMainModule().getCurrentTaxData();
        if (taxData != null) {
            pages.addAll(taxData.sortedModules());
        }
        // The buttons may pass an index outside the list; showPage ignores it, and the button is
        // disabled at that end anyway.
        previous.addActionListener(e -> showPage(index - 1));
        next.addActionListener(e -> showPage(index + 1));
    }

    /**
     * Looks up keys in the "Framework" resources, e.g. "next" is read as "WizardDialog.next.text".
     */
    private static String text(String key) {
        return LocaleResources.getFallbackString("Framework", "WizardDialog." + key + ".text");
    }

    @Override
    public InstanceContext getContext() {
        return context;
    }

    /**
     * Opens the assistant on the first page. display() makes the dialog visible, which calls
     * show() again: that inner call shows the window.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void show() {
        if (opening) {
            super.show();
            return;
        }
        opening = true;
        try {
            display();
        } finally {
            // Cleared in finally, so a later show() opens the assistant again even if display()
            // threw.
            opening = false;
        }
    }

    @Override
    protected JComponent createContent() {
        JButton close = new JButton(text("close"));
        close.addActionListener(e -> accept());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
        buttons.add(position);
        buttons.add(previous);
        buttons.add(next);
        buttons.add(close);
        // Sets the starting size of the page area to 760 by 560 pixels.
        pageScroller.setPreferredSize(new Dimension(760, 560));
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.add(pageScroller, BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        showPage(0);
        return panel;
    }

    /**
     * A new PageView is built on each valid move. An out-of-range index leaves the page and index
     * as they are but still refreshes the label and buttons. With 3 pages at index 2, the label
     * reads "3 / 3" and next is off because 3 < 3 is false. With no pages, the "empty" text is
     * shown, the label is blank and both buttons are off.
     */
    private void showPage(int newIndex) {
        if (pages.isEmpty()) {
            pageScroller.setViewportView(new JLabel(text("empty")));
        } else if ((newIndex >= 0) && (newIndex < pages.size())) {
            index = newIndex;
            pageScroller.setViewportView(new PageView(context, pages.get(index)));
        }
        position.setText(pages.isEmpty() ? "" : (index + 1) + " / " + pages.size());
        previous.setEnabled(index > 0);
        next.setEnabled(index + 1 < pages.size());
    }
}
