/*
 * Adds PHD-specific dynamic attributes to the customer activity sent to billing. The hook walks
 * the valid values of BillingUnmappedParamTypeTP and builds an attribute only for IC. The IC value
 * comes from getParamValueByOrderAction, which loads the persisted order action by its id and
 * checks whether the product's IP payer was assigned by that same order action. The attribute name
 * is the type's decode in the session locale, and its level is SH.
 */
package mellano.oms.phd.billingconnector;

import mellano.epi.util.TypedList;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.billingconnector.ABPHooks;
import mellano.oms.billingconnector.ABPServices;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.BillingParameterLevelTP;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.omsinterface.Attribute;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.phd.infra.domains.BillingUnmappedParamTypeTP;
import mellano.oms.phd.infra.domains.PayingPurposeTPPHD;
import mellano.oms.phd.oem.OmOrderActionPHD;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ABPHooksPHD extends ABPHooks {

    /**
     * add dynamic Attributes to ctm
     */

    public List _addDynamicAttributeListToCustomerActivity(ChargeInfo charge, Subscriber subscriber, Customer customer, BillingInfo billingInfo, OrderAction orderAction) {
        // The list is typed to Attribute, so only Attribute objects can be added.
        TypedList attributesList = new TypedList(Attribute.class);
        Set billingParamType = BillingUnmappedParamTypeTP.def.getValidValues();

        for (Iterator it = billingParamType.iterator();it.hasNext();) {
          BillingUnmappedParamTypeTP.BillingUnmappedParamType bp = (BillingUnmappedParamTypeTP.BillingUnmappedParamType)it.next();
          // Only IC is handled; every other valid value is skipped.
          if (bp == BillingUnmappedParamTypeTP.IC) {
            String value = getParamValueByOrderAction(orderAction);
            // A null value means the lookup failed and a message was already pushed, so no
            // attribute is added. Both "Y" and "N" produce an attribute.
            if (value != null)
              attributesList.add(ABPServices.createAttribute(bp.getDecode(IlSession.getSession().getLocale()), value, BillingParameterLevelTP.SH.getCode()));
          }
        }

        return attributesList;
    }

    // "Y" when the order action's product has an IP payer assigned by this order action, null on failure
    private String getParamValueByOrderAction(OrderAction iOrderAction){
    try{
        // A missing order action or id counts as "no payer" rather than as a failure.
        if(iOrderAction == null) return "N";
        if(iOrderAction.getID() == null) return "N";

        OmOrderActionHolder oaH = new OmOrderActionHolder();
        // The result comes back through the holder; false is passed as the second argument.
        OmOrderActionPHD.getOrderActionByUnitId(iOrderAction.getID(), false, oaH);
        OmOrderActionPHD oa = (OmOrderActionPHD)oaH.value;
        if(oa == null) return "N";

        ApItem product = (ApItem) oa.getAPITEM_RELVal();
        ApPayerReference payer = (ApPayerReference) product.getAssignedPayer(PayingPurposeTPPHD.IP);
        if(payer == null) return "N";

        // Both conditions must hold, so an IP payer assigned by a different order action yields
        // "N". For example, a payer with order action id 7 seen from order action 9 gives "N".
        if((payer.getpayingPurposeVal() == PayingPurposeTPPHD.IP) && (payer.getOrderActionIdVal().equals(oa.getId()))){
           return "Y";
        }

    }catch(Exception e){
        // Any exception, including one thrown while reading the product or payer, becomes message
        // 3009 on the session message stack, and the method returns null.
        IlMessage msg = new IlMessage(3009, e, true);
        IlSession.getSession().getMessageStack().push(msg);
        return null;
    }
        return "N";
    }

}
