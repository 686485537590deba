/*
 * Collects the inputs for one order request made from a mass request line: the line and product,
 * the customer, PCN and contact identifiers, an override reason and action type, an order
 * identifier, replace-offers data, a date and flags that choose which checks and order parts are
 * wanted. Every accessor reads or writes its field directly with no validation, so any reference
 * field may be null. The class name of the order input to build is held as a string, so a caller
 * can switch input types without this class changing.
 */
package mellano.oms.phd.mass;

import mellano.oms.apcore.ApItem;
import mellano.oms.mass.MassRequestLine;

import com.mellano.cih.services.order.lib.OrderID;

import java.util.Date;

public class DataForCreateOrderService
{
	/**
	 * Fully qualified class names are kept as strings, not class references, so this class
	 * compiles without loading them; one of them is normally stored in mOrderBaseInputClassName.
	 */
	public static final String CREATE_AND_SUBMIT_ORDER_INPUT_CLASS_NAME = "com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput";
	public static final String CREATE_ORDER_INPUT_CLASS_NAME = "com.mellano.cih.services.order.lib.CreateOrderInput";
	public static final String UPDATE_ORDER_INPUT_CLASS_NAME = "com.mellano.cih.services.order.lib.UpdateOrderInput";
	/**
	 * This holds the same string as CREATE_AND_SUBMIT_ORDER_INPUT_CLASS_NAME, so a stored name
	 * compared by value cannot tell the two apart.
	 */
	public static final String START_ORDERING_PROCESS_INPUT_CLASS_NAME = "com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput";
	
	private MassRequestLine mLine = null;
	private ApItem mProduct = null;
	private String mCustomerID = null;
	private String mPcnID = null;
	private String mContactID = null;
	private String mOverrideReason = null;
	private OrderID mOrderID = null;
	private String mOverrideActionType = null;
	/**
	 * Header-only starts true while the eligibility, compatibility, simple-implemented-product and
	 * quotation flags start false, so an object nobody has configured asks for the header only,
	 * with no checks.
	 */
	private boolean isOrderHeaderOnly = true;
	private boolean isEligibilityCheckRequired = false;
	private boolean isCompatibilityCheckRequired = false;
	private boolean isSimpleImplementedProductRequired = false;
	private boolean isQuotationRequired = false;
	private ReplaceOffersDataForCreateOrderService mReplaceOffersData = null;
	/**
	 * Starts as the create-and-submit input name; the setter accepts any string, null included,
	 * and never checks it against the constants above.
	 */
	private String mOrderBaseInputClassName = CREATE_AND_SUBMIT_ORDER_INPUT_CLASS_NAME;
	private Date mSRD = null;

	public boolean isCompatibilityCheckRequired()
	{
		return isCompatibilityCheckRequired;
	}

	public void setCompatibilityCheckRequired(boolean isCompatibilityCheckRequired)
	{
		this.isCompatibilityCheckRequired = isCompatibilityCheckRequired;
	}

    public boolean isEligibilityCheckRequired() 
    {
        return isEligibilityCheckRequired;
    }
    
    public void setEligibilityCheckRequired(boolean isEligibilityCheckRequired) 
    {
        this.isEligibilityCheckRequired = isEligibilityCheckRequired;
    }
    
	public boolean isSimpleImplementedProductRequired()
	{
		return isSimpleImplementedProductRequired;
	}

	public void setSimpleImplementedProductRequired(boolean isSimpleImplementedProductRequired)
	{
		this.isSimpleImplementedProductRequired = isSimpleImplementedProductRequired;
	}
	
	public boolean isOrderHeaderOnly()
	{
		return isOrderHeaderOnly;
	}

	public void setOrderHeaderOnly(boolean iIsOrderHeaderOnly)
	{
		this.isOrderHeaderOnly = iIsOrderHeaderOnly;
	}
	
	public boolean isQuotationRequired()
	{
		return isQuotationRequired;
	}

	public void setQuotationRequired(boolean isQuotationRequired)
	{
		this.isQuotationRequired = isQuotationRequired;
	}
	
	public String getContactID()
    {
        return mContactID;
    }

    public void setContactID(String contactID)
    {
        mContactID = contactID;
    }
	
    public String getCustomerID()
    {
        return mCustomerID;
    }

    public void setCustomerID(String customerID)
    {
        mCustomerID = customerID;
    }
	
	public MassRequestLine getLine()
	{
		return mLine;
	}

	public void setLine(MassRequestLine line)
	{
		mLine = line;
	}

	public String getPcnID()
	{
		return mPcnID;
	}

	public void setPcnID(String pcnID)
	{
		mPcnID = pcnID;
	}

	public ApItem getProduct()
	{
		return mProduct;
	}

	public void setProduct(ApItem product)
	{
		mProduct = product;
	}

	/**
	 * getReason and setReason work on mOverrideReason; the accessor names leave out the word
	 * override.
	 */
	public String getReason()
	{
		return mOverrideReason;
	}

	public void setReason(String reason)
	{
		mOverrideReason = reason;
	}

	public OrderID getOrderID()
	{
		return mOrderID;
	}

	public void setOrderID(OrderID orderID)
	{
		mOrderID = orderID;
	}

	public String getOverrideActionType()
	{
		return mOverrideActionType;
	}

	public void setOverrideActionType(String overrideActionType)
	{
		mOverrideActionType = overrideActionType;
	}

	/**
	 * The replace-offers data is held as its own object and stays null unless a caller sets it.
	 */
	public ReplaceOffersDataForCreateOrderService getReplaceOffersDataForCreateOrderService()
	{
		return mReplaceOffersData;
	}
	
	public void setReplaceOffersDataForCreateOrderService(ReplaceOffersDataForCreateOrderService roData)
	{
		mReplaceOffersData = roData;
	}
	
	public String getOrderBaseInputClassName() 
	{
        return mOrderBaseInputClassName;
    }

    public void setOrderBaseInputClassName(String mOrderBaseInputClassName) 
    {
        this.mOrderBaseInputClassName = mOrderBaseInputClassName;
    }

    public Date getmSRD() 
    {
        return mSRD;
    }

    /**
     * The Date is stored as passed, not copied, so a caller that later mutates it changes the
     * value read back through getmSRD.
     */
    public void setmSRD(Date mSRD) 
    {
        this.mSRD = mSRD;
    }
    
}
