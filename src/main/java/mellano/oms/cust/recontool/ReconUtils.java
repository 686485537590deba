/*
 * Reconciles products held in order management with the data the billing customer-management
 * system reports, and repairs mismatches for single billing instances. Most entry points take a
 * billing id string and look up the matching price plan by example. They then walk the product's
 * versions to its current one with getCurrentProduct, check the requested action with
 * validateBillingIdToUpdate, and either delegate to ReconTool, compute parameter diffs through
 * calculatePPDiffs and PPDiff, or call the billing interface or a connector directly. Remote calls
 * go through ConnectorSession, which reports failure by returning an Exception object that is
 * rethrown or turned into a message. Outcomes are returned as readable strings built by getMessage
 * from ReconToolErrorCodesAndDescriptions, and exceptions are also pushed onto the session message
 * stack.
 */
package mellano.oms.cust.recontool;

import mellano.bpm.DbUtil;
import mellano.csm3g.datatypes.AgreementIdInfo;
import mellano.csm3g.datatypes.AgreementInfo;
import mellano.csm3g.datatypes.AgreementTypeInfo;
import mellano.csm3g.datatypes.BasicParameterInfo;
import mellano.csm3g.datatypes.SrvAgrInfo;
import mellano.csm3g.datatypes.SubscriberIdInfo;
import mellano.csm3g.datatypes.SubscriberInfo;
import mellano.csm3g.datatypes.UnitIdInfo;
import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.DataStore;
import mellano.epi.datamanager.Transaction;
import mellano.epi.datamanager.jdbc.JdbcConnector;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.ahi.Assignment;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apbiz.ApPricePlanExtended;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.api.APISPController;
import mellano.oms.bpaproxy.OmsBpaStep;
import mellano.oms.connector.ConnectorSession;
import mellano.oms.cust.billingconnectorImpl.ABPServicesImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.osact.general.NotifyBillingImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.AHModeTP;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.AssignmentConfigTP;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.infra.domains.PlanTypeTP;
import mellano.oms.infra.domains.ProductLevelTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.Payer;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.osact.general.ActivityServices;
import mellano.oms.osact.general.NotifyBilling;
import mellano.oms.osmediation.BillingInterface;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osproduct.ApTech;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.phd.api.services.JdbcBridgePHD;
import mellano.oms.phd.npc.GLPDeploymentServicesPHD;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;

/**
 * All members are static and the class keeps no mutable fields of its own, but several methods
 * change session state: the current activity, the sales channel, the current client session and
 * transaction suspension.
 */
public class ReconUtils
{
    private static final Log LOG = LogManagerFactory.get().find(ReconUtils.class);
    /**
     * Function ids passed to ConnectorSession.invoke to pick the remote customer-management
     * operation; every lookup opens the connector under the same name.
     */
    private static final int GET_SUBSCRIBER_INFO = 2000;
    /**
     * Status markers that callers compare with equals; the surrounding spaces are part of the
     * value, so a trimmed string would not match and would be read as a validation message.
     */
    private static final String SUCCESS = " Successful ";
    private static final String FAILED = " Failed ";
    /**
     * Agreement-level operations: 2003 finds an agreement by unit and agreement type, while 2005
     * and 2006 read that agreement's parameters and services, as used in calculatePPDiffs.
     */
    private static final int GET_AGREEMENT_INFO = 2003;
    private static final int GET_AGREEMENT_PARAMS = 2005;
    private static final int GET_AGREEMENT_SRVS = 2006;


    /**
     * Builds one calculated PPDiff per relevant active price plan of the product, comparing it
     * with the services and basic parameters held remotely. Returns null for a null product or
     * when ReconHook says the product needs no check. The remote reads happen before that check,
     * so their failures still throw.
     */
    public static List<PPDiff> calculatePPDiffs(ApItem product) throws Exception
    {
        SubscriberInfo subscriberInfo = null;
        AgreementInfo agreementInfo = null;
        int agreementNo = -1;
        ApItem currentProduct = product; 
        if(currentProduct == null)
            return null;

        // A fictitious NotifyBilling activity is installed as the session's current activity
        // before any remote call, replacing whatever activity the session held.
        AutomaticActivity activity = ReconUtils.createFictActivity(null, NotifyBilling.class);
        activity.setLogicalName("NotifyBilling");
        IlSession.getSession().setActivityVal(activity);
        
        BasicParameterInfo[] basicParameterInfos;
        SrvAgrInfo[] srvAgrInfos;
        // GLP products are read at agreement level: the customer id finds the GLP agreement, and
        // its number is passed to each PPDiff. Other products are read by subscriber number and
        // keep agreementNo at -1 and agreementInfo null.
        if(currentProduct.getServiceTypeVal() == DynServiceTypeTP.GLP)
        {
            agreementInfo = getAgreementInfoFromCM(currentProduct.getCustomerIdVal());
            agreementNo = agreementInfo.getAgreementIdInfo().getAgreementNo();
            basicParameterInfos = (BasicParameterInfo[]) getAgreementInfoFromCM(agreementInfo.getAgreementIdInfo(), GET_AGREEMENT_PARAMS);
            srvAgrInfos = (SrvAgrInfo[]) getAgreementInfoFromCM(agreementInfo.getAgreementIdInfo(), GET_AGREEMENT_SRVS);
        }
        else
        {
            // On the subscriber path, services and basic parameters both come from a single
            // subscriber read.
            subscriberInfo = getSubscriberInfoFromCM(currentProduct.getsubscriberID());
            srvAgrInfos = subscriberInfo.getServices();
            basicParameterInfos = subscriberInfo.getBasicParameters();
        }

        // Only price plans with status AC are compared, further narrowed by the deployment filter
        // for this product.
        List<ApPricePlan> ppList = currentProduct.getAllPricePlans(APStatusTP.AC);
        ppList = GLPDeploymentServicesPHD.getInstance().filterOutIrrelevantPricePlans(currentProduct, ppList);
        // The hook receives whichever of subscriberInfo or agreementInfo was fetched; the other
        // one is null.
        if(!ReconHook.isNeedToCheckProduct(currentProduct, subscriberInfo, agreementInfo))
            return null;
        return calculatePPDiff(srvAgrInfos, basicParameterInfos, ppList, currentProduct, agreementNo);
    }

    /**
     * Returns the raw connector result, which the caller casts to the array type expected for the
     * function id; a returned Exception is rethrown instead of being returned.
     */
    private static Object getAgreementInfoFromCM(AgreementIdInfo agreementIdInfo, int functionId) throws Exception
    {
        ConnectorSession connectorSession = new ConnectorSession("GetSubscriberInfo");
        Object[] input = new Object[]
                {
                        agreementIdInfo
                };
        Object retValue = connectorSession.invoke(functionId, input);
        if(retValue instanceof Exception)
            throw (Exception)retValue;
        return retValue;
    }

    /**
     * Keeps the order of ppList, and an empty list gives an empty result. Each PPDiff is
     * calculated before it is added, so the returned diffs are ready to read.
     */
    private static List<PPDiff> calculatePPDiff(SrvAgrInfo[] srvAgrInfos, BasicParameterInfo[] basicParameterInfos, List<ApPricePlan> ppList, ApItem currentProduct, int agreementNo)
	{
        List<PPDiff> ppDiffs = new ArrayList<PPDiff>();
        for(ApPricePlan apPricePlan : ppList)
        {
        	PPDiff ppDiff = new PPDiff(apPricePlan, srvAgrInfos, basicParameterInfos, currentProduct, agreementNo);
        	ppDiff.calculate();
            ppDiffs.add(ppDiff);
        }
        return ppDiffs;
    }

    /**
     * Picks the version of the product that billing is taken to reflect. Starting from the last
     * version, it steps backward until it meets a version in state AS or one whose order action
     * has a completed NotifyBilling assignment. Returns null for a null product or when no version
     * qualifies.
     */
    public static ApItem getCurrentProduct(ApItem product)
	{
		if(product == null)
		    return null;
		// The walk runs with the current transaction suspended, and both return paths below resume
		// it.
		Transaction.suspend();
        product.setOwnContext( product.getVersionStateVal() == APStateTP.AS );
        ApItem currProduct = (ApItem)product.getLastVersion();

        while(currProduct != null)
        {
            // find latest AS version of main item, or one whose billing notification is completed
            if((currProduct.getVersionStateVal() == APStateTP.AS) || isAssignmentCompleted(NotifyBillingImpl.class, currProduct.getOrderAction()))
                break;
			else currProduct = (ApItem)currProduct.getPreviousItem();
        }

        if (currProduct == null) {
            Transaction.resume();
            return null;
        }

        // The context flag is set again on the chosen version, true only when that version is in
        // state AS.
        currProduct.setOwnContext( currProduct.getVersionStateVal() == APStateTP.AS );
		// The sales channel comes from the order action of the product passed in, not of the
		// chosen version, and is copied to both the item and the session; with no order action,
		// both are left unchanged.
		OmOrderAction oa = product.getOrderAction();
		if(oa != null)
		{
			String salesChannel = oa.getsalesChannel();
			currProduct.setSalesChannelOfItem(salesChannel);
			IlSession.getSession().setSalesChannel(salesChannel);
		}
		Transaction.resume();
		return currProduct;
    }

	/**
	 * Integer.valueOf throws NumberFormatException for a non-numeric subscriber id, before any
	 * remote call is made.
	 */
	private static SubscriberInfo getSubscriberInfoFromCM(String subscriberID) throws Exception
	{
		int functionId = GET_SUBSCRIBER_INFO;
		ConnectorSession connectorSession = new ConnectorSession("GetSubscriberInfo");
		SubscriberIdInfo subscriberIdInfo = new SubscriberIdInfo();
		subscriberIdInfo.setSubscrNumber(Integer.valueOf(subscriberID));
		Object[] input = new Object[]
		{
		    subscriberIdInfo
		};
		Object retValue = connectorSession.invoke(functionId, input);
		if(retValue instanceof Exception)
		    throw (Exception)retValue;
		return (SubscriberInfo)retValue;
	}

	/**
	 * Looks up the customer's agreement of type GLP, with the customer id parsed as an integer
	 * node id; a returned Exception is rethrown as in the other lookups.
	 */
	private static AgreementInfo getAgreementInfoFromCM(String customerId) throws Exception
	{
	    ConnectorSession connectorSession = new ConnectorSession("GetSubscriberInfo");
	    UnitIdInfo unitIdInfo = new UnitIdInfo();
	    unitIdInfo.setChNodeId(Integer.valueOf(customerId));
	    AgreementTypeInfo agreementTypeInfo = new AgreementTypeInfo();
	    agreementTypeInfo.setAgreementType("GLP");
	    Object[] input = new Object[]
	    {
	        unitIdInfo, agreementTypeInfo
	    };
	    Object retValue = connectorSession.invoke(GET_AGREEMENT_INFO, input);
	    if(retValue instanceof Exception)
	        throw (Exception)retValue;
	    return (AgreementInfo)retValue;
	}
	
	/**
	 * Products are fetched as of the current date for the customer in the APOWNER_REFERENCE role.
	 */
	public static List<ApItem> getProductsByCustomer(String customerId) {
		Date date = DateTime.getDate();
		ErrorCode ostatus = null;
		ErrorCodeHolder ostatusH = new ErrorCodeHolder(ostatus);

		return ApController.getProductsByCustomer(customerId, CustomerRoleTP.APOWNER_REFERENCE, date, false, ostatusH);
	}

	/**
	 * Yields one calculated ProductDiff per product that has a current version; a product for
	 * which getCurrentProduct returns null is skipped without any message.
	 */
	public static List<ProductDiff> getSubscriberDiffByCustomer(String customerId) throws Exception {
		List<ApItem> products = getProductsByCustomer(customerId);
		List<ProductDiff> subscriberDiffs = new ArrayList<ProductDiff>();
		for(ApItem product: products){
			product.setOwnContext( product.getVersionStateVal() == APStateTP.AS );
			ApItem currProduct = getCurrentProduct(product);
			if(currProduct == null)
				continue;
			currProduct.setOwnContext( currProduct.getVersionStateVal() == APStateTP.AS );			
			ProductDiff subscriberDiff = new ProductDiff(currProduct);
			subscriberDiff.calculate();
			subscriberDiffs.add(subscriberDiff);
		}

		return subscriberDiffs;
	}

	/**
	 * Applies only to a price plan of type PR. When the product's previous version carries a
	 * different saved dominant id than the product, it returns that previous version's primary
	 * price plan; otherwise it returns null, including when there is no previous version.
	 */
	private static ApPricePlan getreplaceOfferCeasedPP(ApItem product,
			ApPricePlan apPricePlan) {
		if( ((PcPricePlan)apPricePlan.getCATALOG_ITEM()).getpricePlanType() != PlanTypeTP.PR)
			return null;
		
		ApItem previousMainItem = (ApItem)product.getPreviousVersion();
		if(previousMainItem == null)
			return null;
		
		previousMainItem.setOwnContext( previousMainItem.getVersionStateVal() == APStateTP.AS );		

		//meaning that no replaced offer occured
		if(previousMainItem.getSavedDominantIDVal().equals(product.getSavedDominantIDVal()))
			return null;
		
		ApPricePlan ceasedPP = previousMainItem.getPrimaryPricePlan();
		
		return ceasedPP;
	}

	/**
	 * get the ApPricePlan record corresponding to given instance (billing id).
	 */
	   public static ApPricePlan getApPricePlanInv(String instance)
	   {
	       List <ApPricePlan> objList = new ArrayList<ApPricePlan>();
	       ApPricePlan apPricePlan;
	       DataManager dm = DataManagerFactory.get();

	       try
	       {
	           apPricePlan = (ApPricePlanExtended)dm.createTemporary(ApPricePlanExtended.class);
	           apPricePlan.setbillingID(instance);
	           // Query by example on billingID. When several records match, only the first is
	           // used. Null means either no match or a data-manager failure, and a failure is also
	           // pushed onto the session message stack.
	           dm.queryByExample(apPricePlan, objList);
	       }
	       catch (DataManagerException e)
	       {
	           IlMessage msg = new IlMessage(3009, e, true);
	           msg.displayMsg();
	           IlSession.getSession().getMessageStack().push(msg);
	           return null;
	       }

	       if(objList.size()>0)
	       {
	           apPricePlan = objList.get(0);
	           // The returned record already has its context and catalog item set up, so callers
	           // can navigate its versions and catalog data directly.
	           apPricePlan.setOwnContext(apPricePlan.getVersionStateVal() == APStateTP.AS);
	           apPricePlan.initCatalogItemWithLastPCVersion();
	           return apPricePlan;
	       }
	       return null;
	   }
	   
	   /**
	    * Sends an add of a single billing offer straight to billing through a connector call,
	    * building order action, subscriber, customer, price plan and charge data by mapping OMS
	    * objects. Returns a formatted success or failure message and does not propagate
	    * exceptions.
	    */
	   public static String handleAddBOToINV(String instanceId)
	   {
	       String response = null;
           Object retValue =null;

	       try
	       {
	           // Makes an available API client the current session; the session object fetched
	           // just before the switch is the one used for the DataMapper calls below.
	           IlSession client = APISPController.getController().GetAvailableClient(true);
	           IlSession session = IlSession.getSession();
	           client.setCurrentIlSession();

	           ApPricePlan apPricePlan = getApPricePlanInv(instanceId);
               if(apPricePlan == null)
               {
                   response = getMessage(ReconToolErrorCodesAndDescriptions.MISSING_BO, new String[] {instanceId});
                   LOG.error(response);
                   return response;
               }

               // An outdated billing id, or an add on a ceased plan, stops here and returns the
               // validation message.
               response = validateBillingIdToUpdate(apPricePlan, ItemActionTP.AD);
               if(!SUCCESS.equals(response)){
                   return response;
               }

               BillingInfo billingInfo = new BillingInfo();
               billingInfo.setbillingDateAsDate(apPricePlan.getprovisioningDate());
               billingInfo.setlanguage("EN");

               OmOrderAction omOA = apPricePlan.getOrderAction();
               ApItem product = apPricePlan.getMainItem();
               // When the plan has no order action, the next later active version of the product
               // supplies one; with none, MISSING_OA is returned.
               if(omOA == null){
                   omOA = getNextActiveOA(product);
                   if(omOA == null){
                      response = getMessage(ReconToolErrorCodesAndDescriptions.MISSING_OA, new String[] {apPricePlan.getAPId()});
                      LOG.error(response);
                      return response;
                   }
               }
               omOA.setisActive(BooleanValTP._1);
               OrderAction orderAction = new OrderAction();
               DataMapper.map(session, omOA, orderAction);

               Subscriber subscriber = new Subscriber();
               DataMapper.map(session, product, subscriber);

               MlCustomer mlCustomer = product.getCustomer().getCustomer();
               Customer customer = new Customer();
               DataMapper.map(session, mlCustomer, customer);

               PricePlan pricePlan = new PricePlan();
               DataMapper.map(session, apPricePlan, pricePlan);

               TypedCollection pricePlans = new TypedList(PricePlan.class);
               // The price plan is sent with action AD, alongside one charge info with code
               // reference CH and associate item id 0.
               pricePlan.setaction("AD");
               pricePlans.add(pricePlan);

               ChargeInfo chargeInfo=new ChargeInfo();
               TypedCollection chargeInfos = new TypedList(ChargeInfo.class);
               chargeInfo.setchargeCodeReference("CH");
               List payers = product.getPayers();
               // Only the first payer is used; a product with no payers throws here and ends in
               // the PARAMETER_FAILURE message.
               ApPayerReference apPayer = (ApPayerReference)payers.get(0);
               Payer payer = new Payer();
               DataMapper.map(session, apPayer, payer);
               chargeInfo.addPayer(payer);
               chargeInfo.setassociateItemId("0");
               chargeInfos.add(chargeInfo);

               // analyzeInputForBilling turns the mapped objects into the connector's argument
               // array; the result of the call is checked after the try block.
               Object[] billingParams = ABPServicesImpl.getInstance().analyzeInputForBilling(billingInfo, orderAction, subscriber, customer, pricePlans, chargeInfos);
               ConnectorSession connectorSession = new ConnectorSession("GetSubscriberInfo");
               retValue = connectorSession.invoke(19, billingParams);

	       }
           catch (Exception e)
           {
               IlMessage msg = new IlMessage(3009, e, true);
               IlSession.getSession().getMessageStack().push(msg);
               LOG.error(msg.getMsgText());
               msg.displayMsg();
               IlSession.getSession().getMessageStack().push(msg);
               response = getMessage(ReconToolErrorCodesAndDescriptions.PARAMETER_FAILURE, new String[] {instanceId, e.getMessage()});
               LOG.error(response);
               return response;
           }
           // Reached only when nothing was thrown; a returned Exception object is how the
           // connector reports failure.
           if(retValue instanceof Exception) {
               response = getMessage(ReconToolErrorCodesAndDescriptions.PARAMETER_FAILURE, new String[] {instanceId, ((Exception)retValue).getMessage()});
               LOG.error(response);
               return response;
           }
           response = getMessage(ReconToolErrorCodesAndDescriptions.PARAMETER_SUCCESS, new String[] {instanceId});
           return response;
	   }


	/**
	 * Re-adds a billing offer for a billing id by delegating to ReconTool.handleAddBO, passing the
	 * plan's first version set to state OR in the context of the product's current version. When
	 * validation fails, the validation message is returned and logged at info level; exceptions
	 * become a PARAMETER_FAILURE message.
	 */
	public static String handleAddBO(String instance)
	{
        String response = null;

        try
        {
            LOG.info("ReconTool: Handling instance " + instance + "...");
            ApPricePlan apPricePlan = getApPricePlan(instance);
            if (apPricePlan == null) {
                response = getMessage(ReconToolErrorCodesAndDescriptions.MISSING_BO, new String[] {instance});
                LOG.error(response);
                return response;
            }
            response = validateBillingIdToUpdate(apPricePlan, ItemActionTP.AD);
            if(SUCCESS.equals(response))
            {
                ApItem product = apPricePlan.getMainItem();
                product = getCurrentProduct(product);
                if (product == null) {
                    response = getMessage(ReconToolErrorCodesAndDescriptions.NO_SUBSCRIBER_FOR_BO, new String[] {instance});
                    LOG.error(response);
                    return response;
                }

                // The plan's first version is a different object from the one the lookup prepared,
                // so its catalog item is initialised again here.
                apPricePlan = (ApPricePlan)apPricePlan.getFirstVersion();
                apPricePlan.initCatalogItemWithLastPCVersion();
                apPricePlan.setVersionStateVal(APStateTP.OR);

                // The plan takes the current product's order action, start date and AS flag as its
                // context.
                apPricePlan.setContext(product.getOrderAction(), product.getStartDateVal(), product.getVersionStateVal() == APStateTP.AS);
                response = "\n" + ReconTool.handleAddBO(apPricePlan, product);
            }
        }
        catch (Exception e)
        {
            return logException(e, ReconToolErrorCodesAndDescriptions.PARAMETER_FAILURE, new String[] {instance, e.getMessage()});
        }

	    LOG.info(response);
	    return response;
	}

   /**
    * get the ApPricePlan record corresponding to given instance (billing id).
    */
   private static ApPricePlan getApPricePlan(String instance)
   {
       List <ApPricePlan> objList = new ArrayList<ApPricePlan>();
       ApPricePlan apPricePlan;
       DataManager dm = DataManagerFactory.get();

       try
       {
           apPricePlan = (ApPricePlanExtended)dm.createTemporary(ApPricePlanExtended.class);
           apPricePlan.setbillingID(instance);
           // Same lookup as getApPricePlanInv: the first match wins, and the result is null when
           // nothing matches or the query fails.
           dm.queryByExample(apPricePlan, objList);
       }
       catch (DataManagerException e)
       {
           IlMessage msg = new IlMessage(3009, e, true);
           msg.displayMsg();
           IlSession.getSession().getMessageStack().push(msg);
           return null;
       }

       if(objList.size()>0)
       {
           apPricePlan = objList.get(0);
           apPricePlan.setOwnContext(apPricePlan.getVersionStateVal() == APStateTP.AS);
           apPricePlan.initCatalogItemWithLastPCVersion();
           return apPricePlan;
       }
       return null;
   }

	/**
	 * Notifies billing of the given plans for one product through a NotifyBillingImpl and the
	 * billing interface, and returns a status text built from each call. Runs with the transaction
	 * suspended; the finally block resumes it on every exit, including the early returns.
	 */
	private static String invokeABPInterfaceToaddBillingOffers(List<ApPricePlan> pricePlans, ApItem product, Date provDate)
	{
		Transaction.suspend();
		try {
		String response = null;

		OmOrderAction oa = product.getOrderAction();
		// Falls back to the order action of the next later active version; with none, MISSING_OA
		// is returned.
		if(oa == null){
			oa = getNextActiveOA(product);
			if(oa == null){
				response = getMessage(ReconToolErrorCodesAndDescriptions.MISSING_OA, new String[] {product.getAPId()});
				LOG.error(response);
				return response;
			}
		}
		oa.setisActive(BooleanValTP._1);

		// Ceased plans keep their state; every other plan is moved to state OR and bound to the
		// chosen order action and its unit id.
		for(ApPricePlan apPricePlan : pricePlans){
			if(apPricePlan.getItemStatusVal() != APStatusTP.CE){
				apPricePlan.setVersionStateVal(APStateTP.OR);
				apPricePlan.setOrderActionContext(oa);
				apPricePlan.setOrderActionIdVal(oa.getOrderUnitIdVal());
			}
		}

		// May append the ceased primary plan of a replaced offer to pricePlans, so the caller's
		// list is changed and the appended plan takes part in the split.
		checkForReplacedOfferPricePlans(pricePlans, product);
		List<ApPricePlan> groupPricePlans = new ArrayList<ApPricePlan>();
		List<ApPricePlan> subscriberPricePlans = new ArrayList<ApPricePlan>();
		// Plans whose level is SUBSCRIBER go to the subscriber update; any other level, or none,
		// goes to the group notification.
		splitPPs(pricePlans, groupPricePlans, subscriberPricePlans);

		List chargeInfos = ActivityServices.getInstance().getAllStandaloneChargesForNotify(product,oa);

        String custId = product.getCustomerIdVal();
        MlCustomer customer = MlCustomer.GetCustomerByCustomerId (custId);
        NotifyBillingImpl notifyBillingImpl;
        // A data-manager failure while creating the temporary notifier returns the raw exception
        // message instead of a formatted one.
        try {
            DataManager dm = DataManagerFactory.get();
            notifyBillingImpl = (NotifyBillingImpl)dm.createTemporary(NotifyBillingImpl.class);

        } catch (DataManagerException e) {
            IlMessage msg = new IlMessage (3009, e, true);
            msg.displayMsg ();
            IlSession.getSession ().getMessageStack ().push(msg);

            return e.getMessage();
        }
		notifyBillingImpl.setorderActionRef(oa);
		notifyBillingImpl.setproductRef(product);
		// ReconHook may set further values on the notifier, and it receives the full plan list
		// including any appended ceased plan.
		ReconHook.setAdditionalParamsOnNB(notifyBillingImpl,product,pricePlans);

		String status = "";
		// Stays success when both lists are empty, in which case the status is an empty string.
		// Otherwise each call overwrites it, so only the last call's code remains.
		ErrorCode invokationErrorCode = ErrorCode.successCN;
		if (!groupPricePlans.isEmpty())
		{
		    invokationErrorCode = BillingInterface.getBillingInstance().notifySubscriberGroup(notifyBillingImpl,oa, (ApTech)product, customer, chargeInfos, groupPricePlans, notifyBillingImpl);
		    String groupStatus = (invokationErrorCode == ErrorCode.successCN) ? SUCCESS : FAILED;
			status += " ReconTool: handling BO for Group Level " + groupPricePlans+ " " + groupStatus;
		}

		if (!subscriberPricePlans.isEmpty())
		{
		    invokationErrorCode = BillingInterface.getBillingInstance().updateSubscriber(notifyBillingImpl,oa, (ApTech)product, customer, chargeInfos, subscriberPricePlans, new ArrayList<ApPricePlan>(), notifyBillingImpl);
			String subscriberStatus = (invokationErrorCode == ErrorCode.successCN) ? SUCCESS : FAILED;
			// Only the subscriber update gets the stack traces of queued session messages appended
			// on failure; a failed group notification reports just the Failed marker.
			subscriberStatus = printStackTraceForException(subscriberStatus);
			status += " ReconTool: handling BOs for Subscriber " + product.getsubscriberID() + " " + subscriberStatus + "\n";
		}

		return status;
		} finally {
			Transaction.resume();
		}
	}

	/**
	 * Only when the status is exactly the FAILED marker, appends the stack trace of the first
	 * throwable info of every message on the session stack, so " Failed " with two such messages
	 * becomes " Failed " followed by both traces. Messages without throwable info add nothing, and
	 * any other status is returned unchanged.
	 */
	protected static String printStackTraceForException(String status) {
		if(FAILED.equals(status))
		{
			List<IlMessage> messagesList = IlSession.getSession().getMESSAGE_STACKVal().getMessages();
			for(IlMessage ilMessage : messagesList)
			{
				List<IlMessage.IlThrowableInfo> paramList =  ilMessage.getMsgParam();
				String stackTrace = UtilsImpl.getInstance().isEmpty(paramList) ? "" : paramList.get(0).getStackTrace();
				status += stackTrace;
			}
		}

		return status;
	}

	/**
	 * Starts from the version after the given one, never the product itself, and returns the order
	 * action of the first later version with active status AC; returns null when the chain ends
	 * first.
	 */
	private static OmOrderAction getNextActiveOA(ApItem product) {
		ApItem apItem = product;
		do {
			apItem = (ApItem)apItem.getNextVersion();
		} while(apItem != null && ! apItem.isActiveStatus(APStatusTP.AC));
		if(apItem == null)
			return null;
		
		return apItem.getOrderAction();
	}

	private static void splitPPs(List<ApPricePlan> pricePlans,
			List<ApPricePlan> groupPricePlans,
			List<ApPricePlan> subscriberPricePlans) {
		// Both output lists are appended to, not cleared, and the order within each follows
		// pricePlans.
		for(ApPricePlan apPricePlan : pricePlans)
		{
			ProductLevelTP.ProductLevel level = ((PcPricePlan)apPricePlan.getCatalogItem()).getpricePlanLevelVal();
			if(level!= null && ProductLevelTP.SUBSCRIBER == level)
				subscriberPricePlans.add(apPricePlan);
			else
				groupPricePlans.add(apPricePlan);
		}
	}

	/**
	 * Uses the first plan in the list for which getreplaceOfferCeasedPP finds a ceased plan. It
	 * then moves to that plan's last version, sets its context from the product's AS state, and
	 * appends it to pricePlans.
	 */
	private static void checkForReplacedOfferPricePlans(
			List<ApPricePlan> pricePlans, ApItem product) {
		ApPricePlan replaceOfferCeasedPP = null;
		for(ApPricePlan apPricePlan:pricePlans)
		{  
			replaceOfferCeasedPP = getreplaceOfferCeasedPP(product, apPricePlan);
			if(replaceOfferCeasedPP!=null)
				break;
		}
		
		if(replaceOfferCeasedPP != null)
		{
			// Context is set before getLastVersion and again on the version it returns, because
			// that version is a separate object.
			replaceOfferCeasedPP.setOwnContext( product.getVersionStateVal() == APStateTP.AS );
			replaceOfferCeasedPP = (ApPricePlan)replaceOfferCeasedPP.getLastVersion();
			replaceOfferCeasedPP.setOwnContext( product.getVersionStateVal() == APStateTP.AS );
			replaceOfferCeasedPP.initCatalogItemWithLastPCVersion();
			pricePlans.add(replaceOfferCeasedPP); 				
		}
	}

    /**
     * handle parameters change fix given instance
     */
	public static String handleParameters(String instance)
    {
        String response = null;

        try
        {
            LOG.info("ReconTool: Handling instance " + instance + "...");
            ApPricePlan apPricePlan = getApPricePlan(instance);
            if (apPricePlan == null) {
                response = getMessage(ReconToolErrorCodesAndDescriptions.MISSING_BO, new String[] {instance});
                LOG.error(response);
                return response;
            }

            ApItem product = apPricePlan.getMainItem();
            product = getCurrentProduct(product);
            if (product == null) {
                response = getMessage(ReconToolErrorCodesAndDescriptions.NO_SUBSCRIBER_FOR_BO, new String[] {instance});
                LOG.error(response);
                return response;
            }

            apPricePlan.setContext(product.getOrderAction(), product.getStartDateVal(), product.getVersionStateVal() == APStateTP.AS);

            // Only products with status AC are handled; any other status returns
            // NON_ACTIVE_NOT_SUPPORTED.
            if(product.getItemStatusVal() != APStatusTP.AC){
                response = getMessage(ReconToolErrorCodesAndDescriptions.NON_ACTIVE_NOT_SUPPORTED, new String[] {product.getAPId()});
                LOG.error(response);
                return response;          
            }
            List<PPDiff> ppDiffs = calculatePPDiffs(product);
            // The instance is parsed as an integer to match PPDiff.getInstance, and a non-numeric
            // id throws and ends in OPERATION_FAILED_FOR_INSTANCE. If several diffs share the id,
            // the last one wins; if none matches, NO_BO_IN_CM is returned.
            int instanceId = Integer.valueOf(instance);
            PPDiff ppDiff = null;
            for(PPDiff candidate : ppDiffs){
                if(candidate.getInstance() == instanceId)
                    ppDiff = candidate;
            }
            if(ppDiff == null){
                response = getMessage(ReconToolErrorCodesAndDescriptions.NO_BO_IN_CM, new String[] {instance});
                LOG.error(response);
                return response;                                                      
            }
            // PPDiff sends the parameter update to customer management and returns its own
            // message.
            response = ppDiff.invokeCMToUpdateParameter();
        }
        catch (Exception e)
        {
            return logException(e, ReconToolErrorCodesAndDescriptions.OPERATION_FAILED_FOR_INSTANCE, new String[] {instance});
        }

        LOG.info(response);
        return response;
    }

    /**
     * Adds one billing offer for a product through invokeABPInterfaceToaddBillingOffers, after
     * computing a provisioning date bounded from below. With noOfDays = -30, a plan provisioned 40
     * days ago gets the date 30 days ago. A plan provisioned 10 days ago keeps its date, unless
     * the product's latest resumed provisioning date is later, in which case that later date is
     * used.
     */
    public static String handleAddBoWithBackDateLimitation(ApPricePlan apPricePlan, ApItem product, int noOfDays)
    {
        String response = null;

        try
        {
            ArrayList<ApPricePlan> apPricePlans = new ArrayList<ApPricePlan>();
            apPricePlans.add(apPricePlan);

            // A null provisioning date makes the comparison below throw inside the inner try,
            // which returns FAILED_GETTING_PROV_DATE.
            Date provDate = apPricePlan.getProvisioningDateVal();
            GregorianCalendar date = new GregorianCalendar();
            date.add(Calendar.DATE, noOfDays);

            try
            {
                if(provDate.before(date.getTime()))
                    provDate = date.getTime();
                else
                {
                    Date lastResumedProvDate = getLastProvDateOfResumedProduct(product.getAPId());
                    if (lastResumedProvDate != null) {
                    	if (provDate.before(lastResumedProvDate))
                    		provDate = lastResumedProvDate;
                    	
                   	}
                }
            }
            catch (Exception e)
            {
                return logException(e, ReconToolErrorCodesAndDescriptions.FAILED_GETTING_PROV_DATE, new String[] {apPricePlan.getbillingID()});
            }

            response = invokeABPInterfaceToaddBillingOffers(apPricePlans, product, provDate);

        }
        catch (Exception e)
        {
            // Any other failure becomes a PARAMETER_FAILURE message quoting the plan's billing id.
            response = getMessage(ReconToolErrorCodesAndDescriptions.PARAMETER_FAILURE, new String[] {apPricePlan.getbillingID(), e.getMessage()});
            LOG.error(response);
            return response;
        }

        LOG.info(response);
        return response;
    }

    /**
     * True only if the order action has at least one assignment whose step implementation function
     * equals the class name, and every such assignment is in state CO. For example, two matching
     * assignments in CO plus one in another state give false, and no matching assignment at all
     * also gives false.
     */
    public static boolean isAssignmentCompleted(Class clazz, OmOrderAction orderAction) {
        String className = clazz.getName();
        int counter = 0;
        boolean isCompleted = true;

        ListSetHolder assignmentsHolder = new ListSetHolder();
        orderAction.getAssignments(assignmentsHolder);
        List<Assignment> assignments = assignmentsHolder.value;

        for( Assignment assg : assignments )
        {
            if ( className.equals(assg.getStepImplementationFunction()) )
            {
                ++counter;
                if( assg.getAssignmentState() != AssignmentStateTP.CO )
                {
                    isCompleted = false;
                }
            }
        }

        if( counter == 0 )
        {
            isCompleted = false;
        }

        return isCompleted;
    }

    /**
     * Runs one update statement against the GEN_DS data store and returns the affected row count.
     * Any failure is pushed onto the session message stack and yields 0, the same value as an
     * update that matched no rows. Statement and connection are closed in that order either way.
     */
    public static int updateOMSDB(String sql)
    {
        Connection connection = null;
        Statement statement = null;

        int queryResult = 0;

        try
        {
            DataStore store = DataStore.find("GEN_DS");
            JdbcConnector connector = (JdbcConnector) (Object) store.getConnector();
            connection = connector.getConnection();
            statement = connection.createStatement();
            queryResult = statement.executeUpdate(sql);
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            msg.displayMsg();
            IlSession.getSession().getMessageStack().push(msg);
            return 0;
        }
        finally
        {
            try
            {
                if (statement != null)
                statement.close();
                if (connection != null)
                connection.close();
            }
            catch (SQLException e)
            {
                IlMessage msg = new IlMessage(3009, e, true);
                msg.displayMsg();
                IlSession.getSession().getMessageStack().push(msg);
            }
        }

        return queryResult;
    }


    /**
     * Returns the latest PROV_DATE among AS-state versions of the main item with MAIN_IND 1 and
     * one of the listed action types, or null when none match. The aggregate yields a single row,
     * and its Timestamp is copied into a plain Date. Errors are recorded on the message stack and
     * rethrown, and DbUtil closes the resources in every case.
     */
    public static Date getLastProvDateOfResumedProduct(String mainItem) throws Exception {

        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;

        Date result = null;

        String sql = "SELECT MAX(PROV_DATE) as PROV_DATE FROM TBAP_ITEM A  WHERE MAIN_ITEM_ID= ? AND MAIN_IND=1 AND STATE='AS' AND ACTION_TYPE IN (" +
                "'CR','RS','ES','CW')";

        try {
            connection = JdbcBridgePHD.getConnection();
            statement = connection.prepareStatement(sql);
            statement.setString(1, mainItem);
            resultSet = statement.executeQuery();

            while (resultSet.next()) {
                result = resultSet.getTimestamp("PROV_DATE");

                if (null != result)
                    result = new Date(result.getTime());

            }
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            msg.displayMsg();
            IlSession.getSession().getMessageStack().push(msg);
            throw e;
        } finally {
            DbUtil.closeDbResources(connection,statement,resultSet);
        }
        return result;
    }

    /**
     * Handles a billing offer to be removed. The plan's last version, set to state OR in the
     * current product's context, must pass the remove validation, which rejects a plan still in
     * status AC, and is then passed to ReconTool.handleAddBO.
     */
    public static String handleCeaseBO(String instance)
    {
        String response = null;

        try
        {
            LOG.info("ReconTool: Handling instance " + instance + "...");
            ApPricePlan apPricePlan = getApPricePlan(instance);
            if (apPricePlan == null) {
                response = getMessage(ReconToolErrorCodesAndDescriptions.MISSING_BO, new String[] {instance});
                LOG.error(response);
                return response;
            }

            ApItem product = apPricePlan.getMainItem();
            product = getCurrentProduct(product);
            if (product == null) {
                response = getMessage(ReconToolErrorCodesAndDescriptions.NO_SUBSCRIBER_FOR_BO, new String[] {instance});
                LOG.error(response);
                return response;
            }

            // use the last version of the same ApPricePlan
            apPricePlan = (ApPricePlan)apPricePlan.getLastVersion();
            apPricePlan.initCatalogItemWithLastPCVersion();
            // State OR and the context are set before validation; a failing validation returns its
            // message without calling ReconTool.
            apPricePlan.setVersionStateVal(APStateTP.OR);
            apPricePlan.setContext(product.getOrderAction(), product.getStartDateVal(), product.getVersionStateVal() == APStateTP.AS);
            
            response = validateBillingIdToUpdate(apPricePlan, ItemActionTP.RM);
            if(SUCCESS.equals(response))
                response = "\n" + ReconTool.handleAddBO(apPricePlan, product);
        }
        catch (Exception e)
        {
            return logException(e, ReconToolErrorCodesAndDescriptions.PARAMETER_FAILURE, new String[] {instance, e.getMessage()});
        }

        LOG.info(response);
        return response;
    }

    /**
     * Creates an anonymous activity of the given class that refers to the given order action,
     * which may be null as in calculatePPDiffs.
     */
    public static AutomaticActivity createFictActivity(OmOrderAction oa, Class activityClass) {
        AutomaticActivity automaticAct = (AutomaticActivity) Factory.CreateAnon(
            activityClass);
        automaticAct.setorderActionRef(oa);
        OmsBpaStep step = (OmsBpaStep)Factory.CreateAnon(OmsBpaStep.class);
        step.setActivityMode(AHModeTP.OAP.getCode());
        Assignment ass = (Assignment)Factory.CreateAnon(Assignment.class);
        ass.setStep(step);

        ass.setassignmentConfig( AssignmentConfigTP.R );
        return automaticAct;
    }

    /**
     * Returns the SUCCESS marker or a formatted message; an outdated billing id gives
     * OLD_BILLING_PARAM and skips the action check.
     */
    public static String validateBillingIdToUpdate(ApPricePlan apPricePlan, ItemActionTP.ItemAction actionToPerform)
    {
        String response = SUCCESS;
        if(!isBillingIdLatest(apPricePlan))
        {
            response = getMessage(ReconToolErrorCodesAndDescriptions.OLD_BILLING_PARAM, new String[] {apPricePlan.getbillingID()});
        }
        else
        {
            response = validateActionToPerformOnBillingId(apPricePlan, actionToPerform);
        }
        return response;
    }

    /**
     * A billing id counts as current when it equals the billing id of the plan's last version;
     * equals is called on this plan's own id.
     */
    public static boolean isBillingIdLatest(ApPricePlan apPricePlan)
    {
        boolean isBillingIdLatest = false;
        String currentBillingId = apPricePlan.getbillingID();
        ApPricePlan latestVerPricePlan = (ApPricePlan)apPricePlan.getLastVersion();
        String latestBillingId = latestVerPricePlan.getbillingID();
        if(currentBillingId.equals(latestBillingId))
        {
            isBillingIdLatest = true;
        }
        return isBillingIdLatest;
    }

    /**
     * Rejects two combinations, adding to a ceased plan and removing an active one; every other
     * status and action pair passes.
     */
    public static String validateActionToPerformOnBillingId(ApPricePlan apPricePlan, ItemActionTP.ItemAction actionToPerform)
    {
        String response = SUCCESS;
        APStatusTP.APStatus currentStatus = apPricePlan.getItemStatusVal();

        if (APStatusTP.CE == currentStatus && ItemActionTP.AD == actionToPerform )
        {
            response = getMessage(ReconToolErrorCodesAndDescriptions.INVALID_ADD_ACTION, new String[] {apPricePlan.getbillingID(), "Add"});
        }
        if (APStatusTP.AC == currentStatus &&  ItemActionTP.RM == actionToPerform )
        {
            response = getMessage(ReconToolErrorCodesAndDescriptions.INVALID_REMOVE_ACTION, new String[] {apPricePlan.getbillingID(), "Remove"});
        }
        return response;
    }

	/**
	 * Fills each %s% placeholder in the code's description with the next non-null parameter, left
	 * to right, then deletes any placeholders left over. With a description such as 'Instance %s%
	 * failed: %s%' and parameters {"12", null}, the null is skipped, giving 'Instance 12 failed:
	 * '. quoteReplacement keeps any dollar sign or backslash in a parameter literal.
	 */
	public static ResponseFailure createResponseFailure(ReconToolErrorCodesAndDescriptions reconToolErrorCodesAndDescriptions, String[] descParameterList)
    {
        ResponseFailure responseFailure = new ResponseFailure();
        responseFailure.seterrorCode(reconToolErrorCodesAndDescriptions.getCode());

        String description = reconToolErrorCodesAndDescriptions.getDescription();
        if (descParameterList != null)
        {
            for (String parameter : descParameterList)
            {
                if (null != parameter)
                {
                    description = description.replaceFirst("%s%", Matcher.quoteReplacement(parameter));
                }
            }
        }
        description = description.replaceAll("%s%", ""); // remove all the extra "%s%"
        responseFailure.seterrorDescription(description);
        return responseFailure;
    }

    /**
     * Shorthand that returns only the formatted description, without the error code.
     */
    public static String getMessage(ReconToolErrorCodesAndDescriptions errorCode, String[] description)
    {
        ResponseFailure responseFailure = createResponseFailure(errorCode, description);
        return responseFailure.geterrorDescription();
    }

    /**
     * Records the exception on the session message stack and displays it, logs the formatted
     * message, and returns that message so handlers can return it directly.
     */
    public static String logException(Exception e, ReconToolErrorCodesAndDescriptions errorCode, String[] description)
    {
        IlMessage msg = new IlMessage (3009, e, true);
        IlSession.getSession().getMessageStack().push(msg);
        String response = getMessage(errorCode, description);
        LOG.error(response);
        msg.displayMsg();
        IlSession.getSession().getMessageStack().push(msg);
        return response;
    }

}
