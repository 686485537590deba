/*
 * Customization hooks that the ordering core calls to decide order-action behavior. They choose
 * which action types a menu offers, when the point of no return is passed, whether cancel and
 * reason fields are required, how item sub-statuses are derived for suspend and resume, which
 * sub-components a suspend or resume reaches, and what runs when an order action closes. Static
 * helpers reach the registered hook object through getInstImpl, which casts OmHooks.getInstance(),
 * so the installed singleton must be this class or a subclass. Many methods catch any exception,
 * push an IlMessage with code 3009 onto the current IlSession message stack, and return an error,
 * false or null instead of throwing. The list filters change the caller's ListSet in place by
 * removing entries through its iterator.
 */
package mellano.oms.cust.oshooks;

import mellano.epi.datamanager.DataStoreException;
import mellano.epi.domains.EncodedStringType;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.epi.xml.IllegalValueException;
import mellano.ofc.process.Activity;
import mellano.oms.affiliate.apcore.ApUtilsAffiliate;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.ahi.Assignment;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApFilter;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObj;
import mellano.oms.apcore.ApProductBldr;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.ApVersionHeader;
import mellano.oms.apcore.ApVersionInterface;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.api.services.NotifyCaseClosureServiceMessageHandler;
import mellano.oms.cust.discount.DiscountServices;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.APSubStatusTPImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.ndd.WorkOrderDetails;
import mellano.oms.cust.ndd.connector.AppointmentInterface;
import mellano.oms.cust.ndd.connector.WOMStatus;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.AccumulatedLinesPerGama;
import mellano.oms.cust.osmediation.OmsCrmInterfaceImpl;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.ponr.PonrService;
import mellano.oms.cust.product.ApConstants;
import mellano.oms.cust.services.activation.NotifyActivationOrderMessageHandlerAdditional;
import mellano.oms.ics.Filter;
import mellano.oms.ics.IcsGeneratorAndInvoker;
import mellano.oms.ics.MappingContext;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlMessageStack;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.infra.Utils;
import mellano.oms.infra.XmlMessageInfo;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.infra.domains.OAMenuTP;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.infra.domains.OrderStatusTP;
import mellano.oms.infra.domains.ResourceActivityNameTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.ocs.CancelOrderAction;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.oem.OmOrderUnit;
import mellano.oms.omsinterface.AbstractProductItem;
import mellano.oms.opi.product.OpiProductUtil;
import mellano.oms.osact.Initializer;
import mellano.oms.osact.foundation.DispAssociatedComponent;
import mellano.oms.osact.porting.HandleNumberPortIn;
import mellano.oms.osact.services.AnonymousCustomerServices;
import mellano.oms.oshooks.OmHooks;
import mellano.oms.osmediation.ContactHolder;
import mellano.oms.osmediation.OmsCrmInterface;
import mellano.oms.pc.Relation;
import mellano.oms.phd.apcore.OaNameGroupPHD;
import mellano.oms.phd.infra.domains.APSubStatusTPPHD;
import mellano.oms.phd.infra.domains.ActionTypePHDTP;
import mellano.oms.phd.oshooks.OmHooksPHD;
import mellano.oms.phd.services.activation.NotifyActivationOrderMessageHandler;

import com.mellano.cih.services.assignedproduct.lib.APEnitityIDBaseIDVersionAssist;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingproductcatalog.lib.OPCEntityIDBaseAssist;
import com.mellano.ordering.mapping.AsyncMsgHandlerBase;
import com.mellano.services.common.ApplicationContext;
import com.mellano.services.cust.CRMServicesDomain.NotifyCaseClosureServiceInput;
import com.mellano.services.servicedomain.AamAsynchResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import mellano.oms.cust.infra.MsgImpl;

/**
 * This class is intended to provide a set of overridings and implementations 
 * of all the customizable behaviors of the OMS-Core product
 */
public abstract class OmHooksImpl extends OmHooksPHD
{
    /**
     * Shared by the static helpers and the instance hooks; every log line repeats the class and
     * method name by hand.
     */
    private static final Log _log =
        LogManagerFactory.get().find(OmHooksImpl.class);
    
    /**
     * Singleton instance getter
     */
    public static OmHooksImpl getInstImpl()
    {
        // The cast throws ClassCastException if the hook singleton installed in OmHooks is not an
        // OmHooksImpl, so every static front below depends on that registration.
        return (OmHooksImpl)OmHooks.getInstance();
    }
    
    /**
     * For products with more than 1 subscriber, the SU main product status means 
     * that all subscribers -specifically the current one- have previously been suspended by collection
     */
    public static boolean wasProductOrComponentSuspendedByCollection(ApItem iCurrentMainItem,
                                                                     DynServiceTypeTP.DynServiceType iServiceType)
    {
        // There are two paths. When the item's version header status is SU, the item's own order
        // action decides: SC gives true, SU gives true only for a wireline item, and anything else
        // gives false. Otherwise the SU components of the given service type are examined, and
        // only an HC order action gives true. A null item only logs and returns false.
        if(iCurrentMainItem == null)
        {
            _log.error("OmHooksImpl::wasProductOrComponentSuspendedByCollection - mandatory input param [iCurrentMainItem] is null");
            return false;
        }
        
        // If it is the suspension main item - get it's collection\HC order action 
        if(iCurrentMainItem.getVersionHeader().getStatusVal() == APStatusTP.SU)
        {
            // The order action that produced this version is the one that put the main item into
            // SU, so its type tells how the suspension happened.
            OmOrderAction oa = iCurrentMainItem.getOrderAction();
            if(oa == null)
            {
                _log.error("OmHooksImpl::wasProductOrComponentSuspendedByCollection - could not retrieve order action for main item [" +
                               iCurrentMainItem + "]");
                return false;
            }
            
            if(oa.getOrderTypeNameVal() == 
                               ActionTypePHDTP.SC) // Suspend for Collections order action
            {
                return true;
            }
            else if ( oa.getOrderTypeNameVal() ==
                    ActionTypePHDTP.SU && ActivityServicesAffiliate.getInst().isWireline ( iCurrentMainItem ) )
            {
                return true;
                
            }
            else 
            {
                return false;
            }

        }
        else // If it is a component suspended it's search it's suspended components
        {
            // isPortOutAllowedInICS passes null, so for a main item that is not in SU status that
            // caller never scans components and gets false here.
            if(iServiceType == null)
            {
                return false; 
            }
            
            // Only components currently in SU status are fetched; an empty result ends the check
            // with false.
            List allSuspendedComponents =
                iCurrentMainItem.getAllComponents(APStatusTP.SU);
            if(allSuspendedComponents.isEmpty())
            {
                return false;
            }
            // Only the first suspended component whose service type equals iServiceType is judged.
            // An HC order action returns true, another type reaches the break and falls through to
            // false, and a missing order action returns false at once. Components of other service
            // types are skipped.
            Iterator itr = allSuspendedComponents.iterator();
            while(itr.hasNext())
            {
                ApItem item = (ApItem)itr.next();
                if(item.getServiceTypeVal() != iServiceType)
                {
                    continue;
                }
                
                OmOrderAction oa = item.getOrderAction();
                if(oa == null)
                {
                    _log.error("OmHooksImpl::wasProductOrComponentSuspendedByCollection - could not retrieve order action for suspended item [" + iCurrentMainItem + "]");
                    return false;
                }   
                
                if(oa.getOrderTypeNameVal() == 
                             ActionTypePHDTP.HC) // Hold for Collections order action
                {
                    return true;
                }
                
                break;
            }
        }
        
        return false;
    }
    
    /**
     * Port-out cease is refused in two cases, each pushing its own IlMessage so the caller can
     * show why: the product has uncompleted order actions, or
     * wasProductOrComponentSuspendedByCollection reports a collection suspension. A null item
     * returns false with only a log entry, and no message is pushed.
     */
    public static boolean isPortOutAllowedInICS(ApItem iCurrentMainItem)
    {
        if(iCurrentMainItem == null)
        {
            _log.error("OmHooksImpl::isPortOutAllowedInICS - mandatory input param [iCurrentMainItem] is null");
            return false;
        }
        
        // Cease with number portability is not allowed if the product has any uncompleted order actions
        if( ApFilter.fillHasPendingOrdersHeader(iCurrentMainItem) )
        {
            // Message 1000424 carries a readable text naming the product, so the rejection can be
            // shown without extra lookups.
            IlMessage msg =  new IlMessage(1000424, "Port Out Cease on product [" + iCurrentMainItem + "]");
            IlSession.getSession().getMessageStack().push(msg);
            return false;
        }
        
        
        // If product was suspended by collections - it is considered as pending OA
        // and Cease with number portability is not allowed
        if(wasProductOrComponentSuspendedByCollection(iCurrentMainItem, null))
        {
            // The null service type limits the collection check to the main item's own SU status
            // and order action.
            IlMessage msg =  new IlMessage( MsgImpl.ICS_AttemptedPortOutOnCollectionSuspendedProductCN, iCurrentMainItem );
            IlSession.getSession().getMessageStack().push(msg);
            return false;            
        }
        
        return true;
    }
    
    /**
     * No extra work on closure in this layer; success is returned for every order action.
     */
    @Override
    protected ErrorCode _onOrderActionClosed(OmOrderAction orderAction)
    {
        return ErrorCode.successCN;
    }
    
    /**
     * Quotation is requested in the order summary for every order action, without looking at its
     * type.
     */
    protected boolean _doCallQuotationInOrderSummary(OmOrderAction orderAction)
    {
        return true;
    }
    
    /**
     * Resume is allowed only for a non-main node in SU status whose sub-status matches the
     * order-action type, and whose parent is AC or SU. The sub-status must be null with a
     * non-collection order-action type, or SC with a collection order-action type. Example: a
     * component in SU with a null sub-status, a non-collection order-action type and an AC parent
     * returns true. The same component under a CE parent returns false.
     */
    @Override
    protected boolean _isResumeAllowed(NPCNode node)
    {
        // BR RESUME
        // component itself is SUSPEND and its parent is active = it is ok
        // it component itself is SUSPEND because of suspend of product = it is ok
        
        if (node == null)
        {
            return false;
        }
        
        // We use here OA as a least priority check to determine wheter it
        // was suspended well
        if( node.getItem() == null)
        {
                // Because && binds tighter than ||, the two status and sub-status alternatives
                // form one group, and the !node.isMain() test applies to both of them.
                if( (node.getItemStatus() == APStatusTP.SU &&
                     node.getItemSubStatus() == null && !OaNameGroupPHD.getInst().isCollectionOA(node.getOrderActionType()) ||
                   node.getItemStatus() == APStatusTP.SU &&
                   node.getItemSubStatus() == APSubStatusTPPHD.SC && OaNameGroupPHD.getInst().isCollectionOA(node.getOrderActionType())) 
                   && !node.isMain())
                {
                    NPCNode parentNode = node.getParent(); 
                    if( parentNode.getItemStatus() == APStatusTP.AC
                       || parentNode.getItemStatus() == APStatusTP.SU)
                        return true;
                }
        }
        else
        {
            // Node order-action type still comes from the node here; only the status and
            // sub-status come from the item.
            APStatusTP.APStatus itemStatus = node.getItem().getItemStatusVal();
            
            if( (itemStatus == APStatusTP.SU &&
                 node.getItem().getItemSubStatusVal() == null && !OaNameGroupPHD.getInst().isCollectionOA(node.getOrderActionType()) ||
                 itemStatus == APStatusTP.SU &&
                 node.getItem().getItemSubStatusVal() == APSubStatusTPPHD.SC 
                 && OaNameGroupPHD.getInst().isCollectionOA(node.getOrderActionType())) && !node.isMain())
            {
                NPCNode parentNode = node.getParent(); 
                // In this branch the parent's status is taken from the parent node's item, not
                // from the node value used in the item-less branch.
                APStatusTP.APStatus parentItemStatus = parentNode.getItem().getItemStatusVal();
                if( parentItemStatus == APStatusTP.AC
                   || parentItemStatus == APStatusTP.SU)
                    return true;
            }
        }
        
        // END BR RESUME
        
        return false;
    }
    
    /**
     * Before delegating to OmHooks.withdrawAmend, the resources changed by an amend are released
     * through OSS handleResources with the release activity: first the telephone number, then the
     * static IP values. The order action read from ioAmendingOA.value is the one checked with
     * isAmend. If either release returns errorCN, message 1000356 is pushed and the error is
     * returned, so the parent withdraw never runs.
     */
    public static ErrorCode 
                    withdrawAmend(OmOrderAction iBeingAmendedOA,
                                  OmOrderActionHolder ioAmendingOA)
    {
        _log.debug("===> Enter method OmHooksImpl.withdrawAmend ");
        OmOrderActionImpl oaBeingAmended =
            (OmOrderActionImpl)ioAmendingOA.value;
        // Filled by isTNAffected with the changed telephone number; its whole content becomes one
        // resource value.
        StringBuffer changedTN = new StringBuffer();
        List<String> changedAttrValList = new ArrayList<String>();
        boolean isRegStaticIp = false;
        // The holder is filled by isStaticIPAffected, so the local flag only takes the real value
        // after that call, when it is copied back.
        BooleanHolder boolHolder = new BooleanHolder(isRegStaticIp);
       
        // First release those phone numbers which are part of this amend
        if (oaBeingAmended.isAmend() == BooleanValTP.TRUE)
        {
            if (oaBeingAmended.isTNAffected(changedTN))
            {
             _log.debug("@@@ Inside OmHooksImpl.withdrawAmend: Handling Telephone resources");   
             ArrayList <DispResourceImpl> releaseResourcesList = new ArrayList<DispResourceImpl>();
             // The activity name is the decode of ResourceActivityNameTP.RE in the session locale,
             // so the text sent to OSS follows the locale of the current session.
             String activityNameForRelease = ResourceActivityNameTP.RE.getDecode(IlSession.getSession().getLocale());
             DispResourceImpl dispResource = 
                                 (DispResourceImpl)Factory.CreateAnon(DispResourceImpl.class);
             dispResource.setvalueVal(changedTN.toString());
             // The telephone resource always goes out with the fixed external type "RHPc", unlike
             // static IPs, whose type depends on the holder flag.
             dispResource.setexternalTypeVal("RHPc");
             dispResource.setactivityName(activityNameForRelease);
             releaseResourcesList.add(dispResource);
             
             _log.debug("@@@ Inside OmHooksImpl.withdrawAmend: calling handleResources");
             ErrorCode eStatus = OssInterfaceImpl.getOssImplInstance().handleResources(releaseResourcesList);
              // Only errorCN stops the withdraw; any other code goes on to the static IP check and
              // then to the parent method.
              if (eStatus == ErrorCode.errorCN)
              {
                  _log.info("@@@ Info for OmHooksImpl.withdrawAmend: Error during the call of handleResources. Logging message and returning");
                  _log.debug("<=== Exit method OmHooksImpl.withdrawAmend ");
                  IlMessage msg = new IlMessage(1000356); 
                  IlSession.getSession().getMessageStack().push(msg);
                  return eStatus;
              }
            }
            if (oaBeingAmended.isStaticIPAffected(changedAttrValList, boolHolder))
            {
                    isRegStaticIp = boolHolder.value;
                    _log.debug("@@@ Inside OmHooksImpl.withdrawAmend: Handling Static IP resources");
                    ArrayList <DispResourceImpl> releaseResourcesList = new ArrayList<DispResourceImpl>();
                    // One release resource is built per changed value. All of them share the
                    // single REGULAR or LIGHT type taken from the holder. Example: two changed
                    // values with the flag false give two resources typed LIGHT, sent in one
                    // handleResources call.
                    for(int i=0; i<changedAttrValList.size(); i++)
                    {
                    String activityNameForRelease = ResourceActivityNameTP.RE.getDecode(IlSession.getSession().getLocale());
                    DispResourceImpl dispResource = 
                                         (DispResourceImpl)Factory.CreateAnon(DispResourceImpl.class);
                    dispResource.setvalueVal(changedAttrValList.get(i));
                    String staticResExternalType;
                    if (isRegStaticIp)
                    {
                        _log.debug("@@@ Inside OmHooksImpl.withdrawAmend: Regular static IP");
                        staticResExternalType = "REGULAR";
                    }
                    else
                    {
                        _log.debug("@@@ Inside OmHooksImpl.withdrawAmend: Light static IP");
                        staticResExternalType = "LIGHT";
                    }
                    dispResource.setexternalTypeVal(staticResExternalType);
                    dispResource.setactivityName(activityNameForRelease);
                    releaseResourcesList.add(dispResource);
                    }
                
                    _log.debug("@@@ Inside OmHooksImpl.withdrawAmend: calling handleResources");
                    ErrorCode eStatus = OssInterfaceImpl.getOssImplInstance().handleResources(releaseResourcesList);
                     if (eStatus == ErrorCode.errorCN)
                     {
                         _log.info("@@@ Info for OmHooksImpl.withdrawAmend: Error during the call of handleResources. Logging message and returning");
                         _log.debug("<=== Exit method OmHooksImpl.withdrawAmend ");
                         IlMessage msg = new IlMessage(1000356); 
                         IlSession.getSession().getMessageStack().push(msg);
                         return eStatus;
                     }
            }

         }
        else
        {
            // Not an amend: no resources are released, but the parent withdraw below still runs.
            _log.info("@@@ Info for OmHooksImpl.withdrawAmend: Doing nothing in this method as nothing is being amended");
        }
        _log.debug("@@@ Inside OmHooksImpl.withdrawAmend: Calling OmHooks.withdrawAmend, parent method to handle all other conditions");
        // Reached on every path where no release failed, so the core's own withdraw handling
        // always follows a successful resource release.
        ErrorCode eStatus = OmHooks.withdrawAmend(iBeingAmendedOA, ioAmendingOA);
        _log.debug("<=== Exit method OmHooksImpl.withdrawAmend ");
        return eStatus;
    }
    
    @Override
    public boolean _mIsPassPONR(OmOrderAction iOrderAction)
    {
        
        // Once cancel is no longer allowed, the PONR is considered passed
        CancelAllowedTP.CancelAllowed cancelAllowed = iOrderAction.getCancelAllowedVal();
        // The cancel-allowed value is compared by reference with the constant, so every other
        // value, including null, reports the PONR as not passed.
        if ( cancelAllowed == OmOrderAction.cancelNotAllowedCN)
        {
            return true;
        }
        return false;
    }
    
   @Override
   public ErrorCode _mIsValidForOAsCollectionChecks(OmOrderAction iOrderAction, 
                                       BooleanHolder oGenericValidation,
                                       OmOrderUnit iOriginalCancelledOrderUnit)    
   {
      // No collection checks are added here; the generic validation holder is left as passed in.
      return ErrorCode.successCN;
   }
    
    /**
     * The core result is built by super first. Then, in order, come the suspend and resume filter,
     * the preactivated-line filter, the move filter by sales channel, the CW filter and the
     * RO-for-pending filter. All work on the same holders, so each sees the removals of the ones
     * before it. Any exception pushes message 3009 and leaves the holders as far as filtering had
     * got.
     */
    @Override
    @SuppressWarnings("rawtypes")
    	public void _mCustomAviableActionTypes(ApItem iItem,
                                           OAMenuTP.OAMenu iMenuName,
                                           ListHolder oValidOrderActionsCodes,
                                           ListHolder oValidOrderActionsDecodes)
    {
        
        try
        {
        	// call super since we change both codes and decodes
        	super._mCustomAviableActionTypes(iItem, iMenuName, oValidOrderActionsCodes,
        			oValidOrderActionsDecodes);
            //1. Filter SC and SU OA from inputParamsHolder.
            ActivityServicesImpl.getInst().
                filterSuspentionResumingActionTypes(iItem,iMenuName,
                                                    oValidOrderActionsCodes,
                                                    oValidOrderActionsDecodes);
            //2. Filter available action types for preactivated lines.
            ActivityServicesImpl.getInst().
            filterAvailableActionsForPreactivatedLines(iItem, iMenuName,
                                                      oValidOrderActionsCodes,
                                                      oValidOrderActionsDecodes);
            //3. Filter move order actions by sales channel.
            
            String SalesChannel = IlSession.getSession().getSalesChannel().toString();
            ActivityServicesAffiliate.getInst().
            filterMoveOnBasisOfSalesChannel( oValidOrderActionsCodes, SalesChannel
                                                      );
            
            //4. filter RO and cancel orders for CW.
            
            ActivityServicesAffiliate.getInst().
            filterActionTypesForCW(oValidOrderActionsCodes,iItem); 
            
            // filter RO oa if same product has a pending oa
            ActivityServicesAffiliate.getInst().
            filterROForPendingOA(oValidOrderActionsCodes,iItem); 
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
                                                 
    }
    
	/**
	 * Closure work runs in three steps. A non-cancel provide order action with a porting component
	 * registers an ICS request to activate the port-in, and a failure there returns errorCN before
	 * anything else. Then the subscription is notified, and a non-success result returns at once.
	 * Then CPE may be notified and the accumulated line count updated. The returned status is the
	 * CPE result when CPE was notified, otherwise the subscription result.
	 */
	protected  ErrorCode _preOrderActionClosed(OmOrderAction orderAction){
		boolean isNeedToInvoke = false;
		ErrorCode status = ErrorCode.successCN;
		ActionTypeTP.ActionType actionType = orderAction.getorderTypeName();
		//in case of provide order the startdate to activate the port-in 
		//is calculated minimum waiting time from config item is added to current date
		//ICSRequest will be registered to activate port-in
        if (OaNameGroup.getInstance().isProvideOA(actionType) && (orderAction.isCancel() == BooleanValTP.FALSE))
        {
    	    try
            {
        	    // getPortingComponent looks under the order action's main item; a null result
        	    // means there is no port-in and no request is registered.
        	    ApItem item = HandleNumberPortIn.getPortingComponent(orderAction.getAPITEM_RELVal());
        	    if (item != null) {
        	    	isNeedToInvoke = true;
        	    }

	        	if (isNeedToInvoke) {    	 
	            	Date startdate = DateTime.getDateInMillis();
	            	// start icsRequest After OA closure 
	            	startdate.setTime(startdate.getTime()+(Initializer.getWaitTimeForSetPortInNumber()*1000));   	
	            	// A null return from registerRequest is taken as registration failure; the
	            	// request is keyed by the order unit ID, with the ICS generator's operation
	            	// code.
	            	if(AutoLaunch.registerRequest(startdate, IcsGeneratorAndInvoker.getOperationCode(), orderAction.getOrderUnitIdVal())==null)  		        		
	            		return ErrorCode.errorCN;			        		
        	    }  		        	
    		}  	
    	    catch (Exception e)
            {
        		// Any exception in the port-in step pushes message 3009 and fails closure before
        		// the subscription notification.
        		IlMessage msg = new IlMessage(3009, e, true);
        		IlSession.getSession().getMessageStack().push(msg);
        		return ErrorCode.errorCN;
        		
            }      
    	}
                
		// Runs for every order action, cancels and non-provide types included;
		// isToCallNotifySubscription decides whether CRM is really called.
		status = callNotifySubscription(orderAction);
        
        if (status != ErrorCode.successCN)
            return status;
        
        // CPE is notified only for non-wireless order actions
        if ( !((OmOrderActionImpl)orderAction).isWireless() &&
        		isNotifyAssignedProductNotLoadedAndNotifyCPECallNotRequired(orderAction) )
        {
            // The CPE result overwrites the status but is not checked, so the accumulated line
            // update below runs even when this call fails.
            status = UtilsImpl.getInstance().notifyCPE(orderAction);
        }
                           
                            
        // Update the accumulated line count for the order action type group
        List<OmOrderAction> oaList = new ArrayList<OmOrderAction>();
        // Order ID, customer ID and plan type are read before the group check, so a null order or
        // main item throws here even when no record would be written.
        String orderId =orderAction.getorder().getExtReferenceNumVal();
        ApItem mainItem = orderAction.getAPITEM_RELVal();
        String customerId = mainItem.getCustomerIdVal();
        // The cast assumes the main item is an ApTechImpl. A missing "Plan Type" property is
        // recorded as "unknown" rather than null.
        String planSubType = ((ApTechImpl)mainItem).getPODynProp("Plan Type");
        if (planSubType == null)
        	planSubType = "unknown";
        
        // isExistActionTypeGroup gives the accumulation group of the order-action type; only a
        // non-empty group causes a record update.
        String oaActionType = AccumulatedLinesPerGama.isExistActionTypeGroup(actionType);

        if (!Utils.isNullOrEmpty(oaActionType)){
        	
        	oaList.add(orderAction);
        
	        String oaPrevActionType=null;
	        
	        // The previous version's group is passed as well. It stays null when there is no
	        // previous item, or when that item has no order-action type.
	        if (null!=orderAction.getAPITEM_REL().getPreviousItem() && null !=orderAction.getAPITEM_REL().getPreviousItem().getOrderActionType())
	        	{
                    ActionTypeTP.ActionType prevActionType = ((orderAction.getAPITEM_REL()).getPreviousItem()).getOrderActionType();
	        		oaPrevActionType = AccumulatedLinesPerGama.isExistActionTypeGroup(prevActionType);
	        	}
	

	        // The record is tagged "CloseOrderAction" and receives a one-element list holding just
	        // this order action.
	        AccumulatedLinesPerGama.updateRecord("CloseOrderAction", oaList, orderId, customerId, planSubType,
	        										  oaActionType, oaPrevActionType);
        	}
		
 
	    return status;
	}

    /**
     * Tells whether NotifyAssignedProduct is not loaded for the order action
     * and the order action type is not excluded from the notifyCPE call
     */
    private boolean isNotifyAssignedProductNotLoadedAndNotifyCPECallNotRequired(OmOrderAction orderAction)
    {
    	// Returns true only when three conditions hold. No assignment of the order action uses the
    	// step function "mellano.oms.osact.general.NotifyAssignedProduct". The config item
    	// NotApplicableOAForNotifyCPE is non-empty. That config value does not contain the
    	// order-action type code. A missing or empty config value therefore gives false.
    	boolean isNotifyAssignedProductLoaded = false;
    	boolean isNotifyAPNotLoadedAndNotifyCPENotRequired = false;
        ListSetHolder anyListHolder = new ListSetHolder(); 
        orderAction.getAssignments(anyListHolder);
        ListSet oaAssignmentsListSet  = anyListHolder.value;
        Iterator<Assignment> _itr = oaAssignmentsListSet.iterator();
        while ( _itr.hasNext() )
        {
            Assignment tempAssignment = _itr.next();
            // Step functions are compared by exact class-name text; a null step function on any
            // assignment throws here.
            if ( tempAssignment.getStepImplementationFunctionVal().equals("mellano.oms.osact.general.NotifyAssignedProduct") )
            {
                isNotifyAssignedProductLoaded = true;
                break;
            }
        }
        String notApplicableOAForNotifyCPE = ConfigItemServices.getConfigValueByName("NotApplicableOAForNotifyCPE");
        // The exclusion is a plain substring test on the config text. Example: with "CE,SU", an
        // order action of type SU is excluded, and so is any code that appears inside another
        // listed code.
        if( !isNotifyAssignedProductLoaded && !(StringUtil.isEmptyOrNull(notApplicableOAForNotifyCPE)) &&
			!notApplicableOAForNotifyCPE.contains(orderAction.getOrderTypeNameVal().getCode()))
        {
        	isNotifyAPNotLoadedAndNotifyCPENotRequired = true;
        }
        return isNotifyAPNotLoadedAndNotifyCPENotRequired;
    }

    protected ErrorCode callNotifySubscription(OmOrderAction orderAction)
    {
            // CRM may return the customer contact through the holder; it stays empty when CRM is
            // not called, and success is returned.
            ApItem apItem = orderAction.getAPITEM_RELVal();
            ContactHolder contactH = new ContactHolder();
            ErrorCode errorCode = ErrorCode.successCN;
            if(isToCallNotifySubscription(orderAction))
            {
                errorCode = OmsCrmInterfaceImpl.getOmsCrmInstanceImpl().
                notifyAssignedProduct(apItem, orderAction, contactH, null);
            }
            // The contact ID found by CRM is copied onto the order, so later order-level
            // processing carries it; a null contact, ID or order skips the copy.
            if(contactH.value != null)
            {
                String contactID = contactH.value.getContactIdVal();
                if(contactID != null)
                {
                    OmOrder order = orderAction.getorder();
                    if(order != null)
                    {
                        order.setContactIdVal(contactID);
                    }
                }
            }
            return errorCode;
    }

    /**
     * Verify if call to external service is needed
     * @param orderAction
     * @return
     */
    protected boolean isToCallNotifySubscription(OmOrderAction orderAction)
    {
        // True when the main item has a non-empty subscriber ID and the order-action type is not
        // PA; type CM then forces false. Example: subscriber ID set with type CM passes the first
        // test and is turned back to false.
        ApItem apItem = orderAction.getAPITEM_RELVal();
        String subscriberID = apItem.getsubscriberIDVal();
        boolean isToCallNotifySubscription = false;
        // The type is compared with equals against the PA and CM constants, so a null order-action
        // type passes the PA test.
        if(subscriberID!=null && !"".equals(subscriberID) 
			&& !ActionTypeTPImpl.PA.equals(orderAction.getOrderTypeNameVal()))
        {
            isToCallNotifySubscription = true;
        }
        if(ActionTypeTPImpl.CM.equals(orderAction.getOrderTypeNameVal()))
        {
        	isToCallNotifySubscription = false ;
        }
        return isToCallNotifySubscription;
    }
    
    protected ErrorCode _handleCustomizedParameters(OmOrderAction iOrderAction) 
    {
       // Success is returned on every normal path, with or without a date copy; only an exception
       // turns the result into errorCN after pushing message 3009.
       ErrorCode errCode = ErrorCode.successCN;   
         
           try
           {
               // The cast assumes the main item is an ApTechImpl; any other type throws
               // ClassCastException and is reported as an error by the catch below.
               ApTechImpl mainItem = (ApTechImpl)iOrderAction.getAPITEM_REL();
               if( mainItem == null )
               {
                   return errCode;
               }

               // For items in a time zone other than the server default, the order's
               // service required date is copied to the order action.
               String tzId = mainItem.getTimeZoneIdVal();
               // An item without a time zone ID keeps the order action's own service required
               // date.
               if( ActivityServicesImpl.isStringEmpty(tzId))
               {
                   return errCode;
               }
               else if (!tzId.equals(TimeZone.getDefault().getID()))
               {
                   Date srdWoTz = iOrderAction.getorder().getServiceRequiredDateVal();
                   iOrderAction.setServiceRequiredDateVal(srdWoTz);
                   return errCode;
               }
               return errCode;
           }
           catch(Exception e)
           {
               IlMessage msg = new IlMessage(3009, e, true);    
               IlSession.getSession().getMessageStack().push(msg);
               errCode = ErrorCode.errorCN;
               return errCode;
           }
    }

	/**
	 * Reads the current activity from the session and casts it to AutomaticActivity, so this hook
	 * must run inside an automatic activity. Provide order actions on products whose
	 * Line_of_Business attribute is "Magazine" return false; everything else defers to super,
	 * which is the only place the sales channel is used.
	 */
	@Override
	protected boolean _getIgnoreCatalogDefaults(String salesChannel){
		
		IlSession currentSession = IlSession.getSession();
		AutomaticActivity currentActivity = (AutomaticActivity)currentSession.getActivityVal();
		ApItem negotiatedProduct = currentActivity.getOrderAction().getAPITEM_RELVal();
		ActionTypeTP.ActionType oaType = currentActivity.getOrderAction().getorderTypeName();
		String lineOfBusiness = negotiatedProduct.
		getAttribute("Line_of_Business");
		if ("Magazine".equals(lineOfBusiness) &&
		 OaNameGroup.getInstance().isProvideOA(oaType))
		 return false;
		return super._getIgnoreCatalogDefaults(salesChannel);

	}
	
	/**
	 * Returns the first version of the subordinate object. Any exception, including a missing
	 * subordinate, pushes message 3009 and yields null.
	 */
	public ApItem _mGetSubordinateItemBySpecificContext(ApAssociation ass)
	{
		try
		{
		    return (ApItem) ass.getSUBORDINATEVal().getFirstVersion();
		}
		    catch(Exception e)
		    {
		    	IlMessage msg = new IlMessage(3009, e, true);
		    	IlSession.getSession().getMessageStack().push(msg);
		    	return null;
		    }
	}
    
    /**
     * When the XML content of the session's mapping context contains the text "iSubscribe", the
     * item action is AD if no matching implemented child exists and UP otherwise. Without that
     * text the result is always UP. If toIgnoreCatalogDefaults is false the child search is
     * skipped and an "iSubscribe" request always gets AD.
     */
    public static ItemActionTP.ItemAction 
        determineActionType(IlSession session,
                            boolean toIgnoreCatalogDefaults,
                            AbstractProductItem absProductItem,
                            List<ImplementedProduct> implProducts)
                throws DataStoreException, IllegalValueException
    {
        // This initial object is replaced on every path, so the returned action is always one of
        // the AD or UP constants.
        ItemActionTP.ItemAction action = new ItemActionTP.ItemAction();
        if( ((MappingContext)(Object)session.getMappingContext()).getService().getXmlStore().getXMLContentAsString().contains( "iSubscribe" ) )
        {
            ImplementedProduct childProduct = null;
            
            if(toIgnoreCatalogDefaults)
            {
                // findChildProduct is private, so the static method reaches it through the hook
                // singleton cast to OmHooksImpl.
                childProduct = ((OmHooksImpl)OmHooksImpl.getInstance()).findChildProduct(absProductItem, implProducts);
            }
            
            if(childProduct == null)
            {
                action = ItemActionTP.AD;
            }
            else
            {
                action = ItemActionTP.UP;
            }
        }
        else
        {
            action = ItemActionTP.UP;
        }
        return action;
    }
    
    
    /**
     * 
     * @param absProductItem - a new product item created on top of the XML
     * @param implProducts - list of implemented products to check
     * @throws DataStoreException 
     * @throws IllegalValueException 
     */
     private ImplementedProduct findChildProduct(AbstractProductItem absProductItem, List<ImplementedProduct> implProducts) throws DataStoreException, IllegalValueException 
    {
        // choose matching criteria
         String apId = Filter.filterUnknown(absProductItem.getAPID());
         // The first non-null identifier, in the order AP ID, service ID, relation ID, caption,
         // picks the one criterion used for every child. Example: with an AP ID present, service
         // IDs and captions are never compared, even if the AP ID matches nothing.
         String serviceId = Filter.filterUnknown(absProductItem.getserviceID());
         String relationId = Filter.filterUnknown(absProductItem.getrelationID());
         String caption = Filter.filterUnknown(absProductItem.getcaption());
         ImplementedProduct childByCaption = null;
         // The XML element name doubles as the product name for the last criterion; the name
         // "Component" marks a dynamic component, which is never matched by name.
         String xmlName = Filter.getName(absProductItem);
         boolean isDynamicComponent = (xmlName.compareTo("Component") == 0);
         // iterate over implemented products
	     Iterator i = implProducts.iterator();
         while ( i.hasNext() )
         {
             // find a match
             ImplementedProduct child = (ImplementedProduct)i.next();
             // AP IDs are compared with the AP ID extracted from each child's assigned product ID;
             // the first equal child is returned.
             if (apId != null)
             {
                 if (apId.equals(APEnitityIDBaseIDVersionAssist.getAPID(child.getAssignedProductID())))
                 {
                     return child;
                 }
             }
             else if(serviceId != null)
             {
                 // A child without a service ID is skipped, not treated as a match.
                 String sid = child.getServiceID();
                 if(sid != null && sid.equals(serviceId))
                 {
                     return child;
                 }
             }
             else if(relationId != null)
             {
                 // The child's catalog relation ID is unwrapped to its catalog ID before the
                 // comparison with the requested relation ID.
                 String implRelID = OPCEntityIDBaseAssist.getOPCCatalogID(child.getAvailableProduct().getCatalogRelation().getCatalogRelationID());
                 if(relationId.equals(implRelID))
                 {
                     return child;
                 }
             }
             else if(caption != null)
             {
                 // Captions are matched against the catalog product code, and must be unique: a
                 // second child with the same code pushes message 100001 and throws
                 // DataStoreException.
                 String implCaption = child.getAvailableProduct().getCatalogProduct().getCatalogProductDetails().getCatalogProductCode();
                 if(caption.equals(implCaption))
                 {
                     if(childByCaption != null)
                     {
                        // there is more than 1 product with such caption - not allowed
                        IlMessage msg = new IlMessage(100001, caption); // Error for multiple components with same product name
                        IlSession.getSession().getMessageStack().push(msg);
                        throw new DataStoreException(XmlMessageInfo.localize(msg));
                     }
                     childByCaption = child;
                 }
                 // A caption match is held back until the last child has been checked for
                 // duplicates. Example: with three children and a match on the first, the first is
                 // returned while the third is examined; a lone matching child is returned at
                 // once.
                 if(childByCaption != null && i.hasNext() == false)
                 {
                     return childByCaption;
                 }
             }
             else if ( ! isDynamicComponent )
             {
                 // no id => component match by product / component name
                 String implName = child.getAvailableProduct().getCatalogProduct().getCatalogProductDetails().getCatalogProductCode();
                 if (implName != null && implName.equals(xmlName))
                 {
                     return child;
                 }
             }
       }
         // Null when the list is empty or no child meets the chosen criterion; determineActionType
         // then chooses AD.
         return null;
    } 
     
    public static boolean isSwapOA(String XMLContent)
    {
        // Detection is a plain text search for the exact attribute form orderActionType="SW";
        // other quoting or spaces around the equals sign are not matched.
        String SwapAction= "orderActionType=\"SW\"";
        return XMLContent.contains(SwapAction) ;
    }
    public boolean _mIsCrossAddressConnectionAllowed(ApItem negotiateItem,
                                                     ApItem associateItem)
    {
        // Cross-address connection depends only on the negotiated item's service type being TN;
        // the associated item is not looked at.
        boolean isNegotiateItemRHP = ((Object) DynServiceTypeTPImpl.TN).equals ( negotiateItem.getServiceTypeVal() ) ;
       
        return isNegotiateItemRHP;
        
    }

	public boolean _mIsCrossAddressConnectionAllowed(ApItem negotiateItem,
                                                     ApItem associateItem,
                                                     Relation referenceRelation,
			DispAssociatedComponent associatedComponent)
	{
		boolean isCrossAddressConnectionAllowed = false ;
		// Starts from the same TN test as the two-item version. For TN items, the connection is
		// refused only when the reference relation is a mandatory RE association. Example: a TN
		// item with a mandatory RE relation gives false; the same item with a non-mandatory RE or
		// no relation gives true.
		boolean isNegotiateItemRHP = ((Object) DynServiceTypeTPImpl.TN).equals ( negotiateItem.getServiceTypeVal() ) ;
		if ( isNegotiateItemRHP )
		{
            if( referenceRelation == null || 
					referenceRelation.getAssociationTypeVal() != AssociationTypeTP.RE ||
					referenceRelation.getIsMandatoryVal() != BooleanValTP.TRUE )
			{
		    	isCrossAddressConnectionAllowed = true;
			}
		}
		return isCrossAddressConnectionAllowed;
	}
    
	public APSubStatusTP.APSubStatus _calculateCurrentItemSubStatus(ApVersion iVersion,
	                                                  OmOrderAction iOA,
	                                                  String actionNameGroupCN)
	{
		 // A null order action or order-action type gives null. With the group name "Resume", the
		 // result is the sub-status of the previous suspension header, found by
		 // _calculateItemSubStatusForResumeLike with findCurrent true. Any other group name,
		 // "Suspend" included, keeps the version's own sub-status. A null group name throws and
		 // ends in the catch, returning null after message 3009.
		 APSubStatusTP.APSubStatus calcSubStatus = null;
	        try
	        {
	            ActionTypeTP.ActionType actionType = iOA != null ? iOA.getOrderTypeNameVal() : null;
	            if ( actionType == null )
	                return null;
	            
	            // for resume, the sub status of the previous suspension is returned
	            calcSubStatus = iVersion.getItemSubStatusVal();
	            
	            if(actionNameGroupCN.equals("Suspend"))
	            {
	                calcSubStatus = iVersion.getItemSubStatusVal();   
	            }
	            else if(actionNameGroupCN.equals("Resume"))
	            {
					calcSubStatus = 
							_calculateItemSubStatusForResumeLike(iVersion, null, true);
	            }
	            
	            return calcSubStatus;
	        }
	        catch (Exception e)
	        {
	            IlMessage msg = new IlMessage(3009, e, true);
	            IlSession.getSession().getMessageStack().push(msg);
	        }
	        return null;
	}
	
	@Override
	public APSubStatusTP.APSubStatus _calculateItemSubStatus(ApVersion iVersion, OmOrderAction iOA)
	{
        // The order-action type is compared by its code text with the implementation constants.
        // Collection types give SC for SC, null for CR, and, for HC on an SU version, SC or an
        // inherited value. Outside collections, SI gives SI and RI gives null. Every other type
        // yields null.
        APSubStatusTP.APSubStatus calcSubStatus = null;
        try
        {
            ActionTypeTP.ActionType actionType = iOA != null ? iOA.getOrderTypeNameVal() : null;
            if ( actionType == null )
                return null;
            
            String strActionType = actionType.toString();
            if (OaNameGroupPHD.getInst().isCollectionOA(actionType) )
            {
                if ( strActionType.equals(ActionTypeTPImpl.SC.getCode()) )
                {
                    calcSubStatus = APSubStatusTPImpl.SC;
                }
                else if ( strActionType.equals (ActionTypeTPImpl.HC.getCode()) &&
                          iVersion.getItemStatusVal() == APStatusTP.SU)
                {
                	// HC sets SC only when this version itself changed itemStatus. Example: HC on
                	// a version that just moved to SU gives SC, while HC on a version already in
                	// SU copies the sub-status of the previous header with proposals.
                	if(iVersion.hasChangedAttr("itemStatus")) // check header version
                		calcSubStatus = APSubStatusTPImpl.SC;
                	else
                		
                		calcSubStatus = iVersion.getPreviousVersionHeaderWithProposals().getItemSubStatusVal();
                }
                else if ( strActionType.equals (ActionTypeTPImpl.CR.getCode()) )
                {
                    calcSubStatus = null;
                }
            }
            else if( strActionType.equals( ActionTypeTPImpl.SI.getCode() ) )
            {
                calcSubStatus = APSubStatusTPImpl.SI;
            }
            else if( strActionType.equals( ActionTypeTPImpl.RI.getCode() ) )
            {
                calcSubStatus =  null;
            }
            
            
            return calcSubStatus;
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return null;
    }
	
    @Override
    public APSubStatusTP.APSubStatus _calculateItemSubStatus(ApItem item, OmOrderAction iOA)
    {
        // The item is itself an ApVersion and is passed straight to the version overload; a null
        // item returns null without calling it.
        APSubStatusTP.APSubStatus subStatus = null;

        try
        {
            if (item != null )
            {
                ApVersion version = item;
                subStatus = _calculateItemSubStatus(version, iOA);
            }
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return subStatus;
    }
    
    @Override
    public APSubStatusTP.APSubStatus _calculateItemSubStatus(NPCNode node, OmOrderAction iOA)
    {
        // A node without an item passes null into the ApItem overload, which then returns null.
        APSubStatusTP.APSubStatus subStatus = null;

        try
        {
            if (node != null)
            {
            	subStatus = _calculateItemSubStatus(node.getItemVal(), iOA);    
            }
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return subStatus;
    }
    
    public APSubStatusTP.APSubStatus _calculateItemSubStatusForResumeLike(ApVersion iversion,
    		              IlEntityHolder oPrevHeaderH, boolean findCurrent)
    {
        // Looks up the previous header in the "Suspend" group and, if a holder is given, stores it
        // there. With findCurrent true, the result is that header's sub-status; with false, it is
        // the sub-status of the header just before it. Example: suspension headers SC then a later
        // SI, with the later one found, give SI for true and SC for false.
        APSubStatusTP.APSubStatus calculatedSubSatus = null;
        
        if(iversion == null)
        {
        	return calculatedSubSatus;
        }
        
        // A version without an object has no header, so the result is null and the holder is left
        // untouched.
        ApVersionHeader header = iversion.getObjVal() == null ? null : iversion.getVersionHeader();
    	
    	if(null != header)
    	{
    		ApVersionHeader prevSuspend = ApUtilsAffiliate.getPreviousVersionHeaderWithProposalsForGroup(header, "Suspend");
    		if(oPrevHeaderH != null)
    		{
    		    oPrevHeaderH.value = prevSuspend;
    		}
    		        		
    		if(findCurrent)
    		{
    		    calculatedSubSatus = prevSuspend != null?
    		    		prevSuspend.getItemSubStatusVal(): null;
    		}    
    		else
    		{
    		    ApVersionHeader ver2Return = prevSuspend != null?
    		    						prevSuspend.getPreviousVersionHeaderWithProposals():
    		    							null;
    		    calculatedSubSatus = ver2Return != null? ver2Return.getItemSubStatusVal(): null;
    		    					
    		}
    	}   		
        return calculatedSubSatus; 
    }  
    
    /**
     * Filter for suspension/resume calls from OmHooks (via the NPC) 
     */
    public void _mFilterSubCompList(ListSet items, ApItem item, APStatusTP.APStatus iStatus, OmOrderAction oa)
	{

		// Dispatch goes through the hook singleton so that overrides in a subclass are used. A
		// target status of AC always resumes. A target of SU resumes only for a resume
		// order-action type on an item with sub-status SC or SI, and otherwise suspends. Any other
		// target status leaves the list untouched. Example: target SU, a resume order-action type
		// and an item with sub-status SC give resume filtering.
		OmHooksImpl hookInst = (OmHooksImpl) OmHooks.getInstance();

		APSubStatusTP.APSubStatus itemSubStatus = item.getItemSubStatusVal();
		boolean isForResume = false;
		// The following filtering is for components that were suspended by
		// resume:
		// we filter them out if it's not a ReactivateAll OA !
		isForResume = ((iStatus == APStatusTP.AC) || ((iStatus == APStatusTP.SU)
				&& OmHooks.isResumeOaType(oa.getOrderTypeNameVal()) && 
				(itemSubStatus == APSubStatusTPImpl.SC || itemSubStatus == APSubStatusTPImpl.SI)));

		if (isForResume)
		{
			hookInst._filterSubCompListToResume(items, item, oa);
		}
		else if (iStatus == APStatusTP.SU)
		{
			hookInst._filterSubCompListToSuspend(items, oa);
		}
	}

	/**
     * This method is used to decide which components may be suspended on next levels. 
     * A component may be suspended if it is not suspended yet, or if it is suspended
     * without a sub status (or by SI) and the OA is a suspend for collection.
     */
    @Override
    protected boolean _isSuspendSubCompAllowed(ApItem item,  OmOrderAction oa)
    {
        // A null item is never suspended. Example: an item in SU with sub-status SI under
        // order-action type SC is allowed. The same item under type SU is not. An AC item is
        // allowed whatever the order action.
        boolean returnValue = false;
        if ( item != null )
        {
            APStatusTP.APStatus itemStatus = item.getItemStatusVal();
            APSubStatusTP.APSubStatus itemSubStatus = item.getItemSubStatusVal();
            //If child is not Suspended, means its active then we can suspend
            //or child.itemSubStatus == null, means it is not suspended by collection or 
            //by segment.
            if ( itemStatus != APStatusTP.SU || ( itemStatus == APStatusTP.SU 
                    && ( itemSubStatus == null || itemSubStatus == APSubStatusTPImpl.SI) &&
                    oa.getOrderTypeNameVal() == ActionTypePHDTP.SC) )
            {
                returnValue = true;
            }      
        }
        return returnValue;
    }
	
	/**
     * Tells whether the given OA type is resume OA type for the implementation.<br>
     */
	@Override
	public boolean _mIsResumeOaType(ActionTypeTP.ActionType iOaType)
    {
        // The resume test is delegated to the OaNameGroup resume group, so the groups configured
        // there define resume types.
        return OaNameGroup.getInstance().isResumeOA(iOaType); 
    }
	
	@Override
	protected void _filterSubCompListToResume(	ListSet items,
												ApItem resumedItem, OmOrderAction oa)
			{

				// Under the new versioning mechanism, the header-based variant does the whole job.
				// Otherwise, unless the order action reactivates all sub-components, each ApItem
				// entry is kept only if two checks pass. Its version created by the suspending
				// order action must be SU. Its last version must be neither CE nor, for a
				// non-collection order action, SU with SC. Non-ApItem entries are never removed.
				Object subItem = null;
				
				if (!Ilinitializer.isOldVersioningMechanism())
				{
					
					// The previous version logic has changed, now depends on
					// propagation at all levels and not only the product level,
					// that's the reason this new method has been added.
					this._filterSubCompListToResumeByHeader(items, resumedItem, oa);
					return;
				}
                    
				if (resumedItem != null && items != null && !items.isEmpty()
						&& !_reactivateAllSubComp(oa))
				{
					ApItem version = resumedItem;
                    // Walk back to the version in which the item was suspended
                    if(!version.isFirstVersion())
                    {
                        ApItem prevVersion = (ApItem) resumedItem.getPreviousVersion();
                        
                        // The walk stops at the first version that starts a suspension: SU after
                        // AC, or SU with SC or SI after AC or after SU with a null or SI
                        // sub-status. Example: v3 SU, v2 SU, v1 AC, all without sub-status: v3
                        // over v2 does not stop, v2 over v1 does, so v2's order action is used.
                        while (version != null && prevVersion != null &&
                                !(       ( version.getItemStatusVal() == APStatusTP.SU &&  
                                    prevVersion.getItemStatusVal() == APStatusTP.AC )
                                || ( version.getItemStatusVal() == APStatusTP.SU &&  
                                   ( version.getItemSubStatusVal() == APSubStatusTPImpl.SC ||
                                    version.getItemSubStatusVal() == APSubStatusTPImpl.SI ) &&  
                                    ( prevVersion.getItemStatusVal() == APStatusTP.AC ||
                                    ( prevVersion.getItemStatusVal() == APStatusTP.SU &&
                                     ( prevVersion.getItemSubStatusVal() == null  || 
                                       prevVersion.getItemSubStatusVal() == APSubStatusTPImpl.SI
                                     ) ) ) )
                                ))
                        {
                            version = prevVersion;
                            prevVersion = (ApItem) prevVersion.getPreviousVersion();
                        }
                    }
					// as AM could be changed on parent item in the next OA, we
					// need to search the suitable version in the sub-components
					// as we do we with products on the main level.
					OmOrderAction suspendCompOA = version.getOrderAction();
					// Declared outside the loop and not reset per entry; when the suspending
					// version has no order action it stays null, and every ApItem entry is
					// removed.
					ApItem suitableVersion = null;
					Iterator iter = items.iterator();

					while (iter.hasNext())
					{
						subItem = iter.next();
						if (subItem instanceof ApItem)
						{
							if (suspendCompOA != null)
							{
								suitableVersion = (ApItem) ((ApItem) subItem)
										.getObjVal().getVersionByInputOA(
												suspendCompOA);
							}

							// if the item was suspended in this OA too - that means
							// it still has to be suspended.
							if (suitableVersion == null)
							{
								iter.remove();
							}
                            else if(suitableVersion.getItemStatusVal() == APStatusTP.SU)
							{
								// If the sub-component is cancelled, or suspended for collection
								// then it should also be filtered out
								suitableVersion = (ApItem) ((ApItem) subItem)
										.getObjVal().getLastVersion();
								// The last version decides the final filter, because later order
								// actions may have cancelled or collection-suspended the
								// sub-component after the suspension.
								if (suitableVersion != null)
								{
									if (suitableVersion.getItemStatusVal() == APStatusTP.CE || 
											( ! OaNameGroupPHD.getInst().isCollectionOA(oa.getOrderTypeNameVal()) && 
											suitableVersion.getItemStatusVal() == APStatusTP.SU && 
											suitableVersion.getItemSubStatusVal() == APSubStatusTPImpl.SC))
									{
										iter.remove();
									}
								}
							}
							else
							{
								iter.remove();
							}
						}
					}
				}
			}
	
    /**
     * This method is used to filter which components should be suspended on next levels. 
     * Components whose suspension is not allowed are removed from the list.
     */
    protected void _filterSubCompListToSuspend(ListSet items,  OmOrderAction oa)
    {
        // Each ApItem entry that _isSuspendSubCompAllowed rejects is removed; entries of other
        // types, and null or empty lists, are left alone.
        if ( items != null && !items.isEmpty() )
        {
            Object subItem = null;
            Iterator it = items.iterator();
            while(it.hasNext())
            {
                subItem = it.next();
                if ( ! ( subItem instanceof ApItem  ) )
                    continue;

                if(!_isSuspendSubCompAllowed((ApItem)subItem, oa))
                    it.remove();                    
            }
        }
    }
    
    /**
	 * This method is used to filter which components should be resumed on
	 * next levels. Here we need to resume only components which were suspended
	 * by current (main) OA. All other should not be touched.
	 * 
	 * This method works with the assumption of New versioning mechanism
	 * @see mellano.oms.cust.oshooks.OmHooksImpl#_filterSubCompListToResume(mellano.epi.util.ListSet,
	 *      mellano.oms.apcore.ApItem,
	 *      mellano.oms.oem.OmOrderAction)
	 */
    @Override
    protected void _filterSubCompListToResumeByHeader(ListSet items, 
    												ApItem resumedItem, 
                                                        OmOrderAction oa)
    {
        // Follows the same shape as the older filter, but walks version headers and resets the
        // matched version for each entry. Its stop rule is narrower: after an SU predecessor it
        // stops only on a null predecessor sub-status, or on SC following SI. Example: a header SU
        // with SI whose predecessor is SU with SI stops the older walk but not this one.
        if (resumedItem != null && items != null && !items.isEmpty() && 
					!_reactivateAllSubComp(oa))
        {
            ApVersionHeader version = resumedItem.getVersionHeader();
            
            /*
             * We made the propagation mechanism deeper towards the hierarchy
             * and not just affect the first level from the product,
             * that's why it's necessary to traverse the whole chain to find
             * the suspend that was allowed. 
             */
            if(!version.isFirstVersion())
            {
                ApVersionHeader prevVersion = resumedItem.
                                                getPreviousVersionHeader();
                
                while (version != null && prevVersion != null &&
                        !(       ( version.getItemStatusVal() == APStatusTP.SU &&  
                            prevVersion.getItemStatusVal() == APStatusTP.AC )
                        || ( version.getItemStatusVal() == APStatusTP.SU &&  
                           ( version.getItemSubStatusVal() == APSubStatusTPImpl.SC ||
                            version.getItemSubStatusVal() == APSubStatusTPImpl.SI ) &&  
                            ( prevVersion.getItemStatusVal() == APStatusTP.AC ||
                            ( prevVersion.getItemStatusVal() == APStatusTP.SU &&
                             ( prevVersion.getItemSubStatusVal() == null  || 
                               ( version.getItemSubStatusVal() == APSubStatusTPImpl.SC &&
                               prevVersion.getItemSubStatusVal() == APSubStatusTPImpl.SI) 
                             ) ) ) )
                        ))
                {
                    version = prevVersion;
                    prevVersion = prevVersion.getPreviousVersionHeader();
                }
            }
            
            // The order action of the header where the suspension began is the key used to find
            // each sub-component's matching version.
            OmOrderAction suspendCompOA = version.getOrderActionVal();
            ApVersionInterface suitableVersion = null;
            
            Iterator it = items.iterator();
            while(it.hasNext())
            {
                Object subItem = it.next();
                if ( subItem instanceof ApItem )
                {
                    suitableVersion = null;
                    if ( suspendCompOA == null )
                    {
                        // this way of selection of version works for 
                        // backward compatability
                        
                        ListSet versions = ((ApItem)subItem).getObjVal().
                                                getVersionHeaders();
                        Iterator _itr_v = versions.iterator();
                        while( _itr_v.hasNext() )
                        {
                            ApVersionHeader v = (ApVersionHeader) _itr_v.next();
                            // Without a suspending order action, a sub-component header matches
                            // when its start date equals that of the suspension header; the first
                            // equal one wins.
                            if( (v != null) && 
                                v.getStartDateVal().equals(
                                    version.getStartDateVal() ) )
                            {
                                suitableVersion = v;
                                break;
                            }
                        }
                        
                    }
                    else
                    {
                        // When the suspending order action is known, the sub-component's version
                        // created by that order action is checked.
                        suitableVersion = (ApItem)((ApItem)subItem).getObjVal().
                                           getVersionByInputOA(suspendCompOA);
                    }
                    // Entries with no matching version, or whose matching version is not SU, were
                    // not suspended by this suspension and are removed.
                    if ( suitableVersion != null && 
                         suitableVersion.getItemStatusVal() == APStatusTP.SU )
                    {
                        suitableVersion = (ApItem)((ApItem)subItem).
                                         getObjVal().getLastVersion();
                        if ( suitableVersion != null )
                        {
                            // For a non-collection order action, a last version in SU with SC
                            // stays suspended; a CE last version is removed whatever the order
                            // action.
                            if ( suitableVersion.getItemStatusVal() == 
                                     APStatusTP.CE || 
                              ( ! OaNameGroupPHD.getInst().isCollectionOA(
                                                 oa.getOrderTypeNameVal() ) && 
                                suitableVersion.getItemStatusVal() == 
                                    APStatusTP.SU && 
                                suitableVersion.getItemSubStatusVal() == 
                                    APSubStatusTPPHD.SC ) )
                            {
                                it.remove();
                            }
                        }
                    }
                    else
                    {
                        it.remove();
                    }
                }
            }
        }
    }
    
    protected ErrorCode  _onOrderStatusChanged(OmOrder order)
    {
        ErrorCode status = null;
		// CRM is notified only in "Embedded" working mode and for customers other than the
		// preactivation customer; every other case returns success without a call.
		if( ! (Ilinitializer.getorderingWorkingMode().equals("Embedded") ) || AmxInitializer.getPreactivationcustid().equals(
				order.getCustomerIdVal())){
			return ErrorCode.successCN;	
		}
		else{
        OrderStatusTP.OrderStatus newVal = order.getOrderStatusVal();
        
        // Statuses IN and TC are not reported. Example: an order moving to IN returns success with
        // no CRM call.
        if (newVal != OrderStatusTP.IN && newVal != OrderStatusTP.TC)
        {
            // An anonymous order reaching EX in PR mode has both customer and root customer
            // replaced by the anonymous customer ID before CRM sees it.
            if (((newVal == OrderStatusTP.EX) && ((Object) order.getorderMode()).equals( DynOrderModeTP.PR)) && order.getisCreatedAnonymous()){
            	order.setrootCustomerIdVal( AnonymousCustomerServices.getInstance().getAnonymousCustomerId());
            	order.setCustomerIdVal( AnonymousCustomerServices.getInstance().getAnonymousCustomerId() );
            	
            }
                status = OmsCrmInterface.getOmsCrmInstance().
                                                notifyOrder(order);
                // A CRM failure raises message 1000026 only for EX or SB; pushAndKeepOnTop keeps
                // it above later messages. Other statuses just return the failed code.
                if ( status != ErrorCode.successCN  &&
                		( newVal == OrderStatusTP.EX ||
                                 newVal == OrderStatusTP.SB ))
                {
                    IlMessage msg =  new IlMessage(1000026);
                    IlMessageStack stack =
                        (IlMessageStack)(Object)IlSession.getSession().getMessageStack();
                    stack.pushAndKeepOnTop(msg);
                }
                return status;
        }

        return ErrorCode.successCN;
		}
    }
    
    @Override
    public boolean _isReasonFieldMandatory(OmOrderAction orderAction)
    {
       try
       {
          // The core decision is kept when true; this layer only adds resume order-action types.
          // Any exception gives false after message 3009.
          boolean status = super._isReasonFieldMandatory(orderAction);
          
          if(!status && orderAction != null)
          {
             OaNameGroup oaGroup = OaNameGroup.getInstance();
             
             ActionTypeTP.ActionType lOAType = orderAction.getOrderTypeNameVal();
             
             if(oaGroup.isResumeOA(lOAType))
             {
               status = true;
             }
          }
          return status;
       }
       catch (Exception e)
       {
          IlMessage msg = new IlMessage(3009, e, true);
          IlSession.getSession().getMessageStack().push(msg);
          return false;
       }
    }
   
    public static void updateAttributesOnNPCNode(NPCNode node)
    {
      // Price plan nodes are skipped; any other non-null node is cast to NPCComponentNode.
      if(node == null || (node instanceof NPCPricePlanNode))
        return; //do not update attributes for price plan
       
       String strOrderID1 = ((NPCComponentNode)node).getAttribute("Order_ID1");
       
       // Order_ID1 is only refreshed, never created: an attribute that is still null stays null.
       if(strOrderID1 == null)
          return;
       
       //update the attribute only in case it is not null,
       //setting it to the reference number of the current order
       if(node.getOrderActionVal() != null && node.getOrderActionVal().getorder() != null)
       {
          // The attribute is set to the current order's reference number, so it ends up pointing
          // at the order now being processed.
          String strCurrentOrderRefID = node.getOrderActionVal().getorder().getReferenceNumberVal();           
          ((NPCComponentNode)node).setAttribute("Order_ID1", strCurrentOrderRefID);
       }
       
      return;
    }
    
    @Override
	public ErrorCode _mCompleteImmediateCancel(OmOrderAction iCanceledOA) {
    	// The cast assumes the order action is an OmOrderActionImpl. When the order action is in
    	// its work order's related list, the work order is cancelled and its ID cleared from the
    	// order action. Otherwise the order action is only removed from the related list.
    	WorkOrderDetails woInfo = ((OmOrderActionImpl)iCanceledOA).getWorkOrder();
		if(woInfo != null){
			        	if(woInfo.getRelatedOrderActions().contains(iCanceledOA)){
			AppointmentInterface inter = AppointmentInterface.getInstance();
			WOMStatus status = inter.cancelWorkOrder(woInfo);
				// A failed work order cancellation pushes message 3009 and returns errorCN, so the
				// core's immediate cancel in super is not reached.
				if(!status.getStatus()){
					IlMessage msg = new IlMessage(3009, Boolean.valueOf(true));
					IlSession.getSession().getMessageStack().push(msg);
					return ErrorCode.errorCN;
				}
				((OmOrderActionImpl)iCanceledOA).setWorkOrderId(null);
			}else{
				woInfo.removeRelatedOrderAction(iCanceledOA);
			}
		}
		return super._mCompleteImmediateCancel(iCanceledOA);
	}
    
    @Override
    public ErrorCode _mIsValidForCancelOACustomChecks
	(OmOrderAction iOrderAction, 
    	BooleanHolder oGenericValidation,
    	OmOrderUnit iOriginalCancelledOrderUnit,
    	boolean isCalledFromDo)
    {
        // Super's checks run first and any non-success result is returned unchanged. Then a
        // reached NRIS PONR blocks the cancel with errorCN. Exceptions push message 3009 and also
        // block.
        try{
        //Do super
        ErrorCode retval = super._mIsValidForCancelOACustomChecks(iOrderAction,  
                oGenericValidation, iOriginalCancelledOrderUnit, isCalledFromDo);
        
        if (retval != ErrorCode.successCN)
           return retval;
        
        //PONR logic
        PonrService ponrService = PonrService.getInstance();
        if (ponrService.isNRISPonrReachedForOA((OmOrderActionImpl)iOrderAction))
            return ErrorCode.errorCN;

        return ErrorCode.successCN;
        }  catch (Exception e)
           {
           IlMessage msg = new IlMessage(3009, e, true);
           IlSession.getSession().getMessageStack().push(msg);
           return ErrorCode.errorCN;
           }
    }

	protected boolean _isIgnoreDependencyAllowed(ApAssociation assoc,
	                                             boolean coreDecision,
             OmOrderAction oa)
        {
                // Dependencies are never ignored here, whatever the core decided in coreDecision.
                return false;
        }
	
	 public static boolean isSubscriberProduct(ApItem product)
	    {
	        // Products in the group grpDepProdCN are not subscriber products; every other product
	        // is.
	        if(product.isBelongToGroup(ApConstants.grpDepProdCN))
			{
				return false;
			}
			else
			{
	        	return true;
			}
	    }
    
    /**
     * Check the Allignment validations for that product/component should be ignored or not 
     * @param itemToAdd : Item
     * @return boolean
     */
    public static boolean isAligmentRestricted(ApItem itemToAdd)
    {
        // Items that are not campaign-code components are always restricted. For campaign-code
        // components, the answer comes from DiscountServices, using the item's Campaign_Code
        // attribute and false as the first argument.
        if (!DiscountServices.isCampaignCodeComponent(itemToAdd)){
        	return true;
        }
        else{
        	return DiscountServices.isPricePlanNotRestricted(false, 
        			itemToAdd.getAttribute("Campaign_Code"));
        }
    }
    
    
    /**
     * Tells whether rules check is required for the given type;
     * not required for cease as part of migrate or move.
     * @param iType
     * @return
     */
    protected boolean _isRulesCheckRequired(EncodedStringType.EncodedString iType){
    	// Only the two cease types created as part of a migrate or a move skip the rules; any
    	// other encoded string, including values that are not action types, requires them.
    	if ( iType instanceof ActionTypeTP.ActionType){
    		ActionTypeTP.ActionType oaType = (ActionTypeTP.ActionType)iType;
    		if(oaType == OmOrderAction.actionTypeCeasePartOfMigrateCN
    				||oaType == OmOrderAction.actionTypeCeasePartOfMoveCN )
    		{
    			return false;
    		}
    	}
    	return true;
    }
    
    
    protected boolean _isReasonFieldMandatoryForOrderActionType(ActionTypeTP.ActionType lOAType)
    {
        OaNameGroup oaGroup = OaNameGroup.getInstance();
        // A reason is mandatory for any order-action type in the cease, suspend or resume group of
        // OaNameGroup.
        boolean res = oaGroup.isCeaseOA(lOAType) ||  oaGroup.isSuspendOA(lOAType) || oaGroup.isResumeOA(lOAType);
        
    	return res;
    }
    
    protected boolean _doRunRulesForAllSynchronizedActivitiesBeforeNegotiableInit(Activity activity)
	{
		// Rules run for all synchronized activities before negotiable init, whatever the activity.
		return true;
	}
    
	@Override   
	protected boolean _isCancelReasonRequired(OmOrderAction orderAction, CancelOrderAction cancelSvc)
	{
    
		// A CW cancel flow with no products in context never asks for a reason, and super is not
		// consulted.
		if(UtilsImpl.isCancelCWFlowWithNoProductsInContext(orderAction)){
			return false; 
		}
		boolean isCancelReasonRequired = false;
		
		//Self Service flow: Cancel service order doesn't need cancel reason. 
		boolean isSelfServiceFlow = (SalesChannelImplTP.SS.getCode()).equals(IlSession.getSession().getSalesChannel());
		if(!isSelfServiceFlow){
			isCancelReasonRequired = super._isCancelReasonRequired(orderAction, cancelSvc); 
		}
		
		OmOrderActionImpl orderActionImpl = (OmOrderActionImpl)orderAction;
		// Even when super does not require a reason, a wireline order action with a main item
		// whose cancel-allowed value is HE does. The cast assumes an OmOrderActionImpl.
		if(!isSelfServiceFlow && !isCancelReasonRequired && null != orderAction.getAPITEM_RELVal() && orderActionImpl.isWirelineServiceType()){
			//In case order action is Cancel Hold Register and this is a wireline service, the user must choose the cancel reason.
			if(orderAction.getCancelAllowedVal() == CancelAllowedTP.HE){
				return true;
			}
		}
		return isCancelReasonRequired;
	}
	
	/**
	 * Return true if ordering shall include checks before trying to order
	 * on send to pay immediate deliveries
	 * @return
	 */
	@Override
	public boolean shouldOrderingHandleImmediatePayment(){
		// Ordering does no pre-order checks for immediate payment deliveries in this
		// implementation.
		return false;
	}

	
	/** 
	 * Flag for select sim exists or not
	 */
	public boolean isSelectSimSupported()
	{
	  	// SIM selection is reported as unsupported.
	  	return false; 
	}
	
	@Override
	protected Class <? extends AsyncMsgHandlerBase> _getMsgHandlerImplementationClass(ApplicationContext appCtx, Serializable msg)
	{
		// Activation responses go to the additional handler when the order ID contains the letter
		// "A", and to the standard handler otherwise. Example: an ID of "A100" picks the
		// additional handler, while "100" or a null ID picks the standard one. Case closure inputs
		// get their own handler, and every other message type is resolved by super.
		if (msg instanceof AamAsynchResponse){
			AamAsynchResponse msgInst = (AamAsynchResponse) msg;
			if((msgInst.getOrderResponseX1().getOrderIdX1() !=null )&&(msgInst.getOrderResponseX1().getOrderIdX1().contains("A"))){
			return NotifyActivationOrderMessageHandlerAdditional.class;
		}
		 return NotifyActivationOrderMessageHandler.class;
		}
		
		else if (msg instanceof NotifyCaseClosureServiceInput){
			 return NotifyCaseClosureServiceMessageHandler.class;
		}
	
		else{
		return super._getMsgHandlerImplementationClass(appCtx, msg);
		}
	}
		
	public static boolean isValidationOfRuralFnFNumberRequired()
    {
        // Static front to an overridable hook, so a subclass can enable the rural FnF validation
        // by overriding the protected method.
        return getInstImpl()._isValidationOfRuralFnFNumberRequiredFromOMS();
    }
    
    protected boolean _isValidationOfRuralFnFNumberRequiredFromOMS()
    {
    	// The default here keeps rural FnF number validation off.
    	return false;
    }
	 
	public static boolean shoudSendActionTypeSRM()
	{
		// Action types are always sent to SRM in this implementation.
		return true;
	}

	/*
	 * This method defines when to use the last product version. It is not
	 * used for cease, suspend, dummy resume, collection and resume OAs.
	 */
	protected boolean _isUseLastPCVersion(ActionTypeTP.ActionType iOaType) 
	{ 
	    // A type in any of the five groups gets false; order-action types in none of them use the
	    // last product catalog version.
	    if( isCeaseOaType(iOaType) ||
	        OaNameGroup.getInstance().isSuspendOA(iOaType)||
	        OaNameGroupPHDImpl.getInst().isDummyResumeOA(iOaType) ||
	        OaNameGroupPHDImpl.getInst().isCollectionOA(iOaType) ||
	        OaNameGroup.getInstance().isResumeOA(iOaType) )
	    {
	        return false;
	    }
	    else
	    {
	        return true;
	    }
	}
	
	/*
	 * This method defines when to use the last BP version.
	 * It is not used for amend and cancel modes.
	 */
	protected boolean _isUseLastBP_Version(ApProductBldr iApBuilder)
	{
	    OrderActionParentRelationTP.OrderActionParentRelation parentRelation = 
	                                    iApBuilder.getModeVal();
	    // The builder mode is compared by reference with the AM and CA constants; any other mode,
	    // including null, uses the last BP version.
	    if( parentRelation == OrderActionParentRelationTP.AM ||
	        parentRelation == OrderActionParentRelationTP.CA)
	    {
	        return false;
	    }
	    else
	    {
	        return true;
	    }
	}
		
	public boolean _mIsAPDeletionSupportEnabled()
	{
	    // Assigned-product deletion support is enabled for every caller.
	    return true;
	}
	
	public static boolean shouldFnFNumbersBePersisted()
    {
      // Static front to the protected hook, so persistence can be switched on in a subclass; it
      // returns false here.
      return getInstImpl()._shouldFnFNumbersBePersisted();
    }

    protected boolean _shouldFnFNumbersBePersisted()
    {
      return false;
    }
    
    @Override
	public void handleBlockedActions(ApItem iItem, List ioCodesList, List ioDecodesList)
	{
		// The core blocking runs first; this layer can only remove further actions from both
		// lists.
		super.handleBlockedActions(iItem, ioCodesList, ioDecodesList);
		if (iItem != null)
		{
			if (iItem.isMain() && iItem.getFinalStatusVal() == APStatusTP.CE) 
			{
				// Only main items whose final status is CE and whose reason text is exactly
				// "NPDEAC" lose the actions listed under the link "BlockReestablishPortedOut", in
				// both the code and decode lists.
				if (iItem.getReasonVal() != null && "NPDEAC".equals(iItem.getReasonVal().toString()))
				{
					// block reestablish for ported-out main products
					deleteOAsFromActionLink( ioCodesList, ioDecodesList, "BlockReestablishPortedOut" );
				}
			}
		}

	}
 public static boolean shouldCallConsultaNumeroIndustriaService()
    {
      // Static front to the protected hook; the service call is off by default.
      return getInstImpl().callConsultaNumeroIndustriaService();
    }
  protected boolean callConsultaNumeroIndustriaService()
    {
      return false;
    }
  
  public static boolean isToSendPlanTypeSRM(String serviceId){
	    
		// The AP ID is looked up from the service ID. Plan_Type is read from the last version, and
		// Plan_Type_WL is used when Plan_Type is null or empty. True only when the value is "PR".
		// A NullPointerException pushes message 459, other exceptions push 3009, and both return
		// false.
		String apIdByServiceId = OpiProductUtil.getAPIdByServiceId(serviceId);
		boolean isToSend = false;
		try {
			if(!Utils.isNullOrEmpty(apIdByServiceId)) {
				ApTechImpl item = (ApTechImpl) ApObj.getObjById(apIdByServiceId).getLastVersion();
				if(item!= null) {
					String planType = item.getAttribute("Plan_Type");
					
					if(planType == null || planType.isEmpty())
					{
						planType = item.getAttribute("Plan_Type_WL");
					}
			
					if (!StringUtil.isEmptyOrNull(planType)) {
						if ("PR".equals(planType)) {
							isToSend = true;
						}
					}
				}
			}
		}
		catch (NullPointerException nullException) {
			IlMessage msg = new IlMessage(459, nullException, true); // indicates	null pointer exception
			IlSession.getSession().getMessageStack().push(msg);
		}
		catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);		
			IlSession.getSession().getMessageStack().push(msg);
		}
		return isToSend;
	}

 public static boolean shouldCallBlockOrderService()
 {
   // Static front to an overridable instance method that returns true here, so the block order
   // service is called unless a subclass overrides it.
   return getInstImpl().callBlockOrderService();
 }
  
 public boolean callBlockOrderService()
 {
   return true;
 }


}
