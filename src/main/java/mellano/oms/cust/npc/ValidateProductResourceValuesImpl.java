/*
 * Extends resource value validation so that, beyond what the base class already skips, the MSISDN
 * resource attribute is not validated inside the NegotiateProductConfiguration activity when the
 * main node's offer is prepaid.
 */
package mellano.oms.cust.npc;

import mellano.oms.infra.IlSession;
import mellano.oms.npc.HandleProductResourcesBase;
import mellano.oms.npc.ValidateProductResourceValues;

public class ValidateProductResourceValuesImpl extends ValidateProductResourceValues {
    
    protected boolean skipValidateAttrResourceValueHook(HandleProductResourcesBase.ResourceAttributeInfo resAttrInfo) {
        boolean isToSkip = super.skipValidateAttrResourceValueHook(resAttrInfo);

        // A base-class skip is never overturned.
        if (!isToSkip) {
            String resourceAttrName = resAttrInfo.getResourceAttr().getPcItemProperty().getPropertyName();
            if ("MSISDN".equals(resourceAttrName)) {
                isToSkip = "NegotiateProductConfiguration".equals(IlSession.getSession().getActivityVal().getLogicalName()) 
                        && ((NPCMainNodeImpl) mainNode).isOfferPrepaid();
            }

        }
        
        return isToSkip;
    }

}
