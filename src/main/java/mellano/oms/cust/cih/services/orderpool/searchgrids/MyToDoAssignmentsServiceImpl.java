/*
 * Search grid for the current user's own to-do assignments. Each TeamAssignmentPoolImpl row is
 * mapped into TeamAssignment and flagged as automatic and as eligible for manual completion.
 * Unlike the team grids, it never sets the checked-out flag. The query is bound to the user ID
 * alone, and init renames language filter fields after the base set-up.
 */
package mellano.oms.cust.cih.services.orderpool.searchgrids;

import mellano.epi.mapping.DataMapper;
import mellano.oms.apqs.QsEntity;
import mellano.oms.cih.services.orderpool.OrderPoolUtils;
import mellano.oms.cih.services.orderpool.searchgrids.MyToDoAssignmentsService;
import mellano.oms.cust.cih.services.orderpool.OrderPoolConstantsPHDImpl;
import mellano.oms.cust.oqs.TeamAssignmentPoolImpl;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;

import com.mellano.cih.services.orderpool.lib.TeamAssignment;

public class MyToDoAssignmentsServiceImpl extends MyToDoAssignmentsService
{
	@Override
	protected TeamAssignment queryResultMapping(QsEntity i_QsEntity) 
	{
		TeamAssignment teamAssignment = new TeamAssignment();
		// Other entity types give an empty TeamAssignment.
		if(i_QsEntity instanceof TeamAssignmentPoolImpl)
		{
		TeamAssignmentPoolImpl teamAssignmentPoolImpl = (TeamAssignmentPoolImpl) i_QsEntity;
		DataMapper.map(IlSession.getSession(), teamAssignmentPoolImpl, teamAssignment);
		teamAssignment.setAutomaticActivity(isAssignmentAutomatic(teamAssignmentPoolImpl.getactivityCategory()));
		// The manual-completion check runs once per returned row, keyed by assignment ID.
		teamAssignment.setCompleteManually(isValidForManualCompletion(teamAssignmentPoolImpl.getassignmentId())); // Complete Manually - Confirmation Check button
		}
		return teamAssignment;
	}
  
  protected void initQueryName()
  {
		setQueryName(OrderPoolConstantsPHDImpl.MY_TO_DO_QUERY_IMPL);
	}
  
	protected void addParametersToQuery(IlQuery query) 
	{
		String userID = getUserID();  		
		// A single positional parameter, the user ID, instead of the team that the other grids
		// bind.
		OrderPoolUtils.addStrParametersToQuery(query, new String[]{userID});		
	}
	
  @Override
  protected void init()
  {
  	super.init();
  	
  	//The agent should see based on selected language only the assignments that has a used language from the agent Language. 
  	OrderPoolFilterHelper orderPoolFilterHelper = OrderPoolFilterHelper.getInstance();
    orderPoolFilterHelper.replaceFilterCriteriaFields(selectionCriteria);
  }
}
