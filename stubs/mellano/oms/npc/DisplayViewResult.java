// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.NPCMainNode.getDisplayView(...); derived from this project's calls.
package mellano.oms.npc;

public class DisplayViewResult {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean arg0) {
        enabled = arg0;
    }

    private boolean visible;

    public void setVisible(boolean arg0) {
        visible = arg0;
    }
}
