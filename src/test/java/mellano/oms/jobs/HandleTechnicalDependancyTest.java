package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnit;
import org.junit.Test;

/** An order action's technical dependants are amended when it is committed (issue 20). */
public class HandleTechnicalDependancyTest {

    static Object[] run(String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/HandleTechnicalDependancy.xml")));
        return (Object[]) Launcher.run("HandleTechnicalDependancy", input.replace(from, to));
    }

    static OmOrderAction dependant() {
        return OmOrderUnit.getOrderActionByUnitId("OA-HTD-2");
    }

    @Test
    public void aDependantBeforeItsPointOfNoReturnIsAmendedAndOnePastItIsLeft() throws Exception {
        Object[] out = run("", "");
        assertEquals("status=ActivityCompletionStatusTP.Success", out[2]);
        assertEquals(BooleanValTP.TRUE, dependant().isAmend());
        out = run("<cancelAllowedVal>IM<", "<cancelAllowedVal>NA<");
        assertEquals("status=ActivityCompletionStatusTP.Success", out[2]);
        assertNull(dependant().isAmend());
    }

    @Test
    public void aDependantAlreadyDoneCannotBeAmendedAndTheActivityStaysOpen() throws Exception {
        Object[] out = run("<orderActionStatusVal>IN<", "<orderActionStatusVal>DO<");
        assertEquals("complete=false", out[1]);
        assertEquals("status=ActivityCompletionStatusTP.Failure", out[2]);
    }
}
