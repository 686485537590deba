// Stand-in for the host platform's Option; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class Option {
    private Object mOptionIDX9;
    private Object mOptionX9;
    private boolean mIsSelectedX9;

    public Option() {
    }

    public String getMOptionIDX9() {
        return (String) mOptionIDX9;
    }

    public String getMOptionX9() {
        return (String) mOptionX9;
    }

    public boolean isMIsSelectedX9() {
        return mIsSelectedX9;
    }

    public void setMIsSelectedX9(boolean arg0) {
        mIsSelectedX9 = arg0;
    }

    public void setMOptionIDX9(Object arg0) {
        mOptionIDX9 = arg0;
    }

    public void setMOptionX9(Object arg0) {
        mOptionX9 = arg0;
    }
}
