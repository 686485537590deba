/*
 * Extends the base global-parameter retrieval with values held by AmxInitializer. executeImpl runs
 * the base logic first, then stores the prepaid category id and the CR648 switch, and returns the
 * base result. outputMapping adds those values and three line-of-business maps to the base output.
 */
package mellano.oms.cust.cih.services;

import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.infra.ErrorCode;
import mellano.oms.phd.cih.services.RetrieveGlobalParamsPHD;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.lib.GlobalParametersOutput;

import java.util.ArrayList;

public class RetrieveGlobalParamsImpl extends RetrieveGlobalParamsPHD {

    private String prepaidCategoryId;
    private String switchCR648;

    @Override
    protected ErrorCode executeImpl() throws CihBaseException {

        // The base result is returned unchanged; reading the two extra values does not affect it.
        ErrorCode errorCN = super.executeImpl();

        this.prepaidCategoryId = AmxInitializer.getInstance().getPrepaidCategoryId();
        this.switchCR648 = AmxInitializer.getInstance().getSwitchCR648();

        return errorCN;
    }

    @Override
    protected Object outputMapping() throws CihBaseException {

        GlobalParametersOutput globalParams = (GlobalParametersOutput) super.outputMapping();

        addCR648ToList(globalParams);

        globalParams.setPrepaidCategoryIdX9(this.prepaidCategoryId);

        globalParams.setWirelessLobMapX11(AmxInitializer.getInstance().getWirelessLobMap());
        globalParams.setWirelineLobMapX11(AmxInitializer.getInstance().getWirelineLobMap());
        globalParams.setStandaloneLobMapX11(AmxInitializer.getInstance().getStandaloneLobMap());

        return globalParams;
    }

    protected void addCR648ToList(final GlobalParametersOutput globalParams) {

        // The switch counts only when it is "ON" in any letter case; any other value, null
        // included, leaves the list as it is.
        if ("ON".equalsIgnoreCase(this.switchCR648)) {

            // A null or empty list is replaced by a new list holding just "CR648"; otherwise the
            // entry is appended, so ["A"] becomes ["A", "CR648"].
            if (globalParams.getSwitchCROnOFFX11() == null || globalParams.getSwitchCROnOFFX11().isEmpty()) {
                ArrayList<String> list = new ArrayList<String>();
                list.add("CR648");
                globalParams.setSwitchCROnOFFX11(list);
            } else {
                globalParams.getSwitchCROnOFFX11().add("CR648");
            }
        }

    }
}
