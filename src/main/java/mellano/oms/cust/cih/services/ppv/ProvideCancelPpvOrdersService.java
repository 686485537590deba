/*
 * Records pay-per-view provide or cancel orders for one customer and event, one record per
 * set-top-box serial number, inside a single session transaction. inputMapping validates the
 * service input and copies it into instance fields, which executeImpl and its helpers then read.
 * createPPVOrdersAndPPVOrderDetails builds the records and sorts a detail object for each into an
 * oPPV or an iPPV list; on a cancel request the matching existing orders are also collected and,
 * after every record succeeds, flagged as cancelled. In "Embedded" working mode each non-empty
 * detail list is then sent through PPVInterface, and any failure ends the transaction without
 * commit.
 */
package mellano.oms.cust.cih.services.ppv;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.ProtectableListSet;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.RogersInitializer;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.ppv.OrderedPPV;
import mellano.oms.cust.ppv.ProvideCancelPPVOrderDetails;
import mellano.oms.cust.ppv.connector.PPVInterface;
import mellano.oms.cust.ppv.domain.PPVOrderTypeTP;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.osproduct.ApTech;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.ppv.lib.ProvideCancelPpvInput;
import com.mellano.cih.services.ppv.lib.ProvideCancelPpvOutput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ProvideCancelPpvOrdersService  extends CihStatelessServiceBase
{
	private static Log _log = LogManagerFactory.get().find(ProvideCancelPpvOrdersService.class);
	private ProvideCancelPpvInput m_provideCancelPpvInput;
	private ProvideCancelPpvOutput m_provideCancelPpvOutput;
	/**
	 * New records built for this request, one per serial number, in input order.
	 */
	private List<OrderedPPV> m_orderedPPVList;
	/**
	 * Existing orders matched during a cancel request; flagged later by markPPVOrdersAsCancelled.
	 */
	private List<OrderedPPV> m_cancelPPVOrdersList;
	/**
	 * Detail objects of type "oPPV" and "iPPV" respectively, each list sent to PPVInterface as a
	 * separate call.
	 */
	private List<ProvideCancelPPVOrderDetails> m_ProvideCanceloPPVOrderDetails;
	private List<ProvideCancelPPVOrderDetails> m_ProvideCanceliPPVOrderDetails;
	private String m_BoxControllerId; 
	private String m_CustomerId; 
	private Date m_EventEndDateTime;
	private String m_EventCode;
	private String m_EventDescription;
	private String m_ServiceAddressId;
	/**
	 * Chooses the provide path when true and the cancel path when false, for every serial number.
	 */
	private boolean m_IsProvide; 
	private List<String> m_StbSerialNoList;  
	/**
	 * Status left by the latest getInstallationaddress call; the caller must read it right after
	 * that call.
	 */
	private ErrorCode m_InstallAddrStatus;
	/**
	 * Service type code an ApTech must carry before its installation address can be used.
	 */
	private static final String TvMainCodeCN = "TV";
	
	public ProvideCancelPpvInput getProvideCancelPpvInput()
	{
		return m_provideCancelPpvInput;
	}

	public void setProvideCancelPpvInput(ProvideCancelPpvInput ppvInput)
	{
		this.m_provideCancelPpvInput = ppvInput;
	}

	public ProvideCancelPpvOutput getProvideCancelPpvOutput()
	{
		return m_provideCancelPpvOutput;
	}

	public void setProvideCancelPpvOutput(ProvideCancelPpvOutput ppvInput)
	{
		this.m_provideCancelPpvOutput = ppvInput;
	}
	
	/**
	 * Every failure path sets commit to false before returning or throwing, and the finally block
	 * always ends the transaction with that flag, including after the early returns inside the
	 * try.
	 */
	@SuppressWarnings("finally")
	protected ErrorCode executeImpl() throws CihBaseException
	{
		_log.debug("Inside executeImpl of ProvideCancelPpvOrdersService");
		ErrorCode errorCode = ErrorCode.successCN;
		// The lists are recreated on each call so details from an earlier execution are not sent
		// again.
		m_ProvideCanceloPPVOrderDetails =  new ArrayList<ProvideCancelPPVOrderDetails>();
		m_ProvideCanceliPPVOrderDetails =  new ArrayList<ProvideCancelPPVOrderDetails>();
		m_cancelPPVOrdersList = new ArrayList<OrderedPPV>();
		boolean commit = true;
		try
		{
			IlSession.startTransaction();
			errorCode = createPPVOrdersAndPPVOrderDetails();
			if(errorCode != ErrorCode.successCN)
			{
				commit = false;
				setErrorCode(errorCode);
				return errorCode;
			}
			
			// Flagging runs only after every record was built, so a failure partway through the
			// loop returns before any existing order is marked.
			if( !m_IsProvide)
			{
				 markPPVOrdersAsCancelled();				
			}
			
			 // Outside "Embedded" mode the records are kept but nothing is sent; in that mode the
			 // oPPV list goes first, and its failure stops the iPPV list from being sent.
			 if("Embedded".equals(RogersInitializer.getPPVorderingWorkingMode()))
			{	
				if(m_ProvideCanceloPPVOrderDetails.size() != 0)
				{
					errorCode = PPVInterface.getInstance().provideCancelPpvOrders(m_ProvideCanceloPPVOrderDetails);					
					if(errorCode != ErrorCode.successCN)
					{
						commit = false;
						setErrorCode(errorCode);
						return errorCode;
					}
				}
				if(m_ProvideCanceliPPVOrderDetails.size()  != 0)
				{
					errorCode = PPVInterface.getInstance().provideCancelPpvOrders(m_ProvideCanceliPPVOrderDetails);					
					if(errorCode != ErrorCode.successCN)
					{
						commit = false;
						setErrorCode(errorCode);
						return errorCode;
					}
				}
			}
			
		}
		catch (CihBaseException e)
		{
			_log.error("Exception occurred in executeImpl" + e.getMessage());
			commit = false;
			setErrorCode(ErrorCode.errorCN);
			throw e;
		}
		catch (Exception e)
		{
			commit = false;
			IlMessage msg;
			msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			errorCode = ErrorCode.errorCN;
			setErrorCode(ErrorCode.errorCN);
		}
		finally
		{			
			IlSession.endTransaction(commit);
		}
		
		setErrorCode(errorCode);
		return errorCode;
	}

	/**
	 * Stops at the first failure with errorCN; records created before it stay in the uncommitted
	 * transaction, since executeImpl then ends it with commit false.
	 */
	protected ErrorCode createPPVOrdersAndPPVOrderDetails() throws CihBaseException
	{
		_log.debug("Inside createPPVOrders of ProvideCancelPpvOrdersService");
		OrderedPPV orderedPPV;
		ErrorCodeHolder statusHolder = new ErrorCodeHolder();
		
		this.m_orderedPPVList = new ArrayList<OrderedPPV>();
		for (int i = 0; i < m_StbSerialNoList.size(); i++ )
		{
			orderedPPV = OrderedPPV.createNewObj(statusHolder);
			if (orderedPPV == null || statusHolder.value == ErrorCode.errorCN)
			{
				IlMessage msg;
				msg = new IlMessage(381);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
			
			// A null address, meaning no match, is still stored; only an errorCN status from the
			// product lookup stops the loop.
			String installAddrs = getInstallationaddress();
			if (m_InstallAddrStatus == ErrorCode.errorCN)
			{
				return ErrorCode.errorCN;
			}
			
			orderedPPV.setm_addressId(installAddrs);
			orderedPPV.setm_boxControllerId(m_BoxControllerId);
			orderedPPV.setm_customerId(m_CustomerId);
			orderedPPV.setm_eventCode(m_EventCode);
			orderedPPV.setm_orderType("oPPV");
			orderedPPV.setm_eventEndDateTime(m_EventEndDateTime);
			Calendar src = Calendar.getInstance();
			src.setTime(m_EventEndDateTime);
			// Calendar.MONTH is zero-based, so an event ending in March gives 2 + 1 = 3; the month
			// is read in the default time zone.
			orderedPPV.setm_periodPartId(src.get(Calendar.MONTH)+1);
			orderedPPV.setm_orderDateTime(IlSession.getSession().getConnectDateTimeVal());
			orderedPPV.setm_stbId(m_StbSerialNoList.get(i));

			// A provide always produces status OR and an oPPV detail.
			if (m_IsProvide)
			{
				orderedPPV.setm_orderStatus(PPVOrderTypeTP.OR.getCode());
				orderedPPV.setm_isCancelled(false);
				//Add for orderAPI
				AddoPPVOrderDetails(orderedPPV);
			}
			else
			{
				// A cancel record gets status CA, while the detail type depends on which existing
				// orders match.
				orderedPPV.setm_isCancelled(false);
				orderedPPV.setm_orderStatus(PPVOrderTypeTP.CA.getCode());
				//Add for API
				statusHolder.value = collectPPVOrdersToCancel(orderedPPV);
				if(statusHolder.value != ErrorCode.successCN)
					return statusHolder.value;
			}
		
			m_orderedPPVList.add(orderedPPV);
			System.out.println("Setting objects ends ...");
		}

		_log.debug("m_orderedPPVList size is " + m_orderedPPVList.size());
		_log.debug("m_ProvideCanceloPPVOrderDetails size is " + m_ProvideCanceloPPVOrderDetails.size());
		_log.debug("m_ProvideCanceliPPVOrderDetails size is " + m_ProvideCanceliPPVOrderDetails.size());
		return ErrorCode.successCN;
	   
	}
	
	
	/**
	 * Combines the record's own fields with the request's event description and end time; objId is
	 * taken from the newly created record.
	 */
	private void AddoPPVOrderDetails(OrderedPPV orderedPPV)
	{
		ProvideCancelPPVOrderDetails tempObject = new ProvideCancelPPVOrderDetails();
		
		tempObject.setm_addressId(orderedPPV.getm_addressId());
		tempObject.setm_customerId(orderedPPV.getm_customerId());
		tempObject.setm_stbId(orderedPPV.getm_stbId());
		tempObject.setm_eventCode(orderedPPV.getm_eventCode());
		tempObject.setm_eventDescription(m_EventDescription);
		tempObject.setm_EventEndDateTime(m_EventEndDateTime);
		tempObject.setm_orderStatus(orderedPPV.getm_orderStatus());
		tempObject.setm_orderType("oPPV");
		tempObject.setm_orderDateTime(orderedPPV.getm_orderDateTime());
		tempObject.setm_objId(orderedPPV.getm_objId());
		
		m_ProvideCanceloPPVOrderDetails.add(tempObject);
	}
	
	/**
	 * Same mapping as AddoPPVOrderDetails except that the order type is "iPPV" and the target is
	 * the iPPV list.
	 */
	private void AddiPPVOrderDetails(OrderedPPV orderedPPV)
	{
		ProvideCancelPPVOrderDetails tempObject = new ProvideCancelPPVOrderDetails();
		
		tempObject.setm_addressId(orderedPPV.getm_addressId());
		tempObject.setm_customerId(orderedPPV.getm_customerId());
		tempObject.setm_stbId(orderedPPV.getm_stbId());
		tempObject.setm_eventCode(orderedPPV.getm_eventCode());
		tempObject.setm_eventDescription(m_EventDescription);
		tempObject.setm_EventEndDateTime(m_EventEndDateTime);
		tempObject.setm_orderStatus(orderedPPV.getm_orderStatus());
		tempObject.setm_orderType("iPPV");
		tempObject.setm_orderDateTime(orderedPPV.getm_orderDateTime());
		tempObject.setm_objId(orderedPPV.getm_objId());
		
		m_ProvideCanceliPPVOrderDetails.add(tempObject);
	}
	
	/* This function takes customerId, STB serial number, event code and event end date to identify
	   the matching orders which need to be cancelled.
	   All the matching orders are collected to be marked as cancelled.*/
	private ErrorCode collectPPVOrdersToCancel(OrderedPPV orderedPPV)
	{
		_log.debug("Cancel queries inputs are mCustomerId = " + m_CustomerId + "stbApItemId = " + orderedPPV.getm_stbId() + "mEventCode = " + m_EventCode +"mEventEndDateTime" +m_EventEndDateTime);
		List<OrderedPPV> tmpOrders = new ArrayList<OrderedPPV>();

		ErrorCode errorCode = OrderedPPV.findPPVOrdersBy_CustId_STBId_EventCode_EventEndDate(m_CustomerId, orderedPPV.getm_stbId(), m_EventCode,m_EventEndDateTime, tmpOrders);
		// The lookup status is recorded on the service even when it succeeds.
		setErrorCode(errorCode);
		if(ErrorCode.errorCN == errorCode)
		{
			IlMessage msg;
			msg = new IlMessage(381);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}

		_log.debug("Number of orders to be cancelled = " + tmpOrders.size());
		if(tmpOrders.size() == 0)
		{
			//orders are not found for cancellation - So it is a new iPPV order
			//Add for API
			
			AddiPPVOrderDetails(orderedPPV);
		}
		else
		{
			// All matches are kept so markPPVOrdersAsCancelled can flag each of them.
			m_cancelPPVOrdersList.addAll(tmpOrders);
			
			//found one or more orders
			//Add for orderAPI
			boolean oPPV = false;
			// A single oPPV match is enough: matches [iPPV, oPPV] send the new detail to the oPPV
			// list, while [iPPV] alone sends it to the iPPV list, as no match does.
			for(OrderedPPV tmpOrder : tmpOrders) 
			{				
				if("oPPV".equals(tmpOrder.getm_orderType()))
					{
						//an oPPV order is there.. just for making call to control system
						oPPV = true;
					}
			}
			if(oPPV)
			{
				AddoPPVOrderDetails(orderedPPV);
			}
			else
			{
				AddiPPVOrderDetails(orderedPPV);
			}
		}
		return ErrorCode.successCN;
	}
	
	/**
	 * Only sets the flag on the objects in memory; whether the change lasts depends on executeImpl
	 * committing the transaction.
	 */
	private void markPPVOrdersAsCancelled()
	{
		_log.debug("Final PPV Orders count for which is_cancelled is to be updated  = " + m_cancelPPVOrdersList.size());
		
		for(OrderedPPV cancelPPVOrder : m_cancelPPVOrdersList)
		{
			cancelPPVOrder.setm_isCancelled (true);
		}
	}
	
	/**
	 * Rejects the request if the input is null, any required string is null or empty, the end date
	 * is null or no serial numbers are given; event description and the provide flag are not
	 * checked.
	 */
	protected void inputMapping() throws CihBaseException
	{
		_log.debug("Inside inputMapping of ProvideCancelPpvOrdersService");
		if ((m_provideCancelPpvInput == null)
				|| ((m_provideCancelPpvInput.getBoxControllerIdX1() == null) || ("".equals(m_provideCancelPpvInput.getBoxControllerIdX1()))) 
				|| (((m_provideCancelPpvInput.getCustomerIdX1() == null) || ("".equals(m_provideCancelPpvInput.getCustomerIdX1())))) 
				|| (m_provideCancelPpvInput.getEventEndDateTimeX1() == null )
				|| (((m_provideCancelPpvInput.getEventCodeX1() == null) || ("".equals(m_provideCancelPpvInput.getEventCodeX1()))))
				|| (((m_provideCancelPpvInput.getServiceAddressIdX1() == null) || ("".equals(m_provideCancelPpvInput.getServiceAddressIdX1()))))
				|| (m_provideCancelPpvInput.getStbSerialNosX1() == null ) || ( m_provideCancelPpvInput.getStbSerialNosX1().length == 0))
		{
			_log.error("Inside ProvideCancelPpvOrdersService : Null values");
			InvalidUsageException e = new InvalidUsageException("One or more of input parameters to service is null");
			IlMessage msg;
			msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			setErrorCode(ErrorCode.errorCN);
			throw e;
		}
		
		m_BoxControllerId = m_provideCancelPpvInput.getBoxControllerIdX1();
		m_CustomerId =  m_provideCancelPpvInput.getCustomerIdX1();
		m_EventEndDateTime =  m_provideCancelPpvInput.getEventEndDateTimeX1();
		m_EventCode = m_provideCancelPpvInput.getEventCodeX1();
		m_EventDescription = m_provideCancelPpvInput.getEventDescriptionX1();
		m_ServiceAddressId = m_provideCancelPpvInput.getServiceAddressIdX1();
		m_IsProvide =  m_provideCancelPpvInput.getIsProvideX1();
		
		m_StbSerialNoList = new ArrayList<String>();
		// Arrays.asList returns a fixed-size list backed by the input array, so the loop reads
		// serial numbers straight from the input.
		m_StbSerialNoList  = Arrays.asList(m_provideCancelPpvInput.getStbSerialNosX1()); 
		_log.debug("Leaving ProvideCancelPpvOrdersService inputmapping");
	}
		
	protected Object outputMapping() throws CihBaseException
	{
		return null;
	}
	
	/**
	 * Fetches the customer's products for role OW up to the maximum time, using a partition key
	 * derived from the customer id, and returns the installation address id of the first ApTech
	 * whose service type code is "TV" and whose SAM key equals the requested service address id;
	 * otherwise it returns null.
	 */
	public String getInstallationaddress(){
		ListSet lCPs = EpiCollections.EMPTY_LISTSET;
		ErrorCode oStatus = null;
		ErrorCodeHolder oStatusH = new ErrorCodeHolder(oStatus);
		String serviceType = null;
		int partitionKey = ApPartitionHooks.generatePartitionKey(m_CustomerId);
		lCPs =  new ProtectableListSet
				(ApController.getProductsByCustomer(m_CustomerId, CustomerRoleTP.OW, DateTime.getMaxTime(), false, partitionKey, oStatusH));	
		oStatus = oStatusH.value;
		m_InstallAddrStatus = oStatus;
		if (lCPs.isEmpty())
		{
			return null;
		}
		else
		{
			Iterator oIter = lCPs.iterator();
			while(oIter.hasNext())
			{
				ApItem cp = (ApItem) oIter.next();
				// Items that are not ApTech are passed over without any check.
				if(cp instanceof ApTech)
				{
					if(cp.getserviceType() != null)
					{
						serviceType = cp.getserviceType().getCode();
						if(TvMainCodeCN.equals(serviceType))
						{
							if(m_ServiceAddressId!= null && m_ServiceAddressId.equals(((ApTechImpl) cp).getmSamKey()))
							{
								return cp.getInstallationAddressIdVal();
							}
						}
					}
					else
					{
						// An ApTech with no service type is skipped and the search goes on.
						continue;
					}
				}
			}
		}
		return null;
	} 
}
