/*
 * Runs two billing preparation jobs through the launcher on stored example inputs and checks their
 * dates against a clock reading taken just before each run. A future date must come out within the
 * 70 seconds before that reading, and a past date must come out unchanged.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import mellano.bl3g.datatypes.CROfferInfo;
import mellano.bl3g.datatypes.QHeaderInfo;
import mellano.epi.host.Launcher;
import org.junit.Test;

/**
 * The billing offers of the price plans: an offer starting in the future is sent as starting now; so is the
 * charge request's header issued on a future billing date.
 */
public class ABPServicesAffiliateOfferDatesTest {

    @Test
    public void aFutureOfferStartsJustBeforeNowAndAPastOneKeepsItsDate() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/ABPServicesAffiliate.prepareCROfferInfo.xml")));
        long before = System.currentTimeMillis();
        // The job returns an array whose first item is the offer array.
        CROfferInfo[] offers = (CROfferInfo[]) ((Object[]) Launcher.run("ABPServicesAffiliate.prepareCROfferInfo", input))[0];
        assertEquals(2, offers.length);
        Date moved = offers[0].getOfferEffectiveDate();
        // With before = T, the moved date must fall in T-70000 < date < T, that is, up to 70
        // seconds before the run began.
        assertTrue(moved.toString(), moved.getTime() < before && moved.getTime() > before - 70_000);
        // The past date is parsed with the same XStream date format as the input, so equality
        // means it was kept unchanged.
        assertEquals(Launcher.xstream().fromXML("<date>2024-01-15 00:00:00.0 UTC</date>"), offers[1].getOfferEffectiveDate());
    }

    @Test
    public void aHeaderIssuedOnAFutureBillingDateIsIssuedJustBeforeNow() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/ABPServicesAffiliate.prepareQHeaderInfo.xml")));
        long before = System.currentTimeMillis();
        Date issued = ((QHeaderInfo) ((Object[]) Launcher.run("ABPServicesAffiliate.prepareQHeaderInfo", input))[0]).getIssueDate();
        assertTrue(issued.toString(), issued.getTime() < before && issued.getTime() > before - 70_000);
        // Swapping the far-future billing date for a past one flips the case: the header must then
        // keep that past date exactly.
        input = input.replace("2099-03-01 00:00:00.0 UTC", "2024-05-01 00:00:00.0 UTC");
        issued = ((QHeaderInfo) ((Object[]) Launcher.run("ABPServicesAffiliate.prepareQHeaderInfo", input))[0]).getIssueDate();
        assertEquals(Launcher.xstream().fromXML("<date>2024-05-01 00:00:00.0 UTC</date>"), issued);
    }
}
