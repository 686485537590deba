package mellano.oms.cust.osact.foundation;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.error.ReadOnlyAttributeException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.util.params.StringHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * Persistent NRIS product type definition, keyed by acquisition type and component code.
 * 
 */
public abstract class NRISProductTypeImpl implements Persistent, NonTransactional, UsesCachePermanentObjectCache {
	
    /**
     * Cached, non-transactional view of NRIS product types; lookups come from an in-memory map
     * built once from all stored rows.
     */
    private static final Log log = LogManagerFactory.get().find(NRISProductTypeImpl.class);

    public static final String atch__NRISProductTypeImpl__PrimaryKey = "CompositeKey";
    
    /**
     * Joins the two key parts, e.g. acquisition "X" and component "Y" give "X__Y".
     */
    private static final String KEY_DELIMITERCN = "__";
    
    private static Map<String, NRISProductTypeImpl> mNrisProductTypeMap = null;

	/**
	 * Synchronized so concurrent first calls build the map only once. If loading fails before the
	 * map is created it stays null and the next call tries again.
	 */
	private static synchronized Map<String, NRISProductTypeImpl> getNrisProductTypeMap()
	{			
		if(mNrisProductTypeMap == null ){
			initNrisProductType();
		}
		return mNrisProductTypeMap;
	}

	private static void initNrisProductType()
	{
		try{
            List<NRISProductTypeImpl> productTypesEntriesList = new ArrayList<NRISProductTypeImpl>();
		    final StringHolder errorMsgHolder = new StringHolder();

            final boolean returnStatus =
                    Utils.loadAllClassForExpr(
                            NRISProductTypeImpl.class, null, errorMsgHolder, productTypesEntriesList);

            // On a failed load the error is only logged and the map is not created, so lookups
            // return null.
            if (!returnStatus) {
                log.error(errorMsgHolder.value);
                return;
            }		    
		   
	        NRISProductTypeImpl productTypes = null;
            mNrisProductTypeMap = new HashMap<String, NRISProductTypeImpl>();
            for (final Object element : productTypesEntriesList) {
            	productTypes = (NRISProductTypeImpl)element;
            	//Add key to caching map for acquisitionType + componentCode
            	String key = productTypes.getACQUISITION_TYPE() + KEY_DELIMITERCN + 
            				 productTypes.getEPC_COMP_CODE();
            	// Two rows producing the same combined key keep only the last one read.
            	mNrisProductTypeMap.put(key, productTypes);
            }
		}
        catch (Exception e) {
            // Exceptions during loading are reported as message 3009 rather than thrown to the
            // caller.
            final IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
	}

	public static NRISProductTypeImpl getNrisProductTypeByAcquisitionTypeAndComponentCode(
			String acquisitionType, String componentCode)
	{
		NRISProductTypeImpl productType = null;
		// The cast holds because the map is always created as a HashMap.
		HashMap<String, NRISProductTypeImpl> nrisProductTypeHashMap = (HashMap<String, NRISProductTypeImpl>) getNrisProductTypeMap();
		
		if(nrisProductTypeHashMap != null)
		{
			// A null argument becomes the text "null" in the key, so it only matches rows stored
			// that way.
			String key = acquisitionType + KEY_DELIMITERCN + componentCode;
			productType = nrisProductTypeHashMap.get(key);
		}
		
		return productType;
	}

	public String getACQUISITION_TYPE()
	{
		return getCompositeKey().getACQUISITION_TYPE();
	}

	/**
	 * Field CompositeKey
	 *
	 * @return Field CompositeKey
	 */
	public abstract NRISProductTypeImplKey getCompositeKey();

	/**
	 * Field CODB_CODE
	 *
	 * @return Field CODB_CODE
	 */
	public abstract String getCODB_CODE();

	/**
	 * Field CTCV_CONV_ID
	 *
	 * @return Field CTCV_CONV_ID
	 */
	public abstract String getCTCV_CONV_ID();

	/**
	 * Field CTDB_CRE_DATETIME
	 *
	 * @return Field CTDB_CRE_DATETIME
	 */
	public abstract java.sql.Timestamp getCTDB_CRE_DATETIME();

	/**
	 * Field CTDB_LAST_UPDATOR
	 *
	 * @return Field CTDB_LAST_UPDATOR
	 */
	public abstract String getCTDB_LAST_UPDATOR();

	/**
	 * Field CTDB_UPD_DATETIME
	 *
	 * @return Field CTDB_UPD_DATETIME
	 */
	public abstract java.sql.Timestamp getCTDB_UPD_DATETIME();

	public String getEPC_COMP_CODE()
	{
		return getCompositeKey().getEPC_COMP_CODE();
	}

	/**
	 * Field SKU
	 *
	 * @return Field SKU
	 */
	public abstract String getSKU();

	/**
	 * Field CompositeKey
	 *
	 * @param value
	 *            Field CompositeKey
	 * @exception ReadOnlyAttributeException
	 *                To be thrown if attribute is Primary Key, not used for a simple usual attribute
	 */
	public abstract void setCompositeKey(NRISProductTypeImplKey value) throws ReadOnlyAttributeException;

	/**
	 * Creates new instance with specified primary key
	 *
	 * @param pk
	 *            Primary Key
	 * @return Instance
	 */
	public static NRISProductTypeImpl create(NRISProductTypeImplKey pk) throws DataManagerException {
		// Creates a new row for the composite key; it is not added to the already loaded cache
		// map.
		DataManager dm = DataManagerFactory.get();
		return (NRISProductTypeImpl)dm.create(NRISProductTypeImpl.class, pk);
	}

	/**
	 * Finds existing instance with specified primary key
	 *
	 * @param pk
	 *            Primary Key
	 * @return Instance or null if not found
	 */
	public static NRISProductTypeImpl find(NRISProductTypeImplKey pk) {
		DataManager dm = DataManagerFactory.get();
		// Reads through the data manager directly, independent of the cache map.
		return (NRISProductTypeImpl)dm.findByPrimaryKey(NRISProductTypeImpl.class, pk);
	}

	/**
	 * Field CODB_CODE
	 *
	 * @param value
	 *            Field CODB_CODE
	 */
	public abstract void setCODB_CODE(String value);

	/**
	 * Field CTCV_CONV_ID
	 *
	 * @param value
	 *            Field CTCV_CONV_ID
	 */
	public abstract void setCTCV_CONV_ID(String value);

	/**
	 * Field CTDB_CRE_DATETIME
	 *
	 * @param value
	 *            Field CTDB_CRE_DATETIME
	 */
	public abstract void setCTDB_CRE_DATETIME(java.sql.Timestamp value);

	/**
	 * Field CTDB_LAST_UPDATOR
	 *
	 * @param value
	 *            Field CTDB_LAST_UPDATOR
	 */
	public abstract void setCTDB_LAST_UPDATOR(String value);

	/**
	 * Field CTDB_UPD_DATETIME
	 *
	 * @param value
	 *            Field CTDB_UPD_DATETIME
	 */
	public abstract void setCTDB_UPD_DATETIME(java.sql.Timestamp value);

	/**
	 * Field SKU
	 *
	 * @param value
	 *            Field SKU
	 */
	public abstract void setSKU(String value);
}
