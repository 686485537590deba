package mellano.oms.cust.osact.foundation.alerts;

import mellano.core.mapping.ValueMapFilter;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.epi.util.RE;
import mellano.oms.cust.osact.foundation.alerts.db.X_TBALERT;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

/**
 * 
 * @persistent.entity
 * @persistent.logical-table
 *  name = "TBALERT"
 * description = "Alert Entity"
 * name.abbreviation = "ALRT"
 */
public abstract class OrderingAlert extends IlEntity implements Persistent,
		ValueMapFilter {

	/**
	 * The primary key ObjName combines the alert code and the ref id.
	 */
	public static final String atch$OrderingAlert$PrimaryKey = "ObjName";

	// Regular Expression used in the filter
	private final static String objectName2Keys = "^(.*)__(.*)$";
	private final static String KEY_DELIMITER = "__";
	public static RE objectName2KeysPT = null;
	static {
		try {
			// If the pattern cannot be compiled, a 3009 message is pushed and objectName2KeysPT
			// stays null.
			objectName2KeysPT = new RE(objectName2Keys);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	/**
	 * 
	 * @il.filter
	 * name = "getObjName"
	 */
	public static String filterTwoKeysToObjName(String alertCode, String refId) {
		// Example: alert code A1 and ref id R9 give the key A1__R9. This must stay the inverse of
		// objNameToTwoKeys.
		return alertCode + KEY_DELIMITER + refId;
	}

	/**
	 * 
	 * @il.filter
	 * name = "getObjName"
	 */
	public static void filterObjNameToTwoKeys(String parObjName,
			X_TBALERT objX_TBALERT) {

		// Errors are pushed onto the message stack and not thrown. On an error the row's keys may
		// be left unset.
		try {
			String twoKeys[];
			twoKeys = objNameToTwoKeys(parObjName);
			objX_TBALERT.setALERT_CODE(twoKeys[0]);
			objX_TBALERT.setREF_ID(twoKeys[1]);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	/**
	 * This methods map objName(1__2) to an array of 2 keys :["1","2"]
	 */
	public static String[] objNameToTwoKeys(String objName) throws Exception {
		// A name without "__" does not match, so both keys come back null.
		String twoKeys[] = { null, null };

		try {

			synchronized (objectName2KeysPT) {
			if (objectName2KeysPT.match(objName)) {
				twoKeys[0] = objectName2KeysPT.getParen(1);
				twoKeys[1] = objectName2KeysPT.getParen(2);
			}
			}
			return twoKeys;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			// The error is both pushed and rethrown, so a failure reached through
			// filterObjNameToTwoKeys pushes two messages.
			throw e;
		}
	}

	/**
	 * @il.attribute
	 * name = "AlertCode"
	 * description = "Alert Code"
	 * prompt = "ALRT_CODE"
	 * validation-min-length = "1"
	 * @persistent.field
	 * column.name = "ALRT_CODE"
	 * column.domain = "STRING20"
	 * column.nulls-allowed = "no"
	 * column.primary-key = "no"
	 * column.indexed = "yes"
	 * 
	 */
	public abstract String getAlertCode();

	public abstract void setAlertCode(String iVal);

	/**
	 * @il.attribute
	 * name = "RefId"
	 * description = "AlertRefId"
	 * prompt = "ALRT_REF_ID"
	 * validation-min-length = "1"
	 * @persistent.field
	 * column.name = "REF_ID" 
	 * column.domain = "STRING30"
	 * column.nulls-allowed = "no"
	 * column.primary-key = "no"
	 * column.indexed = "yes"
	 * 
	 */
	public abstract String getRefId();

	public abstract void setRefId(String iVal);

	/**
	 * @il.attribute
	 * name = "ExtRefId"
	 * description = "AlertRefId"
	 * prompt = "ALRT_EXT_RF_ID"
	 * @persistent.field
	 * column.name = "EXT_REF_ID" 
	 * column.domain = "STRING20"
	 * column.nulls-allowed = "yes"
	 * column.primary-key = "no"
	 * column.indexed = "yes"
	 * 
	 */
	public abstract String getExtRefId();

	public abstract void setExtRefId(String iVal);

	/**
	 * @il.attribute 
	 * name = "Status"
	 * description = "Status" 
	 * prompt = "ALRT_STATUS" 
	 * validation-min-length="1"
	 * @persistent.field
	 * column.name = "STATUS" 
	 * column.domain = "STRING8"
	 * column.nulls-allowed = "yes"
	 * column.primary-key = "no"
	 * column.indexed = "yes"
	 * 
	 */

	public abstract String getStatus();

	public abstract void setStatus(String iVal);

	/**
	 * @il.attribute
	 * name = "Param1"
	 * description = "Parameter 1"
	 * prompt = "ALRT_PARAM1"
	 * validation-min-length = "1"
	 * @persistent.field
	 * column.name = "PARAM1"
	 * column.domain = "STRING20"
	 * column.nulls-allowed = "yes"
	 * column.primary-key = "no"
	 * column.indexed = "no"
	 * 
	 */
	public abstract String getParam1();

	public abstract void setParam1(String iVal);


	/**
	 * @il.attribute
	 * name = "EntityType"
	 * description = "EntityType"
	 * prompt = "ENTITY_TYPE"
	 * @persistent.field
	 * column.name = "ENTITY_TYPE" 
	 * column.domain = "STRING20"
	 * column.nulls-allowed = "yes"
	 * column.primary-key = "no"
	 * column.indexed = "yes"
	 * 
	 */
	public abstract String getEntityType();

	public abstract void setEntityType(String iVal);
	
	/**
	 * @il.attribute
	 * name = "ContextId"
	 * description = "Context Id"
	 * prompt = "ALRT_CNTXT_ID"
	 * @persistent.field
	 * column.name = "CONTEXT_ID"
	 * column.domain = "STRING30"
	 * column.nulls-allowed = "yes"
	 * column.primary-key = "no"
	 * column.indexed = "yes"
	 * 
	 */
	public abstract String getContextId();

	public abstract void setContextId(String iVal);


	/**
	 * 
	 * 
	 * @il.finder
	 * on = "ObjName"
	 */
	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				OrderingAlert.class, pk);
	}

	/**
	 * 
	 * 
	 * @il.finder
	 * on = "AlertCode,RefId"
	 */
	public static IlEntity find(String alertCode, String refId) {
		// Builds the same combined key that create and the mapping filter use.
		String pk = filterTwoKeysToObjName(alertCode, refId);
		return find(pk);
	}

	/**
	 * 
	 * 
	 * @il.creator
	 * on = "ObjName"
	 */
	public static IlEntity create(String pk) throws DataManagerException {
		// pk must already be the combined alertCode__refId form.
		return (IlEntity) DataManagerFactory.get().create(OrderingAlert.class, pk);

	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
