/*
 * Builds the customer-specific order summary on top of the base builder. Once the base executeImpl
 * succeeds, it takes the order summary activity from orderSummaryInfo and copies that activity's
 * configuration, equipment, appointment and general details into the summary DTs. It then sets the
 * monthly charge change, the proposal flag, the bar ID and the payment delivery method. Per order
 * action, updateOrderPrices adds extra totals into the inherited totalPrices and totalDeposits.
 * createOrderActionSummary stores group-level price plans in a field that
 * preCreateImplementedTreeHook later hands to the implemented-tree builder.
 */
package mellano.oms.cust.cih.mapping.npc;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.ListSet;
import mellano.epi.util.ProtectableListSet;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.cih.mapping.npc.CreateOrderSummary;
import mellano.oms.cust.infra.GenConstants;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.npc.OrderActionSummaryInfoImpl;
import mellano.oms.cust.npc.OrderSummaryInfoImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.AppointmentDetails;
import mellano.oms.cust.osact.foundation.ConfigurationDetails;
import mellano.oms.cust.osact.foundation.EquipmentDetails;
import mellano.oms.cust.osact.foundation.GeneralDetails;
import mellano.oms.cust.osact.foundation.OrderSummaryActivityImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osmediation.PaymentDetail;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.npc.OrderActionSummaryInfo;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.infra.UtilsPHD;

import com.mellano.cih.services.order.lib.OrderSummaryAppointmentDetailsDT;
import com.mellano.cih.services.order.lib.OrderSummaryConfigurationDetailsDT;
import com.mellano.cih.services.order.lib.OrderSummaryEquipmentDetailsDT;
import com.mellano.cih.services.order.lib.OrderSummaryGeneralDetailsDT;
import com.mellano.cih.services.orderaction.lib.OrderActionSummary;
import com.mellano.cih.services.orderingactivities.lib.TotalDepositAmount;
import com.mellano.cih.services.orderingactivities.lib.TotalPrices;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class CreateOrderSummaryImpl extends CreateOrderSummary
{

	/**
	 * Assigned in executeImpl from the summary info's activity, or through setOsActImp.
	 * updateDTForConfigurationTab and setIsProposalMode fill nothing while it is null.
	 */
	private OrderSummaryActivityImpl osActImp = null;

	public OrderSummaryActivityImpl getOsActImp()
	{
		return osActImp;
	}

	public void setOsActImp(OrderSummaryActivityImpl osActImp)
	{
		this.osActImp = osActImp;
	}

	@Override
	public ErrorCode executeImpl()
	{
		// Base processing must succeed first. Any other code is returned before the activity or
		// orderSummary is touched here.
		ErrorCode errorCode = super.executeImpl();
		if (ErrorCode.successCN != errorCode)
			return errorCode;

		osActImp = (OrderSummaryActivityImpl) orderSummaryInfo.getActivity();

		if (osActImp != null)
		{
			// Immediate payment counts as done when the total-with-tax for IC is nonzero at this
			// point. For example, 0 gives false and 12.5 gives true.
			osActImp.setIsImmediatePaymentDone(totalPrices.getTotalWithTaxICX9() != 0);
			osActImp.isScheduleTechnicianRequired();
		}

		// This code is what executeImpl returns unless a credit-result update below replaces it.
		// The steps that follow run whatever it is.
		errorCode = updateDTForConfigurationTab();
		updateChangeInMonthlyCharges();
		setIsProposalMode();
		orderSummary.setBarIDX1(getBarIDfromPayer());
		updatePaymentDeliveryMethod();
		// Credit results are only considered outside mass-activities sales channels. The loop
		// stops at the first qualifying order action, so updateCreditResult runs at most once per
		// summary.
		if (!(UtilsPHD.getInstance().isMassActivitiesBehavior(IlSession.getSession().getSalesChannel())))
		{
			for (OmOrderAction omOrderAction : ((OrderSummaryInfoImpl) orderSummaryInfo).getOAs())
			{
				if (isValidOAforUpdateCreditResult(omOrderAction))
				{
					errorCode = updateCreditResult();
					break;
				}
			}
		}
		return errorCode;
	}

	/**
	 * In this class it does nothing and always returns success. Subclasses can override it.
	 */
	protected ErrorCode updateCreditResult()
	{

		return ErrorCode.successCN;
	}

	/**
	 * The payment method comes from the payment detail keyed by the first child order action only.
	 * A null order or null action list leaves the summary field unchanged.
	 */
	protected void updatePaymentDeliveryMethod()
	{

		PaymentDetail paymentDetails = null;
		OmOrder order = orderSummaryInfo.getOrder();
		if (order == null)
		{
			return;
		}
		List<OmOrderAction> childOAs = ((OrderSummaryInfoImpl) orderSummaryInfo).getOAs();
		if (childOAs == null)
		{
			return;
		}

		if (Utils.isNotEmpty(childOAs))
		{
			String pk = UtilsImpl.getInstance().getPKForPaymentDetails((OmOrderActionImpl) childOAs.get(0));

			try
			{
				paymentDetails = (PaymentDetail) DataManagerFactory.get().queryByPrimaryKey(PaymentDetail.class,
						pk);
			}
			catch (DataManagerException e)
			{
				// A lookup failure pushes message 3009 onto the session stack instead of throwing.
				// paymentDetails stays null, so the delivery method is not set.
				IlMessage msg = new IlMessage(3009);
				IlSession.getSession().getMessageStack().push(msg);
			}
		}

		if (paymentDetails != null)
		{
			orderSummary.setPaymentDeliveryMethodX9(paymentDetails.getPAYMENTMETHOD());
		}

	}

	/**
	 * Returns errorCN only when orderSummaryInfo is null. With no activity it still returns
	 * success and leaves all four detail fields unset.
	 */
	public ErrorCode updateDTForConfigurationTab()
	{
		if (null == orderSummaryInfo)
		{
			return ErrorCode.errorCN;
		}

		if (osActImp != null)
		{
			List<ConfigurationDetails> listConfDetails = osActImp.getm_configurationDetails();
			OrderSummaryConfigurationDetailsDT orderSumConfDetailsDT[] = mapConfigurationDetails(listConfDetails);
			orderSummary.setConfigurationDetailsX1(orderSumConfDetailsDT);

			List<EquipmentDetails> listEqpDetails = osActImp.getm_equipmentDetails();
			OrderSummaryEquipmentDetailsDT orderSumEqpDetailsDT[] = mapEquipmentDetails(listEqpDetails);
			orderSummary.setEquipmentDetailsX1(orderSumEqpDetailsDT);

			List<AppointmentDetails> listAppDetails = osActImp.getm_appointmentDetails();
			OrderSummaryAppointmentDetailsDT orderSumAppDetailsDT[] = mapAppointmentDetails(listAppDetails);
			orderSummary.setAppointmentDetailsX1(orderSumAppDetailsDT);

			GeneralDetails generalDetails = osActImp.getm_generalDetails();
			OrderSummaryGeneralDetailsDT orderSumGenDetailsDT = mapGeneralDetails(generalDetails);
			orderSummary.setGeneralDetailsX1(orderSumGenDetailsDT);
		}

		return ErrorCode.successCN;
	}

	/**
	 * Builds a new DT on each call and lets DataMapper copy the matching fields from
	 * generalDetails into it.
	 */
	public OrderSummaryGeneralDetailsDT mapGeneralDetails(GeneralDetails generalDetails)
	{
		OrderSummaryGeneralDetailsDT orderSumGenDetailsDT = new OrderSummaryGeneralDetailsDT();
		DataMapper.map(IlSession.getSession(), generalDetails, orderSumGenDetailsDT);

		return orderSumGenDetailsDT;
	}

	/**
	 * Element i becomes a new DT at index i, so order and length match the input. An empty list
	 * yields an empty array, and a null list throws NullPointerException on size().
	 */
	public OrderSummaryAppointmentDetailsDT[] mapAppointmentDetails(List<AppointmentDetails> listAppDetails)
	{
		OrderSummaryAppointmentDetailsDT orderSumAppDetailsDT[] = new OrderSummaryAppointmentDetailsDT[listAppDetails
				.size()];
		for (int i = 0; i < listAppDetails.size(); i++)
		{
			AppointmentDetails appDetail = listAppDetails.get(i);
			orderSumAppDetailsDT[i] = new OrderSummaryAppointmentDetailsDT();
			DataMapper.map(IlSession.getSession(), appDetail, orderSumAppDetailsDT[i]);
		}

		return orderSumAppDetailsDT;

	}

	/**
	 * Works the same way as mapAppointmentDetails, one new mapped DT per list element at the same
	 * index.
	 */
	public OrderSummaryEquipmentDetailsDT[] mapEquipmentDetails(List<EquipmentDetails> listEqpDetails)
	{
		OrderSummaryEquipmentDetailsDT orderSumEqpDetailsDT[] = new OrderSummaryEquipmentDetailsDT[listEqpDetails
				.size()];

		for (int i = 0; i < listEqpDetails.size(); i++)
		{
			EquipmentDetails eqpDetail = listEqpDetails.get(i);
			orderSumEqpDetailsDT[i] = new OrderSummaryEquipmentDetailsDT();
			DataMapper.map(IlSession.getSession(), eqpDetail, orderSumEqpDetailsDT[i]);
		}

		return orderSumEqpDetailsDT;
	}

	/**
	 * Works the same way as the other list mappers. The result array always has the input list's
	 * length.
	 */
	public OrderSummaryConfigurationDetailsDT[] mapConfigurationDetails(
			List<ConfigurationDetails> listConfDetails)
	{
		OrderSummaryConfigurationDetailsDT orderSumConfDetailsDT[] = new OrderSummaryConfigurationDetailsDT[listConfDetails
				.size()];
		for (int i = 0; i < listConfDetails.size(); i++)
		{
			ConfigurationDetails confDetails = listConfDetails.get(i);
			orderSumConfDetailsDT[i] = new OrderSummaryConfigurationDetailsDT();
			DataMapper.map(IlSession.getSession(), confDetails, orderSumConfDetailsDT[i]);
		}

		return orderSumConfDetailsDT;

	}

	@Override
	protected OrderActionSummary createOrderActionSummary(OrderActionSummaryInfo oaInfo)
	{
		// keep the group level price plans for preCreateImplementedTreeHook
		groupLevelPPs = ((OrderActionSummaryInfoImpl) oaInfo).getGroupLevelPPs();
		
		// The base builds the summary first. The bill cycle end date is added only when the info
		// carries an order action.
		OrderActionSummary orderActionSummary = super.createOrderActionSummary(oaInfo);
		OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) oaInfo.getOrderAction();
		if (omOrderActionImpl != null)
		{
			orderActionSummary.setBillCycleEndDateX1(omOrderActionImpl.getm_BillCycleEndDate());
		}

		return orderActionSummary;
	}

	@Override
	protected void updateOrderPrices(OrderActionSummary oaSummary)
	{
		// The base totals come first. This override then adds the order action's override RC, IC
		// and tax IC into the running totals and recomputes each with-tax total from the sums. For
		// example, totalOC 100 and taxTotalOC 17 give totalWithTaxOC 117.
		super.updateOrderPrices(oaSummary);
		TotalPrices oaTotals = oaSummary.getProduct().getImplementedTopLevelProductDetails().getTotalPrices();
		// Looks the customer up by the order's customer id on every call. The cast requires a
		// MlCustomerPHDImpl.
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomer.GetCustomerByCustomerId(orderSummaryInfo.getOrder().getcustomerId());

		totalPrices.setOverrideTotalRCX1(totalPrices.getOverrideTotalRCX1() + oaTotals.getOverrideTotalRCX1());
		totalPrices.setTotalICX9(totalPrices.getTotalICX9() + oaTotals.getTotalICX9());
		totalPrices.setTaxTotalICX9(totalPrices.getTaxTotalICX9() + oaTotals.getTaxTotalICX9());

		totalPrices.setTotalWithTaxOCX9(totalPrices.getTotalOC() + totalPrices.getTaxTotalOC());
		totalPrices.setTotalWithTaxRCX9(totalPrices.getTotalRC() + totalPrices.getTaxTotalRC());
		totalPrices.setTotalWithTaxICX9(totalPrices.getTotalICX9() + totalPrices.getTaxTotalICX9());
		
		TotalDepositAmount oaDepTotals = oaSummary.getProduct().getImplementedTopLevelProductDetails().getTotalDepositAmount();
		totalDeposits.setTaxTotalAmountX9(totalDeposits.getTaxTotalAmountX9() + oaDepTotals.getTaxTotalAmountX9());
		totalDeposits.setTotalAndTaxAmountX9(totalDeposits.getTotalAndTaxAmountX9() + oaDepTotals.getTotalAndTaxAmountX9());
		// For a prepaid anonymous customer, IC is replaced by OC plus RC, which drops the IC sums
		// added above. For example, OC 100 and RC 20 give IC 120, tax 17 and 3 give 20, and the
		// total with tax is 140.
		if (customer.isPrepaidAnonymousVal()) {
			totalPrices.setTotalICX9(totalPrices.getTotalOC() + totalPrices.getTotalRC());
			totalPrices.setTaxTotalICX9(totalPrices.getTaxTotalOC() + totalPrices.getTaxTotalRC());
			totalPrices.setTotalWithTaxICX9(totalPrices.getTotalICX9() + totalPrices.getTaxTotalICX9());
		}
	}

	protected void updateChangeInMonthlyCharges()
	{
		// Current RC minus previous RC, e.g. 50 - 40 = 10. The result is negative when monthly
		// charges drop.
		orderSummary.setChangeInMonthlyChargesX1(totalPrices.getTotalRC() - totalPrices.getPreviousTotalRC());

	}

	/**
	 * The proposal flag is set only when the activity, its order action and that action's order
	 * all exist. Otherwise it is left as it was.
	 */
	protected void setIsProposalMode()
	{
		OmOrderAction omOrderAction = null;
		if (osActImp != null)
			omOrderAction = osActImp.getOrderAction();
		if (null != omOrderAction)
		{
			OmOrder omOrder = omOrderAction.getorder();
			if (null != omOrder)
			{
				orderSummary.setIsProposalModeX1(OmOrder.isTypeOfProposal(omOrder.getOrderModeVal()));
			}
		}
	}

	/**
	 * Order actions are scanned in order, then their active price plans, then each plan's charges.
	 * The first recurring charge whose item's first payer has a non-null ban returns that ban. If
	 * none qualifies, the result is null.
	 */
	private String getBarIDfromPayer()
	{

		if ((((OrderSummaryInfoImpl) orderSummaryInfo).getOAs()) == null)
		{
			return null;
		}

		String barID = null;
		for (OmOrderAction omOrderAction : ((OrderSummaryInfoImpl) orderSummaryInfo).getOAs())
		{
			ApItem item = omOrderAction.getAPITEM_RELVal();

			Iterator iter = item.getAllPricePlans(APStatusTP.AC).iterator();
			while (iter.hasNext())
			{

				ApPricePlan app = (ApPricePlan) iter.next();
				List<ApChargeInfo> chargeInfos = app.getChargeInfos();
				for (ApChargeInfo apChargeInfo : chargeInfos)
				{
					if (ChargeCodeTypeTP.Recurring == apChargeInfo.getChargeTypeVal())
					{
						// take the ban of the first payer of an item with a recurring charge
						ListSet payers = new ProtectableListSet(item.getPayers());
						if (!payers.isEmpty())
						{
							barID = ((ApPayerReference) payers.get(0)).getBanVal();
							if (barID != null)
							{
								return barID;
							}
						}
					}
				}
			}
		}
		return barID;

	}

	/**
	 * True when the action's order type code is one of the codes listed in
	 * GenConstants.OATYPE_FOR_CREDITEVALUATION.
	 */
	protected boolean isValidOAforUpdateCreditResult(OmOrderAction omOrderAction)
	{
		if (Arrays.asList(GenConstants.OATYPE_FOR_CREDITEVALUATION).contains(
				(omOrderAction.getOrderTypeNameVal()).getCode()))
		{
			return true;
		}

		return false;
	}
	
	/**
	 * createOrderActionSummary overwrites this for every order action, so it holds the group-level
	 * plans of the last one processed.
	 */
	private NPCPricePlanNode[] groupLevelPPs = null;
	
	public NPCPricePlanNode[] getGroupLevelPPs() {
		return groupLevelPPs;
	}

	/**
	 * A null argument becomes an empty array. Otherwise the array is copied, so later changes to
	 * the caller's array do not reach this field, though its elements are shared.
	 */
	public void setGroupLevelPPs(NPCPricePlanNode[] groupLevelPPs) {
		if (groupLevelPPs == null)
			this.groupLevelPPs = new NPCPricePlanNode[0];
		else
		this.groupLevelPPs = Arrays.copyOf(groupLevelPPs, groupLevelPPs.length);
	}
	
	/**
	 * Passes the field as it stands, possibly null, to the tree builder. This requires
	 * createImplementedTree to be a CreateImplementedTreeImpl.
	 */
	protected void preCreateImplementedTreeHook() {

		((CreateImplementedTreeImpl) createImplementedTree).setGroupLevelPPs(groupLevelPPs);
		
	}

	/**
	 * Only IC and tax IC are added into the offer totals. The other price fields of
	 * offerTotalPrices are not changed here.
	 */
	protected void addProductTotalsToOfferTotals(OrderActionSummary oaSummary, TotalPrices offerTotalPrices)
	{
		TotalPrices productTotalPrices = oaSummary.getProduct().getImplementedTopLevelProductDetails().getTotalPrices();

		offerTotalPrices.setTotalICX9(offerTotalPrices.getTotalICX9() + productTotalPrices.getTotalICX9());
		offerTotalPrices.setTaxTotalICX9(offerTotalPrices.getTaxTotalICX9() + productTotalPrices.getTaxTotalICX9());
	}
}
