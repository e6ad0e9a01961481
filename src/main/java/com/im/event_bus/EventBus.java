/*
 * Delivers posted events by reflection to registered objects whose public one-argument methods are
 * named onEvent, onEventMainThread, onEventBackgroundThread or onEventAsync. register scans these
 * once per subscriber. post matches each event against the parameter types, then dispatches each
 * match on a thread chosen by its mode: the posting thread, the main looper's Handler, one shared
 * background thread, or a cached pool. The subscriber map is guarded by the bus's monitor, while
 * handlers run outside the lock.
 */
package com.im.event_bus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small event bus. A registered object receives every posted event whose class fits the parameter of one of its
 * public one-argument methods named onEvent (posting thread), onEventMainThread (main thread),
 * onEventBackgroundThread (a background thread; the posting one if that is not the main thread) or onEventAsync
 * (always a separate thread), as {@link ThreadMode} describes.
 */
public class EventBus {
    private static final String TAG = "EventBus";
    /**
     * volatile makes the double-checked creation in getDefault publish a fully built instance.
     */
    private static volatile EventBus defaultInstance;

    /**
     * A HashMap keyed by the subscriber, so two objects that are equal by equals() count as one
     * registration.
     */
    private final Map<Object, List<Subscription>> subscribers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Being a single thread, it runs background-mode deliveries one at a time in submission order.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private final ExecutorService async = Executors.newCachedThreadPool();

    private static class Subscription {
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, Class<?> eventType, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = eventType;
            this.mode = mode;
        }
    }

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    private static ThreadMode modeOf(String name) {
        switch (name) {
            case "onEvent":
                return ThreadMode.PostThread;
            case "onEventMainThread":
                return ThreadMode.MainThread;
            case "onEventBackgroundThread":
                return ThreadMode.BackgroundThread;
            case "onEventAsync":
                return ThreadMode.Async;
            default:
                return null;
        }
    }

    public synchronized void register(Object subscriber) {
        if (subscribers.containsKey(subscriber)) {
            throw new IllegalStateException("Subscriber " + subscriber.getClass() + " already registered");
        }
        List<Subscription> list = new ArrayList<>();
        // getMethods lists public methods, inherited ones included. A subscriber with no matching
        // methods is still registered, with an empty list.
        for (Method method : subscriber.getClass().getMethods()) {
            ThreadMode mode = modeOf(method.getName());
            if (mode != null && method.getParameterTypes().length == 1 && !Modifier.isStatic(method.getModifiers())
                    && !method.isBridge() && !method.isSynthetic()) {
                // Needed to invoke public methods declared in classes that are not public
                // themselves.
                method.setAccessible(true);
                list.add(new Subscription(subscriber, method, method.getParameterTypes()[0], mode));
            }
        }
        subscribers.put(subscriber, list);
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        if (event == null) {
            return;
        }
        // Matches are collected under the lock and called after it is released, so handlers can
        // register, unregister or post without holding up other threads.
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (List<Subscription> list : subscribers.values()) {
                for (Subscription s : list) {
                    // isInstance also matches supertypes, so a handler taking Object receives
                    // every event.
                    if (s.eventType.isInstance(event)) {
                        targets.add(s);
                    }
                }
            }
        }
        // The posting thread is checked once, and every match is dispatched relative to it.
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (final Subscription s : targets) {
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    invoke(s, event);
                }
            };
            switch (s.mode) {
                case MainThread:
                    if (onMain) {
                        call.run();
                    } else {
                        mainHandler.post(call);
                    }
                    break;
                case BackgroundThread:
                    if (onMain) {
                        background.execute(call);
                    } else {
                        call.run();
                    }
                    break;
                case Async:
                    async.execute(call);
                    break;
                default:
                    call.run();
                    break;
            }
        }
    }

    private void invoke(Subscription s, Object event) {
        synchronized (this) {
            // Skip subscribers that unregistered after the event was posted.
            if (!subscribers.containsKey(s.subscriber)) {
                return;
            }
        }
        try {
            s.method.invoke(s.subscriber, event);
        } catch (InvocationTargetException e) {
            // A handler's exception is logged with its cause and goes no further, so the remaining
            // subscribers still receive the event.
            Log.e(TAG, "Subscriber " + s.subscriber.getClass().getName() + " failed on " + event.getClass().getName(), e.getCause());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Cannot call " + s.method, e);
        }
    }
}
