// Stand-in for the host platform's ProductConfigurationServices; derived from this project's calls.
package mellano.oms.apcore.rule_services.om;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import mellano.epi.util.TypedCollection;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apcore.ApItem;
import mellano.oms.api.ProcessingException;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.domains.LanguageTP;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.DynamicProduct;
import mellano.oms.omsinterface.GetProductByDateRequest;
import mellano.oms.omsinterface.GetProductByDateResponse;
import mellano.oms.omsinterface.ItemDetails;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.omsinterface.RuleMessage;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.pc.Relation;

public class ProductConfigurationServices {
    public LanguageTP.Language contextLanguage;

    public ProductConfigurationServices() {
    }

    public String _convertDateFormat(String arg0, SimpleDateFormat arg1, SimpleDateFormat arg2) {
        return null;
    }

    public String _convertDateToGUIFormat(String arg0) {
        return null;
    }

    public Object _createCatalogItem(String arg0, int arg1, String arg2, int arg3, Object arg4, Map arg5) {
        return null;
    }

    public ChargeInfo _createChargeInfo(String arg0, int arg1, ApChargeInfo arg2, String arg3, Object arg4, Object arg5, Map arg6) {
        return null;
    }

    public Map _createMapAndSetLanguage(Context arg0) {
        return null;
    }

    /** The rule message of a message the project's code raised. */
    public RuleMessage _createNewRuleMessage(IlMessage arg0) {
        return new RuleMessage(arg0.getMsgCode(), arg0.getMsgText(), arg0.getErrorSeverity().getValue(), null, null);
    }

    public Object _custCodeToString(Object arg0) {
        return null;
    }

    public Object _custToString(Object arg0) {
        return null;
    }

    public Object _getProductActionType(Map arg0) {
        return null;
    }

    public static ProductConfigurationServices getInstance() {
        return mellano.epi.host.Instances.single(ProductConfigurationServices.class);
    }

    /** The most severe of the rule messages' severities (success when there are none). */
    public static ErrorCode getMostErrorSeverity(List arg0) {
        ErrorCode most = ErrorCode.successCN;
        for (Object message : arg0)
            most = ErrorCode.computeMostSevereSeverity(most, ErrorCode.valueOf(((mellano.oms.omsinterface.RuleMessage) message).getseverityAsInt()));
        return most;
    }

    /**
     * The assigned product of that id as it was at the date (the stored version in force then; the latest when no date
     * is given) with its details, price plans and components; a product without such a version is refused.
     */
    public static GetProductByDateResponse getProductByDate(GetProductByDateRequest arg0, Context arg1) {
        ApItem found = null;
        Date date = arg0.getdateAsDate();
        for (ApItem version : mellano.epi.host.Store.<ApItem>where(ApItem.class, arg0.getapId(), "getAPIdVal")) {
            boolean inForce = date == null || !after(version.getStartDateVal(), date) && (version.getEndDateVal() == null || version.getEndDateVal().after(date));
            if (inForce && (found == null || later(version, found))) found = version;
        }
        if (found == null) throw new ProcessingException("No assigned product " + arg0.getapId() + " at " + date);
        GetProductByDateResponse response = new GetProductByDateResponse();
        DynamicProduct product = new DynamicProduct();
        product.setAPID(found.getAPIdVal());
        product.setcustomerID(found.getCustomerIdVal());
        product.setserviceID(found.getServiceIdVal());
        product.setItemDetails(details(found));
        product.setPricePlan(pricePlans(found));
        product.setComponent(components(found));
        response.setDynamicProduct(product);
        return response;
    }

    private static boolean after(Date start, Date date) {
        return start != null && start.after(date);
    }

    private static boolean later(ApItem version, ApItem than) {
        return than.getStartDateVal() == null || version.getStartDateVal() != null && version.getStartDateVal().after(than.getStartDateVal());
    }

    /** The item's status and dates. */
    private static ItemDetails details(ApItem item) {
        ItemDetails details = new ItemDetails();
        details.setItemStatusCode(item.getStatus());
        details.setstartDateAsDate(item.getStartDateVal());
        details.setendDateAsDate(item.getEndDateVal());
        details.setFirstInstallationDateAsDate(item.getInstallationDate());
        return details;
    }

    /** The item's price plans: each one's id and catalog id. */
    private static TypedCollection pricePlans(ApItem item) {
        TypedCollection pricePlans = new TypedCollection();
        for (Object each : item.getPricePlans(null)) {
            PricePlan pricePlan = new PricePlan();
            pricePlan.setapID(((ApItem) each).getAPIdVal());
            pricePlan.setcatalogID(((ApItem) each).getCatalogItemIdVal());
            pricePlans.add(pricePlan);
        }
        return pricePlans;
    }

    /** The item's components: each sub-item's id, caption, service id, details, price plans and own components. */
    private static TypedCollection components(ApItem item) {
        TypedCollection components = new TypedCollection();
        for (Object sub : item.getComponents(null)) {
            ApItem subItem = (ApItem) sub;
            Component component = new Component();
            component.setAPID(subItem.getAPIdVal());
            component.setcaption(subItem.getCatalogItem() != null ? subItem.getCatalogItem().getcaption() : null);
            component.setserviceID(subItem.getServiceIdVal());
            component.setItemDetails(details(subItem));
            component.setPricePlan(pricePlans(subItem));
            component.setComponent(components(subItem));
            components.add(component);
        }
        return components;
    }

    public Relation getRelationByKey(String arg0, Map arg1) {
        return null;
    }

    public static boolean isActionNone(Component arg0) {
        return false;
    }

    public static boolean isActionReplaceOffer(PricePlan arg0) {
        return false;
    }

    /** Whether the catalog item is sold: its sellable indicator. */
    public boolean isPcCatalogItemSellable(PcCatalogItem arg0) {
        return arg0 != null && arg0.getSellableIndVal();
    }

    /** Whether the catalog item is sold under the relation: its sellable indicator. */
    public Object isPcCatalogItemSellable(PcCatalogItem arg0, Relation arg1) {
        return isPcCatalogItemSellable(arg0);
    }

    public boolean isPcCatalogItemSellable(PcPricePlan arg0) {
        return false;
    }
}
