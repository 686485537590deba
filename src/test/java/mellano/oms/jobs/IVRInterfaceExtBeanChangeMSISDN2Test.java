package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/**
 * The IVR web-service bean's changeMSISDN, from the start: the request is checked before any order is placed, then the
 * subscriber's product retrieved for its configuration gets the new MSISDN in a change order.
 */
public class IVRInterfaceExtBeanChangeMSISDN2Test {

    /** The example input with its new MSISDN and intercept message replaced; the response as XML. */
    private static String run(String msisdn, String interceptMessage) throws Exception {
        try (java.sql.Connection c = mellano.epi.host.Db.connect(); java.sql.Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/IVRInterfaceExtBean.changeMSISDN.sql'");
        }
        String input = new String(Files.readAllBytes(Paths.get("examples/IVRInterfaceExtBean.changeMSISDN2.xml")))
                .replace("3009876543", msisdn).replace(">No<", ">" + interceptMessage + "<");
        String before = System.getProperty("host.tickets");
        System.setProperty("host.tickets", "IVR-TICKET-LISTED");
        try {
            return Launcher.xstream().toXML(Launcher.run("IVRInterfaceExtBean.changeMSISDN2", input));
        } finally {
            if (before == null) System.clearProperty("host.tickets"); else System.setProperty("host.tickets", before);
        }
    }

    @Test
    public void theNewMsisdnGoesToTheChangeOrderAMalformedOneIsRejected() throws Exception {
        String out = run("3007654321", "No");
        mellano.oms.oem.OmOrderAction oa = mellano.oms.oem.OmOrderAction.findOrderActionByID(out.replaceAll("(?s).*<orderActionID>([^<]*)</orderActionID>.*", "$1"));
        assertTrue(out, oa != null && "3007654321".equals(oa.getAPITEM_RELVal().getAttribute("MSISDN")));
        out = run("30012AB567", "No");
        assertTrue(out, out.contains("<errorCode>INPUT_NUMBER_FORMAT_NOT_VALID</errorCode>"));
        assertTrue(out, out.contains("The format of number 30012AB567 is not a valid format"));
    }

    @Test
    public void interceptMessageMustBeYesOrNo() throws Exception {
        String out = run("3007654321", "yes");
        assertTrue(out, out.contains("<errorCode>INPUT_INTERCEPT_MESSAGE_FORMAT_NOT_VALID</errorCode>"));
    }
}
