/*
 * Fans out call events to every registered NERTCCallingDelegate and passes live-state events to at
 * most one NERTCLiveState listener. Calling delegates are kept as weak references in a
 * synchronized list, so registering does not keep a delegate alive. Each dispatch walks the list
 * in registration order and skips entries whose referent is gone. The live-state listener is held
 * strongly until removeNERTCLiveState clears it. No event is stored, so listeners must be
 * registered before events arrive.
 */
package com.altalix.live.nertcvideo.model.impl;

import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.altalix.live.nertcvideo.RtcControlBean;
import com.altalix.live.nertcvideo.model.NERTCCallingDelegate;
import com.altalix.live.nertcvideo.model.NERTCLiveState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class NERTCInternalDelegateManager implements NERTCCallingDelegate,NERTCLiveState {
    private NERTCLiveState mNERTCLiveState;
    /**
     * Entries go stale once their delegate is collected. Dispatch skips them, and only
     * removeDelegate deletes them.
     */
    private List<WeakReference<NERTCCallingDelegate>> mWeakReferenceList =  Collections.synchronizedList(new ArrayList<WeakReference<NERTCCallingDelegate>>());


    public NERTCInternalDelegateManager() {
    }

    /**
     * There is no duplicate check. Adding the same delegate twice makes two entries, so it
     * receives each event twice until removeDelegate drops both. A null argument makes an entry
     * that dispatch always skips.
     */
    public void addDelegate(NERTCCallingDelegate callingDelegate) {
        WeakReference<NERTCCallingDelegate> weakReference = new WeakReference<>(callingDelegate);
        mWeakReferenceList.add(weakReference);
    }

    /**
     * Compares by identity and keeps scanning after a match, so one call removes every entry for
     * this delegate plus any cleared references it passes. For a delegate never added, it only
     * prunes cleared entries.
     */
    public void removeDelegate(NERTCCallingDelegate callingDelegate) {
        Iterator<WeakReference<NERTCCallingDelegate>> iterator = mWeakReferenceList.iterator();
        while (iterator.hasNext()) {
            WeakReference<NERTCCallingDelegate> weakReference = iterator.next();
            if (weakReference.get() == null) {
                iterator.remove();
            } else if (weakReference.get() == callingDelegate) {
                iterator.remove();
            }
        }
    }

    /**
     * After this, live-state events are dropped silently until setNERTCLiveState is called again.
     */
    public void removeNERTCLiveState(){
        mNERTCLiveState=null;
    }

    /**
     * Replaces any earlier listener, since only one live-state listener is kept.
     */
    public void setNERTCLiveState(NERTCLiveState NERTCLiveState) {
        this.mNERTCLiveState = NERTCLiveState;
    }

    @Override
    public void onError(int errorCode) {
        for (WeakReference<NERTCCallingDelegate> weakReference : mWeakReferenceList) {
            // Reads the referent once into a local, because a second get() could return null if
            // the delegate was collected in between.
            NERTCCallingDelegate callingDelegate = weakReference.get();
            if (callingDelegate != null)
                callingDelegate.onError(errorCode);
        }
    }
    /**
     * The detailed error overload is forwarded separately, so a delegate gets only the form that
     * was raised.
     */
    @Override
    public void onError(int errorCode, String errorMsg, Throwable throwable) {
        for (WeakReference<NERTCCallingDelegate> weakReference : mWeakReferenceList) {
            NERTCCallingDelegate callingDelegate = weakReference.get();
            if (callingDelegate != null)
                callingDelegate.onError(errorCode, errorMsg, throwable);
        }
    }

    @Override
    public void onInvitedByUser(InvitedEvent invitedEvent) {
        for (WeakReference<NERTCCallingDelegate> weakReference : mWeakReferenceList) {
            NERTCCallingDelegate callingDelegate = weakReference.get();
            if (callingDelegate != null)
                callingDelegate.onInvitedByUser(invitedEvent);
        }
    }

    @Override
    public void onUserEnter(long uid, String account) {
        for (WeakReference<NERTCCallingDelegate> weakReference : mWeakReferenceList) {
            NERTCCallingDelegate callingDelegate = weakReference.get();
            if (callingDelegate != null)
                callingDelegate.onUserEnter(uid, account);
        }
    }

    @Override
    public void onUserHangup(long uid) {
        for (WeakReference<NERTCCallingDelegate> weakReference : mWeakReferenceList) {
            NERTCCallingDelegate callingDelegate = weakReference.get();
            if (callingDelegate != null) {
                callingDelegate.onUserHangup(uid);
            }
        }
    }

    @Override
    public void onRejectByUserId(String accId) {
        for (WeakReference<NERTCCallingDelegate> weakReference : mWeakReferenceList) {
            NERTCCallingDelegate callingDelegate = weakReference.get();
            if (callingDelegate != null) {
                callingDelegate.onRejectByUserId(accId);
            }
        }
    }

    @Override
    public void onUserBusy(String accId) {
        for (WeakReference<NERTCCallingDelegate> weakReference : mWeakReferenceList) {
            NERTCCallingDelegate callingDelegate = weakReference.get();
            if (callingDelegate != null) {
                callingDelegate.onUserBusy(accId);
            }
        }

    }

    /**
     * 收到某个用户取消呼叫的回调
     */
    @Override
    public void onCancelByUserId(String accId) {

        for (WeakReference<NERTCCallingDelegate> weakReference : mWeakReferenceList) {
            NERTCCallingDelegate callingDelegate = weakReference.get();
            if (callingDelegate != null) {
                callingDelegate.onCancelByUserId(accId);
            }
        }
    }

    @Override
    public void onCameraAvailable(long uid, boolean isVideoAvailable) {
        for (WeakReference<NERTCCallingDelegate> weakReference : mWeakReferenceList) {
            NERTCCallingDelegate callingDelegate = weakReference.get();
            if (callingDelegate != null)
                callingDelegate.onCameraAvailable(uid, isVideoAvailable);
        }

    }

    @Override
    public void onAudioAvailable(long uid, boolean isAudioAvailable) {
        for (WeakReference<NERTCCallingDelegate> weakReference : mWeakReferenceList) {
            NERTCCallingDelegate callingDelegate = weakReference.get();
            if (callingDelegate != null)
                callingDelegate.onAudioAvailable(uid, isAudioAvailable);
        }
    }

    /**
     * 超时未接听或者未呼出
     */
    @Override
    public void timeOut() {
        for (WeakReference<NERTCCallingDelegate> weakReference : mWeakReferenceList) {
            NERTCCallingDelegate callingDelegate = weakReference.get();
            if (callingDelegate != null) {
                callingDelegate.timeOut();
            }
        }
    }

    @Override
    public void receivedControl(RtcControlBean rtcControlBean) {
        for (WeakReference<NERTCCallingDelegate> weakReference : mWeakReferenceList) {
            NERTCCallingDelegate callingDelegate = weakReference.get();
            if (callingDelegate != null) {
                callingDelegate.receivedControl(rtcControlBean);
            }
        }
    }

    @Override
    public void onJoinChannel(int result, long channelId, long elapsed) {
        // Result, channelId and elapsed are forwarded unchanged; the manager does not interpret
        // the result code.
        for (WeakReference<NERTCCallingDelegate> weakReference : mWeakReferenceList) {
            NERTCCallingDelegate callingDelegate = weakReference.get();
            if (callingDelegate != null) {
                callingDelegate.onJoinChannel(result, channelId, elapsed);
            }
        }
    }

    @Override
    public void onCallAccept(String account) {
        // Live-state events go only to the single listener and are ignored when none is set. They
        // never reach the calling delegates.
        if (mNERTCLiveState != null)
            mNERTCLiveState.onCallAccept(account);
    }

    @Override
    public void onLeaveChannel(int res) {
        if (mNERTCLiveState != null)
            mNERTCLiveState.onLeaveChannel(res);
    }

    @Override
    public void onLiveStreamState(String streamId, String url, int state) {
        if (mNERTCLiveState != null)
            mNERTCLiveState.onLiveStreamState(streamId, url, state);
    }

    @Override
    public void onAudioDeviceStateChange(int deviceType, int deviceState) {
        if (mNERTCLiveState != null)
            mNERTCLiveState.onAudioDeviceStateChange(deviceType, deviceState);
    }

    @Override
    public void onVideoDeviceStageChange(int deviceState) {
        if (mNERTCLiveState != null)
            mNERTCLiveState.onVideoDeviceStageChange(deviceState);
    }

    @Override
    public void onConnectionTypeChanged(int newConnectionType) {
        if (mNERTCLiveState != null)
            mNERTCLiveState.onConnectionTypeChanged(newConnectionType);
    }

}
