// Stand-in for the Weex SDK's web-socket factory, held in the init config; the stand-in engine calls none of it.
package org.apache.weex.appfram.websocket;

public interface IWebSocketAdapterFactory {
}
