/*
 * Runs the changeMSISDN job twice on one example input and varies only the host.tickets list
 * between the runs. The first run lists the example's ticket among others and must produce a
 * change order whose product carries the new MSISDN. The second run leaves that ticket out and
 * must be refused with an invalid-ticket error.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/**
 * The IVR bean's changeMSISDN, from the start: the caller's ticket is checked against the sign-in service before any lookup;
 * the subscriber's product retrieved for its configuration gets the new MSISDN in a change order.
 */
public class IVRInterfaceExtBeanChangeMSISDNTest {

    /**
     * host.tickets is replaced, not appended to, for the call. It is then restored or cleared, so
     * the list tested here is the whole list.
     */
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
    public void theSubscribersChangeOrderCarriesTheNewMSISDNAnUnlistedTicketIsRefused() throws Exception {
        try (java.sql.Connection c = mellano.epi.host.Db.connect(); java.sql.Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/IVRInterfaceExtBean.changeMSISDN.sql'");
        }
        // The listed ticket comes second, so it must be found anywhere in the list, not only
        // first.
        String out = run("OTHER-TICKET,IVR-TICKET-LISTED");
        // (?s) lets .* cross line breaks in the XML, so the whole output reduces to the text of
        // the orderActionID element.
        String id = out.replaceAll("(?s).*<orderActionID>([^<]*)</orderActionID>.*", "$1");
        mellano.oms.oem.OmOrderAction oa = mellano.oms.oem.OmOrderAction.findOrderActionByID(id);
        assertTrue(out, oa != null && "CH".equals(oa.getOrderTypeNameVal().getCode()));
        assertTrue("3009876543".equals(oa.getAPITEM_RELVal().getAttribute("MSISDN")));
        out = run("OTHER-TICKET");
        // The expected error code carries a suffix after INVALID_TICKET-, so the exact string is
        // asserted.
        assertTrue(out, out.contains("<errorCode>INVALID_TICKET-3004561234</errorCode>"));
    }
}
