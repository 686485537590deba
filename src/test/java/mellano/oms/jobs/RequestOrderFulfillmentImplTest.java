package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.infra.ErrorCode;
import mellano.oms.bpaproxy.FutureRequest;
import org.junit.Test;

/**
 * The fulfillment request of an order action: held until its service required date (its step relaunched then), else
 * sent at once; either way the step stays open, waiting. The affiliate's drops a product diff that changes only the PC
 * component: with nothing left to request the step completes.
 */
public class RequestOrderFulfillmentImplTest {

    private static int relaunches(String step, String requiredDate) throws Exception {
        Object[] result = (Object[]) Launcher.run("RequestOrderFulfillmentImpl", new String(Files.readAllBytes(Paths.get("examples/RequestOrderFulfillmentImpl.xml")))
                .replace("STEP-ROF-1", step).replace("2040-03-01", requiredDate));
        assertSame(ErrorCode.successCN, result[0]);
        assertEquals("complete=false", result[1]);
        return Store.where(FutureRequest.class, step, "getOperationInput").size();
    }

    @Test
    public void aFutureServiceDateHoldsTheRequestUntilThen() throws Exception {
        assertEquals(1, relaunches("STEP-ROF-1", "2040-03-01"));
    }

    @Test
    public void aPastServiceDateSendsTheRequestNow() throws Exception {
        assertEquals(0, relaunches("STEP-ROF-2", "2020-03-01"));
    }

    private static Object[] affiliate(String input) throws Exception {
        return (Object[]) Launcher.run("RequestOrderFulfillmentAffiliate", input);
    }

    @Test
    public void aChangeOfThePcComponentOnlyRequestsNothing() throws Exception {
        Object[] result = affiliate(new String(Files.readAllBytes(Paths.get("examples/RequestOrderFulfillmentAffiliate.xml"))));
        assertSame(ErrorCode.successCN, result[0]);
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), Arrays.asList(result[1], result[2]));
    }

    @Test
    public void anotherComponentChangedTooIsRequested() throws Exception {
        Object[] result = affiliate(new String(Files.readAllBytes(Paths.get("examples/RequestOrderFulfillmentAffiliate.xml")))
                .replaceFirst("<string>300</string>", "<string>600</string>"));
        assertSame(ErrorCode.successCN, result[0]);
        assertEquals("complete=false", result[1]);
    }
}
