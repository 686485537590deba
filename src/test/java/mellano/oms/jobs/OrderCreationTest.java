package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.oem.OmOrderAction;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Issue 18 item 2: jobs that create and submit an order, from the start; the order and its order actions are created
 * from the request through the project's order creation classes and stored.
 */
public class OrderCreationTest {

    @BeforeClass
    public static void load() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/IVRInterfaceExtBean.changeSubscriberStatus2.sql'");
        }
        System.setProperty("host.tickets", System.getProperty("host.tickets", "") + ",IVR-TICKET-CSS");
    }

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    /** The value of the response's element of that name (null when it has none). */
    private static String value(String xml, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<" + name + ">([^<]*)<").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    /** The stored order action that the response names, checked to belong to the response's order. */
    private static OmOrderAction created(Object response) {
        String xml = Launcher.xstream().toXML(response);
        OmOrderAction oa = OmOrderAction.findOrderActionByID(value(xml, "orderActionID"));
        assertEquals(xml, value(xml, "orderID"), oa.getorder().getOrderUnitIdVal());
        return oa;
    }

    @Test
    public void changeSubscriberStatusSubmitsAnOrderOfTheStatusActionForTheSubscribersProduct() throws Exception {
        String input = example("IVRInterfaceExtBean.changeSubscriberStatus2");
        OmOrderAction oa = created(Launcher.run("IVRInterfaceExtBean.changeSubscriberStatus2", input));
        assertEquals("SU", oa.getOrderTypeNameVal().getCode());
        assertEquals("CREQ", oa.getReasonIdVal());
        assertEquals("AP-CSS1", oa.getAPITEM_RELVal().getAPIdVal());
        assertEquals("DE", oa.getOrderActionStatusVal().getCode());

        assertEquals("RS", created(Launcher.run("IVRInterfaceExtBean.changeSubscriberStatus2", input.replace(">SU<", ">RS<")))
                .getOrderTypeNameVal().getCode());

        // an unknown subscriber: refused, no order
        String refused = Launcher.xstream().toXML(Launcher.run("IVRInterfaceExtBean.changeSubscriberStatus2",
                input.replace("<subscriberIdentifier>3005550111", "<subscriberIdentifier>3005550999")));
        assertNull(refused, value(refused, "orderID"));
        assertEquals(refused, "INVALID_SUBSCRIBER_ID", value(refused, "errorCode"));
    }

    @Test
    public void changeSubscriberStatusOfTheBeanSubmitsTheOrderToo() throws Exception {
        assertEquals("SU", created(Launcher.run("IVRInterfaceExtBean.changeSubscriberStatus", example("IVRInterfaceExtBean.changeSubscriberStatus")))
                .getOrderTypeNameVal().getCode());
    }
}
