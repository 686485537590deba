/*
 * Search grid for completed or cancelled team assignments that supplies its query name, parameters
 * and row mapping to the base grid service. The query is bound to the team, the current date and a
 * configured duration. init runs the base set-up and then renames language filter fields through
 * OrderPoolFilterHelper.
 */
package mellano.oms.cust.cih.services.orderpool.searchgrids;

import mellano.epi.mapping.DataMapper;
import mellano.oms.apqs.QsEntity;
import mellano.oms.cih.services.orderpool.OrderPoolUtils;
import mellano.oms.cih.services.orderpool.searchgrids.CompletedOrCancelledAssignmentsService;
import mellano.oms.cust.cih.services.orderpool.OrderPoolConstantsPHDImpl;
import mellano.oms.cust.oqs.TeamOrderPoolImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;
import mellano.oms.oqs.OrderPool;

import com.mellano.cih.services.orderpool.lib.TeamAssignment;

public class CompletedOrCancelledAssignmentsServiceImpl extends	CompletedOrCancelledAssignmentsService
{
	
	/**
	 * Entities of any other type yield an empty TeamAssignment rather than null or an error.
	 */
	@Override
	protected TeamAssignment queryResultMapping(QsEntity i_QsEntity) 
	{
		TeamAssignment teamAssignment = new TeamAssignment();
		if(i_QsEntity instanceof TeamOrderPoolImpl)
		{
		TeamOrderPoolImpl teamOrderPoolImpl = (TeamOrderPoolImpl) i_QsEntity;
		DataMapper.map(IlSession.getSession(), teamOrderPoolImpl, teamAssignment);			
		}
		return teamAssignment;
  }
	
  @Override
  protected void addParametersToQuery(IlQuery query) 
	{
		String userTeam = getUserTeam();
		// The current date, in the text form produced by DateTime.toOracleTime.
		String sysdate = DateTime.toOracleTime(DateTime.getDate());
		// Duration is read from OrderPool settings and passed as text, like the other parameters.
		String duration = String.valueOf(OrderPool.getcompletedCancelledDuration());
		// Order must match the query's placeholders: team, date, then duration.
		OrderPoolUtils.addStrParametersToQuery(query, new String[]{userTeam,sysdate,duration});		
	}

  @Override
  protected void initQueryName() 
	{
		setQueryName(OrderPoolConstantsPHDImpl.COMPLETED_OR_CANCELLED_ALL_QUERY_IMPL);
		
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
