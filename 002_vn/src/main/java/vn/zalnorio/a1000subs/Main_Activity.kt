package vn.zalnorio.a1000subs

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.DialogInterface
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
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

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

    lateinit var appBarConfig: AppBarConfiguration
    lateinit var userDoc: CollectionReference;
    lateinit var emailView: TextView
    lateinit var firestore: FirebaseFirestore

    var itemList = ArrayList<Any>()

    lateinit var notifCompat :NotificationManagerCompat
    lateinit var coinsView: TextView

    var isStarted = false;
    var isPaused = false;

    var isAdmin = false;

    /**
     * Zero or below turns the bonus check off; see ConfigDocListener.
     */
    var bonusCost = 0L;
    /**
     * Expected to be MONTHLY, WEEKLY, DAILY, HOURLY or MINUTELY. Any other value stops
     * BonusCheckListener early.
     */
    var bonusDate: String? = ""

    /**
     * The number of bonus periods passed since lasttime. Above zero, the header shows "bonus
     * ready".
     */
    var pendingBonus = 0;
    var pendingCoins = 0;


    override fun onSupportNavigateUp(): Boolean {
        val navController = androidx.navigation.a0.a(this)
        return NavigationUI.navigateUp(navController, appBarConfig) || super.onSupportNavigateUp()
    }


    //START HEADER TEXT
    fun setHeaderText(s: String) {
        findViewById<TextView>(R.id.headerBar_text).text = s;
    }
    //END HEADER TEXT


    //START CREATE MAIN ACTIVITY
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_)

        firestore = FirebaseFirestore.getInstance()

        setSupportActionBar(findViewById(R.id.toolbar));


        //CREATE NOTIFICATION CHANNEL
        notifCompat = NotificationManagerCompat.from(this)
        val CHANNEL_1_ID = "channel1"

        // Notification channels exist only from API 26. Creating one with an existing id again
        // does not duplicate it.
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
        val configDoc = firestore.collection("PUPLIC_CONF")
        val subToDoc = firestore.collection("1000SUBS_SUBS_TO");

        val listener = ConfigDocListener(this)
        configDoc.document("CONFIG").addSnapshotListener(listener)

        androidx.appcompat.b.z(this, AdsInitListener())

        //SETUP NAVIGATION
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawerlayout)
        val navView = findViewById<NavigationView>(R.id.navView)
        val bottomNavView = findViewById<ListView>(R.id.bottom_nav_view)


        val topAr = intArrayOf(
            R.id.tab_1,
            R.id.tab_2,
            R.id.tab_3
        )
        val hs = HashSet<Int>()
        // These three tabs are top-level destinations, so the toolbar shows the drawer icon for
        // them instead of an Up arrow.
        for(i in 0.. topAr.size - 1){
            hs.add(topAr[i])
        }
        appBarConfig = AppBarConfiguration(hs, drawerLayout);
        val navController = androidx.navigation.a0.a(this)
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfig)

        NavigationUI.setupWithNavController(navView, navController)



        val logOutItem = navView.menu.findItem(R.id.navbar_logout)

        val listener_logout = object : MenuItem.OnMenuItemClickListener {

            override fun onMenuItemClick(item: MenuItem): Boolean {
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build()
                val signInClient = GoogleSignIn.getClient(
                    baseContext,
                    gso
                )
                val firebaseAuth = FirebaseAuth.getInstance()
                firebaseAuth.signOut()
                // Firebase sign-out happens at once. The login screen opens and this activity
                // finishes only after the Google client sign-out completes, whether or not it
                // succeeded.
                signInClient.signOut()
                    .addOnCompleteListener(object : OnCompleteListener<Void> {
                        override fun onComplete(task: Task<Void>) {
                            val intent = Intent(baseContext, LoginActivity::class.java)
                            startActivity(intent)
                            finish()
                        }
                    })
                return true
            }

        }
        logOutItem.setOnMenuItemClickListener(listener_logout)


        val shareItem = navView.menu.findItem(R.id.navbar_share);
        val listener_share = object : MenuItem.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                val link = "https://play.google.com/store/apps/details?id=" + packageName;

                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_TEXT, link)
                startActivity(Intent.createChooser(share, "Share to "))

                return true;

            }
        }
        shareItem.setOnMenuItemClickListener(listener_share)


        val updateItem = navView.menu.findItem(R.id.navbar_update);
        val listener_update = object : MenuItem.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                val goToMarket = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)
                )
                startActivity(goToMarket)
                return true;

            }
        }
        updateItem.setOnMenuItemClickListener(listener_update)


        //USER INFOR
        val user = this.intent.getParcelableExtra<AccountPhoto>("firebaseUser");
        val navHeader = navView.getHeaderView(0)
        this.emailView = navHeader.findViewById<TextView>(R.id.emailHead)
        val nameView = navHeader.findViewById<TextView>(R.id.username_head)
        val avtView = navHeader.findViewById<ImageView>(R.id.profile_imag_head)

        if (user != null) {
            this.emailView.text = user.user.A0()
            nameView.text = user.user.z0()


            val imgTask = ImageLoaderTask(avtView)
            imgTask.execute(user.photoUri.toString())

            // This format, to the second, is what BonusCheckListener later parses as lasttime.
            val jointime = SimpleDateFormat("yyyy.MM.dd:HH.mm.ss").format(Date());
            userDoc = firestore.collection("PUPLIC_USER");
            // The email is the document key. A missing document is created with 100 starting
            // coins; an existing one only gets its lasttime refreshed.
            userDoc.document(emailView.text.toString()).get().addOnCompleteListener(object :
                OnCompleteListener<DocumentSnapshot> {
                override fun onComplete(task: Task<DocumentSnapshot>) {
                    // task.result!! throws when the read failed, so neither branch runs in that
                    // case.
                    if(!task.result!!.exists()){

                        val defData = HashMap<String, Any>();
                        defData.put("EMAIL", emailView.text.toString())
                        defData.put("COINS", 100)
                        defData.put("jointime", jointime)
                        defData.put("lasttime", jointime)
                        defData.put("locked", false)

                        userDoc.document(emailView.text.toString()).e(defData);

                    }else{
                        userDoc.document(emailView.text.toString()).f(jointime, "lasttime")

                    }
                }

            })




        }
        else{
            Toast.makeText(this, "Trans Data NULL", Toast.LENGTH_SHORT).show()
        }


        var locked = arrayOfNulls<Boolean>(1);
        coinsView = findViewById<TextView>(R.id.indicator_coins);
        val db = FirebaseFirestore.getInstance();
        userDoc = db.collection("PUPLIC_USER");


        // The document id is the email text set from the intent above, so this listener has to be
        // registered after emailView is filled.
        userDoc.document(emailView.text.toString()).addSnapshotListener(object : EventListener<DocumentSnapshot> {
            override fun onEvent(snapshot: DocumentSnapshot?, e: FirebaseFirestoreException?) {
                if (e != null) {
                    System.err.println("Listen Failed: $e")
                    return
                }
                if (snapshot != null) {
                    if (snapshot.exists()) {
                        System.out.println("Current data: " + snapshot.data)

                        val coins = snapshot.data!!["COINS"];

                        // The pattern groups digits by thousands, so 1234567 shows as "1,234,567".
                        // The separator comes from the default locale.
                        val mDecimalFormat = DecimalFormat("#,###,###")
                        val coinsFormatted = mDecimalFormat.format(coins);

                        coinsView.setText(coinsFormatted);
                        // The count is enlarged to 25 when it changes and dropped back to 20 two
                        // seconds later by TextSizeRunnable.
                        coinsView.textSize = 25f;
                        Handler(Looper.getMainLooper()).postDelayed(TextSizeRunnable(this@Main_Activity),2000);

                        // getBoolean returns null when the field is absent, so only an explicit
                        // true counts as locked.
                        locked[0] = false;

                        try {
                            locked[0] = snapshot.getBoolean("locked");
                        } catch (ex: NullPointerException) {
                            ex.printStackTrace();
                        }

                        if(locked[0] != null && locked[0] == true){
                            val warningAlert = AlertDialog.Builder(this@Main_Activity)

                            // set title dialog
                            warningAlert.setTitle("Warning");
                            warningAlert.setMessage("Account " + emailView.text.toString() + " blocked by admin, please contact to support@mail.example to get more information.");

                            warningAlert.d("OK", FinishClickListener2(this@Main_Activity))

                            // create alert dialog
                            val alertDialog = warningAlert.create()

                            // A locked account can only press OK, which finishes the activity.
                            alertDialog.setCancelable(false)
                            alertDialog.show();

                        }
                    } else {
                        Toast.makeText(this@Main_Activity, "New user, 10 coins added to your account", Toast.LENGTH_SHORT).show()
                    }

                } else {
                    System.out.print("Current data: null")
                    Toast.makeText(this@Main_Activity, "Data null", Toast.LENGTH_SHORT).show()

                }
            }
        })

        var col = db.collection("ADMIN_USER").l("email", emailView.text.toString());
        col.get().addOnCompleteListener(object : OnCompleteListener<QuerySnapshot> {
            override fun onComplete(task: Task<QuerySnapshot>) {
                // Any matching ADMIN_USER document grants admin; an empty result clears the flag.
                if(task.result!!.size() > 0) isAdmin = true;
                else isAdmin = false;
            }

        });


        // Handler() binds to the looper of the calling thread, which here is the main thread, so
        // the tick can touch views.
        Handler().postDelayed(CountdownTickRunnable(this), 1000)


    }


    private class ExitDialogListener(private val activity: ConfigDocListener) : DialogInterface.OnClickListener{
        override fun onClick( dialog: DialogInterface,  which: Int) {
            dialog.dismiss();
            // finishAffinity closes every activity of this task, not just this one.
            activity.activity.finishAffinity()
        }

    }
    private class SignOutClickListener(private val activity: ConfigDocListener) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss();
        }
    }

    private class OpenMarketClickListener2(private val activity: ConfigDocListener) : DialogInterface.OnClickListener{
        override fun onClick( dialog: DialogInterface,  which: Int) {
            dialog.dismiss();

            activity.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.activity.packageName)));
        }
    }
    private class NoOpDialogListener2 : DialogInterface.OnClickListener{
        override fun onClick( dialog: DialogInterface,  which: Int) {
            dialog.dismiss();
        }
    }
    class DismissDialogListener : DialogInterface.OnClickListener{
        override fun onClick( dialog: DialogInterface,  which: Int) {
            dialog.dismiss();
        }
    }

    private class FinishClickListener(private val activity: ConfigDocListener) : DialogInterface.OnClickListener{
        override fun onClick( dialog: DialogInterface,  which: Int) {
            dialog.dismiss();
            activity.activity.finish();
        }

    }

    class ConfigDocListener (val activity: Main_Activity) : EventListener<DocumentSnapshot>{
        override fun onEvent(value: DocumentSnapshot?, error: FirebaseFirestoreException?) {
            // This runs again on every change to PUPLIC_CONF/CONFIG, so the dialogs below can
            // appear once per update.
            val snapshot = value

            if(snapshot != null){
                var isSysReady = snapshot.getBoolean("SYS_READY");
                var isEnableAds = snapshot.getBoolean("ENABLE_ADS");
                var activityClass = activity.javaClass;

                val sysInfo = snapshot.getString("SYS_INFO");
                // The config document must hold bonus_cost, msg, SYS_READY and
                // CURRENT_VERSION_CODE. Each is read with !!, so a missing field throws inside the
                // listener.
                activity.bonusCost = snapshot.getLong("bonus_cost")!!;
                activity.bonusDate = snapshot.getString("bonus_date");


                //Show message if available
                val msg = snapshot.getString("msg");
                if(msg!!.trim() != ""){
                    val messageAlert = AlertDialog.Builder(activity)

                    // set title dialog
                    messageAlert.setTitle("Message!");
                    messageAlert.setMessage(msg);

                    messageAlert.c("OK", NoOpDialogListener2());

                    messageAlert.show();

                }


                if(!isSysReady!!){
                    val warningMessage = "The system is in maintain mode, please go back later, sorry for this uncomfortable!\n\n" + sysInfo + "\n\nPress Ok to exits";
                    val warningMessageAdmin = "The system is in maintain mode, please go back later, sorry for this uncomfortable!\n\n" + sysInfo + "\n\nPress Ok to continue...";

                    val warningAlert = AlertDialog.Builder(activity)

                    // set title dialog
                    warningAlert.setTitle("Warning");
                    // isAdmin is filled in by the async ADMIN_USER query, so it reads false until
                    // that query completes.
                    if(activity.isAdmin){
                        warningAlert.setMessage(warningMessageAdmin);
                    }else{
                        warningAlert.setMessage(warningMessage);
                    }

                    warningAlert.c("OK", ExitDialogListener(this));
                    warningAlert.d("Logout", SignOutClickListener(this))

                    // create alert dialog
                    val alertDialog = warningAlert.create()

                    // The dialog cannot be dismissed by back or an outside tap; only its buttons
                    // close it.
                    alertDialog.setCancelable(false)
                    alertDialog.show();

                }


                try {
                    val pInfo = activity.packageManager.getPackageInfo(activity.packageName, 0);
                    val versionName = pInfo.versionName;
                    val versionCode = pInfo.versionCode;


                    val newVersionCode = snapshot.getLong("CURRENT_VERSION_CODE")!!;
                    // Only a remote code higher than the installed versionCode asks for an update.
                    // An equal or lower code shows nothing.
                    if(newVersionCode > versionCode){
                        val messageAlert = AlertDialog.Builder(activity)

                        // set title dialog
                        messageAlert.setTitle("Request Update.");
                        messageAlert.setMessage("New reversion found\nCurrent reversion " + versionCode + "\nNew reversion " + newVersionCode + "\nPress to go to Google Play and update, Cancel to close");

                        messageAlert.d("Update",  OpenMarketClickListener2(this));
                        // Cancel finishes this activity, so the app cannot be used without
                        // updating.
                        messageAlert.c("Cancel", FinishClickListener(this));

                        // create alert dialog
                        val alertDialog = messageAlert.create()

                        alertDialog.setCancelable(false)
                        alertDialog.show();


                    }



                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace();
                }
            }






            // This check runs even when the snapshot is null, using the bonusCost left from an
            // earlier event. A bonusCost of 0 or below skips it.
            if(activity.bonusCost > 0){
                activity.firestore.collection("PUPLIC_USER").document(activity.emailView.text.toString()).get().addOnCompleteListener(BonusCheckListener(this));


            }
        }

    }

    class AdsInitListener : com.google.android.gms.ads.initialization.c{
        override fun onInitializationComplete() {
        }
    }

    //END CREATE MAIN ACTIVITY


    //START OPTION MENU
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            R.id.action_settings -> {
                val messageAlert = AlertDialog.Builder(this)

                val v =
                    this.layoutInflater.inflate(R.layout.dialogue_info, null);

                val txv = v.findViewById<TextView>(R.id.di_version);

                txv.setText("Version 106 reversion 9.7.3")

                messageAlert.c("Close", DismissDialogListener())

                messageAlert.setView(v);

                // create alert dialog
                val alertDialog = messageAlert.create()

                // show alert dialog
                alertDialog.show()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPostResume() {
        super.onPostResume();
    }

    inner class ImageLoaderTask(val imageView: ImageView) : AsyncTask<Any?, Any?, Any?>() {

        override fun doInBackground(vararg params: Any?): Any? {
            // The first parameter must be a String. A photo URI that is null becomes the text
            // "null", which makes URL() throw, and the result is then a null bitmap.
            val imageUrl = params[0] as String
            var bitmap: Bitmap? = null
            try {
                val url = URL(imageUrl)
                bitmap = BitmapFactory.decodeStream(url.openStream())
            } catch (e: Exception) {
                Log.e("Error", e.message)
                e.printStackTrace()
            }
            return bitmap
        }

        override fun onPostExecute(result: Any?) {
            // A null bitmap clears the avatar instead of leaving an earlier image.
            val bitmap:Bitmap? = result as Bitmap?
            imageView.setImageBitmap(bitmap)
        }
    }



    /**
     * Undoes the enlarged font set when the coin count changes.
     */
    private class TextSizeRunnable(private val activity : Main_Activity) : Runnable{

        override fun run() {
            activity.coinsView.textSize = 20f;
        }

    }
    private class FinishClickListener2(private val activity: Main_Activity) : DialogInterface.OnClickListener{
        override fun onClick( dialog: DialogInterface,  which: Int) {
            dialog.dismiss();
            activity.finish();
        }

    }

    private class CountdownTickRunnable (private var listener: Main_Activity) : Runnable{


        override fun run() {

            var changeTitle = true;

            if(listener.pendingBonus > 0){
                if(listener.isStarted){
                    changeTitle = false
                }

            }


            // While isStarted is set the header is cleared, whatever the pending count.
            if(listener.isStarted){
                listener.setHeaderText("");
            }else if(changeTitle){
                if(listener.pendingBonus > 0){

                    var addonTitle = "bonus ready";
                    // The count is shown only above one, for example "bonus ready(x3)".
                    if(listener.pendingBonus > 1) addonTitle += "(x" + listener.pendingBonus + ")";

                    listener.setHeaderText(addonTitle);
                }
                else{
                    listener.setHeaderText("Waiting for bonus")
                }
            }
            // The runnable reposts itself every second with no stop condition, so the header keeps
            // refreshing while the process lives.
            Handler().postDelayed(this, 1000);
        }

    }

    private class BonusCheckListener (var activity: ConfigDocListener) : OnCompleteListener<DocumentSnapshot>{
        override fun onComplete(task: Task<DocumentSnapshot>) {
            var snapshot = task.result;
            // A failed or empty read leaves pendingBonus unchanged.
            if(snapshot == null) return;

            var lasttime = snapshot.getString("lasttime");
            MyDebug.d("Bonus check stage 1 begin");

            // A user document with no lasttime field gets no bonus check at all.
            if(lasttime == null){
                MyDebug.d("ERROR LAST TIME NULL");
                return;
            }

            var bonusOK = false;

            // Stored lasttime values are written as "yyyy.MM.dd:HH.mm.ss", but this pattern stops
            // at minutes. parse(String) does not need to consume the whole string, so the trailing
            // seconds are ignored rather than rejected.
            val lasttimeStamp =
                SimpleDateFormat("yyyy.MM.dd:HH.mm").parse(lasttime).getTime()

            // Each pattern keeps only the fields down to the bonus period, with no separators. For
            // DAILY ("Myd"), two times on the same calendar day format to the same string, and a
            // later day formats to a different one.
            var dateString = "My-d-Hm";


            if(activity.activity.bonusDate.equals("MONTHLY")){
                dateString = "My";
            }
            else if(activity.activity.bonusDate.equals("DAILY")){
                dateString = "Myd";
            }
            else if(activity.activity.bonusDate.equals("HOURLY")){
                dateString = "Myd-H";
            }
            else if(activity.activity.bonusDate.equals("MINUTELY")){
                dateString = "Myd-Hm";
            }
            else if(activity.activity.bonusDate.equals("WEEKLY")){
                dateString = "Myd-'w'";
            }
            else{
                MyDebug.e("ERROR warning! BONUS DATETIME");
                return;
            }

            val currDateString = SimpleDateFormat(dateString).format(Date()).toString();



            val lastDateStringMinute = SimpleDateFormat(dateString).format(SimpleDateFormat("yyyy.MM.dd:HH.mm").parse(lasttime)).toString();
            val currDateStringMinute = SimpleDateFormat(dateString).format(Date()).toString();

            // Equal strings mean the last visit falls in the current period, so no bonus is due.
            // Any difference counts as a new period, including a clock that has moved backwards.
            if(lastDateStringMinute.equals(currDateStringMinute)){
                bonusOK = false;
            }else{
                bonusOK = true;
            }

            if(currDateString.compareTo(lastDateStringMinute) > 0){
                val dateStringEx = "yyyy.MM.dd:HH.mm";
                val diff1 = SimpleDateFormat(dateStringEx).parse(currDateString).time;
                val diff2 = SimpleDateFormat(dateStringEx).parse(lastDateStringMinute).time;

                if(activity.activity.bonusDate.equals("MINUTELY")){
                    val bitshift = 1000*60;
                    // 1000*60 is 60,000 ms per minute, so a 5-minute gap gives pendingBonus 5. The
                    // larger periods below use the same division with their own ms counts.
                    activity.activity.pendingBonus = ((diff1 - diff2)/bitshift).toInt();

                    MyDebug.d("Pending " + activity.activity.pendingBonus + " times");
                }
                else if(activity.activity.bonusDate.equals("HOURLY")){
                    val bitshift = 1000*60*60;
                    activity.activity.pendingBonus = ((diff1 - diff2)/bitshift).toInt();

                    MyDebug.d("Pending " + activity.activity.pendingBonus + " times");
                }
                else if(activity.activity.bonusDate.equals("DAILY")){
                    // 1000*60*60*24 is 86,400,000 ms per day, so a 3-day gap gives 3.
                    val bitshift = 1000*60*60*24;
                    activity.activity.pendingBonus = ((diff1 - diff2)/bitshift).toInt();

                    MyDebug.d("Pending " + activity.activity.pendingBonus + " times");
                }
                else if(activity.activity.bonusDate.equals("MONTHLY")){
                    val bitshift = 1000*60*60*24*30;
                    activity.activity.pendingBonus = ((diff1 - diff2)/bitshift).toInt();

                    MyDebug.d("Pending " + activity.activity.pendingBonus + " times");

                }
                else if(activity.activity.bonusDate.equals("WEEKLY")){
                    val bitshift = 1000*60*60*24*7;
                    activity.activity.pendingBonus = ((diff1 - diff2)/bitshift).toInt();

                    MyDebug.d("Pending " + activity.activity.pendingBonus + " times");

                }
            }

            MyDebug.d("Last time " + lasttimeStamp);
            MyDebug.d("Last Stamps " + lastDateStringMinute);
            MyDebug.d("Current Stamps " + currDateStringMinute);


            MyDebug.d("Bonus enable offline: " + bonusOK)

            // While isStarted is set, a due bonus is reduced to a single pending one, replacing
            // the count worked out above.
            if(bonusOK){
                if(activity.activity.isStarted){
                    MyDebug.d("TeachTime is ready, step background, waiting foreground");
                    activity.activity.pendingBonus = 1;
                    return;
                }

            }
        }

    }

}
