/*
 * Runs several host hooks on variants of example XML made by string replacement, and checks their
 * return values, messages or XStream output. run() reads examples/<job>.xml and rows() loads
 * examples/<job>.sql. settings() restarts the host and installs ordering settings from a file, or
 * from the /start/Ilinitializer.xml resource when given null. Tests that change the settings
 * restore the defaults in a finally block, so later runs see the resource's settings again.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mellano.cih.services.orderingactivities.lib.AvailableProduct;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorCode;
import org.junit.Test;

/**
 * Hooks the host calls on the state it had built: the object it set up, the session's
 * activity, the host's ordering settings, the catalog.
 */
public class HooksOnHostStateTest {

    /**
     * The return type depends on the hook: an ErrorCode, a Boolean, an Object[] or an ApItem, so
     * each caller casts the result.
     */
    static Object run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        return Launcher.run(job, input.replace(from, to));
    }

    @Test
    public void theCatalogRulesOfTheOtherOrderActionsRunInTheSessionsActivity() throws Exception {
        String job = "RulesImplementationImpl.runEPCRules";
        // The unchanged example yields warningCN. Each later run changes one fragment of it to
        // reach errorCN or successCN.
        assertEquals(ErrorCode.warningCN, run(job, "", ""));
        assertEquals(ErrorCode.errorCN, run(job, "<selectedVal>true</selectedVal><cATALOG__ITEM key=\"SIM-CO\"/>", "<selectedVal>true</selectedVal><cATALOG__ITEM key=\"LINE-CO\"/>"));
        // Adding an MSISDN attribute to AP-EPC-1 turns the warning into successCN.
        assertEquals(ErrorCode.successCN, run(job, "<aPIdVal>AP-EPC-1</aPIdVal>",
                "<aPIdVal>AP-EPC-1</aPIdVal><attributes><entry><string>MSISDN</string><string>56933330001</string></entry></attributes>"));
        assertEquals(ErrorCode.errorCN, run(job, "<string>OA-EPC-2</string>", "<string>OA-EPC-1</string>"));
    }

    @Test
    public void anAvailableProductTakesTheValuesOfItsGlpItemUnlessTheItemIsSuspended() throws Exception {
        String job = "ProductConfigurationMapperPHD.createAvailableProductTree";
        // The product is element 0 of the returned array. Its fields are checked through their
        // serialized element names in the XML.
        AvailableProduct available = (AvailableProduct) ((Object[]) run(job, "", ""))[0];
        String product = Launcher.xstream().toXML(available);
        assertTrue(product, product.contains("<derivedFromX1>AP-GLP-1</derivedFromX1>"));
        assertTrue(product, product.contains("<defaultValue>600</defaultValue>"));
        assertTrue(product, product.contains("<orgPcCatalogAttributesX1>"));
        // Turning the item status from AC to SU removes the derivedFrom link and the 600 default,
        // leaving the default of 100.
        available = (AvailableProduct) ((Object[]) run(job, "<itemStatusVal>AC<", "<itemStatusVal>SU<"))[0];
        product = Launcher.xstream().toXML(available);
        assertTrue(product, !product.contains("<derivedFromX1>") && !product.contains("<defaultValue>600</defaultValue>"));
        assertTrue(product, product.contains("<defaultValue>100</defaultValue>"));
        // an owner whose customer's organization the mapper has cached
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        // The organization map is inserted just before glpCompMap and the owner just before
        // itemStatusVal, so that both land inside the elements the mapper reads and CUST-1
        // resolves to ORG-1.
        available = (AvailableProduct) ((Object[]) Launcher.run(job, input.replace("<glpCompMap>", "<orgCustomerMap><entry><string>CUST-1</string><string>ORG-1</string></entry></orgCustomerMap><glpCompMap>")
                .replace("<itemStatusVal>AC<", "<owner><customer class=\"mellano.oms.cust.osmediation.MlCustomerPHDImpl\"><customerId>CUST-1</customerId></customer></owner><itemStatusVal>AC<")))[0];
        assertTrue(Launcher.xstream().toXML(available).contains("<organizationNameX1>ORG-1<"));
    }

    /** Sets the host's ordering settings to those of the file (as -Dhost.start.Ilinitializer gives them to a run). */
    static void settings(String file) throws Exception {
        // The host start runs first. The file must deserialize to a HashMap for the raw cast, and
        // a null file falls back to the classpath resource, which is how the tests restore the
        // defaults.
        mellano.epi.host.Start.run();
        new mellano.oms.infra.Ilinitializer((java.util.HashMap) Launcher.xstream().fromXML(file != null
                ? new java.io.FileInputStream(file) : HooksOnHostStateTest.class.getResourceAsStream("/start/Ilinitializer.xml")));
    }

    static void rows(String job) throws Exception {
        try (java.sql.Connection c = mellano.epi.host.Db.connect(); java.sql.Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/" + job + ".sql'");
        }
    }

    @Test
    public void anOutstandingImmediatePaymentInvalidatesTheDistributionInTheEmbeddedModeUnlessTheRoleMayAuthorizeIt() throws Exception {
        String job = "BillingChargeDistributionImpl.validateAndResolve";
        rows(job);
        settings("examples/" + job + ".settings.xml");
        // Reloaded after the rows and settings of this test are in place, so the role data cached
        // before the first run comes from them.
        mellano.oms.cust.infra.RoleOperations.reloadTableToCache();
        try {
            // With the base input the distribution is refused, and message 3000014 is raised.
            assertEquals(Boolean.FALSE, ((Object[]) run(job, "", ""))[0]);
            assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 3000014"));
            // Each of the next two runs changes one thing in the base input, either the role to
            // CASHIER or ImmediatePaymentDone set to true, and either change turns the result to
            // TRUE.
            assertEquals(Boolean.TRUE, ((Object[]) run(job, "<roleIdVal>CSR<", "<roleIdVal>CASHIER<"))[0]);
            assertEquals(Boolean.TRUE, ((Object[]) run(job, "</relatedItems>", "</relatedItems><ImmediatePaymentDone>true</ImmediatePaymentDone>"))[0]);
            // Removing the chargeToID value gives FALSE again, and the empty message list that
            // follows shows this refusal raises no message.
            assertEquals(Boolean.FALSE, ((Object[]) run(job, "<chargeToID>BAN-BCD-77</chargeToID>", ""))[0]);
            assertEquals("[]", Launcher.messages().toString());
        } finally {
            // Runs even when an assertion fails, so other tests do not inherit this test's
            // settings file.
            settings(null);
        }
    }

    @Test
    public void aMagazineProvideKeepsTheCatalogDefaultsOnAChannelThatIgnoresThem() throws Exception {
        String job = "OmHooksImpl._getIgnoreCatalogDefaults";
        rows(job);
        settings("examples/" + job + ".settings.xml");
        try {
            assertEquals(Boolean.FALSE, run(job, "", ""));
            assertEquals(Boolean.TRUE, run(job, ">Magazine<", ">Internet<"));
            assertEquals(Boolean.TRUE, run(job, "<orderTypeName>PR<", "<orderTypeName>CH<"));
        } finally {
            settings(null);
        }
        // With the default settings back, the same Internet swap gives FALSE, showing that the
        // TRUE above came from this test's settings file.
        assertEquals(Boolean.FALSE, run(job, ">Magazine<", ">Internet<"));
    }

    @Test
    public void aComponentAddedByCaptionToAnOfferInAnHcOrderActionGetsATemporaryId() throws Exception {
        String job = "RulesImplementationAffiliate.addChildByName";
        mellano.oms.apcore.ApItem added = (mellano.oms.apcore.ApItem) run(job, "", "");
        assertEquals("TV-ACN", added.getCatalogItem().getCIdVal());
        assertTrue(String.valueOf(added.getTemporaryIdVal()), String.valueOf(added.getTemporaryIdVal()).startsWith("TMP-"));
        added = (mellano.oms.apcore.ApItem) run(job, "<currentOAType>HC<", "<currentOAType>PR<");
        assertEquals("TV-ACN", added.getCatalogItem().getCIdVal());
        assertEquals(null, added.getTemporaryIdVal());
        assertEquals(null, run(job, "<string>TV_Premium</string>", "<string>TV_Basic</string>"));
    }
}
