package mellano.oms.cust.ndd.connector;

import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;

/**
 * Error code and description carried by a WOMStatus.
 */
abstract public class WOMError extends IlEntity implements Persistent 
{
	public static final String atch$WOMError$PrimaryKey = "ObjName";

	abstract public String getErrorCode(); 
	abstract public void setErrorCode(String errorCode); 
	
	abstract public String getErrorDesc(); 
	abstract public void setErrorDesc(String errorDesc);
	
	/**
	 * Falls back to an anonymous instance when the data manager cannot create a temporary one.
	 */
	public static WOMError createTemporary(){
        WOMError tmp = null;
        try{
            tmp = (WOMError)DataManagerFactory.get().
                            createTemporary(WOMError.class);
        }catch(Exception e){
            tmp = (WOMError)Factory.CreateAnon(WOMError.class);
        }
        return tmp;
    } 
}
