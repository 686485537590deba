/*
 * Static helpers that convert between referral-task service objects and OMS check-list tasks, and
 * search for referenced assigned products. Task IDs travel as OMS master ids wrapped in
 * ReferralTaskIDPHD. Statuses travel as codes from TaskEntryStatusTP, with labels decoded in the
 * session locale. Reject reasons arrive as parallel id and text lists and are zipped into objects.
 * Incoming referral tasks are matched to check-list tasks by id and copied onto them, and the
 * search runs a stateful service whose failures go onto the session message stack.
 */
package mellano.oms.phd.cih.mapping;

import mellano.epi.datamanager.DataStoreException;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.ListSet;
import mellano.ofc.foundation.AppInitializer;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.mapping.CihOrderingActivitiesFilter;
import mellano.oms.cih.services.ics.CihICSHandler;
import mellano.oms.cih.services.orderingactivities.SearchReferencedAssignedProductService;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.TaskEntryStatusTP;
import mellano.oms.osact.foundation.DispAssociatedComponent;
import mellano.oms.osact.general.Task;
import mellano.oms.phd.osact.general.TaskCheckListReferralPHD;

import com.mellano.cih.common.core.CihFilterInfo;
import com.mellano.cih.common.core.CihStringOperator;
import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.common.core.PaginationInfo;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.lib.SearchInfo;
import com.mellano.cih.services.oms.lib.SelectionCriteria;
import com.mellano.cih.services.oms.rvt.domain.ReferralTaskStatusRVT;
import com.mellano.cih.services.orderingactivities.lib.ReferralTaskIDPHD;
import com.mellano.cih.services.orderingactivities.lib.ReferralTaskPHD;
import com.mellano.cih.services.orderingactivities.lib.ReferralTaskRejectReasonPHD;

import java.util.ArrayList;
import java.util.List;

public class CihOrderingActivitiesFilterPHD extends CihOrderingActivitiesFilter 
{
	public static ReferralTaskIDPHD referralTask2referralTaskID(String parTaskID) 
	{
		// Null and empty strings both mean no task, so callers get null rather than an ID wrapping
		// an empty master id.
		if (parTaskID != null && !parTaskID.equals("")) 
		{
			ReferralTaskIDPHD taskID = new ReferralTaskIDPHD();
			EntityIDBaseAssist.setOMSMasterId(taskID, parTaskID);
			return taskID;
		} else {
			return null;
		}
	}

	public static ReferralTaskStatusRVT itemStatus2RVT(String taskStat) 
	{
		ReferralTaskStatusRVT status = null;
		if (taskStat != null && !taskStat.equals("")) 
		{

			// A non-empty code is looked up in the domain and its label decoded in the session
			// locale, so the RVT carries both the code and a localized label.
			TaskEntryStatusTP.TaskEntryStatus taskEntryStat = (TaskEntryStatusTP.TaskEntryStatus)(Object)TaskEntryStatusTP.def.findByCode(taskStat);
			String sDecode = taskEntryStat.getDecode(IlSession.getSession().getLocale());
			status = new ReferralTaskStatusRVT(taskStat, sDecode);
		} else {
			// Null or empty input falls back to the domain's default status, and both the code and
			// the label then come from that default, not from the input.
			TaskEntryStatusTP.TaskEntryStatus taskEntryStat = (TaskEntryStatusTP.TaskEntryStatus)TaskEntryStatusTP.def.getDefaultValue();
			String sDecode = taskEntryStat.getDecode(IlSession.getSession().getLocale());
			status = new ReferralTaskStatusRVT(taskEntryStat.getCode(), sDecode);
		}
		return status;
	}

	public static ReferralTaskRejectReasonPHD[] reasonIDandTextArr2ObjArr( List parm_rejectReasonIdList, List parm_rejectReasonTextList )
	{
		// The lists are paired by index, so a length mismatch gives null instead of a partial
		// array. For example, ids ["1","2"] with texts ["a","b"] give two reasons, (1,a) and
		// (2,b), and two empty lists give an empty array.
		if( parm_rejectReasonIdList.size() != parm_rejectReasonTextList.size() )
			return null;
		
		List<ReferralTaskRejectReasonPHD> reasonList = new ArrayList<ReferralTaskRejectReasonPHD>();
		for( int i = 0; i < parm_rejectReasonIdList.size(); i++ )
		{
			String id = (String)parm_rejectReasonIdList.get( i );
			String text = (String)parm_rejectReasonTextList.get( i );
			ReferralTaskRejectReasonPHD reason = new ReferralTaskRejectReasonPHD();
			reason.setReasonIDX1( id );
			reason.setReasonTextX1( text );
			reasonList.add( reason );
		}
		ReferralTaskRejectReasonPHD[] reasonArray = new ReferralTaskRejectReasonPHD[reasonList.size()];
		reasonList.toArray( reasonArray );
		return reasonArray;
	}

	public static String taskStatusRVT2ItemStatus( ReferralTaskStatusRVT taskStat )
	{
		// Gives back only the code that itemStatus2RVT stored, without the localized label.
		return taskStat.getValueAsString();
	}
	
	
	/**
	 * Maps the service referral tasks onto the matching tasks of the check list.
	 */
	public static void ReferralTaskPHDs2ActivityTasks(ReferralTaskPHD[] parTaskX1, TaskCheckListReferralPHD objTaskCheckListReferralPHD) {
		// Each check-list task is compared against every referral task, and tasks with no matching
		// referral task are left unchanged.
		ListSet taskList = objTaskCheckListReferralPHD.getTasks();
		for (int i=0; i<taskList.size(); i++)
		{
			Task task = (Task)taskList.get(i);
			
			for (int j=0; j<parTaskX1.length; j++)
			{
				ReferralTaskPHD taskPHD = parTaskX1[j];
				ReferralTaskIDPHD taskID = taskPHD.getTaskIDX1();
				String taskIdStr = EntityIDBaseAssist.getOMSMasterId(taskID);
				
				// Matching uses the OMS master id inside the referral task ID, and the break below
				// means only the first referral task with a given id is applied.
				if (!task.getId().equals(taskIdStr))
					continue;
				
				// The generic mapping runs first, and the status code and three reject fields are
				// then set explicitly from the task details, so those fields take the referral
				// task's values whatever the mapping wrote.
				DataMapper.map(IlSession.getSession(), taskPHD, task);
				task.setm_taskStatus(taskPHD.getTaskDetailsX1().getStatusX1().getValueAsString());
				task.setm_rejectReasonId(taskPHD.getTaskDetailsX1().getSelectedRejectReasonX1().getReasonIDX1());
				task.setm_rejectComment(taskPHD.getTaskDetailsX1().getRejectCommentX1());
				task.setm_rejectReasonIndex(taskPHD.getTaskDetailsX1().getRejectReasonIndexX1());
				
				break;
			}
		
		}
	}
	
	public static void searchItems(DispAssociatedComponent disp, ApItem apItem) 
	throws DataStoreException 
	{	
		SelectionCriteria selCriteria = new SelectionCriteria();
		// The four equality filters cover the parent component's assigned product id, the item's
		// customer id as subscription group, and the catalog relation's id and version.
		CihFilterInfo[] cihFilerInfo = new CihFilterInfo[4];
		cihFilerInfo[0] = new CihFilterInfo();
		cihFilerInfo[0].setFilterField("AssignedProductID");
		cihFilerInfo[0].setFilterOpCode(CihStringOperator.EQUAL.getOpCode());
		cihFilerInfo[0].setFilterValueList(new String[]{disp.getPARENT_COMPONENTVal().getAPId()});
		
		cihFilerInfo[1] = new CihFilterInfo();
		cihFilerInfo[1].setFilterField("SubscriptionGroupID");
		cihFilerInfo[1].setFilterOpCode(CihStringOperator.EQUAL.getOpCode());
		cihFilerInfo[1].setFilterValueList(new String[]{apItem.getCustomerIdVal()});
		
		cihFilerInfo[2] = new CihFilterInfo();
		cihFilerInfo[2].setFilterField("CatalogReferenceRelationID");
		cihFilerInfo[2].setFilterOpCode(CihStringOperator.EQUAL.getOpCode());
		cihFilerInfo[2].setFilterValueList(new String[]{disp.getCATALOG_RELATIONVal().getRelationIdVal()});
	
		cihFilerInfo[3] = new CihFilterInfo();
		cihFilerInfo[3].setFilterField("CatalogReferenceRelationVersion");
		cihFilerInfo[3].setFilterOpCode(CihStringOperator.EQUAL.getOpCode());
		// The version is turned into a string by concatenation because filter values are passed as
		// string arrays.
		cihFilerInfo[3].setFilterValueList(new String[]{disp.getCATALOG_RELATIONVal().getVersionIdVal() + ""});
		
		selCriteria.setFilterCriteria(cihFilerInfo);
		SearchReferencedAssignedProductService  searchRefAPService = (SearchReferencedAssignedProductService)Factory.CreateAnon(SearchReferencedAssignedProductService.class);
		searchRefAPService.setSelectionCriteria(selCriteria);		
		searchRefAPService.setSearchInfo(new SearchInfo());
		
		
		PaginationInfo paginationInfo = new PaginationInfo();
		// The result list is capped by the application-wide search record limit.
		paginationInfo.setMaxListSize(AppInitializer.getSearchUtilityMaxRecordsLimit());
		searchRefAPService.setPaginationInfo(paginationInfo);
		try {						
			CihICSHandler.executeStatefulService(searchRefAPService);
		}
		catch (CihBaseException e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);					
		}		
		
	}
}
