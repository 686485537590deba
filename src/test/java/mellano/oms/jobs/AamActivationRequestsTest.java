/*
 * Tests two jobs, ProcessActivationOrderConsumer and NotifyMsisdnExchangeAAM, by running each
 * through Launcher on its example XML from examples/ and checking the serialized result, the
 * returned array, a table row or the host's messages. The class setup must run in this order:
 * start the host, load the configuration rows, then read the AAM mapping and the dynamic attribute
 * definitions, because both reads see only rows already present. The teardown drops the
 * configuration rows under the same name and deletes the item mapping rows by their fixed IDs. The
 * two exchange tests first remove any stored exchange record, so each run creates its own.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Start;
import mellano.oms.cust.osact.general.MsisdnExchange;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlSession;
import mellano.oms.phd.aamintegration.initializer.AAMMappingConfiguration;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The activation system's requests, built by the item mapping the host reads at its start: the rows of
 * ProcessActivationOrderConsumer.sql. The host of the tests started before them, so the mapping is read again as the
 * initializer reads it; the rows go afterwards (the mapping read keeps only their own item captions).
 */
public class AamActivationRequestsTest {
    /**
     * Primary key of the MsisdnExchange record and SYNC_ID of its X_TBMSISDN_EXCHANGE row; it
     * holds the two MSISDNs the exchange test expects in MSISDN1 and MSISDN2.
     */
    private static final String EXCHANGE = "MX-56911112221-56911112222";

    @BeforeClass
    public static void mapping() throws Exception {
        Start.run();
        // The second argument is the name that ConfigRows.forget takes in the teardown to drop
        // these rows again.
        ConfigRows.load("examples/ProcessActivationOrderConsumer.sql", "ServicetobeValidated");
        // Must come after the rows are loaded; initialized earlier, the mapping would not hold the
        // ServicetobeValidated items.
        AAMMappingConfiguration.getInstance().initialize();
        // the same for the order actions' attribute definitions (their shared criteria)
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    @AfterClass
    public static void forget() throws Exception {
        ConfigRows.forget("ServicetobeValidated");
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // The four deletes use the IDs of the mapping rows this class relies on (IP-, IS- and
            // SP- prefixes), so later classes on the same database do not see them.
            s.execute("DELETE FROM TBITEM_PROVISIONABLE WHERE ITEM_ID IN ('IP-MOBILE', 'IP-VMAIL')");
            s.execute("DELETE FROM TBITEM_TO_SERVICE WHERE ITEM_ID IN ('IP-MOBILE', 'IP-VMAIL')");
            s.execute("DELETE FROM TBITEM_TO_PROPERTY WHERE ITEM_TO_SERV_ID IN ('IS-MOBILE', 'IS-VMAIL')");
            s.execute("DELETE FROM TBSERVICE_TO_PROPERTY WHERE SERV_TO_PROP_ID = 'SP-SUSP'");
        }
    }

    private static String input(String job) throws Exception {
        // Decodes the bytes with the platform's default charset.
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void theActivationRequestCarriesTheMappedServicesOfTheLine() throws Exception {
        // Launcher.run returns the job's result object; XStream turns it into XML so the
        // assertions can search it as text.
        String out = Launcher.xstream().toXML(Launcher.run("ProcessActivationOrderConsumer", input("ProcessActivationOrderConsumer")));
        // Drops every whitespace character, so the expected fragments are written without spaces:
        // "changereference" is the XStream attribute "change reference" after the space is
        // removed.
        String flat = out.replaceAll("\\s", "");
        // The reference attribute is XStream's relative path back to a change object already
        // written higher up in the same XML.
        assertTrue(out, flat.contains("<name>MOBILE_LINE</name><properties><property><mellano.gpve.utils.datatypes.request.ModifiablePropertyType>"
                + "<changereference=\"../../../../change\"/><propName>MSISDN</propName><propValue>56911119001</propValue>"));
        assertTrue(out, flat.contains("<propName>SUSPENDED</propName><propValue>N</propValue>"));
        assertTrue(out, flat.contains("<name>VOICEMAIL</name>") && flat.contains("<propName>MAILBOX_SIZE</propName><propValue>50</propValue>"));
        // the voice mail among the services to validate: the provisioning parameters of the line with it
        assertTrue(out, flat.contains("<name>AAMP</name>") && flat.contains("<propName>HLR_PROFILE</propName><propValue>POST_VM</propValue>"));
        assertTrue(out, flat.contains("<consumerOutput><status>ASYNC-QUEUED</status>"));
    }

    @Test
    public void aLineWithoutEquipmentHasNoBillingOfferToSend() throws Exception {
        // (?s) lets .*? run across lines, and the reluctant match stops at the first closing tag,
        // so only the affiliate whose aPIdVal is 7700124 is cut out.
        String input = input("ProcessActivationOrderConsumer").replaceAll("(?s)<mellano.oms.affiliate.osproduct.ApTechAffiliate>\\s*<aPIdVal>7700124</aPIdVal>.*?</mellano.oms.affiliate.osproduct.ApTechAffiliate>", "");
        try {
            Launcher.run("ProcessActivationOrderConsumer", input);
            fail("sent without equipment");
        } catch (NullPointerException e) {
            // The job reports the missing equipment as a NullPointerException; the test depends on
            // the start of its message.
            assertTrue(e.getMessage(), e.getMessage().startsWith("Equipment component is not present!"));
        }
    }

    /** The exchange record of the two lines is made by the run (a record there would be taken up where it stands). */
    private static void forgetExchange() throws Exception {
        Object kept = DataManagerFactory.get().findByPrimaryKey(MsisdnExchange.class, EXCHANGE);
        // The record is removed only when one exists, and the transaction is ended so the removal
        // is in place before the job runs.
        if (kept != null) ((IlEntity) kept).remove();
        IlSession.endTransaction(true);
    }

    @Test
    public void theFirstLineGoesToTheTemporaryNumberFirst() throws Exception {
        forgetExchange();
        // out[0] holds the error code and out[1] a completion flag as text.
        Object[] out = (Object[]) Launcher.run("NotifyMsisdnExchangeAAM", input("NotifyMsisdnExchangeAAM"));
        assertEquals(ErrorCode.successCN, out[0]);
        assertEquals("complete=false", out[1]);
        try (Connection c = Db.connect(); Statement s = c.createStatement();
             ResultSet r = s.executeQuery("SELECT MSISDN1, MSISDN2, MSISDNT, EX1_A2T, EX2_B2A FROM X_TBMSISDN_EXCHANGE WHERE SYNC_ID = '" + EXCHANGE + "'")) {
            assertTrue(r.next());
            // The five columns are joined with single spaces, in the order MSISDN1, MSISDN2,
            // MSISDNT, EX1_A2T, EX2_B2A, so a mismatch shows which column differs.
            assertEquals("56911112221 56911112222 56900009999 SNDF WAIT",
                    r.getString(1) + " " + r.getString(2) + " " + r.getString(3) + " " + r.getString(4) + " " + r.getString(5));
        }
    }

    @Test
    public void noTemporaryNumberNoExchange() throws Exception {
        forgetExchange();
        // Removing the GetAvailableResources list leaves the job no temporary number; it must then
        // return errorCN and log message 3000089.
        String input = input("NotifyMsisdnExchangeAAM").replaceAll("(?s)<list operation=\"GetAvailableResources\">.*?</list>", "");
        Object[] out = (Object[]) Launcher.run("NotifyMsisdnExchangeAAM", input);
        assertEquals(ErrorCode.errorCN, out[0]);
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 3000089"));
    }
}
