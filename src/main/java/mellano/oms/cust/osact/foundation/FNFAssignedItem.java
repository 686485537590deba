package mellano.oms.cust.osact.foundation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.oms.cust.osact.foundation.db.X_FNF_NUMBER;
import mellano.oms.cust.osmediation.MlFilterImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Persistent FNF number entity whose key is the ObjName string built by createPrimaryKey from
 * access point ID, main item ID, MSISDN and partition key.
 */
public  abstract class FNFAssignedItem
    extends IlEntity
    implements mellano.epi.reflect.Persistent,
    mellano.epi.reflect.UsesCachePermanentObjectCache,
    mellano.epi.reflect.ValueMapFilter
{
  private static Log log = LogManagerFactory.get().find(FNFAssignedItem.class);
  
  public static final String atch$FNFAssignedItem$PrimaryKey = "ObjName";

  /**
    The MSISDNNumber attribute.
  */
  public static final Attribute MSISDNNUMBER = Utils.requireAttribute(FNFAssignedItem.class, "FnfMDISDNNumber");
  /**
   * FNFAPID, FNFMAINITEMID and PARTITIONKEY together form the lookup used by
   * fetchExistingFNFNumbers.
   */
  public static final Attribute FNFAPID = Utils.requireAttribute(FNFAssignedItem.class, "FnfAPID");
  public static final Attribute FNFMAINITEMID = Utils.requireAttribute(FNFAssignedItem.class, "FnfMainItemID");
  public static final Attribute PARTITIONKEY = Utils.requireAttribute(FNFAssignedItem.class, "PartitionKey");
  
  /**
   * This function populates key values of X_FNF_NUMBER 
   * @param objName
   * @param objXFfnfNumber
   */
  public static void keyCreationForFNFNumber(String objName, X_FNF_NUMBER objXFfnfNumber){
  	String[] fields = null;
  	try{
  		// The four split fields come back in createPrimaryKey argument order, so index 0 is the
  		// access point ID and index 3 the partition key.
  		fields = MlFilterImpl.objNameToFourKeys(objName);
  	}catch(Exception e){
  		if(log.canLogError()){
  			log.error("Error while creating key for X_FNF_NUMBER",e);
  		}
  		// On a bad objName the error is logged and the target keeps its earlier values; no
  		// exception reaches the caller.
  		return;
  	}
  	objXFfnfNumber.setFNF_AP_ID(fields[0]);
  	objXFfnfNumber.setFNF_MAIN_ITEM_ID(fields[1]);
  	objXFfnfNumber.setFNF_MSISDN_NUMBER(fields[2]);
  	// The partition key is parsed outside the try block, so a non-numeric fourth field throws
  	// NumberFormatException to the caller.
  	objXFfnfNumber.setPARTITION_KEY(Integer.parseInt(fields[3]));
  }
  
  /**
   * Joins the four values with "__", e.g. ("A1","M2","0501234567","3") gives
   * "A1__M2__0501234567__3"; a null value is written as "null".
   */
  public static String createPrimaryKey(String fnfApID, String fnfMAinItemID, String msisdn, String partitionKey){
  	StringBuilder sb = new StringBuilder(); 
  	sb.append(fnfApID).append("__");
  	sb.append(fnfMAinItemID).append("__");
  	sb.append(msisdn).append("__");
  	sb.append(partitionKey);
  	return sb.toString();
  }
  
  public static IlEntity find(String pk){
  	return (IlEntity) DataManagerFactory.get().findByPrimaryKey( FNFAssignedItem.class, pk);
  }

  public static IlEntity create(String pk) throws DataManagerException{
  	return (IlEntity) DataManagerFactory.get().create(FNFAssignedItem.class, pk);
  }
  
  /**
   * This method fetches list of FNFAssignedItems obj for same msisdn number
   * @param strMSISDNNumber
   */
  public static List<FNFAssignedItem> fetchAffectedPopulation(String strMSISDNNumber){
  	// Always returns a new list, which is empty when nothing matches the MSISDN.
  	List<FNFAssignedItem> affectedPopulation = new ArrayList<FNFAssignedItem>();
  	IlQuery.getEntityBySingleAttr(FNFAssignedItem.class, MSISDNNUMBER, strMSISDNNumber, affectedPopulation);
  	return affectedPopulation;
  }
  /**
   * This method fetches list of FNFAssignedItems obj for same a_p_ID, fnfMainItemID and partitionKey
   */
  public static ErrorCode fetchExistingFNFNumbers(String fnfAPID, String fnfMainItemID, String partitionKey, List<FNFAssignedItem> affectedPopulation){
  	ErrorCode status = ErrorCode.successCN;
  	// Attributes and values are paired by position, so both arrays must keep the same order.
  	Attribute[] attr = {FNFAPID,FNFMAINITEMID,PARTITIONKEY};
  	Object[] objs = {fnfAPID,fnfMainItemID,partitionKey}; 
  	// Matches are appended to the caller's list; the query's status is returned unchanged.
  	status =  IlQuery.getEntityByMultipleAttr(FNFAssignedItem.class, attr, objs, affectedPopulation);
  	return status;
  }
/**
  @get property:partitionKey type:string column:PARTITION_KEY
  @set property:partitionKey type:string column:PARTITION_KEY
 */
public abstract String  getPartitionKey ();
public abstract void    setPartitionKey (String partitionKey);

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

/**
  @get property:fnfAPID type:string column:FNF_AP_ID
  @set property:fnfAPID type:string column:FNF_AP_ID
 */
public abstract String  getFnfAPID ();
public abstract void    setFnfAPID (String fnfAPID);

/**
  @get property:fnfMainItemID type:string column:FNF_MAIN_ITEM_ID
  @set property:fnfMainItemID type:string column:FNF_MAIN_ITEM_ID
 */
public abstract String  getFnfMainItemID ();
public abstract void    setFnfMainItemID (String fnfMainItemID);

/**
  @get property:fnfMDISDNNumber type:string column:FNF_MSISDN_NUMBER
  @set property:fnfMDISDNNumber type:string column:FNF_MSISDN_NUMBER
 */
public abstract String  getFnfMDISDNNumber ();
public abstract void    setFnfMDISDNNumber (String fnfMDISDNNumber);

}
