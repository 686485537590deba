/*
 * Runs form jobs whose result array holds step outcomes (load, loaded, check, save, then status)
 * followed by the form itself, and checks those outcomes and the saved form for three forms. Rows
 * for two forms are loaded once before the class, and the dynamic attribute definitions are loaded
 * after those scripts. Variants of each example input, made by text substitution, drive the error,
 * confirmation and failed-load paths.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Forms as the host shows them: the form is the session's activity while it runs, and a failed
 * load ends it there.
 */
public class FormActivitiesTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (java.sql.Connection c = mellano.epi.host.Db.connect(); java.sql.Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/HandleCustomerApprovalImpl.sql'");
            s.execute("RUNSCRIPT FROM 'examples/NegotiateShippingAddress.sql'");
        }
        // The definitions are loaded only after both scripts have run.
        mellano.oms.phd.oem.DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    /**
     * replace changes every occurrence of from; passing "" for both leaves the input as it is.
     */
    static Object[] run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        return (Object[]) Launcher.run(job, input.replace(from, to));
    }

    @Test
    public void theOrdersAddressBecomesTheProductsInstallationAddressAnUnknownAddressIsRefused() throws Exception {
        String job = "general.NegotiateInstallationAddressEmbeddedImpl";
        Object[] out = run(job, "", "");
        // subList(0, 5) compares only the outcome entries; element 5 is the form, which is
        // serialized and checked separately.
        assertEquals(Arrays.asList("load=successCN", "loaded=false", "check=successCN", "save=successCN",
                "status=ActivityCompletionStatusTP.Success"), Arrays.asList(out).subList(0, 5));
        String form = Launcher.xstream().toXML(out[5]);
        assertTrue(form, form.contains("<installationAddressIdVal>ADDR-NIA-7</installationAddressIdVal>"));
        // The replaced text includes the closing hostorder tag, so only the address id directly
        // before it changes, not other occurrences of ADDR-NIA-7.
        out = run(job, "<addressIdVal>ADDR-NIA-7</addressIdVal>\n            </hostorder>", "<addressIdVal>ADDR-NIA-9</addressIdVal>\n            </hostorder>");
        assertEquals("check=errorCN", out[2]);
        // The unknown address id reaches the messages as the argument of message 3021.
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 3021 [ADDR-NIA-9]"));
    }

    /**
     * Serializes the first stored approval activity whose getStepInstanceId matches id. XStream
     * omits null fields, so completionStatus appears only once it is set.
     */
    private static String step(String id) {
        return Launcher.xstream().toXML(mellano.epi.host.Store.first(
                mellano.oms.cust.osact.foundation.HandleCustomerApprovalImpl.class, id, "getStepInstanceId"));
    }

    @Test
    public void anApprovalCompletesTheStepsSynchronizedWithTheRunningOneNotAnotherFulfillmentOptions() throws Exception {
        Object[] out = run("HandleCustomerApprovalImpl", "", "");
        assertEquals(Arrays.asList("load=successCN", "loaded=false", "check=successCN", "save=successCN",
                "status=ActivityCompletionStatusTP.Success"), Arrays.asList(out).subList(0, 5));
        // STEP-HCA-2 gets a completion status while STEP-HCA-3 stays without one, as the test name
        // says: only the steps synchronized with the running one are completed.
        assertTrue(step("STEP-HCA-2"), step("STEP-HCA-2").contains("<completionStatus class="));
        assertTrue(step("STEP-HCA-3"), !step("STEP-HCA-3").contains("<completionStatus"));
        out = run("HandleCustomerApprovalImpl", "<mIsApproved>true<", "<mIsApproved>false<");
        // A rejection leaves the status null.
        assertEquals("status=null", out[4]);
        // After a rejection, STEP-HCA-2 is read again and must have no completion status.
        assertTrue(step("STEP-HCA-2"), !step("STEP-HCA-2").contains("<completionStatus"));
    }

    @Test
    public void theOrdersShipmentIsCheckedAgainstTheServiceDateAndAddressAFailedLoadEndsTheForm() throws Exception {
        String job = "NegotiateShippingAddress";
        Object[] out = run(job, "", "");
        assertEquals(Arrays.asList("load=successCN", "loaded=false", "check=successCN", "save=successCN"), Arrays.asList(out).subList(0, 4));
        // Moving the date gives a confirmation rather than an error, with message 3000009.
        out = run(job, "05-Jan-2030", "15-Jan-2030");
        assertEquals("check=confirmationCN", out[2]);
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 3000009"));
        // An address line of just "X" fails the check with message 4005250.
        out = run(job, "<addressLine1Val>Av. Providencia 1208<", "<addressLine1Val>X<");
        assertEquals("check=errorCN", out[2]);
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 4005250"));
        // No shipment details kept for the order: they are made from the customer's, who has no contact.
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))).replace("ORD-NSA-1", "ORD-NSA-2");
        // Renaming the order and then pointing the ShipmentDetails key at ORD-NSA-0 leaves
        // ORD-NSA-2 without kept details; the load fails, and check and save never run, so they
        // stay null.
        out = (Object[]) Launcher.run(job, input.replace("ShipmentDetails key=\"ORD-NSA-2\"", "ShipmentDetails key=\"ORD-NSA-0\""));
        assertEquals(Arrays.asList("load=errorCN", "loaded=false", "check=null", "save=null"), Arrays.asList(out).subList(0, 4));
    }
}
