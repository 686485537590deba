/*
 * Supplies the base release-resources service with its unlock activity name, decoded from
 * ResourceActivityNameTP.UL in the current session's locale.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.oms.cih.services.orderingactivities.ReleaseResourcesService;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.infra.IlSession;

public class  ReleaseResourcesServiceImpl extends ReleaseResourcesService 
{
	protected String getActivityNameForUnlock()
	{
		return ResourceActivityNameTP.UL.getDecode(IlSession.getSession().getLocale ());
	}
}
