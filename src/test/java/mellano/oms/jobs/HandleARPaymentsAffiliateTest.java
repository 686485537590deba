package mellano.oms.jobs;

import static org.junit.Assert.assertSame;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorCode;
import org.junit.Test;

/**
 * The workflow activity that waits for the AR payments of the order's immediate charges: with the sales channels it
 * skips configured, an order whose charges carry no indicator completes.
 */
public class HandleARPaymentsAffiliateTest {

    @Test
    public void orderWithoutChargeIndicatorCompletes() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/HandleARPaymentsAffiliate.sql'");
        }
        Object[] result = (Object[]) Launcher.run("HandleARPaymentsAffiliate",
                new String(Files.readAllBytes(Paths.get("examples/HandleARPaymentsAffiliate.xml"))));
        assertSame(ErrorCode.successCN, result[0]);
    }
}
