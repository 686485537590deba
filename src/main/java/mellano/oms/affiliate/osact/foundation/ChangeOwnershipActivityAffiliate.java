/*
 * Extends the change-ownership activity so that, once the inherited save succeeds, the
 * moveRemainingInstallments flag is written onto the change-owner order as a "Y" or "N" dynamic
 * attribute. The flag must be set through its setter before save is called. If the superclass save
 * returns anything but success, that code is returned unchanged and no attribute is written.
 */
package mellano.oms.affiliate.osact.foundation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.foundation.ChangeOwnershipActivityImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;

public abstract class ChangeOwnershipActivityAffiliate extends ChangeOwnershipActivityImpl {

    private static final Log _log = LogManagerFactory.get().find(ChangeOwnershipActivityAffiliate.class);

    /**
     * Starts false, so save writes "N" unless the setter was called with true first.
     */
    private boolean moveRemainingInstallments;


    @Override
    public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
        ErrorCode superResult = super.save(oCompletionStatus);
        // Stops early on a failed base save, so the order never gets the attribute for an
        // incomplete save.
        if (!ErrorCode.successCN.equals(superResult)) {
            return superResult;
        }

        //default isMoveRemainingInstallments is FALSE
        String tempValMoveInstallmentString;

        if (isMoveRemainingInstallments()) {
            tempValMoveInstallmentString = "Y";
        } else {
            tempValMoveInstallmentString = "N";
        }

        if (_log.canLogDebug()) {
            _log.debug("ChangeOwnershipActivityAffiliate.save(): savingDynamicAttribute in \"MOVE_REMAINING_INSTALLMENTS\" " + "value:" + tempValMoveInstallmentString);
        }

        ((OmOrderImpl) getChangeOwnerOrder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.MOVE_REMAINING_INSTALLMENTS, tempValMoveInstallmentString);

        return ErrorCode.successCN;
    }

    public boolean isMoveRemainingInstallments() {
        return moveRemainingInstallments;
    }

    public void setMoveRemainingInstallments(boolean moveRemainingInstallments) {
        this.moveRemainingInstallments = moveRemainingInstallments;
    }

}
