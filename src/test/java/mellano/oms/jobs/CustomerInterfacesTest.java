/*
 * Runs customer interface jobs from example inputs and checks where each answer given with the
 * input ends up. That may be the job's result, the launcher's logged messages, or the request of
 * the last recorded call. Two tests rerun the same job with an altered input to reach the failure
 * path. The feasibility check does so by changing its CRM status from 0 to 1, and the
 * cross-product notification by removing its rule id. Only the landline listing loads database
 * rows, inside its own test.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.cih.services.assignedproduct.CalculateSpeedBoostPreviewInfoForProduct;
import mellano.oms.cust.cih.services.assignedproduct.SpeedBoostPreviewEligibility;
import org.junit.Test;

/** The customer management interfaces (CRM, OMS CRM, CM): what they answer, given with the input, is where the project reads it. */
public class CustomerInterfacesTest {

    private static Object run(String job) throws Exception {
        return Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))));
    }

    @Test
    public void onlyTheBoostOfTheAskedComponentOnTheProductsPlanIsAllowed() throws Exception {
        // The job yields one eligibility entry per boost; two are expected, the first allowed and
        // the second not.
        List<SpeedBoostPreviewEligibility> info = ((CalculateSpeedBoostPreviewInfoForProduct) run("CalculateSpeedBoostPreviewInfoForProduct")).getSpeedBoostPreviewInfo();
        assertEquals(2, info.size());
        assertTrue(info.get(0).isAllowed());
        assertEquals(false, info.get(1).isAllowed());
        // The refusal is logged with code 2000196 together with the two boost names, as the
        // launcher's message list renders them.
        assertTrue(Launcher.messages().toString().contains("2000196 [Boost_to_Extreme, Preview_to_Extreme]"));
    }

    @Test
    public void theClosedUserGroupsAreTheAnsweredDetails() throws Exception {
        String out = Launcher.xstream().toXML(run("GetClosedUserGroupsServiceAffiliate")).replaceAll("\\s", "");
        assertTrue(out, out.contains("<descriptionX1>Grupocerradodelaoficinacentral</descriptionX1><nameX1>Oficinacentral</nameX1>"));
    }

    @Test
    public void theLandlinesOfTheCustomersCrmNamesForTheCbpAreListed() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/GetAvailableTNsListService.sql'");
        }
        String out = Launcher.xstream().toXML(run("GetAvailableTNsListService")).replaceAll("\\s", "");
        // The number field is serialized with a class attribute, and whitespace removal glues it
        // onto the tag name, so the expected tag reads telephoneNumberX9class.
        assertTrue(out, out.contains("<telephoneNumberX9class=\"string\">4165550101</telephoneNumberX9>"));
        // Checks the listing both ways: 4165550102 must appear and 4165550103 must not.
        assertTrue(out, out.contains("4165550102") && !out.contains("4165550103"));
    }

    @Test
    public void theAllowancesCrmAnswersForTheOfferAreListed() throws Exception {
        String out = Launcher.xstream().toXML(run("GetAllowanceListOnNPCServiceAffiliate")).replaceAll("\\s", "");
        assertTrue(out, out.contains("<idX2>ALW-10</idX2>"));
    }

    @Test
    public void aFeasibleAddressIsRecordedInCrmAndACrmErrorRefusesIt() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/CallFeasibilityCheckInternalService.xml")));
        String out = Launcher.xstream().toXML(Launcher.run("CallFeasibilityCheckInternalService", input)).replaceAll("\\s", "");
        // Priority, product and technology must be adjacent in this order in the serialized
        // result.
        assertTrue(out, out.contains("<priorityX11class=\"string\">1</priorityX11><productX11>Internet</productX11><technologyX11>GPON</technologyX11>"));
        // Changing the CRM status from 0 to 1 makes the run log 4005281; the result of this second
        // run is not read.
        Launcher.run("CallFeasibilityCheckInternalService", input.replace("<statusX2>0</statusX2>", "<statusX2>1</statusX2>"));
        assertTrue(Launcher.messages().toString(), Launcher.messages().toString().contains("4005281"));
    }

    @Test
    public void theCrossProductAllowanceCrmAnswersIsPurchasedForTheSubscription() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/CPDAllowanceNotification.xml")));
        Object[] result = (Object[]) Launcher.run("CPDAllowanceNotification", input);
        assertEquals("status=ActivityCompletionStatusTP.Success", result[2]);
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        // The purchase sent is the last recorded call, so its inputs are taken from the end of the
        // shared list.
        String sent = Launcher.xstream().toXML(invoked.get(invoked.size() - 1).operationInputs).replaceAll("\\s", "");
        assertTrue(sent, sent.contains("<subscription>56944445555</subscription><allowance><id>ALW-CPD-7</id>") && sent.contains("<serviceType>GSM</serviceType>"));
        // no price plan of a cross-product rule: no allowance id, the step fails
        result = (Object[]) Launcher.run("CPDAllowanceNotification", input.replace("<crossProductRuleID>CPD-RULE-1</crossProductRuleID>", ""));
        // Without the rule id no price plan and so no allowance id is found, and the activity
        // status becomes Failure.
        assertEquals("status=ActivityCompletionStatusTP.Failure", result[2]);
    }
}
