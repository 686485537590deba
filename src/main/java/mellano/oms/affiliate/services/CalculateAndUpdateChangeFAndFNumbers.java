/*
 * Counts how many Friends-and-Family numbers an order changes and records that count on the
 * in-plan F&F component found under the main node. executeImpl gathers the F&F components two
 * levels below the in-plan component, asks calculateChangeInFAndFComponent for each one's count of
 * previous numbers no longer present, and sums the counts. A removed number goes uncounted only
 * when it was in an onnet component, is in no onnet component now, and the resource lookup reports
 * it as ported out. updateChangeFAndFNumbersOnInPlanComponent writes the sum and adds the previous
 * order's count to a running total. setMainNode must be called before the service runs.
 */
package mellano.oms.affiliate.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.npc.NPCComponentNodeAffiliate;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.apcore.AttributeInstance;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.cust.osmediation.UserProxyOsImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.Utils;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.osact.osswitch.SnCriteria;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.phd.infra.UtilsPHD;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalculateAndUpdateChangeFAndFNumbers extends InnerServiceBase {

    /**
     * Set through setMainNode; getInPlanFAndFComponent casts it to NPCMainNodeImpl, so it must be
     * that type and non-null when the service runs.
     */
    protected NPCMainNode mainNode;

    private static final Log log = LogManagerFactory.get().find(CalculateAndUpdateChangeFAndFNumbers.class);

    /**
     * Matches slot names such as "F&F_Number_1" or "F&F_Number_12"; "F&F_Number" with no trailing
     * digits does not match.
     */
    protected static final Pattern patternFnF = Pattern.compile("^F&F_Number+_+[0-9]{1,}$");
    /**
     * Overwritten by every isComplexAttributeFnF call, so it only holds the matcher for the last
     * name tested.
     */
    protected Matcher matcherForFnF;

    public CalculateAndUpdateChangeFAndFNumbers()
    {
        super();
    }

    public void setMainNode(NPCMainNode iMainNode)
    {
        this.mainNode=iMainNode;
    }

    /**
     * Returns success without touching the in-plan counters when there is no in-plan component,
     * when there are no F&F components, or when the user may override. Returns error as soon as
     * one component's port-out check fails, which also leaves the counters unchanged.
     */
    protected ErrorCode executeImpl()
    {
        ErrorCodeHolder errorH = new ErrorCodeHolder();
        NPCComponentNodeAffiliate fAndFComponent=null;
        NPCComponentNodeAffiliate groupComponent=null;
        NPCComponentNodeAffiliate inPlanComponent=null;
        List groupComponents=null;
        List fAndFComponentList=null;
        int delta=0;

        // get F&Fip. If null then return success.
        inPlanComponent=getInPlanFAndFComponent();

        if (inPlanComponent==null) {
          // nexus for inplan F&F has not been added.
          return ErrorCode.successCN;
        }

        // get all F&F children. If there are none then return success.
        fAndFComponentList=new ArrayList();
        // The in-plan component's children are groups, and the F&F components are the groups'
        // children. They are flattened into one list, which is also used to look for numbers moved
        // between components.
        groupComponents=inPlanComponent.getChildrenComponents();
        Iterator itr=groupComponents.iterator();
        while (itr.hasNext()) {
          groupComponent = (NPCComponentNodeAffiliate) itr.next();
          fAndFComponentList.addAll(groupComponent.getChildrenComponents());
        }

        if (UtilsPHD.getInstance().isEmpty(fAndFComponentList)) {
          return ErrorCode.successCN;
        }

        // check if logged on user is privilaged to override
        UserProxyOsImpl omsUser=(UserProxyOsImpl)Factory.CreateAnon(UserProxyOsImpl.class);

        if (omsUser.isUserRoleOperationAllowed("DisableFnFCount")) {
          return ErrorCode.successCN;
        }

        // run through all F&F components and calculate number of changes.
        Iterator fnfItr=fAndFComponentList.iterator();
        while (fnfItr.hasNext()) {
          fAndFComponent=(NPCComponentNodeAffiliate) fnfItr.next();
          // Example: components contributing 1, 0 and 2 give a delta of 3.
          int numberOfChangeInFAndFComponent=calculateChangeInFAndFComponent(fAndFComponent,fAndFComponentList,errorH);
          if (errorH.value==ErrorCode.errorCN){
            return ErrorCode.errorCN;
          }
          delta=delta+numberOfChangeInFAndFComponent;
        }

        // update inplan component with new number of changes.
        updateChangeFAndFNumbersOnInPlanComponent(inPlanComponent,delta);

        return ErrorCode.successCN;
    }

    protected NPCComponentNodeAffiliate getInPlanFAndFComponent() {
        NPCComponentNodeAffiliate inPlanComponent=null;

        inPlanComponent=(NPCComponentNodeAffiliate)(((NPCMainNodeImpl)mainNode).getChildByServiceType("FFIP"));

        return inPlanComponent;
    }

    /**
     * For each F&F slot of the previous item, counts the number when it is no longer in any slot
     * of this component. Returns 0 when there is no previous item, when the component is unchanged
     * and its item is not writable, or when a port-out check fails, with errorH set to error.
     * errorH is reset to success first so that a stale error from an earlier component does not
     * reach the caller.
     */
    protected int calculateChangeInFAndFComponent(NPCComponentNodeAffiliate fAndFComponent, List fAndFComponentList,ErrorCodeHolder errorH) {
        errorH.value=ErrorCode.successCN;

        ApTechAffiliate prevItem=null;
        int delta=0;
        String number=null;
        boolean existInCurrentItem=true;
        String isOnnet=null;
        boolean removedOrFoundInOffnetComponent=true;
        boolean portedOutNumber=false;

        // get previous item of F&F component. Return 0 if its null.
        prevItem=(ApTechAffiliate)fAndFComponent.getPreviousItem();

        if (prevItem==null) {
          return 0;
        }

        // return 0 if fAndFComponent is not modified and its item is not writable.
        if(!fAndFComponent.isChanged() && !fAndFComponent.getItem().isWritable()) {
            return 0;
        }

        List<? extends AttributeInstance> attrsList=fAndFComponent.getAttributes();
        Iterator<? extends AttributeInstance> itr=attrsList.iterator();
        AttributeInstance attr;
        while(itr.hasNext()) {
          attr=itr.next();
          final PcItemProperty itemProperty=attr.getPcItemProperty();
          String attrName = itemProperty.getPropertyName();

          // process only complex attrs for F&F
          if(isComplexAttributeFnF(attrName)) {

            number=prevItem.getAttribute(attrName);

            // Null, empty or "unknown" previous values are not numbers and are never counted as
            // changes.
            if(Utils.isNullOrEmpty(number) || "unknown".equals(number)) {
              continue;
            }

            // Searches every F&F slot, so a number that only moved to another slot of the same
            // component is not a change.
            existInCurrentItem = existInItem(fAndFComponent,number);

            if (existInCurrentItem==false) {
              // An offnet component counts every removed number directly, with no ported-out
              // check.
              isOnnet=fAndFComponent.getCatalogItem().getDynBillPropValueByName("Is Onnet");
              if("N".equals(isOnnet)) {
                delta++;
                continue;
              }
              // True when no onnet component of the order holds the number. In that case a
              // ported-out number is skipped and any other removal counts. A number found in
              // another onnet component still counts as one change.
              removedOrFoundInOffnetComponent=this.isRemovedOrMovedToOffnetComponent(fAndFComponentList,number);
              if (removedOrFoundInOffnetComponent) {
                portedOutNumber=checkPortedOutNumber(number, errorH);
                if (errorH.value==ErrorCode.errorCN) {
                  return 0;
                }
                if (portedOutNumber==false) {
                  delta++;
                }
              }
              else {
                delta++;
              }
            }
          }
        }

        return delta;
    }

    // check if number exist in fanf component given.
    protected boolean existInItem(NPCComponentNodeAffiliate fAndFComponent,String number) {
        boolean isFound=false;
        String temp=null;

        List<? extends AttributeInstance> attrsList=fAndFComponent.getAttributes();
        Iterator<? extends AttributeInstance> itr=attrsList.iterator();
        AttributeInstance attr;
        while(itr.hasNext()) {
          attr=itr.next();
          final PcItemProperty itemProperty=attr.getPcItemProperty();
          String attrName = itemProperty.getPropertyName();

          // process only complex attrs for F&F
          if(isComplexAttributeFnF(attrName)) {
            temp=fAndFComponent.getAttribute(attrName);
            if(number.equals(temp)) {
              isFound=true;
            }
          }
        }

        return isFound;
    }


    public boolean isComplexAttributeFnF(String attributeName) {
        matcherForFnF = patternFnF.matcher(attributeName);
        return matcherForFnF.matches();
    }

    /**
     * Returns false only when the number is found in a component whose "Is Onnet" value is "Y".
     * Matches in offnet components or components with no flag leave the result true, and an empty
     * list also gives true.
     */
    protected boolean isRemovedOrMovedToOffnetComponent(List fAndFComponentList,String number) {
      NPCComponentNodeAffiliate item=null;
      boolean notFound=true;
      boolean foundInItem=false;
      String isOnnet=null;

      Iterator itr=fAndFComponentList.iterator();
      while(itr.hasNext()) {
        item=(NPCComponentNodeAffiliate)itr.next();
        foundInItem=existInItem(item,number);
        if(foundInItem) {
          // number is found. If the component is onnet then return notFound as false.
          isOnnet=item.getCatalogItem().getDynBillPropValueByName("Is Onnet");
          if (isOnnet!=null && isOnnet.equals("Y")) {
            notFound=false;
            return notFound;
          }
        }
      }

      return notFound;
    }

    /**
     * Looks the number up as an MSISDN resource and reads the status of the first returned entry
     * only; "PORTED OUT" gives true. A failed lookup sets errorH to error, pushes message 1000356
     * onto the session message stack and returns false.
     */
    protected boolean checkPortedOutNumber(String number, ErrorCodeHolder errorH) {
        SnCriteria criteria = (SnCriteria)Factory.CreateAnon(SnCriteria.class);
        DispResourceImpl resourceRequest=(DispResourceImpl)Factory.CreateAnon(DispResourceImpl.class);
        List<DispResourceImpl> resourceValuesResponse=new ArrayList<DispResourceImpl>();
        ErrorCode status = null;
        boolean isPortedOut=false;

        resourceRequest.setexternalType("MSISDN");
        resourceRequest.setvalue(number);
        status=OssInterfaceImpl.getOssImplInstance().getResourceDetails(null,criteria,resourceRequest, resourceValuesResponse);
        if (status != ErrorCode.successCN) {
          errorH.value=ErrorCode.errorCN;
          IlMessage msg = new IlMessage(1000356);
          IlSession.getSession().getMessageStack().push(msg);
          return isPortedOut;
        }
        if (resourceValuesResponse != null && resourceValuesResponse.size() > 0) {
          String srmStatus = resourceValuesResponse.get(0).getstatus();
          if(srmStatus.equals("PORTED OUT")) {
            isPortedOut = true;
            errorH.value=ErrorCode.successCN;
          }
        }

        return isPortedOut;
    }

    /**
     * When the previous item has a till value, the new till value is previous till plus previous
     * in-order changes, so "3" and "2" give 5. A value that fails to parse is logged and taken as
     * 0, and a missing changes value also ends up as 0 because Integer.valueOf(null) throws. With
     * no previous item or till value, the total starts at "0". The in-order count is always
     * replaced by delta.
     */
    protected void updateChangeFAndFNumbersOnInPlanComponent(NPCComponentNodeAffiliate inPlanComponent,int delta) {
      ApTechAffiliate inPlanPreviousComponent=null;
      String previousTillValueString=null;
      String previousChangesValueString=null;
      Integer num=null;
      int previousTillValueInt=0;
      int previousChangesValuesInt=0;

      inPlanPreviousComponent=(ApTechAffiliate)inPlanComponent.getPreviousItem();

      if (inPlanPreviousComponent!=null && inPlanPreviousComponent.getAttribute("Number_of_friend_update_till_order")!=null) {
        previousTillValueString = inPlanPreviousComponent.getAttribute("Number_of_friend_update_till_order");
        try{
          num=Integer.valueOf(previousTillValueString);
          previousTillValueInt=num.intValue();
        }
        catch (Exception ex) {
          log.error("CalculateAndUpdateChangeFAndFNumbers.updateChangeFAndFNumbersOnInPlanComponent: Attribute: Number_of_friend_update_till_order has invalid value: "+previousTillValueString+" ap_id: "+inPlanPreviousComponent.getApId()+" version: "+inPlanPreviousComponent.getVersionIdVal());
          previousTillValueInt=0;
        }

        previousChangesValueString=inPlanPreviousComponent.getAttribute("Number_of_Friend_Change_in_the_Order");
        try{
          num=Integer.valueOf(previousChangesValueString);
          previousChangesValuesInt=num.intValue();
        }
        catch (Exception ex) {
          log.error("CalculateAndUpdateChangeFAndFNumbers.updateChangeFAndFNumbersOnInPlanComponent: Attribute: Number_of_Friend_Change_in_the_Order has invalid value: "+previousChangesValueString+" ap_id: "+inPlanPreviousComponent.getApId()+" version: "+inPlanPreviousComponent.getVersionIdVal());
          previousChangesValuesInt=0;
        }

        inPlanComponent.setAttribute("Number_of_friend_update_till_order", previousTillValueInt+previousChangesValuesInt);
      }

      else {
        inPlanComponent.setAttribute("Number_of_friend_update_till_order", "0");
      }

      inPlanComponent.setAttribute("Number_of_Friend_Change_in_the_Order", delta);
    }
}
