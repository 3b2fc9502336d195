/*
 * Binds the root condition element to a ConditionType, reusing the superclass fields and adding
 * the element name, a serialization wrapper, a validator and a SAX unmarshalling handler.
 * Serialization writes the unqualified start tag and then lets the superclass emit namespace
 * declarations, attributes and body, in that order, before closing the tag. Unmarshalling runs as
 * a small state machine in the inner Unmarshaller: it takes the condition start tag, passes the
 * first and, or or method child to the superclass handler working on this same object, and then
 * expects the closing tag.
 */
package org.valnerio.phalanx.binding.condition.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;

import org.valnerio.phalanx.binding.condition.Condition;
import org.valnerio.phalanx.binding.condition.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import org.valnerio.phalanx.binding.condition.impl.runtime.UnmarshallableObject;
import org.valnerio.phalanx.binding.condition.impl.runtime.UnmarshallingContext;
import org.valnerio.phalanx.binding.condition.impl.runtime.UnmarshallingEventHandler;
import org.valnerio.phalanx.binding.condition.impl.runtime.Util;
import org.valnerio.phalanx.binding.condition.impl.runtime.ValidatableObject;
import org.valnerio.phalanx.binding.condition.impl.runtime.XMLSerializable;
import org.valnerio.phalanx.binding.condition.impl.runtime.XMLSerializer;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * condition element is where you start
 */
public class ConditionImpl
    extends ConditionTypeImpl
    implements Condition, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    public static final Class version = JAXBVersion.class;
    /**
     * Built lazily on the first createRawValidator call and then reused by every later call in
     * every instance.
     */
    private static Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        return Condition.class;
    }

    public String ____jaxb_ri____getNamespaceURI()
    {
        return "";
    }

    public String ____jaxb_ri____getLocalName()
    {
        return "condition";
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
    {
        return new ConditionImpl.Unmarshaller(context);
    }

    /**
     * Namespace declarations must be finished before attributes, and attributes before the body;
     * the super calls reach the superclass output, since this class blanks its own versions below.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "condition");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Left empty because serializeBody already writes the superclass attributes inside the
     * element's own start tag.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface()
    {
        return Condition.class;
    }

    public DocumentDeclaration createRawValidator()
    {
        if(schemaFragment == null)
            schemaFragment = Util.createSchemaFragment(org.valnerio.phalanx.binding.condition.ObjectFactory.grammarInfo, "condition", true);
        return new REDocumentDeclaration(schemaFragment);
    }


    /**
     * Its states run 0 (start tag expected), 1 (inside condition, child expected), 2 (child done,
     * end tag expected) and 3 (finished), after which every event is handed back to the parent
     * handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "----");
        }

        /**
         * Lets parsing resume partway through the element by starting from a given state rather
         * than 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState)
        {
            this(context);
            state = startState;
        }

        public Object owner()
        {
            return ConditionImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch(state)
            {
            case 0:
                // Strings are compared with ==, so a match happens only when the parser supplies
                // interned names and namespace URIs.
                if("condition" == ___local && "" == ___uri)
                {
                    // The start tag's attributes stay on the context stack for the child handler
                    // and are popped again when the end tag arrives.
                    context.pushAttributes(__atts, false);
                    state = 1;
                    return;
                }
                break;

            case 1:
                if("and" == ___local && "" == ___uri)
                {
                    // The and, or and method branches each hand the start tag to the superclass
                    // handler for this same object, and control comes back here in state 2 once
                    // that handler finishes.
                    spawnHandlerFromEnterElement((((ConditionTypeImpl) ConditionImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                    return;
                }
                if("or" == ___local && "" == ___uri)
                {
                    spawnHandlerFromEnterElement((((ConditionTypeImpl) ConditionImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                    return;
                }
                if("method" == ___local && "" == ___uri)
                {
                    spawnHandlerFromEnterElement((((ConditionTypeImpl) ConditionImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                    return;
                }
                // Any other child name falls through to the base class's default handling for
                // unexpected elements.
                break;

            case 3:
                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                return;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch(state)
            {
            case 2:
                if("condition" == ___local && "" == ___uri)
                {
                    // This pop pairs with the push made at the start tag, so the attribute stack
                    // is balanced before the handler is marked finished.
                    context.popAttributes();
                    state = 3;
                    return;
                }
                break;

            case 3:
                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                return;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch(state)
            {
            case 3:
                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                return;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch(state)
            {
            case 3:
                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                return;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            // Text is ignored in states 0 to 2, and only state 3 forwards it to the parent
            // handler.
            try
            {
                switch(state)
                {
                case 3:
                    revertToParentFromText(value);
                    return;
                }
            }
            catch(RuntimeException e)
            {
                // A runtime failure while handling text is passed to the base class's
                // unexpected-text handler instead of propagating directly.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
