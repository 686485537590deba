// Stand-in for the host platform's CalculateReplaceOfferService; derived from this project's calls.
package mellano.oms.cih.services.replaceoffer;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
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

public class CalculateReplaceOfferService extends CihStatelessServiceBase {
    public CalculateReplaceOfferInput calculateReplaceOfferInput;
    public CalculateReplaceOfferOutput calculateReplaceOfferOutput;
    public LoadConfiguration loadConfiguration;
    public ReplaceOfferManager replaceOfferManager;

    public CalculateReplaceOfferService() {
    }

    protected List createMessages() {
        return null;
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    public CalculateReplaceOfferOutput getCalculateReplaceOfferOutput() {
        return calculateReplaceOfferOutput;
    }

    protected Object outputMapping() {
        return null;
    }

    public void postCreateImplementedOfferHook() {
    }

    public void preCreateImplementedOfferHook() {
    }

    public void setCalculateReplaceOfferInput(CalculateReplaceOfferInput arg0) {
        this.calculateReplaceOfferInput = arg0;
    }

    protected void validateOffer(ProductOfferDefinition arg0) {
    }
}
