/*
 * Abstract persistent entity keyed by the ObjName attribute, which is looked up and created
 * through DataManagerFactory. Its three string attributes are stored through protected abstract
 * accessors that a subclass must implement, and outside callers use the public ...Val wrappers
 * around them. The wrappers for main ident number and type catch any exception and push an
 * IlMessage onto the session message stack instead of throwing. The retention indicator wrappers
 * have no catch, so their exceptions reach the caller.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

public abstract class XContactInfo extends IlEntity implements BusinessObject {

    /**
     * Names the primary-key attribute; find and create take its value as obj_name.
     */
    public static final String atch$XContactInfo$PrimaryKey = "ObjName";
    
    public static	IlEntity find(String obj_name){
        // Returns the data manager's lookup result for this key, cast to IlEntity.
        return (IlEntity)DataManagerFactory.get().findByPrimaryKey(XContactInfo.class, obj_name);
    }
    
    public static	IlEntity create(String obj_name) throws DataManagerException{
        // Creation failures surface to the caller as DataManagerException.
        return (IlEntity)DataManagerFactory.get().create(XContactInfo.class, obj_name);
    }

	/**
	 * @pattern Externalization(fields="")
	 */
	protected abstract String getMainIdentNumber();

	/**
	 * @pattern Externalization
	 * @param mainIdentNumber
	 */
	protected abstract void setMainIdentNumber(String mainIdentNumber);

	/**
	 * @pattern Externalization(fields="")
	 */
	protected abstract String getMainIdentType();

	/**
	 * @pattern Externalization
	 * @param mainIdentType
	 */
	protected abstract void setMainIdentType(String mainIdentType);

	/**
	 * @pattern Externalization(fields="")
	 */
	protected abstract String getRetentionIndicator();

	/**
	 * @pattern Externalization
	 * @param retentionIndicator
	 */
	protected abstract void setRetentionIndicator(String retentionIndicator);
	
	/**
	 * @PCE_Signature_Parameter attribute
	 * @PCE_Extract
	 */
	public String getMainIdentNumberVal() {
		try{
			return this.getMainIdentNumber();
		}
		catch(Exception e){
			// A failed read returns null, the same as a stored null, so callers must inspect the
			// session message stack to tell the two apart.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	/**
	 * @PCE_Signature_Parameter attribute
	 * @PCE_Implementation
	 * @param mainIdentNumber
	 */
	public void setMainIdentNumberVal(String mainIdentNumber) {
		try{
			this.setMainIdentNumber(mainIdentNumber);
		}
		catch(Exception e){
			// The exception is swallowed here, so the only trace of a failed write is the message
			// pushed on the session stack.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	/**
	 * @PCE_Signature_Parameter attribute
	 * @PCE_Extract
	 */
	public String getMainIdentTypeVal() {
		try{
			return this.getMainIdentType();
		}
		catch(Exception e){
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	/**
	 * @PCE_Signature_Parameter attribute
	 * @PCE_Implementation
	 * @param mainIdentType
	 */
	public void setMainIdentTypeVal(String mainIdentType) {
		try{
			this.setMainIdentType(mainIdentType);
		}
		catch(Exception e){
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	/**
	 * @PCE_Signature_Parameter attribute
	 * @PCE_Extract
	 */
	public String getRetentionIndicatorVal() {
		// Unlike the two wrappers above, this one has no catch, so exceptions from the accessor
		// propagate.
		return this.getRetentionIndicator();
	}

	/**
	 * @PCE_Signature_Parameter attribute
	 * @PCE_Implementation
	 * @param retentionIndicator
	 */
	public void setRetentionIndicatorVal(String retentionIndicator) {
		this.setRetentionIndicator(retentionIndicator);
	}

}
