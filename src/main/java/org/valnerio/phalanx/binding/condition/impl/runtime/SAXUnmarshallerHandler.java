package org.valnerio.phalanx.binding.condition.impl.runtime;

import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

/**
 * UnmarshallerHandler is already a SAX ContentHandler; this adds reporting of validation events.
 */
public interface SAXUnmarshallerHandler
    extends UnmarshallerHandler {

    // fire information events.
    // if it's Info/Warning, it will not pass the validation.
    public void handleEvent( ValidationEvent evt, boolean wouldBeRecoverable ) throws SAXException;
}
