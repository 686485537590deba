// Stand-in for the host platform's NPCAttribute; derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.apcore.AttributeInstance;
import mellano.oms.pc.PcItemProperty;

/** An attribute of a negotiation node: its catalog property and the value selected. */
public class NPCAttribute extends AttributeInstance {
    public NPCAttribute() {
    }

    /** The attribute of that catalog property with its value, made as the host makes it (the factory's class). */
    static NPCAttribute of(PcItemProperty property, String value) {
        NPCAttribute attribute = mellano.epi.host.Instances.create(NPCAttribute.class);
        attribute.pcItemProperty = property;
        attribute.selectedValue = value;
        return attribute;
    }

    void setSelectedValue(String value) {
        selectedValue = value;
    }
}
