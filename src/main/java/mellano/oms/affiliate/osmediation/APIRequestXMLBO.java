/*
 * Defines the persistent record of an API request's XML content, together with its order ID, order
 * action ID, conversation ID, initiator and audit fields. The getters and setters are abstract and
 * are implemented by the data-manager layer. The static helpers look records up or create them by
 * primary key through the DataManagerFactory.
 */
package mellano.oms.affiliate.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.util.Date;

public abstract class APIRequestXMLBO extends IlEntity implements Persistent, BusinessObject, ValueMapFilter {

    protected static final Log Log_log = LogManagerFactory.get().find(APIRequestXMLBO.class);
    /**
     * Names "ObjName" as this entity's primary-key attribute.
     */
    public static final String atch$APIRequestXMLBO$PrimaryKey = "ObjName";

    /**
     * May yield null, and searchByKey treats a null result as a miss.
     */
    public static IlEntity find(String pk) {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(APIRequestXMLBO.class, pk);
    }

    public static IlEntity create(String pk) throws DataManagerException {
        return (IlEntity) DataManagerFactory.get().create(APIRequestXMLBO.class, pk);
    }

    /**
     * Tries find first and queries by primary key only on a miss. If the query fails, message 3009
     * is pushed onto the session's message stack and null is returned, so callers must check both
     * the result and the message stack.
     */
    public static APIRequestXMLBO searchByKey(String pk) {
        APIRequestXMLBO apiRequestXMLBO = (APIRequestXMLBO) APIRequestXMLBO.find(pk);
        if (apiRequestXMLBO == null) {
            try {
                apiRequestXMLBO = (APIRequestXMLBO) DataManagerFactory.get().queryByPrimaryKey(APIRequestXMLBO.class, pk);
            } catch (DataManagerException e) {
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
            }
        }
        return apiRequestXMLBO;
    }

    /**
     * The creation time, update time and last-updater fields hold audit data for the record.
     */
    public abstract Date getCTDB_CRE_DATETIME();

    public abstract void setCTDB_CRE_DATETIME(Date pVal);

    public abstract Date getCTDB_UPD_DATETIME();

    public abstract void setCTDB_UPD_DATETIME(Date pVal);

    public abstract String getCTDB_LAST_UPDATOR();

    public abstract void setCTDB_LAST_UPDATOR(String pVal);

    public abstract String getCTCV_CONV_ID();

    public abstract void setCTCV_CONV_ID(String pVal);

    public abstract String getAPI_NAME();

    public abstract void setAPI_NAME(String pVal);

    public abstract String getINITIATOR_ID();

    public abstract void setINITIATOR_ID(String pVal);

    public abstract String getXML_CONTENT();

    public abstract void setXML_CONTENT(String pVal);

    public abstract String getORDER_ACTION_ID();

    public abstract void setORDER_ACTION_ID(String pVal);

    public abstract String getORDER_ID();

    public abstract void setORDER_ID(String pVal);

    public abstract String getXML_ID();

    public abstract void setXML_ID(String pVal);

    /**
     * Adds nothing to the inherited create behaviour.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

}
