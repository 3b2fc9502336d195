/*
 * Site details exposed as four string properties (summary, URL, title and name), each read and set
 * separately.
 */
package org.valnerio.phalanx.binding.resultset;

public interface SiteType {
    public String getSummary();
    public void setSummary(String value);
    public String getUrl();
    public void setUrl(String value);
    public String getTitle();
    public void setTitle(String value);
    public String getName();
    public void setName(String value);
}
