// Stand-in for the host platform's Xvo; derived from this project's calls.
package com.clarify.xvobase;

public class Xvo {
}
