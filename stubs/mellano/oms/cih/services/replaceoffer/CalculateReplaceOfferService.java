// Stand-in for the host platform's CalculateReplaceOfferService; derived from this project's calls.
package mellano.oms.cih.services.replaceoffer;

import com.mellano.cih.exception.CihBaseException;
import java.util.ArrayList;
import java.util.Map;
import mellano.oms.npc.OfferNode;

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

    /** The messages for the output. */
    protected List createMessages() {
        return new ArrayList();
    }

    /**
     * Validates each target offer of the customer's replace-offer manager; the manager's customer is the owner of the
     * input's first current product (the version in force), where it is known.
     */
    protected ErrorCode executeImpl() {
        try {
            if (replaceOfferManager == null) replaceOfferManager = ReplaceOfferManager.getOrCreateReplaceOfferManager();
            Object[] current = calculateReplaceOfferInput == null ? null : calculateReplaceOfferInput.getCurrentAssignedProductIDs();
            if (current != null && current.length > 0) {
                mellano.oms.apcore.ApItem product = mellano.oms.apcore.ApController.getCurrentlyAssignedItem(String.valueOf(current[0]), null);
                mellano.oms.osmediation.MlCustomer owner = product == null ? null : mellano.oms.osmediation.MlCustomer.GetCustomerByCustomerId(product.getCustomerIdVal());
                if (owner != null) replaceOfferManager.setMlCustomer(owner);
            }
            Map<Object, Map<Object, OfferNode>> targets = replaceOfferManager.getAllTargetOffersByCIDAndTmpID();
            if (targets != null)
                for (Map<Object, OfferNode> offers : targets.values())
                    for (OfferNode offer : offers.values())
                        validateOffer(offer.getPcOffer());
        } catch (Exception e) {
            throw new CihBaseException(e);
        }
        return ErrorCode.successCN;
    }

    public CalculateReplaceOfferOutput getCalculateReplaceOfferOutput() {
        return calculateReplaceOfferOutput;
    }

    /** The output of the calculation. */
    protected Object outputMapping() {
        calculateReplaceOfferOutput = new CalculateReplaceOfferOutput();
        return calculateReplaceOfferOutput;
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
