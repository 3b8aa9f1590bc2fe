package com.galvonor.gui.panels.zoom;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;

/**
 * <p>
 * This is a GUI component that used to render items with the given zoom transform or zoom factor.
 * </p>
 * <p>
 * We need to implement interfaces such as MouseInputListener because some events are generated on components
 * that are not the zoom component, but we need to reroute them to the zoom component, otherwise most regular
 * events on the zoom component like mouse clicking, moving etc. can not be sent to the zoom component.
 * </p>
 *
 */
public class ZoomPane extends JComponent {

    /**
     * <p>
     * The underlying component to zoom.
     * </p>
     *
     * <p>
     * It is set in constructor and can't be null. It is final and immutable.
     * </p>
     */
    private final JComponent zoomComponent;

    /**
     * <p>
     * The current zoom transform.
     * </p>
     *
     * <p>
     * It is set in constructor and can be changed to any non-null transform using setter.
     * </p>
     */
    private ZoomTransform transform;


    /**
     * <p>
     * The preferred size of the zoom component.
     * </p>
     */
    private Dimension preferredSize = null;

    /**
     * <p>
     * The event proxy for MouseListener and MouseMotionListener.
     * </p>
     */
    private final MouseInputListener mouseProxy;

    /**
     * <p>
     * The event proxy for KeyListener.
     * </p>
     */
    private final KeyListener keyProxy;

    /**
     * <p>
     * The event proxy for FocusListener.
     * </p>
     */
    private final FocusListener focusProxy;

    /**
     * <p>
     * The repaint manager that this pane installed when it was added to a displayable hierarchy.
     * </p>
     *
     * <p>
     * It is null while the pane is not displayable.
     * </p>
     */
    private ZoomRepaintManager repaintManager;

    /**
     * <p>
     * Constructs a ZoomPane with a zoom component and the initial zoom transform.
     * </p>
     *
     *
     * @param zoomComponent the underlying component, can't be null.
     * @param transform the transform to use, can't be null
     *
     * @throws IllegalArgumentException if any argument is null.
     */
    public ZoomPane(JComponent zoomComponent, ZoomTransform transform) {
        Helper.validateObject(zoomComponent, "zoomComponent");
        Helper.validateObject(transform, "transform");
        this.zoomComponent = zoomComponent;
        this.transform = transform;
        this.mouseProxy = new MouseEventProxy();
        this.keyProxy = new KeyEventProxy();
        this.focusProxy = new FocusEventProxy();
        // The pane has no layout manager and in zoom mode paints the component directly, so it
        // needs an explicit size here or it would paint nothing.
        zoomComponent.setSize(zoomComponent.getPreferredSize());

        // The component is always a real child. In no-zoom mode it gets its own events. Otherwise
        // it is hidden, and the pane listens itself and forwards every event through the proxies.
        add (zoomComponent);
        if (!transform.isNoZoom()) {
            zoomComponent.setVisible(false);
            addMouseListener(mouseProxy);
            addMouseMotionListener(mouseProxy);
            addFocusListener(focusProxy);
            addKeyListener(keyProxy);
        }

        // The pane must be focusable to receive the key and focus events that the proxies forward.
        setFocusable(true);
    }

    /**
     * <p>
     * Installs the repaint manager of this pane when the pane is added to a displayable hierarchy.
     * </p>
     */
    public void addNotify() {
        super.addNotify();
        // This replaces the repaint manager for the whole application until removeNotify. Each
        // shown pane wraps whatever manager is current at that moment, so several shown panes
        // produce nested wrappers.
        repaintManager = new ZoomRepaintManager(RepaintManager.currentManager(zoomComponent));
        RepaintManager.setCurrentManager(repaintManager);
    }

    /**
     * <p>
     * Takes the repaint manager of this pane out of the chain of repaint managers when the pane is removed from its
     * displayable hierarchy, so that a closed pane is not kept reachable and is not walked by later repaints.
     * </p>
     */
    public void removeNotify() {
        super.removeNotify();
        RepaintManager manager = RepaintManager.currentManager(zoomComponent);
        if (manager == repaintManager) {
            RepaintManager.setCurrentManager(repaintManager.rm);
        }
        // A pane shown later wraps this pane's manager; that wrapper then wraps the manager below.
        while (manager instanceof ZoomRepaintManager) {
            ZoomRepaintManager wrapper = (ZoomRepaintManager) manager;
            if (wrapper.rm == repaintManager) {
                wrapper.rm = repaintManager.rm;
            }
            manager = wrapper.rm;
        }
        repaintManager = null;
    }

    /**
     * <p>
     * Overrides the base implementation, record the preferred size inted int.
     * </p>
     * @param preferredSize the preferred size
     */
    public void setPreferredSize(Dimension preferredSize) {
        super.setPreferredSize(preferredSize);
        // An explicit size is kept so that getPreferredSize stops deriving one from the zoom
        // factor.
        this.preferredSize = preferredSize;

    }


    /**
     * <p>
     * Get the preferred size of the zoom pane, which has depend on zoom factor.
     * </p>
     * @return The preferred size that depended with zoom factor.
     */
    public Dimension getPreferredSize() {
        // An explicit preferred size always wins over the scaled size.
        if (this.preferredSize != null) {
            return this.preferredSize;
        }
        Dimension d =  zoomComponent.getPreferredSize();
        // The size is the component's preferred size scaled and truncated; 200x100 at factor 1.5
        // gives 300x150.
        return new Dimension((int) (d.width * getZoomFactor()), (int) (d.height * getZoomFactor()));
    }

    /**
     * <p>
     * Set the zoom factor. The new factor must be positive.
     * </p>
     * @param zoomFactor the new zoom factor.
     * @throws IllegalArgumentException if zoomFactor is not positive
     */
    public void setZoomFactor(double zoomFactor) {
        // The old mode must be read before the change, because switchZoomMode compares it with the
        // new mode.
        boolean oldIsNoZoom = transform.isNoZoom();
        // Factors at or below EPSILON are rejected before the transform sees them.
        transform.setZoomFactor(Helper.validateDouble(zoomFactor, "zoomFactor"));
        switchZoomMode(oldIsNoZoom);
    }

    /**
     * <p>
     * Switch the zoom mode when the transform changes from the fast mode to zoom mode or vise versa.
     * </p>
     * @param oldIsNoZoom the old value of transform.isNoZoom()
     */
    private void switchZoomMode(boolean oldIsNoZoom) {
        // Listeners change only on a real mode transition, so calling this with an unchanged mode
        // registers nothing twice.
        if (oldIsNoZoom && !transform.isNoZoom()) {
            zoomComponent.setVisible(false);
            addMouseListener(mouseProxy);
            addMouseMotionListener(mouseProxy);
            addFocusListener(focusProxy);
            addKeyListener(keyProxy);
        } else if (!oldIsNoZoom && transform.isNoZoom()) {
            zoomComponent.setVisible(true);
            removeMouseListener(mouseProxy);
            removeMouseMotionListener(mouseProxy);
            removeFocusListener(focusProxy);
            removeKeyListener(keyProxy);
        }
    }


    /**
     * <p>
     * Get the zoom factor of the zoom pane.
     * </p>
     * @return the zoom factor.
     */
    public double getZoomFactor() {
        return transform.getZoomFactor();
    }


    /**
     * <p>
     * Get the current zoom transform of this zoom pane.
     * </p>
     * @return the current zoom transform.
     */
    public ZoomTransform getTransform() {
        return transform;
    }

    /**
     * <p>
     * Set a new zoom transform to be used by the zoom pane.
     * The listeners of the zoom pane are switched according to the zoom mode of the new transform.
     * </p>
     *
     * @param transform the transform to set to
     * @throws IllegalArgumentException if transform is null.
     */
    public void setTransform(ZoomTransform transform) {
        Helper.validateObject(transform, "transform");
        // The old transform is kept only to learn its mode for the listener switch.
        ZoomTransform old = this.transform;
        this.transform = transform;
        switchZoomMode(old.isNoZoom());
    }

    /**
     * <p>
     * This is the actual rendering method.
     * If the transform is not in no zoom mode,
     * the zoom component renders itself with the transform applied to the graphics.
     * </p>
     *
     * <p>
     * If the transform is in no zome mode, then the zoom pane is a wrapper using the underlying component directly.
     * </p>
     *
     * @param graphics The Graphics object to paint
     * @throws IllegalArgumentException if graphics is not a instance of Graphics2D.
     */
    protected void paintComponent(Graphics graphics) {
        // The check comes before any painting, so a plain Graphics fails without drawing anything.
        if (!(graphics instanceof Graphics2D)) {
            throw new IllegalArgumentException("argument [ graphics ] is not an instance of Graphics2D");
        }
        super.paintComponent(graphics);
        // In no-zoom mode the child draws itself through normal Swing painting.
        if (transform.isNoZoom()) {
            return;
        }
        // A copy is used so the zoom transform does not leak into the painting done after this
        // method; the copy is disposed once the component is drawn.
        Graphics2D g2 = (Graphics2D) graphics.create();
        transform.applyTransform(g2);
        zoomComponent.paint(g2);
        g2.dispose();
    }

    /**
     * <p>
     * This class can reroute dirty region referred to the zoom component to main component.
     * </p>
     *
     */
    private class ZoomRepaintManager extends RepaintManager {

        /**
         * <p>
         * The old repaint manager before setting this class in constructor.
         * </p>
         *
         * <p>
         * It is set in constructor and can't be null. removeNotify of a pane that is closed points it past that
         * pane's repaint manager.
         * </p>
         */
        private RepaintManager rm;

        /**
         * <p>
         * Constructs a ZoomRepaintManager with a old repaint manager.
         * </p>
         * @param rm the repaint manager to wrap on
         * @throws IllegalArgumentException if rm is null
         */
        public ZoomRepaintManager(RepaintManager rm) {
            Helper.validateObject(rm, "rm");
            this.rm = rm;
        }



        /**
         * <p>
         * Adds the dirty region of the given component to internal data structures of old reapint manager.
         * If the component is the zoom component or lies inside it, then the main component is marked completely
         * dirty as well.
         * </p>
         *
         * @param c the component
         * @param x the x-position relative to component
         * @param y the y-position relative to component
         * @param w the width of the dirty region
         * @param h the height of the dirty region
         * @throws IllegalArgumentException if c is null
         */
        public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
            Helper.validateObject(c, "component");
            // The region always goes to the wrapped manager unchanged. Only the pane's extra
            // repaint is added.
            rm.addDirtyRegion(c, x, y, w, h);
            // The dirty rectangle of the zoom component, or of a component inside it, is in
            // unzoomed coordinates, so it cannot be mapped onto the pane. The whole pane is marked
            // dirty instead so that the zoomed image is redrawn.
            if (SwingUtilities.isDescendingFrom(c, zoomComponent)) {
                rm.markCompletelyDirty(ZoomPane.this);
            }
        }

        /**
         * <p>
         * Adds the given component to the set of invalid components.
         * </p>
         * @param invalidComponent the component to add
         * @throws IllegalArgumentException if invalidComponent is null
         */
        public void addInvalidComponent(JComponent invalidComponent) {
            Helper.validateObject(invalidComponent, "invalidComponent");
            rm.addInvalidComponent(invalidComponent);
        }

        /**
         * <p>
         * Returns a rectangle containing the region that the repaint manager thinks is invalid
         * in the given component.
         * </p>
         * @param aComponent the component
         * @throws IllegalArgumentException if aComponent is null
         * @return dirty region of the component from the old repaint manager.
         */
        public Rectangle getDirtyRegion(JComponent aComponent) {
            Helper.validateObject(aComponent, "aComponent");
            return rm.getDirtyRegion(aComponent);
        }


        /**
         * <p>
         * Get the maximum double buffer size of old repaint manager.
         * </p>
         */
        public Dimension getDoubleBufferMaximumSize() {
            return rm.getDoubleBufferMaximumSize();
        }

        /**
         * <p>
         * Get the off screen buffer of old repaint manager.
         * </p>
         */
        public Image getOffscreenBuffer(Component c, int proposedWidth, int proposedHeight) {
            Helper.validateObject(c, "component");
            // Negative sizes throw before the wrapped manager is asked; zero is passed through.
            return rm.getOffscreenBuffer(c, Helper.validateIntNotNegative(proposedWidth, "proposedWidth"),
                    Helper.validateIntNotNegative(proposedHeight, "proposedHeight"));
        }

        /**
         * <p>
         * Get the volatile off screen buffer of old repaint manager.
         * </p>
         */
        public Image getVolatileOffscreenBuffer(Component c, int proposedWidth, int proposedHeight) {
            Helper.validateObject(c, "component");
            return rm.getVolatileOffscreenBuffer(c, Helper.validateIntNotNegative(proposedWidth, "proposedWidth"),
                    Helper.validateIntNotNegative(proposedHeight, "proposedHeight"));
        }

        /**
         * <p>
         * Returns true if the given component is marked as completely dirty.
         * </p>
         */
        public boolean isCompletelyDirty(JComponent aComponent) {
            Helper.validateObject(aComponent, "aComponent");
            return rm.isCompletelyDirty(aComponent);
        }

        /**
         * <p>
         * Returns true if double buffering is enabled.
         * </p>
         */
        public boolean isDoubleBufferingEnabled() {
            return rm.isDoubleBufferingEnabled();
        }

        /**
         * <p>
         * Mark the region of the given component as clean.
         * </p>
         */
        public void markCompletelyClean(JComponent aComponent) {
            Helper.validateObject(aComponent, "aComponent");
            rm.markCompletelyClean(aComponent);
        }

        /**
         * <p>
         * Mark the region of the given component as dirty.
         * </p>
         */
        public void markCompletelyDirty(JComponent aComponent) {
            Helper.validateObject(aComponent, "aComponent");
            rm.markCompletelyDirty(aComponent);
        }

        /**
         * <p>
         * Paint dirty region from old repaint manager.
         * </p>
         */
        public void paintDirtyRegions() {
            rm.paintDirtyRegions();
        }

        /**
         * <p>
         * Remove an invalid component from old repaint manager.
         * </p>
         */
        public void removeInvalidComponent(JComponent component) {
            Helper.validateObject(component, "component");
            rm.removeInvalidComponent(component);
        }

        /**
         * <p>
         * Set double buffering enabled for old repaint manger.
         * </p>
         */
        public void setDoubleBufferingEnabled(boolean aFlag) {
            rm.setDoubleBufferingEnabled(aFlag);
        }

        /**
         * <p>
         * Set double buffer maximum size for old repaint manger.
         * </p>
         */
        public void setDoubleBufferMaximumSize(Dimension d) {
            Helper.validateObject(d, "dimension");
            rm.setDoubleBufferMaximumSize(d);
        }

        /**
         * <p>
         * Get the string representation for old repaint manger.
         * </p>
         */
        public String toString() {
            return rm.toString();
        }

        /**
         * <p>
         * Validate invalid component for old repaint manger.
         * </p>
         */
        public void validateInvalidComponents() {
            rm.validateInvalidComponents();
        }

    }


    /**
     * <p>
     * A event handler for FocusListener.
     * </p>
     *
     */
    private class FocusEventProxy implements FocusListener {

        /**
         * Default Constructor.
         */
        public FocusEventProxy() {
        }


        /**
         * <p>
         * Reroutes the focus event to the underlying zoom component.
         * </p>
         * @param e the focus event
         * @throws IllegalArgumentException if e is null
         */
        public void focusGained(FocusEvent e) {
            Helper.validateObject(e, "event");
            // This changes the source on the event object itself, so any pane listener running
            // after this one also sees the zoom component as the source.
            e.setSource(zoomComponent);
            // Listeners are called directly rather than through dispatchEvent. The zoom component
            // does not need to hold focus for its handlers to run.
            for (FocusListener listener : zoomComponent.getFocusListeners()) {
                listener.focusGained(e);
            }
        }

        /**
         * <p>
         * Reroutes the focus event to the underlying zoom component.
         * </p>
         * @param e the focus event
         * @throws IllegalArgumentException if e is null
         */
        public void focusLost(FocusEvent e) {
            Helper.validateObject(e, "event");
            e.setSource(zoomComponent);
            for (FocusListener listener: zoomComponent.getFocusListeners()) {
                listener.focusLost(e);
            }
        }

    }

    /**
     * <p>
     * A event handler for KeyListener.
     * </p>
     *
     */
    private class KeyEventProxy implements KeyListener {

        /**
         * Default Constructor.
         */
        public KeyEventProxy() {
        }

        /**
         * <p>
         * Reroutes the key event to the underlying zoom component.
         * </p>
         * @param e the key event.
         * @throws IllegalArgumentException if e is null
         */
        public void keyTyped(KeyEvent e) {
            dispatchEvent(e);
        }

        /**
         * <p>
         * Reroutes the key event to the underlying zoom component.
         * </p>
         * @param e the key event.
         * @throws IllegalArgumentException if e is null
         */
        public void keyPressed(KeyEvent e) {
            dispatchEvent(e);
        }

        /**
         * <p>
         * Reroutes the key event to the underlying zoom component.
         * </p>
         * @param e the key event.
         * @throws IllegalArgumentException if e is null
         */
        public void keyReleased(KeyEvent e) {
            dispatchEvent(e);
        }

        /**
         * <p>
         * Dispatches the key event to the underlying zoom component.
         * </p>
         * @param e the key event.
         * @throws IllegalArgumentException if e is null
         */
        private void dispatchEvent(KeyEvent e) {
            Helper.validateObject(e, "event");
            // The source is rewritten before dispatch so that handlers on the zoom component see
            // it as the origin.
            e.setSource(zoomComponent);
            zoomComponent.dispatchEvent(e);
        }

    }


    /**
     * <p>
     * A event handler for MouseListener and MouseMotionListener.
     * </p>
     *
     * <p>
     * This class is wrapper for handling mouse listener events.
     * </p>
     *
     */
    private class MouseEventProxy implements MouseInputListener {

        /**
         * A constant indicates that the awt mouse event is mouse clicked.
         */
        private static final int MOUSE_CLICKED = 0;

        /**
         * A constant indicates that the awt mouse event is mouse entered.
         */
        private static final int MOUSE_ENTERED = 1;
        /**
         * A constant indicates that the awt mouse event is mouse exited.
         */
        private static final int MOUSE_EXITED = 2;

        /**
         * A constant indicates that the awt mouse event is mouse pressed.
         */
        private static final int MOUSE_PRESSED = 3;

        /**
         * A constant indicates that the awt mouse event is mouse released.
         */
        private static final int MOUSE_RELEASED = 4;

        /**
         * A constant indicates that the awt mouse event is mouse dragged.
         */
        private static final int MOUSE_DRAGGED = 5;

        /**
         * A constant indicates that the awt mouse event is mouse moved.
         */
        private static final int MOUSE_MOVED = 6;

        /**
         * <p>
         * Storing the component that generated the last mouse pressed event.
         * </p>
         * <p>
         * It would then receive the next mouse dragged event.
         * </p>
         */
        private Component dragSource;

        /**
         * <p>
         * Store the component that get the last exited event.
         * </p>
         */
        private Component exitSource;


        /**
         * Default Constructor.
         */
        public MouseEventProxy() {
        }

        /**
         * <p>
         * Reroutes the mouse clicked event to the component owned the point (event.getX(), event.getY()).
         * </p>
         * @param event the mouse event
         */
        public void mouseClicked(MouseEvent event) {
            notifyMouseListeners(event, MOUSE_CLICKED);
        }

        /**
         * <p>
         * Reroutes the mouse pressed event to the component owned the point (event.getX(), event.getY()).
         * </p>
         * <p>
         * Stores the generated component, this component would then receive subsequent mouse dragged event.
         * </p>
         * @param event the mouse event
         */
        public void mousePressed(MouseEvent event) {
            notifyMouseListeners(event, MOUSE_PRESSED);

        }

        /**
         * <p>
         * Reroutes the mouse released event to the component that generated the last mouse pressed event.
         * </p>
         * @param event the mouse event
         */
        public void mouseReleased(MouseEvent event) {
            notifyMouseListeners(event, MOUSE_RELEASED);
        }

        /**
         * <p>
         * Reroutes the mouse entered event to the component owned the point (event.getX(), event.getY()).
         * </p>
         * @param event the mouse event
         */
        public void mouseEntered(MouseEvent event) {
            notifyMouseListeners(event, MOUSE_ENTERED);
        }

        /**
         * <p>
         * Reroutes the mouse exited event to the corresponding component .
         * </p>
         * @param event the mouse event
         */
        public void mouseExited(MouseEvent event) {
            notifyMouseListeners(event, MOUSE_EXITED);
        }


        /**
         * <p>
         * A helper function for notifying mouse listeners.
         * From the point owned by the event, returns the component that should get the event.
         * </p>
         *
         * @param event the mouse event
         * @param eventType the mouse event type
         *
         */

        private void notifyMouseListeners(MouseEvent event, int eventType) {
            Helper.validateObject(event, "event");
            // The pane is read before the source is overwritten. This proxy is only registered on
            // a ZoomPane, so the cast relies on that.
            ZoomPane zoomPane = (ZoomPane) event.getSource();
            // The inverse transform receives an event already attributed to the zoom component, so
            // the result is in that component's logical coordinates.
            event.setSource(zoomComponent);
            MouseEvent converted = transform.applyInverseTransform(event);

            // A release goes to the component that received the press, even if the pointer has
            // since moved over another component.
            if (eventType == MOUSE_RELEASED) {
                converted = convertEvent(dragSource, converted);
                dragSource.dispatchEvent(converted);
            } else {
                // Other events go to the deepest component under the point, and a press remembers
                // that component for later release and drag events.
                converted = convertEventToTopMost(converted);
                Component source = (Component) converted.getSource();
                source.dispatchEvent(converted);
                if (eventType == MOUSE_PRESSED) {
                    dragSource = source;
                }
            }
            // The zoomed image is painted by this pane, so it is repainted after every forwarded
            // event.
            zoomPane.repaint();
        }

        /**
         * <p>
         * Reroutes the mouse dragged event to the component that generated the last mouse pressed event.
         * </p>
         *
         * @param event the mouse event
         */
        public void mouseDragged(MouseEvent event) {
            notifyMouseMotionListeners(event, MOUSE_DRAGGED);
        }

        /**
         * <p>
         * Reroutes the mouse moved event to the component owned the point (event.getX(), event.getY()).
         * </p>
         * @param event the mouse event
         */
        public void mouseMoved(MouseEvent event) {
            notifyMouseMotionListeners(event, MOUSE_MOVED);
        }



        /**
         * <p>
         * A helper function for notifying mouse motion listeners.
         * Get the source component that should receive the event.
         * </p>
         * @param event the mouse event
         * @param eventType the mouse event type
         */
        private void notifyMouseMotionListeners(MouseEvent event, int eventType) {
            Helper.validateObject(event, "event");
            ZoomPane zoomPane = (ZoomPane) event.getSource();

            event.setSource(zoomComponent);
            MouseEvent converted = transform.applyInverseTransform(event);

            if (eventType == MOUSE_DRAGGED) {
                // A drag, like a release, stays with the component that received the press, with
                // coordinates converted into its space.
                converted = convertEvent(dragSource, converted);
                dragSource.dispatchEvent(converted);
            } else if (eventType == MOUSE_MOVED) {
                converted = convertEventToTopMost(converted);
                // fire exited and entered events when the component under the mouse changes
                Component source = (Component) converted.getSource();
                // The pane gets enter and exit events only for itself, so the proxy creates them
                // whenever the deepest component under the pointer changes. The first move only
                // produces an enter, because no component has been exited yet.
                if (exitSource != source) {
                    if (exitSource != null) {
                        // The converted point is relative to the new component, so it is converted
                        // again into the coordinates of the old one.
                        Point exitPoint = SwingUtilities.convertPoint(source, converted.getPoint(), exitSource);
                        MouseEvent exitedEvent = new MouseEvent(exitSource, MouseEvent.MOUSE_EXITED,
                                converted.getWhen(),
                                converted.getModifiers(), exitPoint.x, exitPoint.y,
                                converted.getClickCount(), converted.isPopupTrigger(), converted.getButton());
                        exitSource.dispatchEvent(exitedEvent);
                    }

                    MouseEvent enteredEvent = new MouseEvent(source, MouseEvent.MOUSE_ENTERED,
                            converted.getWhen(),
                            converted.getModifiers(), converted.getX(), converted.getY(),
                            converted.getClickCount(), converted.isPopupTrigger(), converted.getButton());
                    source.dispatchEvent(enteredEvent);
                    // The component just entered becomes the one that is exited on the next
                    // change.
                    exitSource = source;
                }
            } else {
                // This branch is only reached for event types other than dragged and moved.
                zoomComponent.dispatchEvent(converted);
            }
            zoomPane.repaint();
        }

        /**
         * <p>
         * Finds the most top-level component that owns the point (converted.getX(), converted.getY()),
         * from the given component. Returns the converted event as it should be dispatched to that component.
         * </p>
         *
         * @param converted the mouse event to dispatch
         * @return the event converted to the most top-level component that owns the point
         */
        private MouseEvent convertEventToTopMost(MouseEvent converted) {
            // The search starts at the event's current source, which is the zoom component after
            // the inverse transform.
            Component parent = (Component) converted.getSource();
            while (true) {
                // The loop descends while a different child contains the point. It stops when
                // getComponentAt returns null (the point is outside) or the parent itself (no
                // child is there).
                Component c = parent.getComponentAt(converted.getX(), converted.getY());
                if (c != null && c != parent) {
                    // Coordinates become relative to the child. A point at (50,40) in a parent
                    // with a child at (10,10) becomes (40,30).
                    int x = converted.getX() - c.getX();
                    int y = converted.getY() - c.getY();
                    // The ID, time, modifiers, click count, popup flag and button are kept; only
                    // the source and position change.
                    converted = new MouseEvent(c, converted.getID(), converted.getWhen(),
                            converted.getModifiers(),  x, y,
                            converted.getClickCount(), converted.isPopupTrigger(), converted.getButton());
                    parent = c;
                } else {
                    break;
                }
            }
            return converted;
        }


        /**
         * <p>
         * Convert the original mouse event to the given component's coordinats.
         * the given event is in the coordinates of original source of the mouse event.
         * </p>
         * @param source the new source that should get the event
         * @param event the mouse event to convert
         * @return the converted event
         */
        private MouseEvent convertEvent(Component source, MouseEvent event) {
            int offsetx = 0;
            int offsety = 0;
            Component c = source;
            // The source must be the event's source or lie inside it, because the walk climbs
            // parents until it reaches that source.
            while (c != event.getSource()) {
                offsetx += c.getX();
                offsety += c.getY();
                c = c.getParent();
            }
            // The summed offsets are removed from the point. With a button at (20,5) inside a
            // panel at (10,10), the point (50,30) becomes (20,15).
            int x = event.getX() - offsetx;
            int y = event.getY() - offsety;
            return new MouseEvent(source, event.getID(), event.getWhen(),
                    event.getModifiers(),  x, y,
                    event.getClickCount(), event.isPopupTrigger(), event.getButton());
        }
    }

}
