/*
 * Checks JAXB validation for both binding packages, through a Validator on object trees and
 * through a validating unmarshal of XML. The trees come from MarshalTest and the files and helpers
 * from UnmarshalTest. Whole trees and single subtrees are validated, and broken trees or documents
 * are checked under both a collector and the default event handler. A collector turns failure into
 * a false result or a returned object, and the default handler turns it into an exception.
 */
package org.valnerio.phalanx.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationException;
import javax.xml.bind.Validator;
import javax.xml.bind.util.ValidationEventCollector;

import org.junit.Test;
import org.valnerio.phalanx.binding.condition.AndType;
import org.valnerio.phalanx.binding.condition.Condition;
import org.valnerio.phalanx.binding.resultset.RecordType;
import org.valnerio.phalanx.binding.resultset.ResultSet;
import org.valnerio.phalanx.binding.resultset.SiteType;
import org.xml.sax.InputSource;

public class ValidateTest {

    /**
     * Each call builds a fresh validator, which starts with the default event handler.
     */
    static Validator validator(String contextPath) throws Exception {
        return JAXBContext.newInstance(contextPath).createValidator();
    }

    @Test
    public void completeTreesAreValid() throws Exception {
        Condition c = MarshalTest.sampleCondition();
        assertTrue(validator(UnmarshalTest.CONDITION).validateRoot(c));
        assertTrue(validator(UnmarshalTest.CONDITION).validate(c));
        ResultSet r = MarshalTest.sampleResultSet();
        assertTrue(validator(UnmarshalTest.RESULT_SET).validateRoot(r));
    }

    @Test
    public void partsOfATreeAreValidatedOnTheirOwn() throws Exception {
        AndType and = (AndType) MarshalTest.sampleCondition().getAnd().get(0);
        // A nested AndType and a SiteType are validated without their enclosing root.
        assertTrue(validator(UnmarshalTest.CONDITION).validate(and));
        SiteType site = ((RecordType) MarshalTest.sampleResultSet().getRecord().get(0)).getSite();
        Validator v = validator(UnmarshalTest.RESULT_SET);
        assertTrue(v.validate(site));
        // With url cleared, the same site no longer passes, so url is required.
        site.setUrl(null);
        assertInvalid(v, site);
    }

    /** Invalid: false with a collector, which got events; ValidationException with the default handler. */
    private static void assertInvalid(Validator v, Object o) throws Exception {
        ValidationEventCollector collector = new ValidationEventCollector();
        v.setEventHandler(collector);
        // Under the collector, failure shows as a false return.
        assertFalse(v.validate(o));
        assertTrue(collector.hasEvents());
        // A null handler restores the default one, under which the same object makes validate
        // throw ValidationException.
        v.setEventHandler(null);
        try {
            v.validate(o);
            fail();
        } catch (ValidationException expected) {
        }
    }

    @Test
    public void brokenTreesAreInvalid() throws Exception {
        Condition withoutMethod = MarshalTest.sampleCondition();
        withoutMethod.setMethod(null);
        assertInvalid(validator(UnmarshalTest.CONDITION), withoutMethod);

        Validator v = validator(UnmarshalTest.RESULT_SET);
        // A ResultSet straight from ObjectFactory fails as it stands.
        assertInvalid(v, new org.valnerio.phalanx.binding.resultset.ObjectFactory().createResultSet());
        ResultSet recordWithoutSite = MarshalTest.sampleResultSet();
        ((RecordType) recordWithoutSite.getRecord().get(0)).setSite(null);
        assertInvalid(v, recordWithoutSite);
    }

    /** What nothing reads passes a plain unmarshal, and fails a validating one. */
    private static void assertOnlyValidatingRefuses(String contextPath, String xml) throws Exception {
        Unmarshaller u = JAXBContext.newInstance(contextPath).createUnmarshaller();
        assertTrue(u.unmarshal(new InputSource(new StringReader(xml))) != null);
        // Validation must be switched on before the call; with the default handler the same input
        // now throws.
        u.setValidating(true);
        try {
            u.unmarshal(new InputSource(new StringReader(xml)));
            fail();
        } catch (UnmarshalException expected) {
        }
        ValidationEventCollector collector = new ValidationEventCollector();
        u.setEventHandler(collector);
        assertTrue(u.unmarshal(new InputSource(new StringReader(xml))) != null);
        // With the collector the object is still returned, and exactly one event is recorded.
        assertEquals(1, collector.getEvents().length);
    }

    @Test
    public void validatingUnmarshalChecksTheSchema() throws Exception {
        Unmarshaller u = JAXBContext.newInstance(UnmarshalTest.CONDITION).createUnmarshaller();
        u.setValidating(true);
        UnmarshalTest.assertSampleCondition((Condition) u.unmarshal(UnmarshalTest.resource("condition.xml")));
        UnmarshalTest.assertSampleCondition((Condition) u.unmarshal(UnmarshalTest.dom(UnmarshalTest.resource("condition.xml"))));

        // Text mixed into the and element breaks the schema, yet a plain unmarshal accepts it.
        assertOnlyValidatingRefuses(UnmarshalTest.CONDITION,
            "<condition><and>text<term>a</term></and><method>all</method><startindex>0</startindex><endindex>1</endindex></condition>");
        // Here only the validating unmarshal reports the colour attribute on site.
        assertOnlyValidatingRefuses(UnmarshalTest.RESULT_SET,
            "<result-set><record><site url='u' colour='red'/><disabled>true</disabled><priority>1</priority>"
            + "<document-type>pdf</document-type></record><hits>1</hits></result-set>");
    }
}
