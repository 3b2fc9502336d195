/*
 * Builds the JAXBContext of one binding package from the GrammarInfo that the package's
 * ObjectFactory holds. It hands that same GrammarInfo to every unmarshaller, marshaller and
 * validator it creates. Constructing it also installs a converter into DatatypeConverter, the
 * static converter that code using DatatypeConverter's parse and print methods goes through.
 */
package org.valnerio.phalanx.binding.condition.impl.runtime;

import java.math.BigInteger;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;

import com.sun.xml.bind.DatatypeConverterImpl;

/**
 * The JAXBContext of one binding package, made from the grammar of its ObjectFactory.
 */
public class DefaultJAXBContextImpl extends JAXBContext {

    private final GrammarInfo grammarInfo;

    /** Called by ContextFactory_1_0_1, as named in the package's jaxb.properties. */
    public DefaultJAXBContextImpl(String contextPath, ClassLoader classLoader) throws JAXBException {
        this(loadGrammarInfo(contextPath, classLoader));
    }

    public DefaultJAXBContextImpl(GrammarInfo grammarInfo) {
        this.grammarInfo = grammarInfo;
        // Runs on every construction and sets the converter through DatatypeConverter's static
        // setter.
        DatatypeConverter.setDatatypeConverter(new Converter());
    }

    private static GrammarInfo loadGrammarInfo(String contextPath, ClassLoader classLoader) throws JAXBException {
        try {
            // Reads the public static field grammarInfo of contextPath + ".ObjectFactory",
            // initializing that class with the given loader; a path "a.b" loads
            // "a.b.ObjectFactory". Any failure, including a missing class or field, becomes a
            // JAXBException.
            return (GrammarInfo) Class.forName(contextPath + ".ObjectFactory", true, classLoader).getField("grammarInfo").get(null);
        } catch (Exception e) {
            throw new JAXBException("no binding in " + contextPath, e);
        }
    }

    public Object newInstance(Class javaContentInterface) throws JAXBException {
        Class impl = grammarInfo.getDefaultImplementation(javaContentInterface);
        // Null means the interface has no entry in the grammar's default implementation map.
        if (impl == null) {
            throw new JAXBException(javaContentInterface.getName() + " is not a content interface of this binding");
        }
        try {
            // The implementation must have an accessible no-arg constructor; reflection failures
            // are wrapped.
            return impl.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JAXBException(e);
        }
    }

    public Object getProperty(String name) throws PropertyException {
        // No properties are supported; every name is rejected, on reads and writes alike.
        throw new PropertyException(name);
    }

    public void setProperty(String name, Object value) throws PropertyException {
        throw new PropertyException(name, value);
    }

    public Unmarshaller createUnmarshaller() {
        return new UnmarshallerImpl(grammarInfo);
    }

    public Marshaller createMarshaller() {
        return new MarshallerImpl(grammarInfo);
    }

    public Validator createValidator() {
        return new ValidatorImpl(grammarInfo);
    }

    /**
     * jaxb-impl's converter, but a value that is no integer is an error, as
     * DatatypeConverter specifies, where DatatypeConverterImpl gives null.
     */
    private static final class Converter extends DatatypeConverterImpl {
        public BigInteger parseInteger(String lexicalXSDInteger) {
            BigInteger value = super.parseInteger(lexicalXSDInteger);
            // Any null from the parent parser becomes a NumberFormatException, so callers get an
            // exception rather than a null value to store.
            if (value == null) {
                throw new NumberFormatException("not an integer: " + lexicalXSDInteger);
            }
            return value;
        }
    }
}
