/*
 * Tests jobs that work on a product's negotiation tree. Setup runs three SQL scripts and loads the
 * dynamic attribute definitions. runAs() launches a job under a given signed-in user. mainNode()
 * pulls the private mainNode out of a returned service by reflection, and child() finds a node
 * below it by catalog id. The tests then read attributes off those nodes, or read the job's
 * response, form and saved rows. Several tests rerun the job on an altered input to check a second
 * case.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.cust.osact.services.lib.ValidateFnFServiceResponse;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs on the negotiation (NPC) tree of a product, which the host loads from the product's item: the
 * input gives the main node with its item, the stand-in builds the nodes below it.
 */
public class NegotiationTreeTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/ValidateFnFService.sql'");
            s.execute("RUNSCRIPT FROM 'examples/NegotiateProductConfigurationSyncAffiliate.sql'");
            s.execute("RUNSCRIPT FROM 'examples/RulesImplementationAffiliate.getPriceDiffFromEquipment.sql'");
        }
        mellano.oms.phd.oem.DynOrderingAtrsServices.getInstance().loadDynAtrDef(); // the host loads the definitions at its start
    }

    static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    /** Runs the job as the signed-in user the setting names. */
    static Object runAs(String user, String job, String input) throws Exception {
        // The earlier value is kept so the finally block can restore it, or clear the property if
        // it was unset. This holds even when the job throws, so later jobs do not run as this
        // user.
        String before = System.getProperty("host.user");
        System.setProperty("host.user", user);
        try {
            return Launcher.run(job, input);
        } finally {
            if (before == null) System.clearProperty("host.user"); else System.setProperty("host.user", before);
        }
    }

    static NPCMainNode mainNode(Object service) throws Exception {
        // The walk climbs superclasses because the field may be declared above the service's own
        // class. It returns null when no class declares mainNode.
        for (Class<?> c = service.getClass(); c != null; c = c.getSuperclass())
            for (java.lang.reflect.Field f : c.getDeclaredFields())
                if (f.getName().equals("mainNode")) {
                    f.setAccessible(true);
                    return (NPCMainNode) f.get(service);
                }
        return null;
    }

    static NPCNode child(NPCNode node, String catalogId) {
        // Returns the first child with the given catalog id, or null. Calling equals on catalogId
        // tolerates children without a catalog id.
        for (NPCNode child : node.getChildren())
            if (catalogId.equals(child.getCatalogID())) return child;
        return null;
    }

    @Test
    public void theFriendsAndFamilyChangesOfTheOrderAreCountedOnTheInPlanComponent() throws Exception {
        String job = "CalculateAndUpdateChangeFAndFNumbers", input = example(job);
        // The result of the job is the service whose main node holds the in-plan component
        // FNF-IN-PLAN.
        NPCNode inPlan = child(mainNode(runAs("CSR-FNF", job, input)), "FNF-IN-PLAN");
        assertEquals("5", inPlan.getAttribute("Number_of_friend_update_till_order"));
        assertEquals("1", inPlan.getAttribute("Number_of_Friend_Change_in_the_Order"));
        // a removed number that was ported out is no change; a total that is no number restarts from the last changes
        inPlan = child(mainNode(runAs("CSR-FNF", job, input.replace(">ACTIVE<", ">PORTED OUT<").replace("<string>3</string>", "<string>x</string>"))), "FNF-IN-PLAN");
        assertEquals("2", inPlan.getAttribute("Number_of_friend_update_till_order"));
        assertEquals("0", inPlan.getAttribute("Number_of_Friend_Change_in_the_Order"));
    }

    @Test
    public void theFriendsAndFamilyNumbersOfAProvideThatTheResourceSystemDoesNotReturnFail() throws Exception {
        String input = example("ValidateFnFService");
        // The example's resource-system response does not return 56912340002, so that number is
        // the only failure.
        assertEquals("56912340002", ((ValidateFnFServiceResponse) Launcher.run("ValidateFnFService", input)).getmFailedFnfNumbers().toString());
        // Appending a response entry for that number before the closing mOutput tag leaves nothing
        // failed. The job then reports null rather than an empty list.
        String both = input.replace("</mOutput>", "<mellano.oms.cust.aif.consumer.ValidateFnFResponse><mType>MSISDN</mType><mValue>56912340002</mValue></mellano.oms.cust.aif.consumer.ValidateFnFResponse></mOutput>");
        assertEquals(null, ((ValidateFnFServiceResponse) Launcher.run("ValidateFnFService", both)).getmFailedFnfNumbers());
    }

    @Test
    public void aProvideOfAnOfferWithAnAllowanceIsEligibleForThePromotionalBalance() throws Exception {
        String job = "ValidateProductCompatibilityAffiliate.executeImpl", input = example(job);
        // The job returns an Object[] whose second element is the service holding the main node.
        assertEquals("Y", mainNode(((Object[]) runAs("CSR-VPC", job, input))[1]).getAttribute("Promotional_Balance_Indicator"));
        // an offer without an allowance leaves the indicator as the catalog has it
        assertEquals("N", mainNode(((Object[]) runAs("CSR-VPC", job, input.replace("Allowance ID", "Plan Type")))[1]).getAttribute("Promotional_Balance_Indicator"));
    }

    @Test
    public void theNegotiatedConfigurationIsLoadedCheckedAndItsFriendsAndFamilyNumbersSaved() throws Exception {
        String job = "NegotiateProductConfigurationSyncAffiliate", input = example(job);
        // Index 4 holds the completion status and index 5 the form, which is serialized with
        // XStream so its fields can be searched as text.
        Object[] out = (Object[]) runAs("CSR-NPC", job, input);
        assertEquals("status=ActivityCompletionStatusTP.Success", out[4]);
        String form = Launcher.xstream().toXML(out[5]);
        assertTrue(form, form.contains("<attOldMSISDN>56922220001</attOldMSISDN>") && form.contains("<multiLineOfferIndicator>true<"));
        // The saved friends-and-family number is looked up by its assigned product and main item
        // ids.
        try (Connection c = Db.connect(); Statement s = c.createStatement();
                java.sql.ResultSet rows = s.executeQuery("SELECT FNF_MSISDN_NUMBER FROM X_FNF_NUMBER WHERE FNF_AP_ID = 'AP-NPC-3' AND FNF_MAIN_ITEM_ID = 'AP-NPC-1'")) {
            assertTrue(rows.next());
            assertEquals("56922110001", rows.getString(1));
        }
        // a friends-and-family number that does not fit the mask fails the check: nothing is saved
        out = (Object[]) runAs("CSR-NPC", job, input.replace(">56922110001<", ">5692211000<"));
        assertEquals("check=errorCN", out[2]);
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 4005248 [5692211000"));
    }

    @Test
    public void theReplacedEquipmentsPriceRiseIsTheDifferenceAndADropNone() throws Exception {
        String job = "RulesImplementationAffiliate.getPriceDiffFromEquipment", input = example(job);
        // The job returns a Double, compared with zero tolerance: the example gives a rise of
        // 49.5.
        assertEquals(49.5, (Double) Launcher.run(job, input), 0);
        // on another order action: the first kept its difference for the same handset
        assertEquals(0.0, (Double) Launcher.run(job, input.replace(">149.50<", ">80.00<").replace("OA-PDE-1", "OA-PDE-2")), 0);
    }
}
