/*
 * Abstract persistent entity holding team assignments, with static lookup and creation by primary
 * key through the data manager.
 */
package mellano.oms.cust.ocs;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.oms.infra.IlEntity;
import mellano.oms.ocs.ReassignOrderUnit;

import com.mellano.cih.services.orderpool.lib.TeamAssignment;

public abstract class ReassignOrderUnitImpl extends ReassignOrderUnit {

	public static final String atch$ReassignOrderUnitImpl$PrimaryKey = "ObjName";

	public static IlEntity find(String primaryKey) {

		// Returns the data manager's result cast to IlEntity.
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(ReassignOrderUnitImpl.class, primaryKey);
	}

	public static IlEntity create(String primaryKey) throws DataManagerException {

		// Failures during creation come back as DataManagerException rather than a null result.
		return (IlEntity) DataManagerFactory.get().create(ReassignOrderUnitImpl.class, primaryKey);
	}

	public abstract TeamAssignment[] getTeamAssignment();
	public abstract void setTeamAssignment(TeamAssignment[] teamAssignment);

}
