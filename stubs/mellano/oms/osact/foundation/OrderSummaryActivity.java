// Stand-in for the host platform's OrderSummaryActivity; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.List;
import mellano.bpm.Step;
import mellano.epi.util.TypedList;
import mellano.ofc.process.Activity;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.infra.ErrorCode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.OrderSummaryInfo;

public class OrderSummaryActivity extends NegotiableActivity implements Activity {
    public OrderSummaryActivity() {
    }

    public ErrorCode checkRules() {
        return null;
    }

    private boolean isConfirmedVal;

    public boolean getIsConfirmedVal() {
        return isConfirmedVal;
    }

    private OrderSummaryInfo orderSummaryInfo;

    /** The summary of the activity's order: its synchronized order actions (else its own order action). */
    public OrderSummaryInfo getOrderSummaryInfo() {
        if (orderSummaryInfo == null && getorderActionRef() != null) {
            List orderActions = getSynchronizedProcessObjects();
            orderSummaryInfo = OrderSummaryInfo.of(getorderActionRef().getorder(),
                    orderActions == null || orderActions.isEmpty() ? java.util.Collections.singletonList(getorderActionRef()) : orderActions);
        }
        return orderSummaryInfo;
    }

    private Step step;

    public Step getStep() {
        return step;
    }

    private GetassignmentRefResult assignmentRef;

    public GetassignmentRefResult getassignmentRef() {
        return assignmentRef;
    }

    private boolean backPressed;

    public boolean isBackPressed() {
        return backPressed;
    }

    public void saveChargeInfos(NPCMainNode arg0) {
    }

    public void saveChild(NPCMainNode arg0) {
    }

    private List itemTypesVal;

    public void setItemTypesVal(List arg0) {
        itemTypesVal = arg0;
    }

    private boolean oneLevelSubTreeVal;

    public void setOneLevelSubTreeVal(boolean arg0) {
        oneLevelSubTreeVal = arg0;
    }

    private TypedList relationRolesVal;

    public void setRelationRolesVal(TypedList arg0) {
        relationRolesVal = arg0;
    }

    public ErrorCode setRulesAttributeHook() {
        return null;
    }

    private List associationTypes;

    public void setassociationTypes(List arg0) {
        associationTypes = arg0;
    }

    private Object createOptionalItems;

    public void setcreateOptionalItems(Object arg0) {
        createOptionalItems = arg0;
    }
}
