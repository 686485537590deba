/*
 * Persistent, non-transactional entity describing one CUG by id, name and description, all through
 * abstract accessors. It is the element type named for CUGDetailsInfoListPHD's list. The static
 * find and create locate or create it by ObjName through DataManagerFactory.
 * createCUGDetailsInfoObj instead builds an unkeyed instance via Factory and records failures on
 * the session message stack rather than throwing.
 */
package mellano.oms.phd.services.datatypes.assignedproduct;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.OnCreate;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

public  abstract class CUGDetailsInfoPHD extends IlEntity implements Persistent, NonTransactional, OnCreate  {

	/**
     * @atch <pre>
     * Attribute ty.below.c.CUGDetailsInfoPHD.PrimaryKey is set to ObjName
     * </pre>
     */
    public static final String atch$CUGDetailsInfoPHD$PrimaryKey
             = "ObjName";

	
	public CUGDetailsInfoPHD() {
		super();
	}


    public abstract String   getmCUGId   ();
    public abstract void     setmCUGId   (String value);
    public abstract String   getmCUGName   ();
    public abstract void     setmCUGName   (String value);
    public abstract String   getmCUGDescription   ();
    public abstract void     setmCUGDescription   (String value);


    /**
     * Public forwarder for the id setter; only the id has such a wrapper.
     */
    public void   setmCUGIdVal(String newval) {
    	setmCUGId(newval);
    }

    public static CUGDetailsInfoPHD find(String objName)
    {
    	// The data manager's result is cast straight to this class, and a null result passes
    	// through unchanged.
    	CUGDetailsInfoPHD ent = (CUGDetailsInfoPHD)DataManagerFactory.get().findByPrimaryKey(CUGDetailsInfoPHD.class,objName);
        return  ent;
    }

    public static CUGDetailsInfoPHD create (String objName) throws DataManagerException
    {
    	// A failed create surfaces to the caller as DataManagerException.
    	CUGDetailsInfoPHD ent = (CUGDetailsInfoPHD)DataManagerFactory.get().create(CUGDetailsInfoPHD.class,objName);
        return  ent;
    }


    public static CUGDetailsInfoPHD createCUGDetailsInfoObj () {
    	CUGDetailsInfoPHD cugDetailsObj   ;
        try {
        	cugDetailsObj = (CUGDetailsInfoPHD)Factory.CreateAnon(CUGDetailsInfoPHD.class);
            // A null from the factory yields message 602 for this class, and null is returned.
            if (cugDetailsObj == null) {
                IlMessage errMsg = new IlMessage(602, CUGDetailsInfoPHD.class);
    			IlSession.getSession().getMessageStack().push(errMsg);
            }
        } catch (Exception ex) {
            // An exception becomes message 3009 with the cause and a null result, so callers must
            // test for null and read the message stack.
            IlMessage errMsg = new IlMessage(3009, ex, true);
			IlSession.getSession().getMessageStack().push(errMsg);
            cugDetailsObj = null;
        }
        return cugDetailsObj;
    }


}
