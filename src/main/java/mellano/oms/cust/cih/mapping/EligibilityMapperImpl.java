/*
 * Adds custom display-offer values to eligibility mapping. Results for rules without an
 * expression, whose display offer is not EA, are built here. The display offer picks a reason
 * message, and the custom display offer is reduced to a base value before the base class builds
 * the eligibility value. Every other case goes to the base class unchanged.
 */
package mellano.oms.cust.cih.mapping;

import mellano.oms.api.services.EligibilityRuleServices;
import mellano.oms.cih.mapping.EligibilityMapper;
import mellano.oms.cust.infra.domains.DisplayOfferTPImpl;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.domains.DisplayOfferTP;
import mellano.oms.pc.ItemExpression;

import com.mellano.cih.services.oms.rvt.domain.EligibilityValueRVT;
import com.mellano.cih.services.oms.rvt.referencetable.EligibilityReasonRVT;
import com.mellano.cih.services.orderingactivities.lib.EligibilityResults;
import mellano.oms.cust.infra.MsgImpl;

public class EligibilityMapperImpl extends EligibilityMapper {
    /**
     * Casts the base singleton. This works only when the base getInstance produced an
     * EligibilityMapperImpl; otherwise it throws ClassCastException.
     */
    public static EligibilityMapperImpl getInstance() {
        return (EligibilityMapperImpl)(EligibilityMapper.getInstance());
    }

    protected EligibilityResults createEligibilityResult(EligibilityRuleServices.EligibilityDetails eligibilityDetails) {
        ItemExpression expression = eligibilityDetails.getExpression();
        DisplayOfferTP.DisplayOffer displayOffer = eligibilityDetails.getDisplayOffer();
        IlMessage msg = null;

        // Both conditions must hold. EA, or any rule with an expression, keeps the base behaviour.
        // Display offers are compared by reference identity.
        if ((DisplayOfferTP.EA != displayOffer) && (expression == null)) {
            EligibilityResults result = new EligibilityResults();

            // For example, NPO yields the NotAPoolingOffer message, and createEligibilityValue
            // maps it to DA.
            msg = getEligibilityReasonMessage(displayOffer);

            result.setEligibilityValue(createEligibilityValue(displayOffer));
            // The custom reason builder is used so that a missing message still gives a reason
            // object, with empty text.
            result.setEligibilityReason(createEligibilityReasonCust(msg));
            return result;
        }

        return super.createEligibilityResult(eligibilityDetails);
    }

    /**
     * Creates the EligibilityReasonRVT for the given message
     */
    protected EligibilityReasonRVT createEligibilityReasonCust(IlMessage msg) {
        EligibilityReasonRVT eligibilityReasonRVT = null;

        // A null message, meaning a display offer with no listed mapping, gives a reason with
        // empty text instead of a null reason.
        if (msg == null) {
            eligibilityReasonRVT = new EligibilityReasonRVT(null, "");
        } else {
            eligibilityReasonRVT = new EligibilityReasonRVT(null, msg.getMsgText());
        }

        return eligibilityReasonRVT;
    }

    /**
     * Creates message representing the eligibility reason of the rule given its display offer
     */
    protected IlMessage getEligibilityReasonMessage(DisplayOfferTP.DisplayOffer displayOffer) {
        IlMessage msg = null;

        // Returns null for any display offer not listed here, including EA and the base values.
        if (displayOffer == DisplayOfferTPImpl.DP) {
            msg = new IlMessage(MsgImpl.LPTooLowForDowngrade);
        } else if (displayOffer == DisplayOfferTPImpl.LS) {
            msg = new IlMessage(MsgImpl.LPLowerThanSource);
        } else if (displayOffer == DisplayOfferTPImpl.HS) {
            msg = new IlMessage(MsgImpl.LPHigherThanSource);
        } else if (displayOffer == DisplayOfferTPImpl.NPO) {
            msg = new IlMessage(MsgImpl.NotAPoolingOffer);
        } else if (displayOffer == DisplayOfferTPImpl.FTNM) {
            msg = new IlMessage(MsgImpl.DifferentFamilyType);
        } else if (displayOffer == DisplayOfferTPImpl.NEFE) {
            msg = new IlMessage(
                MsgImpl.INELIGIBLE_OFFER_DUE_TO_FEASIBILITY);
        } else if (displayOffer == DisplayOfferTPImpl.NECO) {
            msg = new IlMessage(
                    MsgImpl.INELIGIBLE_OFFER_DUE_TO_INCOMBATIBILITY_WITH_EXISTING_OFFERS);
        } else if (displayOffer == DisplayOfferTPImpl.NERE) {
            msg = new IlMessage(
                    MsgImpl.INELIGIBLE_OFFER_DUE_TO_REGION);
        } else if (displayOffer == DisplayOfferTPImpl.NERO) {
            msg = new IlMessage(
                    MsgImpl.INELIGIBLE_OFFER_DUE_TO_DIFFERENT_TECHNOLOGY_DURING_RO);
        }

        return msg;
    }

    /**
     * Maps the custom DisplayOffer values to base values before creating the eligibility value.
     */
    public EligibilityValueRVT createEligibilityValue(DisplayOfferTP.DisplayOffer displayOffer) {
        // Only the listed custom values are reduced: DP and the four NE values become DD, while
        // LS, NPO and FTNM become DA. HS and any other value reach the base method unchanged.
        if (displayOffer == DisplayOfferTPImpl.DP) {
            displayOffer = DisplayOfferTP.DD;
        } else if (displayOffer == DisplayOfferTPImpl.LS) {
            displayOffer = DisplayOfferTP.DA;
        } else if (displayOffer == DisplayOfferTPImpl.NPO) {
            displayOffer = DisplayOfferTP.DA;
        } else if (displayOffer == DisplayOfferTPImpl.FTNM) {
            displayOffer = DisplayOfferTP.DA;
        } else if (displayOffer == DisplayOfferTPImpl.NEFE) {
            displayOffer = DisplayOfferTP.DD;
        } else if (displayOffer == DisplayOfferTPImpl.NECO) {
            displayOffer = DisplayOfferTP.DD;
        } else if (displayOffer == DisplayOfferTPImpl.NERE) {
            displayOffer = DisplayOfferTP.DD;
        } else if (displayOffer == DisplayOfferTPImpl.NERO) {
            displayOffer = DisplayOfferTP.DD;
        }

        return super.createEligibilityValue(displayOffer);
    }
}
