package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The IVR's SIM change, from the start: the new SIM is checked with what the resource manager answers, and
 * the line's change order replaces the SIM card component by one of the new ICCID with the answered KI, PIN and PUK.
 */
public class ChangeSIMTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/ChangeSIMWebService.sql'");
        }
    }

    private static String run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        return Launcher.xstream().toXML(Launcher.run(job, input.replace(from, to))).replaceAll("\\s", "");
    }

    @Test
    public void theWebServiceStartsTheLinesChangeOrderForAnAvailableSim() throws Exception {
        String out = run("ChangeSIMWebService", "", "");
        assertTrue(out, out.contains("<errorCodeX11>0</errorCodeX11><errorDescriptionX11>SUCCESS</errorDescriptionX11><orderActionIDX11>"));
        // the change order's product: the old SIM card ceased, a new one of the new ICCID with the answered KI
        String sims = "";
        for (Object sub : ConfigurationTreeTest.lastChange("AP-CSIM-1").getAPITEM_RELVal().getSubItems()) {
            mellano.oms.apcore.ApItem sim = (mellano.oms.apcore.ApItem) sub;
            sims += sim.getAttribute("ICCID") + " " + sim.getItemStatusVal().getCode() + " " + sim.getAttribute("KI") + ";";
        }
        assertEquals("8956010012345678901 CE null;8956010098765432109 AC A1B2C3D4E5F60718293A4B5C6D7E8F90;", sims);
        // the resource manager answers the new SIM reserved: refused
        out = run("ChangeSIMWebService", ">AVAILABLE<", ">RESERVED<");
        assertTrue(out, out.contains("<errorCodeX11>1</errorCodeX11><errorDescriptionX11>EnteredICCID8956010098765432109isnotinAVAILABLEState"));
    }

    @Test
    public void theWebServiceAnswersATechnicalErrorWhenTheResourceManagerAnswersNothing() throws Exception {
        String out = run("ChangeSIMWebService", "operation=\"GetResourceDetails\"", "operation=\"GetOtherDetails\"");
        assertTrue(out, out.contains("<errorCodeX11>1</errorCodeX11><errorDescriptionX11>RequestcouldnotbecompletedbecauseofInternalSystemerror")
                && !out.contains("<orderActionIDX11>"));
    }

    @Test
    public void theWorkersOrderRemovesTheOldSimAndAddsTheNewOneWithTheAnsweredKeys() throws Exception {
        String out = run("ChangeSIMWorker", "", "");
        String sent = out.substring(out.indexOf("<createAndSubmitOrderInput>"), out.indexOf("</createAndSubmitOrderInput>"));
        String sim = sent.substring(sent.indexOf("<childImplementedProducts>"), sent.indexOf("</childImplementedProducts>"));
        for (String value : new String[] {"8956010098765432109", "730010098765432", "A1B2C3D4E5F60718293A4B5C6D7E8F90", "87654321"})
            assertTrue(sim, sim.contains("<selectedValueclass=\"string\">" + value + "</selectedValue>"));
        assertTrue(sent, !sent.contains("8956010012345678901"));
    }
}
