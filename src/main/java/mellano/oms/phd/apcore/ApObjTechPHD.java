/*
 * Adds member groups and a contact to a persistent technical object, alongside its inherited users
 * and payers. The storage accessors are abstract. The public methods forward to them, and all but
 * getContactVal and getMemberGroupVal push failures as session messages instead of throwing. find
 * and create go through the data manager factory and return IlEntity.
 */
package mellano.oms.phd.apcore;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.reflect.Persistent;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.oms.apcore.ApObjCustomerRef;
import mellano.oms.apcore.ApObjTech;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

public abstract class ApObjTechPHD extends ApObjTech implements Persistent
{

    public static final String atch$ApObjTechPHD$PrimaryKey = "ObjName";


    public static IlEntity find(String pk)
    {
        return ((IlEntity) DataManagerFactory.get().findByPrimaryKey(ApObjTechPHD.class, pk));
    }


    public static IlEntity create(String pk)throws DataManagerException
    {
        return ((IlEntity) DataManagerFactory.get().create(ApObjTechPHD.class, pk));
    }


    protected abstract ListSet getMEMBER_GROUPs();


    protected abstract void setMEMBER_GROUPs(ListSet MEMBER_GROUP);


    protected abstract boolean addMEMBER_GROUPs(ApObjCustomerRef MEMBER_GROUP);
    /**
     * Resolved when the class loads; addMemberGroup uses it to test whether the set is already
     * loaded.
     */
    public static final Attribute _MEMBER_GROUPs = Utils.requireAttribute(ApObjTechPHD.class, "MEMBER_GROUPs");
    /**
     * Names the class of the elements held in MEMBER_GROUPs.
     */
    public static final String atch$MEMBER_GROUPs$ElementType = "mellano.oms.apcore.ApObjCustomerRef";


    // Joint attributes
    public void setUsers(ListSet val)
    {
        // setUsers and setPayers pass straight through to the inherited setters, with no error
        // handling.
        setUSERs(val);
    }


    public void setPayers(ListSet val)
    {
        setPAYERs(val);
    }


    public void addMemberGroup(ApObjCustomerRef memberGroup)
    {
        try
        {
            // When the set is not yet determined, it is read once to load it so that the add
            // applies to it; the result of the read is discarded.
            if (!(isDetermined(_MEMBER_GROUPs)))
            {
                // load the member groups before adding to them
                getMEMBER_GROUPs();
            }
            addMEMBER_GROUPs(memberGroup);
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }


    public ListSet getMemberGroupVal()
    {
        // Exceptions from the abstract getter propagate here, because nothing catches them.
        return (getMEMBER_GROUPs());
    }


    /**
     * After the parent initialisation, a new object gets an empty member-group set and a null
     * contact; if an earlier step throws, the later ones are skipped and a message is pushed.
     */
    @Override
    public void init()
    {
        try
        {
            super.init();
            setMEMBER_GROUPs(EpiCollections.EMPTY_LISTSET);
            setCONTACT(null);
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }

    protected abstract ApObjCustomerRef getCONTACT();
    protected abstract void setCONTACT(ApObjCustomerRef CONTACT);

    public ApObjCustomerRef getContactVal() {
        // Unlike setContactVal, this getter has no exception handling.
        return getCONTACT();
    }

    public void setContactVal(ApObjCustomerRef contact){
        try{
        setCONTACT(contact);
        }catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
	}

}
