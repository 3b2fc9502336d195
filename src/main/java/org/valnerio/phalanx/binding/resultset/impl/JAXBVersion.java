/*
 * Exposes one fixed version string as a public static constant.
 */
package org.valnerio.phalanx.binding.resultset.impl;

public class JAXBVersion
{

    public static final String version = "1.0.3";
}
