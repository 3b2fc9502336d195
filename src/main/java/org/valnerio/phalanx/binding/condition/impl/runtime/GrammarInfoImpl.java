/*
 * Holds the lookup tables of one binding package: root element names map to content interfaces,
 * and content interfaces map to the names of their implementation classes. Those classes are
 * loaded through the ObjectFactory's class loader. The unmarshaller asks it for the handler of a
 * document's first element, the context asks for implementation classes, and the validator asks
 * for the schema. The schema is parsed once on first use and cached.
 */
package org.valnerio.phalanx.binding.condition.impl.runtime;

import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;
import javax.xml.parsers.SAXParserFactory;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.reader.util.GrammarLoader;
import com.sun.msv.reader.util.IgnoreController;

/**
 * The grammar of one binding package: its root elements, the default
 * implementation of each content interface, and its schema.
 */
public class GrammarInfoImpl implements GrammarInfo {

    /** The schema's file name, beside the package's ObjectFactory. */
    private static final String SCHEMA = "schema.xsd";

    private final Map rootTagMap;
    private final Map defaultImplementations;
    private final Class objectFactoryClass;
    /**
     * Null until the first successful getGrammar call.
     */
    private Grammar grammar;

    /** The maps are kept, not copied: the ObjectFactory may fill them afterwards. */
    public GrammarInfoImpl(Map rootTagMap, Map defaultImplementations, Class objectFactoryClass) {
        this.rootTagMap = rootTagMap;
        this.defaultImplementations = defaultImplementations;
        this.objectFactoryClass = objectFactoryClass;
    }

    public String[] getProbePoints() {
        // Two entries per root name, namespace then local name: two root tags give four strings,
        // ordered as the map's key set iterates.
        String[] points = new String[rootTagMap.size() * 2];
        int i = 0;
        for (Iterator it = rootTagMap.keySet().iterator(); it.hasNext(); ) {
            QName name = (QName) it.next();
            points[i++] = name.getNamespaceURI();
            points[i++] = name.getLocalPart();
        }
        return points;
    }

    public Class getRootElement(String ns, String local) {
        // Keys are QNames, so a lookup matches namespace and local part together; prefixes play no
        // part.
        return (Class) rootTagMap.get(new QName(ns, local));
    }

    public boolean recognize(String uri, String localname) {
        return getRootElement(uri, localname) != null;
    }

    public Class getDefaultImplementation(Class jc) {
        // Values are class names, not classes, so implementations are loaded only when asked for.
        String name = (String) defaultImplementations.get(jc);
        if (name == null) {
            return null;
        }
        try {
            return objectFactoryClass.getClassLoader().loadClass(name);
        } catch (ClassNotFoundException e) {
            // A name in the map that cannot be loaded is thrown as an Error rather than reported
            // as null.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public UnmarshallingEventHandler createUnmarshaller(String uri, String localname, UnmarshallingContext context) {
        Class root = getRootElement(uri, localname);
        if (root == null) {
            // Null tells the caller the element is no root of this package.
            return null;
        }
        try {
            UnmarshallableObject o = (UnmarshallableObject) getDefaultImplementation(root).getDeclaredConstructor().newInstance();
            return o.createUnmarshaller(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Synchronized so concurrent callers share one load; a failed load leaves the field null, and
     * the next call tries again.
     */
    public synchronized Grammar getGrammar() throws JAXBException {
        if (grammar == null) {
            // Found next to the ObjectFactory class. If the resource is absent, schema is null and
            // the exception from toExternalForm is caught and wrapped like any other load failure.
            URL schema = objectFactoryClass.getResource(SCHEMA);
            try {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                factory.setNamespaceAware(true);
                grammar = GrammarLoader.loadSchema(schema.toExternalForm(), new IgnoreController(), factory);
            } catch (Exception e) {
                throw new JAXBException("cannot load " + schema, e);
            }
            // loadSchema can also return null without throwing, which is reported the same way.
            if (grammar == null) {
                throw new JAXBException("cannot load " + schema);
            }
        }
        return grammar;
    }

    public XMLSerializable castToXMLSerializable(Object jaxbobject) {
        // Plain cast; an object of another type throws ClassCastException.
        return (XMLSerializable) jaxbobject;
    }

    public ValidatableObject castToValidatableObject(Object jaxbobject) {
        return (ValidatableObject) jaxbobject;
    }
}
