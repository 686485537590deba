// Stand-in for the host platform's Question; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class Question {
    private String mQuestionIDX9;
    private String mQuestionX9;

    public Question() {
    }

    private String questionID;

    public String getQuestionID() {
        return questionID;
    }

    private String questionText;

    public String getQuestionText() {
        return questionText;
    }

    public String getMQuestionIDX9() {
        return mQuestionIDX9;
    }

    public String getMQuestionX9() {
        return mQuestionX9;
    }

    public void setMQuestionIDX9(String arg0) {
        mQuestionIDX9 = arg0;
    }

    public void setMQuestionX9(String arg0) {
        mQuestionX9 = arg0;
    }
}
