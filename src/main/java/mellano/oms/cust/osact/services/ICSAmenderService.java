/*
 * Builds an amend request for one product and schedules it through AutoLaunch to run 30 seconds
 * later. executeImpl looks up the ICS template for the order action type, which is Amend unless a
 * subclass changes it, and fills it with parameters from getICSParameters. The product part of
 * those parameters is fetched as of its context date, stripped of charges, IDs and valid actions,
 * given the order action's dates throughout its component tree, and converted to XML. Failures
 * push a message on the session stack and return errorCN, except missing inputs, which return
 * errorCN silently.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.util.TimeManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.om.ProductConfigurationServices;
import mellano.oms.api.ProcessingException;
import mellano.oms.connector.IlConnectorBase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.infra.domains.OrderActionTypeTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.DynamicProduct;
import mellano.oms.omsinterface.GetProductByDateRequest;
import mellano.oms.omsinterface.GetProductByDateResponse;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.phd.ics.IcsServicesPHD;
import mellano.oms.phd.ics.IcsTemplatePHD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import mellano.oms.phd.infra.MsgPHD;

public class ICSAmenderService extends InnerServiceBase {

	/**
	 * Protected, so a subclass can assign another type and make getOATypeToInvoke select a
	 * different template.
	 */
	protected OrderActionTypeTP.OrderActionType oaType=OrderActionTypeTP.Amend;
	protected ApItem product;
	protected OmOrderAction orderAction;
	
	/**
	 * Placeholder AP ID written onto the product and every nested component in place of their real
	 * IDs.
	 */
	public static final String UNKNOWN="unknown"; 

	public OrderActionTypeTP.OrderActionType getOATypeToInvoke(){return oaType;} 
	public void setProduct(ApItem product){this.product = product; }
	public void setOrderAction(OmOrderAction oa){this.orderAction =oa; } 
	
	protected ErrorCode executeImpl() {
	  
		try{
			 
		   if(null==orderAction || null==product) 
			   return ErrorCode.errorCN;
		   
		   // Templates are found by the code of the order action type. A null template would make
		   // the next getmIcsTemplate call throw, and the catch below would turn that into message
		   // 3009.
		   IcsTemplatePHD icsTemplate = (IcsTemplatePHD) IcsTemplatePHD.find(getOATypeToInvoke().getCode());
		   List<String> icsParameters = getICSParameters();
		   // A null list means product conversion failed, and that failure already pushed its own
		   // message.
		   if(null==icsParameters)
			   return ErrorCode.errorCN;
  	
		   String icsXML = IcsServicesPHD.getInstance().populateParametersInTemplate(icsTemplate.getmIcsTemplate(), icsParameters);
	  
		   Date currentDate = TimeManagerFactory.get().getCurrentDate();
		   Calendar calendar = Calendar.getInstance();
		   calendar.setTime(currentDate);
		   calendar.add(Calendar.SECOND, 30); // schedule the amend request 30 seconds from now
		   // Registered under "AUAME" with the filled template XML as the payload.
		   AutoLaunch.registerRequest(calendar.getTime(), "AUAME", icsXML);	
		}catch(Exception e){
		   // Any exception, including runtime ones, becomes message 3009 with the exception
		   // attached, and the service then returns errorCN.
		   IlMessage msg = new IlMessage(3009, e, true);
		   IlSession.getSession().getMessageStack().push(msg);
		   return ErrorCode.errorCN;
		}
	  
	   return ErrorCode.successCN;
	}
    
	/**
	 * Builds a fixed-order list: validation file name, customer ID, order unit ID, the order type
	 * code twice, then the product XML. orderAction and product must already be set, which
	 * executeImpl checks.
	 */
	protected List<String> getICSParameters() throws ProcessingException {
		
		List<String> icsParameters = new ArrayList<String>();
		
		icsParameters.add( IlConnectorBase.getvalidationFileName() );
		icsParameters.add( orderAction.getCustomerIdVal());
		icsParameters.add( orderAction.getOrderUnitIdVal());
		icsParameters.add( orderAction.getOrderTypeNameVal().getCode());
		icsParameters.add( orderAction.getOrderTypeNameVal().getCode());
		// createDynamicProduct returns null after a ProcessingException, having already pushed
		// message 3009.
		DynamicProduct dynProd= createDynamicProduct(product);
		ErrorCodeHolder errCodeH = new ErrorCodeHolder();
		String strProductXML = IcsServicesPHD.getInstance().productToXml(dynProd,errCodeH);
		// A conversion failure pushes message 2000017 and returns null, so no request is
		// registered.
		if(errCodeH.value !=ErrorCode.successCN )
		{
			IlMessage msg = new IlMessage( MsgPHD.failedConvertProdToXML, product.getAPId() );
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
		
		icsParameters.add(strProductXML);
		 
		return icsParameters;
	}
	
	/**
	 * Requests the product by its AP ID as of its context date, under a context built from the
	 * session's sales channel and language. A ProcessingException pushes message 3009 and returns
	 * null; other exceptions reach executeImpl's catch.
	 */
	protected DynamicProduct createDynamicProduct(ApItem product)  {

		try{
			Context context = new Context();
			context.setsalesChannel(IlSession.getSession().getSalesChannel());
			context.setlanguage(IlSession.getSession().getlanguageCode().getCode());

			Date versionDate =product.getContextDate(); //TODO: verify if this context date is appropriate
												
			GetProductByDateRequest prodRequest = new GetProductByDateRequest();
			prodRequest.setretrieveActionsAsInt(1);
			prodRequest.setdateAsDate(versionDate);
			prodRequest.setapId(product.getAPId());

			GetProductByDateResponse res = ProductConfigurationServices.getProductByDate(prodRequest, context);
			DynamicProduct dynProd = res.getDynamicProduct();

			// filterProduct changes the fetched product in place and returns that same object.
			DynamicProduct filteredProduct = filterProduct(orderAction,dynProd);	
			// Only the top-level product gets the UP action code; this code sets no action on its
			// components.
			filteredProduct.setaction(ItemActionTP.UP.getCode());

			return filteredProduct;
		}catch( ProcessingException e ){
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}
	
	/**
	 * Works on the given object itself, not a copy. Start, end and first installation dates come
	 * from the order action's APITEM_REL. getComponent and getPricePlan must return non-null
	 * lists.
	 */
	protected DynamicProduct filterProduct ( OmOrderAction oa, DynamicProduct dynProduct ){
		
		DynamicProduct filteredDynProduct = dynProduct;
		
		filteredDynProduct.setChargeInfo(null);
		filteredDynProduct.setAPID(UNKNOWN);
		filteredDynProduct.setinstanceId(null);
		filteredDynProduct.getItemDetails().setstartDateAsDate(oa.getAPITEM_RELVal().getStartDateVal());
		filteredDynProduct.getItemDetails().setendDateAsDate(oa.getAPITEM_RELVal().getEndDateVal());
		filteredDynProduct.getItemDetails().setFirstInstallationDateAsDate(oa.getAPITEM_RELVal().getInstallationDate());
		filteredDynProduct.setValidActionsForStatus(null);
		
		List<Component> components = (List<Component>)filteredDynProduct.getComponent();
		for ( Component comp :  components ){
			filterComponent (oa,comp);
		}
		List<PricePlan> pricePlans = (List<PricePlan>)filteredDynProduct.getPricePlan();
		for ( PricePlan priceplan: pricePlans ){
			filterPricePlans (oa,priceplan);
		}
			
		return filteredDynProduct;
	}
	
	/**
	 * Recurses depth-first through nested components and applies the product's resets, except that
	 * valid actions are left in place at component level.
	 */
	protected void filterComponent ( OmOrderAction oa, Component comp ){
		
		comp.setChargeInfo(null);
		comp.setAPID(UNKNOWN);
		comp.setinstanceId(null);
		comp.getItemDetails().setstartDateAsDate(oa.getAPITEM_RELVal().getStartDateVal());
		comp.getItemDetails().setendDateAsDate(oa.getAPITEM_RELVal().getEndDateVal());
		comp.getItemDetails().setFirstInstallationDateAsDate(oa.getAPITEM_RELVal().getInstallationDate());
		List<Component> subComponents = (List<Component>)comp.getComponent();
		for ( Component subcomp :  subComponents ){
			filterComponent (oa,subcomp);
		}
		List<PricePlan> pricePlans = (List<PricePlan>)comp.getPricePlan();
		for ( PricePlan priceplan: pricePlans ){
			filterPricePlans (oa,priceplan);
		}
	}
	
	/**
	 * On price plans, only the charge info is cleared.
	 */
	protected void filterPricePlans ( OmOrderAction oa, PricePlan priceplan ){
		priceplan.setChargeInfo(null);
	}
}
