/*
 * Persistent entity holding a list of CUGDetailsInfoPHD entries, keyed by ObjName, with its list
 * accessors left abstract. The static find and create work by primary key through
 * DataManagerFactory. createCUGDetailsInfoListObj instead builds an unkeyed instance through
 * Factory and records any failure on the session message stack. onCreate seeds the list with an
 * empty list, and the public Val methods forward to the protected abstract pair.
 */
package mellano.oms.phd.services.datatypes.assignedproduct;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.OnCreate;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.util.Collections;
import java.util.List;

public  abstract class CUGDetailsInfoListPHD extends IlEntity implements Persistent, OnCreate {

	/**
     * @atch <pre>
     * Attribute ty.below.c.CUGDetailsInfoListPHD.PrimaryKey is set to ObjName
     * </pre>
     */
    public static final String atch$CUGDetailsInfoListPHD$PrimaryKey
             = "ObjName";

   /**
     * @atch <pre>
     * Attribute ty.below.c.mCUGDetailsList.ElementType is set to mellano.oms.phd.services.datatypes.assignedproduct.CUGDetailsInfoPHD
     * </pre>
     */
    public static final String atch$mCUGDetailsList$ElementType
             = "mellano.oms.phd.services.datatypes.assignedproduct.CUGDetailsInfoPHD";


	public CUGDetailsInfoListPHD() {
		super();
	}


    protected abstract List getmCUGDetailsList();
    protected abstract void setmCUGDetailsList(List val);
    /**
     * Package-private, so only code in this package can append a single entry directly.
     */
    abstract boolean addmCUGDetailsList(CUGDetailsInfoPHD aCUGDetailsInfo);

    public static CUGDetailsInfoListPHD find(String objName)
    {
        // If the data manager returns null, null is returned, since casting null succeeds in Java.
        IlEntity ent = (IlEntity)DataManagerFactory.get().findByPrimaryKey(CUGDetailsInfoListPHD.class,objName);
        return (CUGDetailsInfoListPHD)ent;
    }

    public static CUGDetailsInfoListPHD create (String objName) throws DataManagerException
    {
        // Declares DataManagerException, so a failed create reaches the caller instead of the
        // message stack, unlike createCUGDetailsInfoListObj.
        IlEntity ent = (IlEntity)DataManagerFactory.get().create(CUGDetailsInfoListPHD.class,objName);
        return (CUGDetailsInfoListPHD)ent;
    }

    public static CUGDetailsInfoListPHD createCUGDetailsInfoListObj ()
    {
    	CUGDetailsInfoListPHD mCUGDetailsListObj;
        try {
        	mCUGDetailsListObj = (CUGDetailsInfoListPHD)Factory.CreateAnon(CUGDetailsInfoListPHD.class);
            // A null from the factory is reported as message 602 naming this class, and null is
            // still returned.
            if (mCUGDetailsListObj == null) {
                IlMessage errMsg = new IlMessage(602, CUGDetailsInfoListPHD.class);
    			IlSession.getSession().getMessageStack().push(errMsg);
            }
        } catch (Exception ex) {
            // Exceptions become message 3009 carrying the cause, so in both failure paths the
            // caller gets null and must check the message stack.
            IlMessage errMsg = new IlMessage(3009, ex, true);
			IlSession.getSession().getMessageStack().push(errMsg);
            mCUGDetailsListObj = null;
        }
        return mCUGDetailsListObj;
    }

    public void onCreate() {
        // Parent initialisation runs first, then the default is applied, so a new entity starts
        // with an empty list rather than an unset one.
        super.onCreate();
        // set default value
        this.setmCUGDetailsList( Collections.EMPTY_LIST);
    }

	/**
	 * Public forwarders to the protected abstract accessors, so callers outside the class
	 * hierarchy can read or replace the whole list.
	 */
	public void setmCUGDetailsListVal(List newval) {
		setmCUGDetailsList(newval);
	}

    public List getmCUGDetailsListVal() {
         return getmCUGDetailsList();
    }



}
