package mellano.oms.cust.ndd;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;

/**
 * Non-transactional entity for one time slot, keyed by ObjName.
 */
public abstract class TimeSlotEntity extends IlEntity
implements BusinessObject, NonTransactional
{
    /*
     Primary Key Attribute
    */

    public static final String atch$TimeSlotEntity$PrimaryKey = "ObjName";

    /*
     Finders
    */

  /**
   * finder method for the entity TimeSlotEntity
   */
  public static TimeSlotEntity find(String pk)  {
    try
    {  
	    // A null key returns null without a lookup. Lookup exceptions also return null, so null
	    // means either not found or failed.
	    if(pk == null)
	    {
	      return null;
	    }
    		return 
    		(TimeSlotEntity)DataManagerFactory.get().findByPrimaryKey(TimeSlotEntity.class, pk);
    }
	catch(Exception e)
	{
		return null;
	}
  } 

  
  /**
   * creator method for the entity TimeSlotEntity
   */
  public static IlEntity create(String pk)
		  throws DataManagerException
  {
	  // Unlike find, failures here propagate as DataManagerException.
	  return (IlEntity)DataManagerFactory.get().create(TimeSlotEntity.class, pk);
  } 

   
    public static TimeSlotEntity createTemporary()
    {
      TimeSlotEntity tmp = null;
      try
      {
        tmp = (TimeSlotEntity)DataManagerFactory.get().createTemporary(TimeSlotEntity.class);
      }
      catch(Exception e)
      {
        // Used when the data manager cannot create a temporary instance.
        tmp = (TimeSlotEntity)Factory.CreateAnon(TimeSlotEntity.class);
      }
      return tmp;       
    }
    public void onCreate() {
    	super.onCreate();
    	
    }
    /**
     * Abstract method for the attribute time
     * 
     */
    public abstract String getTime();
    
    /**
     * Abstract method for the attribute available
     * 
     */
    public abstract boolean getAvailable();
    
    /**
     * Abstract method for the attribute slotCode
     * 
     */
    public abstract String getSlotCode();
    
    /**
     * Abstract method for the attribute slotDescription
     * 
     */
    public abstract String getSlotDescription();
    
    /**
     * Abstract method for the attribute slotSequance
     * 
     */
    public abstract String getSlotSequance();

    /**
     * Abstract setter method for the attribute time
     *  
     */
    public abstract void setTime(java.lang.String time);
    
    /**
     * Abstract setter method for the attribute available
     *  
     */
    public abstract void setAvailable(boolean available);

    /**
     * Abstract setter method for the attribute slotCode
     *  
     */
    public abstract void setSlotCode(java.lang.String time);
    
    /**
     * Abstract setter method for the attribute slotDescription
     *  
     */
    public abstract void setSlotDescription(java.lang.String time);
    
    /**
     * Abstract setter method for the attribute slotSequance
     *  
     */
    public abstract void setSlotSequance(java.lang.String time);

 
}
