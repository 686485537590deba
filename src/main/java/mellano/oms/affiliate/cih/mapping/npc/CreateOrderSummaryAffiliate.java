/*
 * Builds on the inherited order summary step: once the parent's work succeeds, it collects
 * installment details for each order action and stores them on the summary, and it overrides how
 * credit evaluation documents are filled in and which order action types qualify for that. For
 * each order action, praperInstallmentDetails takes make and model from active equipment and
 * passes the node's charge infos to getInstallmentStringByChargeInfos, which returns the
 * installment count and per-installment amount as strings, or null when no installment charge was
 * counted. orderSummaryInfo and orderSummary are not declared here and come from the parent class.
 */
package mellano.oms.affiliate.cih.mapping.npc;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.affiliate.infra.ConstsAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.cih.mapping.npc.CreateOrderSummaryImpl;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.npc.NPCUtilsImpl;
import mellano.oms.cust.osact.general.CreditEvaluationInfo;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.npc.OrderActionSummaryInfo;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.TaxInfo;

import com.mellano.cih.services.order.lib.OrderSummary;
import com.mellano.cih.services.orderingactivities.lib.InstallmentsDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class CreateOrderSummaryAffiliate extends CreateOrderSummaryImpl {
	private static final Log _log = LogManagerFactory.get().find(CreateOrderSummaryAffiliate.class);
	
	
	@Override
	public ErrorCode executeImpl() {
		// The installment step runs only when the parent returns successCN; any other code is
		// returned unchanged and nothing installment-related is set.
		ErrorCode status = super.executeImpl();
		if(status != ErrorCode.successCN){
			_log.debug("<=== Exit  CreateOrderSummaryAffiliate --> executeImpl() error in super method");
			return status;	
		}
		
		// setInstallmentInformationOnOrderSumary always returns successCN, so once the parent
		// succeeds the whole step succeeds.
		status = setInstallmentInformationOnOrderSumary();

		return status;
	}

	
	/**
	 * This method is running over the OAs and get installment details and add it to OrderSummary
	 * @return ErrorCode: ErrorCode
	 */
	private ErrorCode setInstallmentInformationOnOrderSumary(){
		int noOfOaWithInstallments = 0;
		// Provide order actions are added before non-provide ones, and those without installments
		// are skipped, so an array index does not match an order action's position in either list.
		List<InstallmentsDetails> installmentsDetails = new ArrayList();
		InstallmentsDetails installmentsDetail = null;
		List<OrderActionSummaryInfo> provideOAs = orderSummaryInfo.getProvideOAs();
		List<OrderActionSummaryInfo> nonProvideOAs = orderSummaryInfo.getNonProvideOAs();
		
		//go over all provide OAs
		if(!Utils.isNullOrEmpty(provideOAs)) {
			for(OrderActionSummaryInfo oa : provideOAs){
				installmentsDetail = praperInstallmentDetails(oa);
				if(installmentsDetail != null){
					installmentsDetails.add(installmentsDetail);
				}
			}
		}
		
		if(!Utils.isNullOrEmpty(nonProvideOAs)) {
			for(OrderActionSummaryInfo oa : nonProvideOAs){
				installmentsDetail = praperInstallmentDetails(oa);
				if(installmentsDetail != null){
					installmentsDetails.add(installmentsDetail);
				}
			}
		}
		noOfOaWithInstallments = installmentsDetails.size();
		// The array is sized to the number collected and then filled by index; when no order
		// action has installments an empty array is set, not null.
		orderSummary.setInstallmentsDetailsX9(new InstallmentsDetails[noOfOaWithInstallments]);
		for(int i=0;i<noOfOaWithInstallments;i++){
			orderSummary.setInstallmentsDetailsX9(i,installmentsDetails.get(i));
		}
		return ErrorCode.successCN;
	}
	

		/**
		 * This method is collecting installment details for the given OA, or null if it has no installments.
		 * @param OA: oa
		 * @return InstallmentsDetails: installmentsDetails
		 */
		private InstallmentsDetails praperInstallmentDetails(OrderActionSummaryInfo oa){
			String make = null;
			String model = null;
			OmOrderAction orderAction = (OmOrderAction)oa.getOrderAction();
			InstallmentsDetails installmentsDetails = new InstallmentsDetails();
			
			if(orderAction != null){
				//get Equipment details for OA
				ApItem apItem = (ApItem)orderAction.getAPITEM_RELVal();
				if(apItem != null){
					// Only equipment in status AC is searched; the first item with a non-empty
					// Make supplies both make and model, so model can still be empty even when
					// make is found.
					List<ApItem> equipmentAPItemsList = EquipmentHelper.getEquipmentsByStatus(apItem,APStatusTP.AC);
					if(equipmentAPItemsList != null){
						for(ApItem tempEquipItem : equipmentAPItemsList){
							make = EquipmentHelper.getAttributeValForEquipment(tempEquipItem, "Make");
							if(!StringUtil.isEmptyOrNull(make)){
								model = EquipmentHelper.getAttributeValForEquipment(tempEquipItem, "Model");												
								break;
							}
						}
					}				
				}
			}
			
			//Get all charges info for current main node
			List<ChargeInfo> chargeInfos = new ArrayList();
			// retrieveAllChargeInfos fills the list passed in rather than returning one.
			NPCUtilsImpl.getInstance().retrieveAllChargeInfos(oa.getCurrentMainNode(),chargeInfos);
			String[] installmentStringArray = getInstallmentStringByChargeInfos(chargeInfos);
			if(installmentStringArray == null){
				installmentsDetails = null;
			}else{
				// Index 1 holds the per-installment amount; it is parsed and written back through
				// Double.toString, while index 0, the count, is passed on as is.
				double total = Double.parseDouble(installmentStringArray[1]);
				installmentsDetails.setOA_IDX9(orderAction.getReferenceNumberVal());
				installmentsDetails.setMakeX9(make);
				installmentsDetails.setModelX9(model);
				installmentsDetails.setNumberOfInstallmentsX9(installmentStringArray[0]);
				installmentsDetails.setTotalInstallmentsTaxAndInterestsX9(Double.toString(total));
			}
			
			return installmentsDetails;
			
		}
		
		
		/**
		 * Get only Installment details from ChargeInfo
		 * @param List<ChargeInfo>: chargeInfos
		 * @return String[]: array that holds number of installments and interests + tax
		 */
		private String[] getInstallmentStringByChargeInfos(List<ChargeInfo> chargeInfos){
			String[] installmentStringArray = null;
			// Each counted charge overwrites this count, so the value from the last counted charge
			// is the one used.
			Integer intNumberOfInstallments = 0;
			Double dblTotalEquipmentAmount = 0.0;
			Double totalInstallmentAndInterest = new Double(0);
			boolean isFirstInstallmentPaid = false;
			Iterator<ChargeInfo> iter = chargeInfos.iterator();
			
			while(iter.hasNext()){
				ChargeInfo iter_chargeInfo = iter.next();
				String installmentSequenceNumber =  iter_chargeInfo.getinstallmentSequenceNum();
				//only installment charges of type CACTIV or CPURCH are counted
				
				if(Utils.isNullOrEmpty(installmentSequenceNumber)){
					continue;
				}
				//if it is an installment charges and not CACTIV or CPURCH then continue
				if(!("CACTIV".equals(iter_chargeInfo.getAcquisitionChargeType())||
					"CPURCH".equals(iter_chargeInfo.getAcquisitionChargeType()))){
					continue;
				}
				
				//Handling of first paid installment
				intNumberOfInstallments = iter_chargeInfo.getnumberOfInstallmentsAsInt();
				// The first installment, when already paid immediately, is left out of the amount
				// and lowers the count by one further down.
				if("1".equals(installmentSequenceNumber) && "Y".equals(iter_chargeInfo.getimmediatePaymentDone())){
					isFirstInstallmentPaid = true;
					continue;
				}

				// Taxes are summed per charge so each remaining installment contributes its price
				// plus all its taxes.
				double eqpTax = 0;
				Iterator itrTaxInfo = iter_chargeInfo.getTaxInfo().iterator(); //to calculate installmentAndInterest
				while(itrTaxInfo.hasNext())
				{
					TaxInfo taxInfo = (TaxInfo)itrTaxInfo.next();
					eqpTax = eqpTax + taxInfo.gettaxAmountAsDouble();
				}
				//Add installment to total installments: installment + tax
				dblTotalEquipmentAmount += iter_chargeInfo.getactualPriceAsDouble(); //equipment price
				dblTotalEquipmentAmount += eqpTax; //equipment tax
			}
			//installments exist
			if (intNumberOfInstallments != 0){
				//minus the first paid installment from total installments
				if(isFirstInstallmentPaid){
					Integer oldNumberOfInstallments = Integer.valueOf(intNumberOfInstallments);
					intNumberOfInstallments = intNumberOfInstallments -1 ;
				}
				
				// Example: 12 installments with the first paid, and 11 remaining charges of price
				// 100 and tax 19, give 1309 divided by 11, so ["11", "119.0"]. With a single
				// installment already paid the count becomes 0, no division happens, and ["0",
				// "0.0"] is returned rather than null.
				if (intNumberOfInstallments !=0){
					totalInstallmentAndInterest = dblTotalEquipmentAmount/intNumberOfInstallments;
				}
				installmentStringArray = new String[2];
				installmentStringArray[0] = intNumberOfInstallments.toString();
				installmentStringArray[1] = totalInstallmentAndInterest.toString();
			}
			return installmentStringArray;
		}

	        /**
	         * A function which is call to set credit result object on sdo
	         * @return          success or error code
	         */
	        @Override
	        protected ErrorCode updateCreditResult() {   
	        	String[] regDocumentsList = null;
	        	String[] extDocumentsList = null;
	        	CreditEvaluationInfo CreditEvaluationTable = null;
	        	OrderSummary orderSummary = getOrderSummary();


	        	if(orderSummary != null && orderSummary.getOrderHeader() != null && orderSummary.getOrderHeader().getOrderID() != null ){
	        		String orderId = orderSummary.getOrderHeader().getOrderID().getOrderID();

	        		if (orderId != null) {
	        			// The last character of the order id is dropped before looking up the
	        			// credit evaluation record.
	        			orderId = orderId.substring(0, orderId.length() - 1);

	        			CreditEvaluationTable = CreditEvaluationInfo.find(orderId);
	        		}

	        		/*
	        		 * Fill the regular and extra documents lists
	        		 */
	        		if (CreditEvaluationTable != null)
	        		{
	        			String regDocuments = CreditEvaluationTable.getm_documents();
	        			String extDocuments = CreditEvaluationTable.getm_extraDocuments();

	        			// Document names are stored as one semicolon-separated string; an empty or
	        			// null string leaves its list null.
	        			if (!Utils.isNullOrEmpty(regDocuments)) {
	        				regDocumentsList = regDocuments.split(";");
	        			}

	        			if (!Utils.isNullOrEmpty(extDocuments)) {
	        				extDocumentsList = extDocuments.split(";");
	        			}

	        			// The summary is touched only when at least one list exists; an existing
	        			// credit evaluation object is reused so its other fields stay, but both
	        			// lists are set, so a missing list is written as null.
	        			if (regDocumentsList != null || extDocumentsList != null) {
	        				com.mellano.cih.services.order.lib.CreditEvaluationInfo creditEvaluationInfo = orderSummary
	        				.getCreditEvaluationInfoX9();

	        				if (creditEvaluationInfo == null) {
	        					creditEvaluationInfo = new com.mellano.cih.services.order.lib.CreditEvaluationInfo();
	        				}

	        				creditEvaluationInfo.setDocumentsListX9(regDocumentsList);
	        				creditEvaluationInfo.setExtraDocumentsListX9(extDocumentsList);
	        				orderSummary.setCreditEvaluationInfoX9(creditEvaluationInfo);
	        			}
	        		}
	        		// Success is returned even when no credit evaluation record was found, leaving
	        		// the summary as it was.
	        		return ErrorCode.successCN;
	        	}
	        	else
	        	{
	        		// A summary without a header or order id is an error: message 29 is pushed
	        		// onto the session's message stack and errorCN is returned.
	        		IlMessage msg = new IlMessage(29);
	        		IlSession.getSession().getMessageStack().push(msg);
	        		return ErrorCode.errorCN;
	        	}
	        }


	        /**
	         * Returns true if the OA Type is one of the OATYPE_FOR_CREDITEVALUATION_CLAROCHILE
	         * @param   omOrderAction
	         * @return  true   if the OA Type is one of the OATYPE_FOR_CREDITEVALUATION_CLAROCHILE
	         */
	        @Override
	        protected boolean isValidOAforUpdateCreditResult(OmOrderAction omOrderAction) {
	        	// A null order action or order type yields false; otherwise the result depends
	        	// only on whether the type code appears in
	        	// ConstsAffiliate.OATYPE_FOR_CREDITEVALUATION_CLAROCHILE.
	        	if (omOrderAction != null && omOrderAction.getOrderTypeNameVal() != null
	        			&& Arrays.asList(ConstsAffiliate.OATYPE_FOR_CREDITEVALUATION_CLAROCHILE).contains(omOrderAction.getOrderTypeNameVal().getCode())) {
	        		return true;
	        	}
	        	return false;
	        }
}
