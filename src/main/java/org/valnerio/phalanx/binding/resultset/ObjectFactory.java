/*
 * Acts as the JAXB context and object factory for the result-set binding. Its static setup fills
 * two tables: one from content interface to implementation class name, and one from root element
 * name to interface. Both tables are handed to a single GrammarInfoImpl, and each constructor
 * passes that shared GrammarInfo to DefaultJAXBContextImpl. The create methods build
 * implementation objects directly, while newInstance and the property methods defer entirely to
 * the superclass.
 */
package org.valnerio.phalanx.binding.resultset;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

import org.valnerio.phalanx.binding.resultset.impl.JAXBVersion;
import org.valnerio.phalanx.binding.resultset.impl.RecordTypeImpl;
import org.valnerio.phalanx.binding.resultset.impl.ResultSetImpl;
import org.valnerio.phalanx.binding.resultset.impl.ResultSetTypeImpl;
import org.valnerio.phalanx.binding.resultset.impl.SiteTypeImpl;
import org.valnerio.phalanx.binding.condition.impl.runtime.DefaultJAXBContextImpl;
import org.valnerio.phalanx.binding.condition.impl.runtime.GrammarInfo;
import org.valnerio.phalanx.binding.condition.impl.runtime.GrammarInfoImpl;

public class ObjectFactory
    extends DefaultJAXBContextImpl 
{
    /**
     * Keys are content interfaces and values are implementation class names as strings; both maps
     * must be declared above grammarInfo, because static initializers run in textual order and a
     * later declaration would pass null.
     */
    private static HashMap defaultImplementations = new HashMap(16, 0.75F);
    private static HashMap rootTagMap = new HashMap();
    public final static GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, ObjectFactory.class);
    public final static Class version = JAXBVersion.class;
    
    static {
        defaultImplementations.put(RecordType.class, "org.valnerio.phalanx.binding.resultset.impl.RecordTypeImpl");
        defaultImplementations.put(SiteType.class, "org.valnerio.phalanx.binding.resultset.impl.SiteTypeImpl");
        defaultImplementations.put(ResultSet.class, "org.valnerio.phalanx.binding.resultset.impl.ResultSetImpl");
        defaultImplementations.put(ResultSetType.class, "org.valnerio.phalanx.binding.resultset.impl.ResultSetTypeImpl");
        // Only an unqualified result-set element is registered as a root, and it maps to the
        // ResultSet interface.
        rootTagMap.put(new QName("", "result-set"), ResultSet.class);
    }
    
    public ObjectFactory() {
        super(grammarInfo);
    }
    
    public Object newInstance(Class javaContentInterface)
        throws JAXBException
    {
        return super.newInstance(javaContentInterface);
    }
    
    public Object getProperty(String name)
        throws PropertyException
    {
        return super.getProperty(name);
    }
    
    public void setProperty(String name, Object value)
        throws PropertyException
    {
        super.setProperty(name, value);
    }
    
    public RecordType createRecordType()
        throws JAXBException
    {
        // Builds the implementation directly, without consulting defaultImplementations.
        return new RecordTypeImpl();
    }
    
    public SiteType createSiteType()
        throws JAXBException
    {
        return new SiteTypeImpl();
    }
    
    public ResultSet createResultSet()
        throws JAXBException
    {
        return new ResultSetImpl();
    }
    
    public ResultSetType createResultSetType()
        throws JAXBException
    {
        return new ResultSetTypeImpl();
    }    
}
