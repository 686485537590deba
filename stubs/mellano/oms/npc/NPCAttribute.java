// Stand-in for the host platform's NPCAttribute; derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.pc.PcItemProperty;

public class NPCAttribute {
    public NPCAttribute() {
    }

    public PcItemProperty getPcItemProperty() {
        return null;
    }

    public String getSelectedValue() {
        return null;
    }
}
