/*
 * Exercises three operations of the tracking web service, getOrderDetails, getProductByDate and
 * getAvailableActions, each from its own example XML file varied by literal text replacements. The
 * shared run helper unwraps the response's private delegate field so that tests can read the typed
 * response directly. Failures are checked by catching ProcessingException and inspecting its
 * message. The available-actions test installs transition configuration rows only for its own
 * duration and passes null to the same helper in a finally block.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.api.ProcessingException;
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.GetAvailableActionsResponse;
import mellano.oms.omsinterface.GetOrderDetailsResponse;
import mellano.oms.omsinterface.GetProductByDateResponse;
import mellano.oms.omsinterface.OrderAction;
import org.junit.Test;

/** The tracking web service's order details and product at a date, from the stored orders and products. */
public class TrackingAPIsInterfaceBeanTest {

    private static Object run(String operation, String... replacements) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/TrackingAPIsInterfaceBean." + operation + ".xml")));
        // Replacements are from/to pairs applied with plain String.replace, so the texts are
        // literal; this differs from the regex replaceAll in the order-list test.
        for (int i = 0; i < replacements.length; i += 2) input = input.replace(replacements[i], replacements[i + 1]);
        Object wsResponse = Launcher.run("TrackingAPIsInterfaceBean." + operation, input);
        // Each response type keeps its payload in a private field named delegate. Reading it
        // reflectively lets callers cast straight to the typed response.
        Field delegate = wsResponse.getClass().getDeclaredField("delegate");
        delegate.setAccessible(true);
        return delegate.get(wsResponse);
    }

    @Test
    public void getOrderDetailsGivesTheOrdersOrderActions() throws Exception {
        GetOrderDetailsResponse details = (GetOrderDetailsResponse) run("getOrderDetails");
        assertEquals("CUST-TOD-1", details.getOrder().getcustomerID());
        List<String> orderActions = new ArrayList<>();
        for (OrderAction orderAction : details.getOrderAction())
            orderActions.add(orderAction.getID() + " " + orderAction.getorderActionType() + " " + orderAction.getorderActionStatus());
        // OA-TOD-2 has no status, so string concatenation prints null for it.
        assertEquals(Arrays.asList("OA-TOD-1 PR DO", "OA-TOD-2 CH null"), orderActions);
        try {
            // The request is pointed at ORD-TOD-9, which must fail with that id in the message.
            // The AssertionError is there for the case where no exception comes; it is not a
            // ProcessingException, so the catch does not swallow it.
            run("getOrderDetails", "<orderID>ORD-TOD-1", "<orderID>ORD-TOD-9");
            throw new AssertionError("no failure");
        } catch (ProcessingException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("ORD-TOD-9"));
        }
    }

    /** The captions of the product's components at the date. */
    private static List<Object> components(String date) throws Exception {
        List<Object> captions = new ArrayList<>();
        // The example's date 2026-03-15 is replaced by the given date, so calling with 2026-03-15
        // leaves the input unchanged.
        for (Object component : ((GetProductByDateResponse) run("getProductByDate", "2026-03-15", date)).getDynamicProduct().getComponent())
            captions.add(((Component) component).getcaption());
        return captions;
    }

    @Test
    public void getProductByDateGivesTheVersionInForceAtTheDate() throws Exception {
        // 15 March 2026 gives only HBO, while 1 September 2026 adds Cinemax. A date before 2026
        // must fail with a message naming the assigned product AP-TPD-1.
        assertEquals(Arrays.asList("HBO"), components("2026-03-15"));
        assertEquals(Arrays.asList("HBO", "Cinemax"), components("2026-09-01"));
        try {
            components("2025-12-31");
            throw new AssertionError("no failure");
        } catch (ProcessingException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("AP-TPD-1"));
        }
    }

    private static List<String> actions(String salesChannel, String apId) throws Exception {
        // Two replacement pairs, one for the sales channel text >CC< and one for the assigned
        // product id. Passing CC and AP-TAA-1 runs the example unchanged.
        GetAvailableActionsResponse response = (GetAvailableActionsResponse) run("getAvailableActions", ">CC<", ">" + salesChannel + "<", "<apID>AP-TAA-1", "<apID>" + apId);
        // The action codes are the keys of the returned map, in that map's iteration order, which
        // the list assertions depend on.
        return new ArrayList<>(response.getActions().keySet());
    }

    @Test
    public void getAvailableActionsOffersTheLegalActionsOfTheProductsStatusMoveOnlyFromTheCallCenter() throws Exception {
        // Installs transition rows for this test only; the finally block passes null to the same
        // helper whatever the outcome.
        ConfigRows.transitions("examples/TrackingAPIsInterfaceBean.getAvailableActions.sql");
        try {
            // From the call center, MV is offered on top of CH, SU and CE; from WEB it is not.
            assertEquals(Arrays.asList("CH", "SU", "CE", "MV"), actions("CC", "AP-TAA-1"));
            assertEquals(Arrays.asList("CH", "SU", "CE"), actions("WEB", "AP-TAA-1"));
            // An unknown assigned product must throw. Reaching the AssertionError means it did
            // not, and the catch then checks the exact message.
            actions("CC", "AP-TAA-9");
            throw new AssertionError("no failure");
        } catch (ProcessingException e) {
            assertEquals("No assigned product AP-TAA-9", e.getMessage());
        } finally {
            ConfigRows.transitions(null);
        }
    }
}
