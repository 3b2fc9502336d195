package org.valnerio.phalanx.binding.condition.impl.runtime;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventLocator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * What the unmarshalling event handlers see of the document being read.
 */
public interface UnmarshallingContext {

    /**
     * Keeps the attributes of the element just entered as the top frame.
     * With collectText, the element's character data goes to the current
     * handler as one text() call before its end tag.
     */
    void pushAttributes(Attributes atts, boolean collectText);
    void popAttributes();

    /** The index of an attribute of the top frame that no handler has eaten yet, or -1. */
    int getAttribute(String uri, String local);
    /** The value of that attribute, now eaten. */
    String eatAttribute(int idx);

    /** Makes the handler current; its parent gets memento back as its state when it is done. */
    void pushContentHandler(UnmarshallingEventHandler handler, int memento);
    /** Ends the current handler and makes its parent current again. */
    void popContentHandler() throws SAXException;
    UnmarshallingEventHandler getCurrentHandler();

    /** Reports an event; throws when the event handler stops or the event can't be recovered from. */
    void handleEvent(ValidationEvent event, boolean canRecover) throws SAXException;
    /** Where in the document the current event is. */
    ValidationEventLocator getLocator();
}
