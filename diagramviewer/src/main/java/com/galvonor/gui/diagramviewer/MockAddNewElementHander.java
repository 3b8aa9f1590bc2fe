/*
 * Supplies an AddNewElementListener whose handler does nothing with the events it receives.
 */
package com.galvonor.gui.diagramviewer;

import com.galvonor.gui.diagramviewer.event.AddNewElementEvent;
import com.galvonor.gui.diagramviewer.event.AddNewElementListener;

public class MockAddNewElementHander implements AddNewElementListener {
    public void addNewElement(AddNewElementEvent evt) {
    }
}
