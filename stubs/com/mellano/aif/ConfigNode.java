// Synthetic stand-in (no named type could be inferred) for results of com.mellano.aif.AifInitializer.getConfigNode(...); derived from this project's calls.
package com.mellano.aif;

import com.mellano.config.CNode;

public class ConfigNode {
    public CNode getNode(String arg0) {
        return null;
    }
}
