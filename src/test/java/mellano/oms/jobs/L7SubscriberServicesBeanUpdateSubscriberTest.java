package mellano.oms.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The billing simulator's update-subscriber: some of the offers to add come back closed and reopened under a new instance id. */
public class L7SubscriberServicesBeanUpdateSubscriberTest {

    private static String run(String input) throws Exception {
        return Launcher.xstream().toXML(Launcher.run("l7SubscriberServicesBean.l7UpdateSubscriber", input));
    }

    @Test
    public void reopenedOffersAreAmongTheOffersToAddAndNoneWithoutOffers() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/l7SubscriberServicesBean.l7UpdateSubscriber.xml")));
        String out = run(input);
        Matcher old = Pattern.compile("<oldOfferInstanceId>(\\d+)</oldOfferInstanceId>").matcher(out);
        int reopened = 0;
        while (old.find()) {
            int id = Integer.parseInt(old.group(1));
            assertTrue(out, id >= 7101 && id <= 7116);
            reopened++;
        }
        assertTrue(out, reopened > 0 && out.contains("ClosedAndReopenedOfferInfoExt"));
        out = run(input.replaceAll("(?s)<offersToAdd>.*</offersToAdd>", ""));
        assertFalse(out, out.contains("oldOfferInstanceId"));
    }
}
