package com.beltavia.app.tool;

import java.util.logging.Logger;

/**
 * The log of what the data model reported while the user worked on a declaration (the events of
 * its change trackers): each text goes to the program's log.
 */
public final class MessageLog {

    private static final Logger LOG = Logger.getLogger(MessageLog.class.getName());

    private MessageLog() {
    }

    public static void append(String message) {
        LOG.info(message);
    }
}
