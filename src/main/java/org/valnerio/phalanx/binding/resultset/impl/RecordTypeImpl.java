/*
 * Holds one search record (a site, a disabled flag, a priority and a document type) and converts
 * it to and from XML as the child elements site, disabled, priority and document-type, in that
 * fixed order. serializeBody writes the four elements through an XMLSerializer. The inner
 * Unmarshaller walks the same sequence as a state machine and hands the site's content to a
 * SiteTypeImpl handler. A boolean and an int cannot be null, so has_Disabled and has_Priority
 * record whether those values were ever set, either by a setter or while reading.
 * createRawValidator checks an instance against the schema's recordType complex type.
 */
package org.valnerio.phalanx.binding.resultset.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.serializer.Util;

import javax.xml.bind.DatatypeConverter;

import org.valnerio.phalanx.binding.condition.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import org.valnerio.phalanx.binding.condition.impl.runtime.UnmarshallableObject;
import org.valnerio.phalanx.binding.condition.impl.runtime.UnmarshallingContext;
import org.valnerio.phalanx.binding.condition.impl.runtime.UnmarshallingEventHandler;
import org.valnerio.phalanx.binding.condition.impl.runtime.ValidatableObject;
import org.valnerio.phalanx.binding.condition.impl.runtime.XMLSerializable;
import org.valnerio.phalanx.binding.condition.impl.runtime.XMLSerializer;
import org.valnerio.phalanx.binding.resultset.ObjectFactory;
import org.valnerio.phalanx.binding.resultset.RecordType;
import org.valnerio.phalanx.binding.resultset.SiteType;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RecordTypeImpl implements RecordType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Written as the body of the site element; serializeBody casts it to JAXBObject, so it must be
     * a content object that implements that interface, such as one from the ObjectFactory.
     */
    protected SiteType _Site;
    protected boolean _Disabled;
    /**
     * Set by setDisabled and by reading disabled text, and never cleared; once set, the value
     * counts as present even when it is false.
     */
    protected boolean has_Disabled;
    protected int _Priority;
    protected boolean has_Priority;
    /**
     * Has no presence flag, so a null here reaches the serializer as a missing value.
     */
    protected String _DocumentType;
    public static final Class version = JAXBVersion.class;
    /**
     * Built by the first createRawValidator call and then shared by every instance.
     */
    private static Grammar schemaFragment;

    public SiteType getSite(){
        return _Site;
    }

    public void setSite(SiteType value){
        _Site = value;
    }

    public boolean isDisabled(){
        return _Disabled;
    }

    public void setDisabled(boolean value){
        _Disabled = value;
        has_Disabled = true;
    }

    public int getPriority(){
        return _Priority;
    }

    public void setPriority(int value){
        _Priority = value;
        has_Priority = true;
    }

    public String getDocumentType(){
        return _DocumentType;
    }

    public void setDocumentType(String value){
        _DocumentType = value;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context){
        return new Unmarshaller(context);
    }

    /**
     * The missing-value checks run first. reportError throws when the event handler stops; if the
     * handler carries on, the defaults false and 0 are written.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        if (!has_Disabled) {
            context.reportError(Util.createMissingObjectError(this, "Disabled"));
        }
        if (!has_Priority) {
            context.reportError(Util.createMissingObjectError(this, "Priority"));
        }
        // Each element follows the serializer's call order: start tag, namespace declarations,
        // endNamespaceDecls, attributes, endAttributes, content, end tag. For site, the site
        // object supplies its own declarations, attributes and content at each step.
        context.startElement("", "site");
        context.childAsURIs(((JAXBObject) _Site), "Site");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Site), "Site");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Site), "Site");
        context.endElement();
        context.startElement("", "disabled");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(DatatypeConverter.printBoolean(_Disabled), "Disabled");
        } catch (Exception e) {
            // A SAXException from the serializer passes through unchanged; any other failure is
            // reported as a print conversion event, and the element is still closed after it.
            org.valnerio.phalanx.binding.condition.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "priority");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // For priority 2 the element is written as <priority>2</priority>.
            context.text(DatatypeConverter.printInt(_Priority), "Priority");
        } catch (Exception e) {
            org.valnerio.phalanx.binding.condition.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "document-type");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // The document type is written exactly as given, with no conversion.
            context.text(_DocumentType, "DocumentType");
        } catch (Exception e) {
            org.valnerio.phalanx.binding.condition.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return RecordType.class;
    }

    /**
     * The fragment takes recordType as the content of an element of any name, because the name of
     * a record's element is set by the enclosing result set.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = org.valnerio.phalanx.binding.condition.impl.runtime.Util.createSchemaFragment(ObjectFactory.grammarInfo, "recordType", false);
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * The states run from 0 to 12. State 0 waits for the site start tag, 1 starts the site handler
     * and 2 waits for the site end tag. States 3, 6 and 9 wait for the disabled, priority and
     * document-type start tags; 4, 7 and 10 take their text; 5, 8 and 11 wait for their end tags.
     * State 12 means the record is complete.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------");
        }

        /**
         * Lets a caller resume the machine at startState instead of at 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return RecordTypeImpl.this;
        }

        /**
         * An event that matches no case falls through to the base class with the state unchanged.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    // Names are compared with ==, so this relies on the event source passing the
                    // same String instances as these literals, such as interned names.
                    if ((("site" == ___local)&&("" == ___uri))) {
                        // Site holds elements, so its text is not collected. The three value
                        // elements pass true, so their character data arrives as one handleText
                        // call before the end tag.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    // In state 1, the first event inside site creates the SiteTypeImpl handler
                    // with return state 2 and stores the new site object. That event can be a
                    // start tag, an attribute, text, or the end tag of an empty site.
                    _Site = ((SiteTypeImpl) spawnChildFromEnterElement(SiteTypeImpl.class, 2, ___uri, ___local, ___qname, __atts));
                    return ;
                case  3 :
                    if ((("disabled" == ___local)&&("" == ___uri))) {
                        context.pushAttributes(__atts, true);
                        state = 4;
                        return ;
                    }
                    break;
                case  6 :
                    if ((("priority" == ___local)&&("" == ___uri))) {
                        context.pushAttributes(__atts, true);
                        state = 7;
                        return ;
                    }
                    break;
                case  9 :
                    if ((("document-type" == ___local)&&("" == ___uri))) {
                        context.pushAttributes(__atts, true);
                        state = 10;
                        return ;
                    }
                    break;
                case  12 :
                    // Once the record is complete, the next event belongs to the enclosing
                    // handler, so it is handed back instead of being rejected here.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    _Site = ((SiteTypeImpl) spawnChildFromLeaveElement(SiteTypeImpl.class, 2, ___uri, ___local, ___qname));
                    return ;
                case  2 :
                    // Reached once the site handler has returned; the site end tag moves the
                    // machine on to disabled.
                    if ((("site" == ___local)&&("" == ___uri))) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  5 :
                    if ((("disabled" == ___local)&&("" == ___uri))) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  8 :
                    if ((("priority" == ___local)&&("" == ___uri))) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case  11 :
                    if ((("document-type" == ___local)&&("" == ___uri))) {
                        context.popAttributes();
                        state = 12;
                        return ;
                    }
                    break;
                case  12 :
                    // An end tag after document-type closes the record's own element, so it is
                    // handed back to the parent.
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    _Site = ((SiteTypeImpl) spawnChildFromEnterAttribute(SiteTypeImpl.class, 2, ___uri, ___local, ___qname));
                    return ;
                case  12 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    _Site = ((SiteTypeImpl) spawnChildFromLeaveAttribute(SiteTypeImpl.class, 2, ___uri, ___local, ___qname));
                    return ;
                case  12 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text in a state that has no case, such as whitespace between elements in state 3, is
         * dropped without an error, because nothing here calls the base class.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                switch (state) {
                    case  1 :
                        _Site = ((SiteTypeImpl) spawnChildFromText(SiteTypeImpl.class, 2, value));
                        return ;
                    case  4 :
                        eatText1(value);
                        state = 5;
                        return ;
                    case  7 :
                        eatText2(value);
                        state = 8;
                        return ;
                    case  10 :
                        eatText3(value);
                        state = 11;
                        return ;
                    case  12 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                // Runtime exceptions from any case, including spawning the site handler, go to
                // handleUnexpectedTextException.
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText1(String value)
            throws SAXException
        {
            try {
                // Whitespace is collapsed before parsing, so "\n  true " is parsed as "true".
                // has_Disabled is set only after the parse succeeds.
                _Disabled = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                has_Disabled = true;
            } catch (Exception e) {
                // A parse failure goes to handleParseConversionException and leaves the earlier
                // value and flag as they were.
                handleParseConversionException(e);
            }
        }

        private void eatText2(String value)
            throws SAXException
        {
            try {
                // The same rule applies to priority: " 7\n" becomes 7, while text that parseInt
                // rejects leaves _Priority and has_Priority unchanged.
                _Priority = DatatypeConverter.parseInt(WhiteSpaceProcessor.collapse(value));
                has_Priority = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(String value)
            throws SAXException
        {
            try {
                // The document type keeps its text exactly, without whitespace collapsing.
                _DocumentType = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
