/*
 * Runs jobs that call outside services through ESB operations and checks both the result each job
 * ends with and the last request sent. lastSent reads the newest entry of
 * ExtOperationBase.invoked(), so each check of it must follow the run whose request it means, with
 * no other operation run in between. Outputs are turned into XML with all whitespace removed, so
 * expected fragments are written without spaces.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.osact.general.TokenizacionService;
import org.junit.Test;

/** Services of outside systems behind the ESB (portability node, card tokens, identity questions, shipping, CVM): requests built, answers given. */
public class EsbServicesTest {

    private static Object run(String job) throws Exception {
        return Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))));
    }

    private static String lastSent() {
        // The last element is the most recent operation; an empty list would make get(-1) throw
        // IndexOutOfBoundsException.
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        return Launcher.xstream().toXML(invoked.get(invoked.size() - 1)).replaceAll("\\s", "");
    }

    @Test
    public void theCapRequestsStateIsTheAnsweredOne() throws Exception {
        String out = Launcher.xstream().toXML(run("CapStatusValidationService")).replaceAll("\\s", "");
        // Because whitespace is stripped, the expected description is written as
        // SolicitudCAPaprobada, with no spaces.
        assertTrue(out, out.contains("<descriptionX11>SolicitudCAPaprobada</descriptionX11><statusX11>APROBADA</statusX11>"));
        // The number is searched anywhere in the sent request, not tied to one element.
        assertTrue(lastSent(), lastSent().contains("56987654321"));
    }

    @Test
    public void theCardIsTokenized() throws Exception {
        TokenizacionService service = (TokenizacionService) run("TokenizacionService");
        assertEquals("TKN-4f9a-7731", service.getmToken());
        // The card number is checked in the request; the token comes from the service's getter.
        assertTrue(lastSent(), lastSent().contains("<mCreditCardNo>4111111111111111</mCreditCardNo>"));
    }

    @Test
    public void theSelectedAnswersAreSubmittedForTheCustomer() throws Exception {
        String out = Launcher.xstream().toXML(run("SubmitAnswersToEvidenteService")).replaceAll("\\s", "");
        assertTrue(out, out.contains("<responseFlagX9>true</responseFlagX9>"));
        // Customer identity and the selected answer are checked as two separate fragments of the
        // same sent request.
        assertTrue(lastSent(), lastSent().contains("<ID>52311987</ID><typeOfID>CC</typeOfID><firstName>Lucia</firstName>"));
        assertTrue(lastSent(), lastSent().contains("<answerInfo><answerID>B</answerID><answerText>Davivienda</answerText>"));
    }

    @Test
    public void theShippingOptionsOfTheAddressAreTheAnsweredOnesInTheSessionsLanguage() throws Exception {
        String out = Launcher.xstream().toXML(run("GetShippingOptionsService")).replaceAll("\\s", "");
        // English or French, as the session's locale is
        assertTrue(out, out.contains("<name>Expressdelivery</name>") && out.contains("<name>Courier</name>")
                || out.contains("<name>Livraisonexpress</name>") && out.contains("<name>Messagerie</name>"));
        assertTrue(lastSent(), lastSent().contains("<address1>ADDR-SHP-1</address1>"));
    }

    @Test
    public void anEligibleCellularNumberGivesItsBans() throws Exception {
        String out = Launcher.xstream().toXML(run("ValidateManuallyEnteredCTNForCVMService")).replaceAll("\\s", "");
        // Fields typed more loosely carry a class attribute, which once whitespace is stripped
        // sits glued to the tag name, as in banX9class.
        assertTrue(out, out.contains("<banX9class=\"string\">700123456</banX9><eligibilityIndicatorX9class=\"boolean\">true</eligibilityIndicatorX9>"));
        // XStream's default name coding writes an underscore in a field name as a double
        // underscore, hence sub__no.
        assertTrue(lastSent(), lastSent().contains("<sub__noclass=\"string\">4165551234</sub__no>"));
    }

    @Test
    public void theCancelledOrderActionsOfTheOrderAreCancelledInTheFieldService() throws Exception {
        String out = Launcher.xstream().toXML(run("CancelRegisterActivityService")).replaceAll("\\s", "");
        assertTrue(out, out.contains("<cRMX11>MELLANO_OMS</cRMX11><cancelReasonCodeX11>CREQ</cancelReasonCodeX11><orderActionIDX11><string>OA-CRA-1</string></orderActionIDX11>"));
        String input = new String(Files.readAllBytes(Paths.get("examples/CancelRegisterActivity.xml")));
        // Element 2 of the activity's result array is the completion status; the example's status
        // 0 gives Success.
        assertEquals("status=ActivityCompletionStatusTP.Success", ((Object[]) Launcher.run("CancelRegisterActivity", input))[2]);
        // the field service refuses the cancellation
        Object[] refused = (Object[]) Launcher.run("CancelRegisterActivity", input.replace("<statusX11>0</statusX11>", "<statusX11>1</statusX11>"));
        // Status 1 gives Failure.
        assertEquals("status=ActivityCompletionStatusTP.Failure", refused[2]);
    }

    @Test
    public void aRefusedCancellationTellsTheFieldServicesReason() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/CancelRegisterActivity.xml")));
        // Status 3 with a description: the refusal puts the field service's description into the
        // launcher's messages as the argument of message 4005272.
        Launcher.run("CancelRegisterActivity", input.replace("<statusX11>0</statusX11>",
                "<statusX11>3</statusX11><descriptionX11 class=\"string\">Registro no encontrado</descriptionX11>"));
        assertTrue(String.valueOf(Launcher.messages()), String.valueOf(Launcher.messages()).contains("message 4005272 [Registro no encontrado]"));
    }
}
