/*
 * Search grid for assignments in exception for the user's team. Rows of TeamExceptionPoolImpl are
 * copied into TeamAssignment. Each row is then flagged as checked out, automatic and eligible for
 * manual completion using the base class checks. The query receives the team twice, followed by
 * the session's sales channel. init renames language filter fields after the base set-up.
 */
package mellano.oms.cust.cih.services.orderpool.searchgrids;

import mellano.epi.mapping.DataMapper;
import mellano.oms.apqs.QsEntity;
import mellano.oms.cih.services.orderpool.OrderPoolUtils;
import mellano.oms.cih.services.orderpool.searchgrids.ExceptionService;
import mellano.oms.cust.cih.services.orderpool.OrderPoolConstantsPHDImpl;
import mellano.oms.cust.oqs.TeamExceptionPoolImpl;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;

import com.mellano.cih.services.orderpool.lib.TeamAssignment;

public class ExceptionServiceImpl extends ExceptionService
{
	@Override
	protected TeamAssignment queryResultMapping(QsEntity i_QsEntity) 
	{
		TeamAssignment teamAssignment = new TeamAssignment();
		// Entities of other types give an empty TeamAssignment with no flags set.
		if(i_QsEntity instanceof TeamExceptionPoolImpl)
		{
		TeamExceptionPoolImpl teamExceptionPoolImpl = (TeamExceptionPoolImpl) i_QsEntity;
		DataMapper.map(IlSession.getSession(), teamExceptionPoolImpl, teamAssignment);
		// The flags are set after DataMapper.map, so they take precedence over anything the
		// mapping copied. Checked-out status comes from the performer, automatic from the activity
		// category, and manual completion from the assignment ID.
		teamAssignment.setCheckedOut(isAssignmentCheckedOut(teamExceptionPoolImpl
         	.getperformer()));
					teamAssignment.setAutomaticActivity(isAssignmentAutomatic(teamExceptionPoolImpl.getactivityCategory()));
					teamAssignment.setCompleteManually(isValidForManualCompletion(teamExceptionPoolImpl.getassignmentId())); // Complete Manually - Confirmation Check button
		}
		return teamAssignment;
	}
	
	protected void initQueryName() 
	{
		setQueryName(OrderPoolConstantsPHDImpl.EXCEPTION_QUERY_IMPL);
	}
	  
	protected void addParametersToQuery(IlQuery query) 
	{
		String userTeam = getUserTeam();
		String salesChannel = IlSession.getSession().getSalesChannel();
		// The team fills the first two positional parameters and the sales channel the third.
		OrderPoolUtils.addStrParametersToQuery(query, new String[]{userTeam,userTeam,salesChannel});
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
