/*
 * A result set holding an integer hit count and a record list.
 */
package org.valnerio.phalanx.binding.resultset;

import java.util.List;

public interface ResultSetType {
    public int getHits();
    public void setHits(int value);
    public List getRecord();
}
