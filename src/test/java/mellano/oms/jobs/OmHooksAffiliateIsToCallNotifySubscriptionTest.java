package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The order hook that decides whether the subscription is notified, from the start, by order type and the offer's plan type. */
public class OmHooksAffiliateIsToCallNotifySubscriptionTest {

    private static Object notify(String orderType, String planType) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/OmHooksAffiliate.isToCallNotifySubscription.xml")));
        return Launcher.run("OmHooksAffiliate.isToCallNotifySubscription",
                input.replace("<orderTypeName>CM<", "<orderTypeName>" + orderType + "<").replace("<value>PR<", "<value>" + planType + "<"));
    }

    @Test
    public void aSubscriberIsNotifiedUnlessItIsAPostpaidOffersCm() throws Exception {
        assertEquals(true, notify("CM", "PR"));
        assertEquals(false, notify("CM", "PO"));
        assertEquals(true, notify("PR", "PO"));
    }
}
