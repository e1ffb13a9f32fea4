package vn.zalnorio.a1000subs

import notifications.NotificationHelper

import app.service.TaskListener

import holders.ButtonHolder

import deeplink.DeepLinkBuilder

import graph.GraphUtils

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

import app.dispatch.ActionDispatcher

import com.google.android.gms.ads.MobileAds
import com.google.android.material.navigation.NavigationView
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore

import appcompat.ActivityDelegate
import appcompat.ActivityRef
import appcompat.AlertParams
import appcompat.ChannelFactory
import appcompat.ToolbarDelegate
import appcompat.WindowDecorActionBar

import bundles.MediaUri

import app.callbacks.CoinsEventListener
import app.callbacks.DelayedActionRunnable
import app.callbacks.DialogButtonListener
import callbacks.InitCompleteListener
import callbacks.MainMenuClickListener
import app.callbacks.MenuItemClickListener
import app.callbacks.SnapshotListener
import app.callbacks.TaskCompleteListener
import app.callbacks.UrlLoaderTask

import parcel.FragmentHolder

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date

import requests.DeepLinkRequest

import navigation.ActivityHolder
import navigation.ActivityHolder2
import navigation.DelayedTask
import navigation.DestinationArgs

import pairs.ExtraPair

import navlisteners.DestinationChangedListener
import navlisteners.ViewCleanupListener

import auth.FirebaseUserHolder

import dialogs.AlertDialogBuilder

/**
 * Main screen. It wires the toolbar, navigation drawer and nav controller, then subscribes to the
 * signed-in user's Firestore documents.
 */
open class Main_Activity : ActivityRef() {

    @JvmField var items: ArrayList<Any?> = ArrayList()
    lateinit var emailView2: TextView
    lateinit var subscriberCountView: TextView
    @JvmField var currentUserEmail: String = ""
    @JvmField var retryCount = 0
    @JvmField var isAdmin = false
    @JvmField var isDataLoaded = false
    @JvmField var isDrawerReady = false
    @JvmField var lastUpdateTimestamp: Long = 0
    @JvmField var counter = 0
    @JvmField var pendingNavigationActionId: Int = 0

    lateinit var appBarConfiguration: ActionDispatcher

    lateinit var firestore: FirebaseFirestore

    lateinit var notificationHelper: NotificationHelper

    lateinit var userCollection: CollectionReference

    /**
     * Up button handling. At a top-level destination the drawer opens. Otherwise the current entry
     * is popped, or, when it is the only entry, a new task stack is built toward a parent or the
     * previous deep-link target. super handles everything else.
     */
    final override fun onSupportNavigateUp(): Boolean {
        val navController = FragmentHolder.findNavController(this)
        val appBarConfig = appBarConfiguration
        val currentDestination = navController.currentDestination()

        if (appBarConfig.secondary != null && currentDestination != null && appBarConfig.containsDestination(currentDestination)) {
            // At a top-level destination the up button opens the drawer
            val drawerLayout = appBarConfig.secondary as DrawerLayout
            val drawerView = drawerLayout.findDrawerWithGravity(Gravity.START)
            // With no start-gravity drawer in the layout this throws instead of returning false.
            if (drawerView != null) drawerLayout.openDrawer(drawerView) else throw java.lang.IllegalArgumentException(
                "No drawer view found with gravity " + DrawerLayout.gravityToString(Gravity.START)
            )
            return true
        } else {
            // With zero entries nothing is popped, and the call falls through to super.
            if (navController.backStackCount() != 1) {
                if (!navController.backStack.isEmpty()) {
                    val destination = navController.currentDestination()!!
                    // This returns true only if the pop removed an entry and the change was
                    // dispatched; otherwise super decides.
                    if (navController.popBackStack(destination.id, true, false) && navController.dispatchDestinationChanged()) {
                        return true
                    }
                }
            } else {
                val activity = navController.activity
                val currentIntent: Intent? = activity?.getIntent()
                val currentExtras = currentIntent?.getExtras()
                val deepLinkIds = currentExtras?.getIntArray("android-support-nav:controller:deepLinkIds")

                // The launching intent carries no deep-link id list, so the stack is rebuilt from
                // the graph hierarchy instead.
                if (deepLinkIds == null) {
                    // Rebuild the task stack up to the first parent that is not at its start destination
                    val currentDestinationNonNull = navController.currentDestination()!!

                    var destination: ActivityHolder? = currentDestinationNonNull
                    var parent = destination?.parent
                    while (parent != null) {
                        // A parent whose start destination is the child would show the same
                        // screen, so climbing continues. Example: D inside G with G.startDestId ==
                        // D is skipped; G's parent P with start S != G becomes the target.
                        if (parent.startDestId != destination?.id) {
                            val finalArgs = Bundle()
                            if (activity != null) {
                                val intent = activity.getIntent()
                                // The original intent and its matched arguments are forwarded only
                                // when it carries a data URI.
                                if (intent != null && intent.getData() != null) {
                                    finalArgs.putParcelable("android-support-nav:controller:deepLinkIntent", activity.getIntent())
                                    val deepLink = navController.graph!!.matchDeepLink(DeepLinkRequest(activity.getIntent()))
                                    if (deepLink?.args != null) {
                                        val destArgs = deepLink.destination.mergeDefaultArgs(deepLink.args)
                                        finalArgs.putAll(destArgs)
                                    }
                                }
                            }

                            val builder = DeepLinkBuilder(navController)
                            val destId = parent.id
                            val destinations = builder.destinations as ArrayList<DestinationArgs>
                            // The rebuilt stack holds a single entry, the parent id, with no
                            // arguments of its own.
                            destinations.clear()
                            destinations.add(DestinationArgs(destId, null))
                            if (builder.graph != null) {
                                builder.updateIntent()
                            }

                            (builder.intent as Intent).putExtra("android-support-nav:controller:deepLinkExtras", finalArgs)

                            builder.createTaskStackBuilder().startActivities()
                            // This activity finishes so it does not stay under the newly started
                            // stack.
                            activity?.finish()
                            return true
                        }
                        destination = parent
                        parent = destination.parent
                    }

                } else if (navController.deepLinkHandled) {
                    // The activity was already started from a deep-link stack, so up goes one step
                    // back along the stored id list.
                    val deepLinkIntent = activity!!.getIntent()
                    val safeExtras = deepLinkIntent.getExtras()!!

                    val idsList = safeExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!.toMutableList()
                    val argsList = safeExtras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")

                    // The removed last id is the screen being left. argsList loses its last entry
                    // too, so both lists stay index-aligned. Example: ids [G, A, B] with current B
                    // leaves [G, A].
                    var destinationHost = idsList.removeLast()

                    if (argsList != null) {
                        argsList.removeLast()
                    }

                    // With a single id there is nothing left to go back to, so super handles it.
                    if (idsList.isNotEmpty()) {
                        val graph = DelayedTask.findDestination(navController.requireGraph(), destinationHost)
                        // A graph id stands for its start destination when compared against the
                        // current screen.
                        if (graph is ActivityHolder2) {
                            destinationHost = GraphUtils.findStartDestination(graph).id
                        }

                        val currentDestination = navController.currentDestination()
                        // The stack is rebuilt only if the removed id resolves to the screen
                        // actually shown.
                        if (currentDestination != null && destinationHost == currentDestination.id) {
                            val builder = DeepLinkBuilder(navController)
                            val finalArgs = MediaUri.bundleOf(ExtraPair("android-support-nav:controller:deepLinkIntent", deepLinkIntent))
                            val extraArgs = safeExtras.getBundle("android-support-nav:controller:deepLinkExtras")
                            if (extraArgs != null) finalArgs.putAll(extraArgs)
                            (builder.intent as Intent).putExtra("android-support-nav:controller:deepLinkExtras", finalArgs)

                            idsList.forEachIndexed { index, destinationId ->
                                val args = argsList?.get(index)
                                (builder.destinations as ArrayList<DestinationArgs>).add(DestinationArgs(destinationId, args))
                                if (builder.graph != null) {
                                    builder.updateIntent()
                                }
                            }

                            builder.createTaskStackBuilder().startActivities()
                            activity?.finish()
                            return true
                        }
                    }
                }
            }
        }

        return super.onSupportNavigateUp()
    }

    fun showUserName(userName: String) {
        val editText: TextView = findViewById(R.id.userName)
        editText.setText(userName)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        firestore = FirebaseFirestore.getInstance()

        val toolbar: Toolbar? = findViewById(R.id.toolbar)

        // The toolbar is installed as the action bar by hand. A window-decor bar is rejected, any
        // previous bar is destroyed, and menu callbacks are routed to the toolbar.
        val appCompatDelegate = getDelegate() as ActivityDelegate
        val activity = appCompatDelegate.host

        if (activity is Activity) {
            appCompatDelegate.initWindowDecorActionBar()
            val previousDecor = appCompatDelegate.actionBar

            if (previousDecor is WindowDecorActionBar) {
                // A theme-supplied action bar cannot coexist with the toolbar, so this fails early
                // rather than showing two bars.
                throw IllegalStateException(
                    "This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead."
                )
            }

            // The cached menu inflater is dropped so it is recreated after the action bar changes.
            appCompatDelegate.cachedMenuInflater = null

            if (previousDecor != null) {
                previousDecor.onDestroy()
            }

            appCompatDelegate.actionBar = null

            if (toolbar != null) {
                val toolbarAdapter = ToolbarDelegate(
                    toolbar,
                    if (activity is Activity) activity.getTitle() else appCompatDelegate.title,
                    appCompatDelegate.windowCallback
                )
                appCompatDelegate.actionBar = toolbarAdapter

                appCompatDelegate.windowCallback.actionBarCallback = toolbarAdapter.menuCallback

                toolbar.setBackInvokedCallbackEnabled(true)
            } else {
                // Without a toolbar, menu callbacks go to no action bar.
                appCompatDelegate.windowCallback.actionBarCallback = null
            }

            // The options menu is rebuilt against the newly installed bar.
            appCompatDelegate.invalidateOptionsMenu()
        }

        notificationHelper = NotificationHelper(this)

        // Notification channels exist only from API 26, so older versions skip creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = ChannelFactory.newChannel()
            ChannelFactory.configure(channel)
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }

        val publicConfCollection = firestore.collection("PUPLIC_CONF")
        val db1kusucodeauto = firestore.collection("1000SUBS_SUBS_TO")
        val configDocRef = publicConfCollection.document("CONFIG")

        configDocRef.addSnapshotListener(SnapshotListener(this, 1))

        MobileAds.initialize(this, InitCompleteListener(0))

        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val navigationView: NavigationView = findViewById(R.id.nav_view)
        val listView = findViewById<ListView>(R.id.listSubsTO)

        // Up opens the drawer on these three screens; on any other screen it navigates back.
        val topLevelDestinationIds = intArrayOf(
            R.id.nav_1000SUBS, R.id.nav_userPage, R.id.nav_sales
        )
        val topLevelDestinations = HashSet<Int>()
        for (id in topLevelDestinationIds) {
            topLevelDestinations.add(id)
        }

        // onSupportNavigateUp reads this set and the drawer from this object.
        appBarConfiguration = ActionDispatcher(
            27, topLevelDestinations, drawerLayout, false
        )

        val navController = FragmentHolder.findNavController(this)
        navController.addDestinationListener(DestinationChangedListener(this, appBarConfiguration))

        navigationView.setNavigationItemSelectedListener(ButtonHolder(5, navController, navigationView))

        // The weak reference keeps this listener from holding the navigation view alive.
        val ne = ViewCleanupListener(WeakReference<View>(navigationView), navController)
        navController.addDestinationListener(ne)

        val editItem: MenuItem = navigationView.menu.findItem(R.id.nav_logOut)
        editItem.setOnMenuItemClickListener(MainMenuClickListener(this))

        val bankingView: MenuItem = navigationView.menu.findItem(R.id.nav_admin)
        bankingView.setOnMenuItemClickListener(MenuItemClickListener(this, 0))

        val actualizarRutasItem = navigationView.menu.findItem(R.id.nav_tools)
        actualizarRutasItem.setOnMenuItemClickListener(MenuItemClickListener(this, 1))

        val firebaseUser: FirebaseUserHolder? = getIntent().getParcelableExtra("firebaseUser")

        // This first child holds the email, name and image views looked up below.
        val t = navigationView.u.b.getChildAt(0)

        emailView2 = t.findViewById(R.id.emailTop)
        val userNameTextView = t.findViewById<TextView>(R.id.userNameTop)
        val profileImageView = t.findViewById<ImageView>(R.id.imageTop)

        // Without the parcelled user the header stays unfilled, and the Firestore lookups below
        // use whatever the email view then holds.
        if (firebaseUser != null) {

            val firebaseUserA = firebaseUser.user

            emailView2.setText(firebaseUserA.getEmail())
            userNameTextView.setText(firebaseUserA.getDisplayName())
            val loader = UrlLoaderTask()
            loader.target = profileImageView
            loader.execute(firebaseUser.photoUrl.toString())

            // This is formatted in the device's default time zone on a 24-hour clock.
            val timeStamp =
                SimpleDateFormat("yyyy.MM.dd:HH.mm.ss").format(Date())

            this.userCollection = firestore.collection("PUPLIC_USER")

            // The email shown in the header is the document id in PUPLIC_USER.
            val userDoc: DocumentReference =
                this.userCollection.document(emailView2.getText().toString())

            userDoc.get().addOnCompleteListener(TaskListener(1, this, timeStamp))
        } else {
            Toast.makeText(this, "Trans Data NULL", Toast.LENGTH_SHORT).show()
        }

        // The single-element array gives the listener a mutable slot that starts as null.
        val isLoading = arrayOfNulls<Boolean>(1)
        subscriberCountView = findViewById(R.id.subCountTOP)

        // This local shadows the field, but getInstance returns the same default instance.
        val firestore = FirebaseFirestore.getInstance()
        this.userCollection = firestore.collection("PUPLIC_USER")
        // This is read after the header is filled, so it matches the document requested above when
        // a user was passed.
        val userEmailLower =
            emailView2.text.toString()

        // Keeps the user's counters up to date
        val coinsListener = CoinsEventListener(0, this, isLoading)

        userCollection.document(userEmailLower).addSnapshotListener(coinsListener)

        val collection = firestore.collection("ADMIN_USER")
        // The admin status comes from matching the header email against the email field in
        // ADMIN_USER.
        collection.whereEqualTo("email", emailView2.getText().toString()).get()
            .addOnCompleteListener(TaskCompleteListener(this, 3))

        // The Handler binds to the main looper here, so the action runs once on the UI thread
        // after 1000 ms.
        Handler().postDelayed(DelayedActionRunnable(this, 1), 1000L)
    }

    final override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu, menu)
        return true
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.id.action_version -> {
                val builder = AlertDialogBuilder(this)
                val v_inflater = getLayoutInflater()
                // The parent is null because the dialog hosts the view; root layout params are
                // therefore not applied.
                val dialogView = v_inflater.inflate(R.layout.dialog_version_info, null as ViewGroup?)

                val lbl_version = dialogView.findViewById<TextView>(R.id.lbl_version)

                lbl_version.setText("Version 115 reversion 11.1.4")

                builder.setButton("Close", DialogButtonListener(2))
                (builder.params as AlertParams).view = dialogView

                val dialog = builder.create()
                dialog.show()

                // Returning true marks the item as consumed so super does not handle it.
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
