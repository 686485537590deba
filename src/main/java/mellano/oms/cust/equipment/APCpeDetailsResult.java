/*
 * Abstract persistent entity keyed by an object name, with static helpers that look up, create, or
 * look up and otherwise create an instance through the shared data manager. The serial-number
 * helpers report any exception as an error message on the session's message stack and return null
 * instead of throwing, so null is the only failure signal callers get. Abstract getter and setter
 * pairs expose the serial number, equipment item id and customer id.
 */
package mellano.oms.cust.equipment;

public abstract class APCpeDetailsResult extends mellano.oms.infra.IlEntity implements mellano.epi.reflect.Persistent
{
    public static final String atch$APCpeDetailsResult$PrimaryKey = "ObjName";
    
    /**************************************************************
    "Generated methods"
    **************************************************************/
    public static mellano.oms.infra.IlEntity find(String mObjName)
    {
        // Delegates to the data manager's primary-key lookup on this class and casts the result to
        // the common entity base type.
        return (mellano.oms.infra.IlEntity)mellano.epi.datamanager.DataManagerFactory.get().findByPrimaryKey(APCpeDetailsResult.class, mObjName);
    }

    
    public static mellano.oms.infra.IlEntity create(String mObjName) throws mellano.epi.datamanager.DataManagerException
    {
        // Failures surface as DataManagerException, which the get-or-create helper below catches.
        return (mellano.oms.infra.IlEntity)mellano.epi.datamanager.DataManagerFactory.get().create(APCpeDetailsResult.class, mObjName);
    }
    
    /**************************************************************
    "static getEntityByKey functions"
    **************************************************************/
    
	public static APCpeDetailsResult  getAPCpeDetailsResultBySerialNumber(String iSerialNumber)
	{
		try
	    {
	        mellano.epi.util.params.AnyObjectHolder oTable_valueH = new mellano.epi.util.params.AnyObjectHolder();
	                
	        // The serial number is passed as the key, and on success the entity is delivered
	        // through the holder rather than as the return value.
	        mellano.oms.infra.ErrorCode status = mellano.oms.infra.IlQuery.getEntityByKey(APCpeDetailsResult.class, mellano.oms.infra.Utils.strCast(iSerialNumber), oTable_valueH);
	        // Every non-success status, including a plain miss, yields null, so callers cannot
	        // tell a missing entity from a failed query.
	        if (status != mellano.oms.infra.ErrorCode.successCN)
	        {
	            return null;
	        }
	        return (APCpeDetailsResult) oTable_valueH.value;
	    }
	    catch(Exception e)
	    {
	    	// Exceptions are reported on the session message stack and turned into null, so none
	    	// reach the caller.
	    	mellano.oms.infra.IlMessage msg = new mellano.oms.infra.IlMessage(3009, e, true);
	        mellano.oms.infra.IlSession.getSession().getMessageStack().push(msg);
	        return null;
	    }
	}

	
	public static APCpeDetailsResult getOrCreateAPCpeDetailsResultBySerialNumber(String iSerialNumber)
	{
		
		 try
		    {
			 APCpeDetailsResult cpeDetails = getAPCpeDetailsResultBySerialNumber(iSerialNumber);
			 
			 // The lookup also returns null after an error, so a failed lookup leads to a create
			 // attempt as well.
			 if (cpeDetails == null)
			 {
				 	// The serial number becomes the new entity's object name; a
				 	// DataManagerException from create is handled by the catch below.
				 	cpeDetails = (APCpeDetailsResult) create(iSerialNumber);
			 }
			 
			 return cpeDetails;
		    }
		    catch(Exception e)
		    {
		    	// A failure in create ends here, so the method returns null rather than a
		    	// half-made entity.
		    	mellano.oms.infra.IlMessage msg = new mellano.oms.infra.IlMessage(3009, e, true);
		        mellano.oms.infra.IlSession.getSession().getMessageStack().push(msg);
		        return null;
		    }
	}
	
    
    /**************************************************************
    "Attributes - maps"
    **************************************************************/
        
    public abstract String getmSerialNumber();
    public abstract void setmSerialNumber(String value);

    public abstract String getmEquipmentItemAPID();
    public abstract void setmEquipmentItemAPID(String value);

    public abstract String getmCustomerID();
    public abstract void setmCustomerID(String value);

}
