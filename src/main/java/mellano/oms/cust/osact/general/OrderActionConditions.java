/*
 * Persistent entity recording the commercial conditions of one order action: advance recurring
 * charges, an initial installment, installment count and amount, a deposit and a validity flag.
 * Every value is kept as a string behind abstract accessors, and entities are found or created by
 * primary key through the data manager. New entities start with the order action id and the five
 * charge fields set to null.
 */
package mellano.oms.cust.osact.general;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.OnCreate;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

public abstract class OrderActionConditions extends IlEntity implements Persistent, OnCreate {

	public static final String atch$OrderActionConditions$PrimaryKey = "ObjName";

	public abstract String getm_orderActionId();
	public abstract void setm_orderActionId(String oaId);
	
	public abstract String getm_numRCInAdvance();
	public abstract void setm_numRCInAdvance(String rcInAdvance);
	
	public abstract String getm_installmentZero();
	public abstract void setm_installmentZero(String installmentZero);
	
	public abstract String getm_numOfInstallments();
	public abstract void setm_numOfInstallments(String numOfInstallments);
	
	public abstract String getm_installmentAmount();
	public abstract void setm_installmentAmount(String installmentAmount);
	
	public abstract String getm_deposit();
	public abstract void setm_deposit(String deposit);
	
	public abstract String getm_isValid();
	public abstract void setm_isValid(String isValid);
	
	public static OrderActionConditions find(String pk){
		try{
			// On DataManagerException, message 3009 is pushed on the session stack and null is
			// returned, so callers must check for null.
			return (OrderActionConditions) DataManagerFactory.get().queryByPrimaryKey(OrderActionConditions.class, pk);
		}catch (DataManagerException e)	{
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}
	
	public static IlEntity create(String pk) throws DataManagerException{
		return (IlEntity) DataManagerFactory.get().create(OrderActionConditions.class, pk);
	}
	
	@Override
	public void onCreate() {
		// The base initialisation runs first, then the id and the five charge fields are cleared.
		super.onCreate();	
		setm_orderActionId(null);
		setm_numRCInAdvance(null);
		setm_numOfInstallments(null);
		setm_installmentZero(null);
		setm_installmentAmount(null);
		setm_deposit(null);
	}
}
