package com.beltavia.app.tool;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class UrlOpenerTest {

    /** Without a desktop (the build runs headless) the failure is reported, not thrown. */
    @Test
    void missingBrowserIsReportedNotThrown() {
        assertFalse(UrlOpener.open("https://www.ne.ch"));
        assertFalse(UrlOpener.open(""));
        assertFalse(UrlOpener.isAvailable(null));
    }
}
