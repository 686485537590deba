package mellano.oms.affiliate.cih.mapping;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.osact.services.OrderActionChargesDistributionAffiliate;
import mellano.oms.cust.cih.mapping.DistributionMapperImpl;
import mellano.oms.cust.osact.services.BillingChargeDistributionImpl;
import mellano.oms.osact.services.BillingChargeDistribution;
import mellano.oms.osact.services.OrderActionChargesDistribution;

import com.mellano.cih.services.invoicing.lib.ChargeEntityType;
import com.mellano.cih.services.orderingactivities.lib.ImplementedDistributionChannel;
import com.mellano.cih.services.orderingactivities.lib.ImplementedPricingReference;
import com.mellano.cih.services.orderingactivities.lib.NonPricePlanOneTimeCharges;
import com.mellano.cih.services.orderingactivities.lib.OrderActionDistribution;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer specific methods for mapping the distribution between Depositories
 * transfer object to server side OSACT object wrapping.
 * 
 */
public class DistributionMapperAffiliate extends DistributionMapperImpl {

	private static Log _log = LogManagerFactory.get().find(DistributionMapperAffiliate.class);

	private static final String CLASS_NAME = "DistributionMapperAffiliate : ";

	/**
	 * Customer version of createOrderActionDistribution
	 * 
	 * See super.createOrderActionDistribution for general documentation.
	 * 
	 * Customer specific: Deposits are passed in a separate structure
	 * (createDeposits)
	 * 
	 */
	@Override
	protected OrderActionDistribution createOrderActionDistribution(OrderActionChargesDistribution oacd) {
		// The base structure is built first and the deposits are then attached to it, so the base
		// mapping never sees them.
		OrderActionDistribution oaDist = super.createOrderActionDistribution(oacd);

		createDeposits(oacd, oaDist);

		return oaDist;
	}

	/**
	 * Create the deposits on the depository object from the server side object.
	 * 
	 * @param oacd
	 *            The server side object
	 * @param oaDist
	 *            The depository object
	 */
	protected void createDeposits(OrderActionChargesDistribution oacd, OrderActionDistribution oaDist) {
		// The cast requires every distribution passed to this mapper to be an
		// OrderActionChargesDistributionAffiliate. Any other type throws ClassCastException.
		List<BillingChargeDistributionImpl> deposits = ((OrderActionChargesDistributionAffiliate) oacd)
				.getDepositCharges();

		// A null list leaves depositChargesX9 unset, which updateOADistribution and the filter
		// helper treat as "no deposits". An empty list instead produces a zero-length array.
		if (deposits == null) {
			// No Deposits so nothing to do.
			return;
		}

		List<NonPricePlanOneTimeCharges> depositDistList = new ArrayList<NonPricePlanOneTimeCharges>();

		for (BillingChargeDistributionImpl bcd : deposits) {
			NonPricePlanOneTimeCharges depositDistribution = createDepositDistribution(bcd);
			depositDistList.add(depositDistribution);
		}

		oaDist.setDepositChargesX9(depositDistList
				.toArray(new NonPricePlanOneTimeCharges[depositDistList.size()]));
	}

	/**
	 * Turns a BillingChargeDistribution to a depository NonPricePlanOneTimeCharges.
	 * 
	 * @param bcd
	 *            - billing charge distribution
	 * @return NonPricePlanOneTimeCharges.
	 */
	protected NonPricePlanOneTimeCharges createDepositDistribution(BillingChargeDistributionImpl bcd) {
		NonPricePlanOneTimeCharges depositDistribution = new NonPricePlanOneTimeCharges();

		ImplementedDistributionChannel implementedDistributionChannel = createImplementedDistributionChannel(bcd);
		depositDistribution.setDistributionChannel(implementedDistributionChannel);

		depositDistribution.setTotalCharges(bcd.getTotalOC());
		depositDistribution.setTaxTotalCharges(bcd.getTaxTotalOC());

		com.mellano.cih.services.invoicing.lib.ChargeEntityType[] ocs = createChargeEntityTypes(bcd.getItem()
				.getChargeInfos());
		depositDistribution.setChargesX1(ocs);
		
		// Mark the fee as requiring an immediate payment.
		depositDistribution.setImmediatePaymentRequiredX9("Yes");
		// The related item id is the one included in the log when updateOADistribution cannot
		// match this deposit back to a server-side object.
		depositDistribution.setRelatedItemIdX9(bcd.getItem().getAPIdVal());

		return depositDistribution;
	}

	/**
	 * Customer version of updateOADistribution
	 * 
	 * See super.updateOADistribution for general documentation.
	 * 
	 * Customer specific: Deposits are passed in a separate structure.
	 * 
	 */
	@Override
	protected void updateOADistribution(OrderActionChargesDistribution oacd, OrderActionDistribution oaDist) {
		String functionName = "updateOADistribution";

		// The base distribution is updated before the deposits, so a failure to match a deposit
		// does not affect the regular charges.
		super.updateOADistribution(oacd, oaDist);

		NonPricePlanOneTimeCharges[] deposits = oaDist.getDepositChargesX9();

		if (deposits == null) {
			return;
		}

		for (int i = 0; i < deposits.length; i++) {
			BillingChargeDistributionImpl bcd = ((OrderActionChargesDistributionAffiliate) oacd)
					.getCorrespondingBcdForDeposit(deposits[i]);

			// An unmatched deposit is only logged. The loop goes on and the remaining deposits are
			// still applied.
			if (bcd == null) {
				StringBuilder msg = new StringBuilder(CLASS_NAME).append(functionName).append(
						"No server side object was found for deposit: ").append(deposits[i].getRelatedItemIdX9());
				_log.error(msg.toString());

			} else {
				updateBCD(bcd, deposits[i].getDistributionChannel());
			}
		}
	}

	/**
	 * Customer specific version of updating the Implemented Pricing Reference
	 * Information
	 * 
	 * Includes calling the super class version of the function also,
	 * additional handling of RC in advance
	 *   
	 */
	@Override
	protected ImplementedPricingReference createImplementedPricing(BillingChargeDistribution bcd) {
		// Call the super class version of the function so that all normal
		// processing is applied.
		ImplementedPricingReference ppRef = super.createImplementedPricing(bcd);

		// The owning distribution must be the affiliate type for the RC-in-advance value to be
		// read.
		OrderActionChargesDistributionAffiliate affiliateOaDist = (OrderActionChargesDistributionAffiliate) bcd
				.getOrderActionChargesDistribution();

		//Customer specific - RC in advance. 
		
		int numOfMonths =  affiliateOaDist.getRcInAdvance();
		// Zero or a negative count leaves the reference exactly as the base method built it.
		if (numOfMonths > 0){
			ppRef.setRcMonthsInAdvanceX9(numOfMonths);
		}
		
		return ppRef;
	}
}
