// Stand-in for the Weex SDK's performance-monitor factory, held in the init config; the stand-in engine calls none of it.
package org.apache.weex.performance;

public interface IApmGenerator {
}
