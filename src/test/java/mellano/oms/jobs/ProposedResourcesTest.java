/*
 * Exercises two number-resource jobs: the filter that chooses which proposed resources to reserve
 * and which to release, and the reestablish job that restores a line's phone number. Class setup
 * runs a SQL script, inserts one dynamic ordering attribute row for OA-RRP-2, and reloads the
 * attribute definitions. The run helper returns the job's Object[] result. The line helper digs
 * the first child out of the result's private main node through reflection.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorCode;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.BeforeClass;
import org.junit.Test;

/** The resources a negotiation proposes: reserved and released, or re-established. */
public class ProposedResourcesTest {

    static Object[] run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        // An empty from and to leave the input unchanged, which is how the tests run the example
        // as written.
        return (Object[]) Launcher.run(job, input.replace(from, to));
    }

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/ReleaseAndReserveProposedResourcesImpl.filterResources.sql'");
            // The INTERNAL_CROSS_PORTIN_FLOW flag is set only on order unit OA-RRP-2, so only the
            // variant that renames OA-RRP-1 to OA-RRP-2 sees it.
            s.execute("INSERT INTO TBDYNORDER_ATR_VAL (CODE_NAME, ORDER_UNIT_ID, \"VALUE\") VALUES ('INTERNAL_CROSS_PORTIN_FLOW', 'OA-RRP-2', 'Y')");
        }
        // Called after the rows are written, so that the definitions it loads are read with them
        // in the database.
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    static NPCComponentNode line(Object reestablish) throws Exception {
        // Works only when the object passed in is a HandleProductResourcesBase or a subclass of
        // it; the field is private, hence setAccessible.
        java.lang.reflect.Field main = mellano.oms.npc.HandleProductResourcesBase.class.getDeclaredField("mainNode");
        main.setAccessible(true);
        // Takes the main node's first child as the line, so a main node without children throws
        // IndexOutOfBoundsException.
        return (NPCComponentNode) ((mellano.oms.npc.NPCNode) main.get(reestablish)).getChildren().get(0);
    }

    @Test
    public void aPortInReservesTheProposedNumberAsAPortInFromThePlansPoolAndReleasesTheFormerOne() throws Exception {
        String job = "ReleaseAndReserveProposedResourcesImpl.filterResources";
        // The first element of the job's result is the resource list; the cast is unchecked.
        List<DispResource> resources = (List<DispResource>) run(job, "", "")[0];
        assertEquals(2, resources.size());
        // The proposed number 56911110077 is reserved as a port-in (PI) from pool 2, and the
        // former number 56911110070 is released (RE).
        assertEquals("56911110077", resources.get(0).getvalueVal());
        assertEquals("PI", String.valueOf(resources.get(0).getactivityName()));
        assertEquals("2", resources.get(0).getpoolid());
        assertEquals("56911110070", resources.get(1).getvalueVal());
        assertEquals("RE", String.valueOf(resources.get(1).getactivityName()));
        // With the cross port-in flag set on OA-RRP-2, only the release remains and nothing is
        // reserved.
        resources = (List<DispResource>) run(job, "OA-RRP-1", "OA-RRP-2")[0];
        assertEquals(1, resources.size());
        assertEquals("RE", String.valueOf(resources.get(0).getactivityName()));
    }

    @Test
    public void aNumberStillAgingIsReestablishedAndOneAssignedElsewhereIsCleared() throws Exception {
        String job = "ReestablishProductResourcesImpl.execute";
        Object[] out = run(job, "", "");
        // With the number in AGING, the job succeeds and the line gets 56911110088 back.
        assertEquals(ErrorCode.successCN, out[0]);
        NPCComponentNode line = line(out[1]);
        assertEquals("56911110088", line.getAttribute("Phone_Number"));
        // When the number is ASSIGNED elsewhere, the result is informational, the Phone_Number
        // attribute is cleared, and message 3000043 is the only message.
        out = run(job, ">AGING<", ">ASSIGNED<");
        assertEquals(ErrorCode.informationalCN, out[0]);
        line = line(out[1]);
        assertNull(line.getAttribute("Phone_Number"));
        assertEquals("[message 3000043]", Launcher.messages().toString());
    }
}
