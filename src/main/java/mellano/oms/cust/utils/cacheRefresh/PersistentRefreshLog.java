package mellano.oms.cust.utils.cacheRefresh;

import mellano.core.mapping.ValueMapFilter;
import mellano.epi.error.ReadOnlyAttributeException;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.domains.BooleanValTP;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 
 * @exlineo.bo.primarykey	ObjName
 */
abstract public class PersistentRefreshLog implements BusinessObject,Persistent,ValueMapFilter
{
	
	//mellano start attribute definitions
	/**
	 * Get the value of attribute ObjName
	 * 
	 * @exlineo.attribute.field generated="true" field="OBJ_NAME" char_length="256"
	 *                         char_width="256" style="S" searchable="true"
	 *                         display_order="1"
	 * 
	 * @exlineo.attribute.properties hidden="true"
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
	 * The node name is the first part of ObjName. A separate log row therefore exists per node,
	 * and each node refreshes its own cache.
	 */
	public abstract String getNodeName();
	/**
	 * @param nodeName
	 * @exlineo.attribute.field generated="true" field="NODE_NAME"
	 *                         char_length="64" char_width="64" style="S"
	 *                         display_order="2"
	 * @exlineo.attribute.properties required="true"
	 * @mellano.whatif.attribute hidden="true"
	 * @mellano.whatif.attribute required="true"
	 */
	public abstract void setNodeName(String nodeName);
	
	
	
	/**
	 * Get the value of attribute Message
	 * 
	 * @exlineo.attribute.field generated="true" field="MESSAGE"
	 *                         char_length="2048" char_width="2048" style="S"
	 *                         display_order="3"
	 * 
	 * @exlineo.attribute.properties protection="R"
	 */
	public abstract String getLogs();
	
	
	/**
	 * Set the value of attribute LOGS
	 * 
	 * @param v
	 * 
	 * @exlineo.attribute.properties protection="w"
	 */
	public abstract void setLogs(String v);
	
	


	
	/**
	 * Get the value of attribute Error
	 * 
	 * @exlineo.attribute.field generated="true" field="ERROR" char_length="16"
	 *                         char_width="16" style="S" searchable="true"
	 *                         display_order="4"
	 * 
	 * @exlineo.attribute.protection protection="R"
	 */
	public abstract BooleanValTP.BooleanVal getError();
	
	/**
	 * Set the value of attribute Error
	 * 
	 * @param v 
	 * 
	 * @exlineo.attribute.properties required="true"
	 */
	public abstract void setError(BooleanValTP.BooleanVal v);
	
	
	/**
	 * Holds the same scan time that is encoded in ObjName, copied from the refresh object being
	 * processed.
	 */
	public abstract Timestamp getScanTime();
	/**
	 * @param scanTime
	 * @exlineo.attribute.field generated="true" field="SCANTIME"
	 *                         char_length="64" char_width="64" style="S"
	 *                         display_order="2"
	 * @exlineo.attribute.properties required="true"
	 * @mellano.whatif.attribute hidden="true"
	 * @mellano.whatif.attribute required="true"
	 */
	public abstract void setScanTime(Timestamp scanTime);
	
	/**
	 * The entity name from the refresh object. It is also the middle part of ObjName.
	 */
	public abstract String getEntityName();
	/**
	 * @param entityName
	 * @exlineo.attribute.field generated="true" field="ENTITY_NAME"
	 *                         char_length="128" char_width="128" style="S"
	 *                         display_order="2"
	 * @exlineo.attribute.properties required="true"
	 * @mellano.whatif.attribute hidden="true"
	 * @mellano.whatif.attribute required="true"
	 */
	public abstract void setEntityName(String entityName);
	
	
	//mellano end attribute definitions
	/**
	 * Return the PrimaryKey name
	 */
	static final public String atch$PersistentRefreshLog$PrimaryKey =
	"ObjName";
	

	/**
	 * Convert values to type ObjName
	 */
	public static String attributeToObjName(String nodeName, String entityName, Timestamp scanTime) {
	    // Node name, entity name and scan time are joined with no separator. The time is formatted
	    // to whole seconds in the default time zone, so milliseconds are dropped.
	    // performCacheRefresh builds this key both to look up and to create the log, so both paths
	    // must pass the same three values.
	    DateFormat dateFormat=new SimpleDateFormat("yyyyMMddHHmmss");
		return nodeName+entityName+dateFormat.format(scanTime);
	}



	
	    
	
}
// end of class
// end of file
