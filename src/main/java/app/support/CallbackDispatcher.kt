/*
 * Adapts one object, held in `target`, to whichever callback, observer, factory or encoder
 * interface a library expects, with the fixed `kind` code picking the cast and branch wherever
 * several kinds share an interface. A caller builds an instance through the constructor that fits
 * its target, hands it to the library, and the library's call is forwarded to the target or
 * answered with the target's help. Most methods keep no state of their own; they read `target` and
 * `kind` on each call. `initRiskManager` stands apart: it fills a RiskComponent from merchant
 * options and stored preferences, starts location tracking once, then picks a configuration from
 * the cache, an embedded default, an optional asset overlay or a built-in fallback, and applies
 * it.
 */
package app.support

import androidx.core.view.accessibility.AccessibilityViewCommand

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.BaseBundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.dispatch.ActionDispatcher

import androidx.emoji2.viewsintegration.EmojiEditTextHelper

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.behavior.SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START
import com.google.android.material.behavior.SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END
import com.paypal.android.sdk.payments.PayPalFuturePaymentActivity
import com.paypal.android.sdk.payments.PayPalProfileSharingActivity
import com.paypal.android.sdk.payments.PaymentActivity

import component.Registry

import core.Payload

import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options

import errors.ErrorReporter

import io.reactivex.rxjava3.functions.Function

import geo.LocationHandler

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.util.Calendar
import java.util.Objects
import java.util.Timer

import loader.Converter
import com.bumptech.glide.load.model.ByteArrayLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ModelLoaderFactory

import modules.CompositeModule
import modules.ModuleSettings
import modules.ModuleState
import modules.SimpleModule

import observers.ForwardingObserver
import observers.ZipCoordinator

import org.json.JSONObject

import pairs.ProviderPair

import parts.Part

import payflow.ServiceCallback

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool

import provision.InstanceProvider

import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.MaybeObserver

import risk.BeaconAdapter
import risk.CompositeCallback
import risk.NetworkAdapter
import risk.RiskComponent
import risk.RiskConfig
import risk.RiskRequest
import risk.RiskUtils

import io.reactivex.rxjava3.core.SingleObserver

import io.reactivex.rxjava3.internal.disposables.DisposableHelper

import com.google.android.material.behavior.SwipeDismissBehavior.OnDismissListener

import androidx.emoji2.viewsintegration.EmojiTextViewHelper

import timing.DelayedTask

import modelloader.CachedUrlLoader


import androidx.lifecycle.viewmodel.CreationExtras
import viewmodel.Initializer

import vn.zalnorio.a1000subs.zCoinsActivity

import wiring.Assembly

/**
 * Each interface method casts `target` to the one type it expects, so an instance built for one
 * kind throws ClassCastException if a library calls a method meant for another kind; `kind` never
 * changes, while `target` is a public var.
 */
class CallbackDispatcher(target: Any?, @JvmField val kind: Int) :
    CompletableObserver,
    OnApplyWindowInsetsListener,
    MaybeObserver<Any>,
    Function<Any, Any>,
    AccessibilityViewCommand,
    InstanceProvider,
    ServiceCallback,
    BillingClientStateListener,
    com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener,
    ViewModelProvider.Factory,
    ModelLoaderFactory<Any, Any>,
    Encoder<InputStream>,
    Callback,
    SingleObserver<Any> {
    @JvmField
    var target: Any? = target

    /**
     * `flag` is not read; `target` starts null and stays null until something assigns the public
     * field, so every casting method fails before that.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * No method here branches on 17, so an instance built this way takes the `else` path wherever
     * a method checks `kind`.
     */
    constructor(
        context: Context,
    ) : this(Payload(context, 10), 17)

    constructor(view: TextView?) : this(kotlin.run {
        // requireNonNull throws NullPointerException with this message before the helper is built,
        // so the `!!` on the next line never sees null.
        Objects.requireNonNull(view, "textView cannot be null")
        EmojiTextViewHelper(view!!)
    }, 5)

    constructor(text: EditText?) : this(kotlin.run {
        // Same guard as the TextView constructor: a null EditText fails here with the message, not
        // at the `!!`.
        Objects.requireNonNull(text, "editText cannot be null")
        EmojiEditTextHelper(text!!)
    }, 4)

    /**
     * The array becomes `target` for `create(modelClass, extras)`, which scans it for a matching
     * modelClass.
     */
    constructor(initializers: Array<Initializer>) : this(initializers, 16)

    constructor(kind: Int) : this(null, kind) {
        // Kinds 20 and 26 get a ModelCache of size 500, which `build` wraps in a CachedUrlLoader;
        // every other kind, 19 included, gets Converter(7), which `build` uses only for kind 19.
        when (kind) {
            20 -> target = ModelCache<Any, Any>(500L)
            26 -> {
                val kind = 20
                target = ModelCache<Any, Any>(500L)
            }
            else -> target = Converter(7)
        }
    }

    /**
     * OkHttp failure path: the exception message, which may be null, is stored as the request's
     * response and the request is completed, so a RiskRequest completes on both paths and the
     * stored text alone tells success from failure.
     */
    override fun onFailure(call: Call, e: IOException) {
        val message: String? = e.message
        val request = target as RiskRequest
        request.response = message
        request.complete()
    }

    override fun onResponse(call: Call, response: Response) {
        // `string()` reads the whole body into memory; a response without a body throws
        // NullPointerException at the `!!`, before the request is completed.
        val body: String? = response.body()!!.string()
        val request = target as RiskRequest
        request.response = body
        request.complete()
    }

    /**
     * Shared by MaybeObserver and SingleObserver; unlike the other observer callbacks it has no
     * kind-0 branch and always forwards to the ForwardingObserver's downstream.
     */
    override fun onSuccess(value: Any) {
        ((target as ForwardingObserver).downstream as MaybeObserver<Any>).onSuccess(value)
    }

    override fun onError(e: Throwable) {
        // Kind 0 forwards to the CompletableObserver inside a CompositeCallback; every other kind
        // forwards to the ForwardingObserver's downstream observer.
        when (kind) {
            0 -> ((target as CompositeCallback).observer as CompletableObserver).onError(e)
            else -> ((target as ForwardingObserver).downstream as MaybeObserver<Any>).onError(e)
        }
    }

    override fun onComplete() {
        // Same routing as onError, so one instance per kind keeps terminal events going to a
        // single observer.
        when (kind) {
            0 -> ((target as CompositeCallback).observer as CompletableObserver).onComplete()
            else -> ((target as ForwardingObserver).downstream as MaybeObserver<Any>).onComplete()
        }
    }

    /**
     * Kind 0 collects handles in the shared CompositeDisposable, so several subscriptions can be tracked
     * together.
     */
    override fun onSubscribe(handle: Disposable) {
        when (kind) {
            0 -> ((target as CompositeCallback).handles as CompositeDisposable).add(handle)
            else -> DisposableHelper.setOnce(target as ForwardingObserver, handle)
        }
    }

    override fun apply(value: Any): Any {
        // The single value is wrapped in a one-element array because the zipper takes an array of
        // all source values; here there is exactly one source.
        val result = ((target as ZipCoordinator).zipper as Function<Array<Any?>, Any>).apply(arrayOf<Any?>(value))
        // A zipper returning null throws NullPointerException with this message, so downstream
        // never receives null.
        Objects.requireNonNull(result, "The zipper returned a null value")
        return result
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val swipeDismissBehavior: SwipeDismissBehavior<*> = target as SwipeDismissBehavior<*>
        // Returning false tells the accessibility framework the dismiss action was not performed
        // and leaves the view untouched.
        if (!swipeDismissBehavior.canSwipeDismissView(view)) {
            return false
        }
        // The view's layout direction decides which way start and end point.
        val rtl: Boolean = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // With the direction fixed to ANY, neither comparison on the following line matches, so
        // `towardsLeft` is false in both layout directions and the view always moves right.
        val swipeDirection: Int = SwipeDismissBehavior.SWIPE_DIRECTION_ANY
        // slide the view out towards the side the behavior dismisses to
        val towardsLeft: Boolean = (swipeDirection == SWIPE_DIRECTION_START_TO_END && rtl) || (swipeDirection == SWIPE_DIRECTION_END_TO_START && !rtl)
        // The view is shifted by its full width and made fully transparent; a 300-pixel-wide view
        // moves 300 pixels right.
        view.offsetLeftAndRight(if (towardsLeft) -view.width else view.width)
        view.alpha = 0.0f
        // The dismiss listener is optional; without one the view is hidden but nobody is told, and
        // the method still returns true.
        val listener: OnDismissListener? = swipeDismissBehavior.listener
        listener?.onDismiss(view)
        return true
    }

    override fun onServiceError(error: Payload) {
        // Kind 27 reports through the future-payment activity, 28 through the profile-sharing
        // activity, and any other kind through PaymentActivity.
        if (kind == 27) {
            ErrorReporter.report(target as PayPalFuturePaymentActivity, error)
        } else if (kind == 28) {
            ErrorReporter.report(target as PayPalProfileSharingActivity, error)
        } else {
            ErrorReporter.report(target as PaymentActivity, error)
        }
    }

    override fun onReady() {
        // finish now, or wait until the activity's earliest allowed time
        if (kind == 27) {
            // If the activity's stored date lies ahead, the wait is the difference in
            // milliseconds: a date 1500 ms ahead schedules the DelayedTask 1500 ms later on a new
            // Timer kept in the activity.
            val now = Calendar.getInstance().time
            val activity = target as PayPalFuturePaymentActivity
            // A date equal to now does not compare greater, so the activity's method runs at once.
            if (activity.a.compareTo(now) > 0) {
                val timeDiff: Long = activity.a.time - now.time
                activity.b = Timer()
                activity.b.schedule(DelayedTask(this, 2), timeDiff)
            } else {
                activity.a()
            }
        } else if (kind == 28) {
            val now = Calendar.getInstance().time
            val activity = target as PayPalProfileSharingActivity
            if (activity.a.compareTo(now) > 0) {
                val timeDiff: Long = activity.a.time - now.time
                activity.b = Timer()
                activity.b.schedule(DelayedTask(this, 3), timeDiff)
            } else {
                PayPalProfileSharingActivity.a(activity)
            }
        } else {
            val now = Calendar.getInstance().time
            val activity = target as PaymentActivity
            // PaymentActivity keeps its date in `b` and its Timer in `a`, the reverse of the two
            // activities above.
            if (activity.b.compareTo(now) > 0) {
                val timeDiff: Long = activity.b.time - now.time
                activity.a = Timer()
                activity.a.schedule(DelayedTask(this, 4), timeDiff)
            } else {
                activity.a()
            }
        }
    }

    /**
     * The MultiModelLoaderFactory argument is not used; the loader is built from `target` alone,
     * chosen by `kind` as set up in the Int constructor.
     */
    override fun build(factories: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        return when (kind) {
            19 -> ByteArrayLoader(target as Converter)
            else -> CachedUrlLoader(target as ModelCache<*, *>)
        } as ModelLoader<Any, Any>
    }

    /**
     * Loaders hold only `target`, so there is nothing to release here.
     */
    override fun teardown() {
    }

    override fun encode(data: InputStream, file: File, options: Options): Boolean {
        val arrayPool = target as ArrayPool
        // Borrows a 64 KiB buffer from Glide's ArrayPool; each `read` copies at most 65536 bytes,
        // and a short read writes only the `read` count.
        val bytes: ByteArray = arrayPool.get(65536, ByteArray::class.java)
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(file)
            while (true) {
                val read = data.read(bytes)
                // `read` returns -1 only at end of stream; a return of 0 keeps looping.
                if (read == -1) {
                    break
                }
                fos.write(bytes, 0, read)
            }
            // Closing inside `try` makes a close failure count as an encode failure; the second
            // close in `finally` then does nothing for an already closed stream.
            fos.close()
            return true
        } catch (e: IOException) {
            // The failure is logged only when debug logging is enabled for the
            // StreamEncoder tag.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            return false
        } finally {
            // `fos` is still null when the FileOutputStream constructor itself threw, so there is
            // nothing to close.
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                }
            }
            // The buffer goes back to the pool on every path, success or failure, and must not be
            // touched after this.
            arrayPool.put(bytes)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Response code 0 is the Play Billing OK code; any other result skips the query entirely
        // and nothing retries it.
        if (billingResult.responseCode == 0) {
            val activity = target as zCoinsActivity
            val productListItemIds: MutableList<String> = ArrayList()
            productListItemIds.add("1usd")
            productListItemIds.add("5usd")
            productListItemIds.add("20usd")
            productListItemIds.add("50usd")
            productListItemIds.add("100usd")
            productListItemIds.add("500usd")
            // The six product IDs are copied into a fresh ArrayList for the builder.
            val skuList = ArrayList(productListItemIds)
            val params = SkuDetailsParams.newBuilder()
            params.setType("inapp")
            params.setSkusList(skuList)
            // Results arrive asynchronously at an ActionDispatcher built with code 8 and the
            // activity.
            activity.billingClient2.querySkuDetailsAsync(params.build(), ActionDispatcher(8, activity, null))
        }
    }

    /**
     * A lost connection is not handled here, so no reconnect starts from this callback.
     */
    override fun onBillingServiceDisconnected() {
    }

    /**
     * Kind 14: the PDF that UrlLoaderTask (the target) fetched for Activity_PdfView is shown, so
     * its "loading document..." dialog goes.
     */
    override fun loadComplete(nbPages: Int) {
        // Two casts: `target` must be a UrlLoaderTask whose own `target` is the PDF activity.
        // `nbPages` is not used.
        val activity = (target as app.callbacks.UrlLoaderTask).target as vn.zalnorio.a1000subs.Activity_PdfView
        activity.loadingDialog.dismiss()
    }

    /**
     * No break after a match, so the last initializer whose modelClass matches decides the result,
     * and a later factory returning a non-ViewModel value resets `instance` to null even after an
     * earlier match succeeded.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var instance: ViewModel? = null

        @Suppress("UNCHECKED_CAST")
        for (initializer in target as Array<Initializer>) {
            if (initializer.modelClass == modelClass) {
                // Each matching factory is invoked with the extras, so duplicate entries for one
                // class all run.
                val invoke = initializer.factory.invoke(extras)
                instance = if (invoke is ViewModel) invoke else null
            }
        }

        // Reached both when no initializer matches and when the matching factory returned
        // something that isn't a ViewModel.
        if (instance == null) {
            throw IllegalArgumentException("No initializer set for given class " + modelClass.name)
        }
        // The cast is unchecked; the match on modelClass is what makes it hold.
        return instance as T
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always throws; this factory yields instances only through the overload that receives
        // CreationExtras.
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val appBarLayout: AppBarLayout = target as AppBarLayout
        // Insets count only when the app bar fits system windows; otherwise null is stored and
        // drawing is switched off.
        val applied: WindowInsetsCompat? = if (appBarLayout.fitsSystemWindows) insets else null
        // The last applied insets are kept in the view's tag, so an unchanged value skips the
        // redraw flag update and the relayout.
        if (!Objects.equals(appBarLayout.tag, applied)) {
            appBarLayout.tag = applied
            // Drawing stays enabled only when a status bar foreground is set and there is a positive top inset.
            appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && (applied?.systemWindowInsetTop ?: 0) > 0))
            // Layout is requested only when the stored insets change; the incoming insets are
            // returned unconsumed, so they also reach other listeners.
            appBarLayout.requestLayout()
        }
        return insets
    }

    override fun provide(): Any {
        return when (kind) {
            // Kind 10 builds a SimpleModule from a ProviderPair; every other kind builds a
            // CompositeModule from an Assembly.
            10 -> {
                val pair = target as ProviderPair
                SimpleModule(
                    pair.registry as Registry,
                    pair.callback as CompositeCallback
                )
            }
            else -> {
                val assembly = target as Assembly
                val primary = assembly.primary as Part
                val settings = assembly.settings as ModuleSettings
                val state = assembly.state as ModuleState
                val secondary = assembly.secondary as Part
                val tertiary = assembly.tertiary as Part
                val quaternary = assembly.quaternary as Part
                val callback = assembly.callback as CompositeCallback
                // Argument order differs from the order of the reads above: the four parts come
                // first, then settings, state and callback.
                CompositeModule(primary, secondary, tertiary, quaternary, settings, state, callback)
            }
        }
    }

    fun initRiskManager(
        context: Context?,
        appGuid: String?,
        merchantConfParams: Map<*, *>?
    ): String? {
        // `guid` starts as the caller's value and may be replaced by the stored or a newly
        // generated ID below.
        var guid: String? = appGuid
        val riskComponent = target as RiskComponent
        // Each option is read from `merchantConfParams` by key with the given default; the two
        // adapters are assigned on RiskComponent itself rather than on this instance, so every
        // call replaces them for all users.
        val confUrl = RiskUtils.getParam(merchantConfParams, String::class.java, "RISK_MANAGER_CONF_URL", null) as String?
        val customPairingId = RiskUtils.getParam(
            merchantConfParams,
            String::class.java,
            "RISK_MANAGER_PAIRING_ID", null
        ) as String?
        riskComponent.notificationToken = RiskUtils.getParam(
            merchantConfParams,
            String::class.java,
            "RISK_MANAGER_NOTIF_TOKEN", null
        ) as String?
        RiskComponent.networkAdapter = RiskUtils.getParam(
            merchantConfParams, NetworkAdapter::class.java, "RISK_MANAGER_NETWORK_ADAPTER",
            NetworkAdapter()
        ) as NetworkAdapter?
        RiskComponent.beaconAdapter = RiskUtils.getParam(
            merchantConfParams,
            BeaconAdapter::class.java,
            "RISK_MANAGER_NETWORK_ADAPTER_BEACON",
            BeaconAdapter()
        ) as BeaconAdapter?
        riskComponent.synchronousRequests = RiskUtils.getParam(
            merchantConfParams, Boolean::class.javaObjectType,
            "RISK_MANAGER_NETWORK_ADAPTER_SYNCHRONOUS", false
        ) as Boolean?
        if (merchantConfParams != null && merchantConfParams.containsKey("RISK_MANAGER_NETWORK_ADAPTER")
            && merchantConfParams.containsKey("RISK_MANAGER_NETWORK_ADAPTER_BEACON")
        ) {
            // Set only when both adapter keys are present; if just one is given, the flag is left
            // as it was, not reset.
            riskComponent.customNetworkAdapter = true
        }
        // The cast is non-null, so the default false applies when the key is absent.
        val disableRemoteConfig: Boolean = RiskUtils.getParam(
            merchantConfParams,
            Boolean::class.javaObjectType,
            "RISK_MANAGER_IS_DISABLE_REMOTE_CONFIG",
            false
        ) as Boolean
        riskComponent.context = context
        // `context` must be non-null here; the `!!` throws NullPointerException otherwise. The
        // preferences are private to the app.
        val preferences: SharedPreferences = context!!.getSharedPreferences("RiskManagerAG", Context.MODE_PRIVATE)
        var timeText = ""
        // A missing preference reads as "", which the branch below treats as no stored ID.
        val storedGuid: String? = preferences.getString("RiskManagerAG", "")
        val editor: SharedPreferences.Editor = preferences.edit()
        // Null or unchanged appGuid reuses the stored ID, or, if none is stored, generates one and
        // saves it; a different appGuid is saved over the stored one and used as is. Example:
        // nothing stored and appGuid null gives a new ID that is persisted.
        if (appGuid == null || appGuid == storedGuid) {
            if (storedGuid != "") {
                guid = storedGuid
            } else {
                guid = RiskUtils.newId(true)
                editor.putString("RiskManagerAG", guid)
                // `commit` writes synchronously, so the ID is on disk before setup goes on.
                editor.commit()
            }
        } else {
            editor.putString("RiskManagerAG", guid)
            editor.commit()
        }
        riskComponent.appGuid = guid
        riskComponent.sourceApp = 4
        riskComponent.sdkVersion = "2.16.0"
        // The trim drops every character up to and including space, control characters too; "  abc
        // " becomes "abc", while a blank or null ID falls back to a generated one.
        riskComponent.pairingId = if (customPairingId != null && customPairingId.trim { it <= ' ' }.length != 0) {
            RiskUtils.log(3, "Using custom pairing id")
            customPairingId.trim { it <= ' ' }
        } else {
            RiskUtils.newId(false)
        }
        // The built-in URL is used whenever the options carry no configuration URL.
        val configUrl = confUrl
            ?: "https://www.paypalobjects.com/webstatic/risk/dyson_config_android_v3.json"
        try {
            riskComponent.configUrl = configUrl
            System.currentTimeMillis()
            // Location setup runs only the first time; later calls keep the existing handler and
            // listener registration.
            if (riskComponent.locationHandler == null) {
                riskComponent.locationHandler = LocationHandler(riskComponent)
                val manager: LocationManager? =
                    riskComponent.context.getSystemService("location") as LocationManager?
                if (manager != null) {
                    // newest provider first; stop at the first known location
                    var lastKnownLocation: Location? = null
                    try {
                        // Only enabled providers are listed, and they are tried from the last
                        // index down.
                        val providers = manager.getProviders(true)
                        var i = providers.size - 1
                        while (i >= 0) {
                            try {
                                // A RuntimeException from one provider ends the search; since the
                                // loop would already have stopped on a non-null location, the
                                // result stays null.
                                lastKnownLocation = manager.getLastKnownLocation(providers[i])
                            } catch (unused: RuntimeException) {
                                break
                            }
                            if (lastKnownLocation != null) {
                                break
                            }
                            i--
                        }
                    } catch (unused: RuntimeException) {
                        // A failure while listing providers also leaves no location.
                        lastKnownLocation = null
                    }
                    // Called even with null, so the component learns that no last location was
                    // found.
                    riskComponent.onLocationChanged(lastKnownLocation)
                    if (manager.isProviderEnabled("network")) {
                        // Network updates arrive at most every 3600000 ms, one hour, or after 10
                        // metres of movement, with the component as listener; a SecurityException
                        // here is swallowed by the surrounding catch.
                        manager.requestLocationUpdates(
                            "network",
                            3600000L,
                            10.0f,
                            riskComponent
                        )
                    }
                }
            }
            // Any earlier timer is cancelled before reporting is scheduled again below.
            riskComponent.timer?.cancel()
        } catch (unused: Exception) {
            // setup problems are ignored
        }
        // Runs even when the location setup above threw.
        riskComponent.scheduleReporting()
        val appContext: Context = riskComponent.context
        val updatable = !disableRemoteConfig
        val configuration = RiskConfig()
        configuration.context = appContext
        RiskUtils.log(3, "confIsUpdatable=" + updatable.toString())
        var loadedConfig: JSONObject? = null
        try {
            // Config is chosen in this order: a cached config whose version is supported, else the
            // embedded default overlaid by an optional asset, else the built-in fallback; any
            // exception in this block falls through to the fallback.
            loadedConfig = configuration.loadCached()
            if (loadedConfig != null && RiskUtils.isSupportedVersion(loadedConfig.optString("conf_version", ""))) {
                // cached config is usable; refresh it in the background once it is stale
                if (updatable) {
                    // CONFIG_TIME holds the last fetch time as decimal text; if it cannot be read,
                    // `timeText` stays "", `toLong` throws, and the outer catch switches to the
                    // fallback config.
                    val configTime = File(appContext.filesDir, "CONFIG_TIME")
                    try {
                        val file = RandomAccessFile(configTime, "r")
                        // The whole file is read into a buffer sized from its length.
                        val bytes = ByteArray(file.length().toInt())
                        file.readFully(bytes)
                        file.close()
                        timeText = String(bytes, Charsets.UTF_8)
                    } catch (e: IOException) {
                    }
                    val lastFetch = timeText.toLong()
                    // The refresh interval is in seconds: an interval of 60 with a last fetch at
                    // 1000000 gives 60 * 1000 + 1000000 = 1060000 ms, and a missing interval
                    // counts as 0, so any time after the last fetch qualifies.
                    val nextFetch = loadedConfig.optLong("conf_refresh_time_interval", 0L) * 1000L + lastFetch
                    if (System.currentTimeMillis() > nextFetch) {
                        val instance = RiskComponent.getInstance()
                        // Delay 0 runs the DelayedTask at once on a new Timer thread, while the
                        // stale cached config is used meanwhile.
                        Timer().schedule(DelayedTask(instance, 1), 0L)
                    }
                }
            } else {
                // A cached config with an unsupported version is removed before the defaults are
                // built.
                if (loadedConfig != null) {
                    configuration.clearCached()
                }
                var defaults: JSONObject?
                try {
                    // The default configuration is stored Base64-encoded.
                    val bytes = Base64.decode(
                        "eyAiY29uZl92ZXJzaW9uIjogIjMuMCIsImFzeW5jX3VwZGF0ZV90aW1lX2ludGVydmFsIjogMzYwMCwgImZvcmNlZF9mdWxsX3VwZGF0ZV90aW1lX2ludGVydmFsIjogMTgwMCwgImNvbmZfcmVmcmVzaF90aW1lX2ludGVydmFsIjogODY0MDAsICJhbmRyb2lkX2FwcHNfdG9fY2hlY2siOiBbICJjb20uZWJheS5jbGFzc2lmaWVkcy9jb20uZWJheS5hcHAuTWFpblRhYkFjdGl2aXR5IiwgImNvbS5lYmF5Lm1vYmlsZS9jb20uZWJheS5tb2JpbGUuYWN0aXZpdGllcy5lQmF5IiwgImNvbS5lYmF5LnJlZGxhc2VyL2NvbS5lYmF5LnJlZGxhc2VyLlNjYW5uZWRJdGVtc0FjdGl2aXR5IiwgImNvbS5taWxvLmFuZHJvaWQvY29tLm1pbG8uYW5kcm9pZC5hY3Rpdml0eS5Ib21lQWN0aXZpdHkiLCAiY29tLnBheXBhbC5hbmRyb2lkLnAycG1vYmlsZS9jb20ucGF5cGFsLmFuZHJvaWQucDJwbW9iaWxlLmFjdGl2aXR5LlNlbmRNb25leUFjdGl2aXR5IiwgImNvbS5yZW50L2NvbS5yZW50LmFjdGl2aXRpZXMuc2Vzc2lvbi5BY3Rpdml0eUhvbWUiLCAiY29tLnN0dWJodWIvY29tLnN0dWJodWIuQWJvdXQiLCAiY29tLnVsb2NhdGUvY29tLnVsb2NhdGUuYWN0aXZpdGllcy5TZXR0aW5ncyIsICJjb20ubm9zaHVmb3UuYW5kcm9pZC5zdS9jb20ubm9zaHVmb3UuYW5kcm9pZC5zdS5TdSIsICJzdGVyaWNzb24uYnVzeWJveC9zdGVyaWNzb24uYnVzeWJveC5BY3Rpdml0eS5NYWluQWN0aXZpdHkiLCAib3JnLnByb3h5ZHJvaWQvb3JnLnByb3h5ZHJvaWQuUHJveHlEcm9pZCIsICJjb20uYWVkLmRyb2lkdnBuL2NvbS5hZWQuZHJvaWR2cG4uTWFpbkdVSSIsICJuZXQub3BlbnZwbi5vcGVudnBuL25ldC5vcGVudnBuLm9wZW52cG4uT3BlblZQTkNsaWVudCIsICJjb20ucGhvbmVhcHBzOTkuYWFiaXByb3h5L2NvbS5waG9uZWFwcHM5OS5hYWJpcHJveHkuT3Jib3QiLCAiY29tLmV2YW5oZS5wcm94eW1hbmFnZXIucHJvL2NvbS5ldmFuaGUucHJveHltYW5hZ2VyLk1haW5BY3Rpdml0eSIsICJjb20uZXZhbmhlLnByb3h5bWFuYWdlci9jb20uZXZhbmhlLnByb3h5bWFuYWdlci5NYWluQWN0aXZpdHkiLCAiY29tLmFuZHJvbW8uZGV2MzA5MzYuYXBwNzYxOTgvY29tLmFuZHJvbW8uZGV2MzA5MzYuYXBwNzYxOTguQW5kcm9tb0Rhc2hib2FyZEFjdGl2aXR5IiwgImNvbS5tZ3JhbmphLmF1dG9wcm94eV9saXRlL2NvbS5tZ3JhbmphLmF1dG9wcm94eV9saXRlLlByb3h5TGlzdEFjdGl2aXR5IiwgImNvbS52cG5vbmVjbGljay5hbmRyb2lkL2NvbS52cG5vbmVjbGljay5hbmRyb2lkLk1haW5BY3Rpdml0eSIsICJuZXQuaGlkZW1hbi9uZXQuaGlkZW1hbi5TdGFydGVyQWN0aXZpdHkiLCAiY29tLmRvZW50ZXIuYW5kcm9pZC52cG4uZml2ZXZwbi9jb20uZG9lbnRlci5hbmRyb2lkLnZwbi5maXZldnBuLkZpdmVWcG4iLCAiY29tLnRpZ2VydnBucy5hbmRyb2lkL2NvbS50aWdlcnZwbnMuYW5kcm9pZC5NYWluQWN0aXZpdHkiLCAiY29tLnBhbmRhcG93LnZwbi9jb20ucGFuZGFwb3cudnBuLlBhbmRhUG93IiwgImNvbS5leHByZXNzdnBuLnZwbi9jb20uZXhwcmVzc3Zwbi52cG4uTWFpbkFjdGl2aXR5IiwgImNvbS5sb25kb250cnVzdG1lZGlhLnZwbi9jb20ubG9uZG9udHJ1c3RtZWRpYS52cG4uVnBuU2VydmljZUFjdGl2aXR5IiwgImZyLm1lbGVjb20uVlBOUFBUUC52MTAxL2ZyLm1lbGVjb20uVlBOUFBUUC52MTAxLlNwbGFzaFNjcmVlbiIsICJjb20uY2hlY2twb2ludC5WUE4vY29tLmNoZWNrcG9pbnQuVlBOLk1haW5IYW5kbGVyIiwgImNvbS50dW5uZWxiZWFyLmFuZHJvaWQvY29tLnR1bm5lbGJlYXIuYW5kcm9pZC5UYmVhck1haW5BY3Rpdml0eSIsICJkZS5ibGlua3Qub3BlbnZwbi9kZS5ibGlua3Qub3BlbnZwbi5NYWluQWN0aXZpdHkiLCAib3JnLmFqZWplLmZha2Vsb2NhdGlvbi9vcmcuYWplamUuZmFrZWxvY2F0aW9uLkZha2UiLCAiY29tLmxleGEuZmFrZWdwcy9jb20ubGV4YS5mYWtlZ3BzLlBpY2tQb2ludCIsICJjb20uZm9yZ290dGVucHJvamVjdHMubW9ja2xvY2F0aW9ucy9jb20uZm9yZ290dGVucHJvamVjdHMubW9ja2xvY2F0aW9ucy5NYWluIiwgImtyLndvb3QwcGlhLmdwcy9rci53b290MHBpYS5ncHMuQ2F0Y2hNZUlmVUNhbiIsICJjb20ubXkuZmFrZS5sb2NhdGlvbi9jb20ubXkuZmFrZS5sb2NhdGlvbi5jb20ubXkuZmFrZS5sb2NhdGlvbiIsICJqcC5uZXRhcnQuYXJzdGFsa2luZy9qcC5uZXRhcnQuYXJzdGFsa2luZy5NeVByZWZlcmVuY2VBY3Rpdml0eSIsICJsb2NhdGlvblBsYXkuR1BTQ2hlYXRGcmVlL2xvY2F0aW9uUGxheS5HUFNDaGVhdEZyZWUuQWN0aXZpdHlTbWFydExvY2F0aW9uIiwgIm9yZy5nb29kZXYubGF0aXR1ZGUvb3JnLmdvb2Rldi5sYXRpdHVkZS5MYXRpdHVkZUFjdGl2aXR5IiwgImNvbS5zY2hlZmZzYmxlbmQuZGV2aWNlc3Bvb2YvY29tLnNjaGVmZnNibGVuZC5kZXZpY2VzcG9vZi5EZXZpY2VTcG9vZkFjdGl2aXR5IiwgImNvbS5wcm94eUJyb3dzZXIvY29tLnByb3h5QnJvd3Nlci5OZXdQcm94eUJyb3dzZXJBY3Rpdml0eSIsICJjb20uaWNlY29sZGFwcHMucHJveHlzZXJ2ZXJwcm8vY29tLmljZWNvbGRhcHBzLnByb3h5c2VydmVycHJvLnZpZXdTdGFydCIsICJob3RzcG90c2hpZWxkLmFuZHJvaWQudnBuL2NvbS5hbmNob3JmcmVlLnVpLkhvdFNwb3RTaGllbGQiLCAiY29tLmRvZW50ZXIub25ldnBuL2NvbS5kb2VudGVyLm9uZXZwbi5WcG5TZXR0aW5ncyIsICJjb20ueWVzdnBuLmVuL2NvbS55ZXN2cG4uTWFpblRhYiIsICJjb20ub2ZmaWNld3l6ZS5wbHV0b3Zwbi9jb20ub2ZmaWNld3l6ZS5wbHV0b3Zwbi5Ib21lQWN0aXZpdHkiLCAib3JnLmFqZWplLmxvY2F0aW9uc3Bvb2ZlcnByby9vcmcuYWplamUubG9jYXRpb25zcG9vZmVycHJvLkZha2UiLCAibG9jYXRpb25QbGF5LkdQU0NoZWF0L2xvY2F0aW9uUGxheS5HUFNDaGVhdC5BY3Rpdml0eVNtYXJ0TG9jYXRpb24iIF0sICJsb2NhdGlvbl9taW5fYWNjdXJhY3kiOiA1MDAsICJsb2NhdGlvbl9tYXhfY2FjaGVfYWdlIjogMTgwMCwgInNlbmRfb25fYXBwX3N0YXJ0IjogMSwgImVuZHBvaW50X3VybCI6ICJodHRwczovL3N2Y3MucGF5cGFsLmNvbS9BY2Nlc3NDb250cm9sL0xvZ1Jpc2tNZXRhZGF0YSIsICJpbnRlcm5hbF9jYWNoZV9tYXhfYWdlIjogMzAsICJjb21wX3RpbWVvdXQiOiA2MDAgfQ==",
                        Base64.DEFAULT
                    )
                    // A decoding or parsing failure is caught below and leaves `defaults` null.
                    defaults = JSONObject(String(bytes, Charsets.UTF_8))
                } catch (e: Exception) {
                    RiskUtils.logError("Read default config file exception.", e)
                    defaults = null
                }
                if (defaults == null) {
                    Log.e("p", "default Configuration loading failed,Using hardcoded config")
                    // Used only when the embedded default cannot be decoded or parsed.
                    loadedConfig = RiskConfig.hardcoded()
                } else {
                    var prdcPath: String?
                    try {
                        // Without GET_META_DATA metaData is null.
                        val metaData: BaseBundle? = appContext.packageManager
                            .getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA).metaData
                        prdcPath = metaData?.getString("prdc")
                    } catch (e: PackageManager.NameNotFoundException) {
                        // An unknown package name counts the same as an absent "prdc" entry.
                        prdcPath = null
                    }
                    if (prdcPath == null) {
                        // With no overlay, a refresh is still started at once when remote config
                        // is allowed.
                        if (updatable) {
                            val instance = RiskComponent.getInstance()
                            Timer().schedule(DelayedTask(instance, 1), 0L)
                        }
                        RiskUtils.log(3, "prdc field not configured, using default config")
                        loadedConfig = defaults
                    } else {
                        RiskUtils.log(3, "prdc field is configured, loading path:" + prdcPath)
                        var prdcConfig: JSONObject?
                        try {
                            // The named path is read through RiskUtils.readAsset and parsed as
                            // JSON; any failure leaves the defaults in use.
                            prdcConfig = JSONObject(RiskUtils.readAsset(appContext, prdcPath))
                        } catch (e: Exception) {
                            RiskUtils.logError("Error while loading prdc Config " + prdcPath, e)
                            prdcConfig = null
                        }
                        if (prdcConfig == null) {
                            RiskUtils.log(6, "prdc Configuration loading failed, using default config")
                            loadedConfig = defaults
                        } else {
                            // prdc values override the defaults key by key
                            var merged: JSONObject?
                            try {
                                val keys = prdcConfig.keys()
                                while (keys.hasNext()) {
                                    val key = keys.next()
                                    // `put` replaces keys already present and adds new ones,
                                    // changing `defaults` in place: {a:1, b:2} overlaid with {b:5,
                                    // c:7} gives {a:1, b:5, c:7}.
                                    defaults.put(key, prdcConfig.get(key))
                                }
                                merged = defaults
                            } catch (e: Exception) {
                                RiskUtils.logError("Error encountered while applying prdc Config", e)
                                merged = null
                            }
                            if (merged != null) {
                                RiskUtils.log(3, "prdc configuration loaded successfully")
                                loadedConfig = merged
                            } else {
                                RiskUtils.log(6, "applying prdc Configuration failed, using default config")
                                loadedConfig = defaults
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            RiskUtils.logError("Severe Error while loading config, using hard code version", e)
            // Also reached by a failure in the CONFIG_TIME parse above, not only by errors in
            // loading the cache.
            loadedConfig = RiskConfig.hardcoded()
        }
        configuration.json = loadedConfig
        // The chosen configuration, whichever branch produced it, is handed to the component in
        // one step.
        riskComponent.applyConfig(configuration)
        // The returned pairing ID is either the trimmed custom one or the one generated above.
        return riskComponent.pairingId
    }

}
