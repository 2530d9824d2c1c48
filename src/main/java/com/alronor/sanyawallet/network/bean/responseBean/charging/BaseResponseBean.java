/*
 * An empty serializable type that declares no fields or methods.
 */
package com.alronor.sanyawallet.network.bean.responseBean.charging;

import java.io.Serializable;

public class BaseResponseBean implements Serializable {
}
