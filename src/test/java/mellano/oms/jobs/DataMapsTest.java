/*
 * Runs host jobs from the example XML files under examples/ through Launcher, then checks either
 * the job's XStream output or the inputs of the last outgoing operation it invoked. run reads
 * examples/<job>.xml, applies any regex replacements in pairs, and passes the text to
 * Launcher.run. lastSent reads the final entry of ExtOperationBase.invoked(), so it reflects
 * whichever operation the most recent run called last. Most expected fragments are written without
 * spaces because whitespace is stripped from the serialized text before matching. The contract
 * test loads its rows by SQL script before running and deletes the group row in a finally block,
 * even when an assertion fails.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.aif.base.ExtOperationBase;
import org.junit.Test;

/** Requests and responses the project builds with the host's data maps (like-named properties, the host's own maps, the project's maps and filters). */
public class DataMapsTest {

    /**
     * Replacements come as (regex, replacement) pairs: element i is the pattern for
     * String.replaceAll and element i + 1 its replacement. For example, run(job, ">3<", ">1<")
     * rewrites every element whose whole text is 3. An odd count leaves the last pattern without a
     * partner and throws ArrayIndexOutOfBoundsException.
     */
    private static Object run(String job, String... replacements) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        // Patterns are regexes, so "(?s)" lets .* cross line breaks, and the greedy .* spans from
        // the first opening tag to the last closing tag.
        for (int i = 0; i < replacements.length; i += 2) input = input.replaceAll(replacements[i], replacements[i + 1]);
        return Launcher.run(job, input);
    }

    private static String lastSent() {
        // The list holds every invoked operation in call order, and the last one is what the
        // latest job sent. An empty list makes get(-1) throw.
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        return Launcher.xstream().toXML(invoked.get(invoked.size() - 1).operationInputs).replaceAll("\\s", "");
    }

    @Test
    public void theEvidenteCheckSendsTheCustomerOfTheInnerRequest() throws Exception {
        // The out value is also the assertion message, so a failed check prints the whole
        // serialized output.
        String out = Launcher.xstream().toXML(run("HandleEvidenteInnerService")).replaceAll("\\s", "");
        assertTrue(out, out.contains("<QuestionnaireID>QST-7781</QuestionnaireID>"));
        // lastSent is called twice, once for the message and once for the check. Each call
        // serializes the same last operation again.
        assertTrue(lastSent(), lastSent().contains("<customer><ID>52311987</ID><typeOfID>CC</typeOfID><firstName>Lucia</firstName><lastName>Gomez</lastName></customer><dealerId>DLR-21</dealerId>"));
    }

    @Test
    public void theCreditScoreRequestCarriesOneBiometricValidationPerInfo() throws Exception {
        String sent = Launcher.xstream().toXML(run("CheckCustomerCreditConsumer")).replaceAll("\\s", "");
        // each info's properties without their CIH suffix (auditNumberX11 as auditNumber)
        String validation = "com.amx.schema.performancemanagement.getcreditscorebycustomer.BiometricValidation>";
        // Each BiometricValidation element is written under its full class name because XStream
        // names list elements by class when no alias is set.
        assertTrue(sent, sent.contains("<biometricValidation><" + validation + "<auditNumber>AUD-1</auditNumber><customerID>52311987</customerID><type>HUELLA</type></" + validation
                + "<" + validation + "<auditNumber>AUD-2</auditNumber><customerID>52311987</customerID><type>FACIAL</type></" + validation
                + "</biometricValidation><creditApprovalID>APR-CCC-1</creditApprovalID>"));
        // the accreditation data and documents through the project's value filters
        assertTrue(sent, sent.contains("<accreditationName>INGRESO_MENSUAL</accreditationName><accreditationValue>1250000</accreditationValue>")
                && sent.contains("<documentNameclass=\"string\">LIQUIDACION_SUELDO</documentName>"));
        // no biometric info: the request has no validation
        sent = Launcher.xstream().toXML(run("CheckCustomerCreditConsumer", "(?s)<biometricValidationInfoArray>.*</biometricValidationInfoArray>", ""));
        // This output is not stripped of whitespace, but neither checked fragment contains spaces,
        // so the check still holds.
        assertTrue(sent, !sent.contains("<biometricValidation>") && sent.contains("APR-CCC-1"));
    }

    @Test
    public void eachRecurringChargeIsChargedForTheMonthsInAdvance() throws Exception {
        // the host's map of a charge info onto its record takes the actual price as base rate
        String out = Launcher.xstream().toXML(run("CPERequestDeliveryMapper.mapRcInfosToExternalRecords")).replaceAll("\\s", "");
        // Both records appear in order inside recurringChargesX9 with the base rates the example
        // yields: 31.5 for the first and 14970.0 for the second.
        assertTrue(out, out.contains("<recurringChargesX9><com.mellano.cih.services.invoicing.lib.ExternalRecord><baseRate>31.5</baseRate></com.mellano.cih.services.invoicing.lib.ExternalRecord>"
                + "<com.mellano.cih.services.invoicing.lib.ExternalRecord><baseRate>14970.0</baseRate>"));
        // With ">1<" in place of ">3<", the rates fall to a third: 31.5 / 3 = 10.5 and 14970 / 3 =
        // 4990. The rate therefore scales with that value, although the replace touches every
        // element whose text is exactly 3.
        out = Launcher.xstream().toXML(run("CPERequestDeliveryMapper.mapRcInfosToExternalRecords", ">3<", ">1<")).replaceAll("\\s", "");
        assertTrue(out, out.contains("<baseRate>10.5</baseRate>") && out.contains("<baseRate>4990.0</baseRate>"));
        // no charge infos: the request's recurring charges are left as they were
        out = Launcher.xstream().toXML(run("CPERequestDeliveryMapper.mapRcInfosToExternalRecords", "(?s)<list>.*</list>", "<list/>"));
        // Emptying the list to <list/> means the output must have no recurringChargesX9 element at
        // all.
        assertTrue(out, !out.contains("recurringChargesX9"));
    }

    @Test
    public void theContractOfTheOrdersProvideIsTheAnsweredOne() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // RUNSCRIPT FROM executes the SQL file, inserting the rows this job reads before it
            // runs.
            s.execute("RUNSCRIPT FROM 'examples/GenerateDocumentContractServiceAffiliate.sql'");
        }
        // The try/finally pairs with the script above so the Provide/PR group row is deleted
        // whether or not the assertions pass.
        try {
            String out = Launcher.xstream().toXML(run("GenerateDocumentContractServiceAffiliate")).replaceAll("\\s", "");
            assertTrue(out, out.contains("<contractIDX9>CTR-55001</contractIDX9>"));
            // The operation sent out must carry both the order unit id and the approval id from
            // the example.
            assertTrue(lastSent(), lastSent().contains("<orderUnitIdVal>ORD-GDC-1</orderUnitIdVal>") && lastSent().contains("APR-GDC-1"));
        } finally {
            try (Connection c = Db.connect(); Statement s = c.createStatement()) {
                s.execute("DELETE FROM TBOA_GROUPS WHERE GROUP_NAME = 'Provide' AND ACTION_TYPE = 'PR'");
            }
        }
    }
}
