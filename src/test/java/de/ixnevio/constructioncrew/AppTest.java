/*
 * Robolectric tests that check the packaged app: one resolves and starts the launcher activity
 * from the manifest, then checks its title, icon, banner, fullscreen theme and Play services
 * metadata and text; the other checks that LoadingImageView attributes are parsed.
 */
package de.ixnevio.constructioncrew;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.content.res.TypedArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  @Test public void startsFromLauncher() throws Exception {
    // A plain Activity is set up only to reach the package manager, whose launch intent names the
    // real entry activity.
    Activity a = Robolectric.setupActivity(Activity.class);
    Intent i = a.getPackageManager().getLaunchIntentForPackage(a.getPackageName());
    a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    ApplicationInfo info = a.getPackageManager().getApplicationInfo(a.getPackageName(), PackageManager.GET_META_DATA);
    assertEquals("Construction Crew", a.getTitle());
    assertEquals(R.drawable.app_icon, info.icon);
    assertEquals(R.drawable.app_banner, info.banner);
    // The default false makes a theme without this attribute fail.
    assertTrue(a.obtainStyledAttributes(new int[] {android.R.attr.windowFullscreen}).getBoolean(0, false));
    assertEquals(a.getResources().getInteger(R.integer.google_play_services_version), info.metaData.getInt("com.google.android.gms.version"));
    assertTrue(a.getString(R.string.common_google_play_services_unknown_issue).contains("nknown issue with Google Play"));
  }

  @Test public void readsLoadingImageViewAttributes() {
    TypedArray t = Robolectric.setupActivity(Activity.class).obtainStyledAttributes(Robolectric.buildAttributeSet()
        .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height").addAttribute(R.attr.imageAspectRatio, "1.5")
        .addAttribute(R.attr.circleCrop, "true").build(), R.styleable.LoadingImageView);
    // The enum name "adjust_height" is expected to resolve to 2; the default -1 exposes a missing
    // attribute.
    assertEquals(2, t.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
    // A zero delta works because 1.5 is exact as a float.
    assertEquals(1.5f, t.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
    assertTrue(t.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
  }
}
