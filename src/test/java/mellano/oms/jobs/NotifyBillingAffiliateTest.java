/*
 * Seeds order data from an SQL script and runs the NotifyBillingAffiliate job, with one text
 * replacement applied to its example input each time. The resulting billing call is read from
 * BillingInterface's record of notifications. Each check first takes the size of that record, so
 * that only what the run itself added is inspected. The finally block deletes the Provide group
 * row even when a check fails.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.apcore.ApItem;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.BillingInterface;
import org.junit.Test;

/** The billing notification step of an order action: billing is told of the product and its price plans, a prepaid product skips it. */
public class NotifyBillingAffiliateTest {

    static Object[] run(String from, String to) throws Exception {
        String job = "NotifyBillingAffiliate";
        // Calling this with two empty strings leaves the input unchanged, because replacing an
        // empty target with an empty replacement yields the same text.
        return (Object[]) Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))).replace(from, to));
    }

    /** The last billing notification: its operation, order action and the price plans' AP ids. */
    static String lastNotified(int before) {
        List<Object[]> notified = BillingInterface.notified();
        // When no entry was added since before, the result is none rather than a repeat of an
        // older notification.
        if (notified.size() == before) return "none";
        Object[] last = notified.get(notified.size() - 1);
        StringBuilder plans = new StringBuilder();
        // AP ids are joined with no separator, so plans AP-1 and AP-2 would read AP-1AP-2.
        for (Object plan : (List<?>) last[5]) plans.append(((ApItem) plan).getAPIdVal());
        // Elements 0, 1 and 5 of the record are read as the operation name, the order action and
        // the price plan list.
        return last[0] + " " + ((OmOrderAction) last[1]).getOrderUnitIdVal() + " " + plans;
    }

    @Test
    public void aNewLineIsCreatedInBillingWithItsPricePlanAPrepaidOneIsNotNotified() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/NotifyBillingAffiliate.sql'");
        }
        try {
            int before = BillingInterface.notified().size();
            assertEquals("complete=true", run("", "")[1]);
            assertEquals("createSubscriber OA-NB-1 AP-NB-2", lastNotified(before));
            before = BillingInterface.notified().size();
            // Switching the plan type value from PO to PR still completes the step, but no
            // notification is added.
            assertEquals("complete=true", run("<value>PO</value>", "<value>PR</value>")[1]);
            assertEquals("none", lastNotified(before));
        } finally {
            try (Connection c = Db.connect(); Statement s = c.createStatement()) {
                s.execute("DELETE FROM TBOA_GROUPS WHERE GROUP_NAME = 'Provide'");
            }
        }
    }
}
