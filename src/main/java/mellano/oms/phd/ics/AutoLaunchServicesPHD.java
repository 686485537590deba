/*
 * Removes one price plan from a customer's main product by sending a change request to ICS.
 * handleRemovePromotion splits a semicolon-separated input into customer ID, item AP ID, price
 * plan ID and expiry date. validateFutureRequest checks those fields and the main item, leaving
 * the item in a holder. generateAndRunICSRequest builds the XML through generateICSRequestXML: it
 * takes today's product from buildDynProduct, marks only the matching price plan for removal,
 * converts it to XML and fills the change-action template with the list from fillIcsParameters.
 * Failures are reported as IlMessages pushed on the session message stack, plus an ErrorCode or a
 * sentinel string, rather than by exceptions.
 */
package mellano.oms.phd.ics;

import mellano.epi.datamanager.Transaction;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApItemHolder;
import mellano.oms.apcore.rule_services.om.ProductConfigurationServices;
import mellano.oms.connector.IlConnectorBase;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.DynamicProduct;
import mellano.oms.omsinterface.GetProductByDateRequest;
import mellano.oms.omsinterface.GetProductByDateResponse;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.osmediation.ServiceReply;
import mellano.oms.phd.infra.MsgPHD;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AutoLaunchServicesPHD {

	public int mOperInputLength = 4;

	/**
	 * Marker text searched for in the ICS reply data. Its presence makes a failed reply count as
	 * recoverable.
	 */
	private static final String  ICSRetryCodeCN = "ICS_RequestRetry";
	public int getmOperInputLength() {
		return mOperInputLength;
	}
	public void setmOperInputLength(int iLength) {
		mOperInputLength = iLength;
	}

	/**
	 * Each call creates a fresh instance through Factory.CreateAnon; no instance is cached.
	 */
	public  static AutoLaunchServicesPHD createAutoLaunchServicesObj()
	{
		AutoLaunchServicesPHD autoLaunchServicesObj = (AutoLaunchServicesPHD) Factory.CreateAnon(AutoLaunchServicesPHD.class);		
		return autoLaunchServicesObj;
	}


	public static ErrorCode handleRemovePromotion(String iOperationInput) throws Exception 
	{
		try
		{
			ErrorCodeHolder ioStatusH = new ErrorCodeHolder();
			ApItemHolder ioMainItemH = new ApItemHolder();
			AutoLaunchServicesPHD instance = createAutoLaunchServicesObj();
			// Expected order is customer ID, item AP ID, price plan ID, expiry date. String.split
			// drops trailing empty fields, while empty inner fields remain and are rejected during
			// validation.
			String [] inputParams = iOperationInput.split(";");
			boolean blValidated= instance.validateFutureRequest(inputParams,ioMainItemH,ioStatusH);

			// On a failed validation, InvalidFutureRequest is pushed on top of whatever message
			// validateFutureRequest already pushed.
			if(blValidated)return instance.generateAndRunICSRequest(ioMainItemH.value,inputParams);
			else
			{
				IlMessage msg = new IlMessage(MsgPHD.InvalidFutureRequestCN);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
		}
		catch(Exception e){

			// Unlike the other methods, this entry point records the exception as message 3009 and
			// then rethrows it.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			throw e;
		}
	}

	/**
	 * This method will be used to validate the expiry check operation
	 * @param iInputParams
	 * @return
	 */
	public boolean validateFutureRequest(String [] iInputParams,ApItemHolder oMainItemH,ErrorCodeHolder ioStatusH){
		try {
			IlMessage msg = null;
			ApItem mainItem = null;
			// Status starts as success and is set to error only in the catch. A false return with
			// a success status therefore means a validation rule failed, not an exception.
			ioStatusH.setValue(ErrorCode.successCN);
			if(UtilsImpl.isNullOrEmpty(iInputParams)){
				msg = new IlMessage(MsgPHD.invalidOperationInputCN, iInputParams);
				IlSession.getSession().getMessageStack().push(msg);			
				return false;
			}
			for(int i=0;i<iInputParams.length;i++){
				if(Utils.isNullOrEmpty(iInputParams[i])){
					msg = new IlMessage(MsgPHD.invalidOperationInputCN, iInputParams[i]);
					IlSession.getSession().getMessageStack().push(msg);			
					return false;
				}

			}
			// iInputParams[1] is the item AP ID. A lookup error or a missing assigned version both
			// lead to the noAssignedVersionForApId message below.
			mainItem = ApController.getCurrentlyAssignedItem(iInputParams[1], ioStatusH);
			if(ioStatusH.getValue()==ErrorCode.successCN && null != mainItem){
				if(!mainItem.isMain()){
					msg = new IlMessage(MsgPHD.IsNotMainItemCN, mainItem.getAPId());
					IlSession.getSession().getMessageStack().push(msg);			
					return false;

				}
				APStatusTP.APStatus mainItemStatus = mainItem.getFinalStatusVal();
				// A main item whose final status is ceased (CE) cannot have a promotion removed.
				if(mainItemStatus==APStatusTP.CE ){
					msg = new IlMessage(MsgPHD.ProductAlreadyCeasedCN, mainItem.getAPId());
					IlSession.getSession().getMessageStack().push(msg);			
					return false;					
				}
				// The holder is filled before the customer check, so it holds the item even when
				// that check later fails.
				oMainItemH.setValue(mainItem);

				// A customer ID that differs from the current version is still accepted if any
				// earlier version of the item carried it.
				if(!iInputParams[0].equals(mainItem.getCustomerIdVal())){
					//search in previous versions for input CustomerID
					boolean found = false;
					ApItem prevVer = mainItem.getPreviousItem();
					// Walks back through previous versions, stopping at the first match or at the
					// start of the chain.
					while(prevVer!=null && !found){
						if(prevVer.getCustomerIdVal().equals(iInputParams[0])){
							found = true;
						}
						prevVer = prevVer.getPreviousItem();
					}

					if(found) {
						// Overwrites the caller's array in place, so the ICS request built later
						// carries the current customer ID instead of the historical one.
						iInputParams[0]=mainItem.getCustomerIdVal();
						return true;
					}
					else
					{
						msg = new IlMessage(MsgPHD.invalidOperationInputCN, iInputParams[0]);
						IlSession.getSession().getMessageStack().push(msg);
						return false;
					}					
				}
				return true;
			}
			else
			{
				msg = new IlMessage(MsgPHD.noAssignedVersionForApIdCN, iInputParams[1]);
				IlSession.getSession().getMessageStack().push(msg);			
				return false;	
			}
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			ioStatusH.setValue(ErrorCode.errorCN);
			return false;
		}


	}


	/**
	 * This method will analyze the ICS reply object and determines whether the error returned by ICS is a recoverable error.
	 * @param iIcsReply	ICS reply as service reply object.
	 * @return			true if recoverable error is found in the reply object, false otherwise.
	 */
	public boolean isRecoverableError(ServiceReply iIcsReply){

		// A reply with no data object is never treated as recoverable.
		if(iIcsReply.m_replyDataObject == null)return false;

		String replyData=iIcsReply.m_replyDataObject.toString();

		// Recoverable only when the reply text contains ICS_RequestRetry anywhere; for example,
		// "…ICS_RequestRetry…" returns true and an empty string returns false.
		if((replyData!=null && !replyData.equals("") && replyData.indexOf(ICSRetryCodeCN)!= -1)) return true;

		return false;

	}

	/**
	 * This method will be used to call the ICS service and run the ICS request
	 * @param iMainItem
	 * @return
	 */

	public ErrorCode generateAndRunICSRequest(ApItem iMainItem, String[] iInputParams)
	{
		try
		{
			// Generate ICS request

			String strICSRequestXML = generateICSRequestXML(iMainItem, iInputParams);
			// errorCN.toString() is the sentinel generateICSRequestXML returns on failure. The
			// exception thrown here is caught below and turned into errorCN.
			if (strICSRequestXML == null || strICSRequestXML.length() == 0
					|| strICSRequestXML.equals(ErrorCode.errorCN.toString())) 
			{
				IlMessage msg = new IlMessage(MsgPHD.inputParamIsNullCN, strICSRequestXML);
				IlSession.getSession().getMessageStack().push(msg);
				throw new Exception(msg.toString());
			}
			// Run ICS request
			ServiceReply icsReply = IcsServicesPHD.getInstance().runIcsRequest(strICSRequestXML);

			// Any error type other than SUCCESS is classified: warning when isRecoverableError
			// finds the retry marker, fatal otherwise.
			if(!icsReply.m_errorType.equals("SUCCESS")){

				ErrorCode oStatus = ErrorCode.errorCN;

				if(isRecoverableError(icsReply))oStatus = ErrorCode.warningCN;	
				else oStatus = ErrorCode.fatalCN;

				// oStatus is always warning or fatal at this point, so this branch always pushes
				// message 109 and returns that status.
				if(oStatus!=ErrorCode.successCN)
				{
					IlMessage msg = new IlMessage(109, "");
					IlSession.getSession().getMessageStack().push(msg);
					return oStatus;	
				}
			}

		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);		
			return ErrorCode.errorCN;
		}
		// Success is returned only when the XML was built and the reply's error type was SUCCESS.
		return ErrorCode.successCN;
	}

	/**
	 * Same flow as the two-argument overload, except the context string is passed on to
	 * runIcsRequest.
	 */
	public ErrorCode generateAndRunICSRequest(ApItem iMainItem, String[] iInputParams, String context)
	{
		try
		{
			// Generate ICS request

			String strICSRequestXML = generateICSRequestXML(iMainItem, iInputParams);
			if (strICSRequestXML == null || strICSRequestXML.length() == 0
					|| strICSRequestXML.equals(ErrorCode.errorCN.toString())) 
			{
				IlMessage msg = new IlMessage(MsgPHD.inputParamIsNullCN, strICSRequestXML);
				IlSession.getSession().getMessageStack().push(msg);
				throw new Exception(msg.toString());
			}
			// Run ICS request
			ServiceReply icsReply = IcsServicesPHD.getInstance().runIcsRequest(strICSRequestXML, context);

			if(!icsReply.m_errorType.equals("SUCCESS")){

				ErrorCode oStatus = ErrorCode.errorCN;

				if(isRecoverableError(icsReply))oStatus = ErrorCode.warningCN;	
				else oStatus = ErrorCode.fatalCN;

				if(oStatus!=ErrorCode.successCN)
				{
					IlMessage msg = new IlMessage(109, "");
					IlSession.getSession().getMessageStack().push(msg);
					return oStatus;	
				}
			}

		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);		
			return ErrorCode.errorCN;
		}
		return ErrorCode.successCN;
	}


	/**
	 * Method to build ICS request XML
	 * @param iMainItem
	 * @return
	 */
	public String generateICSRequestXML(ApItem iMainItem, String[] iInputParams)
	{
		try
		{
			ErrorCodeHolder errCodeH = new ErrorCodeHolder();
			List<String> listIcsParameters = new ArrayList<String>();			
			DynamicProduct dynProduct = null;

			// Get product xml out of dynamic product object

			dynProduct = buildDynProduct(iMainItem, iInputParams[2]);
			if (dynProduct == null)
				return ErrorCode.errorCN.toString();
			String strProductXML = IcsServicesPHD.getInstance().productToXml(dynProduct, errCodeH);
			// The change action's code serves both as an ICS parameter and as the key for the
			// template lookup.
			String action = ActionTypeTP.CH.getCode();
			// put all parameters inside list
			if (fillIcsParameters(listIcsParameters, strProductXML, iInputParams, action) != ErrorCode.successCN)
				return ErrorCode.errorCN.toString();

			// get ICS template 
			IcsTemplatePHD icsTemplate = (IcsTemplatePHD)IcsTemplatePHD.find(action);

			// build ICS request xml string
			String outXML = IcsServicesPHD.getInstance().populateParametersInTemplate(icsTemplate.getmIcsTemplate(), listIcsParameters);			
			return outXML;
		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN.toString();
		}
	}


	/**
	 * Method to fill ICS parameters
	 * @param ioListIcsParameters
	 * @param iProductXML
	 * @param iInputParams
	 * @param action
	 * @return
	 */
	public ErrorCode fillIcsParameters(List<String> ioListIcsParameters, String iProductXML, String[] iInputParams,  String action)
	{
		try
		{
			// Six values are added, in this order: validation file name, customer ID, action,
			// later date, application date, product XML. The template relies on this order.
			ioListIcsParameters.add(IlConnectorBase.getvalidationFileName());
			ioListIcsParameters.add(iInputParams[0]);
			ioListIcsParameters.add(action);

			String expDateStr  = iInputParams[3];
			// iInputParams[3] is the expiry date in GUI time format.
			Date expDate = DateTime.fromGuiTime(expDateStr);
			Date curDate = TimeManagerFactory.get().getCurrentDate();
			Date applicationDate  = null;

			// The earlier of expiry and now becomes the application date, and the later one goes
			// in the first date slot. Expiry yesterday gives (today, yesterday); expiry tomorrow
			// gives (tomorrow, today); equal dates give the same date twice.
			if(expDate.compareTo(curDate) < 0){

				applicationDate = expDate;
			}else{

				applicationDate = curDate;
				curDate = expDate;
			}
			ioListIcsParameters.add(IcsServicesPHD.getInstance().dateFormat(curDate));
			ioListIcsParameters.add(IcsServicesPHD.getInstance().dateFormat(applicationDate));
			ioListIcsParameters.add(iProductXML);
			return ErrorCode.successCN;
		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}

	/**
	 * Method to build dynamic product object
	 * @param iProduct
	 * @return
	 */
	public DynamicProduct buildDynProduct(ApItem iProduct, String  iPricePlanId) 
	{
		try
		{
			// The catalogue query runs with the session's sales channel and language code.
			Context context = new Context();
			String salesChannel = IlSession.getSession().getSalesChannel();
			String lng = IlSession.getSession().getlanguageCode().getCode();
			context.setsalesChannel(salesChannel);
			context.setlanguage(lng);
			GetProductByDateRequest prodRequest = new GetProductByDateRequest();
			GetProductByDateResponse res;
			// Asks for the product's configuration as of the current date, with actions retrieved.
			Date versionDate = TimeManagerFactory.get().getCurrentDate();
			prodRequest.setretrieveActionsAsInt(1);
			prodRequest.setdateAsDate(versionDate);
			prodRequest.setapId(iProduct.getAPId());
			// The lookup runs outside the current transaction. The finally block resumes it even
			// when getProductByDate throws.
			Transaction.suspend();
			try {
				res = ProductConfigurationServices.getProductByDate(prodRequest,context);
			} finally {
				Transaction.resume();
			}
			DynamicProduct dynProd = res.getDynamicProduct();
			
			// Builds a new top-level product with action NONE that copies identifiers and item
			// details. Components and price plans are rebuilt so that only the matching price plan
			// carries an action.
			DynamicProduct reqDynProd = new DynamicProduct();
			
			reqDynProd.setAPID(dynProd.getAPID());
			reqDynProd.setorderActionID(dynProd.getorderActionID());
			reqDynProd.setcustomerID(dynProd.getcustomerID());			
			reqDynProd.setparentId(dynProd.getparentId());
			reqDynProd.setserviceID(dynProd.getserviceID());
			reqDynProd.setversionID(dynProd.getversionID());
			reqDynProd.setrelationID(dynProd.getrelationID());
			reqDynProd.setItemDetails(dynProd.getItemDetails());
			reqDynProd.setaction(ItemActionTP.NONE.getCode());			
			reqDynProd.setComponent(createComponentList(dynProd.getComponent(),iPricePlanId));
			
			reqDynProd.setPricePlan(createPricePlanList(dynProd.getPricePlan(),iPricePlanId));
					
			return reqDynProd;

		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			// Null tells generateICSRequestXML to return its error sentinel.
			return null;
		}
	}

	/**
	 * Method to create component list
	 * @param componentList
	 * @param iPricePlanId
	 * @return
	 */
	public TypedCollection createComponentList(TypedCollection componentList, String  iPricePlanId)
	{
		TypedCollection compList = new TypedList(Component.class);
		try
		{
			// Null or empty input gives null rather than an empty list.
			if(componentList == null||componentList.isEmpty())return null;
			
			Iterator iter= componentList.iterator();
			Component comp =null;
			while(iter.hasNext()){
				comp =(Component)iter.next();
				Component newComp = new Component();
				newComp.setavailableQuantity(comp.getavailableQuantity());
				newComp.setassigned(comp.getassigned());
				newComp.setinstanceId(comp.getinstanceId());
				newComp.setAPID(comp.getAPID());
				newComp.setbulkIndicator(comp.getbulkIndicator());
				newComp.setserviceID(comp.getserviceID());
				newComp.setrelationID(comp.getrelationID());
				newComp.setItemDetails(comp.getItemDetails());
				// Each component is copied with action NONE. Nested components and their price
				// plans are processed recursively with the same price plan ID.
				newComp.setaction(ItemActionTP.NONE.getCode());
				newComp.setComponent(createComponentList(comp.getComponent(),iPricePlanId));				
				newComp.setPricePlan(createPricePlanList(comp.getPricePlan(),iPricePlanId));	
				compList.add(newComp);
			}
			return compList;
			
		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			// On an exception, the components copied so far are returned.
			return compList;
		}
	}
	
	/**
	 * Method to create price plan list
	 * @param pricePlanList
	 * @param iPricePlanId
	 * @return
	 */
	public TypedCollection createPricePlanList(TypedCollection pricePlanList, String  iPricePlanId)
	{
		TypedCollection ppList = new TypedList(PricePlan.class);
		try
		{
			// Null or empty input gives null rather than an empty list.
			if(pricePlanList == null||pricePlanList.isEmpty())return null;
			Iterator iter= pricePlanList.iterator();
			PricePlan pp =null;
			while(iter.hasNext()){
				pp =(PricePlan)iter.next();
				// Matching price plans are not copied: the original object is marked RM in place
				// and added. With no match, the returned list is empty.
				if(pp.getapID().equals(iPricePlanId))
				{
					pp.setaction(ItemActionTP.RM.getCode());
					ppList.add(pp);
				}
			}
			return ppList;
			
		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			// On an exception, the matches collected so far are returned.
			return ppList;
		}
	}

}
