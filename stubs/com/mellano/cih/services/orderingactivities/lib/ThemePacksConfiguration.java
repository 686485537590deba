// Stand-in for the host platform's ThemePacksConfiguration; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ThemePacksConfiguration {
    public ThemePacksConfiguration() {
    }

    private String[] channelsX1;

    public void setChannelsX1(String[] arg0) {
        channelsX1 = arg0;
    }

    private String themePacksNameX1;

    public void setThemePacksNameX1(String arg0) {
        themePacksNameX1 = arg0;
    }
}
