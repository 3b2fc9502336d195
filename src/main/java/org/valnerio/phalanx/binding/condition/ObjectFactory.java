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

    private static java.util.HashMap defaultImplementations = new HashMap(16, 0.75F);
    private static java.util.HashMap rootTagMap = new HashMap();
    public static final java.lang.Class version;
    static Class class$org$valnerio$phalanx$binding$condition$ObjectFactory;
    static Class class$org$valnerio$phalanx$binding$condition$impl$JAXBVersion;
    static Class class$org$valnerio$phalanx$binding$condition$OrType;
    static Class class$org$valnerio$phalanx$binding$condition$Condition;
    static Class class$org$valnerio$phalanx$binding$condition$ConditionType;
    static Class class$org$valnerio$phalanx$binding$condition$AndType;

    public ObjectFactory()
    {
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
     * Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
     */
    static Class class$(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static final GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, class$org$valnerio$phalanx$binding$condition$ObjectFactory != null ? class$org$valnerio$phalanx$binding$condition$ObjectFactory : (class$org$valnerio$phalanx$binding$condition$ObjectFactory = class$("org.valnerio.phalanx.binding.condition.ObjectFactory")));

    static 
    {
        version = class$org$valnerio$phalanx$binding$condition$impl$JAXBVersion != null ? class$org$valnerio$phalanx$binding$condition$impl$JAXBVersion : (class$org$valnerio$phalanx$binding$condition$impl$JAXBVersion = class$("org.valnerio.phalanx.binding.condition.impl.JAXBVersion"));
        defaultImplementations.put(class$org$valnerio$phalanx$binding$condition$OrType != null ? class$org$valnerio$phalanx$binding$condition$OrType : (class$org$valnerio$phalanx$binding$condition$OrType = class$("org.valnerio.phalanx.binding.condition.OrType")), "org.valnerio.phalanx.binding.condition.impl.OrTypeImpl");
        defaultImplementations.put(class$org$valnerio$phalanx$binding$condition$Condition != null ? class$org$valnerio$phalanx$binding$condition$Condition : (class$org$valnerio$phalanx$binding$condition$Condition = class$("org.valnerio.phalanx.binding.condition.Condition")), "org.valnerio.phalanx.binding.condition.impl.ConditionImpl");
        defaultImplementations.put(class$org$valnerio$phalanx$binding$condition$ConditionType != null ? class$org$valnerio$phalanx$binding$condition$ConditionType : (class$org$valnerio$phalanx$binding$condition$ConditionType = class$("org.valnerio.phalanx.binding.condition.ConditionType")), "org.valnerio.phalanx.binding.condition.impl.ConditionTypeImpl");
        defaultImplementations.put(class$org$valnerio$phalanx$binding$condition$AndType != null ? class$org$valnerio$phalanx$binding$condition$AndType : (class$org$valnerio$phalanx$binding$condition$AndType = class$("org.valnerio.phalanx.binding.condition.AndType")), "org.valnerio.phalanx.binding.condition.impl.AndTypeImpl");
        rootTagMap.put(new QName("", "condition"), class$org$valnerio$phalanx$binding$condition$Condition != null ? class$org$valnerio$phalanx$binding$condition$Condition : (class$org$valnerio$phalanx$binding$condition$Condition = class$("org.valnerio.phalanx.binding.condition.Condition")));
    }
}
