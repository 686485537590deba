// Stand-in for the host platform's ItemDiff; derived from this project's calls.
package mellano.oms.osproduct;

import java.util.List;
import mellano.gpve.utils.datatypes.request.ChangeType;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrderAction;

public class ItemDiff {
    private String hostConvertedDiffAction;
    public ItemDiff() {
    }

    public void addm_changedAttrs(Object arg0) {
    }

    public int calculateItemDiffType(ApItem arg0, ApItem arg1, ItemDiffBuilder arg2, ErrorCodeHolder arg3) {
        return 0;
    }

    public APStatusTP.APStatus calculateStatus(ApItem arg0, OmOrderAction arg1) {
        return null;
    }

    public AttrDiff getChangedAttrDiffByName(String arg0) {
        return null;
    }

    public ApItem getComparingItem(ApItem arg0, Object arg1) {
        return null;
    }

    public ChangeType getConvertedDiffAction() {
        return (ChangeType) (Object) hostConvertedDiffAction;
    }

    public int getDiffAction() {
        return 0;
    }

    public int getDiffActionVal() {
        return 0;
    }

    public static ProductDiff getProductDiff(ItemDiffBuilder arg0, ErrorCodeHolder arg1) {
        return null;
    }

    public List getm_changedAttrs() {
        return null;
    }

    public Getm_comparingItemResult getm_comparingItem() {
        return null;
    }

    public ApItem getm_sourceItem() {
        return null;
    }

    public void setConvertedDiffAction(String arg0) {
        hostConvertedDiffAction = arg0;
    }

    public void setDiffAction(Integer arg0) {
    }
}
