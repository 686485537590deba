package mellano.oms.phd.oem;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersion;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.OrderActionDiffImpactTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OrderActionDiffImpactBuilder;
import mellano.oms.oem.OrderActionDiffImpactIfc;
import mellano.oms.oem.OrderActionDiffImpactResultIfc;
import mellano.oms.pc.Queryagent;
import mellano.oms.pc.Relation;
import mellano.oms.phd.infra.domains.OrderActionDiffImpactPHDTP;

import java.util.Iterator;
import java.util.List;

/**
 * Marks an order action impacted when a child item in its future product has a sibling count
 * outside its relation's minimum to maximum range. The result is this same object, so each
 * instance holds the state of its last check.
 */
public class OrderActionDiffCardinalityImpact implements OrderActionDiffImpactIfc,
        OrderActionDiffImpactResultIfc
{

    private static final Log LOG_CN = LogManagerFactory.get().find(
            OrderActionDiffCardinalityImpact.class);

    private int mPriority = 4;

    private boolean mIsImpacted = false;

    private ApItem mChild;

    private ApItem mParent;

    /**
     * Kept after checkImpact so that logMessage can report the offending count.
     */
    private int mNoOfChildren;

    /**
     * checkImpact() checks cardinality impact
     * 
     * @see mellano.oms.oem.OrderActionDiffImpactIfc#checkImpact(mellano.oms
     *      .oem.OrderActionDiffImpactBuilder)
     */

    public OrderActionDiffImpactResultIfc checkImpact(OrderActionDiffImpactBuilder builder)
    {

        ApVersion futureVer = null;
        Relation relToParent = null;
        int maxChildInRelation = 0, minChildInRelation = 0;
        ApItem childItem = null, dominantItem = null;
        StringBuffer debugMsg = null;

        OmOrderAction futureOA = builder.getTargetOrderAction();
        OmOrderAction currentOA = builder.getSourceOrderAction();
        if (LOG_CN.canLogDebug())
        {
            debugMsg = new StringBuffer();
            debugMsg.append("Checking cardinality of AP Items of Order Action :").append(
                    futureOA.getOrderUnitIdVal()).append(
                    " during submit of order action ").append(currentOA);
            LOG_CN.debug(debugMsg.toString());
        }

        // Get future product
        ListSet futureItems = futureOA.getAP_VERSIONsVal();

        // Reset on every call so that a reused instance does not keep an earlier result. mChild
        // and mParent are not reset.
        mIsImpacted = false;

        // Read once before the loop. It decides whether siblings are counted by catalog item id or
        // by caption.
        boolean isUseIDsInRules = Queryagent.getUseIDsInRules();

        List associationType = new TypedList(AssociationTypeTP.AssociationType.class);
        associationType.add(AssociationTypeTP.CN);

        Iterator itr = futureItems.iterator();

        // Checking cardinality of all the product items in the Future Product
        // against the cardinality of their relation to the parent
        while (itr.hasNext())
        {
            futureVer = (ApVersion) itr.next();
            // Only non-main ApItems that are not in CA state are checked. The ApItem casts below
            // rely on this test.
            if (!(futureVer instanceof ApItem) || futureVer.isMain()
                    || futureVer.getVersionStateVal() == APStateTP.CA)
            {
                continue;
            }
            dominantItem = futureVer.getDominantItem();

            // skip items whose parent is the first version within the same order action
            if (dominantItem.getOrderActionVal() == futureVer.getOrderActionVal()
                    && dominantItem.isFirstVersion())
            {
                continue;
            }
            // get the relation cardinality between a child and parent
            // associated with the future product.
            relToParent = futureVer.getPCRelation();
            maxChildInRelation = relToParent.getMaximumQuantityVal();
            minChildInRelation = relToParent.getMinimumQuantityVal();
            if (isUseIDsInRules)
                mNoOfChildren = dominantItem.countChildsByName(((ApItem) futureVer)
                        .getCatalogItemIdVal());
            else
                mNoOfChildren = dominantItem.countChildsByName(((ApItem) futureVer)
                    .getCatalogItem().getCaptionVal());

            // Compare the no of childitems that exists for the parent compared with cardinality
            // of the relation defined.
            if ((mNoOfChildren > maxChildInRelation) || (mNoOfChildren < minChildInRelation))
            {
                // Mark as impacted if not within the range.
                mIsImpacted = true;
                mChild = futureVer.getItemVal();
                mParent = dominantItem;
                // Stops at the first violation, so only one child and parent pair is ever
                // reported.
                break;
            }
            
        }

        if (LOG_CN.canLogDebug())
        {
            debugMsg = new StringBuffer();
            debugMsg.append("Cardinality check of AP Items of Order Action :").append(
                    futureOA.getOrderUnitIdVal()).append(
                    " during submit of order action ").append(currentOA).append(" returned ")
                    .append(mIsImpacted);
            LOG_CN.debug(debugMsg.toString());
        }

        return this;
    }

    /**
     * getImpactType() returns the impact type of this object.
     */

    public OrderActionDiffImpactTP.OrderActionDiffImpact getImpactType()
    {

        return OrderActionDiffImpactPHDTP.CARDINALITY;

    }

    /**
     * getPriority() returns the priority of this object.
     */

    public int getPriority()
    {

        return mPriority;

    }

    /**
     * setPriority() sets the priority of this object.
     */

    public void setPriority(int priority)
    {

        mPriority = priority;

    }

    /**
     * isImpacted() returns true or false depending on whether the order action is impacted or not.
     */

    public boolean isImpacted()
    {

        return mIsImpacted;

    }

    /**
     * setImpacted() sets whether the order action is impacted or not.
     */

    public void setImpacted(boolean isImpacted)
    {

        mIsImpacted = isImpacted;

    }

    /**
     * logMessage() writes the found impact to the application log.
     */

    public void logMessage(OmOrderAction oa1, OmOrderAction oa2)
    {

        StringBuffer buf = new StringBuffer();

        // Constructing the message to be logged in the log file

        buf.append("The following impact found between order actions: ").append(oa1).append(" and ")
                .append(oa2).append(". Impact type: ").append(getImpactType().getCode()).append(
                        ". The item ").append(mParent.getCATALOG_ITEM().getCaptionVal()).append(
                        " can not contain ").append(mNoOfChildren).append(" items of type")
                .append(mChild.getCATALOG_ITEM().getCaptionVal());

        if (LOG_CN.canLogInfo()) LOG_CN.info(buf.toString());

    }

}
