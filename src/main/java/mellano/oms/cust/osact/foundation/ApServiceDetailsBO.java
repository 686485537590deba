/*
 * Abstract persistent entity with three string properties, plus static helpers that locate or
 * build instances by primary key through the data manager and the object factory. searchByKey
 * calls find first and queries the data manager only when that returns null. Lookup and creation
 * failures are pushed as messages on the session message stack rather than thrown, so callers must
 * check for a null result.
 */
package mellano.oms.cust.osact.foundation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.Persistent;
import mellano.epi.util.RE;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

public abstract class ApServiceDetailsBO extends IlEntity implements Persistent,
BusinessObject {

    private static final Log _log = LogManagerFactory.get().find(ApServiceDetailsBO.class);

    private static final String objectName1Keys = "^(.*)$";

    /**
     * Compiled in the static block from a pattern that matches any whole string. If compilation
     * throws, message 3009 is pushed and this field stays null.
     */
    static RE objectName1KeysPT = null;

    public static final String atch$ApServiceDetailsBO$PrimaryKey = "ObjName";

    static {
        try {
            objectName1KeysPT = new RE(objectName1Keys);
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, (Throwable) e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }
    
    public abstract String getAP_ID();
    public abstract void setAP_ID(String AP_ID);
    public abstract String getMAIN_ITEM_ID();
    public abstract void setMAIN_ITEM_ID(String MAIN_ITEM_ID);
    public abstract String getSERVICE_PROP_VALUE();
    public abstract void setSERVICE_PROP_VALUE(String SERVICE_PROP_VALUE);
    
    public static IlEntity find(java.lang.String primaryKey) {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(ApServiceDetailsBO.class,
                primaryKey);
    }
    
    public static ApServiceDetailsBO searchByKey(java.lang.String primaryKey) {
        ApServiceDetailsBO ApServiceDetailsBobj = (ApServiceDetailsBO) ApServiceDetailsBO.find(primaryKey);
        if (ApServiceDetailsBobj == null) {
            try {
                // Reached only when find returned null. A DataManagerException here pushes message
                // 3009 and leaves the result null.
                ApServiceDetailsBobj = (ApServiceDetailsBO) DataManagerFactory.get().queryByPrimaryKey(
                        ApServiceDetailsBO.class,
                        primaryKey);

            } catch (DataManagerException e) {
                IlMessage msg = new IlMessage(3009, (Throwable) e, true);
                IlSession.getSession().getMessageStack().push(msg);
            }
        }
        return ApServiceDetailsBobj;
    }
    
    /**
     * Returns the object from Factory.New when it is not null. A null result pushes message 602
     * naming this class, an exception pushes message 3009, and both cases return null.
     */
    public static ApServiceDetailsBO createApServiceDetailsBOObj(String primaryKey) {
        try {
            ApServiceDetailsBO ApServiceDetailsBobj = (ApServiceDetailsBO) Factory.New(
                    ApServiceDetailsBO.class,
                    primaryKey);
            if (ApServiceDetailsBobj != null) {
                return ApServiceDetailsBobj;
            }
            IlMessage msg = new IlMessage(602, ApServiceDetailsBO.class);
            IlSession.getSession().getMessageStack().push(msg);
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, (Throwable) e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return null;
    }
   

}
