/*
 * Computes, for one assigned product that is not ceased, its seniority and the penalties attached
 * to its plan commitment and equipment commitment components. inputMapping turns the input ID into
 * the currently assigned item and stores it in mProduct. executeImpl then finds the commitment
 * components on that item, runs a simulated cease quotation through LoadConfigurationImpl, and
 * sums one-time charges from the quoted tree into mPlanPenalty and mEquipmentPenalty.
 * outputMapping turns this instance state into a PlanAndEquipCommitmentDetailOutput, adding dates
 * and durations from EPCDependentServices and the currency of the quoted customer. The steps share
 * their data through fields, so each one relies on the step before it having run on the same
 * instance.
 */
package mellano.oms.cust.cih.services.assignedproduct;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApContext;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.npc.LoadConfigurationImpl;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.DiscountInfo;
import mellano.oms.omsinterface.TaxInfo;
import mellano.oms.osmediation.MlCustomer;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.assignedproduct.lib.EquipmentCommitmentDetails;
import com.mellano.cih.services.assignedproduct.lib.PlanAndEquipCommitmentDetailInput;
import com.mellano.cih.services.assignedproduct.lib.PlanAndEquipCommitmentDetailOutput;
import com.mellano.cih.services.assignedproduct.lib.PlanCommitmentDetails;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mellano.oms.phd.infra.MsgPHD;

/**
 * Fields carry the resolved product, its commitment components and the penalty totals between the
 * mapping and execution steps. The totals are only ever added to, so they start from the zero
 * values they hold at construction.
 */
public class GetPlanAndEquipCommitmentDetailsService
				extends mellano.oms.cih.services.base.CihStatelessServiceBase {
	
	
	private static final Log LOG = LogManagerFactory.get().find(GetPlanAndEquipCommitmentDetailsService.class);
	
	/**
	 * Set by the caller through the setter; inputMapping rejects a null input or a null assigned
	 * product ID.
	 */
	private PlanAndEquipCommitmentDetailInput mPlanAndEquipCommitmentDetailInput;
	/**
	 * Built only in outputMapping, so it stays null before that step.
	 */
	private PlanAndEquipCommitmentDetailOutput mPlanAndEquipCommitmentDetailOutput;
	
	//global variables for intermediate transactions
	protected ApItem mProduct;
	/**
	 * The plan commitment found on the current product in executeImpl. When it is null, no plan
	 * penalty is summed and the output carries no plan details.
	 */
	protected ApItem mPlanCommitment;
	/**
	 * The equipment commitment of the current product. It is fetched only when
	 * isEquipCommitmentApplicable returns true and stays null otherwise.
	 */
	protected ApItem mEquipmentCommitment;
	
	/**
	 * Stays 0 unless mProduct is an ApTechImpl.
	 */
	protected int mSeniority;
	/**
	 * Sum of the net amounts, from calculatePenaltyFromChargeInfo, of the one-time charges on the
	 * plan commitment of the simulated cease quote.
	 */
	protected double mPlanPenalty;
	/**
	 * Equipment counterpart of mPlanPenalty, filled the same way from the equipment commitment of
	 * the quote.
	 */
	protected double mEquipmentPenalty;
	
	//Simulate Cease Service quotation
	
	protected mellano.oms.cust.npc.LoadConfigurationImpl mLoadConfiguration;

	public GetPlanAndEquipCommitmentDetailsService() {
	}

	/**
	 * Must be called before inputMapping, which reads this value.
	 */
	public void setPlanAndEquipCommitmentDetailInput(
					PlanAndEquipCommitmentDetailInput planAndEquipCommitmentDetailInput) {
					this.mPlanAndEquipCommitmentDetailInput = planAndEquipCommitmentDetailInput;
	}

	/**
	 * Returns null until outputMapping has run.
	 */
	public PlanAndEquipCommitmentDetailOutput getPlanAndEquipCommitmentDetailOutput() {
					return mPlanAndEquipCommitmentDetailOutput;
	}
	// Singleton instance
		 
		private EPCDependentServices mSingletonReference = null;
	
		/**
		 * Converts the external assigned product ID into the internal ID with
		 * EntityIDBaseAssist.getOMSMasterId, then loads the currently assigned item. An
		 * unresolvable ID, a missing item, a non-success status or a ceased product each ends in
		 * InvalidUsageException, so executeImpl can assume mProduct is set and not ceased.
		 */
		protected void inputMapping() throws com.mellano.cih.exception.CihBaseException 
		{
			if(LOG.canLogDebug())
			{
				LOG.debug("GetPlanAndEquipCommitmentDetailsService:inputMapping() :: Start");
			}
			IlMessage msg = null;
			// A null input and a null ID both fall to the else branch and raise message 461. The
			// ID-specific message is used only once an ID is present.
			if(mPlanAndEquipCommitmentDetailInput != null && mPlanAndEquipCommitmentDetailInput.getAssignedProductIDX9() != null)
			{
				String assignedProductID = com.mellano.cih.common.core.EntityIDBaseAssist.getOMSMasterId(mPlanAndEquipCommitmentDetailInput.getAssignedProductIDX9());
				
				//Check if assignedProductID entered is invalid
				if(assignedProductID == null)
				{
				msg = new IlMessage(1000221 , null );
				throw new com.mellano.cih.exception.InvalidUsageException( msg.getMsgText() );
				}
				//get product Item as ApItem
				ErrorCodeHolder oStatus = new ErrorCodeHolder();
				// The request fails on a non-success oStatus even if an item came back.
				mProduct = mellano.oms.apcore.ApController.getCurrentlyAssignedItem( assignedProductID , oStatus);
			
				// Check if product item for the given productID exists
				if(mProduct == null || oStatus.value != mellano.oms.infra.ErrorCode.successCN)
				{
					msg = new IlMessage( 1000221 , assignedProductID  );
					throw new com.mellano.cih.exception.InvalidUsageException( msg.getMsgText() );
				}
				// The raw status code is mapped to its APStatus domain value so it can be compared
				// by identity with APStatusTP.CE.
				APStatusTP.APStatus productStatus = (APStatusTP.APStatus) mellano.oms.infra.domains.APStatusTP.findByCode( mellano.oms.infra.domains.APStatusTP.APStatus.class  , mProduct.getStatus() );
				if( APStatusTP.CE == productStatus )
				{
					msg = new IlMessage(MsgPHD.ProductAlreadyCeasedCN , assignedProductID);
					throw new com.mellano.cih.exception.InvalidUsageException( msg.getMsgText());
				}
				if(LOG.canLogDebug())
				{
					LOG.debug("GetPlanAndEquipCommitmentDetailsService:inputMapping() :: End");
				}
				
			}
			else
			{
				msg = new IlMessage( 461 );
				throw new com.mellano.cih.exception.InvalidUsageException( msg.getMsgText() );
			}
			
		}
	
	
	/**
	 * Must run before any use of mSingletonReference. executeImpl calls it first, and
	 * isEquipCommitmentApplicable, the penalty helpers and outputMapping all rely on that.
	 */
	protected void init()
	{
		mSingletonReference = EPCDependentServices.getInstance();
	}
	
	
	/**
	 * Reads the mProduct that inputMapping set. The returned code reflects the cease simulation
	 * only: calculateCommitmentPenalities resets errorH to success before simulating, so a failed
	 * seniority lookup is logged but never reaches the result.
	 */
	protected ErrorCode executeImpl() throws com.mellano.cih.exception.CihBaseException
	{	
		if( LOG.canLogDebug())
		{	
			LOG.debug("GetPlanAndEquipCommitmentDetailsService:executeImpl() :: Start");
		}
		init();
		mellano.oms.infra.ErrorCodeHolder errorH = new mellano.oms.infra.ErrorCodeHolder();
		try
		{
			// Get Seniority from the product
			if(mProduct instanceof ApTechImpl)
			{
				mSeniority = ((ApTechImpl)mProduct).getProductSeniority(errorH);
			}
			if(errorH.value != ErrorCode.successCN && LOG.canLogDebug())
			{
				LOG.debug("Couldn't get the seniority value for APID :"+mProduct.getAPIdVal());
			}
			RuleAuxMethodsInterfaceImpl rulAux = null;

			// Looking up the plan commitment needs the rule auxiliary view of the product. For
			// other item types mPlanCommitment stays null and no plan penalty is computed.
			if(mProduct instanceof RuleAuxMethodsInterfaceImpl)
			{
				rulAux = (RuleAuxMethodsInterfaceImpl) mProduct;
				mPlanCommitment = (ApItem) mSingletonReference.retrievePlanCommitment(rulAux);
			}
			if(mPlanCommitment == null && LOG.canLogDebug())
			{
				LOG.debug("Plan Commitment component is not present for APID :"+mProduct.getAPIdVal());
			}
		
			//Get the equipment commitment component of the parent instance if Equipment and Pricing Component is not private
			boolean equipCommitmentApplicable = isEquipCommitmentApplicable();
			// When the equipment is privately owned or its acquisition type is unknown, no
			// equipment commitment is fetched, so no equipment penalty or details are produced.
			if(equipCommitmentApplicable)
			{
				mEquipmentCommitment = (ApItem) mSingletonReference.retrieveEquipmentCommitment(mProduct);
		
			}
			else if(LOG.canLogDebug()){
				LOG.debug("Equipment Commitment Component is not applicable for APID :"+mProduct.getAPIdVal());
			}
	
			//Simulate the Cease service and calculate the penalty for plan commitment component and equipment commitment component
			calculateCommitmentPenalities(errorH);

			if(LOG.canLogDebug()){
				LOG.debug("GetPlanAndEquipCommitmentDetailsService:executeImpl() :: End");
			}
		
		
			return errorH.value;
		}
		catch(Exception e)
		{
			// Any exception from the steps above, such as a failed cast in a helper, is logged and
			// then pushed with its cause onto the session message stack as message 3009. It is
			// then replaced by a CihBaseException that carries the text of message 98.
			if( LOG.canLogError()){
				LOG.error("Exception occured in  GetPlanAndEquipCommitmentDetailsService:executeImpl() for APID : "+mProduct.getAPIdVal());
			}
			IlMessage msg = new IlMessage( 3009 , e ,true  );
			IlSession.getSession().getMessageStack().push(msg);
			msg = new IlMessage( 98 );
			throw new CihBaseException( msg.getMsgText() );

		}
	}
	
	
	/**
	 * checks whether the equipment commitment is applicable, i.e. the equipment is not privately owned
	 */
	protected boolean isEquipCommitmentApplicable()
	{
		if(LOG.canLogDebug()){
			LOG.debug("GetPlanAndEquipCommitmentDetailsService:isEquipCommitmentApplicable() :: Start");
		}
		boolean equipmentCommitmentApplicable = false;
		if(mProduct instanceof RuleAuxMethodsInterfaceImpl)
		{
			RuleAuxMethodsInterfaceImpl rulAux = (RuleAuxMethodsInterfaceImpl) mProduct;
			List<RuleAuxMethodsInterface> equipComponents = mSingletonReference.retrieveEquipmentComponents(rulAux);
			// Only the first equipment component decides the result. Its acquisition type is read
			// through EPCDependentServices.
			if(! equipComponents.isEmpty() && equipComponents.get(0) != null)
			{
				ApTechImpl equipSimComponent = (ApTechImpl)equipComponents.get(0);
				String acquisitionType = mSingletonReference.getAtr_AcquisitionType(equipSimComponent);
				// A missing acquisition type leaves the result false. So does a product that is
				// not a RuleAuxMethodsInterfaceImpl, or an empty component list.
				if(acquisitionType!= null)
				{
					// A code equal to AcquisitionTypeTP.PRIVATE_OWN gives false, and any other
					// code gives true.
					equipmentCommitmentApplicable = ! AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(acquisitionType);
				}
			}
			else if(LOG.canLogError()){
				LOG.error("Equipment and SIM Component is not present for APID :"+mProduct.getAPIdVal());
			}
		}
		if(LOG.canLogDebug()){
			LOG.debug("GetPlanAndEquipCommitmentDetailsService:isEquipCommitmentApplicable() :: End");
		}
		return equipmentCommitmentApplicable;
	}

	/**
	 * Simulates the cease first and sums penalties only if that succeeded. On failure both totals
	 * keep their values and status carries errorCN back to executeImpl. A penalty is summed only
	 * for a component that exists on the current product, but the charges themselves come from the
	 * quoted tree.
	 */
	protected void calculateCommitmentPenalities(ErrorCodeHolder status){
		if(LOG.canLogDebug()){
			LOG.debug("GetPlanAndEquipCommitmentDetailsService:calculateCommitmentPenalities() :: Start");
		}
		// Reset so that only the outcome of the simulation decides status.
		status.value = ErrorCode.successCN;
		NPCMainNode mainNode = simulateCeaseQuotationCall(status);
		if(status.value == ErrorCode.successCN)
		{
			//get penalty information 
			if(mPlanCommitment != null)
			{
				//getPlan Penalty Information
				List<ChargeInfo> planPenaltyChargeInfos = getPlanPenalty(mainNode);
				if(planPenaltyChargeInfos.isEmpty())
				{
					if(LOG.canLogInfo()){
						LOG.info("No charge information obtained on plan commitment component for APID : "+mProduct.getAPIdVal());
					}
				}
				else
				{	
					// Null entries are skipped, and each remaining charge adds its net amount. For
					// example, two charges of 50.0 and 30.0 with no tax or discount give 80.0.
					for(ChargeInfo penaltyChargeInfo :  planPenaltyChargeInfos)
					{
						if(penaltyChargeInfo != null)
						{
							mPlanPenalty += calculatePenaltyFromChargeInfo(penaltyChargeInfo);
						}
					}
				}
			}
			if(mEquipmentCommitment != null)
			{
				//get Equipment penalty information
				List<ChargeInfo> equipPenaltyChargeInfos = getEquipPenalty(mainNode);
				if(equipPenaltyChargeInfos.isEmpty())
				{
					if(LOG.canLogInfo()){
						LOG.info("No charge information obtained on equipment commitment component for APID : "+mProduct.getAPIdVal());
					}
				}
				else
				{
					for(ChargeInfo penaltyChargeInfo :  equipPenaltyChargeInfos)
					{
						if(penaltyChargeInfo != null)
						{	
							mEquipmentPenalty += calculatePenaltyFromChargeInfo(penaltyChargeInfo);
						}
					}
				}		
			}
	
		}
		else if(LOG.canLogError()){
			LOG.error("Error while calculating penalty information on commitment components for APID : "+mProduct.getAPIdVal());
		}
		
		if(LOG.canLogDebug()){
			LOG.debug("GetPlanAndEquipCommitmentDetailsService:calculateCommitmentPenalities() :: End");
		}
	}
	
	/**
	 * 
	 * @param mainNode
	 * @return list of plan commitment component penalty information else return an empty list.
	 */
	protected List<ChargeInfo> getPlanPenalty(NPCMainNode mainNode)
	{
		// The commitment is looked up again on the simulated main node instead of reusing
		// mPlanCommitment, because the penalty charges come from the quoted cease tree. The node
		// must be a RuleAuxMethodsInterfaceImpl or the cast throws.
		RuleAuxMethodsInterface planCommitComponent = 	mSingletonReference.retrievePlanCommitment((RuleAuxMethodsInterfaceImpl) mainNode);
		return getPenaltyInfoFromCommitmentComponent(planCommitComponent);
	}
	
	
	/**
	 * 
	 * @param commitmentComp
	 * @return one time charges of the "PP" sub components of the plan/equipment commitment component,
	 * an empty list if there are none or the component is null.
	 */
	protected List<ChargeInfo> getPenaltyInfoFromCommitmentComponent(RuleAuxMethodsInterface commitmentComp)
	{
		if(LOG.canLogDebug()){
			LOG.debug("GetPlanAndEquipCommitmentDetailsService:getPenaltyInfoFromCommitmentComponent() :: Start");
		}
		List<ChargeInfo> penaltyChargeInfos = new ArrayList<ChargeInfo>();
		if(commitmentComp != null)
		{
			// The component must be an NPCComponentNodeImpl so that its children can be listed.
			List<RuleAuxMethodsInterface> subComponentList =  ((NPCComponentNodeImpl)commitmentComp).getAllChildrens();
			if(! subComponentList.isEmpty())
			{
				for(RuleAuxMethodsInterface subComp : subComponentList)
				{
					// Only children whose catalog item type code is "PP" are searched for charges;
					// all other children are ignored.
					if(subComp != null && "PP".equals(subComp.getCatalogItem().getitemType().getCode()))
					{
						List<ChargeInfo> chargeInfoList = ((NPCNode) subComp).getChargeInfos();
						if(! chargeInfoList.isEmpty())
						{
							for(ChargeInfo charge : chargeInfoList)
							{
								if(charge != null)
								{
									// The charge code type is resolved to its domain value. Only
									// OneTime charges are kept, so other charge types on the same
									// child are left out of the penalty.
									ChargeCodeTypeTP.ChargeCodeType chargeCodeType = (ChargeCodeTypeTP.ChargeCodeType) ChargeCodeTypeTP.findByCode( ChargeCodeTypeTP.ChargeCodeType.class, charge.getchargeCodeType() );
									if( ChargeCodeTypeTP.OneTime == chargeCodeType )
									{
										penaltyChargeInfos.add(charge);
								
									}
								}
							}
						}
					}
				}
			}
		}
		else if(LOG.canLogInfo())
		{
			LOG.info("Commitment component passed to getPenaltyInfoFromCommitmentComponent() method is null for APID : "+mProduct.getAPIdVal());
		}
		if(LOG.canLogDebug()){
			LOG.debug("GetPlanAndEquipCommitmentDetailsService:getPenaltyInfoFromCommitmentComponent() :: End");
		}
		return penaltyChargeInfos;
	}
	
	
	/**
	 * 
	 * @param mainNode
	 * @return list of equipment commitment component penalty information else return an empty list.
	 */
	protected List<ChargeInfo> getEquipPenalty(NPCMainNode mainNode)
	{
		// Same lookup as getPlanPenalty, but for the equipment commitment of the quoted tree.
		RuleAuxMethodsInterface equipCommitComponent = 	mSingletonReference.retrieveEquipmentCommitment((RuleAuxMethodsInterfaceImpl) mainNode);
		return getPenaltyInfoFromCommitmentComponent(equipCommitComponent);
	}
	
	
	
	/**
	 * Loads the product's configuration with action type CE, quote-on-load and tax, in
	 * simulate-cease mode, and returns the main node of that quote. errorH becomes errorCN when
	 * execute fails or no main node results, and is otherwise left unchanged.
	 */
	protected NPCMainNode simulateCeaseQuotationCall(ErrorCodeHolder errorH)
	{
		if(LOG.canLogDebug()){
			LOG.debug("GetPlanAndEquipCommitmentDetailsService:getMainNodeForPenaltyCalculation() :: Start");
		}
		NPCMainNode mainNode = null;
		String customerID = mProduct.getCustomerIdVal();
		String rootCustomerID = mProduct.getRootCustomerID();
		// The customer is looked up from the product's customer ID and root customer ID and handed
		// to the load configuration.
		MlCustomer mlCustomer = MlCustomer.GetCustomerByIDs( customerID, rootCustomerID, null , null);
		try
		{	
			// The user set here is cleared in the finally block, so it is reset even when loading
			// throws.
			ApContext.setUser( "GetPlanAndEquipCommitmentDetailsService_executeImpl" );
			mProduct.setOwnContext(false);
			// Kept in a field because outputMapping later reads the quoted customer's currency
			// from its main node.
			mLoadConfiguration = (LoadConfigurationImpl) mellano.oms.infra.Factory.CreateAnon( LoadConfigurationImpl.class);
		
			mLoadConfiguration.setCustomer(mlCustomer);
			mLoadConfiguration.setTopLevelOnly(false);
			mLoadConfiguration.setQuoteOnLoad(true);
			mLoadConfiguration.setMainItem(mProduct);
			mLoadConfiguration.setProduct2OfferRelaiton(mProduct.getRootRelationVal());
			mLoadConfiguration.setOaType(mellano.oms.infra.domains.ActionTypeTP.CE );
			// Initiation rules, deposit checks, temporary nodes and inheritance are all switched
			// off for this load.
			mLoadConfiguration.setActivateInitiationRules(false);
			mLoadConfiguration.setCheckIrrelevantDeposit(false);
			mLoadConfiguration.setRetrieveTemopraryNodes(false);
			mLoadConfiguration.setRunInheritance(false);
			mLoadConfiguration.setActivityName("NegotiateProductConfiguration");
			mLoadConfiguration.setQuoteWithTax(true);
			//set the mIsSimulateCeaseMode to TRUE
			mLoadConfiguration.setmIsSimulateCeaseMode(true);
				
			//get the Main Node of the simulated cease configuration
				ErrorCode mStatus = null;
				mStatus = mLoadConfiguration.execute();
				mainNode = mLoadConfiguration.getMainNode();
				// The main node is returned even on failure, when it may be null;
				// calculateCommitmentPenalities checks errorH before using it.
				if(mStatus != ErrorCode.successCN || mainNode == null)
				{
				errorH.value = ErrorCode.errorCN;
				if(LOG.canLogError()){
					LOG.error("Error occured in Simulated Cease Quotation call in GetPlanAndEquipCommitmentDetailsService.");
				}
			}
				if(LOG.canLogDebug()){
					LOG.debug("GetPlanAndEquipCommitmentDetailsService:getMainNodeForPenaltyCalculation() :: End");
				}
			return mainNode;
		}finally{
			ApContext.resetUser();
		}
	}
	
	/**
	 * Net penalty of one charge: the actual price plus its taxes, minus each discount and that
	 * discount's taxes. For example, a price of 100.0 with tax 20.0 and one discount of 10.0 taxed
	 * at 2.0 gives 100 + 20 − 10 − 2 = 108.0.
	 */
	protected double calculatePenaltyFromChargeInfo(ChargeInfo chargeInfo)
	{
		if(LOG.canLogDebug()){
			LOG.debug("GetPlanAndEquipCommitmentDetailsService:calculatePenaltyFromChargeInfo() :: Start");
		}
		double penaltyCharges = 0.0;
		penaltyCharges = chargeInfo.getactualPriceAsDouble();
		if(chargeInfo.getTaxInfo() != null)
		{
			for(Object tax : chargeInfo.getTaxInfo())
			{
				if(tax != null)
					penaltyCharges += ((TaxInfo)tax).gettaxAmountAsDouble();
			}
		}
		if(chargeInfo.getDiscountInfo() != null)
		{	
			for(Object discountObj : chargeInfo.getDiscountInfo())
			{
				// Each entry is cast before the null check; a null entry casts to null and is then
				// skipped.
				DiscountInfo discount = (DiscountInfo) discountObj;
				if(discount != null)
				{
					penaltyCharges -= discount.getdiscountAmountAsDouble();
					if(discount.getTaxInfo() != null)
					{
						for(Object discountTax : discount.getTaxInfo())
						{
							if(discountTax != null)
								penaltyCharges -= ((TaxInfo)discountTax).gettaxAmountAsDouble();
						}
					}
				}
			}
		}
		if(LOG.canLogDebug()){
			LOG.debug("GetPlanAndEquipCommitmentDetailsService:calculatePenaltyFromChargeInfo() :: End");
		}
		return penaltyCharges;
		
	}

	/**
	 * Builds the output from instance state. It needs executeImpl to have set mLoadConfiguration
	 * with a main node, because the currency is read from it even when neither commitment exists.
	 */
	@Override
	protected Object outputMapping() throws com.mellano.cih.exception.CihBaseException {
		if(LOG.canLogDebug()){
			LOG.debug("GetPlanAndEquipCommitmentDetailsService:outputMapping() :: Start");
		}
		mPlanAndEquipCommitmentDetailOutput = new PlanAndEquipCommitmentDetailOutput();
		mPlanAndEquipCommitmentDetailOutput.setSeniorityX9(mSeniority);
		
		PlanCommitmentDetails planCommitmentDetails = null;
		String currency = mLoadConfiguration.getMainNode().getMlCustomer().getCurrencyVal();
		
		
		// Plan details stay null when no plan commitment was found. The elapsed and outstanding
		// durations are derived by EPCDependentServices from the commitment's start and end dates.
		if(mPlanCommitment != null)
		{
			planCommitmentDetails = new PlanCommitmentDetails();
			Date commitmentStartDate =  mSingletonReference.getCommitmentStartDate(mPlanCommitment);
			Date commitmentEndDate = mSingletonReference.getCommitmentEndDate(mPlanCommitment);

			planCommitmentDetails.setElapsedDurationX9(mSingletonReference.getCommitmentElapsedDuration(commitmentStartDate,commitmentEndDate));
			planCommitmentDetails.setOutstandingDurationX9(mSingletonReference.getCommitmentOutstandingDuration(commitmentEndDate));
			planCommitmentDetails.setCommitmentStartDateX9(commitmentStartDate);
			planCommitmentDetails.setPenaltyX9(mPlanPenalty);
			planCommitmentDetails.setCurrencyX9(currency);
		}
		mPlanAndEquipCommitmentDetailOutput.setPlanCommitmentInfoX9(planCommitmentDetails);
		
		EquipmentCommitmentDetails equipCommitmentDetails = null;

		// Equipment details follow the same pattern and use the same currency.
		if(mEquipmentCommitment != null)
		{
			equipCommitmentDetails = new EquipmentCommitmentDetails();
			Date commitmentStartDate =  mSingletonReference.getCommitmentStartDate(mEquipmentCommitment);
			Date commitmentEndDate = mSingletonReference.getCommitmentEndDate(mEquipmentCommitment);
			equipCommitmentDetails.setElapsedDurationX9(mSingletonReference.getCommitmentElapsedDuration(commitmentStartDate,commitmentEndDate));
			equipCommitmentDetails.setOutstandingDurationX9(mSingletonReference.getCommitmentOutstandingDuration(commitmentEndDate));
			equipCommitmentDetails.setCommitmentStartDateX9(commitmentStartDate);
			equipCommitmentDetails.setPenaltyX9(mEquipmentPenalty);
			equipCommitmentDetails.setCurrencyX9(currency);
		}	
		mPlanAndEquipCommitmentDetailOutput.setEquipmentCommitmentInfoX9(equipCommitmentDetails);
		if(LOG.canLogDebug()){
			LOG.debug("GetPlanAndEquipCommitmentDetailsService:outputMapping() :: End");
		}
		
		return mPlanAndEquipCommitmentDetailOutput;
	}		
}
