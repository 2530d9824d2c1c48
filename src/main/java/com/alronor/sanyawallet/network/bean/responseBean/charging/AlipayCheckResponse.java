package com.alronor.sanyawallet.network.bean.responseBean.charging;

import java.io.Serializable;

/** The charging server's check of an Alipay result; no caller reads its fields. */
public class AlipayCheckResponse implements Serializable {
}
