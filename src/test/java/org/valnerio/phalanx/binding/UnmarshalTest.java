/*
 * Checks that JAXB unmarshallers for the condition and result-set binding packages turn the sample
 * XML resources, and small inline documents, into the expected object trees. The inputs come as a
 * File, a namespace-aware DOM Document or element, a SAX parse feeding an UnmarshallerHandler, or
 * an InputSource over a string. ValidateTest also uses the assertSample helpers, the context-path
 * constants and the resource and dom helpers. failsWith runs each broken document twice, first
 * under the default event handler and then under a collector, to check both refusal and recovery.
 */
package org.valnerio.phalanx.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.StringReader;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.ParseConversionEvent;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.util.ValidationEventCollector;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.valnerio.phalanx.binding.condition.AndType;
import org.valnerio.phalanx.binding.condition.Condition;
import org.valnerio.phalanx.binding.condition.OrType;
import org.valnerio.phalanx.binding.resultset.RecordType;
import org.valnerio.phalanx.binding.resultset.ResultSet;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class UnmarshalTest {

    /**
     * Context paths for JAXBContext.newInstance; a context built from one path does not know the
     * other package's root, which unknownRootElementIsAnError relies on.
     */
    static final String CONDITION = "org.valnerio.phalanx.binding.condition";
    static final String RESULT_SET = "org.valnerio.phalanx.binding.resultset";

    static Unmarshaller unmarshaller(String contextPath) throws Exception {
        return JAXBContext.newInstance(contextPath).createUnmarshaller();
    }

    /**
     * Resolves the name from the classpath root and goes through a URI so File gets a decoded
     * path; new File(URI) accepts only file URIs, so the resource must sit in a directory, not
     * inside a jar.
     */
    static File resource(String name) throws Exception {
        return new File(UnmarshalTest.class.getResource("/" + name).toURI());
    }

    static Document dom(File file) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // A builder that is not namespace-aware leaves getLocalName null on every node, so the DOM
        // would not match the element names a file unmarshal sees.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(file);
    }

    /** The values of condition.xml. */
    static void assertSampleCondition(Condition c) {
        assertEquals("all", c.getMethod());
        assertEquals(BigInteger.ZERO, c.getStartindex());
        assertEquals(BigInteger.valueOf(20), c.getEndindex());
        assertEquals(1, c.getAnd().size());
        AndType and = (AndType) c.getAnd().get(0);
        assertEquals(Arrays.asList("jaxb"), and.getTerm());
        // The nested groups are read at index 0 with casts, so the sample's and must hold one
        // term, one nested and and one nested or.
        assertEquals(Arrays.asList("binding"), ((AndType) and.getAnd().get(0)).getTerm());
        assertEquals(Arrays.asList("xml", "sax"), ((OrType) and.getOr().get(0)).getTerm());
        assertEquals(1, c.getOr().size());
        OrType or = (OrType) c.getOr().get(0);
        assertEquals(Arrays.asList("java"), or.getTerm());
        assertTrue(or.getAnd().isEmpty() && or.getOr().isEmpty());
    }

    /** The values of result-set.xml. */
    static void assertSampleResultSet(ResultSet r) {
        assertEquals(1, r.getHits());
        assertEquals(1, r.getRecord().size());
        RecordType record = (RecordType) r.getRecord().get(0);
        assertEquals("n", record.getSite().getName());
        assertEquals("s", record.getSite().getSummary());
        assertEquals("t", record.getSite().getTitle());
        assertEquals("http://example.org/", record.getSite().getUrl());
        assertFalse(record.isDisabled());
        assertEquals(2, record.getPriority());
        assertEquals("html", record.getDocumentType());
    }

    @Test
    public void unmarshalsAConditionFromAFileAndADomNode() throws Exception {
        Unmarshaller u = unmarshaller(CONDITION);
        assertSampleCondition((Condition) u.unmarshal(resource("condition.xml")));
        // The same unmarshaller is reused; this route passes the whole Document, while the
        // result-set test passes only its document element.
        assertSampleCondition((Condition) u.unmarshal(dom(resource("condition.xml"))));
    }

    @Test
    public void unmarshalsAResultSetFromAFileAndADomNode() throws Exception {
        Unmarshaller u = unmarshaller(RESULT_SET);
        assertSampleResultSet((ResultSet) u.unmarshal(resource("result-set.xml")));
        assertSampleResultSet((ResultSet) u.unmarshal(dom(resource("result-set.xml")).getDocumentElement()));
    }

    @Test
    public void unmarshallerHandlerTakesSaxEvents() throws Exception {
        UnmarshallerHandler handler = unmarshaller(RESULT_SET).getUnmarshallerHandler();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XMLReader reader = factory.newSAXParser().getXMLReader();
        reader.setContentHandler(handler);
        // The reader takes a system ID string, hence the URI form; getResult is read only after
        // parse has returned and the handler has seen the whole document.
        reader.parse(resource("result-set.xml").toURI().toString());
        assertSampleResultSet((ResultSet) handler.getResult());
    }

    @Test
    public void simpleContentMayBeEmpty() throws Exception {
        // An empty element, whether written as a start-end pair or self-closing, becomes the empty
        // string rather than null, both for a single value and for a list item.
        Condition c = (Condition) unmarshaller(CONDITION).unmarshal(source(
            "<condition><or><term></term></or><method/><startindex>1</startindex><endindex>2</endindex></condition>"));
        assertEquals("", c.getMethod());
        assertEquals(Arrays.asList(""), ((OrType) c.getOr().get(0)).getTerm());
    }

    static InputSource source(String xml) {
        return new InputSource(new StringReader(xml));
    }

    /** Unmarshals with the default handler, which must refuse; then with a collector, which gets the events. */
    private static List failsWith(String contextPath, String xml, Class eventType) throws Exception {
        Unmarshaller u = unmarshaller(contextPath);
        try {
            u.unmarshal(source(xml));
            fail();
        } catch (UnmarshalException expected) {
        }
        ValidationEventCollector collector = new ValidationEventCollector();
        // The collector records each event and lets the unmarshaller go on, so a recoverable error
        // yields a partial object instead of an exception.
        u.setEventHandler(collector);
        Object result = null;
        try {
            result = u.unmarshal(source(xml));
        } catch (UnmarshalException e) {
            // a document of no known root can't go on
        }
        ValidationEvent[] events = collector.getEvents();
        assertEquals(1, events.length);
        assertEquals(ValidationEvent.ERROR, events[0].getSeverity());
        assertTrue(eventType.isInstance(events[0]));
        assertEquals(1, events[0].getLocator().getLineNumber());
        // The one-element list carries the result, which stays null when the second unmarshal
        // threw.
        return Arrays.asList(new Object[] {result});
    }

    @Test
    public void unknownRootElementIsAnError() throws Exception {
        // Even under the collector, a result-set root gives the condition context no object to
        // return.
        assertNull(failsWith(CONDITION, "<result-set><hits>1</hits></result-set>", ValidationEvent.class).get(0));
    }

    @Test
    public void elementOutOfPlaceIsSkippedWhenTheHandlerGoesOn() throws Exception {
        // The and inside term is out of place; after the event, parsing resumes and the later
        // startindex and endindex are still set.
        Condition c = (Condition) failsWith(CONDITION,
            "<condition><method>all</method><term>x<and/></term><startindex>1</startindex><endindex>2</endindex></condition>",
            ValidationEvent.class).get(0);
        assertEquals(BigInteger.ONE, c.getStartindex());
        assertEquals(BigInteger.valueOf(2), c.getEndindex());
    }

    @Test
    public void badNumbersAreParseConversionErrors() throws Exception {
        // A non-numeric startindex raises a ParseConversionEvent and leaves that field null, while
        // the following endindex still converts to 2.
        Condition c = (Condition) failsWith(CONDITION,
            "<condition><method>all</method><startindex>abc</startindex><endindex>2</endindex></condition>",
            ParseConversionEvent.class).get(0);
        assertNull(c.getStartindex());
        assertEquals(BigInteger.valueOf(2), c.getEndindex());
        // Likewise for hits in the result-set package; the record list is present but empty.
        ResultSet r = (ResultSet) failsWith(RESULT_SET, "<result-set><hits>abc</hits></result-set>", ParseConversionEvent.class).get(0);
        assertTrue(r.getRecord().isEmpty());
    }
}
