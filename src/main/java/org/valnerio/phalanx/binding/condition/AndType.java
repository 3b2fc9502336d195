/*
 * Exposes an and-group through three untyped lists, returned by getOr, getAnd and getTerm.
 */
package org.valnerio.phalanx.binding.condition;

import java.util.List;

public interface AndType
{

    List getOr();

    List getAnd();

    List getTerm();
}
