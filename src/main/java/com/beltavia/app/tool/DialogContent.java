package com.beltavia.app.tool;

/**
 * A dialog whose content is built by the dialog itself (createContent) when it is shown.
 */
public interface DialogContent {
}
