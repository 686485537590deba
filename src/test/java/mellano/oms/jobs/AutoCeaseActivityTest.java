package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnit;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The workflow activity of a port-out that ceases the customer's other services at the address, as its order action's
 * dynamic attribute Cease_Service_Code asks (from TBDYNORDER_ATR_VAL); the products come from TBORDER_ACTION and
 * TBAP_ITEM with the technology of the product's catalog offer, and their cease order is made in the sales channel of
 * the port-out's order.
 */
public class AutoCeaseActivityTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/AutoCeaseActivity.sql'");
        }
        // The host loads the attribute definitions at its start, which may have come before these rows.
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    private static Object[] run(String orderAction) throws Exception {
        return (Object[]) Launcher.run("AutoCeaseActivity",
                new String(Files.readAllBytes(Paths.get("examples/AutoCeaseActivity.xml"))).replace("OA500", orderAction));
    }

    @Test
    public void theBroadbandAtTheAddressIsCeasedInTheOrdersChannelAndTheCeaseOrderRecorded() throws Exception {
        Object[] result = run("OA500");
        assertSame(ErrorCode.successCN, result[0]);
        assertEquals("complete=true", result[1]);
        OmOrderAction cease = null;
        for (OmOrderAction oa : Store.<OmOrderAction>all(OmOrderAction.class))
            if (oa.getAPITEM_RELVal() != null && "AP51".equals(oa.getAPITEM_RELVal().getAPIdVal())) cease = oa;
        assertEquals("CE", cease.getOrderTypeNameVal().getCode());
        assertEquals("CEAUTO", cease.getReasonIdVal());
        assertEquals("MS", cease.getorder().getSalesChannelVal());
        assertEquals(cease.getorder().getOrderUnitIdVal(), ((OmOrderActionImpl) OmOrderUnit.getOrderActionByUnitId("OA500"))
                .getDynAtrByName(OmDYNAtrNameAffiliateTP.AUTO_CEASED_ORDERID).getDynAtrValAsString());
    }

    @Test
    public void noCeaseAskedCompletes() throws Exception {
        Object[] result = run("OA501");
        assertSame(ErrorCode.successCN, result[0]);
        assertEquals("status=ActivityCompletionStatusTP.Success", result[2]);
    }
}
