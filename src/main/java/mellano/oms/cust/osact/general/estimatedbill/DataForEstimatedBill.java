/*
 * Collects, for one order action or product item, the billing-account (BA) ids and due date needed
 * to request an estimated bill, then groups many such records into one request per due date and
 * BA. Each instance holds its main item and its quotation input. It also holds the BA ids taken
 * from the first payer of each price plan and charge info, and an end-of-day due date when built
 * from an order action. prepareGetEstimatedBillRequests drives the flow: it adds products tied to
 * BCB items, folds earlier due dates into later ones, keys the records by date and BA, and builds
 * one GetEstimatedBillInfo per key. prepareReadQuotationInfoInput builds the quotation input for
 * items that have none.
 */
package mellano.oms.cust.osact.general.estimatedbill;

import mellano.core.mapping.Mappable;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedListSet;
import mellano.oms.apcore.ApContext;
import mellano.oms.apcore.ApItem;
import mellano.oms.api.services.QuotationModeEnum;
import mellano.oms.cust.bcb.BCBServices;
import mellano.oms.cust.npc.QuoteProductImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.GLOService;
import mellano.oms.cust.osmediation.BillingInterfaceImpl.ReadQuotationInfoInputForQuote;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActionTypeTP.ActionType;
import mellano.oms.npc.LoadConfiguration;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.QuoteProduct;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.EBBaInfo;
import mellano.oms.omsinterface.Payer;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.oshooks.BillingHooks;
import mellano.oms.osmediation.MlCustomer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class DataForEstimatedBill implements Mappable
{
    /**
     * Performance log; when it is enabled, it times each prepareReadQuotationInfoInput call.
     */
    private static final Log _plog = LogManagerFactory.get()
            .findPerformance(DataForEstimatedBill.class);
    /**
     * End of day of the bill cycle end date, or of the order action due date when there is no bill
     * cycle end date. It stays null for instances built from an ApItem until a caller assigns it,
     * and it is the first grouping key.
     */
    private Date m_adjustedDueDate = null;
    private ApItem m_mainItem = null;
    private ReadQuotationInfoInputForQuote m_readQuotationInfoInputForQuote = null;

    /**
     * BA ids found among the payers of the quotation input; being a Set, a BA shared by several
     * price plans or charges is held once.
     */
    private Set<String> m_listOfBAs = new TypedListSet(String.class);
    /**
     * Separates the date part from the BA id in the keys built by
     * groupBySendToGetEstimatedBillCriteria, which extractBaIdFromDateBaKey splits again.
     */
    private static final String keyDelimiterCN = "~~";

    /**
     * Fills the due date and main item from the order action, then the BA ids from the quotation
     * input.
     */
    public DataForEstimatedBill(OmOrderAction i_orderAction,ReadQuotationInfoInputForQuote  i_readQuotationInfoInput )
    {
	instantiateFromOrderAction(i_orderAction);
	instantiateReadQuotationInfoInput(i_readQuotationInfoInput);
	System.out.println("created DataForEstimatedBill = " +this+ " m_listOfBAs = "+m_listOfBAs.toString()+"m_adjustedDueDate"+String.valueOf(m_adjustedDueDate));
    }
    /**
     * Builds a record for a product item alone; the due date stays null, so callers such as the
     * BCB step copy one in before grouping.
     */
    public DataForEstimatedBill(ApItem i_mainItem, ReadQuotationInfoInputForQuote  i_readQuotationInfoInput)
    {
	instantiateFromApItem(i_mainItem);
	instantiateReadQuotationInfoInput(i_readQuotationInfoInput);
	System.out.println("created DataForEstimatedBill = " +this+ " m_listOfBAs = "+m_listOfBAs.toString()+"m_adjustedDueDate"+String.valueOf(m_adjustedDueDate));
    }
    private void instantiateFromApItem(ApItem i_mainItem){
	m_mainItem = i_mainItem;
    }

    /**
     * The bill cycle end date, when set, overrides the due date, and either is copied into a new
     * Date and moved to the end of that day. So a due date at 14:00 and one at 09:00 on the same
     * day become the same grouping key.
     */
    private void instantiateFromOrderAction(OmOrderAction i_orderAction){
	m_adjustedDueDate = new Date(((OmOrderActionImpl)i_orderAction).getDueDateVal().getTime());
	if(((OmOrderActionImpl)i_orderAction).getm_BillCycleEndDate() != null ){
	    m_adjustedDueDate = new Date(((OmOrderActionImpl)i_orderAction).getm_BillCycleEndDate().getTime());
	}
	m_adjustedDueDate = DateTime.toEndOfDay(m_adjustedDueDate);

	m_mainItem = i_orderAction.getAPITEM_RELVal();
    }
    
    /**
     * Keeps the quotation input and gathers BA ids from it; a price plan or charge info with no
     * payers adds nothing, and a payer whose external id is null or empty is skipped.
     */
    private void instantiateReadQuotationInfoInput(ReadQuotationInfoInputForQuote i_readQuotationInfoInputForQuote){
	m_readQuotationInfoInputForQuote = i_readQuotationInfoInputForQuote;
	TypedCollection payers;
	for (Iterator ppIter = m_readQuotationInfoInputForQuote.getPricePlans()
	    .iterator(); ppIter.hasNext();)// iterate over price plans
	{
	    PricePlan pp = (PricePlan) ppIter.next();
	    payers = pp.getPayer();
	    if(payers != null && !payers.isEmpty()){
		// only the first payer of the price plan is used
		Iterator payerIter = payers.iterator();
		Payer payer = (Payer) payerIter.next();
		String ba = payer.getexternalID();
		if(ba != null && !ba.equals("")){
		    m_listOfBAs.add(ba);
		}
	    }
	}

	for (Iterator ciIter = m_readQuotationInfoInputForQuote.getChargeInfos()
	    .iterator(); ciIter.hasNext();)// iterate over charge infos
	{
	    ChargeInfo ci = (ChargeInfo) ciIter.next();
	    payers = ci.getPayer();
	    if(payers != null && !payers.isEmpty()){
		// only the first payer of the charge info is used
		Iterator payerIter = payers.iterator();
		Payer payer = (Payer) payerIter.next();
		String ba = payer.getexternalID();
		if(ba != null && !ba.equals("")){
		    m_listOfBAs.add(ba);
		}
	    }
	}
    }
    

    
    
    /*BCB Logic*/
    
    private static boolean isBCBProduct(ApItem mainComponent)
    {
	// True only when the item is non-null and its main item's service type code is BCB; a null
	// item yields false.
	boolean isBCB = Boolean.FALSE;
	if (mainComponent != null
	    && mainComponent.getMainItem().getServiceTypeVal().getCode().equals("BCB"))
	{
	    isBCB = Boolean.TRUE;
	}
	return isBCB;
    }

    protected static boolean isBCBExistsForInputProduct(ApItem mainComponent)
    {
	return false;
    }
    static ApItem getBCB(ApItem mainComponent)
    {
    return null;
    }
    
    /**
     * Finds the products qualified for the BCB at the BCB's installation address. It uses the
     * customer id of the BCB's order action when it has one and the item's own customer id
     * otherwise; a null BCB gives an empty set.
     */
    private static Set<ApItem> getAssignedProductsAffectedByInputBCB(ApItem bcbProduct)
    {
        Set<ApItem> listOfProductsAffectedByInputBCB = new TypedListSet(ApItem.class);
        
        if(bcbProduct != null)
        {
            String customerId = bcbProduct.getOrderActionVal() == null ? bcbProduct.getCustomerIdVal() : bcbProduct.getOrderActionVal().getCustomerIdVal();
            List<ApItem> qualServices = BCBServices.getBCBQualifiedProductsByServiceAddress(bcbProduct.getInstallationAddress(), customerId);
            for(ApItem qualBCBItem : qualServices)
            {
                listOfProductsAffectedByInputBCB.add(qualBCBItem);
            }
        }
        return listOfProductsAffectedByInputBCB;
    }
    
    
    
    /*BCB Logic - end*/
    
    private static String sendAlwaysCN = "sendAlways";

    private static HashMap<String, List<DataForEstimatedBill>> groupBySendToGetEstimatedBillCriteria(
	    List<DataForEstimatedBill> i_listOADataForEstimatedBill)
    {
        HashMap<ApItem, DataForEstimatedBill> containerOfBCBs = new HashMap<ApItem, DataForEstimatedBill>();
        List<DataForEstimatedBill>  tempList = new ArrayList<DataForEstimatedBill>();
        // For each BCB item in the input, every product qualified at its address that is neither
        // in the input nor already added gets its own record. Matching is by AP id, so no product
        // is added twice.
        for(DataForEstimatedBill _data : i_listOADataForEstimatedBill)
        {
            ApItem main = _data.m_mainItem;
            ApItem mainBCB = null;
            
            if(isBCBProduct(main))
            {
                mainBCB = main;
                containerOfBCBs.put(mainBCB, _data);
                
                Set<ApItem> affectedProducts = getAssignedProductsAffectedByInputBCB(mainBCB);
                for(ApItem affectedProduct : affectedProducts)
                {
                    boolean ifAffectedProductAlreadyExistsInList = false;
                    for(DataForEstimatedBill _data1 : i_listOADataForEstimatedBill)
                    {
                        ApItem main2 = _data1.m_mainItem;
                        if(main2.getAPIdVal().equals(affectedProduct.getAPIdVal()))
                        {
                            ifAffectedProductAlreadyExistsInList = true;
                            break;
                        }
                    }
                    for(DataForEstimatedBill _data2 : tempList)
                    {
                        if(_data2.m_mainItem.getAPIdVal().equals(affectedProduct.getAPIdVal()))
                        {
                            ifAffectedProductAlreadyExistsInList = true;
                            break;
                        }
                    }
                    if(!ifAffectedProductAlreadyExistsInList)
                    {
                        ReadQuotationInfoInputForQuote affectedProductInput = DataForEstimatedBill.prepareReadQuotationInfoInput(affectedProduct);
                        // A product whose quotation input could not be prepared is left out; its
                        // failure has already been pushed to the session message stack.
                        if(affectedProductInput == null)
                        {
                            continue;
                        }
                        DataForEstimatedBill affectedProductDataForEstimatedBill  = new DataForEstimatedBill(affectedProduct, affectedProductInput);
                        // The new record takes the BCB record's due date, so it falls into the
                        // same date group as the BCB.
                        affectedProductDataForEstimatedBill.m_adjustedDueDate = _data.m_adjustedDueDate;
                        tempList.add(affectedProductDataForEstimatedBill);
                    }
                }
            }
        }
        // The extra records are appended to the caller's own list, so that list has grown when
        // this method returns.
        i_listOADataForEstimatedBill.addAll(tempList);
	// grouping by due date
	HashMap<Date, List<DataForEstimatedBill>> groupByDueDate = new HashMap<Date, List<DataForEstimatedBill>>();
	// Records with equal adjusted due dates share one list.
	for (DataForEstimatedBill _data : i_listOADataForEstimatedBill)
	{
	    Date billingEndDate = _data.m_adjustedDueDate;
	    List<DataForEstimatedBill> val = groupByDueDate
		    .get(billingEndDate);
	    if (val == null)
	    {
		val = new mellano.epi.util.TypedListSet(DataForEstimatedBill.class);
	    }
	    val.add(_data);
	    groupByDueDate.put(billingEndDate, val);
	}

	Set<Date> setDates = groupByDueDate.keySet();
	ArrayList<Date> datesToSort = new ArrayList<Date>(setDates);
	Collections.sort(datesToSort);
	System.out.println("before regrouping groupByDueDate = " + groupByDueDate);
	// Walks the dates in ascending order and adds each date's list to the next one, so every later
	// date gathers the records of all earlier dates. With dates D1 < D2 < D3, D2 ends with the D1
	// and D2 records and D3 with all three, while D1 keeps only its own.
	for (int i = 0; i < datesToSort.size() - 1; i++)
	{
	    Date dueDate = datesToSort.get(i);
	    List<DataForEstimatedBill> val = groupByDueDate.get(dueDate);
	    Date nextDueDate = datesToSort.get(i + 1);
	    List<DataForEstimatedBill> nextVal = groupByDueDate.get(nextDueDate);
	    nextVal.addAll(val);
	    groupByDueDate.put(nextDueDate, nextVal);

	}
	System.out.println("after regrouping groupByDueDate = " + groupByDueDate);

	// grouping by due date and ba
	HashMap<String, List<DataForEstimatedBill>> groupByDueDateAndBa = new HashMap<String, List<DataForEstimatedBill>>();
	for (Map.Entry<Date, List<DataForEstimatedBill>> iterator : groupByDueDate.entrySet())
	{
	    Date dueDate = iterator.getKey();
	    // Each key is the date's toString, then the delimiter, then the BA id, for example the
	    // date text, then ~~, then 1001.
	    String datePartOfKey = dueDate.toString();

	    List<DataForEstimatedBill> listOADataForEstimatedBillByDueDate = iterator.getValue();
	    for (DataForEstimatedBill _dataByDueDate : listOADataForEstimatedBillByDueDate)
	    {
		Set<String> m_listOfBAsKeys = new mellano.epi.util.TypedListSet(String.class);
		List<DataForEstimatedBill> dataToSendRegardlessBA = new mellano.epi.util.TypedListSet(
			DataForEstimatedBill.class);
		// Each record is added to the group of every BA it holds, except the sendAlways marker,
		// which gets no group of its own.
		for (String baId : _dataByDueDate.m_listOfBAs)
		{
		    String dateBaKey = datePartOfKey + keyDelimiterCN + baId;
		    m_listOfBAsKeys.add(dateBaKey);
		    if (sendAlwaysCN.equals(baId))
		    {
			dataToSendRegardlessBA.add(_dataByDueDate);
		    }
		    else
		    {
			List<DataForEstimatedBill> val = groupByDueDateAndBa
				.get(dateBaKey);
			if (val == null)
			{
			    val = new mellano.epi.util.TypedListSet(DataForEstimatedBill.class);
			}
			val.add(_dataByDueDate);
			groupByDueDateAndBa.put(dateBaKey, val);
		    }

		}
		// Records carrying the sendAlways marker are added to each existing group among the
		// record's own keys; the key built for the marker has no group, so the null check skips
		// it.
		for (String dateBaKey : m_listOfBAsKeys)
		{
		    List<DataForEstimatedBill> val = groupByDueDateAndBa.get(dateBaKey);
		    if (val == null)
		    {
			continue;
		    }
		    val.addAll(dataToSendRegardlessBA);
		    groupByDueDateAndBa.put(dateBaKey, val);
		}

	    }
	}
	System.out.println("groupByDueDateAndBa = " + groupByDueDateAndBa);
	return groupByDueDateAndBa;
    }

     /**
      * Builds one GetEstimatedBillInfo per date-and-BA group, in HashMap iteration order, with
      * customer id and cycle code from the group's first record and customer business entity "0".
      * Each group's records pass through recreateDataForEstimatedBill before being added, and then
      * the info builds its subscriber infos from them.
      */
     public static List<GetEstimatedBillInfo> prepareGetEstimatedBillRequests(
	    List<DataForEstimatedBill> i_listOADataForEstimatedBill)
    {
	HashMap<String, List<DataForEstimatedBill>> groupByDueDateAndBa = groupBySendToGetEstimatedBillCriteria(i_listOADataForEstimatedBill); 
	List<GetEstimatedBillInfo> outputList = new TypedListSet(GetEstimatedBillInfo.class);
	for (Map.Entry<String, List<DataForEstimatedBill>> iterator : groupByDueDateAndBa.entrySet())
	{
	    String dateBaKey = iterator.getKey();
	    List<DataForEstimatedBill> relevantSubscribers = iterator.getValue();
	    String baId = extractBaIdFromDateBaKey(dateBaKey);
	    GetEstimatedBillInfo newEstimatedBillInfo = new GetEstimatedBillInfo();
	    EBBaInfo ebBaInfo = new EBBaInfo();
	    populateEBBaInfo(ebBaInfo, relevantSubscribers);
	    ebBaInfo.setbaId(baId);
	    ebBaInfo.setcustomerBusinessEntity("0");
	    newEstimatedBillInfo.setebBaInfo(ebBaInfo);
	    for (DataForEstimatedBill relevantSubscriberData : relevantSubscribers)
	    {
		
	        DataForEstimatedBill newDataForEstimatedBill = recreateDataForEstimatedBill(relevantSubscriberData);
	        newEstimatedBillInfo.getdataForEstimatedBill().add(newDataForEstimatedBill);
	    }
	    newEstimatedBillInfo.populateEBSubscriberInfos();
	    outputList.add(newEstimatedBillInfo);
	}
	System.out.println("outputList = " + outputList);
	return outputList;
    }

     /**
      * Hook for recreating the order action input; returns it unchanged.
      * @param relevantSubscriberData original OA input
      * @return OA input to send
      */
    protected static DataForEstimatedBill recreateDataForEstimatedBill(DataForEstimatedBill relevantSubscriberData)
    {

	return relevantSubscriberData;
    }

    /**
     * Fills customer id and cycle code of the EBBaInfo from the first subscriber.
     * 
     * @param io_ebBaInfo
     *            BA info to populate
     * @param relevantSubscribers
     *            subscribers of the BA
     */
    protected static void populateEBBaInfo(EBBaInfo io_ebBaInfo,
	    List<DataForEstimatedBill> relevantSubscribers)
    {
	// A group is only created when a record is added to it, so lists coming from the grouping
	// always have a first element.
	DataForEstimatedBill relevantSubscriber = relevantSubscribers.get(0);
	io_ebBaInfo.setcustomerId(relevantSubscriber.getM_readQuotationInfoInputForQuote()
		.getCustomer().getID());
	io_ebBaInfo.setcycleCode(relevantSubscriber.getM_readQuotationInfoInputForQuote()
		.getCustomer().getcycleCode());
    }

    private static String extractBaIdFromDateBaKey(String dateBaKey)
    {
	// Tokens are split on the '~' characters; the first token is the date text and the second is
	// the BA id.
	java.util.StringTokenizer st = new java.util.StringTokenizer(dateBaKey, keyDelimiterCN);
	// skip the date part of the key
	st.nextToken();
	String baIdString = st.nextToken();
	return baIdString;
    }

    /**
     * Loads the configuration of the main item and prepares the quotation input for it.
     * 
     * @param mainItem 
     * @return ReadQuotationInfoInputForQuote, or null on failure
     */
    public static ReadQuotationInfoInputForQuote prepareReadQuotationInfoInput(ApItem mainItem){

	ReadQuotationInfoInputForQuote readQuotationInfoInputForQuote = null;
	long startTime = _plog.canLogPerformance() ? System.currentTimeMillis() : 0;

	// The class name is the acting user for the whole load, and the finally block resets it even
	// when the load fails.
	ApContext.setUser(DataForEstimatedBill.class.getSimpleName());

	OmOrderAction oa = mainItem.getOrderActionVal();

	try
	{
	    LoadConfiguration loadConfiguration = (LoadConfiguration) Factory
		    .CreateAnon(LoadConfiguration.class);
	    loadConfiguration.setActivityName("DataForEstimatedBill");
	    // An item in state OR is read in its order action's context, and any other item in its own
	    // context; either way, the load is bound to the item's order action.
	    if (mainItem.getVersionStateVal() == APStateTP.OR)
	    {
		mainItem.setOrderActionContext(mainItem.getOrderActionVal());
		loadConfiguration.setOrderAction(mainItem.getOrderActionVal());
	    }
	    else
	    {
		mainItem.setOwnContext(true);

		loadConfiguration.setOrderAction(mainItem.getOrderActionVal());
	    }

	    MlCustomer mlCustomer = mainItem.getOwner().getCustomer();
	    loadConfiguration.setCustomer(mlCustomer);

	    ActionType actionType = (ActionType) ActionTypeTP.def.findByCode(mainItem
		    .getActionTypeVal().getCode());
	    loadConfiguration.setOaType(actionType);

	    loadConfiguration.setProduct2OfferRelaiton(mainItem.getRootRelationVal());
	    loadConfiguration.setActivateInitiationRules(false);
	    loadConfiguration.setMainItem(mainItem);
	    loadConfiguration.setCheckIrrelevantDeposit(false);
	    // This second activity name replaces the one set above, so the load runs as
	    // GetEstimatedBill.
	    loadConfiguration.setActivityName("GetEstimatedBill");
	    loadConfiguration.setQuoteOnLoad(false);

	    NPCMainNode mainNode = loadConfiguration.getMainNode();

	    // Before quoting, the order gets a GLOService for its order unit if it has none.
	    if (oa != null && oa.getorder() != null && ((OmOrderImpl)oa.getorder()).getGloService() == null)
	    {
		GLOService gloService = new GLOService(oa.getorder().getOrderUnitIdVal());
		((OmOrderImpl)oa.getorder()).setGloService(gloService);
	    }
	    // Quotes in OnlyPricing mode with no address, the billing date from BillingHooks for the
	    // order action, and the customer's currency.
	    QuotationModeEnum quotationMode = QuotationModeEnum.OnlyPricing;

	    QuoteProduct quoteProduct = (QuoteProduct) Factory.CreateAnon(QuoteProduct.class);
	    quoteProduct.setAddress(null);
	    quoteProduct.setBillingDate(BillingHooks.getBillingDate(oa));
	    quoteProduct.setCurrency(mainNode.getMlCustomer().getCurrencyVal());
	    quoteProduct.setMainNode(mainNode);
	    if (oa != null)
	    {
		quoteProduct.setOrder(oa.getorder());
	    }
	    quoteProduct.setQuotationMode(quotationMode);
	    readQuotationInfoInputForQuote = ((QuoteProductImpl) quoteProduct)
		    .prepareDataForQuotationEB();
	    if (_plog.canLogPerformance())
	    {
		long elapsedTime = System.currentTimeMillis() - startTime;
		if (_plog.canLogPerformance(elapsedTime))
		{
		    _plog.performance(
			    elapsedTime,
			    "mellano.oms.cust.osact.general.estimatedbill.DataForEstimatedBill.prepareReadQuotationInfoInput | MainItemApId = "
				    + mainItem.getAPId());
		}
	    }
	}
	catch (Exception e)
	{
	    // Any failure is reported as message 3009 on the session message stack instead of being
	    // thrown, and the method then returns null.
	    IlMessage msg = new IlMessage(3009, e, true);
	    IlSession.getSession().getMessageStack().push(msg);
	}
	finally
	{
	    ApContext.resetUser();
	}
	return readQuotationInfoInputForQuote;
    }

    public ReadQuotationInfoInputForQuote getM_readQuotationInfoInputForQuote()
    {
	return m_readQuotationInfoInputForQuote;
    }

    public void setM_readQuotationInfoInputForQuote(
	    ReadQuotationInfoInputForQuote quotationInfoInputForQuote)
    {
	m_readQuotationInfoInputForQuote = quotationInfoInputForQuote;
    }

}
