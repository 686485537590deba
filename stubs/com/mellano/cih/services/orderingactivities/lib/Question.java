// Stand-in for the host platform's Question; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class Question {
    public Question() {
    }

    public String getQuestionID() {
        return null;
    }

    public String getQuestionText() {
        return null;
    }

    public void setMQuestionIDX9(String arg0) {
    }

    public void setMQuestionX9(String arg0) {
    }
}
