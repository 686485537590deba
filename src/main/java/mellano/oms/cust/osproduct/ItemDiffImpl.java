/*
 * Extends item diff calculation with two adjustments to the base diff code and an optional
 * MSISDN-based attribute comparison. calculateItemDiffType takes the base result and may raise an
 * unchanged result to 2 for a sub-status change of a suspended item, or to 16 for a customer
 * change between main items. It records the code with setDiffAction. When the builder, which must
 * be an ItemDiffBuilderImpl, carries an old MSISDN, it then calls getAttrsDiffs, which writes that
 * MSISDN onto the comparing item and adds an update diff for each pair of same-named attributes.
 */
package mellano.oms.cust.osproduct;

import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedListSet;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.Apattribute;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.osproduct.AttrDiff;
import mellano.oms.osproduct.ItemDiff;
import mellano.oms.osproduct.ItemDiffBuilder;

import java.util.Iterator;

abstract public class ItemDiffImpl extends ItemDiff {

	  // adds 2 to an unchanged diff type when only the sub status of a suspended item changed,
	  // and 16 when the customer of a main item changed
	  @Override
	  public int calculateItemDiffType(ApItem iSourceItem,
		              ApItem iComparingItem,
		              ItemDiffBuilder builder,
		              ErrorCodeHolder iStatusH){
	    int retVal = super.calculateItemDiffType(iSourceItem,
	                                              iComparingItem,
	                                              builder,
	                                              iStatusH);
	    if (retVal == 0)
	    {
	      // Reached only when the base result is 0; iSourceItem is dereferenced here, so it must
	      // be non-null on this path.
	      APStatusTP.APStatus sourceStatus = calculateStatus(iSourceItem
	                                                       ,iSourceItem.
	                                                        getContextOrderAction());
	      APStatusTP.APStatus targetStatus = calculateStatus(iComparingItem,null);
	      
	      if (null!=sourceStatus && sourceStatus.equals(targetStatus)){
	         APSubStatusTP.APSubStatus sourceSubStatus = iSourceItem.getItemSubStatusVal();
	         APSubStatusTP.APSubStatus targetSubStatus = iComparingItem.getItemSubStatusVal();
	         // Needs both statuses to be SU and a non-null source sub status that differs from the
	         // target's, which may be null; for example, SU/A against SU/B gives 0 + 2 = 2.
	         if (null!=sourceSubStatus && sourceStatus.equals(APStatusTP.SU) && !sourceSubStatus.equals(targetSubStatus)){
	            retVal = 2 + retVal;
	           
	           this.setDiffAction((Integer) retVal);
	         } 
	      }	                                            
	    }
	    
      if(   (iSourceItem != null && iComparingItem != null) &&  (iSourceItem.isMain() && iComparingItem.isMain()))
      {
	      if(StringUtil.isEmptyOrNull(iComparingItem.getCustomerIdVal()) || StringUtil.isEmptyOrNull(iSourceItem.getCustomerIdVal())) 
	      {
	      }else  
	      {
	         if(!iSourceItem.getCustomerIdVal().equals(iComparingItem.getCustomerIdVal()))
	         {
	        	 // The 16 is added only to an unchanged result, so a result of 2 from the
	        	 // suspension check stays 2.
	        	 if(retVal==0){
	        	 retVal = 16 + retVal;
	        	 }
	         }
	        
	         // Runs whenever both customer ids are present, including when they match, so it
	         // records retVal as it stands.
	         this.setDiffAction((Integer) retVal);
	       }
	   }
	    
	    // The cast throws ClassCastException for any other builder type.
	    ItemDiffBuilderImpl builderImpl = (ItemDiffBuilderImpl)builder;
		if(null != builderImpl.getOldMsisdn()){
			
			//calculate the diff for all the attribute in the attribute list
			getAttrsDiffs( builderImpl.isIncludeStaticAttrsInd(), builderImpl.getOldMsisdn());
		}
	    return retVal;
	  }
	  
	  /**
	   * Replaces the comparing item's MSISDN with the old one, then adds UP diffs. Each source
	   * attribute is paired with the comparing attributes of the same name.
	   */
	  public void getAttrsDiffs( boolean iIncludeStaticAttrsInd,String oldMSISDN)
	    {
	      ListSet listAttrSourceItem = new TypedListSet(Apattribute.class);
	      ListSet listAttrComparingItem = new TypedListSet(Apattribute.class);

	      Apattribute attSourceItem = null;
	      Apattribute   attCompItem = null;
	      
	      String currentMSISDN = this.getm_comparingItem().getAttribute("MSISDN");
	      // Compare against declared oldMsisdn only..
	      if (!Utils.isNullOrEmpty(oldMSISDN) && !Utils.isNullOrEmpty(currentMSISDN) 
	    		  && !oldMSISDN.equals(currentMSISDN))
	      {
	    	  // Set the oldMSISDN on the comparing item before getting the Attr Diffs
	    	  this.getm_comparingItem().setAttribute("MSISDN", oldMSISDN);
	    	  
		      if( iIncludeStaticAttrsInd == true)
		      {
		        listAttrSourceItem.addAll(this.getm_sourceItem().getAllAttributes());
		        listAttrComparingItem.addAll(this.getm_comparingItem().getAllAttributes());
		      }
		      else
		      {
		          listAttrSourceItem.addAll(this.getm_sourceItem().getItemAttributeList());
		          listAttrComparingItem.addAll(this.getm_comparingItem().getItemAttributeList());
		      }
				
		      // Compares every source attribute with every comparing attribute, so the work grows
		      // with the product of the two list sizes. For source {MSISDN, PLAN} and comparing
		      // {MSISDN, PLAN} this adds two UP diffs whether or not the values differ, and
		      // duplicate names give one diff per pair.
		      for (Iterator itr = listAttrSourceItem.iterator(); itr.hasNext();)
		      {
		    	  attSourceItem = (Apattribute)itr.next();
		    	  for (Iterator it2 = listAttrComparingItem.iterator(); it2.hasNext();)
				   {
		    		  attCompItem = (Apattribute) it2.next();
		    		  // restore the old MSISDN on the comparing attribute
		    		  if(attCompItem.getName().equals("MSISDN") && (!oldMSISDN.equals(attCompItem.getValue())) )
		    		  {
		    			  attCompItem.setValue(oldMSISDN);
		    		  }
		    		  if (attCompItem.getName().equals(attSourceItem.getName()))
		    		  {
			          this.addm_changedAttrs(AttrDiff.createAttrDiff( attSourceItem,
			                  attCompItem,
			                  ItemActionTP.UP));
		    		  }
				   	}
		      }
	      }
	    }
}
