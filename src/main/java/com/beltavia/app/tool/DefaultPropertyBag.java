package com.beltavia.app.tool;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import unnamed.StringPropertyBag;

/**
 * The user's settings that hold for every declaration, such as the "skip this message" choices,
 * kept in the user's preferences. Setting a value to null removes it.
 */
public class DefaultPropertyBag implements StringPropertyBag {

    private static final Logger LOG = Logger.getLogger(DefaultPropertyBag.class.getName());

    private final Preferences node = Feedback.getPreferences().node("properties");

    @Override
    public Set<String> getPropertyNames() {
        try {
            return new LinkedHashSet<String>(Arrays.asList(node.keys()));
        } catch (BackingStoreException e) {
            LOG.log(Level.WARNING, "failed to read settings", e);
            return new LinkedHashSet<String>();
        }
    }

    @Override
    public String getProperty(String key) {
        return node.get(key, null);
    }

    @Override
    public void setProperty(String key, String value) {
        if (value == null) {
            node.remove(key);
        } else {
            node.put(key, value);
        }
    }
}
