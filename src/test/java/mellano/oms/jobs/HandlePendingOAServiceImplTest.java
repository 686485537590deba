package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.services.orderaction.HandlePendingOAOutput;
import org.junit.Test;

/** The inner service that walks a product's versions back to the last assigned one and returns their pending order actions. */
public class HandlePendingOAServiceImplTest {

    private static String example() throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/HandlePendingOAServiceImpl.xml")));
    }

    @Test
    public void returnsThePendingOrderActionsOfTheVersionsAfterTheAssignedOne() throws Exception {
        HandlePendingOAOutput out = (HandlePendingOAOutput) Launcher.run("HandlePendingOAServiceImpl", example());
        List<String> ids = new ArrayList<>();
        for (Object oa : out.getPendingOAsToBeHandled()) ids.add(((OmOrderAction) oa).getOrderUnitIdVal());
        // OA-4 is the current one, OA-2 is not active, OA-0 is on the assigned version where the walk stops
        assertEquals(List.of("OA-3", "OA-1"), ids);
        assertEquals(false, out.isToRejectRequest());
    }

    @Test
    public void anInputWithoutTheCurrentDueDateGivesNoOutput() throws Exception {
        String input = example().replaceAll("<mCurrentOaDueDate>.*</mCurrentOaDueDate>", "");
        assertNull(Launcher.run("HandlePendingOAServiceImpl", input));
        assertEquals(true, Launcher.messages().stream().anyMatch(m -> m.toString().matches("message 461\\b.*")));
    }
}
