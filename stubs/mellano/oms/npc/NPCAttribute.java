// Stand-in for the host platform's NPCAttribute; derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.apcore.AttributeInstance;
import mellano.oms.pc.PcItemProperty;

/** An attribute of a negotiation node: its catalog property and the value selected. */
public class NPCAttribute extends AttributeInstance {
    public NPCAttribute() {
    }

    NPCAttribute(PcItemProperty property, String value) {
        pcItemProperty = property;
        selectedValue = value;
    }

    void setSelectedValue(String value) {
        selectedValue = value;
    }
}
