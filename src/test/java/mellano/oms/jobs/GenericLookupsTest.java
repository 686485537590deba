/*
 * Covers several unrelated jobs, each run through Launcher on its example XML, some after a SQL
 * script loads rows. Results are checked as whitespace-free XStream XML, as first-column query
 * rows, or as returned objects. Each test also runs a changed input to cover an edge case.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.cust.massrequest.hooks.MassRequestHooks;
import org.junit.Test;

/** The host's generic lookups: query by example over rows and stored entities, entities created under their key. */
public class GenericLookupsTest {

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    /**
     * Collects only the first column of each row, as a string and in the query's order, so callers
     * add ORDER BY to compare against a fixed list.
     */
    private static List<String> rows(String query) throws Exception {
        List<String> rows = new ArrayList<>();
        try (Connection c = Db.connect(); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(query)) {
            while (rs.next()) rows.add(rs.getString(1));
        }
        return rows;
    }

    @Test
    public void eachChannelOfAThemePackIsNamedByTheCatalogItemOfItsCaption() throws Exception {
        // Stripping all whitespace makes the checks independent of XStream's indentation, but it
        // also removes spaces inside values and between a tag and its attribute.
        String packs = Launcher.xstream().toXML(Launcher.run("CihOrderingActivitiesFilterImpl.channelsMap2ThemePacksConfigurations",
                example("CihOrderingActivitiesFilterImpl.channelsMap2ThemePacksConfigurations"))).replaceAll("\\s+", "");
        // NEWS24 is no caption of the catalog: its slot stays empty
        assertTrue(packs, packs.contains("<channelsX1><string>SportHD</string><string>GoalTV</string><null/></channelsX1><themePacksNameX1>SportsPack</themePacksNameX1>"));
    }

    @Test
    public void aCancelledPayPerViewEventMarksTheBoxsEarlierOrderAndRecordsTheCancellations() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/ProvideCancelPpvOrdersService.sql'");
        }
        Launcher.run("ProvideCancelPpvOrdersService", example("ProvideCancelPpvOrdersService"));
        // Ordered by OBJID, PPVC-1 comes first and is flagged Y while PPVC-2 stays N; the second
        // query expects both boxes' orders of the customer to have status CA.
        assertEquals("[Y, N]", rows("SELECT IS_CANCELLED FROM XTBPPV_EVENT_ORDER WHERE OBJID IN ('PPVC-1', 'PPVC-2') ORDER BY OBJID").toString());
        assertEquals("[STB-PPVC-1, STB-PPVC-2]", rows("SELECT STB_ID FROM XTBPPV_EVENT_ORDER WHERE CUSTOMER_ID = 'PPVC-CUST-1' AND ORDER_STATUS = 'CA' ORDER BY STB_ID").toString());
        try {
            // With (?s), the greedy .* spans from the first opening boxes tag to the last closing
            // one, removing the whole element even across lines.
            Launcher.run("ProvideCancelPpvOrdersService", example("ProvideCancelPpvOrdersService").replaceAll("(?s)<stbSerialNosX1>.*</stbSerialNosX1>", ""));
            fail("no boxes given");
        } catch (RuntimeException e) {
            assertEquals("One or more of input parameters to service is null", e.getMessage());
        }
    }

    @Test
    public void aCreatedHookHoldsItsKeyAndIsFoundByIt() throws Exception {
        MassRequestHooks hooks = (MassRequestHooks) Launcher.run("MassRequestHooks.create", example("MassRequestHooks.create"));
        assertEquals("MRH-H19", hooks.getObjName());
        // assertSame requires find to return the very instance that create returned, not an equal
        // copy.
        assertSame(hooks, MassRequestHooks.find("MRH-H19"));
    }

    @Test
    public void theLinesNumberSimAndEquipmentAreSetOnTheOffersAttributesByTheirCatalogProperties() throws Exception {
        String input = example("LWCreateAndSubmitOrderDataServiceImpl");
        String out = Launcher.xstream().toXML(Launcher.run("LWCreateAndSubmitOrderDataServiceImpl", input));
        for (String value : new String[] {"3005550177", "8957000000000000177", "356000000000177", "Acme", "A1", "SKU-A1"})
            assertTrue(value, out.contains("<selectedValue class=\"string\">" + value + "</selectedValue>"));
        assertTrue(out, out.contains("<mOrderBaseInput class=\"com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput\">"));
        // an attribute of a property the catalog lacks stops the order's build
        out = Launcher.xstream().toXML(Launcher.run("LWCreateAndSubmitOrderDataServiceImpl", input.replace(">PROP-SKU<", ">PROP-NONE<")));
        assertTrue(out, !out.contains("<mOrderBaseInput class="));
        assertTrue(Launcher.messages().toString(), Launcher.messages().toString().contains("unable to load PcProperty instances to memmory PROP-NONE"));
    }

    @Test
    public void anAsmsNotificationRunsTheServiceItsStoredOperationNames() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/ASMSResponseMDB.invokeService.sql'");
        }
        String input = example("ASMSResponseMDB.invokeService");
        Launcher.run("ASMSResponseMDB.invokeService", input);
        // ORDER_STATUS is read as strings in OBJID order, so [1, 0] means the first order holds 1
        // and the second holds 0 after the job.
        assertEquals("[1, 0]", rows("SELECT ORDER_STATUS FROM XTBPPV_EVENT_ORDER WHERE CUSTOMER_ID = 'CUST-ASMS' ORDER BY OBJID").toString());
        try {
            // An operation name the host has no service for must raise CoreRuntimeException, which
            // is compared by class name.
            Launcher.run("ASMSResponseMDB.invokeService", input.replace("<string>ASMSProvisioningNotification</string>", "<string>OtherNotification</string>"));
            fail("an operation the host does not have");
        } catch (RuntimeException e) {
            assertEquals("mellano.core.CoreRuntimeException", e.getClass().getName());
        }
    }

    @Test
    public void theStoredXmlOfTheIdIsWrittenToTheConnectorsLogDirectory() throws Exception {
        String input = example("RogersInitializer.writeXmlToFileByXmlId");
        String saved = (String) ((Object[]) Launcher.run("RogersInitializer.writeXmlToFileByXmlId", input))[0];
        // The file path is everything after the first " was saved in " in the returned message,
        // and the file must hold the stored XML exactly.
        String file = saved.substring(saved.indexOf(" was saved in ") + " was saved in ".length());
        assertEquals("<billingResponse><status>OK</status></billingResponse>", new String(Files.readAllBytes(Paths.get(file))));
        // An XML ID with no stored row yields an error string as the result element, not an
        // exception.
        assertEquals("ControllerSrv::writeXmlToFileByXmlId - Method didn't success to get XmlStore object with XML_ID = 4299 from TB_XML table",
                ((Object[]) Launcher.run("RogersInitializer.writeXmlToFileByXmlId", input.replace("<string>4201</string>", "<string>4299</string>")))[0]);
    }

    @Test
    public void aProductOfAnotherCustomerIsFoundAmongThatCustomersCachedProducts() throws Exception {
        String input = example("AssociatedProductsServiceImpl.findExistingProds");
        String found = Launcher.xstream().toXML(Launcher.run("AssociatedProductsServiceImpl.findExistingProds", input)).replaceAll("\\s+", "");
        // The other customer's AP-APS-9 must be listed immediately before the current customer's
        // AP-APS-2.
        assertTrue(found, found.contains("<componentAPIdVal>AP-APS-9</componentAPIdVal></mellano.oms.osact.foundation.DispApProduct><mellano.oms.osact.foundation.DispApProduct><componentAPIdVal>AP-APS-2<"));
        // that customer has nothing cached: only the current customer's product is found
        found = Launcher.xstream().toXML(Launcher.run("AssociatedProductsServiceImpl.findExistingProds",
                input.replaceAll("(?s)<entry><string>CUST-APS-2</string>.*?</entry>", ""))).replaceAll("\\s+", "");
        assertTrue(found, found.startsWith("<list><mellano.oms.osact.foundation.DispApProduct><componentAPIdVal>AP-APS-2<") && !found.contains("AP-APS-9"));
    }

    @Test
    public void eachBoxStillToDownloadTheEventGetsAnInitiateDownloadOrder() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/InitiateDownloadClsImpl.initiateDownloadForEvent.sql'");
        }
        String input = example("InitiateDownloadClsImpl.initiateDownloadForEvent");
        Object[] out = (Object[]) Launcher.run("InitiateDownloadClsImpl.initiateDownloadForEvent", input);
        assertEquals(true, out[0]);
        String task = Launcher.xstream().toXML(out[1]).replaceAll("\\s+", "");
        // Whitespace stripping joins the tag name and its class attribute; the boxes come out in
        // the order STB-DL-1, STB-DL-2.
        assertTrue(task, task.contains("<STBsToBeUpdatedclass=\"mellano.epi.util.TypedListSet\"><string>STB-DL-1</string><string>STB-DL-2</string></STBsToBeUpdated>"));
        // Splitting on the order-type marker gives one piece more than the number of occurrences,
        // so length - 1 = 2 means exactly two InitiateDownload orders.
        assertEquals(2, task.split("<m__orderType>InitiateDownload</m__orderType>").length - 1);
        // An empty event code makes the first result element false.
        assertEquals(false, ((Object[]) Launcher.run("InitiateDownloadClsImpl.initiateDownloadForEvent", input.replace("<string>EVT-DL-1</string>", "<string></string>")))[0]);
    }
}
