/*
 * Builds sample conditions and result sets with the object factories, then marshals them to a
 * string, a SAX handler, a DOM document and a byte stream. Each test checks that unmarshalling the
 * output gives back the same values. Further tests check the formatted-output and encoding
 * properties, and that missing required values end marshalling with a MarshalException. A last
 * test checks that a value that cannot be printed is reported to the event handler while
 * marshalling goes on.
 */
package org.valnerio.phalanx.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.util.Arrays;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.MarshalException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PrintConversionEvent;
import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.util.ValidationEventCollector;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.valnerio.phalanx.binding.condition.AndType;
import org.valnerio.phalanx.binding.condition.Condition;
import org.valnerio.phalanx.binding.condition.OrType;
import org.valnerio.phalanx.binding.resultset.ObjectFactory;
import org.valnerio.phalanx.binding.resultset.RecordType;
import org.valnerio.phalanx.binding.resultset.ResultSet;
import org.valnerio.phalanx.binding.resultset.SiteType;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class MarshalTest {

    /** The condition of condition.xml, built with the ObjectFactory. */
    static Condition sampleCondition() throws Exception {
        org.valnerio.phalanx.binding.condition.ObjectFactory f = new org.valnerio.phalanx.binding.condition.ObjectFactory();
        // The condition holds one and and one or. The and contains an inner and with binding, an
        // inner or with xml and sax, and the term jaxb; the or holds java. The method is all and
        // the indexes run from 0 to 20.
        AndType inner = f.createAndType();
        inner.getTerm().add("binding");
        OrType innerOr = f.createOrType();
        innerOr.getTerm().addAll(Arrays.asList("xml", "sax"));
        AndType and = f.createAndType();
        and.getAnd().add(inner);
        and.getOr().add(innerOr);
        and.getTerm().add("jaxb");
        OrType or = f.createOrType();
        or.getTerm().add("java");
        Condition c = f.createCondition();
        c.getAnd().add(and);
        c.getOr().add(or);
        c.setMethod("all");
        c.setStartindex(BigInteger.ZERO);
        c.setEndindex(BigInteger.valueOf(20));
        return c;
    }

    static RecordType record(ObjectFactory f, String name, boolean disabled, int priority) throws Exception {
        SiteType site = f.createSiteType();
        site.setName(name);
        site.setSummary("about " + name);
        site.setTitle(name.toUpperCase());
        site.setUrl("http://example.org/" + name);
        RecordType record = f.createRecordType();
        record.setSite(site);
        record.setDisabled(disabled);
        record.setPriority(priority);
        record.setDocumentType("html");
        return record;
    }

    /**
     * Record one is enabled with priority 1 and record two is disabled with priority 2; hits
     * matches the record count.
     */
    static ResultSet sampleResultSet() throws Exception {
        ObjectFactory f = new ObjectFactory();
        ResultSet r = f.createResultSet();
        r.getRecord().add(record(f, "one", false, 1));
        r.getRecord().add(record(f, "two", true, 2));
        r.setHits(2);
        return r;
    }

    /**
     * A new context is created on every call, so each test runs with the default marshaller and
     * unmarshaller settings.
     */
    static String marshal(String contextPath, Object o) throws Exception {
        StringWriter out = new StringWriter();
        JAXBContext.newInstance(contextPath).createMarshaller().marshal(o, out);
        return out.toString();
    }

    static Object unmarshal(String contextPath, String xml) throws Exception {
        return JAXBContext.newInstance(contextPath).createUnmarshaller().unmarshal(new InputSource(new StringReader(xml)));
    }

    @Test
    public void marshalsAConditionThatReadsBack() throws Exception {
        String xml = marshal(UnmarshalTest.CONDITION, sampleCondition());
        UnmarshalTest.assertSampleCondition((Condition) unmarshal(UnmarshalTest.CONDITION, xml));
    }

    @Test
    public void marshalsAResultSetThatReadsBack() throws Exception {
        String xml = marshal(UnmarshalTest.RESULT_SET, sampleResultSet());
        ResultSet r = (ResultSet) unmarshal(UnmarshalTest.RESULT_SET, xml);
        assertEquals(2, r.getHits());
        assertEquals(2, r.getRecord().size());
        // Record i is named one or two, is disabled only when i is 1, and has priority i + 1,
        // matching sampleResultSet.
        for (int i = 0; i < 2; i++) {
            RecordType record = (RecordType) r.getRecord().get(i);
            String name = i == 0 ? "one" : "two";
            assertEquals(name, record.getSite().getName());
            assertEquals("about " + name, record.getSite().getSummary());
            assertEquals(name.toUpperCase(), record.getSite().getTitle());
            assertEquals("http://example.org/" + name, record.getSite().getUrl());
            assertEquals(i == 1, record.isDisabled());
            assertEquals(i + 1, record.getPriority());
            assertEquals("html", record.getDocumentType());
        }
    }

    @Test
    public void marshalsToSaxAndDom() throws Exception {
        JAXBContext context = JAXBContext.newInstance(UnmarshalTest.CONDITION);
        // Marshalling into the UnmarshallerHandler feeds SAX events straight to an unmarshaller
        // with no text in between; getResult then gives the rebuilt condition.
        UnmarshallerHandler handler = context.createUnmarshaller().getUnmarshallerHandler();
        context.createMarshaller().marshal(sampleCondition(), handler);
        UnmarshalTest.assertSampleCondition((Condition) handler.getResult());

        // The DOM path marshals into an empty document and unmarshals from that same node.
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        context.createMarshaller().marshal(sampleCondition(), document);
        UnmarshalTest.assertSampleCondition((Condition) context.createUnmarshaller().unmarshal(document));
    }

    @Test
    public void formattedOutputAndEncodingTakeEffect() throws Exception {
        Marshaller m = JAXBContext.newInstance(UnmarshalTest.RESULT_SET).createMarshaller();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        m.marshal(sampleResultSet(), out);
        String plain = out.toString("UTF-8");
        // With default settings, the declaration names UTF-8 and elements follow each other
        // without line breaks; indexOf is above 0 because the declaration comes first.
        assertTrue(plain, plain.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\""));
        assertTrue(plain, plain.indexOf("<result-set><record><site ") > 0);

        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
        // The buffer is emptied so that the second decoding sees only the formatted output.
        out.reset();
        m.marshal(sampleResultSet(), out);
        String formatted = out.toString("ISO-8859-1");
        assertTrue(formatted, formatted.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\""));
        // Formatted output indents each level by four spaces, so record sits at four spaces and
        // site at eight.
        assertTrue(formatted, formatted.indexOf("\n    <record>\n        <site ") > 0);
    }

    private static void assertMarshalFails(Object o) throws Exception {
        try {
            marshal(UnmarshalTest.RESULT_SET, o);
            fail();
        } catch (MarshalException expected) {
        }
    }

    @Test
    public void missingValuesStopMarshalling() throws Exception {
        ObjectFactory f = new ObjectFactory();
        // A result set whose hits were never set cannot be marshalled.
        ResultSet withoutHits = f.createResultSet();
        assertMarshalFails(withoutHits);

        ResultSet siteWithoutUrl = sampleResultSet();
        ((RecordType) siteWithoutUrl.getRecord().get(1)).getSite().setUrl(null);
        // The second record's site has lost its url, so this failure comes from inside a nested
        // object.
        assertMarshalFails(siteWithoutUrl);
    }

    @Test
    public void valuesThatCannotBePrintedAreReported() throws Exception {
        Condition c = sampleCondition();
        c.setStartindex(null);
        Marshaller m = JAXBContext.newInstance(UnmarshalTest.CONDITION).createMarshaller();
        // ValidationEventCollector records each event and lets marshalling continue, so the output
        // can be inspected afterwards.
        ValidationEventCollector collector = new ValidationEventCollector();
        m.setEventHandler(collector);
        StringWriter out = new StringWriter();
        m.marshal(c, out);
        assertEquals(1, collector.getEvents().length);
        assertTrue(collector.getEvents()[0] instanceof PrintConversionEvent);
        // The null start index produces exactly one print conversion event and an empty startindex
        // element, after which endindex is still written as 20.
        assertTrue(out.toString(), out.toString().indexOf("<startindex/><endindex>20</endindex>") > 0);
    }
}
