/*
 * Runs the auto-cancellation job on its settings example. It then checks the task the job returns,
 * serialised to XML with the launcher's XStream, and the FutureRequest entries with operation code
 * AUTCA that it leaves in the store. The first test loads rows from a script. The third inserts
 * its own rule and order actions, builds a job document with a store section and the settings as
 * input, and removes all of it in a finally block. The second removes the maxNumberOfRequests
 * setting and expects initialisation to fail.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.epi.management.ManagementException;
import org.junit.Test;

/** The scheduled auto-cancellation, from the start: the stuck order actions that its rules find get a cancel request. */
public class AutoCancellationClsImplTest {

    private static String settings() throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/AutoCancellationClsImpl.xml")));
    }

    @Test
    public void requestsTheCancellationOfTheOverdueOrderActionOfTheRule() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/AutoCancellationClsImpl.sql'");
        }
        // The task is compared as XStream XML text, so the checks below depend on element names
        // and layout.
        String task = Launcher.xstream().toXML(Launcher.run("AutoCancellationClsImpl", settings()));
        // The expected text includes XStream's newlines and indentation, so a change of nesting
        // depth breaks this match even when the listed id is the same.
        assertTrue(task, task.contains("<oaIDsToBeCancelled class=\"mellano.epi.util.TypedListSet\">\n    <string>AC-OA-1</string>\n  </oaIDsToBeCancelled>"));
        List<String> requested = new ArrayList<>();
        // Only AUTCA requests are collected, since the store can hold other FutureRequest entries
        // left by other tests.
        for (FutureRequest r : Store.<FutureRequest>all(FutureRequest.class))
            if ("AUTCA".equals(r.getOperationCode())) requested.add(r.getOperationInput());
        // One request, whose input is the order action id followed by two empty comma-separated
        // fields.
        assertEquals("[AC-OA-1,,]", requested.toString());
    }

    @Test
    public void withoutItsMaximumNumberOfRequestsTheTaskDoesNotStart() throws Exception {
        try {
            // (?s) with the lazy .*? removes just the entry holding maxNumberOfRequests, up to its
            // own closing entry tag.
            Launcher.run("AutoCancellationClsImpl", settings().replaceAll("(?s)<entry>\\s*<string>maxNumberOfRequests.*?</entry>", ""));
            fail("started without its settings");
        } catch (ManagementException e) {
            // The failure is reported as a ManagementException naming the job.
            assertEquals("AutoCancellationClsImpl: failed to initialize", e.getMessage());
        }
    }

    @Test
    public void eachOrderWhoseOrderActionsAreAllStuckIsCancelledAsOneRequest() throws Exception {
        // Each row pairs an order action id with its order id: two order actions each for
        // ORD-AC-11 and ORD-AC-12.
        String[][] rows = {{"AC-OA-11", "ORD-AC-11"}, {"AC-OA-12", "ORD-AC-11"}, {"AC-OA-13", "ORD-AC-12"}, {"AC-OA-14", "ORD-AC-12"}};
        StringBuilder store = new StringBuilder("<job><store>");
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Rule 902 covers PR order actions of sales channel AY with a 3-day delay. The rows
            // below fall due ten days before today and were created twelve days before.
            s.execute("INSERT INTO X_TBSO_RULES (RULE_ID, ACTION_TYPE, DAYS_DELAYED, IS_DELETED, SALES_CHANNEL, SERVICE_TYPE) VALUES (902, 'PR', 3, '0', 'AY', NULL)");
            for (String[] row : rows) {
                // Each row has status DE, cancel allowed LI, active flag 1 and channel AY, which
                // the cleanup below relies on.
                s.execute("INSERT INTO TBORDER_ACTION (ORDER_UNIT_ID, STATUS, ACTION_TYPE, CANCEL_ALLOWED, IS_ACTIVE, SALES_CHANNEL, DUE_DATE, CTDB_CRE_DATETIME) VALUES ('"
                        + row[0] + "', 'DE', 'PR', 'LI', '1', 'AY', DATEADD('DAY', -10, CURRENT_DATE), DATEADD('DAY', -12, CURRENT_DATE))");
                // Each order action also gets an extension row with AUTO_CANCEL_IND 0.
                s.execute("INSERT INTO TBORDER_ACTION_IMPL (ORDER_UNIT_ID, AUTO_CANCEL_IND) VALUES ('" + row[0] + "', '0')");
                // Each store entry is keyed by the order action id and holds an inline order with
                // its order id. Entries for the second action of an order are rewritten below.
                store.append("<mellano.oms.cust.oem.OmOrderActionImpl key=\"").append(row[0]).append("\"><hostorderUnitId>").append(row[0])
                        .append("</hostorderUnitId><hostorder class=\"mellano.oms.cust.oem.OmOrderImpl\"><orderUnitIdVal>").append(row[1])
                        .append("</orderUnitIdVal></hostorder></mellano.oms.cust.oem.OmOrderActionImpl>");
            }
        }
        // The XStream reference paths climb from hostorder to the store. Without an index they
        // name the first OmOrderActionImpl, AC-OA-11, and [3] names the third, AC-OA-13.
        try {
            // the two order actions of an order share one order
            String job = store.append("</store><input>").append(settings()).append("</input></job>").toString()
                    .replaceFirst("(key=\"AC-OA-12\">.*?)<hostorder [^>]*>.*?</hostorder>", "$1<hostorder reference=\"../../mellano.oms.cust.oem.OmOrderActionImpl/hostorder\"/>")
                    .replaceFirst("(key=\"AC-OA-14\">.*?)<hostorder [^>]*>.*?</hostorder>", "$1<hostorder reference=\"../../mellano.oms.cust.oem.OmOrderActionImpl[3]/hostorder\"/>");
            String task = Launcher.xstream().toXML(Launcher.run("AutoCancellationClsImpl", job));
            // Both orders must be listed and no id starting AC-OA-1, so the orders are cancelled
            // whole rather than action by action.
            assertTrue(task, task.contains("<string>ORD-AC-11</string>") && task.contains("<string>ORD-AC-12</string>") && !task.contains("<string>AC-OA-1"));
            // The run must raise no messages.
            assertEquals("[]", Launcher.messages().toString());
        } finally {
            // Runs even when an assertion fails, so the inserted rows and requests do not reach
            // later tests on the same tables.
            try (Connection c = Db.connect(); Statement s = c.createStatement()) {
                s.execute("DELETE FROM X_TBSO_RULES WHERE RULE_ID = 902");
                // Deletes every order action of channel AY, which covers the four inserted ones.
                s.execute("DELETE FROM TBORDER_ACTION WHERE SALES_CHANNEL = 'AY'");
                s.execute("DELETE FROM TBORDER_ACTION_IMPL WHERE ORDER_UNIT_ID IN ('AC-OA-11', 'AC-OA-12', 'AC-OA-13', 'AC-OA-14')");
            }
            // Deletes requests whose input is one of the inserted ids, alone or followed by comma
            // fields; both ORD-AC-11 and AC-OA-12,, match.
            for (FutureRequest r : Store.<FutureRequest>all(FutureRequest.class))
                if (String.valueOf(r.getOperationInput()).matches("(ORD-AC-1[12]|AC-OA-1[1-4])(,.*)?")) mellano.epi.host.Instances.delete(r);
        }
    }
}
