// Stand-in for the host platform's NPCComponentDisplayView; derived from this project's calls.
package mellano.oms.npc;

public class NPCComponentDisplayView {
    private boolean enabled;
    private boolean mandatory;
    private boolean visible;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setEnabled(boolean arg0) {
        enabled = arg0;
    }

    public void setMandatory(boolean arg0) {
        mandatory = arg0;
    }

    public void setVisible(boolean arg0) {
        visible = arg0;
    }
}
