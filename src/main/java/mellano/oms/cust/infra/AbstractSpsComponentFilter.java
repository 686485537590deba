package mellano.oms.cust.infra;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.infra.IlMessage;

import com.mellano.cih.common.core.CihFilterInfo;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.GetEquipmentListInput;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base for SPS equipment filters. Subclasses declare their criteria fields in initCriteriaFields,
 * and each criterion is checked against one component's attributes through the equipment details
 * service.
 */
public abstract class AbstractSpsComponentFilter implements SpsComponentFilter {
    /** Instance of the equipment details service */
    private InitializerEquipmentDetailsService service = null;

    /** Static Log used for logging */
    private static final Log LOG_CN = LogManagerFactory.get().find(AbstractSpsComponentFilter.class);
    
    /** list of criteria fields that were added by this component */
    protected List<String> mCriteriaFields = new ArrayList<String>();
    /**
     * Package-private, so subclasses must be in this package.
     */
    AbstractSpsComponentFilter() { }
    /**
     * Initializes the EquipmentDetailsService
     * 
     * @param InitializerEquipmentDetailsService
     *		  initialized EquipmentDetailsService
     * @param GetEquipmentListInput
     * 		  equipment selection criteria
     */
    @Override
    public void init (InitializerEquipmentDetailsService service, GetEquipmentListInput serviceInput)
    {
    	// The service has to be set here before isCriteriaFulfilled is called; serviceInput is not
    	// kept.
    	this.service = service;
    	/** invoke abstract method - initialize this component's criteria fields */
    	initCriteriaFields();
    }
    
    /**
     * Check if equipment fulfils the filter criteria
     * 
     * @param Map<String, Object>
     * 		  list of attributes of the Customer Premise Equipment SPS component
     * @param CihFilterInfo[]
     * 		  the array of criteria used to filter equipment list
     * @param GetEquipmentListInput
     * 		  equipment selection criteria
     * @param int
     * 		  the offset of unprocessed criteria in the array 
     * @return boolean
     * 		  true if equipment fulfils the criteria, false otherwise
     */
    @Override
    public boolean isCriteriaFulfilled(Map <String, Object> componentAttributesMap, 
    				CihFilterInfo [] mFilterCriteria, GetEquipmentListInput serviceInput, int index)
    									throws CihBaseException 
	{
    	boolean isCriteriaFulfilled = false;
    	String filterField = mFilterCriteria[index].getFilterField ();
    	int criteria = mFilterCriteria[index].getFilterOpCode();

    	
    	validateInput(componentAttributesMap, mFilterCriteria, serviceInput, index);

    	// Only the first filter value is compared. The attribute named by the filter field is cast
    	// to String, and a missing attribute is passed as null.
    	isCriteriaFulfilled = service.isCriteriaFulfilled ((String) componentAttributesMap.get (filterField), 
    									(String)(mFilterCriteria[index]).getFilterValueList ()[0], criteria);
    	
    	return isCriteriaFulfilled;
	}
    
    /**
     * Verify the input of this component criteria
     * 
     * @param Map<String, Object>
     * 		  list of attributes of the Customer Premise Equipment SPS component
     * @param CihFilterInfo[]
     * 		  the array of criteria used to filter equipment list
     * @param GetEquipmentListInput
     * 		  equipment selection criteria
     * @param int
     * 		  the offset of unprocessed criteria in the array 
     * @throws InvalidUsageException
     * 		   if the input is invalid
     */
    protected void validateInput(Map <String, Object> componentAttributesMap, 
			CihFilterInfo [] mFilterCriteria, GetEquipmentListInput serviceInput, int index) throws InvalidUsageException
    {
    	IlMessage message = null;
        // Each failure is logged, then raised as InvalidUsageException with the text of message
        // 461.
        if (null == mFilterCriteria || null == componentAttributesMap)
		{	
        	LOG_CN.error("AbstractSpsComponentFilter->isCriteriaFulfilled : FilterCriteria is null or"+ 
        									 " Map with the attributes of SPS is null");
        	message = new IlMessage(461);
        	throw new InvalidUsageException(message.getMsgText());
		}
        // Valid indexes are 0 to length-1; for example, with 3 criteria both -1 and 3 are
        // rejected.
        if(0 > index || index >= mFilterCriteria.length)
        {
        	LOG_CN.error("AbstractSpsComponentFilter->isCriteriaFulfilled : FilterCriteria array index passed is invalid"); 
			message = new IlMessage(461);
			throw new InvalidUsageException(message.getMsgText());
        }
    }
    
    /**
     * Gets the equipment list
     * 
     * @return List<Map<String, Object>>
     * 		   the equipment list
     */
     @Override
     public List<Map<String, Object>> getComponentList ()
     {
    	 	// Returns the service class's static list, so every filter shares the same equipment
    	 	// list.
    	 	return InitializerEquipmentDetailsService.getmEquipmentList();
     }
     
     /**
      * Gets the list of criteria fields that were added by this component
      * 
      * @return List<String>
      * 		the list of criteria fields defined in this component
      */
     @Override
     public List<String> getCriteriaFields()
     {
    	 // The live list is returned, so callers' changes alter this filter's fields.
    	 return mCriteriaFields;
     }
     
     /**
      * Initiates this component attribute fields 
      * Implemented by the extended classes
      */     
 	protected abstract void initCriteriaFields();
   
}
