/*
 * Serves resource-manager requests. getAvailableResources and handleResources look at a resource's
 * external type. LIGHT and REGULAR, plus TN (renamed to RHPc) and RHPc for handleResources, go
 * through a ConnectorSession invoke using this class's function ids. Other types go to a TN lookup
 * or to the superclass. Requests are built by mapping the incoming _Interface into rm3g datatypes
 * with named DataMaps, and replies are mapped back into a new _Interface with a
 * ResourceManagerStatus coded "0" or "1". The singleton, the mutable static function ids and the
 * response and status objects kept through inherited setters are shared by every caller of
 * getInstance. Most failures become an IlMessage pushed on the session message stack rather than a
 * thrown exception.
 */
package mellano.oms.cust.rmconnector;

import mellano.epi.datamanager.DataMap;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.Direction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.oms.connector.ConnectorSession;
import mellano.oms.connector.ConnectorSessionException;
import mellano.oms.connector.FunctionNotFoundException;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.GetAvailableResources;
import mellano.oms.omsinterface.GetAvailableResourcesResponse;
import mellano.oms.omsinterface.GetResourceDetails;
import mellano.oms.omsinterface.GetResourceDetailsResponse;
import mellano.oms.omsinterface.HandleResourceParams;
import mellano.oms.omsinterface.HandleResources;
import mellano.oms.omsinterface.HandleResourcesResponse;
import mellano.oms.omsinterface.Resource;
import mellano.oms.omsinterface.ResourceManagerStatus;
import mellano.oms.omsinterface._Interface;
import mellano.oms.rmconnector.RMServices;
import mellano.rm3g.exceptions.RMValidateException;
import mellano.rm3g.interfaces.datatypes.PaginationInfo;
import mellano.rm3g.interfaces.datatypes.RMEntityIdInfo;
import mellano.rm3g.interfaces.datatypes.RMSessionData;
import mellano.rm3g.interfaces.datatypes.UnifiedResourceActivityInfo;
import mellano.rm3g.interfaces.datatypes.UnifiedResourceBulkActivityListInfo;
import mellano.rm3g.interfaces.datatypes.UnifiedResourceCriteriaInfo;
import mellano.rm3g.interfaces.datatypes.UnifiedResourceDetailsInfo;
import mellano.rm3g.interfaces.datatypes.UnifiedResourceListInfo;

import java.sql.SQLException;

/**
 * Handles static IP resources (LIGHT/REGULAR) through the L9 connector
 * functions and passes other resource types on to RMServices.
 */

public class RMServicesImpl extends RMServices
{
	/**
	 * Volatile so that the unlocked null check in getInstance sees an instance fully published by
	 * the synchronized createInstance.
	 */
	private static volatile RMServicesImpl m_services = null;
	protected static final Log _log = LogManagerFactory.get().find(RMServicesImpl.class);
	// Function ids of the L9 connector calls
	private static int L9getAvailableResources = 102;
	/**
	 * Not final and read on each handleResources call, so a change to this static affects every
	 * later call in the process.
	 */
	private static int L9getHandleResources = 1108;
	/**
	 * Changed process-wide by setL9getResourceDetails and read on each getResourceDetails call.
	 */
	private static int L9getResourceDetails = 1111;
	/**
	 * Read and written only through its static getter and setter.
	 */
	private static int l9GetTnDetails = 1110;
	
	/**
	 * Interface names compared with context.getinterfaceName();
	 * preparel9ResponseForInterfaceResponse uses case-sensitive equals against the first and last
	 * of them.
	 */
	private final String GetAvailableResourcesINCN= "GetAvailableResources";
	private final String HandleResourcesINCN = "HandleResources";
	private final String ValidateNumberPortInINCN = "ValidateNumberPortIn";
	private final String GetResourceDetailsCN = "GetResourceDetails";
	/**
	 * DataMap names passed to DataMap.find; each names a mapping between _Interface content and
	 * one rm3g datatype.
	 */
	private final String _Interface_UnifiedResourceBulkActivityListInfoDMCN = "_Interface_UnifiedResourceBulkActivityListInfo";
	private final String UnifiedResourceBulkActivityListInfo_HandleResourcesResponseDMCN = "UnifiedResourceBulkActivityListInfo_HandleResourcesResponse";
	private final String _Interface_UnifiedResourceCriteriaInfoDMCN = "_Interface_UnifiedResourceCriteriaInfo";
	private final String _InterfaceValidatePortreq_UnifiedResourceActivityInfoDMCN = "_InterfaceValidatePortreq_UnifiedResourceActivityInfo";
	private final String _Interface_PaginationInfoDMCN = "_Interface_PaginationInfo";
	private final String GetAvailableResourcesRequest_UnifiedResourceActivityInfoDMCN = "GetAvailableResourcesRequest_UnifiedResourceActivityInfo";
	private final String _Interface_RMInvokeActivityListStatusInfoDMCN = "_Interface_RMInvokeActivityListStatusInfo";
	private static final String _Interface_UnifiedResourceListInfoDMCN = "_Interface_UnifiedResourceListInfo";
	private final String _Interface_l9GetAvailableResourcesResourceCN  = "Interface_l9GetAvailableResourcesResource";
	private final String _Interface_GetResourceDetailsCN  = "UnifiedResourceDetailsInfo__Interface";
	private final String _Interface_RMEntityIDInfoDMCN = "_Interface_RMEntityIdInfo";
	/**
	 * Lower-case variants used with equalsIgnoreCase in prepareResourcesForInterfaceResponse, so
	 * "handleResources" there also matches "HandleResources" or "HANDLERESOURCES".
	 */
	private static final String getAvailableResourcesINCN= "GetAvailableResources";
	private static final  String handleResourcesINCN = "handleResources";
	/**
	 * Status codes written into ResourceManagerStatus.code: PASS also gates every response
	 * mapping, FAIL marks error replies.
	 */
	private static final String PASS = "0";
	private static final String FAIL = "1";

	/**
	 * Double-checked lazy creation: the common path reads the volatile field without locking, and
	 * only a null value enters the synchronized createInstance.
	 */
	public static RMServicesImpl getInstance()
	{
		_log.debug("===> Enter method RMServicesImpl.getInstance ");
		if (m_services == null) {
			createInstance();
		}
		_log.debug("<=== Exit method RMServicesImpl.getInstance ");
		return m_services;
	}

	/**
	 * Synchronized on the class, so two threads that both saw null in getInstance are serialized
	 * here.
	 */
	protected synchronized static void createInstance() 
	{
		_log.debug("===> Enter method RMServicesImpl.createInstance ");
		// Second null check under the lock; without it the thread that waited would build another
		// instance and overwrite the first. The cast requires Factory.CreateAnon to return an
		// RMServicesImpl.
		if (m_services == null)
		m_services = (RMServicesImpl) Factory.CreateAnon(RMServicesImpl.class);
		_log.debug("<=== Exit method RMServicesImpl.createInstance ");
	}

	public _Interface getAvailableResources(_Interface data, Context context) throws DataMapException, SQLException, ConnectorSessionException, FunctionNotFoundException 
	{
		_log.debug("===> Enter method RMServicesImpl.getAvailableResources ");
		_Interface retInterface = new _Interface(); // For RESPONSE
		// Read before the try block, so a null link in this chain throws to the caller. A null
		// type instead fails at the comparison below, inside the try, and produces a FAIL
		// response.
		String resourceExternalType = data.getGetAvailableResources().getGetAvailableResourcesRequest().getResource().getresourceExternalType();    

		try
		{
			// Case-sensitive match: "LIGHT" takes the connector path, while "light" or "TN" fall
			// through to getAvailableResourcesForTN.
			if (resourceExternalType.equals("LIGHT")||resourceExternalType.equals("REGULAR"))
			{
				_log.debug("@@@ Inside RMServicesImpl.getAvailableResources: Handling Static IP");
				ConnectorSession connSession = new ConnectorSession(context.getinterfaceName());
				int functionID = getL9getAvailableResources();
				// Returns null when a mapping fails (the error is already pushed), and that null
				// is then passed to invoke as the parameter array.
				Object[] rmParams = setL9getNextAvailRMParams(context.getinterfaceName(), data);
				_log.debug("@@@ Inside RMServicesImpl.getAvailableResources: Calling getNextAvailableUnifiedResourceList of SRM");
				// The cast requires the function at this id to return a
				// UnifiedResourceBulkActivityListInfo; anything else raises ClassCastException,
				// which the catch below turns into a FAIL response.
				UnifiedResourceBulkActivityListInfo l9RMResponseInfo = (UnifiedResourceBulkActivityListInfo)connSession.invoke(functionID, rmParams);
				_log.debug("@@@ Inside RMServicesImpl.getAvailableResources: Obtained response from SRM getNextAvailableUnifiedResourceList");
				// The reply is mapped only when the interface name equals "GetAvailableResources"
				// exactly; for any other name the helper throws internally, pushes a message, and
				// leaves retInterface empty.
				preparel9ResponseForInterfaceResponse(retInterface, context.getinterfaceName(), PASS, null, l9RMResponseInfo,null);
			}
			else
			{
				_log.debug("@@@ Inside RMServicesImpl.getAvailableResources: Handling TN, calling super class RMServices");
				// getAvailableResourcesForTN catches its own exceptions, so this branch returns a
				// PASS or FAIL interface rather than throwing.
				retInterface = getAvailableResourcesForTN(data,context);
			}

		}catch (Exception exp) 
		{
			_log.info("@@@ Info for RMServicesImpl.getAvailableResources: Some problem during call of getNextAvailableUnifiedResourceList of SRM");
			IlMessage msg = new IlMessage(3009, exp, true);
			IlSession.getSession().getMessageStack().push(msg);
			// A fresh _Interface discards anything the failed branch wrote before the exception;
			// the status message is the exception's message.
			retInterface = new _Interface();
			preparel9ResponseForInterfaceResponse(retInterface, context.getinterfaceName(), FAIL, exp.getMessage(), null,null);
		}	
		_log.debug("<=== Exit method RMServicesImpl.getAvailableResources ");
		return retInterface;
	}
	
	/**
	 * Uses the superclass's function id and expects a UnifiedResourceListInfo, unlike the bulk
	 * activity list used on the LIGHT/REGULAR path.
	 */
	public _Interface getAvailableResourcesForTN(_Interface data,Context context) throws DataMapException, SQLException, ConnectorSessionException, FunctionNotFoundException 
	{

		ConnectorSession connectorSession = null;
		UnifiedResourceListInfo lRmResponseInfo = null;
		_Interface retInterface = null;

		try
		{
			connectorSession = new ConnectorSession(context.getinterfaceName());
			Object[] rmParams = setAvailableRMParamsForCall(context.getinterfaceName(), data);
			int functionID = RMServices.getgetAvailableResources();
			lRmResponseInfo = (UnifiedResourceListInfo)connectorSession.invoke(functionID, rmParams);

			// An empty list stands in for a null reply, so the PASS mapping below has a source
			// object to read.
			if (lRmResponseInfo == null)
			{
				_log.info("@@@ Inside RMServicesImpl.getAvailableResourcesForTN: SRM returned responce as null.Concidering it as empty object. Creating empty responce object to avoid datamapping exception");
				lRmResponseInfo = new UnifiedResourceListInfo();    
			}

			// Stored on the instance through the inherited setter; with the shared singleton, the
			// last call from any caller determines what getUnifiedResourceListInfo returns.
			setUnifiedResourceListInfo(lRmResponseInfo);
			retInterface = new _Interface();
			prepareResourcesForInterfaceResponse(retInterface, context.getinterfaceName(), PASS, null, lRmResponseInfo);
		}
		catch (Exception exp) 
		{
			IlMessage msg = new IlMessage(3009, exp, true);
			IlSession.getSession().getMessageStack().push(msg);
			retInterface = new _Interface();
			// With FAIL the helper skips the data mapping, so the null list is never read.
			prepareResourcesForInterfaceResponse(retInterface, context.getinterfaceName(), FAIL, exp.getMessage(), null);
		}
		return retInterface;
	}
	
	/**
	 * Builds the reply skeleton for the interface name, ignoring case. An unmatched name leaves
	 * data unchanged. Only the GetAvailableResources branch reads urli.
	 */
	private void prepareResourcesForInterfaceResponse(_Interface data, String iInterfaceName, String iStatus, String iStatusMessage, 
			UnifiedResourceListInfo urli) 
	{
		TypedCollection resourceColl = null;
		Resource resource = null;
		try 
		{
			if (getAvailableResourcesINCN.equalsIgnoreCase(iInterfaceName)) 
			{
				data.setGetAvailableResources(new GetAvailableResources());
				// The response object is kept on the instance and the same object is attached to
				// data, so later getGetAvailableResourcesResponse calls return what was attached
				// here until the next call replaces it.
				setGetAvailableResourcesResponse(new GetAvailableResourcesResponse());
				data.getGetAvailableResources().setGetAvailableResourcesResponse(getGetAvailableResourcesResponse());
				if (PASS.equals(iStatus)){

					DataMap response2Interface = DataMap.find(_Interface_UnifiedResourceListInfoDMCN);

					// Maps from the rm3g list into the interface (intermediate to business
					// direction). It runs only on PASS because on FAIL urli is null.
					Utils.mapExternalDataMap(response2Interface, urli, data, Direction.intermediateToBizCN);
				}

				setResourceManagerStatus(new ResourceManagerStatus());
				getResourceManagerStatus().setcode(iStatus);
				getResourceManagerStatus().setmessage(iStatusMessage);
				// The status is attached on PASS as well as FAIL; on PASS its message is null.
				data.getGetAvailableResources().getGetAvailableResourcesResponse().putElement("ResourceManagerStatus", getResourceManagerStatus());
			}
			else if (handleResourcesINCN.equalsIgnoreCase(iInterfaceName)) 
			{
				data.setHandleResources(new HandleResources());
				setHandleResourcesResponse(new HandleResourcesResponse());
				resource = new Resource();
				setResourceManagerStatus(new ResourceManagerStatus());
				data.getHandleResources().setHandleResourcesResponse(getHandleResourcesResponse());
				// The reply always holds exactly one Resource carrying the status, whatever the
				// request contained; no connector data is mapped in this branch.
				data.getHandleResources().getHandleResourcesResponse().getResource().add(resource);
				resource.setResourceManagerStatus(getResourceManagerStatus());
				getResourceManagerStatus().setcode(iStatus);
				getResourceManagerStatus().setmessage(iStatusMessage);
			}
			
		} 
		catch (Exception e) 
		{
			// Exceptions are pushed rather than thrown, so data may be left partly filled, for
			// example with the response attached but no status.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}
	
	/**
	 * Builds the positional argument array for the TN available-resources call: session data,
	 * search criteria, pagination, then activity info. Each part is filled by its own DataMap.
	 */
	private Object[] setAvailableRMParamsForCall(String iIntefaceName, _Interface data)
	{
		try 
		{
			UnifiedResourceCriteriaInfo unifiedResourceCriteriaInfo = new UnifiedResourceCriteriaInfo();
			PaginationInfo paginationInfo = new PaginationInfo();
			UnifiedResourceActivityInfo unifiedResourceActivityInfo = new UnifiedResourceActivityInfo();
			DataMap interface2Pagination = DataMap.find(_Interface_PaginationInfoDMCN);
			DataMap interface2Criteria = DataMap.find(_Interface_UnifiedResourceCriteriaInfoDMCN);
			DataMap getAvailableResourcesRequest_UnifiedResourceActivityInfo = DataMap.find(GetAvailableResourcesRequest_UnifiedResourceActivityInfoDMCN);
			Utils.mapExternalDataMap(interface2Pagination, data, paginationInfo, Direction.bizToIntermediateCN);
			Utils.mapExternalDataMap(interface2Criteria, data, unifiedResourceCriteriaInfo, Direction.bizToIntermediateCN);
			// The activity map reads from the nested request rather than from the whole interface,
			// so a missing GetAvailableResources or request throws and lands in the catch.
			Utils.mapExternalDataMap(getAvailableResourcesRequest_UnifiedResourceActivityInfo,data.getGetAvailableResources().getGetAvailableResourcesRequest(), unifiedResourceActivityInfo,Direction.bizToIntermediateCN);
			// Clears service info and the from/to range after mapping, so any values the criteria
			// map set for them are not sent; setL9getNextAvailRMParams keeps them.
			unifiedResourceCriteriaInfo.setServiceInfo(null);
			unifiedResourceCriteriaInfo.setFromValue(null);
			unifiedResourceCriteriaInfo.setToValue(null);
			Object[] params = new Object[4];
			params[0] = prepareRMSessionData();
			params[1] = unifiedResourceCriteriaInfo;
		    params[2] = paginationInfo;
			params[3] = unifiedResourceActivityInfo;
			return params;
		}
		catch (Exception e) 
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		// Reached only after a pushed error, leaving the caller to invoke the connector with null
		// parameters.
		return null;
	}

	/**
	 * Builds the reply for the connector path, choosing a branch by exact, case-sensitive
	 * interface name. urli serves GetAvailableResources and HandleResources, rmResponseInfo serves
	 * GetResourceDetails.
	 */
	private void preparel9ResponseForInterfaceResponse(_Interface data, String iInterfaceName, String iStatus, String iStatusMessage, 
			UnifiedResourceBulkActivityListInfo urli, UnifiedResourceDetailsInfo rmResponseInfo) 
			{
		_log.debug("===> Enter method RMServicesImpl.preparel9ResponseForInterfaceResponse ");
		try 
		{
			if (GetAvailableResourcesINCN.equals(iInterfaceName)) 
			{
				_log.debug("@@@ Inside RMServicesImpl.preparel9ResponseForInterfaceResponse: Preparing response for getAvailableResources");
				data.setGetAvailableResources(new GetAvailableResources());
				setGetAvailableResourcesResponse(new GetAvailableResourcesResponse());
				data.getGetAvailableResources().setGetAvailableResourcesResponse(getGetAvailableResourcesResponse());
				if (PASS.equals(iStatus)){
				    _log.debug("@@@ Inside RMServicesImpl.preparel9ResponseForInterfaceResponse: Mapping external response to interface with DM:" + _Interface_l9GetAvailableResourcesResourceCN);
					DataMap response2Interface = DataMap.find(_Interface_l9GetAvailableResourcesResourceCN);
					// The bulk activity list is mapped into data with the intermediate-to-business
					// direction.
					Utils.mapExternalDataMap(response2Interface, urli, data, Direction.intermediateToBizCN);
				}

				setResourceManagerStatus(new ResourceManagerStatus());
				getResourceManagerStatus().setcode(iStatus);
				getResourceManagerStatus().setmessage(iStatusMessage);
				data.getGetAvailableResources().getGetAvailableResourcesResponse().putElement("ResourceManagerStatus", getResourceManagerStatus());
			}
			else if (HandleResourcesINCN.equals(iInterfaceName)) 
			{
				_log.debug("@@@ Inside RMServicesImpl.preparel9ResponseForInterfaceResponse: Preparing response for HandleResources");
				Resource resource = new Resource();
				data.setHandleResources(new HandleResources());
				setHandleResourcesResponse(new HandleResourcesResponse());
				setResourceManagerStatus(new ResourceManagerStatus());
				data.getHandleResources().setHandleResourcesResponse(getHandleResourcesResponse());
				// One Resource is added and receives a first status, which is replaced below after
				// the mapping.
				data.getHandleResources().getHandleResourcesResponse().getResource().add(resource);
				resource.setResourceManagerStatus(getResourceManagerStatus());
				if (PASS.equals(iStatus)){
					_log.debug("@@@ Inside RMServicesImpl.preparel9ResponseForInterfaceResponse: Mapping external response to interface with DM:" + _Interface_RMInvokeActivityListStatusInfoDMCN);
					DataMap response2Interface = DataMap.find(UnifiedResourceBulkActivityListInfo_HandleResourcesResponseDMCN);
					// The mapping runs only on PASS, using the
					// bulk-activity-to-HandleResourcesResponse map.
					Utils.mapExternalDataMap(response2Interface, urli, data, Direction.bizToIntermediateCN);
				}
				
				// A new status object replaces the earlier one on the same resource, so the
				// resource ends with iStatus and iStatusMessage.
				setResourceManagerStatus(new ResourceManagerStatus());
				getResourceManagerStatus().setcode(iStatus);
				getResourceManagerStatus().setmessage(iStatusMessage);
				resource.setResourceManagerStatus(getResourceManagerStatus());
				
			}
			else if (GetResourceDetailsCN.equals(iInterfaceName)) 
			{
				_log.debug("@@@ Inside RMServicesImpl.preparel9ResponseForInterfaceResponse: Preparing response for GetResourceDetails");
				data.setGetResourceDetails(new GetResourceDetails());
				data.getGetResourceDetails().setGetResourceDetailsResponse(new GetResourceDetailsResponse());
				
				// Both conditions are needed: a PASS with a null reply leaves
				// GetResourceDetailsResponse empty instead of mapping from null.
				if (PASS.equals(iStatus) && rmResponseInfo != null){
					_log.debug("@@@ Inside RMServicesImpl.preparel9ResponseForInterfaceResponse: Mapping external response to interface with DM:" + _Interface_GetResourceDetailsCN);
					DataMap response2Interface = DataMap.find(_Interface_GetResourceDetailsCN);
				    Utils.mapExternalDataMap(response2Interface, rmResponseInfo, data, Direction.bizToIntermediateCN);
				}
				// The status is stored on the instance through the inherited setter, where
				// getResourceManagerStatus returns it.
				setResourceManagerStatus(new ResourceManagerStatus());
				getResourceManagerStatus().setcode(iStatus);
				getResourceManagerStatus().setmessage(iStatusMessage);
			}
			else
			{
				//Exceptional Handling
				_log.info("@@@ Info for RMServicesImpl.preparel9ResponseForInterfaceResponse: In the response mapping, the input function name:" + iInterfaceName + " is not handled");
				// Unknown names throw into the catch below, which only pushes a message, so data
				// is returned untouched.
				throw new Exception("The method name not defined");
			}
			
		} 
		catch (Exception e) 
		{
			_log.info("@@@ Info for RMServicesImpl.preparel9ResponseForInterfaceResponse: Some error occurred during execution. Logging and exiting");
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			_log.debug("<=== Exit method RMServicesImpl.preparel9ResponseForInterfaceResponse ");
		}
		_log.debug("<=== Exit method RMServicesImpl.preparel9ResponseForInterfaceResponse ");
	}
	
	/**
	 * Same four-element layout as setAvailableRMParamsForCall (session, criteria, pagination,
	 * activity), but here criteria are mapped before pagination and service info and range values
	 * are kept.
	 */
	private Object[] setL9getNextAvailRMParams(String iIntefaceName, _Interface data) 
	{
		_log.debug("===> Enter method RMServicesImpl.setL9getNextAvailRMParams ");
		try 
		{
			UnifiedResourceCriteriaInfo unifiedResourceCriteriaInfo = new UnifiedResourceCriteriaInfo();
			PaginationInfo paginationInfo = new PaginationInfo();
			UnifiedResourceActivityInfo unifedResActivityInfo = new UnifiedResourceActivityInfo();
			DataMap interface2Pagination = DataMap.find(_Interface_PaginationInfoDMCN);
			DataMap interface2Criteria = DataMap.find(_Interface_UnifiedResourceCriteriaInfoDMCN);
			DataMap interface2UnifiedResourceActivityInfo = DataMap.find(GetAvailableResourcesRequest_UnifiedResourceActivityInfoDMCN);
			Utils.mapExternalDataMap(interface2Criteria, data, unifiedResourceCriteriaInfo, Direction.bizToIntermediateCN);
			Utils.mapExternalDataMap(interface2Pagination, data, paginationInfo, Direction.bizToIntermediateCN);
			Utils.mapExternalDataMap(interface2UnifiedResourceActivityInfo, data.getGetAvailableResources().getGetAvailableResourcesRequest(), unifedResActivityInfo, Direction.bizToIntermediateCN);
			Object[] params = new Object[4];
			params[0] = prepareRMSessionData();
			params[1] = unifiedResourceCriteriaInfo;
			params[2] = paginationInfo;
			params[3] = unifedResActivityInfo;
			_log.debug("@@@ Inside RMServicesImpl.setL9getNextAvailRMParams: Returning parameters");
			_log.debug("<=== Exit method RMServicesImpl.setL9getNextAvailRMParams ");
			return params;
		}
		catch (Exception e) 
		{
			_log.info("@@@ Info for RMServicesImpl.setL9getNextAvailRMParams: Some exception occurred, logging and exiting");
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		_log.debug("<=== Exit method RMServicesImpl.setL9getNextAvailRMParams ");
		// Null here means a mapping failed and its message is already on the session stack.
		return null;
	}
	
	/**
	 * Protected so a subclass can supply other session data; only the session date and time is set
	 * here, taken from DateTime.getDate().
	 */
	protected Object prepareRMSessionData()
	{
		_log.debug("===> Enter method RMServicesImpl.prepareRMSessionData ");
		RMSessionData rmSessionData = new RMSessionData();
		rmSessionData.setSessionDateTime(DateTime.getDate());
		_log.debug("<=== Exit method RMServicesImpl.prepareRMSessionData ");
		return rmSessionData;
	}
	
	/**
	 * Builds a single-element argument array holding the bulk activity list. It first writes
	 * HandleResourceParams with process mode "1" into the caller's request, so the activity map
	 * can read it; the caller's data is changed as a side effect.
	 */
	protected Object[] setL9HandleResourcesListRMParamsForCall(String iIntefaceName, _Interface data)
	{
		try 
		{
			UnifiedResourceBulkActivityListInfo input = new UnifiedResourceBulkActivityListInfo();
			HandleResourceParams hrp = new HandleResourceParams();
			hrp.setProcessMode("1");
			// A missing HandleResources or request makes this throw, and the method then returns
			// null after pushing a message.
			data.getHandleResources().getHandleResourcesRequest().setHandleResourceParams(hrp);
			DataMap interface2Activity = DataMap.find(_Interface_UnifiedResourceBulkActivityListInfoDMCN);
			Utils.mapExternalDataMap(interface2Activity, data, input, Direction.bizToIntermediateCN);
			Object[] params = new Object[1];
			params[0] = input;
			return params;
		}
		catch (Exception e) 
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;	
	}
	
	@Override
	public _Interface handleResources(_Interface data, Context context) 
			throws DataMapException, SQLException, ConnectorSessionException, FunctionNotFoundException 
			{
		_log.debug("===> Enter method RMServicesImpl.handleResources ");
		// The session is created before the type is known, so it is built even when the call is
		// passed to the superclass.
		ConnectorSession connectorSession = new ConnectorSession(context.getinterfaceName());
		String resourceExternalType = null;
		// The type comes only from the first element of the request's resource collection. A null
		// link leaves it null, which routes to the superclass, and an empty collection makes
		// next() throw before the try block.
		if(resourceExternalType == null	&& data.getHandleResources() != null && data.getHandleResources().getHandleResourcesRequest()!= null && 
				data.getHandleResources().getHandleResourcesRequest().getResource() != null)
		{
			_log.debug("@@@ Inside RMServicesImpl.handleResources: Getting external type from getHandleResources interface");
			resourceExternalType = ((Resource)data.getHandleResources().getHandleResourcesRequest().getResource().iterator().next()).getresourceExternalType();
		}

		_Interface retInterface = new _Interface();
		try
		{
			
			// A TN resource is renamed to RHPc in the caller's own request, so the mapped request
			// carries RHPc and the L9 path handles it.
			if("TN".equals(resourceExternalType))
			{
				//tn
				((Resource)data.getHandleResources().getHandleResourcesRequest().getResource().iterator().next()).setresourceExternalType("RHPc");
				resourceExternalType = "RHPc";
			}
		// Example: "TN" becomes "RHPc" and goes to the L9 path, as do "LIGHT" and "REGULAR"; null
		// or any other type goes to super.handleResources.
		if(("LIGHT".equals(resourceExternalType) ||"REGULAR".equals(resourceExternalType)||("RHPc").equals(resourceExternalType)))
		{
			_log.debug("@@@ Inside RMServicesImpl.handleResources: Handling staticIP resources");
			_log.debug("@@@ Inside RMServicesImpl.handleResources: Preparing request parameters for getHandleResources");
			Object[] rmParams = setL9HandleResourcesListRMParamsForCall(context.getinterfaceName(),data);
			int functionID = getL9getHandleResources();
			_log.debug("@@@ Inside RMServicesImpl.handleResources: got function ID:" + functionID);
			_log.debug("@@@ Inside RMServicesImpl.handleResources: Invoking function with function ID" + functionID);
			UnifiedResourceBulkActivityListInfo l9UnifiedResponse = (UnifiedResourceBulkActivityListInfo)connectorSession.invoke(functionID, rmParams);
			_log.debug("@@@ Inside RMServicesImpl.handleResources: Setting response object");
			// PASS is set whenever invoke returns, whatever the reply contains.
			preparel9ResponseForInterfaceResponse(retInterface, context.getinterfaceName(), PASS, null, l9UnifiedResponse,null);
			_log.debug("@@@ Inside RMServicesImpl.handleResources: Some of the static IP attributes are populated in the input UnifiedResourceBulkActivityListInfo.UnifiedResourceActivityInfo.AttributesData, setting them to the output");
		}
		else
		{
				_log.debug("@@@ Inside RMServicesImpl.handleResources: Calling super method for handling TN");
				// Returns the superclass result directly; its exceptions propagate because only
				// ConnectorSessionException is caught here.
				return super.handleResources(data,context);
		}
        
		}
       catch (ConnectorSessionException cse)
		{
    	   _log.info("@@@ Info for RMServicesImpl.handleResources: Some problem in connector part, handling and exiting");
    	   _log.debug("<=== Exit method RMServicesImpl.handleResources ");
    	   
    	   // The validation error is looked for two cause levels down. For example,
    	   // ConnectorSessionException wrapping X wrapping RMValidateException yields an error
    	   // reply. If the first cause is null, or its own cause is null, t ends null and the
    	   // exception is rethrown.
    	   Throwable t = cse.getCause();
    	   if(t != null)
    	   {
    		   t = t.getCause();
    		   _log.error("Defect7255: Entered RMServicesImpl(): Exception:"+(t != null ? t.getMessage() : null));
    	   }
    	   
            if (t instanceof RMValidateException)
            {
            	_log.info("@@@ Exception is instance of RMValidationException");
            	RMValidateException rme = (RMValidateException)t;
            
                // The error parameters are read by position as activity name, external type and
                // value. Fewer than three, or non-String entries, throw from within this catch
                // block to the caller.
                Object[] errParams = rme.getErrorParameters();
                retInterface = prepareErrorResponse(errParams);
                
                return retInterface;
            }
            else
                throw cse; //Sending the error upwards
        }
        
  
        _log.debug("<=== Exit method RMServicesImpl.handleResources ");
			
		return retInterface;
}
	
	/**
	 * Builds a HandleResources reply with one Resource coded FAIL and carrying no status message.
	 * The activity name, external type and value come from the first three error parameters.
	 */
	private _Interface prepareErrorResponse(Object[] errParams){
	    
		
		_log.debug("===> Enter method RMServicesImpl.prepareErrorResponse ");
	    _Interface retInterface = new _Interface();
	    HandleResources handleResources = new HandleResources();
	    HandleResourcesResponse response = new HandleResourcesResponse();
	    TypedCollection resources = new TypedList(Resource.class);
	    Resource failedResource = new Resource();
	    ResourceManagerStatus rmStatus = new ResourceManagerStatus();
	    rmStatus.setcode(FAIL);
	    failedResource.setactivityName((String)errParams[0]);
	    failedResource.setresourceExternalType((String)errParams[1]);
	    failedResource.setresourceValue((String)errParams[2]);
	    failedResource.setResourceManagerStatus(rmStatus);
	    resources.add(failedResource);
	    response.setResource(resources);
	    handleResources.setHandleResourcesResponse(response);
	    retInterface.setHandleResources(handleResources);
		_log.debug("<=== Exit method RMServicesImpl.prepareErrorResponse ");
	    return retInterface;
	    
	}
	
	public _Interface validateNumberPortIn(_Interface data, Context context) 
												throws DataMapException, ConnectorSessionException, FunctionNotFoundException,
												SQLException 
	       {
			_log.debug("===> Enter method RMServicesImpl.validateNumberPortIn ");
			return new _Interface();
	    }

	/**
	 * One-element argument array holding activity info mapped with the port-validation DataMap.
	 * Unlike the other builders, a mapping failure is thrown as DataMapException instead of being
	 * pushed.
	 */
	public Object[] setL9getDetailsByTNParams(String interfaceName, _Interface data) throws DataMapException 
	{
		_log.debug("===> Enter method RMServicesImpl.setL9getDetailsByTNParams ");
		UnifiedResourceActivityInfo unifiedResourceActivityInfo = new UnifiedResourceActivityInfo();
		DataMap interface2resourceactivity = DataMap.find(_InterfaceValidatePortreq_UnifiedResourceActivityInfoDMCN);
		Utils.mapExternalDataMap(interface2resourceactivity, data, unifiedResourceActivityInfo, Direction.bizToIntermediateCN);
		Object[] params = new Object[1];
		params[0] = unifiedResourceActivityInfo;
		_log.debug("<=== Exit method RMServicesImpl.setL9getDetailsByTNParams ");
		return params;
	}
	
    /**
     * No try block, so connector, mapping and cast failures all propagate to the caller. The
     * status is always PASS once invoke returns.
     */
    public _Interface getResourceDetails(_Interface data, Context context) 
           throws DataMapException, ConnectorSessionException, FunctionNotFoundException,
            SQLException 
    {
		_log.debug("===> Enter method RMServicesImpl.getResourceDetails ");
        _Interface retInterface = new _Interface();
        ConnectorSession connectorSession = new ConnectorSession(context.getinterfaceName());
        UnifiedResourceDetailsInfo RMResponseInfo = null;
        int functionID = getL9getResourceDetails();
        Object[] rmParams = setGetResourceDetailsRMParams(context.getinterfaceName(), data);
        // The entity id value is passed to invoke as an extra argument after the array; a missing
        // request or RMEntityIdInfo throws NullPointerException here.
        String resourceId = data.getGetResourceDetails().getGetResourceDetailsRequest().getRMEntityIdInfo().getvalue();
        RMResponseInfo = (UnifiedResourceDetailsInfo)connectorSession.invoke(functionID, rmParams, resourceId);
        
        // The details are mapped only if the context's interface name is exactly
        // "GetResourceDetails" and the reply is non-null; otherwise retInterface stays empty or
        // only has an empty details response.
        preparel9ResponseForInterfaceResponse(retInterface, context.getinterfaceName(), PASS, null, null, RMResponseInfo);
        
        return retInterface;
    }
    
    /**
     * Two-element array: a new RMSessionData with no fields set, then the entity id mapped from
     * data. A DataMapException is thrown to the caller.
     */
    public Object[] setGetResourceDetailsRMParams(String interfaceName, _Interface data) throws DataMapException 
    {
		_log.debug("===> Enter method RMServicesImpl.setGetResourceDetailsRMParams ");
        RMSessionData rmSessionData = new RMSessionData();
        RMEntityIdInfo rmEntityIDInfo = new RMEntityIdInfo();
        DataMap interface2RMEntityIDInfo = DataMap.find(_Interface_RMEntityIDInfoDMCN);
        Utils.mapExternalDataMap(interface2RMEntityIDInfo, data, rmEntityIDInfo, Direction.bizToIntermediateCN);
        Object[] params = new Object[2];
        params[0] = rmSessionData;
        params[1] = rmEntityIDInfo;
        _log.debug("<=== Exit method RMServicesImpl.setGetResourceDetailsRMParams ");
        return params;
    }
    
    /**
     * Returns the connector function id for getting available resources.
     */
    public static int getL9getAvailableResources() {
 		return L9getAvailableResources;
 	}
    
    /**
     * Returns the connector function id for handling resources.
     */
    public static int getL9getHandleResources() {
 		return L9getHandleResources;
 	}
    
    /**
     * Returns the connector function id for getting resource details.
     */
    public static int getL9getResourceDetails() {
 		return L9getResourceDetails;
 	}
    
    /**
     * Changes the function id used by every later getResourceDetails call in the process.
     */
    public static void setL9getResourceDetails(int lgetResourceDetails) {
 		 L9getResourceDetails = lgetResourceDetails;
 	}

    /**
     * Returns the connector function id for getting TN details.
     */
    public static int getL9GetTnDetails() {
 		return l9GetTnDetails;
 	}
    
    /**
     * Changes the static TN-details id for every caller in the process.
     */
    public static void setL9GetTnDetails(int lgetTnDetails) {
 		l9GetTnDetails = lgetTnDetails;
 	}
}
