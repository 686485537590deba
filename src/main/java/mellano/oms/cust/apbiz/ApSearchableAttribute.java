package mellano.oms.cust.apbiz;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.Utils;

/**
 * Persistent entity keyed by "apId__apVersionId" that holds the MAC address used to find AP items.
 */
public abstract class ApSearchableAttribute extends IlEntity
 implements Persistent
{
	
	/**
	 * Field primaryKey
	 */
	public static final String atch$ApSearchableAttribute$PrimaryKey = "ObjName";

	/**
	 * Field _apId
	 */
	public static final Attribute _apId = Utils.requireAttribute (ApSearchableAttribute.class, "apId");//$NON-NLS-1$
	
	/**
	 * Field _apVersionId
	 */
	public static final Attribute _apVersionId = Utils.requireAttribute (ApSearchableAttribute.class, "apVersionId");//$NON-NLS-1$
	
	
	/**
	 * Field _macAddress
	 */
	public static final Attribute _macAddress = Utils.requireAttribute (ApSearchableAttribute.class, "macAddress");//$NON-NLS-1$
	
	/**
	 * Field log
	 */
	protected static Log log = LogManagerFactory.get ().find (ApSearchableAttribute.class);

	/**
	 * Getter for the field <code>apId</code>
	 * @return String
	 */
	public abstract java.lang.String getapId();
	
	/**
	 * Setter for the field <code>apId</code>
	 * @param apId
	 */
	public abstract void setapId(java.lang.String apId);

	/**
	 * Getter for the field <code>apVersionId</code>
	 * @return String
	 */
	public abstract String getapVersionId();
	
	/**
	 * Setter for the field <code>apVersionId</code>
	 * @param apVersionId
	 */
	public abstract void setapVersionId(String apVersionId);

	/**
	 * Getter for the field <code>macAddress</code>
	 * @return String
	 */
	public abstract java.lang.String getmacAddress();
	
	/**
	 * Setter for the field <code>macAddress</code>
	 * @param macAddress
	 */
	public abstract void setmacAddress(java.lang.String macAddress);
	
	
	/**
	 * Find an entity by primary key.
	 * @param pk
	 * @return ApSearchableAttribute
	 */
	public static ApSearchableAttribute find (String pk){
		// Looks up an existing row by primary key; nothing is created here.
		return (ApSearchableAttribute) DataManagerFactory.get ().findByPrimaryKey (ApSearchableAttribute.class, 
				pk);
	}
	
	/**
	 * Create a new instance
	 * @param pk
	 * @return ApSearchableAttribute
	 * @throws DataManagerException
	 */
	public static ApSearchableAttribute create (String pk)
			throws DataManagerException{
		// The pk must follow the same "apId__apVersionId" form that
		// findOrCreateSearchableAttribute builds.
		return (ApSearchableAttribute) DataManagerFactory.get ().create (ApSearchableAttribute.class, pk);
	}
	
	
	/**
	 * Getter for the field <code>Ap Id</code>
	 * @return String
	 */
	public String getApIDVal(){
		return getapId();
			
	}
	
	/**
	 * Set the value of the field <code>Ap Id</code>
	 * @param val
	 * @return ErrorCode
	 */
	public ErrorCode setApIDVal(String val){
		// These setters never report failure; they always return successCN.
		setapId(val);
		return ErrorCode.successCN;
	}
	
	/**
	 * Getter for the field <code>Ap Version Id</code>
	 * @return String
	 */
	public String getApVersionIDVal(){
		return getapVersionId();
	}
	
	/**
	 * Set the value of the field <code>Ap Version Id</code>
	 * @param val
	 * @return ErrorCode
	 */
	public ErrorCode setApVersionIDVal(String val){
		setapVersionId(val);
		return ErrorCode.successCN;
	}
	
	/**
	 * Getter for the field <code>MacAddress</code>
	 * @return String
	 */
	public String getMacAddressVal(){
		return getmacAddress();
	}
	
	/**
	 * Set the value of the field <code>MacAddress</code>
	 * @param val
	 * @return ErrorCode
	 */
	public ErrorCode setMacAddressVal(String val){
		setmacAddress(val);
		return ErrorCode.successCN;
	}
	
	/**
	 * Returns a Searchable attribute instance, or create a new entity
	 * @param apID - part of the pk
	 * @param apVersionID - part of the pk
	 * @return ApSearchableAttribute
	 */
	public static ApSearchableAttribute findOrCreateSearchableAttribute(String apID, String apVersionID){
		// For example, AP id "A1" and version "3" give "A1__3". A null part is concatenated as the
		// text "null".
		String pk = apID+"__"+apVersionID;
		IlEntityHolder entityH = new IlEntityHolder ();
		// An existing entity is returned if found, otherwise a new one is created; either way the
		// result arrives through the holder.
		Factory.findOrCreateEntity (ApSearchableAttribute.class, pk, entityH);
        return (ApSearchableAttribute)entityH.value;
	}
	
	 
}
