// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.EvidenteInfo.getMQuestionX9(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class MQuestionX9 {
    private Object mQuestionIDX9;

    public Object getMQuestionIDX9() {
        return mQuestionIDX9;
    }

    private Object mQuestionX9;

    public Object getMQuestionX9() {
        return mQuestionX9;
    }
}
