/*
 * Runs one IVR wireless provide request as a mass worker. initParameters builds mass details with
 * the session's sales channel, configures the shared mass services object and creates a
 * ProvideIVRUtil that reuses those services, the request and the security token. initMassDetailsBO
 * may drop a stale record for the request's ICCID, rejects one that remains, and creates a fresh
 * record keyed by that ICCID. doExecute then builds create-order settings, has the util turn them
 * into a create-and-submit input, invokes the order and copies the request fields plus the
 * returned process group id into the record. The request and ordering context must be set before
 * initParameters, and initMassDetailsBO must run before doExecute, because saveProperties writes
 * into the record it assigns.
 */
package mellano.oms.cust.osact.provideivr;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.mass.DataForCreateOrderServiceImpl;
import mellano.oms.cust.mass.MassServicesImpl;
import mellano.oms.cust.osmediation.MassDetailsBo;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.mass.MassDetails;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassServicesPHD;
import mellano.oms.phd.mass.MassWorkerBasePHD;

import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.orderingactivities.lib.ProvideWirelessRequest;

public class ProvideIVRWorker extends MassWorkerBasePHD{
		/**
		 * Incoming request whose X9 and X11 getters feed every step; initParameters dereferences
		 * it, so it must be set first.
		 */
		private ProvideWirelessRequest provideWirelessLine;
		protected ProvideIVRUtil mProvideIVRUtils = null;
		/**
		 * Result of the last order submission; stays null until doExecute reaches the invoke call,
		 * and saveProperties reads its process group id.
		 */
		CreateAndSubmitOrderOutput createAndSubmitOrderOutput = null;
		 // getters and setters for orderingContext //
	  private OrderingContext orderingContext = null;
	  /**
	   * Record for the request's ICCID: looked up, possibly deleted and nulled, then recreated in
	   * initMassDetailsBO, and filled by saveProperties.
	   */
	  MassDetailsBo provideIVRDetailsObj;
	  
	  private static final Log log = LogManagerFactory.get().find(ProvideIVRWorker.class);
	  
	  public OrderingContext getOrderingContext()
	  {
	    return this.orderingContext;
	  }
	  public void setOrderingContext(OrderingContext orderingContext) {
	    this.orderingContext = orderingContext;
	  }
	  
	  public CreateAndSubmitOrderOutput getCreateAndSubmitOrderOutput()
	  {
	    return this.createAndSubmitOrderOutput;
	  }
	  public ProvideWirelessRequest getProvideWirelessLine() {
			return provideWirelessLine;
		}
		public void setProvideWirelessLine(ProvideWirelessRequest provideWirelessLine) {
			this.provideWirelessLine = provideWirelessLine;
		}
	  @Override
	  protected void initParameters() {
		  // Mass services must be initialised before the util, because initProvideIVRUtils hands
		  // the util the mMassServices reference that initMassServices assigns.
		  MassDetails massDetails = initMassDetails() ;
		  initMassServices(massDetails) ;
		  initProvideIVRUtils();
	  }
	  private MassDetails initMassDetails() {
	    MassDetails massDetails = new MassDetails(); 
	    massDetails.setSalesChannelX1(IlSession.getSession().getSalesChannel());
	    return massDetails;
	  }
	  private void initProvideIVRUtils() {
		  mProvideIVRUtils = (ProvideIVRUtil) Factory.create(ProvideIVRUtil.class);
		  mProvideIVRUtils.setmMassServices(mMassServices);
		  mProvideIVRUtils.setProvideWirelessLine(this.provideWirelessLine);
		  // getOrderingContext() is dereferenced here, so a null ordering context fails at this
		  // point.
		  mProvideIVRUtils.setSecurityToken(this.getOrderingContext().getSecurityToken());
	  }
	  private void initMassServices(MassDetails massDetails) {
		    mMassServices = MassServicesPHD.create();
		    mMassServices.setMassDetails(massDetails);
		    mMassServices.setOaType(this.provideWirelessLine.getActionTypeX9());
		    // Replaces the ordering context's sales channel with the session's, so the context and
		    // the MassDetails built in initMassDetails carry the same channel before the context
		    // goes to the mass services.
		    this.getOrderingContext().setSalesChannel(new SalesChannelRVT(IlSession.getSession().getSalesChannel()));
		    mMassServices.setOrderingContext(this.getOrderingContext());
		    mMassServices.setActivityName("NegotiateProductConfiguration");
		    ((MassServicesImpl) mMassServices).setToPopulateReasonText(true);
	  }
	  
		  protected void initMassDetailsBO() throws InvalidUsageException{
			  String pk = provideWirelessLine.getICCIDX9();
			  provideIVRDetailsObj = MassDetailsBo.searchByKey(pk);//Search for to check whether that iccid is in massdetails table if exists or not
			  // Runs between lookup and duplicate check so a record it deletes is nulled and no
			  // longer counts as an existing ICCID.
			  checksAndValidationsForPRMigration();
			  if(!UtilsImpl.getInstance().isNullObject(provideIVRDetailsObj)) {
				  // An ICCID still on file after the migration check is rejected with
				  // ICCID_ALREADY_EXISTING instead of being reused.
				  CreateWirelessProvideWebServiceUtil.getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.ICCID_ALREADY_EXISTING, null);
			  }
			  provideIVRDetailsObj = (MassDetailsBo) Factory.Create(MassDetailsBo.class, pk); //EPI to create the object
			  if(!UtilsImpl.getInstance().isNullObject(provideIVRDetailsObj))//set the ICCID (the primary key) on the new record
				  provideIVRDetailsObj.setICCID(pk);
		  }
		  protected void checksAndValidationsForPRMigration() {
			  // When the util decides the found record should go, it is removed from the table by
			  // ICCID, cleared from the cache and forgotten locally.
			  if(CreateWirelessProvideWebServiceUtil.getInstance().shouldDeleteFromMassDetails(provideWirelessLine, provideIVRDetailsObj))
					{
						MassDetailsBo.deleteObjectByPrimaryKey(provideWirelessLine.getICCIDX9());
						CreateWirelessProvideWebServiceUtil.getInstance().cleanCache(provideIVRDetailsObj);
						provideIVRDetailsObj = null;
					}	
			}
		
		/**
		 *  Builds and submits the create-and-submit order request, then stores
		 *  the request details and the resulting order id in the mass details record.
		 */
		@Override
		protected ErrorCode doExecute() throws MassRecoverableException{
			// Only successCN is ever returned; any exception from building, invoking or saving is
			// logged at debug and rethrown as MassRecoverableException carrying just its message.
			ErrorCode result = ErrorCode.successCN;
			try {
				DataForCreateOrderService dataForCreateOrderService  = initDataForCreateAndSubmitOrderServiceObject();
				CreateAndSubmitOrderInput createAndSubmitOrderInput = (CreateAndSubmitOrderInput) (Object) mProvideIVRUtils.prepareDataForCreateOrderService(dataForCreateOrderService);
				createAndSubmitOrderOutput = mMassServices.invokeCreateAndSubmitOrder(createAndSubmitOrderInput);
				saveProperties(createAndSubmitOrderOutput);
			} catch (Exception e) {
				log.debug("error", e);
				throw new MassRecoverableException(e.getMessage());
			}
			return result;
		}

		/**
		 * Requests a full order rather than header only, with quotation, compatibility and
		 * eligibility checks on; the class name tells the create-order service which input type to
		 * build, which doExecute casts the result to.
		 */
		protected DataForCreateOrderService initDataForCreateAndSubmitOrderServiceObject() {
			DataForCreateOrderService dataForCreateOrderServiceObj = (DataForCreateOrderService) Factory.create(DataForCreateOrderService.class);
			dataForCreateOrderServiceObj.setSimpleImplementedProductRequired(false);
			dataForCreateOrderServiceObj.setCompatibilityCheckRequired(true);
			dataForCreateOrderServiceObj.setEligibilityCheckRequired(true);
			dataForCreateOrderServiceObj.setOrderHeaderOnly(false);
			dataForCreateOrderServiceObj.setCustomerID(this.provideWirelessLine.getCustomerIDX9());
			dataForCreateOrderServiceObj.setOrderBaseInputClassName("com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput");
			dataForCreateOrderServiceObj.setQuotationRequired(true);
			dataForCreateOrderServiceObj.setReason(this.provideWirelessLine.getReasonIDX9());
			((DataForCreateOrderServiceImpl)dataForCreateOrderServiceObj).setReasonText(this.provideWirelessLine.getReasonTextX9());
			dataForCreateOrderServiceObj.setOverrideActionType(this.provideWirelessLine.getActionTypeX9());
			return dataForCreateOrderServiceObj;
		}
		protected void saveProperties(CreateAndSubmitOrderOutput createAndSubmitOrderOutput) {
			this.provideIVRDetailsObj.setCustomerId(this.provideWirelessLine.getCustomerIDX9());
			this.provideIVRDetailsObj.setEquipmentSKU(this.provideWirelessLine.getEquipmentSKUX9());
			this.provideIVRDetailsObj.setOfferPlanId(this.provideWirelessLine.getOfferPlanIDX9());
			this.provideIVRDetailsObj.setSimSKU(this.provideWirelessLine.getSIMSKUX9());
			this.provideIVRDetailsObj.setAcquisitionType(this.provideWirelessLine.getAcquisitionTypeX9());
			this.provideIVRDetailsObj.setActionType(this.provideWirelessLine.getActionTypeX9());
			this.provideIVRDetailsObj.setCAP(this.provideWirelessLine.getCAPX9());
			this.provideIVRDetailsObj.setContractId(this.provideWirelessLine.getContractIDX9());
			this.provideIVRDetailsObj.setCreditScore(this.provideWirelessLine.getCreditScoreX9());
			this.provideIVRDetailsObj.setEquipmentCommitmentDuration(this.provideWirelessLine.getEquipmentCommitmentDurationX9());
			this.provideIVRDetailsObj.setFAID(this.provideWirelessLine.getFAIDX9());
			this.provideIVRDetailsObj.setIMEI(this.provideWirelessLine.getIMEIX9());
			this.provideIVRDetailsObj.setNumberOfInstallments(this.provideWirelessLine.getNumberOfInstallmentsX9());
			this.provideIVRDetailsObj.setOnBehalfUser(this.provideWirelessLine.getOnBehalfUserX9());
			this.provideIVRDetailsObj.setReasonId(this.provideWirelessLine.getReasonIDX9());
			this.provideIVRDetailsObj.setReasonText(this.provideWirelessLine.getReasonTextX9());
			// The service required date is stored in its toString form.
			this.provideIVRDetailsObj.setServiceRequiredDate(this.provideWirelessLine.getSRDX9().toString());
			this.provideIVRDetailsObj.setSubsidyPercentage(this.provideWirelessLine.getPercentageSubsidyX9());
			this.provideIVRDetailsObj.setEquipmentMake(this.provideWirelessLine.getEquipmentMakeX9());
			this.provideIVRDetailsObj.setEquipmentModel(this.provideWirelessLine.getEquipmentModelX9());
			// The order id kept on the record is the process group id from the submission output,
			// and the record starts in status PEN.
			this.provideIVRDetailsObj.setOrderId(createAndSubmitOrderOutput.getProcessGroupID());
			this.provideIVRDetailsObj.setSTATUS("PEN");
			this.provideIVRDetailsObj.setMSISDN(this.provideWirelessLine.getMSISDNX9());
			String ceaseservicecode = this.provideWirelessLine.getCeaseServiceCodeX11();
			// Only for action type PI is a cease service code stored; it must be a digit string of
			// at most 3, otherwise "0" is used, e.g. "2" stays "2", while "5", "abc", blank or
			// null become "0".
			if(ActionTypeTPImpl.PI.getCode().equals(this.provideWirelessLine.getActionTypeX9())){
				if(null!=this.provideIVRDetailsObj && null!=this.provideWirelessLine){
					if(null ==ceaseservicecode || ceaseservicecode.trim().length()==0 || (!ceaseservicecode.matches("[0-9]+")) || Integer.parseInt(ceaseservicecode)>3)
						ceaseservicecode = "0";
					this.provideIVRDetailsObj.setCeaseServiceCode(ceaseservicecode);
				}
			}
			// File name joins user, CobroCargoInicialSIM and external provider with underscores,
			// e.g. "u1", "Y", "P" gives "u1_Y_P".
			this.provideIVRDetailsObj.setFileName(this.provideWirelessLine.getUserX9() + "_"+this.provideWirelessLine.getCobroCargoInicialSIMX9()+"_"+this.provideWirelessLine.getExternalProviderX9());
		}
}
