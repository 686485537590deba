/*
 * Drives the tracking service's getOrderList job with one example XML input, varied by regex
 * replacements, over rows loaded once per class. A helper pulls the order action ids out of the
 * web service response by reading its private delegate field reflectively. The test also
 * serialises the whole response to XML to check one order action's fields and dynamic attribute. A
 * single test covers the default listing, another customer, and a request whose context is
 * removed.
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
import java.util.Arrays;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.api.ValidationException;
import mellano.oms.omsinterface.GetOrderListResponse;
import mellano.oms.omsinterface.OrderAction;
import org.junit.BeforeClass;
import org.junit.Test;

/** The tracking web service lists the customer's order actions, each known order action with its dynamic attributes for interfaces. */
public class TrackingAPIsInterfaceBeanGetOrderListTest {
    /**
     * The job name also serves as the base name of the example SQL and XML files.
     */
    private static final String JOB = "TrackingAPIsInterfaceBean.getOrderList";

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/" + JOB + ".sql'");
        }
    }

    private static Object run(String... replacements) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + JOB + ".xml")));
        // Arguments come in pairs of regex and replacement and are applied in order with
        // replaceAll. With no arguments, the example input runs unchanged.
        for (int i = 0; i < replacements.length; i += 2) input = input.replaceAll(replacements[i], replacements[i + 1]);
        return Launcher.run(JOB, input);
    }

    private static List<String> ids(Object wsResponse) throws Exception {
        // The response wraps a GetOrderListResponse in a private field named delegate. Reflection
        // with setAccessible is how the ids are reached, so renaming that field breaks this
        // helper.
        Field delegate = wsResponse.getClass().getDeclaredField("delegate");
        delegate.setAccessible(true);
        List<String> ids = new ArrayList<>();
        // Ids are collected in the list's own order, so the assertions that use this helper also
        // check the ordering.
        for (Object oa : ((GetOrderListResponse) delegate.get(wsResponse)).getOrderAction()) ids.add(((OrderAction) oa).getID());
        return ids;
    }

    @Test
    public void listsTheCustomersOrderActionsAndRefusesARequestWithoutContext() throws Exception {
        Object listed = run();
        assertEquals(Arrays.asList("TRK-OA-1", "TRK-OA-2"), ids(listed));
        // the stored order action TRK-OA-1 carries its dynamic attribute sent to interfaces
        String xml = Launcher.xstream().toXML(listed).replaceAll("\\s+", "");
        // Whitespace was stripped above, even inside tags, hence oUAttributeclass. The fragment
        // pins TRK-OA-1's fields in this order, directly followed by its attribute list.
        assertTrue(xml.contains("<iD>TRK-OA-1</iD><orderActionType>PR</orderActionType><orderID>TRK-ORD-1</orderID><reason>NEW</reason>"
                + "<oUAttributeclass=\"mellano.epi.util.TypedList\""));
        // Splitting on the fragment gives one piece more than there are matches, so length minus 1
        // counts the matches: IS_MASS_OA with value Y must appear exactly once.
        assertEquals(1, xml.split("<codeName>IS_MASS_OA</codeName><value>Y</value>").length - 1);
        // Replacing the customer id switches the request to CUST-TRK-2, whose only listed order
        // action is TRK-OA-3.
        assertEquals(Arrays.asList("TRK-OA-3"), ids(run("CUST-TRK-1", "CUST-TRK-2")));
        try {
            // The (?s) flag lets .* span line breaks, so the whole multi-line Context element is
            // replaced by a null marker.
            run("(?s)<mellano.oms.omscontext.ws.Context>.*</mellano.oms.omscontext.ws.Context>", "<null/>");
            fail("a request without context is refused");
        } catch (ValidationException e) {
            assertEquals("Context is empty", e.getMessage());
        }
    }
}
