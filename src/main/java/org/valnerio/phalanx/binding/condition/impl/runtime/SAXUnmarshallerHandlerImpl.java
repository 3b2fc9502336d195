/*
 * Acts both as the SAX ContentHandler of a parse and as the context the generated handlers call
 * back into. It keeps a stack of handler frames, each holding the memento its parent resumes in,
 * and a stack of attribute frames with eaten flags. The first element picks the root handler from
 * the grammar, and every later event goes to whichever handler is on top. Character data is
 * buffered and delivered as one text call at an element's end tag when that element asked for it,
 * and at endDocument the root handler's owner becomes the result.
 */
package org.valnerio.phalanx.binding.condition.impl.runtime;

import java.util.ArrayList;

import javax.xml.bind.UnmarshalException;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.ValidationEventLocator;
import javax.xml.bind.helpers.ValidationEventImpl;
import javax.xml.bind.helpers.ValidationEventLocatorImpl;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Takes the SAX events of one document and drives the generated handlers
 * with them: the root handler comes from the grammar, every event goes to
 * the current handler, with its names interned.
 */
public class SAXUnmarshallerHandlerImpl extends DefaultHandler implements SAXUnmarshallerHandler, UnmarshallingContext {

    private final GrammarInfo grammarInfo;
    private final ValidationEventHandler eventHandler;
    private Locator locator;
    /**
     * Kept after its frame is gone, so endDocument can ask for its object.
     */
    private UnmarshallingEventHandler root;
    private Object result;
    private HandlerFrame handlers;
    private final ArrayList attributes = new ArrayList();
    /**
     * Characters since the last start tag or end tag.
     */
    private final StringBuffer text = new StringBuffer();

    public SAXUnmarshallerHandlerImpl(GrammarInfo grammarInfo, ValidationEventHandler eventHandler) {
        this.grammarInfo = grammarInfo;
        this.eventHandler = eventHandler;
    }

    public Object getResult() {
        return result;
    }

    public void setDocumentLocator(Locator locator) {
        this.locator = locator;
    }

    public void startDocument() {
        // Resets per-document state so one instance can read several documents in turn.
        root = null;
        result = null;
        handlers = null;
        attributes.clear();
    }

    public void endDocument() {
        // Null when no element was read.
        result = root == null ? null : root.owner();
    }

    public void startElement(String uri, String local, String qname, Attributes atts) throws SAXException {
        // Interned, so equal names are the same String instance when the handlers see them.
        uri = uri.intern();
        local = local.intern();
        // Text before a child's start tag is dropped; only the text directly before an end tag can
        // reach a handler.
        text.setLength(0);
        if (root == null) {
            root = grammarInfo.createUnmarshaller(uri, local, this);
            if (root == null) {
                // canRecover is false, so this always throws and no null handler is pushed.
                handleEvent(new ValidationEventImpl(ValidationEvent.ERROR, "unexpected root element <" + qname + ">", getLocator()), false);
            }
            // The bottom frame; its memento 0 would go only to a parent, and there is none.
            pushContentHandler(root, 0);
        }
        getCurrentHandler().enterElement(uri, local, qname, atts);
    }

    public void endElement(String uri, String local, String qname) throws SAXException {
        uri = uri.intern();
        local = local.intern();
        // Only when the innermost frame asked for text: <n>4</n> with collectText true gives one
        // text("4") before leaveElement, and chunks split by the parser arrive joined.
        if (!attributes.isEmpty() && ((AttributeFrame) attributes.get(attributes.size() - 1)).collectText) {
            getCurrentHandler().text(text.toString());
        }
        // Cleared before leaveElement, so text after this end tag starts fresh.
        text.setLength(0);
        getCurrentHandler().leaveElement(uri, local, qname);
    }

    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    public void pushAttributes(Attributes atts, boolean collectText) {
        attributes.add(new AttributeFrame(atts, collectText));
    }

    public void popAttributes() {
        // Removes the innermost frame; pushes and pops must pair per element.
        attributes.remove(attributes.size() - 1);
    }

    public int getAttribute(String uri, String local) {
        // Only the innermost element's attributes are searched, and the first uneaten match wins,
        // so duplicates are taken in document order.
        AttributeFrame frame = (AttributeFrame) attributes.get(attributes.size() - 1);
        for (int i = 0; i < frame.atts.getLength(); i++) {
            if (!frame.eaten[i] && frame.atts.getURI(i).equals(uri) && frame.atts.getLocalName(i).equals(local)) {
                return i;
            }
        }
        return -1;
    }

    public String eatAttribute(int idx) {
        AttributeFrame frame = (AttributeFrame) attributes.get(attributes.size() - 1);
        // Marks the attribute so a later getAttribute for the same name skips it.
        frame.eaten[idx] = true;
        return frame.atts.getValue(idx);
    }

    public void pushContentHandler(UnmarshallingEventHandler handler, int memento) {
        // A linked list: the new frame points to the previous top.
        handlers = new HandlerFrame(handler, memento, handlers);
    }

    public void popContentHandler() throws SAXException {
        // The memento is read from the frame being removed and given to the handler below it,
        // which resumes in that state; a frame below the current one must exist.
        int memento = handlers.memento;
        handlers = handlers.parent;
        handlers.handler.leaveChild(memento);
    }

    public UnmarshallingEventHandler getCurrentHandler() {
        return handlers.handler;
    }

    public void handleEvent(ValidationEvent event, boolean canRecover) throws SAXException {
        if (!eventHandler.handleEvent(event) || !canRecover) {
            // The UnmarshalException nested in the SAXException carries the message and linked
            // cause out of the parse.
            throw new SAXException(new UnmarshalException(event.getMessage(), event.getLinkedException()));
        }
    }

    /** A schema error of a validating unmarshal. */
    public void error(SAXParseException e) throws SAXException {
        // Called as the verifier's error handler; schema violations are recoverable, so only the
        // event handler's answer stops the parse.
        handleEvent(new ValidationEventImpl(ValidationEvent.ERROR, e.getMessage(), new ValidationEventLocatorImpl(e), e), true);
    }

    public ValidationEventLocator getLocator() {
        // A new locator on each call captures the position at that moment.
        return locator == null ? new ValidationEventLocatorImpl() : new ValidationEventLocatorImpl(locator);
    }

    private static final class HandlerFrame {
        final UnmarshallingEventHandler handler;
        final int memento;
        final HandlerFrame parent;

        HandlerFrame(UnmarshallingEventHandler handler, int memento, HandlerFrame parent) {
            this.handler = handler;
            this.memento = memento;
            this.parent = parent;
        }
    }

    /** An element's attributes, copied since SAX reuses its object, and which of them are eaten. */
    private static final class AttributeFrame {
        final Attributes atts;
        final boolean[] eaten;
        final boolean collectText;

        AttributeFrame(Attributes atts, boolean collectText) {
            this.atts = new AttributesImpl(atts);
            // Sized from the original attributes; all start uneaten.
            this.eaten = new boolean[atts.getLength()];
            this.collectText = collectText;
        }
    }
}
