package mellano.oms.affiliate.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.affiliate.osmediation.db.X_TBNOTIFY_ORDER_STATUS;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.pc.Pcfilter;

public abstract class NotifyOrderStatusBO extends IlEntity implements  Persistent,BusinessObject,ValueMapFilter {
    /** Logger object. */
    
    protected static final Log Log_log = LogManagerFactory.get().find(NotifyOrderStatusBO.class);
    /**
     * Primary Key
     * 
     * @hibernate.id generator-class="assigned"
     */
    public static final String atch$NotifyOrderStatus$PrimaryKey = "ObjName"; //$NON-NLS-1$ used for persistence - DO NOT CHANGE
           
	/**
	 * getSALES_CHANNEL
	 * 
	 * @hibernate.property column="SALES_CHANNEL"
	 * 
	 */
	public abstract String getSALES_CHANNEL();
	
	/**
	 * setSALES_CHANNEL
	 * 
	 * @param newValue
	 *            the object to set
	 */
	public abstract void setSALES_CHANNEL(String newValue);
	   
	/**
	 * getOA_TYPE
	 * 
	 * @hibernate.property column="ORDER_ACTION"
	 * 
	 */
	public abstract String getOA_TYPE();
	
	/**
	 * setOA_TYPE
	 * 
	 * @param newValue
	 *            the object to set
	 */
	public abstract void setOA_TYPE(String newValue);
	
	/**
	 * getREASON_CODE
	 * 
	 * 
	 * @hibernate.property column="REASON_CODE"
	 * 
	 */
	public abstract String getREASON_CODE();
	
	/**
	 * setREASON_CODE
	 * 
	 * @param newValue
	 *            the object to set
	 */
	public abstract void setREASON_CODE(String newValue);
 
 
	@Override
	public void onCreate() {
		super.onCreate();
    }

	/**
	 * Splits the object name into its three keys and sets them on the bean:
	 * sales channel, order action type and reason code.
	 *
	 * @param objName the object name to split
	 * @param objXNotifyOrderStatusBo - JavaBeans object 
	 */
    public static void objNameToNotifyOrderStatus(String objName, X_TBNOTIFY_ORDER_STATUS objXNotifyOrderStatusBo) {
        String[] threeKeysArray = null;

        // A null bean is ignored silently, so no message is pushed and nothing is parsed.
        if (objXNotifyOrderStatusBo == null)
            return;

        try {
        	// Any failure while splitting or setting, including an array shorter than three, is
        	// pushed as message 3009 rather than thrown. Fields set before the failure keep their
        	// new values.
        	threeKeysArray = Pcfilter.objNameToThreeKeys(objName);
        	/* 0. SALES_CHANNEL 1. OA_TYPE 2.REASON_CODE */
        	objXNotifyOrderStatusBo.setSALES_CHANNEL(threeKeysArray[0]);
        	objXNotifyOrderStatusBo.setOA_TYPE(threeKeysArray[1]);
        	objXNotifyOrderStatusBo.setREASON_CODE(threeKeysArray[2]);
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009/* Exception */, e, true);
        	IlSession.getSession().getMessageStack().push(msg);
        }
	}

    //create primary key 
    public static String createPrimaryKey(String salesChannel,String oaType, String reasonCode){
    	StringBuilder sb = new StringBuilder();
    	
    	sb.append(salesChannel).append("__"); //$NON-NLS-1$
    	sb.append(oaType).append("__"); //$NON-NLS-1$
        sb.append(reasonCode);

    	return sb.toString();      
    }//createPrimaryKey
    
    public static IlEntity find(String pk) 
    {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(NotifyOrderStatusBO.class, pk);
    }

    public static IlEntity create(String pk) throws DataManagerException 
    {
        return (IlEntity) DataManagerFactory.get().create(NotifyOrderStatusBO.class, pk);
    }

    /**
     * Tries findByPrimaryKey first and falls back to queryByPrimaryKey only when that returns
     * null. A DataManagerException in the fallback is pushed as message 3009, and null is
     * returned.
     */
    public static NotifyOrderStatusBO searchByKey(String key)
    {
    	NotifyOrderStatusBO notifyOrderStatusBO = (NotifyOrderStatusBO) find(key);

        if (notifyOrderStatusBO == null)
        {
            try {
            	notifyOrderStatusBO = (NotifyOrderStatusBO) DataManagerFactory.get().queryByPrimaryKey(NotifyOrderStatusBO.class, key);
            } catch (DataManagerException e) {
                IlMessage msg = new IlMessage(3009 /* Exception */, e, true);
                IlSession.getSession().getMessageStack().push(msg);
            }
        }

        return notifyOrderStatusBO;
    }

}
