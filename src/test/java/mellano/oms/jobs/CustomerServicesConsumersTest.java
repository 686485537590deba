/*
 * Runs each customer service consumer job from its example XML and checks the request held in the
 * consumer's operation inputs and the response or output it exposes after the run. Requests are
 * either cast from the inputs' getter to their concrete type or matched as a whitespace-free XML
 * serialization. In those matches element order must agree with the expected text. The credit
 * evaluation test also checks mapped values. Each answered exception ends with a newline in one
 * string, and the home visit flag arrives as the string "true". No database rows are loaded; each
 * job runs on its input alone.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amx.creditcalculation.performfullcreditevaluation.PerformFullCreditEvaluationServiceInterfacePerformFullCreditEvaluationInputs;
import com.amx.encryptation.tokenizacion.TokenizacionServiceInterfaceTokenizacionInputs;
import com.amx.mellano.getprivateapninfo.getPrivateAPNInfoServicesInterfaceGetPrivateAPNInfoInputs;
import com.amx.www.contract.Customer;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.affiliate.aif.consumer.FullCreditEvaluationESBConsumer;
import mellano.oms.affiliate.aif.consumer.GetPrivateAPNInfoConsumer;
import mellano.oms.affiliate.aif.consumer.GetPrivateAPNInfoRequest;
import mellano.oms.affiliate.aif.consumer.HandleEvidenteCheckService;
import mellano.oms.affiliate.aif.consumer.LoginServiceConsumer;
import mellano.oms.affiliate.aif.consumer.NotificationServiceConsumer;
import mellano.oms.affiliate.aif.consumer.NotifyEvidentCheckConsumer;
import mellano.oms.affiliate.aif.consumer.TokenizacionCosumerAffiliate;
import mellano.oms.cust.aif.consumer.HandleEvidenteCheckRequest;
import mellano.oms.cust.aif.consumer.NotifyEvidentCheckRequest;
import mellano.oms.cust.osact.general.FullCreditEvaluationRequest;
import mellano.oms.cust.osact.general.TokenizacionRequest;
import org.junit.Test;

/**
 * The AIF consumers of the customer services (credit evaluation, identity check, card tokens, private APNs, sign-in,
 * notifications), from the start: each sends the request it was given, and the answer the run gives reaches it.
 */
public class CustomerServicesConsumersTest {

    /**
     * The unchecked cast lets each test assign the result to its consumer type. A wrong type fails
     * with a ClassCastException at that assignment.
     */
    @SuppressWarnings("unchecked")
    private static <T> T run(String job) throws Exception {
        return (T) Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))));
    }

    /**
     * Removes every whitespace character, including inside values, so expected strings must carry
     * none.
     */
    private static String sent(Object inputs) {
        return Launcher.xstream().toXML(inputs).replaceAll("\\s", "");
    }

    /** Its value map (named in the job line) turns the evaluation answered into the consumer's response. */
    @Test
    public void fullCreditEvaluation() throws Exception {
        FullCreditEvaluationESBConsumer consumer = run("FullCreditEvaluationESBConsumer");
        // The request is cast from the inputs' getter to the concrete request type to read the
        // order id sent.
        FullCreditEvaluationRequest sent = (FullCreditEvaluationRequest) consumer.operationInputs.getRequest();
        assertEquals("ORD-FCE-1", sent.getOrderId());
        assertEquals("CRN-8801", consumer.getResponse().getCreditRefNumber());
        // The two answered exceptions become one string with a newline after each, so the expected
        // text ends with one.
        assertEquals("Deuda vigente\nSin historial\n", consumer.getResponse().getExceptions());
        // The home visit flag is compared as the string "true", not as a boolean.
        assertEquals("true", consumer.getResponse().getHomeVisitRequired());
    }

    @Test
    public void handleEvidentCheck() throws Exception {
        HandleEvidenteCheckService consumer = run("HandleEvidenteCheckService");
        HandleEvidenteCheckRequest sent = (HandleEvidenteCheckRequest) consumer.operationInputs.getMInput();
        // The customer id is read from the customer nested in the request.
        assertEquals("79123456", sent.getCustomer().getID());
        // The questionnaire id comes from the answer, through the consumer's output.
        assertEquals("QST-4401", consumer.getOutput().getQuestionnaireID());
    }

    @Test
    public void notifyEvidentCheck() throws Exception {
        NotifyEvidentCheckConsumer consumer = run("NotifyEvidentCheckConsumer");
        NotifyEvidentCheckRequest sent = (NotifyEvidentCheckRequest) consumer.operationInputs.getMInput();
        // The notify request carries a questionnaire id, and the answer's status is read two
        // levels down, through the acknowledgement info.
        assertEquals("QST-4401", sent.getQuestionnaireID());
        assertEquals("ACCEPTED", consumer.getOutput().getAcknowledgementInfo().getStatus());
    }

    @Test
    public void tokenizacion() throws Exception {
        TokenizacionCosumerAffiliate consumer = run("TokenizacionCosumerAffiliate");
        TokenizacionRequest sent = (TokenizacionRequest) consumer.operationInputs.getMRequest();
        // The card number is checked as sent in the request; the token checked below is the
        // answer.
        assertEquals("4111111111111111", sent.getmCreditCardNo());
        assertEquals("TKN-9f2c", consumer.getmResponse().getmToken());
    }

    @Test
    public void getPrivateAPNInfo() throws Exception {
        GetPrivateAPNInfoConsumer consumer = run("GetPrivateAPNInfoConsumer");
        GetPrivateAPNInfoRequest sent = (GetPrivateAPNInfoRequest) consumer.operationInputs.getMRequest();
        assertEquals("CUST-APN-1", sent.getCustomerID());
        // The APN name is read from the consumer's response after the run.
        assertEquals("empresa.claro.cl", consumer.getmResponse().getApnName());
    }

    @Test
    public void login() throws Exception {
        LoginServiceConsumer consumer = run("LoginServiceConsumer");
        // The password must be serialized before the user id inside mInput.
        assertTrue(sent(consumer.operationInputs).contains("<mInput><password>s3cret</password><userID>oms-batch</userID></mInput>"));
        assertEquals("SESSION-77", consumer.getMOutput().getToken());
    }

    @Test
    public void notification() throws Exception {
        NotificationServiceConsumer consumer = run("NotificationServiceConsumer");
        // The status must come before the type inside mInput; the answer's status is read from the
        // output.
        assertTrue(sent(consumer.operationInputs).contains("<mInput><status>COMPLETED</status><type>ORDER_STATUS</type></mInput>"));
        assertEquals("RECEIVED", consumer.getMOutput().getStatus());
    }
}
