/*
 * Extends the base product-compatibility validation with rules for skipping the mandatory resource
 * check on the MSISDN attribute, and with a recursive check that selected values of mandatory
 * attributes fall inside their rule domain. skipMandatoryResourceCheck keeps the superclass
 * decision first and consults isToSkipMSISDNMandatoryCheck only for MSISDN, which in turn may
 * consult isToSkipDueToAODflow. Every decision reads the inherited mainNode and the current
 * IlSession's sales channel and activity. The domain check reports each value it cannot find both
 * on the session message stack and in the inherited messages list.
 */
package mellano.oms.cust.npc;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.oms.affiliate.npc.NPCMainNodeAffiliate;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.om.ProductConfigurationServices;
import mellano.oms.cih.mapping.CihCommonFilter;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.ExternalSystemTypeTP;
import mellano.oms.npc.NPCAttribute;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.ValidateProductCompatibility;
import mellano.oms.omsinterface.RuleMessage;
import mellano.oms.pc.DdsDynamicDomain;
import mellano.oms.pc.DdsValue;
import mellano.oms.phd.infra.domains.SalesChannelBehaviorImplTP;

import com.mellano.cih.common.datatypes.ValidValue;

import java.util.Iterator;

public class ValidateProductCompatibilityImpl extends ValidateProductCompatibility {
    
    private static final Log log = LogManagerFactory.get().find(ValidateProductCompatibilityImpl.class);
    
    /**
     * Adds no behaviour of its own; the result is exactly the base class's.
     */
    protected ErrorCode executeImpl() {
        return super.executeImpl();
    }
    
    /**
     * The method returns whether to skip the mandatory attribute resource check.
     * @param attr - the NPC attribute
     * @return true to skip the check
     */
    protected boolean skipMandatoryResourceCheck(NPCAttribute attr) {
    	// A skip already decided by the base class is kept, so the MSISDN rules can only turn
    	// false into true, never the reverse.
    	boolean isToSkip = super.skipMandatoryResourceCheck(attr);
    	
        if (!isToSkip) {
        	// Only the attribute whose property name value is MSISDN gets the extra rules; every
        	// other attribute keeps the base result.
        	if ("MSISDN".equals(attr.getPcItemProperty().getPROPERTY().getPropertyNameVal())) {
        		isToSkip = isToSkipMSISDNMandatoryCheck();
        	}
        }
        
        return isToSkip;
    }
    
    /**
     * For a pure provide action the result is true for the self-service, IVR or MS channels, for
     * an AOD reason, or for a prepaid offer inside the NegotiateProductConfiguration activity; for
     * any other action it is true only for a pre-to-post order action inside that activity,
     * otherwise false.
     */
    protected boolean isToSkipMSISDNMandatoryCheck() {
        boolean isToSkip = false;
    	ActionTypeTP.ActionType actionType = mainNode.getOrderActionType();
    	
    	// The branches are tried in order and the first match decides, so a self-service channel
    	// skips the check even when the offer is not prepaid.
    	if (OaNameGroup.getInstance().isPureProvideOA(actionType)) {
    		if (SalesChannelBehaviorImplTP.SelfServiceBehavior.getCode().equals(IlSession.getSession().getsalesChannel())) {
    		    isToSkip = true;
    		}
    		//IVR and MS sales channels
    		else if (SalesChannelImplTP.IVR.getCode().equals(IlSession.getSession().getsalesChannel()) ||
    		        SalesChannelImplTP.MS.getCode().equals(IlSession.getSession().getsalesChannel())) {
    		    isToSkip = true;
    		}
    		//AOD flow
    		else if (isToSkipDueToAODflow()) {
                isToSkip = true;
            }
    		//NPC activity, skipped for prepaid offers
    		else if ("NegotiateProductConfiguration".equals(IlSession.getSession().getActivityVal().getLogicalName())) {
                // Reached only when the channel is not self-service, IVR or MS and the flow is
                // not AOD; the prepaid flag becomes the result.
                isToSkip = ((NPCMainNodeImpl) mainNode).isOfferPrepaid();
            }
    	}
    	else {
    	    // check MSISDN attribute in NPC level for non provide OA.
            OmOrderActionImpl oa = (OmOrderActionImpl) mainNode.getOrderActionVal();
            // A missing order action keeps false; for example, a change action outside the NPC
            // activity is still checked.
            if (oa != null && oa.isPreToPostOA()
                    && "NegotiateProductConfiguration".equals(IlSession.getSession().getActivityVal().getLogicalName())) {
                isToSkip = true;
            }
    	}
    	
        return isToSkip;
    }
    
    
    /**
     * The reason id is read from the offer's first product when the offer has a non-empty product
     * list with a non-null first entry; only when that fails is the order action's reason id used,
     * so a first product with another reason never falls back to the order action.
     */
    protected boolean isToSkipDueToAODflow() {
        boolean isToSkip = false;
        if (null != mainNode.getOfferNode() &&
                null != mainNode.getOfferNode().getProducts() &&
                !mainNode.getOfferNode().getProducts().isEmpty() &&
                null !=  mainNode.getOfferNode().getProducts().get(0)) {
            // The first product must be an NPCMainNodeAffiliate, or the cast throws
            // ClassCastException.
            NPCMainNodeAffiliate npcNode = (NPCMainNodeAffiliate) mainNode.getOfferNode().getProducts().get(0);
            if (null != npcNode && "AODPR".equals(npcNode.getReasonId())) {
                isToSkip = true;
            }
        }
        else if (null != mainNode.getOrderActionVal() && 
                null != mainNode.getOrderAction().getReasonIdVal() &&
                ("AODPR".equals(mainNode.getOrderActionVal().getreasonId()))) {
            isToSkip = true;
        }
        return isToSkip;        
    }
    
    /**
     * Each mandatory attribute that has a rule domain and a non-null selected value must have that
     * value among the domain's codes; a miss reports message 1000037 with the attribute's name and
     * the value's decode. Component children are then checked recursively, and the result is
     * errorCN if any attribute here or below failed, with checking continuing after a failure so
     * that all messages are collected.
     */
    private ErrorCode checkAttributeValuesForRuleDomain(NPCComponentNode componentNode) {
        // Starts as success; any failure sets it to error and nothing resets it.
        ErrorCodeHolder status = new ErrorCodeHolder(ErrorCode.successCN);
        for (NPCAttribute attr : componentNode.getSortedAttributes()) {
            boolean isMandatory = componentNode.getAttributeDisplayView(attr
                    .getPcItemProperty().getPropertyName()).isMandatory();
            if (isMandatory) {
                DdsDynamicDomain ruleDomain = ((NPCAttributeImpl) attr).getRuleDomain();
                if (null != ((NPCAttributeImpl) attr).getRuleDomain()) {
                    ValidValue[] vvArray = CihCommonFilter
                            .ddsDynamicDomainToValidValueList(ruleDomain);
                    String selectedValue = attr.getSelectedValue();
                    if (selectedValue != null) {
                        boolean flag = false;
                        // Linear search over the domain codes; for example, a selected "B" against
                        // codes "A" and "C" leaves flag false and triggers the report.
                        for (int i = 0; i < vvArray.length; i++) {
                            if (vvArray[i].getCode().equals(selectedValue)) {
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            ListSet validValues = attr.getPcItemProperty()
                                    .getPropertyValidValues();
                            String decode = null;
                            Iterator dItr = validValues.iterator();
                            // The loop does not break, so if several valid values share the code
                            // the last one's decode wins; decode stays null when none matches.
                            while (dItr.hasNext()) {
                                DdsValue d = (DdsValue) dItr.next();
                                if (d.getCodeVal().equals(selectedValue)) {
                                    decode = d
                                            .getDecode(
                                                    ExternalSystemTypeTP.GUI,
                                                    IlSession.getSession()
                                                            .getLanguageCodeVal());
                                }
                            }
                            IlMessage msg = new IlMessage(1000037, attr
                                    .getPcItemProperty().getNameByLanguage(
                                            IlSession.getCorrectLanguage()),
                                    decode);
                            // The same message goes both onto the session stack and, wrapped as a
                            // rule message, into the messages list.
                            IlSession.getSession().getMessageStack().push(msg);
                            RuleMessage rm = ProductConfigurationServices
                                    .getInstance()._createNewRuleMessage(msg);
                            messages.add(rm);
                            status.value = ErrorCode.errorCN;
                        }
                    }
                }
            }
        }
        // recursive children.
        NPCComponentNode childCmpNode = null;
        ErrorCode childStatus = null;
        // Only children whose related catalog item type is CO are cast and descended into; other
        // children are ignored, and a failing child does not stop its siblings from being checked.
        for (NPCNode childNode : componentNode.getChildren()) {
            if (childNode.getRelationToParent().getCHILDVal()
                    .getItemTypeVal() == CatalogItemTypeTP.CO) {
                childCmpNode = (NPCComponentNode) childNode;
                childStatus = checkAttributeValuesForRuleDomain(childCmpNode);
                if (childStatus == ErrorCode.errorCN) {
                    status.value = ErrorCode.errorCN;
                }
            }
        }
        return status.value;
    }
}
