// Stand-in for the NetEase IM SDK, written for this project: a key and its value, as in
// a chat room's queue.
package com.netease.nimlib.sdk.util;

public class Entry<K, V> {
    public final K key;
    public final V value;

    public Entry(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
