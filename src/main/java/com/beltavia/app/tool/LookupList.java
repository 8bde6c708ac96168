package com.beltavia.app.tool;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.TreeMap;

import unnamed.BundleControl;

/**
 * A named list of values and their labels, read from the "ComboBoxValues" bundle, where each entry
 * is written "&lt;list&gt;.&lt;value&gt;=&lt;label&gt;"; the values come in their order, after an
 * empty entry when asked for.
 */
public class LookupList {

    private final String name;
    private final boolean withEmpty;
    private final List<String> values = new ArrayList<String>();
    private final List<String> labels = new ArrayList<String>();

    public LookupList(String name, boolean withEmpty) {
        this.name = name;
        this.withEmpty = withEmpty;
    }

    /** Reads the list's entries. */
    public void load() {
        close();
        if (withEmpty) {
            values.add("");
            labels.add("");
        }
        ResourceBundle bundle = ResourceBundle.getBundle("com/beltavia/app/ComboBoxValues", BundleControl.getInstance());
        TreeMap<String, String> entries = new TreeMap<String, String>();
        String prefix = name + ".";
        for (String key : bundle.keySet()) {
            if (key.startsWith(prefix)) {
                entries.put(key.substring(prefix.length()), bundle.getString(key));
            }
        }
        values.addAll(entries.keySet());
        labels.addAll(entries.values());
    }

    public List<String> getValues() {
        return values;
    }

    public List<String> getLabels() {
        return labels;
    }

    /** Drops the entries read. */
    public void close() {
        values.clear();
        labels.clear();
    }
}
