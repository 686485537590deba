// Stand-in for the host platform's GlobalParametersOutput; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

import java.util.ArrayList;
import java.util.HashMap;

public class GlobalParametersOutput {
    private ArrayList switchCROnOFFX11;
    public ArrayList getSwitchCROnOFFX11() {
        return switchCROnOFFX11;
    }

    private int maxCUGsNumberX1;

    public void setMaxCUGsNumberX1(int arg0) {
        maxCUGsNumberX1 = arg0;
    }

    private String prepaidCategoryIdX9;

    public void setPrepaidCategoryIdX9(String arg0) {
        prepaidCategoryIdX9 = arg0;
    }

    private boolean runRulesOnAddRemCompX3;

    public void setRunRulesOnAddRemCompX3(boolean arg0) {
        runRulesOnAddRemCompX3 = arg0;
    }

    private boolean showPendingOAScreenX1;

    public void setShowPendingOAScreenX1(boolean arg0) {
        showPendingOAScreenX1 = arg0;
    }

    private HashMap standaloneLobMapX11;

    public void setStandaloneLobMapX11(HashMap arg0) {
        standaloneLobMapX11 = arg0;
    }

    public void setSwitchCROnOFFX11(ArrayList arg0) {
        switchCROnOFFX11 = arg0;
    }

    private HashMap wirelessLobMapX11;

    public void setWirelessLobMapX11(HashMap arg0) {
        wirelessLobMapX11 = arg0;
    }

    private HashMap wirelineLobMapX11;

    public void setWirelineLobMapX11(HashMap arg0) {
        wirelineLobMapX11 = arg0;
    }
}
