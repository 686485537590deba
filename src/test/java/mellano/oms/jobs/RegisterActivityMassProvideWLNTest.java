/*
 * Seeds the mass provide's order from a SQL script and reloads the dynamic attribute definitions.
 * It then runs the workflow step on its example input and on a variant. The check covers three
 * things: the step's completion flag in the serialized result, the request sent to the field
 * service, and the appointment stored on the order. A refused answer must leave the step
 * incomplete.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.affiliate.aif.consumer.RegisterActivityConsumer;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The technician visit of a mass wireline provide, from the workflow: the visit of the activity's order is
 * asked from the field service, and the appointment it answers is kept on the order.
 */
public class RegisterActivityMassProvideWLNTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/RegisterActivityMassProvideWLN.sql'");
        }
        // Reloads the definitions after the script so the appointment attribute can be written on
        // the order.
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    private static String run(String from, String to) throws Exception {
        // Each run reads the example again, so variants never build on each other.
        String input = new String(Files.readAllBytes(Paths.get("examples/RegisterActivityMassProvideWLN.xml")));
        return Launcher.xstream().toXML(Launcher.run("RegisterActivityMassProvideWLN", input.replace(from, to)));
    }

    @Test
    public void theAnsweredAppointmentIsKeptOnTheOrderAndTheStepCompletes() throws Exception {
        String out = run("", "");
        // Both complete=true and Success appear in the serialized result text.
        assertTrue(out, out.contains("complete=true") && out.contains("Success"));
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        // Assumes the last external call is the register-activity request.
        String sent = Launcher.xstream().toXML(((RegisterActivityConsumer) invoked.get(invoked.size() - 1)).getRequest());
        for (String value : new String[] {"<orderId>ORD-RAM-1</orderId>", "<customerNumber>CUST-RAM-1</customerNumber>", "<streetAddress>Av. Apoquindo</streetAddress>"})
            assertTrue(sent, sent.contains(value));
        // The answered appointment APT-9301 is kept on order ORD-RAM-1.
        assertEquals("APT-9301", ((OmOrderImpl) Store.keyed(OmOrderImpl.class, "ORD-RAM-1")).getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.APPOINTMENT_NUMBER));
        // the field service refuses (status 1): the step does not complete
        out = run("<status>0</status>", "<status>1</status>");
        // An answer with status 1 leaves the step incomplete.
        assertTrue(out, out.contains("complete=false"));
    }
}
