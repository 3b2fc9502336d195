/*
 * Binds an "or" condition element to an object that keeps three ordered lists: nested "and"
 * children, nested "or" children and "term" strings. The inner Unmarshaller reads SAX-style events
 * through a numbered state machine and fills the lists. The serialize methods read the same lists
 * back out. For every child element, the serializer writes namespace URIs, then attributes, then
 * the body, each step closed before the next begins. The output order is always every "and", then
 * every "or", then every "term", whatever order the input had. createRawValidator supplies a
 * schema-based validator for the same structure.
 */
package org.valnerio.phalanx.binding.condition.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;

import java.util.ArrayList;
import java.util.List;

import org.valnerio.phalanx.binding.condition.OrType;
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
 * The three list fields stay null until a getter or the unmarshaller first needs them. The
 * serializers check for null, so an empty object is written without allocating any list.
 */
public class OrTypeImpl implements OrType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Holds nested OrTypeImpl children, as cast by the unmarshaller and by childAsBody in
     * serializeBody.
     */
    protected ListImpl _Or;
    /**
     * Holds AndTypeImpl children spawned while reading "and" elements.
     */
    protected ListImpl _And;
    /**
     * Holds the raw text of each "term" element as a String; serializeBody casts each entry back
     * to String.
     */
    protected ListImpl _Term;
    public static final java.lang.Class version = (org.valnerio.phalanx.binding.condition.impl.JAXBVersion.class);
    /**
     * Static, so it is built on the first createRawValidator call and then reused by every
     * instance.
     */
    private static Grammar schemaFragment;

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (org.valnerio.phalanx.binding.condition.OrType.class);
    }

    /**
     * Creates the list on first call and then returns the same stored object each time. Items
     * added through getOr therefore land in the field that serializeBody reads.
     */
    protected ListImpl _getOr()
    {
        if(_Or == null) {
            _Or = new ListImpl(new ArrayList());
        }
        return _Or;
    }

    public List getOr()
    {
        return _getOr();
    }

    protected ListImpl _getAnd()
    {
        if(_And == null) {
            _And = new ListImpl(new ArrayList());
        }
        return _And;
    }

    public List getAnd()
    {
        return _getAnd();
    }

    protected ListImpl _getTerm()
    {
        if(_Term == null) {
            _Term = new ListImpl(new ArrayList());
        }
        return _Term;
    }

    public List getTerm()
    {
        return _getTerm();
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
    {
        return new Unmarshaller(context);
    }

    /**
     * Reads each size with a null check, so a list that was never created counts as zero. Example:
     * two "and" entries, one "or" and no terms produce and, and, or, in that order.
     */
    public void serializeBody(XMLSerializer context) throws SAXException
    {
        int idx1 = 0;
        int len1 = _Or == null ? 0 : _Or.size();
        int idx2 = 0;
        int len2 = _And == null ? 0 : _And.size();
        int idx3 = 0;
        int len3 = _Term == null ? 0 : _Term.size();
        // Per element: open it, let the child write its namespace URIs, close the declarations,
        // write its attributes, close them, then write its body. idx_0 and idx_1 are copies of
        // idx2, so only the final childAsBody call advances idx2. Each pass therefore handles
        // exactly one child.
        while(idx2 != len2)
        {
            context.startElement("", "and");
            int idx_0 = idx2;
            context.childAsURIs((JAXBObject)_And.get(idx_0++), "And");
            context.endNamespaceDecls();
            int idx_1 = idx2;
            context.childAsAttributes((JAXBObject)_And.get(idx_1++), "And");
            context.endAttributes();
            context.childAsBody((JAXBObject)_And.get(idx2++), "And");
            context.endElement();
        }
        // Same six-step sequence as the "and" loop, applied to each nested "or" child.
        while(idx1 != len1)
        {
            context.startElement("", "or");
            int idx_2 = idx1;
            context.childAsURIs((JAXBObject)_Or.get(idx_2++), "Or");
            context.endNamespaceDecls();
            int idx_3 = idx1;
            context.childAsAttributes((JAXBObject)_Or.get(idx_3++), "Or");
            context.endAttributes();
            context.childAsBody((JAXBObject)_Or.get(idx1++), "Or");
            context.endElement();
        }
        // A term has no namespace or attribute content. The idx_4 and idx_5 increments only touch
        // local copies and write nothing, so each term element holds just its text.
        while(idx3 != len3)
        {
            context.startElement("", "term");
            int idx_4 = idx3;
            try
            {
                idx_4++;
            }
            catch(java.lang.Exception e)
            {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endNamespaceDecls();
            int idx_5 = idx3;
            try
            {
                idx_5++;
            }
            catch(java.lang.Exception e)
            {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttributes();
            try
            {
                // idx3++ is evaluated as the argument before get runs. The index therefore
                // advances even if the cast or text call throws, and the loop still ends after
                // len3 passes. A non-String entry raises ClassCastException, which is passed to
                // Util.handlePrintConversionException.
                context.text((String)_Term.get(idx3++), "Term");
            }
            catch(java.lang.Exception e)
            {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * Sends nothing to context. The loops only count through the lists, so no attributes are
     * written on the element that holds this object.
     */
    public void serializeAttributes(XMLSerializer context) throws SAXException
    {
        int idx1 = 0;
        int len1 = _Or == null ? 0 : _Or.size();
        int len2 = _And == null ? 0 : _And.size();
        int idx3 = 0;
        int len3 = _Term == null ? 0 : _Term.size();
        for(int idx2 = 0; idx2 != len2; idx2++) {}
        for(; idx1 != len1; idx1++) {}
        while(idx3 != len3)
        {
            try
            {
                idx3++;
            }
            catch(java.lang.Exception e)
            {
                Util.handlePrintConversionException(this, e, context);
            }
        }
    }

    /**
     * Like serializeAttributes, this declares no namespace URIs and only walks the indices.
     */
    public void serializeURIs(XMLSerializer context) throws SAXException
    {
        int idx1 = 0;
        int len1 = _Or == null ? 0 : _Or.size();
        int len2 = _And == null ? 0 : _And.size();
        int idx3 = 0;
        int len3 = _Term == null ? 0 : _Term.size();
        for(int idx2 = 0; idx2 != len2; idx2++) {}
        for(; idx1 != len1; idx1++) {}
        while(idx3 != len3)
        {
            try
            {
                idx3++;
            }
            catch(java.lang.Exception e)
            {
                Util.handlePrintConversionException(this, e, context);
            }
        }
    }

    public java.lang.Class getPrimaryInterface()
    {
        return (org.valnerio.phalanx.binding.condition.OrType.class);
    }

    /**
     * Builds the "orType" fragment from ObjectFactory.grammarInfo on the first call and caches it.
     * Each call then wraps that shared grammar in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator()
    {
        if(schemaFragment == null) {
            schemaFragment = Util.createSchemaFragment(org.valnerio.phalanx.binding.condition.ObjectFactory.grammarInfo, "orType", false);
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Holds the parse position in state. 0 is the start; 1–2 are inside and after an "and"; 3
     * follows the "and" group; 4–5 are inside and after an "or"; 6 follows the "or" group; 7–8 are
     * inside a term before and after its text; 9 follows the term group. A "continue" steps
     * forward past an optional group and retries the same event. This enforces the and*, or*,
     * term* order that serializeBody writes.
     */
    public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "----------");
        }

        /**
         * Runs the normal constructor first, then overwrites the state so parsing can resume
         * mid-sequence.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState)
        {
            this(context);
            state = startState;
        }

        public Object owner()
        {
            return OrTypeImpl.this;
        }

        /**
         * Names are compared with ==, so they match only when the incoming Strings are the same
         * instances as the literals. Trace for a "term" start in state 0: it is not "and", so
         * state becomes 3; not "and" or "or", so 6; it is "term", so attributes are pushed and
         * state becomes 7.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while(true)
            {
                switch(state)
                {
                case 0:
                    if(("and" == ___local) && ("" == ___uri))
                    {
                        // Each pushAttributes here is paired with the popAttributes in
                        // leaveElement's state 2, 5 or 8 for the same element.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return;
                    }
                    state = 3;
                    continue;

                case 1:
                    // every element inside an "and" element is handed to an AndTypeImpl child
                    _getAnd().add((AndTypeImpl)spawnChildFromEnterElement((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                    return;

                case 3:
                    if(("and" == ___local) && ("" == ___uri))
                    {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return;
                    }
                    if(("or" == ___local) && ("" == ___uri))
                    {
                        context.pushAttributes(__atts, false);
                        state = 4;
                        return;
                    }
                    state = 6;
                    continue;

                // The child is created from this same start event and appended to the "or" list.
                // The 5 passed along is the state whose case in leaveElement accepts the matching
                // end tag.
                case 4:
                    _getOr().add((OrTypeImpl)spawnChildFromEnterElement((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                    return;

                case 6:
                    if(("or" == ___local) && ("" == ___uri))
                    {
                        context.pushAttributes(__atts, false);
                        state = 4;
                        return;
                    }
                    if(("term" == ___local) && ("" == ___uri))
                    {
                        context.pushAttributes(__atts, true);
                        state = 7;
                        return;
                    }
                    state = 9;
                    continue;

                // After the term group only another "term" may follow. Any other element means
                // this object is complete, and the event is passed back to the parent handler.
                case 9:
                    if(("term" == ___local) && ("" == ___uri))
                    {
                        context.pushAttributes(__atts, true);
                        state = 7;
                        return;
                    }
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;

                default:
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    return;
                }
            }
        }

        /**
         * States 0, 3 and 6 skip forward over empty groups. States 2, 5 and 8 accept only their
         * own closing tag and pop the attributes pushed when it opened. A mismatched end tag in
         * those states, or one in an unlisted state, breaks out to super.leaveElement.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while(true)
            {
                switch(state)
                {
                case 0:
                    state = 3;
                    continue;

                // An end tag right after "<and>" still creates an AndTypeImpl child, which
                // receives the event. This is how an empty "and" element becomes an entry in the
                // list.
                case 1:
                    _getAnd().add((AndTypeImpl)spawnChildFromLeaveElement((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl.class), 2, ___uri, ___local, ___qname));
                    return;

                case 2:
                    if(("and" == ___local) && ("" == ___uri))
                    {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;

                case 3:
                    state = 6;
                    continue;

                case 4:
                    _getOr().add((OrTypeImpl)spawnChildFromLeaveElement((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl.class), 5, ___uri, ___local, ___qname));
                    return;

                case 5:
                    if(("or" == ___local) && ("" == ___uri))
                    {
                        context.popAttributes();
                        state = 6;
                        return;
                    }
                    break;

                case 6:
                    state = 9;
                    continue;

                case 8:
                    if(("term" == ___local) && ("" == ___uri))
                    {
                        context.popAttributes();
                        state = 9;
                        return;
                    }
                    break;

                // In state 9 an end tag belongs to the enclosing element, so it ends this object
                // and is forwarded to the parent.
                case 9:
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;

                default:
                    break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Mirrors enterElement's routing. Skip states step forward, states 1 and 4 hand the
         * attribute to a new child, and state 9 returns it to the parent. Other states defer to
         * the superclass.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while(true)
            {
                switch(state)
                {
                case 0:
                    state = 3;
                    continue;

                case 1:
                    _getAnd().add((AndTypeImpl)spawnChildFromEnterAttribute((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl.class), 2, ___uri, ___local, ___qname));
                    return;

                case 3:
                    state = 6;
                    continue;

                case 4:
                    _getOr().add((OrTypeImpl)spawnChildFromEnterAttribute((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl.class), 5, ___uri, ___local, ___qname));
                    return;

                case 6:
                    state = 9;
                    continue;

                case 9:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;

                default:
                    super.enterAttribute(___uri, ___local, ___qname);
                    return;
                }
            }
        }

        /**
         * Same routing as enterAttribute, applied to the end of an attribute.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while(true)
            {
                switch(state)
                {
                case 0:
                    state = 3;
                    continue;

                case 1:
                    _getAnd().add((AndTypeImpl)spawnChildFromLeaveAttribute((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl.class), 2, ___uri, ___local, ___qname));
                    return;

                case 3:
                    state = 6;
                    continue;

                case 4:
                    _getOr().add((OrTypeImpl)spawnChildFromLeaveAttribute((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl.class), 5, ___uri, ___local, ___qname));
                    return;

                case 6:
                    state = 9;
                    continue;

                case 9:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;

                default:
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return;
                }
            }
        }

        /**
         * State 7 is the only place this object keeps text itself. In states 1 and 4 the text
         * starts a new child. In states 2, 5 and 8 the default case returns, so that text is
         * discarded. Any RuntimeException raised along the way goes to
         * handleUnexpectedTextException.
         */
        public void handleText(String value)
            throws SAXException
        {
            try
            {
                while(true)
                {
                    switch(state)
                    {
                    case 0:
                        state = 3;
                        continue;

                    case 1:
                        _getAnd().add((AndTypeImpl)spawnChildFromText((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl.class), 2, value));
                        return;

                    case 3:
                        state = 6;
                        continue;

                    case 4:
                        _getOr().add((OrTypeImpl)spawnChildFromText((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl.class), 5, value));
                        return;

                    case 6:
                        state = 9;
                        continue;

                    case 7:
                        eatText1(value);
                        // Moving to 8 after the text means the next event must be the closing
                        // "term" tag for leaveElement's state 8 to pop attributes.
                        state = 8;
                        return;

                    case 9:
                        revertToParentFromText(value);
                        return;

                    default:
                        return;
                    }
                }
            }
            catch(RuntimeException e)
            {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the text unchanged in the outer object's term list. Any exception from the add
         * goes to handleParseConversionException rather than escaping the parse.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try
            {
                OrTypeImpl.this._getTerm().add(value);
            }
            catch(java.lang.Exception e)
            {
                handleParseConversionException(e);
            }
        }

    }

}
