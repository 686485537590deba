/*
 * Builds cache keys for mapped tables, one static method per table, by joining column values with
 * "__". The private constructor stops the class from being instantiated.
 */
package mellano.oms.cust.infra;

import mellano.epi.reflect.ValueMapFilter;

public class InfraFilter implements ValueMapFilter {
	private InfraFilter()
    {
    }
	
	public static String X_EQUIPMENT_MOVEMENT2EquipmentMovement(String parACQUISITION_TYPE,
																String parACTION,
																String parFULFILLMENT_OPTION,
																String parNEW_EQUIPMENT_STATUS,
																String parREGION) {

		String EQUIP_MOVE_DELIM = "__";
		// The field order is acquisition type, action, fulfillment option, new status, region,
		// giving "A__B__C__D__E". A null string appears as the text "null".
		return parACQUISITION_TYPE + EQUIP_MOVE_DELIM + parACTION + EQUIP_MOVE_DELIM + parFULFILLMENT_OPTION +
				EQUIP_MOVE_DELIM + parNEW_EQUIPMENT_STATUS + EQUIP_MOVE_DELIM + parREGION;

	}
	
	public static String X_INVENTORY_MAPPING2InventoryMapping (String INVENTORY_TYPE, String INVENTORY_ID)
	{
		String keyDel = "__";
		// Type comes first, so type SIM and id 42 give "SIM__42", the same form
		// InventoryMapping.convertPkToObjName produces.
		return INVENTORY_TYPE + keyDel + INVENTORY_ID;
	}
	public static String X_MDU_INCLUDED_SRVCS2MDUIncludedServices(String parELIGIBILITY_CODE
	                                                              ,String parBILLING_OFFER_ID
	                                                              ,Integer parGROUP_ID
	                                                              ,Integer parPRIORITY) {
	    String Key_DEL = "__";
	    // The Integer arguments are dereferenced, so a null group id or priority throws
	    // NullPointerException. Null strings just become "null".
	    return parELIGIBILITY_CODE + Key_DEL + parBILLING_OFFER_ID + Key_DEL + parGROUP_ID.toString()
	           + Key_DEL + parPRIORITY.toString();

	}

	public static String X_MDU_INC_UPGRADE2MDUIncrementalUpgrade(String parELIGIBILITY_CODE
	                                                             ,String parINCLUDED_BO_ID
	                                                             ,String parUPGRADE_BO_ID) {
	    String Key_DEL = "__";
	    return parELIGIBILITY_CODE + Key_DEL + parINCLUDED_BO_ID + Key_DEL + parUPGRADE_BO_ID;

	}
	
	public static String X_TBCBP_TYPE2CBPType(String custType, String custSubType, String custBusType) {
	    String Key_DEL = "__";
	    return custType + Key_DEL + custSubType + Key_DEL + custBusType;
	}
	
	public static String X_TBCOLLECTION_RESTRICT_OA2CollectionRestrict (String oaType, Integer crmCollInd, String faCollState)
	{
	  String Key_DEL = "__";
	  // A null crmCollInd throws NullPointerException here.
	  return oaType + Key_DEL + crmCollInd.toString() + Key_DEL + faCollState;
	}

}
