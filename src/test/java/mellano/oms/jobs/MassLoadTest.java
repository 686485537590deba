package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The mass load: the order action's request file saved into the mass tables (header, details, population). */
public class MassLoadTest {

    private static List<String> rows(String sql) throws Exception {
        List<String> rows = new ArrayList<>();
        try (Connection c = Db.connect(); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
            while (rs.next()) {
                StringBuilder row = new StringBuilder();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) row.append(i > 1 ? ":" : "").append(rs.getString(i));
                rows.add(row.toString());
            }
        }
        return rows;
    }

    /** Runs the load of order action OA-ML-n on the example file, its population lines followed by the given one. */
    private static void load(String orderAction, String extraLine) throws Exception {
        String file = orderAction.replace("OA-", "MASS_") + ".csv";
        Files.createDirectories(Paths.get("target/mass/input"));
        Files.write(Paths.get("target/mass/input", file), (new String(Files.readAllBytes(Paths.get("examples/MASS_ML_SUSPEND.csv"))) + extraLine).getBytes());
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("INSERT INTO X_TBOA_MASS_DETAILS (ORDER_ACTION_ID, FILE_NAME) VALUES ('" + orderAction + "', '" + file + "')");
        }
        String input = new String(Files.readAllBytes(Paths.get("examples/MassLoad.xml"))).replace("OA-ML-1", orderAction);
        Launcher.run("MassLoad", input);
    }

    @Test
    public void theFileIsSavedAndOneUnknownProductInThreeRejectsIt() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("INSERT INTO TBOA_REASON_CODES_IMPL (REASON_ID, ORDER_ACTION_TYPE, LANGUAGE) VALUES ('VOLF-ML', 'SU', 'EN')");
        }
        load("OA-ML-2", "");
        assertEquals(List.of("SU:APID:2030-12-31 00:00:00"), rows("SELECT REQ_ACTION_TYPE, POPULATION_TYPE, SERVICE_REQ_DATE FROM X_TBMASS_REQ_HEADER WHERE ORDER_ACTION_ID = 'OA-ML-2'"));
        assertEquals(List.of("VOLF-ML"), rows("SELECT REASON_CODE FROM X_TBMASS_REQ_DETAILS WHERE ORDER_ACTION_ID = 'OA-ML-2'"));
        assertEquals(List.of("AP-ML-1:CUST-ML:null", "AP-ML-2:CUST-ML:null"),
                rows("SELECT AP_ID, CUSTOMER_ID, REJECT_REASON FROM X_TBMASS_POPULATION WHERE ORDER_ACTION_ID = 'OA-ML-2' ORDER BY AP_ID"));
        assertEquals(List.of("FALSE:null"), rows("SELECT IS_FILE_REJECTED, REJECT_REASON FROM X_TBOA_MASS_DETAILS WHERE ORDER_ACTION_ID = 'OA-ML-2'"));
        load("OA-ML-3", ",AP-ML-9\n");
        assertTrue(rows("SELECT AP_ID, REJECT_REASON FROM X_TBMASS_POPULATION WHERE ORDER_ACTION_ID = 'OA-ML-3'").contains("AP-ML-9:AP ID is invalid"));
        assertTrue(String.valueOf(Launcher.messages()).contains("2000121"));
        assertEquals(List.of("TRUE"), rows("SELECT IS_FILE_REJECTED FROM X_TBOA_MASS_DETAILS WHERE ORDER_ACTION_ID = 'OA-ML-3'"));
    }

    @Test
    public void aServiceIdWithItsCustomerAndNoApidTakesTheProductOfThatService() throws Exception {
        String file = new String(Files.readAllBytes(Paths.get("examples/MASS_ML_SUSPEND.csv"))).replace("VOLF-ML", "VOLF-ML4").replace("Type,APID", "Type,ServiceId")
                .replace("CustomerId,APID\n,AP-ML-1\n,AP-ML-2\n", "CustomerId,APID,ServiceId\nCUST-ML,,3005550301\n");
        Files.createDirectories(Paths.get("target/mass/input"));
        Files.write(Paths.get("target/mass/input/MASS_ML_4.csv"), file.getBytes());
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("INSERT INTO TBOA_REASON_CODES_IMPL (REASON_ID, ORDER_ACTION_TYPE, LANGUAGE) VALUES ('VOLF-ML4', 'SU', 'EN')");
            s.execute("INSERT INTO X_TBOA_MASS_DETAILS (ORDER_ACTION_ID, FILE_NAME) VALUES ('OA-ML-4', 'MASS_ML_4.csv')");
        }
        Launcher.run("MassLoad", new String(Files.readAllBytes(Paths.get("examples/MassLoad.xml"))).replace("OA-ML-1", "OA-ML-4").replace("<store>",
                "<store><mellano.oms.cust.osmediation.MlCustomerPHDImpl key=\"CUST-ML\"><customerId>CUST-ML</customerId></mellano.oms.cust.osmediation.MlCustomerPHDImpl>"));
        assertEquals(List.of("AP-ML-1:3005550301:null"), rows("SELECT AP_ID, SERVICE_ID, REJECT_REASON FROM X_TBMASS_POPULATION WHERE ORDER_ACTION_ID = 'OA-ML-4'"));
    }

    @Test
    public void aPopulationTypeOfNoRuleRejectsEachRecordAndTheFile() throws Exception {
        Files.createDirectories(Paths.get("target/mass/input"));
        Files.write(Paths.get("target/mass/input/MASS_ML_5.csv"),
                new String(Files.readAllBytes(Paths.get("examples/MASS_ML_SUSPEND.csv"))).replace("Type,APID", "Type,APIDs").getBytes());
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("INSERT INTO X_TBOA_MASS_DETAILS (ORDER_ACTION_ID, FILE_NAME) VALUES ('OA-ML-5', 'MASS_ML_5.csv')");
        }
        Launcher.run("MassLoad", new String(Files.readAllBytes(Paths.get("examples/MassLoad.xml"))).replace("OA-ML-1", "OA-ML-5"));
        assertEquals(List.of("AP-ML-1:Missing Mandatory Fields", "AP-ML-2:Missing Mandatory Fields"),
                rows("SELECT AP_ID, REJECT_REASON FROM X_TBMASS_POPULATION WHERE ORDER_ACTION_ID = 'OA-ML-5' ORDER BY AP_ID"));
        assertEquals(List.of("TRUE"), rows("SELECT IS_FILE_REJECTED FROM X_TBOA_MASS_DETAILS WHERE ORDER_ACTION_ID = 'OA-ML-5'"));
    }

    @Test
    public void aTitleWithoutCustomerIdColumnSavesEachProductWithItsCustomer() throws Exception {
        Files.createDirectories(Paths.get("target/mass/input"));
        Files.write(Paths.get("target/mass/input/MASS_ML_6.csv"), new String(Files.readAllBytes(Paths.get("examples/MASS_ML_SUSPEND.csv")))
                .replace("CustomerId,APID\n,AP-ML-1\n,AP-ML-2\n", "APID\nAP-ML-1\n").getBytes());
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("INSERT INTO X_TBOA_MASS_DETAILS (ORDER_ACTION_ID, FILE_NAME) VALUES ('OA-ML-6', 'MASS_ML_6.csv')");
        }
        Launcher.run("MassLoad", new String(Files.readAllBytes(Paths.get("examples/MassLoad.xml"))).replace("OA-ML-1", "OA-ML-6"));
        assertEquals(List.of("AP-ML-1:CUST-ML"), rows("SELECT AP_ID, CUSTOMER_ID FROM X_TBMASS_POPULATION WHERE ORDER_ACTION_ID = 'OA-ML-6'"));
    }
}
