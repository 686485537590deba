// Stand-in for the host platform's PcCatalogItem; derived from this project's calls.
package mellano.oms.pc;

import java.util.List;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.util.ListSet;
import mellano.oms.apcore.rule_services.rules.RulesParameters;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.LanguageTP;

public class PcCatalogItem extends PcComponentDefinition {
    public static <T extends PcComponentDefinition> T getCatalogItemByCidAndVersion(Object arg0, int arg1) {
        return getCatalogItemByKey(String.valueOf(arg0));
    }

    public static List getCatalogItemsByNamePattern(CatalogItemTypeTP.CatalogItemType arg0, String arg1, Object arg2, ErrorCodeHolder arg3, boolean arg4) {
        return null;
    }

    private java.util.List<PcDescription> dESCRIPTIONsVal;

    public java.util.List<PcDescription> getDESCRIPTIONsVal() {
        return dESCRIPTIONsVal;
    }

    public String getDefaultValueOfProperty(String arg0) {
        return null;
    }

    public PcDescription getDescriptionByPurposeAndLang(Object arg0, Object arg1) {
        return null;
    }

    public ListSet getDocumentsByLanguage(LanguageTP.Language arg0) {
        return null;
    }

    private List dynBillPropsVal;

    public List getDynBillPropsVal() {
        return dynBillPropsVal;
    }

    /** The value of the item's dynamic billing property of that name. */
    public String getDynBillPropValueByName(String arg0) {
        if (dynBillPropsVal != null)
            for (Object p : dynBillPropsVal)
                if (arg0 != null && arg0.equals(((PcDynBillProp) p).getPropertyNameVal())) return ((PcDynBillProp) p).getValueVal();
        return null;
    }

    public PcItemProperty getDynPropertyByName(String arg0) {
        return null;
    }

    public Object getItemTypeVal() {
        return itemTypeVal;
    }

    public String getPCItemName(String arg0) {
        return null;
    }

    public ListSet getRelationsByNativeQuery(boolean arg0) {
        return null;
    }

    private List expressionsVal;

    /** The item's rules (its catalog's expressions) that run in the activity of the rules' parameters: those of that activity and those of none. */
    public ListSet getRelevantExpressionsFilterByGUIFormName(RulesParameters arg0) {
        ListSet relevant = new ListSet();
        if (expressionsVal != null)
            for (Object each : expressionsVal) {
                String activity = ((PcExpression) each).getGuiFormNameVal();
                if (activity == null || arg0 != null && activity.equals(arg0.getGuiFormName())) relevant.add(each);
            }
        return relevant;
    }

    private boolean sellableIndVal;

    public boolean getSellableIndVal() {
        return sellableIndVal;
    }

    public String getcId() {
        return getCIdVal();
    }

    public List getdynBillProps() {
        return dynBillPropsVal;
    }

    private int maxVersionIdVal;

    public void setMaxVersionIdVal(int arg0) throws DataManagerException {
        maxVersionIdVal = arg0;
    }

    public void setitemType(CatalogItemTypeTP.CatalogItemType arg0) throws DataManagerException {
        itemTypeVal = arg0;
    }
}
