/*
 * Turns the serializer calls made by generated objects into SAX events on a ContentHandler. A call
 * to startElement opens an element, attributes are collected between startAttribute and
 * endAttribute, and endAttributes emits the SAX start tag. Text goes either into the open
 * attribute's value or out as characters. Each child object is written in three passes (URIs,
 * attributes, body), and the object being written is tracked so missing-value errors can name it.
 */
package org.valnerio.phalanx.binding.condition.impl.runtime;

import java.util.ArrayList;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.serializer.AbortSerializationException;

/**
 * Serializes content trees as SAX events to a ContentHandler. All names are unqualified.
 */
public class SAXMarshaller implements XMLSerializer {

    private final ContentHandler out;
    private final ValidationEventHandler eventHandler;
    private final GrammarInfo grammarInfo;
    /** uri and local name of each open element */
    private final ArrayList elements = new ArrayList();
    /**
     * Reused for every element and cleared by startElement. An element's attributes must therefore
     * be complete and emitted by endAttributes before the next element starts, and a handler that
     * keeps them must copy them.
     */
    private final AttributesImpl attributes = new AttributesImpl();
    private String attributeUri;
    private String attributeLocal;
    /** the value of the attribute being written, null outside attributes */
    private StringBuffer attributeValue;
    /** the object being serialized, which errors name */
    private Object current;

    public SAXMarshaller(ContentHandler out, ValidationEventHandler eventHandler, GrammarInfo grammarInfo) {
        this.out = out;
        this.eventHandler = eventHandler;
        this.grammarInfo = grammarInfo;
    }

    public void reportError(ValidationEvent event) throws SAXException {
        if (!eventHandler.handleEvent(event)) {
            // The event handler returning false stops serialization; true lets it continue past
            // the error.
            throw new AbortSerializationException(event.getMessage());
        }
    }

    public void startElement(String uri, String local) {
        // Pushed as a pair, uri then local, so the local name is always on top.
        elements.add(uri);
        elements.add(local);
        attributes.clear();
    }

    public void endNamespaceDecls() {
    }

    public void endAttributes() throws SAXException {
        String local = (String) elements.get(elements.size() - 1);
        // The qualified name is the bare local name: uri "u" and local "a" start element a in
        // namespace u.
        out.startElement((String) elements.get(elements.size() - 2), local, local, attributes);
    }

    public void endElement() throws SAXException {
        // Removes the pair in reverse order, local name first, then uri.
        String local = (String) elements.remove(elements.size() - 1);
        out.endElement((String) elements.remove(elements.size() - 1), local, local);
    }

    public void startAttribute(String uri, String local) {
        attributeUri = uri;
        attributeLocal = local;
        // A fresh buffer marks that text() now belongs to this attribute.
        attributeValue = new StringBuffer();
    }

    public void endAttribute() {
        attributes.addAttribute(attributeUri, attributeLocal, attributeLocal, "CDATA", attributeValue.toString());
        // Back to null, so later text goes out as character data.
        attributeValue = null;
    }

    public void text(String value, String fieldName) throws SAXException {
        if (value == null) {
            // A null value is a missing required value: it is reported, and nothing is written.
            reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(current, fieldName));
        } else if (attributeValue != null) {
            attributeValue.append(value);
        } else {
            out.characters(value.toCharArray(), 0, value.length());
        }
    }

    // every child is written by all three calls, childAsBody last: it alone reports a missing child

    public void childAsURIs(JAXBObject child, String fieldName) throws SAXException {
        if (child != null) {
            Object parent = enter(child);
            // current is restored after the pass, so errors in later siblings name the parent
            // again.
            grammarInfo.castToXMLSerializable(child).serializeURIs(this);
            current = parent;
        }
    }

    public void childAsAttributes(JAXBObject child, String fieldName) throws SAXException {
        if (child != null) {
            Object parent = enter(child);
            grammarInfo.castToXMLSerializable(child).serializeAttributes(this);
            current = parent;
        }
    }

    public void childAsBody(JAXBObject child, String fieldName) throws SAXException {
        if (child == null) {
            // A null child is reported against the parent, current, with the field name; the URI
            // and attribute passes skip null silently.
            reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(current, fieldName));
        } else {
            Object parent = enter(child);
            grammarInfo.castToXMLSerializable(child).serializeBody(this);
            current = parent;
        }
    }

    /**
     * Returns the previous object so the caller can restore it once the child is done.
     */
    private Object enter(Object child) {
        Object parent = current;
        current = child;
        return parent;
    }
}
