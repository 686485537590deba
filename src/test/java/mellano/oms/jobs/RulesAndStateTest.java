/*
 * Runs the log-level jobs, the order action state transition queries and the rules engine's parent
 * and customer lookups on their example inputs. The transition test loads its rows and clears them
 * in a finally block, so later tests never see them.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.ppv.OrderedPPV;
import org.junit.Test;

/** The host's engines the project extends: the log manager's levels, order action state transitions, the rules engine. */
public class RulesAndStateTest {

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void aLogIsGivenItsOwnLevelChangedByNameIgnoringCaseAndRemoved() throws Exception {
        // After the add, debug is on; the modify turns info off but keeps error on; the remove
        // restores info and turns debug off.
        Launcher.run("ChangeLogLevel.addLogLevel", example("ChangeLogLevel.addLogLevel"));
        assertEquals(true, LogManagerFactory.get().find(OrderedPPV.class).canLogDebug());
        Launcher.run("ChangeLogLevel.modifyLogLevel", example("ChangeLogLevel.modifyLogLevel"));
        assertEquals(false, LogManagerFactory.get().find(OrderedPPV.class).canLogInfo());
        assertEquals(true, LogManagerFactory.get().find(OrderedPPV.class).canLogError());
        Launcher.run("ChangeLogLevel.removeLog", example("ChangeLogLevel.removeLog"));
        assertEquals(true, LogManagerFactory.get().find(OrderedPPV.class).canLogInfo());
        assertEquals(false, LogManagerFactory.get().find(OrderedPPV.class).canLogDebug());
    }

    /**
     * Each mellano element holding only an upper-case code becomes "CODE ", then whitespace runs
     * become one space; a list of CH, SU and CE reduces to "<list> CH SU CE </list>".
     */
    private static String codes(Object actions) {
        return Launcher.xstream().toXML(actions).replaceAll("(?s)<mellano[^>]*>\\s*<code>([A-Z]+)</code>\\s*</mellano[^>]*>", "$1 ").replaceAll("\\s+", " ");
    }

    @Test
    public void theActionsOfTheLegalTransitionsFromTheStatusAndTheNextSubStatusOfOne() throws Exception {
        // Loads the transition rows; passing null in the finally block clears them even when an
        // assertion fails.
        ConfigRows.transitions("examples/OaStateTransitionImpl.getAvailableActions.sql");
        try {
            String active = example("OaStateTransitionImpl.getAvailableActions");
            assertEquals("<list> CH SU CE </list>", codes(Launcher.run("OaStateTransitionImpl.getAvailableActions", active)));
            // Every >AC< and >DE< becomes >SU< and >SV<, and a session context with the RETAIL
            // channel is inserted as the first element of the argument array.
            String suspended = active.replace(">AC<", ">SU<").replace(">DE<", ">SV<").replace("<object-array>",
                    "<object-array><mellano.epi.session.EpiSessionContext><salesChannel>RETAIL</salesChannel></mellano.epi.session.EpiSessionContext>");
            assertEquals("<list> CR CH </list>", codes(Launcher.run("OaStateTransitionImpl.getAvailableActions", suspended)));
            // a self-service channel may not change a suspended product
            assertEquals("<list> CR </list>", codes(Launcher.run("OaStateTransitionImpl.getAvailableActions", suspended.replace(">RETAIL<", ">SS<"))));
            String next = example("OaStateTransitionImpl.getNextSubState");
            // A single result still goes through codes, hence the trailing space in "SV ".
            assertEquals("SV ", codes(Launcher.run("OaStateTransitionImpl.getNextSubState", next)));
            // From RS instead of SU there is no next sub-status, and the job returns null.
            assertEquals(null, Launcher.run("OaStateTransitionImpl.getNextSubState", next.replace(">SU<", ">RS<")));
        } finally {
            ConfigRows.transitions(null);
        }
    }

    @Test
    public void aRuleNodesParentIsItsParentNodeItsCustomerThatOfItsItem() throws Exception {
        String node = example("RulesImplementationImpl.getParent");
        String parent = Launcher.xstream().toXML(Launcher.run("RulesImplementationImpl.getParent", node));
        // The parent is an NPCMainNodeAffiliate for AP-RUL-1.
        assertEquals(true, parent.startsWith("<mellano.oms.affiliate.npc.NPCMainNodeAffiliate>") && parent.contains("<aPIdVal>AP-RUL-1</aPIdVal>"));
        // The greedy (?s) pattern removes everything from the first <parent to the last </parent>,
        // newlines included, which leaves a node with no parent.
        assertEquals(null, Launcher.run("RulesImplementationImpl.getParent", node.replaceAll("(?s)<parent .*</parent>", "")));
        String customer = Launcher.xstream().toXML(Launcher.run("RulesImplementationImpl.getCustomer", example("RulesImplementationImpl.getCustomer")));
        // The customer lookup on its own example returns the customer's record.
        assertEquals(true, customer.contains("<customerName>Ana Rojas</customerName>"));
        // This uses the getParent example with its customer id changed to CUST-RUL-9; an unknown
        // customer gives null.
        assertEquals(null, Launcher.run("RulesImplementationImpl.getCustomer", node.replace("<aPIdVal>AP-RUL-2</aPIdVal><customerIdVal>CUST-RUL-1<", "<aPIdVal>AP-RUL-2</aPIdVal><customerIdVal>CUST-RUL-9<")));
    }
}
