/*
 * Runs the retrieveRemainSuspDays job on its example input with the MSISDN swapped, after loading
 * its rows and adding ticket IVR-TICKET-13. For the known MSISDN, the XML response must give 45
 * remaining days. An MSISDN absent from the database must produce an error description.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The IVR web-service bean's retrieveRemainSuspDays, from the start: the voluntary suspension days the MSISDN's product has left. */
public class IVRInterfaceExtBeanRetrieveRemainSuspDays2Test {

    private static String run(String msisdn) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/IVRInterfaceExtBean.retrieveRemainSuspDays2.xml")));
        return Launcher.xstream().toXML(Launcher.run("IVRInterfaceExtBean.retrieveRemainSuspDays2",
                input.replace("<mSISDN>56922233379<", "<mSISDN>" + msisdn + "<")));
    }

    @Test
    public void givesTheActiveProductsRemainingDaysAndRefusesAnUnknownMsisdn() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/IVRInterfaceExtBean.retrieveRemainSuspDays2.sql'");
        }
        // The ticket is appended, not set, so tickets other test classes listed remain valid.
        System.setProperty("host.tickets", System.getProperty("host.tickets", "") + ",IVR-TICKET-13");
        String out = run("56922233379");
        // The newline and indentation are matched, so the day count must come right before the
        // echoed MSISDN.
        assertTrue(out, out.contains("<remainingSuspensionDaysAsInt>45</remainingSuspensionDaysAsInt>\n    <mSISDN>56922233379</mSISDN>"));
        out = run("56922200079");
        // The apostrophe appears as &apos; because it is matched in the serialized XML, where
        // XStream escapes it.
        assertTrue(out, out.contains("<errorDescription>INPUT MSISDN DOESN&apos;T EXISTS IN OMS DB</errorDescription>"));
    }
}
