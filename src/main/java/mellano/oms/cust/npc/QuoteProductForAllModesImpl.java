/*
 * Carries the quote options set by the caller into the quote objects just before quoting in the
 * chosen mode: tax, proration, simulate-cease mode and the price plan reference map. They go to
 * the single-product quote object when mainNode is set, and to the multi-product one when
 * productsForQuote is non-empty. Before quoting it also makes sure the order has a GLOService, and
 * it times this step for the performance log. After quoting in OnlyPricing mode, the group-level
 * price plans found are kept for getGroupLevelPPs. The setters must therefore be called before the
 * quote runs for their values to take effect.
 */
package mellano.oms.cust.npc;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.api.services.QuotationModeEnum;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.GLOService;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.npc.QuoteProductBase;
import mellano.oms.npc.QuoteProductForAllModes;

import java.util.HashMap;
import java.util.List;

public class QuoteProductForAllModesImpl 
    extends QuoteProductForAllModes
{           
	private boolean isQuoteWithTax;
	private boolean isQuoteWithProration;
	/**
	 * Passed on only in the NegotiateProductConfiguration activity; both the public field and the
	 * setter replace the map that the next quote receives.
	 */
	public HashMap<String,NPCPricePlanNode> ppRefsNPC = new HashMap<String, NPCPricePlanNode>();
	
	private static final Log _plog = LogManagerFactory.get().findPerformance(QuoteProductForAllModesImpl.class);
	private boolean mIsSimulateCeaseMode = false;

	
	public boolean ismIsSimulateCeaseMode() {
		return mIsSimulateCeaseMode;
	}

	public void setmIsSimulateCeaseMode(boolean mIsSimulateCeaseMode) {
		this.mIsSimulateCeaseMode = mIsSimulateCeaseMode;
	}
	public boolean isQuoteWithProration() {
		return isQuoteWithProration;
	}

	public void setQuoteWithProration(boolean isQuoteWithProration) {
		this.isQuoteWithProration = isQuoteWithProration;
	}

	public boolean isQuoteWithTax() {
		return isQuoteWithTax;
	}

	public void setQuoteWithTax(boolean isQuoteWithTax) {
		this.isQuoteWithTax = isQuoteWithTax;
	}

	protected void preQuoteInSpecificModeHook() {
		// Timing starts only when performance logging is on; when both branches run, the second
		// logged time also covers the first branch.
		long startTime = _plog.canLogPerformance() ? System.currentTimeMillis() : 0;
		
		if (mainNode != null) {
			((QuoteProductImpl)quoteProduct).setQuoteWithProration(isQuoteWithProration);
			((QuoteProductImpl)quoteProduct).setQuoteWithTax(isQuoteWithTax);
			
			// The map goes to the quote object only when a session with an activity exists and the
			// main node's activity is NegotiateProductConfiguration.
			if(IlSession.getSession() != null && IlSession.getSession().getActivityVal() != null 
					&& "NegotiateProductConfiguration"
					.equals(mainNode.getActivityName())){
				((QuoteProductImpl)quoteProduct).setPpRefsNPC(ppRefsNPC);
			}
			
			OmOrderImpl omOrdr = (OmOrderImpl)order;
			
			if(null != omOrdr){
				// A GLOService is created only when the order has none, so one set earlier, for
				// example by OrderSummaryInfoImpl.init, is kept.
				if(null == omOrdr.getGloService()){
					GLOService gloService = new GLOService(omOrdr.getOrderUnitIdVal());
					omOrdr.setGloService(gloService);
				}
			}
			
			if(_plog.canLogPerformance()){
				long elapsedTime = System.currentTimeMillis() - startTime;

				if(_plog.canLogPerformance(elapsedTime)){
					_plog.performance(elapsedTime, "mellano.oms.cust.npc.QuoteProductForAllModesImpl.preQuoteInSpecificModeHook | OrderId = " + (null != omOrdr ? omOrdr.getOrderUnitIdVal() : null));
				}
			}
			
			((QuoteProductImpl)quoteProduct).setmIsSimulateCeaseMode(ismIsSimulateCeaseMode());
		}

		// Both paths run when mainNode is set and productsForQuote is non-empty, and each quote
		// object receives the same options.
		if(productsForQuote != null && !productsForQuote.isEmpty()){
            ((QuoteMultipleProductsImpl)quoteMultipleProduct).setQuoteWithProration(isQuoteWithProration);
            ((QuoteMultipleProductsImpl)quoteMultipleProduct).setQuoteWithTax(isQuoteWithTax);
            
            // Only the first product's main node decides whether the map is passed; it must be an
            // NPCMainNode with a non-empty activity name.
            if(IlSession.getSession() != null && IlSession.getSession().getActivityVal() != null 
                    && productsForQuote.get(0).mainNode instanceof NPCMainNode 
                    && Utils.isNotEmpty(((NPCMainNode)productsForQuote.get(0).mainNode).getActivityName()) 
                    && "NegotiateProductConfiguration"
                    .equals(((NPCMainNode)productsForQuote.get(0).mainNode).getActivityName())){
                ((QuoteMultipleProductsImpl)quoteMultipleProduct).setPpRefsNPC(ppRefsNPC);
            }
            
            OmOrderImpl omOrdr = (OmOrderImpl)order;
            
            if(null != omOrdr){
                if(null == omOrdr.getGloService()){
                    GLOService gloService = new GLOService(omOrdr.getOrderUnitIdVal());
                    omOrdr.setGloService(gloService);
                }
            }
            
            if(_plog.canLogPerformance()){
                long elapsedTime = System.currentTimeMillis() - startTime;
                if(_plog.canLogPerformance(elapsedTime)){
                    _plog.performance(elapsedTime, "mellano.oms.cust.npc.QuoteProductForAllModesImpl.preQuoteInSpecificModeHook | OrderId = " + (null != omOrdr ? omOrdr.getOrderUnitIdVal() : null));
                }
            }
            
            ((QuoteMultipleProductsImpl)quoteMultipleProduct).setmIsSimulateCeaseMode(ismIsSimulateCeaseMode());
        }
	}
	
	/**
	 * Null until a quote in OnlyPricing mode has finished; in other modes the previous value
	 * stays.
	 */
	private NPCPricePlanNode[] groupLevelPPs = null;
	/**
	 * @return the groupLevelPPs
	 */
	public NPCPricePlanNode[] getGroupLevelPPs() {
		return groupLevelPPs;
	}
	
	/**
	 * The single-product path needs mainNode and the multi-product path needs productsForQuote, as
	 * before quoting. Outside OnlyPricing mode the previous value is kept.
	 * The multi-product result overrides the single-product one.
	 */
	protected void postQuoteInSpecificModeHook(){
		if (mainNode != null) {
			if (QuotationModeEnum.OnlyPricing == ((QuoteProductImpl) quoteProduct).getQuotationMode()) {
				groupLevelPPs = ((QuoteProductImpl) quoteProduct).getGroupLevelPPs();
			}
		}
		if (productsForQuote != null && !productsForQuote.isEmpty() && QuotationModeEnum.OnlyPricing == ((QuoteMultipleProductsImpl) quoteMultipleProduct).getQuotationMode()) {
			groupLevelPPs = ((QuoteMultipleProductsImpl) quoteMultipleProduct).getGroupLevelPPs();
		}
	}

	public HashMap<String, NPCPricePlanNode> getPpRefsNPC() {
		return ppRefsNPC;
	}

	public void setPpRefsNPC(HashMap<String, NPCPricePlanNode> ppRefsNPC) {
		this.ppRefsNPC = ppRefsNPC;
	}
	
	/**
	 * Returns the product context list itself, which can be null.
	 */
	public List<QuoteProductBase.ProductQuotationContext> getProductForQuote(){
	  return productsForQuote;
	}
}
