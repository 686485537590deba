// Stand-in for the host platform's ItemDiff; derived from this project's calls.
package mellano.oms.osproduct;

import java.util.List;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrderAction;

public class ItemDiff {
    private Object convertedDiffAction;
    public ItemDiff() {
    }

    public void addm_changedAttrs(Object arg0) {
        if (m_changedAttrs == null) m_changedAttrs = new java.util.ArrayList();
        if (arg0 != null) m_changedAttrs.add(arg0);
    }

    /**
     * The item's diff type against the item it is compared with, a sum of flags: 1 when there is none (the item is
     * new); else 16 when an attribute's value differs, 2 when the item became suspended, 8 when it was ceased. Each
     * attribute whose value differs is a changed attribute.
     */
    public int calculateItemDiffType(ApItem arg0, ApItem arg1, ItemDiffBuilder arg2, ErrorCodeHolder arg3) {
        if (arg3 != null) arg3.value = mellano.oms.infra.ErrorCode.successCN;
        if (arg0 == null || arg1 == null) return 1;
        int type = 0;
        java.util.Map<String, Object> compared = new java.util.HashMap<>();
        for (Object each : arg1.getAllAttributes()) compared.put(((mellano.oms.apcore.Apattribute) each).getName(), ((mellano.oms.apcore.Apattribute) each).getValue());
        for (Object each : arg0.getAllAttributes()) {
            mellano.oms.apcore.Apattribute attribute = (mellano.oms.apcore.Apattribute) each;
            if (java.util.Objects.equals(String.valueOf(attribute.getValue()), String.valueOf(compared.get(attribute.getName())))) continue;
            type |= 16;
            addm_changedAttrs(AttrDiff.createAttrDiff(attribute, arg1.getItemAttribute(attribute.getName()), mellano.oms.infra.domains.ItemActionTP.UP));
        }
        APStatusTP.APStatus status = calculateStatus(arg0, arg0.getContextOrderAction()), before = calculateStatus(arg1, null);
        if (status != before && status == APStatusTP.SU) type += 2;
        else if (status != before && status == APStatusTP.CE) type += 8;
        return type;
    }

    /** The item's status (in the order action). */
    public APStatusTP.APStatus calculateStatus(ApItem arg0, OmOrderAction arg1) {
        return arg0 == null ? null : arg0.getItemStatusVal();
    }

    /** The changed attribute of that name, or null. */
    public AttrDiff getChangedAttrDiffByName(String arg0) {
        if (m_changedAttrs != null)
            for (Object each : m_changedAttrs) if (each instanceof AttrDiff && java.util.Objects.equals(arg0, ((AttrDiff) each).getm_attrName())) return (AttrDiff) each;
        return null;
    }

    public ApItem getComparingItem(ApItem arg0, Object arg1) {
        return null;
    }

    public Object getConvertedDiffAction() {
        return convertedDiffAction;
    }

    public int getDiffAction() {
        return diffActionVal;
    }

    private int diffActionVal;

    public int getDiffActionVal() {
        return diffActionVal;
    }

    /**
     * The diff of the builder's item (and, checked recursively, of its components) against each one's previous item: an
     * item diff of the builder's kind (its item diff instance, else the class the factory names) per item. An item diff
     * instance of the project's (IItemDiff) takes only the items it finds suitable and converts their diff actions.
     */
    public static ProductDiff getProductDiff(ItemDiffBuilder arg0, ErrorCodeHolder arg1) {
        ProductDiff diff = new ProductDiff();
        if (arg1 != null) arg1.value = mellano.oms.infra.ErrorCode.successCN;
        ApItem item = arg0 == null ? null : arg0.item;
        if (item == null) return diff;
        java.util.List<ApItem> items = new java.util.ArrayList<>();
        items.add(item);
        if (arg0.checkRecursively) items.addAll(item.getAllComponents(null));
        Object kind = arg0.itemDiffInstance;
        for (ApItem each : items) {
            if (kind instanceof IItemDiff && !((IItemDiff) kind).isSuitableItem(each)) continue;
            Class<?> type = kind instanceof ItemDiff ? kind.getClass() : ItemDiff.class;
            if (type.getName().endsWith("$Host")) type = type.getSuperclass();
            ItemDiff itemDiff = (ItemDiff) mellano.epi.host.Instances.create(type);
            itemDiff.m_sourceItem = each;
            itemDiff.m_comparingItem = each.getPreviousItem() != null ? each.getPreviousItem() : each.getPreviousVersion();
            itemDiff.diffActionVal = itemDiff.calculateItemDiffType(each, itemDiff.m_comparingItem, arg0, new ErrorCodeHolder());
            if (kind instanceof IItemDiff && ((IItemDiff) kind).getTranlatedActionTypes() != null)
                itemDiff.convertedDiffAction = ((IItemDiff) kind).getTranlatedActionTypes().get(itemDiff.diffActionVal);
            diff.put(each, itemDiff);
        }
        return diff;
    }

    private List m_changedAttrs;

    public List getm_changedAttrs() {
        return m_changedAttrs;
    }

    private ApItem m_comparingItem;

    public ApItem getm_comparingItem() {
        return m_comparingItem;
    }

    private ApItem m_sourceItem;

    public ApItem getm_sourceItem() {
        return m_sourceItem;
    }

    public void setConvertedDiffAction(Object arg0) {
        convertedDiffAction = arg0;
    }

    public void setDiffAction(Integer arg0) {
        diffActionVal = (Integer) (Object) arg0;
    }
}
