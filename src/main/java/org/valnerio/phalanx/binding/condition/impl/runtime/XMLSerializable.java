package org.valnerio.phalanx.binding.condition.impl.runtime;

import org.xml.sax.SAXException;

/**
 * Objects that can be serialized to XML
 * should implement this interface.
 */
public interface XMLSerializable {
	/**
	 * There are three separate passes over the same target, and each one writes only its own part.
	 */
	public void serializeBody(XMLSerializer target ) throws SAXException;
	public void serializeAttributes(XMLSerializer target ) throws SAXException;
	public void serializeURIs(XMLSerializer target ) throws SAXException;
}
