/*
 * Decides whether a target order action is impacted by loading its product configuration and then
 * validating product compatibility on the loaded tree. A failed load, a failed validation, or
 * validation returning any rule message raises the impacted flag, and checkImpact returns this
 * object as its own result. Protected hook methods run around both steps and can be overridden,
 * with the LoadConfiguration and ValidateProductCompatibility instances kept in protected fields
 * so the hooks can reach them.
 */
package mellano.oms.phd.oem;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.OrderActionDiffImpactTP;
import mellano.oms.npc.LoadConfiguration;
import mellano.oms.npc.ValidateProductCompatibility;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OrderActionDiffImpactBuilder;
import mellano.oms.oem.OrderActionDiffImpactIfc;
import mellano.oms.oem.OrderActionDiffImpactResultIfc;
import mellano.oms.omsinterface.RuleMessage;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.infra.domains.OrderActionDiffImpactPHDTP;

import java.util.List;

public class OrderActionDiffConfigurationImpact implements OrderActionDiffImpactIfc, OrderActionDiffImpactResultIfc {
    
    private static final Log LOG_CN = LogManagerFactory.get().find(OrderActionDiffConfigurationImpact.class);

    private int mPriority=4;
    private boolean mIsImpacted=false;
    
    protected LoadConfiguration loadConfiguration = null;
    protected ValidateProductCompatibility validateProduct = null;
    
    /**
     * This method only ever sets mIsImpacted to true; it never clears a value left by an earlier
     * call or by setImpacted.
     */
    public OrderActionDiffImpactResultIfc checkImpact(OrderActionDiffImpactBuilder builder){
        
		ErrorCode status = ErrorCode.successCN;
        OmOrderAction futureOA = builder.getTargetOrderAction();
        ApItem futureMainItem = futureOA.getAPITEM_RELVal();
        
        loadConfiguration = (LoadConfiguration)Factory.CreateAnon(LoadConfiguration.class);
        loadConfiguration.setOrderAction(futureOA);
        String custID = futureMainItem.getCustomerIdVal();
        String rootCustID = futureMainItem.getRootCustomerID();
        // When the customer is its own root, null is passed as the root id to the customer lookup;
        // a null custID throws NullPointerException here.
        if (custID.equals(rootCustID)) 
            rootCustID = null;        
        MlCustomer mlCustomer = MlCustomer.GetCustomerByIDs( custID, rootCustID, null, null);
        loadConfiguration.setCustomer(mlCustomer);          
        loadConfiguration.setOaType(futureOA.getOrderTypeNameVal());
        loadConfiguration.setProduct2OfferRelaiton(futureMainItem.getRootRelationVal());
        loadConfiguration.setOrder(futureOA.getorder());
        loadConfiguration.setActivityName(getLogicalNameForRulesOnFutureProduct());
        loadConfiguration.setMainItem(futureMainItem);
        loadConfiguration.setInitializeAttributeDisplayView(true);     
        
        // load the configuration without quotation, initiation, deposit check or inheritance
        loadConfiguration.setQuoteOnLoad(false);
        loadConfiguration.setActivateInitiationRules(false);
        loadConfiguration.setCheckIrrelevantDeposit(false);
        loadConfiguration.setRetrieveTemopraryNodes(false);
        loadConfiguration.setRunInheritance(false);
        loadConfiguration.setActivateQuotationRules(false);
       
        // The hook runs after every setter above, so an override can still change the load
        // settings; the post hook runs before status is checked but cannot alter it, since status
        // is a local variable.
        preLoadConfigurationHook();
        status = loadConfiguration.execute();
        postLoadConfigurationHook();

        // Only errorCN counts as a failed load here; any other non-success code goes on to
        // validation, unlike the check after validation, which flags everything but successCN.
        if (status == ErrorCode.errorCN) {
            IlMessage msg = new IlMessage(98);
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            mIsImpacted = true;            
            
        } else {
            validateProduct = (ValidateProductCompatibility) Factory.CreateAnon(ValidateProductCompatibility.class);
            // Validation works on the main node the load just built, which is why it runs only
            // when the load did not fail.
            validateProduct.setMainNode(loadConfiguration.getMainNode());   
            
            preValidateproduct();
            
            status = validateProduct.execute();
            
            postValidateproduct();
            
            if (status != ErrorCode.successCN) {
                IlMessage msg = new IlMessage(98);
                IlSession.getSession().getMESSAGE_STACKVal().push(msg);
                mIsImpacted = true;
            }
            //check messages
            List<RuleMessage> messages = validateProduct.getMessages();
            // Even a successful validation marks the action impacted when it returned any
            // messages, whatever their content.
            if( !Utils.isNullOrEmpty(messages) )
                mIsImpacted = true;

        }
        
        return this;
    }

    protected String getLogicalNameForRulesOnFutureProduct(){

      // Default activity name handed to the load; a subclass can override it to load under a
      // different activity.
      return "NegotiateProductConfiguration";      

    }
    
    protected void preLoadConfigurationHook(){
        
    }
    
    protected void postLoadConfigurationHook(){
        
    }
    
    protected void preValidateproduct(){
        
    }

    protected void postValidateproduct(){
        
    }
    
    public OrderActionDiffImpactTP.OrderActionDiffImpact getImpactType() {
        
        return OrderActionDiffImpactPHDTP.CONFIGURATION;
        
    }
    
    /**
	 * getPriority() returns the priority of this object.
	 */

	public int getPriority() {

		return mPriority;

	}

	/**
	 * setPriority() sets the priority of this object.
	 */

	public void setPriority(int priority) {

		mPriority = priority;

	}

	/**
	 * isImpacted() returns true or false depending on whether the order action is
	 * impacted or not.
	 */

	public boolean isImpacted() {

		return mIsImpacted;

	}

	/**
	 * setImpacted() sets whether the order action is impacted or not.
	 */

	public void setImpacted(boolean isImpacted) {

		mIsImpacted = isImpacted;

	}
    
    public void logMessage(OmOrderAction oa1, OmOrderAction oa2) {
        
        StringBuffer buf = new StringBuffer();
        // The message is built even when info logging is off, and unlike the cardinality impact it
        // names only the two order actions and the impact code.
        buf.append( "The following impact found between order actions: ")
           .append(oa1)
           .append(" and ")
        .append(oa2)
        .append(". Impact type: ")
        .append(this.getImpactType().getCode());

        if (LOG_CN.canLogInfo()) LOG_CN.info(buf.toString());
        
    }

}
