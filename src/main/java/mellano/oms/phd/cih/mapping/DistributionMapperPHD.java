/*
 * Extends the charge distribution mapper with immediate-payment handling in both directions. When
 * building the service-side OrderActionDistribution, it adds one-time charges that sit outside
 * price plans, and per price plan the one-time and recurring charges plus an immediate-payment
 * channel found by catalog item id. It also adds the order action's payment account, amount,
 * credit and invoice. When reading a distribution back, it sets paying purpose and
 * immediate-payment flags on the billing charge distributions and writes the payment fields onto
 * the order action's distribution. The casts expect the PHD subclasses at runtime.
 */
package mellano.oms.phd.cih.mapping;

import mellano.epi.mapping.DataMapper;
import mellano.epi.util.ListSet;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.mapping.DistributionMapper;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.services.BillingChargeDistribution;
import mellano.oms.osact.services.OrderActionChargesDistribution;
import mellano.oms.phd.infra.domains.PayingPurposeTPPHD;
import mellano.oms.phd.oem.OmOrderActionPHD;
import mellano.oms.phd.osact.services.BillingChargeDistributionPHD;
import mellano.oms.phd.osact.services.OrderActionChargesDistributionPHD;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.services.invoicing.lib.ChargeEntityType;
import com.mellano.cih.services.invoicing.lib.ExternalRecord;
import com.mellano.cih.services.invoicing.lib.QuoteCustomerOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedDistributionChannel;
import com.mellano.cih.services.orderingactivities.lib.ImplementedPricingReference;
import com.mellano.cih.services.orderingactivities.lib.NonPricePlanOneTimeCharges;
import com.mellano.cih.services.orderingactivities.lib.OrderActionDistribution;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DistributionMapperPHD extends DistributionMapper
{
	/**
	 * Named mapping used for one-time charges; recurring charges in createExternalRecords use the
	 * mapper's default mapping for that type pair.
	 */
	private static final String MAP_ApChargeInfo_ChargeEntityTypeCN = "ApChargeInfo_ChargeEntityType";

	
	/**
	 * Extended method for more activities for PHD only.
	 * @param oacd
	 * @param oaDist
	 */
	@Override
	protected void createOneTimeDetails(OrderActionChargesDistribution oacd, OrderActionDistribution oaDist)
	{
		// Base details are built first, and the extra one-time charges are added only when oaDist
		// has a one-time charge distribution to hold them.
		super.createOneTimeDetails(oacd, oaDist);
		
		//fill in the one time charges that don't belong to a price plan
		NonPricePlanOneTimeCharges nonPPOneTimeDist = oaDist.getOneTimeChargeDistribution();
		if (nonPPOneTimeDist != null)
		{
			List<ApChargeInfo> nonPPOneTimeChargeInfoList = new ArrayList<ApChargeInfo>();
			OmOrderAction oa = oacd.getOrderAction();
			// Only the second list is kept; the first and third are created inline and discarded
			// after the call fills them.
			oa.getAPITEM_RELVal().getAllChargeInfosAndPricePlansByOA(new ArrayList(), nonPPOneTimeChargeInfoList, new ArrayList(), oa);						
			ChargeEntityType[] ocs = createChargeEntityTypes(nonPPOneTimeChargeInfoList);
			nonPPOneTimeDist.setChargesX1(ocs);
		}
	}
	
    /**
     * Create the ImplementedPricingReference of a price plan distribution,
     * including its charges and immediate payment distribution channel.
     * 
     * @param bcd current BillingChargeDistribution
     * @return ImplementedPricingReference 
     */
    
	@Override
	protected ImplementedPricingReference createImplementedPricing(BillingChargeDistribution bcd)
	{
		ImplementedPricingReference implPP = super.createImplementedPricing(bcd);
		
		//now fill in the charges of the related price plans:
		List<? extends ApItem> relatedPPsList = bcd.getRelatedItems();
		// Each related item replaces the quote customer offer, so with several related price plans
		// the reference keeps the offer built from the last one.
		for (ApItem ppItem : relatedPPsList)
		{
			ListSet chargesList = ppItem.getChargeInfos();
			ChargeEntityType[] ocs = createChargeEntityTypes(chargesList);
			ExternalRecord[] rcs = createExternalRecords(chargesList);
			QuoteCustomerOffer qco = new QuoteCustomerOffer();
			qco.setOneTimeChargeList(ocs);
			qco.setRecurringChargeList(rcs);
			implPP.setQuoteCustomerOffer(qco);
		}
		
		Map<String, BillingChargeDistributionPHD> ipPPRelatedOCsMap = 
			((OrderActionChargesDistributionPHD)bcd.getOrderActionChargesDistribution()).getImmediatePaymentPPRelatedOCsMap();
		String cId = bcd.getItem().getCatalogItemIdVal();
		// The key is the item's catalog item id, and updateOADistribution looks up the same map
		// with the catalog pricing's master id.
		BillingChargeDistribution ipBcd = ipPPRelatedOCsMap.get(cId);
		ImplementedDistributionChannel implementedDistributionChannel = createImplementedDistributionChannel(ipBcd);
		implPP.setImmediatePaymentOCDistributionChannelX1(implementedDistributionChannel);
		
		return implPP;
	}

	protected ChargeEntityType[] createChargeEntityTypes(List<ApChargeInfo> chargesList)
	{
		List<ChargeEntityType> cihChargesList = new ArrayList<ChargeEntityType>();
		if (chargesList != null)
		{
			for (ApChargeInfo chrgInfo : chargesList)
			{
				// Only one-time charges not in status CE are kept. For example, one-time active,
				// recurring active and one-time CE give a one-element array, and a null list gives
				// an empty array.
				if (((Object)chrgInfo.getChargeTypeVal()).equals(ChargeCodeTypeTP.OneTime) 
						&& chrgInfo.getItemStatusVal() != APStatusTP.CE)
				{
					ChargeEntityType chargeEntityType = new ChargeEntityType();
					DataMapper.map(IlSession.getSession(), MAP_ApChargeInfo_ChargeEntityTypeCN, 
							chrgInfo, chargeEntityType);
					cihChargesList.add(chargeEntityType);
				}
			}
		}
		return cihChargesList.toArray(new ChargeEntityType[cihChargesList.size()]);
	}
	
	protected ExternalRecord[] createExternalRecords(List<ApChargeInfo> chargesList)
	{
		List<ExternalRecord> cihChargesList = new ArrayList<ExternalRecord>();
		if (chargesList != null)
		{				
			for (ApChargeInfo chrgInfo : chargesList)
			{
				// Mirrors createChargeEntityTypes for recurring charges, again skipping status CE.
				if (((Object)chrgInfo.getChargeTypeVal()).equals(ChargeCodeTypeTP.Recurring) 
						&& chrgInfo.getItemStatusVal() != APStatusTP.CE)
				{
					ExternalRecord externalRecord = new ExternalRecord();
					DataMapper.map(IlSession.getSession(), chrgInfo, externalRecord);
					cihChargesList.add(externalRecord);
				}
			}
		}
		return cihChargesList.toArray(new ExternalRecord[cihChargesList.size()]);
	}
	
	
	@Override
	protected ImplementedDistributionChannel createImplementedDistributionChannel(BillingChargeDistribution bcd)
	{
		ImplementedDistributionChannel implDistCh = super.createImplementedDistributionChannel(bcd);
		// Copies the BCD's immediate-payment flag onto the channel so the service side receives
		// it.
		implDistCh.setImmediatePaymentDoneX1(((BillingChargeDistributionPHD)bcd).isImmediatePaymentDone());
		return implDistCh;
	}	
		
	@Override
	protected void updateOADistribution(OrderActionChargesDistribution oacd, OrderActionDistribution oaDist) 
	{
		super.updateOADistribution(oacd, oaDist);
		
		// Becomes true if the combined one-time BCD or any price plan's immediate-payment channel
		// reports immediate payment done; it decides below whether the credit id is written.
		boolean isOAImmediatePaymentDone = false;
		// update OneTime charge distribution.
		BillingChargeDistributionPHD bcd = (BillingChargeDistributionPHD)oacd.getAllOCs();
		if (bcd != null)
		{				
			boolean isImmediatePayment = 
				oaDist.getOneTimeChargeDistribution().getDistributionChannel().isImmediatePaymentDoneX1();
			if(isImmediatePayment) 
			{
				// The combined one-time BCD's paying purpose follows the channel flag: IP when it
				// is set, OC otherwise.
				bcd.setType(PayingPurposeTPPHD.IP);  
				isOAImmediatePaymentDone = true;  
			}
			else
				bcd.setType(PayingPurposeTPPHD.OC);
		}
		
		//get Immediate Payment distributions of the price plans, if any.
		ImplementedPricingReference[] ppArr = oaDist.getPricingDistribution();
		if (ppArr != null && ppArr.length != 0)
		{
			Map<String, BillingChargeDistributionPHD> ocsMap = ((OrderActionChargesDistributionPHD)oacd).getImmediatePaymentPPRelatedOCsMap();
			
			for (int i = 0; i< ppArr.length; i++)
			{
				ImplementedPricingReference implPP = ppArr[i]; 
				String cid = 
					EntityIDBaseAssist.getOMSMasterId(implPP.getCatalogPricing().getCatalogPricingID());
				// The variable bcd is reused here for the per-plan lookup, and plans without an
				// entry in the immediate-payment map are skipped.
				bcd = ocsMap.get(cid);
				if (bcd != null)
				{
					updateBCD(bcd,implPP.getImmediatePaymentOCDistributionChannelX1());
					if (implPP.getImmediatePaymentOCDistributionChannelX1().isImmediatePaymentDoneX1())
						isOAImmediatePaymentDone = true;
				}
			}
		}

		if (null != oaDist.getImmediatePaymentAccountIDX1())
			((OrderActionChargesDistributionPHD)oacd).setAccountId(Long.parseLong(oaDist.getImmediatePaymentAccountIDX1()));
		
		((OrderActionChargesDistributionPHD)oacd).setAmount(oaDist.getImmediatePaymentAmountX1());
		if (isOAImmediatePaymentDone) 
			((OrderActionChargesDistributionPHD)oacd).setCreditId(-9223372036854775807L);
		((OrderActionChargesDistributionPHD)oacd).setInvoiceId(oaDist.getImmediatePaymentInvoiceIDX1());
	
	}
	
	@Override
	protected void updateBCD(BillingChargeDistribution bcd,
			ImplementedDistributionChannel implPCN)
	{
		super.updateBCD(bcd,implPCN);
		
		// set back the immediate payment done indicator
		if (implPCN != null)
			((BillingChargeDistributionPHD)bcd).setImmediatePaymentDone(implPCN.isImmediatePaymentDoneX1());
	}
	
	@Override
	protected OrderActionDistribution createOrderActionDistribution(OrderActionChargesDistribution oacd)
	{
		OrderActionDistribution oad = super.createOrderActionDistribution(oacd);
		//get the immediate payment distributions from the omsOrderAction.
		OmOrderActionPHD oa = (OmOrderActionPHD)oacd.getOrderAction();
		// The account id is sent as its decimal string, which updateOADistribution parses back.
		oad.setImmediatePaymentAccountIDX1(Long.toString(oa.getAccountId()));
		oad.setImmediatePaymentAmountX1(oa.getAmount());
		oad.setImmediatePaymentCreditIDX1(oa.getCreditId());
		oad.setImmediatePaymentInvoiceIDX1(oa.getInvoiceId());
		return oad;
	}
				
	
}
