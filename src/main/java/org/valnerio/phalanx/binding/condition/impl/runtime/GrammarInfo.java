package org.valnerio.phalanx.binding.condition.impl.runtime;

import com.sun.msv.grammar.Grammar;

import javax.xml.bind.JAXBException;

// GrammarInfo is an abstract provider of grammar-specific information
// such as grammars and validators
public interface GrammarInfo {
    public String[] getProbePoints();

    /**
     * ObjectFactory fills its root tag map with a QName that maps to a content interface.
     */
    public Class getRootElement( String ns, String local );
    /**
     * jc is a content interface, the kind of key ObjectFactory puts in defaultImplementations.
     */
    public Class getDefaultImplementation( Class jc );

    // called to create a root handler.
    public UnmarshallingEventHandler createUnmarshaller(
        String uri, String localname, UnmarshallingContext context );
    public boolean recognize( String uri, String localname );

    public Grammar getGrammar() throws JAXBException;

    public XMLSerializable castToXMLSerializable( Object jaxbobject );
    public ValidatableObject castToValidatableObject( Object jaxbobject );

}
