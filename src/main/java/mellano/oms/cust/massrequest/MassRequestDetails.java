/*
 * Persistent entity for the detail row of a mass request, keyed by order action ID, whose
 * accessors are abstract and implemented by the data manager. create and find go straight to the
 * data manager with a string key. getMassRequestDetailsByOAID goes through IlQuery and reports
 * errors on the session message stack instead of throwing.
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

public abstract class MassRequestDetails  implements Persistent {
	/**
	 * Names the primary key column; the String key given to create and find is this order action
	 * ID.
	 */
	public static final String atch__MassRequestDetails__PrimaryKey = "ORDER_ACTION_ID"; 
	
	public abstract String getCATALOG_COMPONENT_ID();

	public abstract String getCATALOG_OFFER_ID();

	public abstract String getCATALOG_PRODUCT_ID();

	public abstract String getCOMPONENT_ACTION();

	public abstract String getCOMP_ATTRS();

	public abstract Long getOFFER_QUANTITY();

	public abstract String getORDER_ACTION_ID();

	public abstract String getPARENT_RELATION_ID();

	public abstract String getREASON_CODE();

	public abstract String getREASON_TEXT();

	public abstract String getREQUEST_ATTR_LIST();

	public abstract void setCATALOG_COMPONENT_ID(
			String catalogComponentId);

	public abstract void setCATALOG_OFFER_ID(String catalogOfferId);

	public abstract void setCATALOG_PRODUCT_ID(String catalogProductId);

	public abstract void setCOMPONENT_ACTION(String componentAction);

	public abstract void setCOMP_ATTRS(String compAttrs);

	public abstract void setOFFER_QUANTITY(Long offerQuantity);

	/**
	 * Creation failures surface as DataManagerException rather than an error code.
	 */
	public static MassRequestDetails create(String  pk) throws DataManagerException {
	    DataManager dm = DataManagerFactory.get();
	    return (MassRequestDetails)dm.create(MassRequestDetails.class, pk);
	}
	    
	public static MassRequestDetails find(String  pk) {
	    DataManager dm = DataManagerFactory.get();
	    return (MassRequestDetails)dm.findByPrimaryKey(MassRequestDetails.class, pk);
	}
	
	
	/**
	 * The key attribute's setter declares ReadOnlyAttributeException, so the key is not meant to
	 * change once the row exists.
	 */
	public abstract void setORDER_ACTION_ID(String orderActionId)
			throws ReadOnlyAttributeException;


	public abstract void setPARENT_RELATION_ID(String parentRelationId);

	public abstract void setREASON_CODE(String reasonCode);

	public abstract void setREASON_TEXT(String reasonText);

	public abstract void setREQUEST_ATTR_LIST(String requestAttrList);
	


	/**
	 * Looks the row up by the key after Utils.strCast and copies the result back into oTable. The
	 * lookup status is returned unchanged. Any exception, including a failed cast of the result,
	 * pushes message 3009 and returns errorCN.
	 */
	public static ErrorCode getMassRequestDetailsByOAID(String OAId, AnyObjectHolder oTable){
		try{
			AnyObjectHolder oTable_valueH = new AnyObjectHolder(oTable.value);
			ErrorCode status = IlQuery.getEntityByKey( MassRequestDetails.class, Utils.strCast(OAId), oTable_valueH);
			oTable.value = (MassRequestDetails)oTable_valueH.value;
			return status;
		}catch(Exception e){
			IlMessage msg= new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}
}
