/*
 * Holds a process-wide queue of broadcast messages and drives a floating view from it with two
 * RxJava timers. Messages enter through addMessage, and type 3 jumps the queue. sendBroadMessage
 * pops and shows one every 4 seconds, and removeView hides the view every 3 seconds. Each timer
 * disposes itself once the queue is empty, and remove stops both at once.
 */
package com.altalix.live.ui.brocast;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.BroadcastBean;
import com.altalix.live.ui.view.broacastview.FloatingView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class BroadcastMessageList {

    /**
     * The instance and the queue are static. setSave clears only the instance, so queued messages
     * survive it.
     */
    private static BroadcastMessageList broadcastMessages;
    private static ArrayList<BroadcastBean> broadcastMessageList;
    private static Disposable disposable;
    private static Disposable subscribe;

    /**
     * This also creates the list. Callers must go through here before addMessage or getMessage,
     * which use the list without a null check.
     */
    public static BroadcastMessageList getInstance() {
        if (broadcastMessages == null) {
            broadcastMessages = new BroadcastMessageList();
        }
        if (broadcastMessageList==null){
            broadcastMessageList = new ArrayList<>();
        }
        return broadcastMessages;
    }

    public static boolean isSave() {
        return broadcastMessages != null;
    }

    public static void setSave() {
        broadcastMessages = null;
    }

    /**
     * This is false until getInstance has created the list, and false when the list is empty.
     */
    public static boolean isMessage() {
        return broadcastMessageList!=null &&broadcastMessageList.size()>0;
    }


    private BroadcastMessageList() {

    }
    public void addMessage(BroadcastBean broadcastBean) {

        // Type 3 goes to the head so getMessage returns it next. With queue [A,B], adding a type 3
        // C gives [C,A,B], while any other type gives [A,B,C].
        if (broadcastBean.getType() == 3) {
            broadcastMessageList.add(0, broadcastBean);
        }else {
            broadcastMessageList.add(broadcastBean);
        }
    }

    private void deletedMessage(BroadcastBean broadcastBean) {
        broadcastMessageList.remove(broadcastBean);
    }

    /**
     * Returns the head and removes it from the queue, or returns null when the queue is empty.
     */
    public BroadcastBean getMessage() {
        if (ObjectUtils.isNotEmpty(broadcastMessageList)) {
            BroadcastBean broadcastBean = broadcastMessageList.get(0);
            deletedMessage(broadcastMessageList.get(0));
            return broadcastBean;
        } else {
            return null;
        }
    }

    public static void removeView(){
        subscribe = Observable.interval(0,3, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Tick 0 fires at subscribe time, so the first removal waits 3 seconds.
                        if (aLong!=0){
                            FloatingView.get().remove();
                            if (!BroadcastMessageList.isMessage()) {
                                FloatingView.get().remove();
                                BroadcastMessageList.removeThread();
                            }
                        }
                    }
                }).subscribe();
    }
    public static void sendBroadMessage() {
        disposable = Observable.interval(0,4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // observeOn puts every tick on the main thread, so the view is updated
                        // there.
                        BroadcastBean message = BroadcastMessageList.getInstance().getMessage();
                        if (message != null) {
                            FloatingView.get().add();
                            FloatingView.get().setView(message);
                        }else {
                            // An empty queue ends this loop and clears the instance; the next
                            // getInstance call creates a new one.
                            BroadcastMessageList.removeLoopThread();
                            BroadcastMessageList.setSave();
                        }
                    }
                }).subscribe();
    }

    public static void removeThread(){
        if (subscribe!=null &&!subscribe.isDisposed()){
            subscribe.dispose();
        }
    }
    private static void removeLoopThread(){
        if (disposable!=null &&!disposable.isDisposed()){
            disposable.dispose();
        }
    }
    /**
     * Stops both timers before clearing the instance and removing the view.
     */
    public static void remove(){
        removeThread();
        removeLoopThread();
        setSave();
        FloatingView.get().remove();
    }
}
