package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.oem.OmOrderUnit;
import org.junit.Test;

/**
 * Activities that hold until a date, from the start: while the date is ahead their step's reactivation (REACT) is
 * registered for it and they stay open; once it has passed they do their work.
 */
public class HoldActivitiesTest {

    private static List<Object> run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        return Arrays.asList((Object[]) Launcher.run(job, input.replace(from, to))).subList(1, 3);
    }

    private static FutureRequest reactivation(String step) {
        for (FutureRequest request : Store.<FutureRequest>all(FutureRequest.class))
            if ("REACT".equals(request.getOperationCode()) && step.equals(request.getOperationInput())) return request;
        return null;
    }

    @Test
    public void aMassPropagationBeforeItsStartHoldsThenRegistersOneRequestACustomer() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/MassPropagation.sql'");
        }
        // the MASS requests as the host logs them when it keeps them: each input is its own request id and its customer's population lines
        String mass = SessionJobsTest.printedBy(
                () -> { assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), run("MassPropagation", "", "")); return null; });
        assertTrue(mass, mass.matches("(?s).*AutoLaunch: request (\\d+) registered: MASS \\1;501;502, .*") && mass.matches("(?s).*AutoLaunch: request (\\d+) registered: MASS \\1;503, .*"));
        assertEquals(Arrays.asList("complete=false", "status=null"), run("MassPropagation", "2024-05-01 08", "2099-05-01 08"));
        assertTrue(reactivation("STEP-MP-1") != null && String.valueOf(Launcher.messages()).contains("message 2000042 [MassPropagation, STEP-MP-1"));
    }

    @Test
    public void anEquipmentReturnWaitsForItsAllowedReturnDateThenTheEquipmentIsUnreturned() throws Exception {
        assertEquals(Arrays.asList("complete=false", "status=null"), run("ConfirmEquipmentReturn", "", ""));
        assertEquals(4086460800000L, reactivation("STEP-CER-1").getStartDate().getTime()); // 2099-06-30, the allowed return date
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), run("ConfirmEquipmentReturn", "2099-06-30", "2024-06-30"));
        ApItem equipment = (ApItem) OmOrderUnit.getOrderActionByUnitId("OA-CER-1").getAPITEM_RELVal().getSubItems().get(0);
        assertEquals("U", equipment.getAttribute("Equipment_Status"));
    }
}
