/*
 * Application class that builds its singleton component on demand through
 * ApplicationComponentManager, from a StorageMonitor given this app and 10. On create it injects
 * itself into that component, then starts UserX in manual mode with a new random user id.
 */
package com.ixrerex.solarcleaner

import app.di.ApplicationComponent
import app.di.SingletonCImpl
import app.storage.StorageMonitor

import dagger.hilt.internal.GeneratedComponentManager

import android.app.Application
import android.util.Log

import dagger.hilt.android.internal.managers.ApplicationComponentManager

import java.util.UUID

import pro.userx.UserX

class App : Application(),
    GeneratedComponentManager<Any> {
    
    val componentManager = ApplicationComponentManager { SingletonCImpl(StorageMonitor(this, 10)) }

    override fun generatedComponent(): Any {
        return componentManager.generatedComponent()
    }

    /**
     * Guards injectApp so it runs at most once.
     */
    var injected = false

    // Injects the application once, then runs the framework's onCreate
    fun inject() {
        if (!this.injected) {
            this.injected = true
            (this.generatedComponent() as ApplicationComponent).injectApp(this)
        }

        // Runs on every inject call, including repeat calls, even when injection is skipped.
        super.onCreate()
    }

    override fun onCreate() {
        inject()
UserX.manualMode(getString(R.string.userx))
        // A fresh UUID on each process start, so the id is not kept across launches.
        val uuid:String = UUID.randomUUID().toString()
        UserX.setUserId(uuid)
        UserX.setAutodetectFragments(false)
    }

    override fun onTerminate() {
        super.onTerminate()
        Log.w("TAG", "onTerminate: ")

    }

    init {
        // Set at construction, before onCreate; reading instance before the Application exists
        // throws UninitializedPropertyAccessException.
        instance = this
    }

    companion object {
        lateinit var instance: App
    }
}
