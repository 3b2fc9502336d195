/*
 * Maps a condition element to Java and back: it holds zero or more and-children, zero or more
 * or-children, a method string and two BigInteger indexes. serializeBody writes every and element
 * before every or element, then method, startindex and endindex, and the nested Unmarshaller
 * accepts that same order, so the two must change together. The and/or lists are created lazily
 * and shared by the public getters and the Unmarshaller, which appends each parsed child to them.
 * createRawValidator builds the schema fragment once per class and reuses it for later validators.
 */
package org.valnerio.phalanx.binding.condition.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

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
 * Implements the public ConditionType interface together with the runtime contracts for
 * unmarshalling, serialization and validation.
 */
public class ConditionTypeImpl implements org.valnerio.phalanx.binding.condition.ConditionType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Children read from or elements (OrTypeImpl instances when filled by the Unmarshaller); null
     * until first reached through _getOr.
     */
    protected ListImpl _Or;
    /**
     * Value of the endindex element; unbounded in size, null until set or parsed.
     */
    protected BigInteger _Endindex;
    /**
     * Children read from and elements (AndTypeImpl instances when filled by the Unmarshaller);
     * null until first reached through _getAnd.
     */
    protected ListImpl _And;
    protected String _Method;
    protected BigInteger _Startindex;
    public final static Class version = (org.valnerio.phalanx.binding.condition.impl.JAXBVersion.class);

    /**
     * Returns the same class that getPrimaryInterface reports.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (org.valnerio.phalanx.binding.condition.ConditionType.class);
    }

    /**
     * Creates the list on first use, so the getter and the Unmarshaller both work on one non-null
     * list; later calls return that same instance.
     */
    protected ListImpl _getOr() {
        if (_Or == null) {
            _Or = new com.sun.xml.bind.util.ListImpl(new ArrayList());
        }
        return _Or;
    }

    /**
     * Returns the field's own list object, so additions through it change what serializeBody
     * writes.
     */
    public List getOr() {
        return this._getOr();
    }

    public BigInteger getEndindex() {
        return _Endindex;
    }

    /**
     * No range check is made: negative values, or a start larger than the end, are stored
     * unchanged.
     */
    public void setEndindex(BigInteger value) {
        _Endindex = value;
    }

    protected ListImpl _getAnd() {
        if (_And == null) {
            _And = new com.sun.xml.bind.util.ListImpl(new ArrayList());
        }
        return _And;
    }

    /**
     * Returns the field's own list object, so additions through it change what serializeBody
     * writes.
     */
    public List getAnd() {
        return this._getAnd();
    }

    public String getMethod() {
        return _Method;
    }

    public void setMethod(String value) {
        _Method = value;
    }

    public BigInteger getStartindex() {
        return _Startindex;
    }

    public void setStartindex(BigInteger value) {
        _Startindex = value;
    }

    /**
     * Each call makes a new handler that writes parsed values straight into this instance.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ConditionTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes the content in the fixed order and*, or*, method, startindex, endindex, all in the
     * empty namespace. Each list child goes through three phases (namespace URIs, attributes,
     * body) with the matching end calls between them. Example: two And entries and one Or entry
     * yield and, and, or, method, startindex, endindex.
     */
    public void serializeBody(XMLSerializer context)
            throws SAXException {
        // Reads the fields directly instead of _getOr/_getAnd, so a null list counts as empty and
        // nothing is allocated while serializing.
        int idx = 0;
        int len = 0;
        if (this._Or == null) {
            len = 0;
        } else {
            len = this._Or.size();
        }
        int idx2 = 0;
        int len2 = 0;
        if (this._And == null) {
            len2 = 0;
        } else {
            len2 = this._And.size();
        }
        // Only idx2++ in the childAsBody call moves the loop; idx_0 and idx_1 are copies, so the
        // same child is fetched three times per pass.
        while (idx2!= len2) {
            context.startElement("", "and");
            int idx_0 = idx2;
            context.childAsURIs(((JAXBObject) this._And.get(idx_0++)), "And");
            context.endNamespaceDecls();
            int idx_1 = idx2;
            context.childAsAttributes(((JAXBObject) this._And.get(idx_1++)), "And");
            context.endAttributes();
            context.childAsBody(((JAXBObject) this._And.get(idx2++)), "And");
            context.endElement();
        }
        // The or elements always follow all and elements, which matches the only order the
        // Unmarshaller accepts.
        while (idx!= len) {
            context.startElement("", "or");
            int idx_2 = idx;
            context.childAsURIs(((JAXBObject) this._Or.get(idx_2++)), "Or");
            context.endNamespaceDecls();
            int idx_3 = idx;
            context.childAsAttributes(((JAXBObject) this._Or.get(idx_3++)), "Or");
            context.endAttributes();
            context.childAsBody(((JAXBObject) this._Or.get(idx++)), "Or");
            context.endElement();
        }
        context.startElement("", "method");
        context.endNamespaceDecls();
        context.endAttributes();
        // A conversion failure goes to Util.handlePrintConversionException instead of propagating
        // directly; if that call returns, the element is still closed below.
        try {
            context.text(this._Method, "Method");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "startindex");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // printInteger yields the lexical integer form, e.g. BigInteger 42 becomes "42".
            context.text(javax.xml.bind.DatatypeConverter.printInteger(this._Startindex), "Startindex");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "endindex");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(javax.xml.bind.DatatypeConverter.printInteger(this._Endindex), "Endindex");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }

    /**
     * Emits no attributes for this element: the loops walk both lists but only advance their
     * counters, while child attributes are written from serializeBody through childAsAttributes.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len = 0;
        if (this._Or == null) {
            len = 0;
        } else {
            len = this._Or.size();
        }
        int idx2 = 0;
        int len2 = 0;
        if (this._And == null) {
            len2 = 0;
        } else {
            len2 = this._And.size();
        }
        while (idx2!= len2) {
            idx2 += 1;
        }
        while (idx!= len) {
            idx += 1;
        }
    }

    /**
     * Emits no namespace declarations: the loops only advance their counters, while child URIs are
     * written from serializeBody through childAsURIs.
     */
    public void serializeURIs(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len = 0;
        if (this._Or == null) {
            len = 0;
        } else {
            len = this._Or.size();
        }
        int idx2 = 0;
        int len2 = 0;
        if (this._And == null) {
            len2 = 0;
        } else {
            len2 = this._And.size();
        }
        while (idx2!= len2) {
            idx2 += 1;
        }
        while (idx!= len) {
            idx += 1;
        }
    }

    /**
     * Reports the ConditionType interface, not this implementation class, as the bound type.
     */
    public Class getPrimaryInterface() {
        return (org.valnerio.phalanx.binding.condition.ConditionType.class);
    }

    /**
     * Builds the conditionType fragment from the factory grammar on the first call and keeps it in
     * the static field; every call still wraps it in a new REDocumentDeclaration, so the returned
     * validators are separate objects.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = Util.createSchemaFragment(org.valnerio.phalanx.binding.condition.ObjectFactory.grammarInfo, "conditionType", false);
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // SAX-driven state machine; each state is a position in the content model.
    public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, ("----------------"));
        }

        /**
         * Runs the standard setup, then overrides the state so parsing can begin
         * mid-content-model; a state not listed in the switches passes every event to the base
         * handler.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The instance being filled is the enclosing ConditionTypeImpl.
         */
        public Object owner() {
            return ConditionTypeImpl.this;
        }

        /**
         * States: 0 start, 1 and opened, 2 waiting for the and close, 3 after the ands, 4 or
         * opened, 5 waiting for the or close, 6 after the ors, 7-8 method, 9-11 startindex, 12-14
         * endindex, 15 finished. A case that sets the state and continues re-dispatches the same
         * event in the new state; a break hands the event to the base handler.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException {
            while (true) {
                    switch (state) {

                    case  0  :
                        // Names are compared with ==, so this matches only when the local name and
                        // URI arrive as the same String instances as these literals.
                        if ((("and" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        // With no leading and, move to state 3 and retry the same event there.
                        state = 3;
                        continue;

                    case  4  :
                    {
                        // Every branch here does the same thing: any element start inside an or
                        // creates a new OrTypeImpl child, passing 5, the state that later expects
                        // the closing or tag, and appends the child to the or list.
                        if ((("and" == ___local)&&("" == ___uri))) {
                            ConditionTypeImpl.this._getOr().add(((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl) spawnChildFromEnterElement((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if ((("or" == ___local)&&("" == ___uri))) {
                            ConditionTypeImpl.this._getOr().add(((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl) spawnChildFromEnterElement((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if ((("term" == ___local)&&("" == ___uri))) {
                            ConditionTypeImpl.this._getOr().add(((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl) spawnChildFromEnterElement((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        ConditionTypeImpl.this._getOr().add(((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl) spawnChildFromEnterElement((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }

                    case  9  :
                        // startindex is required at this point; any other element falls through to
                        // the base handler.
                        if ((("startindex" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        break;

                    case  1  :
                    {
                        // Every branch here does the same thing: any element start inside an and
                        // creates a new AndTypeImpl child, passing 2, the state that later expects
                        // the closing and tag, and appends the child to the and list.
                        if ((("and" == ___local)&&("" == ___uri))) {
                            ConditionTypeImpl.this._getAnd().add(((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl) spawnChildFromEnterElement((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if ((("or" == ___local)&&("" == ___uri))) {
                            ConditionTypeImpl.this._getAnd().add(((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl) spawnChildFromEnterElement((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if ((("term" == ___local)&&("" == ___uri))) {
                            ConditionTypeImpl.this._getAnd().add(((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl) spawnChildFromEnterElement((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        ConditionTypeImpl.this._getAnd().add(((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl) spawnChildFromEnterElement((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }

                    case  6  :
                        // Another or reopens state 4, but and is no longer accepted here, so all
                        // and elements must come before any or.
                        if ((("or" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                        if ((("method" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;

                    case  15  :
                        // Once endindex has closed, every further event belongs to the parent, so
                        // control returns to it.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;

                    case  12  :
                        if ((("endindex" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        break;

                    case  3  :
                        if ((("and" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        if ((("or" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                        // Neither and nor or: move on to state 6, which expects another or or the
                        // method element.
                        state = 6;
                        continue;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException {
            while (true) {
                    switch (state) {

                    // With no content at all, states 0 and 3 cascade to 6, where a close tag has
                    // no case and goes to the base handler.
                    case  0  :
                        state = 3;
                        continue;

                    case  1  :
                        // A close tag right after <and> still spawns a child and adds it, so
                        // <and></and> adds one AndTypeImpl to the list.
                        ConditionTypeImpl.this._getAnd().add(((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl) spawnChildFromLeaveElement((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;

                    case  4  :
                        // Likewise <or></or> adds one OrTypeImpl to the or list.
                        ConditionTypeImpl.this._getOr().add(((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl) spawnChildFromLeaveElement((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl.class), 5, ___uri, ___local, ___qname)));
                        return ;

                    case  11  :
                        // Pops the attributes pushed when startindex opened, keeping pushes and
                        // pops paired.
                        if ((("startindex" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;

                    case  3  :
                        state = 6;
                        continue;

                    case  15  :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;

                    case  5  :
                        // Back in state 6, either another or or the method element may follow.
                        if ((("or" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;

                    case  8  :
                        if ((("method" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;

                    case  14  :
                        if ((("endindex" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;

                    case  2  :
                        // Back in state 3, another and may follow.
                        if ((("and" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * An attribute seen in state 1 or 4 belongs to the open and/or element and starts its
         * child object; states 0 and 3 cascade forward as they do for elements.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            while (true) {
                    switch (state) {

                    case  0  :
                        state = 3;
                        continue;

                    case  1  :
                        ConditionTypeImpl.this._getAnd().add(((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl) spawnChildFromEnterAttribute((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;

                    case  4  :
                        ConditionTypeImpl.this._getOr().add(((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl) spawnChildFromEnterAttribute((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl.class), 5, ___uri, ___local, ___qname)));
                        return ;

                    case  3  :
                        state = 6;
                        continue;

                    case  15  :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Mirrors enterAttribute: states 1 and 4 spawn a child, states 0 and 3 cascade, and state
         * 15 returns control to the parent.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            while (true) {
                    switch (state) {

                    case  0  :
                        state = 3;
                        continue;

                    case  1  :
                        ConditionTypeImpl.this._getAnd().add(((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl) spawnChildFromLeaveAttribute((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;

                    case  4  :
                        ConditionTypeImpl.this._getOr().add(((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl) spawnChildFromLeaveAttribute((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl.class), 5, ___uri, ___local, ___qname)));
                        return ;

                    case  3  :
                        state = 6;
                        continue;

                    case  15  :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text is consumed only in states 7, 10 and 13, each of which then advances, so a second
         * text event in the same element finds no case and goes to the base handler. A
         * RuntimeException raised while dispatching is passed to handleUnexpectedTextException
         * together with the text.
         */
        public void handleText(String value)
                throws SAXException {
            try {
                    while (true) {
                            switch (state) {

                            case  0  :
                                state = 3;
                                continue;

                            case  1  :
                                ConditionTypeImpl.this._getAnd().add(((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl) spawnChildFromText((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl.class), 2, value)));
                                return ;

                            case  10  :
                                // startindex text goes to eatText3, not eatText2; the helper
                                // numbers do not follow element order.
                                eatText3(value);
                                state = 11;
                                return ;

                            case  4  :
                                ConditionTypeImpl.this._getOr().add(((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl) spawnChildFromText((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl.class), 5, value)));
                                return ;

                            case  13  :
                                // endindex text goes to eatText2.
                                eatText2(value);
                                state = 14;
                                return ;

                            case  7  :
                                // method text goes to eatText1.
                                eatText1(value);
                                state = 8;
                                return ;

                            case  15  :
                                revertToParentFromText(value);
                                return ;

                            case  3  :
                                state = 6;
                                continue;
                            }
                            break;
                    }
            } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the method text verbatim, with no whitespace collapsing, unlike the two index
         * fields.
         */
        private void eatText1(String value)
                throws SAXException {
            try {
                ConditionTypeImpl.this._Method = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace before parsing, e.g. " 12\n" becomes "12" and then BigInteger 12.
         * Text such as "abc" makes parseInteger throw; the error goes to
         * handleParseConversionException and _Endindex keeps its previous value because the
         * assignment never runs.
         */
        private void eatText2(String value)
                throws SAXException {
            try {
                ConditionTypeImpl.this._Endindex = javax.xml.bind.DatatypeConverter.parseInteger(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same conversion as eatText2, but the result goes into _Startindex.
         */
        private void eatText3(String value)
                throws SAXException {
            try {
                ConditionTypeImpl.this._Startindex = javax.xml.bind.DatatypeConverter.parseInteger(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }
    }

    /**
     * Shared by all instances; null until the first createRawValidator call fills it.
     */
    private static Grammar schemaFragment;
}
