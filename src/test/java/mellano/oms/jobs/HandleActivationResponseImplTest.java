/*
 * Runs HandleActivationResponseImpl three times on the same example XML, after loading its rows
 * once. The returned Object[] is read by position: index 2 is the check result, 3 the save result,
 * 4 the completion status and 5 the response object. A CS activation status saves with successCN
 * and carries the order id and status into the response. CU commits without completing, and
 * removing the ProvisioningDate entry fails the check with message 4000138.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Constant;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.phd.infra.domains.ActivityCompletionStatusTP;
import org.junit.BeforeClass;
import org.junit.Test;

/** The activation completed by hand: the response made of the form goes to the activity's message handler. */
public class HandleActivationResponseImplTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/HandleActivationResponseImpl.sql'");
        }
    }

    @Test
    public void aCompletedActivationCompletesTheStepAnotherKeepsItWaiting() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/HandleActivationResponseImpl.xml")));
        Object[] out = (Object[]) Launcher.run("HandleActivationResponseImpl", input);
        assertEquals("save=successCN", out[3]);
        assertEquals("status=" + Constant.nameOf(ActivityCompletionStatusTP.ActivationComplete), out[4]);
        // The response is compared as XStream XML, so the element names (orderIdX1, statusX1) and
        // the class attribute must match its serialized form.
        String xml = Launcher.xstream().toXML(out[5]);
        assertTrue(xml, xml.contains("<orderIdX1 class=\"string\">OA-HAR-1</orderIdX1>") && xml.contains("<statusX1>CS</statusX1>"));
        out = (Object[]) Launcher.run("HandleActivationResponseImpl", input.replace("ActivationStatus>CS<", "ActivationStatus>CU<"));
        assertEquals("save=commitWithoutCompleteCN", out[3]);
        // The pattern is greedy and '.' does not cross line breaks, so it removes everything from
        // the ProvisioningDate entry to the last </entry> on that same line.
        out = (Object[]) Launcher.run("HandleActivationResponseImpl", input.replaceAll("<entry><string>ProvisioningDate</string>.*</entry>", ""));
        assertEquals("check=errorCN", out[2]);
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 4000138"));
    }
}
