package mellano.oms.cust.apcore;

import mellano.epi.util.ListSet;
import mellano.ofc.process.Activity;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.OaStateTransition;
import mellano.oms.apcore.OaTransition;
import mellano.oms.cust.infra.domains.APSubStatusTPImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.oshooks.OmHooksImpl;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.SalesChannelBehaviorTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.foundation.SalesChannelBehaviorRef;
import mellano.oms.oshooks.OmHooks;
import mellano.oms.phd.infra.domains.SalesChannelBehaviorImplTP;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class OaStateTransitionImpl extends OaStateTransition
{
    
    enum TransitionMatchType{NO, EXACT, APPROX}
    /**
     * This holds the apversion (related item) which is being operated upon.
     * It is needed for some sub state checks which may require current state of the related item, and not only the business object passed to the api...
     */
    private static final ThreadLocal relatedItemOnTls = new ThreadLocal(); 
    
    protected ApVersion getRelatedItemFromTls() { return (ApVersion)relatedItemOnTls.get();}
    /**
     * Null removes the entry instead of storing null. A value set here stays on this thread until
     * it is cleared, so pass null once the item is no longer being processed.
     */
    public void setRelatedItemOnTls(ApVersion relatedItem) {
       
        if (relatedItem == null)
            relatedItemOnTls.remove();
        else
            relatedItemOnTls.set(relatedItem);
     }
    
    
    /**
     * This method returns the actions of the state transitions that are legal to do from a specific original sub state
     */
    public List<ActionTypeTP.ActionType> getAvailableActions(APStatusTP.APStatus iState, APSubStatusTP.APSubStatus iSubState)
    {
        List<OaTransition>exactMatchTransitions = new ArrayList<OaTransition>();
        List<OaTransition>approxMatchTransitions = new ArrayList<OaTransition>();
        
        String salesChannel = IlSession.getSession().getsalesChannel();
        SalesChannelBehaviorTP.SalesChannelBehavior behavior = SalesChannelBehaviorRef.getGeneralBehavior(salesChannel);

        // loop over the original state transaction using the findTransitionMatchBySubState 
        // that will return whether the transaction is valid  
        for (Iterator _itr = this.getlegalTrans().iterator(); _itr.hasNext(); )
        {  
            // The condition below keeps transitions starting from iState but drops a CH action
            // from SU when the session's sales channel has SelfServiceBehavior.
            OaTransition iter = (OaTransition)_itr.next();
            //using equals to avoid null values
            if (iter.getStateVal() == iState && (iter.getStateVal() != APStatusTP.SU || iter.getActionVal() != ActionTypeTP.CH 
                    || ! SalesChannelBehaviorImplTP.SelfServiceBehavior.equals(behavior)))

            {
                 TransitionMatchType transitionMatch = findTransitionMatchBySubState(iter, iSubState);
                 if (transitionMatch == TransitionMatchType.EXACT)
                {
                    exactMatchTransitions.add(iter);
                 }
                else if (transitionMatch == TransitionMatchType.APPROX)
                {
                    approxMatchTransitions.add(iter);
                }
            }
        }
        // Loading the session's transitions to the list of exact and approx match transitions
        ListSet tempTransitions = IlSession.getSession().getOrCreateTransitions();
        
        // Session transitions pass through the same filter. Nothing removes duplicates against the
        // table transitions, so one present in both is added twice.
        for (Iterator _itr = tempTransitions.iterator(); _itr.hasNext(); )
        {  
            OaTransition iter = (OaTransition)_itr.next();
            
            if (iter.getStateVal() == iState && (iter.getStateVal() != APStatusTP.SU || iter.getActionVal() != ActionTypeTP.CH 
                    || ! SalesChannelBehaviorImplTP.SelfServiceBehavior.equals(behavior)))
            { 
                TransitionMatchType transitionMatch = this.findTransitionMatchBySubState(iter, iSubState);
                if (transitionMatch == TransitionMatchType.EXACT)
                {
                    exactMatchTransitions.add(iter);
                }
                else if (transitionMatch == TransitionMatchType.APPROX)
                {
                    approxMatchTransitions.add(iter);
                } 
            }
        } 
        // Only what the hook returns is turned into actions, in the hook's order; both buckets and
        // the substate are handed to it.
        List<OaTransition> filteredOaTransitions = OmHooks.filterTransitionsBySubStatus(exactMatchTransitions, approxMatchTransitions, iSubState);
        List<ActionTypeTP.ActionType> filteredActions = new ArrayList<ActionTypeTP.ActionType>(); 
        for (OaTransition stateTrans : filteredOaTransitions)
        {
            filteredActions.add(stateTrans.getActionVal());
        } 
        
        return filteredActions; 
    }
    
    
    /**
     * Method that returns true if it is legal to do transition
     * with the iState to another new state
     * We should consider also the case of DE value
     */
    public boolean checkStateTransitionBySubState(OaTransition  iTransition, APSubStatusTP.APSubStatus iSubState){
        return findTransitionMatchBySubState( iTransition,  iSubState) != TransitionMatchType.NO;
    }
    
    /**
     * Besides classifying the match, this can modify iTransition. For a resume (CR) from SU whose
     * substate is SC and equals iSubState, it overwrites the transition's next state, so
     * getAvailableActions changes the shared transition objects it scans.
     */
    public TransitionMatchType findTransitionMatchBySubState(OaTransition  iTransition, APSubStatusTP.APSubStatus iSubState)
    {
        TransitionMatchType transitionMatch = TransitionMatchType.NO;

        //in SuspendResume, we need to additionally check resume from substate of SuspendInactive
        APSubStatusTP.APSubStatus additionalValidSubStatus = null; 
                
        //for suspendresume, add SuspendInactive to the list of values
        if (iTransition.getStateVal() == APStatusTP.SU)
        {
            if (iTransition.getActionVal() == ActionTypeTPImpl.SC && iTransition.getNextStateVal() == APStatusTP.SU){
                additionalValidSubStatus = APSubStatusTPImpl.SI;
            }

            // For Resume Operations the next state depends on the related item
            else if (iTransition.getActionVal()== ActionTypeTPImpl.CR )
            {
                if (iTransition.getSubStateVal() == APSubStatusTPImpl.SC && iTransition.getSubStateVal() == iSubState ) {

                    ApVersion relVersion = getRelatedItem();

                    // An item in version state OR is replaced by its previous version with
                    // proposals before the calculation. A null related item is passed to the hook
                    // as null.
                    if (relVersion != null && relVersion.getVersionStateVal() == APStateTP.OR){
                        relVersion = relVersion.getPreviousVersionWithProposals();
                    }                        
                    // The holder starts null. If the hook leaves it null the next state becomes
                    // AC, otherwise SU.
                    IlEntityHolder prevSuspendProductH = new IlEntityHolder(null);
                    ((OmHooksImpl)OmHooks.getInstance())._calculateItemSubStatusForResumeLike(relVersion, prevSuspendProductH, true);
                
                    iTransition.setNextState(prevSuspendProductH.value == null ? APStatusTP.AC : APStatusTP.SU);
                }   
            }
        }

        // additionalValidSubStatus is null unless set above, so a null iSubState counts as an
        // EXACT match for every transition.
        if (iTransition.getSubStateVal() == iSubState || additionalValidSubStatus == iSubState)
        {
            transitionMatch = TransitionMatchType.EXACT;
        }
        else if (iTransition.getSubStateVal() == APSubStatusTP.DE 
            || iSubState == APSubStatusTPImpl.SU
            || iSubState == APSubStatusTPImpl.ST
            || iSubState == APSubStatusTPImpl.SC
            )
        {
            // A transition that is not an exact match is still accepted as approximate when its
            // substate is DE or the current substate is SU, ST or SC.
            transitionMatch = TransitionMatchType.APPROX;
        }
        
        return transitionMatch;
    }

    /**
     * Retrieves the related item from TLS, and falls back to the related item of the current activity's order action.
     */
    private ApVersion getRelatedItem(){
        
        ApVersion currentVersion = getRelatedItemFromTls();
        if (currentVersion == null){
            Activity activity = IlSession.getSession().getActivityVal();
            if (activity != null){
                OmOrderAction omOrderAction = (OmOrderAction) activity.getProcessObject();
                if (omOrderAction != null){
                    currentVersion = omOrderAction.getAPITEM_RELVal();
                }
            }
        }
        
        return currentVersion;
    }
    
    
    /**
     * returns next SubState or null according to current item's state 
     */
    public APSubStatusTP.APSubStatus getNextSubState(APStatusTP.APStatus iState, ActionTypeTP.ActionType iAction)
    {
        // The table key is the two cast values joined by "__", so "X" and "Y" give "X__Y". A table
        // hit wins; otherwise the first session transition with the same state and action is used.
        // Returns null when neither matches or on an exception, which is also pushed as message
        // 3009.
        try {
            // find the object in the table by its name
            String name = Utils.strCast (iState) + "__" + Utils.strCast(iAction);
            OaTransitionImpl transObj  = (OaTransitionImpl)OaTransitionImpl.find(name);
            if (transObj != null)
            {
                return transObj.getNextSubStateVal();
            }
            ListSet tempTransitions = IlSession.getSession().getOrCreateTransitions();
            
            for (Iterator _itr = tempTransitions.iterator(); _itr.hasNext(); ) 

            { 
                OaTransitionImpl iter = (OaTransitionImpl)_itr.next();
                if(iter.getStateVal() == iState && 
                        iter.getActionVal() == iAction)
                {
                    return iter.getNextSubStateVal();
                }
            }
        } catch (Exception err) {
            IlMessage msg = new IlMessage(3009,err, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;        
        }
        
        return null;
    }
}
