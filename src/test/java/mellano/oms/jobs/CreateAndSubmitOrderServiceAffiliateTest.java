package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.aif.consumer.UpdatePrepaidBalanceConsumer;
import mellano.oms.cust.aif.consumer.UpdatePrepaidBalanceRequest;
import org.junit.AfterClass;
import org.junit.Test;

/**
 * The create-and-submit order service of the IVR, from the start: a customer to be charged (by the indicator or by
 * replacements past the free ones) gets the product quoted and the configured billing offers' charges taken from the
 * prepaid balance; the order is submitted when the balance system (its answer given with the input) takes them.
 */
public class CreateAndSubmitOrderServiceAffiliateTest {
    static final String[] CONFIG = {"NumberOfFreeReplaceAllowed", "ValidReplaceOfferChargesForUpdatePrepaidAPI"};

    @AfterClass
    public static void forget() throws Exception {
        ConfigRows.forget(CONFIG);
    }

    /** The prepaid balance requests sent so far. */
    private static List<UpdatePrepaidBalanceRequest> sent() {
        List<UpdatePrepaidBalanceRequest> all = new ArrayList<>();
        for (ExtOperationBase<?, ?> op : ExtOperationBase.invoked())
            if (op instanceof UpdatePrepaidBalanceConsumer) all.add(((UpdatePrepaidBalanceConsumer) op).getMInput());
        return all;
    }

    @Test
    public void theReplaceFeeIsChargedWhenTheCustomerIsToBeCharged() throws Exception {
        ConfigRows.load("examples/CreateAndSubmitOrderServiceAffiliate.sql", CONFIG);
        String input = new String(Files.readAllBytes(Paths.get("examples/CreateAndSubmitOrderServiceAffiliate.xml")));
        int before = sent().size();
        String out = Launcher.xstream().toXML(Launcher.run("CreateAndSubmitOrderServiceAffiliate", input)).replaceAll("\\s", "");
        assertTrue(out, out.contains("<orderHeader><orderID><orderID>"));
        assertEquals(before + 1, sent().size());
        UpdatePrepaidBalanceRequest request = sent().get(before);
        assertEquals("3005550101", request.getSubscriptionId());
        assertEquals(125.5, request.getChargeAmount(), 0.001);

        // not to be charged and no replacement yet: nothing is taken
        String free = input.replace("<string>true</string>", "<string>false</string>");
        Launcher.run("CreateAndSubmitOrderServiceAffiliate", free);
        assertEquals(before + 1, sent().size());
        // two replacements onto the offer already: the third one is charged
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            for (String oa : new String[] {"OA-CSO-7", "OA-CSO-8"}) {
                s.execute("INSERT INTO TBAP_ITEM (AP_ID, MAIN_ITEM_ID, SERVICE_ID, STATE, STATUS, OFFER_DEF_ID, ORDER_ACTION_ID,"
                        + " REPLACED_OFFER_AP_ID) VALUES ('AP-CSO-7', 'AP-CSO-7', '3005550101', 'AS', 'AC', 'OFFER-CSO-1', '" + oa + "', 'AP-CSO-6')");
                s.execute("INSERT INTO TBORDER_ACTION (ORDER_UNIT_ID) VALUES ('" + oa + "')");
            }
        }
        Launcher.run("CreateAndSubmitOrderServiceAffiliate", free);
        assertEquals(before + 2, sent().size());

        // no subscription id: the balance update is refused before it is sent
        Launcher.run("CreateAndSubmitOrderServiceAffiliate", input.replace("<serviceIdVal>3005550101</serviceIdVal>", ""));
        assertEquals(before + 2, sent().size());
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 2000014"));
    }
}
