package mellano.oms.phd.osact.services;

import mellano.oms.osact.services.ReplaceOfferHandler;
import mellano.oms.osact.services.ReplaceOfferParameters;

/**
 * Utility class to handle replace offer SC.
 *
 */

public class ReplaceOfferHandlerPHD extends ReplaceOfferHandler {

    /**
     * Method that initializes this instance.
     */
    protected void init() {
         super.init();

        final ReplaceOfferParameters roParams = this.getROParameters();

        // With no replace offer parameters, the quote flag stays as super.init left it.
        if (roParams != null)
            this.setDoQuote(roParams.isPerformQuote());
    }
}
