/*
 * Stand-in for the outside configuration manager, which can't be had: a property of a namespace, with its values
 * and its child properties in the order in which the namespace's file lists them.
 */
package com.galvonor.util.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * A property of a configuration namespace. The key <code>a.b</code> is the child property <code>b</code> of the
 * property <code>a</code>; the value <code>x;y;z</code> holds the values x, y and z.
 * </p>
 */
public class Property {

    /**
     * The name of this property, without the names of its parents.
     */
    private final String name;

    /**
     * The values of this property, null when none is set.
     */
    private String[] values;

    /**
     * The child properties by name, in the order in which they were first given.
     */
    private final Map<String, Property> children = new LinkedHashMap<String, Property>();

    /**
     * Creates a property without values or children.
     *
     * @param name the name of the property
     */
    Property(String name) {
        this.name = name;
    }

    /**
     * Gets the child property with the given name, creating it when it is missing.
     *
     * @param childName the name of the child
     * @return the child property
     */
    Property child(String childName) {
        Property child = children.get(childName);
        if (child == null) {
            child = new Property(childName);
            children.put(childName, child);
        }
        return child;
    }

    /**
     * Gets the descendant property at the given dotted path.
     *
     * @param path the dotted path below this property
     * @return the descendant, or null when it is missing
     */
    Property find(String path) {
        Property property = this;
        for (String part : path.split("\\.", -1)) {
            property = property.children.get(part);
            if (property == null) {
                return null;
            }
        }
        return property;
    }

    /**
     * Sets the values of this property from a value text.
     *
     * @param value the values separated by semicolons
     */
    void setValue(String value) {
        this.values = value.split(";", -1);
    }

    /**
     * Gets the name of this property.
     *
     * @return the name, without the names of its parents
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the values of this property.
     *
     * @return a copy of the values, or null when none is set
     */
    public String[] getValues() {
        return values == null ? null : values.clone();
    }

    /**
     * Gets the child properties.
     *
     * @return the child properties, in the order in which the namespace lists them
     */
    public List<Property> list() {
        return new ArrayList<Property>(children.values());
    }
}
