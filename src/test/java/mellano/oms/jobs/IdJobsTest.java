/*
 * Runs jobs whose inputs name products, order actions and catalog items by id, each on its example
 * XML. The tests check the serialized output, the launcher's messages, the host's printed log, or
 * the list of invoked external operations. The setup loads the change-product rows once for the
 * whole class. Tests that expect a failure rerun the job on a damaged input and check the thrown
 * exception's message.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.aif.base.ExtOperationBase;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs that read the ids of their input: OMS master ids, AP ids and versions, catalog ids, product ids. */
public class IdJobsTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Loaded once before any test in the class; the connection is closed before the first
            // test.
            s.execute("RUNSCRIPT FROM 'examples/ChangeProductServiceImpl.executeImpl.sql'");
        }
    }

    /** The order action groups and the resume map are the host's for this class only. */
    @AfterClass
    public static void forget() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Rows are deleted by group name and by parameter name, so other rows in these tables
            // stay.
            s.execute("DELETE FROM TBOA_GROUPS WHERE GROUP_NAME IN ('Resume', 'Suspend')");
            s.execute("DELETE FROM X_TBCONFIG_ITEMS WHERE PARAMETER_NAME = 'Resume4Suspend2Resume4ActiveActionTypeMap'");
        }
    }

    private static String example(String job) throws Exception {
        // The file is read with the platform's default charset. Any replacement is applied by the
        // caller.
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void aResumeOfAProductSuspendedByFraudIsMappedToItsResumeToSuspended() throws Exception {
        String input = example("ChangeProductServiceImpl.executeImpl");
        String out = Launcher.xstream().toXML(Launcher.run("ChangeProductServiceImpl.executeImpl", input));
        // With AP-CPS-1, the resume is mapped to R1. The replacement below changes only the first
        // id in the ids list.
        assertTrue(out, out.contains("<code>R1</code>"));
        out = Launcher.xstream().toXML(Launcher.run("ChangeProductServiceImpl.executeImpl", input.replace("<ids><string>AP-CPS-1", "<ids><string>AP-CPS-9")));
        // With AP-CPS-9, the plain RS type comes back together with errorCN, and the messages must
        // include message 388.
        assertTrue(out, out.contains("<code>RS</code>") && out.contains("errorCN"));
        assertTrue(Launcher.messages().toString().contains("message 388"));
    }

    @Test
    public void aNotificationOfTheOrderByItsMasterIdGoesToTheRecipientTeam() throws Exception {
        String input = example("SendNotificationServicePHD");
        // the notification assignment the host keeps, as it logs it
        String printed = SessionJobsTest.printedBy(() -> Launcher.run("SendNotificationServicePHD", input));
        // The regex pins every logged field of the assignment. \S+ accepts any order action id,
        // and (?s) lets the match span lines.
        assertTrue(printed, printed.matches("(?s).*Assignment: assignment null \\(order ORD-SN-1, order action \\S+, role null, team Back Office,"
                + " text CALL_CUSTOMER, due 2030-06-10T09:00:00Z\\) created.*"));
        try {
            // A recipient of a single space must make the job throw with "Recipient field is
            // missing".
            Launcher.run("SendNotificationServicePHD", input.replace("<recipientX1>Back Office</recipientX1>", "<recipientX1> </recipientX1>"));
            throw new AssertionError("no failure");
        } catch (Exception e) {
            assertTrue(e.toString(), e.getMessage().contains("Recipient field is missing"));
        }
    }

    @Test
    public void oneCreditPerInvoiceIsAskedOfArForTheOrderActionsOfTheirMasterIds() throws Exception {
        String input = example("CreateInvoiceLevelCreditServicePHD");
        // The list size is recorded first, so only this run's entry is checked, whatever earlier
        // tests added. Exactly one new invocation is required.
        int before = ExtOperationBase.invoked().size();
        Launcher.run("CreateInvoiceLevelCreditServicePHD", input);
        assertTrue(ExtOperationBase.invoked().size() == before + 1);
        // The new entry sits at index before, directly after the entries that were already there.
        String sent = Launcher.xstream().toXML(ExtOperationBase.invoked().get(before));
        assertTrue(sent, sent.contains("<invoiceId>90017</invoiceId>") && sent.contains("<amount>55.5</amount>") && sent.contains("<accountId>4100300</accountId>"));
        try {
            // Removing the OA-ILC-2 master id must make the job throw with message 163.
            Launcher.run("CreateInvoiceLevelCreditServicePHD", input.replace("<omsMasterId>OA-ILC-2</omsMasterId>", ""));
            throw new AssertionError("no failure");
        } catch (Exception e) {
            assertTrue(e.toString(), e.getMessage().contains("message 163"));
        }
    }

    @Test
    public void theImmediatePaymentIsKeptUnderTheOrderActionsMasterId() throws Exception {
        String job = "CihOrderingActivitiesFilterImpl.mapDistribtuionSDO2Activity";
        String input = example(job);
        // All whitespace is stripped so the substring checks ignore layout; this also removes
        // spaces inside values.
        String out = Launcher.xstream().toXML(Launcher.run(job, input)).replaceAll("\\s+", "");
        // The output is cut at OA-MD-1's saved attributes, so the payment checks look only from
        // that entry on. If the entry is absent, indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        String payment = out.substring(out.indexOf("<attrbutesToSave><entry><string>OA-MD-1</string>"));
        assertTrue(out, payment.contains("<string>FAID</string><string>4100400</string>") && payment.contains("<string>AMOUNT</string><string>25.0</string>"));
        // With amount NaN, the FAID entry must still be saved but no AMOUNT entry may appear.
        out = Launcher.xstream().toXML(Launcher.run(job, input.replace(">25.0<", ">NaN<"))).replaceAll("\\s+", "");
        assertTrue(out, out.contains("<string>FAID</string><string>4100400</string>") && !out.contains("<string>AMOUNT</string>"));
    }

    @Test
    public void eachProductOfItsApIdGetsItsContactAndAnEmptyApIdIsRefused() throws Exception {
        // The Impl and PHD jobs must pass the same checks on their own examples.
        for (String job : new String[] {"GetDefaultContactsForProductsInOrderServiceImpl", "GetDefaultContactsForProductsInOrderServicePHD"}) {
            String input = example(job);
            String out = Launcher.xstream().toXML(Launcher.run(job, input)).replaceAll("\\s+", "");
            // the product's contact read from its object (ApObjTechPHD) and sent with its id as person id
            assertTrue(out, out.contains("<omsMasterId>AP-DC-1</omsMasterId></assignedProductIDX1><contactX1><personID><idclass=\"string\">CONT-DC-1</id></personID></contactX1>")
                    && out.contains("<omsMasterId>AP-DC-2</omsMasterId></assignedProductIDX1><contactX1/>"));
            // A successful run must leave no messages at all.
            assertTrue(Launcher.messages().toString(), Launcher.messages().isEmpty());
            try {
                // An empty master id for the second product must make the job throw with 2000027.
                Launcher.run(job, input.replace("<omsMasterId>AP-DC-2</omsMasterId>", "<omsMasterId></omsMasterId>"));
                throw new AssertionError("no failure");
            } catch (Exception e) {
                assertTrue(e.toString(), e.getMessage().contains("2000027"));
            }
        }
    }

    @Test
    public void aMassUpdateOfTheProductOfItsCatalogIdSetsTheNamedProperty() throws Exception {
        String input = example("OptionalConfigurationHandlerForMassImpl");
        String out = Launcher.xstream().toXML(Launcher.run("OptionalConfigurationHandlerForMassImpl", input)).replaceAll("\\s+", "");
        // With property Speed, the value 100M must be set with action UP and no error message.
        assertTrue(out, out.contains("<selectedValueclass=\"string\">100M</selectedValue>") && out.contains("<action><valueAsString>UP</valueAsString></action>")
                && !out.contains("mErrorMessage"));
        // With property Bandwidth, the failure appears as an error message in the output rather
        // than as an exception.
        out = Launcher.xstream().toXML(Launcher.run("OptionalConfigurationHandlerForMassImpl", input.replace("<propertyNameX1>Speed<", "<propertyNameX1>Bandwidth<")));
        assertTrue(out, out.contains("<mErrorMessage>Failed to Locate Property named - Bandwidth</mErrorMessage>"));
    }
}
