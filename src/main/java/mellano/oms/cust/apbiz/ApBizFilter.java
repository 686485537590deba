package mellano.oms.cust.apbiz;

import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.apcore.ApFilter;
import mellano.oms.cust.apbiz.db.TBAP_PRICE_PLAN_IMPL;
import mellano.oms.cust.apbiz.db.X_TBAP_SEARCH_ATTRIB;

public class ApBizFilter implements ValueMapFilter
{
	/**
	 * Only the static helpers are used, so no instance is ever created.
	 */
	private ApBizFilter(){
	}
	// Splits the object name into the AP id and AP version id keys of the search table
    public static void objName2ApID_ApVersionID(String parObjName,X_TBAP_SEARCH_ATTRIB objX_TBAP_ATTRIBUTES)
        throws Exception
    {
      // Index 0 is stored as the AP id and index 1 as the AP version id; both methods keep this
      // order.
      String twoKeys[] = ApFilter.objNameToTwoKeys(parObjName);
      objX_TBAP_ATTRIBUTES.setAP_ID(twoKeys[0]);
      objX_TBAP_ATTRIBUTES.setAP_VERSION_ID(twoKeys[1]);
    }
    
    // Splits the object name into the AP id and AP version id keys of the price plan table
    public static void chargeInfoObjNameToTwoKeys(String objName,TBAP_PRICE_PLAN_IMPL trgObj)
        throws Exception
    {
      String twoKeys[] = ApFilter.objNameToTwoKeys(objName);
      trgObj.setAP_ID(twoKeys[0]);
      trgObj.setAP_VERSION_ID(twoKeys[1]);
    }    
    
}
