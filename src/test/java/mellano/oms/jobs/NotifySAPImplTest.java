package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Start;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.services.createmovementsmerchandisesap.CreateMovementsMerchandiseSAPConsumer;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The activity that tells SAP of the equipment an order action moves: the move type of the host's table (cached at its
 * start; the host reloads it with its settings) for the order action's type, reason, plan type and fulfillment option.
 */
public class NotifySAPImplTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/NotifySAPImpl.sql'");
        }
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
        ((AmxInitializer) Start.service(AmxInitializer.class)).loadParams(
                (HashMap<?, ?>) Launcher.xstream().fromXML(NotifySAPImplTest.class.getResourceAsStream("/start/AmxInitializer.xml")));
    }

    static Object[] run(String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/NotifySAPImpl.xml")));
        return (Object[]) Launcher.run("NotifySAPImpl", input.replace(from, to));
    }

    /** The request sent to SAP since then, as XML; null when none was sent. */
    static String sent(int before) {
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        return invoked.size() == before ? null
                : Launcher.xstream().toXML(((CreateMovementsMerchandiseSAPConsumer) invoked.get(invoked.size() - 1)).getCreateMovementsMerchandiseSAPRequest());
    }

    @Test
    public void theNewHandsetLeavesTheWarehouseWithTheMoveTypeOfItsPlanTypeAndFulfillmentOption() throws Exception {
        int before = ExtOperationBase.invoked().size();
        assertEquals("complete=true", run("", "")[1]);
        String sent = sent(before);
        for (String value : new String[] {"<movementType>601</movementType>", "<store>W100</store>", "<plant>P100</plant>", "<clientNumber>SIN-5501</clientNumber>",
                "<reservationNumber>RES-88</reservationNumber>", "<customerOrderNumber>ORD-NSAP-1</customerOrderNumber>", "<serialNumber>356938035643809</serialNumber>"})
            assertTrue(sent, sent.contains(value));
        // A plan type whose fulfillment options are not per item: no move type for the option list, the handset is refused.
        before = ExtOperationBase.invoked().size();
        assertEquals("complete=false", run(">TF<", ">HFU<")[1]);
        assertEquals(null, sent(before));
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("4005273"));
        // SAP refuses the movement: the activity stays open.
        assertEquals("complete=false", run("<code>0</code>", "<code>1</code>")[1]);
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("4005274"));
    }
}
