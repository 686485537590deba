/*
 * Checks catalog-driven answers: offer sellability, a mass replace-offer pre-processor and billing
 * parameter mapping, each by running the job on its example and on a textually altered copy.
 * Results are compared directly or through their XStream XML.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.mass.MassResult;
import org.junit.Test;

/** The catalog's answers: an offer is salable with its sellable indicator set before its cut date. */
public class CatalogAnswersTest {

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void anOfferIsSalableWhenSellableAndNotCut() throws Exception {
        String input = example("ProductConfigurationMapperImpl.validateOfferSellability");
        // The job returns a Boolean, which assertEquals compares with the autoboxed true.
        assertEquals(true, Launcher.run("ProductConfigurationMapperImpl.validateOfferSellability", input));
        // Moving the date from 2099-12-31 back to 2020-12-31 makes the offer unsalable even though
        // it is still sellable.
        assertEquals(false, Launcher.run("ProductConfigurationMapperImpl.validateOfferSellability", input.replace("2099-12-31", "2020-12-31")));
        assertEquals(false, Launcher.run("ProductConfigurationMapperImpl.validateOfferSellability", input.replace("<sellableIndVal>true", "<sellableIndVal>false")));
    }

    @Test
    public void aMassReplaceOfferToASalableOfferPassesItsChecksAndGivesItsLine() throws Exception {
        // The rows are loaded inside this test, not in a class setup, so only this test needs
        // them.
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/ReplaceOfferMassPreProcessor.sql'");
        }
        String input = example("ReplaceOfferMassPreProcessor");
        Object[] out = (Object[]) Launcher.run("ReplaceOfferMassPreProcessor", input);
        assertEquals(true, ((MassResult) out[0]).getStatus());
        assertEquals(true, Launcher.xstream().toXML(out[1]).contains("<key0>OrderingProductID__AP-RO-1</key0>"));
        out = (Object[]) Launcher.run("ReplaceOfferMassPreProcessor", input.replace("<sellableIndVal>true", "<sellableIndVal>false"));
        // With the only offer no longer sellable, the pre-processor's result carries the reject
        // reason rather than a thrown error.
        assertEquals("Unable to locate any Saleable Offer according to input criteria", ((MassResult) out[0]).getRejectReason());
    }

    @Test
    public void aBillingParameterInEffectAtTheServiceRequiredDateIsMapped() throws Exception {
        String node = example("BillingHooksImpl.getUnmappedParameters");
        String out = Launcher.xstream().toXML(Launcher.run("BillingHooksImpl.getUnmappedParameters", node));
        // The expected fragment includes XStream's newline and four-space indentation, so it
        // depends on the serializer's layout.
        assertEquals(true, out.contains("<name class=\"string\">ORDID</name>\n    <value>ORD-BH-1</value>"));
        out = Launcher.xstream().toXML(Launcher.run("BillingHooksImpl.getUnmappedParameters",
                node.replace("<defaultValueVal>NONE</defaultValueVal>", "<defaultValueVal>NONE</defaultValueVal><effectiveDate>2099-01-01 00:00:00.0 UTC</effectiveDate>")));
        assertEquals("<list/>", out);
        String assigned = example("BillingHooksImpl.getUnmappedParametersForAssignedPricePlan");
        out = Launcher.xstream().toXML(Launcher.run("BillingHooksImpl.getUnmappedParametersForAssignedPricePlan", assigned));
        assertEquals(true, out.contains("<name class=\"string\">CPD_BO_ID</name>\n    <value>PP-BH-9</value>"));
        // Moving the date from 2029-06-01 to 2031-06-01 likewise leaves no parameter mapped.
        out = Launcher.xstream().toXML(Launcher.run("BillingHooksImpl.getUnmappedParametersForAssignedPricePlan", assigned.replace("2029-06-01", "2031-06-01")));
        assertEquals("<list/>", out);
    }
}
