/*
 * Validates a content tree by serializing it with a SAXMarshaller straight into a Verifier built
 * from the object's own raw validator, so no XML text is produced. Schema violations and
 * serializer errors both pass through one wrapping event handler that records that something was
 * reported. validate returns false if anything was.
 */
package org.valnerio.phalanx.binding.condition.impl.runtime;

import javax.xml.bind.Element;
import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.ValidationException;
import javax.xml.bind.Validator;
import javax.xml.bind.helpers.DefaultValidationEventHandler;

import org.xml.sax.SAXException;

import com.sun.msv.verifier.Verifier;
import com.sun.xml.bind.ErrorHandlerToEventHandler;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SAXLocator;

/**
 * Checks content trees against the package's schema, by serializing them
 * into a verifier on the object's own part of the schema.
 */
public class ValidatorImpl implements Validator {

    private final GrammarInfo grammarInfo;
    /**
     * Used until setEventHandler is called with a non-null handler.
     */
    private ValidationEventHandler eventHandler = new DefaultValidationEventHandler();

    public ValidatorImpl(GrammarInfo grammarInfo) {
        this.grammarInfo = grammarInfo;
    }

    public void setEventHandler(ValidationEventHandler handler) {
        // Null restores the default handler instead of being stored.
        eventHandler = handler == null ? new DefaultValidationEventHandler() : handler;
    }

    public ValidationEventHandler getEventHandler() {
        return eventHandler;
    }

    public boolean validate(Object subrootObj) throws JAXBException {
        // A one-element array, since the anonymous handler can only write through an effectively
        // final variable.
        final boolean[] reported = new boolean[1];
        ValidationEventHandler counting = new ValidationEventHandler() {
            public boolean handleEvent(ValidationEvent event) {
                reported[0] = true;
                // The user's handler still decides whether to go on, and its answer is passed back
                // unchanged.
                return eventHandler.handleEvent(event);
            }
        };
        JAXBObject object = (JAXBObject) subrootObj;
        // Errors the verifier finds reach the counting handler through the adapter.
        Verifier verifier = new Verifier(grammarInfo.castToValidatableObject(object).createRawValidator(),
            new ErrorHandlerToEventHandler(counting, new SAXLocator()));
        // The verifier is the ContentHandler, so each SAX event is checked as it is made.
        SAXMarshaller serializer = new SAXMarshaller(verifier, counting, grammarInfo);
        try {
            verifier.startDocument();
            if (object instanceof Element) {
                // An Element object writes its own element in its body.
                serializer.childAsBody(object, null);
            } else {
                // any other object is checked as the content of a wrapper element
                serializer.startElement("", "object");
                // Same call order a parent object uses for a child: URIs, end of namespace
                // declarations, attributes, start tag, body, end tag.
                serializer.childAsURIs(object, null);
                serializer.endNamespaceDecls();
                serializer.childAsAttributes(object, null);
                serializer.endAttributes();
                serializer.childAsBody(object, null);
                serializer.endElement();
            }
            verifier.endDocument();
        } catch (SAXException e) {
            throw new ValidationException(e.getMessage(), e);
        }
        // True only when no event reached the handler, even if the handler chose to continue.
        return !reported[0];
    }

    public boolean validateRoot(Object rootObj) throws JAXBException {
        // Root objects get the same check.
        return validate(rootObj);
    }

    public Object getProperty(String name) throws PropertyException {
        // No properties are supported; every name is rejected.
        throw new PropertyException(name);
    }

    public void setProperty(String name, Object value) throws PropertyException {
        throw new PropertyException(name, value);
    }
}
