/*
 * Item diff strategy that accepts every item, compares with the currently assigned item unless
 * told otherwise, and asks for referenced relation diffs. A single instance is created through
 * Factory.CreateAnon on the first instance() call. Diff action codes are translated to display
 * names through a map built lazily on first request.
 */
package mellano.oms.cust.osproduct;

import mellano.oms.apcore.ApItem;
import mellano.oms.infra.Factory;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osproduct.IItemDiff;
import mellano.oms.osproduct.ItemDiff;

import java.util.HashMap;
import java.util.Map;

public class ItemDiff_FullCreditEvaluation implements IItemDiff{
  private static ItemDiff_FullCreditEvaluation instance = null;
  /**
   * Static, so one map is shared by every instance and is built under the class lock in
   * getTranlatedActionTypes on first request.
   */
  protected static Map<Integer, String> translatedActionTypes;
  private CompareWith cw = CompareWith.currentlyAssigned;
  private OmOrderAction orderAction= null; 
  
  
  public static ItemDiff_FullCreditEvaluation instance(){
    if (instance == null){
      createInstance();
    }
    return instance;
  }  

  private synchronized static void createInstance(){
    instance = (ItemDiff_FullCreditEvaluation) Factory.CreateAnon(ItemDiff_FullCreditEvaluation.class);
  }

  public CompareWith getCompareWithItem(){
	  return cw;
  }
  
  public void setCompareWithItem(CompareWith cw){
	  this.cw = cw;
  }
  
  
  /**
   * Codes absent from the map, such as 6, give null from get; 2 and 16, which ItemDiffImpl can
   * set, both read "Update".
   */
  public Map getTranlatedActionTypes(){
    synchronized (ItemDiff_FullCreditEvaluation.class){
      if (translatedActionTypes == null){      
        initalizeTranslationMap();
      }
      return translatedActionTypes;
    }
  }
  

  public boolean isSuitableItem(ApItem item){
    return true;
  }  

  public ApItem getComparingItem(ApItem item, ItemDiff itemDiffObj){    
    return itemDiffObj.getComparingItem(item, this);
  }

  public OmOrderAction getOrderAction() {
		return orderAction;
	}

  public boolean checkReferencedRelationsDiff() {
		return true;
  }
  
  
  
  // maps diff action codes to their display names
  protected void initalizeTranslationMap(){
    // Replaces any earlier map; 0 maps to "NA", and 4 is the only code mapped to "Resumed".
    translatedActionTypes = new HashMap<Integer, String>();
    translatedActionTypes.put(1,"New");
    translatedActionTypes.put(3,"New");
    translatedActionTypes.put(49,"New");
    translatedActionTypes.put(33,"New");
    
    translatedActionTypes.put(16,"Update");
    translatedActionTypes.put(32,"Update");
    translatedActionTypes.put(48,"Update");
    
    translatedActionTypes.put(8,"Removed");
    translatedActionTypes.put(24,"Removed");
    translatedActionTypes.put(54,"Removed");
    translatedActionTypes.put(40,"Removed");
    
    translatedActionTypes.put(0,"NA");
    
    translatedActionTypes.put(2,"Update");
    translatedActionTypes.put(18,"Update");
    translatedActionTypes.put(50,"Update");
    translatedActionTypes.put(34,"Update");
    
    translatedActionTypes.put(4,"Resumed");
    
    translatedActionTypes.put(20,"Update");
    translatedActionTypes.put(52,"Update");
    translatedActionTypes.put(36,"Update");
  }   
  
}
