package org.valnerio.phalanx.binding.resultset;

import javax.xml.bind.Element;

/**
 * This is the result-set root element, which adds the Element marker to ResultSetType.
 */
public interface ResultSet
    extends Element, ResultSetType
{

    // marker interface denoting that ResultSet implements
    // ResultSetType
}
