/*
 * Singleton that renames CIH filter fields to the logical names the queries expect; for now it
 * maps LanguageX1 to Language. The grid services call replaceFilterCriteriaFields from init. It
 * changes the matching filter objects in place and leaves unmapped fields untouched.
 */
package mellano.oms.cust.cih.services.orderpool.searchgrids;

import com.mellano.cih.common.core.CihFilterInfo;
import com.mellano.cih.services.oms.lib.SelectionCriteria;

import java.util.HashMap;
import java.util.Map;

public class OrderPoolFilterHelper
{
	/**
	 * Static map shared by every caller, filled when the single instance is constructed at class
	 * load.
	 */
	private  static Map<String, String> criteriaFieldsMapForFilter = new HashMap<String, String>();
	private static final String CIH_LANGUAGE = "LanguageX1";
	private static final String LANGUAGE = "Language";

	/**
	 * Must stay declared after the map: static fields initialise in order, and the constructor
	 * fills the map.
	 */
	private static OrderPoolFilterHelper orderPoolFilterHelper = new OrderPoolFilterHelper();
	
	private OrderPoolFilterHelper( )
	{
		initCriteriaFieldsMapForFilter();
	}

  public static OrderPoolFilterHelper getInstance()
  {
    return orderPoolFilterHelper;
  }
	
	protected void initCriteriaFieldsMapForFilter()
	{
		// Clearing first means a repeat call cannot leave stale entries behind.
		criteriaFieldsMapForFilter.clear();
		criteriaFieldsMapForFilter.put(CIH_LANGUAGE,LANGUAGE);
	}
	
	// Renames mapped CIH filter fields to the logical names used by the queries
	protected void replaceFilterCriteriaFields(SelectionCriteria inputSelectionCriteria)
	{
		String cihFilterField = null;
		
    	// A null criteria object or null filter array is a no-op.
    	if (inputSelectionCriteria != null)
    	{
	    	CihFilterInfo[] cihFilterInfo = inputSelectionCriteria.getFilterCriteria();
	    	if (cihFilterInfo != null)
		    {
	    		for(int i=0; i<cihFilterInfo.length; i++)
	    		{
	    			String filterField = cihFilterInfo[i].getFilterField();

	    			if(criteriaFieldsMapForFilter.containsKey(filterField))
	    			{
	    				cihFilterField = criteriaFieldsMapForFilter.get(filterField);
	    				// Updates the filter object in place, so the caller's selectionCriteria
	    				// carries the new name; for example, a LanguageX1 filter gets the logical
	    				// name Language.
	    				cihFilterInfo[i].getFilterFieldObject().setLogicalName(cihFilterField);
	    			}
	    		}
		    }
    	}
	}

}
