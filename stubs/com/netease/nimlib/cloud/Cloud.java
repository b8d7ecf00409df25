// Stand-in for the NetEase IM SDK, written for this project: the shared part of its in-memory
// "cloud". One cloud per process: the app's context (from NIMClient.init), the account logged in
// last (the "current account"), the futures the services answer with, and the observer lists.
// An observer belongs to the account that was logged in when it was registered (or, if none was,
// to the account that logs in next, as the SDK of a process serves the account logged in on it),
// so two accounts logged in one after the other each get their own events. Callbacks and events run on the main thread.
package com.netease.nimlib.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public final class Cloud {
    /** Result codes the services answer with. */
    public static final int OK = 200;
    public static final int ERR_NOT_LOGGED_IN = 1000;
    public static final int ERR_NOT_FOUND = 404;
    public static final int ERR_PARAMETER = 414;

    private static Context context;
    private static String account;
    private static final List<Registry<?>> REGISTRIES = new ArrayList<>();

    private Cloud() {
    }

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context context() {
        return context;
    }

    /** The account logged in last, or null after logout. */
    public static String account() {
        return account;
    }

    public static void setAccount(String a) {
        account = a;
        if (a != null) {
            for (Registry<?> registry : REGISTRIES) {
                registry.claim(a);
            }
        }
    }

    /**
     * NetEase's server API, which acts for an account that has no client here (an app backend's
     * service account): runs SDK calls as that account, on the main thread like the rest.
     */
    public static void asAccount(String as, Runnable calls) {
        post(() -> {
            String was = account;
            account = as;
            try {
                calls.run();
            } finally {
                account = was;
            }
        });
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static <T> InvocationFuture<T> success(T result) {
        return new Result<>(OK, result, null);
    }

    public static <T> InvocationFuture<T> failure(int code) {
        return new Result<>(code, null, null);
    }

    public static <T> InvocationFuture<T> exception(Throwable e) {
        return new Result<>(0, null, e);
    }

    /** The outcome of a call made at once; the callback gets it on the main thread. */
    private static final class Result<T> implements InvocationFuture<T> {
        private final int code;
        private final T result;
        private final Throwable exception;

        Result(int code, T result, Throwable exception) {
            this.code = code;
            this.result = result;
            this.exception = exception;
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            post(() -> {
                if (exception != null) {
                    callback.onException(exception);
                } else if (code == OK) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            });
        }
    }

    /** Observers of one kind of event, each bound to an account. */
    public static final class Registry<T> {
        private final List<Observer<T>> observers = new ArrayList<>();
        private final List<String> owners = new ArrayList<>();

        public Registry() {
            REGISTRIES.add(this);
        }

        /** Observers registered while no account was logged in go to the account now logging in. */
        void claim(String a) {
            for (int i = 0; i < owners.size(); i++) {
                if (owners.get(i) == null) {
                    owners.set(i, a);
                }
            }
        }

        public void register(Observer<T> observer, boolean register) {
            int i = observers.indexOf(observer);
            if (i >= 0) {
                observers.remove(i);
                owners.remove(i);
            }
            if (register && observer != null) {
                observers.add(observer);
                owners.add(account);
            }
        }

        /** Gives the event to the observers of the given account. */
        public void send(String to, T event) {
            for (int i = 0; i < observers.size(); i++) {
                String owner = owners.get(i) != null ? owners.get(i) : account;
                if (to != null && to.equals(owner)) {
                    deliver(observers.get(i), event);
                }
            }
        }

        /** Gives the event to every observer of this process. */
        public void sendAll(T event) {
            for (Observer<T> observer : observers) {
                deliver(observer, event);
            }
        }

        private void deliver(Observer<T> observer, T event) {
            post(() -> {
                // an observer taken off before the event ran gets nothing
                if (observers.contains(observer)) {
                    observer.onEvent(event);
                }
            });
        }
    }
}
