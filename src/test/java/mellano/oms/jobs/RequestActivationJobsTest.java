package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import mellano.epi.host.Launcher;
import mellano.epi.host.Start;
import mellano.epi.host.Store;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.infra.ErrorCode;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The activation of an order action's product: held until its service required date (its step relaunched then); on
 * that date the provisioning combination of its services is checked before any request. The affiliate's counts the
 * ClaroUP renewals of a handset change first.
 */
public class RequestActivationJobsTest {

    static final String[] CONFIG = {"ServicetobeValidated", "WLSM_ServiceAndPlanType"};

    @BeforeClass
    public static void rows() throws Exception {
        Start.run();
        ConfigRows.load("examples/RequestActivationImpl.sql", CONFIG);
    }

    @AfterClass
    public static void forget() throws Exception {
        ConfigRows.forget(CONFIG);
    }

    private static Object[] run(String job, String... replacements) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        for (int i = 0; i < replacements.length; i += 2) input = input.replace(replacements[i], replacements[i + 1]);
        return (Object[]) Launcher.run(job, input);
    }

    @Test
    public void aFutureServiceDateHoldsTheActivationUntilThen() throws Exception {
        Object[] result = run("RequestActivationImpl");
        assertSame(ErrorCode.successCN, result[0]);
        assertEquals("complete=false", result[1]);
        assertEquals(1, Store.where(FutureRequest.class, "STEP-RA-1", "getOperationInput").size());
    }

    @Test
    public void servicesWithoutProvisioningParametersFailBeforeAnyRequest() throws Exception {
        Object[] result = run("RequestActivationImpl", "STEP-RA-1", "STEP-RA-2", "2040-03-01", "2020-03-01",
                "<serviceType>AAMP</serviceType>", "<serviceType>VMAIL</serviceType>");
        assertEquals(Arrays.asList(ErrorCode.errorCN, "complete=false", "status=null"), Arrays.asList(result));
        assertTrue(Launcher.messages().isEmpty());
        assertEquals(0, Store.where(FutureRequest.class, "STEP-RA-2", "getOperationInput").size());
    }

    @Test
    public void aClaroUpHandsetChangeCountsOneMoreRenewal() throws Exception {
        Object[] result = run("RequestActivationAffiliate");
        assertSame(ErrorCode.successCN, result[0]);
        assertEquals("3", ((ApItem) Store.keyed(ApTechAffiliate.class, "CUP-RAA-1")).getAttribute("Count_Renewal"));
        assertEquals(1, Store.where(FutureRequest.class, "STEP-RAA-1", "getOperationInput").size());
    }
}
