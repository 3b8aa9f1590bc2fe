/*
 * Supplies a ScrollListener whose handler ignores every scroll event passed to it.
 */
package com.galvonor.gui.diagramviewer;

import com.galvonor.gui.diagramviewer.event.ScrollEvent;
import com.galvonor.gui.diagramviewer.event.ScrollListener;

public class MockScrollHander implements ScrollListener {
    public void diagramViewScrolled(ScrollEvent evt) {
    }
}
