package mellano.oms.cust.ndd.connector;

import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;

/**
 * Outcome of a work order request: success flag, the id returned by the far side and error
 * details.
 */
abstract public class WOMStatus extends IlEntity implements Persistent 
{
	public static final String atch$WOMStatus$PrimaryKey = "ObjName";

	abstract public String getId(); 
	abstract public void setId(String id); 
	
	abstract public boolean getStatus(); 
	abstract public void setStatus(boolean status);
	
	abstract public WOMError getWorkOrderError(); 
	abstract public void setWorkOrderError(WOMError error);
	
	/**
	 * Always an anonymous instance with status false; code and text come from the message.
	 */
	public static WOMStatus createErrorStatus(IlMessage ilMsg) {
		WOMStatus status = (WOMStatus)Factory.CreateAnon(WOMStatus.class);
		status.setStatus(false);
		WOMError error= (WOMError)Factory.CreateAnon(WOMError.class);
		error.setErrorCode(ilMsg.getMsgCode());
		error.setErrorDesc(ilMsg.getMsgText());
		status.setWorkOrderError(error);
		return status;
	}
	
	/**
	 * Falls back to an anonymous instance when the data manager cannot create a temporary one.
	 */
	public static WOMStatus createTemporary(){
        WOMStatus tmp = null;
        try{
            tmp = (WOMStatus)DataManagerFactory.get().
                            createTemporary(WOMStatus.class);
        }catch(Exception e){
            tmp = (WOMStatus)Factory.CreateAnon(WOMStatus.class);
        }
        return tmp;
    } 
}
