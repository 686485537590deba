package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The IVR web-service bean's changeMSISDN, from the start: the request is checked before any order is placed. */
public class IVRInterfaceExtBeanChangeMSISDN2Test {

    /** The example input with its new MSISDN and intercept message replaced; the response as XML. */
    private static String run(String msisdn, String interceptMessage) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/IVRInterfaceExtBean.changeMSISDN2.xml")))
                .replace("30012AB567", msisdn).replace(">Yes<", ">" + interceptMessage + "<");
        return Launcher.xstream().toXML(Launcher.run("IVRInterfaceExtBean.changeMSISDN2", input));
    }

    @Test
    public void malformedNewMsisdnIsRejectedWithTheNumber() throws Exception {
        String out = run("30012AB567", "Yes");
        assertTrue(out, out.contains("<errorCode>INPUT_NUMBER_FORMAT_NOT_VALID</errorCode>"));
        assertTrue(out, out.contains("The format of number 30012AB567 is not a valid format"));
    }

    @Test
    public void interceptMessageMustBeYesOrNoThenTheTicketIsChecked() throws Exception {
        String out = run("3007654321", "yes");
        assertTrue(out, out.contains("<errorCode>INPUT_INTERCEPT_MESSAGE_FORMAT_NOT_VALID</errorCode>"));
        // a valid request passes the checks and is refused at the ticket check (no ticket service here)
        out = run("3007654321", "Yes");
        assertTrue(out, out.contains("<errorCode>INVALID_TICKET-3001234567</errorCode>"));
    }
}
