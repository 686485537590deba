// Stand-in for the host platform's ValidateImplementedProduct; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

import mellano.oms.npc.NPCAttribute;
import mellano.oms.pc.DdsDynamicDomain;

public class ValidateImplementedProduct {
    public ValidateImplementedProduct() {
    }

    public DdsDynamicDomain getDomain4AttributeValueValidation(NPCAttribute arg0) {
        return null;
    }
}
