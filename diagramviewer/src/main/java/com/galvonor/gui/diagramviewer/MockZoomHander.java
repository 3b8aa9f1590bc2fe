/*
 * Supplies a ZoomListener whose handler ignores every zoom event passed to it.
 */
package com.galvonor.gui.diagramviewer;

import com.galvonor.gui.diagramviewer.event.ZoomEvent;
import com.galvonor.gui.diagramviewer.event.ZoomListener;

public class MockZoomHander implements ZoomListener {
    public void diagramViewZoomed(ZoomEvent evt) {
    }
}
