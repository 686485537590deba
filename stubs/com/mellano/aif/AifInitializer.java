// Stand-in for the host platform's AifInitializer; derived from this project's calls.
package com.mellano.aif;

public class AifInitializer {
    public static ConfigNode getConfigNode() {
        return null;
    }
}
