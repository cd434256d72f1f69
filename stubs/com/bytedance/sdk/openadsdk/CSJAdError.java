// Stand-in for the Pangle / GroMore ad SDK (com.pangle.cn:ads-sdk-pro, not served): only the members the app
// calls. Init works; every ad load answers "no ad".
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
  private final int code;
  private final String msg;

  public CSJAdError(int code, String msg) {
    this.code = code;
    this.msg = msg;
  }

  public int getCode() {
    return code;
  }

  public String getMsg() {
    return msg;
  }
}
