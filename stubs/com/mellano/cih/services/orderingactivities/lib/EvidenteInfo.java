// Stand-in for the host platform's EvidenteInfo; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class EvidenteInfo {
    private Option[] mOptionsX9;

    public EvidenteInfo() {
    }

    public Option[] getMOptionsX9() {
        return mOptionsX9;
    }

    public MQuestionX9 getMQuestionX9() {
        return null;
    }

    public void setMOptionsX9(Option[] arg0) {
        mOptionsX9 = arg0;
    }

    public void setMQuestionX9(Question arg0) {
    }
}
