package com.alronor.sanyawallet.network.bean.responseBean;

import java.io.Serializable;

/**
 * The charging server's reply as GsonResponseBodyConverter hands it on: status (1 = ok), info
 * (the server's text) and the decoded data.
 */
public class ApiResponse<T> implements Serializable {
    private int status;
    private String info;
    private T data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getInfo() { return info; }
    public void setInfo(String info) { this.info = info; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
}
