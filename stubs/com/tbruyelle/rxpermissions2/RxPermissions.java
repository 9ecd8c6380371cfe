// Stand-in for RxPermissions2 (com.tbruyelle.rxpermissions2, not served): reads the activity's
// permission state and asks for the missing ones through a headless fragment, one Permission each.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** One Permission per name, in the given order; those not yet granted are asked for together. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            FragmentActivity host = activity != null ? activity : fragment.requireActivity();
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            RequestFragment requester = null;
            for (String name : permissions) {
                // Unlike RxPermissions, nothing checks for a permission revoked by device policy,
                // which it reports as denied without asking.
                if (ContextCompat.checkSelfPermission(host, name) == PackageManager.PERMISSION_GRANTED) {
                    answers.add(Observable.just(new Permission(name, true, false)));
                } else {
                    if (requester == null) {
                        requester = requestFragment();
                    }
                    ReplaySubject<Permission> subject = ReplaySubject.create();
                    // A name already waiting for an answer gets a new subject that replaces the
                    // old one; RxPermissions reuses the pending subject and asks again only for
                    // names not already waiting.
                    requester.subjects.put(name, subject);
                    answers.add(subject);
                    missing.add(name);
                }
            }
            if (requester != null) {
                requester.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            }
            return Observable.concat(answers);
        });
    }

    /**
     * One Permission for all the names (joined with ", "): granted when all are, with a rationale
     * to show when any has one.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().toObservable().map(answers -> {
            List<String> names = new ArrayList<>();
            boolean granted = true;
            boolean rationale = false;
            for (Permission answer : answers) {
                names.add(answer.name);
                granted &= answer.granted;
                rationale |= answer.shouldShowRequestPermissionRationale;
            }
            return new Permission(String.join(", ", names), granted, rationale);
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        Fragment existing = manager.findFragmentByTag(TAG);
        if (existing instanceof RequestFragment) {
            return (RequestFragment) existing;
        }
        RequestFragment created = new RequestFragment();
        manager.beginTransaction().add(created, TAG).commitNow();
        return created;
    }

    /** Headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        final Map<String, ReplaySubject<Permission>> subjects = new HashMap<>();

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < names.length; i++) {
                ReplaySubject<Permission> subject = subjects.remove(names[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = i < results.length && results[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(names[i], granted, shouldShowRequestPermissionRationale(names[i])));
                subject.onComplete();
            }
        }
    }
}
