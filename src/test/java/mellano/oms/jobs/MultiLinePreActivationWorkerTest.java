package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The mass pre-activation of a multi-line kit, from the start: the lines' MSISDNs the resource manager
 * proposes and the IMSI it answers, each line's offer provided in one order, and each line's kit record.
 */
public class MultiLinePreActivationWorkerTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/PreActivationWorker.sql'");
        }
    }

    @Test
    public void eachLineOfTheKitTakesAProposedMsisdnAndTheOtherLineAsFriend() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/MultiLinePreActivationWorker.xml")));
        Launcher.run("MultiLinePreActivationWorker", input);
        PrepaidKitInfo first = (PrepaidKitInfo) PrepaidKitInfo.find("8956001100888001");
        PrepaidKitInfo second = (PrepaidKitInfo) PrepaidKitInfo.find("8956001100888002");
        assertEquals("56944440001", first.getMSISDN());
        assertEquals("56944440002", first.getFnfMSISDN());
        assertEquals("56944440001", second.getFnfMSISDN());
        assertEquals("730010044440000", first.getIMSIDetails());
        assertEquals("PEN", first.getStatus().getCode());
        assertEquals(first.getSaleOrderID(), second.getSaleOrderID());
        // an offer the catalog does not have: refused before anything is asked
        try {
            Launcher.run("MultiLinePreActivationWorker", input.replace("<offerIDX9>OFF-UPG</offerIDX9>", "<offerIDX9>OFF-GONE</offerIDX9>"));
            org.junit.Assert.fail("an unknown offer is refused");
        } catch (mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException e) {
            assertEquals("Offer Definition is null for Offer ID :OFF-GONE or Offer ID is not salable ", e.getMessage());
        }
    }
}
