/*
 * Runs the retrieveMainBOPlan job twice after loading its rows and adding ticket IVR-TICKET-13.
 * The example input must give the base plan description Prepago Total 20 for its MSISDN. A second
 * input points at an offer without one and must give a plan-not-available error.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The IVR web-service bean's retrieveMainBOPlan, from the start: the description of the base plan of the MSISDN's offer. */
public class IVRInterfaceExtBeanRetrieveMainBOPlan2Test {

    private static String run(String input) throws Exception {
        return Launcher.xstream().toXML(Launcher.run("IVRInterfaceExtBean.retrieveMainBOPlan2", input));
    }

    @Test
    public void givesTheOffersBasePlanDescriptionAndTellsWhenTheOfferHasNone() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/IVRInterfaceExtBean.retrieveMainBOPlan2.sql'");
        }
        System.setProperty("host.tickets", System.getProperty("host.tickets", "") + ",IVR-TICKET-13");
        String input = new String(Files.readAllBytes(Paths.get("examples/IVRInterfaceExtBean.retrieveMainBOPlan2.xml")));
        String out = run(input);
        // The newline and indentation are matched, so the plan must come directly after the echoed
        // MSISDN.
        assertTrue(out, out.contains("<mSISDN>56922233378</mSISDN>\n    <mainBOPlan>Prepago Total 20</mainBOPlan>"));
        // The relation id, the product id and the MSISDN are all changed together, because they
        // must agree on the other offer.
        out = run(input.replace("REL-PROD-77", "REL-PROD-79").replace("AP9132", "AP9136").replace("56922233378", "56922233382"));
        assertTrue(out, out.contains("<errorCode>PLAN_DESCRIPTION_NOT_AVAILABLE_FOR_OFFER</errorCode>"));
    }
}
