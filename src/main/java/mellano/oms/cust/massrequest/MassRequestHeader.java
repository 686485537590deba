/*
 * Persistent entity for the header of a mass request, keyed by order action ID and holding the
 * population type, action type, attribute list and required service date. create and find use the
 * data manager directly. getMassRequestHeaderByOAID wraps the IlQuery lookup and reports failures
 * as error codes.
 */
package mellano.oms.cust.massrequest;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.error.ReadOnlyAttributeException;
import mellano.epi.reflect.Persistent;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import java.sql.Timestamp;

public abstract class MassRequestHeader  implements Persistent {
	/**
	 * Primary key column name; it matches the String key passed to create and find.
	 */
	public static final String atch__MassRequestHeader__PrimaryKey = "ORDER_ACTION_ID"; 
	public abstract String getORDER_ACTION_ID();

	public abstract String getPOPULATION_TYPE();

	public abstract String getREQUEST_ACTION_TYPE();

	public abstract String getREQUEST_ATTR_LIST();

	/**
	 * A java.sql.Timestamp, so it carries time of day as well as the date.
	 */
	public abstract Timestamp getSERVICE_REQUIRED_DATE();

	public static MassRequestHeader create(String  pk) throws DataManagerException {
	    DataManager dm = DataManagerFactory.get();
	    return (MassRequestHeader)dm.create(MassRequestHeader.class, pk);
	}
	    
	public static MassRequestHeader find(String  pk) {
	    DataManager dm = DataManagerFactory.get();
	    return (MassRequestHeader)dm.findByPrimaryKey(MassRequestHeader.class, pk);
	}
	
	/**
	 * Declared to throw ReadOnlyAttributeException because it sets the primary key.
	 */
	public abstract void setORDER_ACTION_ID(String orderActionId)
			throws ReadOnlyAttributeException;


	public abstract void setPOPULATION_TYPE(String populationType);


	public abstract void setREQUEST_ACTION_TYPE(String requestActionType);

	public abstract void setREQUEST_ATTR_LIST(String requestAttrList);
	
	public abstract void setSERVICE_REQUIRED_DATE(Timestamp serviceRequiredDate);
	
	/**
	 * Copies oTable's current value into a fresh holder, looks the header up by key, and writes
	 * the result back. The lookup status is passed through as-is; an exception pushes message 3009
	 * and yields errorCN.
	 */
	public static ErrorCode getMassRequestHeaderByOAID(String OAId, AnyObjectHolder oTable){
		try{
			AnyObjectHolder oTable_valueH = new AnyObjectHolder(oTable.value);
			ErrorCode status = IlQuery.getEntityByKey( MassRequestHeader.class, Utils.strCast(OAId), oTable_valueH);
			oTable.value = (MassRequestHeader)oTable_valueH.value;
			return status;
		}catch(Exception e){
			IlMessage msg= new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}
}
