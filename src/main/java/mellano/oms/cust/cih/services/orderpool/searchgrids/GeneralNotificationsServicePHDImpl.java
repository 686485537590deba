/*
 * Search grid for general notifications across the team. It maps TeamAssignmentPoolImpl rows into
 * TeamAssignment with no extra checked-out, automatic or manual-completion flags. Query parameters
 * are left to the base class. init renames language filter fields after the base set-up.
 */
package mellano.oms.cust.cih.services.orderpool.searchgrids;

import mellano.epi.mapping.DataMapper;
import mellano.oms.apqs.QsEntity;
import mellano.oms.cust.cih.services.orderpool.OrderPoolConstantsPHDImpl;
import mellano.oms.cust.oqs.TeamAssignmentPoolImpl;
import mellano.oms.infra.IlSession;
import mellano.oms.phd.cih.services.orderpool.searchgrids.GeneralNotificationsServicePHD;

import com.mellano.cih.services.orderpool.lib.TeamAssignment;

public class GeneralNotificationsServicePHDImpl extends
GeneralNotificationsServicePHD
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
			}
		return teamAssignment;
	}
	
	@Override
	protected void initQueryName()
	{
		// Selects the team-wide notification query.
		setQueryName(OrderPoolConstantsPHDImpl.NOTIFICATION_ALL_QUERY_IMPL);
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
