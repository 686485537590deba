// Stand-in for the host platform's ValidateImplementedProduct; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

import mellano.oms.npc.NPCAttribute;
import mellano.oms.pc.DdsDynamicDomain;

public class ValidateImplementedProduct {
    public ValidateImplementedProduct() {
    }

    /** The domain an attribute's value is validated against: its catalog property's dynamic domain. */
    public DdsDynamicDomain getDomain4AttributeValueValidation(NPCAttribute arg0) {
        return arg0.getPcItemProperty() != null ? arg0.getPcItemProperty().getDYNAMIC_DOMAINVal() : null;
    }

    /** A value is valid when the domain holds it; without a domain any value is. */
    protected boolean isValueValid(String arg0, DdsDynamicDomain arg1) {
        return arg1 == null || arg1.hasValidValue(arg0);
    }
}
