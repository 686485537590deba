// Stand-in for the host platform's ProductConfigurationServices; derived from this project's calls.
package mellano.oms.apcore.rule_services.om;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.domains.LanguageTP;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.GetProductByDateRequest;
import mellano.oms.omsinterface.GetProductByDateResponse;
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

    public RuleMessage _createNewRuleMessage(IlMessage arg0) {
        return null;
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

    public static GetProductByDateResponse getProductByDate(GetProductByDateRequest arg0, Context arg1) {
        return null;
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

    public boolean isPcCatalogItemSellable(PcCatalogItem arg0) {
        return false;
    }

    public Object isPcCatalogItemSellable(PcCatalogItem arg0, Relation arg1) {
        return null;
    }

    public boolean isPcCatalogItemSellable(PcPricePlan arg0) {
        return false;
    }
}
