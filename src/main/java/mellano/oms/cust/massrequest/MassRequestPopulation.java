/*
 * Persistent entity for one population line of a mass request, keyed by a numeric population ID
 * and linked to its order action, customer, address and service. MassPropagation groups these rows
 * by customer ID and sends their population IDs to auto launch. The class also fetches single rows
 * by key and draws new population IDs from a database name service.
 */
package mellano.oms.cust.massrequest;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.error.ReadOnlyAttributeException;
import mellano.epi.reflect.Persistent;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.infra.DatabaseNameService;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;

public abstract class MassRequestPopulation  implements Persistent {
	/**
	 * Unlike the header and details, the key here is a Long population ID, not the order action
	 * ID.
	 */
	public static final String atch__MassRequestPopulation__PrimaryKey = "REQUEST_POPULATION_ID"; 
	public abstract String getADDRESS_ID();

	public abstract String getAPID();

	/**
	 * Grouping key in MassPropagation.divideToGroupsByCustomerID; rows with equal values end up in
	 * one auto-launch request.
	 */
	public abstract String getCUSTOMER_ID();

	public abstract Long getLINE_NO();

	public abstract String getORDER_ACTION_ID();

	public abstract String getREJECT_REASON();

	public abstract String getREQUEST_ATTR_LIST();

	/**
	 * Appended after the request ID, separated by semicolons, in the auto-launch operation input.
	 */
	public abstract Long getREQUEST_POPULATION_ID();

	public abstract String getREQUEST_STATUS();

	public abstract String getSERVICE_ID();

	
	public abstract void setADDRESS_ID(String addressId);

	public abstract void setAPID(String apid);

	public abstract void setCUSTOMER_ID(String customerId);


	public abstract void setLINE_NO(Long lineNo);


	public abstract void setORDER_ACTION_ID(String orderActionId);

	public abstract void setREJECT_REASON(String rejectReason);

	public abstract void setREQUEST_ATTR_LIST(String requestAttrList);

	public abstract void setSERVICE_ID(String serviceId);
	
	public static MassRequestPopulation create(Long  pk) throws DataManagerException {
	    DataManager dm = DataManagerFactory.get();
	    return (MassRequestPopulation)dm.create(MassRequestPopulation.class, pk);
	}
	    
	public static MassRequestPopulation find(Long  pk) {
	    DataManager dm = DataManagerFactory.get();
	    return (MassRequestPopulation)dm.findByPrimaryKey(MassRequestPopulation.class, pk);
	}
	
	/**
	 * Declares ReadOnlyAttributeException because it sets the primary key.
	 */
	public abstract void setREQUEST_POPULATION_ID(Long requestPopulationId)
		throws ReadOnlyAttributeException;


	public abstract void setREQUEST_STATUS(String requestStatus);

	/**
	 * The Long key goes to getEntityByKey unconverted, unlike the string keys of the header and
	 * details lookups. Exceptions push message 3009 and return errorCN.
	 */
	public static ErrorCode getMassRequestPopulationByRPId(Long RPId, AnyObjectHolder oTable){
		try{
			AnyObjectHolder oTable_valueH = new AnyObjectHolder(oTable.value);
			ErrorCode status = IlQuery.getEntityByKey( MassRequestPopulation.class, RPId, oTable_valueH);
			oTable.value = (MassRequestPopulation)oTable_valueH.value;
			return status;
		}catch(Exception e){
			IlMessage msg= new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}
	
    /**
     * Returns the next ID from the RequestPopulationIdService name service as a String, although
     * the entity key is a Long. The outcome is also written to oStatus. A missing service or a
     * null ID pushes message 3009 without an exception, sets errorCN and returns null. Callers
     * should check oStatus or the null return before use.
     */
    public static String getNewRPId(ErrorCodeHolder oStatus) {
    	try{
    		DatabaseNameService nameService = DatabaseNameService.find("RequestPopulationIdService");
    		if(nameService == null){
	    		IlMessage msg= new IlMessage(3009);
	    		IlSession.getSession().getMessageStack().push(msg);
	    		oStatus.value= ErrorCode.errorCN;
	    		return null;
    		}
    		else{
    			String newId = nameService.getNextId();
    			if(newId == null){
    	    		IlMessage msg= new IlMessage(3009);
    	    		IlSession.getSession().getMessageStack().push(msg);
    	    		oStatus.value= ErrorCode.errorCN;
    	    		return null;
    			}
    			else{
    				oStatus.value = ErrorCode.successCN;
    				return newId;
    			}
    		}
    	}catch(Exception e){
    		IlMessage msg= new IlMessage(3009, e, true);
    		IlSession.getSession().getMessageStack().push(msg);
    		oStatus.value= ErrorCode.errorCN;
    		return null;
    	}
	}
}
