/*
 * Lets Weex scripts set and read a device audio stream's volume as a fraction of that stream's
 * maximum, with both calls running on the UI thread. The stream name selects music, alarm or ring,
 * and any other name, null included, falls back to the system stream. set scales and applies the
 * level, then reports the resulting level through get when a callback is given.
 */
package com.belvabex.zq.module.audio;

import android.content.Context;
import android.media.AudioManager;

import java.util.HashMap;

import org.apache.weex.WXSDKEngine;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;

public class AudioVolumeModule extends WXSDKEngine.DestroyableModule {


    @JSMethod(uiThread = true)
    public void set(float volume, JSCallback jsCallback,String streamName) {
        AudioManager audioManager = (AudioManager) mWXSDKInstance.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Inputs are clamped before scaling: values up to 1.0001 are kept as they are, and
        // anything below 0.0001, negatives included, becomes 0. Example: 0.5 on a stream with
        // maximum 15 gives Math.round(7.5) = 8 steps.
        if (volume > 1.0001f) {
            volume = 1.f;
        }else if (volume < 0.0001f) {
            volume = 0.f;
        }
        int stream = AudioManager.STREAM_SYSTEM;
        if("music".equals(streamName)){
            stream = AudioManager.STREAM_MUSIC;
        }else if("alarm".equals(streamName)){
            stream = AudioManager.STREAM_ALARM;
        }else if("ring".equals(streamName)){
            stream = AudioManager.STREAM_RING;
        }
        if(audioManager != null){
            audioManager.setStreamVolume(stream, Math.round(volume * audioManager.getStreamMaxVolume(stream)), AudioManager.FLAG_PLAY_SOUND);
        }
        // The reported value is read back from the AudioManager, so it reflects the rounded step:
        // 8 of 15 is reported as about 0.533, not the 0.5 requested.
        if(jsCallback != null){
            get(jsCallback,streamName);
        }
    }

    @JSMethod(uiThread = true)
    public void get(JSCallback jsCallback,String streamName) {
        if(jsCallback == null){
            return;
        }
        int stream = AudioManager.STREAM_SYSTEM;
        if("music".equals(streamName)){
            stream = AudioManager.STREAM_MUSIC;
        }else if("alarm".equals(streamName)){
            stream = AudioManager.STREAM_ALARM;
        }else if("ring".equals(streamName)){
            stream = AudioManager.STREAM_RING;
        }
        AudioManager audioManager = (AudioManager) mWXSDKInstance.getContext().getSystemService(Context.AUDIO_SERVICE);
        HashMap result = new HashMap();
        if(audioManager != null){
            // Turns the integer step back into a fraction, and adding 0.0f forces float division.
            // Without an AudioManager the callback still fires, with volume 0.
            float v = (float) audioManager.getStreamVolume(stream)/(audioManager.getStreamMaxVolume(stream)+0.0f);
            result.put("volume", v);
        }else{
            result.put("volume", 0f);
        }
        jsCallback.invoke(result);
    }

    @Override
    public void destroy() {

    }
}
