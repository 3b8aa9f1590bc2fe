/*
 * Stand-in for the outside configuration manager, which can't be had: namespaces read from classpath property
 * files, with locking, temporary properties and commits that write a namespace back to its file.
 */
package com.galvonor.util.config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * <p>
 * The configuration manager. A namespace N is read from the classpath resource <code>N.properties</code> the
 * first time it is asked for, keeping the order of its keys. A namespace is changed by locking it, creating
 * temporary properties, setting properties in them and committing them, which writes the namespace back to its
 * file and releases the lock.
 * </p>
 *
 * <p>
 * <strong>Thread Safety:</strong> This class is thread-safe; its methods are synchronized.
 * </p>
 */
public class ConfigManager {

    /**
     * The one instance.
     */
    private static final ConfigManager INSTANCE = new ConfigManager();

    /**
     * The loaded namespaces by name.
     */
    private final Map<String, Namespace> namespaces = new HashMap<String, Namespace>();

    /**
     * Creates the one instance.
     */
    private ConfigManager() {
    }

    /**
     * Gets the one instance.
     *
     * @return the configuration manager
     */
    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Tells whether the namespace exists, reading it the first time.
     *
     * @param namespace the namespace
     * @return true if the namespace's file exists
     * @throws UncheckedIOException if the file can't be read
     */
    public synchronized boolean existsNamespace(String namespace) {
        if (namespaces.containsKey(namespace)) {
            return true;
        }
        URL url = ConfigManager.class.getClassLoader().getResource(namespace + ".properties");
        if (url == null) {
            return false;
        }
        Namespace loaded = new Namespace(url);
        try {
            InputStream in = url.openStream();
            try {
                new OrderedProperties(loaded.values).load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new UncheckedIOException("namespace " + namespace + " can't be read.", e);
        }
        namespaces.put(namespace, loaded);
        return true;
    }

    /**
     * Gets a loaded namespace.
     *
     * @param namespace the namespace
     * @return the namespace
     * @throws UnknownNamespaceException if the namespace doesn't exist
     */
    private Namespace namespace(String namespace) throws UnknownNamespaceException {
        if (!existsNamespace(namespace)) {
            throw new UnknownNamespaceException("namespace " + namespace + " is unknown.");
        }
        return namespaces.get(namespace);
    }

    /**
     * Gets a property of a namespace.
     *
     * @param namespace the namespace
     * @param name the dotted name of the property
     * @return the property, or null when it is absent
     * @throws UnknownNamespaceException if the namespace doesn't exist
     */
    public synchronized Property getPropertyObject(String namespace, String name) throws UnknownNamespaceException {
        Property root = new Property(namespace);
        for (Map.Entry<String, String> entry : namespace(namespace).values.entrySet()) {
            Property property = root;
            for (String part : entry.getKey().split("\\.", -1)) {
                property = property.child(part);
            }
            property.setValue(entry.getValue());
        }
        return root.find(name);
    }

    /**
     * Gets the first value of a property of a namespace.
     *
     * @param namespace the namespace
     * @param name the dotted name of the property
     * @return the first value, or null when the property or its value is absent
     * @throws UnknownNamespaceException if the namespace doesn't exist
     */
    public synchronized String getString(String namespace, String name) throws UnknownNamespaceException {
        Property property = getPropertyObject(namespace, name);
        String[] values = property == null ? null : property.getValues();
        return values == null ? null : values[0];
    }

    /**
     * Gets the first value of a property of a namespace.
     *
     * @param namespace the namespace
     * @param name the dotted name of the property
     * @return the first value, a String, or null when the property or its value is absent
     * @throws UnknownNamespaceException if the namespace doesn't exist
     */
    public synchronized Object getProperty(String namespace, String name) throws UnknownNamespaceException {
        return getString(namespace, name);
    }

    /**
     * Locks a namespace for a user, so that no other user can lock or commit it.
     *
     * @param namespace the namespace
     * @param user the user
     * @throws UnknownNamespaceException if the namespace doesn't exist
     * @throws ConfigLockedException if another user holds the lock
     */
    public synchronized void lock(String namespace, String user)
        throws UnknownNamespaceException, ConfigLockedException {
        Namespace locked = namespace(namespace);
        if (locked.user != null && !locked.user.equals(user)) {
            throw new ConfigLockedException("namespace " + namespace + " is locked by " + locked.user + ".");
        }
        locked.user = user;
    }

    /**
     * Starts a copy of the namespace's values that setProperty writes into until it is committed.
     *
     * @param namespace the namespace
     * @throws UnknownNamespaceException if the namespace doesn't exist
     */
    public synchronized void createTemporaryProperties(String namespace) throws UnknownNamespaceException {
        Namespace changed = namespace(namespace);
        changed.temporary = new LinkedHashMap<String, String>(changed.values);
    }

    /**
     * Sets a property in the temporary properties of a namespace.
     *
     * @param namespace the namespace
     * @param name the dotted name of the property
     * @param value the value text, values separated by semicolons
     * @throws UnknownNamespaceException if the namespace doesn't exist
     * @throws ConfigManagerException if the namespace has no temporary properties
     */
    public synchronized void setProperty(String namespace, String name, String value) throws ConfigManagerException {
        Namespace changed = namespace(namespace);
        if (changed.temporary == null) {
            throw new ConfigManagerException("namespace " + namespace + " has no temporary properties.");
        }
        changed.temporary.put(name, value);
    }

    /**
     * Makes the temporary properties the namespace's values, writes them back to the namespace's file and releases
     * the lock.
     *
     * @param namespace the namespace
     * @param user the user that holds the lock
     * @throws UnknownNamespaceException if the namespace doesn't exist
     * @throws ConfigLockedException if the user doesn't hold the lock
     * @throws ConfigManagerException if the file can't be written
     */
    public synchronized void commit(String namespace, String user) throws ConfigManagerException {
        Namespace changed = namespace(namespace);
        if (!user.equals(changed.user)) {
            throw new ConfigLockedException("namespace " + namespace + " is not locked by " + user + ".");
        }
        Map<String, String> values = changed.temporary == null ? changed.values : changed.temporary;
        try {
            OutputStream out = new FileOutputStream(new File(changed.url.toURI()));
            try {
                new OrderedProperties(values).store(out, namespace);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new ConfigManagerException("namespace " + namespace + " can't be written.", e);
        } catch (URISyntaxException | IllegalArgumentException e) {
            throw new ConfigManagerException("namespace " + namespace + " is not in a file.", e);
        }
        changed.values = values;
        changed.temporary = null;
        changed.user = null;
    }

    /**
     * A loaded namespace.
     */
    private static class Namespace {

        /**
         * The file the namespace came from.
         */
        private final URL url;

        /**
         * The values by key, in the order of the file.
         */
        private Map<String, String> values = new LinkedHashMap<String, String>();

        /**
         * The temporary properties, null when none were created.
         */
        private Map<String, String> temporary;

        /**
         * The user that holds the lock, null when it is free.
         */
        private String user;

        /**
         * Creates a namespace without values.
         *
         * @param url the file the namespace comes from
         */
        Namespace(URL url) {
            this.url = url;
        }
    }

    /**
     * Properties that read into and write from an ordered map, so that the order of the keys is kept.
     */
    private static class OrderedProperties extends Properties {

        /**
         * The values by key.
         */
        private final Map<String, String> values;

        /**
         * Creates properties over the given map.
         *
         * @param values the values by key
         */
        OrderedProperties(Map<String, String> values) {
            this.values = values;
        }

        /**
         * Puts a value read from a file into the map.
         *
         * @param key the key
         * @param value the value
         * @return null
         */
        @Override
        public synchronized Object put(Object key, Object value) {
            values.put((String) key, (String) value);
            return null;
        }

        /**
         * Gets a value of the map.
         *
         * @param key the key
         * @return the value
         */
        @Override
        public synchronized Object get(Object key) {
            return values.get(key);
        }

        /**
         * Gets the keys of the map in order.
         *
         * @return the keys
         */
        @Override
        public synchronized Enumeration<Object> keys() {
            return Collections.enumeration(new ArrayList<Object>(values.keySet()));
        }

        /**
         * Gets the entries of the map in order.
         *
         * @return the entries
         */
        @Override
        public Set<Map.Entry<Object, Object>> entrySet() {
            return new LinkedHashMap<Object, Object>(values).entrySet();
        }
    }
}
