// Stand-in for the host platform's CloseOrderAction; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.List;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osproduct.ApTech;

public class CloseOrderAction {
    private ApTech hostBaseItemForRulesVal;
    public CloseOrderAction() {
    }

    public ErrorCode assignItems() {
        return null;
    }

    public void createActivityFailedException(String arg0) {
    }

    public Object getBaseItemForRulesVal() {
        return (Object) (Object) hostBaseItemForRulesVal;
    }

    private OmOrderAction orderAction;

    public <T extends OmOrderAction> T getOrderAction() {
        return (T) orderAction;
    }

    private String orderActionId;

    public String getorderActionId() {
        return orderActionId;
    }

    private OmOrderAction orderActionRef;

    public <T extends OmOrderAction> T getorderActionRef() {
        return (T) orderActionRef;
    }

    protected ErrorCode init(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        return null;
    }

    public ErrorCode runRulesForAutomatic() {
        return null;
    }

    public void setBaseItemForRulesVal(ApTech arg0) {
        hostBaseItemForRulesVal = arg0;
    }

    public void setItemTypesVal(List arg0) {
    }

    public void setOneLevelSubTreeVal(boolean arg0) {
    }

    public void setRelationRolesVal(TypedList arg0) {
    }

    public ErrorCode setRulesAttributeHook() {
        return null;
    }

    public void setassociationTypes(List arg0) {
    }

    public void setcreateOptionalItems(Object arg0) {
    }
}
