/*
 * Builds billing parameter instances for a price plan's catalog billing parameters whose names
 * match a decoded value of the unmapped-parameter domain. Parameters outside a group are matched
 * one by one and valued from the order action type or the plan's assigned payer. Grouped
 * parameters are first collected under a base name with the index suffix stripped. Each group is
 * then matched as a whole, and only the CG type is filled, using group ids from user group
 * references on the session's current NotifyBillingPHD activity.
 */
package mellano.oms.phd.oshooks;

import mellano.epi.util.ListSet;
import mellano.ofc.process.Activity;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apbiz.BillingParameterInstance;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP.ActionType;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oshooks.BillingHooks;
import mellano.oms.pc.BillingParameter;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.phd.apcore.OaNameGroupPHD;
import mellano.oms.phd.infra.PHDConstants;
import mellano.oms.phd.infra.domains.BillingUnmappedParamTypeTP;
import mellano.oms.phd.infra.domains.BillingUnmappedParamTypeTP.BillingUnmappedParamType;
import mellano.oms.phd.infra.domains.PayingPurposeTPPHD;
import mellano.oms.phd.osact.general.NotifyBillingPHD;
import mellano.oms.phd.osact.general.UserGroupReferencePHD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BillingHooksPHD extends BillingHooks {

    public static final String atch$BillingHooksPHD$PrimaryKey = "ObjName";

    /**
     * Makes two passes: the first sorts each parameter into either a group map or a direct name
     * match, and the second maps whole groups. Effectiveness is checked against the plan's context
     * order action. Names are compared with domain decodes in the session locale. The result lists
     * simple instances first, then group instances in HashMap iteration order.
     */
    public List _mGetUnmappedParameters(ApPricePlan pricePlan) {

        PcPricePlan pcPricePlan = (PcPricePlan)pricePlan.getCatalogItem(); 
        List billingParametrs = pcPricePlan.getBillingParametersVal();
        Set unmappedParamsNamesSet = BillingUnmappedParamTypeTP.def.getValidValues();
        List<BillingParameterInstance> newbillingParametrs = new ArrayList<BillingParameterInstance>();
        Map<String, List<BillingParameter>> complexParamsMap = new HashMap<String, List<BillingParameter>>();
        
        Iterator it = billingParametrs.iterator();
        while (it.hasNext()){
            BillingParameter billingParameter = (BillingParameter) it.next();
            // Grouped parameters that are not effective are dropped before grouping. The continue
            // keeps every grouped parameter out of the simple name match below.
            if (billingParameter.getindexInGroupVal() != -2147483647){ // grouped (complex) parameter
                if (billingParameter.isEffective(pricePlan.getContextOrderAction())){
                    String name = removeSuffix(billingParameter);
                    if (complexParamsMap.containsKey(name)){
                        List<BillingParameter> bpList = complexParamsMap.get(name);
                        bpList.add(billingParameter);
                    }
                    else{
                        List<BillingParameter> bpList = new ArrayList<BillingParameter>();
                        bpList.add(billingParameter);
                        complexParamsMap.put(name,bpList);
                    }                   
                }
                continue;
            }

            // The loop stops at the first matching domain value even when the parameter is not
            // effective, so a matched but ineffective parameter contributes nothing.
            Iterator iter = unmappedParamsNamesSet.iterator();
            while (iter.hasNext()){
                BillingUnmappedParamType unmappedParamType = (BillingUnmappedParamType) iter.next();
                if (billingParameter.getnameVal() != null && billingParameter.getnameVal().
                        equals(unmappedParamType.getDecode(IlSession.getSession().getLocale()))){
                    if ( billingParameter.isEffective(pricePlan.getContextOrderAction()) ){
                        BillingParameterInstance bpi = mapSimpleParameter(unmappedParamType, pricePlan, billingParameter);
                        newbillingParametrs.add(bpi);
                    }
                    break;
                }
            }   
        }
        
        // A group whose base name matches no domain value is skipped. A matched group adds every
        // instance mapComplexParameter returns, which may be none.
        for (Map.Entry<String, List<BillingParameter>> mapEntry : complexParamsMap.entrySet()) {
            String complexParamName = mapEntry.getKey();
            List<BillingParameter> complexParamsList = mapEntry.getValue();
            Iterator iter = unmappedParamsNamesSet.iterator();
            while (iter.hasNext()){
                BillingUnmappedParamType unmappedParamType = (BillingUnmappedParamType) iter.next();
                if (complexParamName.equals(unmappedParamType.getDecode(IlSession.getSession().getLocale()))){
                    List <BillingParameterInstance> bpiList = mapComplexParameter(unmappedParamType, pricePlan, complexParamsList);
                    newbillingParametrs.addAll(bpiList);
                    break;
                }
            }   
        }
        return newbillingParametrs;
    }

    /**
     * Strips the group index and everything after it. For example, name Group_2_ID with index 2
     * splits on _2_ and yields Group. In the two RLC domains the separator has no trailing
     * underscore, so Number_3 with index 3 yields Number. When the separator is absent, the whole
     * name comes back.
     */
    protected String removeSuffix(BillingParameter bp) {
        String name = bp.getnameVal();
        int indexGroup = bp.getindexInGroupVal();
        String [] splitString;
        if (bp.getbillingDomainNameVal().equals("RLC_CUG ID") || bp.getbillingDomainNameVal().equals("RLC_Telephone number")){
            splitString = name.split("_" + indexGroup);
        }
        else {
            splitString = name.split("_" + indexGroup + "_");
        }
        return splitString[0];
    }

    /**
     * Copies the catalog parameter's identity fields, then fills value and previous value for the
     * plan's context order action.
     */
    protected BillingParameterInstance mapSimpleParameter (BillingUnmappedParamType name, ApPricePlan pricePlan, BillingParameter billingParameter ){
        BillingParameterInstance bpi = createParamInst(billingParameter);
        initSimpleBillParamValues(bpi, name, pricePlan.getContextOrderAction(), pricePlan);
        return bpi;
    }

    /**
     * Only CG produces instances; any other type returns an empty list. Group values are handed
     * out in order, one per parameter, and mapping stops once they run out. For example, three
     * parameters and two group ids give two instances.
     */
    protected List<BillingParameterInstance> mapComplexParameter (BillingUnmappedParamType name, ApPricePlan pricePlan, List<BillingParameter> complexParamsList ){
        List<BillingParameterInstance> bpiList = new ArrayList<BillingParameterInstance>();
        if (name == BillingUnmappedParamTypeTP.CG){
            List <String> valsList = getUnmappedComplexValuesByName(name, pricePlan);
            boolean isModified = isComplexAttributeModified(name, pricePlan);
            for (BillingParameter bp: complexParamsList){
                if (valsList.size() > 0){
                    String valueToMap = valsList.get(0);
                    // Removing the consumed head means the next parameter receives the next group
                    // id.
                    valsList.remove(0);
                    BillingParameterInstance bpi = createParamInst(bp);
                    bpi.setValueVal(valueToMap);
                    if (isModified){
                        // A previous value of -1 is set on every instance of the group when any
                        // matching reference was added or removed. Otherwise the previous value is
                        // null.
                        bpi.setPreviousValueVal("-1");
                    } else {
                        bpi.setPreviousValueVal(null);
                    }
                    bpiList.add(bpi);
                } else {
                    break;
                }
            }
        }
        return bpiList;
    }

    /**
     * Copies id, level, name, position and group index. The value and previous value are left for
     * the caller to set.
     */
    protected BillingParameterInstance createParamInst(BillingParameter iBillingParam){
        BillingParameterInstance bpi = (BillingParameterInstance)Factory.CreateAnon(BillingParameterInstance.class);
        bpi.setIdVal(iBillingParam.getidVal());
        bpi.setLevelVal(iBillingParam.getLevelVal());
        bpi.setNameVal(iBillingParam.getnameVal());
        bpi.setPositionVal(iBillingParam.getpositionVal());
        bpi.setindexInGroupVal(iBillingParam.getindexInGroupVal());
        return bpi;
    }

    /**
     * Returns an empty list unless the type is CG and the current session activity is a
     * NotifyBillingPHD. Only references pointing at the same AP item as the price plan's parent
     * item, with action AD or UP, contribute their group id, in list order.
     */
    protected List<String> getUnmappedComplexValuesByName(BillingUnmappedParamType name, ApPricePlan pricePlan){
        List<String> retValsList = new ArrayList<String>();
        if (name == BillingUnmappedParamTypeTP.CG){
            Activity actObj = IlSession.getSession().getActivityVal();
            if (actObj instanceof NotifyBillingPHD){
                ListSet userGroupReferenceList = ((NotifyBillingPHD)actObj).getUserGroupReferenceListVal();
                String ppParentApId = pricePlan.getParentVal().getItemVal().getAPId();
                Iterator iter =  userGroupReferenceList.iterator();
                while (iter.hasNext()){
                    UserGroupReferencePHD userGroupRef = (UserGroupReferencePHD) iter.next();
                    String userGroupRefApId = userGroupRef.getapItemIdVal();
                    if (userGroupRefApId != null && 
                        userGroupRefApId.equals(ppParentApId) &&
                        ( userGroupRef.getactionTypeVal() == ItemActionTP.AD ||
                          userGroupRef.getactionTypeVal() == ItemActionTP.UP)){                       
                        retValsList.add(userGroupRef.getgroupIdVal());
                    }
                }   
            }
        }
        return retValsList; 
    }

    /**
     * Uses the same reference filter as getUnmappedComplexValuesByName, but it matches AD or RM
     * instead of AD or UP, and it stops at the first hit.
     */
    protected boolean isComplexAttributeModified(BillingUnmappedParamType name, ApPricePlan pricePlan){
        boolean isModified = false;
        if (name == BillingUnmappedParamTypeTP.CG){
            Activity actObj = IlSession.getSession().getActivityVal();
            if (actObj instanceof NotifyBillingPHD){
                ListSet userGroupReferenceList = ((NotifyBillingPHD)actObj).getUserGroupReferenceListVal();
                String ppParentApId = pricePlan.getParentVal().getItemVal().getAPId();
                Iterator iter =  userGroupReferenceList.iterator();
                while (iter.hasNext()){
                    UserGroupReferencePHD userGroupRef = (UserGroupReferencePHD) iter.next();
                    String userGroupRefApId = userGroupRef.getapItemIdVal();
                    if (userGroupRefApId != null && 
                        userGroupRefApId.equals(ppParentApId) &&
                        ( userGroupRef.getactionTypeVal() == ItemActionTP.AD ||
                          userGroupRef.getactionTypeVal() == ItemActionTP.RM)){
                        isModified = true;
                        break;
                    }
                }   
            }
        }
        return isModified;
    }

    /**
     * Always returns successCN. The previous value is cleared when it equals a non-null new value,
     * so only a differing previous value stays on the instance.
     */
    public ErrorCode initSimpleBillParamValues(BillingParameterInstance oBillParam, BillingUnmappedParamType unmappedParams, OmOrderAction iContextOA, ApPricePlan iPricePlan) {

        oBillParam.setValueVal   (getUnmappedSimpleValueByName(unmappedParams, iContextOA, iPricePlan));
        oBillParam.setPreviousValueVal (getUnmappedSimplePrevValueByName(unmappedParams, iContextOA, iPricePlan)); 
        String val = oBillParam.getValueVal();             
        if(val != null && val.equals(oBillParam.getPreviousValueVal())){
            oBillParam.setPreviousValueVal(null); 
        }
            

        return ErrorCode.successCN;
    }

    /**
     * For CS, a collection order action gives its action type's string form; any other order
     * action gives the change-status constant. For IC, a null plan gives null. Otherwise the value
     * is Y only when the payer assigned for purpose IP points at the same AP item as the plan and
     * carries purpose IP, and N in every other case. Other types give null.
     */
    public String getUnmappedSimpleValueByName(BillingUnmappedParamType iName, OmOrderAction iOrderAction, ApPricePlan pricePlan){

        String outputValue = null;

        if (iName == BillingUnmappedParamTypeTP.CS){             
            ActionType actionType = iOrderAction.getorderTypeName();
            if (OaNameGroupPHD.getInst().isCollectionOA(iOrderAction.getOrderTypeNameVal())){
                outputValue = actionType.toString();
            }
            else {
                outputValue = PHDConstants.ChangeStatusActionTypeCN;
            }
             
        }
        else if (iName == BillingUnmappedParamTypeTP.IC){
            if (pricePlan == null){
                return null;
            }
            ApPayerReference payer = pricePlan.getAssignedPayer(PayingPurposeTPPHD.IP);
            if (payer != null && payer.getItemVal().getAPId().equals(pricePlan.getAPId()) && 
                    payer.getpayingPurposeVal() == PayingPurposeTPPHD.IP){
                outputValue = "Y";
            }
            else {
                outputValue = "N";
            }
        }
        return outputValue; 
    }

    /**
     * Follows the same rules as getUnmappedSimpleValueByName, but the default is an empty string
     * instead of null. For an unhandled type the previous value is empty while the value is null,
     * and initSimpleBillParamValues keeps the empty string.
     */
    private String getUnmappedSimplePrevValueByName(BillingUnmappedParamType iName, OmOrderAction iOrderAction, ApPricePlan pricePlan){

        String outputValue = "";
        if (iName == BillingUnmappedParamTypeTP.CS){             
            ActionType actionType = iOrderAction.getorderTypeName();
            if (OaNameGroupPHD.getInst().isCollectionOA(iOrderAction.getOrderTypeNameVal())){
                outputValue = actionType.toString();
            }
            else {
                outputValue = PHDConstants.ChangeStatusActionTypeCN;
            }            
        }
        else if (iName == BillingUnmappedParamTypeTP.IC){
            if (pricePlan == null){
                return null;
            }
            ApPayerReference payer = pricePlan.getAssignedPayer(PayingPurposeTPPHD.IP);
            if (payer != null && payer.getItemVal().getAPId().equals(pricePlan.getAPId()) && 
                        payer.getpayingPurposeVal() == PayingPurposeTPPHD.IP){
                outputValue = "Y";
            }
            else {
                outputValue = "N";
            }
        }
        return outputValue; 
    }

    // Overload for NPCPricePlanNode
    public String getUnmappedSimpleValueByName(BillingUnmappedParamType iName, OmOrderAction iOrderAction, NPCPricePlanNode iPricePlan){
        // For this plan node type, IC is always N whatever the payer, and every other type gives
        // null.
        String outputValue = null;
        if (iName == BillingUnmappedParamTypeTP.IC){
            outputValue = "N";
        }
        return outputValue; 
    }

}
