/*
 * Loads the movements, runs the retry task on its example input, and collects the CPE
 * notifications it sent. Exactly one is expected, for the movement that failed longer ago than the
 * lag.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.aif.consumer.CPENotificationBase;
import mellano.oms.cust.equipment.RetryNRISNotification;
import org.junit.Test;

/** The NRIS retry task: the movements whose notification failed longer ago than the allowed lag (named query) are sent again. */
public class RetryNRISNotificationTest {

    @Test
    public void onlyTheMovementsFailedLongerAgoThanTheLagAreResent() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/RetryNRISNotification.sql'");
        }
        // The recorded operations list spans every test, so only the entries added after this
        // index belong to this run.
        int before = ExtOperationBase.invoked().size();
        Launcher.run("RetryNRISNotification", new String(Files.readAllBytes(Paths.get("examples/RetryNRISNotification.xml"))));
        List<String> sent = new ArrayList<>();
        // Other operation types the task may invoke are skipped; only CPE notifications are
        // counted.
        for (ExtOperationBase<?, ?> op : ExtOperationBase.invoked().subList(before, ExtOperationBase.invoked().size()))
            if (op instanceof CPENotificationBase) sent.add(Launcher.xstream().toXML(op.operationInputs));
        // The message lists what was sent, so a failure shows any extra notifications.
        assertEquals(sent.toString(), 1, sent.size());
        // The one notification carries serial SN-RNR-1 and STBAPRRTE.
        assertEquals(sent.get(0), true, sent.get(0).contains("SN-RNR-1") && sent.get(0).contains("STBAPRRTE"));
        // The lag is a static field and keeps its value for later tests in the same JVM, so it is
        // set back to 0.
        RetryNRISNotification.allowedTimeLagInterval = 0;
    }
}
