package mellano.oms.cust.ndd;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.reflect.ValueMapFilter;
import mellano.epi.util.RE;
import mellano.oms.cust.ndd.db.X_TBLEAD_TIME;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

/**
 * Lead-time rows, held in the permanent object cache. The primary key ObjName joins nine keys with
 * "__".
 */
public abstract class LeadTime extends IlEntity implements Persistent,UsesCachePermanentObjectCache, NonTransactional, ValueMapFilter {

	/**
	 * Returns the LeadTime object with the given primary key.
	 * 
	 * @param pk
	 *            the primary used to search the object
	 * @return the entity found or null if not found
	 */
	public static LeadTime find(String pk) {
		try {
			return (LeadTime) DataManagerFactory.get().queryByPrimaryKey(LeadTime.class, pk);
		} catch (Exception e) {
			return (null);
		}

	}

	public static LeadTime find(String prodName, String oaType,
			String componentName, String attrName, String attrVal,
			String dayOfWeek, String componentCodeX1, String attrCodeX1,
			String attrValueX1) {
		// Builds the same ObjName that objNameToSixKeys splits.
		String pk = sixKeysToObjName(prodName, oaType, componentName, attrName,
				attrVal, dayOfWeek, componentCodeX1, attrCodeX1, attrValueX1);
		return (find(pk));
	}

	/**
	 * Creates a new LeadTime object with the given primary key
	 * 
	 * @param pk
	 *            the primary used for the new object
	 * @return the entity created
	 * @throws DataManagerException
	 *             in case of an error during create
	 */
	public static LeadTime create(String pk) throws DataManagerException {

		return ((LeadTime) DataManagerFactory.get().create(LeadTime.class, pk));
	}

	/**
	 * Called when a new entity is created.
	 */
	public void onCreate() {
		super.onCreate();
	}

	public static final String atch$LeadTime$PrimaryKey = "ObjName";

	// building and breaking down the object name for the lead time.
	private static final String objectName6Keys = "^(.*)__(.*)__(.*)__(.*)__(.*)__(.*)__(.*)__(.*)__(.*)$";
	/**
	 * Nine groups separated by "__". The groups are greedy, so a key containing "__" shifts the
	 * split and the first key absorbs the extra part. Example: "P__Q__A__C__N__V__Mon__X__Y__Z"
	 * gives "P__Q" as the first key.
	 */
	public static RE objectName6KeysPT = null;

	static {
		// If compiling fails, the pattern stays null and every later split fails. The error is
		// only pushed on the session message stack.
		try {
			objectName6KeysPT = new RE(objectName6Keys);
		} catch (Exception ex)// $JL-EXC$
		{
			IlMessage msg = new IlMessage(3009, ex, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	/**
	 * Splits objName into its nine keys and sets them on the given row
	 * 
	 * @param parObjName
	 * @param objTBLEAD_TIME_CUST
	 */
	public static void objNameToSixKeys(String parObjName,
			X_TBLEAD_TIME objTBLEAD_TIME_CUST) {
		try {
			// The index order matches the argument order of sixKeysToObjName.
			String[] sixKeys = objNameToSixKeys(parObjName);
			objTBLEAD_TIME_CUST.setPRODUCT_SPEC_CODE(sixKeys[0]);
			objTBLEAD_TIME_CUST.setORDER_ACTION(sixKeys[1]);
			objTBLEAD_TIME_CUST.setCOMPONENT_CODE(sixKeys[2]);
			objTBLEAD_TIME_CUST.setATTR_CODE(sixKeys[3]);
			objTBLEAD_TIME_CUST.setATTR_VALUE(sixKeys[4]);
			objTBLEAD_TIME_CUST.setDAY_OF_WEEK(sixKeys[5]);
			objTBLEAD_TIME_CUST.setCOMPONENT_CODEX1(sixKeys[6]);
			objTBLEAD_TIME_CUST.setATTR_CODEX1(sixKeys[7]);
			objTBLEAD_TIME_CUST.setATTR_VALUEX1(sixKeys[8]);

		} catch (Exception ex)// $JL-EXC$
		{
			// A failure inside the private split has already pushed a message, so it ends up on
			// the stack twice.
			IlMessage msg = new IlMessage(3009, ex, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	/**
	 * Splits objName into its nine keys; all are null if it does not match
	 * 
	 * @param parObjName
	 * @throws Exception
	 */
	private static String[] objNameToSixKeys(String parObjName)
			throws Exception {
		// A name that does not match leaves all nine keys null.
		String[] sixKeys = { null, null, null, null, null, null, null, null,
				null };
		try {
			synchronized (objectName6KeysPT) {
			if (objectName6KeysPT.match(parObjName)) {
				// getParen reads the last match of this shared RE instance, so the match and the
				// reads must stay together.
				sixKeys[0] = objectName6KeysPT.getParen(1);
				sixKeys[1] = objectName6KeysPT.getParen(2);
				sixKeys[2] = objectName6KeysPT.getParen(3);
				sixKeys[3] = objectName6KeysPT.getParen(4);
				sixKeys[4] = objectName6KeysPT.getParen(5);
				sixKeys[5] = objectName6KeysPT.getParen(6);

				sixKeys[6] = objectName6KeysPT.getParen(7);
				sixKeys[7] = objectName6KeysPT.getParen(8);
				sixKeys[8] = objectName6KeysPT.getParen(9);
			}
			}
		} catch (Exception ex)// $JL-EXC$
		{
			IlMessage msg = new IlMessage(3009, ex, true);
			IlSession.getSession().getMessageStack().push(msg);
			throw ex;
		}
		return sixKeys;
	}

	/**
	 * Joins the nine keys into the object name
	 * 
	 * @param prodName
	 * @param oaType
	 * @param componentName
	 * @param attrName
	 * @param attrVal
	 * @param dayOfWeek
	 * @param componentCodeX1
	 * @param attrCodeX1
	 * @param attrValueX1
	 */
	public static String sixKeysToObjName(String prodName, String oaType,
			String componentName, String attrName, String attrVal,
			String dayOfWeek, String componentCodeX1, String attrCodeX1,
			String attrValueX1) {
		// A null argument becomes the text "null". Keys must not contain "__", or the split will
		// not give them back.
		String ret = prodName + "__" + oaType + "__" + componentName + "__"
				+ attrName + "__" + attrVal + "__" + dayOfWeek + "__"
				+ componentCodeX1 + "__" + attrCodeX1 + "__" + attrValueX1;
		return ret;
	}

	public abstract String getProductName();

	public abstract String getActionType();

	public abstract String getLeadTime();

	public abstract void setProductName(String productName);

	public abstract void setActionType(String actionType);

	public abstract void setLeadTime(String leadTime);

	public abstract void setComponentName(String componentName);

	public abstract void setAttributeName(String attributeName);

	public abstract void setAttributeValue(String attributeValue);

	public abstract void setDayOfWeek(String dayOfWeek);

	public abstract String getComponentName();

	public abstract String getAttributeName();

	public abstract String getAttributeValue();

	public abstract String getDayOfWeek();

	public abstract String getComponentNameX1();

	public abstract String getAttributeNameX1();

	public abstract String getAttributeValueX1();

	public abstract void setComponentNameX1(String val);

	public abstract void setAttributeNameX1(String val);

	public abstract void setAttributeValueX1(String val);

}
