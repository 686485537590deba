package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The IVR bean's changeMSISDN, from the start: the caller's ticket is checked against the sign-in service before any lookup. */
public class IVRInterfaceExtBeanChangeMSISDNTest {

    private static String run(String listedTickets) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/IVRInterfaceExtBean.changeMSISDN.xml")));
        String before = System.getProperty("host.tickets");
        System.setProperty("host.tickets", listedTickets);
        try {
            return Launcher.xstream().toXML(Launcher.run("IVRInterfaceExtBean.changeMSISDN", input));
        } finally {
            if (before == null) System.clearProperty("host.tickets"); else System.setProperty("host.tickets", before);
        }
    }

    @Test
    public void listedTicketPassesToTheSubscriberCheckAnotherIsRefused() throws Exception {
        String out = run("OTHER-TICKET,IVR-TICKET-LISTED");
        assertTrue(out, out.contains("<errorCode>SUBSCRIBER_NOT_VALID-3004561234</errorCode>"));
        out = run("OTHER-TICKET");
        assertTrue(out, out.contains("<errorCode>INVALID_TICKET-3004561234</errorCode>"));
    }
}
