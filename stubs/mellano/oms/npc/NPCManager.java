// Stand-in for the host platform's NPCManager; derived from this project's calls.
package mellano.oms.npc;

public class NPCManager {
    public static NPCDisplayViewManager getDisplayViewManagerForSalesChannel(Object arg0) {
        return null;
    }

    public static Class getNpcNodeClassByType(Object arg0) {
        return null;
    }
}
