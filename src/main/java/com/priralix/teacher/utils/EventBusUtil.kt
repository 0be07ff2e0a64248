/*
 * Keeps one lazily created instance that forwards register, unregister and post calls to the
 * default EventBus. Register and unregister first check isRegistered, so repeated calls are
 * skipped rather than passed on.
 */
package com.priralix.teacher.utils

import com.priralix.teacher.mode.MessageEvent

import org.greenrobot.eventbus.EventBus

class EventBusUtil {
    private val TAG = "EventBusContorller"
    fun register(subscriber: Any?) {
        val eventBus = EventBus.getDefault()
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber)
        }
    }

    fun unregister(subscriber: Any?) {
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber)
        }
    }

    fun post(event: MessageEvent?) {
        EventBus.getDefault().post(event)
    }

    fun postSticky(event: MessageEvent?) {
        EventBus.getDefault().postSticky(event)
    }

    companion object {
        private var instance: EventBusUtil? = null

        @Synchronized
        fun getInstance(): EventBusUtil {
            if (instance == null) {
                instance = EventBusUtil()
            }
            return instance!!
        }
    }
}
