// Stand-in for the host platform's NPCManager; derived from this project's calls.
package mellano.oms.npc;

public class NPCManager {
    /** The display views of the sales channel's negotiation (one manager in this host). */
    public static NPCDisplayViewManager getDisplayViewManagerForSalesChannel(Object arg0) {
        return mellano.epi.host.Instances.single(NPCDisplayViewManager.class);
    }

    public static Class getNpcNodeClassByType(Object arg0) {
        return null;
    }
}
