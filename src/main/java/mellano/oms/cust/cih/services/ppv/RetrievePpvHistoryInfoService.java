/*
 * Builds a pay-per-view order history for one customer and service address. inputMapping takes the
 * two ids from the SearchInfo user data. executeImpl loads the ordered PPV records and turns each
 * into a PpvHistoryInfo, using an active schedule for its name, status and price. outputMapping
 * filters, sorts and paginates that list into the output object. The steps share state through
 * instance fields, so executeImpl needs inputMapping's ids and outputMapping needs executeImpl's
 * list.
 */
package mellano.oms.cust.cih.services.ppv;

import mellano.epi.datamanager.DataManagerException;
import mellano.ofc.foundation.OpenFilterBase;
import mellano.oms.apcore.ApItem;
import mellano.oms.api.ui.search.SearchUtility;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.equipment.EquipmentValidation;
import mellano.oms.cust.ppv.OrderedPPV;
import mellano.oms.cust.ppv.SchedulePPV;
import mellano.oms.cust.ppv.domain.PPVEventStatusTP;
import mellano.oms.cust.ppv.domain.PPVOrderTypeTP;
import mellano.oms.cust.ppv.domain.PPVSalesChannelTP;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import com.mellano.cih.common.core.CihSortInfo;
import com.mellano.cih.common.core.PaginationInfo;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.exceptions.CihRunTimeException;
import com.mellano.cih.services.oms.lib.SearchInfo;
import com.mellano.cih.services.oms.lib.SelectionCriteria;
import com.mellano.cih.services.ppv.lib.PpvHistoryInfo;
import com.mellano.cih.services.ppv.lib.RetrievePpvHistoryInfoOutput;

import java.util.ArrayList;
import java.util.List;

public class RetrievePpvHistoryInfoService extends CihStatelessServiceBase {

	private SelectionCriteria m_SelectionCriteria;
	private SearchInfo m_SearchInfo;
	private PaginationInfo m_PaginationInfo;
	private RetrievePpvHistoryInfoOutput m_RetrievePpvHistoryInfoOutput;
	/**
	 * Set only by inputMapping, from user data 1 and user data 2 of the SearchInfo.
	 */
	private String m_CustomerId;
	private String m_ServiceAddressId;
	/**
	 * Replaced with a new list on each executeImpl call and filled in place by the OrderedPPV
	 * finder.
	 */
	private List<OrderedPPV> m_orderedPPVList;
	/**
	 * Holds one entry per ordered PPV. It has no setter and is created only in executeImpl, which
	 * outputMapping relies on.
	 */
	private List<PpvHistoryInfo> ppvHistoryInfoList;
	
	
	/**
	 * SelectionCriteria
	 * @return
	 */
	public SelectionCriteria getSelectionCriteria() {
		return m_SelectionCriteria;
	}

	/**
	 * SelectionCriteria
	 * @param selectionCriteria
	*/
	public void setSelectionCriteria(SelectionCriteria selectionCriteria) {
		m_SelectionCriteria = selectionCriteria;
	}

	/**
	 * SearchInfo
	 * @return
	 */
	public SearchInfo getSearchInfo() {
		return m_SearchInfo;
	}

	/**
	 * SearchInfo
	 * @param searchInfo
	*/
	public void setSearchInfo(SearchInfo searchInfo) {
		m_SearchInfo = searchInfo;
	}

	/**
	 * PaginationInfo
	 * @return
	 */
	public PaginationInfo getPaginationInfo() {
		return m_PaginationInfo;
	}

	/**
	 * PaginationInfo
	 * @param paginationInfo
	*/
	public void setPaginationInfo(PaginationInfo paginationInfo) {
		m_PaginationInfo = paginationInfo;
	}

	/**
	 * RetrievePpvHistoryInfoOutput
	 * @return
	 */
	public RetrievePpvHistoryInfoOutput getRetrievePpvHistoryInfoOutput() {
		return m_RetrievePpvHistoryInfoOutput;
	}

	/**
	 * RetrievePpvHistoryInfoOutput
	 * @param output
	*/
	public void setRetrievePpvHistoryInfoOutput(RetrievePpvHistoryInfoOutput output) {
		m_RetrievePpvHistoryInfoOutput = output;
	}

	/**
	 * OrderedPPV list
	 * @return
	 */
	public List<OrderedPPV> getOrderedPpvList() {
		return m_orderedPPVList;
	}

	/**
	 * OrderedPPV list
	 * @param output
	*/
	public void setOrderedPpvList(List<OrderedPPV> output) {
		m_orderedPPVList = output;
	}

	/**
	 * Both user data values must be non-empty. Otherwise message 3009 is pushed on the session
	 * message stack, the error code is set and the exception is thrown, so no search runs with a
	 * missing id.
	 */
	@Override
	protected void inputMapping() throws CihBaseException {
		
		// Get CustomerId and ServiceAddress from SearchInfo
		if ((getSearchInfo() != null)
				&& Utils.isNotEmpty(getSearchInfo().getUserData1())
				&& Utils.isNotEmpty(getSearchInfo().getUserData2())){
			m_CustomerId = getSearchInfo().getUserData1();
			m_ServiceAddressId = getSearchInfo().getUserData2();
		} else {
			System.out.println ("Inside RetrievePpvHistoryInfoService : Null values");
			InvalidUsageException e = new InvalidUsageException("One or more of input parameters to service is null");
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			setErrorCode(ErrorCode.errorCN);
			throw e;
		}
	}

	@Override
	protected ErrorCode executeImpl() throws CihBaseException 
	{
		System.out.println ("m_CustomerId = " + m_CustomerId + 
    			" and m_ServiceAddressId = " + m_ServiceAddressId);
    	
		// Fresh lists on every call keep rows from an earlier execution out of this result.
		m_orderedPPVList = new ArrayList<OrderedPPV>();
		ppvHistoryInfoList = new ArrayList<PpvHistoryInfo>();	
		
		
		// Find Ordered PPV orders using Customer ID and Service Address ID
     	ErrorCode errorCode = OrderedPPV.findPPVOrdersBy_CustId_SeviceAddressId
     												(m_CustomerId, m_ServiceAddressId, m_orderedPPVList);
     	// The finder's code is recorded before it is checked, so a failure is reported even though
     	// this method returns early.
     	setErrorCode(errorCode);
     	
     	// Exception in find History
     	if (ErrorCode.errorCN == errorCode || m_orderedPPVList == null){
     		IlMessage msg = new IlMessage(381);
     		IlSession.getSession().getMessageStack().push(msg);
     		return ErrorCode.errorCN;
     	}
     	
     	System.out.println("History size = " + m_orderedPPVList.size());
     	
     	// Populate result 
     	for (OrderedPPV orderedPPV: m_orderedPPVList) {
     		
     		// The schedule list is created per order, so one order's schedule can never fill in
     		// another order's name or price.
     		PpvHistoryInfo ppvHistoryInfo = new PpvHistoryInfo();
     		List<SchedulePPV> schedulePPV = new ArrayList<SchedulePPV>();
     		
     		ppvHistoryInfo.setEventCodeX1(orderedPPV.getm_eventCode());
     		ppvHistoryInfo.setOrderedDateTimeX1(orderedPPV.getm_orderDateTime());
     		// The STB value shown is the serial number, with manufacturer and model appended when
     		// the equipment lookup matches.
     		ppvHistoryInfo.setStbIdX1(setPPVHistoryStbDetails(orderedPPV.getm_stbId()));
     		// The order status is decoded by setPPVHistoryOrderType, and the order type on the
     		// next line by setPPVHistorySalesChannel.
     		ppvHistoryInfo.setOrderTypeX1(setPPVHistoryOrderType(orderedPPV.getm_orderStatus()));
     		ppvHistoryInfo.setSalesChannelX1(setPPVHistorySalesChannel(orderedPPV.getm_orderType()));
     		
     		// Find active PPV Schedule using EventCode, BoxController ID and EndTime
     		errorCode = SchedulePPV.findActivePPVScheduleBy_EventCode_BoxId_EndTime
     			(orderedPPV.getm_eventCode(),orderedPPV.getm_boxControllerId(),orderedPPV.getm_eventEndDateTime(), schedulePPV);
     		// This overwrites the earlier error code. If one order's schedule lookup fails, the
     		// method returns errorCN at once and later orders are not processed.
     		setErrorCode(errorCode);
     		
     		// Exception in find Schedule
         	if (ErrorCode.errorCN == errorCode ){
         		IlMessage msg = new IlMessage(381);
         		IlSession.getSession().getMessageStack().push(msg);
         		return ErrorCode.errorCN;
         	}
         	
         	// If schedule found use Event Description...
         	if( schedulePPV != null && schedulePPV.size() > 0){
         		// Only the first matching schedule is used, even if several are returned.
         		ppvHistoryInfo.setEventNameX1(schedulePPV.get(0).getm_eventDescription());
         		ppvHistoryInfo.setStatusX1(setPPVHistoryStatus(schedulePPV.get(0).getm_status()));
         		ppvHistoryInfo.setPricingX1(schedulePPV.get(0).getm_eventPrice());
         	}
         	// else set Name and Status as 'Unknown' and price 0
         	else {
         		// With no schedule, the name and status are the literal "Unknown" rather than
         		// locale decodes, and the price is 0.0.
         		ppvHistoryInfo.setEventNameX1("Unknown");
         		ppvHistoryInfo.setPricingX1(0.0);
         		ppvHistoryInfo.setStatusX1("Unknown");
         	}  
     		
         	// Populate the result
     		ppvHistoryInfoList.add(ppvHistoryInfo);
     	}
     	
     	
     	return ErrorCode.successCN;   	
		
	}
	
	/**
	 * method to set PPV related Status
	 * @return Status
	 */	
	private String setPPVHistoryStatus(String iParam){
		
		// Only the exact code "SC" maps to the SC decode. Any other value, including null, maps to
		// CA. Both are decoded in the session locale.
		if ("SC".equals(iParam)) {
    		return PPVEventStatusTP.SC.getDecode(IlSession.getSession().getLocale()).toString();
		} else  {
			return PPVEventStatusTP.CA.getDecode(IlSession.getSession().getLocale()).toString();
		}
	}
	
	/**
	 * method to set PPV related Sales Channel
	 * @return Sales channel
	 */	
	private String setPPVHistorySalesChannel(String iParam){
		
		// Only the exact value "oPPV" gives the CC channel label. Anything else, including null,
		// gives IM.
		if ("oPPV".equals(iParam)) {
				return PPVSalesChannelTP.CC.getDecode(IlSession.getSession().getLocale()).toString();
		} else  {
			return PPVSalesChannelTP.IM.getDecode(IlSession.getSession().getLocale()).toString();
		}
	}
	
	/**
	 * method to set PPV related OrderType
	 * @return OrderType
	 */	
	private String setPPVHistoryOrderType(String iParam){
		
		// A status equal to OR's code gives the OR label. Any other value, including null, since
		// equals is called on the code, gives CA.
		if (PPVOrderTypeTP.OR.getCode().equals(iParam)) {
				return PPVOrderTypeTP.OR.getDecode(IlSession.getSession().getLocale()).toString();
		} else  {
			return PPVOrderTypeTP.CA.getDecode(IlSession.getSession().getLocale()).toString();
		}
	}
	
	/**
	 * private method to set Equipment details
	 * @return StbId-Make Model
	 */
	private String setPPVHistoryStbDetails(String iParam){
	
		String strMakeModel = "";

		// Example: serial "S1" with manufacturer "M" and model "X" returns "S1-M X". If no item is
		// found, or its Serial_Number differs from the input, only "S1" is returned.
		ApItem apItem = EquipmentValidation.getEquipmentItemBySerialNumber(iParam);

			if (apItem!=null && apItem.getAttribute("Serial_Number") != null 
					&& apItem.getAtrValue("Serial_Number") != null 
					&& apItem.getAtrValue("Serial_Number").equals(iParam)) {
				strMakeModel = "-" + apItem.getAtrValue("Equipment_Manufacturer") + " " + apItem.getAtrValue("Model");
		}
		System.out.println("Final STB ID  = " + iParam + strMakeModel);
	
		return iParam + strMakeModel;
	}

	@Override
	protected Object outputMapping() throws CihBaseException 
	{
		
		// A new output object is built on each call, replacing any value set through the setter.
		m_RetrievePpvHistoryInfoOutput = new RetrievePpvHistoryInfoOutput();
		
		// Filter and Sort
		doFilterAndSort(ppvHistoryInfoList, PpvHistoryInfo.class);
		// doFilterAndSort changes the list in place, so this size and the array below reflect
		// filtering.
		System.out.println("After filter and sort History size = " + ppvHistoryInfoList.size());
	   
		// Set PpvHistoryInfoListX1
		PpvHistoryInfo[] PpvHistoryInfoArray = ppvHistoryInfoList.toArray(new PpvHistoryInfo[0]);
		m_RetrievePpvHistoryInfoOutput.setPpvHistoryInfoListX1(PpvHistoryInfoArray);
		
		// Pagination is derived from the already filtered list and written into the request's own
		// PaginationInfo, which is then attached to the output.
		SearchUtility.populateCihPaginationFromResults(ppvHistoryInfoList, getPaginationInfo());
		
		// Set PaginationInfoX1 
		m_RetrievePpvHistoryInfoOutput.setPaginationInfoX1(getPaginationInfo());
		
		return m_RetrievePpvHistoryInfoOutput;
	}
	
	/**
	 * Works on the given list in place. When no SelectionCriteria is set, the list is left
	 * unfiltered and in finder order.
	 */
	protected void doFilterAndSort(List objectList, Class objectClass) throws CihBaseException
	{
		OpenFilterBase filter = null;
    	
    	// if selection critria given apply, else no need to apply
        if(getSelectionCriteria() != null)
        {
    		// A null or empty sort array is replaced by the default sort before the filter is
    		// built.
    		if ( (getSelectionCriteria().getSortCriteria() == null) || (getSelectionCriteria().getSortCriteria().length == 0) ) 
    			setDefaultSort();
    			
    		try
    		{
    			// An empty SearchInfo is passed here, not the request's, so only the filter, sort
    			// and pagination criteria shape the filter.
    			filter = SearchUtility.getFilter(new SearchInfo(), getSelectionCriteria().getFilterCriteria() , getSelectionCriteria().getSortCriteria(), getPaginationInfo(), objectClass);
    		}
    		catch(DataManagerException e)
    		{
    			// The checked data manager failure is rethrown as a runtime exception.
    			throw new CihRunTimeException(e);
    		}

    		// Do Filtering
    		if(filter != null && filter.getAttributesValuesList() != null && filter.getAttributesValuesList().size() > 0)
    		{
    			// Filtering runs only when the built filter holds at least one attribute value.
    			SearchUtility.filterAllFields(objectList, filter);
    		}

    		// Do Sorting
    		if(filter != null && filter.getSortValuesList() != null && filter.getSortValuesList().size() > 0)
    		{
    			// Sorting works on the in-memory objects and runs only when the filter holds sort
    			// values.
    			SearchUtility.sortNonDBFields(objectList, filter);
    		}
        }
	}
	
	/**
	 * Sets a single descending sort on OrderedDateTimeX1, newest order first. It writes into the
	 * request's SelectionCriteria, so getSelectionCriteria shows this sort afterward.
	 */
	protected void setDefaultSort()
	{
		CihSortInfo[] tmpCihSortInfo = new CihSortInfo[1];
		tmpCihSortInfo[0] = new CihSortInfo();
		tmpCihSortInfo[0].setEntityName("OrderedDateTimeX1");
		tmpCihSortInfo[0].setLogicalName("OrderedDateTimeX1");
		tmpCihSortInfo[0].setSortAscOrder(false);		
		getSelectionCriteria().setSortCriteria(tmpCihSortInfo);

	}

}
