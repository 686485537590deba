package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderUnit;
import org.junit.Test;

/**
 * The automatic activity that closes an order action: rules, item assignment, the product's primary identifier from its
 * MSISDN; a prepaid activation needs the prepaid kit record of its order action.
 */
public class CloseOrderActionAffiliateTest {

    private static Object[] run(String actionType) throws Exception {
        return (Object[]) Launcher.run("CloseOrderActionAffiliate", new String(Files.readAllBytes(Paths.get("examples/CloseOrderActionAffiliate.xml")))
                .replace("<orderTypeName>PR<", "<orderTypeName>" + actionType + "<").replace("COA-", "COA" + actionType + "-"));
    }

    @Test
    public void theOrderActionClosesAndItsProductIsIdentifiedByItsMsisdn() throws Exception {
        Object[] result = run("PR");
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), Arrays.asList(result).subList(1, 3));
        assertEquals("3007002100", OmOrderUnit.getOrderActionByUnitId("OA-COAPR-1").getAPITEM_RELVal().getprimaryIdentifierVal());
    }

    @Test
    public void aPrepaidActivationWithoutItsKitRecordDoesNotClose() throws Exception {
        Object[] result = run("PA");
        assertSame(ErrorCode.errorCN, result[0]);
        assertEquals("complete=false", result[1]);
    }
}
