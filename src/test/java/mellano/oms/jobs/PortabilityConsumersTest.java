/*
 * Runs five number-portability consumers through Launcher, each fed from its own file
 * examples/<job>.xml. Each test checks two sides of one consumer: the request object the consumer
 * placed in its operationInputs, and the answer the run handed back to it. Most tests downcast the
 * request to its concrete type and read its fields. The CAP status test instead compares the
 * serialized inputs as text.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amx.portability.cancelportin.CancelPortInServiceInterfaceCancelPortInInputs;
import com.amx.portability.consultanumeroindustria.ConsultaNumeroIndustriaServiceInterfaceConsultaNumeroIndustriaInputs;
import com.amx.portability.handleporting.HandlePortingServiceInterfaceHandlePortingInputs;
import com.amx.portability.validateportin.ValidatePortInServiceInterfaceValidatePortInInputs;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.affiliate.aif.consumer.CancelPortInConsumer;
import mellano.oms.affiliate.aif.consumer.CapStatusValidationConsumer;
import mellano.oms.affiliate.aif.consumer.HandlePortingConsumer;
import mellano.oms.affiliate.aif.consumer.ValidatePortInConsumer;
import mellano.oms.cust.aif.consumer.ConsultaNumeroIndustriaConsumer;
import mellano.oms.cust.aif.consumer.ConsultaNumeroIndustriaRequest;
import mellano.oms.cust.aif.consumer.ValidatePortInRequest;
import mellano.oms.cust.osact.porting.CancelPortInRequest;
import mellano.oms.cust.osact.porting.HandlePortingRequest;
import org.junit.Test;

/**
 * The AIF consumers of number portability (port-in validation, porting, cancel, the number's industry, the CAP
 * request status), from the start: each sends the request it was given, and the answer the run gives reaches it.
 */
public class PortabilityConsumersTest {

    /**
     * The cast is unchecked because T is taken from the variable the caller assigns to. A wrong
     * type therefore fails with ClassCastException at the call site, not inside this method.
     */
    @SuppressWarnings("unchecked")
    private static <T> T run(String job) throws Exception {
        return (T) Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))));
    }

    @Test
    public void cancelPortIn() throws Exception {
        CancelPortInConsumer consumer = run("CancelPortInConsumer");
        // The request is read straight from the public operationInputs field and downcast to the
        // request type this consumer is given. The porting request id and reason code come from
        // the example XML.
        CancelPortInRequest sent = (CancelPortInRequest) consumer.operationInputs.getMRequest();
        assertEquals("PRT-3301", sent.getMPortingRequestID());
        assertEquals("CUST_REQ", sent.getMReasonCode());
        assertTrue(consumer.getMResponse().isMCancelStatus());
    }

    @Test
    public void handlePorting() throws Exception {
        HandlePortingConsumer consumer = run("HandlePortingConsumer");
        // For this consumer the request sits under getMInput, and the affiliate is nested inside
        // its affiliate information.
        HandlePortingRequest sent = (HandlePortingRequest) consumer.operationInputs.getMInput();
        assertEquals("CLARO", sent.getmAffiliateInformation().getMAffiliate());
        assertEquals("PRT-3302", consumer.getmOutput().getPortingStatus().getPortingRequestID());
    }

    @Test
    public void validatePortIn() throws Exception {
        ValidatePortInConsumer consumer = run("ValidatePortInConsumer");
        ValidatePortInRequest sent = (ValidatePortInRequest) consumer.operationInputs.getMInput();
        assertEquals("56911112222", sent.getMPortInInfo().getMMSISDN());
        assertEquals("ENTEL", sent.getMPortInInfo().getMExternalProvider());
        assertEquals("APPROVED", consumer.getMOutput().getMStatus());
    }

    @Test
    public void consultaNumeroIndustria() throws Exception {
        ConsultaNumeroIndustriaConsumer consumer = run("ConsultaNumeroIndustriaConsumer");
        ConsultaNumeroIndustriaRequest sent = (ConsultaNumeroIndustriaRequest) consumer.operationInputs.getConsultaNumeroIndustriaInput();
        // assertArrayEquals checks order as well as content, so both MSISDNs must be sent in the
        // same order as in the input.
        assertArrayEquals(new String[] {"56933334444", "56933335555"}, sent.getResourceValue());
        // The answer maps each resource value to its category. Only the first number's category is
        // checked.
        assertEquals("MOVIL", consumer.getConsultaNumeroIndustriaOutput().getResourceCategotyMap().get("56933334444"));
    }

    @Test
    public void capStatusValidation() throws Exception {
        CapStatusValidationConsumer consumer = run("CapStatusValidationConsumer");
        // Whitespace is stripped from the serialized inputs, so indentation does not matter. The
        // order of identificadorNPNODE before msisdn inside mInput still does.
        String sent = Launcher.xstream().toXML(consumer.operationInputs).replaceAll("\\s", "");
        assertTrue(sent, sent.contains("<mInput><identificadorNPNODE>7001</identificadorNPNODE><msisdn>56955556666</msisdn></mInput>"));
        assertEquals("ACEP", consumer.getmOutput().getResultadoCAP().getEstado());
    }
}
