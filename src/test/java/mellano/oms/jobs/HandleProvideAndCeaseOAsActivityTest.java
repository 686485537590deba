package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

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
import org.junit.Test;

/**
 * The hold activity of a provide whose number has an assigned product: that product's cease is ordered (reason CEMIG);
 * a cease completes, and a provide whose number has nothing assigned has nothing to cease.
 */
public class HandleProvideAndCeaseOAsActivityTest {

    private static List<Object> run(String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/HandleProvideAndCeaseOAsActivity.xml")));
        return Arrays.asList((Object[]) Launcher.run("HandleProvideAndCeaseOAsActivity", input.replace(from, to))).subList(1, 3);
    }

    private static List<String> ceases() {
        List<String> ceases = new ArrayList<>();
        for (OmOrderAction oa : Store.<OmOrderAction>all(OmOrderAction.class))
            if (oa.getAPITEM_RELVal() != null && "AP-HPC-2".equals(oa.getAPITEM_RELVal().getAPIdVal()))
                ceases.add(oa.getOrderTypeNameVal().getCode() + " " + oa.getReasonIdVal());
        return ceases;
    }

    @Test
    public void aProvideOrdersTheCeaseOfTheProductOfItsNumber() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/HandleProvideAndCeaseOAsActivity.sql'");
        }
        assertEquals(Arrays.asList("complete=false", "status=null"), run("", ""));
        assertEquals(Arrays.asList("CE CEMIG"), ceases());
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), run("<serviceIdVal>56922223333<", "<serviceIdVal>56922200000<"));
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), run("<orderTypeName>PR<", "<orderTypeName>CE<"));
        assertEquals(Arrays.asList("complete=false", "status=null"), run("<orderTypeName>PR<", "<orderTypeName>CH<"));
        assertEquals(1, ceases().size());
    }
}
