package mellano.oms.cust.oem;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.error.AssertionException;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.oem.db.X_PROVISION_PARAMETERS;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.pc.Pcfilter;

/**
 * Persistent provisioning parameters row whose ObjName joins line of business, plan type and
 * service type with double underscores.
 */
public abstract class ProvisionParametersBO 
extends IlEntity 
implements  Persistent, BusinessObject, ValueMapFilter 
{
	String lineOfBusiness;
	String planType;
	String serviceType;
	String parameterValues;
	String ctcvConvId;
	
	  public abstract String getParameterValues();

	  public abstract void setParameterValues(String parameterValues);

	  public abstract String getCtcvConvId();
	  
	  public abstract void setCtcvConvId(String ctcvConvId);
	  
	  /**
	     * Provides an access method for a persistent property.
	     */
	    public abstract String getLineOfBusiness();
	 
	    /**
	     * Sets the value of the persistent property.
	     *
	     * @param lineOfBusiness Value to set the property.
	     */
	    public abstract void setLineOfBusiness(String lineOfBusiness);
	    
	    /**
	     * Provides an access method for a persistent property.
	     */
	    public abstract String getPlanType();
	 
	    /**
	     * Sets the value of the persistent property.
	     *
	     * @param planType Value to set the property.
	     */
	    public abstract void setPlanType(String planType);
	    
	    /**
	     * Provides an access method for a persistent property.
	     */
	    public abstract String getServiceType();
	 
	    /**
	     * Sets the value of the persistent property.
	     *
	     * @param serviceType Value to set the property.
	     */
	    public abstract void setServiceType(String serviceType);
	    
	  public static IlEntity find(String pk) 
	  {
	    return (IlEntity) DataManagerFactory.get().findByPrimaryKey(ProvisionParametersBO.class, pk);
	  }
	  
	    /**
	     * Finds the ProvisionParametersBO by key, querying the database if it is not cached
	     * @param pk
	     * @return
	     */
	    public static ProvisionParametersBO searchByKey(String  pk) 
	    {
	      ProvisionParametersBO provisionParametersObj = (ProvisionParametersBO) find(pk);
	      
	      if (provisionParametersObj == null) 
	      {
	        try 
	        {
	        	provisionParametersObj = 
	            (ProvisionParametersBO) DataManagerFactory.get().queryByPrimaryKey(ProvisionParametersBO.class, pk);
	        }
	        catch (DataManagerException e) {
	          IlMessage msg = new IlMessage(3009, e, true);
	          IlSession.getSession().getMessageStack().push(msg);
	        }
	      } //if (provisionParametersObj == null)
	      return provisionParametersObj;
	    }// searchByKey(
	    
	    /**
	     * Create ProvisionParametersBO entity object
	     * @param key
	     * @return
	     */
	    public static ProvisionParametersBO createApServiceDetailsBOObj(String key) 
	    {
	        // Returns null in two cases: when the factory yields nothing, after pushing message
	        // 602, or when it throws, after pushing message 3009.
	        try {

	        	ProvisionParametersBO provisionParametersObj =
	        			(ProvisionParametersBO) Factory.New(ProvisionParametersBO.class, key);
	        	if (provisionParametersObj != null) {
	        		return provisionParametersObj;
	          } //if (provisionParametersObj != null)
	          else {
	        	  IlMessage msg = new IlMessage(602, ProvisionParametersBO.class);
	        	  IlSession.getSession().getMessageStack().push(msg);
	        	  return null;
	          } //else
	        } //try
	        
	        catch (Exception e) {
	          IlMessage msg = new IlMessage(3009, e, true);
	          IlSession.getSession().getMessageStack().push(msg);
	          return null;
	        }
	      } //createApServiceDetailsBOObj(String key)
	    
	    /**
	     * This method updates all the data members of X_PROVISION_PARAMETERS
	     * base on the ObjName key of provisionParameterBO object
	     * @param provisionParametersBO String
	     * @param xProvisionParameters X_PROVISION_PARAMETERS
	     */
	    public static void objNameToXProvisionParameters(String provisionParametersBO,
	                                                  X_PROVISION_PARAMETERS xProvisionParameters) 
	                                                  {
	    	try 
	    	{
	    		// Key order is line of business, plan type, service type, matching
	    		// threeKeysToObjName. On failure, message 3009 is pushed and fields set before the
	    		// failure keep their new values.
	    		String[] threeKeysArray = Pcfilter.objNameToThreeKeys(provisionParametersBO);
	        
	    		xProvisionParameters.setLINE_OF_BUSINESS(threeKeysArray[0]);
	    		xProvisionParameters.setPLAN_TYPE(threeKeysArray[1]);
	    		xProvisionParameters.setSERVICE_TYPE(threeKeysArray[2]);
	      } //try
	      catch (Exception e) 
	      {
	        IlMessage msg = new IlMessage(3009, e, true);
	        IlSession.getSession().getMessageStack().push(msg);
	      } //catch (Exception e)
	    }
	    
	    /**
	     * concatenate 3 key strings to an ObjName String
	     * @param lineOfBusiness String - key
	     * @param planType String - key
	     * @param serviceType String - key
	     * @return String - built object name
	     * @throw AssertionException if one of the parameters is null
	     */
	    public static String threeKeysToObjName(String lineOfBusiness,
	                                            String planType, String serviceType) 
	    {
	      // For example, ("MOB", "POST", "DATA") gives "MOB__POST__DATA". Any null argument throws
	      // instead of producing a partial name.
	      if (lineOfBusiness != null && planType != null && serviceType != null) 
	      {
	        return lineOfBusiness + "__" + planType +
	            "__" + serviceType;
	      }
	      else {
	    	  throw new AssertionException("One of the input parameters of threeKeysToObjName() is null and it shouldn't be");
	      }
	    } //threeKeysToObjName
}
