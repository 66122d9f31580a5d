/*
 * Entry screen that obtains the write storage permission before opening MainActivity. On API 23
 * and above it checks the permission: if already granted it moves on at once; otherwise it
 * requests it with code 30 and waits for onRequestPermissionsResult. Older versions go straight to
 * MainActivity. Every path that opens MainActivity also finishes this activity.
 */
package com.jallavo.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.jallavo.magicdrawingart.R;

public class RequestPermissionActivity extends AppCompatActivity {
    public static String logTag = "IMAGE_PROCESSING";
    private boolean permissionGranted = false;

    /**
     * Calling finish after startActivity removes this screen from the back stack, so Back from
     * MainActivity does not return here.
     */
    private void openMainActivity() {
        Intent nextActivity = new Intent(this, MainActivity.class);
        startActivity(nextActivity);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "RequestPermissionActivity");
        // for Android OS version >= Marshmallow
        // you need to request permission at runtime
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only index 0 is checked and requested, so extra entries added to this array would
            // never be asked for.
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            // The answer arrives asynchronously in onRequestPermissionsResult, and this activity
            // stays open until then.
            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                // request permission
                ActivityCompat.requestPermissions(this
                        , new String[]{permissions[0]}
                        , 30);
                Log.d(logTag, "Request permission");
            } else
                openMainActivity();
        }
        // for earlier OS versions, permission is granted automatically
        // start from installation
        // therefore, just run main activity
        else
            openMainActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // check permission was granted
        permissionGranted = false;
        switch (requestCode) {
            // This code must match the one passed to requestPermissions above. Results with any
            // other code are ignored and leave the activity open.
            case 30: {
                // An empty grantResults, which Android delivers when the request is interrupted,
                // counts as a denial. This activity then finishes without opening MainActivity.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // permission was granted
                    Log.d(logTag, "Permission Granted");
                    Toast.makeText(getApplicationContext(), getString(R.string.permission_accept), Toast.LENGTH_SHORT).show();
                    openMainActivity();
                    permissionGranted = true;
                }
                else {
                    // permission was not granted
                    Log.d(logTag, "Permission Failed");
                    Toast.makeText(getApplicationContext(), getString(R.string.permission_deny), Toast.LENGTH_LONG).show();
                    permissionGranted = false;
                    finish();
                }
                break;
            }
        }
    }
}
