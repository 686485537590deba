/*
 * Holds one node of a difference tree: the item, its diff type as text, its changed attributes,
 * child nodes for sub-components and charge infos. Instances should come from create, because init
 * allocates the child list. Without it addSubComponentDiff and getSubComponentsDiff throw
 * NullPointerException. The list getters return read-only views over the stored lists, not copies.
 */
package mellano.oms.cust.services;

import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.Factory;
import mellano.oms.osproduct.AttrDiff;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HierarchialDiff {
    
    private ApItem apItem = null;
    private String diffType = null;
    private List<AttrDiff> changedAttrsList = null;
    private List<HierarchialDiff> subComponentsDiff = null;
    /**
     * Starts as an empty list so getChargeInfos works before any setter call; passing null to the
     * setter makes that getter throw.
     */
    private List<ApChargeInfo> chargeInfos = Collections.emptyList();
    
    
    public static HierarchialDiff create(){
        // Obtains the instance from Factory, then runs init so the child list exists before
        // children are added.
        HierarchialDiff hierarchialDiff = (HierarchialDiff)Factory.CreateAnon(HierarchialDiff.class);
        hierarchialDiff.init();
        return hierarchialDiff;
    }
    
    protected void init(){
        subComponentsDiff = new ArrayList<HierarchialDiff>();        
    }
    
    public void setApItem(ApItem item){
        this.apItem = item;
    }
    
    public ApItem getApItem(){
        return this.apItem;
    }
    
    public void setDiffType(String diffType){
        this.diffType = diffType;
    }
    
    public String getDiffType(){
        return this.diffType;
    }
    
    
    public void setChangedAttrsList(List<AttrDiff> changedAttrs){
        this.changedAttrsList = changedAttrs;
    }
    
    public List<AttrDiff> getChangedAttrsList(){
        // A null list reads as empty. Otherwise changes made through the list passed to the setter
        // stay visible through this view.
        return changedAttrsList == null ? Collections.<AttrDiff>emptyList() : Collections.unmodifiableList(changedAttrsList);
    }
    
    public void setSubComponentsDiff(List<HierarchialDiff> subComponentsDiff){
        // Replaces the list allocated by init; later addSubComponentDiff calls write into the
        // caller's list.
        this.subComponentsDiff = subComponentsDiff;
    }
    
    public List<HierarchialDiff> getSubComponentsDiff(){
        return Collections.unmodifiableList(subComponentsDiff);
    }
    
    public void addSubComponentDiff(HierarchialDiff subComponentDiff){
        this.subComponentsDiff.add(subComponentDiff);
    }

    public void setChargeInfos(List<ApChargeInfo> chargeInfos) {
        this.chargeInfos = chargeInfos;
    }

    public List<ApChargeInfo> getChargeInfos() {
        return Collections.unmodifiableList(chargeInfos);
    }
}
