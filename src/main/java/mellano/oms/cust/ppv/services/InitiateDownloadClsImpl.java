package mellano.oms.cust.ppv.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.ConfigurableCls;
import mellano.epi.management.ManagementException;
import mellano.epi.util.TypedListSet;
import mellano.oms.cust.infra.RogersInitializer;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.ppv.OrderedPPV;
import mellano.oms.cust.ppv.ProvideCancelPPVOrderDetails;
import mellano.oms.cust.ppv.connector.PPVInterface;
import mellano.oms.cust.ppv.domain.PPVOrderTypeTP;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.NativeQuery;

import com.mellano.cih.exception.CihBaseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Configurable processor that initiates the download of a PPV event to STBs
 * 
 * @generated
 */
public class InitiateDownloadClsImpl extends ConfigurableCls implements InitiateDownloadClsImplMBean {

	public static final String strClsName 		= "InitiateDownloadClsImpl";
	public static final String maxNumberOfRequestsCN = "maxNumberOfRequests";
	public static final String eventCodeCN = "eventCode";

	private boolean enabled = true;
	private int maxNumberOfRequests  = 50;
	public String eventCode = null;
	private List STBsToBeUpdated = new TypedListSet(java.lang.String.class);
	private List<ProvideCancelPPVOrderDetails> m_initiateDownloadOrderDetails;
	
	public ErrorCode errorStatus = ErrorCode.successCN;

	private static final String PPV_GET_STBS_TO_INVOKE_QUERY = "ppvGetSTBsToInvoke";

	protected final Log _log = LogManagerFactory.get().find(InitiateDownloadClsImpl.class);


	public InitiateDownloadClsImpl(HashMap initialSettings) throws ManagementException {
		super(initialSettings);
		try {
			maxNumberOfRequests = Integer.parseInt(initialSettings.get(maxNumberOfRequestsCN).toString());
			m_initiateDownloadOrderDetails = new ArrayList();
		} catch (Exception e) {
			enabled = false;
			throw new ManagementException("InitiateDownloadClsImpl: failed to initialize", e);
		} finally {

			if (enabled) {
				if (_log.canLogInfo()) {
					_log.info(strClsName + ": started successfully and enabled.");
				}
			} else {
				if (_log.canLogError()) {
					_log.error(strClsName + ": failed to initialize and set disabled.");
				}
			}

		}
	}

	/*
	 * Starts the initiate download of the selected event,
	 * sending the STBs in batches of maxNumberOfRequests
	 */
	public boolean initiateDownloadForEvent(String event)  {

		eventCode = event;
		STBsToBeUpdated.clear();
		int numerator = 0;
		ErrorCode status = handleSTBinvoke(eventCode);
		
		if( status != ErrorCode.successCN) {
			
			_log.error(strClsName + "::doScheduledTask: failed to retreive list STBs.");
			errorStatus = ErrorCode.errorCN;
			return false;
		}
		
		int STBListSize = STBsToBeUpdated.size();
		
		if ( STBListSize > 0 ) {
			try {
				
				while(STBListSize > numerator){
					if(STBListSize > (numerator + maxNumberOfRequests)){
						createInitiateDownloadOrderDetails(numerator , (numerator + maxNumberOfRequests));
					}
					else{
						createInitiateDownloadOrderDetails(numerator , STBListSize);
					}

					if ("Embedded".equals(
						RogersInitializer.getPPVorderingWorkingMode())) {

						PPVInterface.getInstance().provideCancelPpvOrders(m_initiateDownloadOrderDetails);
					}
					
					numerator = numerator + maxNumberOfRequests;
				}
			}
			catch (CihBaseException e) {
				
				IlMessage msg = new IlMessage(381);
				IlSession.getSession().getMessageStack().push(msg);
				_log.debug(strClsName + "::doScheduledTask returned Error");
				errorStatus = ErrorCode.errorCN;
				return false;
			
			} 

		}
		return true ;
	}
	
	/**
	 * Finds the unique STB ids of the event whose order status is "0"
	 * and collects them for the download.
	 *      
	 * @param  eventCode
	 * @return success or error status
	 */
	
	protected ErrorCode handleSTBinvoke(String eventCode) {
		ErrorCode errorStatus = ErrorCode.errorCN;

		String currCustomer = "";
		String lastCheckedCustomer = "";
		String lastCheckedSTB = "";
		String currSTB = "";
		String lastAddedSTB = "";

		try {
			List<OrderedPPV> list = new ArrayList<OrderedPPV>();
			errorStatus = findSTBsToInvoke(eventCode, list);
			if(ErrorCode.errorCN == errorStatus || list == null){
				IlMessage msg = new IlMessage(381);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
			for (OrderedPPV orderedPPV : list){
				currCustomer = orderedPPV.getm_customerId();
				currSTB = orderedPPV.getm_stbId();
				
				if(currSTB.equals(lastCheckedSTB) && currCustomer.equals(lastCheckedCustomer)){
					continue;// if we have retrived a duplicate entry (stb id + customer)
				}
				if("0".equals(orderedPPV.getm_orderStatus())){
					boolean doesContain =  lastAddedSTB.equals(currSTB)? true : false;

					if(doesContain != true){ // if you did not find a duplicate so po it to the list
						STBsToBeUpdated.add(currSTB);
						lastAddedSTB = currSTB;
					}
				}

				lastCheckedCustomer = currCustomer;
				lastCheckedSTB = currSTB;

			}
			errorStatus = ErrorCode.successCN;
		}
		catch(Exception ex){
			if (_log.canLogError()){
				_log.error(strClsName + "::handleSTBinvoke: ", ex);
			}
		}

		return errorStatus;
	}
	

	/*
	 * Fill the object to be passed to the methods provideCancelPpvOrders()
	 * loop on all records
	 * ProvideCancelPPVOrderDetails contains: 
	 * String STBId, String eventCode, String orderType,
	 * DateTimeVal orderDateTime, String orderStatus, String responseType
	 */
	protected ErrorCode createInitiateDownloadOrderDetails(int startPoint , int endPoint) throws CihBaseException {
		_log.debug("Inside createInitiateDownloadOrderDetails of InitiateDownloadClsImpl");
		
		// Clear previous values	
		if(m_initiateDownloadOrderDetails != null)
			m_initiateDownloadOrderDetails.clear();
		
		for(int i = startPoint ; i<endPoint ; i++)
		{
			AddoPPVOrderDetails( STBsToBeUpdated.get(i).toString() , i);
			
			System.out.println("Setting objects ends ...");
		} 

		_log.debug("createInitiateDownloadOrderDetails::" + strClsName + " returned Success");
		return ErrorCode.successCN;
	}

	/**
	 * @param STB 
	 * @param i 
	 */
	private void AddoPPVOrderDetails(String STB, int i) {
		ProvideCancelPPVOrderDetails tempObject = new ProvideCancelPPVOrderDetails();
		tempObject.setm_eventCode(eventCode);
		tempObject.setm_orderType("InitiateDownload");
		tempObject.setm_orderDateTime(IlSession.getSession().getConnectDateTimeVal());
		tempObject.setm_stbId(STBsToBeUpdated.get(i).toString());		
		tempObject.setm_orderStatus(PPVOrderTypeTP.OR.getCode());
		tempObject.setm_responseType("oss_status_Completed,oss_status_Failed,Rejected");
		
		ErrorCodeHolder statusHolder = new ErrorCodeHolder();
		OrderedPPV orderedPPV = OrderedPPV.createNewObj(statusHolder);
		tempObject.setm_objId(orderedPPV.getm_objId());
		
		// the batch list is cleared per batch, so append rather than insert at the global index
		m_initiateDownloadOrderDetails.add(tempObject);
	}
	
	/**
	 * This Method finds the STB IDs for a specific event.
	 * 
	 * @param eventCode 
	 * @param STBList 
	 * @return success or error status 
	 */
	public static ErrorCode findSTBsToInvoke(String eventCode, List<OrderedPPV> STBList) {

		if (eventCode == null || eventCode.length() == 0) {
			return ErrorCode.errorCN;
		}

		// look up the native query
					
		IlQueryHolder ilQueryH = new IlQueryHolder(null);

		if (ActivityServicesImpl.checkFailedToFindQuery(IlQuery.getTheQuery(PPV_GET_STBS_TO_INVOKE_QUERY, ilQueryH),
				PPV_GET_STBS_TO_INVOKE_QUERY)  ) {
			return ErrorCode.errorCN;
		}
	
		NativeQuery ilQuery = (NativeQuery) ilQueryH.value;
		if(null == ilQuery)
			return ErrorCode.errorCN;
		
		ilQuery.addParameter(eventCode);
	
		if (ActivityServicesImpl.checkQueryFailed(ilQuery.executeQuery(STBList) , PPV_GET_STBS_TO_INVOKE_QUERY)) {
			return ErrorCode.errorCN;
		}

		return ErrorCode.successCN;
	}	
	
}
