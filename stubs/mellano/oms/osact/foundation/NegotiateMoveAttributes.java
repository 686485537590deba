// Stand-in for the host platform's NegotiateMoveAttributes; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.epi.util.params.BooleanHolder;
import mellano.oms.ahi.Base;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.osact.services.MoveAttributesData;
import mellano.oms.osact.services.OrderAttributesData;

public class NegotiateMoveAttributes extends Base {
    private MoveAttributesData moveAttributesData;

    public NegotiateMoveAttributes() {
    }

    /** The host's move attributes (data given with the activity) have nothing of their own to refuse. */
    public ErrorCode check() {
        return ErrorCode.successCN;
    }

    public void createDependencies() {
    }

    public MoveAttributesData getMoveAttributesData() {
        return moveAttributesData;
    }

    private MoverAttributes moverAttributes;

    public MoverAttributes getMoverAttributes() {
        return moverAttributes;
    }

    private OrderAttributesData orderAttributesData;

    public OrderAttributesData getOrderAttributesData() {
        return orderAttributesData;
    }

    private boolean isConfirmed;

    public boolean getisConfirmed() {
        return isConfirmed;
    }

    private boolean confirmed;

    public boolean isConfirmed() {
        return confirmed;
    }

    /** The host's move attributes (data given with the activity) have nothing of their own to refuse. */
    public ErrorCode load(BooleanHolder arg0) {
        return ErrorCode.successCN;
    }

    /** The host's move attributes (data given with the activity) have nothing of their own to refuse. */
    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        return ErrorCode.successCN;
    }

    public void setMoveAttributesData(MoveAttributesData arg0) {
        moveAttributesData = arg0;
    }
}
