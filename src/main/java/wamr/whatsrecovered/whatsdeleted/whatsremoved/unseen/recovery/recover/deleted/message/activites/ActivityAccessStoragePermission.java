package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.internal.ads.aj;
import com.google.android.gms.internal.ads.i_2;

import app.listeners2.StoragePermissionClickListener;
import app.splash.BaseActivity;
import databinding.ActivityAccessStoragePermissionBinding;

/**
 * The storage step. On API 30+ its button opens the folder picker on Android/media (request 123);
 * the grant is persisted with read and write access and a tree on Android/media is stored as "Path"
 * (another folder shows the wrong-path toast and the step stays). Below 30
 * it asks for the storage permissions. Either way BaseActivity's routing then picks the next step.
 */
public final class ActivityAccessStoragePermission extends BaseActivity {
    public ActivityAccessStoragePermissionBinding binding;

    public final ActivityResultLauncher<String[]> permissionLauncher;

    public ActivityAccessStoragePermission() {
        // Created in the constructor so the launcher exists before onCreate runs. Only the read
        // permission decides, as in BaseActivity.navigateToInitialScreen.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    if (Boolean.TRUE.equals(result.get("android.permission.READ_EXTERNAL_STORAGE"))) {
                        navigateToInitialScreen();
                    }
                });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccessStoragePermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        aj.m(this, "Storage_Permission_Screen");
        binding.allow.setOnClickListener(new StoragePermissionClickListener(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the user on this screen.
        if (requestCode == 123 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri treeUri = data.getData();
            getContentResolver().takePersistableUriPermission(treeUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // As MainActivity's picker: only a tree ending in Android/media is kept.
            if (String.valueOf(treeUri.getPath()).endsWith("Android/media")) {
                i_2.i(this, "Path", treeUri.toString());
                navigateToInitialScreen();
            } else {
                Toast.makeText(this, "Wrong path selected.\nSelect 'Android/media' Folder", Toast.LENGTH_LONG).show();
            }
        }
    }
}
