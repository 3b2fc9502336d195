/*
 * Gives an or-group the same three list accessors as AndType: getOr, getAnd and getTerm.
 */
package org.valnerio.phalanx.binding.condition;

import java.util.List;

public interface OrType
{

    List getOr();

    List getAnd();

    List getTerm();
}
