/*
 * Loads the history rows, runs the service on its example input and reads the output list by
 * reflection, because the output type only gets filled. Each entry becomes "code:stb:name:price";
 * the list is sorted and compared whole. The same input without its service address must throw.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.cust.cih.services.ppv.RetrievePpvHistoryInfoService;
import org.junit.Test;

/**
 * The CIH service that lists a customer's pay-per-view orders at a service address (named query
 * ppvOrdersBy_CustId_SeviceAddressId), each with its event's schedule (ppvScheduleBy_EventCode_BoxId_EndTime).
 */
public class RetrievePpvHistoryInfoServiceTest {

    @Test
    public void ordersOfTheCustomerAtTheAddressWithTheirSchedules() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Loads the orders and schedules the two named queries read.
            s.execute("RUNSCRIPT FROM 'examples/RetrievePpvHistoryInfoService.sql'");
        }
        String input = new String(Files.readAllBytes(Paths.get("examples/RetrievePpvHistoryInfoService.xml")));
        RetrievePpvHistoryInfoService out = (RetrievePpvHistoryInfoService) Launcher.run("RetrievePpvHistoryInfoService", input);
        List<String> history = new ArrayList<>();
        // The output array is read through field(), since the data type exposes no getter used
        // here.
        for (Object info : (Object[]) field(out.getRetrievePpvHistoryInfoOutput(), "ppvHistoryInfoListX1"))
            history.add(field(info, "eventCodeX1") + ":" + field(info, "stbIdX1") + ":" + field(info, "eventNameX1") + ":" + field(info, "pricingX1"));
        // Natural ordering, so the assertion does not depend on the order the service returns its
        // entries in.
        history.sort(null);
        // The concert entry comes back with "Unknown" and 0.0 as its name and price.
        assertEquals(List.of("EVT-BOXING:STB-PPVH-1:Title fight:24.99", "EVT-CONCERT:STB-PPVH-1:Unknown:0.0"), history);
        try {
            // Removing the userData2 address must make the service throw with this message.
            Launcher.run("RetrievePpvHistoryInfoService", input.replace("<userData2>PPVH-ADDR-1</userData2>", ""));
            fail("no service address accepted");
        } catch (Exception e) {
            assertEquals("One or more of input parameters to service is null", e.getMessage());
        }
    }

    /** A value of the output data type (a web-service type the project only fills). */
    private static Object field(Object data, String name) throws Exception {
        // getDeclaredField only finds fields declared on the object's own class, not on its
        // superclasses.
        java.lang.reflect.Field f = data.getClass().getDeclaredField(name);
        // Needed to read private fields; the value comes back boxed, so 24.99 prints as "24.99".
        f.setAccessible(true);
        return f.get(data);
    }
}
