/*
 * Search grid for overdue assignments of the user's team. Each TeamAssignmentPoolImpl row is
 * mapped into TeamAssignment. It is then flagged as checked out from its performer, automatic from
 * its activity category, and eligible for manual completion from its assignment ID. The team is
 * bound as both query parameters, and init renames language filter fields after the base set-up.
 */
package mellano.oms.cust.cih.services.orderpool.searchgrids;

import mellano.epi.mapping.DataMapper;
import mellano.oms.apqs.QsEntity;
import mellano.oms.cih.services.orderpool.OrderPoolUtils;
import mellano.oms.cih.services.orderpool.searchgrids.OverdueAssignmentsService;
import mellano.oms.cust.cih.services.orderpool.OrderPoolConstantsPHDImpl;
import mellano.oms.cust.oqs.TeamAssignmentPoolImpl;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;

import com.mellano.cih.services.orderpool.lib.TeamAssignment;

public class OverdueAssignmentsServiceImpl extends OverdueAssignmentsService
{
	@Override
 protected TeamAssignment queryResultMapping(QsEntity i_QsEntity) 
	{
		TeamAssignment teamAssignment = new TeamAssignment();
		// Other entity types give an empty TeamAssignment with no flags.
		if(i_QsEntity instanceof TeamAssignmentPoolImpl)
		{
		TeamAssignmentPoolImpl teamAssignmentPoolImpl = (TeamAssignmentPoolImpl) i_QsEntity;
		DataMapper.map(IlSession.getSession(), teamAssignmentPoolImpl, teamAssignment);
		// The flags are set after the mapping, so they replace any value the mapping copied.
		teamAssignment
     .setCheckedOut(isAssignmentCheckedOut(teamAssignmentPoolImpl
           .getperformer()));
					teamAssignment.setAutomaticActivity(isAssignmentAutomatic(teamAssignmentPoolImpl.getactivityCategory()));
					teamAssignment.setCompleteManually(isValidForManualCompletion(teamAssignmentPoolImpl.getassignmentId())); // Complete Manually - Confirmation Check button
		}
		return teamAssignment;
	}
	
	protected void initQueryName() 
	{
	  setQueryName(OrderPoolConstantsPHDImpl.OVERDUE_QUERY_IMPL);	
	}
	
	protected void addParametersToQuery(IlQuery query) 
	{
		String userTeam = getUserTeam();
		// The team fills both positional parameters; dropping one would misalign the binding.
		OrderPoolUtils.addStrParametersToQuery(query, new String[]{userTeam,userTeam});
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
