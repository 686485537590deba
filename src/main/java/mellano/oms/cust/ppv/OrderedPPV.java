/*
 * Defines an abstract persistent order entity and the static helpers that create instances and
 * load lists of them through named native queries. createNewObj first draws an id from the
 * "PPVEventOrderObjidService" name service via getNewKey, then builds the entity through Factory
 * and writes that id into m_objId. The four finders share one pattern: reject empty arguments,
 * fetch a named query, bind arguments in a fixed order, and fill the caller's list. The create
 * helpers report failure as null, with a message pushed on the session's message stack, while the
 * finders return ErrorCode values.
 */
package mellano.oms.cust.ppv;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.DatabaseNameService;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.NativeQuery;

import java.util.Date;
import java.util.List;

public abstract class OrderedPPV extends IlEntity implements Persistent
{
	private static Log _log = LogManagerFactory.get().find(OrderedPPV.class);
	public static final String atch$OrderedPPV$PrimaryKey = "ObjName";

	/**
	 * Looks up an existing entity by primary key through the data manager and casts the result to
	 * OrderedPPV.
	 */
	public static OrderedPPV find(String pk)
	{
		return (OrderedPPV) DataManagerFactory.get().findByPrimaryKey(OrderedPPV.class, pk);
	}

	/**
	 * Creates through the data manager with a caller-supplied key; a DataManagerException reaches
	 * the caller, unlike in createNewObj, which catches everything.
	 */
	public static OrderedPPV create(String pk) throws DataManagerException
	{
		return (OrderedPPV) DataManagerFactory.get().create(OrderedPPV.class, pk);
	}
	
	/**
	 * Returns a new entity keyed by a freshly drawn id, or null on any failure. oStatus holds the
	 * last error code set; if an exception is caught here, oStatus keeps whatever value it had at
	 * that point.
	 */
	public static OrderedPPV createNewObj(ErrorCodeHolder oStatus)
	{
		try
		{
			_log.debug("Try to create new object of OrderedPPV");
			String key = getNewKey(oStatus);
			// Both checks are needed because getNewKey returns null without touching oStatus when
			// it catches an exception, so a status left at successCN from earlier would not reveal
			// that case.
			if ((oStatus.value != ErrorCode.successCN) || (key == null))
			{
				IlMessage msg = new IlMessage(381);
				IlSession.getSession().getMessageStack().push(msg);
				return null;
			}	
			OrderedPPV newObj = null;
			// Factory.createEntity delivers the entity through this holder rather than as a return
			// value, so the result is read back from newObjH afterwards.
			IlEntityHolder newObjH = new IlEntityHolder(newObj);
			oStatus.value = Factory.createEntity(ORDERED_PPV_CLASS, key, newObjH);
			_log.debug("OrderedPPV object created");
			newObj = (OrderedPPV) newObjH.value;
			if ((oStatus.value != ErrorCode.successCN) || (newObj == null))
			{
				_log.error("OrderedPPV could not be created and is null");
				IlMessage msg = new IlMessage(381);
				IlSession.getSession().getMessageStack().push(msg);
				return null;
			}
			// The generated key is also stored in m_objId, so the entity's id field matches the
			// key it was created under.
			newObj.setm_objId( key );			
			return newObj;
		}		

		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}
	
	/**
	 * Draws the next id from the database name service registered as PPVEventOrderObjidService. It
	 * sets errorCN and returns null when the service is not found or returns a null id, and sets
	 * successCN with the id otherwise. If an exception is thrown, a message is pushed and null is
	 * returned with oStatus unchanged.
	 */
	public static String getNewKey(ErrorCodeHolder oStatus)
	{
		try
		{
			_log.debug("Creating new key for OrderedPPV");
			DatabaseNameService nameService = DatabaseNameService.find("PPVEventOrderObjidService");
			if (nameService == null)
			{
				_log.error("PPVEventOrderObjidService service is null");
				oStatus.value = ErrorCode.errorCN;
				return null;
			}
			String key = nameService.getNextId();
			_log.debug("Id created = " + key);
			if (key == null)
			{
				oStatus.value = ErrorCode.errorCN;
				return null;
			}	
			oStatus.value = ErrorCode.successCN;
			return key;
		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	/**
	 * Each persisted field is an abstract getter and setter pair, so instances come only from
	 * find, create or createNewObj, never from direct construction.
	 */
	public abstract String getm_eventCode(); 
	public abstract void setm_eventCode(String value); 
	
	public abstract String getm_customerId(); 
	public abstract void setm_customerId(String value); 
	
	public abstract String getm_stbId(); 
	public abstract void setm_stbId(String value);

	public abstract String getm_stbApItemId(); 
	public abstract void setm_stbApItemId(String value); 

	public abstract String getm_objId(); 
	public abstract void setm_objId(String value); 	
	
	public abstract String getm_addressId();
	public abstract void setm_addressId(String value);

	public abstract Date getm_orderDateTime();
	public abstract void setm_orderDateTime(Date value);

	public abstract Date getm_eventEndDateTime();
	public abstract void setm_eventEndDateTime(Date value);

	public abstract String getm_boxControllerId();
	public abstract void setm_boxControllerId(String value);

	public abstract String getm_orderStatus();
	public abstract void setm_orderStatus(String value);		

	public abstract String getm_orderType();
	public abstract void setm_orderType(String value);

	public abstract boolean getm_isCancelled();
	public abstract void setm_isCancelled(boolean value);	
	
	/**
	 * A primitive int, so this field cannot hold null, unlike the String and Date fields.
	 */
	public abstract int getm_periodPartId(); 
	public abstract void setm_periodPartId(int value);
	
	public abstract String getm_AnfProcessed();
	public abstract void setm_AnfProcessed(String value);
	
	public abstract String getm_AnfChargedFlag();
	public abstract void setm_AnfChargedFlag(String value);
	
	public abstract String getm_AnfJerroldServiceCode();
	public abstract void setm_AnfJerroldServiceCode(String value);
	
	/**
	 * Fills retOrderedPPV from the query ppvOrdersBy_CustId_StbId. It returns errorCN without
	 * running anything when either id is null or empty, and also when the query cannot be obtained
	 * or fails. Otherwise it returns successCN, even if no rows match. The list must be non-null
	 * because its size is logged after execution.
	 */
	public static ErrorCode findPPVOrdersBy_CustId_STBId(String customerId, String stbId, List<OrderedPPV> retOrderedPPV)	
	{
		_log.debug("Inside findPPVOrdersBy_CustId_STBId customerId = " + customerId + " stbId = " + stbId);
		if (customerId == null || customerId.length() == 0 || stbId == null || stbId.length() == 0)
		{
			return ErrorCode.errorCN;
		}
		IlQueryHolder ilQueryH = new IlQueryHolder(null);

		// A true result from the checker means the named query could not be obtained; the null
		// check after it also covers a holder that stays empty.
		if (ActivityServicesImpl.checkFailedToFindQuery(IlQuery.getTheQuery(PPV_ORDER_BY_CUSTID_STBID_QUERY, ilQueryH), PPV_ORDER_BY_CUSTID_STBID_QUERY))
		{
			return ErrorCode.errorCN;
		}
		NativeQuery ilQuery = (NativeQuery) ilQueryH.value;
		if (null == ilQuery)
			return ErrorCode.errorCN ;
		// Parameters are added without names, so their order must match the placeholders of the
		// stored query.
		ilQuery.addParameter(customerId);
		ilQuery.addParameter(stbId);
		// The third argument is the current date from DateTime.getDate(), so the same ids can give
		// different rows depending on when the call runs.
		ilQuery.addParameter(DateTime.getDate());
		if (ActivityServicesImpl.checkQueryFailed(ilQuery.executeQuery(retOrderedPPV),PPV_ORDER_BY_CUSTID_STBID_QUERY))
		{
			return ErrorCode.errorCN ;
		}		
		_log.debug("No of rows fetched by query = " + retOrderedPPV.size());			
		return ErrorCode.successCN ;
	}
	
	/**
	 * Same flow as findPPVOrdersBy_CustId_STBId, but all four arguments are required and bound in
	 * the order customerId, stbId, eventCode, eventEndDateTime; a null date is rejected before any
	 * query work.
	 */
	public static ErrorCode findPPVOrdersBy_CustId_STBId_EventCode_EventEndDate(String customerId, String stbId, String eventCode, Date eventEndDateTime, List<OrderedPPV> retOrderedPPV)	
	{
		_log.debug("Inside findPPVOrdersBy_CustId_STBId_EventCode_EventEndDate customerId = " + customerId + " stbId = " + stbId + " eventCode = "+ eventCode + "eventEndDateTime = " + eventEndDateTime);
		if (customerId == null || customerId.length() == 0 || stbId == null || stbId.length() == 0 || eventCode == null || eventCode.length() == 0 || eventEndDateTime == null)
		{
			return ErrorCode.errorCN;
		}
		IlQueryHolder ilQueryH = new IlQueryHolder(null);

		if (ActivityServicesImpl.checkFailedToFindQuery(IlQuery.getTheQuery(PPV_ORDER_BY_CUSTID_STBID_EVENTCODE_EVENTEND_QUERY, ilQueryH), PPV_ORDER_BY_CUSTID_STBID_EVENTCODE_EVENTEND_QUERY))
		{
			return ErrorCode.errorCN;
		}
		NativeQuery ilQuery = (NativeQuery) ilQueryH.value;
		if (null == ilQuery)
			return ErrorCode.errorCN ;
		ilQuery.addParameter(customerId);
		ilQuery.addParameter(stbId);
		ilQuery.addParameter(eventCode);
		ilQuery.addParameter(eventEndDateTime);
		if (ActivityServicesImpl.checkQueryFailed(ilQuery.executeQuery(retOrderedPPV),PPV_ORDER_BY_CUSTID_STBID_EVENTCODE_EVENTEND_QUERY))
		{
			return ErrorCode.errorCN ;
		}		
		_log.debug("No of rows fetched by query = " + retOrderedPPV.size());			
		return ErrorCode.successCN ;
	}	
	
	/**
	 * Binds customerId, stbId and serviceAddressId, all required to be non-empty, to the query
	 * ppvOrdersBy_CustId_StbId_SeviceAddressId.
	 */
	public static ErrorCode findPPVOrdersBy_CustId_STBId_SeviceAddressId(String customerId, String stbId, String serviceAddressId, List<OrderedPPV> retOrderedPPV)	
	{
		_log.debug("Inside findPPVOrdersBy_CustId_STBId_SeviceAddressId customerId = " + customerId + " stbId = " + stbId + " serviceAddressId = " + serviceAddressId);
		if (customerId == null || customerId.length() == 0 || stbId == null || stbId.length() == 0 || serviceAddressId == null || serviceAddressId.length() == 0)
		{
			return ErrorCode.errorCN;
		}
		IlQueryHolder ilQueryH = new IlQueryHolder(null);

		if (ActivityServicesImpl.checkFailedToFindQuery(IlQuery.getTheQuery(PPV_ORDER_BY_CUSTID_STBID_SERVICE_ADDRESS_QUERY, ilQueryH), PPV_ORDER_BY_CUSTID_STBID_SERVICE_ADDRESS_QUERY))
		{
			return ErrorCode.errorCN;
		}
		NativeQuery ilQuery = (NativeQuery) ilQueryH.value;
		if (null == ilQuery)
			return ErrorCode.errorCN ;
		ilQuery.addParameter(customerId);
		ilQuery.addParameter(stbId);
		ilQuery.addParameter(serviceAddressId);		
		if (ActivityServicesImpl.checkQueryFailed(ilQuery.executeQuery(retOrderedPPV),PPV_ORDER_BY_CUSTID_STBID_SERVICE_ADDRESS_QUERY))
		{
			return ErrorCode.errorCN ;
		}		
		_log.debug("No of rows fetched by query = " + retOrderedPPV.size());			
		return ErrorCode.successCN ;
	}
	
	/**
	 * Matches only on customerId and serviceAddressId, so its rows are not narrowed by stbId,
	 * unlike the three-argument variant.
	 */
	public static ErrorCode findPPVOrdersBy_CustId_SeviceAddressId(String customerId, String serviceAddressId, List<OrderedPPV> retOrderedPPV)	
	{
		_log.debug("Inside findPPVOrdersBy_CustId_STBId_SeviceAddressId customerId = " + customerId + " serviceAddressId = " + serviceAddressId);
		if (customerId == null || customerId.length() == 0 || serviceAddressId == null || serviceAddressId.length() == 0)
		{
			return ErrorCode.errorCN;
		}
		IlQueryHolder ilQueryH = new IlQueryHolder(null);

		if (ActivityServicesImpl.checkFailedToFindQuery(IlQuery.getTheQuery(PPV_ORDER_BY_CUSTID_SERVICE_ADDRESS_QUERY, ilQueryH), PPV_ORDER_BY_CUSTID_SERVICE_ADDRESS_QUERY))
		{
			return ErrorCode.errorCN;
		}
		NativeQuery ilQuery = (NativeQuery) ilQueryH.value;
		if (null == ilQuery)
			return ErrorCode.errorCN ;
		ilQuery.addParameter(customerId);
		ilQuery.addParameter(serviceAddressId);		
		if (ActivityServicesImpl.checkQueryFailed(ilQuery.executeQuery(retOrderedPPV),PPV_ORDER_BY_CUSTID_SERVICE_ADDRESS_QUERY))
		{
			return ErrorCode.errorCN ;
		}		
		_log.debug("No of rows fetched by query = " + retOrderedPPV.size());			
		return ErrorCode.successCN ;
	}

	/**
	 * Fully qualified class name that createNewObj passes to Factory.createEntity.
	 */
	private static final String ORDERED_PPV_CLASS = "mellano.oms.cust.ppv.OrderedPPV";

	/**
	 * Names of stored native queries fetched through IlQuery.getTheQuery; each must exist under
	 * exactly this name, or the matching finder returns errorCN.
	 */
	private static final String PPV_ORDER_BY_CUSTID_STBID_QUERY = "ppvOrdersBy_CustId_StbId";
	private static final String PPV_ORDER_BY_CUSTID_STBID_EVENTCODE_EVENTEND_QUERY = "ppvOrdersBy_CustId_StbId_EventCode_EventEndDateTime";
	private static final String PPV_ORDER_BY_CUSTID_STBID_SERVICE_ADDRESS_QUERY = "ppvOrdersBy_CustId_StbId_SeviceAddressId";
	private static final String PPV_ORDER_BY_CUSTID_SERVICE_ADDRESS_QUERY = "ppvOrdersBy_CustId_SeviceAddressId";
}
