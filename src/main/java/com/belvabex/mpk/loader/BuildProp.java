/*
 * Loads the build.prop file from the system root directory into a Properties object once, when it
 * is constructed, and answers lookups from it. Only getValue is public; StatusBarUtil.isMiui uses
 * it to test whether certain keys exist. Construction throws IOException when the file cannot be
 * read, so every new instance pays for a fresh file read.
 */
package com.belvabex.mpk.loader;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public final class BuildProp {
    private final Properties props = new Properties();

    /**
     * Package-private, so only classes in this package can build one; the stream is closed in
     * finally even when load throws.
     */
    BuildProp() throws IOException {
        FileInputStream fis = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        try {
            props.load(fis);
        } finally {
            fis.close();
        }
    }

    private boolean hasKey(Object key) {
        return props.containsKey(key);
    }

    private boolean hasValue(Object value) {
        return props.containsValue(value);
    }

    private Set<Map.Entry<Object, Object>> getEntries() {
        return props.entrySet();
    }

    private String getProp(String name) {
        return props.getProperty(name);
    }

    public final String getValue(String name) {
        // Gives null for an absent key, which is what isMiui's null checks rely on.
        return props.getProperty(name, null);
    }

    private boolean isEmpty() {
        return props.isEmpty();
    }

    private Enumeration<Object> getKeys() {
        return props.keys();
    }

    private Set<Object> getKeySet() {
        return props.keySet();
    }

    private int size() {
        return props.size();
    }

    private Collection<Object> getValues() {
        return props.values();
    }

    private static BuildProp newInstance() throws IOException {
        return new BuildProp();
    }
}
