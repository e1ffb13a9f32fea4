package app.dispatch

import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat

import io.reactivex.rxjava3.core.SingleObserver

import okhttp3.Response
import okhttp3.Call
import okhttp3.Callback

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.load.Key

import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingClientStateListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.paypal.android.sdk.payments.PayPalService

import com.bumptech.glide.load.data.DataFetcher

import com.bumptech.glide.load.engine.Resource
import engine.SourceGenerator

import appcompat.AppCompatDelegateImpl

import app.callbacks.BillingHandler

import com.bumptech.glide.load.model.ModelLoader

import paypal.net.RequestDispatcher
import paypal.net.ServerRequest
import paypal.ui.PayPalColors
import paypal.phone.PhoneNumberUtil
import paypal.store.LoginInfo
import paypal.store.LoginType
import paypal.store.TokenInfo
import com.bumptech.glide.util.Preconditions
import paypal.phone.CountryCode
import paypal.phone.NumberParseException
import paypal.phone.PhoneNumber
import paypal.net.RequestError
import java.text.SimpleDateFormat
import paypal.net.NetworkTask

import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream

import vn.zalnorio.a1000subs.Main_DetailActivity
import vn.zalnorio.a1000subs.R
import vn.zalnorio.a1000subs.ui.home.HomeFragment
import vn.zalnorio.a1000subs.ui.submain_campaign.SubMainCampaignFragment
import vn.zalnorio.a1000subs.ui.submain_getmoney.SubMainGetMoneyFragment
import vn.zalnorio.a1000subs.ui.submain_home.SubMainHomeFragment
import vn.zalnorio.a1000subs.zCoinsActivity

import com.bumptech.glide.util.LruCache

/**
 * Multi-purpose callback and helper; `kind` selects how the shared members behave.
 */
class ActionDispatcher : SingleObserver<Any>, DataFetcher.DataCallback<Any?>, androidx.appcompat.view.ActionMode.Callback, com.android.billingclient.api.SkuDetailsResponseListener, BillingClientStateListener, paypal.ui.ServiceHelper, Callback, com.bumptech.glide.load.ResourceEncoder<BitmapDrawable>, com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks, BottomNavigationView.OnNavigationItemSelectedListener {
    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * As a GIF decoder's bitmap provider: the array pool and the bitmap pool that the decoder's
     * buffers go back to.
     */
    @JvmField
    var arrayPool: Any? = null

    @JvmField
    var bitmapPool: Any? = null

    /**
     * Mode 22 stores the default zone's raw UTC offset in minutes, excluding daylight saving. For
     * UTC+7 that is 25,200,000 ms / 1000 / 60 = 420, stored as "420".
     */
    constructor(service: PayPalService) : this(
        22,
        Integer.toString(GregorianCalendar().getTimeZone().getRawOffset() / 1000 / 60),
        service
    )

    constructor(context: Context?, objectMapper: paypal.util.SdkUtils) {
        kind = 13
        // The null check runs first. installationId and appLabel both read second as a
        // Context, so second must be set before they are called.
        if (context == null) {
            throw NullPointerException("context == null")
        }
        second = context
        // On first use this creates and commits a new GUID, so the encoder built here depends on a
        // value that stays fixed for the installation.
        val installation = paypal.util.SdkUtils.storeKey(installationId)
        val label = appLabel
        first = paypal.store.Encryptor(installation + label, 5)
    }

    /**
     * Mode 17 wraps a mode 13 store. loadLoginInfo, saveLoginInfo and saveTokenInfo read the key
     * prefix from first and the store from second.
     */
    constructor(store: ActionDispatcher, code: String) : this(
        17,
        "com.paypal.android.sdk.encr." + code + ".",
        store
    )

    constructor(context: Context, type: Int) {
        kind = type
        when (type) {
            18 -> {
                // Mode 18: a horizontal row holding one centred white "server" label that wraps its
                // content both ways.
                val layout = LinearLayout(context)
                layout.orientation = LinearLayout.HORIZONTAL
                val view = TextView(context)
                first = view
                view.text = "server"
                view.setTextColor(Color.WHITE)
                view.setBackgroundColor(PayPalColors.SERVER_BANNER_BACKGROUND)
                view.gravity = Gravity.CENTER
                layout.addView(view)
                paypal.ui.LayoutHelper.setPadding(view, "8dip", "8dip", "8dip", "8dip")
                // layoutParams is only non-null after addView, so this must stay after the view is
                // added.
                val layoutParams = view.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                paypal.ui.LayoutHelper.setMargins(view, null, "15dip", null, "15dip")
                paypal.ui.LayoutHelper.setGravityAndWeight(view, 1, 1.0f)
                second = layout
            }
            else -> {
                second = context
                first = "image_manager_disk_cache"
            }
        }
    }

    constructor(mode: Int, first: Any?, second: Any?) {
        this.kind = mode
        this.first = first
        this.second = second
    }

    /**
     * Leaves first and second null; any method that casts them will fail until they are
     * set.
     */
    constructor(mode: Int, marker: Boolean) {
        this.kind = mode
    }

    constructor(mode: Int) {
        this.kind = mode
        when (mode) {
            // Mode 6 uses second as the head sentinel of the recency list and first as
            // the key-to-group map that get, set and evictOldest expect.
            6 -> {
                second = bitmappool.LinkedEntry(null)
                first = HashMap<Any?, Any?>()
            }
            // Mode 9 uses second as the key-to-lock map and first as the pool that
            // releaseLock returns entries to.
            9 -> {
                second = HashMap<Any?, Any?>()
                first = diskcache.WriteLockPool(0)
            }
            11 -> {
                second = LruCache<Any, Any>(1000L)
                first = com.bumptech.glide.util.pool.FactoryPools.threadSafe(10, com.bumptech.glide.util.pool.FactoryPools.Factory { diskcache.PoolableDigestContainer(java.security.MessageDigest.getInstance("SHA-256")) })
            }
            28 -> {
                second = HashMap<Any?, Any?>()
                first = null
            }
            else -> {
                second = HashMap<Any?, Any?>()
                first = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Same as the three-argument constructor, with the two objects stored the other way round.
     */
    constructor(mode: Int, first: Any?, second: Any?, marker: Boolean) {
        this.kind = mode
        this.first = second
        this.second = first
    }

    /**
     * Both branches forward to the same observer.
     */
    override fun onSubscribe(t: io.reactivex.rxjava3.disposables.Disposable) {
        when (kind) {
            0 -> (second as SingleObserver<Any>).onSubscribe(t)
            else -> (second as SingleObserver<Any>).onSubscribe(t)
        }
    }

    override fun onActionItemClicked(mode: androidx.appcompat.view.ActionMode, item: MenuItem): Boolean {
        val wrapped = second as androidx.appcompat.view.ActionMode.Callback
        return wrapped.onActionItemClicked(mode, item)
    }

    /**
     * Mode 12: HomeFragment's bottom navigation. first is the HomeFragment and second the
     * one-element array with the chosen item id; choosing another item puts its sub-screen into
     * the fragment's container.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val home = first as HomeFragment
        val selected = second as IntArray
        if (selected[0] != item.itemId) {
            selected[0] = item.itemId
            val screen = when (item.itemId) {
                R.id.navigation_campaign -> SubMainCampaignFragment(home.email)
                R.id.navigation_getmoney -> SubMainGetMoneyFragment()
                else -> SubMainHomeFragment(home.email)
            }
            home.requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.submain_container_home, screen).commit()
        }
        return true
    }

    /**
     * second holds the wanted product id. A null list and an empty list only show a toast, and
     * nothing is bought.
     */
    override fun onSkuDetailsResponse(r: BillingResult, purchases: MutableList<SkuDetails>?) {
        when (kind) {
        8 -> {
            val costdialog = first as zCoinsActivity
            if (purchases == null) {
                Toast.makeText(
                    costdialog,
                    "AppInBill : List null",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (purchases.isEmpty()) {
                Toast.makeText(costdialog, "List empty", Toast.LENGTH_SHORT)
                    .show()
            } else {
                if (r.responseCode == 0 && !purchases.isEmpty()) {
                    Log.d("Sku", "List Ok, Count =" + purchases.size)
                    for (skuDetail in purchases) {
                        val sku = (skuDetail as SkuDetails).sku
                        val cost_key = second as String?
                        Log.d("Sku", "Sku= " + sku + ", cost_key=" + cost_key)
                        // Compared with ==, so a null key never matches a non-null id.
                        if (skuDetail.sku == cost_key) {
                            Log.d("Sku", "Sku Ok= " + skuDetail.sku + ", cost_key=" + cost_key)
                            //Tạo ra đối tượng BillingFlowParams, chúng chứa thông tin về giá, SKU,...
                            val paramsBuilder = com.android.billingclient.api.BillingFlowParams.newBuilder()
                            val skuDetailsList = ArrayList<Any?>()
                            skuDetailsList.add(skuDetail)
                            paramsBuilder.setSkuDetails(skuDetail)
                            val flowParams = paramsBuilder.build()
                            //Tạo đối tượng BillingResult, quản lý tình trạng mua hàng
                            val responseCode = costdialog.billingClient2.launchBillingFlow(
                                costdialog,
                                flowParams
                            ).responseCode
                            // The names are only logged. An unknown code logs an empty string.
                            val responseString: String = when (responseCode) {
                                -2 -> "FEATURE_NOT_SUPPORTED"
                                -1 -> "SERVICE_DISCONNECTED"
                                0 -> "OK"
                                1 -> "USER_CANCELED"
                                2 -> "SERVICE_UNAVAILABLE"
                                3 -> "BILLING_UNAVAILABLE"
                                4 -> "ITEM_UNAVAILABLE"
                                5 -> "DEVELOPER_ERROR"
                                6 -> "ERROR"
                                7 -> "ITEM_ALREADY_OWNED"
                                8 -> "ITEM_NOT_OWNED"
                                else -> ""
                            }
                            Log.d(
                                "Sku",
                                "Result code = $responseString"
                            )
                        }
                    }
                } else {
                    costdialog.loadingDialog.dismiss()
                    Toast.makeText(costdialog, "Error", Toast.LENGTH_SHORT).show()
                }
            }
        }

        else -> {
            val maingetmoney = first as SubMainGetMoneyFragment
            if (purchases == null) {
                Toast.makeText(
                    maingetmoney.getActivity(),
                    "AppInBill : List null",
                    Toast.LENGTH_SHORT
                ).show()
                Log.d("AppInBill", "List null")
            } else if (purchases.isEmpty()) {
                Toast.makeText(maingetmoney.getActivity(), "List empty", Toast.LENGTH_SHORT)
                    .show()
                Log.d("AppInBill", "List empty")
            } else {
                if (r.responseCode == 0 && !purchases.isEmpty()) {
                    Log.d("AppInBill", "List Ok, Count =" + purchases.size)
                    val iterator =
                        purchases.iterator()
                    while (iterator.hasNext()) {
                        val skuDetail = iterator.next() as SkuDetails
                        val sku = skuDetail.sku
                        val cost_key = second as String?
                        if (sku == cost_key) {
                            val paramsBuilder = com.android.billingclient.api.BillingFlowParams.newBuilder()
                            val skuDetailsList = ArrayList<Any?>()
                            skuDetailsList.add(skuDetail)
                            paramsBuilder.setSkuDetails(skuDetail)
                            val flowParams = paramsBuilder.build()
                            //Tạo đối tượng BillingResult, quản lý tình trạng mua hàng
                            val responseCode = maingetmoney.billingClient.launchBillingFlow(
                                maingetmoney.getActivity(),
                                flowParams
                            ).responseCode
                            val responseString: String = when (responseCode) {
                                -2 -> "FEATURE_NOT_SUPPORTED"
                                -1 -> "SERVICE_DISCONNECTED"
                                0 -> "OK"
                                1 -> "USER_CANCELED"
                                2 -> "SERVICE_UNAVAILABLE"
                                3 -> "BILLING_UNAVAILABLE"
                                4 -> "ITEM_UNAVAILABLE"
                                5 -> "DEVELOPER_ERROR"
                                6 -> "ERROR"
                                7 -> "ITEM_ALREADY_OWNED"
                                8 -> "ITEM_NOT_OWNED"
                                else -> ""
                            }
                            Log.d(
                                "AppInBill",
                                "Result code = $responseString"
                            )
                            // Stops at the first match, so at most one purchase flow is launched
                            // per callback.
                            break
                        }
                    }
                }
            }
        }
        }
    }

    override fun onLoadFailed(exception: Exception) {
        val generator = first as SourceGenerator
        val loadData = second as ModelLoader.LoadData<*>
        val current = generator.loadData
        // The identity check ignores callbacks from an attempt that is no longer the current one,
        // so a stale attempt cannot report a failure.
        if (current != null && current === loadData) {
            val originalKey = generator.originalKey
            val fetcher = loadData.fetcher
            generator.callback.onDataFetcherFailed(
                originalKey,
                exception,
                fetcher,
                fetcher.dataSource
            )
        }
    }

    override fun onCreateActionMode(mode: androidx.appcompat.view.ActionMode, menu: Menu): Boolean {
        val wrapped = second as androidx.appcompat.view.ActionMode.Callback
        return wrapped.onCreateActionMode(mode, menu)
    }

    override fun onDataReady(result: Any?) {
        val generator = first as SourceGenerator
        val loadData = second as ModelLoader.LoadData<*>
        val current = generator.loadData
        if (current != null && current === loadData) {
            val diskCacheStrategy = generator.helper.diskCacheStrategy
            // Data is kept to be cached only when it is non-null and the disk cache strategy may
            // cache data from its source. Otherwise it is handed straight on to the callback,
            // together with the possibly null result.
            if (result != null && diskCacheStrategy.isDataCacheable(loadData.fetcher.dataSource)) {
                generator.dataToCache = result
                generator.callback.reschedule()
            } else {
                val sourceKey = loadData.sourceKey
                val fetcher = loadData.fetcher
                val dataSource = fetcher.dataSource
                val originalKey = generator.originalKey
                generator.callback.onDataFetcherReady(sourceKey, result, fetcher, dataSource, originalKey)
            }
        }
    }

    override fun encode(data: Resource<BitmapDrawable>, key: File, options: com.bumptech.glide.load.Options): Boolean {
        val bitmapResource = com.bumptech.glide.load.resource.bitmap.BitmapResource(
            data.get().getBitmap(),
            second as com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
        )
        val encoder = first as com.bumptech.glide.load.ResourceEncoder<Bitmap>
        return encoder.encode(bitmapResource, key, options)
    }

    override fun getEncodeStrategy(source: com.bumptech.glide.load.Options): com.bumptech.glide.load.EncodeStrategy {
        val encoder = first as com.bumptech.glide.load.ResourceEncoder<*>
        return encoder.getEncodeStrategy(source)
    }

    override fun onDecodeComplete(pool: com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool, image: Bitmap) {
        val exceptionStream = first as com.bumptech.glide.util.ExceptionPassthroughInputStream
        val exception = exceptionStream.exception
        if (exception != null) {
            // Hand the bitmap back to the pool before rethrowing the stored exception.
            if (image != null) {
                pool.put(image)
            }
            throw exception
        }
    }

    override fun onObtainBounds() {
        val bufferedStream = second as RecyclableBufferedInputStream
        synchronized(bufferedStream) {
            bufferedStream.fixMarkLimit()
        }
    }

    override fun onPrepareActionMode(mode: androidx.appcompat.view.ActionMode, menu: Menu): Boolean {
        val subDecor = (first as AppCompatDelegateImpl).subDecor
        ViewCompat.requestApplyInsets(subDecor)
        val wrapped = second as androidx.appcompat.view.ActionMode.Callback
        return wrapped.onPrepareActionMode(mode, menu)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {

        // Only response 0 enables the button and queries the six "fee_level_" products as in-app
        // items. A disconnect disables the button again.
        if (billingResult.responseCode == 0) { // Success
            val cost = second as Button
            cost.isEnabled = true
            val costealbuy = first as Main_DetailActivity
            val skuList: MutableList<String> = ArrayList()
            skuList.add("fee_level_1")
            skuList.add("fee_level_2")
            skuList.add("fee_level_3")
            skuList.add("fee_level_4")
            skuList.add("fee_level_5")
            skuList.add("fee_level_6")
            val skuListCopy = ArrayList(skuList)
            val params = com.android.billingclient.api.SkuDetailsParams.newBuilder()
            params.setType("inapp")
            params.setSkusList(skuListCopy)
            //giao tiếp với Google Play Billing Library, xác định loại mua hàng chạy không đồng bộ.
            costealbuy.billingClient.querySkuDetailsAsync(params.build(), BillingHandler(costealbuy))
        }
    }

    override fun onDestroyActionMode(mode: androidx.appcompat.view.ActionMode) {
        val wrapped = second as androidx.appcompat.view.ActionMode.Callback
        wrapped.onDestroyActionMode(mode)

        val delegate = first as AppCompatDelegateImpl

        // The pending callback is removed before the fade starts, so it cannot run after the mode
        // has ended.
        if (delegate.actionModePopup != null) {
            delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            val running: ViewPropertyAnimatorCompat? = delegate.fadeAnim
            // Any running animation is cancelled first, so it cannot fight the new fade to 0.
            if (running != null) {
                running.cancel()
            }
            val anim = ViewCompat.animate(delegate.actionModeView)
            anim.alpha(0.0f)
            delegate.fadeAnim = anim
            anim.setListener(appcompat.ActionModeFadeOutListener(this, 2))
        }
        delegate.actionMode = null
        ViewCompat.requestApplyInsets(delegate.subDecor)
        delegate.updateBackInvokedCallbackState()
    }

    override fun onBillingServiceDisconnected() {
        val cost = second as Button
        cost.isEnabled = false
    }

    /**
     * In mode 0 the side callback runs first. If it throws, both errors are combined, and the
     * downstream observer still gets exactly one onError.
     */
    override fun onError(exception: Throwable) {
        when (kind) {
            0 -> {
                var error = exception
                try {
                    ((first as SideCallback).consumer as io.reactivex.rxjava3.functions.Consumer<Throwable>).accept(exception)
                } catch (t: Throwable) {
                    io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(t)
                    error = io.reactivex.rxjava3.exceptions.CompositeException(exception, t)
                }
                (second as SingleObserver<Any>).onError(error)
            }
            else -> (second as SingleObserver<Any>).onError(exception)
        }
    }

    override fun onFailure(request: Call, exception: IOException) {
        val response = second as ServerRequest
        try {
            response.replyBody = exception.message
            val debugId =
                request.request().header("PayPal-Debug-Id")
            if (!TextUtils.isEmpty(debugId)) {
                Log.w("paypal.sdk", readStoredValue(debugId))
            }
            RequestDispatcher.failRequest(
                first as RequestDispatcher,
                response,
                null,
                exception
            )
        } catch (t: Throwable) {
            // Logged and rethrown, so a failure inside the handler is both visible and not
            // swallowed.
            Log.e("paypal.sdk", "exception in response handler", t)
            throw t
        }
    }

    override fun onResponse(request: Call, response: Response) {
        val holder = second as ServerRequest
        var debugId: String?
        var requestSucceeded: Boolean
        try {
            debugId = response.header("paypal-debug-id")
            // The body is read into the holder before the status is checked, so error responses
            // keep their body too.
            holder.replyBody = response.body()!!.string()

            // Only 200 to 299 count as success. For example, 204 succeeds and 304 goes to the
            // error path.
            requestSucceeded = response.code() >= 200 && response.code() < 300
        } catch (t: Throwable) {
            Log.e("paypal.sdk", "exception in response handler", t)
            throw t
        }

        val api = first as RequestDispatcher
        try {
            if (!requestSucceeded) {
                if (!TextUtils.isEmpty(debugId)) {
                    Log.w("paypal.sdk", readStoredValue(debugId))
                }
                RequestDispatcher.failRequest(api, holder, response, null)
            } else {
                holder.debugId = debugId
                holder.getName()
                if (!TextUtils.isEmpty(debugId)) {
                    Log.w("paypal.sdk", readStoredValue(debugId))
                }
                // A parse failure is recorded on the holder as an error, and the holder is still
                // passed on below.
                if (holder.isSuccessful()) {
                    try {
                        holder.parseReply()
                    } catch (ex: Exception) {
                        Log.e("paypal.sdk", "Exception parsing server response", ex)
                        holder.setError(RequestError(3, ex))
                    }
                }
                api.listener.onRequestFinished(holder)
            }
        } catch (t: Throwable) {
            Log.e("paypal.sdk", "exception in response handler", t)
            throw t
        }
    }

    override fun onSuccess(t: Any) {
        when (kind) {
            0 -> (second as SingleObserver<Any>).onSuccess(t)
            else -> {
                val observer = second as SingleObserver<Any>
                // If the side callback throws, the observer gets onError instead of onSuccess. The
                // return makes sure it never receives both.
                try {
                    ((first as SideCallback).consumer as io.reactivex.rxjava3.functions.Consumer<Any>).accept(t)
                } catch (e: Throwable) {
                    io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e)
                    observer.onError(e)
                    return
                }
                observer.onSuccess(t)
            }
        }
    }

    /**
     * Queues the task and starts the next queued one while fewer than three are running.
     *
     * @param task the task to enqueue
     */
    fun enqueue(task: NetworkTask) {
        // No more than three tasks are started from here. The running list in second is
        // checked before a new one is started.
        val queue = first as MutableList<NetworkTask>
        queue.add(task)
        if ((second as List<*>).size < 3) {
            startNextTask()
        }
    }

    /**
     * Loads the previously saved login infos.
     *
     * @return the login infos object loaded from the storage, null if none was found.
     */
    fun loadLoginInfo(): LoginInfo? {
        val prefix = first as String?
        val store = second as ActionDispatcher
        val phoneNumberKey = prefix + "loginPhoneNumber"
        val phone = store.readStoredValue(phoneNumberKey)
        val completePhone: PhoneNumber? = if (phone != null) {
            try {
                val phoneNumberUtil = PhoneNumberUtil.getInstance()
                // The stored form is "<first>|<second>". The pipe is in a character class because
                // a bare | means alternation in a regex. Trailing empty parts are dropped, so
                // "44|" gives one part and the phone is discarded, while "44|700" gives two.
                val parts = phone.split("[|]".toRegex()).dropLastWhile { it.isEmpty() }
                if (parts.size != 2) {
                    throw NumberParseException("")
                }
                PhoneNumber(phoneNumberUtil, CountryCode(parts[0]), parts[1])
            } catch (e: NumberParseException) {
                null
            }
        } else {
            null
        }

        val emailKey = prefix + "loginEmail"
        val email = store.readStoredValue(emailKey)

        val loginTypePreviousKey = prefix + "loginTypePrevious"
        val loginType = store.readStoredValue(loginTypePreviousKey)
        // valueOf needs the stored text to match a constant name exactly.
        val loginTypePrevious =
            if (TextUtils.isEmpty(loginType)) null else LoginType.valueOf(
                loginType!!
            )

        val loginInfo = LoginInfo()
        loginInfo.email = email
        loginInfo.phone = completePhone
        loginInfo.loginType = loginTypePrevious
        return if (loginInfo.identifiesUser()) {
            loginInfo
        } else {
            null
        }
    }

    /**
     * Reads and decodes the stored preference value of the given name; in the other mode
     * formats the PayPal debug message for the given debug id.
     *
     * @return the value or null if it is not available
     */
    fun readStoredValue(preferenceName: String?): String? {
        return when (kind) {
            13 -> {
                // Mode 13 only. A missing key passes null to the decoder.
                val preferences = (second as Context).getSharedPreferences(
                    "AndroidBasePrefs", Context.MODE_PRIVATE
                )
                val preferenceValue =
                    preferences.getString(preferenceName, null)
                (first as paypal.store.Encryptor).decrypt(preferenceValue)
            }
            else -> String.format(
                Locale.US,
                (second as ServerRequest).getName() + " PayPal Debug-ID: %s [%s, %s]",
                preferenceName,
                (first as RequestDispatcher).server,
                "2.16.0;release"
            )
        }
    }

    /**
     * Saves the given login infos object into the storage.
     *
     * @param info the login infos to persist.
     */
    fun saveLoginInfo(info: LoginInfo) {
        var stringPhone: String? = null
        val phone = info.phone
        if (phone != null) {
            // Written in the same "<first>|<second>" form that loadLoginInfo splits. A null phone
            // writes a null value.
            stringPhone = phone.countryCode.code + "|" + phone.number
        }

        val prefix = first as String?
        val store = second as ActionDispatcher

        val phoneNumberKey =
            prefix + "loginPhoneNumber"
        store.writeStoredValue(phoneNumberKey, stringPhone)

        val emailKey = prefix + "loginEmail"
        store.writeStoredValue(emailKey, info.email)

        val loginTypePrevious = info.loginType
        val stringLoginTypePrevious: String? = loginTypePrevious?.toString()
        val loginTypePreviousKey = prefix + "loginTypePrevious"
        store.writeStoredValue(loginTypePreviousKey, stringLoginTypePrevious)
    }

    /**
     * Stores the encoded value under the given key in the shared preferences.
     */
    fun writeStoredValue(
        preferenceName: String?,
        preferenceValue: String?
    ) {
        val preferences = (second as Context).getSharedPreferences(
            "AndroidBasePrefs", Context.MODE_PRIVATE
        )
        val updatedPreferenceValue =
            (first as paypal.store.Encryptor).encrypt(preferenceValue)
        val editor = preferences.edit()
        editor.putString(
            preferenceName,
            updatedPreferenceValue
        )
        // commit() writes before returning, so the caller blocks on the disk write.
        editor.commit()
    }

    /**
     * Whether the stored HTTP status code is 401.
     */
    val isUnauthorized: Boolean
        get(): Boolean {
            // A null code counts as not unauthorized.
            val httpCode = second as Int?
            return null != httpCode && httpCode == 401
        }

    /**
     * Persist auth token and its corresponding info to the storage
     *
     * @param tokenInfo the token info to persist
     * @param clientId the client id the token belongs to
     */
    fun saveTokenInfo(
        tokenInfo: TokenInfo,
        clientId: String?
    ) {
        // Every field is a separate commit, so an interruption can leave some token fields written
        // and others not.
        val preference_key_prefix = first as String?
        val store = second as ActionDispatcher
        var preference_key: String
        var preference_value: String?

        preference_key = preference_key_prefix + "token"
        preference_value = tokenInfo.token
        store.writeStoredValue(preference_key, preference_value)

        preference_key = preference_key_prefix + "tokenPayerID"
        preference_value = tokenInfo.payerId
        store.writeStoredValue(preference_key, preference_value)

        preference_key = preference_key_prefix + "tokenValidUntil"
        val validUntil = tokenInfo.validUntil
        preference_value = if (validUntil != null) {
            val tz = TimeZone.getTimeZone("UTC")
            val df: DateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ssZ",
                Locale.US
            )
            // The zone is UTC, so the offset is always written as "+0000".
            df.timeZone = tz
            df.format(validUntil)
        } else {
            null
        }
        store.writeStoredValue(preference_key, preference_value)

        preference_key = preference_key_prefix + "tokenizedRedactedCardNumber"
        preference_value = TokenInfo.redactCardNumber(tokenInfo.cardNumber)
        store.writeStoredValue(preference_key, preference_value)

        preference_key = preference_key_prefix + "tokenizedCardType"
        val tokenizedCardType = tokenInfo.cardType
        preference_value = tokenizedCardType?.toString()
        store.writeStoredValue(preference_key, preference_value)

        preference_key = preference_key_prefix + "tokenizedCardExpiryMonth"
        // Month and year are always written, even when they are zero.
        preference_value = tokenInfo.expiryMonth.toString()
        store.writeStoredValue(preference_key, preference_value)

        preference_key = preference_key_prefix + "tokenizedCardExpiryYear"
        preference_value = tokenInfo.expiryYear.toString()
        store.writeStoredValue(preference_key, preference_value)

        preference_key = preference_key_prefix + "tokenClientId"
        // The client id is encoded here and encoded again by writeStoredValue, so reading it back
        // needs two decodes.
        preference_value = (store.first as paypal.store.Encryptor).encrypt(clientId)
        store.writeStoredValue(preference_key, preference_value)
    }

    /**
     * Checks if there are pending tasks and if so, starts the next one in the queue
     */
    fun startNextTask() {
        val queue = first as MutableList<NetworkTask>
        if (!queue.isEmpty()) {
            synchronized(this) {
                // Checked again under the lock, so two callers that both saw a non-empty queue
                // cannot take the same task.
                if (!queue.isEmpty()) {
                    val task = queue[0]
                    queue.removeAt(0)
                    (second as MutableList<NetworkTask>).add(task)

                    val t = Thread(task)
                    t.start()
                }
            }
            return
        }
    }

    /**
     * Completes the task and tries to start the next one
     *
     * @param task the finished task
     */
    fun finishTask(task: NetworkTask) {
        (second as MutableList<NetworkTask>).remove(
            task
        )
        // Removing the finished task first frees a slot, so starting one more keeps the running
        // count the same.
        startNextTask()
    }

    /**
     * Returns the application's label (name as known to the user).
     *
     * @return the application's name, or null if the package is not found
     */
    val appLabel: String?
        get() {
            val context = second as Context
            try {
                val pm = context.packageManager
                return pm.getPackageInfo(context.packageName, 0).applicationInfo!!.loadLabel(pm).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                return null
            }
        }

    /**
     * Computes the hexadecimal digest string of the given key.
     *
     * @param key The key to digest.
     * @return The hex string of the computed digest.
     */
    fun computeDigest(key: Key): String {
        // Each digest byte becomes two table characters, high nibble first. For example, byte 0xAB
        // is 171, so 171 ushr 4 = 10 and 171 and 15 = 11, which picks table indexes 10 and 11. An
        // n-byte digest therefore fills 2n characters. The output array HexDigits.SHA_256_CHARS is
        // shared, so it is filled and copied into a String under its own lock, before another
        // thread can overwrite it.
        val digestPool = first as androidx.core.util.Pools.Pool<diskcache.PoolableDigestContainer>
        val container = digestPool.acquire() as diskcache.PoolableDigestContainer
        return try {
            key.updateDiskCacheKey(container.messageDigest)
            val digestBytes = container.messageDigest.digest()
            synchronized(diskcache.HexDigits.SHA_256_CHARS) {
                for (i in digestBytes.indices) {
                    val byteValue = digestBytes[i].toInt() and 255
                    val outputIndex = i * 2
                    diskcache.HexDigits.SHA_256_CHARS[outputIndex] = diskcache.HexDigits.HEX_CHAR_ARRAY[byteValue ushr 4]
                    diskcache.HexDigits.SHA_256_CHARS[outputIndex + 1] = diskcache.HexDigits.HEX_CHAR_ARRAY[byteValue and 15]
                }
                String(diskcache.HexDigits.SHA_256_CHARS)
            }
        } finally {
            // The borrowed container goes back to the pool in finally, so a key that throws while
            // writing into it does not leak the container.
            digestPool.release(container)
        }
    }

    /**
     * Returns the cached digest string of the key, computing and caching it when missing.
     */
    fun getSafeKey(key: Key): String? {
        // The digest is computed outside the lock, so a slow digest never blocks other lookups.
        // Two threads missing on the same key may both compute it; the second put stores an equal
        // string.
        val cache = second as LruCache<Any, Any>
        var safeKey: String?
        synchronized(cache) {
            safeKey = cache.get(key) as String?
        }
        if (safeKey == null) {
            safeKey = computeDigest(key)
        }
        // The value is put back even after a cache hit, so every call passes through the cache's
        // put path.
        synchronized(cache) {
            cache.put(key, safeKey)
            return safeKey
        }
    }

    /**
     * Retrieves the installation id from shared preferences, generating it if it hasn't
     * been generated before.
     *
     * @return The installation id
     */
    val installationId: String
        get() {
            val context = second as Context
            val preferences =
                context.getSharedPreferences("AndroidBasePrefs", Context.MODE_PRIVATE)
            // The read and the create are not atomic. Two first calls on different threads may
            // each write their own GUID, and the last commit wins.
            var installation = preferences.getString("InstallationGUID", null)
            if (installation == null) {
                // if there is no installation guid, create it and persist to the shared preferences
                installation = UUID.randomUUID().toString()
                val editor = context.getSharedPreferences("AndroidBasePrefs", Context.MODE_PRIVATE).edit()
                editor.putString("InstallationGUID", installation)
                editor.commit()
            }
            return installation
        }

    /**
     * Makes the group of the key the most recently used one, creating it if needed, and
     * takes the last value stored in it.
     *
     * @param key The key representing the group.
     * @return The taken value, or null if the group holds none.
     */
    operator fun get(key: bitmappool.Poolable): Any? {
        val keyToEntry = first as HashMap<Any?, bitmappool.LinkedEntry>
        var entry = keyToEntry[key]
        if (entry == null) {
            entry = bitmappool.LinkedEntry(key)
            keyToEntry[key] = entry
        } else {
            key.offer()
        }

        // Unlink the entry and relink it right after the head.
        val previous = entry.prev
        previous.next = entry.next
        entry.next.prev = previous
        val head = second as bitmappool.LinkedEntry
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry

        // Values are taken from the end of the list, so the last value set is the first returned.
        // An empty group stays linked and only yields null.
        val value = entry.values
        val size = if (value != null) value.size else 0
        return if (size > 0) {
            val lastIndex = size - 1
            entry.values.removeAt(lastIndex)
        } else {
            null
        }
    }

    /**
     * Adds the value to the group represented by `key`, creating the group at the
     * least recently used end if it does not exist yet.
     *
     * @param key   The key representing the group bucket.
     * @param value The entry value to add.
     */
    operator fun set(key: bitmappool.Poolable, value: Any?) {
        val keyToEntry = first as HashMap<Any?, bitmappool.LinkedEntry>
        var entry = keyToEntry[key]
        if (entry == null) {
            entry = bitmappool.LinkedEntry(key)
            entry.next = entry
            entry.prev = entry

            val head = second as bitmappool.LinkedEntry
            // New groups are linked in just before head, which is the least recently used end. A
            // group that was never read is therefore the first one evictOldest visits.
            entry.prev = head.prev
            entry.next = head

            head.prev = entry
            entry.prev.next = entry

            keyToEntry[key] = entry
        } else {
            key.offer()
        }
        if (entry.values == null) {
            entry.values = ArrayList<Any?>()
        }
        entry.values.add(value)
    }

    /**
     * Releases the lock for the given safe key and updates interest tracking.
     * When interested threads reach zero, the lock is removed and handed back to the pool.
     *
     * @param safeKey the unique key identifying the lock
     * @throws IllegalStateException if there are unbalanced lock/unlock calls
     * @throws IllegalStateException if the removed lock does not match the expected one
     */
    fun releaseLock(safeKey: String?) {
        // The entry count says how many callers hold or wait on this key. It must be at least 1
        // here, otherwise the release has no matching acquire. The entry leaves the map and
        // returns to the pool only when the count drops to 0.
        val lockStore = second as HashMap<String?, diskcache.WriteLock>
        val entry: diskcache.WriteLock
        synchronized(this) {
            val found: Any? = lockStore[safeKey]
            Preconditions.checkNotNull(found, "Argument must not be null")
            entry = found as diskcache.WriteLock
            val interested = entry.interestedThreads
            if (interested < 1) {
                val msg = "Cannot release a lock that is not held" +
                        ", safeKey: $safeKey, interestedThreads: ${entry.interestedThreads}"
                throw IllegalStateException(msg)
            }
            entry.interestedThreads = interested - 1
            if (entry.interestedThreads == 0) {
                val removed = lockStore.remove(safeKey)
                if (removed != entry) {
                    val msg = "Removed the wrong lock, expected to remove: " +
                            "$entry, but actually removed: $removed, safeKey: $safeKey"
                    throw IllegalStateException(msg)
                }
                (first as diskcache.WriteLockPool).offer(removed)
            }
        }
        // The lock is released after leaving the synchronized block, so this dispatcher's monitor
        // is never held while other threads wake up.
        entry.lock.unlock()
    }

    /**
     * Mode 6 only. Every group found empty is unlinked and dropped from the map before moving on.
     * The walk ends with null once it returns to the head sentinel.
     */
    fun evictOldest(): Any? {
        // Walk from the least recently used group, dropping empty groups, until a value can be taken.
        val head = second as bitmappool.LinkedEntry
        var eldest = head.prev
        while (true) {
            if (eldest == head) {
                return null
            }
            val bucket = eldest.values
            val size = if (bucket != null) bucket.size else 0
            var removed: Any? = null
            if (size > 0) {
                removed = eldest.values.removeAt(size - 1)
            }
            if (removed != null) {
                return removed
            }
            // The unlinked group keeps its own prev link, so the walk can still step to the next
            // older group.
            val previous = eldest.prev
            previous.next = eldest.next
            eldest.next.prev = previous
            (first as HashMap<Any?, Any?>).remove(eldest.key)
            (eldest.key as bitmappool.Poolable).offer()
            eldest = eldest.prev
        }
    }

    /**
     * Returns the string representation of the object.
     */
    override fun toString(): String {
        return when (kind) {
            6 -> {
                val sb = StringBuilder("GroupedLinkedMap( ")
                val head = second as bitmappool.LinkedEntry
                var current: bitmappool.LinkedEntry = head.next
                var showComma = false
                while (current != head) {
                    sb.append('{')
                    sb.append(current.key)
                    sb.append(':')
                    val bucket = current.values
                    sb.append(if (bucket != null) bucket.size else 0)
                    sb.append("}, ")
                    current = current.next
                    showComma = true
                }
                // Removes the trailing ", " after the last group. Two groups print as
                // "GroupedLinkedMap( {a:2}, {b:0} )".
                if (showComma) {
                    sb.delete(sb.length - 2, sb.length)
                }
                sb.append(" )").toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Determines whether the destination or one of its parents has one of the stored ids;
     * a matching graph only counts when it resolves to the destination itself.
     */
    fun containsDestination(destination: NavDestination): Boolean {
        // Walks the destination first and then each parent, stopping at the first candidate whose
        // id is in the stored set.
        for (candidate in generateSequence(destination) { it.parent }) {
            val id = candidate.id
            if (!(second as Set<*>).contains(id)) {
                continue
            }
            if (candidate !is NavGraph) {
                return true
            }
            if (destination.id == NavGraph.findStartDestination(candidate).id) {
                return true
            }
        }
        return false
    }
}
