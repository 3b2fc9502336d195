/*
 * Serves as both the JAXB context and the factory for the condition binding, and each create
 * method returns a new implementation object for one of the four content interfaces. Static setup
 * records which implementation class backs each interface and binds the unqualified root element
 * "condition" to Condition. The resulting GrammarInfo is static, so every factory instance hands
 * that same object to the runtime superclass through its constructor. The newInstance and property
 * methods add nothing and pass straight to the superclass.
 */
package org.valnerio.phalanx.binding.condition;

import java.util.HashMap;

import javax.xml.namespace.QName;

import org.valnerio.phalanx.binding.condition.impl.AndTypeImpl;
import org.valnerio.phalanx.binding.condition.impl.ConditionImpl;
import org.valnerio.phalanx.binding.condition.impl.ConditionTypeImpl;
import org.valnerio.phalanx.binding.condition.impl.OrTypeImpl;
import org.valnerio.phalanx.binding.condition.impl.runtime.DefaultJAXBContextImpl;
import org.valnerio.phalanx.binding.condition.impl.runtime.GrammarInfo;
import org.valnerio.phalanx.binding.condition.impl.runtime.GrammarInfoImpl;

public class ObjectFactory
    extends DefaultJAXBContextImpl
{

    /**
     * Maps each content interface to the name of its implementation class; it is filled in the
     * static block at the bottom.
     */
    private static java.util.HashMap defaultImplementations = new HashMap(16, 0.75F);
    /**
     * Maps the root element's qualified name to the interface it binds to; "condition" in the
     * empty namespace is its only entry.
     */
    private static java.util.HashMap rootTagMap = new HashMap();
    public static final java.lang.Class version;

    public ObjectFactory()
    {
        // All instances share the single static grammarInfo, so creating several factories builds
        // no new grammar.
        super(grammarInfo);
    }

    public Object newInstance(java.lang.Class javaContentInterface)
        throws javax.xml.bind.JAXBException
    {
        return super.newInstance(javaContentInterface);
    }

    public Object getProperty(java.lang.String name)
        throws javax.xml.bind.PropertyException
    {
        return super.getProperty(name);
    }

    public void setProperty(java.lang.String name, java.lang.Object value)
        throws javax.xml.bind.PropertyException
    {
        super.setProperty(name, value);
    }

    public org.valnerio.phalanx.binding.condition.OrType createOrType()
        throws javax.xml.bind.JAXBException
    {
        return new OrTypeImpl();
    }

    public org.valnerio.phalanx.binding.condition.Condition createCondition()
        throws javax.xml.bind.JAXBException
    {
        return new ConditionImpl();
    }

    public org.valnerio.phalanx.binding.condition.ConditionType createConditionType()
        throws javax.xml.bind.JAXBException
    {
        return new ConditionTypeImpl();
    }

    public org.valnerio.phalanx.binding.condition.AndType createAndType()
        throws javax.xml.bind.JAXBException
    {
        return new AndTypeImpl();
    }

    /**
     * Static initializers run in textual order, so both maps already exist here, but the static
     * block below runs only after this line and fills those same map instances afterwards.
     */
    public static final GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, ObjectFactory.class);

    static 
    {
        version = org.valnerio.phalanx.binding.condition.impl.JAXBVersion.class;
        defaultImplementations.put(OrType.class, "org.valnerio.phalanx.binding.condition.impl.OrTypeImpl");
        defaultImplementations.put(Condition.class, "org.valnerio.phalanx.binding.condition.impl.ConditionImpl");
        defaultImplementations.put(ConditionType.class, "org.valnerio.phalanx.binding.condition.impl.ConditionTypeImpl");
        defaultImplementations.put(AndType.class, "org.valnerio.phalanx.binding.condition.impl.AndTypeImpl");
        // An empty namespace URI means the root tag is matched only when it carries no namespace.
        rootTagMap.put(new QName("", "condition"), Condition.class);
    }
}
