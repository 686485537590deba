/*
 * Gives an order persistence lookup, a guarded creatorId accessor pair and the same dynamic
 * attribute handling as the order action class, but tagged as ORDER. The creatorId wrappers turn
 * any exception from the abstract accessor into a message on the session's message stack plus a
 * fallback return value, so callers never see the exception.
 */
package mellano.oms.phd.oem;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.OnCreate;
import mellano.epi.reflect.Persistent;
import mellano.ofc.process.ProcessObjectGroup;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.dynamic.ValidValuesCb;
import mellano.oms.oem.OmOrder;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrTargetTP;

public abstract class OmOrderPHD extends OmOrder implements ProcessObjectGroup, Persistent, OnCreate, ValidValuesCb, OmOrderUnitInterface
{
    
	public final static String atch$OmOrderPHD$PrimaryKey = "ObjName";

    static public IlEntity find(String pk) {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(OmOrderPHD.class, pk);
    }

    static public IlEntity create(String pk) throws DataManagerException {
        return (IlEntity) DataManagerFactory.get().create(OmOrderPHD.class, pk);
    }
    
    abstract public String getcreatorId();
    abstract public void setcreatorId(String aValue);
    public String creatorId=null;

	
	/**
	* Getter for entity attribute creatorId
	* @return String
	*/
	public String getcreatorIdVal()
	{
		try{
			return getcreatorId();
		}catch(Exception e){
			// Any exception is caught here, so a null return means either no creator id or a
			// failed read, and only the pushed message tells them apart.
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	/**
	* Setter for entity attribute creatorId
	* @param newval The new creatorId Value
	* @return Refer to ErrorCode for explanation
	*/
	public ErrorCode setcreatorIdVal(String newval)
	{
		try{
			setcreatorId(newval);
			// successCN comes back only if the abstract setter completes; on failure the message
			// carrying the cause is pushed before errorCN is returned.
			return ErrorCode.successCN;
		}catch(Exception e){
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}
	
    abstract public OmDynAtrContainer getDynAtrContainer();
    abstract public void setDynAtrContainer(OmDynAtrContainer dynAtrContainer);

    /**
     * Callers can use this value to tell an order from an order action, which answers
     * ORDER_ACTION.
     */
    public OmDYNAtrTargetTP.OmDYNAtrTarget checkOrderUnitType() { return OmDYNAtrTargetTP.ORDER; }
    
    public void addDynAtrToContainer(DynOrderingAtr dynAtr) { 
        if (getDynAtrContainer() == null) OmDynAtrContainer.New(this);
        getDynAtrContainer().addDynAtr(dynAtr);
    }
    
    public void addDynAtrToContainer(OmDYNAtrNameTP.OmDYNAtrName atrName, Object value) {
        if (getDynAtrContainer() == null) OmDynAtrContainer.New(this);
        getDynAtrContainer().addDynAtr(atrName, value);
    }
    
    public DynOrderingAtr getDynAtrByName(OmDYNAtrNameTP.OmDYNAtrName atrName) {
        if (getDynAtrContainer() == null) {
            // Uses the order loader rather than the order action one; a container still absent
            // after loading makes the result null.
            DynOrderingAtrsFilter.loadDynAtrContainerForOrder(null, getOrderUnitIdVal(), this);
            if (getDynAtrContainer() == null) return null;
        }
        return getDynAtrContainer().getDynAtrByName(atrName);        
    }
    
    
}
