// Stand-in for the Weex SDK's user-tracking hook, held in the init config; the stand-in engine calls none of it.
package org.apache.weex.adapter;

public interface IWXUserTrackAdapter {
}
