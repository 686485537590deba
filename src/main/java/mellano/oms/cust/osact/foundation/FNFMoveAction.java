package mellano.oms.cust.osact.foundation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.osact.foundation.db.X_FNF_AUTO_MOV_STRATEGY;
import mellano.oms.cust.osmediation.MlFilterImpl;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

/**
 * Persistent move strategy entity keyed by origin action, outgoing number type, target offer type
 * and original FNF type; the target FNF type is not part of the key.
 */
public  abstract class FNFMoveAction
    extends IlEntity
    implements mellano.epi.reflect.Persistent,
    mellano.epi.reflect.UsesCachePermanentObjectCache,
    mellano.epi.reflect.ValueMapFilter
{
  private static Log log = LogManagerFactory.get().find(FNFMoveAction.class);
  public static final String atch$FNFMoveAction$PrimaryKey = "ObjName";

  /**
   * Only delegates to the base class; no extra initialisation.
   */
  public void onCreate() {
    super.onCreate();
  }

  public static void keyCreationForFNFMoveAction(String objName, X_FNF_AUTO_MOV_STRATEGY objXFfnfMoveAction){
  	String[] fields = null;
  	try{
  		fields = MlFilterImpl.objNameToFourKeys(objName);
  	}catch(Exception e){
  		if(log.canLogError()){
  			log.error("Error while creating key for X_FNF_AUTO_MOV_STRATEGY",e);
  		}
  		// A malformed objName leaves the target unchanged after logging.
  		return;
  	}
  	// Field order follows createPrimaryKey, so changing one requires changing the other.
  	objXFfnfMoveAction.setORIGIN_ACTION(fields[0]);
  	objXFfnfMoveAction.setOUTGOING_NUM_TYPE(fields[1]);
  	objXFfnfMoveAction.setTARGET_OFFER_TYPE(fields[2]);
  	objXFfnfMoveAction.setORIGINAL_FNF_TYPE(fields[3]);
  }
  
  /**
   * Builds the key joined with "__", e.g. ("ADD","ON","POST","PRE") gives "ADD__ON__POST__PRE".
   */
  public static String createPrimaryKey(String originAction, String outGoingNType, String targetOfferType, String originalFnfType){
  	StringBuilder sb = new StringBuilder(); 
  	sb.append(originAction).append("__");
  	sb.append(outGoingNType).append("__");
  	sb.append(targetOfferType).append("__");
  	sb.append(originalFnfType);
  	return sb.toString();
  }
  
  public static IlEntity find(String pk){
  	return (IlEntity) DataManagerFactory.get().findByPrimaryKey( FNFMoveAction.class, pk);
  }
  /**
   * Looks the entity up in the cache first and falls back to a database query.
   */
  public static FNFMoveAction searchByKey(String pk){
  	
  	FNFMoveAction fnfMoveAction = (FNFMoveAction) find(pk);
  	if(fnfMoveAction == null){
  		try {
				// The query runs only when find returned null.
				fnfMoveAction = (FNFMoveAction) DataManagerFactory.get().queryByPrimaryKey(FNFMoveAction.class, pk);
			} catch (DataManagerException e) {
				// A query failure is reported as message 3009 on the session stack and null is
				// returned, so callers must check for null.
				IlMessage msg = new IlMessage(3009, e, true);
        IlSession.getSession().getMessageStack().push( msg );
			}
  	}
  	return fnfMoveAction;
  	
  }
  
/**
  @get property:origingaction type:string column:ORIGIN_ACTION
  @set property:origingaction type:string column:ORIGIN_ACTION
*/ 
public abstract String   getOrigingaction();
public abstract void     setOrigingaction(String param);
/**
  @get property:outgoingnumtype type:string column:OUTGOING_NUM_TYPE
  @set property:outgoingnumtype type:string column:OUTGOING_NUM_TYPE
*/	
public abstract String   getOutgoingnumtype ();
public abstract void     setOutgoingnumtype (String param);
/**
  @get property:targetoffertype type:string column:TARGET_OFFER_TYPE
  @set property:targetoffertype type:string column:TARGET_OFFER_TYPE
*/	
public abstract String   getTargetoffertype();
public abstract void     setTargetoffertype(String param);
/**
  @get property:originalfnftype type:string column:ORIGINAL_FNF_TYPE
  @set property:originalfnftype type:string column:ORIGINAL_FNF_TYPE
*/	
public abstract String getOriginalfnftype();
public abstract void setOriginalfnftype(String param);
/**
  @get property:targetfnftype type:string column:TARGET_FNF_TYPE
  @set property:targetfnftype type:string column:TARGET_FNF_TYPE
*/	
public abstract String getTargetfnftype();
public abstract void setTargetfnftype(String param);
/**
  @get property:applicationId type:string column:application_id
  @set property:applicationId type:string column:application_id
 */
public abstract String  getApplicationId ();
public abstract void    setApplicationId (String applicationId);

/**
  @get property:ctdbCreDatetime type:timestamp column:ctdb_cre_datetime
  @set property:ctdbCreDatetime type:timestamp column:ctdb_cre_datetime
 */
public abstract java.sql.Timestamp  getCtdbCreDatetime ();
public abstract void                setCtdbCreDatetime (java.sql.Timestamp ctdbCreDatetime);

/**
  @get property:ctdbLastUpdator type:string column:ctdb_last_updator
  @set property:ctdbLastUpdator type:string column:ctdb_last_updator
 */
public abstract String  getCtdbLastUpdator ();
public abstract void    setCtdbLastUpdator (String ctdbLastUpdator);

/**
  @get property:ctdbUpdDatetime type:timestamp column:ctdb_upd_datetime
  @set property:ctdbUpdDatetime type:timestamp column:ctdb_upd_datetime
 */
public abstract java.sql.Timestamp  getCtdbUpdDatetime ();
public abstract void                setCtdbUpdDatetime (java.sql.Timestamp ctdbUpdDatetime);

}
