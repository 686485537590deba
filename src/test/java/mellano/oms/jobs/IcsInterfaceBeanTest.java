/*
 * Runs each operation of the order interface's web service on its example XML and inspects either
 * the stored order actions or the rejects. run unwraps the response's delegate by reflection,
 * stored looks up an order action by the id the response names, and rejects flattens the reject
 * list into descriptions or codes. ordersTheRequestedActionOnTheProduct combines these three for
 * operations that differ only in order type and product. Class-level setup loads the Suspend and
 * Resume order action groups, and teardown deletes them after all tests have run.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.api.ValidationException;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnit;
import mellano.oms.omsinterface.IcsBaseResponse;
import mellano.oms.omsinterface.Reject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The order interface's web service: each operation's request becomes an order whose order actions are stored, unless
 * the project's validations (ICS services, ordering hooks) reject it.
 */
public class IcsInterfaceBeanTest {

    /**
     * Both scripts run once, before any test in the class. The connection is closed before the
     * first test starts.
     */
    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/IcsInterfaceBean.suspend.sql'");
            s.execute("RUNSCRIPT FROM 'examples/IcsInterfaceBean.resume.sql'");
        }
    }

    /** The order action groups stay as the other jobs' tests expect them. */
    @AfterClass
    public static void dropRows() throws Exception {
        // Only the two group names loaded by the setup are deleted; other rows in the table stay.
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("DELETE FROM TBOA_GROUPS WHERE GROUP_NAME IN ('Suspend', 'Resume')");
        }
    }

    /** The response of the operation to its example with those replacements. */
    private static IcsBaseResponse run(String operation, String... replacements) throws Exception {
        // Replacements are taken in (from, to) pairs and applied in order, each to every
        // occurrence. With an odd count, index i + 1 falls outside the array and
        // ArrayIndexOutOfBoundsException is thrown.
        String input = new String(Files.readAllBytes(Paths.get("examples/IcsInterfaceBean." + operation + ".xml")));
        for (int i = 0; i < replacements.length; i += 2) input = input.replace(replacements[i], replacements[i + 1]);
        Object wsResponse = Launcher.run("IcsInterfaceBean." + operation, input);
        // The launcher's result is a wrapper whose private field named delegate holds the
        // IcsBaseResponse. getDeclaredField searches only the wrapper's own class, not its
        // superclasses, and throws NoSuchFieldException if the field is absent.
        Field delegate = wsResponse.getClass().getDeclaredField("delegate");
        delegate.setAccessible(true);
        return (IcsBaseResponse) delegate.get(wsResponse);
    }

    /** The stored order action the response names at that place. */
    private static OmOrderAction stored(IcsBaseResponse response, int index) {
        // index is the position in the response's order action list, so 0 is the first order
        // action returned. The stored object is then found through OmOrderUnit by that action's
        // id.
        return OmOrderUnit.getOrderActionByUnitId(response.getOrderAction().get(index).getID());
    }

    /** Each reject's description, or its code when it has none. */
    private static List<Object> rejects(IcsBaseResponse response) {
        List<Object> rejects = new ArrayList<>();
        // Each entry is cast to Reject, so any other element type fails with ClassCastException. A
        // reject with a null description contributes its code instead.
        for (Object each : response.getReject()) {
            Reject reject = (Reject) each;
            rejects.add(reject.getrejectDescription() != null ? reject.getrejectDescription() : reject.getrejectCode());
        }
        return rejects;
    }

    /** The order action of the request's type on the requested product is stored; a product that is not is rejected. */
    private static void ordersTheRequestedActionOnTheProduct(String operation, String type, String apId) throws Exception {
        OmOrderAction orderAction = stored(run(operation), 0);
        assertEquals(type, orderAction.getOrderTypeNameVal().getCode());
        assertEquals(apId, orderAction.getAPITEM_RELVal().getAPIdVal());
        // The product id is swapped only where it directly follows the opening aPID tag. The same
        // example then asks for AP-NONE and must yield exactly that one reject.
        assertEquals(Arrays.asList("No assigned product AP-NONE"), rejects(run(operation, "<aPID>" + apId, "<aPID>AP-NONE")));
    }

    @Test
    public void provideOfferOrdersAProvidePerProductRequestForTheCustomer() throws Exception {
        IcsBaseResponse response = run("provideOffer");
        assertEquals("CUST-IPO-1", response.getOrder().getcustomerID());
        // The one request must produce two order actions, and the second carries sales channel CC.
        assertEquals(2, response.getOrderAction().size());
        assertEquals("CC", stored(response, 1).getSalesChannelVal());
        // assertSame checks identity: both order actions must reference the very same order
        // object, not two equal ones.
        assertSame(stored(response, 0).getorder(), stored(response, 1).getorder());
        try {
            // The opening context tag becomes a null marker followed by the start of an XML
            // comment, and the closing tag becomes the comment's end. The whole context is
            // therefore commented out, and the failure comes out of run as a ValidationException
            // rather than as a reject.
            run("provideOffer", "<mellano.oms.omscontext.ws.Context>", "<null/><!--", "</mellano.oms.omscontext.ws.Context>", "-->");
            // This line is reached only if run returns normally. An AssertionError is not caught
            // by the ValidationException handler below.
            throw new AssertionError("no failure");
        } catch (ValidationException e) {
            assertEquals("Context is empty", e.getMessage());
        }
    }

    @Test
    public void changeRefusesAChannelTheProductHasAndOrdersANewOne() throws Exception {
        // The unchanged example gives a single reject. Renaming the caption from HBO to Cinemax,
        // matched together with the following closing tag, makes the change get stored instead.
        assertEquals(Arrays.asList("message 3046"), rejects(run("change")));
        OmOrderAction orderAction = stored(run("change", "<caption>HBO</caption></mellano", "<caption>Cinemax</caption></mellano"), 0);
        assertEquals("CH", orderAction.getOrderTypeNameVal().getCode());
        assertEquals("AP-ICH-1", orderAction.getAPITEM_RELVal().getAPIdVal());
        assertEquals("CUST-ICH-1", orderAction.getCustomerIdVal());
    }

    @Test
    public void cancelCancelsAnOrderActionButNotAShipmentPastTheNrisPointOfNoReturn() throws Exception {
        IcsBaseResponse response = run("cancel");
        // The run yields one errorCN reject and still cancels OA-ICA-2, while OA-ICA-1 must keep a
        // status other than CA.
        assertEquals(Arrays.asList("errorCN"), rejects(response));
        assertSame(OrderActionStatusTP.CA, OmOrderUnit.getOrderActionByUnitId("OA-ICA-2").getOrderActionStatusVal());
        assertNotSame(OrderActionStatusTP.CA, OmOrderUnit.getOrderActionByUnitId("OA-ICA-1").getOrderActionStatusVal());
        // The cancelled order action must carry reason CREQ.
        assertEquals("CREQ", OmOrderUnit.getOrderActionByUnitId("OA-ICA-2").getReasonIdVal());
    }

    @Test
    public void amendGivesTheOrderActionTheNewDueDate() throws Exception {
        run("amend");
        // The date is formatted as yyyy-MM-dd in the JVM's default time zone, so only the day is
        // compared.
        assertEquals("2027-01-15", new java.text.SimpleDateFormat("yyyy-MM-dd").format(OmOrderUnit.getOrderActionByUnitId("OA-IAM-1").getServiceRequiredDateVal()));
        assertEquals(Arrays.asList("No order action OA-IAM-9"), rejects(run("amend", "<iD>OA-IAM-1", "<iD>OA-IAM-9")));
    }

    @Test
    public void suspendNeedsAReason() throws Exception {
        assertEquals("VOL", stored(run("suspend"), 0).getReasonIdVal());
        // Removing the reason element turns the stored suspend into a reject with exactly this
        // message.
        assertEquals(Arrays.asList("A reason is mandatory for the order action type SU"), rejects(run("suspend", "<reason>VOL</reason>", "")));
    }

    @Test
    public void resumeNeedsAReason() throws Exception {
        assertEquals("RS", stored(run("resume"), 0).getOrderTypeNameVal().getCode());
        // Only checks that the reject list's text contains "mandatory", not the full message.
        assertTrue(rejects(run("resume", "<reason>PAID</reason>", "")).toString().contains("mandatory"));
    }

    @Test
    public void reestablish() throws Exception {
        ordersTheRequestedActionOnTheProduct("reestablish", "RE", "AP-IRE-1");
    }

    @Test
    public void receiveOwnership() throws Exception {
        ordersTheRequestedActionOnTheProduct("receiveOwnership", "CW", "AP-IRO-1");
    }

    @Test
    public void move() throws Exception {
        ordersTheRequestedActionOnTheProduct("move", "MV", "AP-IMV-1");
    }

    @Test
    public void migrate() throws Exception {
        // A migration must be stored with the change type CH.
        ordersTheRequestedActionOnTheProduct("migrate", "CH", "AP-IMG-1");
    }

    @Test
    public void migrateAndMove() throws Exception {
        // Migrate-and-move must be stored with the move type MV.
        ordersTheRequestedActionOnTheProduct("migrateAndMove", "MV", "AP-IMM-1");
    }

    @Test
    public void portOut() throws Exception {
        ordersTheRequestedActionOnTheProduct("portOut", "PO", "AP-IPT-1");
    }

    @Test
    public void setPortInNumber() throws Exception {
        ordersTheRequestedActionOnTheProduct("setPortInNumber", "PI", "AP-IPI-1");
    }

    @Test
    public void ceaseRefusesAPortOutOfAProductSuspendedForCollections() throws Exception {
        // The first reject's code is read directly, because rejects would prefer the description.
        assertEquals("2000084", ((Reject) run("cease").getReject().get(0)).getrejectCode());
        // Status AC in place of SU must give no reject at all.
        assertEquals(Arrays.asList(), rejects(run("cease", ">SU<", ">AC<")));
        // Reason CREQ in place of POUT lets the cease through, stored as type CE.
        assertEquals("CE", stored(run("cease", ">POUT<", ">CREQ<"), 0).getOrderTypeNameVal().getCode());
        // A product id of AP-ICS-9 in place of AP-ICS-1 yields a single errorCN reject.
        assertEquals(Arrays.asList("errorCN"), rejects(run("cease", "<aPID>AP-ICS-1</aPID>", "<aPID>AP-ICS-9</aPID>")));
    }
}
