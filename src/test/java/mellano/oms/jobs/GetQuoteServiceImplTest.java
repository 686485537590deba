package mellano.oms.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/**
 * The quote of the session's negotiation: its order action's product loaded with its tree; the product's feedback
 * gets its installation address (with the bulk agreement of its building), its price plan the prices the billing
 * quotation answered, and a component with a commitment period its commitment dates.
 */
public class GetQuoteServiceImplTest {
    static String run(String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/GetQuoteServiceImpl.xml")));
        return Launcher.xstream().toXML(Launcher.run("GetQuoteServiceImpl", input.replace(from, to))).replaceAll("\\s", "");
    }

    @Test
    public void theQuotedProductGetsItsInstallationAddressAndItsComponentTheCommitmentOfItsPeriod() throws Exception {
        String out = run("", "");
        assertTrue(out, out.contains("<commitmentEndDateX1>2031-05-0900:00:00.0UTC</commitmentEndDateX1><commitmentStartDateX1>2030-05-1000:00:00.0UTC</commitmentStartDateX1>"));
        assertTrue(out, out.contains("<installationAddress><physicalAddressID><sourceId><masterId><masterIdentifier><identifiers><entry><string>id</string><string>ADDR-GQ-1</string>"));
        assertTrue(out, out.contains("<effectiveMDUContractX2><mDUDescriptionX2>EdificioLosAndes-TVmasiva</mDUDescriptionX2>"));
        assertTrue(out, out.contains("<totalOC>15000.0</totalOC><totalRC>24990.0</totalRC>"));
        // no commitment
        out = run("<string>Commitment_Period</string><string>12</string>", "<string>Commitment_Period</string><string>0</string>");
        assertFalse(out, out.contains("<commitmentStartDateX1>"));
    }
}
