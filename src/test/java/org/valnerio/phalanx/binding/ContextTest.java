/*
 * Checks the binding setup. A JAXBContext opens for both the condition and result-set packages and
 * creates an unmarshaller, a marshaller and a validator, while a package without a binding is
 * refused. Each ObjectFactory creates every content interface, both directly and through
 * newInstance, and newInstance refuses an interface from the other package. The result-set factory
 * supports no properties.
 */
package org.valnerio.phalanx.binding;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;

import org.junit.Test;
import org.valnerio.phalanx.binding.condition.AndType;
import org.valnerio.phalanx.binding.condition.Condition;
import org.valnerio.phalanx.binding.condition.ConditionType;
import org.valnerio.phalanx.binding.condition.OrType;
import org.valnerio.phalanx.binding.resultset.RecordType;
import org.valnerio.phalanx.binding.resultset.ResultSet;
import org.valnerio.phalanx.binding.resultset.ResultSetType;
import org.valnerio.phalanx.binding.resultset.SiteType;

public class ContextTest {

    @Test
    public void opensTheContextOfEachPackage() throws Exception {
        String[] packages = {"org.valnerio.phalanx.binding.condition", "org.valnerio.phalanx.binding.resultset"};
        for (int i = 0; i < packages.length; i++) {
            JAXBContext context = JAXBContext.newInstance(packages[i]);
            // All three create calls must return objects; a throw from any of them fails the test
            // as well.
            assertTrue(context.createUnmarshaller() != null && context.createMarshaller() != null && context.createValidator() != null);
        }
    }

    @Test(expected = JAXBException.class)
    public void packageWithoutBindingIsRefused() throws Exception {
        // The parent package holds no binding of its own, so opening a context on it must throw
        // JAXBException.
        JAXBContext.newInstance("org.valnerio.phalanx.binding");
    }

    @Test
    public void objectFactoriesCreateEveryContentObject() throws Exception {
        org.valnerio.phalanx.binding.condition.ObjectFactory conditions = new org.valnerio.phalanx.binding.condition.ObjectFactory();
        assertTrue(conditions.createCondition() instanceof Condition);
        assertTrue(conditions.createConditionType() instanceof ConditionType);
        assertTrue(conditions.createAndType() instanceof AndType);
        assertTrue(conditions.createOrType() instanceof OrType);
        // newInstance takes a content interface and returns an object implementing it, as the
        // create methods do.
        assertTrue(conditions.newInstance(AndType.class) instanceof AndType);
        assertTrue(conditions.newInstance(Condition.class) instanceof Condition);

        org.valnerio.phalanx.binding.resultset.ObjectFactory results = new org.valnerio.phalanx.binding.resultset.ObjectFactory();
        assertTrue(results.createResultSet() instanceof ResultSet);
        assertTrue(results.createResultSetType() instanceof ResultSetType);
        assertTrue(results.createSiteType() instanceof SiteType);
        assertTrue(results.createRecordType() instanceof RecordType);
        assertTrue(results.newInstance(RecordType.class) instanceof RecordType);
    }

    @Test
    public void newInstanceRefusesWhatIsNoContentInterface() throws Exception {
        try {
            // RecordType belongs to the result-set package, so the condition factory must reject
            // it with a JAXBException.
            new org.valnerio.phalanx.binding.condition.ObjectFactory().newInstance(RecordType.class);
            fail();
        } catch (JAXBException expected) {
        }
    }

    @Test
    public void thereAreNoProperties() throws Exception {
        org.valnerio.phalanx.binding.resultset.ObjectFactory results = new org.valnerio.phalanx.binding.resultset.ObjectFactory();
        try {
            // Any property name is refused with PropertyException, for getting and setting alike.
            results.getProperty("any");
            fail();
        } catch (PropertyException expected) {
        }
        try {
            results.setProperty("any", "value");
            fail();
        } catch (PropertyException expected) {
        }
    }
}
