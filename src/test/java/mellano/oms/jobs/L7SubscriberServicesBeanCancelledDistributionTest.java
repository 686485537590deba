package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.csm3g.datatypes.AgreementDistributionInfo;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/**
 * The billing simulator's distribution of a cancelled subscriber: a charge distribution for each of its price plans'
 * billing ids without event groups, an event distribution for each event group of the others.
 */
public class L7SubscriberServicesBeanCancelledDistributionTest {

    @Test
    public void eachBillingIdOfTheSubscriberIsDistributed() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/l7SubscriberServicesBean.getCancelledSubscriberDistribution.sql'");
        }
        String input = new String(Files.readAllBytes(Paths.get("examples/l7SubscriberServicesBean.getCancelledSubscriberDistribution.xml")));
        AgreementDistributionInfo distribution = (AgreementDistributionInfo) Launcher.run("l7SubscriberServicesBean.getCancelledSubscriberDistribution", input);
        assertEquals(1, distribution.getChargeDistributionDetailsInfoList().length);
        assertEquals(1, distribution.getEventDistributionDetailsInfoList().length);
        // The other subscriber's one price plan has an event group.
        distribution = (AgreementDistributionInfo) Launcher.run("l7SubscriberServicesBean.getCancelledSubscriberDistribution", input.replace("7301", "7302"));
        assertEquals(0, distribution.getChargeDistributionDetailsInfoList().length);
        assertEquals(1, distribution.getEventDistributionDetailsInfoList().length);
    }
}
