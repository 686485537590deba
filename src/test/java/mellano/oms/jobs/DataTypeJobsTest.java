package mellano.oms.jobs;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs whose input or output are the platform's data types (issue 20 item 3): they carry what they are given. */
public class DataTypeJobsTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/IVRInterfaceExtBean.consultFNFNumbers.sql'");
            s.execute("RUNSCRIPT FROM 'examples/IVRInterfaceExtBean.consultFNFNumbers2.sql'");
        }
        System.setProperty("host.tickets", System.getProperty("host.tickets", "") + ",IVR-TICKET-16");
    }

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    private static String run(String job, String input) throws Exception {
        return Launcher.xstream().toXML(Launcher.run(job, input)).replaceAll("\\s+", "");
    }

    @Test
    public void theBcbItemsActionGivesTheOrderActionTypeAndItsReference() throws Exception {
        String input = example("BCBInitializerService");
        String out = run("BCBInitializerService", input);
        assertTrue(out, out.contains("<oATypeX1><valueAsString>CH</valueAsString></oATypeX1>")
                && out.contains("<assignedProductID><omsMasterId>AP-BCB-1</omsMasterId>") && out.contains("<omsMasterId>OFFER-BCB-7</omsMasterId>"));
        out = run("BCBInitializerService", input.replace("<action>UP</action>", "<action>CA</action>"));
        assertTrue(out, out.contains("<valueAsString>CA</valueAsString>") && out.contains("<orderActionID><omsMasterId>REF-BCB-1</omsMasterId>"));
        try {
            Launcher.run("BCBInitializerService", input.replaceAll("(?s)<bCBInfoDTArray>.*</bCBInfoDTArray>", ""));
            throw new AssertionError("no failure");
        } catch (Exception e) {
            assertTrue(e.toString(), e.getMessage().contains("2000074"));
        }
    }

    @Test
    public void theOrderSummaryShowsEachProductsNameAndServiceId() throws Exception {
        String input = example("CihOrderingActivitiesFilterImpl.productMapping");
        String out = run("CihOrderingActivitiesFilterImpl.productMapping", input);
        assertTrue(out, out.contains("<productsX1><com.mellano.cih.services.order.lib.ProductDT><name>Internet50</name><serviceId>5622100101</serviceId>"));
        out = run("CihOrderingActivitiesFilterImpl.productMapping", input.replaceAll("(?s)<list>.*</list>", "<null/>"));
        assertTrue(out, !out.contains("productsX1"));
    }

    @Test
    public void eachServicesServiceabilityIsShown() throws Exception {
        String job = "CihOmsIntermediateFilterImpl.ListOfServiceabilityInfoToArray";
        String out = run(job, example(job));
        assertTrue(out, out.contains("<serviceCode>HSI50</serviceCode><serviceability>Y</serviceability><serviceId>5622100101</serviceId><serviceableIndicator>true<")
                && out.contains("<serviceabilityStatus>NO_COVERAGE</serviceabilityStatus><serviceCode>IPTV</serviceCode>"));
        assertNull(Launcher.run(job, "<null/>"));
    }

    @Test
    public void theAskedGroupsGetTheSubscribersFriendsAndFamilyNumbers() throws Exception {
        for (String job : new String[] {"IVRInterfaceExtBean.consultFNFNumbers", "IVRInterfaceExtBean.consultFNFNumbers2"}) {
            String input = example(job);
            String out = run(job, input);
            String inPlan = out.substring(0, out.indexOf("<fNFType>IN_PLAN_GROUP</fNFType>"));
            assertTrue(out, inPlan.contains("<number>56922216001</number>") && inPlan.contains("<number>56922216002</number>")
                    && !out.contains("unknown") && out.contains("<fNFType>ADDITIONAL_GROUP</fNFType>"));
            out = run(job, input.replace("<subscriberIdentifier>5692221616", "<subscriberIdentifier>5692221619"));
            assertTrue(out, out.contains("<responseFailure>") && !out.contains("<number>"));
        }
    }
}
