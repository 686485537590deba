package mellano.oms.cust.infra;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Uti;

import com.mellano.cih.services.orderingactivities.lib.ApnInfo;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * APN configuration details, looked up by APN configuration name.
 */
public abstract class ApnConfigurationDetailsBo extends IlEntity implements Persistent, UsesCachePermanentObjectCache,
    NonTransactional {
	/***************************************************************************************************************
	 * constants *
	 **************************************************************************************************************/

	/** private primary key attribute that enforces uniqueness */
	public static final String atchApnConfigurationDetailsBo$PrimaryKey = "ObjName";

	/** Used to Separate out the Primary Key */
	public static final String PORTION_OF_PK = "_";

	/***************************************************************************************************************
	 * finders *
	 **************************************************************************************************************/
	/**
	 * find - enables access to instances of this entity by primary key.
	 *
	 * @param pk
	 *            the primary key of the required object
	 * @return the object identified by primary key pk
	 */
	public static ApnConfigurationDetailsBo find(String pk) {
		return (ApnConfigurationDetailsBo) DataManagerFactory.get().findByPrimaryKey(ApnConfigurationDetailsBo.class, pk);
	}

	/***************************************************************************************************************
	 * Creators *
	 **************************************************************************************************************/
	/**
	 * create - creates a new object with the given primary key.
	 *
	 * @param pk
	 *            the primary key of the new object
	 * @return the new object
	 */
	public static ApnConfigurationDetailsBo create(String pk) throws DataManagerException {
		return (ApnConfigurationDetailsBo) DataManagerFactory.get().create(ApnConfigurationDetailsBo.class, pk);
	}

	/**
	 * mApnConfigurationName - Apn Configuration Name
	 *
	 * @return getmApnConfigurationName
	 */
	public abstract String getmApnConfigurationName();

	public abstract void setmApnConfigurationName(String value);

	/**
	 * mApnType : APN Configuration Type
	 *
	 * @return getmApnType
	 */
	public abstract String getmApnType();

	public abstract void setmApnType(String value);

	/**
	 * mCtdbCreDatetime
	 *
	 * @return getmCtdbCreDatetime
	 */
	public abstract java.sql.Date getmCtdbCreDatetime();

	public abstract void setmCtdbCreDatetime(java.sql.Date value);

	/**
	 * mCtdbUpdDatetime
	 *
	 * @return getmCtdbUpdDatetime
	 */
	public abstract java.sql.Date getmCtdbUpdDatetime();

	public abstract void setmCtdbUpdDatetime(java.sql.Date value);

	/**
	 * mCtdbLastUpdator
	 *
	 * @return getmCtdbLastUpdator
	 */
	public abstract String getmCtdbLastUpdator();

	public abstract void setmCtdbLastUpdator(String value);

	/**
	 * mCtcvConvId
	 *
	 * @return getmCtcvConvId
	 */
	public abstract String getmCtcvConvId();

	public abstract void setmCtcvConvId(String value);

	/**
	 * mApnValue - Apn Value
	 *
	 * @return getmApnValue
	 */
	public abstract String getmApnValue();

	public abstract void setmApnValue(String value);

	/**
	 * mApnId
	 *
	 * @return getmApnId
	 */
	public abstract String getmApnId();

	public abstract void setmApnId(String value);

	/**
	 * mUploadEqSiD
	 *
	 * @return getmUploadEqSiD
	 */
	public abstract String getmUploadEqSiD();

	public abstract void setmUploadEqSiD(String value);

	/**
	 * mDownloadEqSiD
	 *
	 * @return getmDownloadEqSiD
	 */
	public abstract String getmDownloadEqSiD();

	public abstract void setmDownloadEqSiD(String value);

	/**
	 * mPdpiD
	 *
	 * @return getmPdpiD
	 */
	public abstract String getmPdpiD();

	public abstract void setmPdpiD(String value);

	/**
	 * mApplicationName - Application Name
	 *
	 * @return getmApplicationName
	 */
	public abstract String getmApplicationName();

	public abstract void setmApplicationName(String value);

	private static HashMap<String, String> msApnRutConfguration = new HashMap<String, String>();
	private static Log _log = LogManagerFactory.get().find(ApnConfigurationDetailsBo.class);

	/**
	 * @return List<ApnConfigurationDetailsBo>
	 */
	public static List<ApnConfigurationDetailsBo> getAllObjects() {

		// A new list is built on each call and filled from the object cache by
		// Uti.getCachedObjects, without any filtering by configuration name.
		ArrayList<ApnConfigurationDetailsBo> retVal = new ArrayList<>();
		Uti.getCachedObjects(ApnConfigurationDetailsBo.class, retVal);

		return retVal;
	}

	/****************************************************************************************************************
	 * Queries the APN configuration records with the given configuration name.
	 * 
	 * @param iApnConfigName
	 *            - Apn configuration name to look up
	 * @return the matching records, null if none were found
	 ****************************************************************************************************************/
	public static List<ApnConfigurationDetailsBo> getInfoByApnConfigName(String iApnConfigName) {

		ApnConfigurationDetailsBo apnRutObj = null;
		DataManager dataManager = null;
		List<ApnConfigurationDetailsBo> resultSet = new LinkedList<>();

		try {
			dataManager = DataManagerFactory.get();
			// The temporary object serves only as the query example; just the configuration name
			// is set, so it is the one attribute the query matches on.
			apnRutObj = (ApnConfigurationDetailsBo) dataManager.createTemporary(ApnConfigurationDetailsBo.class);
			apnRutObj.setmApnConfigurationName(iApnConfigName);

			dataManager.queryByExample(apnRutObj, resultSet);

			// No matching records yields null rather than an empty list, so callers must check for
			// null before using the result.
			if (resultSet != null && !resultSet.isEmpty()) {
				return resultSet;
			} else {
				if (_log.canLogDebug()) {
					_log.info("ApnConfigurationDetailsBo: no records were retrieved from X_TBAPN_CONFIGURATION for ApnConfigurationName = "
					    + iApnConfigName);
				}
				return null;
			}

		} catch (DataManagerException e1) {
			// Both failure paths push message 391 onto the session message stack instead of
			// throwing.
			IlMessage msg = new IlMessage(391);
			IlSession.getSession().getMessageStack().push(msg);
		} catch (Exception e1) {
			IlMessage msg = new IlMessage(391);
			IlSession.getSession().getMessageStack().push(msg);

		}

		// Reached only after an exception. The list is returned as it stands rather than null, so
		// an empty list here signals a failed lookup while null signals that no records matched.
		return resultSet;
	}

	/*********************************************************************************************************************************
	 * Builds an ApnInfo whose fields join the values of all given records with the delimiter.
	 * The APN profile is taken from the first record.
	 * 
	 * @param apnDetailsList
	 *            - APN configuration records
	 * @param delimeter
	 *            - separator between the values of the records
	 * 
	 * @return ApnInfo
	 *********************************************************************************************************************************/
	public static ApnInfo updateApnInfoWithDelimiter(List<ApnConfigurationDetailsBo> apnDetailsList, String delimeter) {
		ApnInfo apnInfo = new ApnInfo();
		StringBuilder sbApnID = new StringBuilder();
		StringBuilder sbApnType = new StringBuilder();
		StringBuilder sbApnValue = new StringBuilder();
		StringBuilder sbDownloadEQSID = new StringBuilder();
		StringBuilder sbUploadEQSID = new StringBuilder();
		StringBuilder sbPDPID = new StringBuilder();
		// The first value gets no separator; from the second record on, the delimiter is
		// prepended. For three records with ids 1, 2 and 3 and delimiter ";", apnIDX11 becomes
		// "1;2;3", and a single record gives just its value.
		String delim = "";

		for (ApnConfigurationDetailsBo profileDeatilsVal : apnDetailsList) {
			// A null attribute is appended as the text "null", so the positions of the values stay
			// aligned across all six fields.
			sbApnID.append(delim).append(profileDeatilsVal.getmApnId());
			sbApnType.append(delim).append(profileDeatilsVal.getmApnType());
			sbApnValue.append(delim).append(profileDeatilsVal.getmApnValue());
			sbDownloadEQSID.append(delim).append(profileDeatilsVal.getmDownloadEqSiD());
			sbUploadEQSID.append(delim).append(profileDeatilsVal.getmUploadEqSiD());
			sbPDPID.append(delim).append(profileDeatilsVal.getmPdpiD());
			delim = delimeter;
		}

		// Only the first record's configuration name is used; records from getInfoByApnConfigName
		// all share the name they were queried by. The list must be non-null and non-empty: a null
		// list fails in the loop and an empty one throws IndexOutOfBoundsException here, so the
		// null returned for no matches must not be passed straight in.
		apnInfo.setApnProfileX11(apnDetailsList.get(0).getmApnConfigurationName());
		apnInfo.setApnIDX11(sbApnID.toString());
		apnInfo.setApnTypeX11(sbApnType.toString());
		apnInfo.setApnValueX11(sbApnValue.toString());
		apnInfo.setDownloadEQSIDX11(sbDownloadEQSID.toString());
		apnInfo.setUploadEQSIDX11(sbUploadEQSID.toString());
		apnInfo.setPDPIDX11(sbPDPID.toString());

		return apnInfo;
	}


}
