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
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.Test;

/**
 * The hold activity of a provide whose number has an assigned product: that product's cease is ordered (reason CEMIG)
 * with the provide's order, order action and step, the provide records it and its step fails and stays open; a cease
 * completes, and a provide whose number has nothing assigned has nothing to cease.
 */
public class HandleProvideAndCeaseOAsActivityTest {

    private static List<Object> run(String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/HandleProvideAndCeaseOAsActivity.xml")));
        return Arrays.asList((Object[]) Launcher.run("HandleProvideAndCeaseOAsActivity", input.replace(from, to))).subList(1, 3);
    }

    private static List<OmOrderActionImpl> ceases() {
        List<OmOrderActionImpl> ceases = new ArrayList<>();
        for (OmOrderAction oa : Store.<OmOrderAction>all(OmOrderAction.class))
            if (oa.getAPITEM_RELVal() != null && "AP-HPC-2".equals(oa.getAPITEM_RELVal().getAPIdVal())) ceases.add((OmOrderActionImpl) oa);
        return ceases;
    }

    @Test
    public void aProvideOrdersTheCeaseOfTheProductOfItsNumber() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/HandleProvideAndCeaseOAsActivity.sql'");
        }
        DynOrderingAtrsServices.getInstance().loadDynAtrDef(); // the host loads the definitions at its start
        assertEquals(Arrays.asList("complete=false", "status=ActivityCompletionStatusTP.Failure"), run("", ""));
        OmOrderActionImpl cease = ceases().get(0);
        assertEquals("CE CEMIG", cease.getOrderTypeNameVal().getCode() + " " + cease.getReasonIdVal());
        assertEquals("OA-HPC-1__ORD-HPC-1__STEP-HPC-1", cease.getDynAtrByName(OmDYNAtrNameAffiliateTP.PROVIDE_PART_OF_IVR_MIGRATION).getDynAtrValAsString());
        OmOrderActionImpl provide = (OmOrderActionImpl) OmOrderAction.findOrderActionByID("OA-HPC-1");
        assertEquals(cease.getOrderUnitIdVal(), provide.getDynAtrByName(OmDYNAtrNameAffiliateTP.CEASE_PART_OF_IVR_MIGRATION).getDynAtrValAsString());
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), run("<serviceIdVal>56922223333<", "<serviceIdVal>56922200000<"));
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), run("<orderTypeName>PR<", "<orderTypeName>CE<"));
        assertEquals(Arrays.asList("complete=false", "status=null"), run("<orderTypeName>PR<", "<orderTypeName>CH<"));
        assertEquals(1, ceases().size());
    }
}
