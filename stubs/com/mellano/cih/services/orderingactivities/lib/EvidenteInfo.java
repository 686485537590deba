// Stand-in for the host platform's EvidenteInfo; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class EvidenteInfo {
    private Option[] mOptionsX9;
    private Question mQuestionX9;

    public EvidenteInfo() {
    }

    public Option[] getMOptionsX9() {
        return mOptionsX9;
    }

    public Question getMQuestionX9() {
        return mQuestionX9;
    }

    public void setMOptionsX9(Option[] arg0) {
        mOptionsX9 = arg0;
    }

    public void setMQuestionX9(Question arg0) {
        mQuestionX9 = arg0;
    }
}
