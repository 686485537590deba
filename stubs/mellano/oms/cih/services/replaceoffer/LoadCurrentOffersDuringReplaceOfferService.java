// Stand-in for the host platform's LoadCurrentOffersDuringReplaceOfferService; derived from this project's calls.
package mellano.oms.cih.services.replaceoffer;

import com.mellano.cih.common.core.MaskInfo;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.services.replaceoffer.lib.LoadCurrentOffersDuringReplaceOfferInput;

public class LoadCurrentOffersDuringReplaceOfferService {
    public void execute() {
    }

    private LoadCurrentOffersDuringReplaceOfferOutput loadCurrentOffersDuringReplaceOfferOutput;

    public LoadCurrentOffersDuringReplaceOfferOutput getLoadCurrentOffersDuringReplaceOfferOutput() {
        return loadCurrentOffersDuringReplaceOfferOutput;
    }

    public void setApplicationContext(ApplicationContext arg0) {
    }

    public void setLoadCurrentOffersDuringReplaceOfferInput(LoadCurrentOffersDuringReplaceOfferInput arg0) {
    }

    public void setMaskInfo(MaskInfo arg0) {
    }

    public void setOrderingContext(Object arg0) {
    }
}
