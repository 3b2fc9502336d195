/*
 * Reads XML from a SAX reader or a DOM node into a content tree of one binding package. Each call
 * builds a fresh SAXUnmarshallerHandlerImpl with the current event handler. When validation is on,
 * a verifier filter sits between the event source and that handler, checks events against the
 * package's grammar and reports violations to the handler's error method. The result is whatever
 * the handler's endDocument stored.
 */
package org.valnerio.phalanx.binding.condition.impl.runtime;

import java.io.IOException;

import javax.xml.bind.JAXBException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.helpers.AbstractUnmarshallerImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import com.sun.msv.verifier.VerifierFilter;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.unmarshaller.DOMScanner;

/**
 * Reads documents of one binding package into content trees; when validating,
 * the events pass the package's schema on their way.
 */
public class UnmarshallerImpl extends AbstractUnmarshallerImpl {

    private final GrammarInfo grammarInfo;

    public UnmarshallerImpl(GrammarInfo grammarInfo) {
        this.grammarInfo = grammarInfo;
    }

    public UnmarshallerHandler getUnmarshallerHandler() {
        try {
            // getEventHandler declares JAXBException, which this method cannot throw, so it is
            // rethrown unchecked.
            return new SAXUnmarshallerHandlerImpl(grammarInfo, getEventHandler());
        } catch (JAXBException e) {
            throw new IllegalStateException(e);
        }
    }

    protected Object unmarshal(XMLReader reader, InputSource source) throws JAXBException {
        SAXUnmarshallerHandlerImpl handler = (SAXUnmarshallerHandlerImpl) getUnmarshallerHandler();
        try {
            if (isValidating()) {
                VerifierFilter filter = verifier(handler);
                // Parsing through the filter makes the reader send its events to it, and the
                // filter passes them on to the handler.
                filter.setParent(reader);
                filter.parse(source);
            } else {
                // Without validation, the handler receives the reader's events directly.
                reader.setContentHandler(handler);
                reader.parse(source);
            }
        } catch (IOException e) {
            throw new UnmarshalException(e);
        } catch (SAXException e) {
            // Any SAXException, including those thrown by handleEvent, becomes an
            // UnmarshalException through the base class's helper.
            throw createUnmarshalException(e);
        }
        return handler.getResult();
    }

    public Object unmarshal(Node node) throws JAXBException {
        SAXUnmarshallerHandlerImpl handler = (SAXUnmarshallerHandlerImpl) getUnmarshallerHandler();
        // A Document is read from its root element; any other node must be an Element, or the cast
        // fails.
        Element root = node instanceof Document ? ((Document) node).getDocumentElement() : (Element) node;
        try {
            // DOMScanner replays the element as SAX events, through the verifier when validating.
            new DOMScanner().parse(root, isValidating() ? (ContentHandler) verifier(handler) : handler);
        } catch (SAXException e) {
            throw createUnmarshalException(e);
        }
        return handler.getResult();
    }

    /** A filter that checks the events against the schema before the handler gets them. */
    private VerifierFilter verifier(SAXUnmarshallerHandlerImpl handler) throws JAXBException {
        // The grammar is loaded here on first validating use, so a schema that cannot be read
        // fails the unmarshal with JAXBException; the handler is also the filter's error handler.
        VerifierFilter filter = new VerifierFilter(new REDocumentDeclaration(grammarInfo.getGrammar()), handler);
        // Events the filter has checked go on to the handler.
        filter.setContentHandler(handler);
        return filter;
    }
}
