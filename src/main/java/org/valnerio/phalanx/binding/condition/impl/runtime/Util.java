package org.valnerio.phalanx.binding.condition.impl.runtime;

import javax.xml.bind.JAXBException;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.helpers.PrintConversionEventImpl;
import javax.xml.bind.helpers.ValidationEventLocatorImpl;

import org.xml.sax.SAXException;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.grammar.NameClass;
import com.sun.msv.grammar.trex.ElementPattern;
import com.sun.msv.grammar.trex.TREXGrammar;
import com.sun.msv.grammar.xmlschema.XMLSchemaGrammar;
import com.sun.msv.grammar.xmlschema.XMLSchemaSchema;

public class Util {

    /** Reports a value that could not be printed; a SAXException (the serializer stopping) passes through. */
    public static void handlePrintConversionException(Object caller, Exception e, XMLSerializer serializer) throws SAXException {
        if (e instanceof SAXException) {
            throw (SAXException) e;
        }
        serializer.reportError(new PrintConversionEventImpl(ValidationEvent.ERROR, e.toString(), new ValidationEventLocatorImpl(caller), e));
    }

    /**
     * The part of the package's schema that an object's XML is checked against:
     * with element, the global element of that name; else the complex type of
     * that name as the content of an element of any name.
     */
    public static Grammar createSchemaFragment(GrammarInfo grammarInfo, String name, boolean element) {
        XMLSchemaGrammar grammar;
        try {
            grammar = (XMLSchemaGrammar) grammarInfo.getGrammar();
        } catch (JAXBException e) {
            throw new IllegalStateException(e);
        }
        XMLSchemaSchema schema = grammar.getByNamespace("");
        TREXGrammar fragment = new TREXGrammar(grammar.getPool());
        fragment.exp = element ? schema.elementDecls.get(name) : new ElementPattern(NameClass.ALL, schema.complexTypes.get(name));
        return fragment;
    }
}
