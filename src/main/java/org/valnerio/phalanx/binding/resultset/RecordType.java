/*
 * A record in a result set: its site, a disabled flag, an integer priority and a document type
 * string.
 */
package org.valnerio.phalanx.binding.resultset;

public interface RecordType {
    public SiteType getSite();
    public void setSite(SiteType value);
    public boolean isDisabled();
    public void setDisabled(boolean value);
    public int getPriority();
    public void setPriority(int value);
    public String getDocumentType();
    public void setDocumentType(String value);
}
