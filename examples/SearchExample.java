/*
 * Reads a condition document from the file named by the first argument and prints its method, its
 * index range and the terms found at every nesting depth. It then builds a result set with one
 * record per term and writes it to standard output as indented XML. Errors from unmarshalling,
 * validation and marshalling all arrive as JAXBException, which main turns into one line on
 * standard error and exit status 1.
 */
import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;

import org.valnerio.phalanx.binding.condition.AndType;
import org.valnerio.phalanx.binding.condition.Condition;
import org.valnerio.phalanx.binding.condition.OrType;
import org.valnerio.phalanx.binding.resultset.ObjectFactory;
import org.valnerio.phalanx.binding.resultset.RecordType;
import org.valnerio.phalanx.binding.resultset.ResultSet;
import org.valnerio.phalanx.binding.resultset.SiteType;

/**
 * Reads a search condition, prints it, and answers it with a result set
 * holding a record for each of its terms.
 */
@SuppressWarnings("unchecked") // the binding's lists are raw
public class SearchExample {

    public static void main(String[] args) {
        try {
            run(new File(args[0]));
        } catch (JAXBException e) {
            // A JAXBException that only wraps a cause may have no message of its own; the linked
            // exception's message is printed in that case, so the output does not read "error:
            // null".
            Throwable reason = e.getMessage() == null && e.getLinkedException() != null ? e.getLinkedException() : e;
            System.err.println("error: " + reason.getMessage());
            System.exit(1);
        }
    }

    static void run(File file) throws JAXBException {
        Unmarshaller unmarshaller = JAXBContext.newInstance("org.valnerio.phalanx.binding.condition").createUnmarshaller();
        unmarshaller.setEventHandler(new ValidationEventHandler() {
            public boolean handleEvent(ValidationEvent event) {
                // Returning false makes the unmarshaller give up at the first validation event, so
                // unmarshal throws instead of returning a partial condition.
                return false; // stop at the first error
            }
        });
        Condition condition = (Condition) unmarshaller.unmarshal(file);
        List terms = new ArrayList();
        // Terms come out depth first: nested lists before a list's own terms, and ands before ors.
        // For and(and(binding), or(xml, sax), jaxb) followed by or(java), the order is binding,
        // xml, sax, jaxb, java.
        collectTerms(condition.getAnd(), condition.getOr(), terms);
        System.out.println("method: " + condition.getMethod());
        System.out.println("range:  " + condition.getStartindex() + " to " + condition.getEndindex());
        System.out.println("terms:  " + terms);

        ObjectFactory factory = new ObjectFactory();
        ResultSet results = factory.createResultSet();
        for (int i = 0; i < terms.size(); i++) {
            SiteType site = factory.createSiteType();
            // The term is URL-encoded as UTF-8, so the term "xml sax" becomes q=xml+sax.
            site.setUrl("http://example.org/search?q=" + URLEncoder.encode((String) terms.get(i), StandardCharsets.UTF_8));
            site.setTitle("Pages on " + terms.get(i));
            RecordType record = factory.createRecordType();
            record.setSite(site);
            record.setDisabled(false);
            // Priorities follow the term order, starting at 1.
            record.setPriority(i + 1);
            record.setDocumentType("html");
            results.getRecord().add(record);
        }
        // hits equals the record count, so a condition with no terms gives an empty result set
        // with hits 0.
        results.setHits(terms.size());
        // The tree is checked against the schema before anything is printed.
        factory.createValidator().validateRoot(results);

        Marshaller marshaller = factory.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        marshaller.marshal(results, System.out);
        System.out.println();
    }

    /** The terms of and/or lists, at every level. */
    static void collectTerms(List ands, List ors, List terms) {
        for (Iterator it = ands.iterator(); it.hasNext(); ) {
            AndType and = (AndType) it.next();
            collectTerms(and.getAnd(), and.getOr(), terms);
            terms.addAll(and.getTerm());
        }
        for (Iterator it = ors.iterator(); it.hasNext(); ) {
            OrType or = (OrType) it.next();
            collectTerms(or.getAnd(), or.getOr(), terms);
            terms.addAll(or.getTerm());
        }
    }
}
