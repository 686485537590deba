/*
 * Customises billing hooks in two directions: copying dynamic attributes from charge quotes into
 * ChargeInfo, and collecting extra attributes to send with a customer activity. The first hook
 * runs the inherited mapping, then walks the attribute array and matches names against ABPServices
 * names and local constants. Period dates are parsed through stringToDate, which reports failures
 * on the session message stack instead of throwing. The second hook reads the session's current
 * activity and the stored order action to find the product item that supplies subscriber type, sub
 * type and equipment serial number.
 */
package mellano.oms.cust.billingconnector;

import mellano.bl3g.datatypes.ComplexAttributeInfo;
import mellano.ofc.process.Activity;
import mellano.oms.apcore.ApItem;
import mellano.oms.billingconnector.ABPServices;
import mellano.oms.billingconnector.BillingMapping;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.osact.foundation.NegotiateProductConfigurationSyncImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.AllowedOverrideTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.Attribute;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.phd.billingconnector.ABPHooksPHD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ABPHooksImpl extends ABPHooksPHD {

    /**
     * Declared as Object but holding a String, so name.equals(OVERRIDE_TYPE) compares string
     * contents.
     */
    public static final Object OVERRIDE_TYPE = "Override type";

    public static final Object OVERRIDE_POLICY = "Override policy";

    private static final String OrderIDCN              = "Order ID";

    private static final String SubscriberTypeCN     = "Subscriber type";
    
    private static final String SubscriberSubTypeCN     = "Subscriber sub type";

    
    private final String ImmediatePaymentRequired = "immediatePaymentRequired";
    
    private final String PeriodStartDate = "Period start date";
    private final String PeriodEndDate = "Period end date";
    
    @Override
    public void _addDynamicAttributesToChargeInfoFromQCETInfo(ComplexAttributeInfo[] complexAttributes, ChargeInfo chargeInfo)
    {
        boolean containsAllowedOverrideType = false;
        // The inherited mapping runs first, so any field also set in this loop ends with this
        // loop's value.
        super._addDynamicAttributesToChargeInfoFromQCETInfo(complexAttributes, chargeInfo);
        
        int complexAttributesNum=complexAttributes.length;
                
        for (int i=0;i<complexAttributesNum;i++){
            ComplexAttributeInfo complexAttr=complexAttributes[i];
            if (complexAttr!=null)
            {
                String name=complexAttr.getAttributeName();
                // Only the first value of a multi-valued attribute is used.
                String val=complexAttr.getAttributeValue()[0];
         
                if (name.equals(ABPServices.getRCoverrideAmount())) {
                    chargeInfo.setoverrideAmount(val);
                } else if (name.equals(ABPServices.getRCoverrideAmountType())) {
                    chargeInfo.setoverrideAmountType(val);
                } else if (name.equals(ABPServices.getRCoverrideReason())) {
                    chargeInfo.setoverrideReason(val);
                } else if (name.equals(OVERRIDE_TYPE) || name.equals(ABPServices.getallowedOverrideType())) {
                    chargeInfo.setallowedOverrideType(val);
                    containsAllowedOverrideType = true;
                } else if (name.equals(OVERRIDE_POLICY)) {
                    chargeInfo.setallowedOverrideType(val);
                    containsAllowedOverrideType = true;
                } else if (name.equals(ImmediatePaymentRequired)){
                    chargeInfo.setimmediatePaymentRequired(val);
                } else if (name.equals(PeriodStartDate)) {
                	chargeInfo.setPeriodStartDateAsDate(stringToDate(val));
                }
                 else if (name.equals(PeriodEndDate)) {
                	chargeInfo.setPeriodEndDateAsDate(stringToDate(val));
               }
                 // This runs after every attribute, so the default None is written each time until
                 // an override attribute is seen. From then on the flag stays true, and the value
                 // set by that attribute remains. With no such attribute, the charge keeps None.
                 if (!containsAllowedOverrideType) {
                	 chargeInfo.setallowedOverrideType(AllowedOverrideTypeTP.None.getCode());
                	 }
            }
         } 
    }

    private Date stringToDate(String val) {
    	   
    	// A new formatter per call keeps SimpleDateFormat's mutable state unshared; input is
    	// expected as four-digit year, two-digit month and two-digit day.
    	SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyyMMdd");
    	Date date = null;
    	try {
			date =simpleDateFormat.parse(val);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
    	return date;
	}

	@Override
	public List _addDynamicAttributeListToCustomerActivity(ChargeInfo charge, Subscriber subscriber, Customer customer,
              BillingInfo billingInfo, OrderAction orderAction) {
                     RuleAuxMethodsInterfaceImpl item = null;
                     String subscriberType = null;
                     String subscriberSubType = null;
                     OmOrderAction omOA = null;
                     List equipments = null;

                     IlSession session = IlSession.getSession();
                     Activity activity = session.getActivityVal();
                     // Every attribute is created at CO_LEVEL; at most four are added: order ID,
                     // subscriber type, sub type and serial number.
                     List<Attribute> attrList = new ArrayList<Attribute>(3);

                     if(orderAction != null){
                           attrList.add(ABPServices.createAttribute(OrderIDCN,orderAction.getorderID(),BillingMapping.CO_LEVEL));
                           if (activity != null && "NegotiateProductConfiguration".equals(activity
                                        .getLogicalName())) {
                                  item = (NPCMainNodeImpl) ((NegotiateProductConfigurationSyncImpl) activity)
                                               .getMainNode();
                            }
                           // The stored order action is fetched even when the activity supplied
                           // the item, because its order type decides below whether equipment is
                           // read.
                           omOA = OmOrderAction.findOrderActionByID(orderAction.getID());
                           // Falls back to the order action's product item only when the activity
                           // did not supply one.
                           if (omOA != null && item == null)
                                  item = (ApTechImpl) omOA.getAPITEM_REL();
                     }
                     if (item != null) {
                           subscriberType = item
                                        .getAttribute("Billing_Subscriber_Type");
                           // The literal "unknown" is treated like a missing value and not sent.
                           if ((subscriberType  != null) && (!subscriberType.equals("unknown"))) {
                                  attrList.add(ABPServices.createAttribute(SubscriberTypeCN, subscriberType, BillingMapping.CO_LEVEL));
                           }
                           subscriberSubType = item.getAttribute("Subscriber_Subtype_Indicator"); 
                            }
                            // This check sits outside the item check, but subscriberSubType is
                            // only assigned when item is non-null, so otherwise it stays null and
                            // nothing is added.
                            if ((subscriberSubType  != null) && (!subscriberSubType.equals("unknown"))) {
                                attrList.add(ABPServices.createAttribute (SubscriberSubTypeCN, subscriberSubType  , BillingMapping.CO_LEVEL));
                     }

                     String serialNumber;
                     if(item!=null)
                          if ((omOA!=null) && (omOA.getorderTypeName() == ActionTypeTPImpl.RD || omOA.getorderTypeName() == ActionTypeTPImpl.ES)) {
                                if (item instanceof NPCMainNodeImpl)
                                        equipments = EquipmentHelper.getEquipmentsByStatus((NPCMainNodeImpl)item);
                                else if (item instanceof ApTechImpl)
                                        equipments = EquipmentHelper.getEquipmentsByStatus((ApItem)item, null);

                                if ((equipments != null) && (!equipments.isEmpty())){
                                         // Only the first equipment returned is used, and it must
                                         // be a RuleAuxMethodsInterfaceImpl for this cast.
                                         serialNumber = ((RuleAuxMethodsInterfaceImpl)equipments.get(0)).getAttribute("Serial_Number");
                                         if (serialNumber != null){
                                             attrList.add(ABPServices.createAttribute("RLC_Equipment serial number", serialNumber, BillingMapping.CO_LEVEL));
                                                  }
                                       }
                                }

                     return attrList;
              }
       /**
        * The answer is a constant, so it does not depend on charge or session state.
        */
       protected boolean  _isToAlignIssueDateWithLogicalDate(){
    	   return true;    	   
       }
}
