package com.galvonor.gui.configurationmanager;

import javax.swing.JComponent;

/**
 * <p>
 * Interface to generate Swing components(<code>JComponent</code>) for property types.
 * </p>
 *
 * <p><strong>Thread Safety: </strong> Implementation used in component do not have to be thread safe.
 * </p>
 */
public interface PropertyComponentGenerator {
    /**
     * <p>Generates components for a specified property.
     *
     * @param propDefinition the property definition to generate the component for
     *
     * @return the generated component(s). Should not be <code>null</code>
     */
    public JComponent generateComponent(PropertyDefinition propDefinition);

    /**
     * <p> Gets the type of the property to generate components. Should not be <code>null</code>.
     *
     * @return the type of the property to generate components. Should not be <code>null</code>
     */
    public PropertyType getPropertyType();
}
