/*
 * Maps an XML condition made of and, or and term elements onto three lists of Java objects, and
 * converts between that XML and the lists in both directions. The inner Unmarshaller is a numbered
 * state machine: it adds a nested AndTypeImpl for each and element, a nested OrTypeImpl for each
 * or element and a String for each term. serializeBody writes the three lists back as elements,
 * and its and, then or, then term order matches the order in which the state machine accepts them.
 * Any element that arrives out of that order is handed back to the parent handler.
 */
package org.valnerio.phalanx.binding.condition.impl;

import org.valnerio.phalanx.binding.condition.impl.runtime.Util;

public class AndTypeImpl implements org.valnerio.phalanx.binding.condition.AndType, com.sun.xml.bind.JAXBObject, org.valnerio.phalanx.binding.condition.impl.runtime.UnmarshallableObject, org.valnerio.phalanx.binding.condition.impl.runtime.XMLSerializable, org.valnerio.phalanx.binding.condition.impl.runtime.ValidatableObject
{

    /**
     * Each of the three lists stays null until its accessor or the unmarshaller first needs it.
     * Serialization reads the fields directly and treats a null list as empty.
     */
    protected com.sun.xml.bind.util.ListImpl _Or;
    protected com.sun.xml.bind.util.ListImpl _And;
    protected com.sun.xml.bind.util.ListImpl _Term;
    public final static java.lang.Class version = (org.valnerio.phalanx.binding.condition.impl.JAXBVersion.class);

    /**
     * Built on the first createRawValidator call and reused by every instance after that, because
     * the field is static.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (org.valnerio.phalanx.binding.condition.AndType.class);
    }

    /**
     * Hands out the stored list itself, so elements added by callers are the ones serializeBody
     * writes as or elements. The same list receives the OrTypeImpl children built during
     * unmarshalling.
     */
    public java.util.List getOr() {
        return this._getOr();
    }

    /**
     * Creates the list on first use, so callers never get null.
     */
    protected com.sun.xml.bind.util.ListImpl _getOr() {
        if (_Or == null) {
            _Or = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        }
        return _Or;
    }

    /**
     * Returns the live list of nested and conditions. serializeBody writes these first, ahead of
     * any or or term element.
     */
    public java.util.List getAnd() {
        return this._getAnd();
    }

    protected com.sun.xml.bind.util.ListImpl _getAnd() {
        if (_And == null) {
            _And = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        }
        return _And;
    }

    /**
     * Returns the live list of term texts. serializeBody casts each entry to String when writing
     * it.
     */
    public java.util.List getTerm() {
        return this._getTerm();
    }

    protected com.sun.xml.bind.util.ListImpl _getTerm() {
        if (_Term == null) {
            _Term = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        }
        return _Term;
    }

    /**
     * Each call creates a fresh handler bound to this instance, so the parsed content lands in
     * this object's lists.
     */
    public org.valnerio.phalanx.binding.condition.impl.runtime.UnmarshallingEventHandler createUnmarshaller(org.valnerio.phalanx.binding.condition.impl.runtime.UnmarshallingContext context) {
        return new AndTypeImpl.Unmarshaller(context);
    }

    /**
     * Each list's length is read once up front, and a null list gives a length of zero.
     * Serializing therefore never creates a list, and an empty object writes no child elements.
     */
    public void serializeBody(org.valnerio.phalanx.binding.condition.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx_Or = 0;
        final int len_Or = (this._Or == null)?0 :this._Or.size();
        int idx_And = 0;
        final int len_And = (this._And == null)?0 :this._And.size();
        int idx_Term = 0;
        final int len_Term = (this._Term == null)?0 :this._Term.size();
        // Writes one and element per entry. The nested object is visited three times: for
        // namespace URIs, then attributes, then body. The namespace-declaration and attribute
        // sections must each be closed before the next pass starts.
        while (idx_And!= len_And) {
            context.startElement("", "and");
            {
                // Uses a throwaway copy of the index so that only the body pass below advances
                // idx_And. All three passes therefore see the same child. For example, with two
                // entries, child 0 gets all three passes before idx_And moves to 1.
                int i = idx_And;
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) this._And.get(i++)), "And");
            }
            context.endNamespaceDecls();
            {
                int i = idx_And;
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) this._And.get(i++)), "And");
            }
            context.endAttributes();
            context.childAsBody(((com.sun.xml.bind.JAXBObject) this._And.get(idx_And++)), "And");
            context.endElement();
        }
        // Or elements follow all and elements, because the unmarshaller accepts no more and
        // elements once it has moved past them.
        while (idx_Or!= len_Or) {
            context.startElement("", "or");
            {
                int i = idx_Or;
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) this._Or.get(i++)), "Or");
            }
            context.endNamespaceDecls();
            {
                int i = idx_Or;
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) this._Or.get(i++)), "Or");
            }
            context.endAttributes();
            context.childAsBody(((com.sun.xml.bind.JAXBObject) this._Or.get(idx_Or++)), "Or");
            context.endElement();
        }
        // A term has no child object of its own. The URI and attribute steps therefore only
        // advance a local copy of the index, and the entry itself is written as character data.
        while (idx_Term!= len_Term) {
            context.startElement("", "term");
            {
                int i = idx_Term;
                try {
                    i += 1;
                } catch (java.lang.Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            }
            context.endNamespaceDecls();
            {
                int i = idx_Term;
                try {
                    i += 1;
                } catch (java.lang.Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            }
            context.endAttributes();
            // The cast to String is inside the try block. A non-String entry in the term list
            // raises a ClassCastException, which goes to handlePrintConversionException instead of
            // escaping.
            try {
                context.text(((java.lang.String) this._Term.get(idx_Term++)), "Term");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * Walks the three lists without writing anything. The enclosing element therefore gets no
     * attributes from this type, and attributes of nested objects are written inside
     * serializeBody.
     */
    public void serializeAttributes(org.valnerio.phalanx.binding.condition.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx_Or = 0;
        final int len_Or = (this._Or == null)?0 :this._Or.size();
        int idx_And = 0;
        final int len_And = (this._And == null)?0 :this._And.size();
        int idx_Term = 0;
        final int len_Term = (this._Term == null)?0 :this._Term.size();
        while (idx_And!= len_And) {
            idx_And += 1;
        }
        while (idx_Or!= len_Or) {
            idx_Or += 1;
        }
        while (idx_Term!= len_Term) {
            try {
                idx_Term += 1;
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }
    }

    /**
     * Like serializeAttributes, this counts through the lists without declaring any namespace URI.
     * Nested objects declare theirs during serializeBody.
     */
    public void serializeURIs(org.valnerio.phalanx.binding.condition.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx_Or = 0;
        final int len_Or = (this._Or == null)?0 :this._Or.size();
        int idx_And = 0;
        final int len_And = (this._And == null)?0 :this._And.size();
        int idx_Term = 0;
        final int len_Term = (this._Term == null)?0 :this._Term.size();
        while (idx_And!= len_And) {
            idx_And += 1;
        }
        while (idx_Or!= len_Or) {
            idx_Or += 1;
        }
        while (idx_Term!= len_Term) {
            try {
                idx_Term += 1;
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }
    }

    public java.lang.Class getPrimaryInterface() {
        return (org.valnerio.phalanx.binding.condition.AndType.class);
    }

    /**
     * Every call returns a new REDocumentDeclaration, but all of them share the single grammar
     * fragment cached in schemaFragment.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = Util.createSchemaFragment(org.valnerio.phalanx.binding.condition.ObjectFactory.grammarInfo, "andType", false);
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 is the start; 3 expects and, 6 expects or or term, and 9 expects term or the end
     * of this content. States 1, 4 and 7 are inside an and, or or term element. States 2, 5 and 8
     * wait for that element's closing tag.
     */
    public class Unmarshaller
        extends org.valnerio.phalanx.binding.condition.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(org.valnerio.phalanx.binding.condition.impl.runtime.UnmarshallingContext context) {
            super(context, "----------");
        }

        /**
         * Calls the other constructor first, so the state it sets is replaced by startState.
         */
        protected Unmarshaller(org.valnerio.phalanx.binding.condition.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Children built by this handler are added to the enclosing AndTypeImpl's lists.
         */
        public java.lang.Object owner() {
            return AndTypeImpl.this;
        }

        /**
         * Handlers may loop: a case that cannot use the element changes state and continues, so
         * the same element is tried against the next expected state. For example, a term arriving
         * in state 3 moves to 6, then matches term and enters state 7.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            do {
                switch (state) {
                case  3:
                    if (("and" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    if (("or" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 4;
                        return ;
                    }
                    // Anything other than and or or means no more and elements will come, so it is
                    // retried in state 6.
                    state = 6;
                    continue;
                case  9:
                    if (("term" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 7;
                        return ;
                    }
                    // In state 9 only term fits, so any other element ends this object's content
                    // and goes back to the parent handler.
                    this.revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                case  0:
                    state = 3;
                    continue;
                case  6:
                    if (("or" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 4;
                        return ;
                    }
                    if (("term" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 7;
                        return ;
                    }
                    state = 9;
                    continue;
                // Inside an and element, whatever comes first starts a nested AndTypeImpl,
                // including or, term or any other element. The body of an and element is itself
                // this same and/or/term content. The 2 is the state to continue in; state 2 is
                // only left by the closing and tag.
                case  1:
                    if (("and" == ___local)&&("" == ___uri)) {
                        AndTypeImpl.this._getAnd().add(((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl) spawnChildFromEnterElement((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    if (("or" == ___local)&&("" == ___uri)) {
                        AndTypeImpl.this._getAnd().add(((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl) spawnChildFromEnterElement((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    if (("term" == ___local)&&("" == ___uri)) {
                        AndTypeImpl.this._getAnd().add(((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl) spawnChildFromEnterElement((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    AndTypeImpl.this._getAnd().add(((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl) spawnChildFromEnterElement((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                    return ;
                // Works like state 1, but builds a nested OrTypeImpl and continues in state 5,
                // which waits for the closing or tag.
                case  4:
                    if (("and" == ___local)&&("" == ___uri)) {
                        AndTypeImpl.this._getOr().add(((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl) spawnChildFromEnterElement((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    if (("or" == ___local)&&("" == ___uri)) {
                        AndTypeImpl.this._getOr().add(((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl) spawnChildFromEnterElement((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    if (("term" == ___local)&&("" == ___uri)) {
                        AndTypeImpl.this._getOr().add(((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl) spawnChildFromEnterElement((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    AndTypeImpl.this._getOr().add(((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl) spawnChildFromEnterElement((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                    return ;
                default:
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    return ;
                }
            } while (true);
        }

        /**
         * A closing tag in state 3 or 6 means the optional elements were absent, so it moves on to
         * state 9. From there the closing tag belongs to the parent.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            do {
                switch (state) {
                case  3:
                    state = 6;
                    continue;
                case  6:
                    state = 9;
                    continue;
                // A closing or tag right after the opening one still creates an empty OrTypeImpl
                // child, so an empty or element is not lost.
                case  4:
                    AndTypeImpl.this._getOr().add(((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl) spawnChildFromLeaveElement((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl.class), 5, ___uri, ___local, ___qname)));
                    return ;
                case  9:
                    this.revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                // An empty and element likewise yields an empty nested AndTypeImpl in the and
                // list.
                case  1:
                    AndTypeImpl.this._getAnd().add(((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl) spawnChildFromLeaveElement((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl.class), 2, ___uri, ___local, ___qname)));
                    return ;
                case  0:
                    state = 3;
                    continue;
                // After a nested and element closes, the machine returns to state 3, so more and
                // elements may follow. For example, three consecutive and elements loop between
                // states 3, 1 and 2 three times.
                case  2:
                    if (("and" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                // Returning to state 6 lets further or elements, or the first term, follow.
                case  5:
                    if (("or" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                // Returning to state 9 lets another term follow, or lets the parent's closing tag
                // end this object.
                case  8:
                    if (("term" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    // A closing tag that does not match the awaited element falls through to the
                    // superclass.
                    break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        /**
         * Attributes take the same route as closing tags: states 3 and 6 skip ahead to 9, and
         * state 9 gives the attribute back to the parent. In states 1 and 4 the attribute starts
         * the nested child instead.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            do {
                switch (state) {
                case  3:
                    state = 6;
                    continue;
                case  6:
                    state = 9;
                    continue;
                case  4:
                    AndTypeImpl.this._getOr().add(((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl) spawnChildFromEnterAttribute((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl.class), 5, ___uri, ___local, ___qname)));
                    return ;
                case  9:
                    this.revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                case  1:
                    AndTypeImpl.this._getAnd().add(((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl) spawnChildFromEnterAttribute((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl.class), 2, ___uri, ___local, ___qname)));
                    return ;
                case  0:
                    state = 3;
                    continue;
                default:
                    super.enterAttribute(___uri, ___local, ___qname);
                    return ;
                }
            } while (true);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            do {
                switch (state) {
                case  3:
                    state = 6;
                    continue;
                case  6:
                    state = 9;
                    continue;
                case  4:
                    AndTypeImpl.this._getOr().add(((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl) spawnChildFromLeaveAttribute((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl.class), 5, ___uri, ___local, ___qname)));
                    return ;
                case  9:
                    this.revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                case  1:
                    AndTypeImpl.this._getAnd().add(((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl) spawnChildFromLeaveAttribute((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl.class), 2, ___uri, ___local, ___qname)));
                    return ;
                case  0:
                    state = 3;
                    continue;
                default:
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return ;
                }
            } while (true);
        }

        /**
         * A RuntimeException raised while handling text, including one from a nested child, is
         * passed to handleUnexpectedTextException instead of propagating.
         */
        public void handleText(final java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                do {
                    switch (state) {
                    case  3:
                        state = 6;
                        continue;
                    case  6:
                        state = 9;
                        continue;
                    case  4:
                        AndTypeImpl.this._getOr().add(((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl) spawnChildFromText((org.valnerio.phalanx.binding.condition.impl.OrTypeImpl.class), 5, value)));
                        return ;
                    case  9:
                        revertToParentFromText(value);
                        return ;
                    case  1:
                        AndTypeImpl.this._getAnd().add(((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl) spawnChildFromText((org.valnerio.phalanx.binding.condition.impl.AndTypeImpl.class), 2, value)));
                        return ;
                    case  0:
                        state = 3;
                        continue;
                    // Only in state 7, inside a term element, is text stored. It is added as a
                    // String, and the machine then waits in state 8 for the closing term tag.
                    case  7:
                        eatText1(value);
                        state = 8;
                        return ;
                    // Text in states 2, 5 and 8, between a child's content and its closing tag, is
                    // dropped without error.
                    default:
                        return ;
                    }
                } while (true);
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * A failure while adding the value goes to handleParseConversionException, so one bad term
         * does not abort the whole document from here.
         */
        private void eatText1(final java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                AndTypeImpl.this._getTerm().add(value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
