/*
 * Runs the app's main screen: it connects the toolbar and drawer to the navigation graph, watches
 * a shared config document and the signed-in user's document in Firestore, and keeps a bonus
 * status line in the userName view up to date. onCreate starts everything. It registers
 * ConfigDocListener on PUPLIC_CONF/CONFIG, creates or refreshes the user's PUPLIC_USER record
 * keyed by email, listens to that record for coins and the locked flag, and queries ADMIN_USER to
 * set isAdmin. Each config snapshot stores bonusCost and bonusDate and may show message,
 * maintenance or update dialogs; when bonusCost is positive, it reads the user record into
 * BonusCheckListener, which compares lasttime with the current period and writes pendingBonus.
 * CountdownTickRunnable reposts itself every second and turns pendingBonus and isStarted into
 * header text, with state shared through public fields on the activity.
 */
package vn.zalnorio.a1000subs

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import app.callbacks.DelayedActionRunnable

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot

import java.net.URL
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

import vn.zalnorio.a1000subs.ui.login.LoginActivity
import vn.zalnorio.a1000subs.ui.utility.AccountPhoto

class Main_Activity : AppCompatActivity() {

    @JvmField var items: ArrayList<Any?> = ArrayList()
    lateinit var headerEmailView: TextView
    @JvmField var currentUserEmail: String = ""
    @JvmField var orderIndex = 0
    @JvmField var isDataLoaded = false
    @JvmField var isDrawerReady = false
    /**
     * Declared here but not read or written by the code in this class.
     */
    @JvmField var lastUpdateTimestamp: Long = 0
    @JvmField var counter = 0
    @JvmField var pendingNavigationActionId: Int = 0

    lateinit var userCollection: CollectionReference

    lateinit var appBarConfig: AppBarConfiguration
    lateinit var publicUsers: CollectionReference;
    lateinit var emailView: TextView
    lateinit var firestore: FirebaseFirestore

    @JvmField var itemList = ArrayList<DocumentSnapshot>()

    /**
     * Built in onCreate from this activity; notifications posted elsewhere must use the channel id
     * created there.
     */
    lateinit var notifCompat :NotificationManagerCompat
    lateinit var coinsView: TextView

    /**
     * Read by CountdownTickRunnable and BonusCheckListener; while true, the header is blanked and
     * a due bonus is held back as pendingBonus = 1.
     */
    var isStarted = false;
    @JvmField var loginConfirmed = false;

    /**
     * Set by the ADMIN_USER query in onCreate. It stays false until that asynchronous query
     * succeeds with at least one match.
     */
    @JvmField var isAdmin = false

    /**
     * Copied from the config document's bonus_cost on every snapshot; a positive value turns on
     * the bonus check.
     */
    @JvmField var bonusCost = 0L;
    /**
     * Copied from bonus_date; BonusCheckListener accepts only MONTHLY, DAILY, HOURLY, MINUTELY or
     * WEEKLY and stops on anything else, including null.
     */
    @JvmField var bonusDate: String? = ""

    /**
     * Number of bonus periods owed, written by BonusCheckListener and shown by
     * CountdownTickRunnable as "bonus ready(xN)" when it is above 1.
     */
    @JvmField var pendingBonus = 0;
    @JvmField var pendingCoins = 0;

    // Members the helper classes and fragments of both parts read and write under these names.
    @JvmField var pendingItems: ArrayList<Any?> = ArrayList()
    @JvmField var currentIndex = 0
    @JvmField var detailMode = false
    @JvmField var dataLoaded = false
    @JvmField var confirmed = false
    @JvmField var userLoaded = false
    @JvmField var adminChecked = false
    @JvmField var drawerInitialized = false
    @JvmField var lastUpdateTime: Long = 0
    @JvmField var currentUserId: String? = ""
    @JvmField var adWaitSeconds = 0
    @JvmField var selectedItemId = 0

    /**
     * With appBarConfig holding the three top-level destinations and the drawer, pressing up on
     * one of them opens the drawer instead of going back. Anywhere else it pops the back stack,
     * and only falls back to the default handling when navigation has nothing to pop.
     */
    final override fun onSupportNavigateUp(): Boolean {
        val navController = androidx.navigation.Navigation.findNavController(this, R.id.nav_host_fragment)
        return NavigationUI.navigateUp(navController, appBarConfig) || super.onSupportNavigateUp()
    }


    /**
     * Writes to the userName view of the activity layout, not to the drawer header, which uses
     * userNameTop.
     */
    fun showUserName(userName: String) {
        val editText: TextView = findViewById(R.id.userName)
        editText.setText(userName)
    }

    //START HEADER TEXT
    fun setHeaderText(s: String) {
        // Same target view as showUserName; CountdownTickRunnable calls this once per second, so
        // any text set here is soon overwritten.
        findViewById<TextView>(R.id.userName).text = s;
    }
    //END HEADER TEXT

    fun setScreenTitle(title: String) = showUserName(title)


    //START CREATE MAIN ACTIVITY
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Stored in the field because ConfigDocListener reaches Firestore through
        // activity.firestore.
        firestore = FirebaseFirestore.getInstance()

        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar);


        //CREATE NOTIFICATION CHANNEL
        notifCompat = NotificationManagerCompat.from(this)
        val CHANNEL_1_ID = "channel1"

        // Notification channels exist only from API 26, so older versions skip creation.
        // Creating one with an existing id again does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel1 = NotificationChannel(
                CHANNEL_1_ID,
                "Channel 1",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel1.description = "This is Channel 1"

            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(channel1)
        }


        //CHECK APP READY
        val publicConfCollection = firestore.collection("PUPLIC_CONF")
        val subsToCollection = firestore.collection("1000SUBS_SUBS_TO")
        val configDocRef = publicConfCollection.document("CONFIG")

        val listener = ConfigDocListener(this)
        configDocRef.addSnapshotListener(listener)

        // Ads initialization runs asynchronously; AdsInitListener ignores the result, so nothing
        // here waits for it.
        com.google.android.gms.ads.MobileAds.initialize(this, AdsInitListener())

        //SETUP NAVIGATION
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val navigationView: NavigationView = findViewById(R.id.nav_view)
        val listView = findViewById<ListView>(R.id.listSubsTO)

        val topLevelDestinationIds = intArrayOf(
            R.id.nav_1000SUBS,
            R.id.nav_userPage,
            R.id.nav_sales
        )
        // The ids go into a set because AppBarConfiguration takes a set of destination ids; these
        // destinations show the drawer icon rather than an up arrow.
        val topLevelDestinations = HashSet<Int>()
        for (id in topLevelDestinationIds) {
            topLevelDestinations.add(id)
        }
        appBarConfig = AppBarConfiguration(topLevelDestinations, drawerLayout);
        val navController = androidx.navigation.Navigation.findNavController(this, R.id.nav_host_fragment)
        // The action bar title and up button follow the current destination from here on.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfig)

        // Drawer items whose ids match graph destinations navigate by themselves; the logout,
        // share and update items get explicit click listeners below.
        NavigationUI.setupWithNavController(navigationView, navController)



        val logoutItem: MenuItem = navigationView.menu.findItem(R.id.nav_logOut)

        val logoutListener = object : MenuItem.OnMenuItemClickListener {

            override fun onMenuItemClick(item: MenuItem): Boolean {
                // The options are built to match a sign-in configuration so that the GoogleSignIn
                // client can sign the same account out.
                val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build()
                val signInClient = GoogleSignIn.getClient(
                    baseContext,
                    signInOptions
                )
                val firebaseAuth = FirebaseAuth.getInstance()
                // Firebase sign-out happens at once; the Google sign-out is asynchronous. The
                // login screen opens only when that completes, whether it succeeded or failed.
                firebaseAuth.signOut()
                signInClient.signOut()
                    .addOnCompleteListener(object : OnCompleteListener<Void> {
                        override fun onComplete(task: Task<Void>) {
                            val intent = Intent(baseContext, LoginActivity::class.java)
                            startActivity(intent)
                            // finish removes this activity so that back from the login screen does
                            // not return to it.
                            finish()
                        }
                    })
                // Returning true marks the click as handled, so NavigationUI does not also try to
                // navigate to this item.
                return true
            }

        }
        logoutItem.setOnMenuItemClickListener(logoutListener)


        val shareItem: MenuItem = navigationView.menu.findItem(R.id.nav_admin)
        val shareListener = object : MenuItem.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                // The shared text is the store page for this app's own package name.
                val link = "https://play.google.com/store/apps/details?id=" + packageName;

                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_TEXT, link)
                // The chooser lets the user pick the target app every time instead of using a
                // saved default.
                startActivity(Intent.createChooser(share, "Share to "))

                return true;

            }
        }
        shareItem.setOnMenuItemClickListener(shareListener)


        val updateItem = navigationView.menu.findItem(R.id.nav_tools)
        val updateListener = object : MenuItem.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                val goToMarket = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)
                )
                // With no store app for the market link, the store page opens on the web.
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)))
                }
                return true;

            }
        }
        updateItem.setOnMenuItemClickListener(updateListener)


        //USER INFOR
        val user = this.intent.getParcelableExtra<AccountPhoto>("firebaseUser");
        val headerView = navigationView.getHeaderView(0)
        headerEmailView = headerView.findViewById(R.id.emailTop)
        // emailView and headerEmailView point to the same header view; the listeners read the
        // email from it as text.
        this.emailView = headerEmailView
        val userNameTextView = headerView.findViewById<TextView>(R.id.userNameTop)
        val profileImageView = headerView.findViewById<ImageView>(R.id.imageTop)

        if (user != null) {
            this.emailView.text = user.user.getEmail()
            userNameTextView.text = user.user.getDisplayName()


            val imgTask = ImageLoaderTask(profileImageView)
            // The photo is downloaded off the main thread; onPostExecute then sets it on the
            // header image.
            imgTask.execute(user.photoUri.toString())

            // This is formatted in the device's default time zone on a 24-hour clock.
            // This format, to the second, is what BonusCheckListener later parses as lasttime.
            val timeStamp =
                SimpleDateFormat("yyyy.MM.dd:HH.mm.ss").format(Date())
            this.userCollection = firestore.collection("PUPLIC_USER")
            publicUsers = firestore.collection("PUPLIC_USER");
            // The email shown in the header is the document id in PUPLIC_USER.
            // A missing document is created with 100 starting coins; an existing one only gets its
            // lasttime refreshed.
            publicUsers.document(emailView.text.toString()).get().addOnCompleteListener(object :
                OnCompleteListener<DocumentSnapshot> {
                override fun onComplete(task: Task<DocumentSnapshot>) {
                    // A failed read (offline, denied) runs neither branch.
                    if(!task.isSuccessful) return
                    // The result is unwrapped only after isSuccessful has been checked, so a
                    // completed read always carries a snapshot here.
                    if(!task.result!!.exists()){

                        val newUserData = HashMap<String, Any>();
                        newUserData.put("EMAIL", emailView.text.toString())
                        newUserData.put("COINS", 100)
                        newUserData.put("jointime", timeStamp)
                        newUserData.put("lasttime", timeStamp)
                        newUserData.put("locked", false)

                        // set writes all five fields as one new document; a later update only
                        // touches lasttime.
                        publicUsers.document(emailView.text.toString()).set(newUserData);

                    }else{
                        publicUsers.document(emailView.text.toString()).update("lasttime", timeStamp)

                    }
                }

            })




        }
        else{
            Toast.makeText(this, "Trans Data NULL", Toast.LENGTH_SHORT).show()
        }


        // One-element holder shared across snapshot events of the listener below; it is reset to
        // false on each event before the locked field is read.
        var locked = arrayOfNulls<Boolean>(1);
        coinsView = findViewById(R.id.subCountTOP)
        // The local firestore shadows the field for the rest of onCreate; both come from
        // FirebaseFirestore.getInstance.
        val firestore = FirebaseFirestore.getInstance()
        this.userCollection = firestore.collection("PUPLIC_USER")
        // Assigned again outside the user branch so that publicUsers is initialized before the
        // listener below uses it, even when no account was passed in.
        publicUsers = firestore.collection("PUPLIC_USER");


        // The document id is read from the header once, here; later changes to the header text do
        // not move this listener.
        val userEmailLower =
            headerEmailView.text.toString()

        // Keeps the user's counters up to date
        publicUsers.document(userEmailLower).addSnapshotListener(object : EventListener<DocumentSnapshot> {
            override fun onEvent(snapshot: DocumentSnapshot?, e: FirebaseFirestoreException?) {
                if (e != null) {
                    System.err.println("Listen Failed: $e")
                    return
                }
                if (snapshot != null) {
                    if (snapshot.exists()) {
                        System.out.println("Current data: " + snapshot.data)

                        // The coins value is passed to DecimalFormat untyped. For example, 1234567
                        // shows as 1,234,567 in a locale that groups digits with commas.
                        val coins = snapshot.data!!["COINS"];

                        val decimalFormat = DecimalFormat("#,###,###")
                        val coinsFormatted = decimalFormat.format(coins);

                        coinsView.setText(coinsFormatted);
                        // The count is briefly enlarged to 25 on every change; TextSizeRunnable
                        // sets it back to 20 two seconds later.
                        coinsView.textSize = 25f;
                        Handler(Looper.getMainLooper()).postDelayed(TextSizeRunnable(this@Main_Activity),2000);

                        locked[0] = false;

                        try {
                            // getBoolean returns null when the field is absent, and then the check
                            // below shows no dialog.
                            locked[0] = snapshot.getBoolean("locked");
                        } catch (ex: NullPointerException) {
                            ex.printStackTrace();
                        }

                        // A locked account gets a dialog that cannot be cancelled; its only button
                        // finishes this activity through LockedAccountListener.
                        if(locked[0] != null && locked[0] == true){
                            val warningAlert = AlertDialog.Builder(this@Main_Activity)

                            // set title dialog
                            warningAlert.setTitle("Warning");
                            warningAlert.setMessage("Account " + emailView.text.toString() + " blocked by admin, please contact to support@app.example to get more information.");

                            warningAlert.setNegativeButton("OK", LockedAccountListener(this@Main_Activity))

                            // create alert dialog
                            val alertDialog = warningAlert.create()

                            alertDialog.setCancelable(false)
                            alertDialog.show();

                        }
                    } else {
                        // A missing document only produces this toast. Once the create path in
                        // onCreate writes the document, the listener fires again with existing
                        // data.
                        Toast.makeText(this@Main_Activity, "New user, 10 coins added to your account", Toast.LENGTH_SHORT).show()
                    }

                } else {
                    System.out.print("Current data: null")
                    // A null snapshot without an error only shows a toast; the listener stays
                    // registered.
                    Toast.makeText(this@Main_Activity, "Data null", Toast.LENGTH_SHORT).show()

                }
            }
        })

        val collection = firestore.collection("ADMIN_USER")
        collection.whereEqualTo("email", headerEmailView.getText().toString()).get()
            .addOnCompleteListener(object : OnCompleteListener<QuerySnapshot> {
            override fun onComplete(task: Task<QuerySnapshot>) {
                // Any matching ADMIN_USER document grants admin; an empty result or a failed read clears the flag.
                if(task.isSuccessful && task.result!!.size() > 0) isAdmin = true;
                else isAdmin = false;
            }

        });


        // Handler() binds to the main looper here. CountdownTickRunnable then keeps reposting
        // itself every second.
        Handler().postDelayed(CountdownTickRunnable(this), 1000)

        Handler().postDelayed(DelayedActionRunnable(this, 1), 1000L)


    }


    /**
     * Positive button of the maintenance dialog; isAdmin is read at click time, so an ADMIN_USER
     * result that arrives after the dialog is shown still counts.
     */
    private class ExitDialogListener(private val listener: ConfigDocListener) : DialogInterface.OnClickListener{
        override fun onClick( dialog: DialogInterface,  which: Int) {
            dialog.dismiss();
            // finishAffinity closes every activity of this task, not just this one; an admin continues.
            if (!listener.activity.isAdmin) listener.activity.finishAffinity()
        }

    }
    /**
     * Closes the free-text message dialog without any other effect.
     */
    private class CloseMessageListener : DialogInterface.OnClickListener{
        override fun onClick( dialog: DialogInterface,  which: Int) {
            dialog.dismiss();
        }
    }
    /**
     * Same dismiss-only behavior as CloseMessageListener, but public, for the version dialog in
     * onOptionsItemSelected.
     */
    class DismissDialogListener : DialogInterface.OnClickListener{
        override fun onClick( dialog: DialogInterface,  which: Int) {
            dialog.dismiss();
        }
    }

    /**
     * Cancel button of the update dialog: it closes only this activity, unlike ExitDialogListener,
     * which closes the whole task.
     */
    private class FinishClickListener(private val listener: ConfigDocListener) : DialogInterface.OnClickListener{
        override fun onClick( dialog: DialogInterface,  which: Int) {
            dialog.dismiss();
            listener.activity.finish();
        }

    }

    /**
     * Runs on every change to PUPLIC_CONF/CONFIG, so the message, maintenance and update dialogs
     * can appear again each time the document changes. bonus_cost, msg, SYS_READY and
     * CURRENT_VERSION_CODE are unwrapped with !!, so the document must hold them.
     */
    class ConfigDocListener (@JvmField val activity: Main_Activity) : EventListener<DocumentSnapshot>{
        override fun onEvent(snapshot: DocumentSnapshot?, error: FirebaseFirestoreException?) {

            if(snapshot != null){
                var isSysReady = snapshot.getBoolean("SYS_READY");
                var isEnableAds = snapshot.getBoolean("ENABLE_ADS");
                var activityClass = activity.javaClass;

                val sysInfo = snapshot.getString("SYS_INFO");
                // Stored on the activity before any dialog is shown, because the bonus check at
                // the end of onEvent reads it from there.
                activity.bonusCost = snapshot.getLong("bonus_cost")!!;
                activity.bonusDate = snapshot.getString("bonus_date");


                //Show message if available
                val msg = snapshot.getString("msg");
                // Whitespace-only text counts as empty, so it shows no dialog.
                if(msg!!.trim() != ""){
                    val messageAlert = AlertDialog.Builder(activity)

                    // set title dialog
                    messageAlert.setTitle("Message!");
                    messageAlert.setMessage(msg);

                    messageAlert.setPositiveButton("OK", CloseMessageListener());

                    messageAlert.show();

                }


                // Maintenance mode shows a dialog that cannot be cancelled. Non-admins are sent
                // out by OK; admins get a "continue" text and stay. isAdmin is read when the
                // snapshot arrives, so the ADMIN_USER query may not have completed yet.
                if(!isSysReady!!){
                    val warningMessage = "The system is in maintain mode, please go back later, sorry for this uncomfortable!\n\n" + sysInfo + "\n\nPress Ok to exits";
                    val warningMessageAdmin = "The system is in maintain mode, please go back later, sorry for this uncomfortable!\n\n" + sysInfo + "\n\nPress Ok to continue...";

                    val warningAlert = AlertDialog.Builder(activity)

                    // set title dialog
                    warningAlert.setTitle("Warning");
                    if(activity.isAdmin){
                        warningAlert.setMessage(warningMessageAdmin);
                    }else{
                        warningAlert.setMessage(warningMessage);
                    }

                    warningAlert.setPositiveButton("OK", ExitDialogListener(this));
                    warningAlert.setNegativeButton("Logout", SignOutClickListener(this))

                    // create alert dialog
                    val alertDialog = warningAlert.create()

                    alertDialog.setCancelable(false)
                    alertDialog.show();

                }


                try {
                    val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0);
                    val versionName = packageInfo.versionName;
                    // versionCode is the installed app's integer build number. It is compared
                    // below with the Long CURRENT_VERSION_CODE.
                    val versionCode = packageInfo.versionCode;


                    val newVersionCode = snapshot.getLong("CURRENT_VERSION_CODE")!!;
                    // An update is requested only when the config's code is strictly higher; an
                    // equal or older code shows nothing.
                    if(newVersionCode > versionCode){
                        val messageAlert = AlertDialog.Builder(activity)

                        // set title dialog
                        messageAlert.setTitle("Request Update.");
                        messageAlert.setMessage("New reversion found\nCurrent reversion " + versionCode + "\nNew reversion " + newVersionCode + "\nPress to go to Google Play and update, Cancel to close");

                        messageAlert.setNegativeButton("Update",  OpenMarketClickListener2(this));
                        messageAlert.setPositiveButton("Cancel", FinishClickListener(this));

                        // create alert dialog
                        val alertDialog = messageAlert.create()

                        // The dialog cannot be cancelled, so the user must choose Update or
                        // Cancel, and Cancel finishes the activity.
                        alertDialog.setCancelable(false)
                        alertDialog.show();


                    }



                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace();
                }
            }






            // This check sits outside the null-snapshot branch, so a null snapshot reuses the
            // bonusCost kept from the previous one.
            if(activity.bonusCost > 0){
                // The user's record is fetched fresh each time, so BonusCheckListener sees the
                // current lasttime rather than the value written in onCreate.
                activity.firestore.collection("PUPLIC_USER").document(activity.emailView.text.toString()).get().addOnCompleteListener(BonusCheckListener(this));


            }
        }

    }

    /**
     * Initialization status is ignored; no code waits on this callback.
     */
    class AdsInitListener : com.google.android.gms.ads.initialization.OnInitializationCompleteListener{
        override fun onInitializationComplete(status: com.google.android.gms.ads.initialization.InitializationStatus) {
        }
    }

    //END CREATE MAIN ACTIVITY


    //START OPTION MENU
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.toolbar_menu, menu)
        // Returning true makes the toolbar menu visible.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Only action_version is handled here. Other ids fall through to super, which returns false
     * unless a fragment or the base class handles them.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.getItemId()) {
            R.id.action_version -> {
                val builder = AlertDialog.Builder(this)

                val v_inflater = getLayoutInflater()
                // Inflated with no parent, so the layout's root layout parameters are not applied;
                // the dialog sizes the view itself.
                val dialogView = v_inflater.inflate(R.layout.dialog_version_info, null as ViewGroup?)

                val lbl_version = dialogView.findViewById<TextView>(R.id.lbl_version)

                lbl_version.setText("Version 115 reversion 11.1.4")

                builder.setPositiveButton("Close", DismissDialogListener())

                builder.setView(dialogView);

                // create alert dialog
                val dialog = builder.create()

                // show alert dialog
                dialog.show()

                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPostResume() {
        super.onPostResume();
    }

    /**
     * Inner class so it can be created from onCreate; the downloaded bitmap is handed from the
     * background thread to onPostExecute on the main thread.
     */
    inner class ImageLoaderTask(val imageView: ImageView) : AsyncTask<Any?, Any?, Any?>() {

        override fun doInBackground(vararg params: Any?): Any? {
            val imageUrl = params[0] as String
            var bitmap: Bitmap? = null
            try {
                val url = URL(imageUrl)
                // Any failure, such as a bad URL or a network or decode error, is caught, and the
                // bitmap stays null.
                bitmap = BitmapFactory.decodeStream(url.openStream())
            } catch (e: Exception) {
                Log.e("Error", e.message)
                e.printStackTrace()
            }
            return bitmap
        }

        override fun onPostExecute(result: Any?) {
            // A null result clears the image view instead of leaving the placeholder.
            val bitmap:Bitmap? = result as Bitmap?
            imageView.setImageBitmap(bitmap)
        }
    }



    /**
     * Owner handed to the top-level TickerFinishClickListener and TextSizeRunnable; outer is this
     * activity.
     */
    class MainActivityOwner(@JvmField val outer: Main_Activity)

    /**
     * Posted two seconds after each coin update; several quick updates each post one, and every
     * one of them sets the same size.
     */
    private class TextSizeRunnable(private val activity : Main_Activity) : Runnable{

        override fun run() {
            activity.coinsView.textSize = 20f;
        }

    }
    /**
     * Button of the locked-account dialog; it dismisses and finishes this activity only.
     */
    private class LockedAccountListener(private val activity: Main_Activity) : DialogInterface.OnClickListener{
        override fun onClick( dialog: DialogInterface,  which: Int) {
            dialog.dismiss();
            activity.finish();
        }

    }

    /**
     * Text chosen on each tick: blank while isStarted; otherwise "bonus ready" when pendingBonus
     * is above 0 and "Waiting for bonus" when it is not. For example, pendingBonus = 3 gives
     * "bonus ready(x3)".
     */
    private class CountdownTickRunnable (private var activity: Main_Activity) : Runnable{


        override fun run() {

            var changeTitle = true;

            if(activity.pendingBonus > 0){
                if(activity.isStarted){
                    changeTitle = false
                }

            }


            if(activity.isStarted){
                activity.setHeaderText("");
            }else if(changeTitle){
                if(activity.pendingBonus > 0){

                    var addonTitle = "bonus ready";
                    if(activity.pendingBonus > 1) addonTitle += "(x" + activity.pendingBonus + ")";

                    activity.setHeaderText(addonTitle);
                }
                else{
                    activity.setHeaderText("Waiting for bonus")
                }
            }
            // The runnable reposts itself every second until the activity is destroyed, so the
            // header keeps refreshing while the activity lives.
            if(!activity.isDestroyed) Handler().postDelayed(this, 1000);
        }

    }

    /**
     * Decides whether the user's lasttime falls in an earlier bonus period than now, and how many
     * whole periods have passed since then. It then either parks the bonus while isStarted or
     * hands the task to the top-level BonusCheckListener.
     */
    private class BonusCheckListener (var listener: ConfigDocListener) : OnCompleteListener<DocumentSnapshot>{
        override fun onComplete(task: Task<DocumentSnapshot>) {
            // A failed read and a missing result are treated the same, and the check ends without
            // changing pendingBonus.
            var snapshot = if(task.isSuccessful) task.result else null;
            if(snapshot == null) return;

            var lasttime = snapshot.getString("lasttime");
            MyDebug.d("Bonus check stage 1 begin");

            if(lasttime == null){
                MyDebug.d("ERROR LAST TIME NULL");
                return;
            }

            var bonusOK = false;

            val lasttimeStamp =
                SimpleDateFormat("yyyy.MM.dd:HH.mm").parse(lasttime).getTime()

            // This default is always replaced by one of the branches below or ends in the error
            // return.
            var dateString = "My-d-Hm";


            // Each pattern keeps only the fields that identify a period, so two times in the same
            // period format to the same key: month and year for MONTHLY, down to the minute for
            // MINUTELY, week-year and week number for WEEKLY.
            if(listener.activity.bonusDate.equals("MONTHLY")){
                dateString = "My";
            }
            else if(listener.activity.bonusDate.equals("DAILY")){
                dateString = "Myd";
            }
            else if(listener.activity.bonusDate.equals("HOURLY")){
                dateString = "Myd-H";
            }
            else if(listener.activity.bonusDate.equals("MINUTELY")){
                dateString = "Myd-Hm";
            }
            else if(listener.activity.bonusDate.equals("WEEKLY")){
                dateString = "y-w";
            }
            else{
                MyDebug.e("ERROR warning! BONUS DATETIME");
                return;
            }

            val currDateString = SimpleDateFormat(dateString).format(Date()).toString();



            val lastDateStringMinute = SimpleDateFormat(dateString).format(SimpleDateFormat("yyyy.MM.dd:HH.mm").parse(lasttime)).toString();
            val currDateStringMinute = SimpleDateFormat(dateString).format(Date()).toString();

            // Different period keys mean the last visit was in an earlier period, so a bonus is
            // due.
            if(lastDateStringMinute.equals(currDateStringMinute)){
                bonusOK = false;
            }else{
                bonusOK = true;
            }

            // compareTo compares the keys as strings, character by character, not as times.
            if(currDateString.compareTo(lastDateStringMinute) > 0){
                val dateStringEx = "yyyy.MM.dd:HH.mm";
                val now = Date().time;
                val lastMillis = lasttimeStamp;

                if(listener.activity.bonusDate.equals("MINUTELY")){
                    val periodMillis = 1000*60;
                    // The count is the number of whole periods elapsed. For example, 150000 ms
                    // since lasttime divided by 60000 gives 2.
                    listener.activity.pendingBonus = ((now - lastMillis)/periodMillis).toInt();

                    MyDebug.d("Pending " + listener.activity.pendingBonus + " times");
                }
                else if(listener.activity.bonusDate.equals("HOURLY")){
                    val periodMillis = 1000*60*60;
                    listener.activity.pendingBonus = ((now - lastMillis)/periodMillis).toInt();

                    MyDebug.d("Pending " + listener.activity.pendingBonus + " times");
                }
                else if(listener.activity.bonusDate.equals("DAILY")){
                    val periodMillis = 1000*60*60*24;
                    listener.activity.pendingBonus = ((now - lastMillis)/periodMillis).toInt();

                    MyDebug.d("Pending " + listener.activity.pendingBonus + " times");
                }
                else if(listener.activity.bonusDate.equals("MONTHLY")){
                    // A month is taken as 30 days, which is 2592000000 ms. This exceeds the Int
                    // maximum of 2147483647, so the product is done in Long; the other periods fit
                    // in Int.
                    val periodMillis = 1000L*60*60*24*30;
                    listener.activity.pendingBonus = ((now - lastMillis)/periodMillis).toInt();

                    MyDebug.d("Pending " + listener.activity.pendingBonus + " times");

                }
                else if(listener.activity.bonusDate.equals("WEEKLY")){
                    // A week is 604800000 ms. For example, 15 days since lasttime gives 1296000000
                    // / 604800000 = 2 pending.
                    val periodMillis = 1000*60*60*24*7;
                    listener.activity.pendingBonus = ((now - lastMillis)/periodMillis).toInt();

                    MyDebug.d("Pending " + listener.activity.pendingBonus + " times");

                }
            }

            MyDebug.d("Last time " + lasttimeStamp);
            MyDebug.d("Last Stamps " + lastDateStringMinute);
            MyDebug.d("Current Stamps " + currDateStringMinute);


            MyDebug.d("Bonus enable offline: " + bonusOK)

            if(bonusOK){
                if(listener.activity.isStarted){
                    MyDebug.d("TeachTime is ready, step background, waiting foreground");
                    // While isStarted, the count computed above is replaced by 1, and the header
                    // tick shows nothing until isStarted clears.
                    listener.activity.pendingBonus = 1;
                    return;
                }
                // The top-level BonusCheckListener offers the bonus; its OK credits it.
                vn.zalnorio.a1000subs.BonusCheckListener(listener).onComplete(task)
            }
        }

    }

}
