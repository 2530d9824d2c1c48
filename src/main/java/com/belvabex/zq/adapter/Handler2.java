package com.belvabex.zq.adapter;

/**
 * Host adapter slot kept in the engine config; nothing in the app calls it.
 */
public interface Handler2 {
}
