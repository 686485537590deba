package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import com.mellano.cih.services.orderingactivities.lib.GetProposedResourcesOutput;
import com.mellano.cih.services.orderingactivities.lib.LogicalResource;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.oem.OmOrderAction;
import org.junit.BeforeClass;
import org.junit.Test;

/** The proposal of numbers, from the start: the resource system's available numbers are locked and proposed. */
public class ProposedResourcesTest {

    @BeforeClass
    public static void load() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("DELETE FROM X_TBCONFIG_ITEMS WHERE PARAMETER_NAME IN ('GenericPoolId', 'PoolIds', 'MigrationPrePostReasonCodes')");
            s.execute("RUNSCRIPT FROM 'examples/GetProposedResourcesServiceAffiliate.sql'");
        }
    }

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    private static List<String> proposed(String input) throws Exception {
        List<String> values = new ArrayList<>();
        for (LogicalResource each : ((GetProposedResourcesOutput) Launcher.run("GetProposedResourcesServiceAffiliate", input)).getResources())
            values.add(each.getResourceType() + " " + each.getResourceValue());
        return values;
    }

    @Test
    public void theAvailableNumbersAreProposedNoneWhenTheResourceSystemHasNone() throws Exception {
        String input = example("GetProposedResourcesServiceAffiliate");
        assertEquals(Arrays.asList("C 56944440001", "C 56944440002"), proposed(input));
        assertEquals(Arrays.asList(), proposed(input.replaceAll("(?s)<answers>.*</answers>", "")));
    }

    @Test
    public void aLineWithoutNumberGetsTheProposedOneAndALineWithANumberKeepsIt() throws Exception {
        String input = example("UpdateNewMsisdn");
        Object[] done = (Object[]) Launcher.run("UpdateNewMsisdn", input);
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), Arrays.asList(done).subList(1, 3));
        assertEquals("56955550001", Store.<OmOrderAction>first(OmOrderAction.class, "OA-UNM-1", "getOrderUnitIdVal").getAPITEM_RELVal().getAttribute("MSISDN"));
        Launcher.run("UpdateNewMsisdn", input.replace("0000000000", "56955559999"));
        assertEquals("56955559999", Store.<OmOrderAction>first(OmOrderAction.class, "OA-UNM-1", "getOrderUnitIdVal").getAPITEM_RELVal().getAttribute("MSISDN"));
    }
}
