/*
 * Runs three forms whose platform base performs part of load, check and save, each as user jperez
 * through SessionJobsTest.runAs, and checks the outcome array and the saved form. The port-in test
 * adds an entry to the shared wireline LOB map, and the attributes test loads a config item; each
 * undoes its change in a finally block so later tests see the original state. Variants made by
 * substitutions reach the error paths and the messages they leave.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.infra.AmxInitializer;
import org.junit.Test;

/**
 * Forms whose platform base does the host's part of the load, check and save: the sign-in, the
 * number port-in and the order action attributes run on to the project's code after the base.
 */
public class FormBasesTest {

    /**
     * replacements are read as from/to pairs in order: ("a","b","c","d") replaces a with b, then c
     * with d. An odd count throws ArrayIndexOutOfBoundsException on the last from.
     */
    private static Object[] run(String job, String... replacements) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        for (int i = 0; i < replacements.length; i += 2) input = input.replace(replacements[i], replacements[i + 1]);
        return (Object[]) SessionJobsTest.runAs("jperez", job, input);
    }

    @Test
    public void theSignInReadsTheCustomersAddressAndCopiesTheAccreditationToASelfServiceOrder() throws Exception {
        Object[] out = run("SignInActivityAffiliate");
        assertEquals(Arrays.asList("load=successCN", "loaded=false", "check=successCN", "save=successCN",
                "status=ActivityCompletionStatusTP.Success"), Arrays.asList(out).subList(0, 5));
        // Whitespace is stripped, so each map key and its value match as adjacent string elements.
        String form = Launcher.xstream().toXML(out[5]).replaceAll("\\s", "");
        assertTrue(form, form.contains("<string>m_AddressID</string><string>ADDR-SIN-7</string>"));
        assertTrue(form, form.contains("<contactId>CNT-SIN-1</contactId><organizationId>ORG-SIN-1</organizationId>"));
        assertTrue(form, form.contains("<accreditationInfo><accreditationDataX9>"));
        // sold in a store (RE): no accreditation on the order
        form = Launcher.xstream().toXML(run("SignInActivityAffiliate", "class=\"string\">SS<", "class=\"string\">RE<")[5]);
        assertFalse(form, form.contains("<accreditationInfo>"));
        // Removing the BANCO document category fails the check, so save does not run.
        out = run("SignInActivityAffiliate", "<documentCategoryX9 class=\"string\">BANCO</documentCategoryX9>", "");
        assertEquals(Arrays.asList("check=errorCN", "save=null"), Arrays.asList(out).subList(2, 4));
        // The message list must hold exactly this one message, naming AccreditationDocuments.
        assertEquals("[message 576 [AccreditationDocuments]]", Launcher.messages().toString());
    }

    @Test
    public void thePortInChecksTheEnteredCapAndNotifiesAFixedLinesPortIn() throws Exception {
        // A one-element list holding "*" is mapped to TMTL in the shared map.
        List<String> tmtl = Arrays.asList("*");
        AmxInitializer.getInstance().getWirelineLobMap().put("TMTL", tmtl);
        try {
            Object[] out = run("HandleNumberPortInAffiliate");
            assertEquals(Arrays.asList("load=successCN", "loaded=false", "check=successCN", "save=successCN"), Arrays.asList(out).subList(0, 4));
            // The newest invoked operation is the last one the port-in sent.
            List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
            String sent = Launcher.xstream().toXML(invoked.get(invoked.size() - 1).operationInputs).replaceAll("\\s", "");
            // The sent inputs must name the order action item, a successCN status and the
            // HandlePortin type, in that order.
            assertTrue(sent, sent.contains(">OA-HNP-1</productOrderItemId><status>successCN</status><type>HandlePortin</type>"));
            // A CAP containing a letter fails the check with message 4000156 as the only message.
            out = run("HandleNumberPortInAffiliate", "<mCAP>0451<", "<mCAP>45A1<");
            assertEquals(Arrays.asList("check=errorCN", "save=null"), Arrays.asList(out).subList(2, 4));
            assertEquals("[message 4000156]", Launcher.messages().toString());
            // a number originally prepaid: the form hides the CAP, which is not checked
            out = run("HandleNumberPortInAffiliate", "<mCAP>0451<", "<mCAP>45A1<", "<string>POST</string>", "<string>PRE</string>");
            assertEquals(Arrays.asList("check=successCN", "save=successCN"), Arrays.asList(out).subList(2, 4));
        } finally {
            // remove(key, value) drops the entry only while TMTL still maps to this same list.
            AmxInitializer.getInstance().getWirelineLobMap().remove("TMTL", tmtl);
        }
    }

    @Test
    public void theOrderActionAttributesAreSavedWithTheDefaultReasonAndWhereTheOrderWasTaken() throws Exception {
        // The config item is loaded before the role cache and the attribute definitions are
        // reloaded, so both are reloaded with it present.
        ConfigRows.load("examples/UpdateOrderActionAttributesAffiliate.sql", "MigrationPrePostReasonCodes");
        try {
            mellano.oms.cust.infra.RoleOperations.reloadTableToCache();
            mellano.oms.phd.oem.DynOrderingAtrsServices.getInstance().loadDynAtrDef();
            Object[] out = run("UpdateOrderActionAttributesAffiliate");
            assertEquals(Arrays.asList("load=successCN", "loaded=false", "check=successCN", "save=successCN",
                    "status=ActivityCompletionStatusTP.Success"), Arrays.asList(out).subList(0, 5));
            String form = Launcher.xstream().toXML(out[5]).replaceAll("\\s", "");
            // CREQ is the reason the form gets by default.
            assertTrue(form, form.contains("<hostReasonIdValclass=\"string\">CREQ</hostReasonIdVal>"));
            // The remark joins the session user, site and organization into one value.
            assertTrue(form, form.contains("<extReferenceRemarkVal>user:jperez/site:STGO-CENTRO/org:ORG-77</extReferenceRemarkVal>"));
            assertTrue(form, form.contains("<string>m_isResumeDateEnabled</string><boolean>true</boolean>"));
            // a user without the retention role: the resume date is not enabled
            String input = new String(Files.readAllBytes(Paths.get("examples/UpdateOrderActionAttributesAffiliate.xml")));
            // Only the running user changes; the input is the same file, read again without
            // substitutions.
            form = Launcher.xstream().toXML(((Object[]) SessionJobsTest.runAs("mgomez", "UpdateOrderActionAttributesAffiliate", input))[5]).replaceAll("\\s", "");
            assertTrue(form, form.contains("<string>m_isResumeDateEnabled</string><boolean>false</boolean>"));
            // A resume date in the past fails the check, and the first message starts with
            // 2000087.
            out = run("UpdateOrderActionAttributesAffiliate", "2030-06-01", "2020-06-01");
            assertEquals(Arrays.asList("check=errorCN", "save=null"), Arrays.asList(out).subList(2, 4));
            assertTrue(Launcher.messages().toString(), Launcher.messages().toString().startsWith("[message 2000087"));
        } finally {
            // Removing the item in finally keeps it from leaking even when an assertion above
            // fails.
            ConfigRows.forget("MigrationPrePostReasonCodes");
        }
    }
}
