package io.swagger.client;

/**
 * A failed wallet call: the server's error code (for example 1003 "no more data", 1006 "signed in
 * elsewhere") or an HTTP status, with the server's message.
 */
public class ApiException extends Exception {
  private int code = 0;

  public ApiException() {
  }

  public ApiException(int code, String message) {
    super(message);
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
