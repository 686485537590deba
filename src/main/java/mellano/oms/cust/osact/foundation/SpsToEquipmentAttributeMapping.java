/*
 * Implements a cached, non-transactional persistent mapping that ties an SPS attribute name and an
 * equipment type to an equipment attribute name. Its primary key is one object name that joins the
 * three values with double underscores. threeKeysToObjName builds that key, find resolves it
 * through the data manager, and objNameToThreeKeys splits a key back into its parts and writes
 * them onto a table row object. The Val accessors wrap the abstract getters and setters; on an
 * exception they push message 3009 onto the session message stack and return null or errorCN.
 */
package mellano.oms.cust.osact.foundation;

import mellano.core.mapping.ValueMapFilter;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.util.RE;
import mellano.oms.cust.osact.foundation.db.X_TBSPS_EQP_ATR_MAP;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

public abstract class SpsToEquipmentAttributeMapping extends IlEntity
	implements Persistent, UsesCachePermanentObjectCache, NonTransactional, ValueMapFilter
{
	// Attribute instances.
	public static final Attribute _EquipmentType = Utils.requireAttribute(SpsToEquipmentAttributeMapping.class, "EquipmentType");
	public static final Attribute _SPSAttributeName = Utils.requireAttribute(SpsToEquipmentAttributeMapping.class, "SPSAttributeName");
	public static final Attribute _EquipmentAttributeName = Utils.requireAttribute(SpsToEquipmentAttributeMapping.class, "EquipmentAttributeName");

	/**
	 * The groups are greedy, so extra separators go to the first group: "a__b__c__d" splits into
	 * "a__b", "c" and "d".
	 */
	private static final String objectName3Keys = "^(.*)__(.*)__(.*)$";

	/**
	 * The compiled pattern is shared by all callers and keeps its last match state. A failed
	 * compile is reported on the session message stack rather than thrown, and the field then
	 * stays null.
	 */
	public static RE objectName3KeysPT = null;
	static {
	  	try {
	  		objectName3KeysPT = new RE(objectName3Keys);
	  	}
	  	catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}	

	}

	public abstract String getEquipmentType();
	public abstract void setEquipmentType(String value);

	public abstract String getSPSAttributeName();
	public abstract void setSPSAttributeName(String value);

	public abstract String getEquipmentAttributeName();
	public abstract void setEquipmentAttributeName(String value);
	
	public String getEquipmentTypeVal()
	{
		try {
			return getEquipmentType();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		// Reached only after an exception, so a null result can mean either a stored null or a
		// failed read that was reported on the message stack.
		return null;
	}

	public ErrorCode setEquipmentTypeVal(String val)
	{
		try {
			setEquipmentType(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}
	

	public String getSPSAttributeNameVal()
	{
		try {
			return getSPSAttributeName();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setSPSAttributeNameVal(String val)
	{
		try {
			setSPSAttributeName(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}
	
	public String getEquipmentAttributeNameVal()
	{
		try {
			return getEquipmentAttributeName();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setEquipmentAttributeNameVal(String val)
	{
		try {
			setEquipmentAttributeName(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}
	
	// ////////////////////////////////////////////////////////////////////////////////
	// PrimaryKey handling
	// Update '3 keys' values according to the objectName.
	// ////////////////////////////////////////////////////////////////////////////////
	public static void objNameToThreeKeys(String parObjName, X_TBSPS_EQP_ATR_MAP spsToEquipment) {

		// Group 1 goes to the equipment attribute name, group 2 to the SPS attribute name and
		// group 3 to the equipment type, the same order threeKeysToObjName joins them. Errors are
		// reported here and not passed on to the caller.
		try {
			String[] threeKeys = objNameToThreeKeys(parObjName);
            spsToEquipment.setEQUIPMENT_ATTRIBUTE_NAME(threeKeys[0]);
            spsToEquipment.setSPS_ATTRIBUTE_NAME(threeKeys[1]);
            spsToEquipment.setEQUIPMENT_TYPE(threeKeys[2]);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	
    private static String[] objNameToThreeKeys(String parObjName ) throws Exception {
		// If the name does not match, for example "a__b" with only one separator, all three slots
		// are returned as null.
		String[] threeKeys = new String[] {null, null, null };
		try {
			// match and getParen both read state held inside the one shared RE object, so the lock
			// stops a concurrent call from replacing the groups between the match and the reads.
			synchronized (objectName3KeysPT) {
			if (objectName3KeysPT.match(parObjName)) {
				threeKeys[0] = objectName3KeysPT.getParen(1);
				threeKeys[1] = objectName3KeysPT.getParen(2);
				threeKeys[2] = objectName3KeysPT.getParen(3);
			}
			}
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			// The exception is rethrown after being reported, so the public overload pushes a
			// second message for the same failure.
			throw e;
		}
		return threeKeys;
	}
   

	public static String threeKeysToObjName(String equipmentAttrName, String spsAttrName, String equipmentType)
	{
		// For example, ("Color", "SPS_COLOR", "Box") gives "Color__SPS_COLOR__Box".
		return equipmentAttrName + "__" + spsAttrName + "__" + equipmentType;
	}
	
	public static SpsToEquipmentAttributeMapping find(String pk)
	{
		SpsToEquipmentAttributeMapping retValue = null;
		try {
	    	// Any exception from the lookup, including a key that is not found, leaves the result
	    	// null.
	    	retValue = (SpsToEquipmentAttributeMapping)DataManagerFactory.get().queryByPrimaryKey(SpsToEquipmentAttributeMapping.class, pk);
		} catch (Exception e) {
			// not found: null is returned
		}
		return retValue;
    }

	public static SpsToEquipmentAttributeMapping find(String equipmentAttrName,String spsAttrName,String equipmentType)
	{
		// The arguments must follow the join order: equipment attribute name, SPS attribute name,
		// then equipment type.
		String pk = threeKeysToObjName(equipmentAttrName, spsAttrName, equipmentType);
		return find(pk); 
	}

	/**
	 *	Accessor to create a new object of this class, with its primary key value.
	 */
	public static SpsToEquipmentAttributeMapping create(String pk) throws DataManagerException
	{
		return (SpsToEquipmentAttributeMapping)DataManagerFactory.get().create(SpsToEquipmentAttributeMapping.class, pk);
	}
}
