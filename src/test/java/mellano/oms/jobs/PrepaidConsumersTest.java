/*
 * Runs four prepaid-platform consumers through Launcher, each from examples/<job>.xml. Each test
 * reads the request the consumer placed in operationInputs and the answer the run gave it. The
 * prepaid-information test first replaces the affiliate configuration rows in the database,
 * removes the cached ConfigItem entities of those names, and then runs the consumer. Only that
 * test touches shared configuration.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import com.amx.air.getprepaidinfo.GetPrepaidInfoServiceInterfaceGetPrepaidInfoInputs;
import com.amx.air.updateprepaidbalance.UpdatePrepaidBalanceServiceInterfaceUpdatePrepaidBalanceInputs;
import com.amx.informationmanagement.queryhlr.QueryHlrServiceInterfaceQueryHlrInputs;
import com.amx.prepaidintegration.purchaseallowance.PurchaseAllowanceServiceInterfacePurchaseAllowanceInputs;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Instances;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.cust.osact.foundation.mapping.ConfigItem;
import mellano.oms.affiliate.aif.consumer.PurchaseAllowanceConsumer;
import mellano.oms.affiliate.aif.consumer.QueryHlrRequest;
import mellano.oms.affiliate.aif.consumer.QueryHlrServiceConsumer;
import mellano.oms.cust.aif.consumer.PrepaidInfoConsumer;
import mellano.oms.cust.aif.consumer.PrepaidInfoRequest;
import mellano.oms.cust.aif.consumer.PurchaseAllowanceRequest;
import mellano.oms.cust.aif.consumer.UpdatePrepaidBalanceConsumer;
import mellano.oms.cust.aif.consumer.UpdatePrepaidBalanceRequest;
import org.junit.Test;

/**
 * The AIF consumers of the prepaid platform (balance, information, allowances, HLR), from the start: each sends the
 * request it was given in its operation inputs, and the answer the run gives for the operation reaches the consumer.
 */
public class PrepaidConsumersTest {

    @SuppressWarnings("unchecked")
    private static <T> T run(String job) throws Exception {
        return (T) Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))));
    }

    @Test
    public void prepaidInfoAsksForTheSubscriptionOfTheConfiguredAffiliate() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Deleting both names before the script runs leaves only the script's rows. The
            // consumer then reads CLARO-CL and CL-MOVIL, not values another class stored under the
            // same names.
            s.execute("DELETE FROM X_TBCONFIG_ITEMS WHERE PARAMETER_NAME IN ('Affiliate_Name', 'Affiliate_Country_Market')");
            s.execute("RUNSCRIPT FROM 'examples/PrepaidInfoConsumer.sql'");
        }
        // Another job may have read the other rows of these names: those entities go with their rows.
        for (String name : new String[] {"Affiliate_Name", "Affiliate_Country_Market"})
            for (Object item : Store.where(ConfigItem.class, name, "getObjName")) Instances.delete(item);
        // The consumer runs only after both the rows and the cached entities are replaced, so it
        // picks up the new affiliate and market.
        PrepaidInfoConsumer consumer = run("PrepaidInfoConsumer");
        PrepaidInfoRequest sent = (PrepaidInfoRequest) consumer.operationInputs.getMInput();
        assertEquals("3001234567", sent.getSubscriptionID());
        assertEquals("CLARO-CL", sent.getAffiliateID());
        assertEquals("CL-MOVIL", sent.getMarket());
        // A delta of 0 demands an exact match of the double 2500.0.
        assertEquals(2500.0, consumer.getMOutput().getPrepaidBalance(), 0);
    }

    @Test
    public void updatePrepaidBalanceSendsTheCharge() throws Exception {
        UpdatePrepaidBalanceConsumer consumer = run("UpdatePrepaidBalanceConsumer");
        UpdatePrepaidBalanceRequest sent = (UpdatePrepaidBalanceRequest) consumer.operationInputs.getMInput();
        assertEquals("3005550101", sent.getSubscriptionId());
        // The charge amount is compared as a double with delta 0, so 125.5 must arrive unrounded.
        assertEquals(125.5, sent.getChargeAmount(), 0);
        assertEquals("0", consumer.getMOutput().getStatus());
    }

    @Test
    public void purchaseAllowanceSendsTheAllowance() throws Exception {
        PurchaseAllowanceConsumer consumer = run("PurchaseAllowanceConsumer");
        // This consumer keeps its request under getRequest and its answer under getResponse,
        // unlike the others, which use mInput and mOutput.
        PurchaseAllowanceRequest sent = (PurchaseAllowanceRequest) consumer.operationInputs.getRequest();
        assertEquals("3004440101", sent.getSubscription());
        assertEquals("BOLSA-1GB", sent.getAllowance().getId());
        assertEquals("OK", consumer.getResponse().getStatus());
    }

    @Test
    public void queryHlrAsksTheHlrOfTheSubscription() throws Exception {
        QueryHlrServiceConsumer consumer = run("QueryHlrServiceConsumer");
        QueryHlrRequest sent = (QueryHlrRequest) consumer.operationInputs.getMInput();
        assertEquals("3007770101", sent.getSubscriptionID());
        assertEquals("HLR-2", sent.getHLRID());
        // The HLR attribute value comes from the answer's element object.
        assertEquals("730010000000101", consumer.getmOutput().getElementObject().getHlrAttributeValue());
    }
}
