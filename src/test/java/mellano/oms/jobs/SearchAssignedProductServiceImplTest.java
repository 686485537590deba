/*
 * Seeds assigned product rows and state transitions from a SQL script before the class and deletes
 * them afterwards, so they do not stay in the shared database. run reads the example input and
 * applies one text replacement. It then runs the search job, casts the result to
 * CihStatelessServiceBase to reach getOutput, and returns that output serialized by XStream with
 * white space removed.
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
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The search of a customer's assigned products: the main products the query finds but the product services, each
 * with the actions its status allows, its plan type, the type of the order action that made it and its technology.
 */
public class SearchAssignedProductServiceImplTest {
    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/SearchAssignedProductServiceImpl.sql'");
        }
    }

    @AfterClass
    public static void forget() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Only rows of this customer id, and transitions with these exact state, sub state and
            // action values, are deleted.
            s.execute("DELETE FROM TBAP_ITEM WHERE CUSTOMER_ID = 'CUST-SAP-1'");
            s.execute("DELETE FROM TBOA_STATE_TRANSITION WHERE STATE = 'AC' AND SUB_STATE = 'DE' AND ACTION IN ('CH', 'CE')");
        }
    }

    static String run(String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/SearchAssignedProductServiceImpl.xml")));
        Object service = Launcher.run("SearchAssignedProductServiceImpl", input.replace(from, to));
        return Launcher.xstream().toXML(((mellano.oms.cih.services.base.CihStatelessServiceBase) service).getOutput()).replaceAll("\\s", "");
    }

    @Test
    public void theCustomersCableLineIsFoundWithItsActionsPlanTypeAndTechnologyButNotItsProductService() throws Exception {
        String out = run("", "");
        // Splitting on the tag yields one piece more than its occurrences, so length minus one
        // counts omsMasterId elements; exactly one means only the main product came back.
        assertEquals(out, 1, out.split("<omsMasterId>").length - 1);
        assertTrue(out, out.contains("<string>ADDR-SAP-1</string>") && out.contains("<omsMasterId>AP-SAP-1</omsMasterId></assignedProductID><apUserActionsX2>"));
        assertTrue(out, out.contains("<valueAsString>CH</valueAsString>") && out.contains("<valueAsString>CE</valueAsString>")
                && out.contains("</apUserActionsX2><orderActionTypeX2>PR</orderActionTypeX2><planTypeX2>HFT</planTypeX2>"));
        // The expected fragment is written with a space and then has spaces removed by replace, to
        // match output stripped of all white space.
        assertTrue(out, out.contains("<subscriptionID class=\"string\">SUB-SAP-1</subscriptionID></subscriptionID><subscriptionTypeX2>HFC</subscriptionTypeX2>".replace(" ", "")));
        // a satellite plan
        out = run("<string>HFC TV</string>", "<string>DTH SAT</string>");
        // Replacing the technology string in the input changes the reported subscription type from
        // HFC to DTH.
        assertTrue(out, out.contains("<subscriptionTypeX2>DTH</subscriptionTypeX2>"));
    }
}
