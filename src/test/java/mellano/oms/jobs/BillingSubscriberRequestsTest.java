/*
 * Runs the billing system's renew and move request-preparation jobs on their example XML,
 * serialises the first returned element with XStream, and checks substrings of that XML. Class
 * setup runs the example SQL script and reloads the dynamic attribute definitions. Class teardown
 * deletes the group, value and definition rows and reloads again, so the in-memory definitions
 * match the table for later classes. The move test clears the session's CreditCheckInfo entry
 * before the first run, before the second run, and in a finally block, so each case starts from an
 * empty entry.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.infra.IlSession;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The billing system's renew and move requests of a subscriber carry the project's general info. */
public class BillingSubscriberRequestsTest {

    /**
     * Each job name also names its example files, as examples/<job>.xml and examples/<job>.sql.
     */
    private static final String REESTABLISH = "ABPServicesAffiliate.prepareHLFServicesReestablishSubscriberInputInfo";
    private static final String MOVE = "ABPServicesAffiliate.prepareHLFServicesMoveSubscriberInputInfo";

    @BeforeClass
    public static void rows() throws Exception {
        sql("RUNSCRIPT FROM 'examples/" + REESTABLISH + ".sql'");
        // The reload comes after the script so that the definitions held in memory include the
        // rows the script just wrote.
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    @AfterClass
    public static void noRows() throws Exception {
        sql("DELETE FROM TBOA_GROUPS WHERE GROUP_NAME = 'Reestablish' AND ACTION_TYPE = 'RE'");
        sql("DELETE FROM TBDYNORDER_ATR_VAL WHERE ORDER_UNIT_ID = 'OA-ABPR-1'");
        sql("DELETE FROM TBDYNORDER_ATR_DEF WHERE ATR_NAME = 'CREDIT_SCORE_REF'");
        // This reload makes the cached definitions drop the CREDIT_SCORE_REF definition deleted
        // above.
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    private static void sql(String statement) throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute(statement);
        }
    }

    /**
     * Passing "" for both from and to leaves the input unchanged, since String.replace with an
     * empty target and an empty replacement inserts nothing.
     */
    private static String run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))).replace(from, to);
        // The job returns an Object[], and only element 0 is serialised for the checks.
        return Launcher.xstream().toXML(((Object[]) Launcher.run(job, input))[0]);
    }

    @Test
    public void aReestablishedPostpaidLineIsRenewedWithItsCreditScoreReference() throws Exception {
        String renew = run(REESTABLISH, "", "");
        assertTrue(renew, renew.contains("<l7SamKey class=\"string\">SAM-ABP-85</l7SamKey>") && renew.contains("<l7CreditScore>684.0</l7CreditScore>")
                && renew.contains("<l7SubscriberSubType class=\"byte\">65</l7SubscriberSubType>") && renew.contains("<l7SubRCAmount>14.75</l7SubRCAmount>"));
        // Raising the actual price from 10.5 to 12.5 raises the RC amount from 14.75 to 16.75. In
        // both cases the amount is the price plus 4.25.
        renew = run(REESTABLISH, "<actualPriceVal>10.5</actualPriceVal>", "<actualPriceVal>12.5</actualPriceVal>");
        assertTrue(renew, renew.contains("<l7SubRCAmount>16.75</l7SubRCAmount>"));
        // Switching the type from PP to PR keeps the SAM key but drops both the credit score and
        // the RC amount.
        renew = run(REESTABLISH, "<string>PP</string>", "<string>PR</string>");
        assertTrue(renew, renew.contains("SAM-ABP-85") && !renew.contains("<l7CreditScore>") && !renew.contains("<l7SubRCAmount>"));
        // Without the external id the credit score is gone, while the RC amount is unchanged.
        renew = run(REESTABLISH, "<externalId>EXT-ABPR-1</externalId>", "");
        assertTrue(renew, !renew.contains("<l7CreditScore>") && renew.contains("<l7SubRCAmount>14.75</l7SubRCAmount>"));
    }

    @Test
    public void aLineReceivedByItsNewOwnerThroughTheIvrIsMovedWithTheOwnersCreditScore() throws Exception {
        IlSession.getSession().putData(CreditCheckInfo.class.getName(), null);
        try {
            String move = run(MOVE, "", "");
            assertTrue(move, move.contains("<l7SamKey class=\"string\">SAM-ABP-91</l7SamKey>") && move.contains("<l7CreditScore>655.0</l7CreditScore>")
                    && move.contains("<l7SubscriberSubType class=\"byte\">80</l7SubscriberSubType>") && move.contains("<l7SubRCAmount>29.9</l7SubRCAmount>"));
            // The entry is cleared again so that the second run starts from the same empty session
            // entry as the first.
            IlSession.getSession().putData(CreditCheckInfo.class.getName(), null);
            move = run(MOVE, "<creditScoreCodeX2>655</creditScoreCodeX2>", "");
            assertTrue(move, !move.contains("<l7CreditScore>") && move.contains("<l7SubRCAmount>29.9</l7SubRCAmount>"));
            // Changing IV to CC keeps the SAM key but drops the RC amount.
            move = run(MOVE, ">IV<", ">CC<");
            assertTrue(move, move.contains("SAM-ABP-91") && !move.contains("<l7SubRCAmount>"));
        } finally {
            IlSession.getSession().putData(CreditCheckInfo.class.getName(), null);
        }
    }
}
