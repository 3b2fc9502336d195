package org.valnerio.phalanx.binding.condition.impl.runtime;

import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

import com.sun.xml.bind.JAXBObject;

/**
 * What the generated serializers write a content tree to. For each element:
 * startElement, its namespace declarations, endNamespaceDecls, its attributes,
 * endAttributes, its content, endElement.
 */
public interface XMLSerializer {

    /** Hands the event to the event handler; throws when the handler stops. */
    void reportError(ValidationEvent event) throws SAXException;

    void startElement(String uri, String local) throws SAXException;
    void endNamespaceDecls() throws SAXException;
    void endAttributes() throws SAXException;
    void endElement() throws SAXException;

    void startAttribute(String uri, String local) throws SAXException;
    void endAttribute() throws SAXException;

    /** A value: inside an attribute the attribute's value, elsewhere character data. A null is a missing value. */
    void text(String value, String fieldName) throws SAXException;

    void childAsURIs(JAXBObject child, String fieldName) throws SAXException;
    void childAsAttributes(JAXBObject child, String fieldName) throws SAXException;
    void childAsBody(JAXBObject child, String fieldName) throws SAXException;
}
