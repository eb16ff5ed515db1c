package com.customer.oooele.services.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.customer.oooele.services.Prefrence.AppPreferences
import com.customer.oooele.services.R
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId

class Splash : AppCompatActivity() {

    var TAG = "LOG_MESSAGE"

    var mAppPreferences: AppPreferences? = null
    var id: String? = null
    // Set once the immediate update flow has started.
    private var updateStarted = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)

        mAppPreferences = AppPreferences(this)
        val instanceIdResult = FirebaseInstanceId.getInstance()
        mAppPreferences!!.setAccessToken(instanceIdResult.token)

        // After SPLASH_SCREEN_TIME_OUT (2000 ms), go to LoginPage when no "id" value is stored,
        // otherwise to MainActivity. Once the immediate update flow has started, its result
        // decides instead and the timer does nothing.
        Handler().postDelayed({
            if (updateStarted) return@postDelayed

            if (!mAppPreferences!!.checkForValue("id")) {
                val i = Intent(applicationContext, LoginPage::class.java)
                startActivity(i)
            } else {
                val i = Intent(applicationContext, MainActivity::class.java)
                startActivity(i)
            }

            // Finishing takes the splash off the back stack, so Back does not return to it.
            finish()
        }, SPLASH_SCREEN_TIME_OUT.toLong())

        // Initialise update manager for checking new update
        checkForUpdates()
    }

    private fun checkForUpdates() {
        // Create AppUpdateManager object
        val manager = AppUpdateManagerFactory.create(baseContext)

        // Return information about the app update using the update manager as information is request over network
        // So setting listener to task to verifies if the request has been completed successfully. Retrieves results if present.
        val appUpdateInfo = manager.appUpdateInfo
        // The update check runs alongside the splash timer, which does not wait for it; a flow
        // started before the timer fires keeps the splash open.
        appUpdateInfo.addOnSuccessListener {
            handleImmediateUpdate(manager, appUpdateInfo)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (REQUEST_UPDATE == requestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    Toast.makeText(baseContext, "App updated successfully", Toast.LENGTH_SHORT).show()
                }
                // Cancelling or failing the immediate update closes the splash instead of
                // continuing into the app.
                Activity.RESULT_CANCELED -> {
                    finish()
                }
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    finish()
                }
            }
            // Only results carrying REQUEST_UPDATE reach the superclass; results with any other
            // request code stop here.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handleImmediateUpdate(
        manager: AppUpdateManager,
        appUpdateInfo: Task<AppUpdateInfo>
    ) {
        // Reading result works here because this runs from the success listener, after the task
        // has completed.
        Log.d(TAG, "handleImmediateUpdate: ${appUpdateInfo.result.updateAvailability()}")
        // Start the immediate flow for a new update, or resume one already in progress, but only
        // when the immediate type is allowed.
        if ((appUpdateInfo.result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE ||
                    appUpdateInfo.result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
            && appUpdateInfo.result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            updateStarted = manager.startUpdateFlowForResult(
                appUpdateInfo.result,
                AppUpdateType.IMMEDIATE,
                this,
                REQUEST_UPDATE
            )
        }
    }

    companion object {
        private const val SPLASH_SCREEN_TIME_OUT = 2000
        /**
         * onActivityResult matches this code to pick out the update flow's result.
         */
        private const val REQUEST_UPDATE = 100
        private const val APP_UPDATE_TYPE_SUPPORTED = AppUpdateType.IMMEDIATE
    }
}
