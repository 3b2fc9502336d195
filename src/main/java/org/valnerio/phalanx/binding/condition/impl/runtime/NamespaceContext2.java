/*
 * A namespace context that can also declare a namespace URI, given a preferred prefix.
 */
package org.valnerio.phalanx.binding.condition.impl.runtime;

import javax.xml.namespace.NamespaceContext;

public interface NamespaceContext2 extends NamespaceContext
{
	public String declareNamespace( String uri, String preferedPrefix, boolean requirePrefix );
}
