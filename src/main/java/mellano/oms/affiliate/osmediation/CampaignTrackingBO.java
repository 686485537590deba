package mellano.oms.affiliate.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.CacheUtility;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.affiliate.osmediation.db.X_TBCAMPAIGN_TRACKING;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.pc.Pcfilter;

/**
 * Persistent entity for a campaign tracking record, keyed by an object name that joins SEQ_NO,
 * CAMPAIGN_ID and ID_VALUE. The data manager supplies the field accessors and persistence, and the
 * static helpers wrap its lookup and creation. convertPkToObjName builds that key, and
 * objNameToCampaignTracking spreads a key back onto a record. ID_TYPE and ORDER_ACTION_ID are not
 * part of the key.
 */
public abstract class CampaignTrackingBO extends IlEntity implements
		Persistent, BusinessObject, ValueMapFilter {

	final static protected Log Log_log = LogManagerFactory.get().find(
			CampaignTrackingBO.class);

	public static final String atch$CampaignTracking$PrimaryKey = "ObjName";

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public abstract String getSEQ_NO();

	public abstract String getCAMPAIGN_ID();

	public abstract String getID_TYPE();

	public abstract String getID_VALUE();
	
	public abstract String getORDER_ACTION_ID();
	
	public abstract void setSEQ_NO(String aValue);

	public abstract void setCAMPAIGN_ID(String aValue);

	public abstract void setID_TYPE(String aValue);
	
	public abstract void setID_VALUE(String aValue);
	
	public abstract void setORDER_ACTION_ID(String aValue);

	/**
	 * Copies the three key parts from ObjName into the record's SEQ_NO, CAMPAIGN_ID and ID_VALUE,
	 * in that order. A null record makes this a no-op. Any failure is pushed onto the session
	 * message stack as message 3009 instead of being thrown. Setters that ran before the failure
	 * keep their values.
	 */
	public static void objNameToCampaignTracking(String ObjName,
			X_TBCAMPAIGN_TRACKING objXCampaignTrackingBo) {
		String threeKeysArray[] = null;
		if (objXCampaignTrackingBo == null) {
			return;
		}
		try {
			threeKeysArray = Pcfilter.objNameToThreeKeys(ObjName);
			objXCampaignTrackingBo.setSEQ_NO(threeKeysArray[0]);
			objXCampaignTrackingBo.setCAMPAIGN_ID(threeKeysArray[1]);
			objXCampaignTrackingBo.setID_VALUE(threeKeysArray[2]);
			
		} catch (Exception e2) {
			IlMessage msg = new IlMessage(3009, e2, true);
			IlSession.getSession().getMessageStack().push(msg);
		}

	}

	/**
	 * Joins the key parts with "__" between each. For example, "7", "C1" and "555" give
	 * "7__C1__555". StringBuilder appends a null argument as "null".
	 */
	public static String convertPkToObjName(String SeqNo, String CampaignId,
			String IdValue) {
		StringBuilder strBuild = new StringBuilder();
		strBuild.append(SeqNo).append("__").append(CampaignId).append("__")
				.append(IdValue);
		return strBuild.toString();
	}

	public static IlEntity find(String key) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				CampaignTrackingBO.class, key);
	}

	public static IlEntity create(String key) throws DataManagerException{
		return (IlEntity) DataManagerFactory.get().create(
				CampaignTrackingBO.class, key);
	}

	/**
	 * Clears this class's cache before the query, so the result is read from the data manager
	 * rather than from a cached copy. On DataManagerException the error is pushed as message 3009
	 * and null is returned.
	 */
	public static CampaignTrackingBO searchByKey(String key) {
		CacheUtility.clearCache(CampaignTrackingBO.class);
		CampaignTrackingBO obj = null;
		try {
			obj = (CampaignTrackingBO) DataManagerFactory.get()
					.queryByPrimaryKey(CampaignTrackingBO.class, key);
		} catch (DataManagerException e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return obj;
	}

}
