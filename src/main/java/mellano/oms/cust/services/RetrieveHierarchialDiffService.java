/*
 * Builds a HierarchialDiff tree for each input item. For each item the shared ItemDiffBuilder
 * produces a ProductDiff. getHierarchialDiff then walks the item and its components recursively,
 * reading each one's ItemDiff from that ProductDiff. The current item and ProductDiff are passed
 * through the fields currApItem and currItemProductDiff, not as parameters. Trees accumulate in
 * hierarchialDiffList, which is never cleared, so a failure leaves earlier trees in place.
 */
package mellano.oms.cust.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedListSet;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.Apattribute;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.osproduct.AttrDiff;
import mellano.oms.osproduct.IItemDiff;
import mellano.oms.osproduct.ItemDiff;
import mellano.oms.osproduct.ItemDiffBuilder;
import mellano.oms.osproduct.ProductDiff;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RetrieveHierarchialDiffService extends InnerServiceBase{

    private static Log _log = LogManagerFactory.get().find(RetrieveHierarchialDiffService.class);
    
    protected List<ApItem> apItemList = null;
    protected IItemDiff iItemDiff = null;
    /**
     * Both referenced-item checks default to true and proposals to false; they are copied into the
     * builder in initializeItemDiffBuilder.
     */
    protected boolean isCheckReferencedDominants = true;
    protected boolean isCheckReferencedSubordinates = true;
    protected boolean isIncludeProposals = false;
    protected List<HierarchialDiff> hierarchialDiffList = new ArrayList<HierarchialDiff>();
    protected String errorMessage;
    /**
     * Taken from the runtime class, so subclasses log under their own name.
     */
    protected String className = getClass().getSimpleName();
    
    /**
     * Shared recursion state: getHierarchialDiff reads and reassigns it while descending.
     */
    protected ApItem currApItem  = null;
    protected ProductDiff currItemProductDiff  = null;
    
    
    public void setApItemList(List<ApItem> apItemList){
        this.apItemList = apItemList;
    }
    
    public void setIItemDiff(IItemDiff iItemDiff){
        this.iItemDiff = iItemDiff;
    }
    
    public void setCheckReferencedDominants(boolean value){
        this.isCheckReferencedDominants = value;
    }
    
    public void setCheckReferencedSubordinates(boolean value){
        this.isCheckReferencedSubordinates = value;
    }
    
    public void setIncludeProposals(boolean value){
        this.isIncludeProposals = value;
    }
    
    public List<HierarchialDiff> getHierarchialDiffOutputList(){
        return hierarchialDiffList;
    }
    
    public String getErrorMessage(){
        return errorMessage;
    }
    
    protected ItemDiffBuilder initializeItemDiffBuilder(){  
        
        ItemDiffBuilder itemDiffBuilder = (ItemDiffBuilder)Factory.CreateAnon(ItemDiffBuilder.class);
        // Recursive checking is always on, so the ProductDiff covers sub-components that
        // getHierarchialDiff later looks up.
        itemDiffBuilder.setCheckRecursively(true);
        itemDiffBuilder.setIncludeProposals(isIncludeProposals);
        itemDiffBuilder.setItemDiffInstance(iItemDiff);
        itemDiffBuilder.setCheckReferencedDominants(isCheckReferencedDominants);
        itemDiffBuilder.setCheckReferencedSubordinates(isCheckReferencedSubordinates);
        return itemDiffBuilder;
    }
    
    @Override
    protected ErrorCode executeImpl() {        
        if (validateInput() == ErrorCode.errorCN) return ErrorCode.errorCN;
        
        ItemDiffBuilder itemDiffBuilder = initializeItemDiffBuilder();
        
        // One holder is reused for every item and checked after each getProductDiff call.
        ErrorCodeHolder iStatusH = new ErrorCodeHolder();
        
        for(ApItem apItem : apItemList){
            itemDiffBuilder.setItem(apItem);
            currItemProductDiff = ItemDiff.getProductDiff(itemDiffBuilder, iStatusH);
            if (iStatusH.value == ErrorCode.errorCN) {
                StringBuilder sb = new StringBuilder();
                sb.append(className).append("::executeImpl() - failed to get product diff for apid").append(apItem.getAPIdVal());
                // Kept so callers can read the cause through getErrorMessage after the errorCN
                // return.
                errorMessage = sb.toString();
                _log.error(errorMessage);
                return ErrorCode.errorCN;
            }
            // Must be set after the ProductDiff and before getHierarchialDiff, which starts from
            // this field.
            currApItem = apItem;
            hierarchialDiffList.add(getHierarchialDiff());
        }
        
        return ErrorCode.successCN;
    }

    protected ErrorCode validateInput() {
        
        // Checks run in order and stop at the first failure, so errorMessage names only that
        // problem.
        if (iItemDiff == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(className).append("::executeImpl() - null iItemDiff service input");
            errorMessage = sb.toString();
            _log.error(errorMessage);
            return ErrorCode.errorCN;
        }
        
        if (apItemList == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(className).append("::executeImpl() - null apItemList service input");
            errorMessage = sb.toString();
            _log.error(errorMessage);
            return ErrorCode.errorCN;
        }
        
        if (apItemList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append(className).append("::executeImpl() - empty apItemList service input");
            errorMessage = sb.toString();
            _log.error(errorMessage);
            return ErrorCode.errorCN;
        }
        
        return ErrorCode.successCN;
    }
    
    
    /**
     * After the loop, currApItem is left at the last descendant visited. This is why the item is
     * stored on the node and the component list is read before any recursion.
     */
    protected HierarchialDiff getHierarchialDiff(){
        HierarchialDiff hierarchialDiffObj = HierarchialDiff.create();
        hierarchialDiffObj.setApItem(currApItem);
        
        ItemDiff currentItemDiff = currItemProductDiff.getCorrespondingItemDiff(currApItem);
        
        // The node keeps only its item; no diff type or children are filled, and executeImpl still
        // reports success.
        if (currentItemDiff == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(className).append("::getHierarchialDiff() - failed to get ItemDiff for apid ").append(currApItem.getAPIdVal());
            errorMessage = sb.toString();
            _log.error(errorMessage);
            return hierarchialDiffObj;
        }
        
        Object convertedDiffType = currentItemDiff.getConvertedDiffAction();
        if(convertedDiffType!=null){
            hierarchialDiffObj.setDiffType(convertedDiffType.toString());
            
            // Must run before the changed attributes are read below, so attributes added for a new
            // item reach the node.
            getAttributeDiffInfoForNewItems(convertedDiffType, currApItem, currentItemDiff);
            
        } else {
            // Without a converted action, the numeric diff action is stored as text, e.g. 3
            // becomes "3".
            hierarchialDiffObj.setDiffType(Integer.toString(currentItemDiff.getDiffActionVal()));
        }
        
        // When left null, the node's getter returns an empty list.
        if(currentItemDiff.getm_changedAttrs()!=null){
            hierarchialDiffObj.setChangedAttrsList(currentItemDiff.getm_changedAttrs());
        }
        
        ListSet subComponents = currApItem.getComponents(null);
        
        // Every node gets a fresh, empty charge-info list.
        hierarchialDiffObj.setChargeInfos(new TypedListSet(ApChargeInfo.class));

        if(subComponents.isEmpty()){
            return hierarchialDiffObj;
        }
        Iterator it = subComponents.iterator();
        while(it.hasNext()){
            currApItem = (ApItem)it.next();
            HierarchialDiff hierarchialDiffSubComponenets = getHierarchialDiff();
            hierarchialDiffObj.addSubComponentDiff(hierarchialDiffSubComponenets);
            
        }
        
        return hierarchialDiffObj;
    }

    /**
     * Acts only when the converted action equals "New". Each attribute of the item with a value
     * that is not null, empty or whitespace-only is recorded as an AD AttrDiff with no previous
     * value. A value of "5" is added; "  " is skipped.
     */
    private void getAttributeDiffInfoForNewItems(Object convertedDiffType, ApItem item, ItemDiff currentItemDiff) {
       
        // for new item all the attribute should be considered ==> (add) to the List
        
        if(convertedDiffType.equals("New")){
       
              // Gathers the item's attributes into a typed list before iterating.
              ListSet listAttrSourceItem = new TypedListSet(Apattribute.class);
              
              /*Attribute-level Attribute values from a THE source Item entity */
              listAttrSourceItem.addAll(item.getAllAttributes());
              
              
              Apattribute attSourceItem = null;
              
              
              Iterator itr = listAttrSourceItem.iterator();
              /* Get Attribute value of the source Item entity */
              while(itr.hasNext()){
                  attSourceItem = (Apattribute)itr.next();

                  Object attrSourceVal = attSourceItem.getAtrVal();
                  boolean isSourceValEmpty = attrSourceVal == null || 
                                               attrSourceVal.toString().length() == 0 ||
                                                  attrSourceVal.toString().trim().length() == 0;
                  
                  
                  if(!isSourceValEmpty){
                      currentItemDiff.addm_changedAttrs(AttrDiff.createAttrDiff(attSourceItem, null, ItemActionTP.AD));
                  }
            }
     }
    }

}
