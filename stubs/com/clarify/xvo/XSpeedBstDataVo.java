// Stand-in for the host platform's XSpeedBstDataVo; derived from this project's calls.
package com.clarify.xvo;

public class XSpeedBstDataVo {
}
