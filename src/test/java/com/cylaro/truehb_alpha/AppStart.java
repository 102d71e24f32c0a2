/*
 * Lists every activity in the app's own package that answers a MAIN/LAUNCHER intent and builds
 * each one through its lifecycle. It then prints the support action bar title and walks the
 * content view depth-first.
 */
package com.cylaro.truehb_alpha;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way Android's launcher does, with Robolectric as the host: every launcher
 * entry of the manifest is started through its lifecycle and what its screen shows is printed.
 * Not part of the plain test run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            // asSubclass throws if a launcher entry names a class that is not an Activity.
            Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // The intent keeps the launcher action and category and adds the explicit component.
            // The cast and the getSupportActionBar() call below assume an AppCompatActivity whose
            // theme gives it an action bar.
            AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(screen,
                    new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
            System.out.println("== " + info.activityInfo.name + ": " + activity.getSupportActionBar().getTitle());
            print(activity.findViewById(android.R.id.content));
        }
    }

    private static void print(View view) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // EditTexts and Buttons are TextViews too. An empty one prints its hint in brackets,
            // for example "[Name]", or "[null]" when it has no hint.
            String text = textView.getText().length() > 0 ? textView.getText().toString() : "[" + textView.getHint() + "]";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else {
            // Leaf views without text print only their class name.
            System.out.println("  " + view.getClass().getSimpleName());
        }
    }
}
