// Stand-in for the host platform's CalculateReplaceOfferService; derived from this project's calls.
package mellano.oms.cih.services.replaceoffer;

import com.mellano.cih.common.core.MaskInfo;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.services.replaceoffer.lib.CalculateReplaceOfferInput;
import com.mellano.cih.services.replaceoffer.lib.CalculateReplaceOfferOutput;
import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.npc.LoadConfiguration;
import mellano.oms.npc.ReplaceOfferManager;
import mellano.oms.pc.ProductOfferDefinition;

public class CalculateReplaceOfferService {
    private OrderingContext hostOrderingContext;
    public CalculateReplaceOfferInput calculateReplaceOfferInput;
    public CalculateReplaceOfferOutput calculateReplaceOfferOutput;
    public LoadConfiguration loadConfiguration;
    public ReplaceOfferManager replaceOfferManager;

    public CalculateReplaceOfferService() {
    }

    protected List createMessages() {
        return null;
    }

    public void execute() {
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    public CalculateReplaceOfferOutput getCalculateReplaceOfferOutput() {
        return calculateReplaceOfferOutput;
    }

    public Object getOrderingContext() {
        return (Object) (Object) hostOrderingContext;
    }

    private ValidationFeedback validationFeedback;

    public ValidationFeedback getValidationFeedback() {
        return validationFeedback;
    }

    protected Object outputMapping() {
        return null;
    }

    public void postCreateImplementedOfferHook() {
    }

    public void preCreateImplementedOfferHook() {
    }

    public void setApplicationContext(ApplicationContext arg0) {
    }

    public void setCalculateReplaceOfferInput(CalculateReplaceOfferInput arg0) {
        this.calculateReplaceOfferInput = arg0;
    }

    public void setMaskInfo(MaskInfo arg0) {
    }

    public void setOrderingContext(OrderingContext arg0) {
        hostOrderingContext = arg0;
    }

    protected void validateOffer(ProductOfferDefinition arg0) {
    }
}
