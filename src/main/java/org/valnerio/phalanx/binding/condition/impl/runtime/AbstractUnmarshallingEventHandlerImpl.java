/*
 * Supplies the default behaviour for the per-state event handlers of the unmarshaller. Each event
 * a subclass does not override is reported as an error, and an unexpected element is skipped by
 * pushing a Discarder that swallows its subtree. Subclasses move between handlers through the
 * context's handler stack. The spawnChild methods create a child object, push its unmarshaller
 * with a memento and pass the current event on to it; the revertToParent methods pop the current
 * handler and re-deliver the event to the parent. When a handler is popped, the parent's
 * leaveChild receives the memento as its new state.
 */
package org.valnerio.phalanx.binding.condition.impl.runtime;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.helpers.ParseConversionEventImpl;
import javax.xml.bind.helpers.ValidationEventImpl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Base of the generated state machines: moving between handlers, and the
 * errors for events that a state does not take.
 */
public abstract class AbstractUnmarshallingEventHandlerImpl implements UnmarshallingEventHandler {

    /**
     * Shared with every handler spawned from this one; all pushes, pops and error reports go
     * through it.
     */
    protected final UnmarshallingContext context;
    /**
     * Current position in the subclass's state machine; leaveChild overwrites it with the memento
     * a child was pushed with.
     */
    protected int state;

    /** stateTextTypes has one character a state; text reaches only the states of simple content. */
    public AbstractUnmarshallingEventHandlerImpl(UnmarshallingContext context, String stateTextTypes) {
        this.context = context;
    }

    public void enterElement(String uri, String local, String qname, Attributes atts) throws SAXException {
        // Reported with canRecover true, so the event handler's answer decides whether
        // unmarshalling stops here or the element is skipped.
        reportError("unexpected element <" + qname + ">", null);
        // The Discarder is pushed with this handler's own state as memento. When it pops after the
        // matching end tag, leaveChild puts this handler back in the state it had before the
        // element.
        spawnHandlerFromEnterElement(new Discarder(context), state, uri, local, qname, atts);
    }

    public void leaveElement(String uri, String local, String qname) throws SAXException {
        reportError("unexpected end tag </" + qname + ">", null);
    }

    public void enterAttribute(String uri, String local, String qname) throws SAXException {
        reportError("unexpected attribute " + qname, null);
    }

    public void leaveAttribute(String uri, String local, String qname) throws SAXException {
        reportError("unexpected attribute " + qname, null);
    }

    /**
     * Final, so every text event goes through handleText; subclasses override that instead.
     */
    public final void text(String value) throws SAXException {
        handleText(value);
    }

    protected abstract void handleText(String value) throws SAXException;

    public void leaveChild(int nextState) throws SAXException {
        state = nextState;
    }

    /**
     * Pushes first, so the forwarded enterElement reaches the new handler and anything it pushes
     * stacks above it.
     */
    protected final void spawnHandlerFromEnterElement(UnmarshallingEventHandler handler, int memento, String uri, String local, String qname, Attributes atts) throws SAXException {
        context.pushContentHandler(handler, memento);
        handler.enterElement(uri, local, qname, atts);
    }

    protected final Object spawnChildFromEnterElement(Class clazz, int memento, String uri, String local, String qname, Attributes atts) throws SAXException {
        Object child = spawnChild(clazz, memento);
        // The new unmarshaller is now current, so it gets the event that triggered it; the caller
        // keeps the returned object to store as its child.
        context.getCurrentHandler().enterElement(uri, local, qname, atts);
        return child;
    }

    protected final Object spawnChildFromLeaveElement(Class clazz, int memento, String uri, String local, String qname) throws SAXException {
        Object child = spawnChild(clazz, memento);
        context.getCurrentHandler().leaveElement(uri, local, qname);
        return child;
    }

    protected final Object spawnChildFromEnterAttribute(Class clazz, int memento, String uri, String local, String qname) throws SAXException {
        Object child = spawnChild(clazz, memento);
        context.getCurrentHandler().enterAttribute(uri, local, qname);
        return child;
    }

    protected final Object spawnChildFromLeaveAttribute(Class clazz, int memento, String uri, String local, String qname) throws SAXException {
        Object child = spawnChild(clazz, memento);
        context.getCurrentHandler().leaveAttribute(uri, local, qname);
        return child;
    }

    protected final Object spawnChildFromText(Class clazz, int memento, String value) throws SAXException {
        Object child = spawnChild(clazz, memento);
        context.getCurrentHandler().text(value);
        return child;
    }

    /** Makes a new object of clazz and its unmarshaller the current handler. */
    private Object spawnChild(Class clazz, int memento) throws SAXException {
        UnmarshallableObject child;
        try {
            // Needs an accessible no-arg constructor; any reflection failure becomes a
            // SAXException with the cause kept.
            child = (UnmarshallableObject) clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new SAXException(e);
        }
        // The memento is the state this handler resumes in once the child's unmarshaller pops.
        context.pushContentHandler(child.createUnmarshaller(context), memento);
        return child;
    }

    protected final void revertToParentFromEnterElement(String uri, String local, String qname, Attributes atts) throws SAXException {
        // The pop first calls the parent's leaveChild with the memento, so the parent sees the
        // event in its restored state. For example, a child that receives its parent element's end
        // tag pops, and the parent then handles that same end tag.
        context.popContentHandler();
        context.getCurrentHandler().enterElement(uri, local, qname, atts);
    }

    protected final void revertToParentFromLeaveElement(String uri, String local, String qname) throws SAXException {
        context.popContentHandler();
        context.getCurrentHandler().leaveElement(uri, local, qname);
    }

    protected final void revertToParentFromEnterAttribute(String uri, String local, String qname) throws SAXException {
        context.popContentHandler();
        context.getCurrentHandler().enterAttribute(uri, local, qname);
    }

    protected final void revertToParentFromLeaveAttribute(String uri, String local, String qname) throws SAXException {
        context.popContentHandler();
        context.getCurrentHandler().leaveAttribute(uri, local, qname);
    }

    protected final void revertToParentFromText(String value) throws SAXException {
        context.popContentHandler();
        context.getCurrentHandler().text(value);
    }

    protected final void handleUnexpectedTextException(String text, RuntimeException e) throws SAXException {
        reportError("unexpected text \"" + text + "\"", e);
    }

    protected final void handleParseConversionException(Exception e) throws SAXException {
        // A failed value conversion is reported as recoverable, with the exception's toString as
        // message; whether it throws depends on the event handler's answer.
        context.handleEvent(new ParseConversionEventImpl(ValidationEvent.ERROR, e.toString(), context.getLocator(), e), true);
    }

    private void reportError(String message, Exception e) throws SAXException {
        context.handleEvent(new ValidationEventImpl(ValidationEvent.ERROR, message, context.getLocator(), e), true);
    }

    /** Skips an unexpected element and all its content, after its error is reported. */
    private static final class Discarder extends AbstractUnmarshallingEventHandlerImpl {

        Discarder(UnmarshallingContext context) {
            super(context, "-");
        }

        /**
         * Returns null since skipping builds no object.
         */
        public Object owner() {
            return null;
        }

        /**
         * Each nested start pushes an attribute frame without text collection, so skipped text
         * goes to no handler and the pops in leaveElement stay balanced. The state counts the
         * depth, starting at 1 for the skipped element itself.
         */
        public void enterElement(String uri, String local, String qname, Attributes atts) {
            context.pushAttributes(atts, false);
            state++;
        }

        public void leaveElement(String uri, String local, String qname) throws SAXException {
            context.popAttributes();
            // Depth 0 means the skipped element's own end tag: <x><y/></x> counts 1, 2, 1, 0, and
            // only then does the Discarder pop.
            if (--state == 0) {
                context.popContentHandler();
            }
        }

        /**
         * Text inside the skipped subtree is dropped.
         */
        protected void handleText(String value) {
        }
    }
}
