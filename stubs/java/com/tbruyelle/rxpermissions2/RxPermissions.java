/*
 * Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions 0.12, served only by jitpack):
 * asks Android for runtime permissions through a headless fragment and reports the answers as Rx
 * streams. Only the members the app calls.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentManager fragmentManager;

    public RxPermissions(FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        fragmentManager = fragment.getChildFragmentManager();
    }

    private RxPermissionsFragment fragment() {
        Fragment found = fragmentManager.findFragmentByTag(TAG);
        if (found instanceof RxPermissionsFragment) return (RxPermissionsFragment) found;
        RxPermissionsFragment created = new RxPermissionsFragment();
        fragmentManager.beginTransaction().add(created, TAG).commitNow();
        return created;
    }

    public boolean isGranted(String permission) {
        return fragment().isGranted(permission);
    }

    /** One Permission per requested name, in the order given. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> fragment().request(permissions));
    }

    /**
     * One Permission for all the names: granted when every one is, rationale when any one needs it;
     * its name lists the names, comma separated.
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestEach(permissions).toList().toObservable().map(answers -> {
            StringBuilder names = new StringBuilder();
            boolean rationale = false;
            for (Permission answer : answers) {
                if (names.length() > 0) names.append(", ");
                names.append(answer.name);
                rationale |= answer.shouldShowRequestPermissionRationale;
            }
            return new Permission(names.toString(), allGranted(answers), rationale);
        });
    }

    /** True only when every requested permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().toObservable().map(RxPermissions::allGranted);
    }

    /** False when a permission is denied with "don't ask again" (no rationale to show). */
    public Observable<Boolean> shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission) && !activity.shouldShowRequestPermissionRationale(permission)) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }

    private static boolean allGranted(List<Permission> answers) {
        for (Permission answer : answers) {
            if (!answer.granted) return false;
        }
        return true;
    }
}
