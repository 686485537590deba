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

/** Requests and responses the project builds with the host's data maps (no maps configured: like-named properties). */
public class DataMapsTest {

    private static Object run(String job) throws Exception {
        return Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))));
    }

    private static String lastSent() {
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        return Launcher.xstream().toXML(invoked.get(invoked.size() - 1).operationInputs).replaceAll("\\s", "");
    }

    @Test
    public void theEvidenteCheckSendsTheCustomerOfTheInnerRequest() throws Exception {
        String out = Launcher.xstream().toXML(run("HandleEvidenteInnerService")).replaceAll("\\s", "");
        assertTrue(out, out.contains("<QuestionnaireID>QST-7781</QuestionnaireID>"));
        assertTrue(lastSent(), lastSent().contains("<customer><ID>52311987</ID><typeOfID>CC</typeOfID><firstName>Lucia</firstName><lastName>Gomez</lastName></customer><dealerId>DLR-21</dealerId>"));
    }

    @Test
    public void theCreditScoreRequestCarriesOneBiometricValidationPerInfo() throws Exception {
        String sent = Launcher.xstream().toXML(run("CheckCustomerCreditConsumer")).replaceAll("\\s", "");
        assertTrue(sent, sent.contains("<biometricValidation><com.amx.schema.performancemanagement.getcreditscorebycustomer.BiometricValidation/>"
                + "<com.amx.schema.performancemanagement.getcreditscorebycustomer.BiometricValidation/></biometricValidation><creditApprovalID>APR-CCC-1</creditApprovalID>"));
        // the accreditation data and documents through the project's value filters
        assertTrue(sent, sent.contains("<accreditationName>INGRESO_MENSUAL</accreditationName><accreditationValue>1250000</accreditationValue>")
                && sent.contains("<documentNameclass=\"string\">LIQUIDACION_SUELDO</documentName>"));
    }

    @Test
    public void theContractOfTheOrdersProvideIsTheAnsweredOne() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/GenerateDocumentContractServiceAffiliate.sql'");
        }
        try {
            String out = Launcher.xstream().toXML(run("GenerateDocumentContractServiceAffiliate")).replaceAll("\\s", "");
            assertTrue(out, out.contains("<contractIDX9>CTR-55001</contractIDX9>"));
            assertTrue(lastSent(), lastSent().contains("<orderUnitIdVal>ORD-GDC-1</orderUnitIdVal>") && lastSent().contains("APR-GDC-1"));
        } finally {
            try (Connection c = Db.connect(); Statement s = c.createStatement()) {
                s.execute("DELETE FROM TBOA_GROUPS WHERE GROUP_NAME = 'Provide' AND ACTION_TYPE = 'PR'");
            }
        }
    }
}
