/*
 * Binds a result-set XML element to Java objects: an int hit count and a lazily created list of
 * record children. serializeBody writes each record as a record element, letting the child object
 * supply its namespaces, attributes and body, and then writes one hits element. The nested
 * Unmarshaller rebuilds the same fields from SAX events through a numbered state machine. Both
 * directions share _Hits, has_Hits and _Record, and has_Hits is what separates a count of zero
 * from one never set. createRawValidator builds a regular-expression validator from a schema
 * fragment cached in a static field after first use.
 */
package org.valnerio.phalanx.binding.resultset.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.serializer.Util;
import com.sun.xml.bind.util.ListImpl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

import org.valnerio.phalanx.binding.resultset.ResultSetType;
import org.valnerio.phalanx.binding.condition.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import org.valnerio.phalanx.binding.condition.impl.runtime.UnmarshallableObject;
import org.valnerio.phalanx.binding.condition.impl.runtime.UnmarshallingContext;
import org.valnerio.phalanx.binding.condition.impl.runtime.UnmarshallingEventHandler;
import org.valnerio.phalanx.binding.condition.impl.runtime.ValidatableObject;
import org.valnerio.phalanx.binding.condition.impl.runtime.XMLSerializable;
import org.valnerio.phalanx.binding.condition.impl.runtime.XMLSerializer;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ResultSetTypeImpl implements ResultSetType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Only setHits or a parsed hits element makes has_Hits true, so serialization can report a
     * missing count instead of quietly printing the default 0.
     */
    protected int _Hits;
    protected boolean has_Hits;
    
    public int getHits(){
        return _Hits;
    }
    
    public void setHits(int value){
        _Hits = value;
        has_Hits = true;
    }
    
    
    protected ListImpl _Record;
    
    /**
     * Creates the backing list on first access, so getRecord never returns null and callers add
     * records through that returned list; the serialize methods read _Record directly and treat
     * null as zero records.
     */
    protected ListImpl _getRecord(){
        if(_Record == null) {
            _Record = new ListImpl(new ArrayList());
        }
        return _Record;
    }
    
    public List getRecord(){
        return _getRecord();
    }
    
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context){
        return new Unmarshaller(context);
    }
    
    public static final Class version = JAXBVersion.class;
    
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Records are written before hits, the same order the Unmarshaller accepts: zero or more
        // record elements, then one hits element.
        int len_2 = (_Record == null)?0 :_Record.size();
        int idx_3 = 0;
        // A missing count is reported through the context, but the method still goes on and writes
        // _Hits, which is 0 if it was never set.
        if (!has_Hits) {
            context.reportError(Util.createMissingObjectError(this, "Hits"));
        }
        if (_Record!= null) {
            for (; idx_3 != len_2; idx_3 = idx_3 +1) {
                context.startElement("", "record");
                // Each record element takes its namespace declarations, attributes and content
                // from the child in this fixed order; every list entry must be a JAXBObject or the
                // cast throws ClassCastException.
                context.childAsURIs(((JAXBObject) _Record.get(idx_3)), "Record");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _Record.get(idx_3)), "Record");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _Record.get(idx_3)), "Record");
                context.endElement();
            }
        }
        context.startElement("", "hits");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // printInt renders the value in XML Schema lexical form, for example 42 as "42"; a
            // conversion failure goes to the shared handler instead of ending serialization.
            context.text(DatatypeConverter.printInt(_Hits), "Hits");
        } catch (Exception e) {
            org.valnerio.phalanx.binding.condition.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }
    
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int len_1 = (_Record == null)?0 :_Record.size();
        int idx_2 = 0;
        // Repeats the missing-count check made in serializeBody, so the error can be raised during
        // this pass as well.
        if (!has_Hits) {
            context.reportError(Util.createMissingObjectError(this, "Hits"));
        }
        if (_Record!= null) {
            for (; idx_2 != len_1; idx_2 = idx_2 +1) {
            }
        }
    }
    
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int len_1 = (_Record == null)?0 :_Record.size();
        int idx_2 = 0;
        if (!has_Hits) {
            context.reportError(Util.createMissingObjectError(this, "Hits"));
        }
        if (_Record!= null) {
            for (; idx_2 != len_1; idx_2 = idx_2 +1) {
            }
        }
    }
    
    public Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }
    
    public DocumentDeclaration createRawValidator() {
        // Builds the resultSetType schema fragment once and keeps it in the static field; each
        // call still wraps that shared grammar in a new validator.
        if (schemaFragment == null) {
            schemaFragment = org.valnerio.phalanx.binding.condition.impl.runtime.Util.createSchemaFragment(org.valnerio.phalanx.binding.resultset.ObjectFactory.grammarInfo, "resultSetType", false);
        }
        return new REDocumentDeclaration(schemaFragment);
    }
    
    private static Grammar schemaFragment;
    
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return ResultSetType.class;
    }
    
    /**
     * States: 0 start, 3 between records or before hits, 1 inside record, 2 record child finished,
     * 4 inside hits awaiting text, 5 hits text read, 6 done. For input record, site, end site, end
     * record, hits 7, end hits, the trace is 0 to 1 to 2 to 3 to 4 to 5 to 6.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {
        
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }
        
        /**
         * Lets a caller resume parsing at a given state instead of at 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }
        
        public Object owner() {
            return org.valnerio.phalanx.binding.resultset.impl.ResultSetTypeImpl.this;
        }
        
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  3 :
                        // Names are compared with == on references, so this matches only when the
                        // context passes String instances identical to these literals.
                        if (((("hits" == ___local)&&("" == ___uri)))) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        if (((("record" == ___local)&&("" == ___uri)))) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break;
                    // From the start state any element other than record moves to state 3 and the
                    // loop retries it there, so a result set may open directly with hits.
                    case  0 :
                        if (((("record" == ___local)&&("" == ___uri)))) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        } else {
                            state = 3;
                            continue;
                        }
                    case  1 :
                        if (((("site" == ___local)&&("" == ___uri)))) {
                            // A site element starts a child RecordTypeImpl unmarshaller that
                            // returns control in state 2, and the new child is added to the record
                            // list at once.
                            _getRecord().add(((RecordTypeImpl) spawnChildFromEnterElement(RecordTypeImpl.class, 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        } else {
                            break;
                        }
                    case  6 :
                        // Once hits is closed, any further element belongs to the enclosing
                        // content, so the event is handed back to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                break;
            }
            // Events no state accepts reach the base class, which deals with unexpected content.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }
        
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  2 :
                        // Closing record returns to state 3, where another record or the hits
                        // element may follow.
                        if (((("record" == ___local)&&("" == ___uri)))) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        } else {
                            break;
                        }
                    case  5 :
                        if (((("hits" == ___local)&&("" == ___uri)))) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        } else {
                            break;
                        }
                    // Leaving an element while still at the start is retried as state 3, which has
                    // no leave case here and so falls through to the base class.
                    case  0 :
                        state = 3;
                        continue;
                    case  6 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }
        
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    // Falls through on purpose: after moving to state 3 the attribute is passed to
                    // the base class like those seen in states 3 to 5.
                    state = 3;
                case  3 :
                case  4 :
                case  5 :
                    super.enterAttribute(___uri, ___local, ___qname);
                    return ;
                case  6 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }
        
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    state = 3;
                case  3 :
                case  4 :
                case  5 :
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return ;
                case  6 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }
        
        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        // Only text inside hits is used; text in states 3, 1 and 5, such as
                        // whitespace between elements, is dropped without error.
                        case  4 :
                            eatText1(value);
                            state = 5;
                            return ;
                        case  0 :
                            state = 3;
                        case  3 :
                        case  1 :
                        case  5 :
                            return ;
                        case  6 :
                            revertToParentFromText(value);
                            return ;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                // Runtime failures while handling text are passed to handleUnexpectedTextException
                // instead of propagating.
                handleUnexpectedTextException(value, e);
            }
        }
        
        private void eatText1(String value)
            throws SAXException
        {
            try {
                // Whitespace is collapsed before parsing, so " 42 " becomes "42" and then 42; if
                // parsing fails neither field changes and the error goes to
                // handleParseConversionException.
                _Hits = DatatypeConverter.parseInt(WhiteSpaceProcessor.collapse(value));
                has_Hits = true;
                return ;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }
        
    }
    
}
