/*
 * Runs the three activation jobs on their example XML inputs through the launcher and checks the
 * result array and the last request that ExtOperationBase recorded. The class-level setup starts
 * the host, loads the configuration rows, re-reads the mapping and attribute definitions, then
 * registers GSM as a wireless line of business. The teardown removes that entry, forgets the rows
 * and deletes the item mapping rows. The tests share the recorded operations list, so sent() reads
 * its last entry and the failing test compares its size before and after the run.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Start;
import mellano.epi.host.Store;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.infra.ErrorCode;
import mellano.oms.phd.aamintegration.initializer.AAMMappingConfiguration;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The activation of an order action's product (rows of RequestActivationImpl.sql; the host of the tests started
 * before them, so the item mapping is read again as the initializer reads it, and its rows go afterwards): on its
 * service required date the provisioning combination of its services is checked and the activation request sent,
 * before it held until then. The affiliate's counts the ClaroUP renewals of a handset change first; the additional
 * one sends the cease of the previous version.
 */
public class RequestActivationJobsTest {
    /**
     * The configuration keys loaded before the tests and forgotten after them; the same array goes
     * to both calls, so the teardown removes exactly what the setup loaded.
     */
    static final String[] CONFIG = {"ServicetobeValidated", "WLSM_ServiceAndPlanType"};

    @BeforeClass
    public static void rows() throws Exception {
        // The host starts before any rows are loaded, so the two initializer calls below read the
        // mapping again with the script's rows present.
        Start.run();
        ConfigRows.load("examples/RequestActivationImpl.sql", CONFIG);
        AAMMappingConfiguration.getInstance().initialize();
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
        // the wireless lines of business the AMX initializer read at start (WLSM_ServiceAndPlanType = GSM:*)
        AmxInitializer.getInstance().getWirelessLobMap().put("GSM", Arrays.asList("*"));
    }

    /**
     * Undoes the setup in reverse: the GSM entry, the configuration rows, then the item rows the
     * script inserted.
     */
    @AfterClass
    public static void forget() throws Exception {
        // The initializer is reached through getInstance as a single instance, so without this
        // removal the GSM entry would stay for later tests in the same JVM.
        AmxInitializer.getInstance().getWirelessLobMap().remove("GSM");
        ConfigRows.forget(CONFIG);
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // The provisioning and item-to-service rows are keyed by item id; the property rows
            // that follow are keyed by the item-to-service ids (IS-...).
            s.execute("DELETE FROM TBITEM_PROVISIONABLE WHERE ITEM_ID IN ('IP-RA-LINE', 'IP-RA-AAMP')");
            s.execute("DELETE FROM TBITEM_TO_SERVICE WHERE ITEM_ID IN ('IP-RA-LINE', 'IP-RA-AAMP')");
            s.execute("DELETE FROM TBITEM_TO_PROPERTY WHERE ITEM_TO_SERV_ID IN ('IS-RA-LINE', 'IS-RA-AAMP')");
        }
    }

    /**
     * Reads examples/<job>.xml, applies the replacements as (from, to) pairs, runs the job and
     * casts its result to an array; an odd number of replacements throws on the missing "to".
     */
    private static Object[] run(String job, String... replacements) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        // String.replace is literal and replaces every occurrence; for example
        // ("<serviceType>AAMP</serviceType>", "<serviceType>VMAIL</serviceType>") turns every AAMP
        // service into VMAIL.
        for (int i = 0; i < replacements.length; i += 2) input = input.replace(replacements[i], replacements[i + 1]);
        return (Object[]) Launcher.run(job, input);
    }

    /** The activation request last sent, flat. */
    private static String sent() {
        // The list accumulates across tests, so the last entry is the request sent by the job that
        // just ran; it throws if nothing was ever sent.
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        // All whitespace is stripped, so the contains checks below can match adjacent elements
        // such as a propName directly followed by its propValue.
        return Launcher.xstream().toXML(invoked.get(invoked.size() - 1).operationInputs).replaceAll("\\s", "");
    }

    @Test
    public void theActivationSendsTheLinesServicesWithItsProvisioningParameters() throws Exception {
        Object[] result = run("RequestActivationImpl");
        // Success with complete=false and status=null: the request is sent and the step stays
        // open.
        assertEquals(Arrays.asList(ErrorCode.successCN, "complete=false", "status=null"), Arrays.asList(result));
        String sent = sent();
        assertTrue(sent, sent.contains("<orderId>OA-RA-1</orderId>") && sent.contains("<name>MOBILE_LINE</name>"));
        // The AAMP service carries AAM_PROFILE POSTPAGO, which comes from the mapping the setup
        // loaded.
        assertTrue(sent, sent.contains("<name>AAMP</name>") && sent.contains("<propName>AAM_PROFILE</propName><propValue>POSTPAGO</propValue>"));
        assertTrue(sent, sent.contains("<propName>BILLING_OFFER_ID</propName><propValue>5001</propValue>"));
    }

    @Test
    public void servicesWithoutProvisioningParametersFailBeforeAnyRequest() throws Exception {
        // Taken before the run, because the recorded list already holds requests from earlier
        // tests.
        int sentBefore = ExtOperationBase.invoked().size();
        // Swapping AAMP for VMAIL leaves a service with no provisioning parameters.
        Object[] result = run("RequestActivationImpl", "<serviceType>AAMP</serviceType>", "<serviceType>VMAIL</serviceType>");
        assertEquals(Arrays.asList(ErrorCode.errorCN, "complete=false", "status=null"), Arrays.asList(result));
        assertTrue(Launcher.messages().isEmpty());
        // An unchanged count shows that the error comes before any request is sent.
        assertEquals(sentBefore, ExtOperationBase.invoked().size());
    }

    @Test
    public void aClaroUpHandsetChangeCountsOneMoreRenewalAndWaitsForItsDate() throws Exception {
        Object[] result = run("RequestActivationAffiliate");
        // assertSame checks identity, so the job must return the ErrorCode.successCN constant
        // itself and not an equal copy.
        assertSame(ErrorCode.successCN, result[0]);
        // The renewal count is stored on the affiliate's AP item as the string "3".
        assertEquals("3", ((ApItem) Store.keyed(ApTechAffiliate.class, "CUP-RAA-1")).getAttribute("Count_Renewal"));
        // Exactly one FutureRequest is held for the step, so the activation waits for its date
        // rather than being sent.
        assertEquals(1, Store.where(FutureRequest.class, "STEP-RAA-1", "getOperationInput").size());
    }

    @Test
    public void theAdditionalActivationSendsTheCeaseOfThePreviousVersion() throws Exception {
        Object[] result = run("RequestActivationAdditional");
        assertEquals(Arrays.asList(ErrorCode.successCN, "complete=false", "status=null"), Arrays.asList(result));
        String sent = sent();
        // The cease (subType CE) is sent for customer 880300.
        assertTrue(sent, sent.contains("<subType>CE</subType>") && sent.contains("<customerId>880300</customerId>"));
        // The previous version's MOBILE_LINE is marked REMOVED and AAMP ADDED, each change element
        // directly preceding its service name.
        assertTrue(sent, sent.contains("<value>REMOVED</value></change><name>MOBILE_LINE</name>") && sent.contains("<value>ADDED</value></change><name>AAMP</name>"));
        assertTrue(sent, sent.contains("<propName>AAM_PROFILE</propName><propValue>POSTPAGO</propValue>"));
        // Billing offer 4001 here, against 5001 in the plain activation.
        assertTrue(sent, sent.contains("<propName>BILLING_OFFER_ID</propName><propValue>4001</propValue>"));
    }
}
