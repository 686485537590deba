/*
 * Looks up the pay-per-view events for one box controller: it checks the search input, loads the
 * controller's channel mappings and active PPV schedules, keeps only events on mapped channels and
 * returns them as filtered, sorted and paginated event records together with the controller's time
 * zone. The three overrides share state through fields. inputMapping stores the IDs from the
 * search info, executeImpl reads the box controller ID and stores the matched schedules and time
 * zone, and outputMapping turns that state into the output, so they must run in that order on one
 * instance. Bad input is thrown as InvalidUsageException with message 779. Failures in the channel
 * query are pushed onto the session message stack and not thrown.
 */
package mellano.oms.cust.cih.services.ppv;

import mellano.epi.appserver.AppServerInfoFactory;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataStore;
import mellano.epi.datamanager.jdbc.JdbcConnector;
import mellano.ofc.foundation.OpenFilterBase;
import mellano.oms.api.ui.search.SearchUtility;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.RogersInitializer;
import mellano.oms.cust.ppv.PPVChannelMapping;
import mellano.oms.cust.ppv.PPVFilters;
import mellano.oms.cust.ppv.SchedulePPV;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import com.mellano.cih.common.core.CihSortInfo;
import com.mellano.cih.common.core.PaginationInfo;
import com.mellano.cih.common.datatypes.InvalidEntity;
import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.exceptions.CihRunTimeException;
import com.mellano.cih.services.oms.lib.SearchInfo;
import com.mellano.cih.services.oms.lib.SelectionCriteria;
import com.mellano.cih.services.oms.rvt.domain.MessageSeverityRVT;
import com.mellano.cih.services.ppv.lib.PpvEventInfo;
import com.mellano.cih.services.ppv.lib.RetrievePpvEventInfoOutput;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The fields below carry one request's data from input mapping through execution to output
 * mapping.
 */
public class RetrievePpvEventInfoService extends CihStatelessServiceBase {

	/**
	 * Entity type reported for invalid search info input
	 */
	private static final String SEARCH_INFO_CN = "SearchInfo";
	
	/**
	 * Logical name of search info attribute - box controller identifier
	 */
	private static final String USER_DATA_1_CN = "box controller ID";
	/**
	 * Logical name of search info attribute - service address identifier
	 */
	private static final String USER_DATA_2_CN = "service address ID";
	/**
	 * Logical name of search info attribute - Auid
	 */
	private static final String USER_DATA_3_1_CN = "AUID";
	/**
	 * Logical name of search info attribute - Hhid
	 */
	private static final String USER_DATA_3_2_CN = "HHID";
	
	/**
	 * Name of the attribute used for the default sort
	 */
	private static final String EXECUTION_DATE_CN = "ExecutionDate";
	/**
	 * Client selection criteria; doFilterAndSort may overwrite its sort array with the default
	 * ExecutionDate sort.
	 */
	private SelectionCriteria m_SelectionCriteria;
	private SearchInfo m_SearchInfo;
	/**
	 * Passed into the filter built by doFilterAndSort and later filled from the result list by
	 * outputMapping.
	 */
	private PaginationInfo m_PaginationInfo;
	private RetrievePpvEventInfoOutput m_RetrievePpvEventInfoOutput;
	
	/**
	 * Schedules that executeImpl keeps, each with its physical channel number filled in from the
	 * mapping; null until executeImpl runs.
	 */
	private List<SchedulePPV> m_SchedulePpv;
	/**
	 * Stays null when the box controller ID is shorter than two characters or its prefix is not in
	 * the time zone map.
	 */
	private String boxControllerTimeZoneId = null;
	
	/**
	 * Set only when inputMapping accepts the input; executeImpl reads this one.
	 */
	private String m_BoxControllerId;
	private String m_ServiceAddressId;
	/**
	 * Each stays null when its part of user data 3 is missing or empty after the split.
	 */
	private String m_AuId;
	private String m_HhId;	

	/**
	 * @return the service output
	 */
	public RetrievePpvEventInfoOutput getRetrievePpvEventInfoOutput() {
		return m_RetrievePpvEventInfoOutput;
	}

	/**
	 * @param output the service output to set
	 */
	protected void setRetrievePpvEventInfoOutput(
			RetrievePpvEventInfoOutput output) {
		this.m_RetrievePpvEventInfoOutput = output;
	}

	protected PaginationInfo getPaginationInfo() {
		return m_PaginationInfo;
	}
	
	/**
	 * @param paginationInfo the paginationInfo to set
	 */
	public void setPaginationInfo(PaginationInfo paginationInfo) {
		this.m_PaginationInfo = paginationInfo;
	}

	protected SearchInfo getSearchInfo() {
		return m_SearchInfo;	
	}

	public void setSearchInfo(SearchInfo searchInfo) {
		this.m_SearchInfo = searchInfo;
	}

	protected SelectionCriteria getSelectionCriteria() {
		return m_SelectionCriteria;
	}

	public void setSelectionCriteria(SelectionCriteria selectionCriteria) {
		this.m_SelectionCriteria = selectionCriteria;
	}

	/**
	 * Accepts the input only when user data 1, 2 and 3 are all non-empty. When all three are
	 * blank, the message and the invalid entity name all four attributes. Otherwise they name the
	 * first blank one in the order 1, 2, 3, and a blank user data 3 names both AUID and HHID.
	 */
	@Override
	protected void inputMapping() throws CihBaseException {
		// Initial value - error has not happen
		InvalidEntity entities[] = null;
		if (getSearchInfo() == null || !Utils.isNotEmpty(getSearchInfo().getUserData1())
				|| !Utils.isNotEmpty(getSearchInfo().getUserData2())
				|| !Utils.isNotEmpty(getSearchInfo().getUserData3())) {
			// Invalid usage
			entities = new InvalidEntity[1];
			entities[0] = new InvalidEntity();
			entities[0].setInvalidEntityType(SEARCH_INFO_CN);
			// Blank here means null or only whitespace after trim, so "  " counts as missing.
			if (getSearchInfo() == null || ((getSearchInfo().getUserData1() == null || getSearchInfo().getUserData1().trim().length() == 0) &&
				((getSearchInfo().getUserData2() == null || getSearchInfo().getUserData2().trim().length() == 0)) &&
				((getSearchInfo().getUserData3() == null || getSearchInfo().getUserData3().trim().length() == 0)))) {
				entities[0].setInvalidAttributes(new String[]{USER_DATA_1_CN, USER_DATA_2_CN, USER_DATA_3_1_CN,USER_DATA_3_2_CN});
			 	throw new InvalidUsageException(createMessage(779, 
			 			new String[]{USER_DATA_1_CN, USER_DATA_2_CN, USER_DATA_3_1_CN,USER_DATA_3_2_CN}, ErrorCode.errorCN, entities));
			} else {
				if ((getSearchInfo().getUserData1() == null || getSearchInfo().getUserData1().trim().length() == 0)) {
					entities[0].setInvalidAttributes(new String[]{USER_DATA_1_CN});
					throw new InvalidUsageException(createMessage(779,
							new String[]{USER_DATA_1_CN}, ErrorCode.errorCN, entities));
				}			
				if ((getSearchInfo().getUserData2() == null || getSearchInfo().getUserData2().trim().length() == 0)) {
					entities[0].setInvalidAttributes(new String[]{USER_DATA_2_CN});
					throw new InvalidUsageException(createMessage(779,
							new String[]{USER_DATA_2_CN}, ErrorCode.errorCN, entities));
				}			
				if ((getSearchInfo().getUserData3() == null || getSearchInfo().getUserData3().trim().length() == 0)) {
					entities[0].setInvalidAttributes(new String[]{USER_DATA_3_1_CN,USER_DATA_3_2_CN});
					throw new InvalidUsageException(createMessage(779,
							new String[]{USER_DATA_3_1_CN,USER_DATA_3_2_CN}, ErrorCode.errorCN, entities));
				}							
			}		
	        String[] users3ArrStr = splitAUIDandHHID(getSearchInfo().getUserData3());

	        if (users3ArrStr[1] == null ) {
		         entities[0].setInvalidAttributes(new String[]{USER_DATA_3_1_CN});
		         throw new InvalidUsageException(createMessage(779,
				         new String[]{USER_DATA_3_1_CN}, ErrorCode.errorCN, entities));			
			   }			
	        if (users3ArrStr[0] == null ) {
		         entities[0].setInvalidAttributes(new String[]{USER_DATA_3_2_CN});
		         throw new InvalidUsageException(createMessage(779,
				         new String[]{USER_DATA_3_2_CN}, ErrorCode.errorCN, entities));			
				}			            
		}
		else {
        	// User data 1 and 2 are stored as given, without trimming.
        	m_BoxControllerId = getSearchInfo().getUserData1();
        	m_ServiceAddressId = getSearchInfo().getUserData2();
        	// user data 3 holds "HHID:AUID"
        	String[] userData3ArrStr = splitAUIDandHHID(getSearchInfo().getUserData3());
        	
        	// Because split drops trailing empty parts, "H1:" yields a single element and leaves
        	// m_AuId null, while "H1:A2" gives HHID "H1" and AUID "A2".
        	if (userData3ArrStr.length > 1 && userData3ArrStr[1] != null &&  Utils.isNotEmpty(userData3ArrStr[1])) {
        		m_AuId =  userData3ArrStr[1];
        	} 	
        	if (userData3ArrStr.length > 0 && userData3ArrStr[0] != null &&  Utils.isNotEmpty(userData3ArrStr[0])) {
        		m_HhId =  userData3ArrStr[0];
        	}
		}
	}

	/**
	 * Needs m_BoxControllerId set by inputMapping. m_SchedulePpv is replaced with a new list on
	 * every call, so a second run does not add to the earlier results.
	 */
	@Override
	protected ErrorCode executeImpl() throws CihBaseException {
		SchedulePPV s = null;
		String channelLineUp = null;
		List <PPVChannelMapping> channels = null;
		Iterator it = null;
		PPVChannelMapping chm = null;
		List<String> chnL=new ArrayList<String>();
		List<SchedulePPV> availabPPV = new ArrayList<SchedulePPV> ();
		m_SchedulePpv = new ArrayList<SchedulePPV> ();
		// The channel lineup is still null here and is bound as the second query parameter, where
		// null matches every lineup of the box controller.
		channels=getChannelsBychannelLineUpAndBC(m_BoxControllerId,channelLineUp);
		// The virtual channel numbers are gathered first so each schedule can be checked against
		// them with contains.
		it = channels.iterator();
		while(it.hasNext())
		 {
			 chm = (PPVChannelMapping)it.next();
			 chnL.add(chm.getm_virtualChannelNumber());
		 }
		// Fills availabPPV with the controller's active schedules.
		SchedulePPV.findActivePPVScheduleBy_BoxControllerId(m_BoxControllerId,availabPPV);
		it = availabPPV.iterator();
		// keep only events on mapped channels and attach their physical channel number
		while(it.hasNext())
		{
			s = (SchedulePPV)it.next();			 
			// Schedules with a null virtual channel, or with one not mapped for this controller,
			// are dropped. When several mappings share a virtual channel number, for example in
			// different lineups, the first one the query returned supplies the physical channel.
			if((s.getm_virtualChannelNumber()!= null) && (chnL.contains(s.getm_virtualChannelNumber())))
			{
				Iterator it2 = channels.iterator();					
				while(it2.hasNext())
				{
				   chm = (PPVChannelMapping) it2.next();		 
				   if(s.getm_virtualChannelNumber().equals(chm.getm_virtualChannelNumber()))
				   {
						s.setm_physicalChannelNumber(chm.getm_physicalChannelNumber());
						break;
					}
				}
				m_SchedulePpv.add(s);
			}
										
		}
		// The time zone is looked up by the first two characters of the box controller ID; a shorter
		// ID gets no time zone. For example "AB1234" is looked up under "AB".
		boxControllerTimeZoneId = m_BoxControllerId.length() < 2 ? null : RogersInitializer.getInstance().getBoxControllerTimeZoneMap().get(m_BoxControllerId.substring(0,2));
		// Returns success even when no event matched or the channel query failed, because the
		// query reports failures only on the message stack.
		return ErrorCode.successCN;
	}

	
	/**
	 * Returns a non-null list whenever an Exception is raised. Every Exception is pushed onto the
	 * session message stack instead of being thrown, so a database failure reaches executeImpl as
	 * an empty or partial list.
	 */
	public List getChannelsBychannelLineUpAndBC(String boxController,String channelLineUpFilter){
		List <PPVChannelMapping> l = new ArrayList();		
		try
		{

	   		   Connection lconn = null;
	  		   PreparedStatement ppstmt = null;
	   	       ResultSet rs = null;
	   		   Date dt = null;
	   	       DateHolder date_Holder = new DateHolder(dt);
	   	       dt = date_Holder.value;
			PPVChannelMapping chm = null;
			try{
	            java.lang.StringBuilder strBuilder = new java.lang.StringBuilder();
	            int rsIdx = 0;
				// Takes its connection from the GEN_DS data store and closes it in the finally
				// blocks below.
				DataStore dataStore = DataStore.find("GEN_DS");
				JdbcConnector jdbcConnector = (JdbcConnector) (Object) dataStore.getConnector();
	       		Connection conn = jdbcConnector.getConnection();				
	       		lconn = conn;
	       		
 			    strBuilder.append("SELECT  I.BOX_CONTROLLER_ID, I.CHANNEL_LINEUP, I.VIRTUAL_CHANNEL_NUMBER, I.PHYSICAL_CHANNEL_NUMBER ");
	            // Rows whose CHANNEL_LINEUP is NULL never match, even with a null filter, because
	            // NULL = NULL is not true in SQL.
	            strBuilder.append("FROM X_TBCHANNEL_MAPPING I WHERE I.BOX_CONTROLLER_ID = ? AND I.CHANNEL_LINEUP = NVL(?, I.CHANNEL_LINEUP)");
	       		
				try {					
					ppstmt = conn.prepareStatement(strBuilder.toString());
		            ppstmt.setString(++rsIdx,boxController);
		            ppstmt.setString(++rsIdx, channelLineUpFilter);								

					rs = ppstmt.executeQuery();						

	                if(null != rs)
	                {
	                    while(rs.next())
	                    {	
	                    	// Each row reuses the PPVChannelMapping registered under the key built
	                    	// from box controller, lineup and virtual channel, creating it only
	                    	// when absent, and then overwrites its four fields with the row's
	                    	// values.
	                    	String rowKey = PPVFilters.threeKeysToObjName(rs.getString(1),rs.getString(2),rs.getString(3));
	                    	chm = PPVChannelMapping.find(rowKey);
	                    	if(chm == null){
	                    		chm = PPVChannelMapping.create(rowKey);	                        		
	                    	}	
	                    	chm.setm_boxControllerId(rs.getString(1));
	                    	chm.setm_channelLineUp(rs.getString(2));
	                    	chm.setm_virtualChannelNumber(rs.getString(3));
	                    	chm.setm_physicalChannelNumber(rs.getString(4));
	                    	l.add(chm);
	                    }
					}
				}
				catch(SQLException e) {
					// A failed query pushes message 140 and rolls the connection back. The list
					// then holds only the rows read before the failure.
					IlMessage msg = new IlMessage(140,e, true);
					IlSession.getSession().getMESSAGE_STACKVal().push(msg);
					conn.rollback();
				}	
				finally{
					try{
						if(null != rs){
							rs.close();
						}
					}
					catch(SQLException e){
						IlMessage msg = new IlMessage(3009, e, true);
						IlSession.getSession().getMessageStack().push(msg);
					}
					try{
                        if (null != ppstmt) {
                        	ppstmt.close();
                        }
                    }
                    catch (SQLException e) {											
                        IlMessage msg = new IlMessage(3009, e, true);	
                        IlSession.getSession().getMessageStack().push(msg);	                        
                    }
					
                    // The connection goes to cleanupConnection before close, and only while it is
                    // still open.
                    if(!conn.isClosed()) {
                    	AppServerInfoFactory.get().cleanupConnection(conn);
                        conn.close();
                    }	             						
				}
				
	               return l;
		    }
		    catch(Exception e)
		    {
		    	IlMessage msg = new IlMessage(3009, e, true);
		    	IlSession.getSession().getMessageStack().push(msg);			    	
		    }
		    finally{
		    	// This outer cleanup also covers failures before the inner try, such as the data
		    	// store lookup. The isClosed check skips a connection that is already closed.
		    	try{
					if(null != rs){
						rs.close();
					}
				}
				catch(SQLException e){
	            	IlMessage msg = new IlMessage(3009, e, true);
	                IlSession.getSession().getMessageStack().push(msg);
				}
				try{
                    if (null != ppstmt) {
                    	ppstmt.close();
                    }
                }
                catch (SQLException e) {				            	
                    IlMessage msg = new IlMessage(3009, e, true);	
                    IlSession.getSession().getMessageStack().push(msg);                        
                }
		    	
				try{
	                if((lconn != null) && (!lconn.isClosed())) {
				    	AppServerInfoFactory.get().cleanupConnection(lconn);
				    	lconn.close();
			        }	                	
				}
				catch (SQLException e) {
					IlMessage msg = new IlMessage(3009, e, true);
					IlSession.getSession().getMessageStack().push(msg);
				}
		    }
		    return l;
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);	
            IlSession.getSession().getMessageStack().push(msg);
		}
		return l;
	}		
	
	/**
	 * Pagination and time zone are set on the output only when at least one event matched.
	 */
	@Override
	protected Object outputMapping() throws CihBaseException {
		SchedulePPV schedulePPV = null;
		List<PpvEventInfo> ppvEventInfoList = null;		
		RetrievePpvEventInfoOutput serviceOutput = new RetrievePpvEventInfoOutput();
		// With no matching events the new output is stored and returned without any events.
		setRetrievePpvEventInfoOutput(serviceOutput);
		if(m_SchedulePpv != null  && !m_SchedulePpv.isEmpty()){					
			ppvEventInfoList = new ArrayList<PpvEventInfo>();			
			Iterator it = m_SchedulePpv.iterator();
			while(it.hasNext())
			{				
				schedulePPV = (SchedulePPV)it.next();
				ppvEventInfoList.add(getPpvInformation(schedulePPV));
			}
			// Filtering and sorting change the list in place before it is copied, so the array and
			// the pagination both reflect the final list.
			doFilterAndSort(ppvEventInfoList, PpvEventInfo.class);			
			PpvEventInfo[] ppvEventInfoArray = new PpvEventInfo[ppvEventInfoList.size()];
			serviceOutput.setPpvEventInfoListX1(ppvEventInfoList.toArray(ppvEventInfoArray));			
			// Pagination info is filled from the final list and then attached to the output.
			SearchUtility.populateCihPaginationFromResults(ppvEventInfoList, getPaginationInfo());
			serviceOutput.setPaginationInfoX1(getPaginationInfo());
			serviceOutput.setTimeZoneIDX9(boxControllerTimeZoneId);
		} 		
			return getRetrievePpvEventInfoOutput();
	}
	
	/**
	 * Returns null for a null schedule. Null text fields become empty strings and a null start or
	 * end date becomes the current time. The price is copied as it is.
	 */
	protected PpvEventInfo getPpvInformation(SchedulePPV schedulePPV) 
	{
		PpvEventInfo ppvEvantInfo = null;
		if(schedulePPV!= null)
		{
			ppvEvantInfo = new PpvEventInfo();
			
			// Event code
			if(schedulePPV.getm_eventCode()!= null)
			{
				ppvEvantInfo.setEventCodeX1(schedulePPV.getm_eventCode());
			}
			else
			{
				ppvEvantInfo.setEventCodeX1("");
			}
			
			// Channel number
			if(schedulePPV.getm_physicalChannelNumber()!= null)
			{
				ppvEvantInfo.setChannelNumberX1(schedulePPV.getm_physicalChannelNumber());
			}
			else
			{
				ppvEvantInfo.setChannelNumberX1("");
			}
			
			// Event start date
			if(schedulePPV.getm_eventStartDateTime()!= null)
			{
				ppvEvantInfo.setEventStartDateX1(schedulePPV.getm_eventStartDateTime());
				
			}
			else
			{
				ppvEvantInfo.setEventStartDateX1(new Date());
			}
			
			// Event end date
			if(schedulePPV.getm_eventEndDateTime()!= null)
			{
				ppvEvantInfo.setEventEndDateX1(schedulePPV.getm_eventEndDateTime());
			}
			else
			{
				ppvEvantInfo.setEventEndDateX1(new Date());
			}
			
			// Event name
			if(schedulePPV.getm_eventDescription()!= null)
			{
				ppvEvantInfo.setEventNameX1(schedulePPV.getm_eventDescription());
			}
			else
			{
				ppvEvantInfo.setEventNameX1("");
			}
			
			// Event price
			ppvEvantInfo.setPricingX1(schedulePPV.getm_eventPrice());
			
			// Event rating
			if(schedulePPV.getm_eventRating()!= null)
			{
				ppvEvantInfo.setRatingX1(schedulePPV.getm_eventRating());
			}
			else
			{
				ppvEvantInfo.setRatingX1("");
			}
			
			// Event category
			if(schedulePPV.getm_eventCategory()!= null)
			{
				// The category fills both the view-by and the category field.
				ppvEvantInfo.setViewByX1(schedulePPV.getm_eventCategory());
				ppvEvantInfo.setCategoryX1(schedulePPV.getm_eventCategory());
			}
			else
			{
				ppvEvantInfo.setViewByX1("");
				ppvEvantInfo.setCategoryX1("");
			}
		}
		return ppvEvantInfo;
	}

	/**
	 * Creates message with ID  "msgID", message text should be constructed from parameters 
	 * "textParams" and error code of the message should be "errCode". The entities array
	 * is mapped to the "invalidEntities" parameter of the message 
	 * @param msgID - ID of the created message
	 * @param textParams - parameters of the message - message text will be created according to it
	 * @param errCode - error code of the message (success|warning|error...)
	 * @param entities - array of message invalid entities, may be null 
	 * @return outgoing CIH localization message
	 */
	protected Message createMessage(int msgID, Object[] textParams,
			ErrorCode errCode, InvalidEntity[] entities) {

		// Pushing the IlMessage onto the session stack is a side effect of building the message,
		// and its text becomes the returned message's text.
		final IlMessage msg = new IlMessage(msgID, textParams, true);		
		Message pushMessage = new Message();		
		(IlSession.getSession().getMESSAGE_STACKVal()).push(msg);
		pushMessage.setMessageID(String.valueOf(msgID));
		pushMessage.setMessageText(msg.getMsgText());
		// The severity is built from the error code's numeric value as a string and from the
		// code's string form.
		pushMessage.setMessageSeverity(new MessageSeverityRVT(errCode.getValue() + "", errCode.toString()));
		pushMessage.setInvalidEntities(entities);
		return pushMessage;
	}
	
	/**
	 * Perform in memory filter and sort.
	 * @param objectList List of object after filter and sort will be performed
	 * @param objectClass class of object to filter and sort
	 * @throws CihBaseException
	 */
	protected void doFilterAndSort(List objectList, Class objectClass)
				throws CihBaseException {
		// Without selection criteria the list is left as it is. Missing or empty sort criteria are
		// replaced on the client's SelectionCriteria itself before the filter is built, so the
		// change stays on that object.
		OpenFilterBase filter = null;
		if (getSelectionCriteria() != null) {	   
			/** see if client sent any sort criteria, if not sort by execution date by default 
			 */			
			if ((getSelectionCriteria().getSortCriteria() == null) ||
				(getSelectionCriteria().getSortCriteria().length == 0)) {
				setDefaultSort();
			}
			/** All filters  */
			try {					
				// The filter combines a new empty SearchInfo with the client's filter, sort and
				// pagination. A DataManagerException is rethrown unchecked as CihRunTimeException.
				filter = SearchUtility.getFilter(new SearchInfo(),
					getSelectionCriteria().getFilterCriteria(),
					getSelectionCriteria().getSortCriteria(),
					this.getPaginationInfo(),					
					objectClass);
			} catch (DataManagerException e) {
				throw new CihRunTimeException(e);
			}
			// Filtering runs only when the filter has attribute values, and sorting only when it
			// has sort values, both in place on objectList.
			if (filter != null) {
				if ((filter.getAttributesValuesList() != null) &&
                    (filter.getAttributesValuesList().size() > 0)) {
					SearchUtility.filterAllFields(objectList, filter);
				}
				/**
				 * perform sort
				 */			
				if ((filter.getSortValuesList() != null) &&
                    (filter.getSortValuesList().size() > 0)) {
					SearchUtility.sortNonDBFields(objectList, filter);
				}
			}
		}
	}

    /**
     * Sets the default sort (ascending by execution date) on the selection criteria.
     */
    protected void setDefaultSort() {

    	// Callers must ensure the selection criteria are non-null. The single ascending entry
    	// replaces any existing sort array.
    	CihSortInfo[] tmpCihSortInfo = new CihSortInfo[1];
		tmpCihSortInfo[0] = new CihSortInfo();		
		tmpCihSortInfo[0].setEntityName(EXECUTION_DATE_CN);
	    tmpCihSortInfo[0].setLogicalName(EXECUTION_DATE_CN);
		tmpCihSortInfo[0].setSortAscOrder(true);
        
        getSelectionCriteria().setSortCriteria(tmpCihSortInfo);
    }
    
    /**
     * Splits on every colon and drops trailing empty strings: "H1:A2" gives ["H1","A2"], ":A2"
     * gives ["","A2"] and "H1" gives ["H1"]. Callers read index 0 as HHID and index 1 as AUID.
     */
    private String[] splitAUIDandHHID(String input )
    {
        return input.split(":");

    }
}
