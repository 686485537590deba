// Stand-in for the host platform's ItemDiff; derived from this project's calls.
package mellano.oms.osproduct;

import java.util.List;
import mellano.gpve.utils.datatypes.request.ChangeType;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrderAction;

public class ItemDiff {
    private String convertedDiffAction;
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
        return (ChangeType) (Object) convertedDiffAction;
    }

    public int getDiffAction() {
        return diffActionVal;
    }

    private int diffActionVal;

    public int getDiffActionVal() {
        return diffActionVal;
    }

    public static ProductDiff getProductDiff(ItemDiffBuilder arg0, ErrorCodeHolder arg1) {
        return null;
    }

    private List m_changedAttrs;

    public List getm_changedAttrs() {
        return m_changedAttrs;
    }

    private Getm_comparingItemResult m_comparingItem;

    public Getm_comparingItemResult getm_comparingItem() {
        return m_comparingItem;
    }

    private ApItem m_sourceItem;

    public ApItem getm_sourceItem() {
        return m_sourceItem;
    }

    public void setConvertedDiffAction(String arg0) {
        convertedDiffAction = arg0;
    }

    public void setDiffAction(Integer arg0) {
        diffActionVal = (Integer) (Object) arg0;
    }
}
