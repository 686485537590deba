/*
 * Loads rows with a SQL script and runs the retrieveFuturePPVOrders job on an example request,
 * reading the orders of its output through reflection by field name. It then runs the job again
 * with the set-top box element removed and expects the failure's cause to carry the null-input
 * message.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The bean that lists the future pay-per-view orders of a customer's set-top box (named query ppvOrdersBy_CustId_StbId). */
public class FuturePPVOrdersSvcBeanTest {

    @Test
    public void ordersOfTheBoxWhoseEventHasNotEnded() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/FuturePPVOrdersSvcBean.retrieveFuturePPVOrders.sql'");
        }
        String input = new String(Files.readAllBytes(Paths.get("examples/FuturePPVOrdersSvcBean.retrieveFuturePPVOrders.xml")));
        Object out = Launcher.run("FuturePPVOrdersSvcBean.retrieveFuturePPVOrders", input);
        List<String> events = new ArrayList<>();
        // Each order becomes eventCode:stbId, so the single expected entry means exactly one order
        // came back: event EVT-FUTURE on box STB-FPPV-1.
        for (Object order : (Object[]) field(out, "futurePPVOrdersListX2"))
            events.add(field(order, "eventCodeX2") + ":" + field(order, "sTBIdX2"));
        assertEquals(List.of("EVT-FUTURE:STB-FPPV-1"), events);
        try {
            Launcher.run("FuturePPVOrdersSvcBean.retrieveFuturePPVOrders", input.replace("<sTBTdX2>STB-FPPV-1</sTBTdX2>", ""));
            fail("no set-top box accepted");
        } catch (Exception e) {
            // The message is checked on getCause(), one level below the caught exception.
            assertTrue(String.valueOf(e.getCause()), String.valueOf(e.getCause()).contains("Customer Id and/or STB Id is null"));
        }
    }

    /** A value of the output data type (a web-service type the project only fills). */
    private static Object field(Object data, String name) throws Exception {
        // getDeclaredField sees only fields declared on the runtime class itself, not inherited
        // ones; setAccessible lets a private field be read.
        Field f = data.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(data);
    }
}
