/*
 * Static helpers, most of which wrap a single platform constructor call or field write and return
 * the result straight to the caller. None keeps state, so calls may come in any order.
 */
package com.google.android.gms.common.util;

import android.media.MediaCodec;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackStateEvent;
import android.view.WindowManager;

import dalvik.system.DelegateLastClassLoader;

public final class zzb$$ExternalSyntheticApiModelOutline0 {
    /**
     * Encrypted and clear blocks alternate in the given counts, e.g. 1 and 9 yields one encrypted
     * block per ten.
     */
    public static MediaCodec.CryptoInfo.Pattern m(int encryptBlocks, int skipBlocks) {
        return new MediaCodec.CryptoInfo.Pattern(encryptBlocks, skipBlocks);
    }

    public static NetworkEvent.Builder m() {
        return new NetworkEvent.Builder();
    }

    public static PlaybackErrorEvent.Builder m_2() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackStateEvent.Builder m_3() {
        return new PlaybackStateEvent.Builder();
    }

    /**
     * Classes are searched in dexPath before classLoader, the reverse of parent-first lookup.
     */
    public static DelegateLastClassLoader m(String dexPath, ClassLoader classLoader) {
        return new DelegateLastClassLoader(dexPath, classLoader);
    }

    public static void m_4() {
    }

    /**
     * The caller's params object is changed in place, and nothing is returned.
     */
    public static void m(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }

    public static void m$1() {
    }
}
