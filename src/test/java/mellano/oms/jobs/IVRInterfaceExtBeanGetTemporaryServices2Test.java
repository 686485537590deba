/*
 * Runs the getTemporaryServices job on its example input with the MSISDN swapped. It loads the
 * rows from a SQL script and adds ticket IVR-TICKET-13 to host.tickets. For the known MSISDN, the
 * XML response must list the temporary roaming component with its offer and the promoted data plan
 * but not the base one. An unknown MSISDN must give an invalid-subscriber error.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The IVR web-service bean's getTemporaryServices, from the start: the MSISDN's temporary services and promoted plans. */
public class IVRInterfaceExtBeanGetTemporaryServices2Test {

    private static String run(String msisdn) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/IVRInterfaceExtBean.getTemporaryServices2.xml")));
        // Only the mSISDN element of the example is replaced, so every other field stays as the
        // example has it.
        return Launcher.xstream().toXML(Launcher.run("IVRInterfaceExtBean.getTemporaryServices2",
                input.replace("<mSISDN>56922233380<", "<mSISDN>" + msisdn + "<")));
    }

    @Test
    public void listsTheTemporaryComponentAndThePromotedPlanAndRefusesAnUnknownMsisdn() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/IVRInterfaceExtBean.getTemporaryServices2.sql'");
        }
        System.setProperty("host.tickets", System.getProperty("host.tickets", "") + ",IVR-TICKET-13");
        String out = run("56922233380");
        // The exact newlines and indentation of the XML are matched on purpose, so that PP-ROAM-7
        // must sit inside the billing offers of the ROAM component and not elsewhere.
        assertTrue(out, out.contains("<billingOfferID>PP-ROAM-7</billingOfferID>\n            <billingOfferName>Roaming 7 days</billingOfferName>\n"
                + "          </mellano.oms.omsinterface.BillingOffers>\n        </billingOffers>\n        <componentCode>ROAM</componentCode>\n        <endDate>"));
        assertTrue(out, out.contains("<billingOfferID>PP-DATA-PROMO</billingOfferID>"));
        // PP-DATA-BASE must be left out, so only promoted plans are listed.
        assertFalse(out, out.contains("PP-DATA-BASE"));
        out = run("56922200080");
        assertTrue(out, out.contains("<errorCode>INVALID_SUBSCRIBER_ID</errorCode>"));
    }
}
