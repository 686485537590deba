/*
 * Runs the credit-check jobs, mostly as a named user through SessionJobsTest.runAs, and checks
 * their XStream-serialized outputs with substring matches. The shared ExtOperationBase.invoked()
 * list shows which external operations a run called and what the last one sent. Some tests first
 * load database or configuration rows. The identity-question test forgets its configuration rows
 * in a finally block, so later tests do not see them.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.affiliate.osact.general.GetCreditCheckFromExternalSystemAffiliates;
import mellano.oms.aif.base.ExtOperationBase;
import org.junit.Test;

/**
 * The customer credit check: the credit score operation's answer reaches the credit results, the CRM record and the
 * outputs; the identity questions of the signed-in user's customer; the credit check the operator enters on its form.
 */
public class CreditCheckJobsTest {

    /**
     * Reads the job's example file as its input text.
     */
    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    /** The names of the consumers invoked by the run of the job. */
    private static List<String> consumersInvokedBy(String user, String job, String input) throws Exception {
        // The invoked list keeps growing across runs, so its size before this run marks where this
        // run's consumers begin. For example, 5 before and 7 after gives the simple class names of
        // the last two.
        int before = ExtOperationBase.invoked().size();
        SessionJobsTest.runAs(user, job, input);
        List<String> names = new ArrayList<>();
        for (ExtOperationBase<?, ?> consumer : ExtOperationBase.invoked().subList(before, ExtOperationBase.invoked().size()))
            names.add(consumer.getClass().getSimpleName());
        return names;
    }

    @Test
    public void theCardIsTokenizedForTheCreditCheckAndTheAnsweredEvaluationIsRecordedWithTheOriginalCard() throws Exception {
        String input = example("GetCreditCheckFromExternalSystemAffiliates");
        GetCreditCheckFromExternalSystemAffiliates check = (GetCreditCheckFromExternalSystemAffiliates) SessionJobsTest.runAs("jperez",
                "GetCreditCheckFromExternalSystemAffiliates", input);
        String crm = Launcher.xstream().toXML(check.getCrmRequest());
        // The CRM request must carry the evaluation result and score that the credit-check answer
        // gave.
        assertTrue(crm, crm.contains("<creditEvaluationResultX9>APPROVED</creditEvaluationResultX9>") && crm.contains("<creditScoreX9>A</creditScoreX9>"));
        // Index 1 of the accreditation data still holds the card number as it was given.
        assertEquals("4111111111111111", check.getmAccreditationInfo().getAccreditationDataX9()[1].getAccreditationValueX9());
        assertEquals("DLR-77", check.getCreditCheckRequest().getDealerCode());
        // no token answered: the credit check is not asked
        String noToken = input.replace("<mToken>TKN-77aa</mToken>", "");
        // With the token element removed from the example, the run invokes no
        // CheckCustomerCreditConsumer.
        assertEquals(false, consumersInvokedBy("jperez", "GetCreditCheckFromExternalSystemAffiliates", noToken).contains("CheckCustomerCreditConsumer"));
    }

    @Test
    public void theCreditCheckServiceGivesTheAnsweredEvaluationAndNoAnswerIsReported() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/CheckCustomerCreditServiceAffiliates.sql'");
        }
        // The role cache is reloaded after the script, so it is built from the rows the script
        // inserted.
        mellano.oms.cust.infra.RoleOperations.reloadTableToCache();
        String input = example("CheckCustomerCreditServiceAffiliates");
        String out = Launcher.xstream().toXML(SessionJobsTest.runAs("mrojas", "CheckCustomerCreditServiceAffiliates", input));
        assertTrue(out, out.contains("<evaluationStatusX9>CONDITIONAL</evaluationStatusX9>") && out.contains("<creditScoreX9>C</creditScoreX9>")
                && out.contains("<externalOrderIdX9>ORD-CCS-1</externalOrderIdX9>") && out.contains("<isToCreateCaseX11>true</isToCreateCaseX11>"));
        // The +10 is the length of "</answers>", so the closing tag is cut too; indexOf finds only
        // the first answers block.
        String unanswered = input.substring(0, input.indexOf("<answers>")) + input.substring(input.indexOf("</answers>") + 10);
        out = Launcher.xstream().toXML(SessionJobsTest.runAs("mrojas", "CheckCustomerCreditServiceAffiliates", unanswered));
        // With no answers in the input, the output reports the external system as not available.
        assertTrue(out, out.contains("External System is Not Available"));
    }

    @Test
    public void aRejectedCreditEvaluationEndsTheEligibilityCheckWithTheEvaluation() throws Exception {
        String input = example("CheckEligibilityRulesWithCreditEvaluationServiceAffiliate");
        String out = Launcher.xstream().toXML(SessionJobsTest.runAs("mrojas", "CheckEligibilityRulesWithCreditEvaluationServiceAffiliate", input));
        // A rejected evaluation ends with DUMMYORDER as the order id and no eligibility-rules
        // output at all.
        assertTrue(out, out.contains("<creditEvaluationResultX9>Rejected</creditEvaluationResultX9>") && out.contains("<cEReasonX9>Deuda morosa</cEReasonX9>")
                && out.contains("<orderIdX9>DUMMYORDER</orderIdX9>") && !out.contains("checkEligibilityRulesOutputX9"));
        try {
            SessionJobsTest.runAs("mrojas", "CheckEligibilityRulesWithCreditEvaluationServiceAffiliate",
                    input.replaceFirst("<com.mellano.cih.services.oms.lib.AccreditationDocuments>.*?</com.mellano.cih.services.oms.lib.AccreditationDocuments>", ""));
            fail("two documents accepted");
        } catch (com.mellano.cih.exception.InvalidUsageException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("AccreditationDocumentsList"));
        }
    }

    @Test
    public void theIdentityQuestionsAnsweredForTheCustomerAreGivenWithTheirOptionsToASignedInUser() throws Exception {
        String[] affiliate = {"Affiliate_Name", "Affiliate_Country_Market"};
        ConfigRows.load("examples/FetchQuestionsFromEvidenteService.sql", affiliate);
        String input = example("FetchQuestionsFromEvidenteService");
        String out;
        List<Object> messages;
        // The output and messages are captured inside the try so the configuration rows are
        // forgotten even if the run throws; the assertions then use the captured values.
        try {
            out = Launcher.xstream().toXML(SessionJobsTest.runAs("mrojas", "FetchQuestionsFromEvidenteService", input));
            messages = Launcher.messages();
        } finally {
            ConfigRows.forget(affiliate);
        }
        assertTrue(out, out.contains("<questionnaireIDX9>QST-5501</questionnaireIDX9>") && out.contains("<mQuestionIDX9>Q1</mQuestionIDX9>")
                && out.contains("<mOptionX9 class=\"string\">Valparaiso</mOptionX9>"));
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        // The last invoked consumer is taken as the questions call; its inputs must carry the
        // affiliate name and market from the loaded configuration rows.
        String sent = Launcher.xstream().toXML(invoked.get(invoked.size() - 1).operationInputs).replaceAll("\\s", "");
        assertTrue(sent, sent.contains("<affiliateInformation><affiliateInfo>COMCEL</affiliateInfo><marketInfo>CO-MOVIL</marketInfo></affiliateInformation>"));
        assertTrue(messages.toString(), messages.isEmpty());
        try {
            // With no signed-in user, the job must throw InvalidUsageException with 3000053 in its
            // message.
            SessionJobsTest.runAs(null, "FetchQuestionsFromEvidenteService", input);
            fail("asked without a signed-in user");
        } catch (com.mellano.cih.exception.InvalidUsageException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("3000053"));
        }
    }

    @Test
    public void theOperatorsCreditCheckIsSavedOverTheCustomersEvaluationAndGivesTheOrderItsExternalReference() throws Exception {
        String out = Launcher.xstream().toXML(Launcher.run("CheckCustomerCredit", example("CheckCustomerCredit")));
        assertTrue(out, out.contains("<string>save=successCN</string>") && out.contains("<m__CreditScore>B1</m__CreditScore>")
                && out.contains("<m__AccreditationType>CC</m__AccreditationType>") && out.contains("<extReferenceNumVal>EXT-CCC-7781</extReferenceNumVal>"));
        // Removing creditCheckPerformed makes the check end with errorCN and message 3000041.
        String notPerformed = example("CheckCustomerCredit").replace("<creditCheckPerformed>true</creditCheckPerformed>", "");
        out = Launcher.xstream().toXML(Launcher.run("CheckCustomerCredit", notPerformed));
        assertTrue(out + Launcher.messages(), out.contains("<string>check=errorCN</string>") && Launcher.messages().toString().contains("3000041"));
    }

    @Test
    public void aCreditCheckWithAnExceptionFailsTheFormUnsaved() throws Exception {
        // The exceptions array is inserted just before orderId. save=null and no external
        // reference in the output show the form was not saved, and message 3000042 is raised.
        String input = example("CheckCustomerCredit").replace("<orderId>", "<exceptionsArray><string>DEUDA_MOROSA</string></exceptionsArray><orderId>");
        String out = Launcher.xstream().toXML(Launcher.run("CheckCustomerCredit", input));
        assertTrue(out, out.contains("<string>save=null</string>") && !out.contains("extReferenceNumVal"));
        assertTrue(Launcher.messages().toString(), Launcher.messages().toString().contains("3000042"));
    }
}
