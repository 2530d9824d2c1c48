package com.alronor.sanyawallet.ui.takecash;

/**
 * Posted after the WeChat account has been unbound.
 */
public class WxUnbindEvent {
}
