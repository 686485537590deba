/*
 * Keeps the future requests stored as FutureRequest records for an order action's main product and
 * its components. Each record is keyed by the main item's AP id and an operation code such as FRS,
 * UPBP, PROMO or SALD. init runs the parent init and registers or removes the future-resume
 * request. It then optionally schedules billing-parameter updates, cancels PROMO requests for RS
 * and CE actions, and saves. handlePromotion walks every item version and registers PROMO requests
 * whose semicolon-separated input puts the component AP id in a fourth field, which the
 * per-component cancel, suspend and resume methods parse back. save runs the product alignment ICS
 * from the SAM-key maps, marks synchronised steps, optionally submits an FnF update to Mass, then
 * delegates to the parent save.
 */
package mellano.oms.cust.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.ProcessObject;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.connector.IlConnectorBase;
import mellano.oms.cust.bcb.BCBServices;
import mellano.oms.cust.bcb.BCBSolution;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.RogersInitializer;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.BCBActionTypeImplTP;
import mellano.oms.cust.infra.domains.dynamic.DescTextTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.productalignment.AlignmentCriteraForSTB;
import mellano.oms.cust.osact.foundation.productalignment.AlignmentService;
import mellano.oms.cust.osact.foundation.productalignment.IcsForProductAlignment;
import mellano.oms.cust.osact.foundation.productalignment.ProductSharedConfiguration;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osact.services.MoveAddressValidationService;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.services.SubmitUpdateFnFRequestToMassService;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.hrm.Role;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.RequestStatusTP;
import mellano.oms.infra.domains.YesNoTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.phd.apcore.OaNameGroupPHD;
import mellano.oms.phd.ics.IcsServicesPHD;
import mellano.oms.phd.ics.IcsTemplatePHD;
import mellano.oms.phd.infra.domains.RequestStatusPHDTP;
import mellano.oms.phd.osact.foundation.CloseOrderActionPHD;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import mellano.oms.cust.infra.MsgImpl;

public abstract class  HandleFutureRequests extends CloseOrderActionPHD{
	private static Log log = LogManagerFactory.get().find(HandleFutureRequests.class);

    /**
     * Name of the primary-key attribute for this entity; find and create pass the key value to the
     * data manager under this class.
     */
    public static final  String  atch$HandleFutureRequests$PrimaryKey = "ObjName";
    /**
     * Minute granularity used by modifiedExpDate to move expiration times past the next
     * quarter-hour mark.
     */
    private static final int period = 15;
    /**
     * The promotion and registration methods write their info and error lines through this logger,
     * looked up under ActivityServicesImpl; log above is used only by the FnF submission.
     */
    private static final Log _log = LogManagerFactory.get().find(ActivityServicesImpl.class);
	
    /**
     * Looks up the persisted instance of this activity class by its primary key value through the
     * shared data manager.
     */
    public static IlEntity find (String pk){
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey (HandleFutureRequests.class , pk);
    }

    /**
     * Creates a new persisted instance with the given key; data-manager failures propagate as
     * DataManagerException.
     */
    public static IlEntity create (String pk)throws DataManagerException{
        return (IlEntity) DataManagerFactory.get().create(HandleFutureRequests.class , pk);
    }


	/**
	 * Runs the parent init first and stops with errorCN if it fails. The future-resume request is
	 * handled next. Only when that succeeds do the billing-parameter step (gated by
	 * shouldUpdateRCSuspensionLimitInCM), the PROMO cancellation for RS and CE order actions and
	 * save run, and the value returned is the status from save. Any exception is pushed as message
	 * 3009 and returns errorCN.
	 */
	@Override
	protected ErrorCode init(BooleanHolder iolsToPromptForm,
			ActivityCompletionStatusHolder oStatus) {
			try{
				ErrorCode status = ErrorCode.successCN;
				status = super.init(iolsToPromptForm, oStatus);
				if(status == ErrorCode.successCN )
				{
					 status = handleFutureResume(getorderActionRef().getAPITEM_RELVal());
					 if(status==ErrorCode.successCN){
						if(shouldUpdateRCSuspensionLimitInCM()){
							status = handleFutureUpdateBillingParamHooks();
						}
						status = cancelFutureRequestsForCE_RS("PROMO");
						status = save(oStatus);
						
					 }
					 else return ErrorCode.errorCN;
				}
				else return ErrorCode.errorCN;
				
				return status;
			}catch (Exception e) {
				IlMessage msg = new IlMessage(3009,e,true);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN ;
			}
	}

	  /**
	   * Registers a SALD request only for a port-in order action whose service id already has a
	   * SaLd on the main item. If isPortOA itself fails, the condition is false and the method
	   * still returns success; only a failing registration yields errorCN.
	   */
	  protected ErrorCode  handleSaLd (OmOrderActionImpl oa)
	  {
		  BooleanHolder isPortIn = new BooleanHolder();
		  BooleanHolder isPortOut = new BooleanHolder();
		  BooleanHolder isPortInEMUI = new BooleanHolder();
		 
		  ApTechImpl mainItem = (ApTechImpl)getproductRef().getMainItem();
		  boolean isSaLdExistsForTn = mainItem.isSaLdExistsForTn(oa.getAPITEM_REL().getServiceIdVal());
		  if (oa.isPortOA(isPortIn,isPortOut,isPortInEMUI) == ErrorCode.successCN &&  isPortIn.value && isSaLdExistsForTn)
			  if (registerCeaseSaLd(mainItem) != ErrorCode.successCN)
				  return ErrorCode.errorCN;
		  return ErrorCode.successCN;
	  }

	/**
	 * Walks every version returned by ApController.getAllVersions for this order action and
	 * registers or cancels PROMO requests per item. First, markSuspendedALaCarteComponentAutoReq
	 * deactivates component PROMO requests for suspend actions. expDateList is shared across the
	 * walk, so calculateAndRegisterPromotion can skip price plans whose rounded date was already
	 * registered. The first failing registration returns its error. Any exception, including an
	 * unparsable cease date, is pushed as message 3009 and returns errorCN. logInfo is written
	 * only when the loop completes.
	 */
	@Override
	public ErrorCode handlePromotion(ApItem iMainItem) {
		StringBuffer logInfo = new StringBuffer("PB191L OrderAction:").append(iMainItem.getOrderActionIdVal()) ;
		logInfo.append("HandleFutureRequests::handlePromotion iMainItem:").append(iMainItem.getAPIdVal()).append(" ").append(iMainItem.getVersionIdVal()).append(" component:").append(iMainItem.getAPIdVal()).append("_").append(iMainItem.getVersionIdVal()).append("|");
		logInfo.append("Iterating allOrderAction versions |");

		try{
			ErrorCodeHolder oStatusH = new ErrorCodeHolder();
			this.markSuspendedALaCarteComponentAutoReq();
			ListSet tempList = ApController.getAllVersions(getorderActionRef(),oStatusH);
			ApItem component = null;
			CatalogItemTypeTP.CatalogItemType itemType;
			ErrorCode errorCode = ErrorCode.successCN;
			Boolean isTemporaryComponent;
			String duration;
			Date expDate;
			Set<String> expDateList = new HashSet<String>();

			// Entries that are not ApItem are ignored; components (CO) and price plans (PP) are
			// handled, and other item types pass through untouched.
			for (Iterator iter = tempList.iterator(); iter.hasNext();) {
				Object obj =  iter.next();
				if (obj instanceof ApItem)
				{
					component = (ApItem)obj;
					itemType = component.getItemType();

					if (itemType == CatalogItemTypeTP.CO){
						// A temporary component registers a promotion only when it is new and its
						// Temporary_Duration is present and not 'unknown'. Its own requested
						// expiration date is passed, so a null date makes
						// calculateAndRegisterPromotion do nothing.
						isTemporaryComponent =YesNoTP.Y.getCode()
						.equals(component.getAttribute("Temporary_Service_Indicator"));
						if(isTemporaryComponent){
							duration = component.getAttribute("Temporary_Duration");
							if(duration!=null && !"unknown".equalsIgnoreCase(duration)){

							
								if (component.isNewItem())
							    {
									expDate =  component.getRequestedExpirationDateVal();
									errorCode = calculateAndRegisterPromotion(component,expDate,expDateList);
									if (errorCode != ErrorCode.successCN)
										return errorCode;
								}
							}
						}
						// The EOC flag counts only on an exact 'true'; any other value, including
						// null, means not scheduled.
						boolean isScheduleEOCDateComp = "true".equals(component.getAttribute("Schedule_to cease_EOC"));
						// Removal is checked before the EOC branch, so a component removed in this
						// order action never registers; instead its PROMO requests carrying its AP
						// id in the fourth input field are cancelled. The cast expects every CO
						// item to be an ApTechImpl, otherwise the exception is caught below.
						if (((ApTechImpl)component).isRemovedInCurrentOrderAction())
						{
							handleRemoveOfRequestsPerComponent(component, "PROMO");
							continue;
						}

						if (isScheduleEOCDateComp){


						duration = component.getAttribute("Schedule_to cease_date");


						 // A missing attribute, or one not in dd/MM/yyyy HH:mm:ss form, throws
						 // here and aborts the whole walk through the catch below.
						 expDate =  new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(duration);


						// A new EOC component registers directly. For an existing one, a previous
						// version flagged 'false' means EOC has just been switched on, so it
						// registers and skips the rest. Otherwise, a previous status equal to the
						// SU action code reactivates suspended component requests for resume
						// actions.
						if (component.isNewItem()) {
							errorCode = calculateAndRegisterPromotion(component,expDate,expDateList);
							if (errorCode != ErrorCode.successCN)
								return errorCode;
						}
						else{

		                    if((component.getPreviousItem()!=null) && component.getPreviousItem().getAttribute("Schedule_to cease_EOC")!=null &&
		                    		 "false".equals(component.getPreviousItem().getAttribute("Schedule_to cease_EOC"))){
																
							calculateAndRegisterPromotion(component,expDate,expDateList);
                              continue;
                          }
                          
                          else if((component.getPreviousItem()!=null) && component.getPreviousItem().getStatus().equals(ActionTypeTPImpl.SU.getCode()))
                              markActiveSuspendedALaCarteTempReq(component);  
}                       }
						

						else if((component.getPreviousItem()!=null) &&component.getPreviousItem().getAttribute("Schedule_to cease_EOC")!=null &&
								"true".equals(component.getPreviousItem().getAttribute("Schedule_to cease_EOC")) && !isScheduleEOCDateComp)	{
							
							// Reached when the current version is not EOC-scheduled but the
							// previous one was 'true'; the component's PROMO requests are then
							// cancelled.
							handleRemoveOfRequestsPerComponent(component,"PROMO");	 
						}           
										
															
					    }

					else if (itemType == CatalogItemTypeTP.PP) {
						ApPricePlan  pricePlan = (ApPricePlan) component;
						PcPricePlan pcPricePlan = (PcPricePlan)pricePlan.getPcPricePlans();
						DateHolder	oExpDateH = new DateHolder();

						// Only promotional price plans are handled. A new plan with a requested
						// expiration date registers with that date. An existing plan with a
						// previous version just inherits the previous requested date and registers
						// nothing. In every other case the end date comes from
						// calculatePromotionPPEndDate and is registered; failure of that
						// calculation returns errorCN.
						if(pcPricePlan.getisPromote()){
							if((pricePlan.getRequestedExpirationDateVal()!=null) && pricePlan.isNewItem() ){
								Date reqExpDate = pricePlan.getRequestedExpirationDateVal();
								errorCode = this.calculateAndRegisterPromotion(component,reqExpDate,expDateList);
								if (errorCode != ErrorCode.successCN)
									return errorCode;
							}else{
								if(!pricePlan.isNewItem() && pricePlan.getPreviousItem()!=null){
									pricePlan.setRequestedExpirationDateVal(pricePlan.getPreviousItem().getRequestedExpirationDateVal());
								}else{
									logInfo.append("compoonent :").append(pricePlan.getAPIdVal()).append("_").append(pricePlan.getVersionIdVal()).append(" is PricePlan,promotion and new ")
									.append("current oExpDate:").append(oExpDateH.value).append("|")
									.append("Entering calculatePromotionPPEndDate |");
									if (ActivityServicesImpl.calculatePromotionPPEndDate(pricePlan,oExpDateH,getOrderAction()) != ErrorCode.successCN)
										return ErrorCode.errorCN;
									logInfo.append("expDate after calculatePromotionPPEndDate :").append(oExpDateH.value).append("Entering calculateAndRegisterPromotion |");
									expDate = (Date)oExpDateH.value;
									errorCode = calculateAndRegisterPromotion(component,expDate, expDateList);
									logInfo.append("expDate after calculateAndRegisterPromotion").append(expDate);
									if (errorCode != ErrorCode.successCN)
										return errorCode;									
								}
								
							}
						}
					}
				}
			}
			_log.info(logInfo.toString());
			return ErrorCode.successCN;

		}catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN ;
		}
	}
	
	/**
	 * Rounds expDate with modifiedExpDate and uses its toString text as the de-duplication key in
	 * expDateList. Components (CO) always register, even when another item already used the same
	 * rounded date. Price plans register only for the first item with that rounded date. Either
	 * way the item's requested expiration date is then set to the rounded date, replacing the date
	 * registerPromotion stored, since registerPromotion computes its own end date independently. A
	 * null expDate does nothing and returns success.
	 */
	protected ErrorCode calculateAndRegisterPromotion(ApItem component,Date expDate,Set<String> expDateList){
		Date modifiedDate=null; 
		String strDate=null;
		ErrorCode errorCode = ErrorCode.successCN;
		StringBuffer logInfo = new StringBuffer("PB191L OrderAction:").append(component.getOrderActionIdVal()) ;
		logInfo.append(" HandleFutureRequests::calculateAndRegisterPromotion paramValues: component:")
		.append(component.getAPIdVal()).append("_").append(component.getVersionIdVal()).append(" expDAte:").append(expDate);
		if(expDate!=null){
			modifiedDate = modifiedExpDate(expDate);
			strDate = modifiedDate.toString();
			
			if (!expDateList.contains(strDate) || CatalogItemTypeTP.CO ==(component.getItemType())) {
				expDateList.add(strDate);
				if (CatalogItemTypeTP.PP ==(component.getItemType())) {
					logInfo.append("component is PP registeringPromotion");
					ApPricePlan pricePlan = (ApPricePlan)component;
					errorCode = registerPromotion(component.getMainItem(),pricePlan);
					if (errorCode != ErrorCode.successCN)
						return errorCode;
				}
				else{
					errorCode = registerPromotion(component.getMainItem(),component);
					if (errorCode != ErrorCode.successCN)
						return errorCode;
				}
			}
			logInfo.append("component ExpirationDateVal: ").append(modifiedDate);
			component.setRequestedExpirationDateVal(modifiedDate);
		}
		_log.info(logInfo.toString());
		return errorCode;
	}

	/**
	 * Works out the promotion end date for component. When Schedule_to cease_EOC is 'true' in any
	 * case, Schedule_to cease_date is parsed as dd/MM/yyyy HH:mm:ss; otherwise
	 * calculateTemporaryItemEndDate computes it. A PROMO request is registered only if
	 * shouldRegisterRequestForComponent approves the main item's AP id, that date and the
	 * component's AP id. On success the computed date is stored as the component's requested
	 * expiration date whether or not a request was registered.
	 */
	@SuppressWarnings("deprecation")
	public ErrorCode registerPromotion(ApItem iMainItem, ApItem component) {

		try{
			DateHolder oExpDateH = new DateHolder();
			StringBuilder logInfo = new StringBuilder("OrderAction:").append(component.getOrderActionIdVal()) ;
			logInfo.append("HandleFutureRequests::registerPromotion iMainItem:").append(iMainItem.getAPIdVal()).append(" ").append(iMainItem.getVersionIdVal()).append(" component:")
			.append(component.getAPIdVal()).append("_").append(component.getVersionIdVal()).append("|")
			.append("current expirationDate ").append(oExpDateH.value).append("|");
			// Logged before the end date is known, so the expiration shown here is the empty
			// holder's value.
			_log.info(logInfo.toString());
			logInfo.append("Entering calculateTemporaryItemEndDate |");
			if ("true".equalsIgnoreCase(component.getAttribute("Schedule_to cease_EOC"))) {


				String d = component.getAttribute("Schedule_to cease_date");

				Date expDate =  new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(d);

				oExpDateH.setValue(expDate);

			}else{
				if(ActivityServicesImpl.calculateTemporaryItemEndDate(component,oExpDateH,getOrderAction()) != ErrorCode.successCN){
					logInfo.append(" Failed to calculateTemporaryItemEndDate.");
					_log.error(logInfo.toString());

					return ErrorCode.errorCN;
				}
			}
			logInfo.append("current expirationDate after calculateTemporaryItemEndDate ").append(oExpDateH.value).append("|");
			boolean isReqToRegister  = false;
			String iOperCode = "PROMO";
			Date expDate = (Date)oExpDateH.getValue();
			isReqToRegister = shouldRegisterRequestForComponent(iMainItem.getAPId(),expDate,iOperCode,component.getAPIdVal());
			logInfo.append(" isReqToRegister: ").append(isReqToRegister).append("|");
			if (isReqToRegister) {
				String mainApId = iMainItem.getAPId();
				String cus_id = iMainItem.getCustomerIdVal();
				String delimeter = ";";
				// Input has four semicolon-separated fields: customer id, main AP id,
				// GUI-formatted end date, component AP id. The fourth field is what
				// handleRemoveOfRequestsPerComponent, markSuspendedALaCarteComponentAutoReq and
				// the RS branch of deactivateFuturerequests read back.
				String requestInputString =
					cus_id + delimeter + mainApId + delimeter
					+ DateTime.toGuiTime(expDate) + delimeter+component.getAPIdVal();
				if (this.registerToAutoLaunch(mainApId, expDate, iOperCode,
						requestInputString) != ErrorCode.successCN){
					logInfo.append(" Failed to registerToAutoLaunch.");
					_log.error(logInfo.toString());
					return ErrorCode.errorCN;
				}
				logInfo.append(" Successfully registered to Auto Launch");
			}
			component.setRequestedExpirationDateVal(expDate);
			_log.info(logInfo.toString());
			return ErrorCode.successCN;
		}catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN ;
		}
	}

	public boolean isRulesAllowed() {
		return true;
	}
	/**
	 * Static entry point that hands a process step to the activity manager to run.
	 */
	public static void run(StepInst step){
		ActivityManager.getInstance().runActivity(step);
	}
	/**
	 * Acts only in an ICS session, on an order action whose type is in the cease-part-of-move
	 * group and whose own product is not BCB; the other cases return success at once. BCBServices
	 * then gives the solution for the installation address type code. A DW action sends the CH ICS
	 * for the BCB product. An RM action sends the CE ICS unless the product's status and final
	 * status both already equal the CE decode for the session locale.
	 */
	public ErrorCode checkBCB4ICS(OmOrderAction oa)
	{
		OmOrder order = null;
		String iAddressID = null;
		String customerID = null;
		String strServType = null;
		BCBSolution  bcbSolution = null;
		BCBServices  bcbService = null;
		boolean isICS = false;
		boolean isCeasePartOfMove = false;
		BCBActionTypeImplTP.BCBActionType bcbActType = null;
		ApItem bcbProduct = null;
		ApItem curentProduct = null;
		ActionTypeTP.ActionType actType = null;
		ErrorCode status = ErrorCode.errorCN;
		Locale local = null;

		try{
			curentProduct = oa.getAPITEM_REL();

			strServType = curentProduct.getServiceTypeVal().getCode();
			if("BCB".equals(strServType))
			{
				return ErrorCode.successCN;
			}

			actType = oa.getorderTypeName();
			isCeasePartOfMove = OaNameGroup.getInstance().isCeasePartOfMoveOA(actType);


			isICS = IlSession.getSession().isIcsSession();
			if(!isICS || !isCeasePartOfMove)
				return ErrorCode.successCN;

			customerID = oa.getCustomerIdVal();

			order = oa.getorder();
			bcbService = new BCBServices(customerID,order);
			iAddressID = oa.getInstAddressTypeVal().getCode();
			bcbSolution = bcbService.getBCBSolution(iAddressID);
			bcbActType = bcbSolution.getBCBAction();

			bcbProduct = bcbSolution.getBCBProduct();

			if(bcbActType == BCBActionTypeImplTP.DW)
			status = this.invokeICSForBCB(bcbProduct, "CH");
			else if(bcbActType == BCBActionTypeImplTP.RM)
			{
				local = IlSession.getSession().getLocale();
				if(!APStatusTP.CE.getDecode(local).equals(bcbProduct.getStatus()) ||
					!APStatusTP.CE.getDecode(local).equals(bcbProduct.getFinalStatusVal()))
				status = this.invokeICSForBCB(bcbProduct, "CE");
			}
			return status;
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
			return status ;
		}
	}

	/**
	 * The template is looked up by the action type code ("CH" or "CE" from checkBCB4ICS).
	 * Parameters in order: the item's AP id, then the order action's due date as Date.toString() text.
	 */
	public ErrorCode invokeICSForBCB(ApItem iBCB, String iActionType)
	{
		IcsTemplatePHD icsTemplate = null;
		TypedList listIcsParameters = null;
		OmOrderAction ordAction = null;
		Date dueDate=null;
		String strDueDate = null;
		String sICSTemplate = null;
		String oXML = null;

		try{
			icsTemplate = (IcsTemplatePHD)IcsTemplatePHD.find(iActionType);
			ordAction = iBCB.getOrderActionVal();
			dueDate = ordAction.getDueDate();
			// A null due date, or a null template from the lookup, makes one of these calls throw,
			// which the catch turns into message 3009 and errorCN.
			strDueDate = dueDate.toString();
			listIcsParameters = new TypedList(String.class);
			listIcsParameters.add(iBCB.getAPIdVal());
			listIcsParameters.add(strDueDate);
			sICSTemplate = icsTemplate.getmIcsTemplate();
			// Parameters are substituted into the template text before the resulting XML is run.
			// The run's outcome is not inspected, so success means only that no exception was
			// thrown.
			oXML = IcsServicesPHD.getInstance().populateParametersInTemplate(sICSTemplate, listIcsParameters);
			IcsServicesPHD.getInstance().runIcsRequest(oXML);
			return ErrorCode.successCN;
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN ;
		}

	}

	/**
	 * Registers a SALD request due at the current date, with two-field input customer id;main AP
	 * id, if shouldRegisterRequest allows it for the main item. A refusal still returns success;
	 * only a failed registration or an exception returns errorCN.
	 */
	public ErrorCode registerCeaseSaLd(ApItem iMainItem)
	{
		try{
			String iOperCode = "SALD";
			Date registerDate = TimeManagerFactory.get().getCurrentDate();
			boolean checkIfRegister = shouldRegisterRequest(iMainItem.getAPId(),registerDate,iOperCode);
			if (checkIfRegister)
			{
				String mainApId = iMainItem.getAPId();
				String cusId = iMainItem.getCustomerIdVal();
				String delimeter = ";";
				String requestInputString = cusId + delimeter + mainApId;
				if (this.registerToAutoLaunch(mainApId, registerDate, iOperCode,requestInputString) != ErrorCode.successCN)
					return ErrorCode.errorCN;
			}
			return ErrorCode.successCN;
		}catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN ;
		}

	}
	/**
	 * The argument is replaced by this activity's own order action, so the check always concerns
	 * that one. Only provide-part-of-move order actions go through the move-address validation,
	 * which receives this activity's display-name code; any other type returns success.
	 */
	public ErrorCode checkforPendingOAattarget(OmOrderActionImpl currentOrderAction){
		 	
		     ErrorCode errorCode = ErrorCode.successCN;
			 OaNameGroup oaNameGroup= OaNameGroup.getInstance();
			 currentOrderAction = (OmOrderActionImpl) getorderActionRef();
			 if (oaNameGroup.isProvidePartOfMoveOA(currentOrderAction.
					 getOrderTypeNameVal())) {

				 errorCode = MoveAddressValidationService.getInstance()
				.checkAtHandleCustomerProfile(currentOrderAction,DescTextTPImpl.ACTIVITY_DISP_NAME_HandleFutureRequest.getCode());
		 }
		 return errorCode;
	}
	/**
	 * Builds a four-entry parameter list in fixed order: validation file name, customer id,
	 * product AP id, component AP id.
	 */
	protected List<String> getICSParameters(String myCustomerID, ApItem myProduct, ApItem myComponent )
	{
		List<String> icsParameters = new ArrayList<String>();

		icsParameters.add(IlConnectorBase.getvalidationFileName()) ;
		icsParameters.add(myCustomerID);
		icsParameters.add(myProduct.getAPIdVal());
		icsParameters.add(myComponent.getAPIdVal());
		return icsParameters;
	}
	/**
	 * On parent failure, pushes message 381 with an empty parameter list and returns errorCN.
	 * Otherwise it configures the rules run: catalog item types and association types from
	 * ActivityServicesImpl, the full subtree rather than one level, an empty relation-role list,
	 * and optional item creation enabled.
	 */
	@Override
	public ErrorCode setRulesAttributeHook() {

		ErrorCode retStatus = null;

		try {

			retStatus = super.setRulesAttributeHook();
			if(retStatus != ErrorCode.successCN){
				IlSession.getSession().getMESSAGE_STACKVal().push
				(381, new TypedList(String.class), null,
						null, null,null,0);
				return ErrorCode.errorCN;
			}

			// setting the ItemTypes
			List<CatalogItemTypeTP.CatalogItemType> catalogItemsType = ActivityServicesImpl.retrieveCatalogItemsType();
			setItemTypesVal(catalogItemsType);

			setOneLevelSubTreeVal(false);

			List<AssociationTypeTP.AssociationType> assTypes = ActivityServicesImpl.retrieveAssociationType();
			setassociationTypes(assTypes);

			// Setting the relation role types
			setRelationRolesVal(new TypedList(Role.class));

			//Setting the basic parameters for item creation

			setcreateOptionalItems(BooleanValTP.TRUE);

			return ErrorCode.successCN;
		}catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN ;
		}
	}
	
	
	
	
	
	/**
	 * Rules attributes are set up lazily. setRulesAttributeHook runs, and the order action's main
	 * item becomes the base, only when no base item is set yet, so repeated calls keep the first
	 * base item.
	 */
	@Override
	public ErrorCode runRulesForAutomatic() {
		if (getBaseItemForRulesVal() == null) {
			 setRulesAttributeHook();
			setBaseItemForRulesVal(getOrderAction().getAPITEM_REL());
		}
	return super.runRulesForAutomatic();	   
	} 
	
	
	/**
     * This method creates the ICS for products whose reference products have no available equipment.
     * When for a certain reference product the active equipment doesn't exist, then we shouldn't transfer the
     * product accordingly, instead we should create an ICS that will call 
     * the Modify STB for this product from the product which is not changed.
     */
    protected ErrorCode checkReferenceProdInvokesICS(ApItem mainItem)
    {
    	String serviceType=mainItem.getServiceTypeVal().getCode();
    	List<String> implicitICSList=null;
    	
    	// Only service types in the initializer's configured list are checked; other types succeed
    	// without an ICS.
    	implicitICSList=RogersInitializer.getInstance().getIcsForRefProdShouldBeList();
    	
    	if( !implicitICSList.contains(serviceType) )
    	  return ErrorCode.successCN;

    	ApItem associatedProduct=null;
    	
		// Looks for active RE associations of the main item; only the first one is used, and its
		// dominant item is the reference product.
		List refProduct = mainItem.getAssociations(false,EpiCollections.singletonTypedList(AssociationTypeTP.AssociationType.class,
				AssociationTypeTP.RE), new TypedList(Role.class),new TypedList(CatalogItemTypeTP.CatalogItemType.class), Boolean.TRUE, APStatusTP.AC);
    		
		if( refProduct.isEmpty() )
			return ErrorCode.successCN;
		
		ApAssociation association=(ApAssociation)refProduct.get(0);
		associatedProduct = (ApItem) association.getDominantItem();
		// The reference product is left alone unless it is in the AS version state and not
		// writable.
		if ((associatedProduct.getVersionStateVal() != APStateTP.AS) || associatedProduct.isWritable())
			return ErrorCode.successCN;
		
		List<ApItem> allEquipments = EquipmentHelper.getEquipmentsByStatus(mainItem,null);		
	    ApItem equip;
	    boolean isEquipRemoved = false;
	    boolean isEquipAdded = false;

	    // With no equipment on the main item nothing is done.
	    if( allEquipments == null || allEquipments.isEmpty() )
	    	return ErrorCode.successCN;
	    // Records whether any equipment is removed and whether any is added in this order; when
	    // both happen the ICS is skipped below.
	    for(Object itemObj :allEquipments)
	    {
	    	equip =(ApItem) itemObj;
	    	if( equip.isRemoved() )
	    		isEquipRemoved = true;
	    	else if( equip.isAdded() )
	    		isEquipAdded = true;
	    }
	    String mainSerialNum = mainItem.getAttribute("Serial_Number");
	    String refSerialNum = associatedProduct.getAttribute("Serial_Number");
   	
	    	
	    // An ICS is created only when both serial numbers are present and differ, and equipment is
	    // not both added and removed. Example: main 'A', reference 'B', one piece removed and none
	    // added creates the ICS; one removed and one added does not. A createICS failure is pushed
	    // as message 3009 and returns errorCN.
	    if ( (refSerialNum != null) && (mainSerialNum != null) && !(refSerialNum.equals(mainSerialNum))	&& !(isEquipAdded && isEquipRemoved)  ) {
	    		try

	    		{
	    			AlignmentService.createICS(mainItem,associatedProduct,"");
	    		}
	    		catch (Exception e)
	    		{
	    			IlMessage msg = new IlMessage(3009,e,true);
	    			IlSession.getSession().getMessageStack().push(msg);
	    			return ErrorCode.errorCN ;
	    		}
	    		
	    	}
	    	return ErrorCode.successCN;

    }
    /**
     * Main items whose product definition caption is 'TV', collected from every order action of
     * the order by loadTVProductsFromCurrentOrder.
     */
    protected List<ApTechImpl> negotiatedTVProducts = new ArrayList<ApTechImpl>();
    /**
     * Starts at the current date when the activity is built and is only ever raised, to the latest
     * due date among the TV order actions. It is the date used to fetch customer products and to
     * time the amend and change ICS runs.
     */
    private Date lastDueDate = TimeManagerFactory.get().getCurrentDate();
    private boolean isChannelAlignmentNeeded = true;
    private String customerId;
    /**
     * Filters the customer's products and picks, per SAM key, the most updated shared
     * configuration and the products that must follow it.
     */
    private AlignmentCriteraForSTB alignmentCriteria = new AlignmentCriteraForSTB();
    /**
     * Customer products grouped by SAM key, filled by populateProductsMapBySAMkey.
     */
    protected HashMap<String, List<ApTechImpl>> custProdSortedBySAMkey = new HashMap<String, List<ApTechImpl>>();
    /**
     * For each SAM key, the most updated shared configurations computed from that key's group in
     * initCustomerSharedProducts; collectProductForICS compares each group against them.
     */
    protected HashMap<String, List<ProductSharedConfiguration>> mostUpdateProductSharedConfig = new HashMap<String, List<ProductSharedConfiguration>>();
    
  
    
	/**
	 * Method to get all order action under the hierarchy
	 * @return List<OmOrderAction> List of order actions
	 **/ 
	protected List<OmOrderAction> getOmOrderActionList() {
		
		// The holder is filled with the order's children, and every caller here casts each element
		// to OmOrderAction.
		OmOrderHolder orderH = new OmOrderHolder();
		ListSetHolder oOrderActions = new ListSetHolder();  //list of OmOrderActionImpl - Current Version
		getOrder(orderH);
		orderH.value.getAllChildren(oOrderActions,true);
		return oOrderActions.value;
	}
	/**
	 * For each order action of the order whose main item exists with product definition caption
	 * 'TV', records the item and raises lastDueDate. Example: starting from the current date, TV
	 * actions due in 3 and 7 days leave lastDueDate 7 days ahead; due dates in the past leave it
	 * unchanged.
	 */
	private void loadTVProductsFromCurrentOrder(){
		ApItem apItem = null;
		OmOrderAction currOA = null;
		for(Object aObj : getOmOrderActionList()) {
			currOA = (OmOrderAction)aObj;
			apItem = currOA.getAPITEM_RELVal();
			if((apItem!=null) && ("TV".equals(apItem.getProductDefinition().getCaptionVal()))){
				this.negotiatedTVProducts.add((ApTechImpl)apItem);
				if (lastDueDate.before(currOA.getDueDateVal()))
					lastDueDate = currOA.getDueDateVal();
					
			}
		}
	}
	
	/**
	 * Takes the customer id from the first order action of the order, so an order with no actions
	 * throws here. It fetches the products the customer owns (OW role) as of lastDueDate in the
	 * customer's partition, filters them by the alignment criteria and groups them by SAM key. It
	 * then stores the most updated shared configuration list for each key.
	 */
	private void initCustomerSharedProducts(){
		ErrorCodeHolder oStatus = new ErrorCodeHolder();
		
		boolean iAssigned=false;
		customerId = this.getOmOrderActionList().get(0).getcustomerId();
		int partitionKey = ApPartitionHooks.generatePartitionKey(customerId);
		ListSet alignmentGroup = ApController.getProductsByCustomer(customerId,CustomerRoleTP.OW,lastDueDate,iAssigned,partitionKey,oStatus);
		alignmentCriteria.filterAlignmentGroupByCriteriaAndStatus(alignmentGroup);
		populateProductsMapBySAMkey(alignmentGroup);
		
		Iterator iterator = this.custProdSortedBySAMkey.keySet().iterator();
		while (iterator.hasNext()) {
           String key=(String) iterator.next();
           List<ProductSharedConfiguration> triggerProdSharedList = alignmentCriteria.getListOfMostUpdatedProductSharedConfigurations(custProdSortedBySAMkey.get(key));
           mostUpdateProductSharedConfig.put(key, triggerProdSharedList);
		}
		
	}
	
	/**
	 * Appends each product to the list for its SAM key, creating the list on first sight. Example:
	 * P1 and P2 with key K1 and P3 with K2 give K1 mapped to [P1, P2] and K2 to [P3]. Entries
	 * accumulate across calls, since the map is not cleared here, and every element is cast to
	 * ApTechImpl.
	 */
	public void populateProductsMapBySAMkey(ListSet alignmentGroup){
		List<ApTechImpl> sharedProd=null;	
		ApTechImpl apItem;
		Iterator iter = alignmentGroup.iterator();
		while( iter.hasNext() ){
			apItem = (ApTechImpl) iter.next();
			if( !custProdSortedBySAMkey.containsKey(apItem.getSamKeyVal()) ){
				sharedProd = new ArrayList<ApTechImpl>();
				sharedProd.add(apItem);
				custProdSortedBySAMkey.put(apItem.getSamKeyVal(), sharedProd);	
			}
			else
				custProdSortedBySAMkey.get(apItem.getSamKeyVal()).add(apItem);
		}
	}
	
	
	/**
	 * The alignment ICS runs first (collect, then run). Next, for a synchronised activity, the
	 * sync step of each order action's order unit is marked successful, stopping at the first
	 * failure. The optional FnF submission follows, and only if all of these succeed does the
	 * parent save run.
	 */
	@Override
    public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
        
		if(isChannelAlignmentNeeded)
		  {        	
             collectProductForICS();
             createAndRunICS();
		  }
        
		if(isMarkedAsSynchronized()) {
				for (OmOrderAction omOrderAction : this.getOmOrderActionList()) {
					   ErrorCode errorCode=setSyncStepCompletionStatus(omOrderAction.getOrderUnitIdVal(),ActivityCompletionStatusTP.Success);
					   if(errorCode!=ErrorCode.successCN)
						   return errorCode;
				}
		}
				
		// Submit the FnF update request to Mass when required
		if (isUpdateFnFRequestBeSubmitted()) {
			ErrorCode errorCode=invokeMassReuqestsForFNF();
		    if(errorCode!=ErrorCode.successCN){
			   return errorCode;
		    }
         }
		
		return super.save(oCompletionStatus);
	}        
            
            /**
             * This method collect all changed product to a list and selects the trigger product whose shared will
             * be updated.
             */
    public void collectProductForICS(){
        String key;
        List<ApItem> needs2UpdateProducts;
        // For each SAM key, compares the group with its most updated configuration to find the
        // products that must be updated; a null result adds nothing.
        Iterator iterator = this.custProdSortedBySAMkey.keySet().iterator();
        while (iterator.hasNext()) {
           key=(String) iterator.next();
           needs2UpdateProducts = alignmentCriteria.findProductsToBeUpdated(mostUpdateProductSharedConfig.get(key), custProdSortedBySAMkey.get(key));
           if(needs2UpdateProducts!=null)
            this.productsForAlignment.addAll(needs2UpdateProducts);
        }
        // Sorts the collected products. A product without an order action is changed directly.
        // When its order action is neither NE nor IN, it is amended if valid for amend and changed
        // otherwise. Products whose order action is NE or IN go to neither list.
        OmOrderAction orderAction=null;
        for (ApItem product : this.productsForAlignment) {
            orderAction=(OmOrderAction) product.getOrderActionVal();
            
            if(orderAction==null)
            {
                productsForChange.add(product);
            }
            else if( ! OrderActionStatusTP.NE.equals(orderAction.getStatus()) && 
            		 ! OrderActionStatusTP.IN.equals(orderAction.getStatus()) )
            {
                if(orderAction.isValidForAmend())
                    oaForAmend.add((OmOrderActionImpl)orderAction);
                else
                    productsForChange.add(product);
            }
        }
	}
	
	/**
	 * Runs the amend ICS for collected order actions and the change ICS for collected products
	 * together with the tier-alignment maps, both timed at lastDueDate. Each run is skipped when
	 * its inputs are empty; the change run happens if either the product list or the tier map has
	 * entries.
	 */
	private void createAndRunICS(){
		IcsForProductAlignment icsChangeForAlignment = new IcsForProductAlignment();
		
		
		if(    oaForAmend != null   &&    !oaForAmend.isEmpty(  )   ) 
		  {
			icsChangeForAlignment.runAmendForOAs(oaForAmend, this.lastDueDate);
		 }
		
		if(    (productsForChange != null   &&  !productsForChange.isEmpty(  ))
			||  (m_productsForTierAlignment != null && !m_productsForTierAlignment.isEmpty())	) 
		 {
			icsChangeForAlignment.runChangeForProducts(productsForChange, m_productsForTierAlignment, this.lastDueDate, m_tiersForAlignment);
		 }
	}
	
	/**
	 * Every product found needing alignment, before collectProductForICS splits it into
	 * productsForChange or oaForAmend.
	 */
	List<ApItem> productsForAlignment = new ArrayList<ApItem>();
	List<ApItem> productsForChange = new ArrayList<ApItem>();
	List<OmOrderActionImpl> oaForAmend = new ArrayList<OmOrderActionImpl>();
	/**
	 * Tier-alignment inputs handed to the change ICS together with productsForChange.
	 */
	private Map<String, ApItem> m_productsForTierAlignment = new HashMap<String, ApItem>();
	private Map<String, ApItem> m_tiersForAlignment = new HashMap<String, ApItem>();
	
	/**
	 * Appends '%' plus the service required date in Oracle time format to the parent criteria. The
	 * process object must be an OmOrderAction, or the cast fails.
	 */
	@Override
	public String calculateCriteria(ProcessObject processObject) {
		String criteria = super.calculateCriteria(processObject);
		Date srd = ((OmOrderAction) processObject).getServiceRequiredDateVal();
		criteria += Utils.strCast("%" +DateTime.toOracleTime(srd));
		return criteria;
	}
        /**
         * When the order action has a future resume date, registers an FRS request with
         * three-field input customer id;main AP id;GUI time. handleRemoveOfRequests for FRS then
         * deletes the active FRS requests of the main item, but only for cease-group, RS and R1
         * order actions. The result reflects only the registration and exceptions.
         */
        public ErrorCode handleFutureResume(ApItem iMainItem) {

		try{
			Date futureResumeDate = getOrderAction().getfutureResumeDateVal();
			if (futureResumeDate != null)
			{
				String mainApId = iMainItem.getAPId();
				String cus_id = iMainItem.getCustomerIdVal();
				String delimeter = ";";
				String iOperCode = "FRS";
				String requestInputString = cus_id + delimeter + mainApId
				+ delimeter + DateTime.toGuiTime(futureResumeDate);
				if (this.registerToAutoLaunch(mainApId, futureResumeDate, iOperCode,
						requestInputString) != ErrorCode.successCN)
					return ErrorCode.errorCN;
			}
			handleRemoveOfRequests(iMainItem, "FRS");
		}catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN ;
		}
		return ErrorCode.successCN;
	}

	/**
	 * Deletes, rather than deactivates, the active future requests whose step instance id is the
	 * main item's AP id and whose operation code matches. It does so only for order actions in the
	 * Cease group or of type RS or R1. The query is by example on a temporary FutureRequest, and
	 * an empty result returns before delete is called. Data-manager failures push message 3009 and
	 * return errorCN.
	 */
	protected ErrorCode handleRemoveOfRequests(ApItem iMainItem,
			String iOperCode) {
		List<String> oaGroupNames = new ArrayList<String>();
		oaGroupNames.add("Cease");
		ActionTypeTP.ActionType oaType = getOrderAction().getOrderTypeNameVal();
		if (OaNameGroup.getInstance().isOATypeInGroup(oaGroupNames,oaType)
				|| oaType.equals(ActionTypeTPImpl.RS)
				|| oaType.equals(ActionTypeTPImpl.R1)) {
			List<FutureRequest> objList = new TypedList(Object.class);
			DataManager dm = DataManagerFactory.get();
			FutureRequest example = null;
			try {
				example = (FutureRequest) dm.createTemporary(FutureRequest.class);
				example.setStepInstanceId(iMainItem.getAPId());
				example.setOperationCode(iOperCode);
				example.setRequestStatus(RequestStatusTP.AC);
				dm.queryByExample(example, objList);
				if (objList == null || objList.size() == 0)
					return ErrorCode.successCN;
				dm.deleteObjects(objList);
			} catch (DataManagerException e) {
				IlMessage msg = new IlMessage(3009,e,true);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
		}
		return ErrorCode.successCN;
	}
	
	
	
	/**
	 * Order actions in the SuspendWithCommitmentExt group get one UPBP request per date from
	 * getDatesForFutureAutoRequests. RS or CE order actions instead set every active future
	 * request of the main item to NA, whatever its operation code. Other types do nothing and
	 * return success.
	 */
	protected ErrorCode handleFutureUpdateBillingParamHooks()
	   {
		ErrorCode status = ErrorCode.successCN;
		OmOrderAction orderAction = null;
		ActionTypeTP.ActionType currentOAType = null;
		ApTechImpl mainItem = null;

		   		orderAction = getorderActionRef();
				currentOAType =orderAction.getOrderTypeNameVal();
				String mainItemId = "";
				
				mainItem = (ApTechImpl)orderAction.getAPITEM_REL();
				mainItemId = mainItem.getAPId();

				List<String> oaGroupNames = new ArrayList<String>();
				oaGroupNames.add("SuspendWithCommitmentExt");

		   		if (OaNameGroup.getInstance().isOATypeInGroup(oaGroupNames,getOrderAction().getOrderTypeNameVal()))
		   			status = registartFutureRequestToCallUpdateParameter();
				else if (ActionTypeTP.RS.getCode().equals(currentOAType.getCode())||
						(ActionTypeTP.CE.getCode().equals(currentOAType.getCode())))
					deactivateFuturerequests(mainItemId);
			   return status;
	 }

	    /**
	     * Registers one UPBP request per map entry with input main item id;flag, where the flag is
	     * the entry's Y or N. A failed registration makes the result errorCN, but the loop carries
	     * on with the remaining dates. The map is a HashMap, so registration order is not
	     * chronological.
	     */
	    private  ErrorCode registartFutureRequestToCallUpdateParameter()
	   {
			String delimiter = ";";
			ApTechImpl mainItem = (ApTechImpl)getproductRef();
			String mainItemId = mainItem.getApId();
			String iOperCode = "UPBP";
			ErrorCode status = ErrorCode.successCN;

			StringBuilder requestInputString = null;
			Map<Date, String> datesToRCSuspensionLimit =	getDatesForFutureAutoRequests(mainItem);
			if (datesToRCSuspensionLimit != null && !datesToRCSuspensionLimit.isEmpty()) {
				Set<Date> datesKeySet = datesToRCSuspensionLimit.keySet();
				for (Date date:datesKeySet) {
					requestInputString = new StringBuilder("");
					Date futureRequestDate = date;
					String RCSuspensionLimitValue = datesToRCSuspensionLimit.get(futureRequestDate);
					requestInputString.append(mainItemId).append(delimiter)
					.append(RCSuspensionLimitValue);
					if (this.registerToAutoLaunch(mainItemId, futureRequestDate, iOperCode,
							requestInputString.toString()) != ErrorCode.successCN)
						status =ErrorCode.errorCN;
				}
			}
			return status;
		}

		/**
		 * Inside its own transaction, sets every active future request of the item to NA
		 * regardless of operation code. commit stays true unless the query throws; then message
		 * 3009 is pushed and the finally block ends the transaction with false.
		 */
		private void deactivateFuturerequests(String mainItemId)
		{
			FutureRequest futureRequest = null;
			DataManager dataManager = null;
			List<FutureRequest> resultSet = null;
			dataManager = DataManagerFactory.get();
			//commit flag is used to decide the transaction state
			boolean commit = true;
			try {
				IlSession.startTransaction();

				futureRequest = (FutureRequest) dataManager.createTemporary(FutureRequest.class);
				resultSet = new TypedList(FutureRequest.class);
				futureRequest.setStepInstanceId(mainItemId);
				futureRequest.setRequestStatus(RequestStatusTP.AC);
				dataManager.queryByExample(futureRequest,resultSet);
				if (resultSet != null && !resultSet.isEmpty() ) {
						for(FutureRequest request:resultSet){
						request.setRequestStatus(RequestStatusTP.NA);
					}
				}
			} catch (DataManagerException e) {
				commit = false;
				IlMessage msg = new IlMessage(3009,e,true);
				IlSession.getSession().getMessageStack().push(msg);
				return;
			} finally{
				IlSession.endTransaction(commit);
			}
		}

		/**
		 * Inside its own transaction, cancels (CA) the main item's active requests with the given
		 * operation code. For RS order actions only inputs splitting into at most three fields are
		 * cancelled, so PROMO requests carrying a component AP id stay active. String.split drops
		 * trailing empty strings, so an input ending in an empty fourth field counts as three
		 * fields. A query failure pushes message 3009 and ends the transaction without commit.
		 */
		@SuppressWarnings("static-access")
		private void deactivateFuturerequests(ApItem iMainItem,String iOperCode)
		{
			OmOrderAction orderAction = getorderActionRef();//gets orderAction reference for the current item
			ActionTypeTP.ActionType currentOAType = orderAction.getOrderTypeNameVal();//gets OrderActionType for the current order
			
			FutureRequest futureRequest = null;
			DataManager dataManager = null;
			List<FutureRequest> resultSet = null;
			dataManager = DataManagerFactory.get();
			//commit flag is used to decide the transaction state
			boolean commit = true;
			try {
				IlSession.startTransaction();

				futureRequest = (FutureRequest) dataManager.createTemporary(FutureRequest.class);
				resultSet = new TypedList(FutureRequest.class);
				futureRequest.setStepInstanceId(iMainItem.getAPId());
				futureRequest.setOperationCode(iOperCode);
				futureRequest.setRequestStatus(RequestStatusTP.AC);
				dataManager.queryByExample(futureRequest,resultSet);
				if (resultSet != null && !resultSet.isEmpty() ) {
						for(FutureRequest request:resultSet){
							// for RS order actions only requests without a component part are cancelled
							if (ActionTypeTP.RS.getCode().equals(currentOAType.getCode())){
								String[] input = request.getOperationInput().split(";");
								if(input.length<=3){
									request.setRequestStatus(RequestStatusPHDTP.CA);
								}							
							} else{
								request.setRequestStatus(RequestStatusPHDTP.CA);
							}
						}
				}
			} catch (DataManagerException e) {
				commit = false;
				IlMessage msg = new IlMessage(3009,e,true);
				IlSession.getSession().getMessageStack().push(msg);
				return;
			} finally{
				IlSession.endTransaction(commit);
			}
		}
		
		/**
		 * Builds the dates when the RC suspension limit flag changes, each mapped to 'Y' or 'N'.
		 * It works from the end of free suspension (the current date plus
		 * Remaining_Voluntary_Suspend_Days), the reset date from getCloseSuspRemainingResetDate,
		 * that reset date plus the SuspensionLimit config value, the future resume date and the
		 * plan commitment end date. calcDatesInTimeInterval adds later cycles up to the resume or
		 * commitment date.
		 */
		@SuppressWarnings("unchecked")
		private Map<Date, String> getDatesForFutureAutoRequests(ApTechImpl mainItem)
	    {
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
			String tmpDateString = null;
			ApTechImpl commitmentComponent  = null;
			OmOrderAction orderAction = getorderActionRef();
			int suspensionLimit =  ConfigItemServices.getIntConfigValueByName("SuspensionLimit");
			int remeiningSuspendDays = mainItem.getAttributeAsInteger("Remaining_Voluntary_Suspend_Days");
			Map<Date, String> datesToRCSuspensionLimit = new HashMap<Date, String>();
			Date futureResumeDate =  orderAction.getfutureResumeDateVal();
			Date endOfRemainingFreeSuspend = DateTime.addDays(DateTime.getDate(),remeiningSuspendDays);
			Date endOfYearlyCycle =  mainItem.getCloseSuspRemainingResetDate(DateTime.getDate(), false);
			Date endOfYearlyCyclePlusBudget = DateTime.addDays(endOfYearlyCycle,suspensionLimit);
			Date endOfCommitmet  =  null;
			// The commitment component is the first one the caption-or-CID lookup returns, and its
			// Plan_Commitment_End_Date is read as dd/MM/yyyy. A null or 'unknown' value, or a
			// parse failure (which only pushes message 3009), leaves endOfCommitmet null, so
			// calcDatesInTimeInterval adds no later cycles.
			List planComitmentArray =  mainItem.getComponentByCaptionOrCID("201723");
			if (Utils.isNotEmpty(planComitmentArray))
			commitmentComponent = (ApTechImpl)planComitmentArray.get(0);
			if(commitmentComponent!=null){
	    		tmpDateString = commitmentComponent.getAttribute("Plan_Commitment_End_Date");
		    	   try {
		    	   if(null != tmpDateString && !tmpDateString.equals("unknown")){
		    		endOfCommitmet = dateFormat.parse(tmpDateString);
		    	   }
		    	} catch (ParseException e) {
		    		IlMessage msg = new IlMessage(3009,e,true);
				    IlSession.getSession().getMessageStack().push(msg);
			    }
            }
			// With free days left and a resume date, free end gets 'Y' only if it is before the
			// reset date. Then a resume on or after reset adds reset 'N', and a resume after reset
			// plus limit adds that date 'Y' plus later cycles up to the resume. Free days reaching
			// past reset add nothing. Example: free end at +10 days, reset at +90, limit 30,
			// resume at +150 give +10 Y, +90 N, +120 Y, then cycles from +120 to +150.
			if (remeiningSuspendDays>0)
			{
				if (futureResumeDate != null)
				{
					if(endOfRemainingFreeSuspend.before(endOfYearlyCycle))
					{
					    datesToRCSuspensionLimit.put(endOfRemainingFreeSuspend, "Y");
					   if (!futureResumeDate.before(endOfYearlyCycle))
				       {
						datesToRCSuspensionLimit.put(endOfYearlyCycle, "N");
						if (endOfYearlyCyclePlusBudget.before(futureResumeDate))
					{
						datesToRCSuspensionLimit.put(endOfYearlyCyclePlusBudget, "Y");
						this.calcDatesInTimeInterval(endOfYearlyCyclePlusBudget,futureResumeDate,datesToRCSuspensionLimit,mainItem);
						}
				    }
					}
				}
				else
				{
					// Without a resume date, free days ending before reset give Y, N and Y at free
					// end, reset and reset plus limit. Otherwise only reset plus limit gets Y. In
					// both cases further cycles run up to the commitment end.
					if (endOfRemainingFreeSuspend.before(endOfYearlyCycle))
					{
				    datesToRCSuspensionLimit.put(endOfRemainingFreeSuspend, "Y");
				    datesToRCSuspensionLimit.put(endOfYearlyCycle, "N");
				    datesToRCSuspensionLimit.put(endOfYearlyCyclePlusBudget, "Y");
					} 
					else	 
				    datesToRCSuspensionLimit.put(endOfYearlyCyclePlusBudget, "Y");
					this
					.calcDatesInTimeInterval(endOfYearlyCyclePlusBudget,endOfCommitmet,datesToRCSuspensionLimit,mainItem);
					
				}
			}
			else if (futureResumeDate != null)
			{
				// No free days but a resume date: a resume after reset plus limit gives reset N,
				// reset plus limit Y and cycles up to the resume date. A resume after the reset
				// date only gives reset N, and an earlier resume adds nothing.
				if(futureResumeDate.after(endOfYearlyCyclePlusBudget))
					{
						datesToRCSuspensionLimit.put(endOfYearlyCycle, "N");
						datesToRCSuspensionLimit.put(endOfYearlyCyclePlusBudget, "Y");
						this
						.calcDatesInTimeInterval(endOfYearlyCyclePlusBudget,futureResumeDate,datesToRCSuspensionLimit,mainItem);
						
					}
				    
				else if(futureResumeDate.after(endOfYearlyCycle))
					     datesToRCSuspensionLimit.put(endOfYearlyCycle, "N");

			}else
			{
				    // No free days and no resume date: reset N, reset plus limit Y, then cycles up
				    // to the commitment end.
				    datesToRCSuspensionLimit.put(endOfYearlyCycle, "N");
				    datesToRCSuspensionLimit.put(endOfYearlyCyclePlusBudget, "Y");
				    this
					.calcDatesInTimeInterval(endOfYearlyCyclePlusBudget,endOfCommitmet,datesToRCSuspensionLimit,mainItem);
			}
			return datesToRCSuspensionLimit;
		}
		
		/**
		 * Gates the billing-parameter step in init; enabled here, and a subclass can override it.
		 */
		protected boolean shouldUpdateRCSuspensionLimitInCM(){
			return true;
		}
	    /**
	     * Recursively adds later yearly cycles between startDate and endDate. The reset date
	     * computed from startDate gets 'N' if it is before endDate, and that date plus
	     * SuspensionLimit gets 'Y' if it is also before endDate; the recursion then continues from
	     * that date. It stops once either date is not before endDate, or when either bound is
	     * null. The same map is filled and returned.
	     */
	    private Map<Date, String> calcDatesInTimeInterval(Date startDate,Date endDate,Map<Date, String> datesToRCSuspensionLimit,ApTechImpl mainItem )
	    {
	    	Date endOfNextYearlyCycle = null;
	    	Date endOfYearlyCyclePlusBudget =null;
	    	int suspensionLimit =  ConfigItemServices.getIntConfigValueByName("SuspensionLimit");
	    	if(startDate != null && endDate != null)
	    	{
	    	  endOfNextYearlyCycle =  mainItem.getCloseSuspRemainingResetDate(startDate, false);
	    	  endOfYearlyCyclePlusBudget = DateTime.addDays(endOfNextYearlyCycle, suspensionLimit);
		    if(endOfNextYearlyCycle.before(endDate)){
			datesToRCSuspensionLimit.put(endOfNextYearlyCycle, "N");
			if(endOfYearlyCyclePlusBudget.before(endDate)){
				datesToRCSuspensionLimit.put(endOfYearlyCyclePlusBudget, "Y");
				this.calcDatesInTimeInterval(endOfYearlyCyclePlusBudget,endDate,datesToRCSuspensionLimit,mainItem);
		    	}
		    }
	      }
		return datesToRCSuspensionLimit;
	    }
	    
	    /**
	     * Returns a shifted copy of expDate; the clone leaves the input unchanged. The day moves
	     * back one, the minutes move to one past the next quarter-hour boundary, and seconds
	     * become 1. Example: the 10th at 14:37:20 gives factor 37/15+1 = 3 and minutes 46, so the
	     * 9th at 14:46:01; minute 0 becomes minute 16. The deprecated setters are lenient: minute
	     * 59 gives 61, rolling to minute 1 of the next hour, and day 1 rolls back to the previous
	     * month's last day.
	     */
	    protected Date modifiedExpDate(Date expDate){
			Date modExpiryDate = (Date)expDate.clone();
			int factor = (modExpiryDate.getMinutes()/period)+1;
			int newMinutes = (factor*period)+1;
			int newDate = modExpiryDate.getDate()-1;
			modExpiryDate.setDate(newDate);
			modExpiryDate.setMinutes(0);
			modExpiryDate.setMinutes(newMinutes);
			modExpiryDate.setSeconds(1);
			return modExpiryDate;
		}
	    
	    /**
	     * 
	     * @return true - submit the FnF update request to Mass.
	     */
	    protected boolean isUpdateFnFRequestBeSubmitted()
	    {
	    	// Returns false here, so save skips the FnF submission unless a subclass overrides
	    	// this.
	    	return false;
	    }
	    
	    /**
	     * Decides which FnF population to update. Cease, port-out and port-in order actions fetch
	     * the population for the current service id, send that id as the old MSISDN with an empty
	     * new one, and request no FnF number calculation. Otherwise, if the previous main-item
	     * version has a different service id, its population is fetched and old and new ids are
	     * sent with calculation 'Yes'. Nothing is submitted when no population is found. Any
	     * exception pushes UpdateFnFMassRequestFailed with its message and returns errorCN.
	     */
	    protected ErrorCode invokeMassReuqestsForFNF() {
			if (log.canLogDebug()) {
	    		log.debug("HandleFutureRequests :: Entering method - invokeMassReuqestsForFNF");
	    	}
			ErrorCode status = ErrorCode.successCN;

			ApTechImpl prevMainItem = null;
			ApTechImpl mainItem = null;
			String newMSISDN = "";
			String prevMSISDN = null;
			String fnfCalcRequired="Yes";   
			List<FNFAssignedItem> affectedPopulation = null;

			try {

				mainItem = (ApTechImpl) getproductRef().getMainItem();
				
				if(OaNameGroupPHD.getInst().isCeaseOA(getOrderAction().getOrderTypeNameVal())
					||OaNameGroupPHD.getInst().isPortOutOA(getOrderAction().getOrderTypeNameVal())
					  || ActivityServicesImpl.getInst().isPortInOrderAction(getOrderAction())
			     ) {
					prevMSISDN=mainItem.getServiceIdVal();
					fnfCalcRequired="No";
					affectedPopulation = FNFAssignedItem.fetchAffectedPopulation(mainItem.getServiceIdVal());
				}
	
				else if( null != mainItem.getPreviousVersion() && null!=mainItem.getPreviousVersion().getItemVal()) {
					
					prevMainItem = (ApTechImpl)mainItem.getPreviousVersion().getItemVal();
					
					if( !mainItem.getServiceIdVal().equals(prevMainItem.getServiceIdVal()))
				    {
						affectedPopulation = FNFAssignedItem.fetchAffectedPopulation(prevMainItem.getServiceIdVal());
						newMSISDN = mainItem.getServiceIdVal();
						prevMSISDN = prevMainItem.getServiceIdVal();
				    }
					
				}
				
				if( affectedPopulation!=null && affectedPopulation.size()!=0){
				
				SubmitUpdateFnFRequestToMassService submitRequestToMassForFNFService = (SubmitUpdateFnFRequestToMassService) Factory.CreateAnon(SubmitUpdateFnFRequestToMassService.class);

				submitRequestToMassForFNFService.setAffectedPopulation(affectedPopulation);
				submitRequestToMassForFNFService.setNewMSISDNNumber(newMSISDN);
				submitRequestToMassForFNFService.setOldMSISDNNumber(prevMSISDN);
				submitRequestToMassForFNFService.setFnfNumberCalcRequired(fnfCalcRequired);
				
				//Port_Out
				if (ActivityServicesImpl.isPortOut(getOrderAction())){
					submitRequestToMassForFNFService.setActivityType("Port_Out");
					submitRequestToMassForFNFService.setOutgoingOperatorType((mainItem.getAttribute("POUT_PROVIDER_CAT")));
					submitRequestToMassForFNFService.setActionType((mainItem.getActionTypeVal().toString()));
					submitRequestToMassForFNFService.setReasonId((mainItem.getReasonVal().toString()));

				}
				
				if (ActivityServicesImpl.getInst().isPortInOrderAction(getOrderAction())){
					submitRequestToMassForFNFService.setActivityType("Port_In");
					ApTechImpl portInComp=mainItem.getComponentByServiceType("PITEL");
					if(null!=portInComp)
						submitRequestToMassForFNFService.setOutgoingOperatorType((portInComp.getAttribute("PIN_PROVIDER_CAT")));
					submitRequestToMassForFNFService.setActionType((mainItem.getActionTypeVal().toString()));
					
				}
				
				
				status = submitRequestToMassForFNFService.execute();
				}
			} catch (Exception e) {
				IlMessage msg = new IlMessage(MsgImpl.UpdateFnFMassRequestFailed, e.getMessage(), true);
				IlSession.getSession().getMessageStack().push(msg);
				if (log.canLogDebug()) {
		    		log.debug("HandleFutureRequests :: Entering method with Exception - invokeMassReuqestsForFNF");
		    	}
				
				status = ErrorCode.errorCN;
			}
			
			if (log.canLogDebug()) {
	    		log.debug("HandleFutureRequests :: Exiting method - invokeMassReuqestsForFNF");
	    	}
			return status;
		}
	    /**
	     * For RS or CE order actions, cancels the main item's active requests with the given code
	     * through deactivateFuturerequests. Errors there are only pushed as messages, so this
	     * method always returns success.
	     */
	    protected ErrorCode cancelFutureRequestsForCE_RS(String promoCode)
		   {
				ErrorCode status = ErrorCode.successCN;
				OmOrderAction orderAction = getorderActionRef();//gets orderAction reference for the current item
				ActionTypeTP.ActionType currentOAType = orderAction.getOrderTypeNameVal();//gets OrderActionType for the current order
				
				ApTechImpl mainItem = null;

				mainItem = (ApTechImpl)orderAction.getAPITEM_REL();
				if (ActionTypeTP.RS.getCode().equals(currentOAType.getCode())||
						(ActionTypeTP.CE.getCode().equals(currentOAType.getCode())))
					deactivateFuturerequests(mainItem,promoCode);
				
				return status;
			}
	    /**
	     * Cancels the active requests with the given operation code, filed under the order
	     * action's main item, whose fourth input field equals tempComp's AP id. Example: input
	     * 'C1;M1;t;X9' is cancelled for component X9 and left alone for X8; inputs with fewer than
	     * four fields are skipped. Status is set on the queried objects, with no delete or
	     * transaction here.
	     */
	    protected ErrorCode handleRemoveOfRequestsPerComponent (ApItem tempComp,String iOperCode) {
	    	
			OmOrderAction orderAction = getorderActionRef();//gets orderAction reference for the current item
			
			List<FutureRequest> objList = new TypedList(Object.class);
			DataManager dm = DataManagerFactory.get();
			FutureRequest example = null;
			try {
				example = (FutureRequest) dm.createTemporary(FutureRequest.class);
				example.setStepInstanceId(orderAction.getAPITEM_REL().getAPIdVal());
				example.setOperationCode(iOperCode);
				example.setRequestStatus(RequestStatusTP.AC);
				dm.queryByExample(example, objList);
				if (objList == null || objList.size() == 0)
					return ErrorCode.successCN;
				
				for(FutureRequest req :objList){
					String[] input = req.getOperationInput().split(";");
						 if(input.length >=4){
						 	if(!input[3].isEmpty() && input[3].equals(tempComp.getAPIdVal())){
						 		   req.setRequestStatus(RequestStatusPHDTP.CA);
						 	}
						 }
                    }
	             } 
			
			 catch (DataManagerException e) {
				IlMessage msg = new IlMessage(3009,e,true);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
			return ErrorCode.successCN;
		}

/**
 * Only for SU, SL or SF order actions: every active PROMO request of the main item with a
 * non-empty fourth (component) field is set to NA, leaving product-level requests active. Other
 * types return success at once. handlePromotion calls this first, and
 * markActiveSuspendedALaCarteTempReq sets such requests back to AC for resume actions.
 */
public ErrorCode markSuspendedALaCarteComponentAutoReq(){
	OmOrderAction orderAction = getorderActionRef();//gets orderAction reference for the current item
	ActionTypeTP.ActionType currentOAType = orderAction.getOrderTypeNameVal();//gets OrderActionType for the current order
	if (!ActionTypeTP.SU.getCode().equals(currentOAType.getCode())&&
			!ActionTypeTPImpl.SL.getCode().equals(currentOAType.getCode())&&
		        !ActionTypeTPImpl.SF.getCode().equals(currentOAType.getCode()))
		return ErrorCode.successCN;
	
	
	List<FutureRequest> objList = new TypedList(Object.class);
	DataManager dm = DataManagerFactory.get();
	FutureRequest example = null;
	try {
		example = (FutureRequest) dm.createTemporary(FutureRequest.class);
		example.setStepInstanceId(orderAction.getAPITEM_REL().getAPIdVal());
		example.setOperationCode("PROMO");
		example.setRequestStatus(RequestStatusTP.AC);
		dm.queryByExample(example, objList);
		if (objList == null || objList.size() == 0)
			return ErrorCode.successCN;
		
		for(FutureRequest req :objList){
			String[] input = req.getOperationInput().split(";");
				 if(input.length >=4){
				 	if(!input[3].isEmpty() ){
				 		   req.setRequestStatus(RequestStatusTP.NA); //NA-->non active
				 	}
				 }
         }
    } 
	
	 catch (DataManagerException e) {
		IlMessage msg = new IlMessage(3009,e,true);
		IlSession.getSession().getMessageStack().push(msg);
		return ErrorCode.errorCN;
	}
	return ErrorCode.successCN;
}  
	

/**
 * Only for RS, RL or RF order actions: every NA PROMO request of the main item with a non-empty
 * fourth field is set back to AC. Requests are matched by the main item alone, not by component.
 * When the current date is past a request's start date, the start moves to 23:59:59 of the current
 * date and component's Schedule_to cease_date is rewritten to match in dd/MM/yyyy HH:mm:ss.
 * Requests starting later keep their date.
 */
public ErrorCode markActiveSuspendedALaCarteTempReq(ApItem component){
	Date date = DateTime.getDate();
	OmOrderAction orderAction = getorderActionRef();//gets orderAction reference for the current item
	ActionTypeTP.ActionType currentOAType = orderAction.getOrderTypeNameVal();//gets OrderActionType for the current order
	
	if (!ActionTypeTP.RS.getCode().equals(currentOAType.getCode())&&
			!ActionTypeTPImpl.RL.getCode().equals(currentOAType.getCode())&&
		        !ActionTypeTPImpl.RF.getCode().equals(currentOAType.getCode()))
		return ErrorCode.successCN;
	
	
	List<FutureRequest> objList = new TypedList(Object.class);
	DataManager dm = DataManagerFactory.get();
	component.getAttribute("Schedule_to cease_date");
	FutureRequest example = null;
	try {
		example = (FutureRequest) dm.createTemporary(FutureRequest.class);
		example.setStepInstanceId(orderAction.getAPITEM_REL().getAPIdVal());
		example.setOperationCode("PROMO");
		example.setRequestStatus(RequestStatusTP.NA); //NA-->non active
		dm.queryByExample(example, objList);
		if (objList == null || objList.size() == 0)
			return ErrorCode.successCN;
		
		for(FutureRequest req :objList){
			String[] input = req.getOperationInput().split(";");
				 if(input.length >=4){
				 	if(!input[3].isEmpty() && date.compareTo(req.getStartDate())>0)
				 	{ 
				 		       date.setHours(23);
				 		       date.setMinutes(59);
				 		       date.setSeconds(59);
				 		       req.setStartDate(date);
				 		       String newEndDateStr= new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date);
				 		       component.setAttribute("Schedule_to cease_date", newEndDateStr);
				 		       req.setRequestStatus(RequestStatusTP.AC);
				 	         }  
				 	else if(!input[3].isEmpty() && date.compareTo(req.getStartDate())<=0){
				 			        req.setRequestStatus(RequestStatusTP.AC);
				 	    }
				 }
         }
    } 
	 catch (DataManagerException e) {
		IlMessage msg = new IlMessage(3009,e,true);
		IlSession.getSession().getMessageStack().push(msg);
		return ErrorCode.errorCN;
	}
	return ErrorCode.successCN;
}
}
