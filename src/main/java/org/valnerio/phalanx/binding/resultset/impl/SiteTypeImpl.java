/*
 * Binds a site entry whose name, summary, title and url values travel only as XML attributes, with
 * url handled as required and the other three as optional. The outer object stores the four
 * strings, writes them out through serializeAttributes and builds a validator from the siteType
 * schema fragment. The inner Unmarshaller is a state machine that fills the same object while
 * parsing. It steps through the attributes in a fixed order (name, summary, title, url) and hands
 * control back to its parent once url has been read.
 */
package org.valnerio.phalanx.binding.resultset.impl;

public class SiteTypeImpl implements org.valnerio.phalanx.binding.resultset.SiteType, com.sun.xml.bind.JAXBObject, org.valnerio.phalanx.binding.condition.impl.runtime.UnmarshallableObject, org.valnerio.phalanx.binding.condition.impl.runtime.XMLSerializable, org.valnerio.phalanx.binding.condition.impl.runtime.ValidatableObject
{

    /**
     * Each field holds one attribute value, and null means the attribute was not present; the
     * unmarshaller assigns these fields directly rather than through the setters.
     */
    protected String _Summary;
    protected String _Url;
    protected String _Title;
    protected String _Name;
    /**
     * Public constant that refers to the JAXBVersion class in the same package; nothing in this
     * class reads it.
     */
    public final static Class version = org.valnerio.phalanx.binding.resultset.impl.JAXBVersion.class;
    /**
     * Static cache shared by all instances, filled on the first createRawValidator call and reused
     * afterwards.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Returns the SiteType interface as the type this implementation stands for;
     * getPrimaryInterface reports this value.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return org.valnerio.phalanx.binding.resultset.SiteType.class;
    }

    public String getSummary() {
        return _Summary;
    }

    public void setSummary(String value) {
        _Summary = value;
    }

    public String getUrl() {
        return _Url;
    }

    public void setUrl(String value) {
        _Url = value;
    }

    public String getTitle() {
        return _Title;
    }

    public void setTitle(String value) {
        _Title = value;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    /**
     * Each call returns a new state machine whose eatText methods write into this same object, so
     * parsing overwrites any values set earlier.
     */
    public org.valnerio.phalanx.binding.condition.impl.runtime.UnmarshallingEventHandler createUnmarshaller(org.valnerio.phalanx.binding.condition.impl.runtime.UnmarshallingContext context) {
        return new SiteTypeImpl.Unmarshaller(context);
    }

    /**
     * Intentionally empty: a site carries no child elements or text, so all of its data goes out
     * through serializeAttributes.
     */
    public void serializeBody(org.valnerio.phalanx.binding.condition.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Writes the attributes in the same order the unmarshaller reads them. A conversion failure
     * goes to Util.handlePrintConversionException instead of escaping, and endAttribute still runs
     * so every startAttribute stays paired with its end.
     */
    public void serializeAttributes(org.valnerio.phalanx.binding.condition.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        if (_Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(_Name, "Name");
            } catch (Exception e) {
                org.valnerio.phalanx.binding.condition.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Summary!= null) {
            context.startAttribute("", "summary");
            try {
                context.text(_Summary, "Summary");
            } catch (Exception e) {
                org.valnerio.phalanx.binding.condition.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Title!= null) {
            context.startAttribute("", "title");
            try {
                context.text(_Title, "Title");
            } catch (Exception e) {
                org.valnerio.phalanx.binding.condition.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // Unlike the other three, url has no null check and is always emitted, which matches the
        // unmarshaller needing url to reach its finished state.
        context.startAttribute("", "url");
        try {
            context.text(_Url, "Url");
        } catch (Exception e) {
            org.valnerio.phalanx.binding.condition.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * Declares no namespace URIs, since every attribute written above uses the empty namespace.
     */
    public void serializeURIs(org.valnerio.phalanx.binding.condition.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (SiteTypeImpl.PRIMARY_INTERFACE_CLASS());
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // Built lazily from ObjectFactory.grammarInfo under the name siteType; later calls skip
        // this and only wrap the cached grammar.
        if (schemaFragment == null) {
            schemaFragment = org.valnerio.phalanx.binding.condition.impl.runtime.Util.createSchemaFragment(org.valnerio.phalanx.binding.resultset.ObjectFactory.grammarInfo, "siteType", false);
        }
        // A new declaration is returned on each call, so each validator gets its own object while
        // sharing the one grammar.
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Parser state machine. States 0, 3, 6 and 9 look for name, summary, title and url in turn.
     * States 1-2, 4-5, 7-8 and 10-11 track one attribute delivered as separate enter, text and
     * leave events. State 12 means url has been read and the next event belongs to the parent.
     */
    public class Unmarshaller
        extends org.valnerio.phalanx.binding.condition.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(org.valnerio.phalanx.binding.condition.impl.runtime.UnmarshallingContext context) {
            super(context, "-------------");
        }

        /**
         * Lets a caller resume parsing at a given state; the value is applied after the normal
         * constructor has run.
         */
        protected Unmarshaller(org.valnerio.phalanx.binding.condition.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Exposes the enclosing SiteTypeImpl being filled, not the handler itself.
         */
        public Object owner() {
            return (SiteTypeImpl.this);
        }

        /**
         * Consumes attributes from the context before acting on the element. Example with name="a"
         * url="b" at state 0: name is found and stored, giving state 3. Summary and title are
         * missing, so the state moves to 6 and then 9. Url is found and _Url becomes "b", giving
         * state 12. The element event is then handed back to the parent.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                case 0:
                    attIdx = context.getAttribute("", "name");
                    if (attIdx >= 0) {
                        eatText2(context.eatAttribute(attIdx));
                    }
                    // A missing name is allowed: the state advances either way, and the same goes
                    // for summary in state 3 and title in state 6.
                    state = 3;
                    continue outer;
                case 3:
                    attIdx = context.getAttribute("", "summary");
                    if (attIdx >= 0) {
                        eatText3(context.eatAttribute(attIdx));
                    }
                    state = 6;
                    continue outer;
                case 6:
                    attIdx = context.getAttribute("", "title");
                    if (attIdx >= 0) {
                        eatText4(context.eatAttribute(attIdx));
                    }
                    state = 9;
                    continue outer;
                case 9:
                    // Url is the only attribute that gates progress. If it is absent the switch
                    // breaks, and the event falls through to the base class handler instead of
                    // reaching state 12.
                    attIdx = context.getAttribute("", "url");
                    if (attIdx >= 0) {
                        eatText1(context.eatAttribute(attIdx));
                        state = 12;
                        continue outer;
                    }
                    break;
                case 12:
                    // Parsing of this site is finished, so the element start belongs to the parent
                    // handler, which receives it here.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                default:
                    break;
                }
                // Reached for any state this event is not expected in, and for a missing url.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * The eatText methods map to fields by number: 1 to url, 2 to name, 3 to summary and 4 to
         * title.
         */
        private void eatText1(String value)
            throws org.xml.sax.SAXException
        {
            try {
                SiteTypeImpl.this._Url = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(String value)
            throws org.xml.sax.SAXException
        {
            try {
                SiteTypeImpl.this._Name = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(String value)
            throws org.xml.sax.SAXException
        {
            try {
                SiteTypeImpl.this._Summary = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(String value)
            throws org.xml.sax.SAXException
        {
            try {
                SiteTypeImpl.this._Title = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same attribute scan as enterElement. For an empty element such as one with only url="x",
         * the leave event starting at state 0 consumes url, reaches 12 and passes the end of the
         * element to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                case 0:
                    attIdx = context.getAttribute("", "name");
                    if (attIdx >= 0) {
                        eatText2(context.eatAttribute(attIdx));
                    }
                    state = 3;
                    continue outer;
                case 3:
                    attIdx = context.getAttribute("", "summary");
                    if (attIdx >= 0) {
                        eatText3(context.eatAttribute(attIdx));
                    }
                    state = 6;
                    continue outer;
                case 6:
                    attIdx = context.getAttribute("", "title");
                    if (attIdx >= 0) {
                        eatText4(context.eatAttribute(attIdx));
                    }
                    state = 9;
                    continue outer;
                case 9:
                    attIdx = context.getAttribute("", "url");
                    if (attIdx >= 0) {
                        eatText1(context.eatAttribute(attIdx));
                        state = 12;
                        continue outer;
                    }
                    break;
                case 12:
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                default:
                    break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Handles an attribute delivered as an event instead of through the context. A matching
         * name moves the state from 0 to 1, so the next text event is the value. A non-matching
         * name skips to the next slot, and a url mismatch falls to the base class.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            outer:
            while (true) {
                switch (state) {
                case 0:
                    // The match requires the local name and an empty namespace URI; otherwise the
                    // optional name slot is skipped and the next one is tried.
                    if (("name" == ___local)&&("" == ___uri)) {
                        state = 1;
                        return ;
                    }
                    state = 3;
                    continue outer;
                case 3:
                    if (("summary" == ___local)&&("" == ___uri)) {
                        state = 4;
                        return ;
                    }
                    state = 6;
                    continue outer;
                case 6:
                    if (("title" == ___local)&&("" == ___uri)) {
                        state = 7;
                        return ;
                    }
                    state = 9;
                    continue outer;
                case 9:
                    if (("url" == ___local)&&("" == ___uri)) {
                        state = 10;
                        return ;
                    }
                    break;
                case 12:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * States 2, 5, 8 and 11 close the attribute just read and move to the next slot, ending at
         * 12 after url. States 0, 3, 6 and 9 repeat the context scan used by the element handlers.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                case 0:
                    attIdx = context.getAttribute("", "name");
                    if (attIdx >= 0) {
                        eatText2(context.eatAttribute(attIdx));
                    }
                    state = 3;
                    continue outer;
                case 2:
                    // The closing attribute must be the one just opened; any other name breaks out
                    // to the base class.
                    if (("name" == ___local)&&("" == ___uri)) {
                        state = 3;
                        return ;
                    }
                    break;
                case 3:
                    attIdx = context.getAttribute("", "summary");
                    if (attIdx >= 0) {
                        eatText3(context.eatAttribute(attIdx));
                    }
                    state = 6;
                    continue outer;
                case 5:
                    if (("summary" == ___local)&&("" == ___uri)) {
                        state = 6;
                        return ;
                    }
                    break;
                case 6:
                    attIdx = context.getAttribute("", "title");
                    if (attIdx >= 0) {
                        eatText4(context.eatAttribute(attIdx));
                    }
                    state = 9;
                    continue outer;
                case 8:
                    if (("title" == ___local)&&("" == ___uri)) {
                        state = 9;
                        return ;
                    }
                    break;
                case 9:
                    attIdx = context.getAttribute("", "url");
                    if (attIdx >= 0) {
                        eatText1(context.eatAttribute(attIdx));
                        state = 12;
                        continue outer;
                    }
                    break;
                case 11:
                    // Closing url is the last step before state 12, after which events are handed
                    // to the parent.
                    if (("url" == ___local)&&("" == ___uri)) {
                        state = 12;
                        return ;
                    }
                    break;
                case 12:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * States 1, 4, 7 and 10 store the text as the value of the open attribute and move on to
         * the matching close state. The scanning states reuse the context lookups first, so text
         * arriving before attributes are consumed still triggers them.
         */
        public void handleText(String value)
            throws org.xml.sax.SAXException
        {
            try {
                while (true) {
                    switch (state) {
                    case 0:
                        {
                            int attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                eatText2(context.eatAttribute(attIdx));
                            }
                            state = 3;
                            continue;
                        }
                    case 1:
                        eatText2(value);
                        state = 2;
                        return ;
                    case 3:
                        {
                            int attIdx = context.getAttribute("", "summary");
                            if (attIdx >= 0) {
                                eatText3(context.eatAttribute(attIdx));
                            }
                            state = 6;
                            continue;
                        }
                    case 4:
                        eatText3(value);
                        state = 5;
                        return ;
                    case 6:
                        {
                            int attIdx = context.getAttribute("", "title");
                            if (attIdx >= 0) {
                                eatText4(context.eatAttribute(attIdx));
                            }
                            state = 9;
                            continue;
                        }
                    case 7:
                        eatText4(value);
                        state = 8;
                        return ;
                    case 9:
                        {
                            int attIdx = context.getAttribute("", "url");
                            if (attIdx >= 0) {
                                eatText1(context.eatAttribute(attIdx));
                                state = 12;
                                continue;
                            }
                            // Without url, text in state 9 is dropped and the state stays at 9
                            // instead of being reported.
                            return ;
                        }
                    case 10:
                        eatText1(value);
                        state = 11;
                        return ;
                    case 12:
                        // After url, text belongs to the parent and is passed on unchanged.
                        revertToParentFromText(value);
                        return ;
                    // Text in any other state, such as between an attribute's value and its close,
                    // is ignored.
                    default:
                        return ;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
