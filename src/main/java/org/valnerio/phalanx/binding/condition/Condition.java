package org.valnerio.phalanx.binding.condition;

import javax.xml.bind.Element;

/**
 * condition element is where you start
 */
public interface Condition
    extends Element, ConditionType
{
}
