// Stand-in for the host platform's NPCAttribute; derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.pc.PcItemProperty;

public class NPCAttribute {
    public NPCAttribute() {
    }

    private PcItemProperty pcItemProperty;

    public PcItemProperty getPcItemProperty() {
        return pcItemProperty;
    }

    private String selectedValue;

    public String getSelectedValue() {
        return selectedValue;
    }
}
