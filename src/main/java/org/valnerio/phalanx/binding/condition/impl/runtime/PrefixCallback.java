package org.valnerio.phalanx.binding.condition.impl.runtime;

import org.xml.sax.SAXException;

/**
 * Implemented by pointers to notify that the prefix of some element is changing.
 * 
 */
public interface PrefixCallback
{
	/**
	 * Receives the namespace and the prefix it is now bound to.
	 */
	public void onPrefixMapping( String ns, String newPrefix ) throws SAXException;
}
