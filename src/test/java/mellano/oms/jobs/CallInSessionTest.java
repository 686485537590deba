/*
 * Runs session-aware jobs on their example XML and checks what they return, print or store. Class
 * setup loads the rows used by the representative-message test. The message test captures printed
 * output through SessionJobsTest.printedBy and looks up the stored DbMessage by its key. Other
 * tests read elements of the returned Object[], or order actions from the store.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Instances;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Calls given the session the host gives them: an IlSession among the input's values holds the
 * session's activity, data and message stack.
 */
public class CallInSessionTest {

    /**
     * The script runs once, before any test of the class.
     */
    @BeforeClass
    public static void rows() throws Exception {
        try (java.sql.Connection c = mellano.epi.host.Db.connect(); java.sql.Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/ErrorHandlerImpl.getRepresentativeMessage.sql'");
        }
    }

    /**
     * This helper is package-private and takes a single from/to replacement, where "" and "" leave
     * the input unchanged.
     */
    static Object run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        return Launcher.run(job, input.replace(from, to));
    }

    @Test
    public void aMessageIsKeptUnderTheRequestIdOfTheSessionNoRequestIdKeepsNothing() throws Exception {
        // The text returned by SessionJobsTest.printedBy for this run must contain the
        // created-message line.
        String printed = SessionJobsTest.printedBy(() -> run("DbMessageHandlerImpl.displayMsg", "", ""));
        assertTrue(printed, printed.contains("[INFO] DbMessage: db message REQ-ALS-42__1000168 (code 1000168, text message 1000168 [OA-ALS-7], step REQ-ALS-42) created"));
        // The key joins the step's request id and the message code with two underscores, for
        // example REQ-ALS-42 and 1000168 give REQ-ALS-42__1000168.
        String kept = Launcher.xstream().toXML(Instances.find(mellano.oms.infra.DbMessage.class, "REQ-ALS-42__1000168"));
        assertTrue(kept, kept.contains("<msgCode>1000168</msgCode>"));
        assertTrue(kept, kept.contains("<msgText>message 1000168 [OA-ALS-7]</msgText>"));
        assertTrue(kept, kept.contains("<stepInstanceId>REQ-ALS-42</stepInstanceId>"));
        String input = new String(Files.readAllBytes(Paths.get("examples/DbMessageHandlerImpl.displayMsg.xml")));
        // The code becomes 1000169 and the handler class string becomes other. With these changes
        // nothing is printed and no message is stored under REQ-ALS-42__1000169.
        printed = SessionJobsTest.printedBy(() -> Launcher.run("DbMessageHandlerImpl.displayMsg", input.replace("1000168", "1000169").replace("<string>mellano.oms.cust.infra.DbMessageHandlerImpl</string>", "<string>other</string>")));
        assertTrue(printed, !printed.contains("DbMessage:"));
        assertEquals(null, Instances.find(mellano.oms.infra.DbMessage.class, "REQ-ALS-42__1000169"));
    }

    @Test
    public void theRepresentativeMessageIsTheLastOnTheSessionsStack() throws Exception {
        String job = "ErrorHandlerImpl.getRepresentativeMessage";
        assertEquals(2000084, ((mellano.oms.infra.IlMessage) ((Object[]) run(job, "", ""))[0]).getMsgId());
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        // The +30 is the length of the closing tag </mellano.oms.infra.IlMessage>, so the
        // substring spans the whole first message element.
        String first = input.substring(input.indexOf("<mellano.oms.infra.IlMessage>"), input.indexOf("</mellano.oms.infra.IlMessage>") + 30);
        // Cutting the first message out and reinserting it before </messages> makes it last on the
        // stack. The result then becomes 1000089 instead of 2000084.
        Object[] out = (Object[]) Launcher.run(job, input.replace(first, "").replace("</messages>", first + "</messages>"));
        assertEquals(1000089, ((mellano.oms.infra.IlMessage) out[0]).getMsgId());
    }

    @Test
    public void aCaseTakesTheContactOfTheCustomerOfTheSessionsActivityUnlessAnActivityCodeIsGiven() throws Exception {
        String job = "CrmCaseAffiliate.setCrmCaseImplAttributes";
        // Element 1 of the returned array is the case, and it is serialised to check its fields.
        String crmCase = Launcher.xstream().toXML(((Object[]) run(job, "", ""))[1]);
        assertTrue(crmCase, crmCase.contains("<contactIDVal>CON-CRM-1</contactIDVal>"));
        assertTrue(crmCase, crmCase.contains("<omsCondition>HOME_VISIT_REQUIRED</omsCondition>"));
        // Changing the customer from CUST-CRM-1 to CUST-CRM-2 changes the contact to CON-CRM-2.
        crmCase = Launcher.xstream().toXML(((Object[]) run(job, "<hostcustomerId>CUST-CRM-1<", "<hostcustomerId>CUST-CRM-2<"))[1]);
        assertTrue(crmCase, crmCase.contains("<contactIDVal>CON-CRM-2</contactIDVal>"));
        // Every <null/> in the input becomes the string HVR. With this activity code given, no
        // contact id is set.
        crmCase = Launcher.xstream().toXML(((Object[]) run(job, "<null/>", "<string>HVR</string>"))[1]);
        assertTrue(crmCase, !crmCase.contains("<contactIDVal>"));
    }

    @Test
    public void aPrepaidOffersMsisdnIsNotValidatedInTheProductConfigurationActivityOnly() throws Exception {
        String job = "ValidateProductResourceValuesImpl.skipValidateAttrResourceValueHook";
        assertEquals(Boolean.TRUE, ((Object[]) run(job, "", ""))[0]);
        // Only the value PR yields TRUE. With PO, the job returns FALSE.
        assertEquals(Boolean.FALSE, ((Object[]) run(job, "<value>PR</value>", "<value>PO</value>"))[0]);
        // The NegotiateMoveAttributes activity yields FALSE even for PR.
        assertEquals(Boolean.FALSE, ((Object[]) run(job, ">NegotiateProductConfiguration<", ">NegotiateMoveAttributes<"))[0]);
    }

    private static String commission(String orderAction) {
        // Reads the commission id of the order action stored under the given key.
        return ((mellano.oms.cust.oem.OmOrderActionImpl) mellano.epi.host.Store.keyed(mellano.oms.cust.oem.OmOrderActionImpl.class, orderAction)).getm_CommisionId();
    }

    @Test
    public void theSessionsUserBecomesTheCommissionOfEveryOrderActionOfTheOrder() throws Exception {
        String job = "ChangeOrderModeImpl.editEntityData";
        run(job, "", "");
        assertEquals("DEALER-4471", commission("OA-COM-1"));
        assertEquals("DEALER-4471", commission("OA-COM-2"));
        // OA-COM-9 keeps a null commission.
        assertEquals(null, commission("OA-COM-9"));
        // Replacing the dealer id in the input changes the commission that is set.
        run(job, "DEALER-4471", "DEALER-5002");
        assertEquals("DEALER-5002", commission("OA-COM-2"));
    }
}
