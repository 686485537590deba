// Stand-in for the host platform's ThemePacksConfiguration; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ThemePacksConfiguration {
    public ThemePacksConfiguration() {
    }

    public void setChannelsX1(String[] arg0) {
    }

    public void setThemePacksNameX1(String arg0) {
    }
}
