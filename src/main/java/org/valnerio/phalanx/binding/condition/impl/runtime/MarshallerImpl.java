/*
 * Marshals a content tree by feeding SAX events from a SAXMarshaller into the target. A
 * SAXResult's handler gets them directly; any other Result is written through an identity
 * transformer using the marshaller's encoding and formatting settings. The whole tree is written
 * as one document between startDocument and endDocument.
 */
package org.valnerio.phalanx.binding.condition.impl.runtime;

import javax.xml.bind.JAXBException;
import javax.xml.bind.MarshalException;
import javax.xml.bind.helpers.AbstractMarshallerImpl;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

import com.sun.xml.bind.JAXBObject;

/**
 * Writes root element objects (Condition, ResultSet) as XML.
 */
public class MarshallerImpl extends AbstractMarshallerImpl {

    private final GrammarInfo grammarInfo;

    public MarshallerImpl(GrammarInfo grammarInfo) {
        this.grammarInfo = grammarInfo;
    }

    public void marshal(Object obj, Result result) throws JAXBException {
        ContentHandler out;
        if (result instanceof SAXResult) {
            // Events go straight to the caller's handler, so the encoding and formatting
            // properties have no effect here.
            out = ((SAXResult) result).getHandler();
        } else {
            try {
                TransformerHandler identity = ((SAXTransformerFactory) TransformerFactory.newInstance()).newTransformerHandler();
                Transformer transformer = identity.getTransformer();
                transformer.setOutputProperty(OutputKeys.ENCODING, getEncoding());
                transformer.setOutputProperty(OutputKeys.INDENT, isFormattedOutput() ? "yes" : "no");
                // Set after the output properties, so the identity transform writes into result
                // with them.
                identity.setResult(result);
                out = identity;
            } catch (TransformerConfigurationException e) {
                throw new MarshalException(e);
            }
        }
        try {
            out.startDocument();
            // The root object is written as a body with no field name; anything not a JAXBObject
            // fails the cast.
            new SAXMarshaller(out, getEventHandler(), grammarInfo).childAsBody((JAXBObject) obj, null);
            out.endDocument();
        } catch (SAXException e) {
            // Serialization errors, including a stop requested by the event handler, surface as
            // MarshalException.
            throw new MarshalException(e.getMessage(), e);
        }
    }
}
