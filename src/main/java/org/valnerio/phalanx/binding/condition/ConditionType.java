/*
 * Describes one condition through two untyped lists, a method string and start and end indexes
 * held as BigInteger; the indexes and method have setters, while the or and and lists are
 * reachable only through their getters.
 */
package org.valnerio.phalanx.binding.condition;

import java.math.BigInteger;
import java.util.List;

/**
 * a specific condition instance
 */
public interface ConditionType
{

    List getOr();

    BigInteger getEndindex();

    void setEndindex(BigInteger endindex);

    List getAnd();

    java.lang.String getMethod();

    void setMethod(java.lang.String method);

    BigInteger getStartindex();

    void setStartindex(BigInteger startindex);

}
