package mellano.oms.phd.osact.general;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ItemActionTP;

/**
 * The Class UserGroupReferencePHD.
 */
public abstract class UserGroupReferencePHD extends IlEntity implements Persistent, NonTransactional {
    /** Comment for not using a transaction. */
    public static final String atch$UserGroupReferencePHD$NoTransaction = "yes";
    /** Comment for primary key. */
    public static final String atch$UserGroupReferencePHD$PrimaryKey = "ObjName";

    /**
     * Find.
     *
     * @param pk the pk
     *
     * @return the il entity
     */
    public static IlEntity find(final String pk) {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(UserGroupReferencePHD.class, pk);
    }

    /**
     * Creates the.
     *
     * @param pk the pk
     *
     * @return the il entity
     *
     * @throws DataManagerException the data manager exception
     */
    public static IlEntity create(final String pk) throws DataManagerException {
        // Unlike the Val accessors below, create lets DataManagerException reach the caller
        // instead of pushing a message.
        return (IlEntity) DataManagerFactory.get().create(UserGroupReferencePHD.class, pk);
    }

    /**
     * Gets the ap item id.
     *
     * @return the ap item id
     */
    public abstract String getapItemId();

    /**
     * Sets the ap item id.
     *
     * @param apItemId the new ap item id
     */
    public abstract void setapItemId(final String apItemId);

    /**
     * Gets the group id.
     *
     * @return the group id
     */
    public abstract String getgroupID();

    /**
     * Sets the group id.
     *
     * @param groupId the new group id
     */
    public abstract void setgroupID(final String groupId);

    /**
     * Gets the resource name.
     *
     * @return the resource name
     */
    public abstract String getresourceName();

    /**
     * Sets the resource name.
     *
     * @param resourceName the new resource name
     */
    public abstract void setresourceName(final String resourceName);

    /**
     * Gets the action type.
     *
     * @return the action type
     */
    public abstract ItemActionTP.ItemAction getaction();

    /**
     * Sets the action type.
     *
     * @param action the new action type
     */
    public abstract void setaction(final ItemActionTP.ItemAction action);

    /**
     * setter of apItemId.
     *
     * @param apItemId the new ap item id val
     */
    public void setapItemIdVal(final String apItemId) {
        // The Val accessors wrap the abstract accessors so that no exception leaves them: a
        // failure is pushed onto the session message stack as message 3009 and the call just ends.
        try {
            this.setapItemId(apItemId);
        } catch (Exception e) {
            final IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }

    /**
     * getter of apItemId.
     *
     * @return the ap item id val
     */
    public String getapItemIdVal() {
        // Returns null on failure, so a caller cannot tell a failed read from a stored null
        // without checking the message stack.
        try {
            return this.getapItemId();
        } catch (Exception e) {
            final IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }

    /**
     * setter of groupId.
     *
     * @param groupId the new group id val
     */
    public void setgroupIdVal(final String groupId) {
        try {
            // The Val pair is spelled groupId while the abstract accessors use groupID; keep both
            // spellings when renaming.
            this.setgroupID(groupId);
        } catch (Exception e) {
            final IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }

    /**
     * getter of groupId.
     *
     * @return the group id val
     */
    public String getgroupIdVal() {
        try {
            return this.getgroupID();
        } catch (Exception e) {
            final IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }

    /**
     * setter of action.
     *
     * @param actionValue the new action type val
     */
    public void setactionTypeVal(final ItemActionTP.ItemAction actionValue) {
        try {
            // The Val pair is named actionType but stores through setaction and getaction.
            this.setaction(actionValue);
        } catch (Exception e) {
            final IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }

    /**
     * getter of action.
     *
     * @return the action type val
     */
    public ItemActionTP.ItemAction getactionTypeVal() {
        try {
            final ItemActionTP.ItemAction typeObj = this.getaction();
            return typeObj;
        } catch (Exception e) {
            final IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }

    /**
     * setter of resourceName.
     *
     * @param resourceName the new resource name val
     */
    public void setresourceNameVal(final String resourceName) {
        try {
            this.setresourceName(resourceName);
        } catch (Exception e) {
            final IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }

    /**
     * getter of resourceName.
     *
     * @return the resource name val
     */
    public String getresourceNameVal() {
        try {
            return this.getresourceName();
        } catch (Exception e) {
            final IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }
}
