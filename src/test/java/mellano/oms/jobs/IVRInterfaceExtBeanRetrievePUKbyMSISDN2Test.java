/*
 * Runs the retrievePUKbyMSISDN job on its example input with the MSISDN swapped, after loading its
 * rows and adding ticket IVR-TICKET-7. For the known MSISDN, the XML response must echo it and
 * give the PUK 44556677 of the SIM card. An unknown MSISDN must be refused as an invalid
 * subscriber.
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

/** The IVR web-service bean's retrievePUKbyMSISDN, from the start: the PUK of the SIM card under the MSISDN's equipment. */
public class IVRInterfaceExtBeanRetrievePUKbyMSISDN2Test {

    private static String run(String msisdn) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/IVRInterfaceExtBean.retrievePUKbyMSISDN2.xml")));
        // Only the mSISDN element is replaced, so the rest of the request stays as in the example.
        return Launcher.xstream().toXML(Launcher.run("IVRInterfaceExtBean.retrievePUKbyMSISDN2",
                input.replace("<mSISDN>56922233344<", "<mSISDN>" + msisdn + "<")));
    }

    @Test
    public void givesThePukOfTheSimCardAndRefusesAnUnknownMsisdn() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/IVRInterfaceExtBean.retrievePUKbyMSISDN2.sql'");
        }
        System.setProperty("host.tickets", System.getProperty("host.tickets", "") + ",IVR-TICKET-7");
        String out = run("56922233344");
        assertTrue(out, out.contains("<mSISDN>56922233344</mSISDN>") && out.contains("<pUK>44556677</pUK>"));
        out = run("56922200000");
        assertTrue(out, out.contains("<errorCode>SUBSCRIBER_NOT_VALID</errorCode>"));
    }
}
