package mellano.oms.cust.cih.mapping.npc;

import mellano.oms.cih.mapping.npc.ValidateImplementedProduct;
import mellano.oms.cust.npc.NPCAttributeImpl;
import mellano.oms.npc.NPCAttribute;
import mellano.oms.pc.DdsDynamicDomain;

public class ValidateImplementedProductImpl extends ValidateImplementedProduct {

	/**
	 * This method validates if the value received by the CIH service
	 * is valid or not. If a rule domain exists, the value is validated
	 * against it; otherwise an empty value or the currently selected value
	 * is accepted, and any other value is validated against the attribute's
	 * validation domain.
	 * @param aCihValue - it's used a value that comes from service/cihValue
	 * @param anAttr - current attribute instance
	 * @return true if the value is valid.
	 */
  protected boolean isValueValid(String aCihValue, NPCAttribute anAttr) {
	    // A rule domain, when present, takes priority: even an empty or currently selected value
	    // must then pass it. The cast throws if the attribute is not an NPCAttributeImpl.
	    DdsDynamicDomain lCndDomain = null;
	    DdsDynamicDomain lRuleDomain = ((NPCAttributeImpl)anAttr).getRuleDomain();
	    if (lRuleDomain != null){
	      lCndDomain = lRuleDomain;
	    }
	    else{
	      // Without a rule domain, null, "" or the current selection pass without any domain
	      // lookup.
	      if (aCihValue == null || aCihValue.length() == 0 || aCihValue.equals(anAttr.getSelectedValue()))
	        return true;
	      else{
	      lCndDomain = getDomain4AttributeValueValidation(anAttr);
	      }
	    }
	    return isValueValid(aCihValue, lCndDomain);
	 }
	
}
