/*
 * Adds persistence lookup, initial attribute values, dynamic attribute handling and status-gated
 * amend and negotiation checks to an order action, with the concrete accessors left abstract for a
 * subclass. The static find and create go through the data manager keyed on
 * OmOrderActionPHD.class. Dynamic attributes live in an OmDynAtrContainer that is created on first
 * add or loaded on first lookup, and both paths reach it only through getDynAtrContainer.
 */
package mellano.oms.phd.oem;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrTargetTP;

public abstract class OmOrderActionPHD extends OmOrderAction implements Persistent, OmOrderUnitInterface
{
    
    public final static String atch$OmOrderActionPHD$PrimaryKey = "ObjName";

    static public IlEntity find(String pk) {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(OmOrderActionPHD.class, pk);
    }

    static public IlEntity create(String pk) throws DataManagerException {
        return (IlEntity) DataManagerFactory.get().create(OmOrderActionPHD.class, pk);
    }
    
    /**
     * onCreate() initializes the amount and id attributes with their empty markers.
     */
    public void onCreate()
	{
		// The base initialization runs first and these four attributes are set after it, so these
		// markers win over any value super.onCreate() gives them.
		super.onCreate();
		// NaN never equals anything, itself included, so code testing for an unset amount must use
		// Double.isNaN rather than ==.
		setAmount(Double.NaN);
		setInvoiceId(-9223372036854775807L);
		setAccountId(-9223372036854775807L);
		setCreditId(-9223372036854775807L);
	}


    abstract public String getmShippingAddressId();
    abstract public void setmShippingAddressId(String shippingAddressId);
    
    
    abstract public String getmSiteId();
    abstract public void setmSiteId(String siteId);

    abstract public long getInvoiceId();
    abstract public void setInvoiceId(long invoiceId);


    abstract public long getAccountId();
    abstract public void setAccountId(long accountId);


    abstract public double getAmount();
    abstract public void setAmount(double amount);
    
    abstract public long getCreditId();
    abstract public void setCreditId(long creditId);
    
    abstract public String getmMassOAID();
    abstract public void setmMassOAID(String massOAId);
    
    abstract public OmDynAtrContainer getDynAtrContainer();
    abstract public void setDynAtrContainer(OmDynAtrContainer dynAtrContainer);

    public OmDYNAtrTargetTP.OmDYNAtrTarget checkOrderUnitType() { return OmDYNAtrTargetTP.ORDER_ACTION; }
    
    public void addDynAtrToContainer(DynOrderingAtr dynAtr) { 
        // The container is created on first use, and the next line reads it back through
        // getDynAtrContainer, so this relies on OmDynAtrContainer.New attaching the new container
        // to this order action.
        if (getDynAtrContainer() == null) OmDynAtrContainer.New(this);
        getDynAtrContainer().addDynAtr(dynAtr);
    }
    
    public void addDynAtrToContainer(OmDYNAtrNameTP.OmDYNAtrName atrName, Object value) {
        if (getDynAtrContainer() == null) OmDynAtrContainer.New(this);
        getDynAtrContainer().addDynAtr(atrName, value);
    }
    
    public DynOrderingAtr getDynAtrByName(OmDYNAtrNameTP.OmDYNAtrName atrName) {
        if (getDynAtrContainer() == null) {
            // With no container in hand, the filter is asked to load one for this order action's
            // id; if none is set afterwards, the lookup gives null rather than creating an empty
            // container.
            DynOrderingAtrsFilter.loadDynAtrContainerForOA(null, getOrderUnitIdVal(), this);
            if (getDynAtrContainer() == null) return null;
        }
        return getDynAtrContainer().getDynAtrByName(atrName);        
    }
    
    public boolean executeChecksForAmend()
    {
    
        OrderActionStatusTP.OrderActionStatus status = getStatus();
        boolean isValidForAmend = false;
        // the checks run only when the status is not OH
        if (status != OrderActionStatusTP.OH)
        {
        	// An order action in OH status is reported as not valid for amend, with the base
        	// checks skipped, rather than treated as passing.
        	isValidForAmend = super.executeChecksForAmend();
        }
        return isValidForAmend;
    }
    
	public boolean executeChecksForNegotiation()
	{

		OrderActionStatusTP.OrderActionStatus status = getStatus();
		boolean isValidForNegotiation = false;
		// the checks run only when the status is not OH
		if (status != OrderActionStatusTP.OH)
		{
			// Same gate as the amend checks: OH status yields false without running the base
			// checks.
			isValidForNegotiation = super.executeChecksForNegotiation();
		}
		return isValidForNegotiation;
	}

}
