package mellano.oms.cust.osmediation;

import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.IlEntity;

/**
 * Persistent, non-transactional entity keyed by ObjName. It holds an account ID together with that
 * account's collection and CM states as strings.
 */
public abstract class FAState extends IlEntity implements Persistent, NonTransactional {
    /**
     * The primary key property of this entity
     */
    public static final String atch$FAState$PrimaryKey = "ObjName";

    /**
     * The Account ID
     */
    public abstract java.lang.String getAccountID();

    public abstract void setAccountID(String newValue);

    /**
     * The Collection State
     */
    public abstract java.lang.String getCollectionState();

    public abstract void setCollectionState(String newValue);

    /**
     * The CM State
     */
    public abstract java.lang.String getCMState();

    public abstract void setCMState(String newValue);

}
