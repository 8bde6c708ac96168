package com.beltavia.app.tool;

/** A window, such as the inline calculator, that is brought back to the front instead of opened anew. */
public interface FocusTarget {

    /** True when the window was closed and cannot be brought back. */
    boolean isUnavailable();

    void activate();
}
