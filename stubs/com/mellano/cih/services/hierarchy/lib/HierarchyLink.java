// Stand-in for the host platform's HierarchyLink; derived from this project's calls.
package com.mellano.cih.services.hierarchy.lib;

public class HierarchyLink {
}
