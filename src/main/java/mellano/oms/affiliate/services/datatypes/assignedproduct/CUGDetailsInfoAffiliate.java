/*
 * Abstract persistent entity keyed by a string, whose lookup and creation go through the data
 * manager returned by DataManagerFactory. A concrete subclass supplies the storage behind the
 * abstract mTargetCBP accessor pair.
 */
package mellano.oms.affiliate.services.datatypes.assignedproduct;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.oms.cust.services.datatypes.assignedproduct.CUGDetailsInfoImpl;

/**
 * Abstract EPI Entity bean base class CUGDetailsInfoAffiliate
 */
public abstract class CUGDetailsInfoAffiliate extends CUGDetailsInfoImpl {

    /*
     * 
     * default constructor.
     */
    public CUGDetailsInfoAffiliate() {
    }

    /**
     * Names the field that serves as this entity's primary key.
     */
    public static final String atch$CUGDetailsInfoAffiliate$PrimaryKey = "ObjName";

    // --------findByPrimaryKey----------

    /**
     * Standard EJB find-by-PK method
     */
    public static CUGDetailsInfoAffiliate find(String pk) {
        // The cast relies on the data manager returning an instance of the requested class.
        return (CUGDetailsInfoAffiliate) DataManagerFactory.get().findByPrimaryKey(
                CUGDetailsInfoAffiliate.class, pk);
    }

    abstract public String getmTargetCBP();
    
    abstract public void setmTargetCBP(String mTargetCBP);

    public static CUGDetailsInfoAffiliate create(String pk)
            throws DataManagerException {
        // Failures in the data manager surface as DataManagerException to the caller.
        return (CUGDetailsInfoAffiliate) DataManagerFactory.get().create(
                CUGDetailsInfoAffiliate.class, pk);
    }

}// EOC
