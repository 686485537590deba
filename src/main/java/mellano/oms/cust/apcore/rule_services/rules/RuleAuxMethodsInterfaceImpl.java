/*
 * Declares further operations for rule code on top of RuleMethodsInterfaceImpl, so any implementer
 * must also supply every method of that interface and of its parents. Several lookups return this
 * type or its base RuleAuxMethodsInterface, so one result can feed the next call.
 */
package mellano.oms.cust.apcore.rule_services.rules;

import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.oms.apcore.AttributeInstance;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.pc.ProductOfferDefinition;

import java.util.List;

public interface RuleAuxMethodsInterfaceImpl extends RuleMethodsInterfaceImpl {

    public ListSet getChildByServiceTypeGroup(String serviceType);

    public RuleAuxMethodsInterface getSubComponentWithCaption(String caption);

    /**
     * Both the argument and the result are of this interface, so a result can be passed back in as
     * pChild for a further lookup.
     */
    public RuleAuxMethodsInterfaceImpl getChildByAttributeForRuleExp(RuleAuxMethodsInterfaceImpl pChild, String attrName);

    public OmOrderActionImpl getOrderActionForRuleExp();

    public TypedList getFNFNumbersForRuleExp();

    public ApTechImpl getItemValForRuleExp();

    public boolean isOfferPrepaid();

    public ProductOfferDefinition getPcOffer();

    public List<RuleAuxMethodsInterface> getAllChildrens();

    public List getAllPricePlans(APStatusTP.APStatus iAPStatus);

    public APSubStatusTP.APSubStatus getItemSubStatus();

    public List<String> getLatestCugIds();

    public boolean isCUGExist();

    /**
     * The wildcard lets elements be read as AttributeInstance but stops callers adding any element
     * other than null.
     */
    public List<? extends AttributeInstance> getAttributes();
    
    public void removeChildrenByName(String iName);
    public boolean isChildRemovedAndAddedByName(String iName);
}
