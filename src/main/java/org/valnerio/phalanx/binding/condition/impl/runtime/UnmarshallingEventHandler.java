package org.valnerio.phalanx.binding.condition.impl.runtime;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX2 event handler.
 * 
 * A point where the unmarshaller object
 * must handle one SAX events emitted by
 * the parser.
 */
public interface UnmarshallingEventHandler {

    public Object owner();  /*internal use only*/

    void enterElement( String ns, String local, String qname, Attributes atts ) throws SAXException;
    void leaveElement( String ns, String local, String qname ) throws SAXException;
    /**
     * Each attribute arrives as enterAttribute, then text with its value, then leaveAttribute.
     */
    void enterAttribute( String ns, String local, String qname ) throws SAXException;
    /**
     * Called for element content and for attribute values alike.
     */
    void text( String value ) throws SAXException;
    void leaveAttribute( String ns, String local, String qname ) throws SAXException;

    // check the integrity of the content, and resolve references.
    void leaveChild( int nextState ) throws SAXException;
}
