/*
 * Runs the searchAPbyMSISDN job on its example input with the MSISDN swapped, after loading its
 * rows and adding ticket IVR-TICKET-13. For the known MSISDN, the XML response must give the SIM
 * card's ICCID and the handset's IMEI. An unknown MSISDN must give an invalid-subscriber error.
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

/** The IVR web-service bean's searchAPbyMSISDN, from the start: the IMEI and ICCID of the MSISDN's equipment. */
public class IVRInterfaceExtBeanSearchAPbyMSISDN2Test {

    private static String run(String msisdn) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/IVRInterfaceExtBean.searchAPbyMSISDN2.xml")));
        return Launcher.xstream().toXML(Launcher.run("IVRInterfaceExtBean.searchAPbyMSISDN2",
                input.replace("<mSISDN>56922233377<", "<mSISDN>" + msisdn + "<")));
    }

    @Test
    public void givesTheHandsetImeiAndSimIccidAndRefusesAnUnknownMsisdn() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/IVRInterfaceExtBean.searchAPbyMSISDN2.sql'");
        }
        System.setProperty("host.tickets", System.getProperty("host.tickets", "") + ",IVR-TICKET-13");
        String out = run("56922233377");
        // The newlines are matched, so the ICCID, IMEI and MSISDN must appear together, in this
        // order, in one response.
        assertTrue(out, out.contains("<iCCID>8956020123456789012</iCCID>\n    <iMEI>356938035643809</iMEI>\n    <mSISDN>56922233377</mSISDN>"));
        out = run("56922200013");
        assertTrue(out, out.contains("<errorCode>INVALID_SUBSCRIBER_ID</errorCode>"));
    }
}
