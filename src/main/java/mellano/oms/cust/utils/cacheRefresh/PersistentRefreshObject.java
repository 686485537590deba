package mellano.oms.cust.utils.cacheRefresh;

import mellano.core.mapping.ValueMapFilter;
import mellano.epi.error.ReadOnlyAttributeException;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.Persistent;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 
 * <p> Description:</p> Holds objects that can refresh the P.O cache.
 * 
 * @exlineo.bo.primarykey	ObjName
 */
abstract public class PersistentRefreshObject implements BusinessObject,Persistent,ValueMapFilter
{
	
	//mellano start attribute definitions
	/**
	 * Get the value of attribute ObjName
	 * 
	 * @exlineo.attribute.field generated="true" field="OBJ_NAME" char_length="256"
	 *                         char_width="256" style="S" searchable="true"
	 *                         display_order="1"
	 * 
	 * @exlineo.attribute.properties hidden="false"
	 */
	public abstract String getObjName();
	
	/**
	 * Set the value of attribute ObjName
	 * @param v 
	 * 
	 * @exlineo.attribute.properties
	 */
	public abstract void setObjName(String v) throws ReadOnlyAttributeException;
	
	
	
	
	

	
	/**
	 * Get the value of attribute EntityName
	 * 
	 * @exlineo.attribute.field generated="true" field="ENTITY_NAME"
	 *                         char_length="128" char_width="128" style="S"
	 *                         display_order="2"
	 * 
	 * @exlineo.attribute.properties protection="r"
	 */
	public abstract String getEntityName();
	
	
	/**
	 * Set the value of attribute EntityName
	 * 
	 * @param v
	 * 
	 * @exlineo.attribute.properties protection="w"
	 */
	public abstract void setEntityName(String v);
	
	
	
	
	
	/**
	 * Get the value of attribute EntityKey
	 * 
	 * @exlineo.attribute.field generated="true" field="ENTITY_KEY"
	 *                         char_length="128" char_width="128" style="S"
	 *                         display_order="3"
	 * 
	 * @exlineo.attribute.properties protection="r"
	 */
	public abstract String getEntityKey();
	
	
	/**
	 * Set the value of attribute EntityKey
	 * 
	 * @param v
	 * 
	 * @exlineo.attribute.properties protection="w"
	 */
	public abstract void setEntityKey(String v);
	
	
	
	
	
	/**
	 * Get the value of attribute ClassName
	 * 
	 * @exlineo.attribute.field generated="true" field="CLASS_NAME"
	 *                         char_length="256" char_width="256" style="S"
	 *                         display_order="4"
	 * 
	 * @exlineo.attribute.properties protection="r"
	 */
	public abstract String getClassName();
	
	
	/**
	 * Set the value of attribute ClassName
	 * 
	 * @param v
	 * 
	 * @exlineo.attribute.properties protection="w"
	 */
	public abstract void setClassName(String v);
	
	
	
	
	

	/**
	 * The scan time is part of both this object's key and the per-node log key. A row with a new
	 * scan time is therefore picked up again by every node.
	 * 
	 * @exlineo.attribute.field generated="true" field="SCANTIME"
	 *                         char_length="64" char_width="64" style="S"
	 *                         display_order="5"
	 */
	public abstract Timestamp getScanTime();
	
	
	
	/**
	 * Set the value of attribute ScanTime
	 * 
	 * @param v
	 * 
	 * @exlineo.attribute.properties protection="w"
	 */
	public abstract void setScanTime(Timestamp v);
	
	
	
	/**
	 * Get the value of attribute MethodName
	 * 
	 * @exlineo.attribute.field generated="true" field="METHOD_NAME"
	 *                         char_length="128" char_width="128" style="S"
	 *                         display_order="6"
	 * 
	 * @exlineo.attribute.properties protection="r"
	 */
	public abstract String getMethodName();
	
	
	/**
	 * Set the value of attribute MethodName
	 * 
	 * @param v
	 * 
	 * @exlineo.attribute.properties protection="w"
	 */
	public abstract void setMethodName(String v);
	
	
	
	
	/**
	 * Set the value of attribute OperationCode
	 * 
	 * @param v
	 * 
	 * @exlineo.attribute.properties protection="w"
	 */
	public abstract void setOperationCode(String v);
	
	
	
	
	
	/**
	 * Get the value of attribute OperationCode
	 * 
	 * @exlineo.attribute.field generated="true" field="OPERATION_CODE"
	 *                         char_length="32" char_width="256" style="S"
	 *                         display_order="7"
	 * 
	 * @exlineo.attribute.properties protection="r"
	 */
	public abstract String getOperationCode();
	
	
	
	
	//mellano end attribute definitions
	/**
	 * Return the PrimaryKey name
	 */
	static final public String atch$PersistentRefreshObject$PrimaryKey =
	"ObjName";
	

	/**
	 * Convert values to type ObjName
	 * Entity Name + timestamp, to make the name unique.
	 * This allows, more then one object for POJO refresh.
	 */
	public static String attributeToObjName(String entityName, Timestamp scanDate){
		// The entity name is followed by the scan time as 14 digits from year down to second. Two
		// rows for the same entity whose times fall in the same second produce the same key.
		// Unlike the log key, this key has no node name, so one row serves all nodes.
		DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		return entityName + dateFormat.format(scanDate);
	}
	    
	
}
// end of class
// end of file
