/*
 * Runs each CRM consumer job from its example XML and checks two sides: the request held in the
 * consumer's operation inputs, and the response or output the consumer exposes after the run.
 * Requests are checked either through getters or by matching a whitespace-free XML serialization.
 * In that serialization element order and nesting count, so reordering or renaming a field breaks
 * the match. The create-case test asserts that operation results stay null. The allowance notice
 * test checks only the request it sent. No database rows are loaded here; each job works from its
 * input alone.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mellano.services.cust.CRMServicesDomain;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.affiliate.aif.consumer.AddFeasibilityCheckConsumer;
import mellano.oms.affiliate.aif.consumer.MoveAddressConsumer;
import mellano.oms.affiliate.aif.consumer.MoveAddressRequest;
import mellano.oms.affiliate.aif.consumer.NotifyCPEConsumer;
import mellano.oms.affiliate.aif.consumer.RetrieveFeasibilityCheckConsumer;
import mellano.oms.cust.aif.consumer.CRMCloseCase;
import mellano.oms.cust.aif.consumer.CRMCreateCase;
import mellano.oms.cust.aif.consumer.FullCreditEvaluationCosumer;
import mellano.oms.cust.aif.consumer.GetAllowanceListConsumer;
import mellano.oms.cust.aif.consumer.GetAllowanceListRequest;
import mellano.oms.cust.aif.consumer.GetOpenCasesListConsumer;
import mellano.oms.cust.aif.consumer.GetOpenCasesListRequest;
import mellano.oms.cust.aif.consumer.NotifyPurchaseAllowanceConsumer;
import mellano.oms.cust.aif.consumer.NotifyPurchaseAllowanceRequest;
import mellano.oms.cust.aif.consumer.PortOutCheckConsumer;
import mellano.oms.cust.aif.consumer.RetrieveCaseDetailsConsumer;
import mellano.oms.cust.aif.consumer.RetrieveCreditEvaluationConsumer;
import mellano.oms.cust.aif.consumer.SearchContactConsumer;
import mellano.oms.cust.aif.consumer.SearchContactRequest;
import mellano.oms.cust.aif.consumer.ValidateCustomerDetailsService;
import mellano.oms.cust.osmediation.CrmCaseImpl;
import org.junit.Test;

/**
 * The AIF consumers of the CRM (feasibility, cases, contacts, credit evaluation, allowances, port-out check), from
 * the start: each sends the request it was given in its operation inputs, and the answer the run gives reaches it.
 */
public class CrmConsumersTest {

    /**
     * The unchecked cast lets each test assign the launcher's result straight to its consumer
     * type. Because of erasure, a wrong type fails with a ClassCastException at that assignment,
     * not inside this method.
     */
    @SuppressWarnings("unchecked")
    private static <T> T run(String job) throws Exception {
        return (T) Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))));
    }

    /**
     * Removes every whitespace character, including inside text values, so expected strings must
     * be written without spaces; none here contain any.
     */
    private static String sent(Object inputs) {
        return Launcher.xstream().toXML(inputs).replaceAll("\\s", "");
    }

    @Test
    public void addFeasibilityCheck() throws Exception {
        AddFeasibilityCheckConsumer consumer = run("AddFeasibilityCheckConsumer");
        // The contact id must come before the address id inside a request element. The status is
        // checked as the number 1 the run answers.
        assertTrue(sent(consumer.operationInputs).contains("<request><contactIDX2>CNT-5001</contactIDX2><addressIDX2>ADDR-5001</addressIDX2></request>"));
        assertEquals(1, consumer.getResponse().getStatusX2());
    }

    @Test
    public void retrieveFeasibilityCheck() throws Exception {
        RetrieveFeasibilityCheckConsumer consumer = run("RetrieveFeasibilityCheckConsumer");
        assertTrue(sent(consumer.operationInputs).contains("<contactIDX2>CNT-5002</contactIDX2><addressIDX2>ADDR-5002</addressIDX2>"));
        assertEquals("ADDR-5002", consumer.getResponse().getAddressIDX2());
    }

    @Test
    public void moveAddress() throws Exception {
        MoveAddressConsumer consumer = run("MoveAddressConsumer");
        // The request is cast from the inputs' getter to the concrete request type so its changed
        // address id can be read directly.
        MoveAddressRequest sent = (MoveAddressRequest) consumer.operationInputs.getRequest();
        assertEquals("ADDR-6002", sent.getChangedAddressIdX2());
        // The status code is a string, so "0" is compared as text, not as a number.
        assertEquals("0", consumer.getResponse().getStatusCodeX2());
    }

    @Test
    public void notifyCpe() throws Exception {
        NotifyCPEConsumer consumer = run("NotifyCPEConsumer");
        assertTrue(sent(consumer.operationInputs).contains("<equipmentModelX2>DCX3200</equipmentModelX2><equipmentSerialNumberX2>SN-61001</equipmentSerialNumberX2>"));
        assertEquals("OK", consumer.getResponse().getStatusX2());
    }

    @Test
    public void closeCase() throws Exception {
        CRMCloseCase consumer = run("CRMCloseCase");
        // The case sent is cast to its implementation to read the case id that was set on it.
        CrmCaseImpl sent = (CrmCaseImpl) consumer.operationInputs.getCrmCase();
        assertEquals("CASE-7001", sent.getCaseIDVal());
        // The close-case output is a plain string, expected to read "CLOSED".
        assertEquals("CLOSED", consumer.getOutput());
    }

    /** The create-case answer is not read from the results (the case id comes back in the case): none is given here. */
    @Test
    public void createCase() throws Exception {
        CRMCreateCase consumer = run("CRMCreateCase");
        CRMServicesDomain.XCreateCaseAPI1CreateCaseInputs inputs = consumer.operationInputs;
        // assertSame requires the case in the inputs to be the very instance the consumer holds,
        // not an equal copy.
        assertSame(consumer.getCrmCase(), inputs.getCrmCase());
        assertEquals("CUST-7002", ((CrmCaseImpl) inputs.getCrmCase()).getCustomerIDVal());
        // arg0 is only required to be present; its content is not checked.
        assertNotNull(inputs.getArg0());
        // Null results confirm the consumer read no operation results from the run.
        assertNull(consumer.getOperationResults());
    }

    @Test
    public void addCreditEvaluation() throws Exception {
        FullCreditEvaluationCosumer consumer = run("FullCreditEvaluationCosumer");
        // The credit score must be serialized directly before the customer id. The response is the
        // evaluation reference itself, a plain string.
        assertTrue(sent(consumer.operationInputs).contains("<creditScoreX9>640</creditScoreX9><customerIdX9>CUST-7101</customerIdX9>"));
        assertEquals("CE-7101", consumer.getResponse());
    }

    @Test
    public void getAllowanceList() throws Exception {
        GetAllowanceListConsumer consumer = run("GetAllowanceListConsumer");
        GetAllowanceListRequest sent = (GetAllowanceListRequest) consumer.operationInputs.getRequest();
        assertEquals("3004440102", sent.getSubscription());
        // The answered allowance list is checked through its first entry only.
        assertEquals("BOLSA-2GB", consumer.getResponse().getAllowanceList().get(0).getId());
    }

    @Test
    public void getOpenCasesList() throws Exception {
        GetOpenCasesListConsumer consumer = run("GetOpenCasesListConsumer");
        GetOpenCasesListRequest sent = (GetOpenCasesListRequest) consumer.operationInputs.getRequest();
        assertEquals("SUB-7201", sent.getSubscriptionId());
        // The response is an array of open cases, checked through its first element.
        assertEquals("CASE-7201", consumer.getResponse()[0].getCaseId());
    }

    /** The allowance notice answers nothing the consumer reads: none is given. */
    @Test
    public void notifyAllowancePurchased() throws Exception {
        NotifyPurchaseAllowanceConsumer consumer = run("NotifyPurchaseAllowanceConsumer");
        NotifyPurchaseAllowanceRequest sent = (NotifyPurchaseAllowanceRequest) consumer.operationInputs.getRequest();
        assertEquals("BOLSA-1GB", sent.getAllowanceID());
        // The price is a double compared with zero tolerance, so it must equal 3990.0 exactly.
        assertEquals(3990.0, sent.getPrice(), 0);
    }

    @Test
    public void portOutCheck() throws Exception {
        PortOutCheckConsumer consumer = run("PortOutCheckConsumer");
        // The port-out request is a plain array of numbers. The first number sent is expected back
        // in the first response entry.
        String[] sent = consumer.operationInputs.getMRequest();
        assertEquals("56977778888", sent[0]);
        assertEquals("56977778888", consumer.getMResponse()[0].getMsisdnX2());
    }

    @Test
    public void retrieveCaseDetails() throws Exception {
        RetrieveCaseDetailsConsumer consumer = run("RetrieveCaseDetailsConsumer");
        // The case id must be wrapped directly in mInput, with nothing else in between.
        assertTrue(sent(consumer.operationInputs).contains("<mInput><caseID>CASE-7301</caseID></mInput>"));
        assertEquals("RESOLVED", consumer.getMOutput().getCaseStatus());
    }

    @Test
    public void retrieveCreditEvaluation() throws Exception {
        RetrieveCreditEvaluationConsumer consumer = run("RetrieveCreditEvaluationConsumer");
        // The request here is the customer id string itself, not a request object.
        assertEquals("CUST-7401", consumer.operationInputs.getRequest());
        assertEquals("RM", consumer.getResponse().getCreditRegionX2());
    }

    /** Its value map (named in the job line) turns each contact answered into a contact of the consumer's response. */
    @Test
    public void searchContacts() throws Exception {
        SearchContactConsumer consumer = run("SearchContactConsumer");
        SearchContactRequest sent = (SearchContactRequest) consumer.operationInputs.getRequest();
        assertEquals("CNT-7501", sent.getContactArr()[0]);
        // The one answered contact must give exactly one contact reference after mapping.
        assertEquals(1, consumer.getResponse().getContactRefArr().length);
    }

    @Test
    public void validateCustomerDetails() throws Exception {
        ValidateCustomerDetailsService consumer = run("ValidateCustomerDetailsService");
        assertEquals("CUST-7601", consumer.operationInputs.getMCustomerId());
        // Only the presence of demographic info is checked, not its fields.
        assertNotNull(consumer.getDemographicInfo());
    }
}
