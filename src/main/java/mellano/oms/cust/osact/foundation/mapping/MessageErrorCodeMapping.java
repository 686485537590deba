package mellano.oms.cust.osact.foundation.mapping;

import mellano.core.mapping.ValueMapFilter;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.epi.util.RE;
import mellano.oms.cust.osact.foundation.mapping.db.X_TBMSG_ERRORCODE;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

/**
 * Maps an error code of an external system (application name + external error id) to an
 * OMS message id.
 *
 * @persistent.entity
 * @persistent.logical-table
 *  name = "TBMSG_ERRORCODE"
 * description = "External error code to message mapping"
 */
public abstract class MessageErrorCodeMapping extends IlEntity implements Persistent,
		ValueMapFilter {

	/**
	 * The primary key ObjName combines the application name and the external error id.
	 */
	public static final String atch$MessageErrorCodeMapping$PrimaryKey = "ObjName";

	// Regular Expression used in the filter
	private final static String objectName2Keys = "^(.*)__(.*)$";
	private final static String KEY_DELIMITER = "__";
	public static RE objectName2KeysPT = null;
	static {
		try {
			objectName2KeysPT = new RE(objectName2Keys);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	/**
	 * @il.filter
	 * name = "getObjName"
	 */
	public static String filterTwoKeysToObjName(String applicationName, String externalErrorId) {
		return applicationName + KEY_DELIMITER + externalErrorId;
	}

	/**
	 * @il.filter
	 * name = "getObjName"
	 */
	public static void filterObjNameToTwoKeys(String parObjName,
			X_TBMSG_ERRORCODE objX_TBMSG_ERRORCODE) {
		try {
			String twoKeys[] = objNameToTwoKeys(parObjName);
			objX_TBMSG_ERRORCODE.setAPPLICATION_NAME(twoKeys[0]);
			objX_TBMSG_ERRORCODE.setEXTERNAL_ERROR_ID(twoKeys[1]);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	/**
	 * This methods map objName(1__2) to an array of 2 keys :["1","2"]
	 */
	public static String[] objNameToTwoKeys(String objName) throws Exception {
		String twoKeys[] = { null, null };
		synchronized (objectName2KeysPT) {
		if (objectName2KeysPT.match(objName)) {
			twoKeys[0] = objectName2KeysPT.getParen(1);
			twoKeys[1] = objectName2KeysPT.getParen(2);
		}
		}
		return twoKeys;
	}

	/**
	 * @il.attribute
	 * name = "m_messageID"
	 * @persistent.field
	 * column.name = "MESSAGE_ID"
	 */
	public abstract int getm_messageID();

	public abstract void setm_messageID(int messageID);

	/**
	 * @il.finder
	 * on = "ObjName"
	 */
	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				MessageErrorCodeMapping.class, pk);
	}

	/**
	 * Finds the mapping of the given external system's error code, or null when none exists.
	 */
	public static MessageErrorCodeMapping find(String applicationName, String externalErrorId) {
		return (MessageErrorCodeMapping) find(filterTwoKeysToObjName(applicationName, externalErrorId));
	}

	/**
	 * @il.creator
	 * on = "ObjName"
	 */
	public static IlEntity create(String pk) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(MessageErrorCodeMapping.class, pk);
	}
}
