package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorCode;
import mellano.oms.mass.MassResult;
import org.junit.Test;

/**
 * The checks of a change of ownership, from the start: a mass change of ownership needs a stored target customer and
 * contact; the offers may change owner unless a product has a pending order action.
 */
public class ChangeOwnershipChecksTest {

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void theMassRequestNeedsAStoredTargetContact() throws Exception {
        String input = example("ChangeOwnershipMassPreProcessor");
        Object[] out = (Object[]) Launcher.run("ChangeOwnershipMassPreProcessor", input);
        assertTrue(((MassResult) out[0]).isStatus());
        out = (Object[]) Launcher.run("ChangeOwnershipMassPreProcessor", input.replace("<targetContactIDX1>CON-COW-2", "<targetContactIDX1>CON-COW-9"));
        assertEquals("message 3041 [CON-COW-9]", ((MassResult) out[0]).getRejectReason());
    }

    @Test
    public void aProductWithAPendingOrderActionMayNotChangeOwner() throws Exception {
        String input = example("ValidateOffersForChangeOwnershipImpl.executeImpl");
        assertEquals(ErrorCode.successCN, ((Object[]) Launcher.run("ValidateOffersForChangeOwnershipImpl.executeImpl", input))[0]);
        Object[] out = (Object[]) Launcher.run("ValidateOffersForChangeOwnershipImpl.executeImpl",
                input.replace("<aPIdVal>AP-VCO-3</aPIdVal></mellano", "<aPIdVal>AP-VCO-2</aPIdVal></mellano"));
        assertEquals(ErrorCode.errorCN, out[0]);
        assertTrue(String.valueOf(Launcher.messages()).contains("message 4005297"));
    }
}
