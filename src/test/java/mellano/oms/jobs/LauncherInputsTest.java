package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.apcore.ApItem;
import org.junit.Test;

/**
 * Jobs whose input refers to stored entities by key and whose objects get their field initialisers.
 */
public class LauncherInputsTest {

    static Object run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        return Launcher.run(job, input.replace(from, to));
    }

    private static String equipmentStatus() {
        return Store.<ApItem>first(ApItem.class, "AP-CPD-EQ", "getAPIdVal").getAttribute("Equipment_Status");
    }

    @Test
    public void aDisconnectedSoldEquipmentIsDisconnectedARentedOneToBeReturnedAnUnknownOrderActionFails() throws Exception {
        String job = "CPEdisActivatedAlg";
        assertEquals(Boolean.TRUE, ((Object[]) run(job, "", ""))[0]);
        assertEquals("D", equipmentStatus());
        assertEquals("4.2.9", Store.<ApItem>first(ApItem.class, "AP-CPD-EQ", "getAPIdVal").getAttribute("Firmware_Version"));
        run(job, "<string>Acquisition_Type</string><string>SA<", "<string>Acquisition_Type</string><string>RE<");
        assertEquals("X", equipmentStatus());
        assertEquals(Boolean.FALSE, ((Object[]) run(job, "<key>CPD-REF-1</key>", "<key>CPD-REF-0</key>"))[0]);
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("Can not find order action by reference number CPD-REF-0"));
    }

    @Test
    public void aRetriggeredAutoCeaseRunsInItsOrdersChannelMakesTheCeaseAndCompletesItsStep() throws Exception {
        try (java.sql.Connection c = mellano.epi.host.Db.connect(); java.sql.Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/AutoCeaseActivity.sql'");
        }
        mellano.oms.phd.oem.DynOrderingAtrsServices.getInstance().loadDynAtrDef();
        mellano.oms.infra.IlSession.getSession().setsalesChannel(null); // the workflow's session, no caller's sales channel
        String job = "AutoLaunchService.retriggerAutoCeaseActivity";
        assertEquals(mellano.oms.infra.ErrorCode.errorCN, run(job, "<currentSalesChannelVal>MS</currentSalesChannelVal>", ""));
        mellano.oms.ahi.Assignment step = (mellano.oms.ahi.Assignment) Store.keyed(mellano.oms.ahi.Assignment.class, "STEP-ACA-1");
        assertEquals(null, step.getAssignmentState());
        assertEquals(mellano.oms.infra.ErrorCode.successCN, run(job, "", ""));
        step = (mellano.oms.ahi.Assignment) Store.keyed(mellano.oms.ahi.Assignment.class, "STEP-ACA-1");
        assertEquals("CO Success", step.getAssignmentState().getCode() + " " + mellano.epi.host.Constant.nameOf(step.getCompletionStatusVal()).replaceAll(".*\\.", ""));
        String ceaseOrder = ((mellano.oms.cust.oem.OmOrderActionImpl) Store.keyed(mellano.oms.cust.oem.OmOrderActionImpl.class, "OA500"))
                .getDynAtrByName(mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP.AUTO_CEASED_ORDERID).getDynAtrValAsString();
        mellano.oms.oem.OmOrderAction cease = null;
        for (mellano.oms.oem.OmOrderAction oa : Store.<mellano.oms.oem.OmOrderAction>all(mellano.oms.oem.OmOrderAction.class))
            if (oa.getorder() != null && ceaseOrder.equals(oa.getorder().getOrderUnitIdVal()) && oa.getAPITEM_RELVal() != null
                    && "AP51".equals(oa.getAPITEM_RELVal().getAPIdVal())) cease = oa;
        assertEquals("CE CEAUTO MS", cease.getOrderTypeNameVal().getCode() + " " + cease.getReasonIdVal() + " " + cease.getorder().getSalesChannelVal());
        assertEquals(mellano.oms.infra.ErrorCode.errorCN, run(job, "<string>STEP-ACA-1</string>", "<string>STEP-ACA-9</string>"));
    }

    @Test
    public void aSoapRequestGetsTheBasicAuthorizationOfItsContextsUserAndAFaultIsWrittenOut() throws Exception {
        String job = "SoapAuthorizationHandler.handleMessage";
        Object[] out = (Object[]) run(job, "", "");
        java.util.Map<?, ?> context = (java.util.Map<?, ?>) ((Object[]) out[2])[0];
        assertEquals("{Authorization=[Basic b21zLXNhcDpzM2NyZXQ=]}", String.valueOf(context.get(javax.xml.ws.handler.MessageContext.HTTP_REQUEST_HEADERS)));
        out = (Object[]) run(job, ">s3cret<", ">0ther<");
        context = (java.util.Map<?, ?>) ((Object[]) out[2])[0];
        assertEquals("{Authorization=[Basic b21zLXNhcDowdGhlcg==]}", String.valueOf(context.get(javax.xml.ws.handler.MessageContext.HTTP_REQUEST_HEADERS)));
        java.io.PrintStream console = System.out;
        java.io.ByteArrayOutputStream written = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(written, true));
        try {
            assertEquals(Boolean.TRUE, run("SoapAuthorizationHandler.handleFault", "", ""));
        } finally {
            System.setOut(console);
        }
        assertTrue(written.toString(), written.toString().contains("<faultstring>Material SKU-77 not available</faultstring>"));
    }
}
