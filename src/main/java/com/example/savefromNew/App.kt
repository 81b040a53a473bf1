/*
 * Starts Koin with one module that wires the app's objects. Preferences, analytics and Gson are
 * single instances. HttpServer, ApiService and the presenters are built anew on each request.
 * Presenters that need a Bundle or a dialog take it as the first destructured parameter.
 */
package com.example.savefromNew

import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import app.browser.quality.ui.QualityDialog
import app.common.analytics.AnalyticsManager
import app.common.network.ApiService
import app.common.network.HttpServer
import com.example.savefromNew.browser.browser.BrowserPresenter
import com.example.savefromNew.browser.home.HomePresenter
import com.example.savefromNew.browser.quality.QualityPresenter
import com.example.savefromNew.browser.tutorial.TutorialPresenter
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // stopKoin clears any Koin context left in this process, since startKoin throws when one
        // already exists.
        stopKoin()
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
    }

    private val appModule = module {
        single<SharedPreferences> { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
        single { AnalyticsManager(androidContext()) }
        single { Gson() }
        factory { HttpServer() }
        factory<ApiService> {
            // pref_api_url is read each time an ApiService is built, with a fixed local address
            // when the setting is missing. The scalars converter lets downloadHtml return the raw
            // response body as a String.
            Retrofit.Builder()
                .baseUrl(get<SharedPreferences>().getString("pref_api_url", null) ?: "http://127.0.0.1:8080/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(ApiService::class.java)
        }
        factory { (arguments: Bundle) -> HomePresenter(androidContext(), arguments, get()) }
        factory { (arguments: Bundle) ->
            BrowserPresenter(androidContext(), arguments, get(), get(), get(), get(), get())
        }
        // requireArguments throws if the dialog has no arguments, so the dialog must be given them
        // before its presenter is created.
        factory { (dialog: QualityDialog) -> QualityPresenter(dialog.requireArguments(), get()) }
        factory { TutorialPresenter(androidContext(), get(), get()) }
    }

    companion object {
        /** The file name of the download in progress; its partial file is "<name>.temp". */
        @JvmField
        var downloadFileName = ""
    }
}
